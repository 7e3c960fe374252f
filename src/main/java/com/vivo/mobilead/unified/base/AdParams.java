package com.vivo.mobilead.unified.base;

/**
 * What an ad request asks for: the ad position id.
 */
public class AdParams {

    private final String positionId;
    /** Width asked for a native express ad, in dp; -1 when not set. */
    private int nativeExpressWidth = -1;

    public AdParams(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getNativeExpressWidth() {
        return nativeExpressWidth;
    }

    /** Appended to the ad's source in reports; not set by the request (null). */
    private String sourceAppend;
    /** Whether the ad's video takes audio focus; null when the request does not say. */
    private Boolean audioFocus;

    public String getSourceAppend() {
        return sourceAppend;
    }

    public Boolean getAudioFocus() {
        return audioFocus;
    }

    private int videoPolicy;

    /** How the app wants native videos to play (see NativeVideoPolicy). */
    public int getVideoPolicy() {
        return videoPolicy;
    }

    /** The WeChat mini-program app id the ad may open; not set by the request (null). */
    private String wxAppId;
    /** The lowest price the app accepts; not set by the request (0). */
    private int floorPrice;
    /** How many ads are asked for; not set by the request (0). */
    private int adCount;

    public String getWxAppId() {
        return wxAppId;
    }

    public int getFloorPrice() {
        return floorPrice;
    }

    public int getAdCount() {
        return adCount;
    }
}
