package com.vivo.adloadsdk.datareporter;

import com.vivo.adloadsdk.loader.PluginInfo;

import java.util.HashMap;

/**
 * The host's reporter for the plugin loader's events: names the host's plugin type and takes each
 * event with its fields.
 */
public abstract class DataReportHelper {

    public static final String EVENT_PLUGIN_LOAD = "plugin_load";

    private static volatile DataReportHelper reporter;

    public abstract int getPluginType();

    public abstract void onReport(String event, HashMap<String, String> params);

    public static void register(DataReportHelper helper) {
        reporter = helper;
    }

    /**
     * Reports one step of loading a plugin container: state 0 started, 1 loaded, -1 failed.
     */
    public static void buildPluginDetailMap(PluginInfo plugin, String className, int state, long cost,
                                            String loaderName, Exception error) {
        DataReportHelper helper = reporter;
        if (helper == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("type", plugin != null ? String.valueOf(plugin.type) : "");
        params.put("level", plugin != null ? String.valueOf(plugin.level) : "");
        params.put("class", String.valueOf(className));
        params.put("state", String.valueOf(state));
        params.put("cost", String.valueOf(cost));
        params.put("loader", String.valueOf(loaderName));
        params.put("error", error != null ? String.valueOf(error.getMessage()) : "");
        helper.onReport(EVENT_PLUGIN_LOAD, params);
    }
}
