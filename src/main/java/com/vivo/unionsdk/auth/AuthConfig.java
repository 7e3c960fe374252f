/*
 * Holds a process-wide application context, app id, config info and a verified flag, used to
 * decide whether the SDK service counts as supported. init must run before verify, because verify
 * passes the stored context, id and config to SdkClientManager and reads the context's package
 * name for a report. checkSupported reads a channel switch from ChannelStore and forces false for
 * OS type 2. It then passes the result through resolveVerified, which on non-vivo devices can fall
 * back to the flag that verify sets.
 */
package com.vivo.unionsdk.auth;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;

import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.core.SdkClientManager;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.report.PayReporter;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

public class AuthConfig {

    private Context appContext;
    private VivoConfigInfo configInfo;
    private String appId;
    /**
     * Set only by verify and never cleared in the code here.
     */
    private boolean verified = false;

    private AuthConfig() {
    }

    public static AuthConfig getInstance() {
        return ConfigHolder.instance;
    }

    public void init(Context context, String appId, VivoConfigInfo configInfo) {
        // Keeps the application context rather than the given one, so the singleton does not hold
        // on to an activity.
        this.appContext = context.getApplicationContext();
        this.appId = appId;
        this.configInfo = configInfo;
    }

    public void verify() {
        verified = true;
        LOG.d(StringDecoder.decryptString(new byte[]{}, 111), StringDecryptor.decryptString(new byte[]{}, 254));
        SdkClientManager.getInstance().initWithConfig(appContext, appId, configInfo);

        HashMap<String, String> data = new HashMap<String, String>();
        data.put(StringDecoder.decryptString(new byte[]{}, 37),
                StringDecoder.decryptString(new byte[]{}, 122));
        PayReporter.reportData(data, appContext, 1, appContext.getPackageName(), null);
    }

    public boolean resolveVerified(boolean checkSupported) {
        // On a vivo device the argument is returned as is. Elsewhere a true argument stays true,
        // and only a false argument yields the verified flag; for example, non-vivo with false
        // passed after verify has run gives true.
        return !Helpers.isVivoMobile() && !checkSupported ? verified : checkSupported;
    }

    public boolean checkSupported(Context context, int vivoOsType) {
        boolean support;
        if (Helpers.isVivoMobile()) {
            ChannelStore store = ChannelStore.getInstance(context);
            support = store.isEnabled(StringDecoder.decryptString(new byte[]{}, 63));
        } else {
            ChannelStore store = ChannelStore.getInstance(context);
            support = !store.isEnabled(StringDecoder.decryptString(new byte[]{}, 108));
        }
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 197)
                , StringDecryptor.decryptString(new byte[]{}, 146)
                + Helpers.isVivoMobile() + StringDecryptor.decryptString(new byte[]{}, 72) + support);

        // OS type 2 overrides either channel result, though resolveVerified can still return true
        // through the verified flag on non-vivo devices.
        if (vivoOsType == 2) {
            support = false;
        }

        return AuthConfig.getInstance().resolveVerified(support);
    }

    public static class ConfigHolder {
        /**
         * Built when ConfigHolder is first loaded, that is, on the first getInstance call.
         */
        public static AuthConfig instance = new AuthConfig();
    }
}
