/*
 * Checks that AdConfigPrefs, when expired, binds to the device's anti-cheat service, stores the
 * two values its callback returns and then unbinds. Robolectric routes the bind to the
 * DeviceService binder, which reads the callback binder from the request and calls it at once with
 * a number and a JSON text. The SDK is initialised and the AdConfigPrefs singleton cleared before
 * each test, so getInstance builds fresh prefs holding no earlier answer.
 */
package com.vivo.mobilead.anticheat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.safecenter.anticheat.ICryptCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AntiCheatServiceBinderTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Initialises the SDK with the application before any prefs are made.
        GalbeTecHelper.from().applicationInit(app, new VAdConfig("media"), null);
        resetPrefs();
    }

    /**
     * Sets the private static instance to null by reflection, so the next getInstance creates new
     * prefs instead of reusing ones from an earlier test.
     */
    private static void resetPrefs() throws Exception {
        Field f = AdConfigPrefs.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** The device's anti-cheat service, as the test plays it: it answers the registered callback once. */
    private static class DeviceService extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The request carries the caller's callback binder after the interface token;
            // asInterface wraps it so the service can call back.
            ICryptCallback cb = ICryptCallback.Stub.asInterface(readBinderAfterToken(data));
            // Calls back with 7 and a one-entry JSON whose value is "token", the two values the
            // test expects to be stored.
            cb.encryptCallBack(7, "{\"\":\"token\"}");
            // Writing no exception into the reply lets the caller's proxy return normally.
            reply.writeNoException();
            return true;
        }

        private static android.os.IBinder readBinderAfterToken(Parcel data) {
            // Checks the interface token written ahead of the binder, so the next read is the
            // binder itself.
            data.enforceInterface("");
            return data.readStrongBinder();
        }
    }

    @Test
    public void bindIfExpired_storesServiceAnswerAndUnbinds() {
        // Any bind to this component name receives the DeviceService binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("safecenter", "AntiCheat"), new DeviceService());
        AdConfigPrefs prefs = AdConfigPrefs.getInstance();
        assertTrue(prefs.isExpired());

        prefs.bindIfExpired();
        // The connection is delivered on the main looper; idling runs it, so the callback fires
        // before the checks below.
        shadowOf(Looper.getMainLooper()).idle();

        // The number 7 is stored as "7", and the JSON value as the second string.
        assertEquals("7", prefs.getPrimaryString());
        assertEquals("token", prefs.getSecondaryString());
        assertFalse(prefs.isExpired());
        // One unbound connection: after the answer the prefs release the service.
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }
}
