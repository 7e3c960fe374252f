/*
 * Reads the channel embedded in the app's own installed package file on a worker thread and
 * reports it to a ChannelInfoCallback. readChannelInfo builds a ChannelReadTask for the context's
 * package name and hands it to ThreadUtils. The task finds the package file through
 * PackageManager, asks ChannelReaderUtil for a mode, and re-reads with the V1 or V2 reader to
 * match that mode. A rejected read or any exception reports an empty string instead of a channel.
 */
package com.vivo.unionsdk.channel;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.vivo.unionsdk.auth.DeviceFlagManager;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivounion.ic.channelreader.ChannelReaderUtil;
import com.vivounion.ic.channelreader.V1ChannelReader;
import com.vivounion.ic.channelreader.V2ChannelReader;
import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;

public class ChannelInfoReader {

    public static void readChannelInfo(Context context, ChannelInfoCallback callback) {
        ChannelReadTask task = new ChannelReadTask(context, context.getPackageName(), callback);
        ThreadUtils.runOnWorkerThread(task);
    }

    /**
     * Context, package name and callback are fixed at construction, so one task reads and reports
     * exactly once.
     */
    public static class ChannelReadTask extends SafetyTask {
        private final Context context;
        private final String packageName;
        private final ChannelInfoCallback callback;

        public ChannelReadTask(Context context, String packageName, ChannelInfoCallback callback) {
            this.context = context;
            this.packageName = packageName;
            this.callback = callback;
        }

        @Override
        public void doTask() {
            // With no callback there is nothing to report to, so the file is not read at all.
            if (callback == null) {
                return;
            }

            try {
                PackageManager pm = context.getPackageManager();
                // Flags 0 asks for no extra data; sourceDir is the path of the installed base
                // package file, and a missing package throws into the catch below.
                ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
                File file = new File(applicationInfo.sourceDir);
                int version = ChannelReaderUtil.getMode(file, packageName);
                // This generic read is the result only when the mode is neither 1 nor 2; for modes
                // 1 and 2 it is replaced.
                ChannalInfo channelInfo = ChannelReaderUtil.readChannel(file, packageName);
                // the detected mode selects the V1 or V2 channel reader
                if (version == 1) {
                    channelInfo = V1ChannelReader.readChannel(file, packageName);
                } else if (version == 2) {
                    channelInfo = V2ChannelReader.readChannl(file, packageName);
                }

                String channel;
                // The channel is passed on when the read is marked right, or when the
                // DeviceFlagManager flag is off, in which case even an unconfirmed channel is
                // reported.
                if (channelInfo.isRight() || !DeviceFlagManager.getInstance().isEnabled()) {
                    channel = channelInfo.getChannel();
                    LOG.i(StringDecryptor.decode(new byte[]{}, 231),
                            StringDecryptor.decode(new byte[]{}, 140) + channel);
                    callback.onReadResult(channel);
                } else {
                    // mException only decides which log line is written; both branches report an
                    // empty string.
                    if (channelInfo.mException == null) {
                        LOG.i(StringDecoder.decode(new byte[]{}, 179),
                                StringDecryptor.decode(new byte[]{}, 231));
                    } else {
                        LOG.i(StringDecryptor.decode(new byte[]{}, 150),
                                StringDecryptor.decode(new byte[]{}, 77), channelInfo.mException);
                    }

                    callback.onReadResult("");
                }
            } catch (Exception e) {
                // Any Exception, including an unreadable file or a null channelInfo, still answers
                // the callback with an empty string.
                LOG.e(StringDecryptor.decode(new byte[]{}, 65),
                        StringDecryptor.decode(new byte[]{}, 255), e);
                callback.onReadResult("");
            }

        }
    }
}
