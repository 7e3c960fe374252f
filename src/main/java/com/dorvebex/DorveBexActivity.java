/*
 * Declares a Unity host activity in which almost every method, including the Android lifecycle and
 * input overrides, is native, so the behavior runs in JNI code and the Java side holds only
 * fields, a static setup block and accessors. Class initialization runs AI6ZPD.classesInit0 first,
 * then builds one LifecycleOwner and the LifecycleDelegate that wraps it, and every instance
 * shares both. The access$ methods let code outside the class read or write the private TAG, the
 * two click fields and the inherited UnityPlayer of a given activity. Three public lists start
 * empty for each instance, and any class can change them. Many public methods are overloaded, so
 * the static argument types at each call site pick which native entry point runs.
 */
package com.dorvebex;

import app.crypto.StringDecoderA;

import callback.ForegroundChecker;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.util.AI6ZPD;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.DmF.workers.ArgBundle;
import com.sdk.workers.GameManager;
import com.DmF.workers.LifecycleDelegate;
import com.DmF.workers.UpdateInfo;
import com.bridge.UnityCallbacks;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each native method is bound by its name and JNI signature. Renaming one or changing a parameter
 * type breaks that link, and the first call then throws UnsatisfiedLinkError. The same error
 * occurs if a native method is called before its library is loaded.
 */
public class DorveBexActivity extends UnityPlayerActivity implements UnityCallbacks {
    /**
     * One LifecycleOwner is shared by the whole process and created in the static initializer. Its
     * getLifecycle is native, so the Lifecycle it reports is chosen in native code.
     */
    private static final LifecycleOwner LIFECYCLE_OWNER;
    /**
     * Built from LIFECYCLE_OWNER once per class load and shared by every instance. Code outside
     * the class reaches it through access$000.
     */
    private static final LifecycleDelegate GAME_LIFECYCLE;
    /**
     * Per-instance value that starts at 0. In this class it is read through access$300 and written
     * through access$302.
     */
    private long clickStartTime;
    /**
     * Per-instance int that starts at 0, is read through access$400 and written through
     * access$402. If it were incremented past Integer.MAX_VALUE it would wrap to
     * Integer.MIN_VALUE.
     */
    private int clickTime;
    /**
     * Package-private and never assigned in this class's Java code, so it stays null until other
     * code sets it.
     */
    GameManager gameManager;
    /**
     * Computed by StringDecoderA.decode from the byte array and the int key each time an instance
     * is constructed. It is private and not final, and access$100 returns it to other classes.
     */
    private String TAG = StringDecoderA.decode(new byte[]{-29, -115, -28, -77, -47, -112, -13, -121, -18, -104, -15, -123,
            -4}, 182);
    /**
     * Public and mutable, and empty for each new activity. ArrayList is not synchronized, so any
     * code that touches it from more than one thread must coordinate that access itself.
     */
    public ArrayList<Integer> payList = new ArrayList<>();
    /**
     * Follows the same rules as payList: it starts empty per instance and is public, so any class
     * can add or remove entries.
     */
    public ArrayList<String> tradeList = new ArrayList<>();
    /**
     * Nothing in this Java code keeps this list's size or order aligned with tradeList.
     */
    public ArrayList<String> tradeInfoList = new ArrayList<>();

    static {
        // Runs first during class initialization, so AI6ZPD.classesInit0 completes before
        // LIFECYCLE_OWNER is created. The argument is a fixed per-class number passed as is.
        AI6ZPD.classesInit0(118);
        // Must be assigned before the next step, because the LifecycleDelegate constructor
        // receives whatever LIFECYCLE_OWNER holds at that moment; at this point it would still be
        // null.
        LIFECYCLE_OWNER = new LifecycleOwner() {
            static {
                // The anonymous class has its own static initializer. It runs when that class is
                // first initialized, which happens just before the instance above is built.
                AI6ZPD.classesInit0(65);
            }

            // Because of @NonNull, callers and lint tools assume a Lifecycle always comes back, so
            // the native body must never return null.
            @Override
            @NonNull
            public native Lifecycle getLifecycle();
        };
        // Static finals must be assigned exactly once here. If this constructor throws, class
        // initialization fails, and every later use of DorveBexActivity throws
        // NoClassDefFoundError.
        GAME_LIFECYCLE = new LifecycleDelegate(LIFECYCLE_OWNER);
    }

