/*
 * Gathers several hundred class literals into one array owned by a registry object. The types span
 * activities, custom views, launch, analytics and payment classes, ad loading and rendering types,
 * worker tasks and dialog helpers. No method is declared, so all behavior is the field
 * initializer: it runs each time a ClassRegistry is constructed and builds a new array each time.
 * Every listed type is named by a class literal, so this compilation unit depends on each one at
 * compile time, and removing, moving or renaming any of them breaks the build here.
 */
package com.brivetix;

import com.adpage.AdActivity;
import com.talmetec.sdk.impl.SdkAdapter;
import com.kvsjxi.AgeGateActivity;
import com.talmetec.sdk.core.AnalyticsSdk;
import com.layout.AnimatedIconLayout;
import com.app.init.core.SdkInitializer;
import com.settings.SettingsActivity;
import com.app.social.agent.SocialAgent;
import com.ikeuct.BindingModule;
import com.channelbridge.ChannelBridge;
import com.channelsdk.ChannelSdk;
import com.common.tools.base.SdkToolkit;
import com.component.ComponentModule;
import com.configbridge.ConfigBridge;
import com.container.ContainerActivity;
import com.controller.SdkController;
import com.gnshof.CountdownView;
import com.customlayout.CustomLayout;
import com.customtext.CustomTextView;
import com.devicebridge.DeviceBridge;
import com.pslyee.EllipsizedTextView;
import com.entry.EntryActivity;
import com.eventbridge.EventBridge;
import com.extension.channel.base.ChannelExtension;
import com.guide.GuideActivity;
import com.host.HostActivity;
import com.landing.LandingActivity;
import com.launch.LaunchCallback;
import com.launch.LaunchConfig;
import com.launch.LaunchManager;
import com.launch.LaunchProvider;
import com.launcher.MainActivity;
import com.loader.SdkLoader;
import com.main.application.base.PaymentApplication;
import com.main.core.entry.AppEntry;
import com.messagebridge.MessageBridge;
import com.moduleloader.ModuleLoader;
import com.modules.ModuleRegistry;
import com.music.MusicLifecycleManager;
import com.notice.NoticeActivity;
import com.paramstore.NativeParamStore;
import com.channel.vivo.pay.VivoPayManager;
import com.paychannel.PaymentChannel;
import com.payment.PaymentAdapter;
import com.platformbridge.PlatformBridge;
import com.platform.PlatformSdk;
import com.plugin.PluginModule;
import com.portal.PortalActivity;
import com.welnofen.ProviderRegistry;
import com.reporting.ReportingBridge;
import com.valneria.RoundedImageView;
import com.router.IntentRouterActivity;
import com.quavotor.MeasuredScrollView;
import com.sdkhelper.SdkHelper;
import com.sdk.SdkManager;
import com.service.ServiceModule;
import com.shell.ShellActivity;
import com.torletor.facade.SocialFacade;
import com.talmetec.AnalyticsAdapter;
import com.dorvebex.DorveBexActivity;
import com.jvixmx.WebActivity;
import com.widget.RatioFrameLayout;
import com.adsdk.agent.AdCloseTask;
import com.adsdk.agent.AdClickTracker;
import com.adsdk.agent.AdContainerView;
import com.platform.adsdk.agent.AdDispatcher;
import com.adsdk.agent.AdDoneCallback;
import com.adsdk.agent.AdEventAdapter;
import com.adsdk.agent.AdEventCallback;
import com.platform.adsdk.agent.AdEventListener;
import com.adsdk.agent.AdFormat;
import com.platform.adsdk.agent.AdHost;
import com.adsdk.agent.AdHostCallback;
import com.adsdk.agent.AdItem;
import com.adsdk.agent.AdLoadCallback;
import com.adsdk.agent.AdLoadTask;
import com.adsdk.agent.AdLoaderRegistry;
import com.adsdk.agent.AdManager2;
import com.adsdk.agent.AdOpenResult;
import com.adsdk.agent.AdOpenTask;
import com.platform.adsdk.agent.AdResultCallback;
import com.platform.adsdk.agent.AdRetryTask;
import com.adsdk.agent.AdShowListener;
import com.adsdk.agent.AdShowTask;
import com.adsdk.agent.AdSourceConfig;
import com.platform.adsdk.agent.AdSourceLoadRunnable;
import com.adsdk.agent.AdStateCallback;
import com.platform.adsdk.agent.AdStateListener;
import com.adsdk.agent.AdStatsTracker;
import com.adsdk.agent.AdStatusCallback;
import com.adsdk.agent.AdToggleTask;
import com.adsdk.agent.AdUpdateTask;
import com.adsdk.agent.AdValueTransformer;
import com.platform.adsdk.agent.AdViewHolder;
import com.adsdk.agent.BaseAdAgent;
import com.adsdk.agent.CloseAdRunnable;
import com.adsdk.agent.DelayedAdRunnable;
import com.adsdk.agent.InitAdRunnable;
import com.adsdk.agent.InitSdkRunnable;
import com.adsdk.agent.LoadAdRunnable;
import com.adsdk.agent.LoadSourceRunnable;
import com.adsdk.agent.NativeDispatchProxy;
import com.adsdk.agent.OpenAdRunnable;
import com.adsdk.agent.ShowAdRunnable;
import com.adsdk.agent.ShowAdTask;
import com.adsdk.agent.SourceLoadRunnable;
import com.renrato.render.AdBannerView;
import com.renrato.render.AdCallback;
import com.renrato.render.AdClickEvent;
import com.renrato.render.AdImageView;
import com.renrato.render.AdOverlayView;
import com.renrato.render.AdPlaceholder;
import com.renrato.render.AdRegistrar;
import com.renrato.render.AdTag;
import com.renrato.render.AdViewBuilder;
import com.renrato.render.AdViewInfo;
import com.renrato.render.DownloadListener2;
import com.renrato.render.IconLoadListener;
import com.renrato.render.NativeAdContainer;
import com.renrato.render.NativeAdData;
import com.renrato.render.NativeAdView;
import com.renrato.render.ViewAdRegistrar;
import com.adsdk.nativead.render.view.AdBaseView;
import com.adsdk.nativead.render.view.AdCloseListener;
import com.adsdk.nativead.render.view.AdImageListener;
import com.platform.adsdk.render.view.AdLabelView;
import com.adsdk.nativead.render.view.AdRefreshTask;
import com.adsdk.nativead.render.view.AdStatusView;
import com.adsdk.nativead.render.view.BannerAdView;
import com.adsdk.nativead.render.templates.ActionPanelView;
import com.adsdk.nativead.render.templates.AltClickListener;
import com.adsdk.nativead.render.templates.AnimatedLayoutListener;
import com.adsdk.nativead.render.templates.AppDetailView;
import com.adsdk.nativead.render.templates.AppIntroView;
import com.adsdk.nativead.render.templates.BannerCloseListener;
import com.adsdk.nativead.render.templates.BannerContentListener;
import com.adsdk.nativead.render.templates.BannerView;
import com.adsdk.nativead.render.templates.BitmapCardView;
import com.adsdk.nativead.render.templates.BitmapLoadListener;
import com.adsdk.nativead.render.templates.ButtonClickListener;
import com.adsdk.nativead.render.templates.ButtonClickListener2;
import com.adsdk.nativead.render.templates.CallbackBinder;
import com.platform.adsdk.render.layout.CardAdRunnable;
import com.platform.adsdk.render.layout.CardLoadListener;
import com.platform.adsdk.render.layout.CardViewHolder;
import com.adsdk.nativead.render.templates.CountdownTickerTimer;
import com.adsdk.nativead.render.templates.DelayedRunnable;
import com.adsdk.nativead.render.templates.DelayedTask;
import com.adsdk.nativead.render.templates.DetailActionListener;
import com.adsdk.nativead.render.templates.DetailIconCallback;
import com.adsdk.nativead.render.templates.DetailRunnable;
import com.adsdk.nativead.render.templates.DownloadStatusListener;
import com.adsdk.nativead.render.templates.ExpressAdView;
import com.adsdk.nativead.render.templates.FeedAdView;
import com.adsdk.nativead.render.templates.FeedRunnable;
import com.adsdk.nativead.render.templates.HolderClickListener;
import com.adsdk.nativead.render.templates.ImageBindListener;
import com.adsdk.nativead.render.templates.ImageCardView;
import com.adsdk.nativead.render.templates.ImageClickListener;
import com.adsdk.nativead.render.templates.ImageLoadCallback;
import com.adsdk.nativead.render.templates.ImageLoadCallback2;
import com.adsdk.nativead.render.templates.ImageLoadListener;
import com.adsdk.nativead.render.templates.ImageOverlayView;
import com.adsdk.nativead.render.templates.LayoutClickListener;
import com.adsdk.nativead.render.templates.LayoutListener;
import com.adsdk.nativead.render.templates.LayoutSizeListener;
import com.adsdk.nativead.render.templates.LogoLoadCallback;
import com.adsdk.nativead.render.templates.NativeCardAdView;
import com.adsdk.nativead.render.templates.NavClickListener;
import com.adsdk.nativead.render.templates.OptionClickListener;
import com.adsdk.nativead.render.templates.ParamEvaluator;
import com.adsdk.nativead.render.templates.ParamEvaluatorImpl;
import com.adsdk.nativead.render.templates.PolicyClickListener;
import com.adsdk.nativead.render.templates.PolicyDialogView;
import com.adsdk.nativead.render.templates.PolicyImageLoadListener;
import com.adsdk.nativead.render.templates.PolicyViewClickListener;
import com.adsdk.nativead.render.templates.PreDrawListener;
import com.adsdk.nativead.render.templates.PreDrawListener2;
import com.adsdk.nativead.render.templates.PrimaryClickListener;
import com.adsdk.nativead.render.templates.RefreshTask;
import com.adsdk.nativead.render.templates.RenderPreDrawListener;
import com.adsdk.nativead.render.templates.RendererRunnable;
import com.adsdk.nativead.render.templates.SecondaryClickListener;
import com.adsdk.nativead.render.templates.SkipClickListener;
import com.adsdk.nativead.render.templates.TaskClickListener;
import com.adsdk.nativead.render.templates.TextCardView;
import com.adsdk.nativead.render.templates.TouchListener;
import com.DmF.workers.ActivityConfigTask;
import com.platform.workers.ActivityFinishTask;
import com.DmF.workers.ActivityResultListener;
import com.platform.workers.ActivityStartTask;
import com.DmF.workers.ActivityTask;
import com.DmF.workers.ActivityTask2;
import com.DmF.workers.ActivityTaskB;
import com.DmF.workers.ArgBundle;
import com.adsdk.agent.CallbackTask;
import com.DmF.workers.CdKeyStarter;
import com.platform.workers.ChannelTask;
import com.DmF.workers.ConfigHolder;
import com.DmF.workers.ConfigTask;
import com.platform.workers.CountTask;
import com.DmF.workers.DualTextTask;
import com.DmF.workers.EmptyTask;
import com.platform.workers.EventTask;
import com.platform.workers.ExitTask;
import com.platform.workers.FlagTask;
import com.platform.workers.GiftTask;
import com.DmF.workers.IdleTask;
import com.DmF.workers.IdleTask2;
import com.platform.workers.InfoTask;
import com.DmF.workers.IntStringTask;
import com.DmF.workers.IntStringTaskB;
import com.DmF.workers.KeyTask;
import com.DmF.workers.LabelCountTask;
import com.DmF.workers.LabelTask;
import com.platform.workers.LevelTask;
import com.DmF.workers.LifecycleDelegate;
import com.DmF.workers.LinkTask;
import com.platform.workers.LoginTask;
import com.DmF.workers.MapTask;
import com.DmF.workers.Marker;
import com.platform.workers.MessageTask;
import com.DmF.workers.NameTask;
import com.DmF.workers.NameTaskB;
import com.DmF.workers.NameTaskC;
import com.DmF.workers.NoArgTask;
import com.DmF.workers.NoopTask;
import com.platform.workers.NoticeTask;
import com.DmF.workers.OperationListener;
import com.platform.workers.OrderTask;
import com.DmF.workers.PairTask;
import com.DmF.workers.PairTask2;
import com.platform.workers.PrivacyTask;
import com.DmF.workers.ProgressTask;
import com.platform.workers.PushTask;
import com.platform.workers.QueryTask;
import com.DmF.workers.RangeTask;
import com.platform.workers.RankTask;
import com.DmF.workers.RecordTask;
import com.DmF.workers.RegionTask;
import com.platform.workers.ReportTask;
import com.DmF.workers.ResultCallback;
import com.DmF.workers.ResultCallbackImpl;
import com.DmF.workers.ResultHandler;
import com.DmF.workers.ResultListenerA;
import com.DmF.workers.ResultListenerB;
import com.platform.workers.RewardTask;
import com.DmF.workers.RunTask;
import com.DmF.workers.ScheduledTask;
import com.platform.workers.ScoreTask;
import com.platform.workers.SdkCoreManager;
import com.platform.workers.ShareTask;
import com.platform.workers.SignTask;
import com.DmF.workers.SixIntTask;
import com.platform.workers.SoundTask;
import com.platform.workers.StatusTask;
import com.DmF.workers.StringFourIntTask;
import com.DmF.workers.StringPairTask;
import com.platform.workers.SwitchTask;
import com.DmF.workers.TextTask;
import com.DmF.workers.TextTask2;
import com.DmF.workers.ThreeIntTask;
import com.DmF.workers.TimedEntry;
import com.platform.workers.TipTask;
import com.DmF.workers.TokenTask;
import com.DmF.workers.UpdateInfo;
import com.DmF.workers.UpdateManagerTask;
import com.DmF.workers.UrlOpenTask;
import com.DmF.workers.UrlTask;
import com.platform.workers.ValueTask;
import com.platform.workers.VersionTask;
import com.platform.workers.VideoTask;
import com.DmF.workers.WarmupTask;
import com.DmF.workers.activity.ActivityHolder;
import com.DmF.workers.activity.ParsedItem;
import com.DmF.workers.activity.PermissionHelper;
import com.DmF.workers.activity.ViewHelper;
import com.dialog.ConfigTaskRunner;
import com.dialog.ControllerTask;
import com.dialog.DialogController;
import com.dialog.ItemInfo;
import com.dialog.SyncTaskRunner;
import com.dialog.UpdateTaskRunner;
import com.adsdk.ui.helper.DialogConstants;
import com.adsdk.ui.helper.DialogHelper;
import com.DmF.PTdUCBxczc.UTjTCeZETV.dialog.LoadingDialog;
import com.app.sdk.core.drawable.LoadingDrawable;
import com.DmF.PTdUCBxczc.UTjTCeZETV.update.UpdateManager;
import com.DmF.PTdUCBxczc.UTjTCeZETV.update.UpdateTask;
import com.DmF.PTdUCBxczc.UTjTCeZETV.util.EnvChecker;
import com.DmF.PTdUCBxczc.UTjTCeZETV.util.ImmersiveUtil;
import com.DmF.PTdUCBxczc.payment.ActionClickListener;
import com.DmF.PTdUCBxczc.payment.ArrayLatchTask;
import com.DmF.PTdUCBxczc.payment.DeviceInfo;
import com.DmF.PTdUCBxczc.payment.DialogCancelListener;
import com.DmF.PTdUCBxczc.payment.DialogClickListener;
import com.DmF.PTdUCBxczc.payment.GameSdk;
import com.DmF.PTdUCBxczc.payment.InitRunnable;
import com.DmF.PTdUCBxczc.payment.ListenerHub;
import com.DmF.PTdUCBxczc.payment.MarkerInterface;
import com.DmF.PTdUCBxczc.payment.MessageAdapter;
import com.DmF.PTdUCBxczc.payment.OrderLatchTask;
import com.DmF.PTdUCBxczc.payment.PayCallbackAdapter;
import com.DmF.PTdUCBxczc.payment.PayEventHandlerImpl;
import com.DmF.PTdUCBxczc.payment.PayMessageDialog;
import com.DmF.PTdUCBxczc.payment.PayParamsListener;
import com.DmF.PTdUCBxczc.payment.PaySdk;
import com.DmF.PTdUCBxczc.payment.PaySdkNative;
import com.platform.billing.payment.PayStateHolder;
import com.DmF.PTdUCBxczc.payment.ReportRunnable;
import com.platform.billing.payment.RequestCallback;
import com.platform.billing.payment.RequestTask;
import com.DmF.PTdUCBxczc.payment.ResponseHandler;
import com.DmF.PTdUCBxczc.payment.ResponseListener;
import com.platform.billing.payment.ResultListener;
import com.DmF.PTdUCBxczc.payment.ServiceRunnable;
import com.DmF.PTdUCBxczc.payment.SessionManager;
import com.DmF.PTdUCBxczc.payment.StateListener;
import com.DmF.PTdUCBxczc.payment.SyncThread;
import com.DmF.PTdUCBxczc.payment.TaskEntry;
import com.DmF.PTdUCBxczc.payment.TaskManager;
import com.DmF.PTdUCBxczc.payment.TaskThread;
import com.DmF.PTdUCBxczc.payment.UnshippedOrderCallback;
import com.DmF.PTdUCBxczc.payment.UnshippedOrderTask;
import com.DmF.PTdUCBxczc.payment.WrappedRunnable;
import com.adsdk.vivo.adapter.AdClickListener2;
import com.adsdk.vivo.adapter.AdLoadRunnable;
import com.adsdk.vivo.adapter.AdRefreshRunnable;
import com.adsdk.vivo.adapter.AppLifecycleManager;
import com.adsdk.vivo.adapter.BannerAdListener;
import com.platform.vivo.ads.BannerAdManager;
import com.adsdk.vivo.adapter.BannerClickListener;
import com.platform.vivo.ads.BannerContainerManager;
import com.adsdk.vivo.adapter.BannerLoadRunnable;
import com.adsdk.vivo.adapter.BannerRunnable;
import com.adsdk.vivo.adapter.BitmapLoadCallback;
import com.adsdk.vivo.adapter.CallbackAdapter;
import com.adsdk.vivo.adapter.ClickReportTask;
import com.adsdk.vivo.adapter.ContainerStateListener;
import com.platform.vivo.ads.ExpressAdHolder;
import com.adsdk.vivo.adapter.ExpressCloseListener;
import com.adsdk.vivo.adapter.ExpressRegisterListener;
import com.adsdk.vivo.adapter.ExpressViewRunnable;
import com.adsdk.vivo.adapter.FloatIconAdListener;
import com.adsdk.vivo.adapter.FloatIconAdManager;
import com.adsdk.vivo.adapter.InterstitialAdListener;
import com.adsdk.vivo.adapter.InterstitialAdManager;
import com.adsdk.vivo.adapter.InterstitialLoadRunnable;
import com.platform.vivo.ads.InterstitialMediaListener;
import com.adsdk.vivo.adapter.InterstitialStateListener;
import com.adsdk.vivo.adapter.InterstitialVisibilityListener;
import com.adsdk.vivo.adapter.LayoutReadyListener;
import com.adsdk.vivo.adapter.LayoutTouchListener;
import com.adsdk.vivo.adapter.NativeAdBinder;
import com.adsdk.vivo.adapter.NativeAdCallback;
import com.platform.vivo.ads.NativeAdListener;
import com.adsdk.vivo.adapter.NativeAdManager;
import com.adsdk.vivo.adapter.NativeAdManager2;
import com.adsdk.vivo.adapter.NativeExpressAdListener;
import com.adsdk.vivo.adapter.NativeExpressRunnable;
import com.adsdk.vivo.adapter.NativeExpressShowRunnable;
import com.platform.vivo.ads.NativeImageTask;
import com.adsdk.vivo.adapter.NativeLoadRunnable;
import com.adsdk.vivo.adapter.NativeRegisterListener;
import com.platform.vivo.ads.SplashAdListener;
import com.adsdk.vivo.adapter.SplashAdManager;
import com.platform.vivo.ads.VideoAdCallback;
import com.adsdk.vivo.adapter.VideoAdManager;
import com.adsdk.vivo.adapter.VideoCacheListener;
import com.adsdk.vivo.adapter.VideoMediaListener;
import com.adsdk.vivo.adapter.ViewTouchListener;
import com.adsdk.vivo.adapter.GalbeTecRunnable;

