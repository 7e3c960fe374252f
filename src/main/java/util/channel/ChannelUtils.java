/*
 * Builds messages that name an ad type, with an optional detail and a channel name. It also keeps
 * a lazily built table from numeric ids to decoded channel names, a random seed and a concurrent
 * map of pending callback lists.
 */
package util.channel;

import app.compliance.AdType;
import app.context.AppContextHolder;
import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class ChannelUtils {

    public static Map<Integer, String> channelNames;
    /**
     * Drawn once, when the class loads, from a time-seeded Random; nextInt(100) gives a value from
     * 0 to 99.
     */
    public static int randomSeed = new Random(System.currentTimeMillis()).nextInt(100);

    /**
     * A concurrent map, so callback lists can be added and removed from several threads.
     */
    public static final Map<String, List<Object>> pendingCallbacks = new ConcurrentHashMap<>();

    /**
     * Starts with a decoded prefix and the type's name. The message and the resolved channel name
     * follow, and each is added with its own decoded separator only when it is non-empty.
     */
    public static String buildMessage(String message, AdType type) {
        StringBuilder builder = new StringBuilder(StringDecoder2.decode(new byte[] {}, 0x99));
        builder.append(type.getName());
        if (!TextUtils.isEmpty(message)) {
            builder.append(StringDecoder2.decode(new byte[] {}, 0xd6));
            builder.append(message);
        }
        String tmpNm = ChannelUtils.getChannelName(StringDecryptor.decryptString(new byte[] {}, 0xb8));
        if (!TextUtils.isEmpty(tmpNm)) {
            builder.append(StringDecoder2.decode(new byte[] {}, 0x9d));
            builder.append(tmpNm);
        }
        return builder.toString();
    }

    /**
     * An exact comparison: 0.0 and -0.0 both match, while a tiny value such as 1e-12 does not.
     */
    public static boolean isZero(double a) {
        return a == 0.0;
    }

    public static int parseId(String id) {
        AppContextHolder.getInstance().getTracker();
        throw null;
    }

    public static String getChannelName(String channel) {
        // The table is built on the first call and reused afterwards. It holds nine entries: ids 1
        // to 6 and 100 to 102.
        if (channelNames == null) {
            channelNames = new HashMap<Integer, String>();
            channelNames.put(1, StringDecryptor.decryptString(new byte[] {}, 103));
            channelNames.put(2, StringDecoder2.decode(new byte[] {}, 123));
            channelNames.put(3, StringDecryptor.decryptString(new byte[] {}, 68));
            channelNames.put(4, StringDecryptor.decryptString(new byte[] {}, 227));
            channelNames.put(5, StringDecryptor.decryptString(new byte[] {}, 16));
            channelNames.put(6, StringDecryptor.decryptString(new byte[] {}, 177));
            channelNames.put(100, StringDecoder2.decode(new byte[] {}, 103));
            channelNames.put(101, StringDecoder2.decode(new byte[] {}, 172));
            channelNames.put(102, StringDecoder2.decode(new byte[] {}, 176));
        }
        // An id that is not in the table gives null, which buildMessage treats as empty and skips.
        return channelNames.get(parseId(channel));
    }

}
