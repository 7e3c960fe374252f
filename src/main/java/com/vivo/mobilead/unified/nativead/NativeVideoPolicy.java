package com.vivo.mobilead.unified.nativead;

/**
 * The app's video play policy for native ads (AdParams' video policy): 0, the default, plays by itself;
 * any other value waits for the user.
 */
public class NativeVideoPolicy {
    private static final NativeVideoPolicy INSTANCE = new NativeVideoPolicy();

    private volatile int videoPolicy;

    public static NativeVideoPolicy getInstance() {
        return INSTANCE;
    }

    public void setVideoPolicy(int videoPolicy) {
        this.videoPolicy = videoPolicy;
    }

    public boolean isAutoPlayEnabled() {
        return videoPolicy == 0;
    }
}
