/*
 * Reads a device id string by calling a method on a content provider and taking fields from the
 * returned bundle. getId acquires a client for a fixed URI, makes one call, releases the client,
 * and returns the string only when the bundle's status int is 0. Any exception yields the empty
 * default.
 */
package com.vivo.mobilead.antifraud.deviceid.source;

import crypto.StringDecoder;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;

public final class BundleIdProvider extends DeviceIdSource {

  private final Context context;

  public BundleIdProvider(Context context) {
    this.context = context;
  }

  @Override
  public final String getId() {
    String oui = "";
    Uri uri = Uri.parse(StringDecoder.decode(new byte[] {}, 95));
    try {
      int step = Build.VERSION.SDK_INT;
      ContentProviderClient provider = context.getContentResolver()
          .acquireContentProviderClient(uri);
      BaseBundle bundle = null;
      if (provider != null) {
        bundle = provider.call(StringDecoder.decode(new byte[] {}, 66), null, null);
        // close() is only available from API 24
        if (step >= 24) {
          provider.close();
        } else {
          provider.release();
        }
      }
      // -1 covers both a missing bundle and a missing key, so only an explicit 0 status leads to
      // reading the id.
      int code = -1;
      if (bundle != null) {
        code = bundle.getInt(StringDecoder.decode(new byte[] {}, 210), -1);
      }
      if (code == 0) {
        oui = bundle.getString(StringDecoder.decode(new byte[] {}, 28));
      }
    } catch (final Exception ignored) {
    }
    return oui;
  }
}
