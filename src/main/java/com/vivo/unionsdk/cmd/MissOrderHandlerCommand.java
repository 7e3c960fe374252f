/*
 * A command with key 20008 and no parameters beyond the key.
 */
package com.vivo.unionsdk.cmd;


public class MissOrderHandlerCommand extends BaseCommand {
    public MissOrderHandlerCommand() {
        super(20008);
    }
}
