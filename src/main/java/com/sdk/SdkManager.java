/*
 * Implements the SdkBridge interface and observes an AndroidX Lifecycle, while almost every
 * operation is a native method bound through JNI. The Java side keeps shared state: configuration
 * strings, counters, flags, user and session objects, a parameter map and a Handler. The
 * constructor gives that state its defaults. The listener and runnable classes of this package
 * each keep a final reference to a manager, and the static helpers below let them reach private
 * fields and private natives. The annotated lifecycle methods are driven by a Lifecycle only after
 * the manager is added to it as an observer.
 */
package com.sdk;

import app.callback2.Closeable2;
import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.util.AI6ZPD;
import android.view.MotionEvent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.bridge.NativeBridge;
import com.adsdk.agent.AdRecord;
import com.DmF.workers.OperationListener;
import com.platform.workers.ResultCallback;
import com.platform.workers.SdkBridge;
import com.platform.workers.SessionEntry;
import com.DmF.workers.TimedEntry;
import com.platform.workers.UserInfo;

import java.io.BufferedInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SdkManager implements SdkBridge, LifecycleObserver {

    /**
     * Callback pair reporting a boolean and a string; an implementer must supply both the success
     * and the failure method.
     */
    public interface SuccessFailListener {
        void onSuccess(boolean z, String str);

        void onFail(boolean z, String str);
    }

    /**
     * Single callback that carries a boolean and a string.
     */
    public interface ResultListener {
        void onResult(boolean z, String str);
    }

    /**
     * Callback with no arguments and no result.
     */
    public interface ExitListener {
        void exit();
    }

    /**
     * Public, mutable static reference; the constructor does not assign it, so it holds null until
     * something sets it.
     */
    public static SdkManager instance;
    /**
     * getExtras returns this map itself, not a copy, so changes made through it are seen by the
     * manager.
     */
    private Map<String, Object> extras;
    /**
     * The anonymous Handler built in the constructor keeps an implicit reference to this manager;
     * the lint check for that pattern is silenced here.
     */
    @SuppressLint("HandlerLeak")
    Handler handler;

    /**
     * retryCount starts at 0 and maxRetry at 6; both are public and unguarded, so any class can
     * change them.
     */
    public int retryCount;
    /**
     * Starts false; it is a plain public field and is not updated by the Java onPause or onResume
     * declarations.
     */
    public boolean paused;
    public Context context;
    public int maxRetry;
    public String appId;
    public String channel;
    /**
     * Final, so it is set exactly once in the constructor and cannot change afterwards; the same
     * holds for uuidTag and packageName.
     */
    public final String cacheDir;
    public boolean debugMode;
    /**
     * hasInitialized and hasLoaded are left at Java's default of false; the constructor does not
     * set them.
     */
    public boolean hasInitialized;
    public boolean hasLoaded;
    private boolean initFlag;
    private final String uuidTag;
    /**
     * Starts null, as do adConfig, sessionEntry and paramMap by default, so readers must allow for
     * null until something assigns them.
     */
    private UserInfo userInfo;
    /**
     * Starts null; its type is OperationListener, the interface AdCallbackListener implements.
     */
    private OperationListener rewardInfo;
    private boolean ready;
    private TimedEntry adConfig;
    private SessionEntry sessionEntry;
    /**
     * The user, product, order and token strings start as empty strings, not null, so reads right
     * after construction never see null.
     */
    private String userName;
    private String userData;
    private String productId;
    private String orderId;
    private String token;
    /**
     * Starts at -1 rather than 0.
     */
    private int levelIndex;
    private HashMap<String, String> paramMap;
    /**
     * Written at construction from NativeBridge.check() and later through setEnabled; read through
     * isEnabled.
     */
    private boolean enabled;
    /**
     * Left at false by default; written only through setStarted and read through isStarted in the
     * Java code here.
     */
    private boolean started;
    private final String packageName;


    static {
        // Runs once at class initialization, before the constructor and before any native method
        // of this class can run.
        AI6ZPD.classesInit0(305);
    }



    /**
     * Must run on a thread that has a Looper: the no-argument Handler constructor binds to the
     * current thread's Looper and throws a RuntimeException when there is none. The main thread
     * always qualifies.
     */
    public SdkManager() {
        this.cacheDir = StringDecoderA.decode(new byte[] {}, 169);
        this.retryCount = 0;
        this.paused = false;
        this.maxRetry = 6;
        this.debugMode = false;
        this.initFlag = false;
        this.uuidTag = StringDecryptor.decryptString(new byte[] {}, 178);
        this.userInfo = null;
        // The negation makes enabled true when NativeBridge.check() returns false and false when
        // it returns true; the check runs only once, here.
        this.enabled = !NativeBridge.check();
        this.rewardInfo = null;
        this.userName = "";
        this.ready = false;
        this.levelIndex = -1;
        this.productId = "";
        this.orderId = "";
        this.token = "";
        this.userData = "";
        this.packageName = StringDecryptor.decryptString(new byte[] {}, 197);
        // Messages sent to this handler are processed by the native handleMessage on the Looper of
        // the thread that built the manager.
        this.handler = new Handler() {

            static {
                AI6ZPD.classesInit0(522);
            }

            // Called for every Message delivered to handler, on that Looper's thread, so its work
            // runs serially with other messages.
            @Override
            public native void handleMessage(Message msg);

        };
        // The map is created last, so every fully constructed manager starts with an empty,
        // non-null extras map.
        this.extras = new HashMap<>();
    }

    /**
     * Writes the private field and returns the value written, so a caller can set and test it in
     * one expression: if (setEnabled(m, false)) never enters its branch.
     */
    public static boolean setEnabled(SdkManager manager, boolean value) {
        manager.enabled = value;
        return value;
    }

    /**
     * Stores the entry as given, null included, and returns that same reference.
     */
    public static SessionEntry setSessionEntry(SdkManager manager, SessionEntry entry) {
        manager.sessionEntry = entry;
        return entry;
    }

    /**
     * Static reader for the private started flag, for package classes that only hold a manager
     * reference.
     */
    public static boolean isStarted(SdkManager manager) {
        return manager.started;
    }

    /**
     * Private native, so only this class can call it directly; the JNI binding depends on its
     * exact name and signature.
     */
    private native void OOo0ooO0();

    /**
     * Static reader for the private enabled flag; pairs with setEnabled.
     */
    public static boolean isEnabled(SdkManager manager) {
        return manager.enabled;
    }

    private native void OOoo0O(Context paramContext);

    private native void Oo0OOO(Context paramContext);

    /**
     * Returns the raw Map type, so callers get no generic type checking on keys or values.
     */
    public static Map getExtras(SdkManager manager) {
        return manager.extras;
    }

    private native void o0ooo0O0(Context paramContext);

    public static SessionEntry getSessionEntry(SdkManager manager) {
        return manager.sessionEntry;
    }

    /**
     * Gives package classes access to the private native ooOoooo; it adds no logic of its own.
     */
    public static void flushQueue(SdkManager manager) {
        manager.ooOoooo();
    }

    public static boolean setStarted(SdkManager manager, boolean value) {
        manager.started = value;
        return value;
    }

    private native void oo0O0o(String paramString);

    /**
     * Delegates straight to the private native ooo0OO, so package classes can trigger it without
     * access to private members.
     */
    public static void runUpdate(SdkManager manager) {
        manager.ooo0OO();
    }

    private native void ooO0Ooo(String paramString);

    private native int ooOOOOo0();

    /**
     * Returns the int from the private native ooOOOOo0 unchanged.
     */
    public static int readState(SdkManager manager) {
        return manager.ooOOOOo0();
    }

    /**
     * Returns the private adConfig as is, which is null until something assigns it.
     */
    public static TimedEntry getAdConfig(SdkManager manager) {
        return manager.adConfig;
    }

    private native void ooOoooo();

    private native void ooo0OO();

    @Override
    public native void O();

    @Override
    public native String O0O0O0();

    @Override
    public native void O0O0O0O(String paramString1, String paramString2);

    public native int O0O0O0O0();

    @Override
    public native void O0O0O0o();

    @Override
    public native String O0O0OOO0();

    @Override
    public native void O0O0OOo(String paramString1, String paramString2);

    @Override
    public native void O0O0OOoo(String paramString1, String paramString2);

    @Override
    public native void O0O0Oo0(String paramString);

    @Override
    public native void O0O0o0(String paramString);

    @Override
    public native int O0O0oO();

    @Override
    public native boolean O0OO0O0();

    @Override
    public native void O0OO0OO(String paramString);

    @Override
    public native void O0OOO();

    @Override
    public native String O0OOO0OO(String paramString);

    /**
     * Takes a string and five ints; the Java side checks neither their order nor their range, so
     * callers must pass them in the order the native side expects.
     */
    @Override
    public native void O0OOOO0(String paramString, int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5);

    @Override
    public native void O0OOOOO0(int paramInt);

    @Override
    public native void O0OOOOo0(int paramInt);

    @Override
    public native void O0OOOo(String paramString);

    @Override
    public native void O0OOOo0(int paramInt1, int paramInt2);

    @Override
    public native void O0OOo0();

    @Override
    public native void O0OOo0O0();

    @Override
    public native void O0OOo0o0(String paramString);

    @Override
    public native void O0OOoO(String paramString);

    @Override
    public native long O0OOoO0();

    @Override
    public native void O0OOooOO();

    @Override
    public native void O0OOoooo();

    @Override
    public native void O0OoO0();

    @Override
    public native String O0Ooooo();

    @Override
    public native void O0o(String paramString);

    @Override
    public native String O0o0();

    /**
     * The float argument crosses JNI as a jfloat; switching it to double would change the native
     * signature.
     */
    @Override
    public native void O0o0O(String paramString, float paramFloat);

    /**
     * Takes a UserInfo, the same type as the private userInfo field.
     */
    @Override
    public native void O0o0O0OO(UserInfo paramUserInfo);

    /**
     * Takes a HashMap<String, String>, the same type as the private paramMap field.
     */
    @Override
    public native void O0o0O0o(HashMap<String, String> paramHashMap);

    @Override
    public native void O0o0O0oo();

    @Override
    public native String O0o0OOO0(String paramString);

    @Override
    public native void O0o0Ooo(int paramInt);

    @Override
    public native void O0o0o0(HashMap<String, String> paramHashMap);

    /**
     * Three string parameters in a row; a swapped pair compiles without complaint.
     */
    @Override
    public native void O0o0o0o0(String paramString1, String paramString2, String paramString3);

    @Override
    public native void O0o0oOO(String paramString);

    @Override
    public native void O0o0ooo();

    @Override
    public native void O0o0ooo0();

    @Override
    public native boolean O0oO0OO(String paramString);

    @Override
    public native String O0oOO0();

    @Override
    public native boolean O0oOOOO();

    @Override
    public native void O0oOoo();

    @Override
    public native String O0oo0O0();

    @Override
    public native void O0oo0OO(int paramInt1, int paramInt2);

    @Override
    public native void O0oo0o(String paramString, int paramInt, float paramFloat);

    @Override
    public native void O0oo0o0();

    @Override
    public native void O0oo0oo(String paramString);

    @Override
    public native void O0ooO0O0(String paramString1, String paramString2);

    /**
     * Four string parameters in a row, so the argument order is not checked by the compiler.
     */
    @Override
    public native void O0ooOO(String paramString1, String paramString2, String paramString3, String paramString4);

    public native void O0ooOOoo();

    @Override
    public native void O0ooo0O0();

    /**
     * Five strings followed by one int; any two of the strings can be swapped without a compile
     * error.
     */
    @Override
    public native void O0ooo0OO(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, int paramInt);

    @Override
    public native void O0oooOO(String paramString, int paramInt);

    @Override
    public native void O0oooo(String paramString1, String paramString2);

    @Override
    public native void O0ooooO0(String paramString);

    @Override
    public native String OO(int paramInt);

    @Override
    public native void OO0O0o0(String paramString);

    @Override
    public native void OO0o();

    @Override
    public native String OO0o0o();

    @Override
    public native int OO0o0oo();

    @Override
    public native void OO0oO();

    @Override
    public native void OO0ooO(String paramString);

    @Override
    public native void OO0ooO0(String paramString);

    @Override
    public native void OO0ooOO(String paramString1, String paramString2);

    @Override
    public native void OO0oooo(String paramString1, String paramString2, String paramString3);

    @Override
    public native boolean OOO(int paramInt);

    @Override
    public native boolean OOO0O0OO(String paramString);

    @Override
    public native void OOO0O0o0();

    @Override
    public native String OOO0OOO();

    @Override
    public native String OOO0OOo();

    public native void OOO0OOo0(int paramInt1, String paramString, long paramLong, int paramInt2, HashMap<String, String> paramHashMap);

    @Override
    public native boolean OOO0o0O0(String paramString);

    /**
     * Takes a string and a List<Map>, with raw Map elements, and returns a plain Object, so
     * callers must cast the result themselves.
     */
    @Override
    public native Object OOO0oo0(String paramString, List<Map> paramList);

    @Override
    public native void OOOO0O0(String paramString);

    /**
     * Accepts a Closeable2, the interface AdBoxListener implements, so an AdBoxListener built with
     * this manager fits this parameter.
     */
    @Override
    public native void OOOO0OO(Closeable2 paramCloseable2);

    @Override
    public native String OOOO0o();

    @Override
    public native void OOOO0oo();

    @Override
    public native void OOOOO0O0(String paramString);

    @Override
    public native void OOOOOOo(boolean paramBoolean, String paramString);

    @Override
    public native String OOOOOOo0(String paramString1, String paramString2);

    @Override
    public native void OOOOOo0(String paramString);

    @Override
    public native boolean OOOOOoo(String paramString);

    @Override
    public native int OOOOo0O0();

    @Override
    public native String OOOOoo0();

    @Override
    public native void OOOOooO(int paramInt);

    public native void OOOOooo0(String paramString1, String paramString2);

    @Override
    public native void OOOo0o0(String paramString);

    @Override
    public native int OOOoOO();

    @Override
    public native void OOOoo0();

    @Override
    public native String OOOooO();

    @Override
    public native void OOo(String paramString);

    @Override
    public native void OOo0O(String paramString1, int paramInt1, int paramInt2, int paramInt3, int paramInt4);

    @Override
    public native void OOo0O0(String paramString1, String paramString2);

    @Override
    public native boolean OOo0O0O0();

    @Override
    public native void OOo0O0OO(String paramString);

    @Override
    public native void OOo0O0o0(String paramString, HashMap<String, String> paramHashMap, int paramInt);

    @Override
    public native void OOo0OO(String paramString);

    @Override
    public native void OOo0OOO0(int paramInt);

    public native void OOo0o(boolean paramBoolean);

    @Override
    public native void OOo0o0(String paramString);

    @Override
    public native void OOo0oO();

    @Override
    public native void OOo0oooo(String paramString1, int paramInt, float paramFloat);

    @Override
    public native void OOoO(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5);

    @Override
    public native void OOoO0();

    @Override
    public native void OOoO0O(boolean paramBoolean, String paramString);

    @Override
    public native void OOoo0(boolean paramBoolean, long paramLong);

    @Override
    public native void OOoo0OO();

    @Override
    public native String OOoo0o();

    public native void OOoo0oo();

    @Override
    public native void OOooO(String paramString);

    @Override
    public native void OOooO0O0(String paramString);

    @Override
    public native void OOooOO(int paramInt);

    /**
     * Takes an int and a ResultCallback; the wrapper classes of this package hold a ResultCallback
     * next to a manager.
     */
    @Override
    public native void OOooOO0(int paramInt, ResultCallback paramResultCallback);

    @Override
    public native int OOooOOO0();

    @Override
    public native String OOooOOo();

    @Override
    public native void OOooOoo(String paramString);

    @Override
    public native void OOoooo0(String paramString);

    @Override
    public native void OOooooO(String paramString);

    @Override
    public native int OOooooO0();

    @Override
    public native void OOooooo(String paramString);

    @Override
    public native String OOooooo0(String paramString);

    @Override
    public native int OOoooooo();

    public native void Oo();

    public native void Oo0O0(String paramString, int paramInt1, int paramInt2, int paramInt3, int paramInt4);

    @Override
    public native void Oo0O0O(String paramString);

    @Override
    public native void Oo0O0O0(int paramInt1, int paramInt2);

    /**
     * Seven parameters with a float fourth, among six strings; the strings on either side of it
     * can be swapped without a compile error.
     */
    @Override
    public native void Oo0O0oo(String paramString1, String paramString2, String paramString3, float paramFloat, String paramString4, String paramString5, String paramString6);

    @Override
    public native boolean Oo0Oo();

    @Override
    public native void Oo0Ooo(String paramString);

    @Override
    public native void Oo0o();

    @Override
    public native void Oo0o0o(String paramString);

    @Override
    public native void Oo0o0oo();

    @Override
    public native void Oo0oo0(int paramInt, HashMap<String, String> paramHashMap);

    @Override
    public native void Oo0ooO(String paramString1, int paramInt1, int paramInt2, String paramString2);

    /**
     * The double parameter crosses JNI as a jdouble, between an int and another int.
     */
    @Override
    public native void OoO0o0(String paramString, int paramInt1, double paramDouble, int paramInt2);

    @Override
    public native void OoOOO0(String paramString1, String paramString2);

    @Override
    public native void OoOo0(String paramString1, int paramInt, String paramString2);

    @Override
    public native String OoOoo();

    @Override
    public native void Ooo0o0(String paramString, int paramInt, float paramFloat);

    @Override
    public native void Ooo0oo(String paramString);

    @Override
    public native void OooO(String paramString);

    @Override
    public native void OooO0O0(int paramInt, ResultCallback paramResultCallback);

    @Override
    public native void OooO0OO(String paramString1, String paramString2);

    @Override
    public native void OooO0oo();

    /**
     * Two strings followed by a ResultCallback; the callback type is the one held by the wrapper
     * classes of this package.
     */
    @Override
    public native void OooOO(String paramString1, String paramString2, ResultCallback paramResultCallback);

    @Override
    public native void OooOO0(String paramString);

    @Override
    public native String OooOOO();

    /**
     * Twelve positional parameters mixing strings and ints, so same-typed arguments can be swapped
     * without a compile error.
     */
    @Override
    public native void OooOOoo(String paramString1, int paramInt1, String paramString2, int paramInt2, String paramString3, int paramInt3, String paramString4, String paramString5, int paramInt4, String paramString6, String paramString7, int paramInt5);

    @Override
    public native void OooOoo();

    @Override
    public native void Oooo0o0();

    @Override
    public native void OoooO0();

    @Override
    public native void Ooooo();

    @Override
    public native void Ooooo0(int paramInt);

    @Override
    public native int OooooO0(String paramString);

    @Override
    public native void OooooOO(int paramInt1, int paramInt2);

    @Override
    public native void d(String paramString1, String paramString2);

    /**
     * A MotionEvent delivered by the framework may be recycled once dispatch returns, so keeping
     * it for later needs a copy from MotionEvent.obtain.
     */
    @Override
    public native void dispatchTouchEvent(MotionEvent paramMotionEvent);

    @Override
    public native String getAppName();

    /**
     * Native getter; the public channel field is separate, and no Java code here ties the two
     * together.
     */
    @Override
    public native String getChannel();

    @Override
    public native String getOaid();

    @Override
    public native String getSignature();

    @Override
    public native void o0O0OO();

    @Override
    public native void o0O0OOo(boolean paramBoolean);

    @Override
    public native void o0O0Ooo(String paramString1, String paramString2);

    @Override
    public native void o0O0o0();

    @Override
    public native void o0O0o0O(String paramString, int paramInt, double paramDouble);

    @Override
    public native String o0O0o0OO(int paramInt1, int paramInt2);

    @Override
    public native String o0O0o0oo();

    @Override
    public native void o0O0oO(String paramString);

    @Override
    public native boolean o0O0oo(String paramString);

    @Override
    public native void o0O0ooO0(String paramString1, String paramString2);

    @Override
    public native void o0O0ooo(int paramInt);

    @Override
    public native void o0O0ooo0(String paramString1, String paramString2);

    @Override
    public native void o0OO0O(int paramInt, ResultCallback paramResultCallback);

    /**
     * The buffered stream is passed straight to JNI, and a string comes back.
     */
    @Override
    public native String o0OO0oo(BufferedInputStream paramBufferedInputStream);

    /**
     * Receives a Context; the public context field has the same type, but no Java code here
     * connects them.
     */
    @Override
    public native void o0OOO0o0(Context paramContext);

    @Override
    public native String o0OOO0oo(String paramString1, String paramString2);

    @Override
    public native String o0OOOOOO();

    @Override
    public native void o0OOOOo(String paramString1, String paramString2, String paramString3, String paramString4);

    @Override
    public native void o0OOo0O(boolean paramBoolean);

    public native void o0OOo0oo();

    @Override
    public native void o0OOooO(String paramString);

    /**
     * The parameter type is AdRecord, the type AdParamRunnable carries and AdEventListener
     * receives.
     */
    @Override
    public native boolean o0OOooOO(AdRecord paramAdItem);

    @Override
    public native void o0OOooo0();

    @Override
    public native String o0Oo0();

    public native int o0Oo0O(int paramInt);

    @Override
    public native String o0Oo0OO(int paramInt, String paramString);

    @Override
    public native boolean o0Oo0o(String paramString, int paramInt);

    @Override
    public native String o0Oo0o0();

    @Override
    public native String o0OoO0();

    @Override
    public native void o0Oooo();

    public native void o0Oooo0();

    @Override
    public native boolean o0Ooooo();

    @Override
    public native boolean o0o0();

    @Override
    public native void o0o0O0(long paramLong);

    @Override
    public native boolean o0o0O0O();

    @Override
    public native void o0o0OO(int paramInt1, int paramInt2, int paramInt3, String paramString);

    @Override
    public native void o0o0OOOO(String paramString1, String paramString2, String paramString3, String paramString4);

    @Override
    public native void o0o0o0O0(int paramInt, float paramFloat);

    @Override
    public native void o0o0oO();

    @Override
    public native void o0o0oo(String paramString1, String paramString2);

    @Override
    public native void o0o0ooO0(String paramString);

    @Override
    public native void o0o0ooo0();

    /**
     * Eight parameters, including a HashMap<String, String> between the ints and the trailing
     * strings.
     */
    @Override
    public native void o0oO0OO(int paramInt1, String paramString1, int paramInt2, int paramInt3, int paramInt4, HashMap<String, String> paramHashMap, String paramString2, String paramString3);

    @Override
    public native void o0oOO(String paramString);

    @Override
    public native void o0oOO0(int paramInt1, int paramInt2);

    @Override
    public native void o0oOOOO(String paramString, int paramInt1, int paramInt2, int paramInt3);

    @Override
    public native void o0oOOoo(String paramString);

    @Override
    public native boolean o0oOo0(String paramString);

    @Override
    public native String o0oo0O0(int paramInt);

    @Override
    public native void o0oo0OO(HashMap<String, String> paramHashMap, String paramString1, int paramInt1, String paramString2, int paramInt2);

    @Override
    public native void o0oo0oo(String paramString1, String paramString2, float paramFloat);

    @Override
    public native void o0ooO(String paramString1, String paramString2);

    @Override
    public native void o0ooO0O();

    @Override
    public native String o0ooO0OO();

    @Override
    public native void o0ooOOO(String paramString);

    /**
     * Thirteen positional parameters, four leading strings, four ints and four trailing strings
     * among them; the compiler cannot catch a swap inside each same-typed run.
     */
    @Override
    public native void o0ooOOO0(int paramInt1, String paramString1, String paramString2, String paramString3, String paramString4, int paramInt2, int paramInt3, int paramInt4, int paramInt5, String paramString5, String paramString6, String paramString7, String paramString8);

    @Override
    public native void o0ooOOOO();

    @Override
    public native void o0ooOOo(String paramString);

    public native void o0ooOo();

    @Override
    public native String o0oooo(String paramString);

    @Override
    public native void o0ooooO(String paramString);

    @Override
    public native String o0ooooo();

    @Override
    public native void o0oooooo(String paramString);

    @Override
    public native void oO0OO0(int paramInt1, String paramString1, int paramInt2, int paramInt3, int paramInt4, String paramString2, String paramString3, String paramString4);

    @Override
    public native void oO0Oo0();

    @Override
    public native String oO0Ooo();

    @Override
    public native void oO0o0O(double paramDouble, int paramInt);

    public native void oO0o0o();

    @Override
    public native boolean oO0o0oo();

    @Override
    public native void oO0oO(String paramString);

    @Override
    public native int oO0oO0();

    @Override
    public native String oO0oo();

    @Override
    public native void oO0oo0(String paramString1, int paramInt, String paramString2);

    @Override
    public native void oO0ooO0();

    @Override
    public native String oO0ooo();

    @Override
    public native void oO0ooo0();

    @Override
    public native String oOO0(String paramString1, String paramString2);

    @Override
    public native void oOO0O0(int paramInt1, int paramInt2, String paramString1, String paramString2, int paramInt3, String paramString3, String paramString4, String paramString5, String paramString6);

    @Override
    public native void oOO0o(int paramInt, String paramString);

    @Override
    public native boolean oOOO0O0();

    @Override
    public native void oOOO0OO(String paramString);

    public native void oOOO0o(Context paramContext);

    @Override
    public native void oOOOO();

    @Override
    public native void oOOOOOO();

    @Override
    public native void oOOOOoo();

    @Override
    public native void oOOOoo(String paramString);

    @Override
    public native void oOOo(String paramString);

    @Override
    public native void oOOo0OO(String paramString);

    public native void oOOoO0();

    @Override
    public native void oOOoo();

    public native int oOOoo0(int paramInt);

    @Override
    public native void oOOooO0();

    @Override
    public native void oOOooo();

    @Override
    public native void oOo0(int paramInt, String paramString);

    @Override
    public native void oOo0OO(boolean paramBoolean);

    @Override
    public native void oOoO();

    @Override
    public native void oOoO0(String paramString1, String paramString2, float paramFloat);

    @Override
    public native void oOooO0(int paramInt1, int paramInt2, String paramString1, String paramString2, int paramInt3, String paramString3, String paramString4, String paramString5);

    /**
     * The ON_CREATE annotation means a Lifecycle this manager observes calls it with its owner;
     * AndroidX dispatches create, start and resume in that order.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public native void onCreate(LifecycleOwner paramLifecycleOwner);

    /**
     * Bound to ON_DESTROY, the last event an owner's Lifecycle dispatches to its observers.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public native void onDestroy(LifecycleOwner paramLifecycleOwner);

    /**
     * Bound to ON_PAUSE, which comes before stop and destroy when an owner winds down.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public native void onPause(LifecycleOwner paramLifecycleOwner);

    /**
     * Bound to ON_RESUME, which follows start each time the owner returns to the foreground.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public native void onResume(LifecycleOwner paramLifecycleOwner);

    /**
     * Bound to ON_START, dispatched after create and again after each stop when the owner becomes
     * visible.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public native void onStart(LifecycleOwner paramLifecycleOwner);

    /**
     * Bound to ON_STOP, dispatched after pause and before any destroy.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public native void onStop(LifecycleOwner paramLifecycleOwner);

    @Override
    public native void oo0O0O0(String paramString, int paramInt, double paramDouble);

    @Override
    public native boolean oo0O0o0();

    @Override
    public native String oo0OO0();

    @Override
    public native void oo0OOO(String paramString);

    @Override
    public native void oo0OOoo(String paramString1, String paramString2);

    @Override
    public native String oo0o0o0();

    @Override
    public native void oo0oOO(String paramString);

    @Override
    public native String oo0oo(String paramString);

    @Override
    public native void oo0ooOO();

    @Override
    public native String oo0ooo0();

    @Override
    public native void ooO0O0O0();

    @Override
    public native void ooO0O0o(String paramString1, String paramString2, boolean paramBoolean);

    @Override
    public native void ooO0O0o0();

    @Override
    public native void ooO0OO(String paramString1, int paramInt1, int paramInt2, String paramString2);

    @Override
    public native void ooO0OOO(String paramString1, int paramInt1, int paramInt2, int paramInt3);

    @Override
    public native void ooO0Oo(String paramString1, int paramInt1, String paramString2, String paramString3, int paramInt2, String paramString4, String paramString5, String paramString6);

    @Override
    public native void ooO0o0(String paramString1, String paramString2);

    @Override
    public native void ooO0o0O(int paramInt1, String paramString1, int paramInt2);

    @Override
    public native void ooO0o0OO();

    @Override
    public native void ooO0o0o();

    @Override
    public native void ooO0ooO(String paramString);

    @Override
    public native void ooO0ooO0(String paramString1, String paramString2);

    @Override
    public native void ooOO0OO(String paramString1, String paramString2, String paramString3, String paramString4);

    @Override
    public native void ooOOO0O(String paramString);

    @Override
    public native String ooOOO0O0(String paramString);

    @Override
    public native void ooOOO0o();

    @Override
    public native void ooOOOo();

    /**
     * Two doubles around a string and ints; each double is passed across JNI as a jdouble.
     */
    @Override
    public native void ooOOo0(double paramDouble1, String paramString, int paramInt1, double paramDouble2, int paramInt2);

    @Override
    public native void ooOOoo0();

    @Override
    public native void ooOo0(int paramInt);

    @Override
    public native void ooOo0O();

    @Override
    public native HashMap<String, String> ooOoO0();

    /**
     * Thirteen parameters with a HashMap<String, String> after the ints; the argument order must
     * match the native side exactly.
     */
    @Override
    public native void ooOooO0(int paramInt1, String paramString1, String paramString2, String paramString3, String paramString4, int paramInt2, int paramInt3, int paramInt4, int paramInt5, HashMap<String, String> paramHashMap, String paramString5, String paramString6, String paramString7);

    @Override
    public native void ooOooo(int paramInt1, String paramString1, String paramString2, float paramFloat, int paramInt2);

    @Override
    public native void ooo0O0(boolean paramBoolean);

    @Override
    public native void ooo0OOOO(int paramInt1, int paramInt2);

    @Override
    public native void ooo0o();

    @Override
    public native void ooo0o0(String paramString1, String paramString2);

    @Override
    public native String ooo0o0O();

    @Override
    public native boolean ooo0o0O0();

    @Override
    public native int ooo0o0OO();

    @Override
    public native void ooo0oO0(String paramString1, int paramInt1, String paramString2, String paramString3, int paramInt2, String paramString4, String paramString5, String paramString6, String paramString7);

    @Override
    public native void ooo0oOO(int paramInt, String paramString);

    @Override
    public native void ooo0oo(String paramString);

    @Override
    public native void ooo0ooO(String paramString);

    @Override
    public native String ooo0ooo(String paramString);

    @Override
    public native void oooO0(String paramString);

    @Override
    public native String oooO0O();

    @Override
    public native int oooO0o();

    @Override
    public native void oooOO();

    @Override
    public native void oooOO0(int paramInt1, int paramInt2, int paramInt3, String paramString);

    public native void oooOOO(String paramString1, String paramString2);

    @Override
    public native void oooOOOO(double paramDouble1, double paramDouble2, int paramInt);

    @Override
    public native int oooOOo();

    @Override
    public native void oooOo(String paramString);

    @Override
    public native String oooo();

    @Override
    public native boolean oooo0O();

    /**
     * Takes an OperationListener, the type of the private rewardInfo field and of
     * AdCallbackListener.
     */
    @Override
    public native void oooo0oo(OperationListener paramOperationListener);

    @Override
    public native int ooooOO0(String paramString);

    @Override
    public native void ooooOo(String paramString, HashMap<String, String> paramHashMap);

    @Override
    public native void ooooo0(HashMap<String, String> paramHashMap);

    /**
     * Nine parameters in which strings and ints alternate irregularly, so the compiler can catch
     * only some misorderings.
     */
    @Override
    public native void ooooo0OO(String paramString1, String paramString2, int paramInt1, String paramString3, String paramString4, String paramString5, int paramInt2, int paramInt3, String paramString6);

    @Override
    public native void ooooo0o();

    @Override
    public native String oooooO(String paramString);

    @Override
    public native void oooooo0(int paramInt1, int paramInt2, String paramString);

    /**
     * Static native returning an SdkManager; the public static instance field has the same type,
     * but no Java code here links the two.
     */
    public static native SdkManager O0ooooO();

}
