/*
 * One shared instance owns a fixed pool of two threads, so at most two reports are sent at once
 * and the rest queue; null tasks are ignored.
 */
package com.vivo.mobilead.util.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The pool the event reports are sent from.
 */
public class ThreadPoolHelper {
    private static final ThreadPoolHelper INSTANCE = new ThreadPoolHelper();

    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    public static ThreadPoolHelper getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        if (task != null) {
            executor.execute(task);
        }
    }
}
