/*
 * Runs work on one shared background HandlerThread that starts when the class loads. Every post
 * method goes through its single Handler, so tasks run one at a time in posting order unless a
 * delay reorders them.
 */
package com.vivo.ic.dm.thread;

import app.crypto.StringDecryptor;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

public class BackgroundTasks {
	
    private static HandlerThread thread = new NamedHandlerThread(StringDecryptor.decryptString(new byte[] {}, 208));
	private static Handler handler;

	static {
		thread.start();
		handler = new Handler(thread.getLooper());
	}
	
	public static void postWithWhat(int what, Runnable runnable) {
		// Dropping pending messages with the same what first keeps at most one queued task per
		// what; posting twice with what 3 leaves only the second runnable.
		handler.removeMessages(what);
		Message msg = Message.obtain(handler, runnable);
		msg.what = what;
		msg.sendToTarget();
	}

	public static void cancel(Runnable runnable) {
		handler.removeCallbacks(runnable);
	}

	public static void postWithPriority(Runnable runnable, int priority) {
		postDelayedWithPriority(runnable, 0, priority);
	}

	// Runs immediately when called on the task thread, otherwise posts with the delay.
	public static void postDelayedWithPriority(Runnable runnable, long delayMillis, int priority) {
		// The priority is set on the shared thread itself, so it also holds for every task run
		// after this one.
		thread.setPriority(priority);
		if (thread.getThreadId() == android.os.Process.myTid()) {
			runnable.run();
		} else {
			handler.postDelayed(runnable, delayMillis);
		}
	}

	public static void post(Runnable runnable) {
		// 5 is the normal Java thread priority.
		postDelayedWithPriority(runnable, 0, 5);
	}

	public static abstract interface Callback {
		public abstract void onResult(Object result);
	}
}
