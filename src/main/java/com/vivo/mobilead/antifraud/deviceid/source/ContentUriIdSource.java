/*
 * Reads a device identifier from a content provider: it resolves a decoded URI and queries it
 * through the context's ContentResolver. It returns the text in a decoded column of the cursor's
 * first row. It returns an empty string when there is no resolver or the query yields no cursor.
 */
package com.vivo.mobilead.antifraud.deviceid.source;

import crypto.StringDecoder;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class ContentUriIdSource extends DeviceIdSource {
    private Context context;

    public ContentUriIdSource(Context context) {
        this.context = context;
    }

    @Override
    public final String getId() {
        String string;
        // The URI and the column name are both produced by StringDecoder at call time.
        Uri parse = Uri.parse(StringDecoder.decryptString(new byte[]{}, 120));
        ContentResolver contentResolver = this.context.getContentResolver();
        if (contentResolver == null) {
            return "";
        }
        // A null projection, selection and sort order ask the provider for all of its columns and
        // rows.
        Cursor query = contentResolver.query(parse, null, null, null, null);
        if (query != null) {
            try {
                query.moveToNext();
                string = query.getString(query.getColumnIndex(StringDecoder.decryptString(new byte[]{}, 204)));
            } finally {
                // The finally block closes the cursor even when reading the column throws, and
                // that exception still propagates to the caller.
                query.close();
            }
        } else {
            string = "";
        }
        return string;
    }
}
