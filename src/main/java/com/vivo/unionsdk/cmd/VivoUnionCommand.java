/*
 * Command 20017 carrying a key and an extra string, both passed as given.
 */
package com.vivo.unionsdk.cmd;


public class VivoUnionCommand extends BaseCommand {
    public VivoUnionCommand() {
        super(20017);
    }

    public void setCommandParams(String key, String extra) {
        addParam("key", key);
        addParam("extra", extra);
    }
}
