/*
 * Command with key 20005 and no parameters.
 */
package com.vivo.unionsdk.cmd;


public class ConfigurationChangedCommand extends BaseCommand {
    public ConfigurationChangedCommand() {
        super(20005);
    }
}
