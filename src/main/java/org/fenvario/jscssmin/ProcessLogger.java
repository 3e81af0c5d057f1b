package org.fenvario.jscssmin;

public class ProcessLogger {
}
