/*
 * Builds one JSON object of device facts: the sensor list, sticky battery intent extras, system
 * properties, static build fields and an environment summary, plus the id DeviceIdCollector
 * reports and, on request, the id from DeviceIdHelper. The application context comes from
 * AppContextHolder; without it the package name is "" and getDeviceId returns "". Any exception
 * stops collection and keeps the keys already put.
 */
package com.vivo.mobilead.antifraud.deviceid;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.antifraud.cell.DeviceIdCollector;
import com.vivo.mobilead.antifraud.cell.EnvironmentDetector;
import com.vivo.mobilead.antifraud.cell.SensorListCollector;
import com.vivo.mobilead.antifraud.cell.StaticFieldReader;
import com.vivo.mobilead.antifraud.cell.StickyIntentExtras;
import com.vivo.mobilead.antifraud.cell.SystemPropertyReader;
import com.vivo.mobilead.antifraud.deviceid.source.DeviceIdHelper;
import com.vivo.mobilead.antifraud.report.AppContextHolder;

import org.json.JSONArray;
import org.json.JSONObject;

/** Gathers the device's facts from the cell collectors, and the id of the maker's id service. */
public final class DeviceInfoCollector {
    /**
     * Bit flags for collectInfo, combined with |; for example, flags 3 sets both bits. Bit 0x1 is
     * passed as true to the static field read.
     */
    public static final int FLAG_COLLECT_ALL = 0x1;
    public static final int FLAG_WITH_DEVICE_ID = 0x2;
    private static final DeviceInfoCollector INSTANCE = new DeviceInfoCollector();

    public static DeviceInfoCollector getInstance() {
        return INSTANCE;
    }

    /** The id the maker's id service gives (source/*), "" where there is none. */
    public String getDeviceId() {
        Context context = AppContextHolder.context;
        if (context == null) {
            return "";
        }
        return new DeviceIdHelper(context).getDeviceId();
    }

    /** The facts as JSON text; flags: FLAG_COLLECT_ALL, FLAG_WITH_DEVICE_ID. */
    public String collectInfo(int flags) {
        final JSONObject info = new JSONObject();
        try {
            Context context = AppContextHolder.context;
            info.put("sensors", new JSONArray(SensorListCollector.listSensors()));
            info.put("battery", new JSONObject(StickyIntentExtras.readExtras()));
            info.put("properties", new JSONObject(SystemPropertyReader.readSystemProperties()));
            info.put("build", new JSONObject(StaticFieldReader.getStaticFieldValues((flags & FLAG_COLLECT_ALL) != 0)));
            info.put("env", EnvironmentDetector.getDeviceInfo(context == null ? "" : context.getPackageName(), Build.DEVICE));
            // The callback writes into the shared info object, so "uid" appears in the returned
            // text only if it runs before info.toString() below.
            DeviceIdCollector.reportDeviceId(new DeviceIdCallback() {
                @Override
                public void onDeviceId(String id) {
                    try {
                        info.put("uid", id);
                    } catch (Exception ignored) {
                    }
                }
            });
            // "oaid" is added only when bit 0x2 is set and the helper id is non-empty; with flags
            // 1 the helper is never asked.
            if ((flags & FLAG_WITH_DEVICE_ID) != 0) {
                String id = getDeviceId();
                if (!TextUtils.isEmpty(id)) {
                    info.put("oaid", id);
                }
            }
        } catch (Exception ignored) {
        }
        return info.toString();
    }
}
