/*
 * Queries the plugin update endpoint and reports the outcome to an optional listener. The
 * constructor builds the request once: it holds the plugin type, the version and the URL-encoded
 * app version as parameters, with JsonStringParser as its parser. call() runs that request through
 * a new AdHttpExecutor. As a Callable, the task can be submitted to an executor.
 */
package com.vivo.mobilead.plugin;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.net.Uri;

import com.vivo.mobilead.bridge.PluginInterface;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.AdSource;
import com.vivo.mobilead.net.AdHttpExecutor;
import com.vivo.mobilead.net.EntityRequest;
import com.vivo.mobilead.net.HttpException;
import com.vivo.mobilead.parser.JsonStringParser;

import java.util.HashMap;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginUpdateTask implements Callable<Void> {
    private final EntityRequest request;
    /**
     * May be null, and every callback checks for that.
     */
    private PluginInterface.OnPluginUpdateListener listener;

    public PluginUpdateTask(int pluginType, int version, PluginInterface.OnPluginUpdateListener listener) {
        this.listener = listener;

        HashMap<String, String> params = new HashMap<>();
        String type = String.valueOf(pluginType);
        params.put(StringDecryptor.decode(new byte[]{}, 233), type);
        String pVersion = String.valueOf(version);
        params.put(StringDecryptor.decode(new byte[]{}, 55), pVersion);
        // Only the app version is URI-encoded. The plugin type and version go in as plain integer
        // strings.
        String encodeValue = Uri.encode(String.valueOf(GalbeTecHelper.from().getAppVersion()));
        params.put(StringDecoderA.decode(new byte[]{}, 226), encodeValue);
        request = new EntityRequest(
                2,
                AdSource.PLUGIN_UPDATE_URL,
                params,
                null,
                new JsonStringParser());
    }

    @Override
    public Void call() throws JSONException {
        AdHttpExecutor executor = new AdHttpExecutor(request);
        try {
            // The cast relies on JsonStringParser returning the response as a String. That text is
            // parsed again to read the code and the data object.
            JSONObject jsonObject = new JSONObject((String) executor.execute());
            int code = jsonObject.optInt(StringDecryptor.decode(new byte[]{}, 110));
            // A callback needs both code 1 and a data object. Any other result, including a
            // missing data object, leaves the listener uncalled.
            if (code == 1) {
                JSONObject data = jsonObject.optJSONObject(StringDecoderA.decode(new byte[]{}, 227));
                if (data != null && listener != null) {
                    listener.onSuccess(data.toString());
                }
            }
        } catch (HttpException exception) {
            // Only HttpException reaches onFailure. A JSONException from building the JSONObject
            // propagates out of call().
            if (listener != null) {
                listener.onFailure(exception.getErrorMsg(), exception.getErrorCode());
            }
        }

        return null;
    }

}
