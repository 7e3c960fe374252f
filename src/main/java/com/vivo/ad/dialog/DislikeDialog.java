/*
 * Shows an ad's dislike reasons as a list that can drill into nested reason groups. The Builder
 * checks the context, the ad's top-level extra items and the host activity, then creates the
 * dialog, hands it the ad data and listeners, and calls show, which fills the list on the UI
 * thread. Tapping an item with children pushes that group onto historyStack and adds a header with
 * a back control, and tapping back pops it. Tapping a leaf reports the choice, may open a feedback
 * dialog, notifies OnDislikeListener and dismisses.
 */
package com.vivo.ad.dialog;

import app.crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.ad.dialog2.AdInfoDialog;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.NestedAdItem;
import com.vivo.mobilead.listener.ShowListenerWrapper;
import com.vivo.mobilead.listener.WeakDismissListener;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.error2.ActivityUtils;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DrawableUtils;
import com.vivo.mobilead.util.IdUtils;
import com.vivo.mobilead.util.ShowCallback;
import com.vivo.mobilead.util.ThreadUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The window, content and list are all built in code during construction. Ad data must be set
 * through setAdData before show, because popReasonGroup reads the ad's extra items.
 */
public class DislikeDialog extends Dialog {

   /**
    * Read by initViews during construction, so it has to be assigned before initViews runs; when
    * true, the window's dim-behind flag is cleared.
    */
   private boolean noDim = false;

   private Context context;
   /** 布局 */
   private DislikeContainer contentLayout;
   private ListView listView;
   /** title : sub */
   private ArrayList<HashMap<String, ArrayList<NestedAdItem>>> historyStack = new ArrayList<>();
   private DislikeAdapter adapter;
   private OnDislikeListener dislikeListener;
   private View headerView;
   private TextView titleView;
   /** 数据 */
   private AdConfig adInfo;
   private String adId;
   /**
    * Starts from the flag passed to setAdData and is rewritten by handleReason. popReasonGroup
    * passes it to the adapter only while no group is open.
    */
   private boolean reasonPicked;
   private AdInfoDialog.DialogCallback feedbackListener;

   /**
    * The context and the dim choice are stored first because initViews reads both.
    */
   public DislikeDialog(@NonNull Context context, boolean noDim) {
      super(context);
      this.context = context;
      this.noDim = noDim;
      initViews();
   }

