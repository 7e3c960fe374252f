/*
 * A command with key 20011 and no parameters beyond the key.
 */
package com.vivo.unionsdk.cmd;


public class RegisterSecretaryCommand extends BaseCommand {
    public RegisterSecretaryCommand() {
        super(20011);
    }
}
