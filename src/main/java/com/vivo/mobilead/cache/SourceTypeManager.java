package com.vivo.mobilead.cache;

/**
 * The source type an ad's app is counted under; every package counts as the SDK's own source (1).
 */
public class SourceTypeManager {

    private static final SourceTypeManager INSTANCE = new SourceTypeManager();

    public static final int SOURCE_SDK = 1;

    public static SourceTypeManager getInstance() {
        return INSTANCE;
    }

    public int getSourceType(String packageName) {
        return SOURCE_SDK;
    }
}
