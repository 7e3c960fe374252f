package request;

/**
 * An ad as a container view builds it: its template (if any) and whether it is a download ad.
 */
public class AdRequest {
    public static class TemplateInfo {
        public boolean available;

        public boolean isAvailable() {
            return available;
        }
    }

    public TemplateInfo templateInfo;
    public boolean downloadAd;

    public TemplateInfo getTemplateInfo() {
        return templateInfo;
    }

    public boolean isDownloadAd() {
        return downloadAd;
    }
}
