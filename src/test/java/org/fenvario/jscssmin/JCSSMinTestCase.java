/*
 * Unit tests that pin down how JsCssMin finds package markers and what a packaged block renders
 * to. Most tests run process() on an in-memory page, so the file read and write-back steps are
 * skipped, and then compare getContent() with the expected rewritten page. Each test uses a fresh
 * EmptyJsCssProcessor or FileNotFoundJsCssProcessor and sets a version on its config, which
 * becomes the _v suffix in generated names. The marker tests call isJCSSMinStart and isJCSSMinEnd
 * directly on sample lines.
 */
package org.fenvario.jscssmin;

import org.fenvario.jscssmin.model.ResourceBlock;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

//TODO: write more tests :-)
public class JCSSMinTestCase
{
    /**
     * Drives a ResourceBlock directly. Two script lines, processed and then rendered with version
     * "4", must merge into one tag whose name joins the base names with "_" and ends in _v4.js.
     * The expected tag lists type before src.
     */
    @Test
    public void testGetBlockContent_JavaScript()
    {
        ResourceBlock block = new ResourceBlock();

        block.add(ResourceUtils.createBlockLine("<script src=\"js1.js\" type=\"text/javascript\"></script>"));
        block.add(ResourceUtils.createBlockLine("<script src=\"js2.js\" type=\"text/javascript\"></script>"));

        block.processBlock(new EmptyJsCssProcessor());

        String resText = block.getBlockContent("4");

        assertEquals("<script type=\"text/javascript\" src=\"js1_js2_v4.js\"></script>\n", resText);

    }

    /**
     * A backslash path and a slash path both reduce to their base names, js1 and js2, so the
     * directories never appear in the packaged name.
     */
    @Test
    public void testGetBlockContent_JSinSubDirectories()
    {
        ResourceBlock block = new ResourceBlock();

        block.add(ResourceUtils.createBlockLine("<script src=\"dir1\\js1.js\" type=\"text/javascript\"></script>"));
        block.add(ResourceUtils.createBlockLine("<script src=\"dir2/js2.js\" type=\"text/javascript\"></script>"));

        block.processBlock(new EmptyJsCssProcessor());

        String resText = block.getBlockContent("4");

        assertEquals("<script type=\"text/javascript\" src=\"js1_js2_v4.js\"></script>\n", resText);
    }

    @Test
    public void testGenerateFullContent_CSS()
    {
        EmptyJsCssProcessor processor = new EmptyJsCssProcessor();
        processor.getConfig().setVersion("2");

        JsCssMin jsCssMin = new JsCssMin("111\n" +
                "<!-- JsCssMin Package Start -->\n" +
                "<link rel=\"stylesheet\" href=\"my1.css\" type=\"text/css\" />\n" +
                "<link rel=\"stylesheet\" href=\"my2.css\" type=\"text/css\" />\n" +
                "<!-- JsCssMin Package End -->\n" +
                "222",
                processor);

        jsCssMin.process();

        String resText = jsCssMin.getContent();

        assertEquals(
                "111\n" +
                "<!-- JsCssMin Package Start -->\n" +
                "<link type=\"text/css\" rel=\"stylesheet\" href=\"my1_my2_v2.css\"/>\n" +
                "<!-- JsCssMin Package End -->\n" +
                "222\n", resText);

    }

