/*
 * Holds nine lists that the add methods fill and the getters read back. The getters hand out the
 * live lists rather than copies, so a caller can change the config through them. Three add names
 * are overloaded, and the list that gets the item depends on the argument's declared type,
 * ActivityComponent or ComponentInfo.
 */
package com.vivo.unionsdk.manifest;

import java.util.ArrayList;

/** The SDK's manifest rules (parsed by ManifestParser): what the game's manifest must and must not hold. */
public class ManifestConfig {
    private final ArrayList<ActivityComponent> requiredActivities = new ArrayList<>();
    private final ArrayList<ActivityComponent> forbiddenActivities = new ArrayList<>();
    private final ArrayList<ActivityComponent> forbiddenProviders = new ArrayList<>();
    private final ArrayList<ComponentInfo> requiredComponents = new ArrayList<>();
    private final ArrayList<ComponentInfo> forbiddenReceivers = new ArrayList<>();
    private final ArrayList<ManifestMetaData> metaData = new ArrayList<>();
    private final ArrayList<String> forbiddenResourceNames = new ArrayList<>();
    private final ArrayList<String> forbiddenExtraResourceNames = new ArrayList<>();
    private final ArrayList<String> forbiddenOtherResourceNames = new ArrayList<>();

    /**
     * The overload is picked at compile time: an argument typed ActivityComponent goes to
     * requiredActivities, and one typed ComponentInfo goes to requiredComponents.
     */
    public void addComponent(ActivityComponent component) {
        requiredActivities.add(component);
    }

    /**
     * A ManifestMetaData passed here is a ComponentInfo, so it lands in requiredComponents and not
     * in metaData; addMetaData is the only way into metaData.
     */
    public void addComponent(ComponentInfo component) {
        requiredComponents.add(component);
    }

    /**
     * This method fills forbiddenActivities, and its ComponentInfo overload below fills
     * forbiddenReceivers.
     */
    public void addSecondaryComponent(ActivityComponent component) {
        forbiddenActivities.add(component);
    }

    public void addSecondaryComponent(ComponentInfo component) {
        forbiddenReceivers.add(component);
    }

    /**
     * This method fills forbiddenProviders, although its argument is typed ActivityComponent.
     */
    public void addExtraComponent(ActivityComponent component) {
        forbiddenProviders.add(component);
    }

    public void addMetaData(ManifestMetaData data) {
        metaData.add(data);
    }

    /**
     * The three name lists keep their order of addition and keep duplicates, because nothing
     * checks for repeats.
     */
    public void addName(String name) {
        forbiddenResourceNames.add(name);
    }

    public void addSecondaryName(String name) {
        forbiddenExtraResourceNames.add(name);
    }

    public void addExtraName(String name) {
        forbiddenOtherResourceNames.add(name);
    }

    /**
     * Each getter returns the list itself, so anything a caller adds or removes shows up in this
     * config.
     */
    public ArrayList<ActivityComponent> getRequiredActivities() {
        return requiredActivities;
    }

    public ArrayList<ActivityComponent> getForbiddenActivities() {
        return forbiddenActivities;
    }

    public ArrayList<ActivityComponent> getForbiddenProviders() {
        return forbiddenProviders;
    }

    public ArrayList<ComponentInfo> getRequiredComponents() {
        return requiredComponents;
    }

    public ArrayList<ComponentInfo> getForbiddenReceivers() {
        return forbiddenReceivers;
    }

    public ArrayList<ManifestMetaData> getMetaData() {
        return metaData;
    }

    public ArrayList<String> getForbiddenResourceNames() {
        return forbiddenResourceNames;
    }

    public ArrayList<String> getForbiddenExtraResourceNames() {
        return forbiddenExtraResourceNames;
    }

    public ArrayList<String> getForbiddenOtherResourceNames() {
        return forbiddenOtherResourceNames;
    }
}
