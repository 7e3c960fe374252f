/*
 * Wraps SharedPreferences with typed access to a token, its timestamp and two interval settings
 * counted in seconds. create falls back to the PrefsProvider file when no preferences are passed.
 * Writes use apply, which changes memory at once and writes to disk asynchronously.
 */
package com.vivo.ad.idcache;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;

class TokenStore {
	@NonNull private SharedPreferences preferences;

	private TokenStore(@NonNull SharedPreferences preferences) {
		this.preferences = preferences;
	}

	public static TokenStore create(Context context, @Nullable SharedPreferences preferences) {
		SharedPreferences prefs = preferences;
		if (prefs == null) {
			prefs = PrefsProvider.getPrefs(context);
		}
		return new TokenStore(prefs);
	}

	private SharedPreferences getPreferences() {
		return preferences;
	}

	public long getMaxAge() {
		// When nothing is stored, this defaults to 8 hours, or 28800 s.
		return getPreferences().getLong(StringDecoderA.decryptString(new byte[] {}, 232), 60L * 60 * 8);
	}

	public void setTimestamp(long timeStamp) {
		getPreferences().edit().putLong(StringDecryptor.decryptString(new byte[] {}, 211), timeStamp).apply();
	}

	public void setIntervals(long refreshInterval, long maxAge) {
		// Only positive values are written, so the -1 fallbacks from a reply leave the old
		// settings alone. When neither value is positive, no editor is opened.
		if (refreshInterval > 0 || maxAge > 0) {
			SharedPreferences.Editor editor = this.getPreferences().edit();
			if (refreshInterval > 0) {
				editor.putLong(StringDecryptor.decryptString(new byte[] {}, 143), refreshInterval);
			}
			if (maxAge > 0) {
				editor.putLong(StringDecryptor.decryptString(new byte[] {}, 165), maxAge);
			}
			editor.apply();
		}
	}

	public void saveToken(String token, long timeStamp) {
		this.getPreferences().edit()
		                     .putString(StringDecryptor.decryptString(new byte[] {}, 136), token)
		                     .putLong(StringDecryptor.decryptString(new byte[] {}, 57), timeStamp)
		                     .apply();
	}

	public long getRefreshInterval() {
		// When nothing is stored, this defaults to 4 hours, or 14400 s.
		return getPreferences().getLong(StringDecryptor.decryptString(new byte[] {}, 45), 60L * 60 * 4);
	}

	@Nullable
	public String getSavedToken() {
		// Returns null when absent, and TokenManager then treats the token as missing.
		return getPreferences().getString(StringDecryptor.decryptString(new byte[] {}, 173), null);
	}

	public long getTimestamp() {
		// The default of 0 makes the first age check give roughly now/1000 seconds, far above any
		// maxAge.
		return getPreferences().getLong(StringDecoderA.decryptString(new byte[] {}, 160), 0L);
	}
}
