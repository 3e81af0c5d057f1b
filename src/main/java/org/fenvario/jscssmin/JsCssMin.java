/*
 * Rewrites an HTML page so that each run of resource lines between "JsCssMin Package Start" and
 * "JsCssMin Package End" comment markers is replaced by the processor's packaged tags. process()
 * takes the content from the file when one was given, splits it into trimmed lines, and records
 * each line inside a package in fileResources under its index in fileLines. Lines the processor
 * rejects leave that map. The remaining consecutive indices are grouped into ResourceBlocks keyed
 * by their first index, and generateFullContent swaps each block's lines for the block's content.
 * The result replaces content and is written back when a file was given.
 */
package org.fenvario.jscssmin;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeMap;

import org.fenvario.jscssmin.model.Line;
import org.fenvario.jscssmin.model.Resource;
import org.fenvario.jscssmin.model.ResourceBlock;

public class JsCssMin
{
    /**
     * Null when built from a string; process() then skips both the file read and the write-back.
     */
    private File file;
    private String content;
    private JsCssProcessor processor;

    private List<String> fileLines = new ArrayList<String>();
    private Map<Integer, ResourceBlock> fileBlocks = new TreeMap<Integer, ResourceBlock>();
    /**
     * A sorted TreeMap, because createBlocks needs ascending keys to detect runs of consecutive
     * line indices.
     */
    private Map<Integer, Line> fileResources = new TreeMap<Integer, Line>();

    public JsCssMin(String content)
    {
        this.content = content;
        processor = new JsCssMinProcessor(new JsCssMinConfig());
    }

    public JsCssMin(File file)
    {
        this.file = file;
        processor = new JsCssMinProcessor(new JsCssMinConfig());
    }

    public JsCssMin(String content, JsCssProcessor processor)
    {
        this.content = content;
        this.processor = processor;
    }

    public JsCssMin(File file, JsCssProcessor processor)
    {
        this.file = file;
        this.processor = processor;
        // Rejects a null processor with NullPointerException, after both fields are already
        // assigned.
        if (processor == null)
        {
            throw new NullPointerException("processor can't be null!");
        }
    }

    /**
     * Packages a page: {@code <page> <destDir> <version> [encoding [skipRepetition]]}.
     * Resources are read from the page's folder; the packages and the rewritten page are written into destDir.
     */
    public static void main(String[] args)
    {
        if (args.length < 3)
        {
            System.err.println("Usage: java -jar jscssmin.jar <page> <destDir> <version> [encoding [skipRepetition]]");
            System.exit(1);
        }

        // Made absolute so that getParent() below yields the page's folder even for a bare file
        // name.
        File page = new File(args[0]).getAbsoluteFile();
        File destDir = new File(args[1]).getAbsoluteFile();
        destDir.mkdirs();

        JsCssMinConfig config = new JsCssMinConfig();
        config.setCurrentDirAbsolutePath(page.getParent());
        config.setDestDirAbsolutePath(destDir.getPath());
        config.setVersion(args[2]);
        if (args.length > 3)
        {
            config.setEncoding(args[3]);
        }
        if (args.length > 4)
        {
            config.setSkipRepetition(Boolean.parseBoolean(args[4]));
        }

        new JsCssMin(page, new JsCssMinProcessor(config)).process();
    }

    /**
     * Copies each line with a trailing newline, except where a block starts at index i: there it
     * emits the block's content once and skips the block's remaining lines. Example: a block at
     * index 2 with line count 2 emits its content, i becomes 3, and the loop increment moves on to
     * 4.
     */
    String generateFullContent(String version)
    {
        StringBuilder text = new StringBuilder();

        for (int i = 0; i < fileLines.size(); i++)
        {
            String line = fileLines.get(i);

            if (fileBlocks.get(i) != null)
            {
                ResourceBlock block = fileBlocks.get(i);
                text.append(block.getBlockContent(version));
                i += block.getBlockLineCount() - 1;
            }
            else
            {
                text.append(line).append("\n");
            }
        }

        return text.toString();
    }

    /**
     * Stores the processor's answer on each line in index order and removes failing lines through
     * the iterator. A removed line stays in fileLines, so it is copied unchanged and splits the
     * run it sat in.
     */
    private void processResources()
    {
        Iterator<Line> iterator = fileResources.values().iterator();

        while (iterator.hasNext())
        {
            Line resource = iterator.next();

            boolean result = processor.processResource(resource);

            resource.setProcessed(result);

            if (!result)
            {
                iterator.remove();
            }
        }
    }

