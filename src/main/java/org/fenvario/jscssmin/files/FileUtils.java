/*
 * Copies, concatenates, reads and writes files and creates or deletes directories. Copying streams
 * bytes through FileChannel.transferTo. The joining methods put a '\r' byte between inputs by
 * writing it to the output stream, which shares its position with the channel. Each date-keeping
 * variant stamps its target only after creating or copying it. Reading goes through
 * JsCssMinFileReader or its encoding subclass, which end every line with '\n'.
 */
package org.fenvario.jscssmin.files;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.channels.FileChannel;
import java.util.Iterator;
import java.util.Random;

public class FileUtils {
	
	/**
	 * Creates a missing parent directory with the source parent's date, then copies, then stamps
	 * the target with the source's date. The stamp has to come after the copy because writing the
	 * file would reset it, and a refused stamp raises IOException.
	 */
	public static void copyFileWithOriginalLastModifiedDate(File in, File out) throws IOException {
		if (!out.getParentFile().exists()) {
			mkDirWithOriginalLastModifiedDate(out.getParentFile(), in.getParentFile());
		}
		
		copyFile(in, out);
		if (!out.setLastModified(in.lastModified())) {
			throw new IOException("Last Modified Data has not been set for " + out.getAbsolutePath() + " file.");
		}
	}
	
    public static void copyFile(File in, File out) throws IOException {
        FileChannel inChannel = new FileInputStream(in).getChannel();
        // Opening a FileOutputStream truncates any existing target, so the copy replaces it.
        FileChannel outChannel = new FileOutputStream(out).getChannel();
        try {
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } catch (IOException e) {
            throw e;
        } finally {
            if (inChannel != null) inChannel.close();
            if (outChannel != null) outChannel.close();
        }
    }

    public static void copyTwoFileIntoOne(File in1, File in2, File out) throws IOException {
        FileChannel inChannel1 = new FileInputStream(in1).getChannel();
        FileChannel inChannel2 = new FileInputStream(in2).getChannel();
        FileOutputStream fileOutputStream = new FileOutputStream(out);
		FileChannel outChannel = fileOutputStream.getChannel();
        try {
            inChannel1.transferTo(0, inChannel1.size(), outChannel);
            // This write lands between the two inputs, so "a" and "b" give "a\rb", with no
            // trailing separator.
            fileOutputStream.write('\r');
            inChannel2.transferTo(0, inChannel2.size(), outChannel);
        } catch (IOException e) {
            throw e;
        } finally {
            if (inChannel1 != null) inChannel1.close();
            if (inChannel2 != null) inChannel2.close();
            if (outChannel != null) outChannel.close();
        }
    }
    
	/**
	 * Joins files in the iterator's order, so inputs "a" and "b" give "a\rb\r". An empty iterator
	 * leaves out truncated to zero bytes, and each input channel is closed before the next one is
	 * opened.
	 */
	public static void copyFilesIntoOne(File out, Iterator<File> in) throws IOException {
		FileOutputStream fileOutputStream = new FileOutputStream(out);
		FileChannel outChannel = fileOutputStream.getChannel();
		
		try {
			while (in.hasNext()) {
				FileChannel inChannel = null;
				try {
					File inFile = in.next();
					inChannel = new FileInputStream(inFile).getChannel();
					inChannel.transferTo(0, inChannel.size(), outChannel);
					// separator after each concatenated file
					fileOutputStream.write('\r');
				} finally {
					if (inChannel != null) inChannel.close();
				}
			}
		} catch (IOException e) {
			throw e;
		} finally {
			if (outChannel != null) outChannel.close();
		}
	}

	public static File createaTmpDir() {
		String tmpPath = System.getProperty("java.io.tmpdir");
		// The name is the numeric sum of the clock value and a random int, converted to a string
		// afterwards, so 1000 and -300 give "700". mkdir fails if that name already exists.
		File tmpDir = new File(tmpPath, System.currentTimeMillis() + new Random().nextInt() + "");
		if (!tmpDir.mkdir()) {
			throw new IllegalStateException("Tmp Directory [" + tmpDir.getAbsolutePath() + "] "
					+ "has not been created!");
		}
		return tmpDir;
	}

	public static boolean deleteDirectory(File path) {
		if (path.exists()) {
			File[] files = path.listFiles();
			// Children are removed first because File.delete removes only empty directories. Their
			// results are ignored, so the return value reports only on path itself.
			for (File file : files) {
				if (file.isDirectory()) {
					deleteDirectory(file);
				} else {
					file.delete();
				}
			}
		}
		return (path.delete());
	}
	public static String readFileContent(File file) throws IOException {
		return new JsCssMinFileReader(file).read();
	}
	
	public static String readFileContent(File file, String encoding) throws IOException {
		return new JsCssMinFileReaderEncoding(file, encoding).read();
	}
	
	public static void writeContentIntoFile(File file, String content, String encoding) throws IOException {
		OutputStreamWriter out = null;
		FileOutputStream fileOutStream = null;
		try {
			fileOutStream = new FileOutputStream(file);
			out = new OutputStreamWriter(fileOutStream, encoding);
			out.write(content);
		} finally {
			// The writer is closed first so that its buffered, encoded characters reach the
			// stream.
			if (out != null) out.close();
			if (fileOutStream != null) fileOutStream.close();
		}
	}

	public static void mkDirWithOriginalLastModifiedDate(File dir, File originalDir) throws IOException {
		// mkdirs also creates any missing ancestors, but only dir receives originalDir's
		// timestamp.
		dir.mkdirs();
		if (!dir.setLastModified(originalDir.lastModified())) {
			throw new IOException("LastModifiedDate has not been set for " + dir.getAbsolutePath() + " file.");
		}
	}

}
