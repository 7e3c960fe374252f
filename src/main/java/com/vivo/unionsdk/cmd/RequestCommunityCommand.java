/*
 * A command with key 20009 and no parameters beyond the key.
 */
package com.vivo.unionsdk.cmd;


public class RequestCommunityCommand extends BaseCommand {
    public RequestCommunityCommand() {
        super(20009);
    }
}
