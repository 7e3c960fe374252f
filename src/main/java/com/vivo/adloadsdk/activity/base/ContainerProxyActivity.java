package com.vivo.adloadsdk.activity.base;

import android.app.Activity;

/**
 * The host activity a plugin page runs in; one subclass per launch mode.
 */
public class ContainerProxyActivity extends Activity {
}
