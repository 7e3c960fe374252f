/*
 * Robolectric tests of missed-order handling in the fallback web client, built through
 * ClientPolicyImpl.createDegradeClient. One test shows that registering a handler in a non-main
 * process is tolerated. The other starts a local HTTP server and points QUERY_MISSED_URL at it. It
 * runs init, privacy agreement, handler registration and then a query, and checks that the query
 * fails inside the connection setup, so the server counts no request and the handler hears
 * nothing.
 */
package com.vivo.unionsdk.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.sun.net.httpserver.HttpServer;
import com.vivo.unionsdk.StringResources;
import com.vivo.unionsdk.dynamic.client.internal.ClientPolicyImpl;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.SdkInitCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** Missed orders through the web client's MissedOrderManager. */
@RunWith(RobolectricTestRunner.class)
public class MissedOrdersTest {

    /**
     * Scans Robolectric's captured log for any entry whose throwable is a ProtocolException, which
     * is how the query's failure on its request method shows up.
     */
    private static boolean failedOnRequestMethod() {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.throwable instanceof ProtocolException) {
                return true;
            }
        }
        return false;
    }

    /** In a secondary process init stops early; registering the handler there is quietly left alone. */
    @Test
    public void aHandlerRegisteredInAnotherProcessIsLeftAlone() {
        Application app = RuntimeEnvironment.getApplication();
        // A process named after the package plus ":push" under the current pid makes the SDK see
        // itself running outside the main process.
        ActivityManager.RunningAppProcessInfo process =
                new ActivityManager.RunningAppProcessInfo(app.getPackageName() + ":push", Process.myPid(), null);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        VivoSdkImpl sdk = (VivoSdkImpl) new ClientPolicyImpl().createDegradeClient(app);
        // Passing null as the last argument and an empty parameter map is accepted here because
        // init returns early in this process.
        sdk.initSdk(app, "app-1", new HashMap<String, String>(), () -> { }, null);
        // The test passes simply by not throwing.
        sdk.registerOrderResultEventHandler(app, orders -> { });
    }

    @Test
    public void theOrderQueryFailsOnItsHiddenRequestMethodBeforeReachingTheServer() throws Exception {
        final AtomicInteger requests = new AtomicInteger();
        // Port 0 lets the system choose a free port, which is read back to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            // The static URL is replaced so any request that did leave would reach this counting
            // server.
            StringResources.QUERY_MISSED_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/orders";
            Application app = RuntimeEnvironment.getApplication();
            final List<OrderResultInfo> heard = new ArrayList<>();
            VivoSdkImpl sdk = (VivoSdkImpl) new ClientPolicyImpl().createDegradeClient(app); // the fallback client
            sdk.initSdk(app, "app-1", new HashMap<String, String>(), new SdkInitCallback() {
                @Override
                public void onInitFinished() {
                }
            }, null);
            // Privacy agreement comes before registration and the query, as the client needs it
            // before doing network work.
            sdk.onPrivacyAgreed(app);
            sdk.registerOrderResultEventHandler(app, new MissOrderEventHandler() {
                @Override
                public void process(List<OrderResultInfo> orders) {
                    heard.addAll(orders);
                }
            });

            sdk.queryOrderResult("t-1");
            long end = System.currentTimeMillis() + 5000;
            // Waits up to five seconds for the logged ProtocolException, since the query runs off
            // the test thread.
            while (!failedOnRequestMethod() && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }

            // The request method is a hidden string (empty here): the connection refuses it, nothing is sent.
            assertTrue(failedOnRequestMethod());
            // Zero requests proves the failure happened before anything was sent.
            assertEquals(0, requests.get());
            assertTrue(heard.isEmpty());
            // No order was handed to the game, so a reported completion matches none of its orders.
            sdk.reportOrderComplete(Collections.singletonList("t-1"), true);
        } finally {
            server.stop(0);
            // The static URL is reset so later tests do not see the local server's address.
            StringResources.QUERY_MISSED_URL = null;
        }
    }
}
