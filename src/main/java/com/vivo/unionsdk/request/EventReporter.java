/*
 * Queues an HttpLoadTask on a worker thread for each request and returns at once; the listener and
 * parser go to the task unchanged.
 */
package com.vivo.unionsdk.request;

import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.HashMap;

/**
 * Sends a request on a worker thread; the answer reaches the listener through the parser.
 */
public class EventReporter {

    public static void loadData(String url, int method, HashMap<String, String> params, DataLoadListener listener,
                                DataParser parser) {
        // The only entry that lets the caller choose the method code.
        ThreadUtils.runOnWorkerThread(new HttpLoadTask(params, method, url, listener, parser));
    }

    public static void load(String url, HashMap<String, String> params, DataLoadListener listener, DataParser parser) {
        // Fixes the method code at 1; loadData without a method, report, send and sendRequest all
        // delegate here, so they behave identically.
        ThreadUtils.runOnWorkerThread(new HttpLoadTask(params, 1, url, listener, parser));
    }

    public static void loadData(String url, HashMap<String, String> params, DataLoadListener listener, DataParser parser) {
        load(url, params, listener, parser);
    }

    public static void report(String url, HashMap<String, String> params, DataLoadListener listener, DataParser parser) {
        load(url, params, listener, parser);
    }

    public static void send(String url, HashMap<String, String> params, DataLoadListener listener, DataParser parser) {
        load(url, params, listener, parser);
    }

    public static void sendRequest(String url, HashMap<String, String> params, DataLoadListener listener, DataParser parser) {
        load(url, params, listener, parser);
    }
}
