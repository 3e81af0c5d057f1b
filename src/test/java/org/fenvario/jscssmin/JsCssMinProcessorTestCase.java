/*
 * Checks that a null configuration makes the processor constructor throw IllegalArgumentException.
 */
package org.fenvario.jscssmin;

import org.junit.Test;

public class JsCssMinProcessorTestCase {

    @Test(expected = java.lang.IllegalArgumentException.class)
    public void testProcess_nullConfig() {
        new JsCssMinProcessor(null);
    }
}
