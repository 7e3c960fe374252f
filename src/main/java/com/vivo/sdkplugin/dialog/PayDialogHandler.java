/*
 * Shows one of two payment dialogs inside a BaseActivity, chosen in onShow by an error-type value
 * in the params map, and reports outcomes to AuthenticManager as numeric failure codes. The error
 * dialog offers either a browser link or an exit that reports failure. When the confirm dialog is
 * accepted, it asks UnionSdkManager for pay information using the current AuthenticManager params.
 * It then passes that information to the proxy client's payV2 and maps the result to putParams on
 * 0 or to notifyFailed otherwise. Cancelling either dialog finishes the hosting activity through
 * the cancel listener set in onShow.
 */
package com.vivo.sdkplugin.dialog;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.vivo.sdkplugin.pay.PayInfoCallback;
import com.vivo.sdkplugin.request.PayRequest;
import com.vivo.unionsdk.auth.AuthenticManager;
import com.vivo.unionsdk.auth.UnionSdkManager;
import com.vivo.unionsdk.core.SdkClientManager;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.report.PayReporter;
import com.vivo.unionsdk.ui.BaseActivity;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.Map;

public class PayDialogHandler extends BaseActivity {
    /**
     * Holds the dialog created by the latest onShow and is null until then, so the
     * clearActionTaken call in onCreate only affects a dialog from an earlier show.
     */
    private BaseAlertDialog dialog;

    public PayDialogHandler(Activity activity, Map<String, String> params) {
        super(activity, params);
    }

