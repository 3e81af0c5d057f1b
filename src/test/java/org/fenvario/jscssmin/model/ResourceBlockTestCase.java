/*
 * Tests that a ResourceBlock splits its lines into one group per resource type, names each bundle
 * from its members, and writes bundle files. The first three use EmptyJsCssProcessor and compare
 * the getBlockContent output. The file tests run JsCssMinProcessor against the temporary source
 * and destination directories from FileTestCaseBase. In those tests each line is first passed to
 * processResource, the result is stored as its processed flag, and then the whole block is
 * processed. The last test builds groups directly and concatenates the group's source files into
 * one.
 */
package org.fenvario.jscssmin.model;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import junit.framework.Assert;

import org.fenvario.jscssmin.EmptyJsCssProcessor;
import org.fenvario.jscssmin.FileTestCaseBase;
import org.fenvario.jscssmin.JsCssMinConfig;
import org.fenvario.jscssmin.JsCssMinProcessor;
import org.fenvario.jscssmin.ResourceUtils;
import org.fenvario.jscssmin.files.FileUtils;
import org.fenvario.jscssmin.files.ResourceOriginalFileIterator;
import org.junit.Test;

public class ResourceBlockTestCase extends FileTestCaseBase {

    @Test
    public void testGetBlockContent_nonStandartExtensions() {
        ResourceBlock resourceBlock = new ResourceBlock();
        // ".style" does not end with ".css", so removeExtension keeps it and the bundle name
        // becomes "my1.style_v2.css".
        resourceBlock.add(ResourceUtils.createBlockLine("<link rel=\"stylesheet\" href=\"my1.style\" type=\"text/css\" />"));
        // Lowercased, "js2.javas" does not end with ".js", so the name stays whole:
        // "js2.javaS_v2.js".
        resourceBlock.add(ResourceUtils.createBlockLine("<script src=\"js2.javaS\" type=\"text/javascript\"></script>"));
        // this will emulate that resources are processed
        resourceBlock.processBlock(new EmptyJsCssProcessor());
        // One tag per group, each ended by "\n", in TreeMap key order rather than the order the
        // lines were added.
        String resText = resourceBlock.getBlockContent("2");
        Assert.assertEquals("<link type=\"text/css\" rel=\"stylesheet\" href=\"my1.style_v2.css\"/>\n" +
                "<script type=\"text/javascript\" src=\"js2.javaS_v2.js\"></script>\n", resText);
    }

    @Test
    public void testGetBlockContent_JavaScript() {
        ResourceBlock resourceBlock = new ResourceBlock();
        resourceBlock.add(ResourceUtils.createBlockLine("<script src=\"js1.js\" type=\"text/javascript\"></script>"));
        // Both scripts land in the same group, so only one script tag comes out.
        resourceBlock.add(ResourceUtils.createBlockLine("<script src=\"js2.js\" type=\"text/javascript\"></script>"));
        // this will emulate that resources are processed
        resourceBlock.processBlock(new EmptyJsCssProcessor());
        String resText = resourceBlock.getBlockContent("4");
        // Traced: "js1" + "_" + "js2" + "_" + "v" + "4" + ".js".
        Assert.assertEquals("<script type=\"text/javascript\" src=\"js1_js2_v4.js\"></script>\n", resText);
    }


    @Test
    public void testGenerateFullContent_mixedContent_twoGroups() {
        ResourceBlock resourceBlock = new ResourceBlock();
        resourceBlock.add(ResourceUtils.createBlockLine("<link rel=\"stylesheet\" href=\"my1.css\" type=\"text/css\" />"));
        resourceBlock.add(ResourceUtils.createBlockLine("<script src=\"js2.js\" type=\"text/javascript\"></script>"));
        resourceBlock.add(ResourceUtils.createBlockLine("<link rel=\"stylesheet\" href=\"my2.css\" type=\"text/css\" />"));
        // The types are interleaved, but each group keeps its own insertion order, so the JS
        // bundle is "js2_js1_v3.js" while the CSS bundle is "my1_my2_v3.css".
        resourceBlock.add(ResourceUtils.createBlockLine("<script src=\"js1.js\" type=\"text/javascript\"></script>"));
        // this will emulate that resources are processed
        resourceBlock.processBlock(new EmptyJsCssProcessor());
        String resText = resourceBlock.getBlockContent("3");
        Assert.assertEquals("<link type=\"text/css\" rel=\"stylesheet\" href=\"my1_my2_v3.css\"/>\n" +
                "<script type=\"text/javascript\" src=\"js2_js1_v3.js\"></script>\n", resText);
    }

