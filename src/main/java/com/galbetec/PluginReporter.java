package com.galbetec;

import android.app.Application;

import com.vivo.adloadsdk.LightApp;
import com.vivo.adloadsdk.manager.entity.AdInfo;
import com.vivo.mobilead.bridge.PluginInterface;
import com.galbetec.adplugin.GalbeTecManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PluginReporter {


    public static volatile PluginReporter instance;

    public HashMap<String, HashMap<String, String>> pendingReports = new HashMap<>();

    public static PluginReporter getInstance() {
        if (instance == null) {
            synchronized (PluginReporter.class) {
                if (instance == null) {
                    instance = new PluginReporter();
                }
            }
        }
        return instance;
    }



    /**
     * 上报插件下载结果
     *
     * @param state       1-成功，0-失败
     * @param msg         错误信息
     * @param alreadyExist 文件是否已存在
     */
    public void reportDownloadResult(String type, String title, String id, int state, String msg,String host,boolean alreadyExist) {
        HashMap<String,String> mResult = new HashMap<>();
        mResult.put(StringDecoder.StringDecryptor.decryptString(new byte[]{}, 102), type);
        mResult.put(StringDecoder.StringDecryptor.decryptString(new byte[]{}, 31), title);
        mResult.put(StringDecoder.StringDecoderA.decryptString(new byte[]{}, 73), id);
        mResult.put(StringDecoder.StringDecryptor.decryptString(new byte[]{}, 81), StringDecoder.StringDecoderA.decryptString(new byte[]{}, 42));
        mResult.put(StringDecoder.StringDecryptor.decryptString(new byte[]{}, 47), String.valueOf(state));
        if (state == 0) { // 失败
            mResult.put(StringDecoder.StringDecoderA.decryptString(new byte[]{}, 24), msg);
        }
        mResult.put(StringDecoder.StringDecoderA.decryptString(new byte[]{}, 231), String.valueOf(host));
        mResult.put(StringDecoder.StringDecryptor.decryptString(new byte[]{}, 74), alreadyExist?StringDecoder.StringDecryptor.decryptString(new byte[]{108, 81, 61, 61, 10}, 164):StringDecoder.StringDecryptor.decryptString(new byte[]{102, 119, 61, 61, 10}, 79));
        getInstance().reportMap(mResult);
    }

    public void cachePendingReport(String eventName, HashMap<String, String> map) {
        pendingReports.put(eventName, map);
    }

    public void flushPendingReports(Application application) {
        try {
            if (!pendingReports.isEmpty()) {
                PluginInterface pluginInterface = (PluginInterface) PluginLoader.createPluginInstance(application);
                if (pluginInterface != null) {
                    Iterator<String> iterator = pendingReports.keySet().iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        pluginInterface.reportPlugin(key, pendingReports.get(key));
                    }
                }
                pendingReports.clear();
            }
        } catch (Exception e) {
        }
    }

    public void reportLoadResult(Application app, boolean success, long loadTime, int pluginLifecycle, String errorMsg) {
        HashMap<String, String> map = new HashMap<>();
        AdInfo adInfo = LightApp.getInstance().getReadyPlugin();
        if (adInfo != null) {
            map.put(StringDecoder.StringDecryptor.decryptString(new byte[]{}, 86), String.valueOf(adInfo.type));
            map.put(StringDecoder.StringDecoderA.decryptString(new byte[]{}, 193), String.valueOf(adInfo.title));
            map.put(StringDecoder.StringDecryptor.decryptString(new byte[]{}, 190), String.valueOf(adInfo.level));
        }
        map.put(StringDecoder.StringDecoderA.decryptString(new byte[]{}, 177), String.valueOf(pluginLifecycle));
        map.put(StringDecoder.StringDecryptor.decryptString(new byte[]{}, 75), success ? StringDecoder.StringDecoderA.decryptString(new byte[]{81}, 96) : StringDecoder.StringDecoderA.decryptString(new byte[]{59}, 11));
        map.put(StringDecoder.StringDecoderA.decryptString(new byte[]{}, 108), String.valueOf(loadTime));

        if (!success) {
            map.put(StringDecoder.StringDecryptor.decryptString(new byte[]{}, 103), errorMsg);
        }
        if (!success && PluginLoader.isPluginEnabled()) {
            PluginReporter.getInstance().cachePendingReport(StringDecoder.StringDecoderA.decryptString(new byte[]{}, 248), map);
        } else {
            PluginReporter.getInstance().reportPluginEvent(app, StringDecoder.StringDecryptor.decryptString(new byte[]{}, 28), map);
        }
    }

        /**
         * 插件状态回传
         *
         * @param errorMsg 仅在 from 为 -1 时上报
         * @param loadTime 起始时间，上报与当前时间的差值
         * @param send true 立即上报，否则先缓存
         */
        public void reportPluginStatus(Application app, String errorMsg, long loadTime, int from, boolean send) {
            HashMap<String,String> map = new HashMap<>();
            AdInfo adInfo = LightApp.getInstance().getReadyPlugin();
            if (adInfo != null) {
                map.put(StringDecoder.StringDecoderA.decryptString(new byte[]{}, 31), String.valueOf(adInfo.type));
                map.put(StringDecoder.StringDecryptor.decryptString(new byte[]{}, 40), String.valueOf(adInfo.title));
                map.put(StringDecoder.StringDecoderA.decryptString(new byte[]{}, 158), String.valueOf(adInfo.level));
                map.put(StringDecoder.StringDecoderA.decryptString(new byte[]{}, 43), String.valueOf(adInfo.host));
            }
            if (from == -1) {
                map.put(StringDecoder.StringDecoderA.decryptString(new byte[]{}, 214), errorMsg);
            }
            map.put(StringDecoder.StringDecoderA.decryptString(new byte[]{}, 99), String.valueOf(System.currentTimeMillis() - loadTime));
            map.put(StringDecoder.StringDecoderA.decryptString(new byte[]{}, 229), String.valueOf(from));
            if (send) {
                PluginReporter.getInstance().reportPluginEvent(app, StringDecoder.StringDecoderA.decryptString(new byte[]{}, 143), map);
            } else {
                getInstance().cachePendingReport(StringDecoder.StringDecoderA.decryptString(new byte[]{}, 214), map);
            }
        }

    public void reportMap(Map<String, String> result) {
        try {
            Application application = GalbeTecManager.getInstance().getApplication();
            if (application != null) {
                PluginInterface pluginInterface = (PluginInterface) PluginLoader.createPluginInstance(application);
                if (pluginInterface != null) {
                    pluginInterface.reportPlugin(result);
                }
            }
        } catch (Exception e) {

        }

    }

    public void reportPluginEvent(Application application, String eventName, HashMap<String, String> map) {
        try {
            PluginInterface pluginInterface = (PluginInterface) PluginLoader.createPluginInstance(application);
            if(pluginInterface !=null){
                pluginInterface.reportPlugin(eventName, map);
            }
        } catch (Exception e) {

        }
    }

}
