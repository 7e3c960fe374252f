/*
 * Keeps server-provided configuration in a local OaidReader store and fetches fresh values at most
 * once per stored interval, notifying RefreshListeners on the main thread. init must run before
 * any other method, since it creates the store, listener list and main-looper handler.
 * refreshConfig queues the listener, then decides from the cached keys entry, the stored interval
 * and ChannelStore's last-update time whether to fetch. fetchConfigFromServer sends the request
 * with a ConfigParser and, on success, saves the parsed map and records the update time.
 * dispatchListeners hands every queued listener to the main thread and empties the queue.
 */
package com.vivo.unionsdk.config;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.StringResources;
import com.vivo.unionsdk.auth.AccountCookieManager;
import com.vivo.unionsdk.request.DataLoadListener;
import com.vivo.unionsdk.request.DataParser;
import com.vivo.unionsdk.request.EventReporter;
import com.vivo.unionsdk.request.LoadError;
import com.vivo.unionsdk.request.ParsedData;
import com.vivo.unionsdk.utils.LOG;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class ConfigCache {

    /**
     * Stored intervals are in minutes; multiplying by this gives milliseconds, so the default of
     * 60 means one hour.
     */
    private static long millisPerUnit = 60 * 1000L;
    private static long defaultInterval = 60L;
    private List<RefreshListener> listeners;
    private OaidReader cache;
    private Handler handler;
    private Context context;
    private boolean loading;

    private ConfigCache() {
    }

    public static ConfigCache getInstance() {
        return InstanceHolder.getInstance();
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        this.cache = new OaidReader(this.context);
        // Vector locks on itself for add, and dispatchListeners locks on the same object, so a
        // copy-and-clear never interleaves with a new registration.
        this.listeners = new Vector<>();
        this.handler = new Handler(Looper.getMainLooper());
    }

    public String getConfig(String name, String defaultValue) {
        return cache.read(name, defaultValue);
    }

    public void refreshConfig(String serverId, RefreshListener listener) {
        LOG.i(StringDecoder.decode(new byte[]{}, 194), StringDecoder.decode(new byte[]{}, 44) + serverId);
        if (listener != null) {
            this.listeners.add(listener);
        }

        String keysJSONString = this.cache.read(StringDecoder.decode(new byte[]{}, 55), "");
        boolean keysContainServerId = false;
        // This is a substring test on the raw text of the keys entry, so an id contained inside
        // another key also matches; a null or empty serverId never matches.
        if (!TextUtils.isEmpty(serverId) && keysJSONString.contains(serverId)) {
            keysContainServerId = true;
            LOG.i(StringDecoder.decode(new byte[]{}, 3), StringDecryptor.decode(new byte[]{}, 202));
        }

        // fetch only when the id is not cached and the refresh interval has elapsed
        boolean shouldRefresh = !keysContainServerId;

        ChannelStore channelStore = ChannelStore.getInstance(context);
        long last = channelStore.getLastUpdate();
        try {
            String interval = cache.read(StringDecryptor.decode(new byte[]{}, 158), String.valueOf(defaultInterval));
            // Example: a stored value of 30 gives 30 * 60000 = 1,800,000 ms. A non-numeric value
            // throws, leaving shouldRefresh as set by the keys test alone.
            long duration = Integer.parseInt(interval) * millisPerUnit;
            LOG.i(StringDecryptor.decode(new byte[]{}, 107), StringDecoder.decode(new byte[]{}, 119) + duration);
            LOG.i(StringDecryptor.decode(new byte[]{}, 95), StringDecoder.decode(new byte[]{}, 61) +
                    last);
            LOG.i(StringDecryptor.decode(new byte[]{}, 213), StringDecoder.decode(new byte[]{}, 63) +
                    System.currentTimeMillis());
            // With last 0 (never updated) the time test passes at once, so a first call fetches
            // unless the id was found in the keys entry.
            shouldRefresh = shouldRefresh && last + duration <= System.currentTimeMillis();
        } catch (Exception e) {
            LOG.e(StringDecoder.decode(new byte[]{}, 243), StringDecoder.decode(new byte[]{}, 118) + e);
        }

        if (shouldRefresh) {
            // After an earlier update, listeners are released at once with the cached values
            // before fetching; on first use they wait for the fetch, which dispatches on success
            // and on failure.
            if (last != 0) {
                dispatchListeners();
            }
            fetchConfigFromServer(serverId);
        } else {
            dispatchListeners();
        }
    }

    /**
     * Each listener runs once on the main thread; taking a snapshot under the lock lets onRefresh
     * register new listeners for a later dispatch.
     */
    private void dispatchListeners() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<RefreshListener> pending;
                synchronized (listeners) {
                    pending = new ArrayList<>(listeners);
                    listeners.clear();
                }
                for (RefreshListener listener : pending) {
                    listener.onRefresh();
                }
            }
        });
    }

    private void fetchConfigFromServer(String channelId) {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, 80), StringDecoder.decode(new byte[]{}, 208));
        params.put(StringDecryptor.decode(new byte[]{}, 60), channelId);
        params.put(StringDecryptor.decode(new byte[]{}, 243), StringDecryptor.decode(new byte[]{}, 172));
        // On API level 29 and above an extra value read from a new OaidReader, defaulting to
        // empty, is added to the request.
        if (Build.VERSION.SDK_INT >= 29) {
            OaidReader tempCache = new OaidReader(context);
            String cachedValue = tempCache.read(StringDecryptor.decode(new byte[]{}, 42), "");
            params.put(StringDecoder.decode(new byte[]{}, 38), cachedValue);
        }

        String lastAccount = AccountCookieManager.getInstance(context).getLastAccount();
        params.put(StringDecryptor.decode(new byte[]{}, 204), lastAccount);
        DataParser parser = new ConfigParser(context);
        EventReporter.send(StringResources.CONFIG_URL, params, new DataLoadListener() {
            @Override
            public void onDataLoadFailed(LoadError error) {
                LOG.i(StringDecryptor.decode(new byte[]{}, 2), StringDecoder.decode(new byte[]{}, 156) + error.toString());
                dispatchListeners();
                loading = false;
            }

            @Override
            public void onDataLoadSucceeded(ParsedData data) {
                // The unchecked cast matches ConfigParser, which stores a Map<String, String> as
                // the parsed data.
                Map<String, String> result = (Map<String, String>) data.getData();
                if (result != null) {
                    // A null map saves nothing, yet listeners are still notified and the update
                    // time is still recorded below.
                    cache.save(result);

                }

                dispatchListeners();
                ChannelStore store = ChannelStore.getInstance(ConfigCache.this.context);
                // The time is recorded only on success, so after a failure the interval test stays
                // open and the next refreshConfig fetches again.
                store.setLastUpdate(System.currentTimeMillis());
                loading = false;
            }
        }, parser);
    }

    public interface RefreshListener {
        void onRefresh();
    }

    public static class InstanceHolder {
        private static final ConfigCache instance = new ConfigCache();

        public static ConfigCache getInstance() {
            return instance;
        }
    }
}
