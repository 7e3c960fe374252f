/*
 * Manages native ads through two SparseArrays keyed by int, one holding NativeAdView entries and
 * one holding BaseNativeView entries. Every method except the constructor is native, so its body
 * runs outside Java. The methods take int ids, publisher ids, AdItemInfo, NativeAdView or
 * NativeAdData, often together with an AdHostCallback. CloseListener and ShowTask each capture the
 * manager with an ad item, so an AdCloseListener callback or a Runnable can use them later.
 */
package app.nativead;

import app.crypto.StringDecoder;

import android.content.Context;
import android.support.util.AI6ZPD;
import android.util.SparseArray;

import com.adsdk.agent.AdHostCallback;
import com.adsdk.nativead.agent.AdItemInfo;
import com.renrato.render.NativeAdData;
import com.adsdk.nativead.render.templates.ExpressAdView;
import com.adsdk.nativead.render.view.AdCloseListener;
import com.adsdk.nativead.render.widget.BaseNativeView;
import com.renrato.render.NativeAdView;

import java.util.List;

public class NativeAdManager {
   /**
    * SparseArray keeps int keys unboxed, which suits the int ids these methods take.
    */
   private SparseArray<NativeAdView> nativeDataArray = new SparseArray<>();
   private SparseArray<BaseNativeView> nativeViewArray = new SparseArray<>();
   private ExpressAdView nativeSplashView;
   /**
    * The value is computed at construction by StringDecoder.decode from a byte array and an
    * integer, not written as a literal.
    */
   public String TAG = StringDecoder.decode(new byte[]{122, 9, 110, 67, 48, 68, 61, 81, 52}, 23);

   static {
      AI6ZPD.classes2Init0(413);
   }

   public NativeAdManager() {
   }

   public native void closeNativeAdById(int uniqueId);

   public native void closeNativeAD(String publisherId);

   private native BaseNativeView getMsgViewByOpentype(Context context, AdItemInfo ad, NativeAdData adData);

   /**
    * This overload takes lists of AdItemInfo and NativeAdData, while the one above takes a single
    * ad and its data.
    */
   private native BaseNativeView getMsgViewByOpentype(Context context, List<AdItemInfo> ads, List<NativeAdData> adsData);

   public native boolean openEmbeddedAd(NativeAdView ad, AdHostCallback adHostCallback);

   public native void putNativeData(int id, Object data);

   public native Object getNativeDataById(int id);

   public native void removeNativeData(int id);

   public native void putBaseNativeView(int id, BaseNativeView view);

   public native void removeBaseNativeView(int id);

   public native BaseNativeView getBaseNativeViewById(int id);

   private native boolean isHwTemplateType(AdItemInfo ad);

   private native void show(AdItemInfo ad, AdHostCallback adHostCallback, BaseNativeView view);

   public native void showNatSplash(NativeAdView ad);

   public native boolean dispatchNativeAd(AdItemInfo publisher, AdHostCallback adHostCallback);

   public native void eventCallBack(int eventType, int uniqueId, Object object);

   public native boolean closeEmbeddedAd(AdItemInfo nativeData);

   /**
    * Captures the manager and the ad item at creation, so the native onClose has both when the
    * close callback fires.
    */
   public static class CloseListener implements AdCloseListener {
      public final NativeAdManager manager;
      public final AdItemInfo adItemInfo;

      static {
         AI6ZPD.classes2Init0(255);
      }

      public CloseListener(NativeAdManager manager, AdItemInfo adItemInfo) {
         this.manager = manager;
         this.adItemInfo = adItemInfo;
      }

      @Override
      public native void onClose();
   }

   /**
    * Holds a manager together with the ad item, host callback and view that match the parameters
    * of the private show method, so run can be called later as a Runnable.
    */
   public static class ShowTask implements Runnable {
      public final NativeAdManager manager;
      public final AdItemInfo adItemInfo;
      public final AdHostCallback adCallback;
      public final BaseNativeView view;

      static {
         AI6ZPD.classes2Init0(174);
      }

      public ShowTask(NativeAdManager manager, AdItemInfo adItemInfo, AdHostCallback adCallback, BaseNativeView view) {
         this.manager = manager;
         this.adItemInfo = adItemInfo;
         this.adCallback = adCallback;
         this.view = view;
      }

      @Override
      public native void run();
   }
}
