package com.vivo.adloadsdk.loader;

/**
 * A container of a plugin could not be loaded.
 */
public class PluginLoadException extends Exception {

    public PluginLoadException(Throwable cause) {
        super(cause);
    }
}
