/*
 * Receives a request's final outcome: a response, or the last exception.
 */
package app.request;

import app.http.HttpRequest;
import app.http.HttpResponse;

public interface ResponseCallback {
    void onSuccess(HttpRequest request, HttpResponse response);

    void onError(HttpRequest request, Exception error);
}
