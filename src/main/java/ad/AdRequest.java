package ad;

/**
 * An ad request as far as the image display helpers see it: the picture URL it carries.
 */
public class AdRequest {
    public String url;

    public String getUrl() {
        return url;
    }

    public void clear() {
        url = null;
    }
}
