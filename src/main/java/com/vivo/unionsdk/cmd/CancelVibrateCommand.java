/*
 * Command with key 20014 and no parameters.
 */
package com.vivo.unionsdk.cmd;


public class CancelVibrateCommand extends BaseCommand {
    public CancelVibrateCommand() {
        super(20014);
    }
}
