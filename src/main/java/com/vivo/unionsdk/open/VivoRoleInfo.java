package com.vivo.unionsdk.open;

/** The game's role, reported to the service app (RoleInfoReportCommand). */
public class VivoRoleInfo {
}