    /**
     * Lets code outside this class reach the shared LifecycleDelegate without needing an activity
     * instance.
     */
    public static LifecycleDelegate access$000() {
        return GAME_LIFECYCLE;
    }

    /**
     * Returns the given activity's private TAG. Passing a null activity throws
     * NullPointerException.
     */
    public static String access$100(DorveBexActivity activity) {
        return activity.TAG;
    }

    /**
     * Returns the mUnityPlayer field that the given activity inherits from UnityPlayerActivity. A
     * null activity throws NullPointerException here, as in the other accessors.
     */
    public static UnityPlayer access$200(DorveBexActivity activity) {
        return activity.mUnityPlayer;
    }

    /**
     * Reader paired with access$302 for clickStartTime.
     */
    public static long access$300(DorveBexActivity activity) {
        return activity.clickStartTime;
    }

    /**
     * Stores the new value and also returns it, so the call can sit inside an expression. For
     * example, access$302(a, 1500L) sets a.clickStartTime to 1500 and evaluates to 1500.
     */
    public static long access$302(DorveBexActivity activity, long clickStartTime) {
        activity.clickStartTime = clickStartTime;
        return clickStartTime;
    }

    /**
     * Reader paired with access$402 for clickTime.
     */
    public static int access$400(DorveBexActivity activity) {
        return activity.clickTime;
    }

    /**
     * Writes clickTime and returns what it wrote. For example, access$402(a, access$400(a) + 1)
     * turns 2 into 3 and yields 3. The read and the write are separate calls, so two threads doing
     * this together are not atomic.
     */
    public static int access$402(DorveBexActivity activity, int clickTime) {
        activity.clickTime = clickTime;
        return clickTime;
    }

    public native void init();

    public native boolean getAuditSwitch();

    /**
     * Android calls this when an existing instance is reused for a new Intent. getIntent() keeps
     * returning the old Intent unless the native body calls setIntent.
     */
    @Override
    public native void onNewIntent(Intent intent);

    public native String getDefaultFeeInfo();

    public native String getFeeInfoByType(int type);

    /**
     * The two getFeeItemByTypeAndId overloads differ only in the id type. A literal 5 selects the
     * int version, and "5" selects the String version.
     */
    public native String getFeeItemByTypeAndId(int type, int id);

    public native String getFeeItemByTypeAndId(int type, String id);

    /**
     * Overload choice follows the argument type: an int or char goes to the int overload, and a
     * String comes here. A null literal also compiles to this one, because the int overload cannot
     * take null.
     */
    public native String getDefaultFeeItem(String iapId);

    public native String getDefaultFeeItem(int index);

    public native String consumePayOrder(String consumeJson);

    /**
     * Returns its answer as a String. The InThread variant below returns void, so any result from
     * it cannot come back through its return value.
     */
    public native String getUnshippedOrderList();

    public native void getUnshippedOrderListInThread();

    /**
     * The extras parameter is declared as HashMap, not Map, so a caller holding another Map type
     * must copy it into a HashMap first. The delay is a long, so values beyond Integer.MAX_VALUE
     * fit.
     */
    public native void notifyNotification(int id, String title, long delay, int window, HashMap<String, String> extras);

    public native int openZfbDp();

    public native void updateADCfg();

    /**
     * Java picks among the many orderPay overloads at compile time from the static argument types.
     * orderPay(null) does not compile, because the HashMap and String one-argument versions both
     * accept null and neither is more specific.
     */
    public native void orderPay(HashMap<String, String> params);

    public native void orderPay(String icgCode);

    /**
     * This overload differs from orderPay(String, int) only in its second type. orderPay("a", 2)
     * selects the int version, and orderPay("a", "2") selects this one.
     */
    public native void orderPay(String icgCode, String deductionChannel);

    public native void orderPay(int itemId);

    public native void orderPay(String icgCode, int channel);

    public native void test();

    public native void orderPay(String icgCode, int text1Res, String extra);

    public native void orderPay(String icgCode, int text1Res, int text2Res, String extra);

    public native void orderPay(int itemId, String extra);

    public native void orderPay(int itemId, int channel, String extra);

    /**
     * Has the same parameter list as orderPayWithType(int, int, int, String), so only the method
     * name tells the two apart.
     */
    public native void orderPay(int itemId, int channel, int pluginType, String version);

