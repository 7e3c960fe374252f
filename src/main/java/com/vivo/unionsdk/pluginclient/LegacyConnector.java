package com.vivo.unionsdk.pluginclient;

import android.content.Context;

/**
 * The connector for a service app too old (or missing) for the versioned connection:
 * it connects to nothing and reports the version as too low (state 4).
 */
public class LegacyConnector extends Connector {
    public LegacyConnector(Context context, String clientKey, int clientType, ConnectListener listener) {
        super(context, clientKey, clientType, listener);
    }

    @Override
    public void start() {
        if (listener != null) {
            listener.onConnectResult(4);
        }
    }
}
