/*
 * Binder client for a remote service that reports support and returns an identifier string.
 * OaidServiceStub.asInterface gives back the local implementation or an OaidServiceProxy around
 * the binder. Each proxy method writes an interface token, sends its transaction code and, if
 * transact returns false, hands off to the static sDefaultImpl when one exists. Otherwise it
 * checks the reply for a remote exception and reads the value. Both parcels are recycled on every
 * exit.
 */
package com.vivo.mobilead.oaid.service;

import app.crypto.StringDecoder2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOaidService extends IInterface {

    String getOAID() throws RemoteException;

    boolean isSupport() throws RemoteException;


    public static abstract class OaidServiceStub extends Binder implements IOaidService {


        public static IOaidService getDefaultImpl() {
            return OaidServiceStub.OaidServiceProxy.sDefaultImpl;
        }


        /**
         * Returns null for null input, a local IOaidService when queryLocalInterface finds one
         * under the descriptor, and otherwise a fresh proxy.
         */
        public static IOaidService asInterface(IBinder binder) {
            if (binder == null)
                return null;
            IInterface iInterface = binder.queryLocalInterface(StringDecoder2.decryptString(new byte[0],5));
            if (iInterface != null && iInterface instanceof IOaidService)
                return (IOaidService) iInterface;
            return new OaidServiceProxy(binder);
        }

        public static class OaidServiceProxy implements IOaidService {

            /**
             * Static fallback common to all OaidServiceProxy instances; a false transact with this
             * still null falls through to reading the reply.
             */
            public static IOaidService sDefaultImpl;

            private IBinder mRemote;

            public OaidServiceProxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getOAID() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(StringDecoder2.decryptString(new byte[0],168));
                    // This interface numbers getOAID as 3 and isSupport as 1, unlike the provider
                    // and device interfaces; the codes must match the service.
                    boolean _status = this.mRemote.transact(3, _data, _reply, 0);
                    if (!_status && OaidServiceStub.getDefaultImpl() != null)
                        return OaidServiceStub.getDefaultImpl().getOAID();
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isSupport() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder2.decryptString(new byte[]{-20, -125, -18, -64, -95, -46, -89, -44, -6, -105, -28, -123, -85, -8, -115, -3, -115, -31, -124, -23, -116, -30, -106, -9, -123, -4, -72, -15, -75, -101, -46, -106, -1, -101, -38, -77, -41, -69, -14, -100, -24, -115, -1, -103, -8, -101, -2},143));
                    boolean _status = mRemote.transact(1,data,reply,0);
                    if(!_status){
                        if(getDefaultImpl() != null){
                            return getDefaultImpl().isSupport();
                        }
                    }
                    reply.readException();
                    int i = reply.readInt();
                    // Returning from inside try still runs the finally block below, so the parcels
                    // are recycled after the int is read. For example, a reply of 0 gives false.
                    return i != 0;
                }finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