    public native void orderPay(int itemId, int channel, String orderId, String configChannel, int pluginType, String version, String userData, String extras);

    /**
     * The nine-argument form adds a trailing String after extras. Because the eight leading types
     * match, leaving out that last argument silently selects the eight-argument overload.
     */
    public native void orderPay(int itemId, int channel, String orderId, String configChannel, int pluginType, String version, String userData, String extras, String nullData);

    public native void orderPay(int itemId, HashMap<String, String> params);

    public native void orderPayWithType(int itemId, int channel, int pluginType, String version);

    public native void orderPayWithType(String icgCode, int channel, int pluginType, String version);

    public native void checkOrderId(String orderId);

    /**
     * The V3 variant below is a separate native entry point. The names are spelled exactly as
     * shown, and the JNI binding depends on that spelling.
     */
    public native void getProdouctData();

    public native void updateOrderState(String orderState);

    public native void getProdouctDataV3();

    public native void updateOrderStateV3(String orderState);

    public native void checkAndShowDialogIfBlacklist();

    public native String getAssetsFileData(String assetsFileData);

    public native void showPayFailDialog();

    public native void setLogFlag(boolean isDebug);

    public native void setGameName(String gameName);

    public native void initGameConfig(int id);

    public native String getAppid();

    public native String getAppName();

    public native String getPkgName();

    public native String getChannel();

    public native boolean identityCardVerification(String context);

    public native void getAccountLevel();

    /**
     * The final modifier on key only stops reassignment inside the method. It has no effect on
     * callers.
     */
    public native String getCustomSwitch(final String key);

    public native void showTipDialog(String title, String message);

    public native int getVideoLimitOpenNum();

    public native int getHideAdFlag();

    public native void setHideAdFlag(int id);

    public native boolean getKeyEnable();

    public native void setKeyEnable(final boolean flag);

    public native String getLaunchOption();

    public native String getUpdateInfo();

    public native int getCurBatteryLev();

    public native int getChargeStatus();

    /**
     * Because lifecycle overrides are native, the required super.onStop() call has to come from
     * native code. If it is missing, the framework throws SuperNotCalledException.
     */
    @Override
    public native void onStop();

    public native void setConsumeOrderSwitch(boolean flag);

    public native boolean getConsumeOrderSwitch();

    public native String getScreenSafeRect();

    public native void onPageStart(String namedd);

    public native void onPageEnd(String namedd);

    public native void d(String tag, String info);

    /**
     * Returning true consumes the touch event. Child views see the event only if the native body
     * passes it on, normally through super.dispatchTouchEvent.
     */
    @Override
    public native boolean dispatchTouchEvent(MotionEvent ev);

    public native int getButtonType(int id);

    public native String getNativeData(String type);

    public native void openUrl(String url);

    public native int getQuestionResState();

    public native void openQuestionH5(String url);

    public native void getQuestionWinConfig();

    public native void openSurveyH5(String urlid);

    public native void openQuestionnaire(String urlid);

    public native void getSurveyWinConfig();

    public native int getSurveyResState();

    public native void getSurveyVerForNet();

    public native void getAccountInfo();

    public native void getWeChatInfo(int loginType);

    public native void getUserInfo(int loginType);

    public native void loginAndGetUserInfo(int loginType);

    public native void login(int loginType);

    public native void getLoginNoticeConfig();

    public native String getOaid();

    public native void openUserAgreement();

    public native void openPrivacyPolicy();

    public native void openUserAgreementNoCompany();

    public native void openUserAgreementByWeb();

    public native void openYsAd(String zoneId, int screenW, int screenH, int x, int y);

    /**
     * The six-argument form adds an interval after the same five values. openYsAd(z, 1080, 1920,
     * 0, 0) selects the five-argument form.
     */
    public native void openYsAd(String zoneId, int screenW, int screenH, int x, int y, int interval);

    public native void onAdStart(boolean success, String adId);

    public native void openNewIntegralActivity(String returnAddress);

    public native void openNewIntegralActivityV3(String returnAddress);

    public native void getVerForNet();

    public native void TJProfileSignIn(String userId, String provider);

    public native void TJProfileSignOff();

    public native void TJBonus(double amount, int source);

    /**
     * TJBonus(10.0, 1) selects the (double, int) overload. TJBonus(10, 1) reaches it too, because
     * 10 widens to double and the other overload needs a String first.
     */
    public native void TJBonus(String itemName, int itemNumber, double priceInVirtualCurrency, int eventId);

