/*
 * Handler that stops its own thread once it has been idle for a while. It records the latest time
 * any ordinary message is scheduled for, and after each dispatched message it arms a quit message
 * ten seconds ahead. Scheduling new work cancels that pending quit. When the quit message is
 * handled, ThreadManager drops this handler and stops its looper.
 */
package com.vivo.ic.dm.thread;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.vivo.ic.VLog;

/**
 * Handler that asks {@link ThreadManager} to quit its thread once no message
 * has been scheduled for {@link #QUIT_DELAY_MS}.
 */
class IdleQuitHandler extends Handler {
    private final static String TAG = null;
	private static final boolean ENABLED = true;
	private static final  int QUIT_DELAY_MS = 10 * 1000;
	private static final int QUIT_MESSAGE = -27;
	private final String threadName;
	private boolean quitting = false;
	/**
	 * -1 means no ordinary message has been scheduled yet.
	 */
	private long lastScheduledTime = -1;
	
	public IdleQuitHandler(String name, Looper looper) {
		super(looper);
		threadName = name;
		log(StringDecryptor.decryptString(new byte[] {}, 94));
	}

	// Once the latest scheduled message is due, (re)arm the delayed quit message.
	private void scheduleQuitCheck() {
		if (quitting) {
			return;
		}
		// The result is negative while a later scheduled message is still pending. For example, a
		// message due at 5000 with the current uptime at 4000 gives -1000, so no quit is armed
		// until that last message has come due.
		long lastWaitTime = SystemClock.uptimeMillis() - this.lastScheduledTime;
		log(StringDecryptor.decryptString(new byte[] {}, 91) + lastWaitTime + StringDecryptor.decryptString(new byte[] {}, 148));
		if (lastWaitTime >= 0) { 
			removeMessages(QUIT_MESSAGE);
			sendEmptyMessageDelayed(QUIT_MESSAGE, QUIT_DELAY_MS);
		}
	}
	
	private void log(String log) {
		final String msg = this.threadName + StringDecryptor.decryptString(new byte[] {}, 135) + log;
		if (ENABLED) {
			VLog.d(StringDecryptor.decryptString(new byte[] {}, 124), msg);
		}
	}

	@Override
	public void dispatchMessage(Message msg) {
		log(StringDecryptor.decryptString(new byte[] {}, 113) + msg.what);
		super.dispatchMessage(msg);
		scheduleQuitCheck();
	}
	
	@Override
	public void handleMessage(Message msg) {
		log(StringDecoder2.decryptString(new byte[] {}, 47) + msg.what);
		if (msg.what == QUIT_MESSAGE) {
			ThreadManager.getInstance().quitHandler(this.threadName);
			removeMessages(QUIT_MESSAGE);
			// Once this is set, scheduleQuitCheck stops re-arming the quit message for the
			// messages still being dispatched.
			quitting = true;
		} else {
			super.handleMessage(msg);
		}
	}

	@Override
	public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
		log(StringDecoder2.decryptString(new byte[] {}, 12) + msg.what);
		// Only a later time moves the mark, so an earlier message can't hide a later pending one.
		// Quit messages are excluded, so arming the quit neither moves the mark nor cancels
		// itself.
		if ((msg.what != QUIT_MESSAGE) && (this.lastScheduledTime < uptimeMillis)) {
			this.lastScheduledTime = uptimeMillis;
			removeMessages(QUIT_MESSAGE);
		}
		return super.sendMessageAtTime(msg, uptimeMillis);
	}
}
