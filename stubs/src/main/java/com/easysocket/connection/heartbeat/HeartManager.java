// Stand-in for EasySocket's HeartManager (not served by any registry): once activated and its thread opened, sends
// clientHeart at once and then every heartbeatFreq ms; a received message its heartbeatListener takes for the server's
// heartbeat resets the count of unanswered ones, and more than maxHeartbeatLoseTimes of those drop the connection.
package com.easysocket.connection.heartbeat;

import com.easysocket.config.EasySocketOptions;
import com.easysocket.connection.connect.SocketConnection;
import com.easysocket.entity.OriginReadData;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

public class HeartManager {
    public byte[] clientHeart;
    public HeartbeatListener heartbeatListener;
    public boolean isActivate;

    private final SocketConnection connection;
    private final EasySocketOptions options;
    private final AtomicInteger loseTimes = new AtomicInteger();
    private Timer timer;

    public HeartManager(SocketConnection connection, EasySocketOptions options) {
        this.connection = connection;
        this.options = options;
    }

    public synchronized void openThread() {
        if (timer != null) {
            return;
        }
        loseTimes.set(0);
        beat();
        timer = new Timer("EasySocket-heartbeat", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                beat();
            }
        }, options.heartbeatFreq, options.heartbeatFreq);
    }

    private void beat() {
        if (!isActivate || clientHeart == null) {
            return;
        }
        if (loseTimes.incrementAndGet() > options.maxHeartbeatLoseTimes) {
            connection.disconnect(true);
            return;
        }
        connection.upBytes(clientHeart);
    }

    public synchronized void closeThread() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void onReceiveData(OriginReadData data) {
        HeartbeatListener listener = heartbeatListener;
        if (listener != null && listener.isServerHeart(data)) {
            loseTimes.set(0);
        }
    }

    public interface HeartbeatListener {
        boolean isServerHeart(OriginReadData data);
    }
}
