/*
 * Builds an ad-information dialog that slides in from the bottom in portrait or the right in
 * landscape. It offers three tabs: a web page inside a nested scroll view, a permission list, and
 * a scrolling description. The constructor sizes the window and builds the whole view tree once
 * through buildContentView and its helpers, keeping the tabs, indicators and panels in fields.
 * showTab later toggles those fields to switch panels, and showAt selects a tab before posting the
 * actual show. Show and dismiss events go to an optional DialogCallback and then to AdReportUtils
 * with the stored config and report id.
 */
package com.vivo.ad.dialog2;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vivo.ad.adapter.PermissionAdapter;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AppInfo2;
import com.vivo.ic.webview.NestedScrollWebView;
import com.vivo.ic.webview.WebViewScrollView;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.ColorParser;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DrawableUtils;
import com.vivo.mobilead.util.IdUtils;
import com.vivo.mobilead.util.ShowCallback;
import com.vivo.mobilead.util.ThreadUtils2;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.web.AdWebViewClient;

/**
 * The dialog registers itself as its own show and dismiss listener, so onShow and onDismiss run
 * for every show and dismiss of this instance.
 */
public class AdInfoDialog extends Dialog implements DialogInterface.OnShowListener, DialogInterface.OnDismissListener {
    /**
     * Outer scroll container for the first tab; it holds the header info and the web view, and is
     * told whether the header is visible and whether the web view is at its top.
     */
    private WebViewScrollView webScroll;
    private TextView descText;
    private View indicatorFirst;
    private View indicatorSecond;
    private View indicatorThird;
    /**
     * Typed as View but holds the ListView from buildListView; showTab only changes its
     * visibility.
     */
    private View listView;
    private NestedScrollWebView webView;
    private Context context;
    private TextView tabFirst;
    private TextView tabSecond;
    private TextView tabThird;
    private ScrollView scrollView;
    /**
     * Created by buildHeaderInfo and read by the scroll listener installed in showTab, so it must
     * exist before tab 0 is shown.
     */
    private LinearLayout headerLayout;
    /**
     * May be null in the view builders that check it, but buildListView and buildContentView call
     * getRewardConfig on it directly.
     */
    private AdConfig adInfo;
    private DialogCallback callback;
    private String reportId;
    /**
     * Field initializers run after super(context, themeResId), so getContext() already returns a
     * context here and the 20dp radius is ready before the constructor body uses it.
     */
    private float cornerRadius = DensityUtils.dp2px(getContext(), 20);
    /**
     * Eight values in GradientDrawable order: x and y radii for top-left, top-right, bottom-right
     * and bottom-left; shared by the window and root backgrounds.
     */
    private float[] cornerRadii;

    /**
     * Public entry point; passes theme 0, which makes Dialog fall back to the context's default
     * dialog theme.
     */
    public AdInfoDialog(@NonNull Context context, AdConfig adInfo, String reportId) {
        this(context, 0, adInfo, reportId);

    }

