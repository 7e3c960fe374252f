/*
 * Index of the components the game's APK declares. Each kind goes into its own map keyed by
 * component name, and an entry added later under the same name replaces the earlier one. The
 * getters return the live maps, so callers see later additions.
 */
package com.vivo.unionsdk;

import android.os.Bundle;

import com.vivo.unionsdk.manifest.ActivityComponent;
import com.vivo.unionsdk.manifest.ComponentInfo;

import java.util.HashMap;
import java.util.Map;

/** The components the game's installed APK declares (read by ApkComponentReader), by name. */
public class ApkComponents {
    private final Map<String, ActivityComponent> activities = new HashMap<>();
    private final Map<String, ComponentInfo> receivers = new HashMap<>();
    private final Map<String, ActivityComponent> providers = new HashMap<>();
    /**
     * Shared by addService and addPermission, so a service and a permission with the same name
     * occupy one entry, and the one added last wins.
     */
    private final Map<String, ComponentInfo> components = new HashMap<>();
    private Bundle metaData;

    public void addActivity(ActivityComponent component) {
        // getName is the key. Adding the same activity twice leaves a single entry.
        activities.put(component.getName(), component);
    }

    public void addReceiver(ActivityComponent component) {
        // The parameter is an ActivityComponent, but it is stored under the receivers map's
        // broader ComponentInfo value type.
        receivers.put(component.getName(), component);
    }

    public void addService(ComponentInfo component) {
        components.put(component.getName(), component);
    }

    public void addPermission(ComponentInfo component) {
        components.put(component.getName(), component);
    }

    public void setMetaData(Bundle metaData) {
        // The whole bundle is replaced, not merged. It is null until set.
        this.metaData = metaData;
    }

    public Bundle getMetaData() {
        return metaData;
    }

    public Map<String, ActivityComponent> getActivities() {
        return activities;
    }

    public Map<String, ComponentInfo> getReceivers() {
        return receivers;
    }

    public Map<String, ActivityComponent> getProviders() {
        return providers;
    }

    public Map<String, ComponentInfo> getComponents() {
        return components;
    }
}
