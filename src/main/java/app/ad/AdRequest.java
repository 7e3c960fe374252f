package app.ad;

import app.compliance.AdType;

/**
 * One ad as it was requested and answered: its kind and the picture shown before its video plays.
 */
public class AdRequest {

    private final AdType adType;
    private final String imageUrl;

    public AdRequest(AdType adType, String imageUrl) {
        this.adType = adType;
        this.imageUrl = imageUrl;
    }

    public AdType getAdType() {
        return adType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /** The ad's click and impression report URLs, as the ad answer gave them. */
    public String clickUrl;
    public String reportUrl;

    public String getClickUrl() {
        return clickUrl;
    }

    public String getReportUrl() {
        return reportUrl;
    }
}
