package com.vivo.adloadsdk.activity;

import com.vivo.adloadsdk.activity.base.ContainerProxyActivity;

/**
 * Container for plugin pages of the matching launch mode.
 */
public class SingleTaskContainerActivity extends ContainerProxyActivity {
}
