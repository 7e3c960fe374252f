package com.vivo.unionsdk.dynamic.client.internal;

import android.content.ContextWrapper;

import com.vivo.unionsdk.core.SdkClientManager;

/** The context the client's modules are loaded with: the game's application context. */
public class ClientInternals extends ContextWrapper {
    private static ClientInternals instance;

    private ClientInternals() {
        super(SdkClientManager.getAppContext(SdkClientManager.getInstance()));
    }

    public static synchronized ClientInternals getInstance() {
        if (instance == null) {
            instance = new ClientInternals();
        }
        return instance;
    }
}
