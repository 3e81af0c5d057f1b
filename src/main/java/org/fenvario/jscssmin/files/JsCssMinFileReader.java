/*
 * Reads a whole text file into one string and puts '\n' after every line. Subclasses choose the
 * charset by overriding getInputStream.
 */
package org.fenvario.jscssmin.files;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

class JsCssMinFileReader {

	protected File file;
	
	public JsCssMinFileReader(File file) {
		this.file = file;
	}

	String read() throws IOException {
		StringBuilder sp = new StringBuilder();
		
		InputStreamReader fileReader = null;
		BufferedReader bufferedReader = null;
		
		try {
			fileReader = getInputStream();
			bufferedReader = new BufferedReader(fileReader);

			String line;

			// readLine strips "\n", "\r" or "\r\n", so "a\r\nb" becomes "a\nb\n" and an empty file
			// gives "".
			do {
				line = bufferedReader.readLine();
				if (line != null) {
					sp.append(line).append('\n');
				}
			} while (line != null);

		} finally {
			if (bufferedReader != null) bufferedReader.close();
			if (fileReader != null) fileReader.close();
		}
		return sp.toString();
	}
	
	protected InputStreamReader getInputStream() throws FileNotFoundException, UnsupportedEncodingException {
		// No charset is given here, so the platform default decodes the bytes.
		return new InputStreamReader(new FileInputStream(file));
	}
}
