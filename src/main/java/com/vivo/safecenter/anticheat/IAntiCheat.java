/*
 * Binder interface for handing an ICryptCallback to a remote service. Stub.asInterface turns an
 * IBinder into an IAntiCheat: it returns the local object when one is registered in this process
 * and a Proxy2 otherwise. Proxy2.registerCallback writes the callback's binder into a parcel and
 * sends it as transaction code 1.
 */
package com.vivo.safecenter.anticheat;

import app.crypto.StringDecryptor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAntiCheat extends IInterface {
    void registerCallback(ICryptCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IAntiCheat {
        public static IAntiCheat asInterface(IBinder binder) {
            // A null binder yields null rather than a proxy.
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(StringDecryptor.decode(new byte[]{}, 105));
            // queryLocalInterface gives null for a binder from another process, so that case falls
            // back to a proxy.
            if (((iin instanceof IAntiCheat) == false) || iin == null) {
                return new Proxy2(binder);
            }
            return (IAntiCheat) iin;
        }

        public static class Proxy2 implements IAntiCheat {
            private IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void registerCallback(ICryptCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The receiver checks this token with enforceInterface before reading the
                    // arguments.
                    _data.writeInterfaceToken(StringDecryptor.decode(new byte[]{}, 158));
                    // The callback's binder is what the service later calls back through. A null
                    // callback is written as a null binder.
                    _data.writeStrongInterface(callback);
                    remote.transact(1, _data, _reply, 0);
                    // Flags 0 make the call block until it returns, and readException rethrows any
                    // exception the remote side wrote into the reply.
                    _reply.readException();
                } finally {
                    // Both parcels are recycled even if transact throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
