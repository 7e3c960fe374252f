/*
 * Builds and fills a centered vertical card for an ad: icon, title, a description or tip line, a
 * rating row with score, developer and download figure, an action button and an info strip. The
 * constructors only build the view tree. bindAd fills it from an AdConfig and reads the scene, so
 * setScene must be called before it. The tip methods swap the description for the tip line, and
 * restoreDescription swaps back. Taps on the card and icon go to the setBgClick listener, button
 * taps go to the setBtnClick listener, and a report is sent on the first draw after each attach.
 */
package com.vivo.mobilead.unified.base.card2;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.dialog2.AdInfoDialog;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdMaterialBase;
import com.vivo.ad.model.MediaMaterial;
import com.vivo.ad.view.rating.StarRatingView;
import com.vivo.ad.view.widget.report.ReportTypes;
import com.vivo.mobilead.cache2.ImageCache;
import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.model.AdSource;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.AdInfoView;
import com.vivo.mobilead.unified.base.clickview.ClickJumpView;
import com.vivo.mobilead.unified.base.clickview.JumpAreaView;
import com.vivo.mobilead.util.AdCheckUtils;
import com.vivo.mobilead.util.AdClickUtils;
import com.vivo.mobilead.util.AdDataUtils;
import com.vivo.mobilead.util.AdReporter;
import com.vivo.mobilead.util.AdViewBinder;
import com.vivo.mobilead.util.CommonHelper;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DrawableUtils;
import com.vivo.mobilead.util.SystemInfoUtils;
import com.vivo.mobilead.util.TextFormatter;
import com.vivo.mobilead.util.imageload.ImageLoader2;
import com.vivo.mobilead.util.imageload.listener.ImageLoadListener;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.widget.TouchRecordLayout;

import java.io.File;

import org.json.JSONObject;

