/*
 * Command with key 20002 that carries the login values and whether the login is quick.
 */
package com.vivo.unionsdk.cmd;

import java.util.Map;

public class ClientLoginCommand extends BaseCommand {
    public ClientLoginCommand() {
        super(20002);
    }

    public void setCommandParams(Map<String, String> loginParams, boolean isQuick) {
        addParams(loginParams);
        // Added after the map, so an isQuick entry in loginParams is overwritten by this flag.
        addParam("isQuick", String.valueOf(isQuick));
    }
}
