/*
 * Queries a content provider for an id. It parses the provider address from a decoded string,
 * reads the named column of the first row, and returns "" on any exception, null cursor or empty
 * result.
 */
package com.vivo.mobilead.antifraud.deviceid.source;

import crypto.StringDecoder;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

// Reads the advertising id from the maker's id provider (a hidden address and column).
public final class AdIdSource extends DeviceIdSource {
    private final Context context;

    public AdIdSource(Context context) {
        this.context = context;
    }

    @Override
    public final String getId() {
        String id = "";
        try {
            Cursor cursor = context.getContentResolver().query(
                    Uri.parse(StringDecoder.decryptString(new byte[]{}, 0)), null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(StringDecoder.decryptString(new byte[]{}, 0));
                    // getColumnIndex gives -1 for an unknown column, and then id stays "".
                    // getString may still return null for a null cell.
                    if (index >= 0) {
                        id = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        } catch (Exception e) {
        }
        return id;
    }
}
