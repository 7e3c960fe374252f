/*
 * A command with key 20012 and no parameters beyond the key.
 */
package com.vivo.unionsdk.cmd;


public class QueryVibrateEnableStatusCommand extends BaseCommand {
    public QueryVibrateEnableStatusCommand() {
        super(20012);
    }
}
