/*
 * Declares every operation the game's SDK calls are routed to, from init, login and pay to
 * vibration, reporting and page jumps. Apart from getUserInfo and getVersion, each method returns
 * void, so outcomes travel back through callback objects passed in or registered beforehand.
 * SdkCall.call reaches an implementation through doCall on the proxy client held by
 * SdkClientManager.
 */
package com.vivo.unionsdk.open.shared;

import android.app.Activity;
import android.content.Context;

import com.vivo.sdkplugin.data.PluginInfo;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.template.SdkCall;

import java.util.List;
import java.util.Map;

/** The client the game talks to (DefaultSdkClient through the service app, VivoSdkImpl through web pages). */
public interface ISdkClient {
    PluginInfo getUserInfo(String packageName);

    String getVersion();

    void cancelVibrate();

    void doAuthentication(AuthenticCallback authenticCallback, Activity activity, String clientId);

    /**
     * Receives a SdkCall after SdkCall.call; its name, context and callback are read through its
     * getters, and the context or callback is null if it was never set.
     */
    void doCall(SdkCall sdkCall);

    void exit(Activity activity, VivoExitCallback vivoExitCallback);

    void fillRealNameInfo(Activity activity, FillRealNameCallback fillRealNameCallback);

    void gameVibrate(int effectId);

    void getChannelInfo(ChannelInfoCallback channelInfoCallback);

    void getRealNameInfo(Activity activity, VivoRealNameInfoCallback vivoRealNameInfoCallback);

    /**
     * Takes both an SdkInitCallback and an InitCallback, along with free-form custom parameters as
     * a string map.
     */
    void initSdk(Context context, String appId, Map<String, String> customParameters, SdkInitCallback sdkInitCallback, InitCallback initCallback);

    void jumpGameCenter(Activity activity);

    void jumpTo(VivoConstants.JumpType jumpType);

    /**
     * Takes no callback of its own, unlike the pay and query methods.
     */
    void login(Activity activity);

    void onCrash(Throwable th);

    void onPrivacyAgreed(Context context);

    /**
     * payForGame, payV2, payWithhold and payNowV2 share this order-plus-callback shape; payNowV2
     * adds a trailing int.
     */
    void payForGame(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback);

    void payNowV2(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback, int i);

    void paySign(Activity activity, SignPayInfo signPayInfo, SignPayResultCallback signPayResultCallback);

    void payV2(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback);

    void payWithhold(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback);

    /**
     * Takes a transaction number such as the ones VivoPayInfo.getTransNo or
     * VivoRechargeInfo.getTransNo return; reportOrderComplete takes a list of them with one
     * success flag for all.
     */
    void queryOrderResult(String transNo);

    void queryVibrateStatus(VibrateStatusCallback vibrateStatusCallback);

    void recharge(Activity activity, VivoRechargeInfo vivoRechargeInfo, VivoPayCallback vivoPayCallback);

    void registerAccountCallback(Activity activity, VivoAccountCallback vivoAccountCallback);

    void registerLoginInfo(Activity activity, String name, String id, String token, String extra);

    void registerOrderResultEventHandler(Context context, MissOrderEventHandler missOrderEventHandler);

    void registerSecretaryHandler(Context context, SecretaryHandler secretaryHandler);

    void reportOrderComplete(List<String> transNos, boolean isSuccess);

    void reportRoleInfo(VivoRoleInfo vivoRoleInfo);

    void requestCommunityInfo(VivoCommunityCallback vivoCommunityCallback);

    void reset();

    void sendCommand(Context context, String key, String extra, VivoCallback vivoCallback);

    void showCoolLight(int level);
}
