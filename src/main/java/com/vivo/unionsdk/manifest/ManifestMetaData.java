package com.vivo.unionsdk.manifest;

/** A meta-data entry the SDK's manifest rules require, with the value it must have (empty: any). */
public class ManifestMetaData extends ComponentInfo {
    private final String value;

    public ManifestMetaData(String name, String value) {
        super(name);
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
