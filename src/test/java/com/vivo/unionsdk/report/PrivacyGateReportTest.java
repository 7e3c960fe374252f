/*
 * A Robolectric test of reporting behind the privacy gate. A counting local server is set as
 * PAY_REPORT_URL, and the ChannelStore and DeviceInfoReporter singletons are cleared. Before
 * agreement a pay report produces no connection failure and no UUID exists. After
 * DefaultSdkClient.onPrivacyAgreed the device flag is enabled, a UUID is stored, and the device
 * report fails on its URL. A second pay report then fails on its request method without reaching
 * the server.
 */
package com.vivo.unionsdk.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.StringResources;
import com.vivo.unionsdk.auth.DeviceFlagManager;
import com.vivo.unionsdk.client.DefaultSdkClient;
import com.vivo.unionsdk.config.ConfigCache;
import com.vivo.unionsdk.open.VivoPayInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.util.concurrent.atomic.AtomicInteger;

/** Reporting (PayReporter, DeviceInfoReporter) behind the privacy gate (onPrivacyAgreed). */
@RunWith(RobolectricTestRunner.class)
public class PrivacyGateReportTest {

    /**
     * Looks through the captured log for an entry whose throwable is an instance of the given
     * type, whatever its tag.
     */
    private static boolean logged(Class<?> type) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (type.isInstance(item.throwable)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Polls every 10 ms until such an entry appears or the given milliseconds pass. It returns
     * quietly either way, leaving the check to the caller.
     */
    private static void waitFor(Class<?> type, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!logged(type) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
    }

    @Test
    public void reportsWaitForThePrivacyAgreementThenStopAtTheirHiddenNames() throws Exception {
        final AtomicInteger requests = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Both singletons are cleared so the UUID and device report start unset for this test.
            ReflectionHelpers.setStaticField(ChannelStore.class, "instance", null);
            ReflectionHelpers.setStaticField(DeviceInfoReporter.class, "instance", null);
            StringResources.PAY_REPORT_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/pay";
            VivoPayInfo payInfo = new VivoPayInfo.Builder().setAppId("app-1").setCpOrderNo("cp-1").build();
            ConfigCache.getInstance().init(app); // done by the client's initSdk at start-up
            // Configuring the flag as disabled closes the gate until agreement.
            DeviceFlagManager.getInstance().configure(false, 1);

            // before the player agrees, the report goes nowhere
            PayReporter.reportPayInfo(app, payInfo);
            // The short 300 ms wait is enough to show absence, and it is not expected to find
            // anything.
            waitFor(ProtocolException.class, 300);
            assertFalse(logged(ProtocolException.class));
            // No UUID before agreement shows that no device identity was created.
            assertNull(ChannelStore.getInstance(app).getUuid());

            // agreeing opens the gate: the device report goes to its hidden address
            new DefaultSdkClient().onPrivacyAgreed(app);
            assertTrue(DeviceFlagManager.getInstance().isEnabled());
            assertNotNull(ChannelStore.getInstance(app).getUuid());
            waitFor(MalformedURLException.class, 5000);
            // A MalformedURLException means the device report reached URL construction.
            assertTrue(logged(MalformedURLException.class));

            // the pay report now leaves, and stops at its hidden request method before reaching the server
            PayReporter.reportPayInfo(app, payInfo);
            waitFor(ProtocolException.class, 5000);
            assertTrue(logged(ProtocolException.class));
            // Neither report reached the server, so its counter stays at zero.
            assertEquals(0, requests.get());
        } finally {
            server.stop(0);
            // The static URL is cleared so it does not leak into later tests.
            StringResources.PAY_REPORT_URL = null;
        }
    }
}
