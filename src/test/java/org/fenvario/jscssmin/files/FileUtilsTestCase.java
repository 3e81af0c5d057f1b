/*
 * Tests reading a file with an explicit charset and joining two files into one.
 */
package org.fenvario.jscssmin.files;

import java.io.File;
import java.io.IOException;

import org.fenvario.jscssmin.FileTestCaseBase;
import org.junit.Assert;
import org.junit.Test;

public class FileUtilsTestCase extends FileTestCaseBase {
	
	@Test
	public void testReadFileContent_encoding() throws IOException {
		String fileContent = FileUtils.readFileContent(new File(currentClassDirPath, "/files/data-file-Cp1251.txt"), "Cp1251");
		// The expected text ends with '\n' because the reader adds one after every line, including
		// the last.
		Assert.assertEquals("Русский текст\nВторой русский текст\n", fileContent);
	}

	@Test
	public void testCopy2() throws IOException {
		File in1 = new File(currentClassDirPath, "my.css");
		File in2 = new File(currentClassDirPath, "my.js");
		File out = new File(tmpDestinatonDir, "my.js-css");
		// The test passes if no IOException is thrown; the joined file's content is not checked.
		FileUtils.copyTwoFileIntoOne(in1, in2, out);
	}
}
