/*
 * Shows a rounded white dialog that lists feedback reasons taken from the ad config's extra items.
 * Choosing a leaf reason dismisses the dialog, shows a toast, notifies the reason listener and
 * reports the choice. Choosing an item with children swaps the list to those children under a
 * header whose left icon returns to the top-level list. The constructor builds the window and
 * views once, and setAdData must run before show because both show and the click path read
 * adModel. The Builder collects listeners and data, then creates, configures and shows a fresh
 * dialog in one call.
 */
package com.vivo.ad.dialog;

import crypto.StringDecoder;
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public class AdListDialog extends Dialog {

    private Context context;
    private DislikeContainer container;
    private ListView listView;
    private DislikeListAdapter adapter;
    /**
     * Built lazily on the first drill-down and then reused; it sits at index 0 of container only
     * while a child list is shown.
     */
    private View headerView;
    /**
     * Assigned inside buildHeaderView, so it stays null until headerView exists; showTitleAndAds
     * writes to it only after building the header.
     */
    private TextView titleView;
    /**
     * Set through setAdData; show and onItemSelected dereference it, so it must be non-null before
     * the dialog opens.
     */
    private AdConfig adModel;
    private String requestId;
    private OnReasonSelectedListener reasonListener;

    /**
     * gravity places the window and y is a dp offset from that edge; every view is built here,
     * before any ad data is set.
     */
    public AdListDialog(@NonNull Context context, int gravity, float y) {
        super(context);
        this.context = context;
        setupWindow(gravity, y);
    }

    private void setupWindow(int gravity, float y) {
        setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
        // Must run before setContentView at the end of this method, because a window rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            // y is in dp and becomes pixels for the current density, so y = 20 gives 20 dp worth
            // of pixels, measured relative to the chosen gravity.
            window.getAttributes().y = DensityUtils.dp2px(context, y);
            window.setGravity(gravity);
            // Transparent so that only the rounded white drawable shows and the corners are not
            // filled in.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The owner activity is set only when the context resolves to an Activity.
        Activity activity = ActivityUtils.getActivity(context);
        if (activity != null) {
            setOwnerActivity(activity);
        }
        // The same drawable instance is the background of both the container and the list.
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(Color.WHITE);
        background.setCornerRadius(DensityUtils.dp2px(context, 10));
        container = new DislikeContainer(context, DensityUtils.dp2px(context, 249));
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackground(background);
        adapter = new DislikeListAdapter(context);
        listView = new ListView(context);
        listView.setBackground(background);
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);
        // Leaf items, with null or empty children, complete the selection; items with children
        // replace the list contents with those children. A null item from the adapter is ignored.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                NestedAdItem item = adapter.getItem(position);
                if (item != null) {
                    if (item.getChildren() == null || item.getChildren().size() == 0) {
                        onItemSelected(item);
                    } else {
                        showTitleAndAds(item.getLabel(), item.getChildren());
                    }
                }
            }
        });
        container.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The dialog content is 320 dp wide and as tall as its children.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(DensityUtils.dp2px(context, 320), ViewGroup.LayoutParams
                .WRAP_CONTENT);
        setContentView(container, lp);
    }

    /**
     * The dialog is dismissed and the toast shown before the listener and the report run; the
     * policy flag is set last, so the next show only toasts instead of reopening the list.
     */
    private void onItemSelected(NestedAdItem item) {
        dismiss();
        showToast();
        if (reasonListener != null) {
            // The listener receives the item's name, while its label is used only as a header
            // title.
            reasonListener.onSelected(item.getName());
        }
        AdReportUtils.report(adModel, item.getName(), requestId);
        if (adModel.getPolicy() != null) {
            adModel.getPolicy().setFeedbackSent(true);
        }
    }

    private void showToast() {
        // The toast is built inside a callback handed to ThreadUtils2 together with the context,
        // which runs it on the UI thread.
        ThreadUtils2.runOnUiThread(new ShowCallback() {
            @Override
            public void show() {
                Toast toast = Toast.makeText(context, StringDecryptor.decryptString(new byte[]{}, 212), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }, context);
    }

    /**
     * Returns to the top-level list. The header is removed only when the container holds exactly
     * two children (header plus list), so a call with no header shown leaves the list in place;
     * the adapter is then reset to the config's extra items.
     */
    private void refreshAds() {
        if (headerView != null && container.getChildCount() == 2) {
            container.removeView(headerView);
        }
        adapter.setItems(adModel.getExtraItems());
    }

    /**
     * Returns early on empty children or an empty title, so an item that has children but an empty
     * label does nothing when clicked. Otherwise it builds the header on first use, sets the
     * title, inserts the header above the list at index 0 and hands the children to the adapter in
     * compact form.
     */
    private void showTitleAndAds(String title, ArrayList<NestedAdItem> children) {
        if (children == null || children.size() == 0 || TextUtils.isEmpty(title)) {
            return;
        }
        if (headerView == null) {
            headerView = buildHeaderView();
        }
        titleView.setText(title);
        container.addView(headerView, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        adapter.setCompactItems(children);
    }

    /**
     * Lays out a padded back-icon box on the left that calls refreshAds, a centred single-line
     * title to its right that is ellipsized at the end, and a 0.5 dp divider below the title
     * indented 20.33 dp. It also assigns titleView.
     */
    private View buildHeaderView() {
        RelativeLayout rl = new RelativeLayout(context);
        rl.setPadding(0, 0, DensityUtils.dp2px(context, 20.33f), 0);
        int size = DensityUtils.dip2px(context, 10);
        RelativeLayout layout = new RelativeLayout(context);
        // The generated id lets the title be placed RIGHT_OF this box.
        layout.setId(IdUtils.generateViewId());
        layout.setPadding(DensityUtils.dp2px(context, 20.33f), size, size, size);
        ImageView close = new ImageView(context);
        close.setImageDrawable(DrawableUtils.loadDrawable(context, StringDecoder.decryptString(new byte[]{}, 177)));
        layout.addView(close, new RelativeLayout.LayoutParams(DensityUtils.dp2px(context, 7.67f),
                DensityUtils.dp2px(context, 13.27f)));
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        closeParams.addRule(RelativeLayout.ALIGN_LEFT);
        closeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rl.addView(layout, closeParams);
        // The click target is the whole padded box, which is larger than the 7.67 by 13.27 dp
        // icon.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshAds();
            }
        });

        titleView = new TextView(context);
        // The generated id lets the divider be placed BELOW the title.
        titleView.setId(IdUtils.generateViewId());
        titleView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 187)));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.67F);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(DensityUtils.dp2px(context, 5), DensityUtils.dp2px(context, 15.33f), DensityUtils.dp2px(context, 5),
                DensityUtils.dp2px(context, 16.67f));
        RelativeLayout.LayoutParams paramsTitle = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsTitle.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        paramsTitle.addRule(RelativeLayout.RIGHT_OF, layout.getId());
        paramsTitle.rightMargin = DensityUtils.dip2px(context, 17.67f);
        rl.addView(titleView, paramsTitle);

        ImageView splitline = new ImageView(context);
        splitline.setImageDrawable(new ColorDrawable(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 153))));
        RelativeLayout.LayoutParams paramsLine = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 0.5f));
        paramsLine.addRule(RelativeLayout.BELOW, titleView.getId());
        paramsLine.leftMargin = DensityUtils.dp2px(context, 20.33f);
        rl.addView(splitline, paramsLine);
        return rl;
    }

    public void setReasonListener(OnReasonSelectedListener reasonListener) {
        this.reasonListener = reasonListener;
    }

    /**
     * Only stores the references; the list is filled from adModel later, when show calls
     * refreshAds.
     */
    public void setAdData(AdConfig adModel, String requestId) {
        this.adModel = adModel;
        this.requestId = requestId;
    }

    @Override
    public void show() {
        // Does nothing when the context is null or reported invalid, or when the config has no
        // extra items. If feedback was already sent, only the toast appears; otherwise the list is
        // reset to the top level and the real show is posted to the UI thread.
        if (context != null && !ThreadUtils2.isContextInvalid(context)) {
            if (adModel != null && adModel.getExtraItems() != null && adModel.getExtraItems().size() != 0) {
                if (adModel.getPolicy() != null && adModel.getPolicy().isFeedbackSent()) {
                    showToast();
                } else {
                    refreshAds();
                    ThreadUtils2.runOnUiThread(new ShowCallback() {
                        @Override
                        public void show() {
                            // The qualified super call reaches Dialog.show rather than this
                            // override, which would otherwise recurse.
                            AdListDialog.super.show();
                        }
                    }, context);
                }
            }
        }
    }

    /**
     * Receives the name of the chosen leaf item.
     */
    public interface OnReasonSelectedListener {
        void onSelected(String reason);
    }

    /**
     * Holds settings until show, which builds a new dialog on every call.
     */
    public static class Builder {
        private Context context;
        private DialogInterface.OnDismissListener dismissListener;
        private DialogInterface.OnShowListener showListener;
        private OnReasonSelectedListener reasonListener;
        private String requestId;
        private AdConfig adModel;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public Builder setOnShowListener(DialogInterface.OnShowListener showListener) {
            this.showListener = showListener;
            return this;
        }

        public Builder setReasonListener(OnReasonSelectedListener reasonListener) {
            this.reasonListener = reasonListener;
            return this;
        }

        public Builder setAdData(AdConfig adModel) {
            this.adModel = adModel;
            return this;
        }

        public Builder setRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public void show() {
            // Centred, with no vertical offset.
            show(Gravity.CENTER, 0);
        }

        public void show(int gravity, float y) {
            AdListDialog dialog = new AdListDialog(context, gravity, y);
            dialog.setAdData(adModel, requestId);
            // The dismiss and show listeners are wrapped before being attached, and the data is
            // set before show so that the override's checks see it.
            dialog.setOnDismissListener(new WeakDismissListener<>(dismissListener));
            dialog.setOnShowListener(new ShowListenerWrapper<>(showListener));
            dialog.setReasonListener(reasonListener);
            dialog.show();
        }
    }
}
