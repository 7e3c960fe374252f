/*
 * Asks a remote service whether a newer plugin is available and hands the answer to a callback
 * only when it is worth acting on. requestUpdate first fills a string map with the device UUID,
 * product name, OS release, API level, connection type, a fixed host version code and the
 * installed plugin's version. It then passes that map to EventReporter.sendRequest together with a
 * parser and a listener. The parser turns the JSON reply into a PluginResponse. The listener drops
 * replies that are not newer than the installed plugin, that name a plugin already in PluginStore,
 * or that carry no update flag, and only logs failures.
 */
package com.vivo.unionsdk.install;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.os.Build;

import com.vivo.unionsdk.plugin.PluginInfo;
import com.vivo.unionsdk.plugin.PluginStore;
import com.vivo.unionsdk.module.plugin.update.response.PluginResponse;
import com.vivo.unionsdk.report.DeviceInfoReporter;
import com.vivo.unionsdk.request.DataLoadListener;
import com.vivo.unionsdk.request.DataParser;
import com.vivo.unionsdk.request.EventReporter;
import com.vivo.unionsdk.request.LoadError;
import com.vivo.unionsdk.request.ParsedData;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.JsonParser;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.NetworkUnit;

import java.util.HashMap;

import org.json.JSONObject;

public class PluginRequest {

    /**
     * Gets the parsed reply, but only after the listener's version, store and update-flag checks
     * have all passed.
     */
    public interface ResponseCallback {
        void onResponse(PluginResponse response);
    }

    /**
     * The callback is invoked from the listener built below, not from this method's own body, so
     * callers should not expect it before this method returns.
     */
    public static void requestUpdate(final Context context, final ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        String uuid = DeviceInfoReporter.getInstance(context).getUuid();

        params.put(StringDecryptor.decryptString(new byte[]{}, 166), uuid);

        String model = Device.getProductName();

        params.put(StringDecoder2.decode(new byte[]{}, 139), model);
        params.put(StringDecoder2.decode(new byte[]{}, 100), StringDecoder2.decode(new byte[]{}, 232));

        String version = Build.VERSION.RELEASE;

        params.put(StringDecryptor.decryptString(new byte[]{}, 202), version);

        String apiVersion = String.valueOf(Build.VERSION.SDK_INT);

        params.put(StringDecoder2.decode(new byte[]{}, 103), apiVersion);

        String networkType = NetworkUnit.getConnectionType(context);

        params.put(StringDecryptor.decryptString(new byte[]{}, 113), networkType);

        // The host version sent is the constant 4771, not a value read from the package at run
        // time.
        String hostVersionCode = String.valueOf(4771);

        params.put(StringDecoder2.decode(new byte[]{}, 28), hostVersionCode);

        // Read once, before the request is sent, and kept final so the listener can compare the
        // reply against the version reported to the server.
        final PluginInfo installed = PluginStore.getInstance(context).getPluginInfo();
        // A missing plugin is reported as version 0. The 0L literal makes the ternary a long, so
        // an installed version 12 is sent as "12".
        String pluginVersion = String.valueOf(installed != null ? installed.versionCode : 0L);

        params.put(StringDecryptor.decryptString(new byte[]{}, 170), pluginVersion);

        final DataLoadListener listener = new DataLoadListener() {
            @Override
            public void onDataLoadFailed(LoadError error) {
                // A failed load is only logged; the callback is not called, so the caller gets no
                // signal at all.
                LOG.e(StringDecryptor.decryptString(new byte[]{}, 234), StringDecoder2.decode(new byte[]{}, 156));
            }

            @Override
            public void onDataLoadSucceeded(ParsedData data) {
                // The cast relies on the data having been built by the parser below, which always
                // returns a PluginResponse.
                PluginResponse response = (PluginResponse) data;

                // The installed plugin is already at least as new as the offered one.
                if (installed != null && installed.versionCode >= response.versionCode) {
                    // Equal versions stop here as well: installed 5 against offered 5 returns,
                    // while offered 6 goes on to the store check.
                    LOG.d(StringDecryptor.decryptString(new byte[]{}, 188), StringDecryptor.decryptString(new byte[]{}, 54));

                    return;
                }

                // The store is queried again at response time, unlike installed above, so a plugin
                // with this name recorded after the request was sent still blocks the callback.
                PluginStore store = PluginStore.getInstance(context);

                if (store.contains(response.pluginName)) {
                    String log = StringDecoder2.decode(new byte[]{}, 185) + response.pluginName;

                    LOG.d(StringDecoder2.decode(new byte[]{}, 41), log);

                    return;
                }

                // hasUpdate is false for a null JSON reply, so that case ends in this log branch,
                // unless the version check above already returned.
                if (response.hasUpdate) {
                    callback.onResponse(response);
                } else {
                    LOG.d(StringDecryptor.decryptString(new byte[]{}, 73), StringDecoder2.decode(new byte[]{}, 83));
                }
            }
        };
        DataParser parser = new DataParser() {
            @Override
            public ParsedData parseData(JSONObject response) {
                PluginResponse pluginResponse = new PluginResponse();

                // A null reply yields a response with only hasUpdate set. Its versionCode stays 0,
                // so with any plugin installed the listener's first check stops it.
                if (response == null) {
                    pluginResponse.hasUpdate = false;

                    return pluginResponse;
                }

                pluginResponse.hasUpdate = JsonParser.getBoolean(response, StringDecryptor.decryptString(new byte[]{}, 161));
                pluginResponse.pluginName = JsonParser.getString(response, StringDecoder2.decode(new byte[]{}, 131));
                pluginResponse.versionCode = JsonParser.getInt(response, StringDecoder2.decode(new byte[]{}, 89));
                pluginResponse.url = JsonParser.getString(response, StringDecoder2.decode(new byte[]{}, 197));
                JsonParser.getLong(response, StringDecryptor.decryptString(new byte[]{}, 247));
                pluginResponse.md5 = JsonParser.getString(response, StringDecoder2.decode(new byte[]{}, 49));

                return pluginResponse;
            }
        };

        // The parser and the listener passed here are the only places the server's answer is read
        // and acted on.
        EventReporter.sendRequest(StringDecryptor.decryptString(new byte[]{}, 57), params, listener, parser);
    }
}
