/*
 * Binder client for a remote service that answers channel queries. asInterface returns the
 * in-process implementation when the binder has one. Otherwise it wraps the binder in Proxy2,
 * which sends three strings under transaction code 1 and reads one string back.
 */
package aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.crypto.StringDecryptor;

public interface ChannelService extends IInterface {

    public static abstract class Stub extends Binder implements ChannelService {

        public static ChannelService asInterface(IBinder iBinder) {
            if (iBinder == null)
                return null;
            // The descriptor is decoded at run time. A local object registered under it is
            // returned directly, which skips marshalling through Parcels.
            IInterface iInterface = iBinder.queryLocalInterface(
                    StringDecryptor.decryptString(new byte[] {}, 0xd8));
            if (iInterface != null && iInterface instanceof ChannelService)
                return (ChannelService) iInterface;
            return new Proxy2(iBinder);
        }

        public static class Proxy2 implements ChannelService {
            public IBinder remote;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * The write order must match the remote reader: interface token, then package name,
             * original channel and sign. The reply holds an exception status followed by the
             * result string.
             */
            public String queryChannel(String packageName, String originalChannel, String sign)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String interfaceDescriptor =
                        StringDecryptor.decryptString(new byte[] {}, 0x97);
                try {
                    data.writeInterfaceToken(interfaceDescriptor);
                    data.writeString(packageName);
                    data.writeString(originalChannel);
                    data.writeString(sign);
                    this.remote.transact(1, data, reply, 0);
                    // Rethrows any exception the remote side wrote into the reply, before the
                    // result string is read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