    private AdInfoDialog(@NonNull Context context, int themeResId, AdConfig adInfo, String reportId) {
        super(context, themeResId);
        this.context = context;
        this.adInfo = adInfo;
        this.reportId = reportId;
        // Must come before setContentView below, as Android rejects window features requested
        // after content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window mWindow = this.getWindow();
        mWindow.getDecorView().setPadding(0, 0, 0, 0);
        // Zero decor padding lets the content reach the window edges, so the rounded corners drawn
        // by the root layout line up with the window shape.
        mWindow.getDecorView().setFitsSystemWindows(true);
        WindowManager.LayoutParams attributes = mWindow.getAttributes();
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Portrait default; the landscape branch below replaces it with RIGHT so the dialog
        // becomes a side panel.
        attributes.gravity = Gravity.BOTTOM;
        if (DensityUtils.getOrientation(context) == Configuration.ORIENTATION_PORTRAIT) {
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = DensityUtils.dp2px(context, 360);
            // Portrait rounds only the two top corners (indices 0 to 3) and leaves the bottom
            // square, matching a sheet anchored to the bottom edge.
            cornerRadii = new float[8];
            cornerRadii[0] = cornerRadius;
            cornerRadii[1] = cornerRadius;
            cornerRadii[2] = cornerRadius;
            cornerRadii[3] = cornerRadius;
            cornerRadii[4] = 0;
            cornerRadii[5] = 0;
            cornerRadii[6] = 0;
            cornerRadii[7] = 0;
        } else {
            // Landscape rounds top-left (0,1) and bottom-left (6,7), the corners facing the screen
            // centre when docked on the right.
            attributes.gravity = Gravity.RIGHT;
            attributes.width = DensityUtils.dip2px(getContext(), 360);
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
            cornerRadii = new float[8];
            cornerRadii[0] = cornerRadius;
            cornerRadii[1] = cornerRadius;
            cornerRadii[2] = 0;
            cornerRadii[3] = 0;
            cornerRadii[4] = 0;
            cornerRadii[5] = 0;
            cornerRadii[6] = cornerRadius;
            cornerRadii[7] = cornerRadius;
            // Hides the status and navigation bars in landscape; IMMERSIVE_STICKY lets a swipe
            // reveal them briefly without leaving full screen.
            mWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        }


        // The window background is transparent with the same radii, so the only visible fill comes
        // from rootLayout in buildContentView.
        mWindow.setBackgroundDrawable(createBackground(Color.TRANSPARENT, cornerRadii));

        // buildContentView reads cornerRadii, so both orientation branches must fill the array
        // before this call.
        setContentView(buildContentView());
        // Attributes are applied after the content is set, so the gravity, width and height chosen
        // above take effect on the built window.
        mWindow.setAttributes(attributes);

        setOnDismissListener(this);
        setOnShowListener(this);
        // Touching outside or pressing back dismisses the dialog, which goes through onDismiss and
        // its report like the close icon does.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * Builds a new header with two info lines on every call; it is called twice, once for the
     * permission list and once for the description scroll, because a view can have only one
     * parent.
     */
    private View buildListHeader() {
        int pad = DensityUtils.dp2px(getContext(), 20f);
        int padSmall = DensityUtils.dp2px(getContext(), 8f);
        LinearLayout listHeader = new LinearLayout(this.getContext());
        listHeader.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
        LinearLayout textContainer = new LinearLayout(this.getContext());
        LinearLayout.LayoutParams textContainerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textContainerParams.setMargins(pad, pad, pad, padSmall);
        textContainer.setLayoutParams(textContainerParams);
        textContainer.setOrientation(LinearLayout.VERTICAL);
        TextView packageName = new TextView(this.getContext());
        TextView url = new TextView(this.getContext());
        styleInfoText(packageName);
        styleInfoText(url);

        // With no config or reward config, both TextViews keep their styling but stay empty.
        if (this.adInfo != null && this.adInfo.getRewardConfig() != null) {
            AdInfo appInfo = this.adInfo.getRewardConfig();
            // The first line joins package name, stat URL and duration with decoded strings
            // between them; the duration uses long integer division by 1024, so 3000 becomes 2 and
            // anything below 1024 becomes 0.
            packageName.setText(appInfo.getPackageName() + StringDecoder.decode(new byte[]{}, 153)
                    + appInfo.getStatUrl() + StringDecryptor.decode(new byte[]{}, 48)
                    + appInfo.getDuration() / 1024L
                    + StringDecryptor.decode(new byte[]{}, 209)
            );
            url.setText(appInfo.getDeepLink());
        }

        textContainer.addView(packageName);
        textContainer.addView(url);
        listHeader.addView(textContainer);
        return listHeader;
    }

    /**
     * Shared styling for both info lines in both headers: a parsed color and a fixed 11dip size,
     * unaffected by scaled font settings.
     */
    private void styleInfoText(TextView text) {
        text.setTextColor(Color.parseColor(StringDecryptor.decode(new byte[]{}, 216)));
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
    }

    /**
     * Same two lines as buildListHeader, but in a 50dp-high, vertically centred row that it also
     * stores in headerLayout for the visibility check in showTab.
     */
    private View buildHeaderInfo() {
        this.headerLayout = new LinearLayout(this.getContext());
        LinearLayout.LayoutParams headerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(getContext(), 50f));
        headerLayout.setLayoutParams(headerLayoutParams);
        headerLayout.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout textInfoContainer = new LinearLayout(this.getContext());
        LinearLayout.LayoutParams textContainerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textContainerParams.setMargins(0, DensityUtils.dp2px(getContext(), 8f), 0, 0);
        textInfoContainer.setLayoutParams(textContainerParams);
        textInfoContainer.setOrientation(LinearLayout.VERTICAL);
        TextView packageName = new TextView(this.getContext());
        TextView url = new TextView(this.getContext());
        styleInfoText(packageName);
        styleInfoText(url);

        // Uses the same division by 1024 as the list header, so both headers show the same whole
        // number for the duration.
        if (this.adInfo != null && this.adInfo.getRewardConfig() != null) {
            AdInfo appInfo = this.adInfo.getRewardConfig();
            packageName
                    .setText(appInfo.getPackageName() + StringDecoder.decode(new byte[]{}, 88)
                            + appInfo.getStatUrl()
                            + StringDecryptor.decode(new byte[]{}, 250) + appInfo.getDuration() / 1024L
                            + StringDecryptor.decode(new byte[]{}, 164));
            url.setText(appInfo.getDeepLink());
        }

        textInfoContainer.addView(packageName);
        textInfoContainer.addView(url);
        this.headerLayout.addView(textInfoContainer);
        return this.headerLayout;
    }

