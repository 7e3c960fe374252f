/*
 * Binder client for a remote device service that returns an identifier string and reports whether
 * it is supported. OaidDeviceStub.asInterface turns a service IBinder into either the local
 * implementation or an OaidDeviceProxy. Each proxy method obtains two parcels, writes an interface
 * token and calls transact with a fixed code. If transact returns false and sDefaultImpl is set,
 * the same method is called on that object instead. Otherwise the reply is checked for a remote
 * exception before its value is read, and both parcels are recycled in finally.
 */
package com.vivo.mobilead.oaid.provider;

import app.crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOaidDevice extends IInterface {

    public abstract String getOAID() throws RemoteException;

    public abstract boolean isSupport() throws RemoteException;


    public static abstract class OaidDeviceStub extends Binder implements IOaidDevice {

        public static IOaidDevice getDefaultImpl() {
            return OaidDeviceStub.OaidDeviceProxy.sDefaultImpl;
        }


        /**
         * Same lookup order as the other stubs: null in gives null out, a matching local interface
         * is returned as is, and anything else gets a new proxy per call.
         */
        public static IOaidDevice asInterface(IBinder binder) {
            if (binder == null)
                return null;
            IInterface iInterface = binder.queryLocalInterface(StringDecryptor.decryptString(new byte[0],215));
            if (iInterface != null && iInterface instanceof IOaidDevice)
                return (IOaidDevice) iInterface;
            return new OaidDeviceStub.OaidDeviceProxy(binder);
        }

        public static class OaidDeviceProxy implements IOaidDevice {

            /**
             * Static and shared by all proxies, so setting it changes the fallback for every
             * OaidDeviceProxy; it is null until assigned.
             */
            public static IOaidDevice sDefaultImpl;

            private IBinder mRemote;

            public OaidDeviceProxy(IBinder remote) {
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
                    _data.writeInterfaceToken(StringDecryptor.decryptString(new byte[]{},186));
                    // Code 1 maps to getOAID and code 3 to isSupport in this interface; codes must
                    // match the remote stub's numbering.
                    boolean _status = this.mRemote.transact(1, _data, _reply, 0);
                    if (!_status && OaidDeviceStub.getDefaultImpl() != null)
                        return OaidDeviceStub.getDefaultImpl().getOAID();
                    // Must come before reading the result: it rethrows an exception the remote
                    // side wrote into the reply instead of misreading it as the value.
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
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    // The token for this call is built with StringDecoder2 rather than
                    // StringDecryptor.
                    _data.writeInterfaceToken(StringDecoder2.decryptString(new byte[]{84,59,86,120,2,119,30,48,84,49,71,46,77,40,65,37,86,51,65,55,94,61,88,118,63,123,30,104,1,98,7,110,10,67,45,89,60,78,40,73,42,79},55));
                    boolean _status = mRemote.transact(3,_data,_reply,0);
                    if(!_status){
                        if(getDefaultImpl() != null){
                            return getDefaultImpl().isSupport();
                        }
                    }
                    _reply.readException();
                    // A reply int of 0 gives false, and any other value gives true.
                    _result = (_reply.readInt() != 0);
                }finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }




}
