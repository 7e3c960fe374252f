/*
 * Declares every call the engine side can make into the game's SDK as one flat interface with no
 * default bodies, so an implementing class must supply each method. The members split into
 * commands that return void, queries that return String, int, long, boolean or a map, and a few
 * calls that take a ResultCallback, OperationListener or Closeable2 instead of returning a value.
 * Six methods take an androidx LifecycleOwner and share their names and parameter with
 * DefaultLifecycleObserver's callbacks, though the interface does not extend it. No state and no
 * required call order are declared here; any such rules belong to the implementing class.
 */
package com.platform.workers;

import android.content.Context;
import android.view.MotionEvent;

import androidx.lifecycle.LifecycleOwner;

import app.callback2.Closeable2;

import com.DmF.workers.OperationListener;
import com.adsdk.agent.AdRecord;

import java.io.BufferedInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The game's SDK, as the engine side calls it; SdkManager is its implementation. */
public interface SdkBridge {
    void O();

    String O0O0O0();

    void O0O0O0O(String paramString1, String paramString2);

    void O0O0O0o();

    String O0O0OOO0();

    void O0O0OOo(String paramString1, String paramString2);

    void O0O0OOoo(String paramString1, String paramString2);

    void O0O0Oo0(String paramString);

    void O0O0o0(String paramString);

    int O0O0oO();

    boolean O0OO0O0();

    void O0OO0OO(String paramString);

    void O0OOO();

    String O0OOO0OO(String paramString);

    void O0OOOO0(String paramString, int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5);

    void O0OOOOO0(int paramInt);

    void O0OOOOo0(int paramInt);

    void O0OOOo(String paramString);

    void O0OOOo0(int paramInt1, int paramInt2);

    void O0OOo0();

    void O0OOo0O0();

    void O0OOo0o0(String paramString);

    void O0OOoO(String paramString);

    long O0OOoO0();

    void O0OOooOO();

    void O0OOoooo();

    void O0OoO0();

    String O0Ooooo();

    void O0o(String paramString);

    String O0o0();

    void O0o0O(String paramString, float paramFloat);

    /**
     * UserInfo as declared in this package has no fields or methods, so this call passes an object
     * that carries no data of its own.
     */
    void O0o0O0OO(UserInfo paramUserInfo);

    /**
     * Takes the HashMap by reference; nothing in the signature says whether the implementation
     * keeps it, so editing the map after the call may change what the implementation later sees.
     */
    void O0o0O0o(HashMap<String, String> paramHashMap);

    void O0o0O0oo();

    String O0o0OOO0(String paramString);

    void O0o0Ooo(int paramInt);

    void O0o0o0(HashMap<String, String> paramHashMap);

    void O0o0o0o0(String paramString1, String paramString2, String paramString3);

    void O0o0oOO(String paramString);

    void O0o0ooo();

    void O0o0ooo0();

    boolean O0oO0OO(String paramString);

    String O0oOO0();

    boolean O0oOOOO();

    void O0oOoo();

    String O0oo0O0();

    void O0oo0OO(int paramInt1, int paramInt2);

    void O0oo0o(String paramString, int paramInt, float paramFloat);

    void O0oo0o0();

    void O0oo0oo(String paramString);

    void O0ooO0O0(String paramString1, String paramString2);

    void O0ooOO(String paramString1, String paramString2, String paramString3, String paramString4);

    void O0ooo0O0();

    void O0ooo0OO(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, int paramInt);

    void O0oooOO(String paramString, int paramInt);

    void O0oooo(String paramString1, String paramString2);

    void O0ooooO0(String paramString);

    String OO(int paramInt);

    void OO0O0o0(String paramString);

    void OO0o();

    String OO0o0o();

    int OO0o0oo();

    void OO0oO();

    void OO0ooO(String paramString);

    void OO0ooO0(String paramString);

    void OO0ooOO(String paramString1, String paramString2);

    void OO0oooo(String paramString1, String paramString2, String paramString3);

    boolean OOO(int paramInt);

    boolean OOO0O0OO(String paramString);

    void OOO0O0o0();

    String OOO0OOO();

    String OOO0OOo();

    boolean OOO0o0O0(String paramString);

    /**
     * Returns a bare Object, so callers must cast it; the List holds raw Map types, so key and
     * value types are not checked at compile time.
     */
    Object OOO0oo0(String paramString, List<Map> paramList);

    void OOOO0O0(String paramString);

    /**
     * Hands over a Closeable2, and the signature sets no rule on which side closes it.
     */
    void OOOO0OO(Closeable2 paramCloseable2);

    String OOOO0o();

    void OOOO0oo();

    void OOOOO0O0(String paramString);

    /**
     * Has the same (boolean, String) shape as OOoO0O, so calling one where the other was meant
     * compiles without complaint.
     */
    void OOOOOOo(boolean paramBoolean, String paramString);

