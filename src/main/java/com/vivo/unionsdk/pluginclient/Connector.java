package com.vivo.unionsdk.pluginclient;

import android.content.Context;

/**
 * A connection from the game's SDK to the service app (the plugin invoker); connect() starts it and the
 * outcome goes to its ConnectListener (0: connected).
 */
public abstract class Connector {
    public interface ConnectListener {
        void onConnectResult(int state);
    }

    protected Context context;
    protected String clientKey;
    protected int clientType;
    protected ConnectListener listener;

    public Connector(Context context, String clientKey, int clientType, ConnectListener listener) {
        this.context = context;
        this.clientKey = clientKey;
        this.clientType = clientType;
        this.listener = listener;
    }

    public void connect() {
        start();
    }

    public void disconnect() {
    }

    public abstract void start();
}
