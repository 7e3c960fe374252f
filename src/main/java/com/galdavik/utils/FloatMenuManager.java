/*
 * Shows a draggable floating ball on a qualifying activity's content view, with a popup menu
 * beside it whose items open the user agreement, privacy policy, more games, an email tip, a music
 * toggle and a notice dialog. init reads an asset whitelist and watches for activity destruction.
 * showFloat then polls every 5 s for a running activity that passes the whitelist or one of three
 * exact names, and showFloatView attaches the ball and builds the menu PopupWindow. The menu opens
 * once automatically after 4 s and again on each ball click, and a queue of TimerTasks closes it
 * and hides the ball 5 s later unless a click cancels them first. The state lives in this one
 * instance and is shared by posted runnables and the Timer thread, and showed and mInitTimes must
 * be reset together before the ball can attach again.
 */
package com.galdavik.utils;

import app.core.util.LogWriter;
import app.core.util.ThreadUtils2;
import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;
import app.ext.lifecycle.AppController;
import app.config.model.PolicyDialog;
import com.DmF.workers.VigameManager;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdavik.views.TipHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

import text.StringUtil;

/**
 * 浮标处理
 */
public class FloatMenuManager {

    public final long POP_WINDOW_DISMISS_TIME = 5000;//菜单消失倒计时
    public final long FLOAT_VIEW_HIDDEN_TIME = 1000;//悬浮框消失倒计时.

    /**
     * Created when the class loads, and getInstance always returns this object; the constructor is
     * public, so other instances are still possible.
     */
    private static FloatMenuManager sInstance = new FloatMenuManager();

    public FloatMenuManager() {}

    public static FloatMenuManager getInstance() { return sInstance; }

    /**
     * Refreshed from the popup on each drag move and cleared by dismissPopWindow; the ball click
     * handler uses it to choose between closing and opening the menu.
     */
    private boolean isShowingPopMenu = false;//是否正在展示悬浮菜单

    /**
     * Delay in ms after attaching before FloatWindowView.firstShowFloat runs, which is earlier
     * than the 4000 ms automatic menu opening.
     */
    public final long FIRST_SHOW_TIME = 3000;

    /**
     * Given in dp and converted by dip2px in initShowForSize, so 55 dp at density 2.0 gives a 110
     * px ball.
     */
    public int mFlotViewSize = 55;//悬浮球大小
    /**
     * Used as raw pixels in the offset math and never converted from dp.
     */
    private final int mFlotViewSpace = 10;//悬浮球与菜单之间的间隙

    /**
     * Starts at 2 for the two items that initPopMenuVisible never toggles, and rises by one per
     * item it reveals; adjustMenuViewSize reads it to pick the icon and text size.
     */
    private int mVisibleCnt = 2;//默认 关于 Privacy
    /**
     * Offsets of the menu from the ball, set by initDefaultXy and the ball click handler and
     * passed on to showAsDropDown.
     */
    private int mFloatXOff = 0;
    private int mFloatYOff = 0;

    private final String TAG = StringDecryptor.decryptString(new byte[]{}, 59);
    private final static String FILENAME_WHITELIST;

    static {
        byte[] array = new byte[0];
        FILENAME_WHITELIST = StringDecoderA.decryptString(array, 115);
    }

    private View mContentView = null; // activity被挂载到的View
    private boolean showed = false;
    /**
     * Pending auto-dismiss tasks, kept so that a ball or music click can cancel them before they
     * fire.
     */
    private ConcurrentLinkedQueue<TimerTask> mPopWindowDismissQeque = new ConcurrentLinkedQueue<>();
    /**
     * A single Timer thread runs every dismiss task, so the bodies made by genDismissTask run off
     * the main thread.
     */
    private Timer mTimer = new Timer();
    private FloatWindowView mFloatView;
    private PopupWindow mUnionPopWindow;
    private View mUnionDialogView;
    /**
     * Cached result of checkChannel; 0 means no channel class has been found yet.
     */
    private int mCurrentChannel;
    /**
     * Stays null when the whitelist asset is absent, and includeWhitelist treats null the same as
     * an empty list.
     */
    private List<String> mFloatBoxWhitelist;

    /**
     * Counts showFloat calls since the last reset; showFloatViewAgain sets it back to 0 so polling
     * can start again.
     */
    private int mInitTimes = 0;
    private final int MAX_INIT_TIMES = 10;


    // 悬浮菜单项
    private View mBtnAgreement;
    private View mBtnMusic;
    private View mBtnEmail;
    private View mBtnNotice;
    private View mBtnPrivacy;
    private View mBtnMoreGame;

    private ImageView mMusicImg;
    private ImageView mAgreeImg;
    private ImageView mPrivacyImg;
    private ImageView mEmailImg;
    private ImageView mMoreGameImg;
    private ImageView mNotiveImg;

    private TextView mAgreeTxt;
    private TextView mPrivacyTxt;
    private TextView mEmailTxt;
    private TextView mMoreGameTxt;
    private TextView mNotiveTxt;
    private TextView mMusicTxt;

    /**
     * Meaningful only after initPopWindow has inflated the menu; it reads 0 until the view has
     * been laid out.
     */
    public int getPopMenuWidth() { return mUnionDialogView.getWidth(); }

