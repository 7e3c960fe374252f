package com.vivo.adloadsdk.activity;

import com.vivo.adloadsdk.activity.base.ContainerProxyActivity;

/**
 * Stand-in for the plugin page runtime's container of the matching launch mode (not rebuilt here):
 * hosts no plugin page.
 */
public class SingleTaskContainerActivity extends ContainerProxyActivity {
}
