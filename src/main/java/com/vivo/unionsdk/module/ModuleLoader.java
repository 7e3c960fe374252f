/*
 * Instantiates module classes listed in a metadata map and starts them. Each entry whose key has a
 * fixed prefix names a class, which is created by reflection and added to the ModuleRegistry
 * singleton. A class that cannot be loaded, built or cast is logged and reported, then skipped.
 * startAll runs after the loop.
 */
package com.vivo.unionsdk.module;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.dynamic.stability.CrashReporter;
import com.vivo.unionsdk.utils.LOG;

import java.util.Map;

public class ModuleLoader {
    // Instantiates the module classes named by matching metadata entries, then starts all registered modules.
    public static void loadModules(Context context, Map<String, String> metadata) {
        for (String key : metadata.keySet()) {
            // Empty keys and keys without the prefix are ignored; an empty class name is skipped
            // silently.
            if (!TextUtils.isEmpty(key) && key.startsWith(StringDecoder2.decode(new byte[]{}, 89))) {
                String name = metadata.get(key);

                if (!TextUtils.isEmpty(name)) {
                    try {
                        // Needs a class with an accessible no-argument constructor that implements
                        // Module. A wrong type throws ClassCastException, which the catch also
                        // handles.
                        Module module = (Module) Class.forName(name).newInstance();

                        ModuleRegistry.getInstance().register(module);
                    } catch (Exception e) {
                        String message = StringDecoder2.decode(new byte[]{}, 96) + name + StringDecryptor.decryptString(new byte[]{}, 180);

                        LOG.e(StringDecoder2.decode(new byte[]{}, 152), message, e);

                        CrashReporter.getInstance().reportException(e, false);
                    }
                }
            }
        }

        // startAll initialises every module in the registry, including ones added by earlier
        // calls. Calling this twice therefore registers the same classes again and runs init on
        // the older modules a second time.
        ModuleRegistry.getInstance().startAll(context);
    }
}
