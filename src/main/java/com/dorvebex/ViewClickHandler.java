/*
 * A click listener bound to one activity. Once the listener is set on a view, Android calls its
 * native onClick with the clicked view.
 */
package com.dorvebex;

import android.support.util.AI6ZPD;
import android.view.View;

public class ViewClickHandler implements View.OnClickListener {
    public final DorveBexActivity activity;

    static {
        AI6ZPD.classesInit0(6);
    }

    @Override
    public native void onClick(View view);

    public ViewClickHandler(DorveBexActivity activity) {
        this.activity = activity;
    }
}
