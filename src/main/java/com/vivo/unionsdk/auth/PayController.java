/*
 * Decides how a payment or plugin-page request is carried out, from the version code that
 * Helpers.getAppVersionCode reports, the device check Helpers.isVivoMobile and two ConfigCache
 * values. Each start method resets state, records a payType with the activity, pay info and
 * callback, and then does one of three things: it finishes at once, sends a jump command, or
 * returns true. Later calls to finishWithCode, onPayStateChanged or onActivityResumed read that
 * stored state to route the result through UnionSdkManager, and then reset it.
 */
package com.vivo.unionsdk.auth;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import com.vivo.unionsdk.AccountStore;
import com.vivo.unionsdk.config.ConfigCache;
import com.vivo.unionsdk.pluginclient.RemotePluginClient;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

class PayController {

	// Values of payType, one for each start method
	private static final int PAY_TYPE_DEFAULT = 0;
	private static final int PAY_TYPE_WITH_CALLBACK = 1;
	private static final int PAY_TYPE_BY_JUMP = 2;

	/**
	 * The application context is kept so that toasts, config and version lookups do not hold the
	 * caller's activity.
	 */
	private final Context appContext;
	/**
	 * -1 means no request is recorded, and no case in dispatchPayResult or notifyPayResult matches
	 * it.
	 */
	private int payType = -1;
	private VivoPayInfo payInfo;
	private VivoPayCallback payCallback;
	private int requestCode = -1;
	private Activity activity;
	/**
	 * Guards startPayWithCallback against a second entry. It is cleared by notifyPayResult or
	 * clearPending.
	 */
	private boolean payInProgress = false;
	/**
	 * Guards startPay the same way. A repeated call returns true without doing anything.
	 */
	private boolean startPending = false;
	/**
	 * Set by onPayStateChanged when it is bound, and consumed by the next onActivityResumed, which
	 * then dispatches the stored request.
	 */
	private boolean finishPending = false;

	public PayController(Context context) {
		this.appContext = context.getApplicationContext();
	}

	/**
	 * Clears the stored request but not finishPending. The two in-progress flags are cleared only
	 * when the version lookup returns 0 or less, so a guard set by a start method survives the
	 * reset that the next start method does first.
	 */
	public void reset() {
		this.payType = -1;
		this.payInfo = null;
		this.payCallback = null;
		this.requestCode = -1;
		this.activity = null;
		int appVersionCode = Helpers.getAppVersionCode(appContext, StringDecryptor.decode(new byte[]{}, 132));
		if (appVersionCode <= 0) {
			clearPending();
		}
	}

	/**
	 * Returns true only for a version in 0..599 on a device that passes isVivoMobile. A negative
	 * version, meaning the lookup failed, gives false.
	 */
	private boolean isOldVivoVersion() {
		int versionCode = Helpers.getAppVersionCode(appContext, StringDecryptor.decode(new byte[]{}, 162));
		if (versionCode < 0) {
			return false;
		}
		return (versionCode < 600) && Helpers.isVivoMobile();
	}

	public void clearPending() {
		this.startPending = false;
		this.payInProgress = false;
	}

	/**
	 * Returns true, doing nothing further, when a start is already pending, the version is old or
	 * it lies in 9..599. It returns false after finishing with code 0 or after sending a jump
	 * command.
	 */
	public boolean startPay(Activity activity, int requestCode) {
		LOG.i(StringDecoder.decode(new byte[]{}, 230), StringDecoder.decode(new byte[]{}, 87) + requestCode + StringDecoder.decode(new byte[]{}, 47) + activity);
		reset();
		finishPending = false;
		if (startPending || isOldVivoVersion()) {
			return true;
		}
		startPending = true;
		payType = PAY_TYPE_DEFAULT;
		this.activity = activity;
		int currentVersion = Helpers.getAppVersionCode(appContext, StringDecoder.decode(new byte[]{}, 29));
		// A configured minimum version. An empty value or one that does not parse becomes -1,
		// which no version of 0 or more is below.
		String config = ConfigCache.getInstance().getConfig(StringDecoder.decode(new byte[]{}, 61), "");
		boolean configIssVivoEnable = Boolean.parseBoolean(ConfigCache.getInstance().getConfig(StringDecryptor.decode(new byte[]{}, 18), ""));
		int minVivoVersion;
		if (!TextUtils.isEmpty(config)) {
			try {
				minVivoVersion = Integer.parseInt(config);
			} catch (Exception e) {
				LOG.e(StringDecryptor.decode(new byte[]{}, 116), StringDecoder.decode(new byte[]{}, 161), e);
				minVivoVersion = -1;
			}
		} else {
			minVivoVersion = -1;
		}
		// With requestCode 2 and version 500, the third test holds, so the request finishes with
		// code 0. With version 700 on a device that fails isVivoMobile, a configured minimum of
		// 800 and the flag true, the last test holds, and the request also finishes.
		if (currentVersion < 0
				|| (requestCode == PAY_TYPE_DEFAULT && currentVersion < 9)
				|| (requestCode == PAY_TYPE_BY_JUMP && currentVersion < 600)
				|| (!Helpers.isVivoMobile() && currentVersion < 600)
				|| (!Helpers.isVivoMobile() && currentVersion < minVivoVersion && configIssVivoEnable))  {
			finishWithCode(0, true);
			LOG.i(StringDecoder.decode(new byte[]{}, 17), StringDecoder.decode(new byte[]{}, 218));
			return false;
		} else if (currentVersion < 600) {
			LOG.i(StringDecryptor.decode(new byte[]{}, 63), StringDecoder.decode(new byte[]{}, 45));
			return true;
		} else if (currentVersion >= 600) {
			LOG.i(StringDecoder.decode(new byte[]{}, 183), StringDecryptor.decode(new byte[]{}, 135));
			sendJumpCommand(activity);
			return false;
		}
		return false;
	}

