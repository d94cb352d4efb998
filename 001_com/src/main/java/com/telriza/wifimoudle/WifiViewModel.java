/*
 * Holds the socket connection to the Wi-Fi box that the fragments of one activity share: the
 * client, its connection events and a one-thread executor for socket work. initSocket prepares the
 * client's response thread and handler, then asks it to connect with this model as the status
 * receiver. sendPseudoColorCmd maps a palette index to its PseudoColorID and sends it. It also
 * remembers the index so that it can be sent again when the device settings are restored.
 */
package com.telriza.wifimoudle;

import android.content.Context;
import android.os.HandlerThread;

import androidx.lifecycle.ViewModel;

import com.gartelor.commonlibrary.base.livedata.SingleLiveData;
import com.telriza.wifimoudle.socket.ResponseDealHandler;
import com.telriza.wifimoudle.socket.SocketClient;
import com.telriza.wifimoudle.socket.cmd.PseudoColorID;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class WifiViewModel extends ViewModel {

    //连接WiFi成功消息
    public final SingleLiveData<Boolean> onSocketConnSuccessEvent = new SingleLiveData<>();
    //连接WiFi失败消息
    public final SingleLiveData<Boolean> onSocketConnFailEvent = new SingleLiveData<>();

    /**
     * Lives as long as the model; initSocket builds its response thread and handler on first use.
     */
    public final SocketClient socketClient = new SocketClient();

    /**
     * Palette indices 0 to 11 as used by sendPseudoColorCmd, each mapping to one PseudoColorID.
     */
    public final static int NIGHT_GREEN_INDEX = 0;
    public final static int IRON_RED_INDEX = 1;
    public final static int HOT_RED_INDEX = 2;
    public final static int HOT_BLACK_INDEX = 3;
    public final static int HOT_WHITE_INDEX = 4;
    public final static int FLY_BIRD_INDEX = 5;
    public final static int BLACK_BIRD_INDEX = 6;
    public final static int WATCH_BIRD_INDEX = 7;
    public final static int WATCH_CITY_INDEX = 8;
    public final static int WATCH_FOREST_INDEX = 9;
    public final static int WATCH_PLAIN_INDEX = 10;
    public final static int WATCH_RAIN_INDEX = 11;

    /**
     * One worker thread, so socket tasks submitted here run one at a time in submission order. It
     * ends when idle, as WifiFragment queues its teardown here in onDestroy, after the model is
     * cleared.
     */
    public final ExecutorService singleThreadExecutor = new ThreadPoolExecutor(0, 1, 10L,
            TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    /**
     * Last palette index passed to sendPseudoColorCmd, starting at HOT_WHITE_INDEX; the
     * settings-restore task in WifiViewModelRunnable sends it again.
     */
    public int pseudoSelectPosition = HOT_WHITE_INDEX;

    public final SingleLiveData<Boolean> onSocketDisconnectEvent = new SingleLiveData<>();


    /**
     * Connects the socket to the Wi-Fi box at the stored WIFIBOX_IP_ADDRESS: the response thread and
     * handler are made once, this model receives the connection events, and message 10000 opens
     * the connection.
     */
    public final void initSocket(Context context) {
        // Only the first call makes the thread and handler. Later calls reuse them, and only set
        // the receiver and send the connect message again.
        if (socketClient.responseDealThread == null) {
            socketClient.responseDealThread = new HandlerThread("ResponseDealThread");
            socketClient.responseDealThread.start();
            socketClient.responseDealHandler = new ResponseDealHandler(socketClient,
                    socketClient.responseDealThread.getLooper(), context.getApplicationContext());
        }
        socketClient.socketStatusInf = this;
        socketClient.responseDealHandler.sendEmptyMessage(10000);
    }

    public final void sendPseudoColorCmd(int index) {
        // Stored before the switch, so even an unknown index is kept; for example, 12 is stored
        // and sends HOT_WHITE, as does every later resend of it.
        pseudoSelectPosition = index;
        switch (index) {
            case IRON_RED_INDEX:
                socketClient.sendPseudoColorCmd(PseudoColorID.IRON_RED);
                break;
            case NIGHT_GREEN_INDEX:
                socketClient.sendPseudoColorCmd(PseudoColorID.NIGHT_GREEN);
                break;
            case HOT_RED_INDEX:
                socketClient.sendPseudoColorCmd(PseudoColorID.HOT_RED);
                break;
            case HOT_BLACK_INDEX:
                socketClient.sendPseudoColorCmd(PseudoColorID.HOT_BLACK);
                break;
            case FLY_BIRD_INDEX:
                socketClient.sendPseudoColorCmd(PseudoColorID.FLY_BIRD);
                break;
            case BLACK_BIRD_INDEX:
                socketClient.sendPseudoColorCmd(PseudoColorID.BLACK_BIRD);
                break;
            case WATCH_BIRD_INDEX:
                socketClient.sendPseudoColorCmd(PseudoColorID.WATCH_BIRD);
                break;
            case WATCH_CITY_INDEX:
                socketClient.sendPseudoColorCmd(PseudoColorID.WATCH_CITY);
                break;
            case WATCH_FOREST_INDEX:
                socketClient.sendPseudoColorCmd(PseudoColorID.WATCH_FOREST);
                break;
            case WATCH_PLAIN_INDEX:
                socketClient.sendPseudoColorCmd(PseudoColorID.WATCH_PLAIN);
                break;
            case WATCH_RAIN_INDEX:
                socketClient.sendPseudoColorCmd(PseudoColorID.WATCH_RAIN);
                break;
            // Covers HOT_WHITE_INDEX and any index outside 0 to 11.
            default:
                socketClient.sendPseudoColorCmd(PseudoColorID.HOT_WHITE);
                break;
        }
    }
}
