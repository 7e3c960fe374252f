/*
 * Fills an AdError with sub-error details and passes VivoAdError failures to the listener of each
 * ad format. fillErrorDetails takes a sub-error number and from it sets the top-level code and
 * message (only for 2–5), a normalized sub-code and a sub-message picked by index. Each notify
 * method does nothing when either the listener or the error is null. The exit-float, float-icon
 * and native-express variants hand the callback to TaskExecutor, while banner, interstitial and
 * reward-video call it directly on the calling thread; no state is kept between calls.
 */
package com.vivo.mobilead.unified.base.error2;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import com.vivo.ad.model.AdError;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.error.ErrorCodes;
import com.vivo.mobilead.unified.exitFloat.ExitFloatAdListener;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.TaskExecutor;
import com.vivo.mobilead.util.thread.SafeRunnable;

public class AdErrorUtils {

    /**
     * 填充错误信息
     *
     * @param adError  原AdError
     * @param subError 子错误码
     */
    public static void fillErrorDetails(AdError adError, int subError) {
        if (adError == null) {
            return;
        }

        // Only sub-errors 2 to 5 replace the top-level code and message through ErrorCodes; for
        // example 3 takes its code from parseAdCode(3) and its message from getMessage(3), while
        // 4013 leaves both as they were even though it gets sub-code 3 below.
        if (subError >= 2 && subError <= 5) {
            adError.setErrorCode(ErrorCodes.parseAdCode(subError));
            adError.setErrorMsg(ErrorCodes.getMessage(subError));
        }

        // Set before the switch so the raw value stays as the sub-code for 1 and 6–18 and for any
        // value that reaches the default branch; only the 4012–4015 cases overwrite it.
        adError.setSubCode(subError);
        /*
         * 4012~4015 的子错误码映射为 2~5；未知子错误码不设置子错误信息
         */
        String subMsg;
        switch (subError) {
            case 1:
                // Each case chooses its sub-message by a fixed index from one of two string
                // sources, so the index, not the sub-code, selects the text and must move with the
                // case if the cases are changed.
                subMsg = StringDecryptor.decryptString(new byte[]{}, 176);
                break;
            case 2:
            case 4012:
                // Normalizes the 4012 alias to sub-code 2, so getSubCode reads 2 for either input;
                // the 4013, 4014 and 4015 cases do the same for 3, 4 and 5.
                adError.setSubCode(2);
                subMsg = StringDecryptor.decryptString(new byte[]{}, 200);
                break;
            case 3:
            case 4013:
                adError.setSubCode(3);
                subMsg = StringDecryptor.decryptString(new byte[]{}, 207);
                break;
            case 4:
            case 4014:
                adError.setSubCode(4);
                subMsg = StringDecryptor.decryptString(new byte[]{}, 59);
                break;
            case 5:
            case 4015:
                adError.setSubCode(5);
                subMsg = StringDecoder2.decryptString(new byte[]{}, 13);
                break;
            case 6:
                subMsg = StringDecoder2.decryptString(new byte[]{}, 236);
                break;
            case 7:
                subMsg = StringDecryptor.decryptString(new byte[]{}, 42);
                break;
            case 8:
                subMsg = StringDecoder2.decryptString(new byte[]{}, 239);
                break;
            case 9:
                subMsg = StringDecoder2.decryptString(new byte[]{}, 201);
                break;
            case 10:
                subMsg = StringDecryptor.decryptString(new byte[]{}, 214);
                break;
            case 11:
                subMsg = StringDecoder2.decryptString(new byte[]{}, 84);
                break;
            case 12:
                subMsg = StringDecryptor.decryptString(new byte[]{}, 130);
                break;
            case 13:
                subMsg = StringDecryptor.decryptString(new byte[]{}, 161);
                break;
            case 14:
                subMsg = StringDecoder2.decryptString(new byte[]{}, 144);
                break;
            case 15:
                subMsg = StringDecryptor.decryptString(new byte[]{}, 184);
                break;
            case 16:
                subMsg = StringDecoder2.decryptString(new byte[]{}, 2);
                break;
            case 17:
                subMsg = StringDecryptor.decryptString(new byte[]{}, 81);
                break;
            case 18:
                subMsg = StringDecoder2.decryptString(new byte[]{}, 86);
                break;
            // Returning here skips setSubMsg, so any sub-message already on adError is kept while
            // the sub-code set above still changes.
            default:
                return;
        }
        adError.setSubMsg(subMsg);
    }


    /**
     * 向开发者返回Banner结果（失败）
     *
     * @param listener   开发者传入的监听
     * @param galbeTecError AdError错误对象
     */
    public static void notifyBannerFailed(final UnifiedVivoBannerAdListener listener, final VivoAdError galbeTecError) {
        // Runs synchronously on the caller's thread, so the listener has been called before this
        // method returns.
        if (listener != null && galbeTecError != null) {
            listener.onAdFailed(galbeTecError);
        }
    }

    /**
     * 向开发者返回ExitFloat结果（失败）
     *
     * @param listener   开发者传入的监听
     * @param galbeTecError AdError错误对象
     */
    public static void notifyExitFloatFailed(final ExitFloatAdListener listener, final VivoAdError galbeTecError) {
        if (listener != null && galbeTecError != null) {
            // Posts the callback to the TaskExecutor singleton, so onAdFailed may run after this
            // method returns and on the executor's thread; listener and error are final so the
            // anonymous runnable can capture them.
            TaskExecutor.getInstance().execute(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    listener.onAdFailed(galbeTecError);
                }
            });
        }
    }


    /**
     * 向开发者返回FloatIcon结果（失败）
     *
     * @param listener   开发者传入的监听
     * @param galbeTecError AdError错误对象
     */
    public static void notifyFloatIconFailed(final UnifiedVivoFloatIconAdListener listener, final VivoAdError galbeTecError) {
        if (listener != null && galbeTecError != null) {
            // Dispatched through TaskExecutor like the exit-float case, not on the calling thread.
            TaskExecutor.getInstance().execute(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    listener.onAdFailed(galbeTecError);
                }
            });
        }
    }


    /**
     * 向开发者返回Interstitial结果（失败）
     *
     * @param listener   开发者传入的监听
     * @param galbeTecError AdError错误对象
     */
    public static void notifyInterstitialFailed(final UnifiedVivoInterstitialAdListener listener, final VivoAdError galbeTecError) {
        // Called directly with no executor hop, the same as the banner and reward-video paths.
        if (listener != null && galbeTecError != null) {
            listener.onAdFailed(galbeTecError);
        }
    }


    /**
     * 向开发者返回NativeExpress结果（失败）
     *
     * @param listener   开发者传入的监听
     * @param galbeTecError AdError错误对象
     */
    public static void notifyNativeExpressFailed(final UnifiedVivoNativeExpressAdListener listener, final VivoAdError galbeTecError) {
        if (listener != null && galbeTecError != null) {
            // Dispatched through TaskExecutor, so code that calls this must not rely on the
            // listener having run when it returns.
            TaskExecutor.getInstance().execute(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    listener.onAdFailed(galbeTecError);
                }
            });
        }
    }


    /**
     * 向开发者返回RewardVideo结果（失败）
     *
     * @param listener   开发者传入的监听
     * @param galbeTecError AdError错误对象
     */
    public static void notifyRewardVideoFailed(final UnifiedVivoRewardVideoAdListener listener, final VivoAdError galbeTecError) {
        // Called directly on the caller's thread; a null listener or error means the failure is
        // not reported at all.
        if (listener != null && galbeTecError != null) {
            listener.onAdFailed(galbeTecError);
        }
    }



}
