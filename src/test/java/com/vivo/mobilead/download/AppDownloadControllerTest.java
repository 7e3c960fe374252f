package com.vivo.mobilead.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.view.DownloadButton;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import app.crypto.StringDecoderA;

@RunWith(RobolectricTestRunner.class)
public class AppDownloadControllerTest {
    private final AtomicInteger hits = new AtomicInteger();
    private HttpServer server;
    private String url;
    private Application app;
    private NotificationManager nm;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/app.apk", ex -> {
            hits.incrementAndGet();
            byte[] body = new byte[4096];
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
        app = RuntimeEnvironment.getApplication();
        GalbeTecHelper.from().applicationInit(app, new VAdConfig("media"), null);
        nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    // The ad's fields are read under hidden keys, which all come out as "": the address lands in each.
    private AppDownloadController controllerFor(String address) throws Exception {
        return new AppDownloadController(new AdConfig(new JSONObject().put("", new JSONObject().put("", address))));
    }

    @Test
    public void downloadReportsProgressThenCacheRefusesPackageOfHiddenSize() throws Exception {
        AppDownloadController controller = controllerFor(url);
        DownloadButton button = new DownloadButton(app);
        button.setText("queued");
        controller.addListener(button);

        controller.handleState(9, 1);
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the record went to the download library (a stand-in that starts none): a toast names the app
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(url));
        assertEquals(0, hits.get());

        // as the library would: fetch the package from the address and report progress
        File apk = new File(app.getCacheDir(), "app.apk");
        try (InputStream in = new URL(url).openStream()) {
            Files.copy(in, apk.toPath());
        }
        controller.reportProgress(2048, apk.length());
        assertNotEquals("queued", button.getText().toString());
        // DownloadNotification looks its manager up under a hidden service name: none is found, none posted
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());

        // the app's size is read under a hidden key (0), so DownloadFileCache refuses it: the download fails
        assertFalse(controller.tryStart(200, apk.getPath()));
        assertEquals(StringDecoderA.decode(new byte[]{}, 185), button.getText().toString());
        assertFalse(controller.isActionable());
    }

    @Test
    public void installOpensThePackageThroughTheAppsFileProvider() throws Exception {
        AppDownloadController controller = controllerFor(url);
        controller.launchInstall();
        shadowOf(Looper.getMainLooper()).idle();
        // the install page's action is a hidden string; the package goes to it as a content address
        Uri apk = shadowOf(app).getNextStartedActivity().getData();
        assertEquals("content", apk.getScheme());
    }

    @Test
    public void packageOfWrongSizeIsDeletedNotCached() throws Exception {
        AppDownloadController controller = controllerFor(url);
        File apk = new File(app.getCacheDir(), "big.apk");
        Files.write(apk.toPath(), new byte[20 * 1024]);
        assertFalse(controller.tryStart(200, apk.getPath()));
        assertFalse(apk.exists());
    }
}