/**
 * Declares no constructor or method, so the implicit no-argument constructor is the only way to
 * create one, and that construction is what runs the array initializer. The class is public but
 * its field is package-private, so code outside com.brivetix can create an instance but cannot
 * read classes directly.
 */
public class ClassRegistry {

    /**
     * Raw Class array whose length is fixed by the literal count. Evaluating a class literal loads
     * the named type but does not by itself run its static initializers. Some entries share a
     * simple name, such as WebViewActivity in com.webview and com.browser, NativeBridge in six
     * packages and ServiceRegistry in four. A single-type import can bring in only one type per
     * simple name, so those entries are written fully qualified. Any new entry that collides with
     * an imported name needs the same treatment.
     */
    Class[] classes = new Class[]{

            SettingsActivity.class, VivoPayManager.class, PaymentApplication.class, SdkToolkit.class,
            AnalyticsSdk.class, SdkAdapter.class, SocialAgent.class, SocialFacade.class,
            AppEntry.class, SdkInitializer.class, ChannelExtension.class, CountdownView.class,
            RatioFrameLayout.class, AnimatedIconLayout.class, EllipsizedTextView.class, CustomLayout.class,
            CustomTextView.class, RoundedImageView.class, MeasuredScrollView.class, IntentRouterActivity.class,
            MainActivity.class, HostActivity.class, ContainerActivity.class, WebActivity.class,
            com.webview.WebViewActivity.class, com.browser.WebViewActivity.class, AdActivity.class, DorveBexActivity.class,
            ShellActivity.class, PortalActivity.class, LandingActivity.class, AgeGateActivity.class,
            NoticeActivity.class, GuideActivity.class, EntryActivity.class, ServiceModule.class,
            PaymentAdapter.class, com.services.ServiceRegistry.class, com.servicehub.ServiceRegistry.class, ModuleLoader.class,
            ComponentModule.class, PluginModule.class, PaymentChannel.class, MusicLifecycleManager.class,
            PlatformSdk.class, AnalyticsAdapter.class, BindingModule.class, com.serviceindex.ServiceRegistry.class,
            ModuleRegistry.class, SdkManager.class, SdkController.class, SdkLoader.class,
            com.jnibridge.NativeBridge.class, com.gamebridge.NativeBridge.class, com.corebridge.NativeBridge.class,
            com.hostbridge.NativeBridge.class, ChannelBridge.class, com.sdkbridge.SdkBridge.class,
            ChannelSdk.class, ReportingBridge.class, com.enginebridge.NativeBridge.class, EventBridge.class,
            SdkHelper.class, PlatformBridge.class, ConfigBridge.class, MessageBridge.class,
            DeviceBridge.class, com.appbridge.NativeBridge.class, NativeParamStore.class, com.servicemap.ServiceRegistry.class,
            ProviderRegistry.class, LaunchManager.class, LaunchConfig.class, LaunchCallback.class,
            LaunchProvider.class, AdHostCallback.class, AdOpenResult.class, com.platform.adsdk.agent.AdConfig.class,
            AdLoaderRegistry.class, AdLoadCallback.class, AdEventCallback.class, com.platform.adsdk.agent.AdManager.class,
            AdStateListener.class, AdShowListener.class, com.platform.adsdk.agent.ActivityLifecycleHandler.class, OpenAdRunnable.class,
            LoadSourceRunnable.class, AdResultCallback.class, AdStatsTracker.class, AdViewHolder.class,
            AdStatusCallback.class, AdStateCallback.class, AdFormat.class, AdValueTransformer.class,
            AdDoneCallback.class, AdEventListener.class, DelayedAdRunnable.class, CloseAdRunnable.class,
            AdItem.class, AdSourceConfig.class, AdHost.class, BaseAdAgent.class,
            NativeDispatchProxy.class, AdDispatcher.class, AdClickTracker.class, AdManager2.class,
            InitSdkRunnable.class, AdUpdateTask.class, com.platform.adsdk.agent.AdTouchListener.class, com.platform.adsdk.agent.AdClickListener.class,
            InitAdRunnable.class, AdContainerView.class, SourceLoadRunnable.class, AdCloseTask.class,
            AdEventAdapter.class, ShowAdRunnable.class, LoadAdRunnable.class, AdShowTask.class,
            AdOpenTask.class, AdSourceLoadRunnable.class, AdToggleTask.class, AdLoadTask.class,
            AdRetryTask.class, ShowAdTask.class, AdPlaceholder.class, NativeAdData.class,
            AdBannerView.class, AdCallback.class, NativeAdView.class, DownloadListener2.class,
            IconLoadListener.class, com.platform.adsdk.render.VideoAdListener.class, com.platform.adsdk.render.AdClickListener.class, AdRegistrar.class,
            com.platform.adsdk.render.ClickListener.class, AdClickEvent.class, ViewAdRegistrar.class, AdImageView.class,
            NativeAdContainer.class, AdOverlayView.class, AdTag.class, AdViewInfo.class,
            AdViewBuilder.class, BannerAdView.class, AdImageListener.class, AdStatusView.class,
            AdBaseView.class, AdRefreshTask.class, AdLabelView.class, AdCloseListener.class,
            PolicyDialogView.class, PolicyClickListener.class, PolicyViewClickListener.class, PolicyImageLoadListener.class,
            FeedAdView.class, ImageCardView.class, ButtonClickListener.class, ActionPanelView.class,
            OptionClickListener.class, BitmapCardView.class, ImageLoadListener.class, ExpressAdView.class,
            CountdownTickerTimer.class, ButtonClickListener2.class, com.platform.adsdk.render.layout.ExpressClickListener.class, ImageLoadCallback2.class,
            BannerView.class, BannerCloseListener.class, BannerContentListener.class, RendererRunnable.class,
            ParamEvaluatorImpl.class, CallbackBinder.class, TaskClickListener.class, RenderPreDrawListener.class,
            PreDrawListener.class, DelayedTask.class, AppIntroView.class, BitmapLoadListener.class,
            AnimatedLayoutListener.class, FeedRunnable.class, com.platform.adsdk.render.layout.ClickListener.class, SkipClickListener.class,
            ImageBindListener.class, AppDetailView.class, DetailIconCallback.class, DelayedRunnable.class,
            DetailRunnable.class, RefreshTask.class, PrimaryClickListener.class, DetailActionListener.class,
            PreDrawListener2.class, ParamEvaluator.class, ImageOverlayView.class, LayoutSizeListener.class,
            CardViewHolder.class, AltClickListener.class, com.platform.adsdk.render.layout.ViewClickListener.class, TouchListener.class,
            LayoutClickListener.class, TextCardView.class, ImageClickListener.class, HolderClickListener.class,
            DownloadStatusListener.class, ImageLoadCallback.class, NativeCardAdView.class, CardAdRunnable.class,
            SecondaryClickListener.class, CardLoadListener.class, LayoutListener.class, NavClickListener.class,
            LogoLoadCallback.class, UpdateInfo.class, ConfigHolder.class, LinkTask.class,
            RegionTask.class, StatusTask.class, ResultListenerB.class, ResultListenerA.class,
            ResultCallbackImpl.class, ResultHandler.class, QueryTask.class, MapTask.class,
            ValueTask.class, NameTaskB.class, TextTask2.class, StringFourIntTask.class,
            ThreeIntTask.class, SixIntTask.class, TokenTask.class, NameTask.class,
            RunTask.class, CountTask.class, EventTask.class, ReportTask.class,
            RangeTask.class, NameTaskC.class, IntStringTaskB.class, ScheduledTask.class,
            ProgressTask.class, RecordTask.class, LevelTask.class, ScoreTask.class,
            ShareTask.class, RankTask.class, VideoTask.class, RewardTask.class,
            DualTextTask.class, KeyTask.class, NoopTask.class, LabelTask.class,
            InfoTask.class, StringPairTask.class, FlagTask.class, TextTask.class,
            SignTask.class, EmptyTask.class, IdleTask.class, PairTask2.class,
            TipTask.class, IdleTask2.class, WarmupTask.class, ExitTask.class,
            OrderTask.class, UrlOpenTask.class, GiftTask.class, NoArgTask.class,
            LabelCountTask.class, PairTask.class, UrlTask.class, SoundTask.class,
            IntStringTask.class, PushTask.class, LoginTask.class, UpdateManagerTask.class,
            ConfigTask.class, MessageTask.class, NoticeTask.class, CdKeyStarter.class,
            com.platform.workers.SdkBridge.class, ArgBundle.class, SdkCoreManager.class, ChannelTask.class,
            VersionTask.class, OperationListener.class, ResultCallback.class, LifecycleDelegate.class,
            TimedEntry.class, SwitchTask.class, PrivacyTask.class, CallbackTask.class,
            com.platform.workers.AdManager.class, ActivityTaskB.class, ActivityResultListener.class, ActivityConfigTask.class,
            ActivityTask.class, ActivityStartTask.class, ActivityTask2.class, ActivityFinishTask.class,
            Marker.class, ParsedItem.class, ViewHelper.class, PermissionHelper.class,
            ActivityHolder.class, DialogController.class,
            ControllerTask.class,
            SyncTaskRunner.class,
            ConfigTaskRunner.class,
            UpdateTaskRunner.class,
            ItemInfo.class,
            DialogHelper.class,
            DialogConstants.class,
            LoadingDialog.class,
            UpdateTask.class,
            UpdateManager.class,
            EnvChecker.class,
            ImmersiveUtil.class,
            LoadingDrawable.class,
            PayMessageDialog.class, TaskManager.class, TaskEntry.class, SessionManager.class,
            ResponseListener.class, ActionClickListener.class, ReportRunnable.class,
            ServiceRunnable.class, ResponseHandler.class, RequestCallback.class,
            RequestTask.class, com.platform.billing.payment.ViewClickListener.class, DialogClickListener.class, DialogCancelListener.class, ListenerHub.class,
            PaySdk.class, UnshippedOrderCallback.class, SyncThread.class, InitRunnable.class,
            PayCallbackAdapter.class, PayParamsListener.class, PayEventHandlerImpl.class, MessageAdapter.class,
            WrappedRunnable.class, TaskThread.class, UnshippedOrderTask.class, ArrayLatchTask.class,
            OrderLatchTask.class, GameSdk.class, MarkerInterface.class, ResultListener.class,
            StateListener.class, PayStateHolder.class, PaySdkNative.class, com.platform.billing.payment.AdConfig.class,
            DeviceInfo.class, AppLifecycleManager.class, com.platform.vivo.ads.ActivityLifecycleHandler.class, CallbackAdapter.class,
            BannerAdManager.class, BannerAdListener.class, BannerRunnable.class, FloatIconAdManager.class,
            FloatIconAdListener.class, NativeAdManager.class, NativeAdListener.class,
            NativeLoadRunnable.class, NativeAdCallback.class, BitmapLoadCallback.class, NativeImageTask.class,
            NativeAdBinder.class, com.platform.vivo.ads.VideoAdListener.class, NativeAdManager2.class, GalbeTecRunnable.class,
            NativeExpressAdListener.class, ExpressAdHolder.class, ExpressCloseListener.class, NativeRegisterListener.class,
            ExpressRegisterListener.class, NativeExpressShowRunnable.class, ExpressViewRunnable.class, LayoutTouchListener.class,
            com.platform.vivo.ads.ExpressClickListener.class, NativeExpressRunnable.class, AdClickListener2.class, InterstitialAdManager.class,
            InterstitialAdListener.class, InterstitialMediaListener.class, VideoMediaListener.class, InterstitialStateListener.class,
            InterstitialVisibilityListener.class, InterstitialLoadRunnable.class, ViewTouchListener.class, com.platform.vivo.ads.AdClickListener.class,
            SplashAdManager.class, ClickReportTask.class, SplashAdListener.class, VideoAdManager.class,
            VideoAdCallback.class, AdRefreshRunnable.class, BannerContainerManager.class, ContainerStateListener.class,
            AdLoadRunnable.class, BannerLoadRunnable.class, LayoutReadyListener.class, com.platform.vivo.ads.AdTouchListener.class,
            BannerClickListener.class, VideoCacheListener.class

    };

}
