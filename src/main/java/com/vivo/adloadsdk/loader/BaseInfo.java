package com.vivo.adloadsdk.loader;

/**
 * A component named in a plugin's package (an activity, a receiver, a load config).
 */
public abstract class BaseInfo {

    /**
     * 组件类名
     */
    public String name;
}
