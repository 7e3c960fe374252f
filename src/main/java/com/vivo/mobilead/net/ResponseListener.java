package com.vivo.mobilead.net;

/**
 * Told the parsed answer of a request.
 */
public interface ResponseListener {
    void onResponse(Object response);
}
