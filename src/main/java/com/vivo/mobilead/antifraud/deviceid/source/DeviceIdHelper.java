/*
 * Picks one DeviceIdSource implementation for the current device and reads the identifier through
 * it. The constructor lower-cases Build.MANUFACTURER and tests it against a chain of decoded names
 * with contains. The first name that matches fixes the source for the helper's lifetime.
 * getDeviceId then delegates to that source, using a fixed timeout value. A separate static method
 * reads the sticky battery-status broadcast through the shared application context and copies five
 * integer extras into a map under decoded keys.
 */
package com.vivo.mobilead.antifraud.deviceid.source;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.vivo.mobilead.antifraud.report.AppContextHolder;

import java.util.HashMap;
import java.util.Map;

public class DeviceIdHelper {

    /**
     * Kept so that later calls have a context; it is null when the no-argument constructor is
     * used.
     */
    private Context context;
    /**
     * Set at most once, in the constructor. It stays null when no manufacturer name matches or
     * when the context is null.
     */
    private DeviceIdSource source;
    /**
     * Passed as the argument to the source's getId(long) call in getDeviceId.
     */
    private static final long timeoutMs = 150L;

    /**
     * Leaves both fields null, so getDeviceId on such an instance returns an empty string.
     */
    public DeviceIdHelper() {
    }

    public DeviceIdHelper(Context context) {
        this.context = context;
        // The ID source is chosen by the device manufacturer.
        if (context != null) {
            // Matching uses contains on the lower-cased name, so the branches are tried in order
            // and the first hit wins. If two decoded names both occur in the manufacturer string,
            // only the earlier branch is used.
            String lowerCase = Build.MANUFACTURER.toLowerCase();
            if (lowerCase.contains(StringDecoder.decryptString(new byte[]{}, 215))) {
                this.source = new ServiceIdProvider(context);
            } else if (lowerCase.contains(StringDecryptor.decryptString(new byte[]{}, 46))) {
                this.source = new CursorIdProvider(context);
            } else if (lowerCase.contains(StringDecoder.decryptString(new byte[]{}, 90))) {
                this.source = new SettingsIdProvider(context);
            } else if (lowerCase.contains(StringDecryptor.decryptString(new byte[]{}, 229))) {
                this.source = new PropertyIdSource(context);
            } else if (lowerCase.contains(StringDecryptor.decryptString(new byte[]{}, 170))) {
                this.source = new BundleIdProvider(context);
            } else if (lowerCase.contains(StringDecryptor.decryptString(new byte[]{}, 175))) {
                this.source = new SettingsIdSource(context);
            } else if (lowerCase.contains(StringDecoder.decryptString(new byte[]{}, 80))) {
                this.source = new AdIdSource(context);
            } else if (lowerCase.contains(StringDecoder.decryptString(new byte[]{}, 166))) {
                this.source = new ClassIdSource(context);
            } else if (lowerCase.contains(StringDecoder.decryptString(new byte[]{}, 5))) {
                this.source = new ContentUriIdSource(context);
            } else if (lowerCase.contains(StringDecoder.decryptString(new byte[]{}, 167))) {
                this.source = new ReflectIdSource(context);
            } else if (lowerCase.contains(StringDecryptor.decryptString(new byte[]{}, 189))) {
                this.source = new ServiceIdSource(context);
            }
        }
    }