    /**
     * The whitespace-only line, trimmed to empty, and the two HTML comments are still recorded as
     * lines of the run. This keeps the indices consecutive, so one block covers them all, and as
     * the expected output shows, they are dropped rather than kept. The CSS link is rendered
     * before the script even though the script came first.
     */
    @Test
    public void testGetBlockCount_Comments()
    {
        EmptyJsCssProcessor processor = new EmptyJsCssProcessor();
        processor.getConfig().setVersion("2");

        JsCssMin jsCssMin = new JsCssMin(
                "111\n" +
                "<!-- JsCssMin Package Start -->\n" +
                "    <script type=\"text/javascript\" src=\"layout-39.js\"></script>\n" +
                "    <script type=\"text/javascript\" src=\"layout-47.js\"></script>\n" +
                "    <!--General Page Layout. End-->\n" +
                "    \n" +
                "    <!--Tabs suport Beginning-->\n" +
                "    <link rel=\"stylesheet\" type=\"text/css\" href=\"tabs-18.css\"/>\n" +
                "<!-- JsCssMin Package End -->\n" +
                "222",
                processor);

        jsCssMin.process();

        // A single block, because the index run is unbroken from the first script to the CSS link.
        assertEquals(1, jsCssMin.getBlockCount());

        String resText = jsCssMin.getContent();

        assertEquals(
                "111\n" +
                "<!-- JsCssMin Package Start -->\n" +
                "<link type=\"text/css\" rel=\"stylesheet\" href=\"tabs-18_v2.css\"/>\n" +
                "<script type=\"text/javascript\" src=\"layout-39_layout-47_v2.js\"></script>\n" +
                "<!-- JsCssMin Package End -->\n" +
                "222\n",
                resText
        );
    }


    /**
     * The leading "\n" and each "\n\n" yield no tokens, so the result has no blank lines and every
     * line between the markers sits at consecutive indices, giving one block. Upper-case SCRIPT
     * tags and tags with a language attribute are merged too, the areas/ prefix is dropped from
     * names, and within each type the names keep their order of appearance.
     */
    @Test
    public void testGetBlockCount_real()
    {
        EmptyJsCssProcessor processor = new EmptyJsCssProcessor();
        processor.getConfig().setVersion("2");

        JsCssMin jsCssMin = new JsCssMin(
                "\n<!-- JsCssMin Package Start -->\n" +
                "    <!-- General Page Layout. Beginning-->\n" +
                "    <link rel=\"stylesheet\" type=\"text/css\" href=\"layout-42.css\"/>\n" +
                "    <link rel=\"stylesheet\" type=\"text/css\" href=\"funct-37.css\"/>\n" +
                "    <script type=\"text/javascript\" src=\"layout-39.js\"></script>\n" +
                "    <!-- General Page Layout. End-->\n\n" +
                "    <!-- Tabs suport Beginning-->\n" +
                "    <link rel=\"stylesheet\" type=\"text/css\" href=\"tabs-18.css\"/>\n" +
                "    <script type=\"text/javascript\" src=\"tabs.js\"></script>\n" +
                "    <!-- Tabs support End-->\n\n" +
                "    <!-- Transparency support Beginning-->\n" +
                "    <link rel=\"stylesheet\" type=\"text/css\" href=\"transparency-38.css\"/>\n" +
                "    <script type=\"text/javascript\" src=\"transparencyControl.js\"></script>\n" +
                "    <!-- Transparency support End-->\n\n" +
                "    <!-- Metro Stations Select Beginning -->\n" +
                "    <SCRIPT type=\"text/javascript\" src=\"city-data-42.js\"></SCRIPT>\n" +
                "    <SCRIPT type=\"text/javascript\" src=\"stations-14.js\"></SCRIPT>\n" +
                "    <!-- Metro Stations Select End -->\n\n" +
                "    <!-- Distric window Beginning -->\n" +
                "    <script type=\"text/javascript\" language=\"javascript\" src=\"areas/area-window-43.js\"></script>\n" +
                "    <script type=\"text/javascript\" language=\"javascript\" src=\"areas/select-area-43.js\"></script>\n" +
                "    <!-- Distric window End -->\n\n" +
                "    <!-- Selection metro window Beginning -->\n" +
                "    <script type=\"text/javascript\" language=\"javascript\" src=\"metro-window-45.js\"></script>\n" +
                "    <script src=\"metro-map-17.js\" type=\"text/javascript\"></script>\n" +
                "    <!-- Selection metro window End -->\n\n" +
                "    <!-- Loading advirtisemtn Beginning -->\n" +
                "    <script src=\"loadAdds-25.js\" type=\"text/javascript\"></script>\n" +
                "    <!-- Loading advirtisemtn End -->\n\n" +
                "    <!-- Xu tabls. Beginning  -->\n" +
                "    <script src=\"xu-tabs.js\" type=\"text/javascript\"></script>\n" +
                "    <link rel=\"stylesheet\" type=\"text/css\" href=\"xu-tabs.css\"/>\n" +
                "    <!-- Xu tabls. End  -->\n" +
                "<!-- JsCssMin Package End -->\n",
                processor);

        jsCssMin.process();

        assertEquals(1, jsCssMin.getBlockCount());

        String resText = jsCssMin.getContent();

        assertEquals(
                "<!-- JsCssMin Package Start -->\n" +
                "<link type=\"text/css\" rel=\"stylesheet\" href=\"layout-42_funct-37_tabs-18_transparency-38_xu-tabs_v2.css\"/>\n" +
                "<script type=\"text/javascript\" src=\"layout-39_tabs_transparencyControl_city-data-42_stations-14_area-window-43_select-area-43_metro-window-45_metro-map-17_loadAdds-25_xu-tabs_v2.js\"></script>\n" +
                "<!-- JsCssMin Package End -->\n",
                resText
        );
    }

