/*
 * An Android bound service that sets up working buffers, a gain setting and temperature-correction
 * state, and hands clients a binder holding a weak reference to itself. Each lifecycle callback
 * logs its name. When the service is destroyed, it passes its correction time and enabled flag to
 * the application-wide ircmd object, if one exists, and then clears its binder and listener.
 */
package com.dalvitro.usbirmodule.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.baselibrary.base.BaseApplication;
import com.dalvitro.iruvc.utils.CommonParams;
import com.tencent.mmkv.MMKV;

import java.lang.ref.WeakReference;

public class CMDDataService extends Service {
    private MMKV mmkv = MMKV.defaultMMKV();
    private byte[] lineBufferA;
    private byte[] lineBufferB;

    private short[] rowBufferA;
    private short[] rowBufferB;
    private short[] rowBufferC;
    private short[] rowBufferD;

    private byte[] frameBufferA;
    private byte[] frameBufferB;

    private short[] pixelBufferA;
    private short[] pixelBufferB;
    private boolean correctionEnabled;
    private ServiceBinder binder;
    private DataListener listener;
    private long correctionTime;
    private CommonParams.GainStatus gainStatus;


    /**
     * The weak reference lets a client reach the service instance without the binder keeping it
     * alive; get() returns null once the service has been collected.
     */
    public static final class ServiceBinder extends Binder {
        public WeakReference<CMDDataService> serviceRef;

        public ServiceBinder(CMDDataService CMDDataService) {
            serviceRef = new WeakReference<CMDDataService>(CMDDataService);
        }
    }

    /**
     * Starts with high gain, correction enabled and a correction time of zero. onDestroy passes
     * these values on unless something changes them.
     */
    public CMDDataService() {
        binder = new ServiceBinder(this);
        gainStatus = CommonParams.GainStatus.HIGH_GAIN;
        correctionTime = 0;
        pixelBufferA = new short[8192];
        pixelBufferB = new short[8192];
        correctionEnabled = true;
        lineBufferA = new byte[1201];
        lineBufferB = new byte[1201];

        rowBufferA = new short[1201];
        rowBufferB = new short[1201];
        rowBufferC = new short[1201];
        rowBufferD = new short[1201];

    }


    public interface DataListener {

    }

    @Nullable
    @Override
    public final IBinder onBind(Intent intent) {
        LogUtils.e("CMDDataService->onBind");
        // Every bind returns the single binder made in the constructor, so all clients share one
        // reference to this instance.
        return binder;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        LogUtils.e("CMDDataService->onCreate");
    }

    @Override
    public final int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        LogUtils.e("CMDDataService->onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        LogUtils.e("CMDDataService->onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LogUtils.e("CMDDataService->onDestroy");
        // ircmd can be null, and the check skips the release call in that case instead of
        // throwing.
        if (null != BaseApplication.getInstance().ircmd) {
            BaseApplication.getInstance().ircmd.releaseTemperatureCorrection(correctionTime,correctionEnabled);
        }
        // Clearing both references stops this destroyed instance from handing out the binder or
        // holding the listener.
        binder = null;
        listener = null;
    }

}
