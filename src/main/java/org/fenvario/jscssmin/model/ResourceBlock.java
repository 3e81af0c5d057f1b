package org.fenvario.jscssmin.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.fenvario.jscssmin.JsCssMinConfig;
import org.fenvario.jscssmin.JsCssProcessor;
import org.fenvario.jscssmin.ResourceUtils;

public class ResourceBlock {

    private List<Line> resourceList = new ArrayList<Line>();
    /**
     * The TreeMap keeps types in ResourceType's declaration order, so package lines come out in
     * that order whatever order the lines arrived in.
     */
    private Map<ResourceType, ResourceGroup> typesMap = new TreeMap<ResourceType, ResourceGroup>();
    private int blockLineCount = 0;

    public void add(Line fileResource) {
        resourceList.add(fileResource);
    }

    /**
     * Generate new resource lines for given block. Block of lines can be multi-typed, meaning it can have lines of different resource types.
     * We split it into different groups, one per type.
     *
     * @param config minifier configuration
     * @return number of lines taken into groups
     */
    int createGroups(JsCssMinConfig config) {
        int size = 0;
        for (Line line : resourceList) {
            ResourceType type = line.getType();
            // There is one group per type, created when the first line of that type is seen.
            if (typesMap.get(type) == null) {
                typesMap.put(type, ResourceUtils.createResourceGroup(type));
            }
            ResourceGroup group = typesMap.get(type);
            // check if we want to skip repeating same scripts in a row
            if (config.isSkipRepetition() && line.equals(group.getLastResource())) {
                // This only drops a repeat of the last resource in the same type's group, so a
                // repeat separated by other resources of its type is kept.
                continue;
            }

            // Lines that are not Resources are counted in the result but join no group.
            if (line instanceof Resource) {
                group.addResource((Resource) line);
            }
            size++;
        }
        return size;
    }

    /**
     * @param version - build version
     * @return string representation of this resource block
     */
    public String getBlockContent(String version) {
        StringBuilder results = new StringBuilder();
        // This emits one package line per type, not per resource. The result is empty until
        // createGroups has run.
        for (ResourceType resourceType : typesMap.keySet()) {
            ResourceGroup resourceGroup = typesMap.get(resourceType);
            results.append(resourceGroup.getPackageLine(version)).append("\n");
        }
        return results.toString();
    }

    /**
     * Format & minify block lines
     * - Group them by type
     * - Start event processing:
     * 1. Group start
     * 2. Go thru all resources
     * 3. Group end
     *
     * @param processor current JsCss processor
     */
    public void processBlock(JsCssProcessor processor) {
        // Groups persist in typesMap, so a second call would add the lines to the same groups
        // again. Call this once per block.
        createGroups(processor.getConfig());
        for (ResourceType resourceType : typesMap.keySet()) {
            ResourceGroup resourceGroup = typesMap.get(resourceType);
            resourceGroup.processFiles(processor);
        }
    }

    public Map<ResourceType, ResourceGroup> getTypesMap() {
        return typesMap;
    }

    public int getResourceCount() {
        return resourceList.size();
    }

    public void increaseBlockLineCount() {
        blockLineCount++;
    }

    public int getBlockLineCount() {
        return blockLineCount;
    }

    List<Line> getResourceList() {
        return resourceList;
    }

}
