/*
 * Base for id sources whose getId() may block. The timed getId runs it on a shared pool of daemon
 * threads and waits at most timeoutMs. A null id, a timeout, an interruption or any failure all
 * yield "", and the task is cancelled.
 */
package com.vivo.mobilead.antifraud.deviceid.source;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/** One maker's way to the device id; getId(timeout) waits for it at most the given time. */
public abstract class DeviceIdSource {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "device-id-source");
        // Daemon threads, so a call stuck in a source does not keep the process alive.
        t.setDaemon(true);
        return t;
    });

    public abstract String getId();

    public final String getId(long timeoutMs) {
        Future<String> future = EXECUTOR.submit(new Callable<String>() {
            @Override
            public String call() {
                return getId();
            }
        });
        try {
            String id = future.get(timeoutMs, TimeUnit.MILLISECONDS);
            return id == null ? "" : id;
        } catch (Exception e) {
            future.cancel(true);
            return "";
        }
    }
}
