package com.galbetec;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.adloadsdk.manager.base.a_2;
import com.vivo.adloadsdk.manager.check.b;
import com.vivo.adloadsdk.manager.check.c;
import com.vivo.adloadsdk.manager.entity.f;
import com.vivo.mobilead.bridge.PluginDownloadListener;
import com.vivo.mobilead.bridge.PluginInterface;
import com.vivo.mobilead.util.VADLog;

import java.io.File;

public class PluginDownloader implements a_2 {

    public Application application;

    public PluginInterface pluginInterface;

    public volatile boolean querying;

    public volatile long latestVersion;

    public PluginDownloader(Application application2) {

        application = application2;
    }

    @Override
    public void a(f adInfo) {

    }

    @Override
    public File a(Context context, final f adInfo, final b callback) {
        if(pluginInterface !=null){
            return pluginInterface.downloadPlugin(context, adInfo.m, adInfo.k, adInfo.e, new PluginDownloadListener() {

                final boolean alreadyExist = new File(adInfo.k).exists();

                @Override
                public void onDownloadComplete(File file) {
                    PluginReporter.getInstance().reportDownloadResult(adInfo.a + "", adInfo.c, adInfo.d + "", 1, "", adInfo.h, alreadyExist);
                    if (callback != null) {
                        callback.a(adInfo);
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
                    PluginReporter.getInstance().reportDownloadResult(adInfo.a + "", adInfo.c, adInfo.d + "", 0, errorMsg, adInfo.h, alreadyExist);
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
    public synchronized void a(int type, final c callback) {

        try {
            if (querying) {
                return;
            }
            querying = true;
            if (pluginInterface == null) {
                Object obj = PluginLoader.createPluginInstance(application);
                if (obj instanceof PluginInterface) {
                    pluginInterface = (PluginInterface) obj;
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
                public void onFailure(String s, int i) {
                    querying = false;
                    String message = StringDecoder.StringDecoderA.decryptString(new byte[]{}, 150) + s + StringDecoder.StringDecoderA.decryptString(new byte[]{}, 145) + i;
                    VADLog.e(StringDecoder.StringDecryptor.decryptString(new byte[]{}, 54), message);
                    if (callback != null) {
                        callback.onFailure(s, i);
                    }
                }

                @Override
                public void onSuccess(String data) {
                    querying = false;
                    VADLog.d(StringDecoder.StringDecoderA.decryptString(new byte[]{}, 188), data);
                    if (!TextUtils.isEmpty(data)) {
                        f adInfo = new f();
                        adInfo.a(6280);
                        adInfo.f(data);
                        latestVersion = adInfo.h();
                        if (callback != null) {
                            callback.a(adInfo);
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
