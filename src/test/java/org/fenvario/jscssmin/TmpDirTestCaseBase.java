/*
 * Gives each test three fresh directories under the system temporary directory and deletes them
 * after the test.
 */
package org.fenvario.jscssmin;

import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;

import org.fenvario.jscssmin.files.FileUtils;
import org.junit.After;
import org.junit.Before;

public class TmpDirTestCaseBase {

    protected File tmpOriginalDir;
    protected File tmpDestinatonDir;
    protected File tmpAdditionalDir;


    @Before
    public void setUp() throws IOException {

        String tmpPath = System.getProperty("java.io.tmpdir");

        // Names come from the current time in milliseconds plus a distinct suffix, so the three
        // never clash with each other; mkdir returns false if the directory already exists, which
        // fails the test.
        tmpOriginalDir = new File(tmpPath, System.currentTimeMillis() + "");
        if (!tmpOriginalDir.mkdir()) {
            fail("Tmp Directory has not been created!");
        }

        tmpDestinatonDir = new File(tmpPath, System.currentTimeMillis() + "_dest");
        if (!tmpDestinatonDir.mkdir()) {
            fail("Tmp Directory has not been created!");
        }

        tmpAdditionalDir = new File(tmpPath, System.currentTimeMillis() + "_add");
        if (!tmpAdditionalDir.mkdir()) {
            fail("Tmp Directory has not been created!");
        }

    }

    @After
    public void tearDown() {

        // Runs after every test, even a failing one.
        FileUtils.deleteDirectory(tmpOriginalDir);
        FileUtils.deleteDirectory(tmpDestinatonDir);
        FileUtils.deleteDirectory(tmpAdditionalDir);
    }
}
