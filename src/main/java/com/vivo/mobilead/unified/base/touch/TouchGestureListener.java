/*
 * Turns touch sequences on a target view into swipe interactions for an ad. onTouch passes each
 * event to handleTouch, which decides on ACTION_DOWN whether to take the gesture. It then records
 * the down, move and up positions through addPoint, which keeps only points that move in the
 * direction the ad kind allows and that fall inside the ad's material rectangle. On ACTION_UP, the
 * distance from the down point, the longest recorded stretch from the first point and, for
 * full-screen ads, the angle of the first-to-last segment are checked against minDistance and
 * threshold. When they pass, an AdRequest describing the swipe goes to the InteractionListener.
 * The setters must supply the ad item, scale, VafContext and listener before touches arrive.
 */
package com.vivo.mobilead.unified.base.touch;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.VideoAdInfo;
import com.vivo.ad.model.ViewLayout;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.model.click.ClickUrlInfo;
import com.vivo.mobilead.unified.base.dynamicimage.VafLayoutUtils;
import com.vivo.mobilead.unified.base.touch.widget.InteractiveCardView;
import com.vivo.mobilead.unified.base.view.listener.InteractionListener;
import com.vivo.mobilead.util.FloatUtils;
import com.vivo.mobilead.util.VADLog;

import java.util.ArrayList;
import java.util.List;

public class TouchGestureListener implements View.OnTouchListener {

    // 最小滑动距离 px 单位
    private double minDistance = 200;
    /**
     * Cached longest qualifying distance from the first point. Zero means not yet computed, and
     * reset clears it so each gesture starts over.
     */
    private double maxDistance;

    //滑动偏离角度
    private float threshold = 30;


    //记录触点
    private List<Pair<Float, Float>> points = new ArrayList<>();

    /**
     * Used on ACTION_DOWN for card-type ads. The cast to ViewBase in handleTouch requires the
     * instance to be one.
     */
    private InteractiveCardView adView;
    private View targetView;
    /**
     * Needed by VafLayoutUtils.convertRpToPx to turn the material's layout values into pixels.
     */
    private VafContext vafContext;
    private InteractionListener clickListener;

    // 缩放比例
    private float scale;
    /**
     * Supplies the click area string sent with the request; when it is null, an empty string is
     * sent.
     */
    private ViewBase viewBase;
    private AdItem adItem;
    /**
     * Checked with AdItem.isLinkType on ACTION_UP; for other types the listener is never called.
     */
    private int touchType;

    // 手指向下（手按下）的坐标
    private float downX = 0;
    private float downY = 0;

    /**
     * Registers itself as the touch listener of targetView, so events flow at once. With a null
     * target nothing is registered, and addPoint ignores every point.
     */
    public TouchGestureListener(ViewBase base, View targetView) {

        this.viewBase = base;
        this.targetView = targetView;
        if (targetView != null) {
            targetView.setOnTouchListener(this);
        }
    }

    public View getTargetView() {
        return targetView;
    }

    // 根据广告类型得到滑动方向，0 表示不限制
    private int calcDirection(AdItem data) {
        if (data == null) {
            return 0;
        }
        int type = data.getType();
        if (type == 1 || type == 12 || type == 15 || type == 19) {
            return 3;
        }
        if (type == 2 || type == 13 || type == 16 || type == 20) {
            return 1;
        }
        return 0;
    }

    /**
     * Returns the cached value once it is non-zero. Otherwise it measures each recorded point
     * against the first and keeps the largest Euclidean distance. Deep-link ads count only points
     * above the start (smaller y), download ads only points to its right, and other ads count
     * every point. Example: a deep-link ad with start (100,500) and points (100,300) and (100,600)
     * yields 200, because the lower point is skipped.
     */
    public double calcMaxDistance(AdItem data) {
        if (maxDistance != 0) {
            return maxDistance;
        }
        // This is reached only while maxDistance is zero, so a null item yields 0.
        if (data == null) {
            return maxDistance;
        }

        if (!points.isEmpty()) {

            Pair<Float, Float> startPair = points.get(0);
            float x = startPair.first;
            float y = startPair.second;
            for (int i = 1; i < points.size(); i++) {
                Pair<Float, Float> currentPair = points.get(i);
                float cx = currentPair.first;
                float cy = currentPair.second;

                if (data.isDeepLinkType()) {
                    // 向上滑动才算
                    if (cy >= y) {
                        continue;
                    }
                } else {
                    if (data.isDownloadType() && cx <= x) {
                        continue;
                    }
                }


                double distance = Math.sqrt(Math.pow(cx - x, 2) + Math.pow(cy - y, 2));
                if (distance > maxDistance) {
                    maxDistance = distance;
                }

            }
        }

        return maxDistance;
    }

