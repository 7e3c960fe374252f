/*
 * Command 20015 with one parameter, level, sent as its decimal string.
 */
package com.vivo.unionsdk.cmd;


public class ShowCoolLightCommand extends BaseCommand {
    public ShowCoolLightCommand() {
        super(20015);
    }

    public void setLevel(int level) {
        addParam("level", String.valueOf(level));
    }
}
