/*
 * Binds to a remote service named by decoded package, class and action strings, and includes the
 * caller's package name as an extra. It waits for the connection callback to hand over the IBinder
 * through a one-slot queue. It then makes one synchronous Binder transaction to read the
 * identifier as a string. Every path that gets past a successful bind unbinds again before
 * returning.
 */
package com.vivo.mobilead.antifraud.deviceid.source;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.util.concurrent.LinkedBlockingQueue;

public final class ServiceIdSource extends DeviceIdSource {
    /**
     * Runs on the main thread when the bind completes and passes the binder to getId, which is
     * blocked on the queue.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                ServiceIdSource.this.binderQueue.put(iBinder);
            } catch (InterruptedException e) {
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
        }
    };
    /**
     * The capacity of one means a second connection callback blocks in put until getId has taken
     * the first binder.
     */
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    private final Context context;

    public ServiceIdSource(Context context) {
        this.context = context;
    }

    // Binds the ID service and reads the ID through a raw Binder transaction.
    @Override
    public final String getId() {
        Intent intent = new Intent();
        intent.setClassName(StringDecryptor.decryptString(new byte[]{}, 125), StringDecryptor.decryptString(new byte[]{}, 2));
        intent.setAction(StringDecoder.decryptString(new byte[]{}, 46));
        intent.putExtra(StringDecoder.decryptString(new byte[]{}, 57), this.context.getPackageName());
        // If bindService returns false, nothing is bound, so this path returns without unbinding.
        if (!this.context.bindService(intent, this.connection, Context.BIND_AUTO_CREATE)) {
            return "";
        }
        try {
            // take waits with no time limit until onServiceConnected supplies a binder. If it is
            // interrupted, the outer catch returns "".
            IBinder binder = this.binderQueue.take();
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String id;
            try {
                data.writeInterfaceToken(StringDecoder.decryptString(new byte[]{}, 208));
                // Transaction code 3 with flags 0 is a blocking call. The interface token must
                // match the descriptor the service checks before it writes the reply.
                binder.transact(3, data, reply, 0);
                // Rethrows any exception the service wrote into the reply, so an error does not
                // get read as an ID string.
                reply.readException();
                id = reply.readString();
            } catch (Throwable e) {
                // On failure the parcels are recycled and the service is unbound before returning
                // "", the same cleanup as the success path.
                data.recycle();
                reply.recycle();
                this.context.unbindService(this.connection);
                return "";
            }
            data.recycle();
            reply.recycle();
            this.context.unbindService(this.connection);
            return id;
        } catch (Exception e) {
        }
        return "";
    }
}
