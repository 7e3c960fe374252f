/*
 * Implements the concrete client by forwarding nearly every call to the UnionSdkManager singleton
 * and adding process guards. initSdk runs the base init first so that otherProcess and configInfo
 * are ready. It then initializes UnionSdkManager only in the configured process and only logs
 * otherwise. registerOrderResultEventHandler also returns early in another process, while the
 * other forwarding methods carry no such check. Calls that reach UnionSdkManager in a process
 * where it was never initialized depend on how that manager handles an uninitialized state.
 * getUserInfo is the one lookup that goes to SdkRegistry instead.
 */
package com.vivo.unionsdk.client;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.content.Context;

import com.vivo.sdkplugin.data.PluginInfo;
import com.vivo.sdkplugin.data.SdkRegistry;
import com.vivo.unionsdk.auth.UnionSdkManager;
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
import com.vivo.unionsdk.utils.LOG;

import java.util.List;
import java.util.Map;

public class DefaultSdkClient extends BaseSdkClient {
    @Override
    public void cancelVibrate() {
        UnionSdkManager.getInstance().cancelVibrate();
    }

    @Override
    public void exit(Activity activity, VivoExitCallback vivoExitCallback) {
        UnionSdkManager.getInstance().exitWithConfirm(activity, vivoExitCallback);
    }

    @Override
    @Deprecated
    public void fillRealNameInfo(Activity activity, FillRealNameCallback fillRealNameCallback) {
    }

    @Override
    public void gameVibrate(int effectId) {
        UnionSdkManager.getInstance().gameVibrate(effectId);
    }

    @Override
    public void getRealNameInfo(Activity activity, VivoRealNameInfoCallback vivoRealNameInfoCallback) {
        UnionSdkManager.getInstance().queryRealNameInfo(activity, vivoRealNameInfoCallback);
    }

    @Override
    public PluginInfo getUserInfo(String packageName) {
        // Looks the package up in the SdkRegistry singleton and returns whatever that lookup
        // returns, without touching UnionSdkManager.
        return SdkRegistry.getInstance().getInfoByPackage(packageName);
    }

    @Override
    public void initSdk(Context context, String appId, Map<String, String> customParameters, SdkInitCallback sdkInitCallback, InitCallback initCallback) {
        // Must run first: the base method sets otherProcess and fills configInfo, both of which
        // are read just below.
        super.initSdk(context, appId, customParameters, sdkInitCallback, initCallback);
        if (this.otherProcess) {
            LOG.d(StringDecoder.decode(new byte[]{}, 52), StringDecryptor.decode(new byte[]{}, 97));
        } else {
            // Receives the same configInfo the base class filled from the caller's map, including
            // the app type default.
            UnionSdkManager.getInstance().init(context, appId, false, this.configInfo);
        }
    }

    @Override
    public void jumpTo(VivoConstants.JumpType jumpType) {
        UnionSdkManager.getInstance().jumpTo(jumpType);
    }

    @Override
    public void login(Activity activity) {
        // Login is routed to the plugin page opener rather than a dedicated login call.
        UnionSdkManager.getInstance().openPluginPage(activity);
    }

    @Override
    public void payForGame(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {
        UnionSdkManager.getInstance().startPay(activity, vivoPayInfo, vivoPayCallback);
    }

    @Override
    public void payNowV2(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback, int i) {
        // The extra int is passed through unchanged as the pay type argument of payWithType.
        UnionSdkManager.getInstance().payWithType(activity, vivoPayInfo, vivoPayCallback, i);
    }

    @Override
    public void paySign(Activity activity, SignPayInfo signPayInfo, SignPayResultCallback signPayResultCallback) {
        UnionSdkManager.getInstance().startSignPay(activity, signPayInfo, signPayResultCallback);
    }

    @Override
    public void payV2(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {
        UnionSdkManager.getInstance().pay(activity, vivoPayInfo, vivoPayCallback);
    }

    @Override
    public void payWithhold(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {
        // Withhold payments go through UnionSdkManager's check step, where the base class does
        // nothing.
        UnionSdkManager.getInstance().payWithHoldCheck(activity, vivoPayInfo, vivoPayCallback);
    }

    @Override
    public void queryOrderResult(String transNo) {
        // The transaction number is forwarded to the missed-order query.
        UnionSdkManager.getInstance().queryMissOrders(transNo);
    }

    @Override
    public void queryVibrateStatus(VibrateStatusCallback vibrateStatusCallback) {
        UnionSdkManager.getInstance().queryVibrateStatus(vibrateStatusCallback);
    }

    @Override
    public void recharge(Activity activity, VivoRechargeInfo vivoRechargeInfo, VivoPayCallback vivoPayCallback) {
        UnionSdkManager.getInstance().recharge(activity, vivoRechargeInfo, vivoPayCallback);
    }

    @Override
    public void registerAccountCallback(Activity activity, VivoAccountCallback vivoAccountCallback) {
        UnionSdkManager.getInstance().addAccountCallback(activity, vivoAccountCallback);
    }

    @Override
    public void registerLoginInfo(Activity activity, String name, String id, String token, String extra) {
        // Replaces the base StateManager transitions completely; this version leaves the state to
        // UnionSdkManager.registerLogin.
        UnionSdkManager.getInstance().registerLogin(activity, name, id, token, extra);
    }

    @Override
    public void registerOrderResultEventHandler(Context context, MissOrderEventHandler missOrderEventHandler) {
        // In a non-configured process the handler is dropped silently, so it never receives events
        // there.
        if (this.otherProcess) {
            return;
        }
        UnionSdkManager.getInstance().registerMissOrderHandler(context, missOrderEventHandler);
    }

    @Override
    public void registerSecretaryHandler(Context context, SecretaryHandler secretaryHandler) {
        UnionSdkManager.getInstance().setSecretaryHandler(context, secretaryHandler);
    }

    @Override
    public void reportOrderComplete(List<String> transNos, boolean isSuccess) {
        UnionSdkManager.getInstance().reportTransNos(transNos);
    }

    @Override
    public void reportRoleInfo(VivoRoleInfo vivoRoleInfo) {
        UnionSdkManager.getInstance().reportRoleInfo(vivoRoleInfo);
    }

    @Override
    public void requestCommunityInfo(VivoCommunityCallback vivoCommunityCallback) {
        UnionSdkManager.getInstance().requestCommunity(vivoCommunityCallback);
    }

    @Override
    public void reset() {
        // Releases UnionSdkManager, where the base reset does nothing. No field of this client,
        // including otherProcess, is changed.
        UnionSdkManager.getInstance().release();
    }

    @Override
    public void sendCommand(Context context, String key, String extra, VivoCallback vivoCallback) {
        // The key, extra and callback go through unchanged; handling is entirely up to
        // UnionSdkManager.
        UnionSdkManager.getInstance().sendVivoUnionCommand(context, key, extra, vivoCallback);
    }

    @Override
    public void showCoolLight(int level) {
        // The level is forwarded unchanged; the base version ignores it.
        UnionSdkManager.getInstance().showCoolLight(level);
    }
}
