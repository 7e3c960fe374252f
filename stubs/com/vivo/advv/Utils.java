// Stand-in for the view-template library relocated under com.vivo.advv (no registry serves it):
// only the members the project calls, with plain behaviour.
package com.vivo.advv;

import android.content.Context;

public class Utils {
    private static float density = 1.0f;

    public static void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static int dp2px(float dp) {
        return (int) (dp * density + 0.5f);
    }

    public static int dp2px(int dp) {
        return dp2px((float) dp);
    }

    /** An expression value, written as ${...}. */
    public static boolean isEL(String value) {
        return value != null && value.startsWith("${") && value.endsWith("}");
    }
}
