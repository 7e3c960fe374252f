// Stand-in for VasDolly's channel reader (com.leon.channel.reader.ChannelReader): no channel
// block is written into this APK, so both readers find none.
package com.leon.channel.reader;

import java.io.File;

public class ChannelReader {
    public static String getChannelByV2(File apkFile) {
        return null;
    }

    public static String getChannelByV1(File apkFile) {
        return null;
    }
}
