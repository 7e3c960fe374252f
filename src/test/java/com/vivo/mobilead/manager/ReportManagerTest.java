package com.vivo.mobilead.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.vivo.mobilead.database.AdRecordStore;
import com.vivo.mobilead.database.AdRequest;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.receiver.LogSwitchReceiver;
import com.vivo.mobilead.receiver.ReportReceiver;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.VOpenLog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** ReportManager sends ad events, retries a failed one once and waits for the network; the receivers act on their broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class ReportManagerTest {
    private final Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();
    private HttpServer server;
    private String base;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            hits.computeIfAbsent(path, k -> new AtomicInteger()).incrementAndGet();
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        app = RuntimeEnvironment.getApplication();
        GalbeTecHelper.from().applicationInit(app, new VAdConfig("media"), null);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private int hitsOf(String path) {
        AtomicInteger count = hits.get(path);
        return count == null ? 0 : count.get();
    }

    private AdRequest event(String path) {
        AdRequest request = new AdRequest(base + path, "slot");
        request.setRetryCount(1); // sent as stored, without the appended (hidden-key) parameters
        return request;
    }

    @Test
    public void aFailedSendMarksTheEventForOneRetry() throws Exception {
        AdRequest event = event("/ok");
        ReportManager.getInstance().submit(event);
        long end = System.currentTimeMillis() + 10000;
        while (event.getStatus() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        Thread.sleep(500);
        // the page-number marker the address is searched for is a hidden string (""): replacing it rewrites
        // every address, so nothing reaches the server; the failed event is marked (1) and sent once more
        assertEquals(1, event.getStatus());
        assertEquals(0, hitsOf("/ok"));
    }

    @Test
    public void onlineAgainTheSdkSendsWhatIsPending() throws Exception {
        storeQueriedAfter(this::flushDue); // setUp's start, online, flushes once
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        int declared = reportReceivers(); // the one the manifest declares
        GalbeTecHelper.from().applicationInit(app, new VAdConfig("media"), null); // offline: waits for the network
        assertEquals(declared + 1, reportReceivers());

        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // the action it listens for is a hidden string; the pending reports are read from the report
        // database, whose name is hidden too, so the read ends in the store's own logged error
        assertTrue(storeQueriedAfter(() -> {
            app.sendBroadcast(new Intent(""));
            flushDue();
        }));
        assertEquals(declared, reportReceivers()); // the wait is over: a later offline send waits anew
    }

    /** A database that failed to open is opened anew on the next read, not taken as open. */
    @Test
    public void aReadAfterAFailedOpenTriesToOpenTheDatabaseAgain() {
        AdRecordStore.getInstance().queryAll(); // the database's name is a hidden string: opening it throws
        ShadowLog.clear();
        AdRecordStore.getInstance().queryAll();
        boolean reopened = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.throwable == null) continue;
            for (StackTraceElement frame : item.throwable.getStackTrace()) {
                reopened |= frame.getMethodName().equals("getWritableDatabase");
            }
        }
        assertTrue(reopened);
    }

    private void flushDue() {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    private static boolean storeQueriedAfter(Runnable step) throws InterruptedException {
        ShadowLog.clear();
        step.run();
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                if (item.throwable == null) continue;
                for (StackTraceElement frame : item.throwable.getStackTrace()) {
                    if (frame.getClassName().equals(AdRecordStore.class.getName()) && frame.getMethodName().equals("queryAll")) return true;
                }
            }
            Thread.sleep(20);
        }
        return false;
    }

    @Test
    public void theLogSwitchBroadcastReadsTheSystemSwitch() {
        ShadowBuild.setManufacturer("vivo");
        VADLog.setLogCtrlOpen(true);
        try {
            assertTrue(LogSwitchReceiver.register(app));
            app.sendBroadcast(new Intent("")); // its action, and the system class holding the switch, are hidden strings
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse((Boolean) ReflectionHelpers.getStaticField(VADLog.class, "logCtrlOpen"));
        } finally { // the switches are static: later tests read the SDK's logs
            VADLog.setLogCtrlOpen(true);
            VOpenLog.setLogCtrlOpen(true);
        }
    }

    private int reportReceivers() {
        int count = 0;
        for (org.robolectric.shadows.ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.getBroadcastReceiver() instanceof ReportReceiver) count++;
        }
        return count;
    }
}
