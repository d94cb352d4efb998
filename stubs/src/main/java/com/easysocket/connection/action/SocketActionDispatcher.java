// Stand-in for EasySocket's SocketActionDispatcher (not served by any registry): hands a connection's events to the
// listeners in actionListeners, on the main thread, in the order they happen.
package com.easysocket.connection.action;

import android.os.Handler;
import android.os.Looper;

import com.easysocket.entity.OriginReadData;
import com.easysocket.entity.SocketAddress;
import com.easysocket.interfaces.conn.SocketActionListener;

import java.util.ArrayList;
import java.util.function.Consumer;

public class SocketActionDispatcher {
    public final ArrayList<SocketActionListener> actionListeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void dispatchConnSuccess(SocketAddress address) {
        dispatch(listener -> listener.onSocketConnSuccess(address));
    }

    public void dispatchConnFail(SocketAddress address, boolean isNeedReconnect) {
        dispatch(listener -> listener.onSocketConnFail(address, isNeedReconnect));
    }

    public void dispatchDisconnect(boolean isNeedReconnect) {
        dispatch(listener -> listener.onSocketDisconnect(isNeedReconnect));
    }

    public void dispatchResponse(OriginReadData data) {
        dispatch(listener -> listener.onSocketResponse(data));
    }

    private void dispatch(Consumer<SocketActionListener> action) {
        mainHandler.post(() -> {
            for (Object listener : actionListeners.toArray()) {
                if (listener != null) {
                    action.accept((SocketActionListener) listener);
                }
            }
        });
    }
}
