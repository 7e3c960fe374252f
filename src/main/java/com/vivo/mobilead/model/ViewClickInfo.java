/*
 * Records one touch gesture on an ad view: raw screen coordinates and times of the down and up
 * events, the up point relative to the view, and, on up, a text path built from the current call
 * stack. recordTouch fills the state from MotionEvents and calls captureStack when the finger
 * lifts. getClickDuration and getClickDistance derive values from the stored points. copyAndReset
 * hands the caller a snapshot and clears this instance for the next gesture.
 */
package com.vivo.mobilead.model;

import app.crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import app.core.util.LogWriter;

import android.text.TextUtils;
import android.view.MotionEvent;

import com.vivo.mobilead.config.ConfigMap;

import ad.view2.TouchInterceptor;

public class ViewClickInfo {

    private float downX = NOT_EFFECTIVE;
    private float downY = NOT_EFFECTIVE;
    private float upX = NOT_EFFECTIVE;
    private float upY = NOT_EFFECTIVE;
    private float upLocalX = NOT_EFFECTIVE;
    private float upLocalY = NOT_EFFECTIVE;
    /**
     * Marks a coordinate not yet recorded; as a compile-time constant it can be used by the field
     * initializers above it.
     */
    private static final float NOT_EFFECTIVE = -999f;
    private long downTime = 0;
    private long upTime = 0;
    private String clickPath = "";
    private boolean valid = false;
    private boolean touchEnded = false;

    public float getDownX() {
        return downX;
    }

    public float getDownY() {
        return downY;
    }

    public long getUpTime() {
        return upTime;
    }

    public float getUpX() {
        return upX;
    }

    public float getUpY() {
        return upY;
    }

    public float getUpLocalX() {
        return upLocalX;
    }

    public float getUpLocalY() {
        return upLocalY;
    }

    public void setDownX(float downX) {
        this.downX = downX;
    }

    public void setDownY(float downY) {
        this.downY = downY;
    }

    public void setUpX(float upX) {
        this.upX = upX;
    }

    public void setUpY(float upY) {
        this.upY = upY;
    }

    /**
     * Up time minus down time in milliseconds, for example 1150 - 1000 = 150; if no up was
     * recorded, upTime is 0 and the result is negative.
     */
    public long getClickDuration() {
        return upTime - downTime;
    }

    public long getDownTime() {
        return downTime;
    }

    public void setDownTime(long downTime) {
        this.downTime = downTime;
    }

    public void setUpTime(long upTime) {
        this.upTime = upTime;
    }

    public String getClickPath() {
        return clickPath;
    }

    /**
     * Euclidean distance between the raw down and up points, for example (100,200) to (103,204)
     * gives sqrt(9+16) = 5.
     */
    public double getClickDistance() {
        return Math.sqrt(Math.pow(upX - downX, 2) + Math.pow(upY - downY, 2));
    }

    public void setUpLocalX(float upLocalX) {
        this.upLocalX = upLocalX;
    }

    public void setUpLocalY(float upLocalY) {
        this.upLocalY = upLocalY;
    }

    public void setClickPath(String clickPath) {
        this.clickPath = clickPath;
    }

    public boolean isValid() {
        return valid;
    }

    public boolean isTouchEnded() {
        return touchEnded;
    }

