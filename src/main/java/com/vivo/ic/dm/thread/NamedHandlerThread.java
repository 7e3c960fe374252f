/*
 * HandlerThread whose one-argument constructor uses Android background priority when
 * PriorityThread.boostPriority is set, and priority 0 otherwise. It logs the flag and the thread
 * name.
 */
package com.vivo.ic.dm.thread;

import crypto.StringDecoder2;

import android.os.HandlerThread;

import com.vivo.ic.VLog;

public class NamedHandlerThread extends HandlerThread {
	
    private static final String TAG = null;
	
	private static boolean isPriorityBoosted(String name) {
	    boolean boostPriority = PriorityThread.boostPriority;
		String message = StringDecoder2.decryptString(new byte[] {}, 98) + boostPriority + StringDecoder2.decryptString(new byte[] {}, 240) + name;
		VLog.d(StringDecoder2.decryptString(new byte[] {}, 131), message);
		return boostPriority;
	}
	
	public NamedHandlerThread(String name) {
		super(name, isPriorityBoosted(name) ?  android.os.Process.THREAD_PRIORITY_BACKGROUND : 0);
	}
	
	/**
	 * The priority is passed straight through as an android.os.Process value.
	 */
	public NamedHandlerThread(String name, int priority) {
		super(name, priority);
	}
}
