/*
 * Bundles stylesheet resources under a .css file name and points to the bundle with a stylesheet
 * link tag.
 */
package org.fenvario.jscssmin.model;

public class CSSResourceGroup extends ResourceGroup {
    @Override
    public String getPackageLine(String version) {
        return "<link type=\"text/css\" rel=\"stylesheet\" href=\"" + getGroupFileName(version) + "\"/>";
    }

    protected String getExtension() {
        return ".css";
    }
}
