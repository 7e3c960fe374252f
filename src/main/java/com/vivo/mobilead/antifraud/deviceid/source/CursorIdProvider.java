/*
 * Queries a content provider for a device id and returns one named column from the first row, or
 * an empty string when the cursor is null, the column is absent or anything throws.
 */
package com.vivo.mobilead.antifraud.deviceid.source;

import crypto.StringDecoder;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class CursorIdProvider extends DeviceIdSource {

  private Context context;

  public CursorIdProvider(Context context) {
    this.context = context;
  }

  @Override
  public final String getId() {
    String oui = "";
    try {
      Cursor cursor = context.getContentResolver()
          .query(Uri.parse(StringDecoder.decode(new byte[] {}, 85)), null, null,
              new String[] {}, null);
      if (cursor != null) {
        cursor.moveToFirst();
        int oaid = cursor.getColumnIndex(StringDecoder.decode(new byte[] {}, 155));
        // getColumnIndex returns -1 for an absent column, which keeps the empty default.
        if (oaid >= 0) {
          oui = cursor.getString(oaid);
        }
        cursor.close();
      }
    } catch (final Throwable throwable) {
    }
    return oui;
  }
}
