/*
 * Bundles script resources under a .js file name and points to the bundle with a script tag.
 */
package org.fenvario.jscssmin.model;

public class JavaScriptResourceGroup extends ResourceGroup {
    @Override
    public String getPackageLine(String version) {
        return "<script type=\"text/javascript\" src=\"" + getGroupFileName(version) + "\"></script>";
    }

    protected String getExtension() {
        return ".js";
    }

}
