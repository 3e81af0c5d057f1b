/*
 * Unit tests for reading the src value out of script tags through JavaScriptResource. They trace
 * the branches of both patterns: single or double quoted values, unclosed quotes, unquoted values,
 * and attribute names in any case. A tag without src makes the constructor throw.
 */
package org.fenvario.jscssmin.model;

import org.junit.Assert;
import org.junit.Test;

public class JavaScriptResourceTestCase {

    @Test
    public void testGetFileName_odd() {
        JavaScriptResource javaScriptResource = new JavaScriptResource("<script type=\"text/javascript\" src=\"js1 js2 v1.js></script>");
        // No closing quote follows the value, so the quoted pattern fails. The quote-led branch of
        // the second pattern then takes everything up to ">", including the leading quote.
        Assert.assertEquals("\"js1 js2 v1.js", javaScriptResource.extractFileName());
    }

    @Test
    public void testGetFileName_odd2() {
        JavaScriptResource javaScriptResource = new JavaScriptResource("<script src=\"js1 js2 v1.js type=\"text/javascript\"></script>");
        // The next quote, the one after "type=", closes the value early, so the first pattern
        // succeeds with the name and "type=" run together.
        Assert.assertEquals("js1 js2 v1.js type=", javaScriptResource.extractFileName());
    }

    @Test
    public void testGetFileName_noQuote() {
        JavaScriptResource javaScriptResource = new JavaScriptResource("<script type=\"text/javascript\" src=js1js2v1.js></script>");
        // Unquoted value: the non-whitespace branch of the second pattern stops at ">".
        Assert.assertEquals("js1js2v1.js", javaScriptResource.extractFileName());
    }

    @Test
    public void testGetFileName_doubleQuote() {
        JavaScriptResource javaScriptResource = new JavaScriptResource("<script type=\"text/javascript\" src=\"js1 js2 v1.js\"></script>");
        Assert.assertEquals("js1 js2 v1.js", javaScriptResource.extractFileName());
    }

    @Test(expected = IllegalArgumentException.class)
    public void testGetFileName_error() {
        // bad resource: missing src
        JavaScriptResource javaScriptResource = new JavaScriptResource("<link rel=\"stylesheet\" hREf=\"my1.css\" type=\"text/css\" />");
        // Never runs: the link tag has no src attribute, so the extraction in the constructor
        // throws first.
        Assert.assertEquals("js1 js2 v1.js", javaScriptResource.extractFileName());
    }

    @Test
    public void testGetFileName_doubleQuote2() {
        JavaScriptResource javaScriptResource = new JavaScriptResource("<script src=\"js1 js2 v1.js\" type=\"text/javascript\"></script>");
        Assert.assertEquals("js1 js2 v1.js", javaScriptResource.extractFileName());
    }

    @Test
    public void testGetFileName_singleQuote() {
        // Single quotes pass because both sides of the value accept either quote character.
        JavaScriptResource javaScriptResource = new JavaScriptResource("<script type=\"text/javascript\" src='js1 js2 v1.js'></script>");
        Assert.assertEquals("js1 js2 v1.js", javaScriptResource.extractFileName());
    }

    @Test
    public void testGetFileName_singleQuote2() {
        JavaScriptResource javaScriptResource = new JavaScriptResource("<script src='js1 js2 v1.js' type=\"text/javascript\"></script>");
        Assert.assertEquals("js1 js2 v1.js", javaScriptResource.extractFileName());
    }

    @Test
    public void testGetFileName_singleQuote3() {
        JavaScriptResource javaScriptResource = new JavaScriptResource("<script SRC='js1 js2 v1.js' type=\"text/javascript\"></script>");
        // Case-insensitive matching lets "SRC" satisfy the lowercase attribute name.
        Assert.assertEquals("js1 js2 v1.js", javaScriptResource.extractFileName());
    }

    @Test
    public void testGetFileName_bigLetters() {
        JavaScriptResource javaScriptResource = new JavaScriptResource("<SCRIPT TYPE=\"text/javascript\" SRC=\"city-data-42.js\"></SCRIPT>");
        // Hyphens and digits pass through, since only quote characters end a quoted value.
        Assert.assertEquals("city-data-42.js", javaScriptResource.extractFileName());
    }

    @Test
    public void testGetFileName_singleQuote4() {
        JavaScriptResource javaScriptResource = new JavaScriptResource("<script sRc='js1 js2 v1.js' type=\"text/javascript\"></script>");
        Assert.assertEquals("js1 js2 v1.js", javaScriptResource.extractFileName());
    }
}
