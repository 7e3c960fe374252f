package com.vivo.mobilead.model.source;

/**
 * Kinds of play report.
 */
public class ReportType {
    /** A video's play progress. */
    public static final int VIDEO_PLAY = 1;
}
