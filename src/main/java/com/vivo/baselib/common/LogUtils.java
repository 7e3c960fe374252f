/*
 * Sends error and warning messages to android.util.Log with a decoded prefix added to the tag,
 * only while the static enabled flag is true; it starts false.
 */
package com.vivo.baselib.common;

import app.crypto.StringDecoderA;

import android.util.Log;

public class LogUtils {

  private static boolean enabled = false;

  // 拼接TAG
  private static String addTagPrefix(String tag) {
    return StringDecoderA.decode(new byte[]{}, 144) + tag;
  }

  public static void logError(String tag, String message) {
    if (!enabled) {
      return;
    }
    tag = addTagPrefix(tag);
    Log.e(tag, message);
  }

  public static void logWarning(String tag, String message) {
    if (!enabled) {
      return;
    }
    tag = addTagPrefix(tag);
    Log.w(tag, message);
  }
}
