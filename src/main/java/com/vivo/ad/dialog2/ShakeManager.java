/*
 * Registers for accelerometer events at game rate between start() and stop(), and on every event
 * recomputes the cached readings the getters return: raw x, y and z, intensity as the distance of
 * total acceleration from standard gravity, angle in the x-y plane, tilt from the z axis, and a
 * rough velocity. It calls the ShakeEffect only when it is active and enabled, intensity reaches
 * the threshold, an effect is set, and at least a second of sensor time has passed since the last
 * shake. The getters return the latest values whether or not a shake fired.
 */
package com.vivo.ad.dialog2;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.vivo.ad.model.TouchConfig;

/**
 * 摇一摇检测：监听加速度传感器，去掉重力后的加速度达到阈值时交给摇一摇效果处理。
 */
public class ShakeManager implements SensorEventListener {
    /** 去掉重力后的加速度阈值（m/s²）。 */
    private static final double SHAKE_THRESHOLD = 12.0;
    /** 一次摇动的多次采样只算一次：两次触发至少相隔 1 秒（传感器时间戳，纳秒）。 */
    private static final long SHAKE_INTERVAL_NS = 1000000000L;

    private final SensorManager sensorManager;
    private int type;
    private int mode;
    private TouchConfig touchConfig;
    private String reportTag;
    private ShakeEffect shakeEffect;
    /**
     * active and enabled both default to true and both must be true for a shake to fire; neither
     * affects sensor registration.
     */
    private boolean active = true;
    private boolean enabled = true;
    /**
     * Guards start() against registering twice.
     */
    private boolean started;
    private double intensity;
    private double angle;
    private double velocity;
    private double accelX;
    private double accelY;
    private double accelZ;
    private double tilt;
    /**
     * Both hold sensor timestamps in nanoseconds; 0 means no event or shake has been seen yet.
     */
    private long lastEventTime;
    private long lastShakeTime;

    public ShakeManager(Context context) {
        // A null context leaves sensorManager null, and start() then does nothing.
        sensorManager = context == null ? null : (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTouchConfig(TouchConfig touchConfig) {
        this.touchConfig = touchConfig;
    }

    public void setReportTag(String reportTag) {
        this.reportTag = reportTag;
    }

    public String getReportTag() {
        return reportTag;
    }

    public void setShakeEffect(ShakeEffect shakeEffect) {
        this.shakeEffect = shakeEffect;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void start() {
        // Repeated start calls register only once; without an accelerometer, started stays false
        // and a later start tries again.
        if (started || sensorManager == null) {
            return;
        }
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
            started = true;
        }
    }

    public void stop() {
        if (started && sensorManager != null) {
            // unregisterListener(this) removes this listener from every sensor it was registered
            // on.
            sensorManager.unregisterListener(this);
        }
        started = false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // A shorter or missing values array is ignored and leaves the previous readings in place.
        if (event == null || event.values == null || event.values.length < 3) {
            return;
        }
        accelX = event.values[0];
        accelY = event.values[1];
        accelZ = event.values[2];
        double magnitude = Math.sqrt(accelX * accelX + accelY * accelY + accelZ * accelZ);
        // At rest (0, 0, 9.81) the magnitude is about 9.81 and intensity about 0; a reading of
        // (12, 0, 9.81) gives magnitude about 15.5 and intensity about 5.7, still under 12.
        // Because of abs, free fall (magnitude 0) gives about 9.81.
        intensity = Math.abs(magnitude - SensorManager.GRAVITY_EARTH);
        // atan2(y, x) in degrees, from -180 to 180: (0, 5) gives 90.
        angle = Math.toDegrees(Math.atan2(accelY, accelX));
        // Angle between the acceleration vector and the z axis, 0 to 180 degrees; a device lying
        // flat at rest gives 0. A zero magnitude is set to 0 to avoid dividing by zero.
        tilt = magnitude == 0 ? 0 : Math.toDegrees(Math.acos(accelZ / magnitude));
        long now = event.timestamp;
        if (lastEventTime > 0 && now > lastEventTime) {
            // Intensity times the step in seconds, e.g. 15 over 20ms gives 0.3; only the latest
            // step counts. It is skipped on the first event or when timestamps do not increase,
            // keeping the old value.
            velocity = intensity * (now - lastEventTime) / 1e9;
        }
        lastEventTime = now;
        // The first qualifying event fires at once; after a shake at 5.0s, a reading at 5.4s is
        // ignored and one at 6.0s fires.
        if (active && enabled && intensity >= SHAKE_THRESHOLD && shakeEffect != null
                && (lastShakeTime == 0 || now - lastShakeTime >= SHAKE_INTERVAL_NS)) {
            // Recorded before the callback so the effect sees consistent state; a shake fires at
            // most once per interval even if onShake drops it.
            lastShakeTime = now;
            shakeEffect.onShake(this);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public double getIntensity() {
        return intensity;
    }

    public double getAngle() {
        return angle;
    }

    public double getVelocity() {
        return velocity;
    }

    public double getAccelX() {
        return accelX;
    }

    public double getAccelY() {
        return accelY;
    }

    public double getAccelZ() {
        return accelZ;
    }

    public double getTilt() {
        return tilt;
    }
}
