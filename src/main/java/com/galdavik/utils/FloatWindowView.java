/*
 * A draggable floating ball shown in its own application-panel window. initFloat adds the view to
 * the WindowManager at a position derived from the direction pair, then posts a step that makes it
 * invisible until firstShowFloat shows it. A press cancels pending hide tasks and pulls the ball
 * back to its edge. A move beyond a small slop drags the window within clamped bounds. A release
 * after a drag animates it to the nearer side and schedules a five-second task that tucks half the
 * ball off screen, tilted and semi-transparent. Every window change goes through updateViewLayout,
 * which posts to the UI thread and skips when detached.
 */
package com.galdavik.utils;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.config.model.PolicyDialog;
import app.core.util.LogWriter;
import app.core.util.ThreadUtils2;
import crypto.StringDecoder;
import app.crypto.StringDecoderA;
import app.ext.lifecycle.AppController;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

/****
 * 模块功能描述: 悬浮球
 */
public class FloatWindowView extends RelativeLayout {

    // 悬浮球窗口的参数
    WindowManager.LayoutParams mFloatLayoutParams;

    //悬浮球图标
    private ImageView mFloatIcon;

    private static final String TAG = StringDecoderA.decode(new byte[]{}, 32);

    // 悬浮球所在的窗口管理类
    WindowManager mWindowManager;

    /****
     * 字段描述: 默认悬浮球朝向{左上角}
     */
    private int mFloatDirectionX = -1;
    /**
     * Read by getFloatPosition together with the X value above: Y of 1 means near the top, -1 near
     * the bottom and 0 the middle. loadFloatInitPosition can replace both values.
     */
    private int mFloatDirectionY = 1;
    private static final String KEY_FLOAT_DIRECTION = StringDecoderA.decode(new byte[]{}, 240);

    /****
     * 字段描述: 是否拖动悬浮窗/视为拖动的最小移动距离/按下时的x、y坐标/是否是边界
     */
    private boolean isDrag = false;
    /**
     * Movement of more than 5 raw pixels from the press point on either axis turns a gesture into
     * a drag; smaller jitter leaves isDrag false, so the window stays put.
     */
    private int mTouchSlop = 5;
    /**
     * -1 means no touch has been seen yet, and isRightFloat then falls back to the window x; after
     * any touch this holds the last raw x of a down, move or up event.
     */
    private float xInScreen = -1;
    /**
     * Finger offset inside the view at press time; dragging subtracts it from raw coordinates so
     * the ball keeps the same grip point instead of jumping its corner under the finger.
     */
    public float yInView;
    private float xInView;
    /**
     * True only once an edge animation frame has run since the last press; the five-second release
     * task hides the ball only while this is true.
     */
    private boolean isWelt = true;

    /****
     * 字段描述: 贴边时左右悬浮球的移动间距
     */
    private int mWeltMoveDistance = 0;

    /****
     * 字段描述: 手机的屏幕高度、宽度
     */
    public int mScreenHeight;
    public int mScreenWidth;

    /****
     * 字段描述: 手机的状态栏高度
     */
    private int mStatusBarHeight;

    private static final int DEFAULT_FLOAT_SIZE = 150;//悬浮球大小
    private static final int FLOAT_ICON_MARGIN = 15;

    /****
     * 字段描述: 是否隐藏了悬浮球
     * 相关变量: mHidden
     */
    private boolean mHidden = false;

    /****
     * 字段描述: 悬浮球宽度/高度
     */
    public int mWidth;
    /**
     * Both are set in onLayout from the laid-out size and stay 0 until the first layout pass, so
     * positions computed before that, as in initFloat, treat the ball as zero wide.
     */
    public int mHeight;

    /****
     * 字段描述: 悬浮球移动位置Start
     */
    private int mStartX;
    /**
     * Raw press coordinates; each move is compared against these rather than the previous move, so
     * the slop check measures total travel from the press.
     */
    private int mStartY;


    /**
     * Static, so shared by every instance. It holds each scheduled hide task until
     * clearHiddenQeque cancels and empties it on the next press; tasks that already ran stay
     * queued until then.
     */
    private static ConcurrentLinkedQueue<TimerTask> mHiddenTaskQeque = new ConcurrentLinkedQueue<>();

    //处理移动时需要取消隐藏闹铃
    private boolean isMove = false;
    /**
     * Background timer thread that runs the hide tasks; the tasks post back to the UI thread
     * before touching the view.
     */
    private Timer mTimer = new Timer();


