// Stand-in for the vivo game-service app's bound service (another app, not here): a sign-in and billing
// service that answers not signed in and unpaid. Login pages answer loginCancel, pay pages an unpaid payResult,
// a logout request (to a client registered through registerClient) a logged-out result, and the paid-game
// check's verify and pay-info requests an answer without result (refused, no pay info); its exit page
// answers that the player confirmed, a real-name query that there is no info (-1). Its check before login and
// pay (page 25) finishes refused (-1, to be told to the game), a sign-pay answers unpaid (-1), an order query
// that nothing was missed, a community request failed, the secretary not enabled with no messages, a union
// command and a vibrate-status query no result (-1). From version 600 on, where the game registers a client
// and no account or pay callback, its login page answers cancelled and its pay pages unpaid through the client.
package com.vivo.plugin.service;

import android.os.IBinder;
import android.os.RemoteException;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.plugin.aidl.IAccountCallBack;
import com.vivo.plugin.aidl.IClient;
import com.vivo.plugin.aidl.IPayAndRechargeCallBack;
import com.vivo.plugin.aidl.ISinglePayCallBack;

import org.json.JSONObject;

public class GameServiceStandIn extends ExecuteServiceAIDL.Stub {
    /** The key of the game's page-opening command (com.vivo.unionsdk.cmd.JumpCommand). */
    private static final int JUMP_COMMAND = 20000;
    private static final int LOGIN_PAGE = 2;
    private static final int LOGOUT_REQUEST = 20004;
    private static final int LOGOUT_RESULT = 50201;
    private static final int PAID_GAME_VERIFY = 50202;
    private static final int PAID_GAME_PAY_INFO = 50203;
    private static final int EXIT_PAGE = 31;
    private static final int EXIT_RESULT = 50204;
    private static final int REAL_NAME_REQUEST = 20010;
    private static final int REAL_NAME_RESULT = 50205;
    private static final int PAY_CHECK_PAGE = 25;
    private static final int FINISH_PAY = 50207;
    private static final int SIGN_PAY_PAGE = 49;
    private static final int SIGN_PAY_RESULT = 50208;
    private static final int QUERY_ORDERS = 20018;
    private static final int MISSED_ORDERS = 50209;
    private static final int COMMUNITY_REQUEST = 20009;
    private static final int COMMUNITY_RESULT = 50210;
    private static final int SECRETARY_REGISTER = 20011;
    private static final int SECRETARY_ENABLE = 50211;
    private static final int SECRETARY_SHOW = 20016;
    private static final int SECRETARY_MESSAGES = 50212;
    private static final int UNION_COMMAND = 20017;
    private static final int UNION_COMMAND_RESULT = 50213;
    private static final int VIBRATE_STATUS_QUERY = 20012;
    private static final int VIBRATE_STATUS = 50215;
    private static final int LOGIN_RESULT = 50216;
    private static final int ORDER_RESULT = 50217;

    private IAccountCallBack accountCallBack;
    private IPayAndRechargeCallBack payCallBack;
    private IClient client;

    @Override
    public void registerCallBack(String packageName, IAccountCallBack accountCallBack, IPayAndRechargeCallBack payCallBack,
                                 int orientation, ISinglePayCallBack singlePayCallBack) {
        this.accountCallBack = accountCallBack;
        this.payCallBack = payCallBack;
    }

    @Override
    public void registerClient(IClient client, String packageName, String clientKey, int clientType, int sdkVersion) {
        this.client = client;
    }

    @Override
    public void registerProcessDeath(IBinder token, String packageName) {
    }

    @Override
    public void doCommand(int commandKey, String jsonArg, String packageName, int sdkVersion) throws RemoteException {
        if (commandKey == LOGOUT_REQUEST && client != null) {
            client.doCommandCallback(LOGOUT_RESULT, "{\"resultCode\":\"0\"}");
        }
        if ((commandKey == PAID_GAME_VERIFY || commandKey == PAID_GAME_PAY_INFO) && client != null) {
            client.doCommandCallback(commandKey, "{}");
        }
        if (commandKey == REAL_NAME_REQUEST && client != null) {
            client.doCommandCallback(REAL_NAME_RESULT, "{\"result\":\"-1\"}");
        }
        JSONObject args;
        try {
            args = new JSONObject(jsonArg);
        } catch (Exception e) {
            return;
        }
        if (client != null) {
            answer(commandKey, args);
        }
        if (commandKey != JUMP_COMMAND) {
            return;
        }
        int page = args.optInt("jumpType", -1);
        if (page == LOGIN_PAGE) {
            if (accountCallBack != null) {
                accountCallBack.loginCancel();
            } else if (client != null) {
                client.doCommandCallback(LOGIN_RESULT, "{\"cancel\":\"true\"}");
            }
        } else if (page == EXIT_PAGE) {
            if (client != null) {
                client.doCommandCallback(EXIT_RESULT, "{\"confirm\":\"true\"}");
            }
        } else if ((page == PAY_CHECK_PAGE || page == SIGN_PAY_PAGE) && client != null) {
            return; // answered through the client above
        } else if (payCallBack != null) {
            String order = args.isNull("transNo") ? null : args.optString("transNo");
            payCallBack.payResult(order, false, "", null, null);
        } else if (client != null) {
            JSONObject unpaid = new JSONObject();
            try {
                unpaid.put("payResult", "false");
                unpaid.put("transNo", args.isNull("transNo") ? null : args.optString("transNo"));
                unpaid.put("cpOrderNumber", args.isNull("cpOrderNumber") ? null : args.optString("cpOrderNumber"));
            } catch (org.json.JSONException e) {
                return;
            }
            client.doCommandCallback(ORDER_RESULT, unpaid.toString());
        }
    }

    /** The answers sent to a client registered through registerClient. */
    private void answer(int commandKey, JSONObject args) throws RemoteException {
        int page = commandKey == JUMP_COMMAND ? args.optInt("jumpType", -1) : -1;
        if (page == PAY_CHECK_PAGE) {
            client.doCommandCallback(FINISH_PAY, "{\"resultCode\":\"-1\",\"hasCallback\":\"true\"}");
        } else if (page == SIGN_PAY_PAGE) {
            client.doCommandCallback(SIGN_PAY_RESULT,
                    "{\"code\":\"-1\",\"cpAgreementNo\":" + JSONObject.quote(args.optString("cpAgreementNo")) + "}");
        } else if (commandKey == QUERY_ORDERS) {
            client.doCommandCallback(MISSED_ORDERS, "{\"message\":\"[]\"}");
        } else if (commandKey == COMMUNITY_REQUEST) {
            client.doCommandCallback(COMMUNITY_RESULT, "{\"success\":\"false\"}");
        } else if (commandKey == SECRETARY_REGISTER) {
            client.doCommandCallback(SECRETARY_ENABLE, "{\"enable\":\"false\",\"reason\":\"-1\"}");
        } else if (commandKey == SECRETARY_SHOW) {
            client.doCommandCallback(SECRETARY_MESSAGES, "{\"count\":\"0\"}");
        } else if (commandKey == UNION_COMMAND) {
            client.doCommandCallback(UNION_COMMAND_RESULT, "{\"code\":\"-1\",\"key\":" + JSONObject.quote(args.optString("key")) + "}");
        } else if (commandKey == VIBRATE_STATUS_QUERY) {
            client.doCommandCallback(VIBRATE_STATUS, "{\"status\":\"-1\"}");
        }
    }

    @Override
    public boolean checkApkAbility(String packageName, String arg1, String arg2) {
        return false;
    }
}
