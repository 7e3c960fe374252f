/*
 * Mirrors a system-side log switch into the SDK's loggers. register() attaches a receiver for one
 * broadcast action to the application context, and only on devices that pass the SystemUtils
 * check. Each matching broadcast makes onReceive read the switch through isLogEnabled() and push
 * the value to both VADLog and VOpenLog. isLogEnabled() finds a class and a static two-String
 * method by reflection and compares the method's result with an expected string.
 */
package com.vivo.mobilead.receiver;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.util.StackTraceUtil;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.VOpenLog;

import java.lang.reflect.Method;

import vivo.util.VLog;

public class LogSwitchReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // An action mismatch, or any failure while reading the switch, ends the call without
        // touching the loggers.
        if (intent == null) {
            return;
        }
        boolean isLogCtrlOpen;
        try {
            String action = intent.getAction();
            if (!TextUtils.equals(StringDecoderA.decode(new byte[]{}, 156), action)) {
                return;
            }
            isLogCtrlOpen = isLogEnabled();
        } catch (Throwable e) {
            return;
        }
        String tag = StringDecryptor.decode(new byte[]{}, 58);
        // If updating the loggers throws, the method returns before the result message, so that
        // message appears only after both flags were set.
        try {
            VADLog.i(tag, StringDecryptor.decode(new byte[]{}, 180) + isLogCtrlOpen);
            VADLog.setLogCtrlOpen(isLogCtrlOpen);
            VOpenLog.setLogCtrlOpen(isLogCtrlOpen);
        } catch (Throwable e) {
            return;
        }
        String resultTag = StringDecoderA.decode(new byte[]{}, 123);
        try {
            VADLog.i(resultTag, StringDecoderA.decode(new byte[]{}, 205) + isLogCtrlOpen);
        } catch (Throwable ignored) {
        }
    }

    public static boolean register(Context context) {
        if (context == null) {
            return false;
        } else {
            try {
                if (!SystemUtils.isVivoPhone()) {
                    return false;
                } else {
                    // The receiver is registered on the application context, so it lives as long
                    // as the app, not the calling component.
                    Context applicationContext = context.getApplicationContext();
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction(StringDecoderA.decode(new byte[]{}, 185));
                    // From API 26 the three-argument overload is used with flags 2, which Android
                    // defines as RECEIVER_EXPORTED. Older versions use the two-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        applicationContext.registerReceiver(new LogSwitchReceiver(), intentFilter, 2);
                    } else {
                        applicationContext.registerReceiver(new LogSwitchReceiver(), intentFilter);
                    }
                    // true means the receiver was registered. false covers a null context, an
                    // unsupported device, or an exception, which is logged with its stack trace.
                    return true;
                }
            } catch (Throwable e) {
                String message = StringDecryptor.decode(new byte[]{}, 136) + StackTraceUtil.getStackTraceString(e);
                VLog.e(StringDecryptor.decode(new byte[]{}, 114), message);
                return false;
            }
        }
    }

    // Reads the log switch from the system via reflection
    public static boolean isLogEnabled() {
        Throwable error;
        // Each failing step stores its throwable in error and breaks out of the labeled block, so
        // all three failure points share the logging below. A device that fails the check returns
        // false without logging.
        lookup:
        {
            Class logClass;
            try {
                if (!SystemUtils.isVivoPhone()) {
                    return false;
                }
                logClass = Class.forName(StringDecoderA.decode(new byte[]{}, 72));
            } catch (Throwable e) {
                error = e;
                break lookup;
            }

            String methodName = StringDecoderA.decode(new byte[]{}, 147);
            Method method;
            try {
                method = logClass.getMethod(methodName, String.class, String.class);
            } catch (Throwable e) {
                error = e;
                break lookup;
            }

            String expected = StringDecryptor.decode(new byte[]{}, 146);
            try {
                // The method is invoked statically with two fixed String arguments. The switch
                // counts as on only when the returned String equals expected, so a null result
                // means off.
                return TextUtils.equals(expected,
                        (String) method.invoke(null,
                                StringDecryptor.decode(new byte[]{}, 34),
                                StringDecoderA.decode(new byte[]{}, 166)));
            } catch (Throwable e) {
                error = e;
            }
        }

        String message = StringDecryptor.decode(new byte[]{}, 205) + StackTraceUtil.getStackTraceString(error);
        VLog.e(StringDecryptor.decode(new byte[]{}, 86), message);
        return false;
    }
}
