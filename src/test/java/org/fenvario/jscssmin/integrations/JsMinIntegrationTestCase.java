/*
 * Checks that JsMinIntegration minifies a stylesheet and a script from the fixture files in
 * tmpOriginalDir into tmpDestinatonDir, keeping the rules and code while dropping comments and
 * indentation, and that a missing resource yields false instead of an exception.
 */
package org.fenvario.jscssmin.integrations;

import java.io.File;
import java.io.IOException;

import org.fenvario.jscssmin.FileTestCaseBase;
import org.fenvario.jscssmin.ProcessLogger;
import org.fenvario.jscssmin.files.FileUtils;
import org.junit.Assert;
import org.junit.Test;

public class JsMinIntegrationTestCase extends FileTestCaseBase {

    @Test
    public void testProcessResourceFile_css() throws IOException {
        // The result sits in a subdirectory so the parent-directory creation in
        // processResourceFile is exercised.
        File result = new File(tmpDestinatonDir, "sub/my1.css");
        Assert.assertTrue(new JsMinIntegration().processResourceFile(new File(tmpOriginalDir, "my1.css"), result, new ProcessLogger()));
        String css = FileUtils.readFileContent(result);
        Assert.assertTrue(css, css.contains(".menu .item{"));
        Assert.assertFalse(css, css.contains("page layout"));
        // A newline followed by four spaces would mean indentation survived minification.
        Assert.assertFalse(css, css.contains("\n    "));
    }

    @Test
    public void testProcessResourceFile_js() throws IOException {
        File result = new File(tmpDestinatonDir, "my1.js");
        Assert.assertTrue(new JsMinIntegration().processResourceFile(new File(tmpOriginalDir, "my1.js"), result, new ProcessLogger()));
        String js = FileUtils.readFileContent(result);
        // The space inside the string literal must survive.
        Assert.assertTrue(js, js.contains("function greet(name){var text=\"Hello, \"+name;return text;}"));
        Assert.assertFalse(js, js.contains("greets the user"));
    }

    @Test
    public void testProcessResourceFile_missingFile() {
        // Opening the absent resource throws FileNotFoundException, which is caught and logged.
        Assert.assertFalse(new JsMinIntegration().processResourceFile(new File(tmpOriginalDir, "no-file.js"),
                new File(tmpDestinatonDir, "no-file.js"), new ProcessLogger()));
    }
}
