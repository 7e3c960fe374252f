/*
 * Gathers device, app and identifier values into a string map and sends them as an event. A
 * singleton holds the application context, a background Handler and a UUID that is cached in
 * memory and persisted through ChannelStore. reportDeviceInfo passes the map to fillDeviceInfo,
 * which adds app and platform values and then calls fillDeviceIds, and afterwards hands the map to
 * EventReporter. fillDeviceIds is public and can run alone. It adds no identifiers when the map's
 * device-type entry is in BLACK_LIST, or when that entry is one of two specific types and the IMEI
 * entry is empty.
 */
package com.vivo.unionsdk.report;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vivo.sdkplugin.data.PluginInfo;
import com.vivo.sdkplugin.data.SdkRegistry;
import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.auth.DeviceFlagManager;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.config.OaidInfo;
import com.vivo.unionsdk.config.OaidReader;
import com.vivo.unionsdk.dynamic.client.internal.DynamicClientManager;
import com.vivo.unionsdk.open.IdInfo;
import com.vivo.unionsdk.request.EventReporter;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class DeviceInfoReporter {
    /**
     * Device-type values for which fillDeviceIds adds no identifiers. The lookup uses
     * List.contains, which is an equals check against each entry in turn.
     */
    private static final List<String> BLACK_LIST = new ArrayList<String>() {
        {
            add(StringDecryptor.decrypt(new byte[]{}, 40));
            add(StringDecoder.decode(new byte[]{}, 175));
            add(StringDecoder.decode(new byte[]{}, 13));
            add(StringDecoder.decode(new byte[]{}, 236));
            add(StringDecryptor.decrypt(new byte[]{}, 41));
            add(StringDecryptor.decrypt(new byte[]{}, 136));
            add(StringDecoder.decode(new byte[]{}, 175));
            add(StringDecoder.decode(new byte[]{}, 205));
            add(StringDecryptor.decrypt(new byte[]{}, 86));
            add(StringDecoder.decode(new byte[]{}, 115));
            add(StringDecoder.decode(new byte[]{}, 123));
            add(StringDecoder.decode(new byte[]{}, 121));
        }
    };
    /**
     * Created lazily by getInstance and then shared by every caller in the process.
     */
    private static DeviceInfoReporter instance;
    private Context context;
    /**
     * Bound to the looper of the HandlerThread started in the constructor. Nothing in this class
     * quits that thread.
     */
    private Handler handler;
    private String uuid;

    private DeviceInfoReporter(Context context) {
        this.context = context;
        HandlerThread handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, 131));
        // The thread must be started before getLooper is called, or the Handler would have no
        // looper to attach to.
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
    }

    /**
     * The method modifier and the inner block lock the same class monitor, so the instance is
     * created once. Only the first caller's context is kept, as its application context; contexts
     * passed later are ignored.
     */
    public static synchronized DeviceInfoReporter getInstance(Context context) {
        DeviceInfoReporter deviceInfoReporter;
        synchronized (DeviceInfoReporter.class) {
            if (instance == null) {
                instance = new DeviceInfoReporter(context.getApplicationContext());
            }
            deviceInfoReporter = instance;
        }
        return deviceInfoReporter;
    }

    public Handler getHandler() {
        return this.handler;
    }

    public static void reportDeviceInfo(HashMap<String, String> params, Context context, int appType, String packageName, String appName, String appVersion, boolean withChannelParams) {
        fillDeviceInfo(params, context, appType, packageName, appName, appVersion, withChannelParams);
        // appType 0 selects the first event name, and any other value selects the second.
        EventReporter.report(appType == 0 ? StringDecoder.decode(new byte[]{}, 176) : StringDecryptor.decrypt(new byte[]{}, 17), params, null, null);
    }

    /**
     * Looks in three places in order: the in-memory field, then the value stored by ChannelStore,
     * then a new random UUID. A new UUID is saved back so that later calls and later processes
     * reuse it.
     */
    public String getUuid() {
        // The assignment inside the condition caches the stored value, and the second isEmpty call
        // then tests that value.
        if (TextUtils.isEmpty(this.uuid) && TextUtils.isEmpty(this.uuid = ChannelStore.getInstance(this.context).getUuid())) {
            this.uuid = UUID.randomUUID().toString();
            ChannelStore.getInstance(this.context).saveUuid(this.uuid);
        }
        return this.uuid;
    }

    private static void fillDeviceInfo(HashMap<String, String> params, Context context, int appType, String packageName, String appName, String appVersion, boolean withChannelParams) {
        // The replacement map is local to this method, so entries written to it stay out of the
        // caller's map.
        if (params == null) {
            params = new HashMap<>();
        }
        // With no app name given, a registry entry for packageName supplies both name and version.
        // Without an entry, only the name is replaced by the host name, and appVersion stays as
        // passed.
        if (TextUtils.isEmpty(appName)) {
            PluginInfo pluginInfo = SdkRegistry.getInstance().getInfoByPackage(packageName);
            if (pluginInfo != null) {
                appName = pluginInfo.getDisplayName();
                appVersion = pluginInfo.getVersionName();
            } else {
                appName = SdkRegistry.getInstance().getHostName();
            }
        }
        String deviceModel = Device.getProductName();
        params.put(StringDecryptor.decrypt(new byte[]{}, 243), deviceModel);
        String deviceUuid = getInstance(context).getUuid();
        params.put(StringDecryptor.decrypt(new byte[]{}, 2), deviceUuid);
        String curTime = String.valueOf(System.currentTimeMillis());
        params.put(StringDecoder.decode(new byte[]{}, 13), curTime);
        String dateKey = StringDecryptor.decrypt(new byte[]{}, 234);
        // Any Throwable raised while formatting or storing the Date string is logged. Only this
        // entry is then left out, and filling carries on.
        try {
            params.put(dateKey, String.valueOf(new Date(System.currentTimeMillis())));
        } catch (Throwable th) {
            LOG.i(StringDecryptor.decrypt(new byte[]{}, 66), th.toString());
        }
        String versionName = Helpers.formatPackageVersion(context);
        params.put(StringDecoder.decode(new byte[]{}, 122), versionName);
        String sdkTypeVar = String.valueOf(appType);
        params.put(StringDecryptor.decrypt(new byte[]{}, 235), sdkTypeVar);
        params.put(StringDecryptor.decrypt(new byte[]{}, 119), packageName);
        params.put(StringDecoder.decode(new byte[]{}, 37), StringDecryptor.decrypt(new byte[]{}, 248));
        params.put(StringDecryptor.decrypt(new byte[]{}, 103), appName);
        params.put(StringDecryptor.decrypt(new byte[]{}, 205), appVersion);
        // Reads the version code of a package named by a decoded string. This happens only while
        // DeviceFlagManager reports enabled.
        if (DeviceFlagManager.getInstance().isEnabled()) {
            String versionCode = "" + Helpers.getAppVersionCode(context, StringDecoder.decode(new byte[]{}, 23));
            params.put(StringDecoder.decode(new byte[]{}, 175), versionCode);
        }
        String sdkVer = String.valueOf(Build.VERSION.SDK_INT);
        params.put(StringDecryptor.decrypt(new byte[]{}, 31), sdkVer);
        // A decoded prefix joined with the dynamic client's version string.
        String dynamicFramework = StringDecoder.decode(new byte[]{}, 17) + DynamicClientManager.getInstance().getVersion();
        params.put(StringDecryptor.decrypt(new byte[]{}, 90), dynamicFramework);
        if (withChannelParams) {
            String channelParams = ChannelInfoManager.getInstance().getChannelParamsValue();
            params.put(StringDecryptor.decrypt(new byte[]{}, 211), channelParams);
        }
        // Identifiers go in last, and fillDeviceIds reads entries the caller placed in params.
        fillDeviceIds(params, context);
    }

    public static void fillDeviceIds(HashMap<String, String> params, Context context) {
        // The device-type and IMEI entries must already be in params. Each early return keeps
        // entries already written.
        String deviceType = params.get(StringDecoder.decode(new byte[]{}, 219));
        if (!TextUtils.isEmpty(deviceType) && BLACK_LIST.contains(deviceType)) {
            LOG.i(StringDecryptor.decrypt(new byte[]{}, 51), StringDecryptor.decrypt(new byte[]{}, 204));
            return;
        }
        String imei = params.get(StringDecoder.decode(new byte[]{}, 51));
        // For these two device types, an empty IMEI entry stops all identifier collection.
        if (TextUtils.equals(deviceType, StringDecoder.decode(new byte[]{}, 187)) || TextUtils.equals(deviceType, StringDecryptor.decrypt(new byte[]{}, 76))) {
            if (TextUtils.isEmpty(imei)) {
                LOG.i(StringDecoder.decode(new byte[]{}, 63), StringDecoder.decode(new byte[]{}, 136));
                return;
            }
        }
        String oaid = "";
        // Identifiers are read only on API 28 and above. The OAID comes from IdInfo when the
        // result is an OaidInfo. If it is still empty, OaidReader supplies it, with "" as the
        // default.
        if (Build.VERSION.SDK_INT >= 28) {
            IdInfo ids = Device.getDeviceAvalidIds(context);
            if (ids != null) {
                String vaid = ids.getVaid();
                params.put(StringDecryptor.decrypt(new byte[]{}, 139), vaid);
                if (ids instanceof OaidInfo) {
                    oaid = ((OaidInfo) ids).getOaid();
                }
                if (TextUtils.isEmpty(oaid)) {
                    oaid = new OaidReader(context).read(StringDecoder.decode(new byte[]{}, 52), "");
                }
                params.put(StringDecoder.decode(new byte[]{}, 246), oaid);
            } else {
                // When no IdInfo is available, two entries are set to empty strings.
                params.put(StringDecryptor.decrypt(new byte[]{}, 82), "");
                params.put(StringDecryptor.decrypt(new byte[]{}, 6), "");
            }
        }
        // Requires a non-null context, a boolean preference that defaults to false, and an API
        // level below 29, so an IMEI is queried only on API 28 and below.
        if (context != null && PreferenceManager.getDefaultSharedPreferences(context).getBoolean(StringDecryptor.decrypt(new byte[]{}, 55), false) && Build.VERSION.SDK_INT < 29) {
            String queryImei = Device.getImei(context);
            params.put(StringDecoder.decode(new byte[]{}, 147), queryImei);
        }
    }
}
