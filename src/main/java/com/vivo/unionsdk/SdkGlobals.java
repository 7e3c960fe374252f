/*
 * Process-wide application context, set elsewhere and read through static access.
 */
package com.vivo.unionsdk;

import android.content.Context;

public class SdkGlobals {

    public static Context appContext;
}