    public native void TJUse(String itemName, int itemNumber, double priceInVirtualCurrency);

    public native void TJBuy(String itemId, int itemNumber, double priceInVirtualCurrency);

    public native void TJPayCharge(String orderID, int virtualCurrencyAmount, int iapTotalPrice);

    public native void TJPay(String orderID, String iapId, int iapTotalPrice);

    /**
     * TJPay(1, 2, 3) compiles to this (double, double, int) version because the ints widen to
     * double. A String first argument selects the other three-argument form instead.
     */
    public native void TJPay(double money, double coin, int source);

    public native void TJPayAndBuy(String iapId, String goodsId, int goodsNum, String orderID, int iapTotalPrice);

    public native void TJPayAndBuy(double money, String itemName, int itemNumber, double price, int source);

    public native void TJChargeResult(String result);

    public native void TJEventValue(String eventId, String key, int value);

    public native void TJEventValue(String eventId, HashMap<String, String> map, int value);

    public native void TJCustomEvent(String eventId);

    /**
     * A null second argument does not compile for TJEventValue, TJCustomEvent or share, because
     * the String and HashMap overloads both accept null and neither is more specific.
     */
    public native void TJCustomEvent(String eventId, String key);

    public native void TJCustomEvent(String eventId, HashMap<String, String> map);

    public native void downloadApp(String url);

    public native void requestInviteInfoCallUnity(int type, String message, String appId);

    public native void requestAliyunOSSCallUnity(String imgPath, boolean openWx);

    public native void requestNetCashInfoCallUnity(int type, String cashId, String cashType);

    public native void requestCashInfoCallUnity(int code, int rate, String detailsUrl);

    public native void requestIntegralDataCallUnity(String accountId, String cashId);

    public native void requestGetSceneNameCallUnity();

    public native void requestPvpInfoCallUnity(int type, String accountId, String cashId);

    public native void requestGetNodeInfoCallUnity();

    public native boolean openNotificationSettings();

    public native void setDebug(boolean flag);

    public native void OpenWebGLGame(String url);

    public native void setAccountId(String accountId);

    public native void getCashConfig();

    public native void inviteLogin();

    public native void inviteGetRankInfo();

    public native void inviteShare();

    public native void getInviteInfo();

    public native void inviteBindWX(String openId, String nickname, String headUrl, String code);

    public native void inviteVisit();

    /**
     * Money is a float, so decimal amounts are stored approximately; for example, 0.1f is about
     * 0.100000001.
     */
    public native void inviteWithDraw(int num, float money);

    public native void inviteADReport(int type);

    public native void invitePassReport(int level);

    public native void getInviteDevoteList(int page, int size);

    public native void getInviteDrawList(int page, int size);

    public native void pvpLogin(String openId, String nickname, String headUrl);

    public native void pvpReceiveAward(String awardId);

    public native void pvpBindWX(String openId, String nickname, String headUrl);

    public native void pvpWithDrawList(int page, int size);

    public native void pvpWithDraw(String withDrawId);

    public native void pvpGameStart(String gameId);

    public native void pvpAdReport(int type);

    public native void pvpTicketReport(int type, int num);

    public native void netCashLogin();

    public native void netCashWXLogin(String openId, String nickname, String headUrl, String code);

    public native void netCashBindWX(String openId, String nickname, String headUrl, String code);

    public native void netCashBindAL(String aliCode);

    public native void netCashGetUserInfo(String openId, String code);

    public native void netCashGetNewWithDraw(String account, String coinType, float money);

    public native void netCashAliWithDraw(String openId, String coinType, String headUrl, float money, String orderId, String realName, String phone);

    public native void netCashGetWithDrawConfig();

    public native void netCashCustomWithDraw(String withDrawNum, float money);

    public native void netCashGetPiggly();

    public native void netCashGetCoins();

    public native void netCashEnterWallet();

    public native void netCashGetPigglyInfo();

    public native void netCashAwardCoins(int coins);

    public native void netCashQuickAward(int award, String type, int num);

    public native void netCashLimitWithdraw(int num, float money);

    public native void netCashLimitWithdraw(String withDrawNum, int num, float money);

    public native void netCashWithdraw(int num, float money);

