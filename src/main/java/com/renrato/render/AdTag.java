package com.renrato.render;

/**
 * 广告标签接口
 */
public interface AdTag {
}
