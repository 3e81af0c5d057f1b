/*
 * Minifies the resource files of each group into a private temporary directory and then joins them
 * into one group file in the destination directory. The constructor creates the temporary
 * directory, startGroup records the current group, processResource minifies each resource line and
 * stores its temporary path on the resource, and commitGroup concatenates those paths for the
 * recorded group. commitGroup must follow startGroup for the same group object, and
 * finishProcessing, which deletes the temporary directory, must come last.
 */
package org.fenvario.jscssmin;

import java.io.File;
import java.io.IOException;

import org.fenvario.jscssmin.files.FileUtils;
import org.fenvario.jscssmin.files.ResourceTmpFileIterator;
import org.fenvario.jscssmin.integrations.JsMinIntegration;
import org.fenvario.jscssmin.model.Line;
import org.fenvario.jscssmin.model.Resource;
import org.fenvario.jscssmin.model.ResourceGroup;

public class JsCssMinProcessor extends JsCssProcessor {

    /**
     * Set by startGroup and compared by identity, not equals, in commitGroup.
     */
    private ResourceGroup currentGroup;
    private File tmpDir;
    /**
     * One logger instance is passed to every minification call.
     */
    private ProcessLogger errorLogger = new ProcessLogger();

    public JsCssMinProcessor(JsCssMinConfig config) {
        super(config);

        tmpDir = FileUtils.createaTmpDir();
    }

    @Override
    public void startGroup(ResourceGroup resourceGroup) {
        currentGroup = resourceGroup;
    }

    @Override
    public boolean processResource(Line line) {
        if (line instanceof Resource) {
            Resource resource = (Resource) line;

            // The source file is resolved against the configured current directory; the minified
            // copy keeps the same file name inside tmpDir.
            File resourceFile = new File(getConfig().getCurrentDirAbsolutePath(), resource.getFileName());

            File tmpResultFile = new File(tmpDir, resource.getFileName());

            if (new JsMinIntegration().processResourceFile(resourceFile, tmpResultFile, errorLogger)) {
                resource.setTmpFile(tmpResultFile.getAbsolutePath());
            } else {
                // A failed minification stops with false and leaves the resource without a
                // temporary path; lines that are not resources fall through to true.
                return false;
            }
        }

        return true;
    }

    @Override
    public void processGroupsResource(Line line) {

    }

    @Override
    public void commitGroup(ResourceGroup resourceGroup) {
        if (currentGroup != resourceGroup) {
            throw new IllegalStateException("Another group is trying to be commited");
        }

        try {
            FileUtils.copyFilesIntoOne(
                    new File(getConfig().getDestDirAbsolutePath(), currentGroup.getGroupFileName(getConfig().getVersion())),
                    new ResourceTmpFileIterator(currentGroup));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String readFileContent(File file, String encoding) {
        if (!file.canRead()) {
            throw new IllegalArgumentException("JsCssMin has not been created. Given file is inaccessible!");
        }

        try {
            return FileUtils.readFileContent(file, encoding);
        } catch (IOException e) {
            e.printStackTrace();
            throw new IllegalArgumentException("JsCssMin has not been created. Given file can't be read!");
        }
    }

    @Override
    public void writeResultsIntoFile(File file, String content, String encoding) {
        try {
            FileUtils.writeContentIntoFile(new File(getConfig().getDestDirAbsolutePath(), file.getName()), content, encoding);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finishProcessing() {

        FileUtils.deleteDirectory(tmpDir);

    }
}