    /**
     * netCashLimitWithdraw and netCashWithdraw each have a form with a leading String.
     * netCashWithdraw(3, 1.5f) and netCashWithdraw("n", 3, 1.5f) reach different overloads by
     * arity.
     */
    public native void netCashWithdraw(String withDrawNum, int num, float money);

    public native void netCashWithDrawCoins(String money, int num, float coins);

    public native void netCashGetRecordRequire(String withDrawNum);

    public native void netCashGetRequireWithDraw(String money, String code, float coins);

    /**
     * Only the coins type separates these two overloads. A value of 5 selects the int overload,
     * while 5L or 5.0f selects the float one, because long widens to float but not to int.
     */
    public native void netCashGetRequireWithDraw(String money, String code, int coins);

    public native void share(String str);

    public native void share(HashMap<String, String> urls);

    /**
     * Returning true from onKeyUp or onKeyDown marks the key as handled. Returning false lets the
     * framework continue its default handling.
     */
    @Override
    public native boolean onKeyUp(int keyCode, KeyEvent event);

    @Override
    public native void onConfigurationChanged(Configuration newConfig);

    public native String getBuyUserId();

    public native String getBuyChannel();

    /**
     * These String-first orderPay forms mirror the int-first ones, with icgCode in place of
     * itemId. Whether the first argument is a String or an int is the only thing that routes a
     * call to one family or the other.
     */
    public native void orderPay(String icgCode, int channel, String orderId, String configChannel, int pluginType, String version, String userData, String extras);

    public native void orderPay(String icgCode, int channel, String orderId, String configChannel, int pluginType, String version, String userData, String extras, String nullData);

    /**
     * Here pluginType is a String and version is an int, the reverse of the orderPay forms.
     * Passing them in orderPay order therefore fails to compile.
     */
    public native void reportUserGameInfo(String id, String accountId, int channel, String deductionChannel, String configChannel, String pluginType, int version, int nullData, String extra);

    public native void reportUserData(String str);

    @Override
    public native void onPause();

    public native String getXyxConfigString();

    public native void requestXyxConfig(String url);

    public native void xyxAdClickExposure(boolean flag, String earnings);

    public native int getIsHarmonyOs();

    public native int getMusicVolume();

    public native void setCommonParameter(String url);

    public native String getAndroidId();

    public native String getOpenGLVersion();

    public native void setSceneName(String str);

    /**
     * java.lang.String is the same type as String; writing the full name changes nothing.
     */
    public native java.lang.String nativeGetConfigString();

    public native void openIntegralActivity();

    public native java.lang.String getLsn();

    public native void getLostOrderData();

    public native void getLostOrderDataV3();

    public native java.lang.String getAutoNodeInfo();

    public native java.lang.String getCLsn();

    public native java.lang.String getIp();

    public native void getGameNoticeConfig();

    public native void reportUserDataCallUnity(String userId, int body, String entId);

    public native java.lang.String getDnid();

    public native boolean redeemEnable();

    public native int getBannerHeight(String adId);

    public native void showMsgAD(String adId, String appTitel);

    public native void msgAdResultCall(String result);

    @Override
    public native boolean onKeyDown(int keyCode, KeyEvent event);

    public native void closeMSGAD(String adId);

    public native void ohayooGetAbConfig(String url);

    public native void ohayooInitCallBack(String appId, String appKey, String gameName, String subChannel, String refChannel);

    public native void ohayooSetInitCallback();

    public native void reportAbTestAction(String eventId);

    public native void questionnaireUnity(boolean flag);

    /**
     * Receives the request code that was given to startActivityForResult, together with the
     * result. The data Intent may be null.
     */
    @Override
    public native void onActivityResult(int code, int resultCode, Intent data);

    public native boolean grantedPermission(String permission);

    public native void requestPermissions(String permission);

    /**
     * The only private native method, so only this class can call it from Java. Its array
     * parameters are final, which stops reassignment but not changes to their elements.
     */
    private native void requestPermissionsCallUnity(int requestCode, final String[] grantPermssions, final int[] grantResults, final int permissionOver);

    @Override
    public native void onResume();

    @Override
    public native void onDestroy();

    public native void getBlackConfig(String guid);

    public native void openInnerUrl(String url);

    public native void setDomainType(int type);

    public native java.lang.String getVerName();

    public native java.lang.String getAdPositionParam(String adInfoJson, String fileName);

    public native void getMailConfig(String adInfoJson);

