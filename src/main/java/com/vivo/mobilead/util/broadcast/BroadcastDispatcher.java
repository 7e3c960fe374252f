/*
 * Routes broadcast-delivered event messages to listeners kept under string keys, holding messages
 * back while the app is in the background. Callers add listeners with addListener, then call
 * startListening, which registers one receiver with the app context and a foreground callback with
 * ActivityTracker. Each received intent becomes an EventMessage. In the foreground it goes to
 * every listener under its key; in the background only the latest message per key is kept. On
 * return to the foreground, kept messages are replayed after synthesized lower states, and
 * removing the last key unregisters and drops the singleton.
 */
package com.vivo.mobilead.util.broadcast;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.lifecycle.ActivityTracker;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.util.VADLog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 文 件 名: BroadcastDispatcher
 * 描    述: 广播分发
 */
public class BroadcastDispatcher {

    /**
     * One receiver, created on the first register and kept in this field afterwards.
     */
    private Receiver receiver;
    /**
     * Each list is a CopyOnWriteArrayList, so dispatch can iterate while listeners are added or
     * removed on other threads.
     */
    private Map<String, List<EventListener>> listeners;
    /**
     * Latest background message per key; stays null until the first message arrives while in the
     * background.
     */
    private Map<String, EventMessage> pendingMessages;
    /**
     * Guards register and unregister: register returns at once while the count is 1, unregister
     * while it is 0.
     */
    private final AtomicInteger registerCount = new AtomicInteger(0);

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile BroadcastDispatcher instance;

    private BroadcastDispatcher() {
        listeners = new ConcurrentHashMap<>();
    }

