/*
 * Builds a horizontal ad action bar once bindAdData runs: a left group with a bold tip, a blue
 * action label on its baseline and a grey jump hint beneath, and a right group holding an animated
 * Lottie icon. Every size is a dp value multiplied by the constructor's scale. The text setters
 * change the labels only after bindAdData has created the views. Touch coordinates saved in
 * onTouchEvent, plus the big-card mode, are packed into an AdRequest that onClick hands to the
 * registered AdWidgetClickListener.
 */
package com.vivo.mobilead.unified.base.view;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.dialog2.AnimationAdView;
import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.lottie.LottieComposition;
import com.vivo.mobilead.lottie.LottieCompositionFactory;
import com.vivo.mobilead.lottie.LottieTask;
import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.model.ViewClickInfo;
import com.vivo.mobilead.model.click.ClickExtra;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;
import com.vivo.mobilead.util.AdTextUtils;
import com.vivo.mobilead.util.AdViewBinder;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DrawableUtils;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadUtils;
import com.vivo.mobilead.widget.BaseRelativeLayout;

/**
 * The whole view is its own click target, so a tap anywhere on the bar reaches onClick.
 */
public class AdActionView extends BaseRelativeLayout implements View.OnClickListener {
    private final Context context;
    private TextView buttonView;
    private TextView jumpTipsView;
    private TextView tipsView;
    private AdConfig adData;
    private AdWidgetClickListener clickListener;
    private AnimationAdView iconView;


    /**
     * Local and screen coordinates of the last finger release, overwritten on each ACTION_UP and
     * read by onClick.
     */
    private int touchX = 0;
    private int touchY = 0;
    private int rawX = 0;
    private int rawY = 0;
    
    /**
     * Multiplier for every dp size and text size; for example, scale 0.5 makes the icon 93 * 0.5 =
     * 46.5 dp square.
     */
    private float scale = 1;
    
    /**
     * Chooses the click scene in onClick: 1, 2 and 3 map to 1002, 1003 and 1004, and any other
     * value sets none.
     */
    private int bigCardMode = 0;
    
    /**
     * Click types 1 and 2 share one label, 3 and 4 share another, and 5 has its own. Any other
     * type returns an empty string, which setCommonActionText replaces with its fallback text.
     */
    private String getActionText(int clickType) {
        switch (clickType) {
            case 1:
            case 2: {
                return StringDecryptor.decryptString(
                        new byte[]{}, 58);
            }
            case 3:
            case 4: {
                return StringDecryptor.decryptString(
                        new byte[]{}, 199);
            }
            case 5: {
                return StringDecoder2.decryptString(
                        new byte[]{}, 64);
            }
        }
        return "";
    }

    public AdActionView(Context context) {
        this(context, 1);
    }

    /**
     * Zero or negative scales fall back to 1, so sizes never collapse to zero or flip sign.
     */
    public AdActionView(Context context, float scale) {
        super(context);
        new ViewClickInfo();
        this.context = context;
        
        setOnClickListener(this);
        
        this.scale = scale <= 0 ? 1 : scale;
    }


    /**
     * 初始化title以及点击操作视图
     */
    public void bindAdData(AdConfig adData) {
        // A null config leaves the view empty, and every later setter then does nothing because
        // its target view is still null.
        if (adData == null) {
            return;
        }

        this.adData = adData;
        
        // Left group sits on the parent's left edge, centred vertically, 14 dp in.
        RelativeLayout rootLeft = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.setMargins(DensityUtils.dip2px(context, 14 * scale), 0, 0, 0);
        addView(rootLeft, layoutParams);
        
        tipsView = new TextView(context);
        tipsView.setId(generateViewId());
        tipsView.setTextColor(Color.BLACK);
        tipsView.setText(StringDecoder2.decryptString(
                new byte[]{}, 81));
        tipsView.setSingleLine();
        tipsView.setEllipsize(TextUtils.TruncateAt.END);
        // The tip is capped at 4 ems on one line and ellipsized at the end, so long tips cannot
        // push the action label off the bar.
        tipsView.setMaxEms(4);
        tipsView
                .setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16*scale);
        tipsView.setTypeface(Typeface.DEFAULT_BOLD);

