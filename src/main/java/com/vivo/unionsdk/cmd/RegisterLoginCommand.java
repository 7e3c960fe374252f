/*
 * Command 20007 carrying name, openId, token and extra as four string parameters, each passed to
 * addParam as given.
 */
package com.vivo.unionsdk.cmd;


public class RegisterLoginCommand extends BaseCommand {
    public RegisterLoginCommand() {
        super(20007);
    }

    public void setCommandParams(String name, String openId, String token, String extra) {
        addParam("name", name);
        addParam("openId", openId);
        addParam("token", token);
        addParam("extra", extra);
    }
}