    public static BroadcastDispatcher getInstance() {
        if (instance == null) {
            synchronized (BroadcastDispatcher.class) {
                if (instance == null) {
                    instance = new BroadcastDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the receiver if needed, registers it with the app context and installs the foreground
     * listener; the counter is raised before registration, so a missing context still leaves it at
     * 1.
     */
    private void register() {
        if (registerCount.get() == 1) {
            return;
        }
        registerCount.incrementAndGet();
        IntentFilter filter = new IntentFilter();
        // The filter accepts one decoded action; Receiver compares the intent action against a
        // decoded string again before dispatching.
        filter.addAction(StringDecoder2.decode(new byte[]{}, 171));
        if (receiver == null) {
            receiver = new Receiver(new EventListener() {
                @Override
                public void onMessage(EventMessage msg) {
                    // 发送
                    if (listeners != null && msg != null && !TextUtils.isEmpty(msg.getKey())) {
                        for (Map.Entry<String, List<EventListener>> entry : listeners.entrySet()) {
                            if (entry != null && msg.getKey().equals(entry.getKey())) {
                                //判断应用是否在后台
                                if (!ActivityTracker.getInstance().isInBackground()) {
                                    if (entry.getValue() != null && entry.getValue().size() > 0) {
                                        //在前台，分发消息
                                        for (EventListener listener : entry.getValue()) {
                                            if (listener != null) {
                                                listener.onMessage(msg);
                                            }
                                        }
                                    }
                                } else {
                                    if (pendingMessages == null) {
                                        //在后台，缓存消息
                                        pendingMessages = new ConcurrentHashMap<>();
                                    }
                                    // put overwrites an earlier pending message for the key, e.g.
                                    // states 1 then 3 arrive in the background and only 3 is kept;
                                    // replay later sends 1, 2 and 3.
                                    pendingMessages.put(msg.getKey(), msg);
                                }
                            }
                        }
                    }
                }
            });
        }

        final Context context = GalbeTecHelper.from().getContext();
        if (context != null) {
            // API 26 and above use the flags overload with the exported flag, so the receiver can
            // get broadcasts sent from outside the app.
            if (Build.VERSION.SDK_INT >= 26) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
        }

        ActivityTracker.getInstance().setStateListener(new ActivityTracker.ForegroundListener() {
            @Override
            public void onForeground() {
                //回到前台后，补发缓存的消息
                if (pendingMessages != null) {
                    for (Map.Entry<String, EventMessage> entry : pendingMessages.entrySet()) {
                        // Only keys that still have listeners are replayed; pending messages for
                        // other keys stay in the map.
                        if (entry != null && !TextUtils.isEmpty(entry.getKey()) && listeners != null && listeners.get(entry.getKey()) != null && listeners.get(entry.getKey()).size() > 0) {
                            for (EventListener listener : listeners.get(entry.getKey())) {
                                EventMessage value = entry.getValue();
                                String key = entry.getKey();

                                if (listener != null && value != null && !TextUtils.isEmpty(key)) {
                                    // Replay fills in earlier states: state 1 is sent alone, 2
                                    // sends 1 then 2, 3 sends 1, 2, 3. Any other state sends
                                    // nothing but is still removed below.
                                    switch (value.getState()) {
                                        case 1:
                                            listener.onMessage(value);
                                            break;
                                        case 2:
                                            listener.onMessage(new EventMessage(1, value.getKey()));
                                            listener.onMessage(value);
                                            break;
                                        case 3:
                                            listener.onMessage(new EventMessage(1, value.getKey()));
                                            listener.onMessage(new EventMessage(2, value.getKey()));
                                            listener.onMessage(value);
                                            break;
                                    }
                                    // The removal happens inside the per-listener loop, but the
                                    // entry keeps its key and value, so the remaining listeners in
                                    // the list still get the replay.
                                    if (pendingMessages != null) {
                                        pendingMessages.remove(key);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onBackground() {

            }
        });
    }

    /**
     * Undoes register: unregisters the receiver, clears pending messages and all listeners, and
     * nulls the singleton so the next getInstance builds a fresh dispatcher.
     */
    private void unregister() {
        if (registerCount.get() == 0) {
            return;
        }
        registerCount.decrementAndGet();

        if (receiver != null && GalbeTecHelper.from().getContext() != null) {
            try {
                GalbeTecHelper.from().getContext().unregisterReceiver(receiver);
            } catch (Throwable throwable) {
                // Exceptions from unregisterReceiver, e.g. for a receiver that was never
                // registered, are only logged.
                VADLog.e(StringDecryptor.decode(new byte[]{}, 194), StringDecryptor.decode(new byte[]{}, 207) + throwable.getMessage());
            }
        }
        if (pendingMessages != null) {
            pendingMessages.clear();
        }
        instance = null;
        if (listeners != null) {
            listeners.clear();
        }
    }

    /**
     * Adapts Android broadcasts to EventListener by turning each intent with the matching action
     * into an EventMessage.
     */
    public static class Receiver extends BroadcastReceiver {

        private EventListener listener;

        public Receiver(EventListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                // The decoded constant is the receiver of equals, so a null action compares false
                // instead of throwing.
                if (StringDecoder2.decode(new byte[]{}, 98).equals(action) && listener != null) {
                    EventMessage msg = new EventMessage(intent);
                    listener.onMessage(msg);
                }
            }
        }
    }

    /**
     * 移除监听，没有监听时取消注册
     */
    public void removeListener(EventListener listener) {
        // Removes the listener from every key's list that holds it. A key whose list becomes empty
        // is dropped, and dropping the last key unregisters.
        if (listener != null && listeners != null && listeners.size() > 0) {
            for (Map.Entry<String, List<EventListener>> entry : listeners.entrySet()) {
                if (entry != null) {
                    List<EventListener> list = entry.getValue();
                    if (list != null && list.size() > 0 && list.contains(listener)) {
                        list.remove(listener);

                        if (list.size() == 0) {
                            // ConcurrentHashMap allows removing entries while its entry set is
                            // being iterated.
                            listeners.remove(entry.getKey());
                            if (listeners.size() == 0) {
                                //没有监听时取消注册
                                unregister();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 开始监听
     */
    public void startListening(String key) {
        // Keys without listeners are ignored, so addListener must be called before this for
        // registration to happen.
        if (!TextUtils.isEmpty(key) && listeners != null && listeners.containsKey(key)) {
            register();
        }
    }

    /**
     * 是否已添加监听
     */
    public boolean hasListener(String key, EventListener listener) {
        if (!TextUtils.isEmpty(key) && listener != null) {
            if (listeners == null) {
                return false;
            }
            List<EventListener> list = listeners.get(key);
            if (list != null && list.size() > 0) {
                for (EventListener hashListener : list) {
                    // Matches by identity, not equals.
                    if (hashListener == listener) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 停止监听，没有监听时取消注册
     */
    public void stopListening(String key) {
        // Drops every listener of the key at once, then unregisters if no keys remain.
        if (!TextUtils.isEmpty(key) && listeners != null && listeners.containsKey(key)) {
            listeners.remove(key);
            if (listeners.size() == 0) {
                unregister();
            }
        }
    }

    /**
     * 添加监听
     */
    public void addListener(String key, EventListener listener) {
        // No duplicate check: the same listener added twice under one key gets each message twice.
        // Adding alone never registers the receiver.
        if (!TextUtils.isEmpty(key) && listener != null) {
            if (listeners != null) {
                if (!listeners.containsKey(key)) {
                    //没有添加过
                    List<EventListener> list = new CopyOnWriteArrayList<>();
                    list.add(listener);
                    listeners.put(key, list);
                } else {
                    List<EventListener> list = listeners.get(key);
                    if (list != null) {
                        list.add(listener);
                    }
                }
            }
        }
    }
}