    private DeviceIdSource createSource() {
        if (this.context == null) {
            return null;
        }
        DeviceIdSource deviceIdSource = null;
        String lowerCase = Build.MANUFACTURER.toLowerCase();
        if (lowerCase.contains(StringDecoder.decryptString(new byte[]{}, 141))) {
            deviceIdSource = new ServiceIdProvider(this.context);
        } else if (lowerCase.contains(StringDecoder.decryptString(new byte[]{}, 81))) {
            deviceIdSource = new CursorIdProvider(this.context);
        } else if (lowerCase.contains(StringDecoder.decryptString(new byte[]{}, 220))) {
            deviceIdSource = new SettingsIdProvider(this.context);
        } else if (lowerCase.contains(StringDecryptor.decryptString(new byte[]{}, 252))) {
            deviceIdSource = new PropertyIdSource(this.context);
        } else if (lowerCase.contains(StringDecoder.decryptString(new byte[]{}, 236))) {
            deviceIdSource = new BundleIdProvider(this.context);
        } else if (lowerCase.contains(StringDecoder.decryptString(new byte[]{}, 126))) {
            deviceIdSource = new SettingsIdSource(this.context);
        } else if (lowerCase.contains(StringDecryptor.decryptString(new byte[]{}, 64))) {
            deviceIdSource = new AdIdSource(this.context);
        } else if (lowerCase.contains(StringDecryptor.decryptString(new byte[]{}, 153))) {
            deviceIdSource = new ClassIdSource(this.context);
        } else if (lowerCase.contains(StringDecoder.decryptString(new byte[]{}, 221))) {
            deviceIdSource = new ContentUriIdSource(this.context);
        } else if (lowerCase.contains(StringDecoder.decryptString(new byte[]{}, 35))) {
            deviceIdSource = new ReflectIdSource(this.context);
        } else if (lowerCase.contains(StringDecryptor.decryptString(new byte[]{}, 222))) {
            deviceIdSource = new ServiceIdSource(this.context);
        }
        return deviceIdSource;
    }

    /**
     * Returns the empty string when no source was chosen. Otherwise it returns whatever the
     * source's timed getId produces.
     */
    public final String getDeviceId() {
        DeviceIdSource deviceIdSource = this.source;
        if (deviceIdSource == null) {
            return "";
        }
        return deviceIdSource.getId(timeoutMs);
    }

    /**
     * Never returns null. It returns an empty map when there is no application context, when no
     * sticky intent exists, or when reading the extras throws.
     */
    public static Map<String, Integer> getBatteryInfo() {
        int secondExtra;
        int thirdExtra;
        int fourthExtra;
        int firstExtra;
        int fifthExtra;
        HashMap hashMap = new HashMap();
        // Reads a static field, so it depends on AppContextHolder.context having been set before
        // this call.
        Context context = AppContextHolder.context;
        if (context == null) {
            return hashMap;
        }
        try {
            // Calling registerReceiver with a null receiver registers nothing. It only returns the
            // current sticky intent for the filter, or null if none has been broadcast.
            Intent intent = context.registerReceiver(null, new IntentFilter(StringDecryptor.decryptString(new byte[]{}, 159)));
            if (intent == null) {
                return hashMap;
            }
            // A missing extra falls back to its default: 0 for four of the values and 100 for the
            // third.
            firstExtra = intent.getIntExtra(StringDecryptor.decryptString(new byte[]{}, 131), 0);
            secondExtra = intent.getIntExtra(StringDecoder.decryptString(new byte[]{}, 233), 0);
            thirdExtra = intent.getIntExtra(StringDecryptor.decryptString(new byte[]{}, 154), 100);
            fourthExtra = intent.getIntExtra(StringDecoder.decryptString(new byte[]{}, 177), 0);
            fifthExtra = intent.getIntExtra(StringDecryptor.decryptString(new byte[]{}, 24), 0);
        } catch (Exception e) {
            return hashMap;
        }
        // Each put sits in its own try. A failure at any step returns the map holding only the
        // entries stored before it. For example, a failure at the third put leaves two entries.
        String firstKey = StringDecoder.decryptString(new byte[]{}, 253);
        try {
            hashMap.put(firstKey, firstExtra);
        } catch (Exception e) {
            return hashMap;
        }
        String secondKey = StringDecoder.decryptString(new byte[]{}, 40);
        try {
            hashMap.put(secondKey, secondExtra);
        } catch (Exception e) {
            return hashMap;
        }
        String thirdKey = StringDecoder.decryptString(new byte[]{}, 232);
        try {
            hashMap.put(thirdKey, thirdExtra);
        } catch (Exception e) {
            return hashMap;
        }
        String fourthKey = StringDecryptor.decryptString(new byte[]{}, 41);
        try {
            hashMap.put(fourthKey, fourthExtra);
        } catch (Exception e) {
            return hashMap;
        }
        String fifthKey = StringDecoder.decryptString(new byte[]{}, 194);
        try {
            hashMap.put(fifthKey, fifthExtra);
        } catch (Exception e) {
        }
        return hashMap;
    }
}
