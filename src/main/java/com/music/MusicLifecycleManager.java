package com.music;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import app.core.util.LogWriter;

import app.ext.lifecycle.AppController;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdavik.utils.BgMusicHelper;
import com.galdavik.utils.FloatMenuManager;
import com.process.ProcessUtils;

import app.config.model.PolicyDialog;

import util.StringUtil;

/**
 * App音乐生命周期全局管理类
 */
public class MusicLifecycleManager {

    //-----------日志标签-----------------
    private static String  TAG = StringDecoder.decryptString(new byte[] {}, 226);

    //-----------------初始化标识-------------
    private boolean isInit = false;


    /**
     * 判断是否是游戏Activity
     */
    private boolean isGameActivity(Activity activity){
        
        //通过Key拿到Activity路径
        String dpp_activityKey = PolicyDialog.getInstance().getPackageKey();
        String activityPath = StringUtil.getInstance().resolveActivityName(dpp_activityKey);

        //-----------------获取当前Activity的名字------------------------------
        String className = activity.getClass().getName();
        LogWriter.log(TAG,StringDecoder.decryptString(new byte[] {}, 172)+dpp_activityKey+StringDecryptor.decryptString(new byte[] {}, 34)+activityPath+StringDecoder.decryptString(new byte[] {}, 185)+className);
        //-----------------如果在白名单中------------------------------
        if (FloatMenuManager.getInstance().includeWhitelist(className)){
            return true;
        }else {
            //-----------------不在白名单中,并且是游戏Activity------------------------------
            if (activityPath.equals(className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 注册App生命周期
     */
    private void registerLife(){
        AppController.getInstance().getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

            }
            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }
            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                LogWriter.log(TAG, StringDecryptor.decryptString(new byte[] {}, 39));
                if (BgMusicHelper.openBgMusic()){
                    if (isGameActivity(activity)){
                        BgMusicHelper.onResume();
                    }
                }
            }
            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                LogWriter.log(TAG,StringDecoder.decryptString(new byte[] {}, 116));
                if (BgMusicHelper.openBgMusic()){
                    if (isGameActivity(activity)){
                        BgMusicHelper.onPause();
                    }
                }
            }
            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }
            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

            }
            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }

    /**
     * App运营服务初始化
     */
    public void init(Context context) {
        if (isInit) {
            return;
        }
        LogWriter.log(TAG, StringDecryptor.decryptString(new byte[] {}, 201)+context);

        String processName = ProcessUtils.getProcessName();
        if (processName.toLowerCase().contains(StringDecoder.decryptString(new byte[] {}, 74))) {
            LogWriter.log(TAG,StringDecryptor.decryptString(new byte[] {}, 168));
            return;
        }

        isInit = true;

        //-----------设置浮标初始化-----------------
        FloatMenuManager.getInstance().init(context);
        FloatMenuManager.getInstance().showFloat();

        //-----------初始化背景音乐-----------
        BgMusicHelper.initMusic();

        //-----------设置生命周期-----------------
        registerLife();
    }
}
