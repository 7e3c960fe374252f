/*
 * Binds to a service and reads a device id over a raw binder transaction. The constructor's
 * connection callback puts the binder into a one-slot queue. getId binds, blocks on that queue
 * until the callback delivers, writes the interface token, sends transaction 3, then reads the
 * reply's exception header and the id string. Any failure leaves the empty default.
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

public final class ServiceIdProvider extends DeviceIdSource {

  private ServiceConnection connection;
  private Context context;
  // Receives the binder once the service is connected
  private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

  public ServiceIdProvider(Context context) {
    connection = new ServiceConnection() {
      @Override
      public final void onServiceConnected(ComponentName name, IBinder binder) {
        try {
          ServiceIdProvider.getBinderQueue(ServiceIdProvider.this).put(binder);
        } catch (Exception ignored) {
        }
      }

      @Override
      public final void onServiceDisconnected(ComponentName name) {
      }
    };
    this.context = context;
  }

  /**
   * Static accessor through which the anonymous connection reaches the queue.
   */
  public static LinkedBlockingQueue getBinderQueue(ServiceIdProvider serviceIdProvider) {
    return serviceIdProvider.binderQueue;
  }

  @Override
  public final String getId() {
    String oui = "";

    Intent intent = new Intent();

    intent.setAction(StringDecryptor.decryptString(new byte[] {}, 244));
    intent.setComponent(
        new ComponentName(StringDecoder.decode(new byte[] {}, 62),
            StringDecryptor.decryptString(new byte[] {}, 50)));
    if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
      try {
        // take() waits with no timeout until onServiceConnected puts the binder. That callback is
        // delivered on the main thread by default, so getId must run on another thread.
        IBinder iBinder = binderQueue.take();

        Parcel parcel = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          // Transaction code 3 returns the id as a string
          parcel.writeInterfaceToken(StringDecoder.decode(new byte[] {}, 146));
          iBinder.transact(3, parcel, reply, 0);
          // Reads the reply's status header first. A remote exception is rethrown here and caught
          // below, leaving the id empty.
          reply.readException();
          oui = reply.readString();
          context.unbindService(connection);
        } catch (final Throwable throwable) {
        }
        parcel.recycle();
        reply.recycle();
      } catch (Exception ignored) {
      }
    }
    return oui;
  }
}
