package com.vivo.unionsdk.request;

import java.io.InputStream;

/** A listener that takes the answer as a stream (a download): HttpLoadTask hands it the response body. */
public abstract class StreamDataListener implements ResponseReader {
    public abstract void onDataLoaded(InputStream inputStream);

    @Override
    public void readResponse(InputStream in) {
        onDataLoaded(in);
    }

    @Override
    public void onDataLoadSucceeded(ParsedData data) {
    }
}
