/*
 * Command with key 20003 and no parameters.
 */
package com.vivo.unionsdk.cmd;


public class ClientReconnectRemoteCommand extends BaseCommand {
    public ClientReconnectRemoteCommand() {
        super(20003);
    }
}
