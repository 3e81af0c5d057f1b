/*
 * Writes each message as one line to standard error.
 */
package org.fenvario.jscssmin;

public class ProcessLogger {

    public void log(String message) {
        System.err.println(message);
    }
}
