/*
 * Identifies the device maker from android.os.Build fields and system property values. Most
 * predicates compare Build.MANUFACTURER, Build.BRAND or Build.DISPLAY, ignoring case, against
 * strings decoded on each call. hasPropertyC and hasPropertyG instead ask getSystemProperty
 * whether a key has a non-empty value, and isVendorK does both. getSystemProperty loads a class
 * and method by reflection, turns a null result or any Throwable into an empty string, and logs
 * failures through DebugLog. The methods keep no state and can be called in any order.
 */
package com.vivo.mobilead.device.rom;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

public final class DeviceChecker {

    /**
     * Returns the looked-up value, or "" when the call returns null or any step throws; the
     * caller's default is only handed to the looked-up method, so it comes back only if that
     * method returns it.
     */
    public static String getSystemProperty(String key, String defaultValue) {
        Throwable error;
        String property;
        try {
            Class<?> propertiesClass = Class.forName(StringDecoder2.decode(new byte[]{}, 224));
            String methodGet = StringDecoder2.decode(new byte[]{}, 182);
            Method getter = propertiesClass.getMethod(methodGet, String.class, String.class);
            // The class object is passed as the invoke target, and the arguments are the key and
            // the caller's default.
            property = (String) getter.invoke(propertiesClass, key, defaultValue);
            return property == null ? "" : property;
        } catch (Throwable e) {
            error = e;
        }

        // The failure is logged with the Throwable's toString, and it is visible only when
        // DebugLog is enabled.
        DebugLog.log(StringDecoder2.decode(new byte[]{}, 213) + error);

        return "";
    }

    // vendor A
    public static boolean isVendorA() {
        // Matches when either the manufacturer or the brand equals its decoded name, ignoring
        // case.
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 145))
                || Build.BRAND.equalsIgnoreCase(StringDecryptor.decode(new byte[]{}, 95));
    }

    // vendor B
    public static boolean isVendorB() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 184))
                || Build.BRAND.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 21));
    }

    // vendor C
    public static boolean hasPropertyC() {
        // True only when the property has a non-empty value; because both the default and every
        // failure give "", a missing key and a lookup error both give false.
        return !(TextUtils.isEmpty(getSystemProperty(StringDecoder2.decode(new byte[]{}, 8), "")));
    }

    // vendor D
    public static boolean isVendorD() {
        // Three alternatives: one manufacturer name and two brand names.
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecryptor.decode(new byte[]{}, 57))
                || Build.BRAND.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 95))
                || Build.BRAND.equalsIgnoreCase(StringDecryptor.decode(new byte[]{}, 81));
    }

    // vendor E
    public static boolean isVendorE() {
        String manufacturer = Build.MANUFACTURER;
        // The nested negations amount to an OR: the result is true when the manufacturer or either
        // of two brand names matches.
        if (!manufacturer.equalsIgnoreCase(StringDecryptor.decode(new byte[]{}, 139))) {
            String brand = Build.BRAND;
            if (!brand.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 156))) {
                brand = Build.BRAND;
                if (!brand.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 29))) {
                    return false;
                }
            }
        }
        return true;
    }

    // vendor F
    public static boolean isVendorF() {
        String brand = Build.BRAND;
        // Besides the manufacturer and brand tests, a match also comes from Build.DISPLAY,
        // upper-cased, containing the decoded token.
        if (Build.MANUFACTURER.equalsIgnoreCase(StringDecryptor.decode(new byte[]{}, 57))
                || brand.equalsIgnoreCase(StringDecryptor.decode(new byte[]{}, 224)) || (Build.DISPLAY
                .toUpperCase().contains(StringDecoder2.decode(new byte[]{}, 34)))) {
            return true;
        }
        return false;
    }

    // vendor G
    public static boolean hasPropertyG() {
        // Same empty-value rule as hasPropertyC, with a different key.
        return !(TextUtils.isEmpty(getSystemProperty(StringDecoder2.decode(new byte[]{}, 6), "")));
    }

    // vendor H
    public static boolean isVendorH() {
        String brand = Build.BRAND;
        if (Build.MANUFACTURER.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 189))
                || brand.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 89))) {
            return true;
        }
        return false;
    }

    // vendor I
    public static boolean isVendorI() {
        String brand = Build.BRAND;
        if (Build.MANUFACTURER.equalsIgnoreCase(StringDecryptor.decode(new byte[]{}, 163))
                || brand.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 175))) {
            return true;
        }
        return false;
    }

    // vendor J
    public static boolean isVendorJ() {
        String brand = Build.BRAND;
        if (Build.MANUFACTURER.equalsIgnoreCase(StringDecryptor.decode(new byte[]{}, 223))
                || brand.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 245))) {
            return true;
        }
        return false;
    }

    // vendor K
    public static boolean isVendorK() {
        String manufacturer = Build.MANUFACTURER;
        // True when the manufacturer matches, either brand matches, or a property lookup returns a
        // non-empty value; the property is read only after all three string tests fail, because of
        // short-circuit evaluation.
        if (!manufacturer.equalsIgnoreCase(StringDecryptor.decode(new byte[]{}, 160))) {
            String brand = Build.BRAND;
            if (!brand.equalsIgnoreCase(StringDecryptor.decode(new byte[]{}, 133))) {
                brand = Build.BRAND;
                if (!brand.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 173))
                        && TextUtils.isEmpty(getSystemProperty(StringDecoder2.decode(new byte[]{}, 244), ""))) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean isVendorL() {
        String brand = Build.BRAND;
        if (Build.MANUFACTURER.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 91))
                || brand.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 197))) {
            return true;
        }
        return false;
    }

    public static boolean isVendorM() {
        String manufacturer = Build.MANUFACTURER;
        // TextUtils.isEmpty rejects a null or empty manufacturer before it is lowercased.
        if (TextUtils.isEmpty(manufacturer)) {
            return false;
        }

        // Lowercases the manufacturer and accepts either a substring anywhere in it or a prefix.
        return manufacturer.toLowerCase().contains(StringDecryptor.decode(new byte[]{}, 51))
                || manufacturer.toLowerCase().startsWith(StringDecoder2.decode(new byte[]{}, 136));
    }

    public static boolean isVendorN() {
        String manufacturer = Build.MANUFACTURER;
        // Same shape as isVendorE: the manufacturer or either of two brands.
        if (!manufacturer.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 182))) {
            String brand = Build.BRAND;
            if (!brand.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 150))
                    && !brand.equalsIgnoreCase(StringDecryptor.decode(new byte[]{}, 202))) {
                return false;
            }
        }
        return true;
    }
}
