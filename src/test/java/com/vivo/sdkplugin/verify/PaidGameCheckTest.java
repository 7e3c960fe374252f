/*
 * Sets up a vivo device with a service package at version 1500 and a bound service object, fresh
 * UnionSdkManager and AuthenticManager instances, a game activity and a token. It then runs the
 * paid-game check three ways: authenticate followed by the dialog page, the confirm dialog, and
 * ServerVerifyStep on its own. Each path ends with exactly one failure code recorded by the shared
 * callback, and none records ok.
 */
package com.vivo.sdkplugin.verify;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.vivo.plugin.service.GameServiceStandIn;
import com.vivo.sdkplugin.PluginLauncher;
import com.vivo.sdkplugin.dialog.PayDialogHandler;
import com.vivo.unionsdk.auth.AuthenticManager;
import com.vivo.unionsdk.auth.DeviceFlagManager;
import com.vivo.unionsdk.auth.UnionSdkManager;
import com.vivo.unionsdk.config.ConfigCache;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.*;

/** The paid-game check against the service-app stand-in; it refuses at every step. */
@RunWith(RobolectricTestRunner.class)
public class PaidGameCheckTest {
    /**
     * Callback outcomes in order, so each test compares the whole list as a string.
     */
    private final List<String> heard = new ArrayList<>();
    private final AuthenticCallback callback = new AuthenticCallback() {
        public void verifyOk() { heard.add("ok"); }
        public void verifyFailed(int code) { heard.add("failed " + code); }
    };
    private Activity game;

    @Before
    public void connect() {
        ReflectionHelpers.setStaticField(UnionSdkManager.class, "instance", null);
        // Both singletons are replaced so no state survives from an earlier test;
        // AuthenticManager's holder gets a new instance built through its constructor by
        // reflection.
        ReflectionHelpers.setStaticField(AuthenticManager.AuthenticHolder.class, "instance", ReflectionHelpers.callConstructor(AuthenticManager.class));
        Application app = RuntimeEnvironment.getApplication();
        // The manufacturer is set before init, which reads the device state.
        ShadowBuild.setManufacturer("vivo");
        PackageInfo serviceApp = new PackageInfo();
        serviceApp.packageName = "";
        serviceApp.versionCode = 1500;
        shadowOf(app.getPackageManager()).installPackage(serviceApp);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("", ""), new GameServiceStandIn());
        DeviceFlagManager.getInstance().configure(true, 1);
        ConfigCache.getInstance().init(app);
        game = Robolectric.buildActivity(Activity.class).setup().get();
        VivoConfigInfo config = new VivoConfigInfo();
        config.setAppType(1);
        UnionSdkManager.getInstance().init(app, "app-id", false, config);
        // One second of idling lets init bind to the service before the token is set.
        idle();
        // The app id is passed as the token.
        AuthenticManager.getInstance().setToken("app-id");
    }

    /**
     * Each call advances the main looper by one second of virtual time, running whatever falls
     * due.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void loginCheckSendsThePlayerToTheServiceAppAndTheDialogRefuses() {
        // not logged in: ParamCheckStep lets it through, its refusal rests on a hidden (empty) message
        AuthenticManager.getInstance().authenticate(callback, game, "client-id");
        idle();
        // The started intent is a VIEW intent carrying the game's package in its packageName
        // extra.
        Intent page = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(game.getPackageName(), page.getStringExtra("packageName"));
        assertTrue(heard.isEmpty());
        // the check's dialog page, with an error type it does not know
        PayDialogHandler dialog = new PayDialogHandler(game, new HashMap<String, String>());
        dialog.onCreate();
        dialog.onShow();
        // Showing the page finishes the game activity and reports failure 107.
        assertTrue(game.isFinishing());
        assertEquals("[failed 107]", heard.toString());
    }

    @Test
    public void confirmDialogGetsNoPayInfo() {
        AuthenticManager.getInstance().authenticate(callback, game, "client-id");
        idle();
        // Built directly after authenticate, without pay information; clicking its right button
        // reports 105.
        PayDialogHandler.PayConfirmDialog dialog = new PayDialogHandler.PayConfirmDialog(game);
        dialog.show();
        dialog.dialogLayout.getRightButton().performClick();
        idle();
        assertEquals("[failed 105]", heard.toString());
    }

    @Test
    public void serverStepIsRefused() {
        // The launcher carries the callback, activity, client id, app id, open id and name, so the
        // server step's refusal (104) reaches the same callback.
        PluginLauncher launcher = PluginLauncher.createLauncher(callback, game, "client-id", "app-id", "open-id-7", "game");
        new ServerVerifyStep().verify(launcher);
        // The refusal is recorded only after idling.
        idle();
        assertEquals("[failed 104]", heard.toString());
    }
}
