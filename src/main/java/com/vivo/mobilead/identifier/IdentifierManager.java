/*
 * Supplies the device's OAID and VAID strings and a support status, caching each in a singleton
 * after the first successful read. On devices that pass isSupportedVendor, values come straight
 * from SystemInfo. On other devices, a one-shot initSdk first tries SystemInfo on devices that
 * pass isVivoDevice. It then registers a proxied listener with MdidSdkHelper and starts IdLoader,
 * and both write their results back into the cached fields. attachContext should run before the
 * getters, since they pass the stored context on.
 */
package com.vivo.mobilead.identifier;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.vivo.mobilead.device.rom.IdLoader;
import com.vivo.mobilead.device.rom.OnIdCallback;
import com.vivo.mobilead.provider.SystemInfo;
import com.vivo.mobilead.util.VADLog;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class IdentifierManager {

    private Context context;
    private String oaid;
    private String vaid;

    private boolean initialized;

    /**
     * -1 means not yet queried; any queryStatus result, including 2, is then kept.
     */
    private int sourceStatus = -1;

    private static volatile IdentifierManager instance = null;

    private volatile boolean initStarted = false;

    private IdentifierManager() {

    }

    /**
     * Double-checked locking: the second check inside the lock stops two threads each creating an
     * instance.
     */
    public static IdentifierManager getInstance() {
        if (null == instance) {
            synchronized (IdentifierManager.class) {
                if (null == instance) {
                    instance = new IdentifierManager();
                }
            }
        }
        return instance;
    }

    /**
     * Keeps the given context itself; a null context, or one without an application context,
     * leaves the old value.
     */
    public void attachContext(Context context) {
        if (null != context && null != context.getApplicationContext()) {
            this.context = context;
        }
    }

    /**
     * Supported vendors read the OAID synchronously; elsewhere initSdk fills it later, so the
     * first call may return null and later calls see what the listener or IdLoader stored.
     */
    public String getOaid() {
        if (TextUtils.isEmpty(oaid)) {
            if (isSupportedVendor()) {
                oaid = SystemInfo.getOaid(context);
            } else {
                initSdk(context);
            }
        }
        return oaid;
    }

    /**
     * On unsupported vendors this stays -1 on every call.
     */
    public int getStatus() {
        if (sourceStatus == -1 && isSupportedVendor()) {
            sourceStatus = queryStatus(context);
        }
        return sourceStatus;
    }

    public String getVaid() {
        if (TextUtils.isEmpty(vaid)) {
            if (isSupportedVendor()) {
                vaid = SystemInfo.getVaid(context);
            } else {
                initSdk(context);
            }
        }
        return vaid;
    }

    /**
     * Any status matching neither decoded string, or an exception, yields 2.
     */
    private int queryStatus(Context context) {
        try {
            String status = SystemInfo.getStatus(context);
            if (StringDecoder.decryptString(new byte[]{}, 26).equals(status)) {
                return 1;
            } else if (StringDecoder.decryptString(new byte[]{}, 100).equals(status)) {
                return 0;
            }
        } catch (Exception e) {
        }
        return 2;
    }

    private static boolean isVivoDevice() {
        String deviceBrand = Build.BRAND;
        return StringDecryptor.decryptString(new byte[]{}, 156).equalsIgnoreCase(deviceBrand);
    }

    private static boolean isSupportedVendor() {
        String vendor = Build.MANUFACTURER;
        if (TextUtils.isEmpty(vendor)) {
            return false;
        }
        // An empty or null manufacturer is rejected first, so toLowerCase cannot fail.
        return vendor.toLowerCase().contains (StringDecoder.decryptString(new byte[]{}, 99)
                ) || vendor.toLowerCase().startsWith(StringDecryptor.decryptString(new byte[]{}, 104));
    }

    // Runs only once; skipped entirely on API level 23.
    public void initSdk(Context context) {
        if (initStarted) {
            return;
        }

        try {
            // Set before any work, so a throw or API level 23 still prevents a retry.
            initStarted = true;
            if (Build.VERSION.SDK_INT != 23) {
                if (isVivoDevice()) {
                    try {
                        String className = StringDecryptor.decryptString(new byte[]{}, 51);
                        Class.forName(className);
                        oaid = SystemInfo.getOaid(context);
                    } catch (Throwable t) {}

                    // A non-empty OAID ends initialization here: neither the listener nor IdLoader
                    // starts, and no VAID is fetched.
                    if (!TextUtils.isEmpty(oaid)) {
                        return;
                    }
                }

                try {
                    String name1 = StringDecoder.decryptString(new byte[]{}, 182
                    );
                    String name2 = StringDecryptor.decryptString(new byte[]{}, 80);
                    String name3 = StringDecryptor.decryptString(new byte[]{}, 86);

                    // A class that fails to load jumps to the catch, which logs and still falls
                    // through to IdLoader.
                    Class.forName(name1);
                    Class.forName(name2);
                    Class.forName(name3);

                    // The listener is proxied; the supplier arrives as the only or the second argument.
                    MdidSdkHelper.InitSdk(context, true, (IIdentifierListener) Proxy.newProxyInstance(IIdentifierListener.class.getClassLoader(), new Class[]{IIdentifierListener.class}, new InvocationHandler() {
                        // Non-IdSupplier values, including null, are ignored; if getVAID throws
                        // after getOAID, the new OAID stays.
                        private void handleSupplier(Object supplier) {
                            if (supplier instanceof IdSupplier) {
                                IdSupplier idSupplier = (IdSupplier) supplier;

                                try {
                                    oaid = idSupplier.getOAID();
                                    vaid = idSupplier.getVAID();
                                } catch (Throwable t) {}
                            }
                        }

                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) {
                            // One argument is taken as the supplier, two means the second; no
                            // arguments or three or more do nothing.
                            if (null != args) {
                                Object supplier = null;
                                if (args.length == 1) {
                                    supplier = args[0];
                                } else {
                                    if (args.length == 2) {
                                        supplier = args[1];
                                    } else {
                                        return null;
                                    }
                                }

                                handleSupplier(supplier);
                            }

                            return null;
                        }
                    }));
                } catch (Throwable t) {
                    VADLog.e(StringDecryptor.decryptString(new byte[]{}, 150
                    ), StringDecoder.decryptString(new byte[]{}, 174));
                }

                // Runs whether the MdidSdkHelper step worked or failed, so both sources may
                // report; the last to write oaid wins.
                IdLoader.load(context, callback);
            }
        } catch (Exception e) {}
    }

    private OnIdCallback callback = new OnIdCallback() {
        @Override
        public void onIdLoaded(String oaid) {
            initialized = true;
            // Replaces any OAID the listener stored, even with null or empty.
            IdentifierManager.this.oaid = oaid;
        }

        @Override
        public void onError(Exception exception) {
            // Leaves the cached identifiers untouched.
            initialized = false;
        }
    };

}
