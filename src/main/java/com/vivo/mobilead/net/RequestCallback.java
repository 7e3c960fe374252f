package com.vivo.mobilead.net;

/**
 * Told the parsed answer of a request, typed.
 */
public interface RequestCallback<T> {
    void onSuccess(T result);
}
