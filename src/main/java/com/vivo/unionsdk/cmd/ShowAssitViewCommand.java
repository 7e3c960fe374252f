/*
 * Command 20021 carrying width, height and fullScreen as strings from String.valueOf, so
 * fullScreen is "true" or "false", plus an action string.
 */
package com.vivo.unionsdk.cmd;


public class ShowAssitViewCommand extends BaseCommand {
    public ShowAssitViewCommand() {
        super(20021);
    }

    public void setCommandParams(int width, int height, boolean fullScreen, String action) {
        addParam("width", String.valueOf(width));
        addParam("height", String.valueOf(height));
        addParam("fullScreen", String.valueOf(fullScreen));
        addParam("action", action);
    }
}
