package com.renrato.render;

/**
 * 广告事件监听器接口
 */
public interface AdCallback {
}
