/*
 * Tests plugin loading with LightApp initialised on the Robolectric application and a
 * DataReportHelper that names plugin type 6280 and appends every report's parameters to a list.
 * Most tests read the state value of the reports: "0" then "-1" when nothing is installed, "1"
 * after ContainerActivityLoader starts a known container and "-1" for an unknown page. Another
 * test records an installed AdInfo so loadById can build a PluginInfo with a class loader. The
 * last two feed a three-byte file to the signature check, PluginManager.verifyAndInstall and
 * DownloadTaskManager.installLocalPackage, each of which must refuse it without recording the
 * plugin.
 */
package com.vivo.adloadsdk.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.vivo.adloadsdk.LightApp;
import com.vivo.adloadsdk.activity.StandardContainerActivity;
import com.vivo.adloadsdk.datareporter.DataReportHelper;
import com.vivo.adloadsdk.manager.PluginManager;
import com.vivo.adloadsdk.manager.PluginScanner;
import com.vivo.adloadsdk.manager.base.DownloadTaskManager;
import com.vivo.adloadsdk.manager.base.InstallCallback;
import com.vivo.adloadsdk.manager.entity.AdInfo;
import com.vivo.adloadsdk.security.SecurityChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Plugin loading through LightApp, the container loader, the scanner and the signature check. */
@RunWith(RobolectricTestRunner.class)
public class PluginLoadingTest {

    /**
     * Plugin type given to LightApp and used as the key into PluginManager's maps; TYPE + 1 keys a
     * second, separate entry.
     */
    private static final int TYPE = 6280;

    /**
     * Filled by the helper's onReport in call order, so tests index it to check which report came
     * first or last.
     */
    private final List<HashMap<String, String>> reports = new ArrayList<>();

    /**
     * Each test calls this first: LightApp is a singleton, and passing a new helper makes its
     * reports land in this test's list.
     */
    private Application initLightApp() {
        Application app = RuntimeEnvironment.getApplication();
        LightApp.getInstance().init(app, new DataReportHelper() {
            @Override
            public int getPluginType() {
                return TYPE;
            }

            @Override
            public void onReport(String event, HashMap<String, String> params) {
                reports.add(params);
            }
        });
        return app;
    }

    @Test
    public void withoutAnInstalledPluginNoClassLoadsAndTheFailureIsReported() {
        Application app = initLightApp();

        // Nothing is installed for TYPE, so no plugin is ready and loading a class yields null.
        assertFalse(LightApp.getInstance().isPluginMode());
        assertNull(LightApp.getInstance().getReadyPlugin());
        assertNull(LightApp.getInstance().loadPluginClass(app, "com.example.plugin.Entry"));

        // Exactly two reports: first state "0", then "-1" naming the class that could not be
        // loaded.
        assertEquals(2, reports.size());
        assertEquals("0", reports.get(0).get("state"));
        assertEquals("-1", reports.get(1).get("state"));
        assertEquals("com.example.plugin.Entry", reports.get(1).get("class"));
    }

    @Test
    public void containerLoaderStartsTheNamedContainerAndFailsOnAMissingPage() {
        Application app = initLightApp();
        // The PluginInfo is filled by hand: its cache key points at a file that is never written,
        // and its plugin directory is the app's cache directory.
        PluginInfo plugin = new PluginInfo();
        plugin.type = TYPE;
        plugin.cacheKey = new File(app.getFilesDir(), "plugin.apk").getPath();
        plugin.pluginDir = app.getCacheDir().getPath();
        ContainerActivityLoader loader = new ContainerActivityLoader();

        // A name matching an existing container activity gives 0 and starts that activity on the
        // application.
        Integer result = loader.loadPlugin(app, new Intent(), plugin, StandardContainerActivity.class.getName());

        assertEquals(Integer.valueOf(0), result);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(StandardContainerActivity.class.getName(), started.getComponent().getClassName());
        // A successful load also registers an application for TYPE in PluginManager.
        assertNotNull(PluginManager.getInstance().getApplication(TYPE));
        assertEquals("1", reports.get(reports.size() - 1).get("state"));

        // An unknown page name yields null, and the last report then has state "-1".
        assertNull(loader.loadPlugin(app, new Intent(), plugin, "com.example.plugin.Page"));
        assertEquals("-1", reports.get(reports.size() - 1).get("state"));
    }

