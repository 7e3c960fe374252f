/*
 * Command 20006 that carries a PluginInfo's map as separate parameters, and can add a parent
 * PluginInfo's map serialized as a single JSON string under the parent key.
 */
package com.vivo.unionsdk.cmd;

import com.vivo.sdkplugin.data.PluginInfo;

public class RestoreLoginStateCommand extends BaseCommand {
    public RestoreLoginStateCommand() {
        super(20006);
    }

    public void setCommandPrams(PluginInfo info) {
        addParams(info.buildMap());
    }

    public void addParentParam(PluginInfo parent) {
        addParam("parent", new org.json.JSONObject(parent.buildMap()).toString());
    }
}