    @Test
    public void testProcessFiles_CSS() throws IOException {
        JsCssMinConfig config = new JsCssMinConfig();
        config.setCurrentDirAbsolutePath(tmpOriginalDir.getAbsolutePath());
        config.setDestDirAbsolutePath(tmpDestinatonDir.getAbsolutePath());
        config.setVersion("3");
        JsCssMinProcessor cssMinProcessor = new JsCssMinProcessor(config);
        Line resource1 = ResourceUtils.createBlockLine("<link rel=\"stylesheet\" href=\"my1.css\" type=\"text/css\" />");
        Line resource2 = ResourceUtils.createBlockLine("<link rel=\"stylesheet\" href=\"my2.css\" type=\"text/css\" />");
        // The boolean returned by processResource becomes the line's processed flag, which the
        // loop below asserts on.
        resource1.setProcessed(cssMinProcessor.processResource(resource1));
        resource2.setProcessed(cssMinProcessor.processResource(resource2));
        ResourceBlock resourceBlock = new ResourceBlock();
        resourceBlock.add(resource1);
        resourceBlock.add(resource2);
        // Builds the CSS group, then drives startGroup, one processGroupsResource per resource,
        // and commitGroup.
        resourceBlock.processBlock(cssMinProcessor);

        ResourceGroup cssGroup = resourceBlock.getTypesMap().get(ResourceType.CSS);
        Assert.assertEquals(2, cssGroup.getResources().size());
        Iterator<Resource> iterator = cssGroup.getResources().iterator();
        while (iterator.hasNext()) {
            Resource resource = iterator.next();
            Assert.assertTrue(resource.isProcessed());
        }

        // The expected bundle is "my1_my2_v3.css" in the destination directory, the name
        // getGroupFileName derives for version "3".
        File resultFile = new File(tmpDestinatonDir, cssGroup.getGroupFileName(config.getVersion()));
        System.out.println("resultFile.getAbsolutePath() = " + resultFile.getAbsolutePath());
        Assert.assertTrue(resultFile.exists());
    }

    @Test
    public void testProcessFiles_Javascript() throws IOException {
        JsCssMinConfig config = new JsCssMinConfig();
        config.setCurrentDirAbsolutePath(tmpOriginalDir.getAbsolutePath());
        config.setDestDirAbsolutePath(tmpDestinatonDir.getAbsolutePath());
        config.setVersion("4");
        JsCssMinProcessor processor = new JsCssMinProcessor(config);
        Line resource1 = ResourceUtils.createBlockLine("<script src=\"my1.js\" type=\"text/javascript\"></script>");
        Line resource2 = ResourceUtils.createBlockLine("<script src=\"my2.js\" type=\"text/javascript\"></script>");
        resource1.setProcessed(processor.processResource(resource1));
        resource2.setProcessed(processor.processResource(resource2));
        ResourceBlock resourceBlock = new ResourceBlock();
        resourceBlock.add(resource1);
        resourceBlock.add(resource2);
        resourceBlock.processBlock(processor);

        ResourceGroup jsGroup = resourceBlock.getTypesMap().get(ResourceType.JAVASCRIPT);
        Assert.assertEquals(2, jsGroup.getResources().size());
        Iterator<Resource> iterator = jsGroup.getResources().iterator();
        while (iterator.hasNext()) {
            Resource resource = iterator.next();
            Assert.assertTrue(resource.isProcessed());
        }
        // check that package created
        File resultFile = new File(tmpDestinatonDir, jsGroup.getGroupFileName(config.getVersion()));
        System.out.println("resultFile.getAbsolutePath() = " + resultFile.getAbsolutePath());
        // The expected bundle for version "4" is "my1_my2_v4.js" in the destination directory.
        Assert.assertTrue(resultFile.exists());
    }

