/*
 * Client side of a Binder interface that asks a remote service whether an identifier is supported
 * and for the identifier string itself. A caller passes the service's IBinder to
 * OaidIdentityStub.asInterface. That returns either an in-process implementation or an
 * OaidIdentityProxy that turns each call into a Parcel transaction. Each proxy call writes an
 * interface token and sends a numbered synchronous transaction. When transact returns false and
 * the static sDefaultImpl is set, the call is handed to it; otherwise the proxy reads any remote
 * exception and then the reply value.
 */
package com.vivo.mobilead.oaid.identity;

import app.crypto.StringDecryptor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOaidIdentity extends IInterface {

    boolean isSupport() throws RemoteException;

    String getOaid() throws RemoteException;


    public static abstract class OaidIdentityStub extends Binder implements IOaidIdentity {

        public static IOaidIdentity getDefaultImpl() {
            return OaidIdentityProxy.sDefaultImpl;
        }


        /**
         * A null binder gives null. A local object of this interface found under the descriptor is
         * returned as is, so in-process callers skip marshalling. Any other binder is wrapped in a
         * new proxy.
         */
        public static IOaidIdentity asInterface(IBinder binder) {
            if (binder == null)
                return null;
            IInterface iInterface = binder.queryLocalInterface(StringDecryptor.decryptString(new byte[0],10));
            if (iInterface != null && iInterface instanceof IOaidIdentity)
                return (IOaidIdentity) iInterface;
            return new OaidIdentityProxy(binder);
        }

        public static class OaidIdentityProxy implements IOaidIdentity {

            /**
             * Static fallback shared by every proxy of this interface and read through
             * getDefaultImpl; it is consulted only when transact returns false.
             */
            public static IOaidIdentity sDefaultImpl;

            private IBinder mRemote;

            public OaidIdentityProxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public boolean isSupport() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(StringDecryptor.decryptString(new byte[]{72, 88, 73, 102, 77, 85, 81, 114, 84, 121, 90, 86, 101, 120, 82, 107, 65, 87, 56, 76, 98, 104, 104, 120, 69, 110, 100, 90, 79, 70, 69, 49, 87, 88, 99, 52, 83, 67, 49, 68, 66, 50, 73, 85, 102, 82, 53, 55, 77, 108, 89, 122, 88, 83, 108, 65, 74, 107, 56, 113, 87, 65, 116, 117, 72, 71, 111, 68, 89, 65, 85, 61, 10},126));
                    // Code 2 selects isSupport on the remote side, and flag 0 makes the call block
                    // until the reply parcel is filled.
                    boolean _status = this.mRemote.transact(2, _data, _reply, 0);
                    if (!_status && OaidIdentityStub.getDefaultImpl() != null)
                        return OaidIdentityStub.getDefaultImpl().isSupport();
                    _reply.readException();
                    // Any nonzero int counts as true, so a reply of 1 or -1 both give true and
                    // only 0 gives false.
                    _result = (0 != _reply.readInt());
                } finally {
                    // Runs on every path, including the early return to the default implementation
                    // and a thrown RemoteException, so both pooled parcels go back to the pool.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getOaid() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(StringDecryptor.decryptString(new byte[0],119));
                    // Code 1 selects getOaid here, the reverse of isSupport's code 2; the remote
                    // side must use the same numbering.
                    boolean _status = this.mRemote.transact(1, _data, _reply, 0);
                    if (!_status && OaidIdentityStub.getDefaultImpl() != null)
                        return OaidIdentityStub.getDefaultImpl().getOaid();
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