    /**
     * Index 1 shows the permission list, index 2 the description scroll, and any other value,
     * including 0 and negatives, falls to the web tab.
     */
    private void showTab(int index) {
        // In each branch the active tab gets its own color and a visible indicator; the other
        // indicators become INVISIBLE, keeping their space, while inactive panels become GONE and
        // free theirs.
        if (index == 1) {
            this.tabSecond.setTextColor(Color.parseColor(StringDecryptor.decode(new byte[]{}, 253)));
            this.tabFirst.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 141)));
            this.tabThird.setTextColor(Color.parseColor(StringDecryptor.decode(new byte[]{}, 77)));
            this.listView.setVisibility(View.VISIBLE);
            this.webScroll.setVisibility(View.GONE);
            this.scrollView.setVisibility(View.GONE);
            this.indicatorSecond.setVisibility(View.VISIBLE);
            this.indicatorSecond.setBackgroundColor(Color.parseColor(StringDecryptor.decode(new byte[]{}, 7)));
            this.indicatorFirst.setVisibility(View.INVISIBLE);
            this.indicatorThird.setVisibility(View.INVISIBLE);
        } else if (index == 2) {
            this.tabThird.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 163)));
            this.tabFirst.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 143)));
            this.tabSecond.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 59)));
            this.scrollView.setVisibility(View.VISIBLE);
            this.listView.setVisibility(View.GONE);
            this.webScroll.setVisibility(View.GONE);
            this.indicatorThird.setVisibility(View.VISIBLE);
            this.indicatorThird.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 179)));
            this.indicatorFirst.setVisibility(View.INVISIBLE);
            this.indicatorSecond.setVisibility(View.INVISIBLE);
        } else {
            this.tabFirst.setTextColor(Color.parseColor(StringDecryptor.decode(new byte[]{}, 59)));
            this.tabSecond.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 192)));
            this.tabThird.setTextColor(Color.parseColor(StringDecryptor.decode(new byte[]{}, 51)));
            this.listView.setVisibility(View.GONE);
            this.scrollView.setVisibility(View.GONE);
            this.webScroll.setVisibility(View.VISIBLE);
            this.indicatorFirst.setVisibility(View.VISIBLE);
            this.indicatorFirst.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 113)));
            this.indicatorSecond.setVisibility(View.INVISIBLE);
            this.indicatorThird.setVisibility(View.INVISIBLE);

            // Registered again each time tab 0 is shown; the new listener replaces the old one
            // instead of stacking.
            webScroll.setOnScrollChangeListener(new WebViewScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    Rect scrollBounds = new Rect();
                    webScroll.getHitRect(scrollBounds);
                    // getLocalVisibleRect returns true while any part of headerLayout is on
                    // screen, and webScroll gets that flag on every scroll change.
                    boolean isShow = headerLayout.getLocalVisibleRect(scrollBounds);
                    webScroll.setIsRecLayoutShow(isShow);
                }
            });
        }
    }

    /**
     * Builds the permission tab: a ListView whose first row is a fresh info header, filled by
     * PermissionAdapter from the reward config's permissions, or from null when there is no reward
     * config.
     */
    private View buildListView() {

        ListView permissionList = new ListView(this.getContext());

        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        listParams.setMargins(0, 0, DensityUtils.dp2px(getContext(), 20), DensityUtils.dp2px(getContext(), 10));

        // Added before setAdapter, so the header sits above the adapter rows at position 0.
        permissionList.addHeaderView(buildListHeader());

        PermissionAdapter adapter = new PermissionAdapter(this.adInfo.getRewardConfig() == null ? null : this.adInfo
                .getRewardConfig().getPermissions()
                , this.getContext());

        permissionList.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        // Zero divider height and a transparent selector leave rows unseparated and without a
        // pressed highlight.
        permissionList.setDividerHeight(0);
        permissionList.setSelector(android.R.color.transparent);

        permissionList.setAdapter(adapter);

        // Replaces the AbsListView params set above; the list is attached to the LinearLayout
        // root, so these LinearLayout params with 20dp right and 10dp bottom margins are the ones
        // used.
        permissionList.setLayoutParams(listParams);

        return permissionList;
    }

    /**
     * Reads the webScroll field in its posted runnable and overscroll listener, so
     * buildContentView creates webScroll before calling this method.
     */
    private NestedScrollWebView buildWebView() {
        final NestedScrollWebView webview = new NestedScrollWebView(this.getContext());
        WebSettings webViewSettings = webview.getSettings();
        if (webViewSettings != null) {

            // Wide viewport with overview mode fits the page width to the view; built-in zoom
            // allows pinch zoom.
            webViewSettings.setUseWideViewPort(true);
            webViewSettings.setBuiltInZoomControls(true);
            webViewSettings.setLoadWithOverviewMode(true);

        }
        webview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // The same web view is passed twice as two arguments, together with two false flags and
        // the ad config.
        webview.setWebViewClient(
                new AdWebViewClient(this.getContext(),

                        webview, webview,

                        false, false, adInfo));
        // Posted so it runs after the view is attached, when getLayoutParams returns the params
        // set above and webScroll exists.
        webview.post(new Runnable() {
            @Override

            public void run() {

                if (webview != null) {
                    ViewGroup.LayoutParams layoutParams = webview.getLayoutParams();
                    // The web view gets a fixed 800dp height instead of WRAP_CONTENT, so the outer
                    // webScroll always has content to scroll past the header.
                    layoutParams.height = DensityUtils.dp2px(getContext(), 800);
                    webview.setLayoutParams(layoutParams);

                    // smoothScrollTo takes pixels, so 800 here is not the 800dp above; the scroll
                    // goes down and then straight back to the top.
                    webScroll.smoothScrollTo(0, 800);
                    webScroll.smoothScrollTo(0, 0);
                }
            }
        });
        // Passes the top-or-bottom flag of each overscroll to webScroll, which uses it to decide
        // how to share scrolling with the inner web view.
        webview.setOnOverScrollListener(new NestedScrollWebView.OnOverScrollListener() {
            @Override
            public void onOverScrolled(NestedScrollWebView webView, boolean top) {
                webScroll.setIsWebViewOnTop(top);
            }
        });

        // With no reward config nothing is loaded and the web tab stays blank under the header.
        if (this.adInfo != null && this.adInfo.getRewardConfig() != null) {
            webview.loadUrl(this.adInfo.getRewardConfig().getImageUrl());
        }
        return webview;
    }


    /**
     * Builds the full tree: a tab row with close icon, a separator and three indicators, then the
     * web, list and description panels stacked in one vertical LinearLayout; showTab later hides
     * two of the three panels.
     */
    private View buildContentView() {
        LinearLayout rootLayout = new LinearLayout(this.getContext());
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        // The root carries the visible fill color with the same corner radii as the window.
        rootLayout.setBackgroundDrawable(this.createBackground(Color.parseColor(StringDecoder.decode(new byte[]{}, 132)), cornerRadii));

        RelativeLayout topTabsLayout = new RelativeLayout(this.getContext());
        RelativeLayout.LayoutParams tabLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);


        int tabMarginLeft = DensityUtils.dp2px(getContext(), 20f);
        int tabMarginTop = DensityUtils.dp2px(getContext(), 23.33f);
        int closeIconMarginRight = DensityUtils.dp2px(getContext(), 26f);
        int tabMarginBottom = DensityUtils.dp2px(getContext(), 23.33f);


        this.tabFirst = new TextView(this.getContext());
        tabFirst.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        tabFirst.setText(StringDecoder.decode(new byte[]{}, 212));
        // The id must be set before secondTabParams.addRule uses tabFirst.getId(), or the RIGHT_OF
        // rule would point at no view.
        tabFirst.setId(View.generateViewId());

        tabFirst.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 52)));

        RelativeLayout.LayoutParams firstTabParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        firstTabParams.leftMargin = tabMarginLeft;
        firstTabParams.topMargin = tabMarginTop;
        firstTabParams.bottomMargin = tabMarginBottom;

        // Tabs are chained left to right: first aligned to the parent start, then each placed
        // RIGHT_OF the one before, each with a 20dp left margin.
        firstTabParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        topTabsLayout.addView(tabFirst, firstTabParams);


        this.tabSecond = new TextView(this.getContext());
        tabSecond.setText(StringDecryptor.decode(new byte[]{}, 14));

        tabSecond.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

        tabSecond.setTextColor(Color.parseColor(StringDecryptor.decode(new byte[]{}, 130)));
        tabSecond.setId(IdUtils.generateId());

        RelativeLayout.LayoutParams secondTabParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        secondTabParams.leftMargin = tabMarginLeft;
        secondTabParams.topMargin = tabMarginTop;
        secondTabParams.bottomMargin = tabMarginBottom;

        secondTabParams.addRule(RelativeLayout.RIGHT_OF, tabFirst.getId());
        topTabsLayout.addView(tabSecond, secondTabParams);

        this.tabThird = new TextView(this.getContext());
        tabThird.setText(StringDecoder.decode(new byte[]{}, 140));

        tabThird.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

        tabThird.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 42)));
        tabThird.setId(IdUtils.generateId());

        RelativeLayout.LayoutParams thirdTabParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        thirdTabParams.leftMargin = tabMarginLeft;
        thirdTabParams.topMargin = tabMarginTop;
        thirdTabParams.bottomMargin = tabMarginBottom;

        thirdTabParams.addRule(RelativeLayout.RIGHT_OF, tabSecond.getId());
        topTabsLayout.addView(tabThird, thirdTabParams);

        ImageView headerClose = new ImageView(this.getContext());
        headerClose.setBackground(DrawableUtils.getAssetDrawable(this.getContext(), StringDecoder.decode(new byte[]{}, 19)));
        RelativeLayout.LayoutParams closeIconParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(getContext(),
                25f), DensityUtils.dip2px(getContext(), 25f));
        closeIconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        closeIconParams.rightMargin = closeIconMarginRight;
        topTabsLayout.addView(headerClose, closeIconParams);
        // The id is set after the children are added but before the BELOW rules below read it, so
        // the separator and indicators sit under the tab row.
        topTabsLayout.setId(IdUtils.generateId());

        ViewGroup tabsIndicatorLayoutGroup = new RelativeLayout(this.getContext());
        RelativeLayout.LayoutParams indicatorGroupParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // tabLayoutParams wraps the tab row's content, so the close icon's ALIGN_PARENT_RIGHT
        // aligns to that wrapped width rather than to the full dialog width.
        tabsIndicatorLayoutGroup.addView(topTabsLayout, tabLayoutParams);

        View separatorLine = new View(this.getContext());
        separatorLine.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 104)));
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(getContext(), 1f));
        lineParams.addRule(RelativeLayout.BELOW, topTabsLayout.getId());
        tabsIndicatorLayoutGroup.addView(separatorLine, lineParams);

        // The indicators are 55dp by 1dp bars at fixed left margins of 20, 108 and 190dp; they do
        // not follow the measured tab widths.
        this.indicatorFirst = new View(this.getContext());
        indicatorFirst.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 32)));
        RelativeLayout.LayoutParams indicatorFirstParams = new RelativeLayout.LayoutParams(
                DensityUtils.dp2px(getContext(), 55),
                DensityUtils.dp2px(getContext(), 1)
        );
        indicatorFirstParams.addRule(RelativeLayout.BELOW, topTabsLayout.getId());
        indicatorFirstParams.leftMargin = DensityUtils.dp2px(getContext(), 20f);
        tabsIndicatorLayoutGroup.addView(indicatorFirst, indicatorFirstParams);

        this.indicatorSecond = new View(this.getContext());
        indicatorSecond.setBackgroundColor(Color.parseColor(StringDecryptor.decode(new byte[]{}, 161)));
        RelativeLayout.LayoutParams indicatorSecondParams = new RelativeLayout.LayoutParams(
                DensityUtils.dp2px(getContext(), 55),
                DensityUtils.dp2px(getContext(), 1)
        );
        indicatorSecondParams.addRule(RelativeLayout.BELOW, topTabsLayout.getId());
        indicatorSecondParams.leftMargin = DensityUtils.dp2px(getContext(), 108f);
        tabsIndicatorLayoutGroup.addView(indicatorSecond, indicatorSecondParams);

        this.indicatorThird = new View(this.getContext());
        indicatorThird.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 245)));
        RelativeLayout.LayoutParams indicatorThirdParams = new RelativeLayout.LayoutParams(
                DensityUtils.dp2px(getContext(), 55),
                DensityUtils.dp2px(getContext(), 1)
        );
        indicatorThirdParams.addRule(RelativeLayout.BELOW, topTabsLayout.getId());
        indicatorThirdParams.leftMargin = DensityUtils.dp2px(getContext(), 190f);
        tabsIndicatorLayoutGroup.addView(indicatorThird, indicatorThirdParams);

        rootLayout.addView(tabsIndicatorLayoutGroup, indicatorGroupParams);


        // Has to exist before buildWebView runs, since that method's posted runnable and listener
        // use this field.
        this.webScroll = new WebViewScrollView(this.getContext());
        LinearLayout.LayoutParams webScrollParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        webScrollParams.setMargins(DensityUtils.dp2px(getContext(), 20), 0, DensityUtils.dp2px(getContext(), 8f), 0);

        // The web view and list are built here and kept in fields for showTab.
        this.webView = this.buildWebView();
        this.listView = this.buildListView();

        LinearLayout webLayout = new LinearLayout(this.context);
        webLayout.setFocusableInTouchMode(true);
        webLayout.setFocusable(true);
        LinearLayout.LayoutParams webParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        webLayout.setOrientation(LinearLayout.VERTICAL);
        // buildHeaderInfo sets headerLayout, which the showTab scroll listener checks; the header
        // scrolls away with the web view inside webScroll.
        webLayout.addView(this.buildHeaderInfo());
        webLayout.addView(webView);
        webScroll.addView(webLayout, webParams);
        rootLayout.addView(webScroll, webScrollParams);


        // Added without explicit params, so the root keeps the LinearLayout params set in
        // buildListView.
        rootLayout.addView(listView);

        this.scrollView = new ScrollView(this.context);

        LinearLayout scrollContainer = new LinearLayout(this.context);
        scrollContainer.setOrientation(LinearLayout.VERTICAL);

        // A second, independent header from buildListHeader, since the list already owns the
        // first.
        scrollContainer.addView(this.buildListHeader());

        this.descText = new TextView(this.context);

        this.descText.setTextColor(ColorParser.parseColor(StringDecryptor.decode(new byte[]{}, 94)));
        this.descText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);


        // Unlike the builders above, this reads the reward config through adInfo without checking
        // adInfo for null.
        AppInfo2 appInfo = this.adInfo.getRewardConfig();
        if (appInfo != null) {
            String desc = appInfo.getDescriptionText();

            this.descText.setText(desc);
        }

        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        scrollView.setPadding(0, 0, DensityUtils.dip2px(context, 20), 0);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = DensityUtils.dp2px(getContext(), 20f);
        scrollContainer.addView(this.descText, textParams);
        this.scrollView.addView(scrollContainer);
        rootLayout.addView(this.scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));


        // Each tab only switches panels and colors through showTab; the tab indexes here match its
        // branches.
        tabFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(0);
            }
        });

        tabSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(1);
            }
        });

        tabThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(2);
            }
        });

        // Closing goes through dismiss(), so onDismiss still notifies the callback and sends the
        // dismiss report.
        headerClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        return rootLayout;
    }

    /**
     * Returns a new GradientDrawable on each call; radii must hold eight values in the order
     * described for cornerRadii.
     */
    public Drawable createBackground(int fillColor, float[] radii) {
        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setColor(fillColor);
        bgDrawable.setCornerRadii(radii);
        return bgDrawable;
    }

    /**
     * showTab takes the same indexes as showTab: 1 for permissions, 2 for description, anything
     * else for the web tab.
     */
    public void showAt(int showTab) {
        try {
            // Repeated calls while already showing do nothing, so the tab and flag are not reset
            // on an open dialog.
            if (!this.isShowing()) {
                // Starts with the header marked visible, as it is when the web content has not
                // been scrolled.
                webScroll.setIsRecLayoutShow(true);
                this.showTab(showTab);
                // The show is handed to ThreadUtils2 with the context, and
                // AdInfoDialog.super.show() calls Dialog.show directly, which triggers onShow.
                ThreadUtils2.post(new ShowCallback() {
                    @Override
                    public void show() {
                        AdInfoDialog.super.show();
                    }
                }, context);

            }
        } catch (Throwable t) {
            // Any error from the tab switch or the post is logged and swallowed, so a failed show
            // does not reach the caller.
            VADLog.print(t);
        }
    }

    /**
     * Only one callback is held; a later call replaces the earlier one, and null turns
     * notification off.
     */
    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    /**
     * Runs for the close icon, back key and outside touch alike; the callback runs before the
     * report.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (callback != null) {
            callback.dismiss();
        }
        AdReportUtils.reportDialogDismiss(this.adInfo, this.reportId);
    }

    /**
     * Runs once per actual show; the callback fires first, then the show report with the same
     * config and report id as dismissal.
     */
    @Override
    public void onShow(DialogInterface dialog) {
        if (callback != null) {
            callback.onShow();
        }
        AdReportUtils.reportDialogShow(this.adInfo, this.reportId);
    }

    /**
     * Optional listener for the dialog's visibility, set through setCallback and called from
     * onShow and onDismiss.
     */
    public interface DialogCallback {
        void onShow();

        void dismiss();
    }
}
