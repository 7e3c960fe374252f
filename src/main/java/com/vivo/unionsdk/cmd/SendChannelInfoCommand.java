/*
 * Command 20019 carrying one channel string parameter, passed as given.
 */
package com.vivo.unionsdk.cmd;


public class SendChannelInfoCommand extends BaseCommand {
    public SendChannelInfoCommand() {
        super(20019);
    }

    public void setParams(String channel) {
        addParam("channel", channel);
    }
}