    String OOOOOOo0(String paramString1, String paramString2);

    void OOOOOo0(String paramString);

    boolean OOOOOoo(String paramString);

    int OOOOo0O0();

    String OOOOoo0();

    void OOOOooO(int paramInt);

    void OOOo0o0(String paramString);

    int OOOoOO();

    void OOOoo0();

    String OOOooO();

    void OOo(String paramString);

    void OOo0O(String paramString1, int paramInt1, int paramInt2, int paramInt3, int paramInt4);

    void OOo0O0(String paramString1, String paramString2);

    boolean OOo0O0O0();

    void OOo0O0OO(String paramString);

    void OOo0O0o0(String paramString, HashMap<String, String> paramHashMap, int paramInt);

    void OOo0OO(String paramString);

    void OOo0OOO0(int paramInt);

    void OOo0o0(String paramString);

    void OOo0oO();

    void OOo0oooo(String paramString1, int paramInt, float paramFloat);

    void OOoO(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5);

    void OOoO0();

    void OOoO0O(boolean paramBoolean, String paramString);

    /**
     * The long is the only value of that type among this method's parameters; passing an int
     * widens silently.
     */
    void OOoo0(boolean paramBoolean, long paramLong);

    void OOoo0OO();

    String OOoo0o();

    void OOooO(String paramString);

    void OOooO0O0(String paramString);

    void OOooOO(int paramInt);

    /**
     * Returns nothing and hands its outcome to the ResultCallback, so the result may arrive after
     * the call returns. ResultCallback as declared has no methods of its own, so what comes back
     * depends on the implementation.
     */
    void OOooOO0(int paramInt, ResultCallback paramResultCallback);

    int OOooOOO0();

    String OOooOOo();

    void OOooOoo(String paramString);

    void OOoooo0(String paramString);

    void OOooooO(String paramString);

    int OOooooO0();

    void OOooooo(String paramString);

    String OOooooo0(String paramString);

    int OOoooooo();

    void Oo0O0O(String paramString);

    void Oo0O0O0(int paramInt1, int paramInt2);

    void Oo0O0oo(String paramString1, String paramString2, String paramString3, float paramFloat, String paramString4, String paramString5, String paramString6);

    boolean Oo0Oo();

    void Oo0Ooo(String paramString);

    void Oo0o();

    void Oo0o0o(String paramString);

    void Oo0o0oo();

    void Oo0oo0(int paramInt, HashMap<String, String> paramHashMap);

    void Oo0ooO(String paramString1, int paramInt1, int paramInt2, String paramString2);

    void OoO0o0(String paramString, int paramInt1, double paramDouble, int paramInt2);

    void OoOOO0(String paramString1, String paramString2);

    void OoOo0(String paramString1, int paramInt, String paramString2);

    String OoOoo();

    void Ooo0o0(String paramString, int paramInt, float paramFloat);

    void Ooo0oo(String paramString);

    void OooO(String paramString);

    /**
     * Like OOooOO0, this reports through the ResultCallback rather than a return value.
     */
    void OooO0O0(int paramInt, ResultCallback paramResultCallback);

    void OooO0OO(String paramString1, String paramString2);

    void OooO0oo();

    /**
     * Takes two Strings before the callback; their order is not checked, so swapping them
     * compiles.
     */
    void OooOO(String paramString1, String paramString2, ResultCallback paramResultCallback);

    void OooOO0(String paramString);

    String OooOOO();

    /**
     * Takes twelve positional arguments whose String and int types alternate in places, so a
     * shifted or swapped argument of the same type compiles silently and the order must be matched
     * exactly.
     */
    void OooOOoo(String paramString1, int paramInt1, String paramString2, int paramInt2, String paramString3, int paramInt3, String paramString4, String paramString5, int paramInt4, String paramString6, String paramString7, int paramInt5);

    void OooOoo();

    void Oooo0o0();

    void OoooO0();

    void Ooooo();

    void Ooooo0(int paramInt);

    int OooooO0(String paramString);

    void OooooOO(int paramInt1, int paramInt2);

    void d(String paramString1, String paramString2);

    /**
     * Unlike View.dispatchTouchEvent this returns nothing, so the caller cannot learn whether the
     * event was consumed and must decide its own handling independently.
     */
    void dispatchTouchEvent(MotionEvent paramMotionEvent);

    /**
     * The four getters here promise no non-null result in their signatures, so callers should be
     * ready for null or empty values.
     */
    String getAppName();

    String getChannel();

    String getOaid();

    String getSignature();

    void o0O0OO();

    void o0O0OOo(boolean paramBoolean);

    void o0O0Ooo(String paramString1, String paramString2);

    void o0O0o0();

