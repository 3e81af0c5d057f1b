/*
 * Reads a file like its parent but decodes it with a named charset. An unknown name makes read
 * fail with UnsupportedEncodingException, raised from getInputStream.
 */
package org.fenvario.jscssmin.files;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

class JsCssMinFileReaderEncoding extends JsCssMinFileReader {
	private String encoding;

	public JsCssMinFileReaderEncoding(File file, String encoding) {
		super(file);
		this.encoding = encoding;
	}
	
	@Override
	protected InputStreamReader getInputStream() throws FileNotFoundException, UnsupportedEncodingException {
		return new InputStreamReader(new FileInputStream(file), encoding);
	}
}
