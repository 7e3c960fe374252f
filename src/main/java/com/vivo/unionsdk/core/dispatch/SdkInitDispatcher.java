/*
 * Buffers reflected calls until an SDK client is known, then replays them on the UI thread one per
 * posted task. init stores the client, posts the client's initSdk through runOnUiThread and then
 * drains. enqueue adds a call and drains. The queue and sdkClient are the shared state: drain does
 * nothing while sdkClient is null, so calls enqueued before init stay queued until init runs.
 */
package com.vivo.unionsdk.core.dispatch;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;

import com.vivo.unionsdk.core.SdkClientManager;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;

public class SdkInitDispatcher {

    private ISdkClient sdkClient;
    /**
     * With 100 calls already pending, offer returns false and the new call is not kept.
     */
    private ArrayBlockingQueue<MethodCall> taskQueue = new ArrayBlockingQueue<MethodCall>(100);

    public void init(
            ISdkClient sdkClient,
            final Context context,
            final String appId,
            final Map<String, String> config,
            final SdkInitCallback callback,
            final InitCallback initCallback
    ) {

        this.sdkClient = sdkClient;

        // 初始化内部的代码需要运行在主线程
        runInit(context, appId, config, callback, initCallback);

        // Starts replaying any calls that were enqueued before the client was set.
        drain();
    }

    private void runInit(final Context context, final String appId, final Map<String, String> config,
                         final SdkInitCallback callback, final InitCallback initCallback) {
        ThreadUtils.runOnUiThread(new SafetyTask() {

            @Override
            public void doTask() {
                try {
                    LOG.d(StringDecryptor.decryptString(new byte[0], 71), StringDecoder.decryptString(new byte[0], 81));
                    sdkClient.initSdk(
                            context,
                            appId,
                            config,
                            callback,
                            initCallback
                    );
                } catch (Throwable throwable) {
                    LOG.e(StringDecryptor.decryptString(new byte[0], 167), StringDecoder.decryptString(new byte[0], 179));
                    SdkClientManager.getInstance().getProxyClient().onCrash(throwable);
                }
            }
        });
    }

    public void enqueue(MethodCall task) {
        taskQueue.offer(task);
        drain();
    }

    private void drain() {
        LOG.d(StringDecryptor.decryptString(new byte[0], 140), StringDecoder.decryptString(new byte[0], 106));
        // Each posted task runs at most one call and then drains again. With three queued calls
        // this posts three tasks, and the third finds the queue empty and posts nothing more.
        if (!taskQueue.isEmpty() && sdkClient != null) {
            LOG.d(StringDecryptor.decryptString(new byte[0], 7), StringDecryptor.decryptString(new byte[0], 103));
            ThreadUtils.runOnUiThread(new SafetyTask() {
                @Override
                public void doTask() {
                    // Rechecked because an enqueue during draining starts a second chain that may
                    // take the last call first. poll on an empty queue would return null.
                    if (!taskQueue.isEmpty()) {
                        taskQueue.poll().invoke(sdkClient);
                    }

                    drain();
                }
            });
        }
    }
}
