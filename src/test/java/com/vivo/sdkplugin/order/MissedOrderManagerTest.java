/*
 * Installs a service package at version 5320, binds a service object to it, starts UnionSdkManager
 * and asks for missed orders. The service object keeps the client it is registered with. On
 * command 20018 it calls back with 50209 and a message holding one order, which reaches the
 * handler from registerMissOrderHandler. The test then checks that MissedOrderManager recognises
 * only the transaction numbers from that reply.
 */
package com.vivo.sdkplugin.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.RemoteException;

import com.vivo.plugin.aidl.IClient;
import com.vivo.plugin.service.GameServiceStandIn;
import com.vivo.unionsdk.auth.DeviceFlagManager;
import com.vivo.unionsdk.auth.UnionSdkManager;
import com.vivo.unionsdk.config.ConfigCache;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoConfigInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A missed order the service app answers reaches the game's handler, and only those orders count as completed. */
@RunWith(RobolectricTestRunner.class)
public class MissedOrderManagerTest {

    @Test
    public void anOrderAnswerReachesTheHandlerAndMatchesItsCompletion() {
        // Clears the singleton so that init runs again against this test's Application.
        ReflectionHelpers.setStaticField(UnionSdkManager.class, "instance", null);
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo service = new PackageInfo();
        service.packageName = "";
        service.versionCode = 5320;
        shadowOf(app.getPackageManager()).installPackage(service);
        // Any bind to this component name receives the object below as its binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("", ""), new GameServiceStandIn() {
            private IClient client;

            public void registerClient(IClient client, String pkg, String key, int type, int sdkVersion) {
                // Registration must come first, since doCommand answers through this stored
                // client.
                this.client = client;
            }

            public void doCommand(int key, String json, String pkg, int sdkVersion) throws RemoteException {
                // Every other command is ignored.
                if (key == 20018) {
                    // the order query; the field names are hidden strings (empty here): each order reads its "" entry
                    client.doCommandCallback(50209, "{\"message\":\"[{\\\"\\\":\\\"t-1\\\"}]\"}");
                }
            }
        });
        // Device flags and the config cache are set up before init.
        DeviceFlagManager.getInstance().configure(true, 1);
        ConfigCache.getInstance().init(app);
        VivoConfigInfo config = new VivoConfigInfo();
        config.setAppType(1);
        UnionSdkManager sdk = UnionSdkManager.getInstance();
        sdk.init(app, "app-id", false, config);
        // One second of idling lets init bind to the service before the query goes out.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        final List<OrderResultInfo> heard = new ArrayList<>();
        sdk.registerMissOrderHandler(app, new MissOrderEventHandler() {
            @Override
            public void process(List<OrderResultInfo> orders) {
                // Keeps the orders from every call, so a duplicate delivery would show up in the
                // size check.
                heard.addAll(orders);
            }
        });

        sdk.queryMissOrders(app.getPackageName());
        // Idling runs what the reply posted on the main looper; nothing is heard before this.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, heard.size());
        assertEquals("t-1", heard.get(0).getTransNo());
        MissedOrderManager manager = UnionSdkManager.getSdkPluginManager(sdk);
        // True because t-1 was in the reply, even though t-0 was not; t-2 was never answered, so
        // it is false.
        assertTrue(manager.hasMatchingTransNo(Arrays.asList("t-0", "t-1")));
        assertFalse(manager.hasMatchingTransNo(Collections.singletonList("t-2")));
    }
}
