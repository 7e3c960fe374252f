/*
 * Click handler whose only state is the PolicyDialogView passed at construction; the clicked view
 * arrives as onClick's argument.
 */
package com.adsdk.nativead.render.templates;

import android.support.util.AI6ZPD;
import android.view.View;

public class PolicyClickListener implements View.OnClickListener {
    public final PolicyDialogView host;

    public PolicyClickListener(PolicyDialogView policyDialogView) {
        host = policyDialogView;
    }

    @Override
    public native void onClick(View view);

    static {
        AI6ZPD.classes2Init0(414);
    }
}