    /**
     * 重置点
     */
    public void reset() {
        // Called at each ACTION_DOWN, so the points and the cached distance always belong to a
        // single gesture.
        maxDistance = 0;
        points.clear();
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setTouchType(int type) {
        touchType = type;
    }

    public void setVafContext(VafContext contet) {
        vafContext = contet;
    }

    public void setAdView(InteractiveCardView view) {
        adView = view;
    }

    public void setClickListener(InteractionListener listener) {
        clickListener = listener;
    }

    // 空实现
    public void setDisallowIntercept(boolean disallow) {
    }

    public void setMinDistance(double minDistance) {
        this.minDistance = minDistance;
    }

    public void setAdItem(AdItem item) {
        adItem = item;
    }

    public void setThreshold(float threshold) {
        this.threshold = threshold;
    }

    /**
     * Drops the point when there is no target, no ad item, a null coordinate, or no main or third
     * material. Video ads use the end card as the third material.
     */
    public void addPoint(Pair<Float, Float> pair) {
        if (targetView == null) {
            return;
        }
        if (pair == null || pair.first == null || pair.second == null) {
            return;
        }
        if (adItem == null) {
            return;
        }

        if (!points.isEmpty()) {
            Pair<Float, Float> firstPoint = points.get(0);
            if (firstPoint != null && firstPoint.first != null && firstPoint.second != null) {

                // The first point passes this step because the list is still empty then. Later
                // points are compared with that first point, not with the previous one.
                if (adItem.isDeepLinkType()) {
                    // 向上滑动才算
                    if (pair.second > firstPoint.second) {
                        return;
                    }
                } else {
                    // 向右滑
                    if (adItem.isDownloadType() && pair.first < firstPoint.first) {
                        return;
                    }
                }
            }
        }


        ViewLayout mainMaterial = adItem.getMainMaterial();
        ViewLayout thirdMaterial;
        if (adItem instanceof VideoAdInfo) {
            thirdMaterial = ((VideoAdInfo) adItem).getEndCard();
        } else {
            thirdMaterial = adItem.getThirdMaterial();
        }

        if (mainMaterial == null) {
            return;
        }

        if (thirdMaterial == null) {
            return;
        }


        // Bounds are in screen coordinates: the view's on-screen origin plus the material x/y
        // converted to px and multiplied by scale. Vertically, the extent is the view height
        // capped at the material height as stored; horizontally, it is the scaled material width.
        // A height or width of -1 skips the test. Example: view at screen y 100, material y
        // converting to 50, scale 2 and a capped height of 300 accept y from 200 to 500.
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);

        float x = pair.first;
        float y = pair.second;


        if (
            // 组件的宽高
                !FloatUtils.isEqual(thirdMaterial.getHeight(), -1)
                        && !FloatUtils.isEqual(thirdMaterial.getWidth(), -1)

        ) {

            int height = targetView.getHeight();
            if (height > thirdMaterial.getHeight()) {
                height = (int) thirdMaterial.getHeight();
            }

            if (
                // x y 分别与组件的 top , bottom ,right ,left 判断事件发生位置是否在
                // 组件内
                    y < location[1]
                            || y < location[1] + VafLayoutUtils.convertRpToPx(vafContext, thirdMaterial.getY()) * scale
                            || y > location[1] + VafLayoutUtils.convertRpToPx(vafContext, thirdMaterial.getY()) * scale + height
                            || x < location[0] + VafLayoutUtils.convertRpToPx(vafContext, thirdMaterial.getX()) * scale
                            ||
                            x > location[0]
                                    + VafLayoutUtils.convertRpToPx(vafContext, thirdMaterial.getX()) * scale
                                    + VafLayoutUtils.convertRpToPx(vafContext, thirdMaterial.getWidth()) * scale
            ) {
                return;
            }
        }


        // Points are kept in arrival order. calcAngle uses the first and last, and calcMaxDistance
        // measures from the first.
        points.add(pair);


    }

