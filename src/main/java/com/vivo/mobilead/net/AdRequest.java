package com.vivo.mobilead.net;

import com.vivo.mobilead.cache2.ImageCache;

/**
 * Downloads an image into the image cache; the answer is a {@link RequestResult}.
 * Sent with the connection's default method (GET), so neither method 1 nor 2.
 */
public class AdRequest extends BaseRequest {

    public AdRequest(String url, ResponseListener listener) {
        super(0, url, listener);
    }

    @Override
    public Object parseResponse(ResponseReader reader) {
        RequestResult result = new RequestResult();
        result.success = ImageCache.getInstance().writePrimary(getUrl(), reader.content);
        return result;
    }

    /** Whether the downloaded image was stored. */
    public static class RequestResult {
        public boolean success;
    }
}