   /**
    * 二级标题背景
    */
   private View createHeaderView() {
      // Builds the header shown above the list while a group is open: a back area on the left, the
      // group title filling the rest, and a thin line under the title. The outer layout pads only
      // its right edge.
      RelativeLayout relativeLayout = new RelativeLayout(context);
      relativeLayout.setPadding(0, 0, DensityUtils.dp2px(context,
         20.33f), 0);

      int padding = DensityUtils.dip2px(context, 10f);
      RelativeLayout wrapperLayout = new RelativeLayout(context);
      wrapperLayout.setId(IdUtils.generateViewId());
      wrapperLayout.setPadding(DensityUtils.dp2px(context, 20.33f), padding, padding, padding);

      ImageView backImageView = new ImageView(context);
      backImageView.setImageDrawable(DrawableUtils.getDrawable(context,
         StringDecoder2.decryptString(new byte[]{}, 21)));
      wrapperLayout.addView(backImageView,
         new RelativeLayout.LayoutParams(
            DensityUtils.dp2px(context, 7.67f), DensityUtils.dp2px(context, 13.27f)));

      RelativeLayout.LayoutParams wrapperLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      wrapperLayoutParams.addRule(RelativeLayout.ALIGN_LEFT);
      wrapperLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
      relativeLayout.addView(wrapperLayout, wrapperLayoutParams);
      // The whole padded wrapper takes taps, not just the arrow image, which gives a larger
      // target; a tap steps back one level.
      wrapperLayout.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            popReasonGroup();
         }
      });

      titleView = new TextView(context);
      titleView.setId(IdUtils.generateViewId());
      titleView.setTextColor(Color.BLACK);
      titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
      titleView.setSingleLine();
      titleView.setEllipsize(TextUtils.TruncateAt.END);
      titleView.setGravity(Gravity.CENTER);
      titleView.setPadding(DensityUtils.dp2px(context, 5f), DensityUtils.dp2px(context, 15.33f),
         DensityUtils.dp2px(context, 5f),
         DensityUtils.dp2px(context, 16.67f));
      RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(
         ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      textLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      // The title sits right of the back area and stretches to the parent's right edge, so a long
      // title ellipsizes instead of overlapping the arrow.
      textLayoutParams.addRule(RelativeLayout.RIGHT_OF, wrapperLayout.getId());
      textLayoutParams.rightMargin = DensityUtils.dip2px(context, 17.67f);
      relativeLayout.addView(titleView, textLayoutParams);

      ImageView imageView = new ImageView(context);
      imageView.setImageDrawable(new ColorDrawable(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 193))));
      RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(
         ViewGroup.LayoutParams.MATCH_PARENT,
         DensityUtils.dp2px(context, 0.5f));
      // The line is 0.5dp high, and its 20.33dp left margin matches the back area's left padding
      // so it starts in line with the arrow.
      imageLayoutParams.addRule(RelativeLayout.BELOW, titleView.getId());
      imageLayoutParams.leftMargin = DensityUtils.dp2px(context, 20.33f);
      relativeLayout.addView(imageView, imageLayoutParams);

      return relativeLayout;
   }

   /**
    * Opens a group by pushing a one-entry map of title to children, so historyStack's size is the
    * current depth. A null, empty or untitled group is ignored and nothing changes.
    */
   private void addReasons(String name, ArrayList<NestedAdItem> subReasons) {
      if (subReasons == null || subReasons.size() == 0 || TextUtils.isEmpty(name)) {
         return;
      }
      HashMap<String, ArrayList<NestedAdItem>> data =
         new HashMap<String, ArrayList<NestedAdItem>>();
      data.put(name, subReasons);
      historyStack.add(data);

      // The header is built once and reused. It is inserted at index 0 above the list only when it
      // is not already a child, so a second level keeps a single header and only its title
      // changes.
      if (headerView == null) {
         headerView = createHeaderView();
      }
      if (historyStack.size() > 0 && contentLayout.indexOfChild(headerView) < 0) {
         contentLayout.addView(headerView, 0,
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
               ViewGroup.LayoutParams.WRAP_CONTENT));
      }

      titleView.setText(name);

      // The adapter receives the new depth: 1 when the first group is opened from the top level, 2
      // for a group inside it.
      adapter.setItems(subReasons, historyStack.size());
   }

   /**
    * Handles a leaf item in one of three ways, chosen by comparing its name with two fixed names.
    * The first name shows the toast and reports the reason as unpicked. The second closes this
    * dialog and opens the feedback page. Any other name reports a picked reason and marks the ad's
    * policy as disliked.
    */
   private void handleReason(NestedAdItem item) {
      String name = item.getName();
      if (TextUtils.equals(StringDecoder2.decryptString(new byte[]{}, 10), name)) {
         showToast();
         reasonPicked = false;
         AdReportUtils.reportUnpickedReason(adInfo,
            String.valueOf(item.getName()), adId);
      } else if (TextUtils.equals(StringDecoder2.decryptString(new byte[]{}, 39),
         item.getName())) {
         dismiss();
         reasonPicked = false;
         openFeedbackPage();
      } else {
         reasonPicked = true;
         showToast();
         AdReportUtils.reportPickedReason(adInfo,
            String.valueOf(item.getName()), adId);
         adInfo.getPolicy().setDisliked(true);
      }
      // The listener hears every leaf tap, together with the picked flag just set by the branch
      // above.
      if (dislikeListener != null) {
         dislikeListener.onReasonSelected(item.getName(), reasonPicked);
      }
      // Guarded because the feedback branch has already dismissed the dialog.
      if (isShowing()) {
         dismiss();
      }
   }

   /**
    * 设置反馈页面状态
    */
   private void setFeedbackListener(AdInfoDialog.DialogCallback callback) {
      this.feedbackListener = callback;
   }

   /**
    * requestWindowFeature has to run before setContentView, so window setup comes first and the
    * content is set last.
    */
   private void initViews() {
      // 去系统背景
      setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);

      requestWindowFeature(Window.FEATURE_NO_TITLE);
      setCanceledOnTouchOutside(true);
      // 不用灰色半透明遮罩
      if (getWindow() != null) {
         // A transparent window background lets the rounded white GradientDrawable of the content
         // show its corners.
         getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
         if (noDim) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
         }
      }

      // 需要在当前Activity
      Activity activity = ActivityUtils.getActivity(context);
      if (null != activity) {
         setOwnerActivity(activity);
      }

      // 初始化内容区域
      GradientDrawable bg = new GradientDrawable();
      bg.setShape(GradientDrawable.RECTANGLE);
      bg.setColor(Color.WHITE);
      bg.setCornerRadius(DensityUtils.dp2px(context, 10f));

      contentLayout = new DislikeContainer(context, DensityUtils.dp2px(context, 334f));
      contentLayout.setOrientation(LinearLayout.VERTICAL);
      contentLayout.setBackground(bg);
      adapter = new DislikeAdapter(context);
      listView = new ListView(context);
      listView.setBackground(bg);
      listView.setSelector(android.R.color.transparent);
      listView.setDividerHeight(0);
      listView.setAdapter(adapter);
      listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         @Override
         public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A null item is ignored. Items with children open a nested level titled by getLabel.
            // Items without children are final answers and go to handleReason.
            NestedAdItem item = adapter.getItem(position);
            if (item != null) {
               if (item.getChildren() == null || item.getChildren().size() == 0) {
                  handleReason(item);
               } else {
                  addReasons(item.getLabel(), item.getChildren());
               }
            }
         }
      });

      contentLayout.addView(listView,
         new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
      // The content is fixed at 320dp wide, with its height wrapping the header and list.
      setContentView(contentLayout, new ViewGroup.LayoutParams(
         DensityUtils.dp2px(context, 320f), ViewGroup.LayoutParams.WRAP_CONTENT));
   }

   /**
    * Steps back one level or shows the top level. contentLayout has two children only while the
    * header sits above the list; otherwise the top-level extra items are loaded at the current
    * depth. With the header present, the top entry is removed. For example, depth 2 becomes 1 and
    * entry 0's title and children are shown again. Reaching 0 removes the header and reloads the
    * top-level items.
    */
   private void popReasonGroup() {
      if (headerView == null || contentLayout.getChildCount() != 2) {
         adapter.setItems(adInfo.getExtraItems(), historyStack.size());
      } else {
         int size = historyStack.size();
         if (size > 0) {
            historyStack.remove(size - 1);
            size -= 1;
         }

         if (size == 0) {
            contentLayout.removeView(headerView);
            adapter.setItems(adInfo.getExtraItems(), size);
         } else {
            HashMap<String, ArrayList<NestedAdItem>> data = historyStack.get(size - 1);
            // Each entry holds exactly one key, so the loop reads that single pair and stops.
            for (Map.Entry<String, ArrayList<NestedAdItem>> dataEntry : data.entrySet()) {
               titleView.setText(dataEntry.getKey());
               adapter.setItems(dataEntry.getValue(), historyStack.size());
               break;
            }
         }
      }

      // The picked state reaches the adapter only at the top level, and only as true; this method
      // never resets it to false.
      if (historyStack.size() == 0 && reasonPicked) {
         adapter.setReasonPicked(true);
      }
   }

   /**
    * Reports the open, then shows a separate AdInfoDialog on the host context and hands it the
    * callback stored through setFeedbackListener.
    */
   private void openFeedbackPage() {
      AdReportUtils.reportFeedbackOpen(adInfo, adId);
      AdInfoDialog dialog1 =
         new AdInfoDialog(ActivityUtils.getHostContext(context), adInfo, adId);
      dialog1.setCallback(feedbackListener);
      dialog1.showAt(0);
   }

   private void showToast() {
      // Runs through ThreadUtils2.runOnUiThread with the dialog's context, and the toast is
      // centred on screen.
      ThreadUtils2.runOnUiThread(new ShowCallback() {
         @Override
         public void show() {
            Toast toast = Toast.makeText(context,
               StringDecoder2.decryptString(new byte[]{}, 131),
               Toast.LENGTH_SHORT);

            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
         }
      }, context);
   }

   public void setOnDislikeListener(OnDislikeListener listener) {
      dislikeListener = listener;
   }

   /**
    * The third argument becomes the initial picked state; it is not applied as the dialog's
    * cancelable setting.
    */
   public void setAdData(AdConfig adInfo, String adId, boolean cancelable) {
      this.adInfo = adInfo;
      this.adId = adId;
      reasonPicked = cancelable;
   }

   @Override
   public void show() {
      // Does nothing when already showing. popReasonGroup runs before the real show so the list is
      // filled before the window appears; on a first show the header is absent and the top-level
      // items are loaded. Exceptions are caught and dropped, so show never throws to the caller.
      try {
         if (!isShowing()) {
            ThreadUtils2.runOnUiThread(new ShowCallback() {
               @Override
               public void show() {
                  popReasonGroup();
                  DislikeDialog.super.show();
               }
            }, context);
         }
      } catch (Exception ignored) {

      }
   }

   public interface OnDislikeListener {
      void onReasonSelected(String name, boolean reasonPicked);
   }

   /**
    * Collects settings and creates a new dialog only inside show, so changing the builder
    * afterwards does not affect a dialog already shown.
    */
   public static class Builder {

      private boolean noDim = false;

      private Context context;

      private boolean cancelable;

      private OnDislikeListener dislikeListener;

      private AdInfoDialog.DialogCallback feedbackListener;

      /** 监听事件 */
      private DialogInterface.OnDismissListener dismissListener;

      private DialogInterface.OnShowListener showListener;

      private AdConfig adInfo;
      private String adId;

      public Builder(Context context) {
         this.context = context;
      }

      public Builder setDismissListener(DialogInterface.OnDismissListener dismissListener) {
         this.dismissListener = dismissListener;
         return this;
      }

      public Builder setShowListener(DialogInterface.OnShowListener showListener) {
         this.showListener = showListener;
         return this;
      }

      public Builder setDislikeListener(OnDislikeListener listener) {
         dislikeListener = listener;
         return this;
      }

      public Builder setAdInfo(AdConfig adInfo) {
         this.adInfo = adInfo;
         return this;
      }

      public Builder setAdId(String adId) {
         this.adId = adId;
         return this;
      }

      public Builder setCancelable(boolean cancelable) {
         this.cancelable = cancelable;
         return this;
      }

      public Builder setFeedbackListener(AdInfoDialog.DialogCallback listener) {
         feedbackListener = listener;
         return this;
      }

      /**
       * Returns silently, with no dialog and no callback, in three cases: the context is null or
       * invalid per ThreadUtils2, the ad has no top-level extra items, or no activity can be found
       * from the context.
       */
      public void show() {
         if (context == null || ThreadUtils2.isContextInvalid(context)) {
            return;
         }
         if (adInfo == null || adInfo.getExtraItems() == null ||
            adInfo.getExtraItems().size() == 0) {
            return;
         }
         Activity activity = ActivityUtils.getActivity(context);
         if (null == activity) {
            return;
         }
         // The dialog is built on the activity rather than the original context, and both dismiss
         // and show listeners are wrapped before being attached.
         DislikeDialog dialog = new DislikeDialog(activity, noDim);
         dialog.setAdData(adInfo, adId, cancelable);
         dialog.setOnDismissListener(new WeakDismissListener<>(dismissListener));
         dialog.setOnShowListener(new ShowListenerWrapper<>(showListener));
         dialog.setOnDislikeListener(dislikeListener);
         dialog.setFeedbackListener(feedbackListener);
         dialog.show();
      }
   }
}
