package org.fenvario.jscssmin.model;

/**
 * A single line of a processed document, with its resource type and a flag telling whether it has been processed.
 */

public abstract class Line {
    protected String text;
    private boolean processed;

    protected Line(String text) {
        this.text = text;
    }

    /**
     * The type decides which ResourceGroup this line joins in ResourceBlock.createGroups.
     */
    public abstract ResourceType getType();

    public boolean isProcessed() {
        return processed;
    }

    public void setProcessed(boolean processed) {
        this.processed = processed;
    }
}
