/*
 * Script tag line: reports the JavaScript type and takes its file name from the src attribute.
 */
package org.fenvario.jscssmin.model;

public class JavaScriptResource extends Resource {

    public JavaScriptResource(String text) {
        super(text);
    }

    public ResourceType getType() {
        return ResourceType.JAVASCRIPT;
    }

    protected String getFileAttribute() {
        return "src";
    }
}
