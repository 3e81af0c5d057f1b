/*
 * Stylesheet link line: reports the CSS type and takes its file name from the href attribute.
 */
package org.fenvario.jscssmin.model;

public class CSSResource extends Resource {
    public CSSResource(String text) {
        super(text);
    }

    public ResourceType getType() {
        return ResourceType.CSS;
    }

    protected String getFileAttribute() {
        return "href";
    }
}