    public int getPointCount() {
        return points.size();
    }

    /**
     * Returns degrees of deviation from the expected swipe, using atan2 of the absolute offsets,
     * which is 0 to 90 from horizontal. For direction 1, 0 means straight right and 180 straight
     * left. For direction 3, 0 means straight up and 180 straight down. Example: from (100,500) to
     * (130,400), atan2(100,30) is about 73.3, and since y fell the result is 90 - 73.3 = 16.7,
     * within the default threshold of 30.
     */
    public double calcAngle(AdItem data) {
        int dir = calcDirection(data);
        if (points.isEmpty() || dir == 0) {
            return 0;
        }
        Pair<Float, Float> p1 = points.get(0);
        Pair<Float, Float> p2 = points.get(points.size() - 1);
        float x1 = p1.first;
        float y1 = p1.second;

        float x2 = p2.first;
        float y2 = p2.second;

        // A zero-length segment reports 0, which always passes isWithinThreshold.
        if (x1 == x2 && y1 == y2) {
            return 0;
        }

        double diffX = x2 - x1;
        double diffY = y2 - y1;

        double angle = Math.atan2(Math.abs(diffY), Math.abs(diffX)) / Math.PI * 180;


        if (dir == 1) {
            if (x1 <= x2) {
                return angle;
            } else if (x1 > x2) {
                return 180 - angle;
            }
        } else if (dir == 2) {

            if (x1 <= x2) {
                return 180 - angle;
            } else if (x1 > x2) {
                return angle;
            }
        } else if (dir == 3) {
            // 下滑
            if (y1 < y2) {
                return 90 + angle;
            } else if (y1 >= y2) {
                return 90 - angle;
            }
        } else if (dir == 4) {
            if (y1 > y2) {
                return 90 + angle;
            } else if (y1 <= y2) {
                return 90 - angle;
            }
        }

        return 0;
    }

    /**
     * Both checks are inclusive: a distance equal to minDistance or an angle equal to threshold
     * passes.
     */
    public boolean isMinDistance(double distance) {
        return distance >= minDistance;
    }

    public boolean isWithinThreshold(double angle) {
        return angle <= threshold;
    }

    /**
     * Applies the same rectangle test as addPoint to a single point, without the direction filter
     * and without needing main material. It returns true when the material size is -1. It expects
     * targetView to be set.
     */
    public boolean isInTargetArea(float downX, float downY) {
        if (adItem == null) {
            return false;
        }
        ViewLayout thirdMaterial;
        if (adItem instanceof VideoAdInfo) {
            thirdMaterial = ((VideoAdInfo) adItem).getEndCard();
        } else {
            thirdMaterial = adItem.getThirdMaterial();
        }

        if (thirdMaterial == null) {
            return false;
        }
        int[] location = new int[2];
        View targetView = this.targetView;
        targetView.getLocationOnScreen(location);

        if (
            // 组件的宽高
                !FloatUtils.isEqual(thirdMaterial.getHeight(), -1)
                        && !FloatUtils.isEqual(thirdMaterial.getWidth(), -1)
        ) {

            int height = targetView.getHeight();
            if (height > thirdMaterial.getHeight()) {
                height = (int) thirdMaterial.getHeight();
            }

            if (
                // x y 分别与组件的 top , bottom ,right ,left 判断事件发生位置是否在
                // 组件内
                    downY < location[1]
                            || downY < location[1] + VafLayoutUtils.convertRpToPx(vafContext, thirdMaterial.getY()) * scale
                            || downY > location[1] + VafLayoutUtils.convertRpToPx(vafContext, thirdMaterial.getY()) * scale + height
                            || downX < location[0] + VafLayoutUtils.convertRpToPx(vafContext, thirdMaterial.getX()) * scale
                            || downX > location[0] + VafLayoutUtils.convertRpToPx(vafContext, thirdMaterial.getX()) * scale + VafLayoutUtils.convertRpToPx(vafContext, thirdMaterial.getWidth()) * scale
            ) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            return handleTouch(v, event);
        } catch (Throwable t) {
            // Any Throwable from handleTouch is logged here and the event is still reported as
            // consumed.
            VADLog.e(StringDecryptor.decode(new byte[]{}, 155), StringDecoder2.decode(new byte[]{}, 156) + t.getMessage());
        }
        return true;
    }

