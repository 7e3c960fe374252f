/*
 * Holds a static map from a class key to a SparseArray of provider objects. When the class loads,
 * it registers one AdServiceImpl at index 0 under AgentType.class. The native override of the
 * ServiceProvider method returns the map type.
 */
package com.welnofen;

import app.registry.ServiceProvider;

import ad.loader.AdServiceImpl;

import android.support.util.AI6ZPD;
import android.util.SparseArray;

import java.util.HashMap;

import service.AgentType;

public final class ProviderRegistry implements ServiceProvider {

    static {
        AI6ZPD.classes2Init0(36);
    }

    private static final HashMap<Class, SparseArray<Object>> PROVIDERS;

    static {
        // The static blocks run in textual order, so this registration follows the first
        // initializer call.
        PROVIDERS = new HashMap<>();
        SparseArray<Object>  ad = new SparseArray<>();
        ad.put(0, new AdServiceImpl());
        PROVIDERS.put(AgentType.class, ad);
    }

    @Override
    public native HashMap<Class, SparseArray<Object>> ooo0ooO();
}
