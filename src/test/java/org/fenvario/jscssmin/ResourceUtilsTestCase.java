/*
 * Exercises the two tag classifiers with lines that must be rejected and lines that must be
 * accepted, covering attribute order, letter case and missing or malformed attributes.
 */
package org.fenvario.jscssmin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ResourceUtilsTestCase{

    @Test
    public void testIsJavaScriptLine_false(){
        assertFalse(ResourceUtils.isJavaScriptLine("<html>"));
        assertFalse(ResourceUtils.isJavaScriptLine("<script e"));
        assertFalse(ResourceUtils.isJavaScriptLine("weew </script>"));
        // A script with src but no type attribute is rejected, as is one with type but no src.
        assertFalse(ResourceUtils.isJavaScriptLine("<script src=\"flat-search-25.js\"></script>"));
        assertFalse(ResourceUtils.isJavaScriptLine("<script type=\"text/javascript\"></script>"));
        // Without an equals sign after src the text src= never appears, so this fails before the
        // type check.
        assertFalse(ResourceUtils.isJavaScriptLine("<script src\"flat-search-25.js\" type=\"text/javascript\"></script>"));
        assertFalse(ResourceUtils.isJavaScriptLine("<script src\"flat-search-25.js\" type=\"javascript\"></script>"));
    }
    @Test
    public void testIsJavaScriptLine_true(){
        assertTrue(ResourceUtils.isJavaScriptLine("<script src=\"flat-search-25.js\" type=\"text/javascript\"></script>"));
        assertTrue(ResourceUtils.isJavaScriptLine("<script type=\"text/javascript\" src=\"flat-search-25.js\"></script>"));
        // Upper-case attribute names, values and tag names pass because the whole line is
        // lowercased before matching.
        assertTrue(ResourceUtils.isJavaScriptLine("<script type=\"text/javascript\" SRC=\"flat-search-25.js\"></script>"));
        assertTrue(ResourceUtils.isJavaScriptLine("<script TYPE=\"text/javascript\" SRC=\"flat-search-25.js\"></script>"));
        assertTrue(ResourceUtils.isJavaScriptLine("<script type=\"text/JAVASCRIPT\" SRC=\"flat-search-25.js\"></script>"));
        assertTrue(ResourceUtils.isJavaScriptLine("<script type=\"Text/Javascript\" SRC=\"flat-search-25.js\"></script>"));
        assertTrue(ResourceUtils.isJavaScriptLine("<SCRIPT TYPE=\"Text/Javascript\" SRC=\"flat-search-25.js\"></SCRIPT>"));
        assertTrue(ResourceUtils.isJavaScriptLine("<script type=\"text/javascript\" src=\"areas/area-window-43.js\"></script>"));
    }

    @Test
    public void testIsCSSLine_false(){
        assertFalse(ResourceUtils.isCSSLine("<html>"));
        assertFalse(ResourceUtils.isCSSLine("<link rel"));
        // A link with href but no rel=stylesheet is rejected, and the next line has rel but no
        // href.
        assertFalse(ResourceUtils.isCSSLine("<link  href=\"funct-37.css\"/>"));
        assertFalse(ResourceUtils.isCSSLine("<link rel=\"stylesheet\"/>"));
        // The tag is not closed with />, so the whole-line pattern fails although both attributes
        // are present.
        assertFalse(ResourceUtils.isCSSLine("<link rel=\"stylesheet\" href=\"funct-37.css\">"));
        assertFalse(ResourceUtils.isCSSLine("<link rel=\"stylesheet\" href\"funct-37.css\"/>"));
        assertFalse(ResourceUtils.isCSSLine("<link rel\"stylesheet\" href\"funct-37.css\"/>"));
    }

    @Test
    public void testIsCSSLine_true(){
        assertTrue(ResourceUtils.isCSSLine("<link rel=\"stylesheet\" type=\"text/css\" href=\"funct-37.css\"/>"));
        assertTrue(ResourceUtils.isCSSLine("<link type=\"text/css\" rel=\"stylesheet\" href=\"funct-37.css\"/>"));
        // Extra attributes and a space before /> are allowed; only the presence of href= and
        // rel=stylesheet is checked.
        assertTrue(ResourceUtils.isCSSLine("<link rel=\"stylesheet\" href=\"funct-37.css\" type=\"text/css\" />"));
        assertTrue(ResourceUtils.isCSSLine("<link rel=\"STYLESHEET\" type=\"text/css\" href=\"funct-37.css\"/>"));
        assertTrue(ResourceUtils.isCSSLine("<link type=\"text/css\" rel=\"stylesheet\" HREF=\"funct-37.css\"/>"));
        // Attribute names in capitals pass since only the attribute text, not the <link tag name,
        // is compared in lower case.
        assertTrue(ResourceUtils.isCSSLine("<link REL=\"stylesheet\" href=\"funct-37.css\" TYPE=\"text/css\" />"));
    }

}
