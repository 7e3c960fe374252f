/*
 * Drives a splash ad's template-rendered view tree through its display phases. bindAdData stores
 * the ad data and collaborators. initViews looks up named nodes in the tree and sets their
 * starting visibility. showAd reveals the content, wires the interactive widget to a
 * DynamicImageController and starts the countdown. The countdown ticks on its own single-thread
 * scheduler, posts its slide animations to the view's thread, and shares elapsedSeconds and
 * countdownDone with stopCountdown and release. bindAdData must run before initViews and showAd,
 * because both read the adData, adModel and hasVideo it sets.
 */
package com.vivo.mobilead.unified.base.splash.view;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdLimit;
import com.vivo.ad.model.AdSlot;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.TouchConfig;
import com.vivo.ad.model.ViewLayout;
import com.vivo.advv.TextUtils;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.framework.ViewManager;
import com.vivo.advv.vaf.virtualview.core.IContainer;
import com.vivo.advv.vaf.virtualview.core.Layout;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.view.image.ImageBase;
import com.vivo.advv.vaf.virtualview.view.image.NativeImage;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.mobilead.cache2.ImageCache;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.touch.TouchGestureListener;
import com.vivo.mobilead.unified.base.interact.dynamic.DynamicImageController;
import com.vivo.mobilead.unified.base.widget.AdTextView;
import com.vivo.mobilead.unified.base.interact.widget.InteractiveWidget;
import com.vivo.mobilead.unified.base.interact.widget.PlayerWidget;
import com.vivo.mobilead.unified.base.ui.endcard.helper.EndCardHelper;
import com.vivo.mobilead.unified.base.view.listener.InteractionListener;
import com.vivo.mobilead.unified.base.view.countdown.CountdownViewHelper;
import com.vivo.mobilead.util.AdDataUtils;
import com.vivo.mobilead.util.DrawableUtils;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AdTemplateController {
   private String adSource;
   private AdConfig adData;
   private BackUrlInfo backUrlInfo;
   /**
    * Show time passed unchanged to the player when resumePlayer binds it.
    */
   private int showTimeSeconds;
   private int adStyle;
   /**
    * Chooses the display mode bindInteractViews gives each text widget: 4 when true, 3 when false.
    * Set it before that call, because the value is read at call time.
    */
   private boolean fullScreen;
   private ViewBase rootView;
   private ViewBase contentView;
   private ViewBase descriptionView;
   private ViewBase clickView;
   private ViewBase skipButton;
   private ViewBase videoView;
   private ViewBase infoLayout;
   private ViewBase adInfoLayout;
   private ViewBase countdownView;
   private NativeText titleText;
   private NativeImage coverImage;
   /**
    * Single-thread scheduler behind the countdown. It is non-null only from its creation in
    * startCountdown until stopCountdown or release shuts it down. startCountdown creates no second
    * one while this is set.
    */
   private ScheduledExecutorService countdownExecutor;
   /**
    * Ticks counted since the countdown was last reset, compared against displayCallback.startTime
    * and endTime. The scheduler thread writes it, and stopCountdown and release reset it to 0.
    */
   private int elapsedSeconds;
   /**
    * Set once the slide-in animation has been started on the view thread. The slide-out branch
    * requires it, so the view is never slid out before it was slid in.
    */
   private boolean countdownDone;
   /**
    * When true, showAd switches the interaction controller and the end-card helper into playing
    * state at once and marks the end-card helper active.
    */
   private boolean autoPlay;
   /**
    * Whether the ad data carries a video, derived in bindAdData. initViews builds the player
    * widget only when it is true.
    */
   private boolean hasVideo;
   protected InteractionListener adEventHelper;
   private EndCardHelper endCardHelper;
   private NativeImage logoImage;
   /**
    * Supplies the countdown's startTime and endTime in ticks. While it is null every tick returns
    * before counting, so elapsedSeconds stays 0.
    */
   private AdLimit displayCallback;
   private AdModel adModel;
   private PlayerWidget playerView;
   private InteractiveWidget interactiveView;
   protected AdWidgetClickListener reportHelper;
   /**
    * Touch handler for videoView, built by showAd only when the banner item qualifies. It is
    * handed to the interaction controller even when it was not built there.
    */
   private TouchGestureListener videoPlayHelper = null;
   /**
    * Helper for the secondary views bound in initViews. Hint text, refresh, reset and the
    * skip-visibility check all go through it.
    */
   protected CountdownViewHelper playStateHelper = new CountdownViewHelper();
   /**
    * Built by showAd only when the interactive gate passes. pauseAll and showAd toggle its playing
    * state.
    */
   private DynamicImageController interactionController;
   private Context appContext;

   /**
    * Only stores the context, which is later handed to the DynamicImageController built in showAd.
    */
   public AdTemplateController(Context context) {
      this.appContext = context;
   }

   // Ticks once per second; shows the countdown view at one second and slides it away again at another.
   private void startCountdown(AdConfig adConfig, boolean fromStart) {
      // The counters are reset even when a scheduler already exists. Calling again while one runs
      // therefore restarts the timing on the same thread instead of starting a second one.
      this.elapsedSeconds = 0;
      this.countdownDone = false;
      if (this.countdownExecutor == null) {
         // Without a native view there is nothing to post animations to, so no scheduler is
         // started at all.
         if (this.countdownView != null && this.countdownView.getNativeView() != null) {
            (this.countdownExecutor = Executors.newScheduledThreadPool(1)).scheduleAtFixedRate(new SafeRunnable() {
               @Override
               public void safelyRun() {
                  if (displayCallback == null) {
                     return;
                  }
                  // The branches are exclusive and the slide-out also needs countdownDone, so the
                  // slide-out runs only when endTime is greater than startTime.
                  if (countdownExecutor != null && elapsedSeconds == displayCallback.startTime) {
                     countdownView.getNativeView().post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                           if (countdownView.getParent() == null) {
                              return;
                           }
                           // The view starts shifted up by the parent's top padding. With a
                           // padding of 40, the animator runs 0 to 40 and the margin goes from -40
                           // to 0 over 1200 ms.
                           final float startMargin = -countdownView.getParent().getComPaddingTop();
                           Layout.Params params = countdownView.getComLayoutParams();
                           if (params == null) {
                              return;
                           }
                           params.mLayoutMarginTop = (int) startMargin;
                           countdownView.setComLayoutParams(params);
                           // The view is made visible only after the negative margin is applied,
                           // so it enters from above rather than appearing at its final place.
                           countdownView.setVisibility(1);
                           ValueAnimator animator = ValueAnimator.ofInt(0, (int) -startMargin);
                           animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                              @Override
                              public void onAnimationUpdate(ValueAnimator animation) {
                                 int value = animation.getAnimatedValue() instanceof Integer
                                       ? ((Integer) animation.getAnimatedValue()).intValue() : 0;
                                 Layout.Params updated = countdownView.getComLayoutParams();
                                 updated.mLayoutMarginTop = (int) startMargin + value;
                                 countdownView.setComLayoutParams(updated);
                                 // The container is asked to attach its views on every animation
                                 // frame, after each margin change.
                                 View view = adModel.getContainerView();
                                 if (view instanceof IContainer) {
                                    ((IContainer) view).attachViews();
                                 }
                              }
                           });
                           animator.setDuration(1200L);
                           animator.start();
                           // This is set when the animation starts, not when it ends. If endTime
                           // is only one tick after startTime, the slide-out can begin while the
                           // 1200 ms slide-in is still running.
                           countdownDone = true;
                        }
                     });
                  } else if (elapsedSeconds == displayCallback.endTime && countdownDone && countdownView != null) {
                     countdownView.getNativeView().post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                           // The slide-out moves the top margin from 0 to minus the measured
                           // height; with a height of 60 it ends at -60. The end listener then
                           // hides the view and stops the scheduler.
                           ValueAnimator animator = ValueAnimator.ofInt(0, countdownView.getComMeasuredHeight());
                           animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                              @Override
                              public void onAnimationUpdate(ValueAnimator animation) {
                                 int value = animation.getAnimatedValue() instanceof Integer
                                       ? ((Integer) animation.getAnimatedValue()).intValue() : 0;
                                 Layout.Params params = countdownView.getComLayoutParams();
                                 if (params == null) {
                                    return;
                                 }
                                 params.mLayoutMarginTop = -value;
                                 countdownView.setComLayoutParams(params);
                                 View view = adModel.getContainerView();
                                 if (view instanceof IContainer) {
                                    ((IContainer) view).attachViews();
                                 }
                              }
                           });
                           animator.addListener(new Animator.AnimatorListener() {
                              @Override
                              public void onAnimationCancel(@NonNull Animator animation) {}

                              @Override
                              public void onAnimationEnd(@NonNull Animator animation) {
                                 if (countdownView != null) {
                                    countdownView.setVisibility(2);
                                 }
                                 // This ends the ticks for good. Because the field is cleared, a
                                 // later startCountdown builds a new scheduler.
                                 stopCountdown();
                              }

                              @Override
                              public void onAnimationRepeat(@NonNull Animator animation) {}

                              @Override
                              public void onAnimationStart(@NonNull Animator animation) {}
                           });
                           animator.setDuration(1200L);
                           animator.start();
                        }
                     });
                  }
                  // The counter is incremented after the checks, so the first tick compares 0.
                  elapsedSeconds += 1;
               }
            }, 0L, 1000L, TimeUnit.MILLISECONDS);
         }
      }
   }

   /**
    * Called on the view thread when the slide-out ends. shutdownNow cancels the pending ticks, and
    * clearing the field lets startCountdown create a fresh scheduler.
    */
   private void stopCountdown() {
      ExecutorService executor = this.countdownExecutor;
      if (executor != null) {
         executor.shutdownNow();
         this.countdownDone = false;
         this.elapsedSeconds = 0;
         this.countdownExecutor = null;
      }
   }

   /**
    * Only stores references and derives hasVideo; nothing is shown yet. The adModel and adData set
    * here are read by initViews, showAd, resumePlayer and the countdown animations, so call this
    * first.
    */
   public void bindAdData(AdConfig data, String adSource, BackUrlInfo backUrlInfo, int showTime, int adStyle, AdLimit callback, EndCardHelper endCardHelper, AdModel adModel, InteractionListener interactionListener, AdWidgetClickListener reportHelper) {
      this.adData = data;
      this.backUrlInfo = backUrlInfo;
      this.adSource = adSource;
      data.getTypeLabel();
      this.showTimeSeconds = showTime;
      this.adStyle = adStyle;
      this.hasVideo = AdDataUtils.hasVideo(data);
      this.displayCallback = callback;
      this.endCardHelper = endCardHelper;
      this.adModel = adModel;
      this.adEventHelper = interactionListener;
      this.reportHelper = reportHelper;
   }

   /**
    * The callback is forwarded only when initViews has already built the player. Before that, or
    * for ads without video, it is dropped.
    */
   public void setInteractionListener(InteractionCallback listener) {
      if (this.playerView != null) {
         this.playerView.setCallback(listener);
      }

   }

   /**
    * Acts only when the ad data has a reward config: then a logo with an empty source gets a
    * drawable loaded through DrawableUtils. Without a reward config the logo node is switched to
    * visibility 2. Call initViews first, since it finds logoImage.
    */
   public void bindLogo(Context context) {
      if (this.adData != null) {
         if (this.adData.getRewardConfig() != null) {
            if (this.logoImage != null && TextUtils.isEmpty(((ImageBase)this.logoImage).getSrc())) {
               Drawable drawable = DrawableUtils.getDrawable(context, StringDecoder.decode(new byte[]{}, 154));
               this.logoImage.setImageDrawable(drawable, true);
            }
         } else if (this.logoImage != null) {
            ((ViewBase)this.logoImage).setVisibility(2);
         }

      }
   }

   public ViewBase getRootView() {
      return this.rootView;
   }

   public void setPlayerPlaying(boolean isPlaying) {
      if (this.playerView != null) {
         this.playerView.setPlaying(isPlaying);
      }

   }

   public PlayerWidget getPlayerView() {
      return this.playerView;
   }

   public CountdownViewHelper getPlayStateHelper() {
      return this.playStateHelper;
   }

   /**
    * Both the outer node and the content node must be found. If either is missing, the method
    * returns and every other reference keeps its previous value. Later lookups mix the found child
    * and the passed tree.
    */
   public void initViews(AdModel adModel, ViewBase rootView) {
      if (rootView != null && adModel != null) {
         this.rootView = rootView.findViewBaseByName(StringDecryptor.decryptString(new byte[]{}, 176));
         this.contentView = rootView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 130));
         if (this.rootView != null && this.contentView != null) {
            this.rootView.setVisibility(0);
            this.contentView.setVisibility(0);
            this.descriptionView = this.rootView.findViewBaseByName(StringDecryptor.decryptString(new byte[]{}, 155));
            if (this.descriptionView != null) {
               this.descriptionView.setVisibility(1);
               // The description text comes from the slot config. When there is none, or it is
               // empty, the node is switched to visibility 2 instead.
               if (this.descriptionView instanceof NativeText) {
                  NativeText text = (NativeText)this.descriptionView;
                  AdConfig2 adSlot = this.adData.getSlotConfig();
                  String description = "";
                  if (adSlot != null) {
                     description = adSlot.getIconUrl();
                  }

                  if (!TextUtils.isEmpty(description)) {
                     text.setText(description);
                  } else {
                     this.descriptionView.setVisibility(2);
                  }
               }
            }

            this.clickView = this.rootView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 136));
            this.skipButton = this.rootView.findViewBaseByName(StringDecryptor.decryptString(new byte[]{}, 153));
            this.videoView = this.rootView.findViewBaseByName(StringDecryptor.decryptString(new byte[]{}, 229));
            // The click view, video view, ad info block and countdown view all start at visibility
            // 2. showAd, showEndCard or the countdown later switch them to 1.
            if (this.clickView != null) {
               this.clickView.setVisibility(2);
            }

            if (this.skipButton != null) {
               this.skipButton.setVisibility(0);
            }

            if (this.videoView != null) {
               this.videoView.setVisibility(2);
            }

            this.infoLayout = this.rootView.findViewBaseByName(StringDecryptor.decryptString(new byte[]{}, 73));
            if (this.infoLayout != null) {
               this.infoLayout.setVisibility(0);
            }

            if (this.rootView != null) {
               this.playStateHelper.bindSecondaryViews(rootView);
            }

            // The player is built only for video ads and needs infoLayout and a VafContext. It
            // reads the adModel field set by bindAdData, not the parameter. It is added to
            // infoLayout with width and height -1 only when infoLayout is a Layout and a view
            // factory exists; otherwise it is built but not added.
            if (this.hasVideo && this.infoLayout != null && adModel.getVafContext() != null) {
               this.playerView = (PlayerWidget)new PlayerWidget.Builder().setMode(0).setEnabled(false).build(this.adModel.getVafContext(), this.infoLayout.getViewCache());
               this.playerView.setVideoEnabled(this.hasVideo);
               if (this.adModel != null && this.adModel.getVafContext() != null && this.adModel.getVafContext().getViewManager() != null && this.adModel.getVafContext().getViewManager().getViewFactory() != null && this.infoLayout instanceof Layout) {
                  Layout parent = (Layout)this.infoLayout;
                  Layout.Params params = parent.generateParams(this.adModel.getVafContext().getViewManager().getViewFactory());
                  params.mLayoutWidth = -1;
                  params.mLayoutHeight = -1;
                  this.playerView.setComLayoutParams(params);
                  parent.addView(this.playerView);
               }

               this.playerView.setVisibility(0);
            }

            // The title and cover references are kept for setTitleAndCover. The whole block stays
            // at visibility 2 until showAd.
            this.adInfoLayout = rootView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 16));
            if (this.adInfoLayout != null) {
               ViewBase titleView = this.adInfoLayout.findViewBaseByName(StringDecryptor.decryptString(new byte[]{}, 19));
               if (titleView instanceof NativeText) {
                  this.titleText = (NativeText)titleView;
               }

               ViewBase coverView = this.adInfoLayout.findViewBaseByName(StringDecoder.decode(new byte[]{}, 57));
               if (coverView instanceof NativeImage) {
                  this.coverImage = (NativeImage)coverView;
               }

               ViewBase adLabel = this.adInfoLayout.findViewBaseByName(StringDecoder.decode(new byte[]{}, 95));
               if (adLabel != null) {
                  adLabel.setVisibility(2);
               }

               this.adInfoLayout.setVisibility(2);
            }

            ViewBase ad = rootView.findViewBaseByName(StringDecryptor.decryptString(new byte[]{}, 252));
            if (ad instanceof NativeText) {
               NativeText adTag = (NativeText)ad;
            }

            this.countdownView = this.rootView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 253));
            if (this.countdownView != null) {
               this.countdownView.setVisibility(2);
            }

            // Stored for bindLogo; a node of another type leaves logoImage null.
            ViewBase logoImageView = this.rootView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 122));
            if (logoImageView instanceof NativeImage) {
               this.logoImage = (NativeImage)logoImageView;
            }

         }
      }
   }

   /**
    * With a null bitmap the cover is switched to visibility 2 rather than cleared. An empty title
    * leaves the previous text in place.
    */
   public void setTitleAndCover(String title, Bitmap bitmap) {
      if (bitmap != null) {
         if (this.coverImage != null) {
            this.coverImage.setBitmap(bitmap);
         }
      } else if (this.coverImage != null) {
         ((ViewBase)this.coverImage).setVisibility(2);
      }

      if (this.titleText != null && !android.text.TextUtils.isEmpty(title)) {
         this.titleText.setText(title);
      }

   }

   /**
    * Looks up nodes named by a fixed prefix plus 1 through 10. Nodes that are missing or are not
    * AdTextView are skipped.
    */
   public void bindInteractViews() {
      for(int i = 1; i < 11; ++i) {
         String tag = StringDecryptor.decryptString(new byte[]{}, 246) + i;
         if (this.rootView != null) {
            ViewBase view = this.rootView.findViewBaseByName(tag);
            if (view instanceof AdTextView) {
               AdTextView adTextView = (AdTextView)view;
               int orientation = this.fullScreen ? 4 : 3;
               adTextView.setDisplayMode(orientation);
               adTextView.bindAdInfo(this.adData);
            }
         }
      }

   }

   public void setFullScreen(boolean fullScreen) {
      this.fullScreen = fullScreen;
   }

   public void setAutoPlay(boolean autoPlay) {
      this.autoPlay = autoPlay;
   }

   public void hideContent() {
      if (this.playerView != null) {
         this.playerView.setVisibility(2);
      }

      if (this.infoLayout != null) {
         this.infoLayout.setVisibility(2);
      }

   }

   public void setPlayStateHint(String text) {
      if (this.playStateHelper != null) {
         this.playStateHelper.setText(text);
      }

   }

   public void showRootView() {
      if (this.rootView != null) {
         this.rootView.setVisibility(1);
      }

      if (this.contentView != null) {
         this.contentView.setVisibility(1);
      }

   }

   public void pausePlayer() {
      if (this.playerView != null) {
         this.playerView.pause();
      }

   }

   public void resetPlayState() {
      if (this.playStateHelper != null) {
         this.playStateHelper.reset();
      }

   }

   public void hideRootView() {
      if (this.rootView != null) {
         this.rootView.setVisibility(2);
      }

   }

   /**
    * Uses the same gate as showEndCard: the click node must be an InteractiveWidget and the ad
    * data must carry a banner item, otherwise nothing changes.
    */
   public void hideEndCard() {
      if (this.clickView != null && this.adData.getDeepLinkConfig() != null && this.adData.getDeepLinkConfig().getBannerAd() != null && this.clickView instanceof InteractiveWidget) {
         if (this.videoView != null) {
            this.videoView.setVisibility(2);
         }

         this.clickView.setVisibility(2);
      }

   }

   public void setPlayerPosition(int position) {
      if (this.playerView != null) {
         this.playerView.setPosition(position);
      }

   }

   public void setPlayerMuted(boolean muted) {
      if (this.playerView != null) {
         this.playerView.setMuted(muted);
      }

   }

   public void clearPlayState() {
      if (this.playStateHelper != null) {
         this.playStateHelper.reset();
      }

   }

   /**
    * Stops both the interaction controller built by showAd and the end-card helper; each is
    * skipped when absent.
    */
   public void pauseAll() {
      if (this.interactionController != null) {
         this.interactionController.setPlaying(false);
      }

      if (this.endCardHelper != null) {
         this.endCardHelper.setPlaying(false);
      }

   }

   /**
    * Does nothing without ad data. It shows the root and content, keeps the player hidden and
    * reveals the info block. The interactive part is wired only when the click node is an
    * InteractiveWidget, the banner item exists and the image cache reports its title as cached.
    * The countdown and end-card setup run regardless of that gate.
    */
   public void showAd() {
      if (this.adData != null) {
         if (this.rootView != null) {
            this.rootView.setVisibility(1);
         }

         if (this.contentView != null) {
            this.contentView.setVisibility(1);
         }

         if (this.playerView != null) {
            this.playerView.setVisibility(2);
         }

         if (this.adInfoLayout != null) {
            this.adInfoLayout.setVisibility(1);
         }

         if (this.clickView != null && this.clickView instanceof InteractiveWidget && this.adData.getDeepLinkConfig() != null && this.adData.getDeepLinkConfig().getBannerAd() != null && ImageCache.getInstance().isCached(this.adData.getDeepLinkConfig().getBannerAd().getTitle())) {
            this.interactiveView = (InteractiveWidget)this.clickView;
            VafContext vafContext = this.adModel.getVafContext();
            ViewManager viewManager = vafContext.getViewManager();
            float scale = this.adModel.getScale();
            AdItem bannerAdItem = null;
            // bannerAdItem is looked up only when a video node exists. Without one, the controller
            // is configured with null.
            if (this.videoView != null) {
               AdSlot config = this.adData.getDeepLinkConfig();
               if (config != null) {
                  bannerAdItem = config.getBannerAd();
               }

               // Local code set to 1 when the banner item is a card with a valid size and a main
               // material, or when it is a link ad. Otherwise it stays 2 and the video node is
               // hidden without a touch handler.
               int visibility = 2;
               if (bannerAdItem != null) {
                  ViewLayout mainMaterial = bannerAdItem.getMainMaterial();
                  if (bannerAdItem.isCardType() && bannerAdItem.hasValidSize() && mainMaterial != null) {
                     visibility = 1;
                  }

                  if (bannerAdItem.isLinkAd()) {
                     visibility = 1;
                  }
               }

               if (visibility == 1) {
                  // The touch handler takes the item's type plus the press distance and horizontal
                  // velocity threshold from its touch config. It reports clicks to adEventHelper.
                  this.videoPlayHelper = new TouchGestureListener(this.videoView, this.videoView.getNativeView());
                  this.videoPlayHelper.setAdItem(bannerAdItem);
                  if (bannerAdItem != null) {
                     this.videoPlayHelper.setTouchType(bannerAdItem.getType());
                     TouchConfig touchConfig = bannerAdItem.getTouchConfig();
                     if (touchConfig != null) {
                        this.videoPlayHelper.setMinDistance(touchConfig.getScaledPressDistance());
                        this.videoPlayHelper.setThreshold(touchConfig.getVelocityX());
                     }
                  }

                  this.videoPlayHelper.setClickListener(this.adEventHelper);
                  this.videoPlayHelper.setVafContext(vafContext);
                  this.videoPlayHelper.setScale(scale);
               } else {
                  this.videoView.setVisibility(2);
               }
            }

            // The controller receives the touch handler, which may be null, both listeners and the
            // view context. It is attached to the widget before the widget starts.
            this.interactionController = new DynamicImageController(this.appContext, this.adData, this.interactiveView, this.videoView);
            this.interactionController.setTouchListener(this.videoPlayHelper);
            this.interactionController.setWidgetClickListener(this.reportHelper);
            this.interactionController.setInteractionListener(this.adEventHelper);
            this.interactionController.setVafContext(vafContext);
            this.interactionController.setViewManager(viewManager);
            this.interactionController.configure(scale, bannerAdItem);
            this.interactiveView.setController(this.interactionController);
            this.clickView.setVisibility(1);
            if (this.videoView != null) {
               this.videoView.setVisibility(1);
            }

            // The widget starts at position 0 either way; autoPlay only decides the controller's
            // playing flag.
            this.interactiveView.start(0, true);
            if (this.autoPlay) {
               this.interactionController.setPlaying(true);
            } else {
               this.interactionController.setPlaying(false);
            }

            View containerView = this.adModel.getContainerView();
            if (containerView instanceof IContainer) {
               ((IContainer)containerView).attachViews();
            }
         }

         // Runs for every ad with data, whether or not the interactive gate above passed.
         this.startCountdown(this.adData, true);
         // The skip button is hidden and handed to the end-card helper together with the widget
         // and video node. interactiveView is still null here when the gate has never passed.
         if (this.skipButton != null && this.endCardHelper != null) {
            this.skipButton.setVisibility(2);
            this.endCardHelper.bindViews(this.skipButton, this.interactiveView, this.videoView);
            if (this.autoPlay) {
               this.endCardHelper.setPlaying(true);
            }
         }

         if (this.autoPlay && this.endCardHelper != null) {
            this.endCardHelper.setActive(true);
         }

      }
   }

   /**
    * The reverse of hideEndCard under the same gate. Unlike showAd, it does not check the image
    * cache.
    */
   public void showEndCard() {
      if (this.clickView != null && this.adData.getDeepLinkConfig() != null && this.adData.getDeepLinkConfig().getBannerAd() != null && this.clickView instanceof InteractiveWidget) {
         if (this.videoView != null) {
            this.videoView.setVisibility(1);
         }

         this.clickView.setVisibility(1);
      }

   }

   /**
    * True only when the helper reports its skip view as visible.
    */
   public boolean isPlayStateActive() {
      return this.playStateHelper != null && this.playStateHelper.isSkipVisible();
   }

   /**
    * Restarts the interactive widget at position 0. Nothing happens before showAd has wired it.
    */
   public void startPlayback() {
      if (this.interactiveView != null) {
         this.interactiveView.start(0, true);
      }

   }

   /**
    * Enables video on the player and binds it with the ad data, source, back-url info, show time
    * and style saved by bindAdData.
    */
   public void resumePlayer() {
      if (this.playerView != null) {
         this.playerView.setVideoEnabled(true);
         this.playerView.bind(this.adData, this.adSource, this.backUrlInfo, this.showTimeSeconds, this.adStyle);
      }

   }

   public void stopPlayer() {
      if (this.playerView != null) {
         this.playerView.stop();
      }

   }

   /**
    * Switches from content to video. The root is shown, the content is switched to visibility 2,
    * the player is shown and started from time 0, and the info block is revealed.
    */
   public void showPlayingLayout() {
      if (this.rootView != null) {
         this.rootView.setVisibility(1);
      }

      if (this.contentView != null) {
         this.contentView.setVisibility(2);
      }

      if (this.playerView != null) {
         this.playerView.setVisibility(1);
         this.playerView.setStartTime(0);
         this.playerView.start();
      }

      if (this.infoLayout != null) {
         this.infoLayout.setVisibility(1);
      }

   }

   public void resumePlayState() {
      if (this.playStateHelper != null) {
         this.playStateHelper.refresh();
      }

   }

   /**
    * Destroys the player and stops the countdown with the same resets as stopCountdown, but leaves
    * the countdown view's visibility unchanged. Because the fields are cleared, a later
    * startCountdown can run again.
    */
   public void release() {
      if (this.playerView != null) {
         this.playerView.destroy();
      }

      if (this.countdownExecutor != null) {
         this.countdownExecutor.shutdownNow();
         this.countdownDone = false;
         this.elapsedSeconds = 0;
         this.countdownExecutor = null;
      }

   }
}
