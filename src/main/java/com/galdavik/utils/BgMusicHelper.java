/*
 * Plays looping background music through BgMusicPlayer when a PolicyDialog setting enables it and
 * a matching file exists in the assets. initMusic starts playback 2.5 seconds later and stores a
 * boolean in KeyValueStore. onPause, onResume and openMusicSw then pause, resume or toggle the
 * player for the current Activity, reading or writing stored booleans.
 */
package com.galdavik.utils;

import app.config.model.PolicyDialog;
import app.core.util.KeyValueStore;
import app.core.util.ThreadUtils2;
import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;
import app.ext.lifecycle.AppController;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.IOException;

public class BgMusicHelper {

    private static final String KEY_PLAY_MUSIC=StringDecoderA.decryptString(new byte[]{},22);
    private static final String KEY_OPEN_MUSIC=StringDecoderA.decryptString(new byte[]{},69);
    private static final String MUSIC_FILE_NAME=StringDecoderA.decryptString(new byte[]{},220);

    /**
     * Scans only the assets root for an exact, case-sensitive name; an IOException counts as
     * absent, so playback is skipped.
     */
    private static boolean checkIfBgmExists(Context context) {
        AssetManager assetManager = context.getAssets();
        try {
            String[] fileNames = assetManager.list("");
            for (String fileName : fileNames) {
                if (fileName.equals(StringDecryptor.decryptString(new byte[]{},185))) {
                    return true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * When the setting is off nothing is scheduled at all.
     */
    public static void initMusic(){
        if(!openBgMusic()){
            return;
        }
        ThreadUtils2.postDelayed(new Runnable() {
            @Override
            public void run() {
                Context context= AppController.getInstance().getAppContext();
                if(checkIfBgmExists(context)){
                    // The stored flag is set only after playback is requested, so a missing asset
                    // leaves it unset.
                    BgMusicPlayer.getInstance(context).playBackgroundMusic(StringDecoderA.decryptString(new byte[]{},78),true);
                    KeyValueStore.putBoolean(StringDecoderA.decryptString(new byte[]{},102),true);
                }
            }
        },2500L);
    }

    public static void onPause(){
        if(KeyValueStore.getBoolean(StringDecoderA.decryptString(new byte[]{},111),false)){
            BgMusicPlayer.getInstance(AppController.getInstance().getCurrentActivity()).pauseBackgroundMusic();
        }
    }

    /**
     * Cleared by the first onResume, so only that call takes the delayed path; being static, it
     * lasts for the whole process.
     */
    private static boolean isfirst=true;

    public static void onResume(){
        if(isfirst){

            // The first resume waits 10000 ms, longer than initMusic's 2500 ms delay, and then
            // uses whichever Activity is current at that moment.
            ThreadUtils2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(KeyValueStore.getBoolean(StringDecryptor.decryptString(new byte[]{},129),false)){
                        BgMusicPlayer.getInstance(AppController.getInstance().getCurrentActivity()).resumeBackgroundMusic();
                    }
                }
            },10000L);
            isfirst=false;
        }else {
            if(KeyValueStore.getBoolean(StringDecryptor.decryptString(new byte[]{},126),false)){
                BgMusicPlayer.getInstance(AppController.getInstance().getCurrentActivity()).resumeBackgroundMusic();
            }
        }
    }


    /*
    检测是否开启背景音乐
     */
    public static boolean openBgMusic(){
        // A null or empty value counts as off; otherwise it is on only when it equals the decoded
        // expected value, ignoring case.
        String bgOpenCache= PolicyDialog.getInstance().resolveString(StringDecryptor.decryptString(new byte[]{},153));

        if(TextUtils.isEmpty(bgOpenCache)){
            return false;
        }
        return  bgOpenCache.equalsIgnoreCase(StringDecoderA.decryptString(new byte[]{},25));
    }


    public static void openMusicSw(final MusicCallback callback){
        final Activity activity=AppController.getInstance().getCurrentActivity();
        // Runs on the current Activity's UI thread; the callback gets the new state (true when
        // resuming a paused player) before the player is changed.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (BgMusicPlayer.getInstance(activity).ismIsPaused()) {
                    callback.onMusic(true);
                    BgMusicPlayer.getInstance(activity).resumeBackgroundMusic();
                    KeyValueStore.putBoolean(StringDecryptor.decryptString(new byte[]{},28),true);
                } else {
                    callback.onMusic(false);
                    BgMusicPlayer.getInstance(activity).pauseBackgroundMusic();
                    KeyValueStore.putBoolean(StringDecryptor.decryptString(new byte[]{},161),false);
                }
            }
        });
    }


    /**
     * Receives the state openMusicSw switches to: true when resumed, false when paused.
     */
    public static interface MusicCallback{
        void onMusic(boolean isOpen);
    }
}
