package com.vivo.adloadsdk.manager.entity;

/**
 * A stored key/value pair of the plugin load records.
 */
public class LoadRecord {

    public int key;

    public int value;

    public int getKey() {
        return key;
    }
}
