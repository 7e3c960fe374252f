/*
 * A command with key 20010 and no parameters beyond the key.
 */
package com.vivo.unionsdk.cmd;


public class GetRealNameInfoCommand extends BaseCommand {
    public GetRealNameInfoCommand() {
        super(20010);
    }
}
