/*
 * Command 20022 carrying a delay, sent as its decimal string, and an action string passed as
 * given.
 */
package com.vivo.unionsdk.cmd;


public class HideAssitViewCommand extends BaseCommand {
    public HideAssitViewCommand() {
        super(20022);
    }

    public void setCommandParams(long delay, String action) {
        addParam("delay", String.valueOf(delay));
        addParam("action", action);
    }
}
