package adrequest;

/**
 * A load request naming the provider it is for.
 */
public class AdRequest {
    public final String providerKey;

    public AdRequest(String providerKey) {
        this.providerKey = providerKey;
    }

    public String getProviderKey() {
        return providerKey;
    }
}
