package com.vivo.unionsdk.manifest;

/** A named part of a manifest (component, permission, meta-data). */
public class ComponentInfo {
    private final String name;

    public ComponentInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
