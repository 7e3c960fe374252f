package com.vivo.adloadsdk.activity.base;

import android.app.Activity;

/**
 * Stand-in for the plugin page runtime's host activity (not rebuilt here): a plain, empty activity
 * that hosts no plugin page; one subclass per launch mode.
 */
public class ContainerProxyActivity extends Activity {
}
