package com.galbetec;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.adloadsdk.manager.base.AdRequestHandler;
import com.vivo.adloadsdk.manager.check.CheckCallback;
import com.vivo.adloadsdk.manager.check.DownloadCallback;
import com.vivo.adloadsdk.manager.entity.AdInfo;
import com.vivo.mobilead.bridge.PluginDownloadListener;
import com.vivo.mobilead.bridge.PluginInterface;
import com.vivo.mobilead.util.VADLog;

import java.io.File;

public class PluginDownloader implements AdRequestHandler {

    public Application application;

    public PluginInterface pluginInterface;

    public volatile boolean querying;

    public volatile long latestVersion;

    public PluginDownloader(Application application) {

        this.application = application;
    }

    @Override
    public void onEntityReady(AdInfo adInfo) {

    }

    @Override
    public File download(Context context, final AdInfo adInfo, final DownloadCallback callback) {
        if(pluginInterface !=null){
            return pluginInterface.downloadPlugin(context, adInfo.url, adInfo.getFilePath(context), adInfo.tag, new PluginDownloadListener() {

                final boolean alreadyExist = new File(adInfo.getFilePath(context)).exists();

                @Override
                public void onDownloadComplete(File file) {
                    PluginReporter.getInstance().reportDownloadResult(adInfo.type + "", adInfo.title, adInfo.level + "", 1, "", adInfo.host, alreadyExist);
                    if (callback != null) {
                        callback.onComplete(adInfo);
                    }
                }

                @Override
                public void onDownloadStart(long totalSize, long downloadSize) {
                    if (callback != null) {
                        callback.onDownloadStart(totalSize, downloadSize);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    if (callback != null) {
                        callback.onError(errorCode, errorMsg);
                    }
                    PluginReporter.getInstance().reportDownloadResult(adInfo.type + "", adInfo.title, adInfo.level + "", 0, errorMsg, adInfo.host, alreadyExist);
                }

                @Override
                public void onPaused() {
                    if (callback != null) {
                        callback.onPaused();
                    }
                }

                @Override
                public void onProgressUpdate(int progress) {
                    if (callback != null) {
                        callback.onProgressUpdate(progress);
                    }
                }
            });
        }
        return null;
    }

    @Override
    public synchronized void onCheckResult(int type, final CheckCallback callback) {

        try {
            if (querying) {
                return;
            }
            querying = true;
            if (pluginInterface == null) {
                Object instance = PluginLoader.createPluginInstance(application);
                if (instance instanceof PluginInterface) {
                    pluginInterface = (PluginInterface) instance;
                } else {
                    String msg = StringDecoder.StringDecoderA.decryptString(new byte[]{}, 146);
                    VADLog.e(StringDecoder.StringDecryptor.decryptString(new byte[]{}, 44), msg);
                    querying = false;
                    if (callback != null) {
                        callback.onFailure(StringDecoder.StringDecryptor.decryptString(new byte[]{}, 233), -1);
                    }
                    return;
                }
            }
            pluginInterface.queryNetWorkUpdate(type, 1, new PluginInterface.OnPluginUpdateListener() {
                @Override
                public void onFailure(String msg, int code) {
                    querying = false;
                    String message = StringDecoder.StringDecoderA.decryptString(new byte[]{}, 150) + msg + StringDecoder.StringDecoderA.decryptString(new byte[]{}, 145) + code;
                    VADLog.e(StringDecoder.StringDecryptor.decryptString(new byte[]{}, 54), message);
                    if (callback != null) {
                        callback.onFailure(msg, code);
                    }
                }

                @Override
                public void onSuccess(String data) {
                    querying = false;
                    VADLog.d(StringDecoder.StringDecoderA.decryptString(new byte[]{}, 188), data);
                    if (!TextUtils.isEmpty(data)) {
                        AdInfo adInfo = new AdInfo();
                        adInfo.setType(6280);
                        adInfo.fromJson(data);
                        latestVersion = adInfo.getLoadTime();
                        if (callback != null) {
                            callback.onSuccess(adInfo);
                        }
                    }
                }
            });
        } catch (Exception e) {
            querying = false;
            VADLog.print(StringDecoder.StringDecryptor.decryptString(new byte[]{}, 233), e);
        }
    }

    public long getLatestVersion() {
        return latestVersion;
    }
}
