/*
 * Thread subclass that, when the shared boostPriority flag is true, lowers itself to Android
 * background priority at the start of run and then runs its target. Its constructors only forward
 * to Thread.
 */
package com.vivo.ic.dm.thread;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import com.vivo.ic.VLog;

public class PriorityThread extends Thread {

    /**
     * Read when each thread runs and when a NamedHandlerThread is built, so a change only affects
     * threads started or built afterward.
     */
    public static boolean boostPriority = false;
	private static final String TAG = StringDecoder2.decryptString(new byte[] {}, 129);

	public PriorityThread() {
	}

	public PriorityThread(Runnable target) {
		super(target);
	}

	public PriorityThread(Runnable target, String name) {
		super(target, name);
	}

	public PriorityThread(String name) {
		super(name);
	}

	public PriorityThread(ThreadGroup group, Runnable target) {
		super(group, target);
	}

	public PriorityThread(ThreadGroup group, Runnable target, String name) {
		super(group, target, name);
	}

	public PriorityThread(ThreadGroup group, Runnable target, String name, long stackSize) {
		super(group, target, name, stackSize);
	}

	public PriorityThread(ThreadGroup group, String name) {
		super(group, name);
	}


	@Override
	public void run() {
		if (boostPriority) {
			try {
				android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
			} catch (Exception exception) {
                String message = StringDecoder2.decryptString(new byte[] {}, 87) + exception.getMessage();
				VLog.i(StringDecryptor.decryptString(new byte[] {}, 103), message);
			}
		}
		super.run();
	}
}
