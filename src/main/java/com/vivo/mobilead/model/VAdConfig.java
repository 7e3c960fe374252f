package com.vivo.mobilead.model;

/**
 * The app's settings for starting the ad SDK: its media id.
 */
public class VAdConfig {

    private final String mediaId;

    public VAdConfig(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getMediaId() {
        return mediaId;
    }
}
