/*
 * A command with key 20016 and no parameters beyond the key.
 */
package com.vivo.unionsdk.cmd;


public class ShowSecretaryCommand extends BaseCommand {
    public ShowSecretaryCommand() {
        super(20016);
    }
}
