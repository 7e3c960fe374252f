// Stand-in for the binder interface of the vivo game-service app (another app, not here): only the members the SDK calls.
package com.vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPayAndRechargeCallBack extends IInterface {
    void payResult(String transNo, boolean payResult, String msg, String signMsg, String signMethod) throws RemoteException;

    void rechargeResult(String transNo, boolean payResult, String msg, String signMsg, String signMethod) throws RemoteException;

    abstract class Stub extends Binder implements IPayAndRechargeCallBack {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
