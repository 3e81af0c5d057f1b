/*
 * Plain settings holder: main fills it from command-line arguments, and JsCssMin reads the version
 * and encoding through processor.getConfig().
 */
package org.fenvario.jscssmin;

public class JsCssMinConfig
{
    /**
     * When true, the tests show that a resource repeated in one block is packaged only once
     * (my1_v2.css rather than my1_my1_v2.css).
     */
    private boolean skipRepetition;

    private String currentDirAbsolutePath;
    private String destDirAbsolutePath;

    private String version;

    private String encoding;

    public boolean isSkipRepetition()
    {
        return skipRepetition;
    }

    public void setSkipRepetition(boolean skipRepetition)
    {
        this.skipRepetition = skipRepetition;
    }

    public String getCurrentDirAbsolutePath()
    {
        return currentDirAbsolutePath;
    }

    public void setCurrentDirAbsolutePath(String currentDirAbsolutePath)
    {
        this.currentDirAbsolutePath = currentDirAbsolutePath;
    }

    public String getDestDirAbsolutePath()
    {
        return destDirAbsolutePath;
    }

    public void setDestDirAbsolutePath(String destDirAbsolutePath)
    {
        this.destDirAbsolutePath = destDirAbsolutePath;
    }

    public void setVersion(String version)
    {
        this.version = version;
    }

    public String getVersion()
    {
        return version;
    }

    /**
     * Falls back to the JVM's file.encoding property when no encoding was set, and caches that
     * value in the field.
     */
    public String getEncoding()
    {
        if (encoding == null)
        {
            encoding = System.getProperty("file.encoding");
        }
        return encoding;
    }

    public void setEncoding(String encoding)
    {
        this.encoding = encoding;
    }
}
