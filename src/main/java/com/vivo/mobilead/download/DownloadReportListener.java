package com.vivo.mobilead.download;

/**
 * The ad SDK's listener for the download library's data reports, handed to it at start-up.
 */
public class DownloadReportListener {

    public static final DownloadReportListener INSTANCE = new DownloadReportListener();

    private DownloadReportListener() {
    }
}
