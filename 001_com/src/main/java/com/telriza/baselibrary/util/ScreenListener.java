/*
 * Keeps one process-wide receiver for screen-on, screen-off and user-present broadcasts and passes
 * each broadcast to every listener registered under a name. init registers the receiver on the
 * application context and unregisterListener removes it. Listeners can be added or removed at any
 * time, before or after init, because the map is read anew on each broadcast.
 */
package com.telriza.baselibrary.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Screen on/off and unlock broadcasts, passed to the listeners registered by name. */
public class ScreenListener {
    private static final ScreenListener instance = new ScreenListener();
    /**
     * Keyed by name, so adding a second listener under the same name replaces the first.
     * ConcurrentHashMap lets the broadcast loop iterate while another thread adds or removes
     * entries, and it rejects a null name or listener.
     */
    private final Map<String, ScreenStateListener> listeners = new ConcurrentHashMap<>();
    private Context context;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            // Each listener gets the one callback that matches the action; an intent with any
            // other action reaches no callback.
            for (ScreenStateListener l : listeners.values()) {
                if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) l.onScreenOn();
                else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) l.onScreenOff();
                else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) l.onUserPresent();
            }
        }
    };

    public static ScreenListener getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Drops any earlier registration first, so calling init twice still leaves the receiver
        // registered once.
        unregisterListener();
        this.context = context.getApplicationContext();
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        this.context.registerReceiver(receiver, filter);
    }

    public void addOnUSBConnectListener(String name, ScreenStateListener listener) {
        listeners.put(name, listener);
    }

    public void removeOnUSBConnectListener(String name) {
        listeners.remove(name);
    }

    public void unregisterListener() {
        if (context != null) context.unregisterReceiver(receiver);
        context = null;
    }

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }
}