    @Test
    public void aVisiblePluginsLoaderAllowsTheClassesOfItsDeclaredPackages() {
        Application app = initLightApp();
        AdInfo installed = new AdInfo();
        installed.type = TYPE + 1;
        installed.cacheKey = new File(app.getFilesDir(), "visible.apk").getPath();
        installed.appName = "com.example.plugin";
        installed.setReady(true);
        // Recorded as installed and ready under TYPE + 1 so loadById finds it; the finally block
        // removes it so later tests see no extra plugin.
        PluginManager.getInstance().saveInstalled(installed, false);
        try {
            ContainerActivityLoader loader = new ContainerActivityLoader();
            // The result of loadById is not checked here, only the loader it leaves in
            // PluginManager's load info.
            loader.loadById(app, new Intent(), TYPE + 1, StandardContainerActivity.class.getName());

            PluginInfo plugin = PluginManager.getInstance().getLoadInfo(TYPE + 1);
            // The loader admits classes under the package given as appName, so a class in
            // com.example.plugin is allowed.
            assertTrue(plugin.pluginLoader.isAllowedClass("com.example.plugin.Entry"));
        } finally {
            PluginManager.getInstance().removeInstalled(installed);
        }
    }

    @Test
    public void anUnsignedPackageIsNotInstalled() throws Exception {
        Application app = initLightApp();
        // Three bytes are no signed package, so each check below must refuse them.
        File apk = new File(app.getFilesDir(), "unsigned.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[]{1, 2, 3});
        }
        try {
            // Any exception passes; the test does not fix which one.
            SecurityChecker.verifySignature(SecurityChecker.readFile(apk), "AAAA");
            fail("the signature check must refuse");
        } catch (Exception expected) {
            // the key and algorithm are hidden strings: no key, no verification
        }

        AdInfo entity = new AdInfo();
        entity.type = TYPE;
        entity.tag = "AAAA";
        // Starts true, so only a callback reporting false lets the assertion pass; a callback that
        // never came would fail it.
        final boolean[] result = {true};
        PluginManager.verifyAndInstall(apk, entity, app, true, true, new InstallCallback() {
            @Override
            public void onInstallResult(AdInfo info, boolean success) {
                result[0] = success;
            }
        });
        assertFalse(result[0]);
        // Once refused, the plugin is absent from PluginManager's map for TYPE.
        assertNull(PluginManager.getInstance().getPluginInfoMap().get(TYPE));
        // Scanning a directory that does not exist gives null.
        assertNull(PluginScanner.scanDirectory(new File(app.getFilesDir(), "none").getPath()));
    }

    @Test
    public void aLocalPackageThatIsRefusedIsNotReportedInstalled() throws Exception {
        Application app = initLightApp();
        File apk = new File(app.getFilesDir(), "local.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[]{1, 2, 3});
        }
        PluginInfo info = new PluginInfo();
        info.type = TYPE;
        // Starts false; only a callback reporting success would set it, and the refusal is
        // expected to throw instead.
        final boolean[] reported = {false};
        try {
            // The manager is given no handler; installing the local package refuses by throwing
            // IllegalStateException.
            new DownloadTaskManager(null).installLocalPackage(app, (entity, success) -> reported[0] = success,
                    info, apk.getPath());
            fail("the refusal must reach the caller");
        } catch (IllegalStateException expected) {
            // the signature check refuses: its key is a hidden string
        }
        assertFalse(reported[0]);
        assertNull(PluginManager.getInstance().getPluginInfoMap().get(TYPE));
    }
}
