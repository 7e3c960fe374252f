package com.vivo.unionsdk;

import android.content.Context;

import com.vivo.unionsdk.utils.LOG;

/** First start-up step of the client: logging is set for the SDK side. */
public class UnionInitializer {
    public static void init(Context context) {
        LOG.init(LOG.LopPrefix.SDKTOAPK);
    }
}
