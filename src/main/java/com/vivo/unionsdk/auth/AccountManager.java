/*
 * Keeps the login state for the SDK as one shared instance: the application context, package name,
 * app type, the tracked activity that was last resumed, and account callbacks keyed by activity
 * class name. init must run first, since it stores the context and registers the lifecycle
 * callbacks that keep the activity fields current. notifyAccountResult saves a login flag and the
 * display name, then sends the result to every registered callback and reports an event for each
 * one. openWebPage launches from the resumed login activity when there is one, otherwise from the
 * activity it was given.
 */
package com.vivo.unionsdk.auth;

import app.crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.vivo.sdkplugin.data.PluginInfo;
import com.vivo.unionsdk.ActivityFilter;
import com.vivo.unionsdk.AccountStore;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.report.PayReporter;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

public class AccountManager {
    /**
     * Created on the first call to getInstance and reused after that.
     */
    private static AccountManager instance=null;

    private Context context;
    private int appType;
    private String packageName;
    private boolean loginPageResumed;

    private PluginInfo accountInfo;

    /**
     * Set when a tracked activity resumes and cleared only when that same instance is destroyed.
     */
    private Activity loginActivity=null;
    /**
     * Keyed by canonical class name, so a second activity of the same class replaces the callback
     * of the first.
     */
    private HashMap<String,VivoAccountCallback> callbacks;
    /**
     * True entries come only from tracked activities in onActivityResumed; any paused activity,
     * tracked or not, is stored as false.
     */
    private HashMap<String,Boolean> activityStates=new HashMap<>();

    public PluginInfo getAccountInfo() {
        return this.accountInfo;
    }

    /**
     * True while at least one tracked activity class has resumed and has not paused since.
     */
    public boolean isAnyPageActive() {
        return this.activityStates.containsValue(true);
    }

    /**
     * Synchronized so that first calls made at the same time still create a single instance.
     */
    public static synchronized AccountManager getInstance(){
        if(instance==null){
            instance=new AccountManager();
        }
        return instance;
    }

    public void init(Context context, VivoConfigInfo vivoConfigInfo) {
        // The null context guard means only the first call takes effect; later calls only log a
        // warning and keep the first app type.
        if(this.context==null){
            this.context = context.getApplicationContext();
            this.packageName=this.context.getPackageName();
            this.appType=vivoConfigInfo.getAppType();
            String message;
            message=StringDecoder2.decode(new byte[]{}, 227)+this.packageName;
            message+=StringDecoder2.decode(new byte[]{}, 120)+this.appType;
            LOG.i(StringDecryptor.decryptString(new byte[]{}, 167),message);
            // The stored application context is cast to Application so the activity lifecycle
            // callbacks can be registered once.
            registerLifecycleCallbacks((Application) this.context);
        }else{
            LOG.w(StringDecryptor.decryptString(new byte[]{}, 173),StringDecoder2.decode(new byte[]{}, 225));
        }
    }

    public void registerCallback(Activity activity, VivoAccountCallback vivoAccountCallback){
        if(activity==null)
            return;
        if(callbacks==null)
            callbacks=new HashMap<>();
        callbacks.put(activity.getClass().getCanonicalName(),vivoAccountCallback);
    }

    /**
     * Status 0 with non-null info counts as a login, status 2 as a logout with exitReason, and any
     * other case, including status 0 with null info, as a cancel.
     */
    public void notifyAccountResult(int status,PluginInfo pluginInfo, int exitReason){
        String message;

        if(this.context!=null){
            // The saved flag is true only for the login case, and commit writes it synchronously
            // before any callback runs.
            PreferenceManager.getDefaultSharedPreferences(this.context).edit().putBoolean(StringDecoder2.decode(new byte[]{}, 30), status == 0 && pluginInfo != null).commit();
        }
        if(pluginInfo!=null){
            AccountStore.getInstance(this.context).save(pluginInfo.getDisplayName());
        }

        // With no callbacks registered, the method returns after the saved flag and display name.
        if(callbacks==null) return;

        for (Map.Entry<String, VivoAccountCallback> entry : callbacks.entrySet()) {
            VivoAccountCallback vivoAccountCallback=entry.getValue();
            if(vivoAccountCallback==null)continue;
            if(entry.getKey()!=null&&entry.getKey() instanceof String){
                message=StringDecryptor.decryptString(new byte[]{}, 77)+entry.getKey();
                LOG.d(StringDecryptor.decryptString(new byte[]{}, 11), message);
            }
            message=StringDecoder2.decode(new byte[]{}, 223)+vivoAccountCallback.toString();
            LOG.d(StringDecryptor.decryptString(new byte[]{}, 114),message);
            // The report runs inside the loop, so three registered callbacks give three login or
            // cancel reports for one result.
            if(status==0&&pluginInfo!=null){
                vivoAccountCallback.onVivoAccountLogin(pluginInfo.getOpenId(),pluginInfo.getToken(),pluginInfo.getNickname());
                reportLoginEvent(status,pluginInfo.getDisplayName(),pluginInfo.getToken());
            } else if(status==2){
                vivoAccountCallback.onVivoAccountLogout(exitReason);
            } else{
                vivoAccountCallback.onVivoAccountLoginCancel();
                reportLoginEvent(status,null,null);
            }
        }

    }

