/*
 * Binder client with a single call that fetches an identifier string from a remote provider.
 * OaidProviderStub.asInterface returns the local implementation when the binder is in-process,
 * otherwise an OaidProviderProxy. The proxy's getOAID sends transaction 1 with an interface token.
 * On a false transact result it uses the static sDefaultImpl if set; otherwise it reads the remote
 * exception and then the string.
 */
package com.vivo.mobilead.oaid.provider;

import app.crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOaidProvider extends IInterface {


    String getOAID() throws RemoteException;

    public static abstract class OaidProviderStub extends Binder implements IOaidProvider{

        public static IOaidProvider getDefaultImpl() {
            return OaidProviderStub.OaidProviderProxy.sDefaultImpl;
        }


        /**
         * A null binder gives null; no caching, so each non-local call allocates a new proxy.
         */
        public static IOaidProvider asInterface(IBinder binder) {
            if (binder == null)
                return null;
            IInterface iInterface = binder.queryLocalInterface(StringDecryptor.decryptString(new byte[0],220));
            if (iInterface != null && iInterface instanceof IOaidProvider)
                return (IOaidProvider) iInterface;
            return new OaidProviderStub.OaidProviderProxy(binder);
        }

        public static class OaidProviderProxy implements IOaidProvider {

            /**
             * Shared fallback for all proxies of this interface, used only after a failed
             * transact.
             */
            public static IOaidProvider sDefaultImpl;

            private IBinder mRemote;

            public OaidProviderProxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public String getOAID() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(StringDecoder2.decryptString(new byte[]{},186));
                    boolean _status = this.mRemote.transact(1, _data, _reply, 0);
                    // When transact fails and no default is set, the method goes on to read the
                    // empty reply instead of returning.
                    if (!_status && OaidProviderStub.getDefaultImpl() != null)
                        return OaidProviderStub.getDefaultImpl().getOAID();
                    _reply.readException();
                    // readString can yield null when the remote side wrote a null string.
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
