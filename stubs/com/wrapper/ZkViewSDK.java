package com.wrapper;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.Map;

/**
 * Stand-in for the outside dynamic-view SDK (com.wrapper.ZkViewSDK) that renders full-screen
 * components from a downloaded template. Not served by any registry: this stand-in renders
 * nothing, so {@link #loadFullView} answers no view, and the player calls do nothing.
 */
public class ZkViewSDK {
    private static final ZkViewSDK INSTANCE = new ZkViewSDK();

    public static ZkViewSDK getInstance() {
        return INSTANCE;
    }

    /** No component is rendered here: always null. */
    public View loadFullView(Activity activity, Context context, String path, boolean autoPlay, Map extras,
                             int flags, Map params, ooo0ooO_2 listener) {
        return null;
    }

    public void setVideoMute(View view, boolean mute) {
    }

    public void pause(View view) {
    }

    public void resume(View view) {
    }

    public void release(View view) {
    }

    /** Callback info the SDK hands with each event. */
    public static class O0o0ooo0_2 {
    }

    /** Events of a loaded full-screen component. */
    public interface ooo0ooO_2 {
        void doAction(Map info, String key, O0o0ooo0_2 callbackInfo, String action, int code, Map extras);

        void doAdClick(Map info, String key, O0o0ooo0_2 callbackInfo, int code, String action, int clickType, Map extras);

        void doOtherAction(Map info, String key, O0o0ooo0_2 callbackInfo, int code, Map extras);

        void onLoadFailed(Map info, String key, Map extras);

        void onLoadSuccess(Map info, String key, int code, Map extras);

        void onSceneExpose(Map info, String key, String scene, int code, Map extras);

        void onVideoPause(Map info, String key, int position, int duration, int code, Map extras);

        void onVideoPlayEnd(Map info, String key, int position, int duration, int code, Map extras);

        void onVideoProgress(Map info, String key, int position, int duration, int code, Map extras);

        void onVideoStart(Map info, String key, int position, int duration, Map extras);

        void preLoadInfo(Map info, Map extras);
    }
}
