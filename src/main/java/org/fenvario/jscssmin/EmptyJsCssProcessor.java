/*
 * A JsCssProcessor whose callbacks do nothing: processResource accepts every line by returning
 * true, readFileContent returns null, and nothing is started, committed or written.
 */
package org.fenvario.jscssmin;

import java.io.File;

import org.fenvario.jscssmin.model.Line;
import org.fenvario.jscssmin.model.ResourceGroup;

public class EmptyJsCssProcessor extends JsCssProcessor {

    public void startGroup(ResourceGroup resourceGroup) {
    }

    /**
     * Returning true for every line means no line is ever treated as rejected by this processor.
     */
    public boolean processResource(Line resource) {
        return true;
    }

    public void processGroupsResource(Line resource) {
    }

    public void commitGroup(ResourceGroup resourceGroup) {
    }

    public String readFileContent(File currentFile, String encoding) {
        return null;
    }

    public void writeResultsIntoFile(File outFile, String content, String encoding) {
    }

    public void finishProcessing() {
    }
}
