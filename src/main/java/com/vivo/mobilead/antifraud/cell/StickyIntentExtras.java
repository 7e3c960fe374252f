/*
 * Reads five integer extras from the latest sticky broadcast for a decoded action and returns them
 * under five decoded keys. The map is empty when no shared context is set, no sticky intent
 * exists, or any read throws. Otherwise all five entries are present, with absent extras
 * defaulting to 0, or 100 for the third.
 */
package com.vivo.mobilead.antifraud.cell;

import com.vivo.mobilead.antifraud.report.AppContextHolder;
import crypto.ByteStringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashMap;
import java.util.Map;

public final class StickyIntentExtras {
  public static Map<String, Integer> readExtras() {
    Map<String, Integer> extras = new HashMap<>();

    Context context = AppContextHolder.context;
    if (context == null) {
      return extras;
    }

    int firstExtra;
    int secondExtra;
    int thirdExtra;
    int fourthExtra;
    int fifthExtra;
    try {
      // A null receiver only fetches the last sticky broadcast for the filter.
      Intent stickyIntent = context.registerReceiver(null, new IntentFilter(StringDecryptor.decryptString(new byte[] {}, 178)));

      // Null means the system holds no sticky broadcast matching the filter.
      if (stickyIntent == null) {
        return extras;
      }

      firstExtra = stickyIntent.getIntExtra(StringDecryptor.decryptString(new byte[] {}, 16), 0);
      secondExtra = stickyIntent.getIntExtra(StringDecryptor.decryptString(new byte[] {}, 114), 0);
      thirdExtra = stickyIntent.getIntExtra(StringDecryptor.decryptString(new byte[] {}, 60), 100);
      fourthExtra = stickyIntent.getIntExtra(StringDecryptor.decryptString(new byte[] {}, 234), 0);
      fifthExtra = stickyIntent.getIntExtra(ByteStringDecoder.decode(new byte[] {}, 148), 0);
    } catch (Exception e) {
      return extras;
    }

    // Puts run only after all five reads succeed, so the map is either empty or complete.
    extras.put(StringDecryptor.decryptString(new byte[] {}, 131), firstExtra);
    extras.put(ByteStringDecoder.decode(new byte[] {}, 58), secondExtra);
    extras.put(StringDecryptor.decryptString(new byte[] {}, 238), thirdExtra);
    extras.put(ByteStringDecoder.decode(new byte[] {}, 120), fourthExtra);
    extras.put(StringDecryptor.decryptString(new byte[] {}, 1), fifthExtra);

    return extras;
  }
}
