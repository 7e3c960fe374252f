// Stand-in for the Kuaishou monitor SDK's channel helper: no channel is packed into this APK.
package com.kwai.monitor.payload;

import android.content.Context;

public class TurboHelper {
    public static String getChannel(Context context) {
        return "";
    }
}