    public native boolean CDKeyIsSupport();

    public native void hideUpdateWin();

    public native boolean isPatch();

    public native int openDeepLink(String url);

    public native void cashMoney(int type, String guid, String xszUid, float param, int selectchannel);

    public native void replenishmentPayOrder();

    public native void setGameSystemUrl(String url);

    public native void gameSystemReport(String nid, int nUnionid, int nAppID, int opttype, String openId, String appName, String actName);

    public native void gameSystemReport(String nid, int nUnionid, int nAppID, int opttype, HashMap<String, String> params, String appName, String actName);

    public native void gameSystemLogin(String openId, String thirdId, String userName, int icon, int nAppID, int punionid, int opttype, String headUrl, String tourid, String originname, String accountid);

    public native void gameSystemLogin(String openId, String thirdId, String userName, int icon, int nAppID, int punionid, int opttype, HashMap<String, String> params, String tourid, String originname, String accountid);

    public native void gameSystemRegister(String openId, String thirdId, String regicon, int regunion, int regAppID, int regpunionid, int opttype, HashMap<String, String> params, String originname, String tourid, String accountid);

    public native void gameSystemBind(String openId, String thirdId, String bindicon, String headUrl, String tourid, int opttype);

    public native void gameSystemQuery(String nickName, String uid, String headUrl, String icon, int unionid, int AppID, int punionid, int opttype, String openId, String tourid, String originname, String accountid);

    public native void gameSystemQuery(String nickName, String uid, String headUrl, String icon, int unionid, int AppID, int punionid, int opttype, HashMap<String, String> params, String tourid, String originname, String accountid);

    /**
     * Because it is static, it can be called with no activity instance, and it cannot reach
     * instance fields directly.
     */
    public static native void contentLayoutMoveUp();

    public native void AdClickedCall(String adName);

    public native void AdResultCall(boolean success, ArgBundle adParam);

    public native void ClearPayList(int payId);

    public native void ClearTradeIdList(String tradeId);

    public native void ClearTradeInfoList(String tradeInfo);

    public native String[] GetLostTradeIdList();

    public native String[] GetLostTradeInfoList();

    public native int[] GetPayList();

    public native void PayResultCallUnity(String payResult, String payId, String tradeId, String tradeInfo);

    public native void abConfigCallUnity(String config);

    public native void accountLevelUnity(String level);

    /**
     * EventBus calls this on the main thread for each posted ArgBundle, but only while this object
     * is registered with the bus. A post made from a background thread is handed over to the main
     * thread first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public native void adevent(ArgBundle adParam);

    public native void applicationExit();

    public native void authCertifyCallUnity(String result);

    public native int authState();

    public native void boxCallUnity(int type, String data);

    public native void certification(String name, String idCard);

    public native boolean checkHasCutout();

    public native void closeAccount();

    public native void closeAd(String adName);

    public native void closeAutoPos(String adName);

    public native void coolSplashCallUnity(String state, String info);

    /**
     * EventBus routes by event class, so a posted UpdateInfo reaches this method and a posted
     * String reaches the next one. Both run on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public native void event(UpdateInfo info);

    @Subscribe(threadMode = ThreadMode.MAIN)
    public native void event(String message);

    public native void exposure(String adName, String info);

    public native void failLevel(String level, String info);

    public native void finishLevel(String level, String info);

    public native void gameHolidays();

    public native void gameSystemLogin(String openId, String thirdId, String userName, String headUrl, int icon, int nAppID, int punionid, int opttype, HashMap<String, String> params, String tourid, String originname, String accountid);

    public native void gameSystemQuery(String uid);

    public native String getAppKey();

    public native void getChatList();

    public native String getCity();

    public native String getConfigValue(String key);

    public native String getConfigVigameValue(String key);

    public native String getCountry();

    public native int getDefaultPayType();

    public native void getDhmInfo(String code);

    public native long getElapsedRealtime();

    public native int getGiftCtrlFlagUse(int id);

    public native void getHbGroupMsg(int type, String groupId);

    public native String getHostUrl(String name, String defaultUrl);

    public native String getImei();

    public native String getImsi();

    public native void getIntegralData();

    public native String getLanguage();

    public native int getMarketType();

    public native int getNetState();

    public native void getOrderData(String orderId);

    public native void getOrderDataV3(String orderId);

    public native String getPrjid();

    public native String getRedPacketSwitch();

    public native String getRemoteUrl(String name, String defaultUrl);

    public native void getReportUserData();

    public native String getSignature();

    public native String getSubChannel();

    public native String getTasksActvitys();

    public native void getUserInfoResultCallUnity(boolean success, String info);

    public native void getUserSysInfo(String userId);

    public native String getUuid();

    public native String getWifiSSID();

    public native boolean isAdBeOpenInLevel(String adName, int level);

    public native boolean isAdReady(String adName);

    public native boolean isAdTypeExist(String adType);

    public native boolean isBillingPointExist(String pointId);

    public native boolean isExistModule(String moduleName);

    public native boolean isMoreGameBtn();

    public native boolean isPayReady();

    public native boolean isSupportExit();

    public native boolean isSupportSocialAgent(int type);

    public native void kafkaReport(int type, String data);

    public native void loginResultCallUnity(boolean success);

    @Override
    public native void onBackPressed();

    /**
     * Android calls onCreate, then onStart, then onResume. savedInstanceState is null on a fresh
     * launch and non-null when the activity is recreated.
     */
    @Override
    public native void onCreate(Bundle savedInstanceState);

