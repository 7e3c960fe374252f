/*
 * Decides whether a URL's host falls under a fixed pair of domain suffixes. isWhitelisted checks
 * that the URL is non-empty and has one of two accepted prefixes, then delegates to matchesHost
 * and turns any exception into false. matchesHost replaces ten characters through a static table
 * so java.net.URI can parse the URL, prefixes the host, and accepts on the first suffix match. The
 * table is filled once at class initialization and only read afterwards.
 */
package com.vivo.unionsdk.cookie;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;

public final class UrlWhitelist {
    private static final HashMap<Character, String> escapes = new HashMap<Character, String>();

    static {
        escapes.put('|', StringDecryptor.decryptString(new byte[]{}, 7));
        escapes.put('>', StringDecoder.decryptString(new byte[]{}, 121));
        escapes.put('<', StringDecryptor.decryptString(new byte[]{}, 209));
        escapes.put('%', StringDecoder.decryptString(new byte[]{}, 197));
        escapes.put('{', StringDecoder.decryptString(new byte[]{}, 98));
        escapes.put('}', StringDecryptor.decryptString(new byte[]{}, 165));
        escapes.put('^', StringDecryptor.decryptString(new byte[]{}, 175));
        escapes.put('`', StringDecryptor.decryptString(new byte[]{}, 51));
        escapes.put(' ', StringDecryptor.decryptString(new byte[]{}, 246));
        escapes.put('"', StringDecryptor.decryptString(new byte[]{}, 251));
    }

    private static String replaceEscapes(String st) {
        StringBuilder result = new StringBuilder();
        // Characters without a table entry are copied unchanged, one char at a time.
        for (int i = 0; i < st.length(); i++) {
            char c = st.charAt(i);
            if (escapes.containsKey(c)) {
                result.append(escapes.get(c));
            } else {
                result.append(c);
            }
        }
        return result.toString();
    }

    public static boolean matchesHost(String url, ArrayList<String> hostListReg) throws URISyntaxException {

        // This prefix check is separate from the one in isWhitelisted, so direct callers are also
        // filtered.
        if (!url.startsWith(StringDecoder.decryptString(new byte[]{}, 114))) {
            return false;
        }

        String urlDomain;
        url = replaceEscapes(url);
        // A URISyntaxException from parsing propagates, and isWhitelisted catches it.
        URI uri = new URI(url);
        urlDomain = uri.getHost();
        // A URI with no parsable host, such as one without an authority, is rejected.
        if (TextUtils.isEmpty(urlDomain)) {
            return false;
        }

        urlDomain = StringDecryptor.decryptString(new byte[]{}, 8) + urlDomain;

        for (String domainReg : hostListReg) {

            // Entries lacking the expected prefix get one prepended before the plain endsWith
            // test.
            if (!domainReg.startsWith(StringDecoder.decryptString(new byte[]{}, 211))) {
                domainReg = StringDecoder.decryptString(new byte[]{}, 116) + domainReg;
            }
            // Entries shorter than two characters never match, and the first matching entry wins.
            if (urlDomain.endsWith(domainReg) && domainReg.length() >= 2) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns whether the url's host belongs to one of the pre-configured domains.
     */
    public static boolean isWhitelisted(String url) {


        if (TextUtils.isEmpty(url)) {
            return false;
        }

        if (!url.startsWith(StringDecryptor.decryptString(new byte[]{}, 72))
                && !url.startsWith(StringDecryptor.decryptString(new byte[]{}, 43))) {
            return false;
        }

        // The two allowed entries are rebuilt on every call.
        ArrayList<String> hostList = new ArrayList<String>();
        hostList.add(StringDecoder.decryptString(new byte[]{}, 84));
        hostList.add(StringDecoder.decryptString(new byte[]{}, 79));

        try {
            return matchesHost(url, hostList);
        } catch (Exception e) {
            LOG.e(StringDecryptor.decryptString(new byte[]{}, 81),
                    StringDecryptor.decryptString(new byte[]{}, 236),
                    e);
            return false;
        }
    }
}
