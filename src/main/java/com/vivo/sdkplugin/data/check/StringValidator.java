/*
 * Checks strings against regular expressions obtained at run time from the two decoder classes.
 * One check first requires a decoded substring to be present, while the other applies its pattern
 * directly to a token.
 */
package com.vivo.sdkplugin.data.check;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringValidator {

    public static boolean isValidFormat(String string) {
        // Empty or null input, or input that lacks the decoded substring, is rejected before any
        // pattern is compiled.
        if (TextUtils.isEmpty(string) || !string.contains(StringDecoder.decryptString(new byte[]{}, 195))) {
            return false;
        }

        String pattern = StringDecoder.decryptString(new byte[]{}, 90);
        Pattern r = Pattern.compile(pattern);
        Matcher matcher = r.matcher(string);
        return matcher.matches();
    }

    public static boolean isValidToken(String token){
        String pattern = StringDecryptor.decryptString(new byte[]{}, 123);
        Pattern r = Pattern.compile(pattern);
        Matcher matcher = r.matcher(token);
        return matcher.matches();
    }
}