    public boolean handleTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 手指按下的点为(downX, downY)
            downX = event.getRawX();
            downY = event.getRawY();
            //判断是否拦截
            if (adItem != null) {
                //判断是否拦截
                if (adItem.getType() == 3 || adItem.getType() == 5) {
                    return false;
                } else if (adItem.isCardType()) {
                    ViewBase base = (ViewBase) adView;
                    if (base != null && base.isRealVisible()) {

                        if (!adView.containsPoint(event.getRawX(), event.getRawY())) {
                            return false;
                        }
                    }
                } else if (adItem.isLinkAd() && !isInTargetArea(event.getRawX(), event.getRawY())) {
                    return false;
                }


            }
            // The down point becomes the reference for later direction checks and distances. If
            // the bounds check rejects it, the first accepted move point takes its place.
            reset();
            addPoint(new Pair<>(
                    downX,
                    downY
            ));
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float x = event.getRawX();
            float y = event.getRawY();


            addPoint(new Pair<>(
                    x,
                    y
            ));
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getRawX();
            float y = event.getRawY();

            addPoint(new Pair<>(
                    x,
                    y
            ));
            // This uses downX/downY directly, so it counts even when points were filtered out.
            // Example: down at (100,500) and up at (100,250) give 250, which passes the default
            // 200.
            double distance = Math.sqrt(Math.pow(x - downX, 2) + Math.pow(y - downY, 2));
            if (distance < minDistance) {
                return true;
            }

            // 同时有两个点以上时才生效
            if (distance > 0 && points.size() < 2) {
                return true;
            }

            if (adItem == null) {
                return true;
            }

            // Only link touch types go further; every other type ends here with no callback.
            if (AdItem.isLinkType(touchType)) {
                int fullScreenType = -1;


                // Unlike distance, this uses only the filtered points. It must reach minDistance
                // and is reported as the slide distance.
                double maxDistance = calcMaxDistance(adItem);

                if (isMinDistance(maxDistance)) {
                    // Full-screen ad types must also stay within threshold. Passing sets
                    // fullScreenType to 1; failing ends the gesture silently. Other types send -1.
                    if (distance > 0 && adItem.isFullScreenType(adItem.getType())) {
                        if(adItem.isDeepLinkType()){

                        }

                        if (isWithinThreshold(calcAngle(adItem))) {

                            fullScreenType = 1;

                        } else {
                            return true;
                        }
                    }

                    // The request describes the up event: raw screen and view-local coordinates
                    // truncated to int, the slide distance, click type 1 and the click area.
                    if (clickListener != null) {
                        AdRequest request = new AdRequest()
                                .setFullScreenType(fullScreenType)
                                .setSlideDistance(maxDistance)
                                .setClickUrlTime(((ClickUrlInfo) null).clickUrlTime)
                                .setRawX((int) event.getRawX())
                                .setRawY((int) event.getRawY())
                                .setX((int) event.getX())
                                .setY((int) event.getY())
                                .setAdItem(adItem)
                                .setClickType(1).setClickArea(
                                        viewBase == null ? "" : viewBase.getClickArea() + ""
                                )
                                .setView(v);
                        clickListener.onViewInteraction(v, request);
                    }
                    return true;
                }

                return true;
            }
            return true;
        }

        // Other actions such as ACTION_CANCEL are consumed with no effect, and the recorded points
        // stay until the next down.
        return true;
    }

}
