package com.vivo.mobilead.net;

import com.vivo.mobilead.cache2.ImageCache;

/**
 * Downloads an ad material into the image cache's secondary store; the answer is whether it was stored.
 * Sent with the connection's default method (GET).
 */
public class DownloadRequest extends BaseRequest {

    public DownloadRequest(String url, ResponseListener listener) {
        super(0, url, listener);
    }

    @Override
    public Object parseResponse(ResponseReader reader) {
        return ImageCache.getInstance().writeSecondary(getUrl(), reader.content);
    }
}
