/*
 * Builds a named record from a manifest component's ActivityInfo by collecting the string values
 * of its meta-data bundle into a list; a component with no meta-data is logged as a warning and
 * yields null instead of a record.
 */
package com.vivo.adloadsdk.loader;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import com.vivo.adloadsdk.AdLog;

import android.content.pm.ActivityInfo;
import android.os.BaseBundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MetaInfo extends BaseInfo {

    public List<String> metaValues;

    public static MetaInfo fromActivityInfo(ActivityInfo activityInfo) {
        MetaInfo metaInfo = new MetaInfo();
        metaInfo.name = activityInfo.name;
        BaseBundle metaData = activityInfo.metaData;
        if (metaData == null) {
            String msg = StringDecoderA.decode(new byte[]{}, 196) + metaInfo.name;
            AdLog.warn(StringDecryptor.decode(new byte[]{}, 114), msg);
            return null;
        } else {
            // Only the values are kept and the keys are dropped, and their order follows the
            // bundle's key set, which has no defined order.
            Set<String> keys = metaData.keySet();
            List<String> metaValues = new ArrayList<>();
            for (String k : keys) {
                // getString returns null for a value that is not a String, so the list can hold
                // null entries.
                String value = metaData.getString(k);
                metaValues.add(value);
            }
            metaInfo.metaValues = metaValues;
        }
        return metaInfo;
    }

    @Override
    public String toString() {
        return StringDecoderA.decode(new byte[]{}, 213) + name + '\'' +
                StringDecoderA.decode(new byte[]{}, 143) + metaValues +
                '}';
    }
}
