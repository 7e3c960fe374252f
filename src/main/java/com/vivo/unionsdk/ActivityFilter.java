package com.vivo.unionsdk;

import android.text.TextUtils;

/**
 * Which activities the account manager keeps track of: every activity of the game that has a name.
 */
public class ActivityFilter {

    public static boolean isTrackedActivity(String className) {
        return !TextUtils.isEmpty(className);
    }
}
