package com.vivo.unionsdk.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.vivo.plugin.service.GameServiceStandIn;
import com.vivo.sdkplugin.data.SdkRegistry;
import com.vivo.unionsdk.auth.state.StateManager;
import com.vivo.unionsdk.config.ConfigCache;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The extra commands (community, secretary, vibrate, assist view, role report) to the service app. */
@RunWith(RobolectricTestRunner.class)
public class ServiceAppCommandsTest {
    private final List<Integer> sent = new ArrayList<>();
    private final List<String> heard = new ArrayList<>();
    /**
     * JSON of the last key-20024 command, kept so the role name can be checked.
     */
    private String roleReport;

    private UnionSdkManager connect(int version, final boolean able) {
        ReflectionHelpers.setStaticField(UnionSdkManager.class, "instance", null);
        ReflectionHelpers.setStaticField(SdkRegistry.class, "instance", null); // no login of other tests
        // Gives StateManager an empty listener list, so listeners added in earlier tests are not
        // called by setState below.
        ReflectionHelpers.setField(StateManager.getInstance(), "listeners", new ArrayList<>());
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo service = new PackageInfo();
        service.packageName = "";
        service.versionCode = version;
        shadowOf(app.getPackageManager()).installPackage(service);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("", ""), new GameServiceStandIn() {
            public void doCommand(int key, String json, String pkg, int sdk) throws android.os.RemoteException {
                sent.add(key);
                if (key == 20024) roleReport = json;
                super.doCommand(key, json, pkg, sdk);
            }

            public boolean checkApkAbility(String pkg, String a, String b) { return able; }
        });
        DeviceFlagManager.getInstance().configure(true, 1);
        ConfigCache.getInstance().init(app);
        VivoConfigInfo config = new VivoConfigInfo();
        config.setAppType(1);
        UnionSdkManager.getInstance().init(app, "app-id", false, config);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        sent.clear();
        return UnionSdkManager.getInstance();
    }

    private void requestAll(UnionSdkManager sdk) {
        sdk.requestCommunity(new VivoCommunityCallback() {
            public void onCommunityResult(boolean ok, String code, String token) { heard.add("community " + ok); }
        });
        VivoRoleInfo role = new VivoRoleInfo();
        role.setRoleName("knight");
        sdk.reportRoleInfo(role);
        sdk.gameVibrate(3);
        sdk.cancelVibrate();
        sdk.queryVibrateStatus(new VibrateStatusCallback() {
            public void onReceivedVibrateStatus(int status) { heard.add("vibrate " + status); }
        });
        sdk.showSecretary();
        sdk.setSecretaryHandler(RuntimeEnvironment.getApplication(), new SecretaryHandler() {
            public void onSecretaryEnable(boolean on, int why) { heard.add("secretary " + on + " " + why); }

            public void onMessageCountChanged(int count) { heard.add("messages " + count); }
        });
        StateManager.getInstance().setState(4); // the game in front
        sdk.showAssistView();
        // A single idle runs everything queued on the main thread, which is why the sent order
        // differs from the call order.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachCommandReachesAServiceAppThatHasTheAbilities() {
        // Version 1500 with all abilities: eight keys are sent, one for each request.
        requestAll(connect(1500, true));
        // the secretary registration and assist view go at once, the others through the main thread
        assertEquals("[20011, 20021, 20009, 20024, 20013, 20014, 20012, 20016]", sent.toString());
        // the role report carries the game's role
        assertTrue(roleReport, roleReport.contains("\"roleName\":\"knight\""));
    }

    @Test
    public void anOldServiceAppIsAnsweredByTheSdkWithoutACommand() {
        requestAll(connect(600, false));
        // below 620 no community, without the abilities no vibrate or secretary, below 1500 no assist view
        assertEquals("[20024]", sent.toString());
        // The SDK's own answers, in order: secretary disabled with reason 2, community false,
        // vibrate status 2.
        assertEquals("[secretary false 2, community false, vibrate 2]", heard.toString());
    }

    @Test
    public void theServiceAppsAnswersReachTheGame() {
        // Version 3370 with abilities, which the union command and sign pay below also go through.
        UnionSdkManager sdk = connect(3370, true);
        requestAll(sdk);
        // A union command with key-1 and an empty argument; the callback records the key and the
        // code.
        sdk.sendVivoUnionCommand(RuntimeEnvironment.getApplication(), "key-1", "", new VivoCallback() {
            public void onCallbackResult(String key, String code, String result) { heard.add("union " + key + " " + code); }
        });
        SignPayInfo signPay = new SignPayInfo();
        signPay.setCpAgreementNo("agreement-1");
        // Sign pay needs an activity, built here because connect does not make one.
        sdk.startSignPay(Robolectric.buildActivity(android.app.Activity.class).setup().get(), signPay, new SignPayResultCallback() {
            public void onSignPayResult(int code, String message) { heard.add("sign pay " + code); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // the stand-in answers as a service that is not there: not enabled, no messages, failed, no result, unpaid
        assertEquals("[secretary false -1, community false, vibrate -1, messages 0, union key-1 -1, sign pay -1]",
                heard.toString());
    }
}