    public int getPopMenuHeight() { return mUnionDialogView.getHeight(); }

    /**
     * True only when the value that PolicyDialog resolves equals a fixed string, ignoring case; a
     * null or empty value gives false without any comparison.
     */
    public boolean isShowNotice() {
        String noticeFlag = PolicyDialog.getInstance().resolveString(StringDecryptor.decryptString(new byte[]{}, 84));
        if (TextUtils.isEmpty(noticeFlag)) {
            return false;
        }
        String noticeFlagString = StringDecoderA.decryptString(new byte[]{}, 38);
        return noticeFlag.equalsIgnoreCase(noticeFlagString);
    }

    /**
     * Must run before adjustMenuViewSize, because each item it reveals raises mVisibleCnt, and
     * that count decides the sizing.
     */
    private void initPopMenuVisible() {
        int channel = checkChannel();
        // The email item needs both a non-empty config value and channel 1001 or 1002.
        if (!TextUtils.isEmpty(VigameManager.getInstance().getConfigVigameValue(StringDecoderA.decryptString(new byte[]{}, 91)))
                && (channel == 1001 || channel == 1002)) {
            mBtnEmail.setVisibility(View.VISIBLE);
            mVisibleCnt++;
        }
        // The more-game item is limited to channel 1001, so channel 1001 with the config value set
        // reveals email and more-game and raises the count from 2 to 4.
        if (channel == 1001) {
            mBtnMoreGame.setVisibility(View.VISIBLE);
            mVisibleCnt++;
        }
        if (BgMusicHelper.openBgMusic()) {
            mVisibleCnt++;
            mBtnMusic.setVisibility(View.VISIBLE);
        }
        if (isShowNotice()) {
            mVisibleCnt++;
            mBtnNotice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates the menu layout by resource name, binds its items, wraps it in a PopupWindow and
     * starts the first timed showing; the ball must already exist because later steps read its
     * size and side.
     */
    private void initPopWindow() {
        Context context = AppController.getInstance().getContext();
        int layoutId = ResourceIdUtils.getLayoutId(context, StringDecoderA.decryptString(new byte[]{}, 106));
        mUnionDialogView = LayoutInflater.from(context).inflate(layoutId, null, false);
        initView(mUnionDialogView);
        // Because focusable is false, key input stays with the activity, and together with
        // setOutsideTouchable this makes touches outside the popup reach the interceptor below as
        // ACTION_OUTSIDE.
        mUnionPopWindow = new PopupWindow(mUnionDialogView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        mUnionPopWindow.setOutsideTouchable(true); //消失点击窗口外
        mUnionPopWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mUnionPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Posted so the offsets are computed after initShowForSize has shown the menu once; before
        // that, getWidth and getHeight return 0 and both offsets would ignore the menu's size.
        mUnionDialogView.post(new Runnable() {
            @Override
            public void run() {
                initDefaultXy();
            }
        });

        mUnionPopWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // An outside tap is consumed, and 200 ms later the menu is closed only if the ball
                // is still visible and the menu still showing, so a menu that was closed in the
                // meantime is left alone.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    LogWriter.log(StringDecoderA.decryptString(new byte[]{}, 88), StringDecoderA.decryptString(new byte[]{}, 6));

                    //处理点击窗口外的情况
                    ThreadUtils2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LogWriter.log(StringDecoderA.decryptString(new byte[]{}, 102), StringDecoderA.decryptString(new byte[]{}, 44));
                            if (!mFloatView.isHidden() && mUnionPopWindow.isShowing()) {
                                dismissPopWindow();
                                // Hides the ball after 50 ms, much sooner than the 1000 ms used by
                                // the timed dismissal.
                                mFloatView.hiddenFloat2(50);
                            }
                        }
                    }, 200);
                    return true;
                }
                return false;
            }
        });

        // Schedules the automatic first opening 4 s from now.
        firstShow();

    } //end form initPopWindow()

    /**
     *  设置弹框坐标
     */
    private void initDefaultXy() {


        // With the ball on the right, the menu goes to its left, shifted by the menu width plus
        // the 10 px gap; a 400 px wide menu gives xOff -410.
        if (mFloatView.isRightFloat()) {
            LogWriter.log(StringDecoderA.decryptString(new byte[]{}, 101), StringDecoderA.decryptString(new byte[]{}, 226));

            mFloatXOff = -(mUnionDialogView.getWidth() + mFlotViewSpace);
        } else {
            LogWriter.log(StringDecoderA.decryptString(new byte[]{}, 76), StringDecoderA.decryptString(new byte[]{}, 195));

            // With the ball on the left, the menu starts past the ball width plus the gap; a 150
            // px ball gives xOff 160.
            mFloatXOff = mFloatView.mWidth + mFlotViewSpace;
        }

        // showAsDropDown places the popup below the anchor's bottom edge, so -mHeight lifts the
        // menu to the ball's top and the second term centres it; a 150 px ball and a 300 px menu
        // give -150 + -(150/2) = -225, and integer division drops any odd pixel.
        mFloatYOff = - mFloatView.mHeight + -(mUnionDialogView.getHeight() - mFloatView.getHeight()) / 2;

        String log = StringDecryptor.decryptString(new byte[]{}, 253);
        LogWriter.log(log, StringDecoderA.decryptString(new byte[]{}, 193) + mFloatXOff + StringDecryptor.decryptString(new byte[]{}, 118) + mFloatYOff + StringDecoderA.decryptString(new byte[]{}, 254) + mFloatView.mWidth + StringDecoderA.decryptString(new byte[]{}, 2) + mFloatView.mHeight + StringDecoderA.decryptString(new byte[]{}, 253) + mUnionDialogView.getWidth() + StringDecoderA.decryptString(new byte[]{}, 149) + mUnionDialogView.getHeight() + StringDecryptor.decryptString(new byte[]{}, 86) + mFloatView.isRightFloat());
    }

    /**
     * Tells drags from taps on the ball: once enough movement is seen, returning true consumes the
     * remaining events, including ACTION_UP, so the view's click handling never runs for a drag.
     */
    public class FloatTouchListener implements View.OnTouchListener {

        /**
         * Counts ACTION_MOVE events, not pixels of travel.
         */
        final int MIN_TOUCH_SLOP = 10;
        int touchSlop = 0;
        boolean isMoved;

        /**
         * Private, but the enclosing class can still create it, and it does so only in
         * showFloatView.
         */
        private FloatTouchListener() {}

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Each gesture starts as unmoved; without this reset, an earlier drag would
                    // swallow the next tap.
                    isMoved = false;
                    touchSlop = 0;

                    LogWriter.log(StringDecoderA.decryptString(new byte[]{}, 143), StringDecoderA.decryptString(new byte[]{}, 241) + isShowingPopMenu);


                    break;
                case MotionEvent.ACTION_MOVE:
                    // Ten or more move events mark a drag, while a tap with three small move
                    // events still returns false and reaches the click handler.
                    if (++touchSlop >= MIN_TOUCH_SLOP) {
                        isMoved = true;
                    }

                    // Resynced from the popup itself, so the next click sees whether the menu is
                    // really open.
                    isShowingPopMenu = mUnionPopWindow.isShowing();
                    LogWriter.log(StringDecoderA.decryptString(new byte[]{}, 167), StringDecoderA.decryptString(new byte[]{}, 246) + isShowingPopMenu);


                    break;
                case MotionEvent.ACTION_UP:

                    LogWriter.log(StringDecoderA.decryptString(new byte[]{}, 187), StringDecryptor.decryptString(new byte[]{}, 75) + isShowingPopMenu);

                    break;
            }

            // The same flag is returned for every event, so only events after the threshold are
            // consumed and ACTION_DOWN always passes through.
            return isMoved;
        }
    }

    /**
     * Each task closes the menu and then hides the ball after 1000 ms; it runs on the Timer
     * thread, and dismissPopWindow passes the popup work to the main thread.
     */
    private TimerTask genDismissTask() {
        return new TimerTask() {
            @Override
            public void run() {
                dismissPopWindow();
                mFloatView.hiddenFloat2(FLOAT_VIEW_HIDDEN_TIME);
            }
        };
    }
    /**
     * Cancelling a task that has already run has no effect, so stale entries do no harm, and
     * clearing the queue stops it from growing across clicks.
     */
    private void clearPopWindowDismissQeque() {
        if (mPopWindowDismissQeque.isEmpty()) {
            return;
        }
        for (TimerTask timerTask: mPopWindowDismissQeque) {
            if (null != timerTask) {
                timerTask.cancel();
            }
        }
        mPopWindowDismissQeque.clear();
    }

    /**
     * Adds a fresh task on each call, which fires once after 5000 ms; callers clear the queue
     * first when only one dismissal should be pending, as the music button does to restart the
     * countdown.
     */
    private void schedule() {
        final TimerTask dismissTask = genDismissTask();
        mPopWindowDismissQeque.add(dismissTask);

        mTimer.schedule(dismissTask, POP_WINDOW_DISMISS_TIME);
    }

    /**
     * Returns the first loadable class in order 1001 to 1005; a hit is cached, but a miss returns
     * -1 without caching, so later calls repeat every lookup.
     */
    private int checkChannel() {
        if (mCurrentChannel > 0) {
            return mCurrentChannel;
        }

        if (checkClass(StringDecryptor.decryptString(new byte[]{}, 26))) {
            mCurrentChannel = 1001;
            return 1001;
        } else if (checkClass(StringDecryptor.decryptString(new byte[]{}, 77))) {
            mCurrentChannel = 1002;
            return 1002;
        } else if (checkClass(StringDecoderA.decryptString(new byte[]{}, 83))) {
            mCurrentChannel = 1003;
            return 1003;
        } else if (checkClass(StringDecryptor.decryptString(new byte[]{}, 47))) {
            mCurrentChannel = 1004;
            return 1004;
        } else if (checkClass(StringDecryptor.decryptString(new byte[]{}, 114))) {
            mCurrentChannel = 1005;
            return 1005;
        }

        return -1;
    }

    /**
     * Class.forName also initialises the class when it is found, and any Throwable, linkage errors
     * included, counts as absent.
     */
    private boolean checkClass(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable e) {}
        return false;
    }

    /**
     * Used by timers, click handlers and the outside-touch path; the work goes through
     * ThreadUtils2.runOnMainThread, and the flag is cleared only when a showing popup was actually
     * dismissed.
     */
    public void dismissPopWindow() {
        ThreadUtils2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (mUnionPopWindow.isShowing()) {
                    mUnionPopWindow.dismiss();
                    isShowingPopMenu = false;
                }
            }
        });
    }

    /**
     * Makes visible the menu that initShowForSize left invisible, applies its background, then
     * shows it next to the ball.
     */
    private void popMenu(int xOff, int yOff) {
        // 显示菜单
        mUnionDialogView.setVisibility(View.VISIBLE);

        // 背景
        int drawableId = ResourceIdUtils.getDrawableId(AppController.getInstance().getContext(), StringDecoderA.decryptString(new byte[]{}, 27));
        mUnionDialogView.setBackgroundResource(drawableId);

        // 调整菜单位置
        if (!DeviceInfoUtils.isLowerThenAndroid7() && mFloatView != null && mFloatView.isAttachedToWindow()) {
            mUnionPopWindow.showAsDropDown(mFloatView, xOff, yOff);
            // update applies the same offsets again together with the menu's measured width and
            // height after showing.
            mUnionPopWindow.update(mFloatView, xOff, yOff, mUnionDialogView.getWidth(), mUnionDialogView.getHeight());

            LogWriter.log(StringDecoderA.decryptString(new byte[]{}, 166), StringDecoderA.decryptString(new byte[]{}, 27) + xOff + StringDecryptor.decryptString(new byte[]{}, 61) + yOff + StringDecryptor.decryptString(new byte[]{}, 145) + mUnionDialogView.getWidth() + StringDecryptor.decryptString(new byte[]{}, 3) + mUnionDialogView.getHeight());
        }
    }

    /**
     * Sizes the ball, then shows the menu once, invisible and anchored to the content view, so
     * that it gets laid out and measured; that hidden popup is closed 1500 ms later.
     */
    private void initShowForSize() {
        int dip2px = dip2px(AppController.getInstance().getContext(), mFlotViewSize);
        mFloatView.initFloat(dip2px, dip2px);
        mFloatView.setClickable(false);

        int yOff = mFloatView.mScreenHeight / 2;
        mUnionPopWindow.showAsDropDown(mContentView, 0, yOff);
        mUnionDialogView.setVisibility(View.INVISIBLE);

        ThreadUtils2.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissPopWindow();
            }
        }, 1500);
    }

    /**
     * Rounds half up: 55 dp at density 2.75 is 151.25 + 0.5 = 151.75, cast to 151 px.
     */
    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Every menu id is looked up by resource name through ResourceIdUtils, so if any lookup finds
     * no view, its field stays null and the later sizing or listener setup fails on it.
     */
    private void initView(View view) {
        Context context = AppController.getInstance().getContext();
        String sshttpVo            = StringDecryptor.decryptString(new byte[]{}, 98);
        int idUserAgreement = ResourceIdUtils.getId(context, sshttpVo);

        String sshttpVo3           = StringDecryptor.decryptString(new byte[]{}, 87);
        int idEmail = ResourceIdUtils.getId(context, sshttpVo3);

        String sshttpVo4        = StringDecryptor.decryptString(new byte[]{}, 248);
        int idMoreGame = ResourceIdUtils.getId(context, sshttpVo4);

        String sshttpVo5           = StringDecoderA.decryptString(new byte[]{}, 110);
        int idPrivacy = ResourceIdUtils.getId(context, sshttpVo5);

        String sshttpVo6            = StringDecryptor.decryptString(new byte[]{}, 85);
        int idBgMusic = ResourceIdUtils.getId(context, sshttpVo6);

        String sshttpVo7          = StringDecryptor.decryptString(new byte[]{}, 241);
        int idBgMusicImg = ResourceIdUtils.getId(context, sshttpVo7);

        String sshttpVo8       = StringDecoderA.decryptString(new byte[]{}, 170);
        int idNotice = ResourceIdUtils.getId(context, sshttpVo8);

        String sshttpVo9      = StringDecoderA.decryptString(new byte[]{}, 191);
        int idAgreementImg = ResourceIdUtils.getId(context, sshttpVo9);

        String sshttpVo10   = StringDecryptor.decryptString(new byte[]{}, 5);
        int idPrivacyImg = ResourceIdUtils.getId(context, sshttpVo10);

        String sshttpVo11     = StringDecryptor.decryptString(new byte[]{}, 167);
        int idEmailImg = ResourceIdUtils.getId(context, sshttpVo11);

        String sshttpVo12   = StringDecryptor.decryptString(new byte[]{}, 62);
        int idMoreGameImg = ResourceIdUtils.getId(context, sshttpVo12);

        String sshttpVo13    = StringDecoderA.decryptString(new byte[]{}, 255);
        int idNoticeImg = ResourceIdUtils.getId(context, sshttpVo13);

        String odssVo       = StringDecryptor.decryptString(new byte[]{}, 226);
        int idAgreementTxt = ResourceIdUtils.getId(context, odssVo);

        String sshttpVo14     = StringDecryptor.decryptString(new byte[]{}, 153);
        int idPrivacyTxt = ResourceIdUtils.getId(context, sshttpVo14);

        String odssVo16       = StringDecryptor.decryptString(new byte[]{}, 130);
        int idEmailTxt = ResourceIdUtils.getId(context, odssVo16);

        String sshttpVo15    = StringDecryptor.decryptString(new byte[]{}, 239);
        int idMoreGameTxt = ResourceIdUtils.getId(context, sshttpVo15);

        String sshttpVo16      = StringDecoderA.decryptString(new byte[]{}, 64);
        int idNoticeTxt = ResourceIdUtils.getId(context, sshttpVo16);

        String sshttpVo17     = StringDecoderA.decryptString(new byte[]{}, 56);
        int idBgMusicTxt = ResourceIdUtils.getId(context, sshttpVo17);

        mBtnAgreement  = view.findViewById(idUserAgreement);
        mBtnEmail      = view.findViewById(idEmail);
        mBtnMoreGame   = view.findViewById(idMoreGame);
        mBtnPrivacy    = view.findViewById(idPrivacy);
        mBtnMusic      = view.findViewById(idBgMusic);
        mMusicImg      = view.findViewById(idBgMusicImg);
        mBtnNotice     = view.findViewById(idNotice);

        mAgreeImg = view.findViewById(idAgreementImg);
        mPrivacyImg = view.findViewById(idPrivacyImg);
        mEmailImg = view.findViewById(idEmailImg);
        mMoreGameImg = view.findViewById(idMoreGameImg);
        mNotiveImg = view.findViewById(idNoticeImg);

        mAgreeTxt = view.findViewById(idAgreementTxt);
        mPrivacyTxt = view.findViewById(idPrivacyTxt);
        mEmailTxt = view.findViewById(idEmailTxt);
        mMoreGameTxt = view.findViewById(idMoreGameTxt);
        mNotiveTxt = view.findViewById(idNoticeTxt);
        mMusicTxt = view.findViewById(idBgMusicTxt);

        // Visibility comes first and sizing second, because the size depends on the visible count.
        initPopMenuVisible();
        adjustMenuViewSize();

        mBtnAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement, more-game, privacy, email and notice items all close the menu
                // before they act.
                dismissPopWindow();
                VigameManager.getInstance().openUserAgreement();
            }
        });
        // Music keeps the menu open: it restarts the 5 s dismissal instead of closing, then sets
        // the label and icon from the state the callback reports.
        mBtnMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearPopWindowDismissQeque();
                schedule();
                BgMusicHelper.openMusicSw(new BgMusicHelper.MusicCallback() {
                    @Override
                    public void onMusic(boolean isOpen) {
                        if (isOpen) {
                            mMusicTxt.setText(StringDecryptor.decryptString(new byte[]{}, 102));
                            int id = ResourceIdUtils.getDrawableId(AppController.getInstance().getContext(), StringDecryptor.decryptString(new byte[]{}, 132));
                            mMusicImg.setImageResource(id);
                        } else {
                            mMusicTxt.setText(StringDecoderA.decryptString(new byte[]{}, 230));
                            int id = ResourceIdUtils.getDrawableId(AppController.getInstance().getContext(), StringDecoderA.decryptString(new byte[]{}, 244));
                            mMusicImg.setImageResource(id);
                        }
                    }
                });
            }
        });
        mBtnEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopWindow();
                String email = VigameManager.getInstance().getConfigVigameValue(StringDecryptor.decryptString(new byte[]{}, 161));
                String customerEmail = VigameManager.getInstance().getConfigVigameValue(StringDecryptor.decryptString(new byte[]{}, 200));
                // Resolution order is the customer value if it is set, else the plain email value,
                // else a fixed fallback string.
                email = TextUtils.isEmpty(customerEmail) ? email : customerEmail;
                email = TextUtils.isEmpty(email) ? StringDecoderA.decryptString(new byte[]{}, 31) : email;
                TipHelper helper = new TipHelper(AppController.getInstance().getCurrentActivity());
                helper.showTip2(StringDecoderA.decryptString(new byte[]{}, 42),email);
            }
        });
        mBtnMoreGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopWindow();
                VigameManager.getInstance().openMoreGame();
            }
        });
        mBtnPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopWindow();
                VigameManager.getInstance().openPrivacyPolicy();
            }
        });
        mBtnNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopWindow();
                Activity activity = AppController.getInstance().getCurrentActivity();
                showNoticeDialog(activity);
            }
        });

    }

    /**
     * Icons are 18 dp with 7 sp text for 5 or more items, 22 dp with 10 sp for 4, and 25 dp with
     * 12 sp otherwise; a count of 5 at density 2.0 gives 36 px icons.
     */
    private void adjustMenuViewSize() {
        int dp = 25;
        int sp = 12;
        if (mVisibleCnt >= 5) {
            dp = 18;
            sp = 7;
        } else if (mVisibleCnt >= 4) {
            dp = 22;
            sp = 10;
        }

        // 图片
        dp = dip2px(AppController.getInstance().getContext(), dp);

        // Each icon keeps its own LayoutParams object and only width and height change;
        // setLayoutParams then requests a new layout.
        ViewGroup.LayoutParams layoutParams = mMusicImg.getLayoutParams();
        layoutParams.width = dp;
        layoutParams.height = dp;
        mMusicImg.setLayoutParams(layoutParams);

        layoutParams = mAgreeImg.getLayoutParams();
        layoutParams.width = dp;
        layoutParams.height = dp;
        mAgreeImg.setLayoutParams(layoutParams);

        layoutParams = mPrivacyImg.getLayoutParams();
        layoutParams.width = dp;
        layoutParams.height = dp;
        mPrivacyImg.setLayoutParams(layoutParams);

        layoutParams = mEmailImg.getLayoutParams();
        layoutParams.width = dp;
        layoutParams.height = dp;
        mEmailImg.setLayoutParams(layoutParams);

        layoutParams = mMoreGameImg.getLayoutParams();
        layoutParams.width = dp;
        layoutParams.height = dp;
        mMoreGameImg.setLayoutParams(layoutParams);

        layoutParams = mNotiveImg.getLayoutParams();
        layoutParams.width = dp;
        layoutParams.height = dp;
        mNotiveImg.setLayoutParams(layoutParams);

        // 文字
        mAgreeTxt.setTextSize(sp);
        mPrivacyTxt.setTextSize(sp);
        mEmailTxt.setTextSize(sp);
        mMoreGameTxt.setTextSize(sp);
        mNotiveTxt.setTextSize(sp);
        mMusicTxt.setTextSize(sp);

    }

    /**
     * 读取白名单并监听 Activity 销毁，以便重新挂载悬浮球
     */
    public void init(final Context context) {
        // The whitelist is loaded before the callbacks are registered, so later attaches can
        // already match against it.
        parserWhitelist(context);

        // Each call registers another callback, and only onActivityDestroyed does any work.
        AppController.getInstance().getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                showFloatViewAgain(activity);
            }
        });
    }

    /**
     * Reattaches the ball after the activity that hosted it is destroyed: the first matching name
     * resets the counter and the guard, restarts polling, and is then removed so it triggers only
     * once.
     */
    private void showFloatViewAgain(Activity activity) {
        if (mFloatActivityNameList.isEmpty()) {
            return;
        }
        if (null == activity) {
            return;
        }

        String activityName = activity.getClass().getName();
        String matchActivityName = "";
        for (String name: mFloatActivityNameList) {
            if (!TextUtils.isEmpty(activityName) && activityName.equals(name)) {
                matchActivityName = name;
                LogWriter.log(StringDecoderA.decryptString(new byte[]{}, 237), StringDecryptor.decryptString(new byte[]{}, 123) + activityName);
                LogWriter.log(StringDecoderA.decryptString(new byte[]{}, 197), StringDecoderA.decryptString(new byte[]{}, 29));

                // Both resets are needed, since showFloat stops at the retry limit and
                // showFloatView returns early while showed is true.
                mInitTimes = 0;
                showed = false;
                showFloat();
                break;
            }
        }

        // The name is removed after the loop rather than inside it, so the list is never changed
        // while it is being iterated.
        if (!mFloatActivityNameList.isEmpty() && !TextUtils.isEmpty(matchActivityName)) {
            mFloatActivityNameList.remove(matchActivityName);
        }
    }

    /**
     * After 4000 ms the menu opens once if the ball is not hidden, and a dismissal is scheduled in
     * either case, which closes the menu and hides the ball 5 s later.
     */
    private void firstShow() {
        ThreadUtils2.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mFloatView.isHidden()) {
                    LogWriter.log(StringDecoderA.decryptString(new byte[]{}, 172), StringDecryptor.decryptString(new byte[]{}, 22) + mFloatXOff + StringDecryptor.decryptString(new byte[]{}, 216) + mFloatYOff);

                    popMenu(mFloatXOff, mFloatYOff);

                }

                schedule();
            }
        }, 4000);
    }

    /**
     * Opens the whitelist only after finding its name in the asset root listing, so when the file
     * is absent the method returns quietly and leaves the list null.
     */
    private void parserWhitelist(Context context) {

        if (null == context) {
            return;
        }

        try {
            String[] list = context.getAssets().list("");

            boolean isExist = false;

            if (null != list && list.length > 0) {
                for (String filePath : list) {
                    if (StringDecryptor.decryptString(new byte[] {}, 118).equals(filePath)) {
                        isExist = true;
                        break;
                    }
                }
            }

            if (!isExist) {
                return;
            }

            // Created only after the file is known to exist; an IOException during reading keeps
            // the lines already added.
            mFloatBoxWhitelist = new ArrayList<>();

            InputStream is = context.getAssets().open(StringDecryptor.decryptString(new byte[] {}, 242));
            InputStreamReader isr = new InputStreamReader(is, StandardCharsets.UTF_8);
            BufferedReader bufferedReader = new BufferedReader(isr);
            for (; ; ) {
                String readString = bufferedReader.readLine();

                if (readString == null) {
                    break;
                }

                // Emptiness is checked before trimming, so a line of spaces becomes an empty
                // entry, which includeWhitelist then skips.
                if (!TextUtils.isEmpty(readString)) {
                    readString = readString.trim();
                    mFloatBoxWhitelist.add(readString);
                }
            }
        } catch (IOException e) {
            LogWriter.logError(StringDecryptor.decryptString(new byte[]{}, 27), StringDecoderA.decryptString(new byte[]{}, 232) + e.getMessage());

            e.printStackTrace();
        }
    }

    /**
     * Matches by prefix, so an entry com.example.game accepts com.example.game.MainActivity; a
     * null or empty list, or an empty name, returns false.
     */
    public boolean includeWhitelist(String activityName) {
        if (null == mFloatBoxWhitelist || mFloatBoxWhitelist.isEmpty()) {
            return false;
        }
        if (TextUtils.isEmpty(activityName)) {
            return false;
        }

        boolean isIn = false;
        for (String whiteActivity: mFloatBoxWhitelist) {
            if (TextUtils.isEmpty(whiteActivity)) {
                continue;
            }

            if (activityName.startsWith(whiteActivity)) {
                isIn = true;
                break;
            }
        }

        return isIn;
    }

    /**
     * An activity qualifies if its class name has a whitelist prefix, or if it exactly equals one
     * of three names normalised through StringUtil, one of which comes from the policy URL.
     */
    private boolean checkGameActivity(Activity mCurrentActivity) {
        String activityName = mCurrentActivity.getClass().getName();

        String agreeUrl = PolicyDialog.getInstance().getPolicyUrl();
        String agreementActivity = StringUtil.instance().normalize(agreeUrl);
        String aboutActivity = StringUtil.instance().normalize(StringDecoderA.decryptString(new byte[]{}, 117));
        String privacyActivity = StringUtil.instance().normalize(StringDecoderA.decryptString(new byte[]{}, 13));

        LogWriter.log(StringDecryptor.decryptString(new byte[]{}, 180), StringDecryptor.decryptString(new byte[]{}, 34) + activityName +
            StringDecryptor.decryptString(new byte[]{}, 68) + agreeUrl +
            StringDecoderA.decryptString(new byte[]{}, 236) + aboutActivity +
            StringDecryptor.decryptString(new byte[]{}, 185) + privacyActivity + StringDecoderA.decryptString(new byte[]{}, 66) + agreementActivity);

        if (includeWhitelist(activityName)) {
            return true;
        }

        if (!activityName.equals(agreementActivity) &&
            !activityName.equals(aboutActivity) &&
            !activityName.equals(privacyActivity)) {
            return false;
        }

        return true;
    }

    /**
     * first is true only when the current or fallback activity exists and is neither finishing nor
     * destroyed, and second is then that activity; otherwise second is null.
     */
    private Pair<Boolean, Activity> getRunningActivity() {
        Activity currentActivity = AppController.getInstance().getCurrentActivity();
        if (null == currentActivity) {
            LogWriter.log(StringDecryptor.decryptString(new byte[]{}, 21), StringDecoderA.decryptString(new byte[]{}, 82));
            currentActivity = AppController.getInstance().getFallbackActivity();
            if (null == currentActivity) {
                LogWriter.log(StringDecryptor.decryptString(new byte[]{}, 90), StringDecoderA.decryptString(new byte[]{}, 238));
                return new Pair<>(false, null);
            }
        }

        if (currentActivity.isFinishing()) {
            LogWriter.log(StringDecryptor.decryptString(new byte[]{}, 94), StringDecoderA.decryptString(new byte[]{}, 124));
            return new Pair<>(false, null);
        }
        if (currentActivity.isDestroyed()) {
            LogWriter.log(StringDecoderA.decryptString(new byte[]{}, 1), StringDecryptor.decryptString(new byte[]{}, 34));
            return new Pair<>(false, null);
        }
        if (currentActivity.isDestroyed()) {
            LogWriter.log(StringDecryptor.decryptString(new byte[]{}, 208), StringDecryptor.decryptString(new byte[]{}, 10));
            return new Pair<>(false, null);
        }

        return new Pair<>(true, currentActivity);
    }

    /**
     * Polls every 5000 ms, reusing POP_WINDOW_DISMISS_TIME as the delay; counting from the last
     * reset, calls 1 to 9 post a check and the tenth returns, so a rejected activity gets at most
     * 9 tries, and a missing or finishing activity ends polling without a retry.
     */
    public void showFloat() {
        mInitTimes += 1;
        if (mInitTimes >= MAX_INIT_TIMES) {
            return;
        }

        ThreadUtils2.postDelayed(new Runnable() {
            @Override
            public void run() {
                Pair<Boolean, Activity> activityPair = getRunningActivity();
                if (!activityPair.first) {
                    return;
                }

                Activity currentActivity = activityPair.second;
                boolean isGameActivity = checkGameActivity(currentActivity);
                if (!isGameActivity) {
                    LogWriter.log(StringDecryptor.decryptString(new byte[]{}, 128), StringDecoderA.decryptString(new byte[]{}, 77));
                    showFloat();
                    return;
                }
                showFloatView(currentActivity);
            }
        }, POP_WINDOW_DISMISS_TIME);
    }

    /**
     * Class names of activities that hosted the ball; showFloatViewAgain reads and removes them.
     */
    private List<String> mFloatActivityNameList = new ArrayList<>();
    /**
     * Attaches the ball to the activity's content view at most once until showed is reset, and
     * runs the setup in a post on that view.
     */
    public void showFloatView(final Activity activity) {
        // 保证不重复挂载
        if (showed) {
            return;
        }

        mContentView = activity.findViewById(android.R.id.content);
        if (null == mContentView) {
            return;
        }

        // Set before the post, so a second call arriving before the runnable runs cannot attach a
        // second ball.
        showed = true;

        mContentView.post(new Runnable() {
            @Override
            public void run() {
                LogWriter.log(StringDecoderA.decryptString(new byte[]{}, 228), StringDecryptor.decryptString(new byte[]{}, 233) + activity.getClass().getName());

                mFloatActivityNameList.add(activity.getClass().getName());

                // Order matters: the ball must exist before initPopWindow and initFloatViewOnClick
                // use it, and initShowForSize needs both the ball and the PopupWindow.
                mFloatView = new FloatWindowView(activity);
                mFloatView.loadFloatInitPosition();

                mFloatView.setOnTouchListener(new FloatTouchListener());

                initFloatViewOnClick();

                initPopWindow();

                initShowForSize();

                ThreadUtils2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs the ball's own first-show step 3000 ms after attaching.
                        mFloatView.firstShowFloat();
                    }
                }, FIRST_SHOW_TIME);
            }
        });
    }


    /**
     * Toggles the menu: an open menu is closed and the ball hidden, while a closed one gets only
     * its X offset recomputed from the ball's current side, keeps the earlier Y offset, is shown
     * if the ball is visible, and gets a new dismissal scheduled.
     */
    private void initFloatViewOnClick() {
        mFloatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogWriter.log(StringDecryptor.decryptString(new byte[]{}, 124), StringDecryptor.decryptString(new byte[]{}, 64) + isShowingPopMenu);
                //显示or隐藏悬浮菜单
                clearPopWindowDismissQeque();
                // The queue was cleared just before, so an older pending task can neither close a
                // menu just reopened nor fire after a manual close.
                if (isShowingPopMenu) {
                    dismissPopWindow();
                    mFloatView.hiddenFloat2(FLOAT_VIEW_HIDDEN_TIME);
                } else {
                    clearPopWindowDismissQeque();
                    //处理弹框坐标
                    if (mFloatView.isRightFloat()) {
                        mFloatXOff = -(mUnionDialogView.getWidth() + mFlotViewSpace);
                        LogWriter.log(StringDecoderA.decryptString(new byte[]{}, 164), StringDecoderA.decryptString(new byte[]{}, 229) + mFloatXOff + StringDecoderA.decryptString(new byte[]{}, 232) + mFloatYOff);

                        if (!mFloatView.isHidden()) {
                            popMenu(mFloatXOff, mFloatYOff);
                        }
                    } else {
                        mFloatXOff = mFloatView.mWidth + mFlotViewSpace;
                        LogWriter.log(StringDecryptor.decryptString(new byte[]{}, 166), StringDecoderA.decryptString(new byte[]{}, 186) + mFloatXOff + StringDecryptor.decryptString(new byte[]{}, 24) + mFloatYOff);

                        if (!mFloatView.isHidden()) {
                            popMenu(mFloatXOff, mFloatYOff);
                        }
                    }
                    schedule();
                }
            }
        });
    }

    /**
     * Builds a themed notice dialog from resource names; back presses and outside touches are
     * disabled, so the close button is its only way out.
     */
    private void showNoticeDialog(Activity activity) {
        String dialogTheme = StringDecoderA.decryptString(new byte[]{}, 100);
        int styleId = ResourceIdUtils.getStyleId(AppController.getInstance().getContext(), dialogTheme);

        String mbtnClose = StringDecoderA.decryptString(new byte[]{}, 46);
        int closeBtnId = ResourceIdUtils.getId(AppController.getInstance().getContext(), mbtnClose);

        String dialogLayout = StringDecoderA.decryptString(new byte[]{}, 249);
        int layoutId = ResourceIdUtils.getLayoutId(activity, dialogLayout);

        String sssMsg = StringDecoderA.decryptString(new byte[]{}, 26);
        LogWriter.log(sssMsg, StringDecryptor.decryptString(new byte[]{}, 114) + styleId + StringDecryptor.decryptString(new byte[]{}, 174) + layoutId + StringDecoderA.decryptString(new byte[]{}, 74) + closeBtnId);

        Dialog dialog = new Dialog(activity, styleId);
        View layout = LayoutInflater.from(activity).inflate(layoutId, null);
        TextView closeBtn = layout.findViewById(closeBtnId);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The window attributes are changed after show(): width is 90% of the screen, so a 1080 px
        // wide screen gives 972 px, and height wraps the content.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = activity.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        lp.width = (int) (d.widthPixels * 0.9); // 宽度为屏幕的90%
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

}
