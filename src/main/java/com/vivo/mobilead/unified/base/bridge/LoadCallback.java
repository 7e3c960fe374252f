/*
 * Gets the requested url and its cached path, or null for path.
 */
package com.vivo.mobilead.unified.base.bridge;

/**
 * 资源下载到缓存后的回调：path 为缓存文件的路径，失败时为 null。
 */
public interface LoadCallback {
    void onResult(String url, String path);
}
