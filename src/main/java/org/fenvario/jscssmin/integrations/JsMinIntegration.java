package org.fenvario.jscssmin.integrations;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

import net.logicsquad.minifier.MinificationException;
import net.logicsquad.minifier.Minifier;
import net.logicsquad.minifier.css.CSSMinifier;
import net.logicsquad.minifier.js.JSMinifier;

import org.fenvario.jscssmin.ProcessLogger;

/**
 * Minifies one resource file into a result file: stylesheets with CSSMinifier, any other file with JSMin.
 */
public class JsMinIntegration {

    /**
     * @return true if the result file has been written, false if the resource can't be read or minified
     */
    public boolean processResourceFile(File resourceFile, File resultFile, ProcessLogger errorLogger) {
        // Creates missing parent directories so a result path in a new subfolder such as
        // "sub/my1.css" can be written. The return value of mkdirs is ignored.
        resultFile.getParentFile().mkdirs();
        // The reader is opened before the writer, so a missing resource fails before any result
        // file is created. Both use the platform default charset.
        try (Reader in = new FileReader(resourceFile); Writer out = new FileWriter(resultFile)) {
            // The extension check ignores case. Any name not ending in ".css", such as
            // "my1.style", goes to the JavaScript minifier.
            Minifier minifier = resourceFile.getName().toLowerCase().endsWith(".css")
                    ? new CSSMinifier(in) : new JSMinifier(in);
            minifier.minify(out);
        } catch (IOException | MinificationException e) {
            // Failures are logged and reported through the return value, never rethrown.
            errorLogger.log("Resource [" + resourceFile.getAbsolutePath() + "] has not been minified: " + e);
            return false;
        }
        return true;
    }
}
