/*
 * Reads the app's own package info through the context held by GalbeTecHelper, then hashes the
 * first signature's bytes with SHA-256. The result is 64 lowercase hex characters. Every failure
 * path returns an empty string instead.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.vivo.mobilead.manager.GalbeTecHelper;

import java.security.MessageDigest;

/**
 * The SHA-256 of the app's first signing certificate, in hex.
 */
public class AppSignUtils {

    public static String getSignature() {
        Context context = GalbeTecHelper.from().getContext();
        if (context == null) {
            return "";
        }
        try {
            // GET_SIGNATURES fills info.signatures; a missing package throws and lands in the
            // catch.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(signatures[0].toByteArray());
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff stops negative bytes from sign-extending, so each byte gives
                // exactly two hex digits; -1 becomes ff.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            // Any exception, like a missing context, package or signature, yields the empty
            // string.
            return "";
        }
    }
}
