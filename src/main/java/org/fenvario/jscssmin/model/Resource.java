package org.fenvario.jscssmin.model;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base class for css and js resources.
 */
public abstract class Resource extends Line {
    private String tmpFile;
    private String fileName;

    public Resource(String text) {
        super(text);
        // This runs in the superclass constructor, before subclass fields are set, so
        // getFileAttribute must return a constant. Text without the attribute throws here, and no
        // Resource is built.
        this.fileName = extractFileName();
    }

    /**
     * Util method, extracting fileName located in tag/Line.
     * For example:
     * <ul>
     * <li>&lt;script type="text/javascript" src="file.js"&gt;&lt;/script&gt;		extract:: file.js</li>
     * <li>&lt;link href="file.css" type="text/css" rel="stylesheet"/&gt;		extract:: file.css</li>
     * </ul>
     */
    String extractFileName() {
        // The first try takes a quoted value without its quotes and matches the attribute name in
        // any case. The leading greedy .* means that if the attribute repeats, the last one wins.
        Pattern groupPattern = Pattern.compile(".*" + getFileAttribute() + "=['\"]([^'\"]+)['\"].*", Pattern.CASE_INSENSITIVE);
        Matcher matcher = groupPattern.matcher(text);
        if (matcher.matches() && matcher.groupCount() == 1) {
            return matcher.group(1);
        }
        // Fallback for an unclosed quote: the leading quote is kept and the value runs up to the
        // first '>'. An unquoted value stops at whitespace or '>'.
        Pattern groupPatternNoQuotes = Pattern.compile(".*" + getFileAttribute() + "=(['\"][^>]+|[^\\s>]+).*", Pattern.CASE_INSENSITIVE);
        Matcher matcherNoQuotes = groupPatternNoQuotes.matcher(text);
        if (matcherNoQuotes.matches() && matcherNoQuotes.groupCount() == 1) {
            return matcherNoQuotes.group(1);
        }
        throw new IllegalArgumentException("File name not found. The given text doesn't have required resource info!");
    }

    protected abstract String getFileAttribute();


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Resource resource = (Resource) o;

        // Equality is by the raw tag text, so the same file written with other spacing or quotes
        // is not equal.
        if (text != null ? !text.equals(resource.text) : resource.text != null) return false;

        return true;
    }

    /**
     * Optional method to keep tmp file location.
     *
     * @param tmpFile tmp file location
     */
    public void setTmpFile(String tmpFile) {
        this.tmpFile = tmpFile;
    }

    /**
     * @see #setTmpFile(String)
     * @return tmp file location
     */
    public String getTmpFile() {
        return tmpFile;
    }

    public String getFileName() {
        return fileName;
    }
}
