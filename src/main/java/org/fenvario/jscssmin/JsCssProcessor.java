/*
 * Abstract base for processors that holds the configuration shared by every processing step; the
 * no-argument constructor builds a default JsCssMinConfig, while the other rejects null with
 * IllegalArgumentException.
 */
package org.fenvario.jscssmin;

import java.io.File;

import org.fenvario.jscssmin.model.Line;
import org.fenvario.jscssmin.model.ResourceGroup;

public abstract class JsCssProcessor {

    private JsCssMinConfig config;

    protected JsCssProcessor() {
        this.config = new JsCssMinConfig();
    }

    protected JsCssProcessor(JsCssMinConfig config) {
        if (config == null) {
            throw new IllegalArgumentException("JsCssMinProcessor has not been created. jcssMinConfig can't be null.");
        }
        this.config = config;
    }

    public abstract void startGroup(ResourceGroup resourceGroup);

    /**
     * Package-private, so only classes in org.fenvario.jscssmin can implement or call this and the
     * other unmarked abstract methods.
     */
    abstract boolean processResource(Line line);

    public abstract void processGroupsResource(Line line);

    public abstract void commitGroup(ResourceGroup resourceGroup);

    abstract String readFileContent(File file, String encoding);

    abstract void writeResultsIntoFile(File file, String content, String encoding);

    public JsCssMinConfig getConfig() {
        return config;
    }

    public abstract void finishProcessing();
}
