/*
 * Writes Android info and error log lines only while a static flag is on, putting a decoded prefix
 * before each tag.
 */
package com.vivo.ad.idcache;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.util.Log;

class Logger {
	/**
	 * Off by default, so both methods return at once until a caller sets it.
	 */
	static boolean enabled = false;

	public static void logInfo(String tag, String msg) {
		if (Logger.enabled) {
			Log.i(StringDecryptor.decryptString(new byte[] {}, 137) + tag, msg);
		}
	}

	public static void logError(String tag, String msg, Throwable t) {
		if (Logger.enabled) {
			Log.e(StringDecoderA.decryptString(new byte[] {}, 54) + tag, msg, t);
		}
	}
}