        layoutParams = new RelativeLayout.LayoutParams(WRAP_CONTENT,
                WRAP_CONTENT);
        layoutParams.rightMargin = DensityUtils.dip2px(context, 10 * scale);
        rootLeft.addView(tipsView, layoutParams);


        
        buttonView = new TextView(context);
        buttonView.setId(generateViewId());
        buttonView.setText(AdTextUtils.getButtonText(context, adData));
        buttonView.setTextColor(0xff0f77ff);
        buttonView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16*scale);
        buttonView.setTypeface(Typeface.DEFAULT_BOLD);
        buttonView.setSingleLine();
        buttonView.setEllipsize(TextUtils.TruncateAt.END);
        buttonView.setMaxEms(8);

        layoutParams = new RelativeLayout.LayoutParams(WRAP_CONTENT,
                WRAP_CONTENT);
        // Placed right of the tip and on its baseline, so texts of 16 dp size line up even if
        // their heights differ.
        layoutParams.addRule(RelativeLayout.RIGHT_OF, tipsView.getId());
        layoutParams.addRule(RelativeLayout.ALIGN_BASELINE, tipsView.getId());
        rootLeft.addView(buttonView, layoutParams);
        
        

        jumpTipsView = new TextView(context);
        jumpTipsView.setId(generateViewId());
        jumpTipsView.setText(StringDecryptor.decryptString(
                new byte[]{}, 199));
        jumpTipsView.setTextColor(0xff666666);
        jumpTipsView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13 * scale);
        jumpTipsView.setSingleLine();
        jumpTipsView.setEllipsize(TextUtils.TruncateAt.END);
        jumpTipsView.setMaxEms(7);

        layoutParams = new RelativeLayout.LayoutParams(WRAP_CONTENT,
                WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // Sits under the action label and flush left in the group, 8 dp below it.
        layoutParams.addRule(RelativeLayout.BELOW, buttonView.getId());
        layoutParams.topMargin = DensityUtils.dip2px(context, 8 * scale);
        rootLeft.addView(jumpTipsView, layoutParams);
        
        
        // 右侧父级View
        RelativeLayout rootRight = new RelativeLayout(context);
        RelativeLayout.LayoutParams rightLayoutParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        rightLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        

        iconView = new AnimationAdView(context);
        // Square icon box, 93 dp per side before scaling.
        int iconSize = DensityUtils.dip2px(context, 93 * scale);
        layoutParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        layoutParams.topMargin = DensityUtils.dip2px(context, 4 * scale);
        layoutParams.rightMargin = DensityUtils.dip2px(context, 6.67f * scale);
        rootRight.addView(iconView, layoutParams);


        addView(rootRight, rightLayoutParams);
        
        // Runs last, so iconView already exists when the main-thread callback sets the composition
        // on it.
        loadLottieAnimation();
    }


    /**
     * Lets the anonymous runnable reach this view's context through the outer instance.
     */
    private static Context contextOf(AdActionView view) {
        return view.context;
    }

    private void loadLottieAnimation() {
        ThreadUtils.runOnWorker(new SafeRunnable() {
            @Override
            public void safelyRun() {
                // The asset stream is opened and parsed on a worker thread to keep JSON reading
                // off the UI thread.
                final LottieTask<LottieComposition> task = LottieCompositionFactory.fromJsonInputStream(
                        DrawableUtils.openAssetStream(contextOf(AdActionView.this), StringDecoder2.decryptString(
                                new byte[]{}, 57)),
                        StringDecryptor.decryptString(
                        new byte[]{}, 81));

                // The resulting task is handed to iconView on the main thread, since views may
                // only be changed there.
                ThreadUtils.runOnMainThread(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        iconView.setCompositionTask(task);
                    }
                });
            }
        });
    }

    /**
     * 设置序号和显示的文字
     */
    public void setNumberText(int number, boolean isNewUser) {
        // Produces a prefix chosen by isNewUser, then the number, then a fixed suffix; for
        // example, number 3 gives prefix + "3" + suffix.
        if (buttonView != null) {
            String numberText = String.valueOf(number);
            String userText = isNewUser ? StringDecryptor.decryptString(new byte[]{}, 118) : StringDecryptor.decryptString(new byte[]{}, 78);
            String text = userText + numberText + StringDecryptor.decryptString(new byte[]{}, 6);
            buttonView.setText(text);
        }
    }

    /**
     * 设置点击提示文字
     */
    public void setClickTips(String tips) {

        // Empty or null tips fall back to a default text instead of leaving the label blank.
        if (tipsView != null) {
            tipsView.setText(TextUtils.isEmpty(tips) ? StringDecryptor.decryptString(
                    new byte[]{}, 159) : tips);
        }
    }

    /**
     * 设置按钮文字
     */
    public void setButtonText(String btnText) {
        if (buttonView != null) {
            buttonView.setText(TextUtils.isEmpty(btnText) ? StringDecryptor.decryptString(
                    new byte[]{}, 15) : btnText);
        }
    }

    /**
     * 设置弹窗跳转文字
     */
    public void setJumpTips(String text) {
        if (jumpTipsView != null) {
            jumpTipsView.setText(TextUtils.isEmpty(text) ? StringDecryptor.decryptString(
                    new byte[]{}, 98) : text);
        }
    }

    /**
     * 设置普通文本
     */
    public void setCommonActionText(int clickType) {
        // tipsView is created before buttonView in bindAdData, so a non-null buttonView means
        // tipsView is non-null too.
        if (buttonView != null) {
            String actionText = getActionText(clickType);
            // With no label for this click type, the fallback text is used and the tip stays
            // visible. With a label, the tip is hidden and the action label may grow to 10 ems.
            if (TextUtils.isEmpty(actionText)) {
                actionText = StringDecryptor.decryptString(
                        new byte[]{}, 22);
                tipsView.setVisibility(View.VISIBLE);
            } else {
                buttonView.setMaxEms(10);
                tipsView.setVisibility(View.GONE);
            }
            buttonView.setText(actionText);
        }
    }

    /**
     * Sets the text, or a default when empty, then lets AdViewBinder adjust buttonView for the
     * given advanceType using the bound config.
     */
    public void setButtonTextAndReport(CharSequence btnText, int advanceType) {
        if (buttonView != null) {
            final String tips = StringDecoder2.decryptString(
                    new byte[]{}, 108);
            buttonView.setText(TextUtils.isEmpty(btnText) ? tips : btnText);
            AdViewBinder.bindAdvanceText(context, advanceType, adData, buttonView);
        }
    }

    @Override
    public void onClick(View v) {
        AdRequest adRequest;
        if (null != clickListener) {
        	this.setTag(9);
            try {
	            // Builds the request from the release coordinates saved by onTouchEvent, with
	            // trigger type 1 and area and jump data taken from NativeManager for the clicked
	            // view.
	            adRequest = AdRequest.create(rawX, rawY, touchX, touchY, true, ((ClickExtra) null).info)
	                    .setTriggerType(1).setOffset(-1.0).setOffset(-1.0).setArea(NativeManager.getInstance().getArea(v))
	                    .setHandleJump(NativeManager.getInstance().handlerJump(v));
	            // Adds a click scene only for big-card modes 1 to 3; other modes leave the request
	            // without one.
	            if(bigCardMode == 1){
	            	adRequest.setClickScene(1002);
	            }else if(bigCardMode == 2){
	            	adRequest.setClickScene(1003);
	            }else if(bigCardMode == 3){
	            	adRequest.setClickScene(1004);
	            }
            } catch (Throwable t) {
                // If building the request throws, the listener still receives a bare AdRequest, so
                // the click is never dropped.
                adRequest = new AdRequest();
            }        	
            this.clickListener.onWidgetClick(v, adRequest);
        }
    }

    /**
     * 设置点击监听
     */
    public void setOnADWidgetClickListener(AdWidgetClickListener adWidgetClickListener) {
        this.clickListener = adWidgetClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Coordinates are saved before the super call because super.onTouchEvent fires the click
        // on release, so onClick already sees this release's position.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            rawX = (int) event.getRawX();
            rawY = (int) event.getRawY();

            touchX = (int) event.getX();
            touchY = (int) event.getY();
        }
        return super.onTouchEvent(event);
    }
    /**
     * Hides the tip and lets the action label widen to 20 ems, so longer rich text fits. An empty
     * value gets a default string.
     */
    public void setButtonTextReward(SpannableStringBuilder text) {
        if(tipsView != null){
            tipsView.setVisibility(View.GONE);
        }
        if(buttonView != null){
            buttonView.setMaxEms(20);
            buttonView.setText(TextUtils.isEmpty(text) ? StringDecoder2.decryptString(
                    new byte[]{}, 136) : text);
        }
    }


    /**
     * Takes effect on the next click, since onClick reads the field each time.
     */
    public void setBigCardMode(int advanceCardMode) {
        bigCardMode = advanceCardMode;
    }



}
