/*
 * Click handler bound to an AppDetailView at construction; the clicked view is passed to its
 * native onClick.
 */
package com.adsdk.nativead.render.templates;

import android.support.util.AI6ZPD;
import android.view.View;

public class PrimaryClickListener implements View.OnClickListener {
    public final AppDetailView host;

    public PrimaryClickListener(AppDetailView appDetailView) {
        host = appDetailView;
    }

    @Override
    public native void onClick(View view);

    static {
        AI6ZPD.classes2Init0(182);
    }
}
