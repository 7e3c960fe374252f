/*
 * Finds the device's OAID asynchronously: load picks a service code from the first DeviceChecker
 * test that matches, bind starts a one-shot binding to that maker's service, and ask reads the id
 * through the binder interface matching the code. Results and failures are reported through the
 * OnIdCallback rather than returned. The binding is released right after the single query.
 */
package com.vivo.mobilead.device.rom;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.vivo.mobilead.oaid.identity.IOaidIdentity;
import com.vivo.mobilead.oaid.provider.IOaidDevice;
import com.vivo.mobilead.oaid.provider.IOaidProvider;
import com.vivo.mobilead.oaid.service.IOaidService;

/**
 * Loads the OAID from the id service of the device's maker (the makers told apart in
 * {@link DeviceChecker}): binds the maker's service and asks it through the binder interface
 * it speaks (under mobilead/oaid). The makers' names are hidden strings.
 */
public final class IdLoader {
    /** The makers' id services' actions and packages: not in this part of the program. */
    private static final String UNKNOWN_SERVICE = "";

    public static void load(Context context, OnIdCallback callback) {
        // The tests run in this order and the first true one wins, so a device passing several
        // gets the earlier code; codes 1 to 4 choose the interface used in ask.
        if (DeviceChecker.isVendorA()) {
            bind(context, callback, 1, UNKNOWN_SERVICE, UNKNOWN_SERVICE);
        } else if (DeviceChecker.isVendorB()) {
            bind(context, callback, 2, UNKNOWN_SERVICE, UNKNOWN_SERVICE);
        } else if (DeviceChecker.isVendorD()) {
            bind(context, callback, 3, UNKNOWN_SERVICE, UNKNOWN_SERVICE);
        } else if (DeviceChecker.isVendorE()) {
            bind(context, callback, 4, UNKNOWN_SERVICE, UNKNOWN_SERVICE);
        } else {
            // No matching maker: the error is reported synchronously, before load returns, and no
            // binding is attempted.
            DebugLog.log("no id service for " + Build.MANUFACTURER);
            callback.onError(new UnsupportedOperationException("OAID not supported on " + Build.MANUFACTURER));
        }
    }

    private static void bind(final Context context, final OnIdCallback callback, final int service, String action, String packageName) {
        Intent intent = new Intent(action);
        intent.setPackage(packageName);
        // Each bind gets its own connection, which reads the id once and then unbinds itself.
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                try {
                    // onServiceConnected runs on the app's main thread, so the binder call in ask
                    // blocks that thread until the service answers.
                    String oaid = ask(service, binder);
                    // Null from ask, meaning the service said it is unsupported, and an empty id
                    // are both reported as unsupported rather than passed on.
                    if (TextUtils.isEmpty(oaid)) {
                        callback.onError(new UnsupportedOperationException("OAID not supported on " + Build.MANUFACTURER));
                    } else {
                        callback.onIdLoaded(oaid);
                    }
                } catch (Exception e) {
                    callback.onError(e);
                } finally {
                    // Unbinding in finally releases the service even when ask throws; the callback
                    // has already been told by then.
                    context.unbindService(this);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        try {
            // When bindService returns false the failure is reported to the callback at once.
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                callback.onError(new UnsupportedOperationException("no id service on " + Build.MANUFACTURER));
            }
        } catch (SecurityException e) {
            callback.onError(e);
        }
    }

    private static String ask(int service, IBinder binder) throws RemoteException {
        // Codes 1, 2 and 4 check isSupport first and give null when unsupported, while code 3
        // calls getOAID directly; any code other than 1 to 3 falls through to the code-4
        // interface.
        if (service == 1) {
            IOaidIdentity identity = IOaidIdentity.OaidIdentityStub.asInterface(binder);
            return identity.isSupport() ? identity.getOaid() : null;
        } else if (service == 2) {
            IOaidDevice device = IOaidDevice.OaidDeviceStub.asInterface(binder);
            return device.isSupport() ? device.getOAID() : null;
        } else if (service == 3) {
            return IOaidProvider.OaidProviderStub.asInterface(binder).getOAID();
        }
        IOaidService oaidService = IOaidService.OaidServiceStub.asInterface(binder);
        return oaidService.isSupport() ? oaidService.getOAID() : null;
    }
}
