/*
 * Resolves the app's distribution channel once and caches it. getChannel asks the Hume SDK first,
 * then Kuaishou's TurboHelper, then channel data stored in the installed APK, and keeps the first
 * non-empty answer. Each source rejects values over 30 characters, records the unstripped value in
 * rawChannel and removes a trailing underscore-number suffix. getRawChannel relies on getChannel
 * to fill rawChannel. The source lookups print and swallow their exceptions, so failures end as
 * empty strings.
 */
package channel.reader;

import app.core.util.LogWriter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.bytedance.ads.convert.hume.readapk.HumeSDK;
import com.kwai.monitor.payload.TurboHelper;
import com.leon.channel.reader.ChannelReader;

import java.io.File;

import base.BaseAdNode;

public class ChannelResolver extends BaseAdNode {
    public String channel = null;
    public String rawChannel = null;

    public static ChannelResolver shared() {
        // The instance comes from BaseAdNode.getInstance, keyed by this class, and is cast to
        // ChannelResolver.
        ChannelResolver instance = (ChannelResolver) BaseAdNode.getInstance(ChannelResolver.class);
        return instance;
    }

    /**
     * Returns the installed APK's sourceDir. It returns null when ApplicationInfo is null or the
     * lookup throws.
     */
    public static String getApkPath(Context context) {
        String apkPath = null;
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo == null) {
                return null;
            }
            apkPath = applicationInfo.sourceDir;
        }
        catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return apkPath;

    }

    public String getChannel(Context context) {
        // Resolution runs only while the cache is null; later calls return the cached value, even
        // when that value is empty.
        if (this.channel == null) {
            this.channel = this.getCsjChannel(context);
            LogWriter.log("", "csj_channel: " + this.channel);
            if (TextUtils.isEmpty(this.channel)) {
                // An error marker such as "error_csj" is non-empty, so it is kept and the later
                // sources are skipped.
                String strKS = this.getKuaishouChannel(context);
                this.channel = strKS;
            }
            LogWriter.log("", "kuaishou_channel: " + this.channel);
            if (TextUtils.isEmpty(this.channel)) {
                this.channel = this.getChannelFromApk(context);
            }
            LogWriter.log("", "gdt_channel: " + this.channel);
            // The literal text "null" counts as no channel and becomes empty.
            if (!TextUtils.isEmpty(this.channel) && "null".equals(this.channel)) {
                this.channel = "";
            }
            // This always leaves a non-null value, so the null check above does not run the
            // lookups again.
            if (TextUtils.isEmpty(this.channel)) {
                this.channel = "";
            }
        }
        LogWriter.log("", "channel: " + this.channel);
        return this.channel;
    }

    /**
     * Returns empty when there is no context or no channel, and "error_kuaishou" when the value is
     * over 30 characters. Otherwise it stores the value in rawChannel and strips a numeric suffix:
     * "abc_12" becomes "abc", while "abc_x" and "a_b_1" stay unchanged.
     */
    public final String getKuaishouChannel(Context context) {
        String channel = "";
        if (context != null) {
            try {
                channel = TurboHelper.getChannel(context);
                if (TextUtils.isEmpty(channel)) {
                    return "";
                }
                if (channel.length() > 0) {
                    if (channel.length() > 30) {
                        return "error_kuaishou";
                    }
                    this.rawChannel = channel;
                    if (channel.contains("_")) {
                        String[] split = channel.split("_");
                        if (split.length == 2) {
                            try {
                                // The parsed number is thrown away; the call only tests that the
                                // suffix is an integer. A parse failure leaves channel unchanged.
                                Integer.parseInt(split[1]);
                                channel = channel.split("_")[0];
                            }
                            catch (Throwable t) {
                                t.printStackTrace();
                            }
                        }
                    }
                }
            }
            catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return channel;
    }

    /**
     * Same rules as the Kuaishou lookup, but an over-long value yields "error_csj". Any source
     * that reaches the rawChannel assignment overwrites the value set by an earlier source.
     */
    public final String getCsjChannel(Context context) {
        String channel = "";
        if (context != null) {
            try {
                channel = HumeSDK.getChannel(context);
                if (TextUtils.isEmpty(channel)) {
                    return "";
                }
                if (channel.length() <= 0) {
                    return channel;
                }
                if (channel.length() > 30) {
                    return "error_csj";
                }
                rawChannel = channel;
                if (channel.contains("_")) {
                    String[] split = channel.split("_");
                    if (split.length == 2) {
                        try {
                            Integer.parseInt(split[1]);
                            channel = channel.split("_")[0];
                        }
                        catch (Exception ignore) {

                        }
                    }
                }
            }
            catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return channel;
    }

    public final String getChannelFromApk(Context context) {
        String channel = "";
        String apkPath = getApkPath(context);
        if (apkPath != null) {
            channel = readChannelFromApk(new File(apkPath));
        }
        return channel;
    }

    /**
     * Tries the V2 reader first and falls back to V1 only when V2 returns null. If V2 throws, the
     * result is empty and V1 is not tried. An over-long value gives empty rather than an error
     * marker.
     */
    public final String readChannelFromApk(File apkFile) {
        String channel = "";
        String channelV2;
        try {
            channelV2 = ChannelReader.getChannelByV2(apkFile);
        }
        catch (Throwable t) {
            t.printStackTrace();
            return channel;
        }
        try {
            if (channelV2 == null) {
                channelV2 = ChannelReader.getChannelByV1(apkFile);
            }
            if (TextUtils.isEmpty(channelV2)) {
                return "";
            }
            if (channelV2.length() > 30) {
                return channel;
            }
            rawChannel = channelV2;
            if (channelV2.contains("_")) {
                String[] split = channelV2.split("_");
                if (split.length == 2) {
                    try {
                        Integer.parseInt(split[1]);
                        channelV2 = channelV2.split("_")[0];
                    }
                    catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
            channel = channelV2;
        }
        catch (Throwable t) {
            // If a later step throws, the value read so far is returned, possibly with its suffix
            // still attached.
            channel = channelV2;
            t.printStackTrace();
        }
        return channel;
    }

    public String getRawChannel(Context context) {
        // If the channel was already cached while rawChannel stayed null, getChannel does not run
        // the sources again, and rawChannel becomes empty.
        if (this.rawChannel == null) {
            this.getChannel(context);
            if (TextUtils.isEmpty(this.rawChannel)) {
                this.rawChannel = "";
            }
        }
        return this.rawChannel;
    }
}
