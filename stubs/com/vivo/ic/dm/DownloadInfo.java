package com.vivo.ic.dm;

/**
 * Stand-in for the download library's record of one download; the stand-in manager makes none.
 */
public class DownloadInfo {

    public long getId() {
        return -1L;
    }

    public String getHint() {
        return null;
    }

    public long getLastMod() {
        return 0L;
    }

    public String getFileName() {
        return null;
    }
}
