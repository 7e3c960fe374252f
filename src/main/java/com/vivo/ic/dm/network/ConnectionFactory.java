package com.vivo.ic.dm.network;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

/**
 * Opens the download manager's connections, through a proxy when one is given.
 */
public class ConnectionFactory {

    private static final ConnectionFactory INSTANCE = new ConnectionFactory();

    public static ConnectionFactory getInstance() {
        return INSTANCE;
    }

    /**
     * @param networkType the network the connection is meant for (1 wifi, 2 any); the system routes it
     */
    public URLConnection createConnection(URL url, Proxy proxy, int networkType) throws IOException {
        return proxy != null ? url.openConnection(proxy) : url.openConnection();
    }
}
