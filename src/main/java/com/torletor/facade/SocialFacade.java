/*
 * Java face of a social-login and sharing layer whose behaviour lives in native methods. Callers
 * go through a singleton that holds a list of SocialAgent objects selected by int type. It
 * forwards Activity lifecycle events and exposes login, logout, share, invite, user-info,
 * mini-program and WeChat-config operations. State kept on the instance covers the agent list, an
 * initialized flag, a login state, a volatile app id and callback lists.
 */
package com.torletor.facade;

import callback.WxConfigCallback;
import callback.ResultCallback;
import callback.MiniProgramCallback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.util.AI6ZPD;

import com.torletor.sdk.agent.SocialAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SocialFacade {

    static {
        AI6ZPD.classesInit0(219);
    }

    /**
     * Static list built as an anonymous ArrayList subclass. It starts empty here.
     */
    private static final List<String> names = new ArrayList<String>() {};
    /**
     * Starts as null; getInstance is native and is the only shown way to obtain the facade.
     */
    private static SocialFacade instance = null;

    /**
     * Agents are looked up by int type through getAgent and isSupportSocialAgent; getAgents
     * exposes this same list.
     */
    private List<SocialAgent> agents = new ArrayList();
    private boolean initialized = false;
    /**
     * Starts at 0. Its other values are set only by native code.
     */
    private int loginState = 0;
    /**
     * Volatile, so a value written on one thread is visible to reads on any other thread without
     * extra locking.
     */
    private volatile String wxAppId;
    /**
     * CopyOnWriteArrayList iterates over a snapshot, so callbacks can be added while others are
     * being dispatched without a ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<WxConfigCallback> wxConfigCallbacks;

    private List<MiniProgramCallback> miniProgramCallbacks;

    /**
     * Returns the facade's own list, not a copy, so a caller that adds or removes agents changes
     * the facade directly. A null facade throws NullPointerException.
     */
    public static List getAgents(SocialFacade facade) {
        return facade.agents;
    }

    public static native SocialFacade getInstance();

    private native void a();

    private native void a(Context context);

    private native void a(String value);

    /**
     * Each lifecycle hook takes the Activity first, then the same extra arguments as the framework
     * callback of the same name: request code, result code and Intent, a new Intent, the outState
     * Bundle, or the new Configuration.
     */
    public native void activityonStart(Activity activity);

    public native void activityOnCreate(Activity activity);

    public native void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public native void activityOnNewIntent(Activity activity, Intent intent);

    public native void activityOnPause(Activity activity);

    public native void activityOnResume(Activity activity);

    public native void activityOnRestart(Activity activity);

    public native void activityOnStop(Activity activity);

    public native void activityOnDestroy(Activity activity);

    public native void activityOnSaveInstanceState(Activity activity, Bundle outState);

    public native void activityOnConfigurationChanged(Activity activity, Configuration newConfig);

    public native void registerWxConfigCallback(WxConfigCallback callback);

    public native void setWxAppid(String appId);

    public native void registerMiniProgramCallbacks(MiniProgramCallback callback);

    /**
     * launchMiniProgram and launchPage take the same shape of arguments, an int type and two
     * strings. The dispatch methods below return results with an int code and two strings.
     */
    public native void launchMiniProgram(int type, String first, String second);

    public native void launchPage(int type, String first, String second);

    public native void dispatchLaunchMiniProgramResult(int code, String first, String second);

    public native void dispatchLaunchAppResult(String name, int code, String first, String second);

    public native SocialAgent getAgent(int type);

    public native void init();

    public native boolean isSupportSocialAgent(int type);

    public native SocialAgent getDefaultAgent();

    /**
     * Three login overloads are chosen by argument type: the type alone, the type with an extra
     * int, or the type with a ResultCallback.
     */
    public native void login(int type);

    public native void login(int type, int value);

    public native boolean isLogined(int type);

    public native void invite(HashMap<String, String> params);

    public native void logout(int type);

    public native void shareWithDialog(HashMap<String, String> params);

    /**
     * Share and shareWithDialog each come in a form with and without a ResultCallback, both taking
     * the parameters as a string HashMap.
     */
    public native void shareWithDialog(HashMap<String, String> params, ResultCallback callback);

    public native void share(HashMap<String, String> params);

    public native void share(HashMap<String, String> params, ResultCallback callback);

    public native boolean isInited(int type);

    public native HashMap<String, String> getUserInfo(int type);

    public native void openApplication(int type);

    public native HashMap<String, String> getLoginResult(int type);

    public native void login(int type, ResultCallback callback);

    public native void setUserInfo(int type, HashMap<String, String> userInfo);

    public native void updateUserInfo(int type, int value);

    public native void updateUserInfo(int type, ResultCallback callback);

    public native void askPeopleForSomething(int type, String[] items, String first, String second, int value);

    public native void openWxCustomer(String first, String second, ResultCallback callback);

    /**
     * Returns a boxed Boolean rather than boolean. Unboxing a null return would throw
     * NullPointerException.
     */
    public native Boolean inviteEnable(HashMap<String, String> params);

}
