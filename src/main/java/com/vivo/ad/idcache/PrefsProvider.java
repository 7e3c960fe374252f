/*
 * Lazily opens one private SharedPreferences file and gives that same instance to every later
 * caller, using double-checked locking.
 */
package com.vivo.ad.idcache;

import app.crypto.StringDecoderA;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.mobilead.unified.base.annotation.NonNull;

class PrefsProvider {

	/**
	 * It is volatile, so a thread that sees it non-null also sees a fully built instance.
	 */
	private static volatile SharedPreferences prefs;

	public PrefsProvider() {}

	@NonNull
	public static SharedPreferences getPrefs(Context context) {
		if (prefs == null) {
			synchronized (PrefsProvider.class) {
				if (prefs == null) {
					// Only the first caller's context is used; later contexts are ignored.
					prefs = context.getSharedPreferences(StringDecoderA.decryptString(new byte[] {}, 142), Context.MODE_PRIVATE);
				}
			}
		}
		return prefs;
	}
}
