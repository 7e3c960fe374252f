package com.vivo.mobilead.net;

import java.io.InputStream;
import java.util.Map;

/**
 * The body and headers of an answered request.
 */
public class ResponseReader {
    public final InputStream content;
    public final Map<String, String> headers;

    public ResponseReader(InputStream content, Map<String, String> headers) {
        this.content = content;
        this.headers = headers;
    }
}