    @Test
    public void testProcessFiles_mix() throws IOException {
        JsCssMinConfig config = new JsCssMinConfig();
        config.setCurrentDirAbsolutePath(tmpOriginalDir.getAbsolutePath());
        config.setDestDirAbsolutePath(tmpDestinatonDir.getAbsolutePath());
        config.setVersion("4");
        JsCssMinProcessor processor = new JsCssMinProcessor(config);
        ResourceBlock resourceBlock = new ResourceBlock();
        resourceBlock.add(ResourceUtils.createBlockLine("<script src=\"my1.js\" type=\"text/javascript\"></script>"));
        resourceBlock.add(ResourceUtils.createBlockLine("<link rel=\"stylesheet\" href=\"my1.css\" type=\"text/css\" />"));
        resourceBlock.add(ResourceUtils.createBlockLine("<script src=\"my2.js\" type=\"text/javascript\"></script>"));
        resourceBlock.add(ResourceUtils.createBlockLine("<link rel=\"stylesheet\" href=\"my2.css\" type=\"text/css\" />"));
        // getResourceList is package-private and is reachable here only because the test shares
        // the package. Each line is processed on its own, whatever its type.
        for (Line resource : resourceBlock.getResourceList()) {
            resource.setProcessed(processor.processResource(resource));
        }
        resourceBlock.processBlock(processor);
        ResourceGroup cssGroup = resourceBlock.getTypesMap().get(ResourceType.CSS);
        // Interleaving does not split a type: each group holds both of its resources.
        Assert.assertEquals(2, cssGroup.getResources().size());
        ResourceGroup jsGroup = resourceBlock.getTypesMap().get(ResourceType.JAVASCRIPT);
        Assert.assertEquals(2, jsGroup.getResources().size());

        // check that package created
        File cssResultFile = new File(tmpDestinatonDir, cssGroup.getGroupFileName(config.getVersion()));
        System.out.println("cssResultFile.getAbsolutePath() = " + cssResultFile.getAbsolutePath());
        // The two bundles share the base name "my1_my2_v4" and differ only in extension.
        Assert.assertTrue(cssResultFile.exists());

        // check that package created
        File jsResultFile = new File(tmpDestinatonDir, jsGroup.getGroupFileName(config.getVersion()));
        System.out.println("jsResultFile.getAbsolutePath() = " + jsResultFile.getAbsolutePath());
        Assert.assertTrue(jsResultFile.exists());
    }

    @Test
    public void testConcatenateFiles() throws IOException {
        ResourceBlock resourceBlock = new ResourceBlock();
        resourceBlock.add(ResourceUtils.createBlockLine("<link rel=\"stylesheet\" href=\"my1.css\" type=\"text/css\" />"));
        resourceBlock.add(ResourceUtils.createBlockLine("<link rel=\"stylesheet\" href=\"my2.css\" type=\"text/css\" />"));
        // createGroups is called directly with a new JsCssMinConfig, so no processor runs and no
        // processed flags are set; only the CSS group gets filled.
        resourceBlock.createGroups(new JsCssMinConfig());

        ResourceGroup group = resourceBlock.getTypesMap().get(ResourceType.CSS);

        // get counter of files from iterator
        ResourceOriginalFileIterator resourceOriginalFileIterator = new ResourceOriginalFileIterator(tmpOriginalDir.getAbsolutePath(), group);
        int counter = 0;
        // hasNext is checked once before the loop, so an empty iterator fails here rather than at
        // the count.
        Assert.assertTrue(resourceOriginalFileIterator.hasNext());
        while (resourceOriginalFileIterator.hasNext()) {
            resourceOriginalFileIterator.next();
            counter++;
        }
        // Two resources in the group must yield exactly two source files.
        Assert.assertEquals(2, counter);

        // concatenate files from a fresh iterator
        ResourceOriginalFileIterator resourceOriginalFileIterator2 = new ResourceOriginalFileIterator(tmpOriginalDir.getAbsolutePath(), group);
        // Copies every file the iterator yields into a single "res-file.jsCss" in the destination
        // directory.
        FileUtils.copyFilesIntoOne(new File(tmpDestinatonDir, "res-file." + "jsCss"), resourceOriginalFileIterator2);

        // A length above 10 bytes checks that content was written, not only that the file was
        // created.
        Assert.assertTrue(new File(tmpDestinatonDir, "res-file." + "jsCss").length() > 10);
    }
}
