/*
 * Builds command 20013, whose only parameter is the effect id, sent as its decimal string.
 */
package com.vivo.unionsdk.cmd;


public class GameVibrateCommand extends BaseCommand {
    public GameVibrateCommand() {
        super(20013);
    }

    public void setEffectID(int effectId) {
        addParam("effectId", String.valueOf(effectId));
    }
}