    @Override
    public int getDialogType() {
        return 1;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LOG.d(StringDecoder.decode(new byte[]{}, 21), StringDecryptor.decode(new byte[]{}, 204));
        if (dialog != null) {
            dialog.clearActionTaken();
        }
        String value = params.get(StringDecoder.decode(new byte[]{}, 218));
        // A matching value finishes the activity and reports failure 102.
        if (TextUtils.equals(value, StringDecoder.decode(new byte[]{}, 70))) {
            finishActivity();
            AuthenticManager.getInstance().notifyFailed(102);
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        String errorType = params.get(StringDecryptor.decode(new byte[]{}, 232));
        LOG.d(StringDecryptor.decode(new byte[]{}, 86), StringDecryptor.decode(new byte[]{}, 41) + errorType);
        // String.valueOf turns a missing key into a non-null string, so the equals calls below
        // cannot throw when the key is absent.
        String type = String.valueOf(errorType);
        // Each branch records an event before creating its dialog; an unmatched type finishes the
        // activity and reports failure 107 without building a dialog.
        if (type.equals(StringDecoder.decode(new byte[]{}, 190))) {
            PayReporter.reportEvent(activity, StringDecoder.decode(new byte[]{}, 145), new String[0]);
            dialog = new PayErrorDialog(activity);
        } else if (type.equals(StringDecryptor.decode(new byte[]{}, 190))) {
            PayReporter.reportEvent(activity, StringDecryptor.decode(new byte[]{}, 201), new String[0]);
            dialog = new PayConfirmDialog(activity);
        } else {
            finishActivity();
            AuthenticManager.getInstance().notifyFailed(107);
        }
        // The cancel listener ties every cancel() of the dialog to finishing the activity,
        // including those from button handlers, back presses and payment callbacks; dismiss() does
        // not fire it.
        if (dialog != null) {
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finishActivity();
                }
            });
            dialog.show();
        }
    }

    /**
     * Wraps the single content string in a one-element array for PayReporter.
     */
    public static void reportEvent(Context context, String errorType, String errorContent) {
        PayReporter.reportEvent(context, errorType, new String[] {errorContent});
    }

    @Override
    public boolean handleBackPressed() {
        LOG.d(StringDecoder.decode(new byte[]{}, 173), StringDecoder.decode(new byte[]{}, 5));
        return super.handleBackPressed();
    }

    public static class PayErrorDialog extends BaseAlertDialog {
        public PayErrorDialog(Context context) {
            super(context);
            setupErrorButtons();
        }

        public void setupErrorButtons() {
            setTitle(StringDecryptor.decode(new byte[]{}, 203));
            setContent(StringDecoder.decode(new byte[]{}, 9));
            setRightButton(StringDecryptor.decode(new byte[]{}, 88)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag stops repeat taps from reporting again and reopening the browser;
                    // it is set before the work and stays set until clearActionTaken runs.
                    if (actionTaken) {
                        return;
                    }
                    actionTaken = true;
                    reportEvent(getContext(), StringDecryptor.decode(new byte[]{}, 196),
                            StringDecryptor.decode(new byte[]{}, 154));
                    // The owner context is the handler's activity passed in by onShow, which is
                    // why the cast to Activity holds here.
                    Helpers.openByBrowser((Activity) getOwnerContext(), StringDecoder.decode(new byte[]{}, 92));
                }
            });

            setLeftButton(StringDecoder.decode(new byte[]{}, 52)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportEvent(getContext(), StringDecoder.decode(new byte[]{}, 226),
                            StringDecryptor.decode(new byte[]{}, 200));
                    AuthenticManager.getInstance().notifyFailed(101);
                    // Uses cancel rather than dismiss so that the listener set in onShow also
                    // finishes the activity.
                    PayErrorDialog.this.cancel();
                }
            });

            LOG.d(StringDecryptor.decode(new byte[]{}, 9), StringDecoder.decode(new byte[]{}, 48));
        }

        @Override
        public void onBackPressed() {
            // The base implementation cancels the dialog, which finishes the activity through the
            // listener; the event and failure 101 then match the left button's path.
            super.onBackPressed();
            reportEvent(getContext(), StringDecryptor.decode(new byte[]{}, 186), StringDecoder.decode(new byte[]{}, 29));
            AuthenticManager.getInstance().notifyFailed(101);
        }

    }

    public static class PayConfirmDialog extends BaseAlertDialog {
        public PayConfirmDialog(Context context) {
            super(context);
            setupPayButtons();
        }

        public void setupPayButtons() {
            setTitle(StringDecryptor.decode(new byte[]{}, 93));
            setContent(StringDecoder.decode(new byte[]{}, 190));

            setRightButton(StringDecryptor.decode(new byte[]{}, 66)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportEvent(getContext(), StringDecryptor.decode(new byte[]{}, 35), StringDecoder.decode(new byte[]{}, 76));
                    // dismiss does not fire the cancel listener, so the activity stays alive while
                    // the pay request and payment below are still pending and still use it as the
                    // owner context.
                    dismiss();

                    PayRequest payRequest = new PayRequest();
                    payRequest.setParams(AuthenticManager.getInstance().getParams());
                    UnionSdkManager.getInstance().sendPayCommand(payRequest,
                            new PayInfoCallback() {
                                @Override
                                public void onPayInfo(final VivoPayInfo payInfo) {
                                    // A null pay info reports failure 105, then calls cancel() so
                                    // the listener from onShow finishes the activity.
                                    if (payInfo == null) {
                                        AuthenticManager.getInstance()
                                                .notifyFailed(105);
                                        cancel();
                                        return;
                                    }
                                    final Activity ctx = (Activity) getOwnerContext();
                                    // pay
                                    LOG.d(StringDecoder.decode(new byte[]{}, 253), StringDecryptor.decode(new byte[]{}, 4));
                                    SdkClientManager.getInstance().getProxyClient().payV2(ctx,
                                            payInfo, new VivoPayCallback() {
                                                @Override
                                                public void onVivoPayResult(int resultCode,
                                                        OrderResultInfo orderResultInfo) {
                                                    // Result code 0 counts as success and stores params
                                                    // through putParams; any other code goes unchanged
                                                    // to notifyFailed. In both cases the dialog is
                                                    // cancelled, which finishes the activity.
                                                    if (resultCode == 0) {
                                                        AuthenticManager.getInstance()
                                                                .putParams();
                                                    } else {
                                                        AuthenticManager.getInstance()
                                                                .notifyFailed(resultCode);
                                                    }
                                                    cancel();
                                                }
                                            });
                                }
                            }, getContext().getPackageName());
                }
            });

            setLeftButton(StringDecryptor.decode(new byte[]{}, 121)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportEvent(getContext(), StringDecryptor.decode(new byte[]{}, 10), StringDecryptor.decode(new byte[]{}, 77));
                    // Cancelling finishes the activity through the listener before failure 106 is
                    // reported; the back-key override below reports the same code.
                    cancel();
                    AuthenticManager.getInstance().notifyFailed(106);
                }
            });

            LOG.d(StringDecoder.decode(new byte[]{}, 229), StringDecryptor.decode(new byte[]{}, 215));
        }

        @Override
        public void onBackPressed() {
            super.onBackPressed();
            reportEvent(getContext(), StringDecoder.decode(new byte[]{}, 75), StringDecoder.decode(new byte[]{}, 167));
            AuthenticManager.getInstance().notifyFailed(106);
        }
    }
}
