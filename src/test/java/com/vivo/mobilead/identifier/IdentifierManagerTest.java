package com.vivo.mobilead.identifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;
import android.util.Log;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class IdentifierManagerTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Field f = IdentifierManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        ShadowLog.clear();
    }

    private static long errors() {
        return ShadowLog.getLogs().stream().filter(l -> l.type == Log.ERROR).count();
    }

    /** The device's id provider answers nothing here: no ids, status "unknown" (2). */
    @Test
    public void ids_fromDeviceProvider_noneAvailable() {
        IdentifierManager manager = IdentifierManager.getInstance();
        manager.attachContext(app);
        assertNull(manager.getOaid());
        assertNull(manager.getVaid());
        assertEquals(2, manager.getStatus());
    }

    /**
     * initSdk runs once: the MSA classes named by hidden strings are not found (the code's own
     * logged error), then the id loader's "not supported" answer reaches the manager's callback.
     */
    @Test
    public void initSdk_runsOnce_andEndsWithoutId() throws Exception {
        IdentifierManager manager = IdentifierManager.getInstance();
        setField(manager, "initialized", true);
        manager.initSdk(app);
        long afterFirst = errors();
        manager.initSdk(app);
        assertEquals(1, afterFirst);
        assertEquals(afterFirst, errors());
        assertNull(getField(manager, "oaid"));
        assertEquals(false, getField(manager, "initialized"));
    }

    /** The maker's id service, as the test plays it: it supports the id (code 2) and gives it (code 1). */
    private static class IdService extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            reply.writeNoException();
            if (code == 2) {
                reply.writeInt(1);
            } else {
                reply.writeString("oaid-1");
            }
            return true;
        }
    }

    /** On a maker DeviceChecker names (the names are hidden strings: ""), the id loader binds its id service and asks its binder. */
    @Test
    public void oaid_fromMakersIdService() {
        ShadowBuild.setManufacturer("");
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("", ""), new IdService());
        IdentifierManager manager = IdentifierManager.getInstance();
        manager.attachContext(app);
        assertNull(manager.getOaid());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("oaid-1", manager.getOaid());
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    private static void setField(Object o, String name, Object value) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(o, value);
    }

    private static Object getField(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
