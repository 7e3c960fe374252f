package com.vivo.unionsdk.auth;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.vivo.plugin.service.GameServiceStandIn;
import com.vivo.unionsdk.client.VivoSdkImpl;
import com.vivo.unionsdk.config.ConfigCache;
import com.vivo.unionsdk.dynamic.client.internal.ClientPolicyImpl;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import java.util.*;

/** Exit (through the service app and in VivoSdkImpl's own dialog) and the real-name info query. */
@RunWith(RobolectricTestRunner.class)
public class ExitAndRealNameTest {
    private final List<String> heard = new ArrayList<>();
    /**
     * All three tests use this exit callback; it records cancel and confirm as words so the dialog
     * test can check their order.
     */
    private final VivoExitCallback exit = new VivoExitCallback() {
        public void onExitCancel() { heard.add("cancel"); }
        public void onExitConfirm() { heard.add("confirm"); }
    };
    private Activity game;

    /**
     * Clears UnionSdkManager's static instance first, so the init below starts from a new manager
     * and not one left by an earlier test.
     */
    private void connect(int serviceAppVersion) {
        ReflectionHelpers.setStaticField(UnionSdkManager.class, "instance", null);
        Application app = RuntimeEnvironment.getApplication();
        // ShadowBuild makes the device report vivo as its maker for any check the SDK makes on
        // Build.
        ShadowBuild.setManufacturer("vivo");
        PackageInfo serviceApp = new PackageInfo();
        serviceApp.packageName = "";
        serviceApp.versionCode = serviceAppVersion;
        shadowOf(app.getPackageManager()).installPackage(serviceApp);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("", ""), new GameServiceStandIn() {
            @Override
            public void doCommand(int key, String json, String pkg, int sdkVersion) throws android.os.RemoteException {
                heard.add("sent " + key + " " + json);
                super.doCommand(key, json, pkg, sdkVersion);
            }
        });
        DeviceFlagManager.getInstance().configure(true, 1);
        ConfigCache.getInstance().init(app);
        game = Robolectric.buildActivity(Activity.class).setup().get();
        VivoConfigInfo config = new VivoConfigInfo();
        config.setAppType(1);
        UnionSdkManager.getInstance().init(app, "app-id", false, config);
        // Runs one second of main-looper time so binding and init callbacks complete; heard is
        // cleared afterwards so only the test's own steps are checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        heard.clear();
    }

    @Test
    public void anOldServiceAppConfirmsTheExitAtOnceAndHasNoRealNameInfo() {
        connect(500);
        UnionSdkManager.getInstance().exitWithConfirm(game, exit);
        UnionSdkManager.getInstance().queryRealNameInfo(game, new VivoRealNameInfoCallback() {
            public void onGetRealNameInfoSucc(boolean open, int age) { heard.add("real name " + age); }
            public void onGetRealNameInfoFailed() { heard.add("real name failed"); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[confirm, real name failed]", heard.toString());
    }

    @Test
    public void aNewerServiceAppShowsItsExitPageAndAnswersBothQueries() {
        connect(1500);
        UnionSdkManager.getInstance().exitWithConfirm(game, exit);
        shadowOf(Looper.getMainLooper()).idle();
        // The first entry must be a key-20000 command whose JSON has jumpType 31.
        assertTrue(heard.get(0), heard.get(0).startsWith("sent 20000 ") && heard.get(0).contains("\"jumpType\":\"31\""));
        // the stand-in's exit page answers "confirmed": the SDK logs the player out, then tells the game
        assertTrue(heard.toString(), heard.contains("confirm") && heard.get(1).startsWith("sent 20004 "));
        heard.clear();
        UnionSdkManager.getInstance().queryRealNameInfo(game, new VivoRealNameInfoCallback() {
            public void onGetRealNameInfoSucc(boolean open, int age) { heard.add("real name " + age); }
            public void onGetRealNameInfoFailed() { heard.add("real name failed"); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[sent 20010 {}, real name failed]", heard.toString());
    }

    @Test
    public void theSdksOwnExitDialogCancelsThenConfirms() {
        // Builds its own activity because connect is not called; no service app is bound in this
        // test.
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        VivoSdkImpl sdk = (VivoSdkImpl) new ClientPolicyImpl().createDegradeClient(game); // the fallback client
        // initSdk gets an empty parameter map, a no-op callback and null as its last argument.
        sdk.initSdk(game.getApplication(), "app-id", new HashMap<String, String>(), () -> { }, null);
        // The first dialog is closed with the negative button, recorded as cancel; the second exit
        // opens a new dialog, which getLatestDialog then returns, and its positive button
        // confirms.
        sdk.exit(game, exit);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        sdk.exit(game, exit);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[cancel, confirm]", heard.toString());
    }
}
