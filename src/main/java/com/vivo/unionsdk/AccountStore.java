/*
 * Keeps the logged-in account name, the uid, the screen size and the last check time in one
 * private preferences file, through a process-wide singleton. Every write uses apply, so it is
 * queued and reads in the same process see the new value at once.
 */
package com.vivo.unionsdk;

import java.util.HashMap;
import java.util.Map;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Account values kept between runs.
 */
public class AccountStore {
    /**
     * Built on the first getInstance call and shared afterwards. The lock on getInstance stops two
     * threads from each building one.
     */
    private static AccountStore instance;
    private final SharedPreferences prefs;

    private AccountStore(Context context) {
        prefs = context.getSharedPreferences("union_account_store", Context.MODE_PRIVATE);
    }

    public static synchronized AccountStore getInstance(Context context) {
        if (instance == null) {
            // Uses the application context, so the singleton never holds on to the activity that
            // first asked for it.
            instance = new AccountStore(context.getApplicationContext());
        }
        return instance;
    }

    /** Keeps the name of the account that logged in last. */
    public void save(String account) {
        prefs.edit().putString("account", account).apply();
    }

    /** The login values handed to the service app with a login command. */
    public Map<String, String> getLoginParams() {
        Map<String, String> params = new HashMap<>();
        // Both values are null if they were never saved, so the map can hold null entries that the
        // login command receives.
        params.put("account", prefs.getString("account", null));
        params.put("uid", prefs.getString("uid", null));
        return params;
    }

    public String getLoginExtra() {
        return prefs.getString("uid", null);
    }

    public void saveUid(String uid) {
        prefs.edit().putString("uid", uid).apply();
    }

    public void saveScreenSize(int width, int height) {
        prefs.edit().putInt("screen_width", width).putInt("screen_height", height).apply();
    }

    public int[] getScreenSize() {
        // Width first, then height. Each is 0 until saveScreenSize has run.
        return new int[]{prefs.getInt("screen_width", 0), prefs.getInt("screen_height", 0)};
    }

    public void setLastCheckTime(long time) {
        prefs.edit().putLong("last_check_time", time).apply();
    }
}
