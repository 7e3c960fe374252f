/*
 * Lets display code be passed wherever a Runnable is taken.
 */
package com.vivo.mobilead.util;

/**
 * 显示弹窗的动作：作为任务执行时调用 {@link #show()}，异常记入日志而不外抛。
 */
public abstract class ShowCallback implements Runnable {

    public abstract void show();

    @Override
    public final void run() {
        // Catches Throwable, so errors as well as exceptions stop here.
        try {
            show();
        } catch (Throwable t) {
            VADLog.print("ShowCallback", t);
        }
    }
}
