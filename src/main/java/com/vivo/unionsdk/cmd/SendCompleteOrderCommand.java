/*
 * Command 20020 carrying trans numbers as one string parameter, transNos, in the caller's format.
 */
package com.vivo.unionsdk.cmd;


public class SendCompleteOrderCommand extends BaseCommand {
    public SendCompleteOrderCommand() {
        super(20020);
    }

    public void setParams(String transNos) {
        addParam("transNos", transNos);
    }
}
