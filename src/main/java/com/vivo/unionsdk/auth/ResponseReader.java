package com.vivo.unionsdk.auth;

/**
 * Told when the stored cookies have been handed to the web view.
 */
public interface ResponseReader {

    void onComplete();
}
