/*
 * Test base that first runs the parent setup, so tmpOriginalDir exists. It then copies my.css and
 * my.js from this class's package directory into tmpOriginalDir, twice each, as my1/my2.css and
 * my1/my2.js.
 */
package org.fenvario.jscssmin;

import java.io.File;
import java.io.IOException;

import org.fenvario.jscssmin.files.FileUtils;

public class FileTestCaseBase extends TmpDirTestCaseBase {

    protected String currentClassDirPath;

    public void setUp() throws IOException {
        super.setUp();

        // The class-path directory of this package, from which fixture files are located by plain
        // file path.
        currentClassDirPath = FileTestCaseBase.class.getResource("").getFile();

        System.out.println("testFilePath = " + currentClassDirPath);

        File cssFile = new File(currentClassDirPath, "my.css");
        FileUtils.copyFile(cssFile, new File(tmpOriginalDir, "my1.css"));
        FileUtils.copyFile(cssFile, new File(tmpOriginalDir, "my2.css"));

        File jsFile = new File(currentClassDirPath, "my.js");
        FileUtils.copyFile(jsFile, new File(tmpOriginalDir, "my1.js"));
        FileUtils.copyFile(jsFile, new File(tmpOriginalDir, "my2.js"));
    }

}
