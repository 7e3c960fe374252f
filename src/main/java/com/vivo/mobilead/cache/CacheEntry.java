package com.vivo.mobilead.cache;

/**
 * One line of the download cache's journal: its state, the cached file's name, the asset's cache
 * key, its size and when it was last written.
 */
class CacheEntry {
    String status;
    String fileName;
    String cacheKey;
    long size;
    long updateTime;
}
