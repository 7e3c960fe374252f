/*
 * Click handler bound to an AppIntroView; it stores only the host and receives the clicked view in
 * its native onClick.
 */
package com.adsdk.nativead.render.templates;

import android.support.util.AI6ZPD;
import android.view.View;

public class SkipClickListener implements View.OnClickListener {
    public final AppIntroView host;

    public SkipClickListener(AppIntroView appIntroView) {
        host = appIntroView;
    }

    @Override
    public native void onClick(View view);

    static {
        AI6ZPD.classes2Init0(153);
    }
}
