/*
 * Collects the resources of one type from a block and turns them into a single bundle. The bundle
 * file name joins each member's bare file name with "_", then appends "v", the version and the
 * subclass extension. processFiles drives the processor in a fixed order: startGroup, one
 * processGroupsResource call per resource, then commitGroup. Subclasses supply the extension and
 * the tag that references the bundle.
 */
package org.fenvario.jscssmin.model;

import java.util.ArrayList;
import java.util.List;

import org.fenvario.jscssmin.JsCssProcessor;

public abstract class ResourceGroup {
    /**
     * Keeps insertion order, which sets both the order of names in the bundle name and the order
     * in which resources are processed.
     */
    List<Resource> resources = new ArrayList<Resource>();

    public void addResource(Resource fileResource) {
        resources.add(fileResource);
    }

    /**
     * @return resources in a given group
     */
    public List<Resource> getResources() {
        return resources;
    }

    /**
     * Generate file name which will be used for grouping
     * <p/>
     * 1. Do not follow file path names
     * 2. Strip file extension
     * 3. attach "_" character to each file
     *
     * @return returns StringBuilder
     */
    StringBuilder getPackageFileName() {
        StringBuilder fileNameBuilder = new StringBuilder();
        for (Resource resource : getResources()) {
            // Parses the tag again instead of using the cached name, and strips the extension
            // before the directories, e.g. "lib/a.JS" becomes "lib/a" and then "a".
            String fileName = removeSubDirectories(removeExtension(resource.extractFileName()));
            fileNameBuilder.append(fileName).append("_");
        }
        return fileNameBuilder;
    }

    private String removeSubDirectories(String str) {
        // Backslash is only tried when the name has no forward slash, so "x\\y/z" gives "z" but
        // "x/y\\z" gives "y\\z".
        if (str.lastIndexOf("/") != -1) {
            return str.substring(str.lastIndexOf("/") + 1);
        } else if (str.lastIndexOf("\\") != -1) {
            return str.substring(str.lastIndexOf("\\") + 1);
        }
        return str;
    }

    /**
     * Remove extension
     * <pre>
     * file.css -> file
     * script.js -> script
     * </pre>
     */
    private String removeExtension(String str) {
        // The check lowercases the name but the result keeps the original case, so "my.CSS"
        // becomes "my" while "my1.style" is returned whole.
        if (!str.toLowerCase().endsWith(getExtension())) {
            return str;
        }
        return str.substring(0, str.length() - getExtension().length());
    }

    protected abstract String getExtension();

    public abstract String getPackageLine(String version);

    public Line getLastResource() {
        // Null on an empty group means the skip-repetition check in ResourceBlock finds nothing to
        // compare against.
        if (resources.isEmpty()) {
            return null;
        }
        return resources.get(resources.size() - 1);
    }

    public void processFiles(JsCssProcessor processor) {
        processor.startGroup(this);
        for (Resource resource : getResources()) {
            processor.processGroupsResource(resource);
        }
        processor.commitGroup(this);
    }

    public String getGroupFileName(String version) {
        // For example js1.js and js2.js with version "4" give "js1_js2_v4.js"; an empty group
        // gives "v4.js".
        return getPackageFileName().toString() + "v" + version + getExtension();
    }
}
