/*
 * Command with key 20004 that carries the logout reason as text.
 */
package com.vivo.unionsdk.cmd;


public class ClientRequestLogoutCommand extends BaseCommand {
    public ClientRequestLogoutCommand() {
        super(20004);
    }

    public void setCommandParams(int reason) {
        addParam("reason", String.valueOf(reason));
    }
}
