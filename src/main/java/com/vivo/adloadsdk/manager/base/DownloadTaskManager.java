/*
 * Runs plugin checks on a two-thread pool: loadAsync wraps the application context, token and
 * handler in a LoadTask, whose run asks the AdRequestHandler for a check result at that level. On
 * success the returned AdInfo is resolved through a DelegatingResourceLoader. If PluginManager
 * already holds an entry of that type with priority 2, that entry is updated and saved; otherwise
 * a download is dispatched, and the finished file is verified and renamed. Unless something
 * throws, onSuccess ends by passing the resolved info, or null, to onEntityReady.
 * installLocalPackage does the same resolution from a local path on the calling thread and
 * installs at once.
 */
package com.vivo.adloadsdk.manager.base;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.content.Context;

import com.vivo.adloadsdk.AdLog;
import com.vivo.adloadsdk.loader.PluginInfo;
import com.vivo.adloadsdk.manager.DelegatingResourceLoader;
import com.vivo.adloadsdk.manager.LocalResourceLoader;
import com.vivo.adloadsdk.manager.PluginManager;
import com.vivo.adloadsdk.manager.check.CheckCallback;
import com.vivo.adloadsdk.manager.check.DownloadCallback;
import com.vivo.adloadsdk.manager.entity.AdInfo;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 文件下载管理器
 */
public class DownloadTaskManager {

    /**
     * Two worker threads, so at most two LoadTasks run at once; later submissions wait in the
     * pool's queue.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(2);

    /**
     * The handler given here is not kept; each LoadTask gets its own handler through loadAsync.
     */
    public DownloadTaskManager(AdRequestHandler adRequestHandler) {
    }

    public void loadAsync(Context context, InstallCallback callback, int token,AdRequestHandler listener) {
        // Passing the application context keeps the queued task from holding a shorter-lived
        // context.
        LoadTask task = new LoadTask(context.getApplicationContext(), token, callback,listener);
        if (executor != null) {
            executor.submit(task);
        }
    }

    /**
     * Resolves an AdInfo for the plugin from the given path, prepares its file and installs it on
     * the calling thread. If resolution yields null, nothing is installed, but the callback still
     * receives (null, true). If the prepared file is missing, a debug line is logged and the
     * method returns without calling back.
     */
    public final void installLocalPackage(Context context, InstallCallback callback,
                                     PluginInfo info, String path) {
        AdInfo entity = null;
        LocalResourceLoader loader = new LocalResourceLoader(path);
        entity = loader.resolveEntity(context, info);
        if (entity != null) {
            File file = loader.prepareFile(context, entity, null);
            if (file != null && file.exists()) {
                // The result of the install is not inspected; the callback below reports true once
                // this call returns.
                PluginManager.verifyAndInstall(file, entity, context, true, true, null);
            } else {
                AdLog.d(StringDecoderA.decode(new byte[]{},59),StringDecoderA.decode(new byte[]{},244));
                return;
            }
        }
        if (callback != null) {
            callback.onInstallResult(entity,true);
        }
    }

    /**
     * One queued check-and-fetch job for a single level, carrying its own loader built from the
     * handler.
     */
    public static class LoadTask implements Runnable {

        private boolean cancelled = false;
        private DelegatingResourceLoader loader;
        private AdRequestHandler listener;
        private Context context;
        private int position;
        private InstallCallback callback;

        public LoadTask(Context context, int position, InstallCallback callback,AdRequestHandler listener) {
            this.context = context.getApplicationContext();
            this.position = position;
            this.callback = callback;
            this.listener = listener;
            this.loader = new DelegatingResourceLoader(listener);

        }
    
        @Override
        public void run() {
            // A negative position ends the task without contacting the handler, so no callback of
            // any kind fires.
            if (position>=0){
                requestAd(position);
            }
        }
    
        private void requestAd(int level) {
            // With no handler there is no one to ask or notify, so the task ends without a
            // callback.
            if (listener==null){
                return;
            }
            listener.onCheckResult(level, new CheckCallback() {
                @Override
                public void onSuccess(AdInfo bean) {
                    try {
                        AdInfo info = null;
                        if (bean != null) {
                    
                            // A null result skips both update and download, and the handler is
                            // then told null.
                            info = loader.resolveEntity(context, bean);
                            if (info != null) {
                                boolean update = false;
                                AdInfo installed = PluginManager.getInstance().getPluginInfoMap().get(info.type);
                                // Priority-2 entries are refreshed in place: only host, level, tag
                                // and url are copied from the check result and the record is
                                // saved, so no download happens.
                                if (installed != null && installed.priority == 2) {
                                    installed.setHost(bean.host);
                                    installed.setLevel(bean.level);
                                    installed.setTag(bean.tag);
                                    installed.setUrl(bean.url);
                                    PluginManager.getInstance().saveInstalled(installed, true);
                                    update = true;
                                }
    
                                if (!update) {
                                    // Progress, pause and start events are ignored; only
                                    // completion and errors act.
                                    loader.dispatch(context, info, new DownloadCallback() {
                                        @Override
                                        public void onProgressUpdate(int byteDownloadSize) {
                                    
                                        }
    
                                        @Override
                                        public void onComplete(AdInfo entity) {
                                            try {
                                                // Verification errors are logged and swallowed so
                                                // they do not escape the download callback.
                                                PluginManager.getInstance().verifyAndRename(entity);
                                            } catch (Throwable e) {
                                                AdLog.error(StringDecoderA.decode(new byte[]{},175),StringDecryptor.decryptString(new byte[]{},204),e);
                                            }
                                        }
    
                                        @Override
                                        public void onPaused() {
                                
                                        }
    
                                        @Override
                                        public void onDownloadStart(long token,long level) {
                                
                                        }
    
                                        @Override
                                        public void onError(int code, String msg) {
                                            // Error code 1 removes the map entry read above, which
                                            // here is either null or an entry whose priority is
                                            // not 2.
                                            if (code == 1) {
                                                PluginManager.getInstance().removeInstalled(installed);
                                            }
                                        }
                                    });
                                }
                       
                            }
                        }
                        // This runs right after the download is dispatched, not after it finishes,
                        // so the handler may see the info before its file is ready.
                        listener.onEntityReady(info);
                    }catch (Throwable e){
                        // Any throw during resolution, update or dispatch is logged, and
                        // onEntityReady is then not called.
                        AdLog.error(StringDecryptor.decryptString(new byte[]{},124),StringDecoderA.decode(new byte[]{},164),e);
                    }
                }
    
                @Override
                public void onFailure(String msg, int code) {
                    try {
                        // callback is not null-checked here. A null callback throws, the error is
                        // logged, and listener.onEntityReady(null) is skipped.
                        callback.onInstallResult(null, cancelled);
                        listener.onEntityReady(null);
                    } catch (Throwable e) {
                        AdLog.error(StringDecoderA.decode(new byte[]{},75),StringDecryptor.decryptString(new byte[]{},191),e);
                    }
                }
            });
        }
        
        
    }

}
