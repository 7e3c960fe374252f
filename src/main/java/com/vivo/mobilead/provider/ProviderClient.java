/*
 * Turns a numeric index into a content URI, appending currentId for some indexes, and works with
 * it through the stored context's ContentResolver. It either reads one string from that URI or
 * bulk-inserts rows into it. The two methods accept separate index sets, 0 to 5 for queries and 6
 * or 7 for inserts; any other index fails early with null or false.
 */
package com.vivo.mobilead.provider;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class ProviderClient {

    private Context context;

    public ProviderClient(Context context) {
        this.context = context;
    }

    /**
     * Queries the provider URI selected by {@code index}; for some indexes {@code currentId} is appended.
     * Returns null for an unknown index, an empty result or a failed query.
     */
    public String queryString(int index, String currentId) {
        int sdkId = index;
        Uri sdkUri = null;
        // Indexes 1, 2 and 4 append currentId to a decoded prefix, while 0, 3 and 5 ignore it; a
        // null currentId is appended as the text "null".
        switch (sdkId) {
            case 0:
                sdkUri = Uri.parse(StringDecoder.decryptString(new byte[]{}, 161
                ));
                break;

            case 1:
                StringBuilder oaidOneStr = new StringBuilder();
                String oaidOneStrPre = StringDecoder.decryptString(new byte[]{}, 170
                );
                oaidOneStr.append(oaidOneStrPre).append(currentId);
                sdkUri = Uri.parse(oaidOneStr.toString());
                break;

            case 2:
                StringBuilder oaidTwoStr = new StringBuilder();
                String oaidTwoStrPre = StringDecryptor.decryptString(new byte[]{}, 184
                );
                oaidTwoStr.append(oaidTwoStrPre).append(currentId);
                sdkUri = Uri.parse(oaidTwoStr.toString());
                break;

            case 3:
                sdkUri = Uri.parse(StringDecryptor.decryptString(new byte[]{}, 94
                ));
                break;

            case 4:
                StringBuilder oaidFourStr = new StringBuilder();
                String oaidFourStrPre = StringDecoder.decryptString(new byte[]{}, 54
                );
                oaidFourStr.append(oaidFourStrPre).append(currentId);
                sdkUri = Uri.parse(oaidFourStr.toString());
                break;

            case 5:
                sdkUri = Uri.parse(StringDecoder.decryptString(new byte[]{}, 229
                ));
                break;

        }

        // An index outside 0 to 5 leaves the URI null and returns before any query.
        if (null == sdkUri) {
            return null;
        }

        Cursor oaidCursor = null;
        String oaidResult = null;
        try {
            oaidCursor = context.getContentResolver().query(sdkUri, null, null, null, null);
            if (null != oaidCursor) {
                // Only the first row is read, from the column named by a decoded string; an empty
                // cursor leaves the result null.
                if (oaidCursor.moveToNext()) {
                    oaidResult = oaidCursor.getString(oaidCursor.getColumnIndex(StringDecoder.decryptString(new byte[]{}, 223
                    )));
                }
            } else {
                // A null cursor, as when the provider cannot be resolved, is only logged.
                LogUtil.debug(StringDecryptor.decryptString(new byte[]{}, 215
                ), StringDecryptor.decryptString(new byte[]{}, 34
                ));
            }
        } catch (Exception e) {
            // Exceptions are logged, not rethrown; the method then returns null.
            LogUtil.error(StringDecryptor.decryptString(new byte[]{}, 113
            ), StringDecryptor.decryptString(new byte[]{}, 188
            ));
        } finally {
            // Closed in finally so the cursor is released on both the success and exception paths.
            if (null != oaidCursor) {
                oaidCursor.close();
            }
        }
        return oaidResult;
    }

    public boolean bulkInsertValues(int index, String currentId, ContentValues[] valuesArray) {
        int sdkId = index;
        Uri sdkUri = null;
        // Only indexes 6 and 7 are accepted, each appending currentId to its own decoded prefix.
        switch (sdkId) {

            case 6:
                StringBuilder sysDtInStr = new StringBuilder();
                String sysDtInStrPre = StringDecryptor.decryptString(new byte[]{}, 37
                );
                sysDtInStr.append(sysDtInStrPre).append(currentId);
                sdkUri = Uri.parse(sysDtInStr.toString());
                break;

            case 7:
                StringBuilder sysDtOtStr = new StringBuilder();
                String sysDtOtStrPre = StringDecoder.decryptString(new byte[]{}, 86
                );
                sysDtOtStr.append(sysDtOtStrPre).append(currentId);
                sdkUri = Uri.parse(sysDtOtStr.toString());
                break;
        }

        if (null == sdkUri) {
            return false;
        }

        int countA = 0;
        try {
            // bulkInsert returns the number of rows the provider reports inserted; an empty array
            // normally gives 0 and so false.
            countA = context.getContentResolver().bulkInsert(sdkUri, valuesArray);
            LogUtil.debug(StringDecoder.decryptString(new byte[]{}, 62
            ), StringDecoder.decryptString(new byte[]{}, 249
            ) + countA);
        } catch (Exception e) {
            // Any exception, such as an unknown provider or a denied permission, is logged and
            // reported as false.
            LogUtil.error(StringDecoder.decryptString(new byte[]{}, 24
            ), StringDecoder.decryptString(new byte[]{}, 149
            ));
            return false;
        }

        // Any nonzero count counts as success: 3 rows inserted gives true, 0 gives false.
        return countA != 0;
    }
}
