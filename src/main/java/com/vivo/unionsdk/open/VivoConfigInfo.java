/*
 * Holds start-up options and converts them to and from a string map, so appendToMap on one side
 * and fromMap on the other carry appType, processName, passPrivacy and selfCheck across. The init
 * callback is never written to the map. Unset options keep their defaults: appType -1, selfCheck
 * true, passPrivacy false.
 */
package com.vivo.unionsdk.open;

import java.util.Map;

/** The game's start-up options; passed to the client as a string map (appendToMap / fromMap). */
public class VivoConfigInfo {
    private int appType = -1;
    private String processName;
    private boolean passPrivacy;
    private boolean selfCheck = true;
    private InitCallback initCallback;

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public String getProcessName() {
        return processName;
    }

    public boolean isPassPrivacy() {
        return passPrivacy;
    }

    public boolean isSelfCheck() {
        return selfCheck;
    }

    public InitCallback getInitCallback() {
        return initCallback;
    }

    public void setInitCallback(InitCallback initCallback) {
        this.initCallback = initCallback;
    }

    public void appendToMap(Map<String, String> map) {
        map.put("appType", String.valueOf(appType));
        // processName is written only when set, so the reading side keeps its own value for it.
        if (processName != null) {
            map.put("processName", processName);
        }
        map.put("passPrivacy", String.valueOf(passPrivacy));
        map.put("selfCheck", String.valueOf(selfCheck));
    }

    public void fromMap(Map<String, String> map) {
        if (map == null) {
            return;
        }
        // Each option changes only when its key is present; an unparsable appType such as "x"
        // falls back to -1 instead of throwing.
        if (map.containsKey("appType")) {
            try {
                appType = Integer.parseInt(map.get("appType"));
            } catch (NumberFormatException e) {
                appType = -1;
            }
        }
        if (map.containsKey("processName")) {
            processName = map.get("processName");
        }
        if (map.containsKey("passPrivacy")) {
            // Any text other than "true" in some letter case parses as false, so "1" clears the
            // flag.
            passPrivacy = Boolean.parseBoolean(map.get("passPrivacy"));
        }
        if (map.containsKey("selfCheck")) {
            selfCheck = Boolean.parseBoolean(map.get("selfCheck"));
        }
    }
}
