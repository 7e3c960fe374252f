package com.vivo.ic.dm.thread;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import com.vivo.ic.VLog;

public class PriorityThread extends Thread {

    public static boolean boostPriority = false;
	private static final String TAG = StringDecoder2.decryptString(new byte[] {}, 129);

	public PriorityThread() {
	}

	public PriorityThread(Runnable paramRunnable) {
		super(paramRunnable);
	}

	public PriorityThread(Runnable paramRunnable, String paramString) {
		super(paramRunnable, paramString);
	}

	public PriorityThread(String paramString) {
		super(paramString);
	}

	public PriorityThread(ThreadGroup paramThreadGroup, Runnable paramRunnable) {
		super(paramThreadGroup, paramRunnable);
	}

	public PriorityThread(ThreadGroup paramThreadGroup, Runnable paramRunnable, String paramString) {
		super(paramThreadGroup, paramRunnable, paramString);
	}

	public PriorityThread(ThreadGroup paramThreadGroup, Runnable paramRunnable, String paramString, long paramLong) {
		super(paramThreadGroup, paramRunnable, paramString, paramLong);
	}

	public PriorityThread(ThreadGroup paramThreadGroup, String paramString) {
		super(paramThreadGroup, paramString);
	}


	@Override
	public void run() {
		if (boostPriority) {
			try {
				android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
			} catch (Exception exception) {
                String str = StringDecoder2.decryptString(new byte[] {}, 87) + exception.getMessage();
				VLog.i(StringDecryptor.decryptString(new byte[] {}, 103), str);
			}
		}
		super.run();
	}
}