    /**
     * grantResults can be empty if the request was interrupted, so any code that reads it must
     * check its length first.
     */
    @Override
    public native void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    @Override
    public native void onStart();

    @Override
    public native void onWindowFocusChanged(boolean hasFocus);

    public native void openActivityNotice();

    public native void openActivityPage();

    public native void openActivityWeb(String title, String url);

    public native void openAd(String adName);

    public native void openAd(String adName, int x, int y, int width, int height);

    public native void openAppraise();

    public native void openAuth();

    public native void openAutoPos(String adName);

    public native void openClientCenter(String title, String url, boolean flag);

    public native void openDB();

    public native void openDialogWeb(String title, String url);

    public native void openExitGame();

    public native void openFeedback();

    public native void openFeedback(String info);

    /**
     * openFeedback has no-argument, one-String and two-String forms. openFeedback(null) selects
     * the one-String form.
     */
    public native void openFeedback(String title, String info);

    public native void openMarket(String packageName);

    public native void openMarketPlus(String packageName, String marketName);

    public native void openMiniProgram(String appId, String path);

    public native void openMoreGame();

    public native void openRank();

    public native void openWxCustomer(String corpId, String url);

    public native void openWxCustomerResultCallUnity(String code, String message);

    /**
     * orderPay(3, 2) selects this overload. orderPay(3, "2") goes to the (int, String) overload,
     * and orderPay("3", 2) goes to the (String, int) one.
     */
    public native void orderPay(int itemId, int channel);

    public native void pullLaunchAppList(String appList);

    public native void registerBoxCallback(ForegroundChecker callback);

    public native void reportBalance(int type, int balance);

    public native void reportIntegral(String data);

    public native void requestApkUpdateCallUnity(String info);

    public native void requestCDKeyCallUnity(String code, String message, String data);

    public native void requestGameParamCallUnity(String param, int code);

    public native void requestHbGroupInfoCallUnity(int type, String code, String message);

    public native void requestPushInfoCallUnity(boolean success);

    public native void requestQuestionCallUnity(String code, String message);

    public native void requestSurveyCallUnity(String code, String message);

    public native void setALiYunUpData(String data);

    public native void setAuthForceClose(boolean force);

    public native void setGameSystemUrl(String url, String backupUrl);

    public native void setNodeInfo(String info);

    public native void setPayWxFirst();

    public native void setPayZfbFirst();

    public native void setTjParameter(String param);

    public native void setTrackArtifact(String artifact);

    public native void shockPhone();

    /**
     * Unlike shockPhone, this takes a long argument, so values beyond Integer.MAX_VALUE fit.
     */
    public native void shockPhoneTime(long time);

    public native void showCdKeyDialog(String info);

    public native void showToast(String message);

    public native void showYXDebugDialog();

    public native void startLevel(String level);

    /**
     * The name is spelled exactly as shown, and the JNI binding depends on that spelling.
     */
    public native void sumbitRankData(String rankId, int score, int level, int type, int flag);

    public native void unshippedCallUnity(String code, String data);

    public native void upLoadFile(String path, String url);

    public native void useCDKey(String code);

    public native String wordFilter(String text);

    public native void wordFilterUpdate();

}
