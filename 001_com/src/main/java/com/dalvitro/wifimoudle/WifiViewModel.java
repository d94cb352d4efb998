/*
 * Holds state shared by the Wi-Fi screens of one activity: a palette command sender, a one-thread
 * executor for background tasks, the current palette index and scale, and three Boolean
 * SingleLiveData streams. applyPalette keeps the stored index and the mode sent to the sender in
 * step.
 */
package com.dalvitro.wifimoudle;

import androidx.lifecycle.ViewModel;

import com.dalvitro.commonlibrary.base.livedata.SingleLiveData;

import command.WifiCommandSender;
import palette.PseudoColorMode;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class WifiViewModel extends ViewModel {
    // 调色板控制器
    public final WifiCommandSender paletteController = new WifiCommandSender();
    /**
     * One thread, so submitted tasks run one at a time in submission order. It ends when idle, as
     * the fragments queue their release tasks here in onDestroy, after the model is cleared.
     */
    public final ExecutorService executor = new ThreadPoolExecutor(0, 1, 10L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());
    /**
     * The default 4 is the index that maps to HOT_WHITE, the same mode the fallback branch sends.
     */
    public int paletteIndex = 4;

    public float scale = 1.0F;
    /**
     * The index is stored as given even when no case matches: applyPalette(9) keeps 9 but sends
     * HOT_WHITE through the default branch.
     */
    public void applyPalette(int paletteIndex) {
        this.paletteIndex = paletteIndex;
        switch (paletteIndex) {
            case 5:
                paletteController.setPseudoColor(PseudoColorMode.FLY_BIRD);
                break;
            case 1:
                paletteController.setPseudoColor(PseudoColorMode.IRON_RED);
                break;
            case 2:
                paletteController.setPseudoColor(PseudoColorMode.HOT_RED);
                break;
            case 3:
                paletteController.setPseudoColor(PseudoColorMode.HOT_BLACK);
                break;
            case 4:
                paletteController.setPseudoColor(PseudoColorMode.HOT_WHITE);
                break;
            case 0:
                paletteController.setPseudoColor(PseudoColorMode.NIGHT_GREEN);
                break;
            default:
                paletteController.setPseudoColor(PseudoColorMode.HOT_WHITE);
                break;
        }
    }



    /**
     * connectLiveData and stateLiveData are observed by WifiNotConnectFragment with observer codes
     * 0 and 1.
     */
    public SingleLiveData<Boolean> connectLiveData = new SingleLiveData<>();

    public SingleLiveData<Boolean> stateLiveData = new SingleLiveData<>();

    public SingleLiveData<Boolean> resultLiveData = new SingleLiveData<>();

}