    /****
     * 字段描述: 贴边动画时间
     */
    private static final int ANIM_DURATION = 200;
    /**
     * 构造函数
     */
    public FloatWindowView(Context context) {
        this(context, null);
    }

    public FloatWindowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatWindowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mStatusBarHeight = getStatusBarHeight();

        // Falls back to 100 pixels when the resource lookup yields 0, so later edge math still
        // reserves status bar room.
        mStatusBarHeight = mStatusBarHeight > 0 ? mStatusBarHeight : 100;

        // 获得手机屏幕宽度
        Pair<Integer, Integer> pair = DeviceInfoUtils.getPhysicalScreenSize(context);
        mScreenWidth = pair.first;
        mScreenHeight = pair.second;

        //兼容手机隐藏状态栏
        boolean hiddenStatus = isHiddenStatusBar(AppController.getInstance().getCurrentActivity());

        // In landscape with the status bar hidden, the bar height is added to the width, because
        // the right-edge positions in startAnim, popFloat and hiddenFloat subtract it again; e.g.
        // width 1920 and bar 60 give 1980, and the docked x is 1980 - w - 60 = 1920 - w.
        if (hiddenStatus && isLandscape()) {
            mScreenWidth += mStatusBarHeight;
        }

        LogWriter.log(StringDecoder.decode(new byte[]{}, 165), StringDecoderA.decode(new byte[]{}, 27) + mScreenWidth + StringDecoder.decode(new byte[]{}, 192) + mScreenHeight + StringDecoderA.decode(new byte[]{}, 98) + mStatusBarHeight);

        // 初始化windowManager
        mWindowManager = (WindowManager) getContext().getSystemService(StringDecoder.decode(new byte[]{}, 250));

        // Clickable, so this layout consumes the touch stream after dispatchTouchEvent hands each
        // event to super.
        this.setClickable(true);

        mFloatIcon = new ImageView(context);
        mFloatIcon.setImageResource(ResourceIdUtils.getDrawableId(AppController.getInstance().getAppContext(), StringDecoder.decode(new byte[]{}, 69)));