    /**
     * With skipRepetition on, the second my1.css adds nothing to the name, giving my1_v2.css. The
     * next test runs the same page with it off and gets my1_my1_v2.css.
     */
    @Test
    public void testGenerateFullContent_skipRepetiotion()
    {
        EmptyJsCssProcessor processor = new EmptyJsCssProcessor();
        processor.getConfig().setVersion("2");
        processor.getConfig().setSkipRepetition(true);

        JsCssMin jsCssMin = new JsCssMin("111\n" +
                "<!-- JsCssMin Package Start -->\n" +
                "<link rel=\"stylesheet\" href=\"my1.css\" type=\"text/css\" />\n" +
                "<link rel=\"stylesheet\" href=\"my1.css\" type=\"text/css\" />\n" +
                "<!-- JsCssMin Package End -->\n" +
                "222",
                processor);

        jsCssMin.process();

        String resText = jsCssMin.getContent();

        assertEquals(
                "111\n" +
                "<!-- JsCssMin Package Start -->\n" +
                "<link type=\"text/css\" rel=\"stylesheet\" href=\"my1_v2.css\"/>\n" +
                "<!-- JsCssMin Package End -->\n" +
                "222\n", resText);
    }

    @Test
    public void testGenerateFullContent_withRepetition()
    {
        EmptyJsCssProcessor processor = new EmptyJsCssProcessor();
        processor.getConfig().setVersion("2");
        processor.getConfig().setSkipRepetition(false);

        JsCssMin jsCssMin = new JsCssMin("111\n" +
                "<!-- JsCssMin Package Start -->\n" +
                "<link rel=\"stylesheet\" href=\"my1.css\" type=\"text/css\" />\n" +
                "<link rel=\"stylesheet\" href=\"my1.css\" type=\"text/css\" />\n" +
                "<!-- JsCssMin Package End -->\n" +
                "222",
                processor);

        jsCssMin.process();

        String resText = jsCssMin.getContent();

        assertEquals(
                "111\n" +
                "<!-- JsCssMin Package Start -->\n" +
                "<link type=\"text/css\" rel=\"stylesheet\" href=\"my1_my1_v2.css\"/>\n" +
                "<!-- JsCssMin Package End -->\n" +
                "222\n", resText);
    }

    /**
     * A mixed block still counts as one block but renders two tags, one per type, each named only
     * from its own resources.
     */
    @Test
    public void testGenerateFullContent_mixedContent()
    {
        EmptyJsCssProcessor processor = new EmptyJsCssProcessor();
        processor.getConfig().setVersion("2");
        processor.getConfig().setSkipRepetition(false);

        JsCssMin jsCssMin = new JsCssMin("111\n" +
                "<!-- JsCssMin Package Start -->\n" +
                "<link rel=\"stylesheet\" href=\"my1.css\" type=\"text/css\" />\n" +
                "<script src=\"js2.js\" type=\"text/javascript\"></script>\n" +
                "<!-- JsCssMin Package End -->\n" +
                "222",
                processor);

        jsCssMin.process();

        String resText = jsCssMin.getContent();

        assertEquals(
                "111\n" +
                "<!-- JsCssMin Package Start -->\n" +
                "<link type=\"text/css\" rel=\"stylesheet\" href=\"my1_v2.css\"/>\n" +
                "<script type=\"text/javascript\" src=\"js2_v2.js\"></script>\n" +
                "<!-- JsCssMin Package End -->\n" +
                "222\n", resText);
    }

