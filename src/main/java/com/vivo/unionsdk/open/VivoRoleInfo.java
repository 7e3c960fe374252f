/*
 * Holds the game's role identity and server area and flattens them into a string map. There are
 * only setters, so toMapParams is the one way the values leave this class.
 */
package com.vivo.unionsdk.open;

import java.util.HashMap;
import java.util.Map;

/** The game's role, reported to the service app (RoleInfoReportCommand). */
public class VivoRoleInfo {
    private String roleId;
    private String roleLevel;
    private String roleName;
    private String serviceAreaId;
    private String serviceAreaName;

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServiceAreaId(String serviceAreaId) {
        this.serviceAreaId = serviceAreaId;
    }

    public void setServiceAreaName(String serviceAreaName) {
        this.serviceAreaName = serviceAreaName;
    }

    public Map<String, String> toMapParams() {
        // All five keys are always present; a role field that was never set is stored as a null
        // value.
        Map<String, String> map = new HashMap<>();
        map.put("roleId", roleId);
        map.put("roleLevel", roleLevel);
        map.put("roleName", roleName);
        map.put("serviceAreaId", serviceAreaId);
        map.put("serviceAreaName", serviceAreaName);
        return map;
    }
}
