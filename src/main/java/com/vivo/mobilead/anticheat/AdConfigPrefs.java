/*
 * Keeps a small set of results (three strings, a mode, a check timestamp and a cache lifetime) in
 * one process-wide instance backed by BaseSharePreference, and decides when AntiCheatServiceBinder
 * should be asked to refresh them. Each getter returns the in-memory field when it holds a usable
 * value, and otherwise reads the preference store and caches what it finds. Each setter updates
 * the field and then writes through to the store. The binder's callback writes the strings and
 * timestamp, and isExpired compares that timestamp with the lifetime to gate bindIfExpired.
 */
package com.vivo.mobilead.anticheat;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ic.spmanager.BaseSharePreference;
import com.vivo.mobilead.manager.GalbeTecHelper;

public class AdConfigPrefs extends BaseSharePreference {
   /**
    * Volatile so that the double-checked getInstance publishes a fully built instance to other
    * threads.
    */
   private static volatile AdConfigPrefs instance = null;
   private long lastCheckTime;
   private String primaryString;
   private String secondaryString;
   private String tertiaryString;
   /**
    * Defaults to 300, so getCacheDuration reads the store only after setCacheDuration has set zero
    * or a negative value.
    */
   private long cacheDurationSeconds = 300L;
   /**
    * -1 marks the mode as not yet loaded; getMode then reads the store, defaulting to 1.
    */
   private int mode = -1;

   /**
    * Without a context, init is skipped; every accessor checks getSharedPreferences() for null and
    * then keeps values only in fields.
    */
   private AdConfigPrefs() {
      Context context = GalbeTecHelper.from().getContext();
      if (context != null) {
         this.init(context, StringDecryptor.decryptString(new byte[]{}, 198), true);
      }

   }

   public static AdConfigPrefs getInstance() {
      if (instance == null) {
         synchronized (AdConfigPrefs.class) {
            if (instance == null) {
               instance = new AdConfigPrefs();
            }
         }
      }

      return instance;
   }

   /**
    * Example: after setCacheDuration(0) the field is 0, so this reads the stored long. If that is
    * also 0 it stays 0 and is re-read on each call, and isExpired is then true whenever the last
    * check is not in the future.
    */
   private long getCacheDuration() {
      if (this.cacheDurationSeconds > 0L) {
         return this.cacheDurationSeconds;
      } else {
         return this.getSharedPreferences() == null ? 0L : (this.cacheDurationSeconds = this.getLong(StringDecryptor.decryptString(new byte[]{}, 131), 0L));
      }
   }

   /**
    * Binds without checking expiry; each call builds a fresh AntiCheatServiceBinder, so that
    * binder's bound guard covers only that one instance.
    */
   public void bindAntiCheat() {
      (new AntiCheatServiceBinder(GalbeTecHelper.from().getContext())).bind();
   }

   public void setMode(int mode) {
      this.mode = mode;
      if (this.getSharedPreferences() != null) {
         this.putInt(StringDecoder.decodeString(new byte[]{}, 98), mode);
      }

   }

   public void setCacheDuration(long durationSeconds) {
      this.cacheDurationSeconds = durationSeconds;
      if (this.getSharedPreferences() != null) {
         this.putLong(StringDecryptor.decryptString(new byte[]{}, 46), durationSeconds);
      }

   }

   public void setPrimaryString(String data) {
      this.primaryString = data;
      // Empty input replaces the field but is not written, so the next getter finds an empty field
      // and falls back to the stored value.
      if (this.getSharedPreferences() != null && !TextUtils.isEmpty(data)) {
         this.putString(StringDecryptor.decryptString(new byte[]{}, 198), data);
      }

   }

   public void bindIfExpired() {
      if (this.isExpired()) {
         (new AntiCheatServiceBinder(GalbeTecHelper.from().getContext())).bind();
      }

   }

   public void setTertiaryString(String data) {
      this.tertiaryString = data;
      if (this.getSharedPreferences() != null && !TextUtils.isEmpty(data)) {
         this.putString(StringDecryptor.decryptString(new byte[]{}, 215), data);
      }

   }

   public void setSecondaryString(String data) {
      this.secondaryString = data;
      if (this.getSharedPreferences() != null && !TextUtils.isEmpty(data)) {
         this.putString(StringDecoder.decodeString(new byte[]{}, 123), data);
      }

   }

   /**
    * An empty cached string counts as not loaded, so it is re-read from the store on every call;
    * the secondary and tertiary getters behave the same way.
    */
   public String getPrimaryString() {
      if (!TextUtils.isEmpty(this.primaryString)) {
         return this.primaryString;
      } else {
         return this.getSharedPreferences() == null ? "" : (this.primaryString = this.getString(StringDecryptor.decryptString(new byte[]{}, 167), StringDecoder.decodeString(new byte[]{}, 95)));
      }
   }

   public int getMode() {
      return this.mode != -1 ? this.mode : (this.getSharedPreferences() == null ? 1 : (this.mode = this.getInt(StringDecoder.decodeString(new byte[]{}, 173), 1)));
   }

   public String getTertiaryString() {
      if (!TextUtils.isEmpty(this.tertiaryString)) {
         return this.tertiaryString;
      } else {
         return this.getSharedPreferences() == null ? "" : (this.tertiaryString = this.getString(StringDecoder.decodeString(new byte[]{}, 67), ""));
      }
   }

   /**
    * Zero means never checked; with the default 300-second lifetime, isExpired is then true at
    * once.
    */
   public long getLastCheckTime() {
      if (this.lastCheckTime > 0L) {
         return this.lastCheckTime;
      } else {
         return this.getSharedPreferences() == null ? 0L : (this.lastCheckTime = this.getLong(StringDecryptor.decryptString(new byte[]{}, 42), 0L));
      }
   }

   public String getSecondaryString() {
      if (!TextUtils.isEmpty(this.secondaryString)) {
         return this.secondaryString;
      } else {
         return this.getSharedPreferences() == null ? "" : (this.secondaryString = this.getString(StringDecoder.decodeString(new byte[]{}, 245), ""));
      }
   }

   public boolean isExpired() {
      // The lifetime is in seconds and the times are in milliseconds. Example: last check
      // 1,000,000, now 1,200,000 and lifetime 300 give 200,000 < 300,000, so not expired; at
      // 1,300,000 it is expired.
      return System.currentTimeMillis() - this.getLastCheckTime() >= this.getCacheDuration() * 1000L;
   }

   /**
    * Called by the binder after a callback or a refused bindService; it restarts the expiry
    * window.
    */
   public void markCheckedNow() {
      this.lastCheckTime = System.currentTimeMillis();
      if (this.getSharedPreferences() != null) {
         this.putLong(StringDecoder.decodeString(new byte[]{}, 2), this.lastCheckTime);
      }

   }
}
