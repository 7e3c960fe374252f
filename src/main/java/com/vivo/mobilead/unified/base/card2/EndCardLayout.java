/*
 * Places an app info card beside or below the action area of an end card: 70% of the screen width
 * on the right, or 70% of the height at the bottom. Each layout method creates the card, binds the
 * ad, anchors the action container against the card's id, adjusts the close control and then
 * schedules the action view. Card body and icon taps go to onAltAction, and button taps go to
 * onAction. The callback, ad and flags are read from fields of the base class.
 */
package com.vivo.mobilead.unified.base.card2;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.IdUtils;
import com.vivo.mobilead.util.ProcessUtils;
import com.vivo.mobilead.util.SystemInfoUtils;
import com.vivo.mobilead.util.thread.SafeRunnable;

public class EndCardLayout extends BaseEndCardLayout {
   /**
    * Needs a callback, an ad and a request. The click type is 3 on compact cards and 0 otherwise,
    * and the request's scale is zeroed before it is passed on.
    */
   final AdWidgetClickListener bgClickListener = new AdWidgetClickListener() {
      @Override
      public void onWidgetClick(View view, AdRequest request) {
         if (EndCardLayout.this.actionCallback != null && EndCardLayout.this.adConfig != null && request != null) {
            int clickType = EndCardLayout.this.isCompact ? 3 : 0;
            request.setScaleX(0.0D).setScaleY(0.0D);
            EndCardLayout.this.actionCallback.onAltAction(view, request, clickType);
         }

      }
   };
   /**
    * Forwards button taps with type 4, but only while actionEnabled is set.
    */
   final AdWidgetClickListener btnClickListener = new AdWidgetClickListener() {
      @Override
      public void onWidgetClick(View view, AdRequest request) {
         if (EndCardLayout.this.actionCallback != null && EndCardLayout.this.actionEnabled && EndCardLayout.this.adConfig != null && request != null) {
            EndCardLayout.this.actionCallback.onAction(view, request, 4);
         }

      }
   };

   public EndCardLayout(Context context) {
      super(context);
   }

   /**
    * Must run before bindAd: the scene set here (3 in landscape, 1 otherwise) feeds the binding,
    * and the fixed id is what the LEFT_OF and ABOVE rules point to.
    */
   private void createAppInfoView() {
      this.appInfoView = new AppInfoView(this.context);
      AppInfoView view = this.appInfoView;
      byte scene;
      if (this.isLandscape) {
         scene = 3;
      } else {
         scene = 1;
      }

      view.setScene(scene);
      this.appInfoView.setId(APP_INFO_ID);
      this.appInfoView.setDialogListener(this.dialogCallback);
      this.appInfoView.setBtnClick(this.btnClickListener);
      this.appInfoView.setBgClick(this.bgClickListener);
   }

   /**
    * Runs 100ms after layout. It clears the old action view first so repeated calls don't stack
    * views, and adds ALIGN_PARENT_BOTTOM only when the view has RelativeLayout params.
    */
   private void scheduleActionView() {
      SafeRunnable task = new SafeRunnable() {
         @Override
         public void safelyRun() {
            EndCardLayout.this.clearActionView();
            EndCardLayout.this.actionView = EndCardLayout.this.getActionView();
            if (EndCardLayout.this.actionView != null) {
               EndCardLayout.this.actionView.setId(IdUtils.newId());
               if (EndCardLayout.this.actionView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                  ((RelativeLayout.LayoutParams) EndCardLayout.this.actionView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
               }

               EndCardLayout.this.actionContainer.addView(EndCardLayout.this.actionView);
            }

            // When reporting applies, it sends code 3, records 3 as the ad's last error code and
            // stores a hash of the report id as the source URL.
            if (EndCardLayout.this.shouldReport()) {
               AdReportUtils.report(EndCardLayout.this.adConfig, EndCardLayout.this.reportId, 3);
               EndCardLayout.this.adConfig.setLastErrorCode(3);
               EndCardLayout.this.adConfig.setSourceUrl(ProcessUtils.hashOf(EndCardLayout.this.reportId));
            }

         }
      };
      this.postDelayed(task, 100L);
   }

   @Override
   public void showDescription() {
      if (this.appInfoView != null) {
         this.appInfoView.restoreDescription();
      }

   }

   @Override
   public void showTip() {
      // The plain tip is shown only when tipMode is 1.
      if (this.tipMode == 1 && this.appInfoView != null) {
         this.appInfoView.showPlainTip();
      }

   }

   @Override
   public void hideAppInfo() {
      super.hideAppInfo();
      if (this.appInfoView != null) {
         this.appInfoView.setVisibility(View.GONE);
      }

   }

   @Override
   public void bindAppInfo() {
      // Compact cards skip the colored tip.
      if (!this.isCompact) {
         this.appInfoView.showColoredTip(this.adConfig);
      }

   }

   @Override
   public void setWhiteBackground() {
      super.setWhiteBackground();
      this.setBackgroundColor(Color.WHITE);
   }

   @Override
   public void layoutRight() {
      // Example: a 1080px-wide screen gives a 756px card.
      int width = (int)((float)SystemInfoUtils.getScreenWidth() * 0.7F);
      this.createAppInfoView();
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT);
      params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      this.addView(this.appInfoView, params);
      this.appInfoView.bindAd(this.adConfig, this.sourceName);
      RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams)this.actionContainer.getLayoutParams();
      // Keeps the action area to the left of the card.
      containerParams.addRule(RelativeLayout.LEFT_OF, this.appInfoView.getId());
      this.actionContainer.setLayoutParams(containerParams);
      this.rewardClose.setCloseText(StringDecoder.decryptString(new byte[]{}, 31), StringDecryptor.decryptString(new byte[]{}, 69), StringDecoder.decryptString(new byte[]{}, 145));
      this.rewardClose.setCloseSize(this.getContext(), DensityUtils.dp2px(this.getContext(), 20.0F));
      // Brought to the front because the card, added after it, would otherwise draw over it.
      this.rewardClose.bringToFront();
      this.rewardClose.setRewardCloseBg(null);
      this.scheduleActionView();
   }

   @Override
   public void layoutBottom() {
      // Example: a 2000px-tall screen gives a 1400px card.
      int height = (int)((float)SystemInfoUtils.getScreenHeight() * 0.7F);
      this.createAppInfoView();
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
      params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      this.addView(this.appInfoView, params);
      this.appInfoView.bindAd(this.adConfig, this.sourceName);
      RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams)this.actionContainer.getLayoutParams();
      containerParams.addRule(RelativeLayout.ABOVE, this.appInfoView.getId());
      this.actionContainer.setLayoutParams(containerParams);
      // The close size is the card height minus 6.67dp.
      this.rewardClose.setCloseSize(this.getContext(), height - DensityUtils.dp2px(this.getContext(), 6.67F));
      this.rewardClose.bringToFront();
      this.rewardClose.setRewardCloseBg(null);
      this.scheduleActionView();
   }
}
