/*
 * Holds three strings, a title, a fallback name and a registry key, that are set once in the
 * constructor and read through getters. None of them is checked for null or empty.
 */
package com.vivo.unionsdk.n;

public class PayConfig {
    private final String title;
    private final String fallbackName;
    private final String registryKey;

    public PayConfig(String title, String fallbackName, String registryKey) {
        this.title = title;
        this.fallbackName = fallbackName;
        this.registryKey = registryKey;
    }

    public String getTitle() {
        return title;
    }

    public String getFallbackName() {
        return fallbackName;
    }

    public String getRegistryKey() {
        return registryKey;
    }
}
