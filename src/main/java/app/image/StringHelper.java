/*
 * Static string helpers: Base64 decoding in the default charset, interleaving zero-width spaces,
 * joining tokens, lenient float parsing and prefix matching. Null or empty text yields "" or false
 * rather than an exception, except join, which also tolerates a null array.
 */
package app.image;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;

import app.charset.Charsets;

public class StringHelper {

    public static String decodeBase64(String base64Str) {
        if (TextUtils.isEmpty(base64Str)) {
            return "";
        } else {
            Charset charset = Charsets.DEFAULT;
            // Flag 10 is URL_SAFE combined with NO_WRAP; the same charset is used for the input
            // bytes and the result.
            return new String(Base64.decode(base64Str.getBytes(charset), 10), charset);
        }
    }

    /**
     * A zero-width space follows every character, including the last, so "ab" becomes four chars:
     * a, U+200B, b, U+200B.
     */
    public static String spaceWithZeroWidth(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            char[] chars = text.toCharArray();

            for (char c : chars) {
                builder.append(c);
                builder.append('\u200B');
            }

            return builder.toString();
        }
    }

    /**
     * A null delimiter concatenates tokens, a null array gives "", and a null token is appended as
     * "null"; "," with {"a","b"} gives "a,b".
     */
    public static String join(String delimiter, String[] tokens) {
        StringBuffer sb = new StringBuffer();
        if (tokens != null) {
            for (int i = 0; i < tokens.length; ++i) {
                if (delimiter != null && i != 0) {
                    sb.append(delimiter);
                }
                sb.append(tokens[i]);
            }
        }

        return sb.toString();
    }

    public static float parseFloatOr(String text, float defVal) {
        try {
            // Null text or a malformed number throws, and the catch returns defVal instead.
            return Float.parseFloat(text);
        } catch (Throwable t) {
            return defVal;
        }
    }

    public static boolean startsWithAny(String text, String[] tokens) {
        if (!TextUtils.isEmpty(text) && tokens != null) {
            for (String token : tokens) {
                // Empty or null tokens are skipped, so they never match everything.
                if (!TextUtils.isEmpty(token) && text.startsWith(token)) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }
}
