package org.fenvario.jscssmin.model;

/**
 * Kind of a line inside a package. The order is the order of the groups in a rewritten block.
 */
public enum ResourceType {
    /**
     * Reordering these constants reorders the rewritten block. Tests expect the link line to come
     * before the script line.
     */
    CSS, JAVASCRIPT, COMMENT
}
