package com.vivo.unionsdk.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.vivo.plugin.aidl.IClient;
import com.vivo.plugin.service.GameServiceStandIn;
import com.vivo.unionsdk.client.DefaultSdkClient;
import com.vivo.unionsdk.config.ConfigCache;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The account steps with a newer service app (1500: commands both ways through registerClient):
 * a registered login, the logout and its result, and the login restored when the service comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceAppAccountTest {
    /**
     * Commands in arrival order as key, a space and the JSON; tests pick entries by index.
     */
    private final List<String> sent = new ArrayList<>();
    /**
     * Account and pay callbacks as the game hears them.
     */
    private final List<String> events = new ArrayList<>();
    private Application app;
    private Activity game;
    /**
     * Set in registerClient; doCommand uses it to answer with payState or answer, so those fields
     * only work after the SDK has registered.
     */
    private IClient client;
    private String payState; // when set, the service answers its check page (25) with this pay state
    private String answer; // when set, the service answers its login page (2) and pay page (39) with this

    @Before
    public void connectAndRegisterALogin() {
        ReflectionHelpers.setStaticField(UnionSdkManager.class, "instance", null);
        app = RuntimeEnvironment.getApplication();
        ShadowBuild.setManufacturer("vivo");
        PackageInfo serviceApp = new PackageInfo();
        serviceApp.packageName = "";
        serviceApp.versionCode = 1500;
        shadowOf(app.getPackageManager()).installPackage(serviceApp);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("", ""), new GameServiceStandIn() {
            @Override
            public void doCommand(int commandKey, String jsonArg, String packageName, int sdkVersion) throws android.os.RemoteException {
                sent.add(commandKey + " " + jsonArg);
                // The page-25 check comes first: with payState set, that request is answered with
                // key 50206 and never reaches the default handling.
                if (payState != null && jsonArg.contains("\"jumpType\":\"25\"")) {
                    client.doCommandCallback(50206, payState);
                    return;
                }
                // Login-page requests are answered with key 50216 and pay-page (39) requests with
                // 50217, both carrying the same answer JSON.
                boolean loginPage = jsonArg.contains("\"jumpType\":\"2\"");
                if (answer != null && (loginPage || jsonArg.contains("\"jumpType\":\"39\""))) {
                    client.doCommandCallback(loginPage ? 50216 : 50217, answer);
                    return;
                }
                super.doCommand(commandKey, jsonArg, packageName, sdkVersion);
            }

            @Override
            public void registerClient(IClient client, String packageName, String key, int type, int sdkVersion) {
                // Stored on the outer test, not on the anonymous class, so doCommand above can
                // reach it.
                ServiceAppAccountTest.this.client = client;
                super.registerClient(client, packageName, key, type, sdkVersion);
            }
        });
        DeviceFlagManager.getInstance().configure(true, 1);
        ConfigCache.getInstance().init(app);
        game = Robolectric.buildActivity(Activity.class).setup().get();
        VivoConfigInfo config = new VivoConfigInfo();
        config.setAppType(1);
        UnionSdkManager.getInstance().init(app, "app-id", false, config);
        // Lets the bind and registration finish before the account callback and login are added.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        UnionSdkManager.getInstance().addAccountCallback(game, new VivoAccountCallback() {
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
        // The reconnection and withhold tests later expect this login's openId and token to be
        // sent.
        UnionSdkManager.getInstance().registerLogin(game, "player", "open-id-7", "token-7", "");
        shadowOf(Looper.getMainLooper()).idle();
        sent.clear();
    }

    @Test
    public void logoutIsSentAndItsResultReachesTheGame() {
        UnionSdkManager.getInstance().requestDefaultLogout();
        shadowOf(Looper.getMainLooper()).idle();
        // Logout goes out as key 20004 with 20002 inside its JSON, and the game hears logout with
        // reason 0.
        assertTrue(sent.toString(), sent.get(0).startsWith("20004 ") && sent.get(0).contains("20002"));
        assertEquals("[logout 0]", events.toString());
    }

    @Test
    public void aCommandAfterTheServiceDiedBindsAgainAndRestoresTheLoginFirst() {
        // Reports the first bound connection as gone, so the next command has to bind again.
        ServiceConnection connection = shadowOf(app).getBoundServiceConnections().get(0);
        connection.onServiceDisconnected(new ComponentName("", ""));
        UnionSdkManager.getInstance().requestDefaultLogout();
        shadowOf(Looper.getMainLooper()).idle();
        // On reconnect the order is a 20003 command, then 20006 carrying the registered token, and
        // only then the 20004 logout.
        assertTrue(sent.get(0).startsWith("20003 "));
        assertTrue(sent.get(1), sent.get(1).startsWith("20006 ") && sent.get(1).contains("token-7"));
        assertTrue(sent.get(2).startsWith("20004 "));
        assertEquals("[logout 0]", events.toString());
    }

    /**
     * Pays 600 through payForGame; the callback records only the result code.
     */
    private void pay() {
        new DefaultSdkClient().payForGame(game, new VivoPayInfo.Builder().setProductName("coins").setOrderAmount("600").build(),
                new VivoPayCallback() {
                    public void onVivoPayResult(int resultCode, OrderResultInfo info) {
                        events.add("pay " + resultCode);
                    }
                });
    }

    @Test
    public void aLoginAndAPayFinishWithTheAnswerToTheServiceAppsCheck() {
        new DefaultSdkClient().login(game);
        shadowOf(Looper.getMainLooper()).idle(); // the service's answers reach the game on the main thread
        pay();
        shadowOf(Looper.getMainLooper()).idle();
        // each is checked on the service app's page 25 first; its answer (finishPay: refused) ends both
        assertEquals(2, sent.size());
        assertTrue(sent.toString(), sent.get(0).contains("\"jumpType\":\"25\"") && sent.get(1).contains("\"jumpType\":\"25\""));
        assertEquals("[cancel, pay -1]", events.toString());
    }

    @Test
    public void aWithholdPayGoesToItsPageWithTheAgreementAndTheLogin() {
        PackageInfo serviceApp = new PackageInfo();
        serviceApp.packageName = "";
        // Installing the package again after setup raises the version the SDK sees for this
        // withhold pay.
        serviceApp.versionCode = 2110; // the first to take a withhold pay
        shadowOf(app.getPackageManager()).installPackage(serviceApp);
        // Both flags false in the check's answer send the pay on to its page.
        payState = "{\"isBind\":\"false\",\"isNfcActivity\":\"false\"}";
        new DefaultSdkClient().payWithhold(game, new VivoPayInfo.Builder().setCpOrderNo("order-1").setOrderAmount("600")
                .setCpAgreementNo("agreement-1").build(), new VivoPayCallback() {
                    public void onVivoPayResult(int resultCode, OrderResultInfo info) {
                        events.add("pay " + resultCode);
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        // The last command is the pay page; the entries before it belong to the check.
        String page = sent.get(sent.size() - 1);
        assertTrue(sent.toString(), page.contains("\"jumpType\":\"45\"") && page.contains("agreement-1"));
        // the registered login pays: its openId and token
        assertTrue(page, page.contains("\"extUid\":\"open-id-7\"") && page.contains("\"token\":\"token-7\""));
    }

    @Test
    public void aPayStateWithNoPageBoundSendsThePayOnToThePayPage() {
        // Same pay state on version 1500: after the check, the pay goes to page 39 as the second
        // and last command.
        payState = "{\"isBind\":\"false\",\"isNfcActivity\":\"false\"}";
        pay();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, sent.size());
        assertTrue(sent.toString(), sent.get(1).contains("\"jumpType\":\"39\""));
    }

    /**
     * Raises the version to 6000 and sets both fields, so a check is answered with the pay state
     * and the following login or pay page with the given answer.
     */
    private void onAServiceAppOf6000Answering(String answer) {
        PackageInfo serviceApp = new PackageInfo();
        serviceApp.packageName = "";
        serviceApp.versionCode = 6000; // answers come back as commands alone
        shadowOf(app.getPackageManager()).installPackage(serviceApp);
        payState = "{\"isBind\":\"false\",\"isNfcActivity\":\"false\"}";
        this.answer = answer;
    }

    @Test
    public void theServiceAppsAccountReachesTheGamesLogin() {
        // The answer's nickName becomes the game's name, accountName its openId and token its
        // authToken, giving "login player-9 open-id-9 token-9".
        onAServiceAppOf6000Answering("{\"token\":\"token-9\",\"accountName\":\"open-id-9\",\"nickName\":\"player-9\"}");
        new DefaultSdkClient().login(game);
        shadowOf(Looper.getMainLooper()).idle();
        // The second login is answered with cancel true and reaches the game as
        // onVivoAccountLoginCancel.
        answer = "{\"cancel\":\"true\"}";
        new DefaultSdkClient().login(game);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[login player-9 open-id-9 token-9, cancel]", events.toString());
    }

    @Test
    public void theServiceAppsPayResultReachesTheGamesPayPaidOrNot() {
        // Traced results: payResult true gives 0 with transNo trans-1; false without msg gives -1;
        // false with msg "-3" gives -3. The order number comes through each time, and transNo is
        // null when the answer has none.
        onAServiceAppOf6000Answering("{\"payResult\":\"true\",\"cpOrderNumber\":\"order-1\",\"transNo\":\"trans-1\"}");
        payV2("order-1");
        answer = "{\"payResult\":\"false\",\"cpOrderNumber\":\"order-2\"}";
        payV2("order-2");
        answer = "{\"payResult\":\"false\",\"cpOrderNumber\":\"order-3\",\"msg\":\"-3\"}"; // a failure with its code
        payV2("order-3");
        assertEquals("[pay 0 order-1 trans-1, pay -1 order-2 null, pay -3 order-3 null]", events.toString());
    }

    /**
     * Idles after each pay, so the three pays finish one at a time, each with the answer set just
     * before it.
     */
    private void payV2(String cpOrderNo) {
        new DefaultSdkClient().payV2(game, new VivoPayInfo.Builder().setCpOrderNo(cpOrderNo).setOrderAmount("600").build(),
                new VivoPayCallback() {
                    public void onVivoPayResult(int resultCode, OrderResultInfo info) {
                        events.add("pay " + resultCode + " " + info.getCpOrderNumber() + " " + info.getTransNo());
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
    }
}
