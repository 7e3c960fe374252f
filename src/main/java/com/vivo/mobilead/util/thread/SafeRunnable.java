/*
 * The final run cannot be overridden, so every subclass's safelyRun goes through the catch.
 */
package com.vivo.mobilead.util.thread;

import com.vivo.mobilead.util.VADLog;

/**
 * 不向外抛出异常的任务：异常记入日志。
 */
public abstract class SafeRunnable implements Runnable {

    @Override
    public final void run() {
        try {
            safelyRun();
        } catch (Throwable t) {
            VADLog.print("SafeRunnable", t);
        }
    }

    public abstract void safelyRun();
}
