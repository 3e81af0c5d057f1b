/*
 * A Line subclass whose type is always COMMENT and whose file attribute is null.
 */
package org.fenvario.jscssmin;

import org.fenvario.jscssmin.model.Line;
import org.fenvario.jscssmin.model.ResourceType;

public class CommentResource extends Line {

    public CommentResource(String s) {
        super(s);
    }

    protected String getFileAttribute() {
        return null;
    }

    public ResourceType getType() {
        return  ResourceType.COMMENT;
    }

}