public class AppInfoView extends TouchRecordLayout implements View.OnClickListener, S1View {
   private LinearLayout.LayoutParams descParams;
   private LinearLayout.LayoutParams titleParams;
   private LinearLayout.LayoutParams scoreLayoutParams;
   private LinearLayout container;
   private LinearLayout scoreLayout;
   private TextView tipView;
   private TextView descView;
   private TextView titleView;
   private JumpAreaView appIcon;
   private TextView developerView;
   private StarRatingView ratingBar;
   private TextView scoreText;
   private TextView downloadsView;
   private ClickJumpView actionButton;
   private String prefixText = StringDecoder.decryptString(new byte[]{}, 239);
   private String suffixText = StringDecryptor.decryptString(new byte[]{}, 142);
   private String hintText = StringDecryptor.decryptString(new byte[]{}, 199);
   /**
    * Used by showColoredTip to split a tip label into separately colored parts.
    */
   private String separator = StringDecoder.decryptString(new byte[]{}, 166);
   /**
    * Starts empty rather than null, so a report that fires before bindAd still gets a string.
    */
   private String appName = "";
   private AdInfoView privacyView;
   private AdConfig adModel;
   private Context context;
   /**
    * Y of the last ACTION_DOWN, compared with the ACTION_UP Y in onTouchEvent.
    */
   private float touchDownY;
   /**
    * Passed to AdViewBinder.bind in bindAd; stays 0 unless setScene runs first.
    */
   private int scene;
   /**
    * Set by setBgClick; while null, taps on the card body do nothing.
    */
   private AdWidgetClickListener clickListener;
   private String source;
   /**
    * Runs before the first frame after an attach. It removes itself first so the report fires once
    * per attach, and returns true so that frame is still drawn.
    */
   private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
      @Override
      public boolean onPreDraw() {
         AppInfoView.this.getViewTreeObserver().removeOnPreDrawListener(this);
         AdReporter.report(AppInfoView.this.getContext(), AppInfoView.this.adModel, AppInfoView.this.titleView, AppInfoView.this.appName, AppInfoView.this.actionButton, AppInfoView.this, ReportTypes.APP_INFO_CARD, 2);
         return true;
      }
   };

   public AppInfoView(Context context) {
      this(context, null);
   }

   public AppInfoView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public AppInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.initViews(context);
   }

   /**
    * Adds children to the container in on-screen order, top to bottom. The tip line starts hidden,
    * and the score row's visibility is decided later in bindAd.
    */
   private void initViews(Context context) {
      this.context = context;
      this.container = new LinearLayout(context);
      this.container.setOrientation(LinearLayout.VERTICAL);
      this.container.setGravity(Gravity.CENTER);
      this.appIcon = new JumpAreaView(context, DensityUtils.dip2px(context, 16.0F));
      LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 65.33F), DensityUtils.dip2px(context, 65.33F));
      this.appIcon.setLayoutParams(iconParams);
      this.container.addView(this.appIcon);
      this.titleView = new TextView(context);
      this.titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      this.titleParams.topMargin = DensityUtils.dip2px(context, 12.0F);
      this.titleView.setLayoutParams(this.titleParams);
      // The title is a single line capped at 181dp and cut with an ellipsis at the end.
      this.titleView.setMaxWidth(DensityUtils.dip2px(context, 181.0F));
      this.titleView.setEllipsize(TextUtils.TruncateAt.END);
      this.titleView.setSingleLine();
      this.titleView.setIncludeFontPadding(false);
      this.titleView.setTypeface(Typeface.create(StringDecryptor.decryptString(new byte[]{}, 34), Typeface.NORMAL));
      this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
      this.titleView.setTextColor(Color.BLACK);
      this.container.addView(this.titleView);
      this.descView = new TextView(context);
      this.descParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      this.descParams.topMargin = DensityUtils.dip2px(context, 4.0F);
      this.descParams.bottomMargin = DensityUtils.dip2px(context, 4.0F);
      this.descView.setLayoutParams(this.descParams);
      // The size is given in pixels converted from 12dp, which matches the dip sizes used by the
      // other text views.
      this.descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 12.0F));
      this.descView.setMaxLines(2);
      // The description may wrap to two lines, 480dp wide on tablets and 300dp elsewhere.
      this.descView.setMaxWidth(DensityUtils.dip2px(context, SystemInfoUtils.isTablet(this.getContext()) ? 480.0F : 300.0F));
      this.descView.setGravity(Gravity.CENTER);
      this.descView.setIncludeFontPadding(false);
      this.descView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 125)));
      this.container.addView(this.descView);
      this.tipView = new TextView(this.getContext());
      LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      tipParams.gravity = Gravity.CENTER;
      tipParams.topMargin = DensityUtils.dip2px(this.getContext(), 8.0F);
      tipParams.bottomMargin = DensityUtils.dip2px(this.getContext(), 8.0F);
      this.tipView.setLayoutParams(tipParams);
      this.tipView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
      this.tipView.setLines(1);
      this.tipView.setEllipsize(TextUtils.TruncateAt.END);
      this.tipView.setTypeface(Typeface.DEFAULT_BOLD);
      this.tipView.setPadding(DensityUtils.dip2px(this.getContext(), 10.0F), 0, DensityUtils.dip2px(this.getContext(), 10.0F), 0);
      // Hidden until showPlainTip or showColoredTip makes it visible.
      this.tipView.setVisibility(View.GONE);
      this.container.addView(this.tipView, tipParams);
      this.scoreLayout = new LinearLayout(context);
      this.scoreLayout.setOrientation(LinearLayout.HORIZONTAL);
      this.scoreLayout.setGravity(Gravity.CENTER_VERTICAL);
      this.scoreLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      this.scoreLayout.setLayoutParams(this.scoreLayoutParams);
      this.container.addView(this.scoreLayout, this.scoreLayoutParams);
      this.ratingBar = new StarRatingView(context);
      LinearLayout.LayoutParams scoreTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      scoreTextParams.setMargins(DensityUtils.dip2px(this.getContext(), 3.0F), 0, 0, 0);
      this.scoreText = new TextView(this.getContext());
      this.scoreText.setTextColor(Color.parseColor(StringDecoder.decryptString(new byte[]{}, 134)));
      this.scoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
      this.scoreLayout.addView(this.ratingBar);
      this.scoreLayout.addView(this.scoreText, scoreTextParams);
      View developerDivider = new View(context);
      View downloadsDivider = new View(context);
      // A single 1x8dp LayoutParams object with 5dp side margins is shared by both dividers.
      LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1.0F), DensityUtils.dip2px(context, 8.0F));
      dividerParams.leftMargin = DensityUtils.dip2px(context, 5.0F);
      dividerParams.rightMargin = DensityUtils.dip2px(context, 5.0F);
      developerDivider.setLayoutParams(dividerParams);
      developerDivider.setBackgroundColor(Color.parseColor(StringDecoder.decryptString(new byte[]{}, 47)));
      downloadsDivider.setLayoutParams(dividerParams);
      downloadsDivider.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 99)));
      this.developerView = new TextView(context);
      this.developerView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0F);
      this.developerView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 23)));
      Drawable developerIcon = DrawableUtils.loadDrawable(context, StringDecryptor.decryptString(new byte[]{}, 139));
      // If the drawable can't be loaded, the developer text is shown without an icon.
      if (developerIcon != null) {
         // The drawable's own minimum width and intrinsic height are treated as dp and converted.
         // Bounds must be set because setCompoundDrawables draws with the bounds as given.
         developerIcon.setBounds(0, 0, DensityUtils.dip2px(context, developerIcon.getMinimumWidth()), DensityUtils.dip2px(context, developerIcon.getIntrinsicHeight()));
         this.developerView.setCompoundDrawables(developerIcon, null, null, null);
         this.developerView.setCompoundDrawablePadding(DensityUtils.dip2px(context, 5.0F));
      }

      this.scoreLayout.addView(developerDivider);
      this.scoreLayout.addView(this.developerView);
      this.downloadsView = new TextView(context);
      this.downloadsView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0F);
      this.downloadsView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 20)));
      this.scoreLayout.addView(downloadsDivider);
      this.scoreLayout.addView(this.downloadsView);
      this.actionButton = new ClickJumpView(context);
      // Tablets get the wide button layout and other devices the compact one.
      if (SystemInfoUtils.isTablet(context)) {
         this.actionButton.applyWideLayout();
      } else {
         this.actionButton.applyCompactLayout();
      }

      this.actionButton.setScrollClcikEnable(false);
      LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      buttonParams.topMargin = DensityUtils.dip2px(this.getContext(), 27.67F);
      buttonParams.bottomMargin = DensityUtils.dip2px(this.getContext(), 12.0F);
      this.container.addView(this.actionButton, buttonParams);
      this.privacyView = new AdInfoView(context);
      this.container.addView(this.privacyView);
      // The container spans the full width, wraps its height and is centered in this view.
      RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      containerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
      this.addView(this.container, containerParams);
      // Taps on the card body are routed through onClick.
      this.setOnClickListener(this);
   }

   /**
    * Example: 3.46 rounds to 3.5 and is then raised to 4.0, while 4.46 becomes 4.5 and is shown as
    * is.
    */
   private void setAppTextScore(float score) {
      // Rounded to one decimal, never shown below 4.0
      score = (float) Math.round(score * 10.0F) / 10.0F;
      if (score < 4.0F) {
         score = 4.0F;
      }

      if (this.scoreText != null) {
         this.scoreText.setText(String.valueOf(score));
      }

   }

   /**
    * Uses INVISIBLE rather than GONE, so the row keeps its space and the button and info strip
    * stay in place whether or not a rating is shown.
    */
   private void setLlScoreState(boolean visible) {
      LinearLayout layout;
      if (visible) {
         layout = this.scoreLayout;
         byte visibility = View.VISIBLE;
         layout.setVisibility(visibility);
      } else {
         layout = this.scoreLayout;
         byte visibility = View.INVISIBLE;
         layout.setVisibility(visibility);
      }

   }

   /**
    * Shows fixed formatted text in the tip line and hides the description.
    */
   public void showPlainTip() {
      this.tipView.setText(TextFormatter.format(StringDecoder.decryptString(new byte[]{}, 70), StringDecoder.decryptString(new byte[]{}, 142), StringDecryptor.decryptString(new byte[]{}, 110), StringDecoder.decryptString(new byte[]{}, 192)));
      this.tipView.setVisibility(View.VISIBLE);
      this.descView.setVisibility(View.GONE);
   }

   /**
    * Does nothing for a null ad, layout options that are not a MediaMaterial, or an empty label.
    * When the reward config's package is installed, it swaps in a fixed label, sets the player
    * volume to 2 and rewrites the media label, so the ad object itself is changed.
    */
   public void showColoredTip(AdConfig ad) {
      if (ad != null) {
         AdMaterialBase material = ad.getLayoutOptions();
         if (material instanceof MediaMaterial) {
            MediaMaterial media = (MediaMaterial) material;
            String label = media.getLabel();
            if (label != null && !label.isEmpty()) {
               if (ad.getRewardConfig() != null && ad.getSlotConfig() != null && CommonHelper.isAppInstalled(this.getContext(), ad.getRewardConfig().getPkgName())) {
                  label = StringDecryptor.decryptString(new byte[]{}, 206);
                  ad.setPlayerVolume(2);
                  media.setLabel(StringDecryptor.decryptString(new byte[]{}, 38));
               }

               // Appending the separator ensures indexOf finds it. A label without one therefore
               // gets the first color on all of its text and nothing after the separator.
               if (!label.contains(this.separator)) {
                  label = label + this.separator;
               }

               // Text before the separator, the two separator characters and the rest each get their own color
               SpannableStringBuilder builder = new SpannableStringBuilder(label);
               int separatorIndex = label.indexOf(this.separator);
               if (separatorIndex != -1) {
                  builder.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 194))), 0, separatorIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                  ForegroundColorSpan separatorSpan = new ForegroundColorSpan(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 96)));
                  int separatorEnd = separatorIndex + 2;
                  builder.setSpan(separatorSpan, separatorIndex, separatorEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                  builder.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 57))), separatorEnd, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                  this.tipView.setText(builder);
                  this.tipView.setVisibility(View.VISIBLE);
                  this.descView.setVisibility(View.GONE);
               }
            }
         }
      }
   }

   /**
    * Stores the ad and source first, because onClick and the pre-draw report read them later.
    */
   public void bindAd(@NonNull AdConfig ad, String source) {
      this.adModel = ad;
      this.source = source;
      String iconUrl = AdDataUtils.getIconUrl(ad);
      Bitmap iconBitmap;
      // URLs with this suffix are fetched through ImageLoader2 as raw data, and the icon bitmap is
      // cleared until the data arrives.
      if (!TextUtils.isEmpty(iconUrl) && iconUrl.endsWith(StringDecoder.decryptString(new byte[]{}, 103))) {
         // Loaded asynchronously and handed to the icon view as raw data
         ImageLoader2.getInstance().loadImage(iconUrl, new ImageLoadListener() {
            @Override
            public void onFileLoaded(String url, byte[] data, File file) {
               super.onFileLoaded(url, data, file);
               // post runs setImageData on the view's UI thread.
               AppInfoView.this.post(new SafeRunnable() {
                  @Override
                  public void safelyRun() {
                     AppInfoView.this.appIcon.setImageData(data, file);
                  }
               });
            }
         });
         iconBitmap = null;
      } else {
         // Every other URL, including an empty one, is looked up in ImageCache.
         iconBitmap = ImageCache.getInstance().getBitmap(iconUrl);
      }

      this.appIcon.setImageBitmap(iconBitmap);
      this.appName = AdDataUtils.getTitleText(ad);
      // For app ads, the reward config's package name replaces the title text.
      if (AdCheckUtils.isAppAd(ad)) {
         AdInfo appInfo = ad.getRewardConfig();
         if (appInfo != null) {
            this.appName = appInfo.getPackageName();
         }
      }

      this.titleView.setText(this.appName);
      this.descView.setText(AdDataUtils.getDescText(ad));
      AdInfo info = ad.getRewardConfig();
      // -1 marks "no rating"; the score row is shown only for app ads that carry a rating.
      float score = -1.0F;
      long size = 0L;
      String developer = "";
      if (info != null) {
         score = info.getScale();
         developer = info.getContent();
         size = info.getDuration();
      }

      if (AdCheckUtils.isAppAd(ad) && score != -1.0F) {
         this.setLlScoreState(true);
         this.ratingBar.setRating(score);
         this.setAppTextScore(score);
         this.developerView.setText(developer);

         try {
            // Integer division by 1024; for example, 5,000,000 becomes 4882, followed by a fixed
            // suffix.
            this.downloadsView.setText(size / 1024L + StringDecryptor.decryptString(new byte[]{}, 216));
         } catch (Exception e) {
         }
      } else {
         this.setLlScoreState(false);
      }

      this.actionButton.setText(this.adModel);
      // Uses the scene from setScene, which must already be set.
      AdViewBinder.bind(this.getContext(), this.scene, ad, this.actionButton);
      this.privacyView.setData(this.adModel, true, this.source);
      this.privacyView.applyMarginTheme(this.adModel, this.source);
      // The info strip uses the wide layout on tablets and the large one elsewhere.
      if (SystemInfoUtils.isTablet(this.context)) {
         this.privacyView.applyWideLayout();
      } else {
         this.privacyView.applyLargeLayout();
      }

   }

   /**
    * Returns a JSON description of the action button built by ViewPropertyUtil.
    */
   public JSONObject getBtnCompntInfo() {
      return ViewPropertyUtil.buildViewInfoJson(this.actionButton);
   }

   public void restoreDescription() {
      if (this.tipView != null) {
         this.tipView.setVisibility(View.GONE);
      }

      if (this.descView != null) {
         this.descView.setVisibility(View.VISIBLE);
      }

   }

   @Override
   public void onAttachedToWindow() {
      super.onAttachedToWindow();
      // Re-added on every attach, so a view that is detached and reattached reports again.
      this.getViewTreeObserver().addOnPreDrawListener(this.preDrawListener);
   }

   @Override
   public void onClick(View view) {
      if (this.clickListener != null) {
         boolean clickable = AdClickUtils.canClick(this.adModel);
         if (clickable) {
            AdRequest request = AdRequest.create(this.downX, this.downY, this.upX, this.upY, false, AdSource.CLICK).setView(view);
            this.clickListener.onWidgetClick(view, request);
         }
      }
   }

   @Override
   public void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      // Removes the listener in case the view is detached before it was ever drawn.
      this.getViewTreeObserver().removeOnPreDrawListener(this.preDrawListener);
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      // On ACTION_UP, if the helper returns true, the event is consumed without calling super, so
      // no click reaches onClick.
      switch(event.getAction()) {
         case MotionEvent.ACTION_DOWN:
            this.touchDownY = event.getY();
            break;
         case MotionEvent.ACTION_UP:
            if (AdRequestException.isTouchOnAd(this.getContext(), this.adModel, event.getY(), this.touchDownY)) {
               return true;
            }
      }

      return super.onTouchEvent(event);
   }

   /**
    * The same listener handles taps on the card body and on the icon.
    */
   public void setBgClick(AdWidgetClickListener listener) {
      this.clickListener = listener;
      this.appIcon.setOnADWidgetClickListener(listener);
   }

   public void setBtnClick(AdWidgetClickListener listener) {
      if (this.actionButton != null) {
         this.actionButton.setOnAWClickListener(listener);
      }

   }

   public void setDialogListener(AdInfoDialog.DialogCallback callback) {
   }

   /**
    * Must be called before bindAd so that AdViewBinder receives the right scene.
    */
   public void setScene(int scene) {
      this.scene = scene;
   }
}