    /**
     * As the result shows, the processor built with "no-file.js" makes that line fail, so it is
     * removed from fileResources. Indices 2 and 4 are then not consecutive and form two blocks.
     * The failing line stays in fileLines and is printed unchanged between the two packaged tags.
     */
    @Test
    public void testGetBlockContent_aFileNotFound()
    {
        FileNotFoundJsCssProcessor processor = new FileNotFoundJsCssProcessor("no-file.js");
        processor.getConfig().setVersion("2");

        JsCssMin jsCssMin = new JsCssMin("111\n" +
                "<!-- JsCssMin Package Start -->\n" +
                "<script src=\"js1.js\" type=\"text/javascript\"></script>\n" +
                "<script src=\"no-file.js\" type=\"text/javascript\"></script>\n" +
                "<script src=\"js2.js\" type=\"text/javascript\"></script>\n" +
                "<!-- JsCssMin Package End -->\n" +
                "222", processor);

        jsCssMin.process();

        assertEquals(2, jsCssMin.getBlockCount());

        String resText = jsCssMin.getContent();

        assertEquals("111\n" +
                "<!-- JsCssMin Package Start -->\n" +
                "<script type=\"text/javascript\" src=\"js1_v2.js\"></script>\n" +
                "<script src=\"no-file.js\" type=\"text/javascript\"></script>\n" +
                "<script type=\"text/javascript\" src=\"js2_v2.js\"></script>\n" +
                "<!-- JsCssMin Package End -->\n" +
                "222\n", resText);
    }

    /**
     * The failing line sits later here: indices 2 and 3 form one block (js1_js3) and index 5
     * another, so the count is still 2.
     */
    @Test
    public void testGetBlockContent_aFileNotFound2()
    {
        FileNotFoundJsCssProcessor processor = new FileNotFoundJsCssProcessor("no-file.js");
        processor.getConfig().setVersion("2");

        JsCssMin jsCssMin = new JsCssMin("111\n" +
                "<!-- JsCssMin Package Start -->\n" +
                "<script src=\"js1.js\" type=\"text/javascript\"></script>\n" +
                "<script src=\"js3.js\" type=\"text/javascript\"></script>\n" +
                "<script src=\"no-file.js\" type=\"text/javascript\"></script>\n" +
                "<script src=\"js2.js\" type=\"text/javascript\"></script>\n" +
                "<!-- JsCssMin Package End -->\n" +
                "222", processor);

        jsCssMin.process();

        assertEquals(2, jsCssMin.getBlockCount());

        String resText = jsCssMin.getContent();

        assertEquals("111\n" +
                "<!-- JsCssMin Package Start -->\n" +
                "<script type=\"text/javascript\" src=\"js1_js3_v2.js\"></script>\n" +
                "<script src=\"no-file.js\" type=\"text/javascript\"></script>\n" +
                "<script type=\"text/javascript\" src=\"js2_v2.js\"></script>\n" +
                "<!-- JsCssMin Package End -->\n" +
                "222\n", resText);
    }

    /**
     * A null or empty line is rejected before any regex runs.
     */
    @Test
    public void testIsJSSMinStart_Empty()
    {
        // The cast selects the String constructor; a bare null would match both the String and
        // File constructors and fail to compile.
        JsCssMin jsCssMin = new JsCssMin((String) null);
        assertFalse(jsCssMin.isJCSSMinStart(null));
        assertFalse(jsCssMin.isJCSSMinStart(""));
    }

