/*
 * Command 20024 carrying a role's map as parameters; with a null role it carries only the key.
 */
package com.vivo.unionsdk.cmd;

import com.vivo.unionsdk.open.VivoRoleInfo;

public class RoleInfoReportCommand extends BaseCommand {
    public RoleInfoReportCommand() {
        super(20024);
    }

    public void setCommandParams(VivoRoleInfo roleInfo) {
        if (roleInfo != null) {
            addParams(roleInfo.toMapParams());
        }
    }
}
