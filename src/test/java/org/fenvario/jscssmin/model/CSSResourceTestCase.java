/*
 * Unit tests for how a CSSResource pulls the href value out of a link tag and for its equality
 * rules. The cases cover double quotes, an unclosed quote, unquoted values, attribute names in
 * mixed case, and a tag with no href. They also compare resources built from equal texts,
 * different texts and different resource types.
 */
package org.fenvario.jscssmin.model;

import org.junit.Assert;
import org.junit.Test;

public class CSSResourceTestCase {
    @Test
    public void testGetFileName_odd() {
        // The quote after the file name is never closed, so the first pattern reads on to the next
        // quote and returns "my my.css type=".
        CSSResource cssResource = new CSSResource("<link rel=\"stylesheet\" href=\"my my.css type=\"text/css\" />");
        Assert.assertEquals("my my.css type=", cssResource.extractFileName());
    }

    @Test
    public void testGetFileName_noQuote() {
        // The name comes back with its uppercase extension exactly as written; extraction does no
        // case folding.
        CSSResource cssResource = new CSSResource("<link rel=\"stylesheet\" href=\"my my.CSS\" type=\"text/css\" />");
        Assert.assertEquals("my my.CSS", cssResource.extractFileName());
    }

    @Test
    public void testGetFileName_noQuoteFollowedByAttributes() {
        // With no quote after href=, only the unquoted branch of the second pattern applies, and
        // it stops at the first whitespace. getFileName returns the value cached by the
        // constructor.
        CSSResource cssResource = new CSSResource("<link href=my.css type=text/css rel=stylesheet />");
        Assert.assertEquals("my.css", cssResource.getFileName());
    }

    @Test
    public void testGetFileName_doubleQuote() {
        CSSResource cssResource = new CSSResource("<link rel=\"stylesheet\" href=\"my my.css\" type=\"text/css\" />");
        Assert.assertEquals("my my.css", cssResource.extractFileName());
    }

    @Test(expected = IllegalArgumentException.class)
    public void testGetFileName_error() {
        // bad resource: missing href
        CSSResource cssResource = new CSSResource("<script src=\"js1 js2 v1.js\" type=\"text/javascript\"></script>");
        // Never runs: the constructor calls extractFileName and has already thrown, because the
        // script tag has no href attribute.
        Assert.assertEquals("my my.css", cssResource.extractFileName());
    }

    @Test
    public void testGetFileName_doubleQuote2() {
        CSSResource cssResource = new CSSResource("<link rel=\"stylesheet\" href=\"my my.css\" type=\"text/css\" />");
        // Same input as the double-quote case, but read through the cached getFileName instead of
        // a fresh parse.
        Assert.assertEquals("my my.css", cssResource.getFileName());
    }

    @Test
    public void testGetFileName_singleQuote() {
        // The input is double-quoted and identical to the two cases above.
        CSSResource cssResource = new CSSResource("<link rel=\"stylesheet\" href=\"my my.css\" type=\"text/css\" />");
        Assert.assertEquals("my my.css", cssResource.getFileName());
    }

    @Test
    public void testGetFileName_singleQuote2() {
        CSSResource cssResource = new CSSResource("<link rel=\"stylesheet\" href=\"my my.css\" type=\"text/css\" />");
        Assert.assertEquals("my my.css", cssResource.getFileName());
    }

    @Test
    public void testGetFileName_singleQuote3() {
        // CASE_INSENSITIVE lets "HREF" match the lowercase attribute name that getFileAttribute
        // returns.
        CSSResource cssResource = new CSSResource("<link rel=\"stylesheet\" HREF=\"my my.css\" type=\"text/css\" />");
        Assert.assertEquals("my my.css", cssResource.getFileName());
    }

    @Test
    public void testGetFileName_singleQuote4() {
        CSSResource cssResource = new CSSResource("<link rel=\"stylesheet\" hREf=\"my my.css\" type=\"text/css\" />");
        Assert.assertEquals("my my.css", cssResource.getFileName());
    }

    @Test
    public void testGetFileName_equals() {
        CSSResource cssResource = new CSSResource("<link rel=\"stylesheet\" hREf=\"my.css\" type=\"text/css\" />");
        CSSResource cssResource2 = new CSSResource("<link rel=\"stylesheet\" hREf=\"my.css\" type=\"text/css\" />");
        // equals compares only the concrete class and the exact tag text, so two instances built
        // from the same string are equal.
        Assert.assertTrue(cssResource.equals(cssResource));
        Assert.assertTrue(cssResource.equals(cssResource2));
        Assert.assertTrue(cssResource2.equals(cssResource2));
    }

    @Test
    public void testGetFileName_nonEquals() {
        CSSResource css1 = new CSSResource("<link rel=\"stylesheet\" hREf=\"my1.css\" type=\"text/css\" />");
        CSSResource css2 = new CSSResource("<link rel=\"stylesheet\" hREf=\"my2.css\" type=\"text/css\" />");
        // The texts differ only in the file name, and that is enough to make the resources
        // unequal.
        Assert.assertFalse(css1.equals(css2));
        Assert.assertFalse(css2.equals(css1));
    }

    @Test
    public void testGetFileName_nonEqualsMixTypes1() {
        CSSResource css1 = new CSSResource("<link rel=\"stylesheet\" hREf=\"my1.css\" type=\"text/css\" />");
        JavaScriptResource js1 = new JavaScriptResource("<script type=\"text/javascript\" src=\"js1.js\"></script>");
        // getClass differs, so equals returns false in both directions before any text is
        // compared.
        Assert.assertFalse(css1.equals(js1));
        Assert.assertFalse(js1.equals(css1));
    }

}
