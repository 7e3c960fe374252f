/*
 * Robolectric tests of plugin download and loading. The first test serves a counting local HTTP
 * server as the download URL and waits for a logged ProtocolException. It checks that no request
 * reached the server and nothing was written. The other tests write a file into the app's files
 * directory and show that PackageInstaller.installApk and PluginLoader.loadPlugin refuse it
 * without a CrashReporter error.
 */
package com.vivo.unionsdk.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.vivo.unionsdk.auth.DeviceFlagManager;
import com.vivo.unionsdk.core.plugin.PluginLoader;
import com.vivo.unionsdk.module.plugin.update.response.PluginResponse;
import com.vivo.unionsdk.plugin.PluginInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.net.ProtocolException;
import java.util.concurrent.atomic.AtomicInteger;

/** Dynamic plugin update (PackageInstaller, PluginLoader). */
@RunWith(RobolectricTestRunner.class)
public class DynamicPluginTest {
    /**
     * Each test writes its plugin file in this application's files directory, which the first test
     * expects to stay empty.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Matches a captured log entry whose throwable is an instance of the given type and whose tag
     * ends with the given suffix. An empty suffix accepts any tag.
     */
    private static boolean logged(Class<?> type, String tag) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (type.isInstance(item.throwable) && item.tag.endsWith(tag)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theDownloadStopsAtItsHiddenRequestMethodBeforeReachingTheServer() throws Exception {
        final AtomicInteger requests = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            // Enables the device flag the download depends on before it starts.
            DeviceFlagManager.getInstance().configure(true, 1);
            PluginResponse response = new PluginResponse();
            response.packageName = "com.example.plugin";
            response.versionCode = 4800;
            response.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/plugin.apk";
            PackageInstaller.downloadAndInstall(app, response);
            long end = System.currentTimeMillis() + 5000;
            // The download runs on another thread, so this polls up to five seconds for its
            // failure to be logged.
            while (!logged(ProtocolException.class, "") && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
            assertTrue(logged(ProtocolException.class, ""));
            assertEquals(0, requests.get());
            // An empty files directory means no partial APK was kept.
            assertEquals(0, app.getFilesDir().list().length); // nothing was written to install
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aDownloadedFileThatIsNoPackageIsRefused() throws Exception {
        File file = new File(app.getFilesDir(), "plugin.apk");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("not an archive".getBytes());
        }
        // A file that is not a valid archive makes installApk return code 3.
        assertEquals(3, PackageInstaller.installApk(app, file.getPath(), new PluginResponse()));
    }

    @Test
    public void onlyAPluginNewerThanTheHostIsLoaded() throws Exception {
        File file = new File(app.getFilesDir(), "plugin.apk");
        // An empty file is enough, because loading is refused before the contents matter.
        new FileOutputStream(file).close();
        PluginInfo plugin = new PluginInfo();
        plugin.packageName = "com.example.plugin";
        plugin.sdkVersion = 1;
        plugin.md5 = file.getPath();
        // Version 4771 is refused as not newer than the host, without an error logged under
        // CrashReporter.
        plugin.versionCode = 4771;
        assertFalse(PluginLoader.loadPlugin(app, plugin));
        assertFalse(logged(Exception.class, "CrashReporter"));
        // a newer one passes the digest check (its name is hidden), but an unsigned file that is no package
        // has no signature to match: it is refused before unpacking
        plugin.versionCode = 4772;
        // At 4772 the plugin gets past the version check and is refused later. Again no exception
        // reaches CrashReporter.
        assertFalse(PluginLoader.loadPlugin(app, plugin));
        assertFalse(logged(Exception.class, "CrashReporter"));
    }
}
