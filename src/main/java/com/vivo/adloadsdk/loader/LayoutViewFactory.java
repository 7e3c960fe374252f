/*
 * Inflates a layout resource, looked up by name in the given context's own package, into a parent
 * ViewGroup, and wraps any failure during inflation in a PluginLoadException.
 */
package com.vivo.adloadsdk.loader;

import app.crypto.StringDecoderA;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

class LayoutViewFactory extends PluginLoader<ViewGroup, View> {

    public LayoutViewFactory() {
    }

    @Override
    public View loadContainer(Context context, PluginInfo pluginInfo, String name, ViewGroup parent) throws PluginLoadException {
        Resources resources = context.getResources();
        String packageName = context.getPackageName();
        // getIdentifier returns 0 when no resource matches, and inflating id 0 then throws, which
        // surfaces as a PluginLoadException.
        int res_id = resources.getIdentifier(name, StringDecoderA.decode(new byte[]{}, 41), packageName);
        try {
            LayoutInflater inflaterX = LayoutInflater.from(context);
            // Because parent is passed as the root, the new view is attached to it, and inflate
            // returns parent itself rather than the new child when parent is non-null.
            return inflaterX.inflate(res_id, parent);
        } catch (Exception e) {
            throw new PluginLoadException(e);
        }

    }
}
