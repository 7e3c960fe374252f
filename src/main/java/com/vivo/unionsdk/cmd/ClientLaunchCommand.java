/*
 * Command with key 20001 that carries the channel and version as string parameters.
 */
package com.vivo.unionsdk.cmd;


public class ClientLaunchCommand extends BaseCommand {
    public ClientLaunchCommand() {
        super(20001);
    }

    public void setParams(String channel, String version) {
        addParam("channel", channel);
        addParam("version", version);
    }
}
