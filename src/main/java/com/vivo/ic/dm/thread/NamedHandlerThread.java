package com.vivo.ic.dm.thread;

import crypto.StringDecoder2;

import android.os.HandlerThread;

import com.vivo.ic.VLog;

public class NamedHandlerThread extends HandlerThread {
	
    private static final String TAG = null;
	
	private static boolean isPriorityBoosted(String paramString) {
	    boolean boostPriority = PriorityThread.boostPriority;
		String str = StringDecoder2.decryptString(new byte[] {}, 98) + boostPriority + StringDecoder2.decryptString(new byte[] {}, 240) + paramString;
		VLog.d(StringDecoder2.decryptString(new byte[] {}, 131), str);
		return boostPriority;
	}
	
	public NamedHandlerThread(String paramString) {
		super(paramString, isPriorityBoosted(paramString) ?  android.os.Process.THREAD_PRIORITY_BACKGROUND : 0);
	}
	
	public NamedHandlerThread(String paramString, int paramInt) {
		super(paramString, paramInt);
	}
}