    void o0O0o0O(String paramString, int paramInt, double paramDouble);

    String o0O0o0OO(int paramInt1, int paramInt2);

    String o0O0o0oo();

    void o0O0oO(String paramString);

    boolean o0O0oo(String paramString);

    void o0O0ooO0(String paramString1, String paramString2);

    void o0O0ooo(int paramInt);

    void o0O0ooo0(String paramString1, String paramString2);

    /**
     * A third method that answers through a ResultCallback, taking only an int besides it.
     */
    void o0OO0O(int paramInt, ResultCallback paramResultCallback);

    /**
     * Takes a BufferedInputStream and returns a String; the signature does not say whether the
     * stream is read to the end or closed, so the caller keeps responsibility for closing it.
     */
    String o0OO0oo(BufferedInputStream paramBufferedInputStream);

    /**
     * Takes an Android Context; whether it is held beyond the call is up to the implementation.
     */
    void o0OOO0o0(Context paramContext);

    String o0OOO0oo(String paramString1, String paramString2);

    String o0OOOOOO();

    void o0OOOOo(String paramString1, String paramString2, String paramString3, String paramString4);

    void o0OOo0O(boolean paramBoolean);

    void o0OOooO(String paramString);

    /**
     * The parameter's type is AdRecord from com.adsdk.agent, whatever its name suggests.
     */
    boolean o0OOooOO(AdRecord paramAdItem);

    void o0OOooo0();

    String o0Oo0();

    String o0Oo0OO(int paramInt, String paramString);

    boolean o0Oo0o(String paramString, int paramInt);

    String o0Oo0o0();

    String o0OoO0();

    void o0Oooo();

    boolean o0Ooooo();

    boolean o0o0();

    void o0o0O0(long paramLong);

    boolean o0o0O0O();

    void o0o0OO(int paramInt1, int paramInt2, int paramInt3, String paramString);

    void o0o0OOOO(String paramString1, String paramString2, String paramString3, String paramString4);

    void o0o0o0O0(int paramInt, float paramFloat);

    void o0o0oO();

    void o0o0oo(String paramString1, String paramString2);

    void o0o0ooO0(String paramString);

    void o0o0ooo0();

    void o0oO0OO(int paramInt1, String paramString1, int paramInt2, int paramInt3, int paramInt4, HashMap<String, String> paramHashMap, String paramString2, String paramString3);

    void o0oOO(String paramString);

    void o0oOO0(int paramInt1, int paramInt2);

    void o0oOOOO(String paramString, int paramInt1, int paramInt2, int paramInt3);

    void o0oOOoo(String paramString);

    boolean o0oOo0(String paramString);

    String o0oo0O0(int paramInt);

    void o0oo0OO(HashMap<String, String> paramHashMap, String paramString1, int paramInt1, String paramString2, int paramInt2);

    void o0oo0oo(String paramString1, String paramString2, float paramFloat);

    void o0ooO(String paramString1, String paramString2);

    void o0ooO0O();

    String o0ooO0OO();

    void o0ooOOO(String paramString);

    /**
     * Thirteen positional arguments, four Strings then four ints then four Strings after the
     * leading int; a shift within a same-typed run compiles silently.
     */
    void o0ooOOO0(int paramInt1, String paramString1, String paramString2, String paramString3, String paramString4, int paramInt2, int paramInt3, int paramInt4, int paramInt5, String paramString5, String paramString6, String paramString7, String paramString8);

    void o0ooOOOO();

    void o0ooOOo(String paramString);

    String o0oooo(String paramString);

    void o0ooooO(String paramString);

    String o0ooooo();

    void o0oooooo(String paramString);

    void oO0OO0(int paramInt1, String paramString1, int paramInt2, int paramInt3, int paramInt4, String paramString2, String paramString3, String paramString4);

    void oO0Oo0();

    String oO0Ooo();

    void oO0o0O(double paramDouble, int paramInt);

    boolean oO0o0oo();

    void oO0oO(String paramString);

    int oO0oO0();

    String oO0oo();

    void oO0oo0(String paramString1, int paramInt, String paramString2);

    void oO0ooO0();

    String oO0ooo();

    void oO0ooo0();

    String oOO0(String paramString1, String paramString2);

    void oOO0O0(int paramInt1, int paramInt2, String paramString1, String paramString2, int paramInt3, String paramString3, String paramString4, String paramString5, String paramString6);

    void oOO0o(int paramInt, String paramString);

    boolean oOOO0O0();

    void oOOO0OO(String paramString);

    void oOOOO();

    void oOOOOOO();

    void oOOOOoo();

    void oOOOoo(String paramString);

    void oOOo(String paramString);

    void oOOo0OO(String paramString);

    void oOOoo();

    void oOOooO0();

    void oOOooo();

    void oOo0(int paramInt, String paramString);