    /**
     * Picks the event value by status (one value for 0, null for 2, another for the rest), builds
     * three entries and passes them to PayReporter with the context, app type and package name
     * saved by init.
     */
    private void reportLoginEvent(int status,String openid, String token){
        HashMap params;
        String event=null;
        switch(status){
            case 0:
                event=StringDecryptor.decryptString(new byte[]{}, 54);
                break;
            case 2:
                event=null;
                break;
            default:
                event=StringDecoder2.decode(new byte[]{}, 124);
        }
        params=new HashMap();
        params.put(StringDecryptor.decryptString(new byte[]{}, 108),StringDecoder2.decode(new byte[]{}, 79));
        params.put(StringDecryptor.decryptString(new byte[]{}, 56),event);
        params.put(StringDecoder2.decode(new byte[]{}, 151),StringDecoder2.decode(new byte[]{}, 55));
        PayReporter.reportData(params, this.context, this.appType, this.packageName, openid, token);
    }

    public void reportSessionId(String sessionId){
        // Sends one of two values, chosen by whether sessionId is null or empty.
        PayReporter.reportEvent(context, StringDecryptor.decryptString(new byte[]{}, 250),new String[]{(TextUtils.isEmpty(sessionId)?StringDecryptor.decryptString(new byte[]{}, 13) :StringDecryptor.decryptString(new byte[]{}, 226))});
    }

    /**
     * Opens a network address in the client activity; non-network addresses are ignored.
     */
    public void openWebPage(Activity activity, String address,int enterAnim) {
        if(!URLUtil.isNetworkUrl(address)) return;
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder2.decode(new byte[]{}, 237),String.valueOf(1001));
        params.put(StringDecryptor.decryptString(new byte[]{}, 197),address);
        params.put(StringDecoder2.decode(new byte[]{}, 152),String.valueOf(enterAnim));
        // The package name still comes from the calling activity, even when the launch goes
        // through the stored login activity.
        Activity targetActivity = loginActivity==null ? activity : loginActivity;
        JumpUtils.jumpToClientActivity(targetActivity, StringDecryptor.decryptString(new byte[]{}, 130), activity.getPackageName(), params);
    }


    public void setAccountInfo(PluginInfo accountInfo) {
        this.accountInfo = accountInfo;
    }


    /**
     * Every callback except onActivityResumed clears loginPageResumed, so the flag stays true only
     * until the next lifecycle event of any activity.
     */
    private void registerLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                AccountManager.this.loginPageResumed = false;
            }


            @Override
            public void onActivityDestroyed(Activity activity) {
                AccountManager.this.loginPageResumed = false;
                // Compared by identity, so destroying another instance of the same class keeps the
                // stored activity.
                if(AccountManager.this.loginActivity==activity){
                    AccountManager.this.loginActivity = null;
                }
                if(AccountManager.this.callbacks!=null){
                    // Removal is by class name, so destroying any instance of a class drops the
                    // callback that was registered for that class.
                    AccountManager.this.callbacks.remove(activity.getClass().getCanonicalName());
                }
            }


            @Override
            public void onActivityStarted(Activity activity) {
                AccountManager.this.loginPageResumed = false;
            }


            @Override
            public void onActivityStopped(Activity activity) {
                AccountManager.this.loginPageResumed = false;
            }



            @Override
            public void onActivityResumed(Activity activity) {
                // Untracked activities leave loginActivity, the flag and activityStates unchanged
                // here.
                if(ActivityFilter.isTrackedActivity(activity.getClass().getCanonicalName())){
                    AccountManager.this.loginActivity = activity;
                    AccountManager.this.loginPageResumed = true;
                    AccountManager.this.activityStates.put(activity.getClass().getCanonicalName(),true);
                }
            }


            @Override
            public void onActivityPaused(Activity activity) {
                AccountManager.this.loginPageResumed = false;
                AccountManager.this.activityStates.put(activity.getClass().getCanonicalName(),false);
            }


            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                AccountManager.this.loginPageResumed = false;
            }
        });
    }

}
