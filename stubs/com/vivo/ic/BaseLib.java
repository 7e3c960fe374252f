package com.vivo.ic;

import android.content.Context;

/**
 * Stand-in for the vivo base library's start-up call; it keeps nothing.
 */
public class BaseLib {

    public static void init(Context context, String tag) {
    }
}