    /**
     * Call once per instance: fileLines and both maps are only appended to, never cleared.
     * processResources must run before createBlocks so that rejected lines are gone before runs
     * are formed.
     */
    void process()
    {
        if (file != null)
        {
            content = processor.readFileContent(file, getConfig().getEncoding());
        }

        parseContentToLines();
        processResources();
        createBlocks();
        processBlocks();

        content = this.generateFullContent(processor.getConfig().getVersion());

        if (file != null)
        {
            processor.writeResultsIntoFile(file, content, getConfig().getEncoding());
        }

        processor.finishProcessing();
    }

    private void processBlocks()
    {
        for (ResourceBlock block : fileBlocks.values())
        {
            block.processBlock(processor);
        }
    }

    /**
     * previousLineId starts at -10, so the first key always opens a block. Every key counts toward
     * its block's line count, but only Resource instances are added, so other lines in a run are
     * swallowed by the block output. Example: keys 2, 3, 5 give a block at 2 with count 2 and a
     * block at 5 with count 1.
     */
    void createBlocks()
    {
        int previousLineId = -10;

        ResourceBlock block = null;

        for (Integer lineId : fileResources.keySet())
        {
            if (previousLineId + 1 != lineId) // new block
            {
                block = new ResourceBlock();
                fileBlocks.put(lineId, block);
            }

            block.increaseBlockLineCount();

            Line resource = fileResources.get(lineId);

            if (resource instanceof Resource)
            {
                block.add((Resource) resource);
            }

            previousLineId = lineId;
        }
    }

    int getBlockCount()
    {
        return fileBlocks.size();
    }

    // Blocks are keyed by the index of their first line.
    ResourceBlock getBlock(int index)
    {
        if (index < 0)
        {
            throw new IllegalArgumentException("Block index can't be less then zero.");
        }

        return fileBlocks.get(index);
    }

    public JsCssMinConfig getConfig()
    {
        return processor.getConfig();
    }

    enum STATES
    {
        SKIPP, COLLECT
    }

    void setContent(String content)
    {
        this.content = content;
    }

    void addFileLine(String line)
    {
        this.fileLines.add(line);
    }

    /**
     * StringTokenizer yields no empty tokens, so blank lines vanish, while whitespace-only lines
     * become empty strings after trim. The end check runs before collecting and the start check
     * after it, so both marker lines are stored only as text. Each line enters fileLines exactly
     * once, which keeps map keys equal to fileLines indices.
     */
    void parseContentToLines()
    {
        StringTokenizer tokenizer = new StringTokenizer(this.content, "\n");

        STATES state = STATES.SKIPP;

        while (tokenizer.hasMoreTokens())
        {
            String line = tokenizer.nextToken().trim();

            if (state == STATES.COLLECT && isJCSSMinEnd(line))
            {
                state = STATES.SKIPP;
            }

            if (state == STATES.COLLECT)
            {
                fileLines.add(line);
                fileResources.put(fileLines.size() - 1, ResourceUtils.createBlockLine(line));
            }

            if (state == STATES.SKIPP)
            {
                fileLines.add(line);
            }

            if (state == STATES.SKIPP && isJCSSMinStart(line))
            {
                state = STATES.COLLECT;
            }
        }
    }

    boolean isJCSSMinStart(String line)
    {
        return isJCSSMinComment(line, "Package Start");
    }

    boolean isJCSSMinEnd(String line)
    {
        return isJCSSMinComment(line, "Package End");
    }

    /**
     * matches() requires the whole line to be <!--, at least one character, -->, and then
     * anything. replaceAll strips the delimiters and keeps any trailing text. Both substring
     * checks are exact and case-sensitive, so "Package  Start" with two spaces fails.
     */
    private boolean isJCSSMinComment(String line, String str)
    {
        if (line == null || line.isEmpty())
        {
            return false;
        }

        if (!line.matches("<!--.+-->.*"))
        {
            return false;
        }

        String innerText = line.replaceAll("<!--(.+)-->", "$1");

        if (innerText.indexOf("JsCssMin") == -1)
        {
            return false;
        }

        if (innerText.indexOf(str) == -1)
        {
            return false;
        }

        return true;
    }

    String getContent()
    {
        return content;
    }

    List getFileLines()
    {
        return fileLines;
    }
}
