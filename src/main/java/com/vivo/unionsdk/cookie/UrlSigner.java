/*
 * Produces a signature for a map of request parameters. Only the values are used: each is
 * URL-decoded, the values are sorted, and they are joined with a fixed separator. Four-byte
 * characters are then stripped, and the result is hashed with Wave.waveStringNet and URL-encoded
 * behind a fixed prefix. Control runs signParams → collectValues → sortAndJoin → encodeWithHash →
 * stripFourByteChars, with no state shared between calls.
 */
package com.vivo.unionsdk.cookie;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;

import com.vivo.unionsdk.Wave;
import com.vivo.unionsdk.utils.LOG;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UrlSigner {


    /**
     * 按照sdk中算法进行签名
     *
     * @param params  ：要signature的参数集合{value不需要urlEncode，}
     */
    public static String signParams(Context context, HashMap<String, String> params) {

        // A null map is logged with a fresh Throwable so the caller's stack is recorded, and the
        // signature is empty.
        if (params == null) {

            Throwable ex = new Throwable();
            LOG.e(StringDecryptor.decryptString(new byte[]{}, 78)
                    , StringDecoder.decryptString(new byte[]{}, 19), ex);
            return "";
        } else {

            // Keys never enter the signature, so maps holding the same values under different keys
            // sign identically.
            ArrayList<String> list = collectValues(params, true);
            return sortAndJoin(context, list);
        }
    }

    private static ArrayList<String> collectValues(HashMap<String, String> params, boolean bEncoding) {

        ArrayList<String> list = new ArrayList<String>();
        // A null or empty map gives an empty list, which sortAndJoin turns into an empty
        // signature.
        if (null != params && !params.isEmpty()) {

            for (Map.Entry<String, String> item : params.entrySet()) {
                String value = item.getValue();
                // A null value counts as an empty string, so it still takes a slot in the sorted
                // list.
                value = null != value ? value : "";

                if (bEncoding) {
                    try {

                        // Malformed escapes such as "%zz" throw IllegalArgumentException, and the
                        // catch keeps the value undecoded.
                        value = URLDecoder.decode(value, StringDecryptor.decryptString(new byte[]{}, 8));

                    } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
                list.add(value);
            }
        }

        return list;
    }

    private static String sortAndJoin(Context context, ArrayList<String> list) {

        String signature = "";
        if (null != list && list.size() > 0) {
            // Sorting removes any dependence on HashMap iteration order; for example, values
            // {"b","a"} always join as "a" then "b".
            Collections.sort(list);
            String[] array = new String[list.size()];
            for (int i = 0; i < list.size(); ++i) {

                array[i] = list.get(i);
            }
            signature = encodeWithHash(context, (Object[]) array);
        }

        return signature;
    }

    private static String encodeWithHash(Context aContext, Object... aObjs) {

        // Null input is logged and yields an empty signature.
        if (null == aContext || null == aObjs) {

            LOG.e(StringDecoder.decryptString(new byte[]{}, 99), StringDecoder.decryptString(new byte[]{}, 143));
            return "";
        }

        try {
            StringBuffer buffer = new StringBuffer();
            for (Object obj : aObjs) {
                obj = null != obj ? obj : "";
                // The separator is appended before every element, including the first, so the
                // joined text starts with it.
                buffer.append(StringDecryptor.decryptString(new byte[]{}, 103));
                buffer.append(obj.toString());
            }

            String joined = buffer.toString();
            joined = stripFourByteChars(joined);
            long ret = Wave.waveStringNet(joined);
            // The hash is appended as a decimal long after a fixed prefix before URL-encoding.
            return URLEncoder.encode(StringDecryptor.decryptString(new byte[]{}, 16) + ret, StringDecoder.decryptString(new byte[]{}, 66));
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 去掉超出BMP的字符(即4个字节表示的字符)
     */
    private static String stripFourByteChars(String input)
    {
        try {
            List<Byte> list = new ArrayList<Byte>();
            final String charsetName = StringDecoder.decryptString(new byte[]{}, 206);
            byte[] bytes = input.getBytes(charsetName);

            for (int i = 0, length = bytes.length; i < length; i++) {
                byte b = bytes[i];
                // The mask tests for the lead-byte pattern 11110xxx (F0–F7); for example, the run
                // F0 9F 98 80 is dropped as a unit.
                boolean b4Char = ((b & (byte) 0xF8) == (byte) 0xF0);
                // A lead byte with fewer than three bytes after it is kept unchanged.
                if (b4Char && length - i >= 4) {
                    i += 3;     // 跳过4字节字符的其余字节
                } else {
                    list.add(b);
                }
            }
            byte[] tarByte = new byte[list.size()];
            for (int i = 0; i < tarByte.length; i++) {
                tarByte[i] = list.get(i);
            }

            return new String(tarByte, StringDecoder.decryptString(new byte[]{}, 37));
        } catch (Exception e) {

            LOG.e(StringDecryptor.decryptString(new byte[]{}, 168), e.getMessage(), e);

        }
        // On failure, an empty string is returned, so encodeWithHash hashes an empty input rather
        // than failing.
        return "";
    }

}
