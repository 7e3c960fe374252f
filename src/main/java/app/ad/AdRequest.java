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
}