    void oOo0OO(boolean paramBoolean);

    void oOoO();

    void oOoO0(String paramString1, String paramString2, float paramFloat);

    void oOooO0(int paramInt1, int paramInt2, String paramString1, String paramString2, int paramInt3, String paramString3, String paramString4, String paramString5);

    /**
     * onCreate through onStop each take the LifecycleOwner whose state changed, so an
     * implementation can be driven by the host's lifecycle.
     */
    void onCreate(LifecycleOwner paramLifecycleOwner);

    void onDestroy(LifecycleOwner paramLifecycleOwner);

    void onPause(LifecycleOwner paramLifecycleOwner);

    void onResume(LifecycleOwner paramLifecycleOwner);

    void onStart(LifecycleOwner paramLifecycleOwner);

    void onStop(LifecycleOwner paramLifecycleOwner);

    void oo0O0O0(String paramString, int paramInt, double paramDouble);

    boolean oo0O0o0();

    String oo0OO0();

    void oo0OOO(String paramString);

    void oo0OOoo(String paramString1, String paramString2);

    String oo0o0o0();

    void oo0oOO(String paramString);

    String oo0oo(String paramString);

    void oo0ooOO();

    String oo0ooo0();

    void ooO0O0O0();

    void ooO0O0o(String paramString1, String paramString2, boolean paramBoolean);

    void ooO0O0o0();

    void ooO0OO(String paramString1, int paramInt1, int paramInt2, String paramString2);

    void ooO0OOO(String paramString1, int paramInt1, int paramInt2, int paramInt3);

    void ooO0Oo(String paramString1, int paramInt1, String paramString2, String paramString3, int paramInt2, String paramString4, String paramString5, String paramString6);

    void ooO0o0(String paramString1, String paramString2);

    void ooO0o0O(int paramInt1, String paramString1, int paramInt2);

    void ooO0o0OO();

    void ooO0o0o();

    void ooO0ooO(String paramString);

    void ooO0ooO0(String paramString1, String paramString2);

    void ooOO0OO(String paramString1, String paramString2, String paramString3, String paramString4);

    void ooOOO0O(String paramString);

    String ooOOO0O0(String paramString);

    void ooOOO0o();

    void ooOOOo();

    void ooOOo0(double paramDouble1, String paramString, int paramInt1, double paramDouble2, int paramInt2);

    void ooOOoo0();

    void ooOo0(int paramInt);

    void ooOo0O();

    /**
     * Returns a HashMap<String, String>; whether it is a fresh copy or shared state is not stated,
     * so a caller that changes it should copy it first.
     */
    HashMap<String, String> ooOoO0();

    /**
     * Like o0ooOOO0 but with a HashMap in place of one String, which keeps the two long signatures
     * from being interchangeable.
     */
    void ooOooO0(int paramInt1, String paramString1, String paramString2, String paramString3, String paramString4, int paramInt2, int paramInt3, int paramInt4, int paramInt5, HashMap<String, String> paramHashMap, String paramString5, String paramString6, String paramString7);

    void ooOooo(int paramInt1, String paramString1, String paramString2, float paramFloat, int paramInt2);

    void ooo0O0(boolean paramBoolean);

    void ooo0OOOO(int paramInt1, int paramInt2);

    void ooo0o();

    void ooo0o0(String paramString1, String paramString2);

    String ooo0o0O();

    boolean ooo0o0O0();

    int ooo0o0OO();

    void ooo0oO0(String paramString1, int paramInt1, String paramString2, String paramString3, int paramInt2, String paramString4, String paramString5, String paramString6, String paramString7);

    void ooo0oOO(int paramInt, String paramString);

    void ooo0oo(String paramString);

    void ooo0ooO(String paramString);

    String ooo0ooo(String paramString);

    void oooO0(String paramString);

    String oooO0O();

    int oooO0o();

    void oooOO();

    void oooOO0(int paramInt1, int paramInt2, int paramInt3, String paramString);

    void oooOOOO(double paramDouble1, double paramDouble2, int paramInt);

    int oooOOo();

    void oooOo(String paramString);

    String oooo();

    boolean oooo0O();

    /**
     * Registers an OperationListener from com.DmF.workers; the interface declares no matching
     * removal call.
     */
    void oooo0oo(OperationListener paramOperationListener);

    int ooooOO0(String paramString);

    void ooooOo(String paramString, HashMap<String, String> paramHashMap);

    void ooooo0(HashMap<String, String> paramHashMap);

    void ooooo0OO(String paramString1, String paramString2, int paramInt1, String paramString3, String paramString4, String paramString5, int paramInt2, int paramInt3, String paramString6);

    void ooooo0o();

    String oooooO(String paramString);

    void oooooo0(int paramInt1, int paramInt2, String paramString);
}
