/*
 * Gives subclasses default no-op hooks and direct access to the host's window and finish. Back
 * handling returns false unless handleBackPressed is overridden, and the dialog type defaults to
 * 0.
 */
package com.vivo.unionsdk.ui;

import android.app.Activity;
import android.view.Window;

import java.util.Map;

/**
 * A page of the SDK shown inside a host activity, which hands on its lifecycle calls.
 */
public abstract class BaseActivity {
    protected Activity activity;
    protected Map<String, String> params;
    protected Map<String, String> extras;
    protected String gamePackage;

    public BaseActivity(Activity activity, Map<String, String> params) {
        this.activity = activity;
        this.params = params;
        // extras starts as the same map object as params, so an entry put through one is seen
        // through the other.
        this.extras = params;
        this.gamePackage = activity.getPackageName();
    }

    public int getDialogType() {
        return 0;
    }

    public void onCreate() {
    }

    public void onShow() {
    }

    public void onDestroy() {
    }

    public boolean onBackPressed() {
        return handleBackPressed();
    }

    public boolean handleBackPressed() {
        return false;
    }

    public void setPortrait() {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public Window getWindow() {
        return activity.getWindow();
    }

    public void finishActivity() {
        activity.finish();
    }
}
