// Stand-in for the view-template library relocated under com.vivo.advv (no registry serves it):
// only the members the project calls, with plain behaviour.
package com.vivo.advv.vaf.virtualview;

import android.util.SparseArray;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

/** Builds virtual views by their type id from the registered builders. */
public class ViewFactory {
    private final SparseArray<ViewBase.IBuilder> builders = new SparseArray<>();

    public boolean registerBuilder(int id, ViewBase.IBuilder builder) {
        if (builder == null || builders.get(id) != null) {
            return false;
        }
        builders.put(id, builder);
        return true;
    }

    public ViewBase.IBuilder getBuilder(int id) {
        return builders.get(id);
    }

    public ViewBase newView(int id, VafContext context, ViewCache viewCache) {
        ViewBase.IBuilder builder = builders.get(id);
        return builder == null ? null : builder.build(context, viewCache);
    }
}
