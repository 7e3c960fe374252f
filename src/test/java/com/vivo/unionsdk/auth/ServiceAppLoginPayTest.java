package com.vivo.unionsdk.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.vivo.plugin.aidl.IAccountCallBack;
import com.vivo.plugin.aidl.IPayAndRechargeCallBack;
import com.vivo.plugin.aidl.ISinglePayCallBack;
import com.vivo.plugin.service.GameServiceStandIn;
import com.vivo.unionsdk.client.DefaultSdkClient;
import com.vivo.unionsdk.config.ConfigCache;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.pluginclient.ConnectController;
import com.vivo.unionsdk.pluginclient.RemotePluginClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Login and pay through the service app (RemotePluginClient bound to a stand-in that
 * answers not signed in and unpaid). The service app's package name is a hidden string (""), so the
 * stand-in is installed under "" with an old version (500: the AIDL-callback protocol).
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceAppLoginPayTest {
    private Activity game;
    private final List<String> events = new ArrayList<>();
    private boolean signsIn; // when set, the service answers its login page with a login
    /**
     * Kept so a test can hand the same binder to onServiceConnected itself.
     */
    private GameServiceStandIn service;
    private int loginPages; // login pages the service was asked to open

    @Before
    public void connectToTheServiceApp() {
        ReflectionHelpers.setStaticField(UnionSdkManager.class, "instance", null);
        Application app = RuntimeEnvironment.getApplication();
        ShadowBuild.setManufacturer("vivo");
        PackageInfo serviceApp = new PackageInfo();
        serviceApp.packageName = "";
        serviceApp.versionCode = 500;
        shadowOf(app.getPackageManager()).installPackage(serviceApp);
        service = new GameServiceStandIn() {
            // The account callback from the SDK's registration, used to answer a login page
            // directly.
            private IAccountCallBack account;

            @Override
            public void registerCallBack(String pkg, IAccountCallBack account, IPayAndRechargeCallBack pay, int orientation,
                                         ISinglePayCallBack single) {
                this.account = account;
                super.registerCallBack(pkg, account, pay, orientation, single);
            }

            @Override
            public void doCommand(int key, String json, String pkg, int sdk) throws android.os.RemoteException {
                // Counts every login-page request, including those that fall through to the
                // default answer, so loginPages shows how many were sent.
                if (json.contains("\"jumpType\":\"2\"")) {
                    loginPages++;
                    if (signsIn) {
                        // Answers through the registered callback and returns before the default
                        // reply, so no cancel follows the login.
                        account.loginResult("token-7", "open-id-7", "player");
                        return;
                    }
                }
                super.doCommand(key, json, pkg, sdk);
            }
        };
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("", ""), service);
        DeviceFlagManager.getInstance().configure(true, 1);
        ConfigCache.getInstance().init(app); // done by the client's initSdk at start-up
        game = Robolectric.buildActivity(Activity.class).setup().get();
        VivoConfigInfo config = new VivoConfigInfo();
        config.setAppType(1);
        UnionSdkManager.getInstance().init(app, "app-id", false, config);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /**
     * Registers an account callback that records login, logout and cancel, logs in, and idles so
     * any answer arrives before the test asserts.
     */
    private void login() {
        DefaultSdkClient client = new DefaultSdkClient();
        client.registerAccountCallback(game, new VivoAccountCallback() {
            public void onVivoAccountLogin(String name, String openId, String authToken) {
                events.add("login " + name + " " + openId + " " + authToken);
            }

            public void onVivoAccountLogout(int reason) {
                events.add("logout " + reason);
            }

            public void onVivoAccountLoginCancel() {
                events.add("cancel");
            }
        });
        client.login(game);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginIsAnsweredNotSignedIn() {
        // Confirms that version 500 uses the remote connector before the login is tried.
        assertTrue(UnionSdkManager.getInstance().getConnector() instanceof RemotePluginClient);
        login();
        assertEquals("[cancel]", events.toString());
    }

    @Test
    public void theServicesLoginReachesTheGameInItsSlots() {
        signsIn = true;
        login();
        // the service answers (token, account, nickname); the game hears (name, openId, authToken)
        assertEquals("[login player open-id-7 token-7]", events.toString());
    }

    @Test
    public void aCommandHeldWhileTheServiceWasGoneIsSentOnceAcrossLaterReconnects() {
        // Reads the connector's private serviceConnection field so the test can report a
        // disconnect and a reconnect itself.
        ServiceConnection connection = ReflectionHelpers.getField(UnionSdkManager.getInstance().getConnector(), "serviceConnection");
        connection.onServiceDisconnected(new ComponentName("", ""));
        login(); // held, the service is bound again and the login goes out once connected
        assertEquals(1, loginPages);
        connection.onServiceDisconnected(new ComponentName("", ""));
        connection.onServiceConnected(new ComponentName("", ""), service);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, loginPages);
    }

    @Test
    public void aConnectResultAfterTheSdkWasResetIsLeftAlone() {
        // After reset, a late connect result of 0 must leave appContext null.
        new DefaultSdkClient().reset();
        UnionSdkManager.getInstance().onConnectResult(0);
        assertEquals(null, ReflectionHelpers.getField(UnionSdkManager.getInstance(), "appContext"));
    }

    @Test
    public void payForGameIsAnsweredUnpaid() {
        final List<Integer> codes = new ArrayList<>();
        VivoPayInfo payInfo = new VivoPayInfo.Builder().setProductName("coins").setOrderAmount("600").build();
        new DefaultSdkClient().payForGame(game, payInfo, new VivoPayCallback() {
            public void onVivoPayResult(int resultCode, OrderResultInfo info) {
                codes.add(resultCode);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // The same VivoPayInfo is changed in place: 600 becomes "6.00", the amount divided by 100
        // to two decimal places.
        assertEquals("[-1]", codes.toString());
        // the old service app takes the amount in yuan
        assertEquals("6.00", payInfo.getOrderAmount());
    }

    @Test
    public void twoPaysWhileTheServiceWasGoneLeaveNoLoadingDialogBehind() {
        DefaultSdkClient client = new DefaultSdkClient();
        // Two pays with no-op callbacks, run while the service is being connected again.
        client.payForGame(game, new VivoPayInfo.Builder().setProductName("coins").setOrderAmount("600").build(), (code, info) -> { });
        client.payForGame(game, new VivoPayInfo.Builder().setProductName("gems").setOrderAmount("300").build(), (code, info) -> { });
        // payManager is read by reflection so connect can be called directly.
        ConnectController controller = ReflectionHelpers.getField(UnionSdkManager.getInstance(), "payManager");
        controller.connect(); // the service is being connected again when the pays run
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // each waits behind a loading dialog until the service is back
        // Each pay showed its own loading dialog, and after one second of idling both must be
        // closed.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void rechargeOnAServiceAppTooOldForItIsAnsweredFailed() {
        final List<String> results = new ArrayList<>();
        // An empty VivoRechargeInfo sent on the version-500 service.
        UnionSdkManager.getInstance().recharge(game, new VivoRechargeInfo(), new VivoPayCallback() {
            public void onVivoPayResult(int resultCode, OrderResultInfo info) {
                results.add(resultCode + " " + info.getTransNo());
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // below version 622 the service app has no recharge page: the SDK answers -1 for the order it numbered
        assertEquals(1, results.size());
        // transNo holds the number the SDK gave the order, so any run of digits after -1 is
        // accepted.
        assertTrue(results.get(0), results.get(0).matches("-1 \\d+"));
    }
}