        // 悬浮球图标四周留出边距
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(FLOAT_ICON_MARGIN, FLOAT_ICON_MARGIN, FLOAT_ICON_MARGIN, FLOAT_ICON_MARGIN);
        addView(mFloatIcon, params);
    }

    /****
     * 字段描述: 检测当前界面是否隐藏了状态栏
     */
    private boolean isHiddenStatusBar(Activity activity) {
        // A null activity is treated as one that shows the status bar.
        if (activity == null) return false;
        // Only the fullscreen flag of the decor view's visibility bitmask is tested; other flags
        // are ignored.
        return (activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) == View.SYSTEM_UI_FLAG_FULLSCREEN;
    }
    /**
     * 初始化悬浮球
     */
    public void initFloat(int width, int height) {
        // 设置悬浮球的宽高
        mFloatLayoutParams = new WindowManager.LayoutParams(width, height,
                WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, PixelFormat.RGBA_8888);

        // 设置小窗的位置，默认居左上角
        mFloatLayoutParams.gravity = Gravity.START | Gravity.TOP;

        //判断位置
        Pair<Integer, Integer> pair = getFloatPosition();
        mFloatLayoutParams.x = pair.first;
        mFloatLayoutParams.y = pair.second;

        // 显示悬浮球
        mWindowManager.addView(this, mFloatLayoutParams);

        //隐藏
        this.post(new Runnable() {
            @Override
            public void run() {
                // Posted rather than run inline, so the invisibility is applied after the add. The
                // view stays in the window but hidden until firstShowFloat makes it visible.
                LogWriter.log(StringDecoder.decode(new byte[]{}, 226), StringDecoderA.decode(new byte[]{}, 0));
                FloatWindowView.this.setVisibility(View.INVISIBLE);
            }
        });


    }

    /**
     * 处理移动，触摸，布局刷新
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Handled in dispatch so the ball sees every event before its child; each branch ends by
        // passing the event on to super.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //重置移动状态
                isMove = false;
                // Clearing the edge flag on a new press means only a later drag release, through
                // startAnim, can make the ball eligible for the release hide task again.
                isWelt = false;

                // 记住按下时图层中的x、y轴坐标
                mStartX = (int) event.getRawX();
                mStartY = (int) event.getRawY();

                // 记住按下时手指在悬浮球中的x、y轴坐标
                yInView = event.getY();
                xInView = event.getX();
                xInScreen = event.getRawX();

                LogWriter.log(StringDecoderA.decode(new byte[]{}, 18), StringDecoder.decode(new byte[]{}, 98) + event.getRawX() + StringDecoderA.decode(new byte[]{}, 192) +
                            event.getRawY() + StringDecoder.decode(new byte[]{}, 17) +
                            event.getX() + StringDecoderA.decode(new byte[]{}, 81) + event.getY());
                //悬浮球按下-逻辑处理
                clearHiddenQeque();
                // Pending hides are cancelled first, then the icon is restored and a tucked ball
                // is pulled fully back on screen, so pressing a half-hidden ball reveals it.
                restFloatStatus();
                break;
            case MotionEvent.ACTION_MOVE:
                isWelt = false;
                // Offsets are measured from the press point: a press at raw x 100 moved to 108
                // gives 8, above the slop of 5, so the gesture becomes a drag and stays one until
                // release.
                int offsetX = (int) event.getRawX() - mStartX;
                int offsetY = (int) event.getRawY() - mStartY;
                // 如果移动距离大于mTouchSlop，则视为拖动
                if (Math.abs(offsetX) > mTouchSlop || Math.abs(offsetY) > mTouchSlop) {
                    isDrag = true;
                    isMove = true;
                    //移动隐藏menu布局
                    FloatMenuManager.getInstance().dismissPopWindow();
                }

                LogWriter.log(StringDecoderA.decode(new byte[]{}, 200), StringDecoder.decode(new byte[]{}, 147) + isDrag
                            + StringDecoderA.decode(new byte[]{}, 162) + event.getRawX()
                            + StringDecoder.decode(new byte[]{}, 121) + event.getRawY()
                            + StringDecoder.decode(new byte[]{}, 101) + event.getX()
                            + StringDecoder.decode(new byte[]{}, 193) + event.getY());

                // 对事件进行逻辑处理(拖动逻辑实现)
                layoutUpDate(event);
                // layoutUpDate only changes the params while dragging, so below the slop this
                // re-sends the unchanged position.
                updateViewLayout(mFloatLayoutParams);  // 刷新

                xInScreen = event.getRawX();
                // Any move clears the hidden flag, even one still below the slop.
                mHidden = false;
                break;
            case MotionEvent.ACTION_UP:
                // Reset on release so the hide task scheduled below is not blocked by
                // hiddenFloat's isMove check.
                isMove = false;
                xInScreen = event.getRawX();

                // 如果是拖动事件，则执行贴边动画并重置isDrag
                if (isDrag) {
                    //处理贴边着陆逻辑
                    startAnim();
                    // A plain tap skips the edge animation, so isWelt stays false from the press
                    // and the release task scheduled below does nothing for it.
                    isDrag = false;
                }

                LogWriter.log(StringDecoderA.decode(new byte[]{}, 215), StringDecoderA.decode(new byte[]{}, 239) + event.getRawX() + StringDecoderA.decode(new byte[]{}, 248) +
                            event.getRawY() + StringDecoderA.decode(new byte[]{}, 139) +
                            event.getX() + StringDecoderA.decode(new byte[]{}, 222) + event.getY());


                //悬浮球5秒钟没有操作，自动隐藏到屏幕边缘
                TimerTask timerTask1 = genHiddenTask1();
                // Every release queues and schedules a fresh task; the next press cancels all of
                // them through the shared queue.
                mHiddenTaskQeque.add(timerTask1);
                mTimer.schedule(timerTask1, 5000L);
                break;
        }

        return super.dispatchTouchEvent(event);
    }

    /*****
        * 方法描述: 动画还原贴边
        * 方法参数: []
        * 返回 值  void
    */
    private void startAnim() {
        ValueAnimator valueAnimator = null;

        // Picks the nearer side by comparing the window x with half the width: with width 1080, x
        // 400 is below 540 and slides to 0, while x 700 slides to 1080 minus the ball width.
        if (mFloatLayoutParams.x < mScreenWidth / 2) {
            mWeltMoveDistance = 0;
            LogWriter.log(StringDecoder.decode(new byte[]{}, 205), StringDecoderA.decode(new byte[]{}, 251) + mWeltMoveDistance);
            valueAnimator = ValueAnimator.ofInt(mFloatLayoutParams.x, mWeltMoveDistance);
        } else {
            if (isLandscape()) {
                // In landscape the right-side target also leaves the status bar height free,
                // matching popFloat and hiddenFloat.
                mWeltMoveDistance = mScreenWidth - mWidth - mStatusBarHeight;
            }else {
                mWeltMoveDistance = mScreenWidth - mWidth;
            }

            LogWriter.log(StringDecoder.decode(new byte[]{}, 167), StringDecoder.decode(new byte[]{}, 121) + mWeltMoveDistance);
            valueAnimator = ValueAnimator.ofInt(mFloatLayoutParams.x, mWeltMoveDistance);
        }

        valueAnimator.setDuration(ANIM_DURATION);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each 200 ms animation frame writes x into the shared params, and the first frame
                // already marks the ball as docked for the hide task.
                isWelt = true;
                mFloatLayoutParams.x = (int) animation.getAnimatedValue();

                updateViewLayout(mFloatLayoutParams);
            }
        });

        valueAnimator.start();
    }

    /**
     * 拖动布局(dispatchTouchEvent调用)(拖动实现逻辑-核心)
     */
    private void layoutUpDate(MotionEvent event) {
        // 非拖动不处理
        if (!isDrag) {
            return;
        }

        // 拖动所有边界的处理
        int newX = (int) (event.getRawX() - xInView);
        int newY = (int) (event.getRawY() - yInView);

        // 屏幕两边界
        int maxY = mScreenHeight - mHeight - FloatMenuManager.getInstance().getPopMenuHeight() / 3;
        // The bottom limit keeps a third of the popup menu height free, and in portrait the top
        // limit adds a quarter of it below the status bar; e.g. height 2000, ball 180, menu 300
        // and bar 60 give maxY 1720 and portrait minY 135.
        int maxX = mScreenWidth - mWidth;
        int minX = 0;
        int minY = 0;

        /****
            * 横屏时,状态栏可以使用,可以多一层状态栏边距
        */
        if (isLandscape()) {
            minY = mStatusBarHeight;
            LogWriter.log(StringDecoder.decode(new byte[]{}, 158), StringDecoder.decode(new byte[]{}, 37) + newY + StringDecoder.decode(new byte[]{}, 105) + newX + StringDecoderA.decode(new byte[]{}, 45) + minY + StringDecoderA.decode(new byte[]{}, 59) + maxY);
        }else {
            minY = mStatusBarHeight + FloatMenuManager.getInstance().getPopMenuHeight() / 4;
            LogWriter.log(StringDecoder.decode(new byte[]{}, 250), StringDecoder.decode(new byte[]{}, 38) + newY + StringDecoder.decode(new byte[]{}, 39) + newX + StringDecoder.decode(new byte[]{}, 11) + minY + StringDecoderA.decode(new byte[]{}, 49) + maxY);
        }

        // A y at or beyond a limit snaps to it; x is then clamped to the range 0 to maxX.
        if (newY <= minY) {
            newY = minY;
        } else if (newY >= maxY) {
            newY = maxY;
        }

        if (newX < minX) {
            newX = minX;
        } else if (newX > maxX) {
            newX = maxX;
        }

        // Only the params are written here; dispatchTouchEvent pushes them to the window right
        // after.
        mFloatLayoutParams.x = newX;
        mFloatLayoutParams.y = newY;
    }

    /**
     * 点击-刷新动画状态
     * 点击-正常状态
     */
    private void restFloatStatus () {
        //hidden 正常状态
        this.mFloatIcon.setAlpha(1.0f);
        // Pivot at the icon centre, the same point hiddenFloat tilts around, so resetting the
        // rotation undoes the 45-degree tilt in place.
        this.mFloatIcon.setPivotX(mFloatIcon.getWidth() / 2.0f);
        this.mFloatIcon.setPivotY(mFloatIcon.getHeight() / 2.0f);
        this.mFloatIcon.setRotation(0);

        LogWriter.log(StringDecoderA.decode(new byte[]{}, 251), StringDecoder.decode(new byte[]{}, 59) + mHidden + StringDecoderA.decode(new byte[]{}, 226) + isRightFloat());
        popFloat();
    }

    /**
     * 悬浮球弹出
     */
    private void popFloat() {
        // The side comes from isRightFloat, which after a touch uses the last raw x rather than
        // the window x.
        if (isRightFloat()) {
            if (mHidden) {
                mHidden = false;
                // A hidden right ball returns to width minus ball; a visible one is raised to at
                // least that x, and a larger x is kept.
                mFloatLayoutParams.x = mScreenWidth - mWidth;
            } else {
                if (mFloatLayoutParams.x < mScreenWidth - mWidth) {
                    mFloatLayoutParams.x = mScreenWidth - mWidth;
                }
            }
            if (isLandscape()) {
                // This subtraction runs after either branch, so a ball already docked in landscape
                // at width - w - bar is first raised to width - w and then lowered back to the
                // same place.
                mFloatLayoutParams.x = mFloatLayoutParams.x - mStatusBarHeight;
            }
        } else {
            //当前位置靠左
            if (mHidden) {
                mHidden = false;
                mFloatLayoutParams.x = 0;
            } else {
                // On the left any positive x snaps to 0, while a tucked ball returns to 0 through
                // the hidden branch.
                if (mFloatLayoutParams.x > 0) {
                    mFloatLayoutParams.x = 0;
                }
            }
        }
        LogWriter.log(StringDecoder.decode(new byte[]{}, 212), StringDecoder.decode(new byte[]{}, 161) + mFloatLayoutParams.x);
            updateViewLayout(mFloatLayoutParams);
    }

    /**
     * 刷新布局
     */
    private void updateViewLayout(final WindowManager.LayoutParams layoutParams) {
        // Posting lets timer and animator callers use this method; the attach check skips updates
        // before initFloat adds the view or after it is removed.
        ThreadUtils2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (FloatWindowView.this.isAttachedToWindow()) {
                    // The shared params object is passed by reference, so the values sent are
                    // those current when the runnable runs, not when it was posted.
                    mWindowManager.updateViewLayout(FloatWindowView.this, layoutParams); // 刷新布局
                }
            }
        });
    }

    /**
     * 判断当前贴边在左边还是右边
     */
    public boolean isRightFloat() {
        // Until the first touch, xInScreen is -1 and the window x decides; afterwards the finger's
        // last raw x decides, e.g. a release at 900 on a 1080-wide screen counts as right.
        if (xInScreen != -1) {
            return xInScreen > mScreenWidth / 2;
        } else {
            return mFloatLayoutParams.x > mScreenWidth / 2;
        }

    }

    /**
     * 根据mFloatDirectionX/mFloatDirectionY获取悬浮球显示的位置
     */
    public Pair<Integer, Integer> getFloatPosition(){
        // These copies are overwritten below except for a Y value the branches leave alone; an X
        // of 1 maps to the right edge and any other X to 0.
        int distanceX = mFloatDirectionX;      // 悬浮球x轴显示的位置
        int distanceY = mFloatDirectionY;      // 悬浮球y轴显示的位置
        LogWriter.log(StringDecoderA.decode(new byte[]{}, 140), StringDecoder.decode(new byte[]{}, 157) + mFloatDirectionX + StringDecoder.decode(new byte[]{}, 102) + mFloatDirectionY);
        if (mFloatDirectionX != -1){
            if (mFloatDirectionX == 1){//right
                distanceX = mScreenWidth - mWidth;
            }else if (mFloatDirectionX <= 0){//left
                distanceX = 0;
            }
        } else {
            distanceX = 0;
        }

        // With height 2000, top gives 200 (plus the bar in landscape), bottom 1800 in portrait or
        // 1600 in landscape, middle 1000, other negatives 200, and positive values other than 1
        // pass through as raw pixels.
        if (mFloatDirectionY == 1){//top
            distanceY = (int) (mScreenHeight * 0.1);

            //横屏
            if (isLandscape()) {
                distanceY += mStatusBarHeight;
            }
        }else if (mFloatDirectionY == -1){//bottom
            distanceY = (int) (mScreenHeight * 0.9);

            //横屏
            if (isLandscape()) {
                distanceY = (int)(mScreenHeight * 0.8);
            }

        }else if (mFloatDirectionY == 0) {
            distanceY = (int) (mScreenHeight * 0.5);
        }else if (mFloatDirectionY <= 0) {
            distanceY = (int) (mScreenHeight * 0.1);
        }

        LogWriter.log(StringDecoder.decode(new byte[]{}, 235), StringDecoderA.decode(new byte[]{}, 97) + distanceX + StringDecoder.decode(new byte[]{}, 93) + distanceY);
        return new Pair<>(distanceX, distanceY);
    }

    /*****
        * 方法描述: 是否是横屏
        * 方法参数: []
        * 返回 值  boolean
    */
    private boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /*****
            * 方法描述: 获取状态栏高度
            * 方法参数: []
            * 返回 值  int
    */
    private int getStatusBarHeight() {
        // 获得状态栏高度
        int resourceId = getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 101), StringDecoder.decode(new byte[]{}, 100), StringDecoderA.decode(new byte[]{}, 128));
        // 0 when the resource is not found; the constructor then substitutes 100.
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public int getFloatDirectionX() {
        return mFloatDirectionX;
    }

    public int getFloatDirectionY() {
        return mFloatDirectionY;
    }

    //隐藏行为
    private void hiddenFloat() {
        LogWriter.log(StringDecoder.decode(new byte[]{}, 30), StringDecoderA.decode(new byte[]{}, 191) + isMove + StringDecoder.decode(new byte[]{}, 32) + mHidden);
        // A drag in progress or an already hidden ball blocks hiding.
        if (isMove || mHidden) {//拖动移动
            return;
        }

        LogWriter.log(StringDecoderA.decode(new byte[]{}, 99), StringDecoder.decode(new byte[]{}, 164) + mWidth + StringDecoderA.decode(new byte[]{}, 223) +
                mWidth / 2);

        FloatMenuManager.getInstance().dismissPopWindow();
        //修改icon状态(半透明)
        mFloatIcon.setAlpha(0.8f);
        // Set before the move, so a second hide task that reaches this method returns early.
        mHidden = true;

        // 向右边/左边移动多出一半贴边
        if (isRightFloat()) {
            // Tilts the icon around its centre, -45 degrees on the right and +45 on the left;
            // restFloatStatus resets it to 0.
            this.mFloatIcon.setPivotX(mFloatIcon.getWidth() / 2.0f);
            this.mFloatIcon.setPivotY(mFloatIcon.getHeight() / 2.0f);
            this.mFloatIcon.setRotation(-45);

            if (isLandscape()) {
                // Half the ball ends past the right edge: width 1080 and ball 180 give x 990 in
                // portrait, and landscape also subtracts the bar height.
                mFloatLayoutParams.x = mScreenWidth - mWidth / 2 - mStatusBarHeight;
            }else {
                mFloatLayoutParams.x = mScreenWidth - mWidth / 2;
            }

            LogWriter.log(StringDecoderA.decode(new byte[]{}, 20), StringDecoderA.decode(new byte[]{}, 11) + mFloatLayoutParams.x + StringDecoder.decode(new byte[]{}, 116) + mFloatLayoutParams.y);
            updateViewLayout(mFloatLayoutParams);
        } else {
            //方向相反
            this.mFloatIcon.setPivotX(mFloatIcon.getWidth() / 2.0f);
            this.mFloatIcon.setPivotY(mFloatIcon.getHeight() / 2.0f);
            this.mFloatIcon.setRotation(45);
            // On the left, x becomes minus half the ball width, e.g. -90 for a 180-pixel ball.
            mFloatLayoutParams.x = -mWidth / 2;

            LogWriter.log(StringDecoderA.decode(new byte[]{}, 124), StringDecoder.decode(new byte[]{}, 12) + mFloatLayoutParams.x + StringDecoderA.decode(new byte[]{}, 46) + mFloatLayoutParams.y);
            updateViewLayout(mFloatLayoutParams);
        }
    }

    /*****
        * 方法描述: 隐藏任务1
        * 方法参数: []
        * 返回 值  java.util.TimerTask
    */
    private TimerTask genHiddenTask1() {
        TimerTask timerTask1 = new TimerTask() {
            @Override
            public void run() {
                LogWriter.log(StringDecoderA.decode(new byte[]{}, 202), StringDecoder.decode(new byte[]{}, 117));
                LogWriter.log(StringDecoderA.decode(new byte[]{}, 208), StringDecoder.decode(new byte[]{}, 159) + String.valueOf(isWelt) + StringDecoderA.decode(new byte[]{}, 123) + isRightFloat() +
                            StringDecoderA.decode(new byte[]{}, 64) + mHidden);
                // Checked on the timer thread and checked again inside hiddenFloat on the UI
                // thread; only a ball that ran an edge animation and is not hidden gets tucked.
                if (isWelt && !mHidden) {
                //屏幕边界隐藏功能
                    ThreadUtils2.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hiddenFloat();
                        }
                    });
                }
            }
        };

        return timerTask1;
    }


    /*****
        * 方法描述: 隐藏任务2
        * 方法参数: []
        * 返回 值  java.util.TimerTask
    */
    private TimerTask genHiddenTask2() {
        TimerTask timerTask2 = new TimerTask() {
            @Override
            public void run() {
                // Unlike the release task, this skips the isWelt check, so it tucks even a ball
                // that was never dragged to an edge, provided hiddenFloat's own checks pass.
                LogWriter.log(StringDecoder.decode(new byte[]{}, 60), StringDecoder.decode(new byte[]{}, 166));
                //屏幕边界隐藏功能
                ThreadUtils2.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hiddenFloat();
                    }
                });
            }
        };

        return timerTask2;
    }


    /*****
        * 方法描述: 清理隐藏Task
        * 方法参数: []
        * 返回 值  void
    */
    private static void clearHiddenQeque() {

        if (mHiddenTaskQeque.isEmpty()) {
            return;
        }

        // Cancelling a task that already ran or was cancelled has no effect, so the whole queue is
        // walked and then cleared.
        for (TimerTask timerTask: mHiddenTaskQeque) {

            if (timerTask != null) {
                timerTask.cancel();
            }
        }

        mHiddenTaskQeque.clear();
    }


    /*****
        * 方法描述: 设置延迟隐藏
        * 方法参数: [delayTime]
        * 返回 值  void
    */
    public void hiddenFloat2(long delayTime) {
        // Schedules a hide after delayTime milliseconds on this instance's timer; the next press
        // cancels it like the release tasks, and a negative delay makes Timer.schedule throw
        // IllegalArgumentException.
        TimerTask timerTask2 = genHiddenTask2();
        mHiddenTaskQeque.add(timerTask2);
        mTimer.schedule(timerTask2, delayTime);
    }

    public boolean isHidden() {
        return mHidden;
    }

    /**
     * 显示悬浮球
     */
    public void firstShowFloat() {
        // Needs initFloat first, since it writes into the params created there; it recomputes the
        // position, picking up any direction loaded in between.
        this.setVisibility(View.VISIBLE);
        this.setClickable(true);

        //悬浮球图标
        mFloatIcon.setImageResource(ResourceIdUtils.getDrawableId(AppController.getInstance().getAppContext(), StringDecoder.decode(new byte[]{}, 85)));

        //判断位置
        Pair<Integer, Integer> pair = getFloatPosition();
        mFloatLayoutParams.x = pair.first;
        mFloatLayoutParams.y = pair.second;
        updateViewLayout(mFloatLayoutParams);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    /*****
        * 方法描述: 布局完成后记录悬浮球宽高
        * 相关参数: [changed, l, t, r, b]
        * 返回 值  void
    */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Refreshed on every layout pass; the edge, clamp and hide math reads these values.
        mWidth = getWidth();
        mHeight = getHeight();
    }

    /*****
        * 方法描述: 加载悬浮球位置
        * 方法参数: []
        * 返回 值  void
    */
    public void loadFloatInitPosition() {

        //读取float位置
        String direction = PolicyDialog.getInstance().resolveString(
                StringDecoderA.decode(new byte[]{}, 192));

        // An empty or missing value keeps the default top-left direction.
        if (TextUtils.isEmpty(direction)) {
            return;
        }

        if (!direction.contains(StringDecoderA.decode(new byte[]{}, 18))) {
            return;
        }

        String[] splits = direction.split(StringDecoderA.decode(new byte[]{}, 67));

        // More than two parts is rejected; a single part throws at splits[1] and the catch absorbs
        // it, keeping the old direction.
        if (splits == null || splits.length > 2) {
            return;
        }

        // Both parts are parsed before either field is assigned, so a non-numeric part leaves both
        // fields unchanged.
        try {

            Integer direction0 = Integer.valueOf(splits[0]);
            Integer direction1 = Integer.valueOf(splits[1]);

            LogWriter.log(StringDecoderA.decode(new byte[]{}, 44), StringDecoderA.decode(new byte[]{}, 157) + direction0 + StringDecoderA.decode(new byte[]{}, 25) + direction1);
            // Only the direction is stored; the window moves when getFloatPosition next runs, as
            // in initFloat or firstShowFloat.
            this.mFloatDirectionX = direction0;
            this.mFloatDirectionY = direction1;
        } catch (Exception e) {

        }
    }
}
