package com.vivo.mobilead.net;

import com.vivo.mobilead.cache2.ImageCache;

/**
 * Downloads an interaction resource (a zip) and unpacks it into the image cache's path store.
 * Sent with the connection's default method (GET).
 */
public class InteractRequest extends BaseRequest {
    private final RequestCallback<Result> callback;

    public InteractRequest(String url, RequestCallback<Result> callback) {
        super(0, url, null);
        this.callback = callback;
    }

    @Override
    public Object parseResponse(ResponseReader reader) throws HttpException {
        long start = System.currentTimeMillis();
        if (!ImageCache.getInstance().saveToPathDir(getUrl(), reader.content)) {
            throw new HttpException(40216, "");
        }
        Result result = new Result();
        result.duration = System.currentTimeMillis() - start;
        return result;
    }

    @Override
    public void onResponse(Object response) {
        if (callback != null) {
            callback.onSuccess((Result) response);
        }
    }

    /** The unpacked resource; duration is the time the unpacking took (ms). */
    public static class Result {
        public long duration;
    }
}
