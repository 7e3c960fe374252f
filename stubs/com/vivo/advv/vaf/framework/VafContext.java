// Stand-in for the view-template library relocated under com.vivo.advv (no registry serves it):
// only the members the project calls, with plain behaviour.
package com.vivo.advv.vaf.framework;

import android.content.Context;
import com.vivo.advv.vaf.virtualview.loader.StringLoader;

/** The context virtual views are built in. */
public class VafContext {
    private final Context context;
    private final ViewManager viewManager = new ViewManager();
    private final StringLoader stringLoader = new StringLoader();
    private Object dynamicCondition;
    private final com.vivo.advv.vaf.framework.cm.ContainerService containerService = new com.vivo.advv.vaf.framework.cm.ContainerService();
    private com.vivo.advv.vaf.virtualview.Helper.ImageLoader.DefaultImageLoaderAdapter imageLoaderAdapter;

    public VafContext(Context context) {
        this.context = context;
    }

    public Context forViewConstruction() {
        return context;
    }

    public ViewManager getViewManager() {
        return viewManager;
    }

    public StringLoader getStringLoader() {
        return stringLoader;
    }

    /** The project-side condition object the natives render with. */
    public Object getDynamicCondition() {
        return dynamicCondition;
    }

    public void setDynamicCondition(Object dynamicCondition) {
        this.dynamicCondition = dynamicCondition;
    }

    public com.vivo.advv.vaf.framework.cm.ContainerService getContainerService() {
        return containerService;
    }

    public void setImageLoaderAdapter(com.vivo.advv.vaf.virtualview.Helper.ImageLoader.DefaultImageLoaderAdapter adapter) {
        this.imageLoaderAdapter = adapter;
    }
}