    public void setTouchEnded(boolean touchEnded) {
        this.touchEnded = touchEnded;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    /**
     * The returned copy keeps every field, but this instance is cleared to 0, null and false
     * rather than to the -999 and empty-string values a new instance starts with.
     */
    public ViewClickInfo copyAndReset() {
        ViewClickInfo info = new ViewClickInfo();
        info.setDownX(downX);
        info.setDownY(downY);
        info.setUpX(upX);
        info.setUpY(upY);
        info.setDownTime(downTime);
        info.setUpTime(upTime);
        info.setClickPath(clickPath);
        info.setValid(valid);
        info.setTouchEnded(touchEnded);
        info.setUpLocalX(upLocalX);
        info.setUpLocalY(upLocalY);
        downX = 0;
        downY = 0;
        upX = 0;
        upY = 0;
        upLocalX = 0;
        upLocalY = 0;
        downTime = 0;
        upTime = 0;
        clickPath = null;
        valid = false;
        touchEnded = false;
        return info;
    }


    /**
     * getAction() is compared whole, so ACTION_MOVE and pointer events carrying an index in their
     * upper bits fall through unrecorded.
     */
    public void recordTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                upX = event.getRawX();
                upY = event.getRawY();
                upLocalX = event.getX();
                upLocalY = event.getY();
                upTime = System.currentTimeMillis();
                touchEnded = true;
                // Taken here so the captured stack includes the callers that delivered this up
                // event.
                captureStack();
                break;
            case MotionEvent.ACTION_CANCEL:
                touchEnded = true;
                break;
        }
    }

    /**
     * The stack is walked from the outermost frame toward index 1. Frame 0 is never read. Each
     * frame becomes a class-plus-method key. A key found in ConfigMap appends its mapped text, up
     * to 50 such entries. Other keys either set a suffix or append the frame's toString, up to 8
     * such frames. Counters keep rising past these limits but add no text. A separator goes
     * between frames.
     */
    public void captureStack() {
        String suffix = "";
        StringBuilder sb = new StringBuilder();
        try {
            Throwable throwable = new Throwable();
            StackTraceElement[] stackTrace = throwable.getStackTrace();  // 获取栈信息
            stackTrace = TouchInterceptor.filterStackTrace(stackTrace);
            // A null result from the filter marks the click invalid, and clickPath keeps its
            // previous value.
            if (stackTrace == null) {
                this.valid = false;
                return;
            }
            StringBuilder path = new StringBuilder();
            String clsName = ViewClickInfo.class.getName() + StringDecoder2.decode(new byte[]{}, 18);
            int count = 0;
            int id = 0;
            for(int i = stackTrace.length -1; i > 0; i--) {
                if (stackTrace[i] == null) {
                    continue;
                }
                String name = stackTrace[i].getClassName();
                String method = stackTrace[i].getMethodName();
                if ((!name.equals(StringDecryptor.decryptString(new byte[]{}, 126)) || !method.equals(StringDecryptor.decryptString(new byte[]{}, 87))) && name.equals(StringDecryptor.decryptString(new byte[]{}, 8))) {
                    // the result is not used; nothing is skipped here
                    method.equals(StringDecryptor.decryptString(new byte[]{}, 144));
                }
                String key = name + StringDecoder2.decode(new byte[]{}, 234) + method;
                String mapped = ConfigMap.map.get(key);
                if (TextUtils.isEmpty(mapped)) {
                    if (key.contains(StringDecoder2.decode(new byte[]{}, 34))) {
                        // The map may return null here; once sb is path, appending a null String
                        // adds the text "null".
                        suffix = ConfigMap.map.get(StringDecryptor.decryptString(new byte[]{}, 8));
                        // Until this reassignment sb is a separate builder, so suffixes appended
                        // earlier never reach path.
                        sb = path;
                    } else if (key.contains(clsName)) {
                        // The suffix is whatever of the key remains after removing this class's
                        // name plus the decoded text.
                        suffix = key.replace(clsName, "");
                        sb = path;
                    } else {
                        if (count < 8) {
                            path.append(stackTrace[i].toString());
                        }
                        count++;
                    }
                    sb.append(suffix);
                } else {
                    if (id < 50) {
                        path.append(mapped);
                    }
                    id++;
                }
                if (i > 1) {
                    path.append(StringDecryptor.decryptString(new byte[]{}, 35));
                }
            }
            // An empty path leaves the previous clickPath in place.
            if (path.length() > 0){
                this.clickPath = path.toString();
            }
        } catch (Throwable e) {
            // Failures are logged and printed but not rethrown, so recordTouch still completes.
            LogWriter.log(StringDecryptor.decryptString(new byte[]{}, 252),  StringDecoder2.decode(new byte[]{}, 38) + e.getMessage());
            e.printStackTrace();
        }
    }
}
