/*
 * A command with key 20018 and no parameters beyond the key.
 */
package com.vivo.unionsdk.cmd;


public class QueryOrderCommand extends BaseCommand {
    public QueryOrderCommand() {
        super(20018);
    }
}
