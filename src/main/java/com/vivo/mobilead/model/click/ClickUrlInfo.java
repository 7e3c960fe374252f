/*
 * Holds one mutable static timestamp that every reader and writer in the process shares.
 */
package com.vivo.mobilead.model.click;

/**
 * 点击链接的信息：最近一次点击链接的时间（毫秒，未有时为 0）。
 */
public class ClickUrlInfo {
    public static long clickUrlTime;
}
