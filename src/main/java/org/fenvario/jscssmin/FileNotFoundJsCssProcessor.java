/*
 * A JsCssProcessor that acts only in processResource. It rejects a Resource whose file name is in
 * a set and accepts any other Line, including non-Resource lines. Every other callback does
 * nothing, and readFileContent returns null.
 */
package org.fenvario.jscssmin;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.fenvario.jscssmin.model.Line;
import org.fenvario.jscssmin.model.Resource;
import org.fenvario.jscssmin.model.ResourceGroup;

public class FileNotFoundJsCssProcessor extends JsCssProcessor {


    private Set<String> shouldNotBeFoundSet = new HashSet<String>();

    /**
     * Stores the caller's set itself in place of the default empty one, so later changes the
     * caller makes to that set apply here.
     */
    public FileNotFoundJsCssProcessor(Set<String> shouldNotBeFoundSet) {
        this.shouldNotBeFoundSet = shouldNotBeFoundSet;
    }

    /**
     * Adds the single name to the default empty set.
     */
    public FileNotFoundJsCssProcessor(String fileNotBeFound) {
         shouldNotBeFoundSet.add(fileNotBeFound);
    }

    public void startGroup(ResourceGroup resourceGroup) {
    }

    public boolean processResource(Line line) {
        if (line instanceof Resource) {
            Resource resource = (Resource) line;
            // False when the name is listed, so that resource is reported as not processed.
            return ! shouldNotBeFoundSet.contains(resource.getFileName());
        }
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