	/**
	 * Below version 3370 the request finishes with code 0 and a toast, and the method returns
	 * false.
	 */
	public boolean checkVersion(Activity activity) {
		this.activity = activity;
		int appVersionCode = Helpers.getAppVersionCode(activity, StringDecoder.decode(new byte[]{}, 146));
		if (appVersionCode < 3370) {
			finishWithCode(0, true);
			return false;
		}
		return true;
	}

	/**
	 * Returns the checkApkAbility answer unchanged.
	 */
	public boolean supportsCommandAbility() {
		boolean checkApkAbility = CommandClient.getInstance()
				.checkApkAbility(StringDecoder.decode(new byte[]{}, 58));
		if (checkApkAbility) {
			return true;
		}
		return false;
	}

	/**
	 * The flag is cleared whether or not a dispatch ran, so each bind is dispatched on at most one
	 * resume.
	 */
	public void onActivityResumed() {
		LOG.i(StringDecryptor.decode(new byte[]{}, 132), StringDecoder.decode(new byte[]{}, 87) + payType + StringDecoder.decode(new byte[]{}, 94) + finishPending);
		if (finishPending) {
			dispatchPayResult();
		}
		finishPending = false;
	}

	/**
	 * The command is addressed by the calling activity's package name.
	 */
	private void sendJumpCommand(Activity activity) {
		JumpCommand jumpCommand = new JumpCommand(activity, 25, null);
		CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), jumpCommand);
	}

	/**
	 * Re-runs the stored request through UnionSdkManager, matched on payType, and then resets.
	 * Without an activity it only logs, and that includes the state just after a reset.
	 */
	private void dispatchPayResult() {
		LOG.i(StringDecoder.decode(new byte[]{}, 140), StringDecryptor.decode(new byte[]{}, 148) + payType);
		if (activity == null) {
			LOG.e(StringDecoder.decode(new byte[]{}, 50), StringDecoder.decode(new byte[]{}, 46));
			return;
		}
		switch (payType) {
		case PAY_TYPE_DEFAULT:
			UnionSdkManager.getInstance().openPluginPage(activity);
			break;
		case PAY_TYPE_WITH_CALLBACK:
			UnionSdkManager.getInstance().startPay(activity, payInfo, payCallback);
			break;
		case PAY_TYPE_BY_JUMP:
			UnionSdkManager.getInstance().startPayWithType(activity, payInfo, payCallback, requestCode);
			break;
		}
		this.reset();
	}

	/**
	 * Follows the same order as startPay, but it is guarded by payInProgress and keeps the pay
	 * info and callback.
	 */
	public boolean startPayWithCallback(Activity activity, VivoPayInfo payInfo, VivoPayCallback aidlCallback, int requestCode) {
		reset();
		this.finishPending = false;
		// isPayAllowed is true for requestCode 0 with a version in 9..599 on a device that passes
		// isVivoMobile. The method then returns true without storing the request.
		if (payInProgress || isPayAllowed(requestCode)) {
			return true;
		}
		payInProgress = true;
		payType = PAY_TYPE_WITH_CALLBACK;
		this.activity = activity;
		this.payInfo = payInfo;
		this.payCallback = aidlCallback;
		int currentVersion = Helpers.getAppVersionCode(appContext, StringDecryptor.decode(new byte[]{}, 65));
		String config = ConfigCache.getInstance().getConfig(StringDecryptor.decode(new byte[]{}, 19), "");
		boolean configIssVivoEnable = Boolean.parseBoolean(ConfigCache.getInstance().getConfig(StringDecryptor.decode(new byte[]{}, 90), ""));
		int vivoVersion;
		if (!TextUtils.isEmpty(config)) {
			try {
				vivoVersion = Integer.parseInt(config);
			} catch (Exception e) {
				LOG.e(StringDecryptor.decode(new byte[]{}, 241), StringDecoder.decode(new byte[]{}, 183), e);
				vivoVersion = -1;
			}
		} else {
			vivoVersion = -1;
		}
		// An order number with a version below 1800, or a withhold payment below 2110, finishes
		// with code 0. The chain then falls through to the final return false.
		if (payInfo != null && (!TextUtils.isEmpty(payInfo.getCpOrderNo()) && currentVersion < 1800 || payInfo.isWithHoldPay() && currentVersion < 2110)) {
			finishWithCode(0, true);
		} else if (currentVersion < 0
				|| (requestCode == PAY_TYPE_DEFAULT && currentVersion < 9)
				|| (requestCode == PAY_TYPE_BY_JUMP && currentVersion < 600)
				|| (!Helpers.isVivoMobile() && currentVersion < 600)
				|| (!Helpers.isVivoMobile() && currentVersion < vivoVersion && configIssVivoEnable)) {
			finishWithCode(0, true);
			LOG.i(StringDecryptor.decode(new byte[]{}, 79), StringDecryptor.decode(new byte[]{}, 151));
			return false;
		} else if (currentVersion < 600) {
			LOG.i(StringDecryptor.decode(new byte[]{}, 110), StringDecoder.decode(new byte[]{}, 14));
			return true;
		} else if (currentVersion >= 600) {
			LOG.i(StringDecryptor.decode(new byte[]{}, 40), StringDecryptor.decode(new byte[]{}, 15));
			sendJumpCommand(activity);
			return false;
		}
		return false;
	}

	/**
	 * Uses the same pattern as checkVersion, with a threshold of 4200.
	 */
	public boolean checkPayVersion(Activity activity) {
		this.activity = activity;
		int appVersionCode = Helpers.getAppVersionCode(activity, StringDecoder.decode(new byte[]{}, 58));
		if (appVersionCode < 4200) {
			finishWithCode(0, true);
			return false;
		}
		return true;
	}

	public boolean isSupportVersion(Context context) {
		return Helpers.getAppVersionCode(context, StringDecoder.decode(new byte[]{}, 244)) >= 5320;
	}

	/**
	 * Returns true, without storing anything, unless at least one old-version condition holds and
	 * UnionSdkManager has a current activity. For example, version 1000 with an order number is
	 * below 1800, so it jumps. The jump URL carries type 26 and a from-sdk flag of true. The
	 * method then returns false.
	 */
	public boolean jumpToPayActivity(Activity activity, VivoPayInfo payInfo, VivoPayCallback payCallback, int requestCode, int targetType, boolean isWechat) {
		reset();
		finishPending = false;
		int version = Helpers.getAppVersionCode(appContext, StringDecryptor.decode(new byte[]{}, 50));
		LOG.i(StringDecryptor.decode(new byte[]{}, 219), StringDecryptor.decode(new byte[]{}, 113) + version);
		boolean intenStart = false;
		if (payInfo != null && !TextUtils.isEmpty(payInfo.getCpOrderNo()) && version < 1800) {
			intenStart = true;
		}
		if (version < 21) {
			intenStart = true;
		}
		if (version < 600 && !Helpers.isVivoMobile()) {
			intenStart = true;
		}
		if (isWechat && version < 1500) {
			intenStart = true;
		}
		Activity currentActivity = UnionSdkManager.getInstance().getActivity();
		if (!intenStart || currentActivity == null) {
			LOG.w(StringDecoder.decode(new byte[]{}, 175), StringDecryptor.decode(new byte[]{}, 108) + intenStart + StringDecryptor.decode(new byte[]{}, 147) + currentActivity);
			return true;
		} else {
			payType = PAY_TYPE_BY_JUMP;
			this.activity = activity;
			this.payInfo = payInfo;
			this.payCallback = payCallback;
			this.requestCode = requestCode;
			HashMap<String, String> params = new HashMap<String, String>();
			String String_type = String.valueOf(26);
			params.put(StringDecoder.decode(new byte[]{}, 194), String_type);
			String String_from_sdk = String.valueOf(true);
			params.put(StringDecryptor.decode(new byte[]{}, 201), String_from_sdk);
			String jumpUrl = UrlHelpers.appendParams(StringDecryptor.decode(new byte[]{}, 7), params);
			JumpUtils.jumpToClientActivity(currentActivity, jumpUrl, appContext.getPackageName(), null);
		}
		return false;
	}

	/**
	 * A result code of 0 or 101 on an activity that is not finishing opens a client page with type
	 * 26 and the toast flag. Any other code, or a finishing activity, is resolved here: with a
	 * toast through notifyPayResult, or without one through dispatchPayResult.
	 */
	public void finishWithCode(int resultCode, boolean showToast) {
		if (activity == null) {
			LOG.e(StringDecryptor.decode(new byte[]{}, 26), StringDecoder.decode(new byte[]{}, 70));
			return;
		}
		boolean isFinishing = activity.isFinishing();
		LOG.i(StringDecryptor.decode(new byte[]{}, 234), StringDecryptor.decode(new byte[]{}, 131) + resultCode +
				StringDecryptor.decode(new byte[]{}, 211) + showToast + StringDecoder.decode(new byte[]{}, 106) + payType + StringDecryptor.decode(new byte[]{}, 85) + isFinishing);
		if (isFinishing || !(resultCode == 0 || resultCode == 101)) {
			if (showToast) {
				notifyPayResult();
			} else {
				dispatchPayResult();
			}
		} else {
			HashMap<String, String> params = new HashMap<String, String>();
			String String_type = String.valueOf(26);
			params.put(StringDecoder.decode(new byte[]{}, 25), String_type);
			String String_show_toast = String.valueOf(showToast);
			params.put(StringDecryptor.decode(new byte[]{}, 113), String_show_toast);
			String snapshotUrl = UrlHelpers.appendParams(StringDecryptor.decode(new byte[]{}, 196), params);
			JumpUtils.jumpToClientActivity(activity, snapshotUrl, appContext.getPackageName(), null);
		}
	}

	/**
	 * When unbound, an NFC activity reports through notifyPayResult and any other activity
	 * re-dispatches and stores the current time in AccountStore. When bound, a RemotePluginClient
	 * connector dispatches at once, and finishPending queues a dispatch for the next resume as
	 * well.
	 */
	public void onPayStateChanged(boolean isBind, boolean isNfcActivity, int errorCode) {
		LOG.i(StringDecryptor.decode(new byte[]{}, 188), StringDecoder.decode(new byte[]{}, 70) + isBind +
				StringDecryptor.decode(new byte[]{}, 5) + isNfcActivity + StringDecoder.decode(new byte[]{}, 251) + errorCode);
		if (!isBind) {
			if (isNfcActivity) {
				notifyPayResult();
			} else {
				dispatchPayResult();
			}
			if (!isNfcActivity) {
				AccountStore accountStore = AccountStore.getInstance(appContext);
				accountStore.setLastCheckTime(System.currentTimeMillis());
			}
		} else {
			if (UnionSdkManager.getInstance().getConnector() instanceof RemotePluginClient) {
				dispatchPayResult();
			}
			finishPending = true;
		}
	}

	/**
	 * Ends the stored request with a -1 pay result or a login cancel, releases the matching guard,
	 * and shows a toast. With payType -1 it only resets.
	 */
	private void notifyPayResult() {
		switch (payType) {
		case PAY_TYPE_DEFAULT:
			UnionSdkManager.getInstance().onLoginCancelled(StringDecoder.decode(new byte[]{}, 157));
			startPending = false;
			Toast.makeText(appContext, StringDecoder.decode(new byte[]{}, 151), Toast.LENGTH_SHORT).show();
			break;

		case PAY_TYPE_WITH_CALLBACK:
			UnionSdkManager.getInstance().sendPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo), payCallback);
			payInProgress = false;
			Toast.makeText(appContext, StringDecryptor.decode(new byte[]{}, 244), Toast.LENGTH_SHORT).show();
			break;

		case PAY_TYPE_BY_JUMP:
			UnionSdkManager.getInstance().sendPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo), payCallback);
			Toast.makeText(appContext, StringDecryptor.decode(new byte[]{}, 31), Toast.LENGTH_SHORT).show();
			break;

		}
		reset();
	}

	/**
	 * A negative version, meaning the lookup failed, never allows the request through.
	 */
	private boolean isPayAllowed(int requestCode) {
		int currentVersion = Helpers.getAppVersionCode(appContext, StringDecryptor.decode(new byte[]{}, 125));
		if (currentVersion < 0) {
			return false;
		}
		return requestCode == PAY_TYPE_DEFAULT && currentVersion < 600 && currentVersion >= 9 && Helpers.isVivoMobile();
	}

	/**
	 * Returns the checkApkAbility answer unchanged.
	 */
	public boolean supportsPayAbility() {
		boolean checkApkAbility = CommandClient.getInstance().checkApkAbility(StringDecryptor.decode(new byte[]{}, 226));
		if (checkApkAbility) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the checkApkAbility answer unchanged.
	 */
	public boolean supportsJumpAbility() {
		boolean checkApkAbility = CommandClient.getInstance()
				.checkApkAbility(StringDecryptor.decode(new byte[]{}, 166));
		if (checkApkAbility) {
			return true;
		}
		return false;
	}
}
