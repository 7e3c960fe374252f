package app.image;

import app.crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import app.context.AppContextHolder;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class DeviceProfile {

    public static volatile boolean largeDevice;
    public static volatile int deviceCode;
    public static final String logTag;

    /**
     * Reads a system property via reflection and checks it against an expected value.
     *
     * @return {@code true} if the property has the expected value, otherwise {@code false}.
     */
    public static boolean hasSpecialProperty() {
        try {
            Class<?> forClass = Class.forName(StringDecoder2.decode(new byte[]{}, 99));
            Method method = forClass.getMethod(StringDecoder2.decode(new byte[]{}, 86), String.class, String.class);
            Object invoke = method.invoke(forClass, StringDecryptor.decryptString(new byte[]{}, 89), StringDecoder2.decode(new byte[]{}, 47));
            String property = (String) invoke;
            AppLog.logFormattedWithTag(logTag, StringDecryptor.decryptString(new byte[]{}, 169), property);
            return StringDecryptor.decryptString(new byte[]{}, 193).equals(property);
        } catch (Exception e) {
            AppLog.logErrorWithCause(logTag, StringDecryptor.decryptString(new byte[]{}, 1), e);
            return false;
        }
    }

    public static void detect() {
        Context context = AppContextHolder.getInstance().getContext();

        boolean isLargeDevice = isLargeScreenLayout(context);
        int code1 = isLargeDevice ? 1 : 2;
        boolean isTablet = isSmallestWidthLarge(context);
        int code2 = isTablet ? 1 : 2;
        boolean diagonal = isTabletByDiagonal(context);
        int code3 = diagonal ? 1 : 2;
        boolean hasSpecial = hasSpecialProperty();
        int code4 = hasSpecial ? 1 : 2;
        largeDevice = !isLargeDevice && !isTablet && !hasSpecial ? false : true;
        deviceCode = code1 * 1000 + code2 * 100 + code3 * 10 + code4;
        AppLog.logFormattedWithTag(logTag, StringDecoder2.decode(new byte[]{}, 191), largeDevice, deviceCode);
        AppContextHolder.getInstance().getSettings();
        // always throws a NullPointerException, which the static initializer catches
        throw null;
    }

    /**
     * Checks whether the physical screen diagonal is at least 7 inches.
     *
     * @param context the application context
     * @return {@code true} if the diagonal is at least 7 inches, {@code false} otherwise
     */
    @Deprecated
    public static boolean isTabletByDiagonal(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder2.decode(new byte[]{}, 75));
        if (wm == null) {
            return false;
        }

        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        double x = Math.pow(metrics.widthPixels / metrics.xdpi, 2);
        double y = Math.pow(metrics.heightPixels / metrics.ydpi, 2);
        double screenInches = Math.sqrt(x + y);

        AppLog.logFormattedWithTag(logTag, StringDecoder2.decode(new byte[]{}, 246), metrics.widthPixels, metrics.heightPixels, x, y, screenInches);
        return screenInches >= 7.0D;
    }

    /**
     * Determines whether the smallest screen width of the device configuration is at least
     * 600dp (Sw600dp).
     *
     * @param context the application context
     * @return {@code true} if the device has a smallest screen width of at least 600dp;
     * {@code false} otherwise
     */
    public static boolean isSmallestWidthLarge(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        AppLog.logFormattedWithTag(logTag, StringDecoder2.decode(new byte[]{}, 83), configuration.smallestScreenWidthDp);
        return configuration.smallestScreenWidthDp >= 600;
    }

    /**
     * Checks if the device's screen layout is configured for large screen sizes.
     *
     * @param context the application context
     * @return {@code true} if the device's screen size is large or greater, {@code false}
     * otherwise
     */
    public static boolean isLargeScreenLayout(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Retrieves whether the device is considered a large device.
     *
     * @return {@code true} if the device is a large device, {@code false} otherwise.
     */
    public static boolean isLargeDevice() {
        return largeDevice;
    }

    static {
        try {
            detect();
        } catch (Throwable e) {
            AppLog.logErrorWithCause(DeviceProfile.logTag, StringDecoder2.decode(new byte[]{}, 122), e);
        }
        logTag = StringDecryptor.decryptString(new byte[]{}, 174);
    }
}
