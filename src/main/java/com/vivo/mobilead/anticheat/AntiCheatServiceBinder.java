/*
 * Binds to an external service through the IAntiCheat binder interface, registers an
 * ICryptCallback once connected, and copies the callback's JSON result into AdConfigPrefs. Control
 * runs from bind to onServiceConnected, then registerCallback, then encryptCallBack, then unbind.
 * The bound flag is shared between callers and the connection callbacks: it stops a second bind on
 * the same instance and tells unbind whether there is anything to release.
 */
package com.vivo.mobilead.anticheat;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.safecenter.anticheat.IAntiCheat;
import com.vivo.safecenter.anticheat.ICryptCallback;

import org.json.JSONObject;

public class AntiCheatServiceBinder {
   private IAntiCheat service = null;
   private volatile boolean bound = false;
   private ServiceConnection connection = new ServiceConnection() {
      public void onServiceConnected(ComponentName name, IBinder binderObject) {
         // Any failure here, including a failed registerCallback, drops the proxy and unbinds so
         // that no connection is left open.
         try {
            service = IAntiCheat.Stub.asInterface(binderObject);
            service.registerCallback(callback);
         } catch (Throwable e) {
            service = null;
            unbind();
         }

      }

      // Clears bound without calling unbindService, so a later bind on this instance can start
      // again.
      public void onServiceDisconnected(ComponentName name) {
         service = null;
         bound = false;
      }
   };
   private ICryptCallback callback = new ICryptCallback.Stub() {
      @Override
      public void encryptCallBack(int status, String result) {
         // Two fields of the JSON result go to the secondary and tertiary strings, the check time
         // restarts the expiry window, and the status is stored as decimal text (0 becomes "0"). A
         // result that fails to parse stores nothing and leaves the timestamp unchanged, so
         // bindIfExpired tries again on its next call.
         try {
            JSONObject json = new JSONObject(result);
            AdConfigPrefs.getInstance().setSecondaryString(JsonParserUtil.getString(StringDecoder.decodeString(new byte[]{}, 26), json));
            AdConfigPrefs.getInstance().setTertiaryString(JsonParserUtil.getString(StringDecryptor.decryptString(new byte[]{}, 179), json));
            AdConfigPrefs.getInstance().markCheckedNow();
            AdConfigPrefs.getInstance().setPrimaryString("" + status);
            unbind();
         } catch (Throwable e) {
            unbind();
         }

      }
   };
   private Context context;

   /**
    * The application context is kept; a null argument leaves the field null, so bind must not be
    * called on such an instance.
    */
   public AntiCheatServiceBinder(Context activityContext) {
      if (activityContext != null) {
         this.context = activityContext.getApplicationContext();
      }

   }

   public void bind() {
      if (!this.bound) {
         try {
            // Set before bindService so that a repeated call on this instance is skipped; only a
            // SecurityException resets it here.
            this.bound = true;
            Intent service = new Intent();
            service.setAction(StringDecoder.decodeString(new byte[]{}, 206));
            service.setPackage(StringDecoder.decodeString(new byte[]{}, 48));
            // When bindService returns false, the check time is still recorded and a fallback
            // primary string stored, so isExpired does not trigger a retry until the lifetime
            // passes.
            if (!this.context.bindService(service, this.connection, Context.BIND_AUTO_CREATE)) {
               AdConfigPrefs.getInstance().markCheckedNow();
               AdConfigPrefs.getInstance().setPrimaryString(StringDecryptor.decryptString(new byte[]{}, 240));
            }
         } catch (SecurityException e) {
            this.bound = false;
         }

      }
   }

   /**
    * Any failure while unbinding still clears bound, so the instance can bind again.
    */
   public void unbind() {
      try {
         if (this.bound) {
            this.context.unbindService(this.connection);
            this.bound = false;
         }
      } catch (Throwable e) {
         this.bound = false;
      }

   }
}
