/*
 * Tests JsCssMin on a page whose marked block holds interleaved CSS and JS tags. The expected
 * outputs show each type merged into one versioned tag named from its sources in order, with
 * result files written to the destination directory. Other tests cover the command-line entry, a
 * missing source file and Cp1251 text.
 */
package org.fenvario.jscssmin;

import java.io.File;
import java.io.IOException;

import org.fenvario.jscssmin.files.FileUtils;
import org.fenvario.jscssmin.model.ResourceBlock;
import org.fenvario.jscssmin.model.ResourceGroup;
import org.fenvario.jscssmin.model.ResourceType;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class JCSSMinFileTestCase extends FileTestCaseBase {

    private JsCssMinConfig config;

    /**
     * Lines outside the start and end comments must pass through. Inside the block, the order of
     * the tags sets each group's name: my1 then my2 for CSS, my2 then my1 for JS.
     */
    private String initialText = "111\n" +
            "<!-- JsCssMin Package Start -->\n" +
            "<link rel=\"stylesheet\" href=\"my1.css\" type=\"text/css\" />\n" +
            "<script src=\"my2.js\" type=\"text/javascript\"></script>\n" +
            "<link rel=\"stylesheet\" href=\"my2.css\" type=\"text/css\" />\n" +
            "<script src=\"my1.js\" type=\"text/javascript\"></script>\n" +
            "<!-- JsCssMin Package End -->\n" +
            "222";
    private File htmlFile;

    /**
     * super.setUp must run first so the temporary directories and copied sources exist before
     * config points at them and the page is written.
     */
    @Before
    public void setUp() throws IOException {
        super.setUp();

        config = new JsCssMinConfig();
        // Version 5 gives the _v5 suffix in the expected names.
        config.setVersion("5");
        config.setCurrentDirAbsolutePath(tmpOriginalDir.getAbsolutePath());
        config.setDestDirAbsolutePath(tmpDestinatonDir.getAbsolutePath());

        htmlFile = new File(tmpOriginalDir.getAbsolutePath(), "my.html");
        FileUtils.writeContentIntoFile(htmlFile, initialText, "UTF-8");

    }

    @Test
    public void testCopyResourceFiles() {
        config.setVersion("5");
        // Content is passed as a string, so the sources are found only through the config's
        // current directory.
        JsCssMin jscssMin = new JsCssMin(initialText, new JsCssMinProcessor(config));
        jscssMin.process();
        String resText = jscssMin.getContent();

        // Each group collapses to one tag at the block's position, with attributes reordered, and
        // a newline follows 222 although the input had none.
        Assert.assertEquals("111\n" +
                "<!-- JsCssMin Package Start -->\n" +
                "<link type=\"text/css\" rel=\"stylesheet\" href=\"my1_my2_v5.css\"/>\n" +
                "<script type=\"text/javascript\" src=\"my2_my1_v5.js\"></script>\n" +
                "<!-- JsCssMin Package End -->\n" +
                "222\n", resText);

        // Index 2 is expected to be the package block. Names are rebuilt from its groups rather
        // than hard-coded, so they must match the hrefs asserted above.
        ResourceBlock block = jscssMin.getBlock(2);

        ResourceGroup cssGroup = block.getTypesMap().get(ResourceType.CSS);
        File cssResultFile = new File(tmpDestinatonDir, cssGroup.getGroupFileName(config.getVersion()));
        System.out.println("resultFile.getAbsolutePath() = " + cssResultFile.getAbsolutePath());
        Assert.assertTrue(cssResultFile.exists());

        ResourceGroup jsGroup = block.getTypesMap().get(ResourceType.JAVASCRIPT);
        File jsResultFile = new File(tmpDestinatonDir, jsGroup.getGroupFileName(config.getVersion()));
        System.out.println("resultFile.getAbsolutePath() = " + jsResultFile.getAbsolutePath());
        Assert.assertTrue(jsResultFile.exists());
    }

    @Test
    public void testMain() throws IOException {
        // Arguments are the page, the destination directory and the version. The rewritten page is
        // expected under the same name in the destination.
        JsCssMin.main(new String[]{htmlFile.getAbsolutePath(), tmpDestinatonDir.getAbsolutePath(), "7"});

        Assert.assertEquals("111\n" +
                "<!-- JsCssMin Package Start -->\n" +
                "<link type=\"text/css\" rel=\"stylesheet\" href=\"my1_my2_v7.css\"/>\n" +
                "<script type=\"text/javascript\" src=\"my2_my1_v7.js\"></script>\n" +
                "<!-- JsCssMin Package End -->\n" +
                "222\n", FileUtils.readFileContent(new File(tmpDestinatonDir, "my.html")));
        // Only a fragment is checked, so other details of the merged output are not pinned.
        Assert.assertTrue(FileUtils.readFileContent(new File(tmpDestinatonDir, "my1_my2_v7.css")).contains(".menu .item{"));
        Assert.assertTrue(FileUtils.readFileContent(new File(tmpDestinatonDir, "my2_my1_v7.js")).contains("function greet(name){"));
    }

    @Test
    public void testProcess_missingResourceKept() {
        // With my2.js missing, the expected output merges nothing. Each found tag becomes its own
        // versioned file, for example my1_v5.css, and the missing one stays verbatim.
        Assert.assertTrue(new File(tmpOriginalDir, "my2.js").delete());
        JsCssMin jscssMin = new JsCssMin(initialText, new JsCssMinProcessor(config));
        jscssMin.process();

        Assert.assertEquals("111\n" +
                "<!-- JsCssMin Package Start -->\n" +
                "<link type=\"text/css\" rel=\"stylesheet\" href=\"my1_v5.css\"/>\n" +
                "<script src=\"my2.js\" type=\"text/javascript\"></script>\n" +
                "<link type=\"text/css\" rel=\"stylesheet\" href=\"my2_v5.css\"/>\n" +
                "<script type=\"text/javascript\" src=\"my1_v5.js\"></script>\n" +
                "<!-- JsCssMin Package End -->\n" +
                "222\n", jscssMin.getContent());
        // The lone my1.js still yields its own result file, my1_v5.js.
        Assert.assertTrue(new File(tmpDestinatonDir, "my1_v5.js").exists());
    }

    @Test
    public void testProcess_russianText() {

        // The encoding is set through getConfig before process, so the file is decoded as Cp1251.
        JsCssMin jsCssMin = new JsCssMin(new File(currentClassDirPath, "/files/data-file-Cp1251.txt"));
        jsCssMin.getConfig().setEncoding("Cp1251");
        jsCssMin.process();

        // This passes only if Cp1251 decoding produces these Cyrillic lines, each ending in a
        // newline.
        Assert.assertEquals(
                "Русский текст\n" +
                 "Второй русский текст\n", jsCssMin.getContent());
    }

    @Test
    public void testProcess_WriteRussianText() throws IOException {
        String fileName = "data-file-Cp1251.txt";
        String encoding = "Cp1251";
        JsCssMin jsCssMin = new JsCssMin(new File(currentClassDirPath, "/files/" + fileName));
        jsCssMin.getConfig().setEncoding(encoding);
        // With a destination set, the output is written there under the source name. It is read
        // back with the same encoding to check the round trip.
        jsCssMin.getConfig().setDestDirAbsolutePath(tmpDestinatonDir.getAbsolutePath());
        jsCssMin.process();

        Assert.assertEquals(
                "Русский текст\n" +
                 "Второй русский текст\n", jsCssMin.getContent());

        String resultFileContent = FileUtils.readFileContent(new File(tmpDestinatonDir, fileName), encoding);
        Assert.assertEquals(
                "Русский текст\n" +
                 "Второй русский текст\n", resultFileContent);
    }

    @Test
    public void testProcess() {

        // The processor is built before version and encoding are set. The test relies on it seeing
        // these later changes through the shared config object.
        JsCssMinProcessor processor = new JsCssMinProcessor(config);
        config.setVersion("5");
        config.setEncoding("UTF-8");
        // The page is read from htmlFile here, so a my.html result is also expected in the
        // destination.
        JsCssMin jscssMin = new JsCssMin(htmlFile, processor);
        jscssMin.process();
        String resText = jscssMin.getContent();

        Assert.assertEquals("111\n" +
                "<!-- JsCssMin Package Start -->\n" +
                "<link type=\"text/css\" rel=\"stylesheet\" href=\"my1_my2_v5.css\"/>\n" +
                "<script type=\"text/javascript\" src=\"my2_my1_v5.js\"></script>\n" +
                "<!-- JsCssMin Package End -->\n" +
                "222\n", resText);

        ResourceBlock block = jscssMin.getBlock(2);

        ResourceGroup cssGroup = block.getTypesMap().get(ResourceType.CSS);
        File cssResultFile = new File(tmpDestinatonDir, cssGroup.getGroupFileName(config.getVersion()));
        System.out.println("resultFile.getAbsolutePath() = " + cssResultFile.getAbsolutePath());
        Assert.assertTrue(cssResultFile.exists());

        ResourceGroup jsGroup = block.getTypesMap().get(ResourceType.JAVASCRIPT);
        File jsResultFile = new File(tmpDestinatonDir, jsGroup.getGroupFileName(config.getVersion()));
        System.out.println("resultFile.getAbsolutePath() = " + jsResultFile.getAbsolutePath());
        Assert.assertTrue(jsResultFile.exists());

        File htmlResultFile = new File(tmpDestinatonDir, "my.html");
        System.out.println("resultFile.getAbsolutePath() = " + htmlResultFile.getAbsolutePath());
        Assert.assertTrue(htmlResultFile.exists());
    }
}
