/*
 * Binder callback that carries an encryption result back into this process as an int code and a
 * string. Stub is the receiving side: its constructor attaches itself under a descriptor, and
 * onTransact unpacks transaction 1 and calls the subclass's encryptCallBack. Proxy2 is the sending
 * side and writes the same fields in the same order. asInterface returns the in-process Stub when
 * one matches, otherwise a Proxy2.
 */
package com.vivo.safecenter.anticheat;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICryptCallback extends IInterface {
    void encryptCallBack(int result, String encryptStr) throws RemoteException;

    abstract class Stub extends Binder implements ICryptCallback {
        static final int TRANSACTION_encryptCallBack = 1;

        public Stub() {
            // Attaching lets queryLocalInterface return this object directly for callers in the
            // same process that ask for a matching descriptor.
            attachInterface(this, StringDecryptor.decode(new byte[]{}, 246));
        }

        public static ICryptCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(StringDecoder2.decode(new byte[]{}, 27));
            if (((iin instanceof ICryptCallback) == false) || iin == null) {
                return new Proxy2(binder);
            }
            return (ICryptCallback) iin;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = StringDecryptor.decode(new byte[]{}, 110);
            // Codes 1 to 0xffffff are user transactions. For these, the token in the parcel must
            // match the descriptor, or enforceInterface throws SecurityException.
            if (code >= 1 && code <= 0xffffff) {
                data.enforceInterface(descriptor);
            }
            // INTERFACE_TRANSACTION asks which interface this is, and it is answered by writing
            // the descriptor.
            if (code != INTERFACE_TRANSACTION) {
                switch (code) {
                    case TRANSACTION_encryptCallBack: {
                        // The int is read before the string, matching the order Proxy2 writes
                        // them. Changing the order on one side only would corrupt both values.
                        int _result = data.readInt();
                        String _encryptString = data.readString();
                        this.encryptCallBack(_result, _encryptString);
                        // This header is what lets the caller's readException return normally.
                        reply.writeNoException();
                        return true;
                    }
                    default: {
                        // Unknown codes go to Binder's default handling.
                        return super.onTransact(code, data, reply, flags);
                    }
                }
            } else {
                reply.writeString(descriptor);
                return true;
            }
        }

        public static class Proxy2 implements ICryptCallback {
            private IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void encryptCallBack(int result, String encryptString) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecoder2.decode(new byte[]{}, 229));
                    _data.writeInt(result);
                    _data.writeString(encryptString);
                    // Flags 0 make the call block until the receiver's onTransact has finished.
                    remote.transact(TRANSACTION_encryptCallBack, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
