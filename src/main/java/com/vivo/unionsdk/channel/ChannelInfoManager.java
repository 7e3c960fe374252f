/*
 * Holds a process-wide channel value and delivers it to registered callbacks once known. init
 * loads a stored channel or starts a read that ends in onReadResult, which saves the value, may
 * forward it as a command, and queries the server if callbacks wait. addCallback queues a listener
 * and either waits, answers at once for status 1, or queries the server. Server results update
 * channelStatus and trigger notifyCallbacks, which delivers on the main thread and clears the
 * list. Most calls rely on the context init stores.
 */
package com.vivo.unionsdk.channel;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.SendChannelInfoCommand;
import com.vivo.unionsdk.dynamic.client.internal.DynamicClientManager;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.report.PayReporter;
import com.vivo.unionsdk.utils.LOG;
import com.vivounion.ic.channelreader.NetChannelReader;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

public class ChannelInfoManager implements ChannelInfoCallback {
    private Context context;
    /**
     * Set once a channel is loaded or read; while true, onReadResult drops further results, and
     * fetchChannelInfo clears it before a network read.
     */
    private AtomicBoolean channelReady = new AtomicBoolean(false);
    /**
     * Set when a network read starts and never cleared in this class, so fetchChannelInfo starts
     * at most one network read.
     */
    private AtomicBoolean channelRequesting = new AtomicBoolean(false);
    /**
     * 2 after server status 0, 1 after server status 1 (also persisted), 0 for any other status;
     * only 1 makes callbacks receive channelParams instead of the server's text.
     */
    private int channelStatus = 0;
    /**
     * Vector synchronizes add and get, since callbacks may be added off the main thread while the
     * main thread iterates them.
     */
    private List<ChannelInfoCallback> callbacks = new Vector<>();
    private String channelParams;
    private String pendingChannel = null;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public static class InstanceHolder {
        /**
         * Created on first use of the holder class, which the JVM initializes once and
         * thread-safely.
         */
        private static final ChannelInfoManager INSTANCE = new ChannelInfoManager();

        public static ChannelInfoManager getInstance() {
            return INSTANCE;
        }
    }

    public interface ChannelStatusCallback {
        void onRequestResult(int status, String channelInfo);
    }

    public static ChannelInfoManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public void init(Context appContext) {
        // The application context is kept so the singleton holds no activity; with a stored
        // channel the manager is ready at once and restores the saved status.
        this.context = appContext.getApplicationContext();
        this.channelParams = ChannelStore.getInstance(this.context).getChannel();
        if (TextUtils.isEmpty(this.channelParams)) {
            ChannelInfoReader.readChannelInfo(this.context, this);
            return;
        }
        LOG.d(StringDecoder.decryptString(new byte[0], 81), StringDecryptor.decryptString(new byte[0], 182));
        this.channelReady.set(true);
        this.channelStatus = ChannelStore.getInstance(this.context).getStatus();
    }

    @Override
    public void onReadResult(String channel) {
        LOG.d(StringDecoder.decryptString(new byte[0], 1), StringDecoder.decryptString(new byte[0], 181) + this.callbacks.size());
        // Only the first result counts; a later one while ready is logged and ignored.
        if (this.channelReady.get()) {
            LOG.d(StringDecryptor.decryptString(new byte[0], 57), StringDecoder.decryptString(new byte[0], 150));
            return;
        }
        this.channelReady.set(true);
        this.channelParams = channel;
        ChannelStore.getInstance(this.context).saveChannel(this.channelParams);
        sendChannelInfo();
        // The server is queried only when someone is waiting; callbacks added later query it
        // themselves through addCallback.
        if (this.callbacks.size() > 0) {
            requestFromServer();
        }
    }

    public void addCallback(ChannelInfoCallback callback) {
        this.callbacks.add(callback);
        // Before readiness the callback just waits in the list for onReadResult to serve it.
        if (!this.channelReady.get()) {
            LOG.d(StringDecryptor.decryptString(new byte[0], 152), StringDecoder.decryptString(new byte[0], 10));
        } else if (this.channelStatus == 1) {
            // For status 1 notifyCallbacks replaces this argument with channelParams.
            notifyCallbacks(this.pendingChannel);
        } else {
            requestFromServer();
        }
    }

    public String getChannelParamsValue() {
        return this.channelParams;
    }

    public void fetchChannelInfo() {
        // Requires no known channel, a context from init, and no read in flight; the result
        // returns through onReadResult.
        if (TextUtils.isEmpty(this.channelParams) && this.context != null && !this.channelRequesting.get()) {
            this.channelReady.set(false);
            this.channelRequesting.set(true);
            NetChannelReader.getChannelInfo(this.context, this.context.getPackageName(), this);
        }
    }

    private void sendChannelInfo() {
        if (!TextUtils.isEmpty(this.channelParams) && !DynamicClientManager.getInstance().isReady()) {
            SendChannelInfoCommand sendChannelCmd = new SendChannelInfoCommand();
            sendChannelCmd.setParams(this.channelParams);
            CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), sendChannelCmd);
            LOG.d(StringDecoder.decryptString(new byte[0], 48), StringDecryptor.decryptString(new byte[0], 34) + this.channelParams);
        }
    }

    private void requestFromServer() {
        // Without a channel, waiting callbacks receive an empty string unless status is 1.
        if (TextUtils.isEmpty(this.channelParams)) {
            notifyCallbacks((String) null);
        } else {
            ChannelDataRequest.requestData(this.context.getPackageName(), this.channelParams, new ChannelStatusCallback() {
                @Override
                public void onRequestResult(int status, String channelInfo) {
                    if (status == 0) {
                        ChannelInfoManager.this.channelStatus = 2;
                    } else if (status != 1) {
                        ChannelInfoManager.this.channelStatus = 0;
                        PayReporter.reportEvent(ChannelInfoManager.this.context, StringDecryptor.decryptString(new byte[0], 150), new String[]{String.valueOf(status)});
                    } else {
                        ChannelInfoManager.this.channelStatus = 1;
                        ChannelStore.getInstance(ChannelInfoManager.this.context).setStatus(ChannelInfoManager.this.channelStatus);
                    }
                    ChannelInfoManager.this.notifyCallbacks(channelInfo);
                }
            });
        }
    }

    private void notifyCallbacks(final String channelInfo) {
        if (this.callbacks.size() != 0) {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Status is read when the runnable runs, not when it is posted, so a change in
                    // between affects the delivered value.
                    String channel = channelInfo == null ? "" : channelInfo;
                    if (ChannelInfoManager.this.channelStatus == 1) {
                        channel = ChannelInfoManager.this.channelParams;
                    }
                    for (int i = 0; i < ChannelInfoManager.this.callbacks.size(); i++) {
                        ChannelInfoManager.this.callbacks.get(i).onReadResult(channel);
                    }
                    // Clearing after delivery means each callback is called once and later
                    // addCallback calls start a new round.
                    ChannelInfoManager.this.callbacks.clear();
                    LOG.d(StringDecoder.decryptString(new byte[0], 207), StringDecoder.decryptString(new byte[0], 49) + channel);
                }
            });
        }
    }

    private ChannelInfoManager() {
    }
}