    /**
     * Each sample fails the whole-line pattern because a delimiter is missing or short. In <!---->
     * nothing sits between the opening and closing delimiters.
     */
    @Test
    public void testIsJSSMinStart_noComments()
    {
        JsCssMin jsCssMin = new JsCssMin("non-required-text");
        assertFalse(jsCssMin.isJCSSMinStart("wdw ewwer"));
        assertFalse(jsCssMin.isJCSSMinStart("<!--"));
        assertFalse(jsCssMin.isJCSSMinStart("<!-- ->"));
        assertFalse(jsCssMin.isJCSSMinStart("<!- -->"));
        assertFalse(jsCssMin.isJCSSMinStart("<!- wedwed -->"));
        assertFalse(jsCssMin.isJCSSMinStart("<!---->"));
    }

    /**
     * The pattern check is shared, so the end check rejects the same malformed samples.
     */
    @Test
    public void testIsJSSMinEnd_noComments()
    {
        JsCssMin jsCssMin = new JsCssMin("non-required-text");
        assertFalse(jsCssMin.isJCSSMinEnd("wdw ewwer"));
        assertFalse(jsCssMin.isJCSSMinEnd("<!--"));
        assertFalse(jsCssMin.isJCSSMinEnd("<!-- ->"));
        assertFalse(jsCssMin.isJCSSMinEnd("<!- -->"));
        assertFalse(jsCssMin.isJCSSMinEnd("<!- wedwed -->"));
        assertFalse(jsCssMin.isJCSSMinEnd("<!---->"));
    }

    /**
     * These pass the pattern but fail a substring check. JSSeMin lacks JsCssMin, the second line
     * has JCSSMin and Pawckage, and the third has two spaces in "Package  Start".
     */
    @Test
    public void testIsJSSMinStart_false()
    {
        JsCssMin jsCssMin = new JsCssMin("non-required-text");
        assertFalse(jsCssMin.isJCSSMinStart("<!--  JSSeMin Package Start -->"));
        assertFalse(jsCssMin.isJCSSMinStart("<!--  sd sdf dJCSSMin Pawckage Start -->"));
        assertFalse(jsCssMin.isJCSSMinStart("<!-- JsCssMin.  sdcs  Package  Start. er freffe--> reref"));
    }

    /**
     * The marker words may sit anywhere inside the comment, even glued to other text as in
     * dJsCssMin, and text after the closing --> is allowed.
     */
    @Test
    public void testIsJSSMinStart_true()
    {
        JsCssMin jsCssMin = new JsCssMin("non-required-text");
        assertTrue(jsCssMin.isJCSSMinStart("<!--  JsCssMin Package Start -->"));
        assertTrue(jsCssMin.isJCSSMinStart("<!--  sd sdf dJsCssMin Package Start -->"));
        assertTrue(jsCssMin.isJCSSMinStart("<!-- JsCssMin.  sdcs  Package Start. er freffe--> reref"));
    }

    /**
     * Mirror of the start cases: only the second line spells JsCssMin correctly, and it still
     * fails on Pawckage.
     */
    @Test
    public void testIsJSSMinEnd_false()
    {
        JsCssMin jsCssMin = new JsCssMin("non-required-text");
        assertFalse(jsCssMin.isJCSSMinEnd("<!--  JSSeMin Package End -->"));
        assertFalse(jsCssMin.isJCSSMinEnd("<!--  sd sdf dJsCssMin Pawckage End -->"));
        assertFalse(jsCssMin.isJCSSMinEnd("<!-- JsCssMin.  sdcs  Package  End. er freffe--> reref"));
    }

    /**
     * End markers follow the same rules as start markers, with "Package End" as the required
     * phrase.
     */
    @Test
    public void testIsJSSMinEnd_true()
    {
        JsCssMin jsCssMin = new JsCssMin("non-required-text");
        assertTrue(jsCssMin.isJCSSMinEnd("<!--  JsCssMin Package End -->"));
        assertTrue(jsCssMin.isJCSSMinEnd("<!--  sd sdf dJsCssMin Package End -->"));
        assertTrue(jsCssMin.isJCSSMinEnd("<!-- JsCssMin.  sdcs  Package End. er freffe--> reref"));
    }
}
