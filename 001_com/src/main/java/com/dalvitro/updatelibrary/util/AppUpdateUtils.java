/*
 * Process-wide singleton: init stores the application context and config in statics, and download
 * starts an asynchronous OkHttp request, streams the body to disk and fans each event out to every
 * registered download listener through a main-thread Handler. The downloading flag and the current
 * Call are shared with cancelTask and reDownload, and downloadInfo remembers the last request so
 * reDownload can repeat it. When no download directory is configured, init must run before
 * download, because the fallback directory comes from the stored context.
 */
package com.dalvitro.updatelibrary.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalvitro.updatelibrary.interfaces.AppDownloadListener;
import com.dalvitro.updatelibrary.interfaces.AppUpdateInfoListener;
import com.dalvitro.updatelibrary.model.DownloadInfo;
import com.dalvitro.updatelibrary.model.UpdateConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads an update file (DownloadInfo.apkUrl) into UpdateConfig.fileDownloadDir and reports the
 * progress to the registered listeners on the main thread.
 */
public class AppUpdateUtils {
    private static final AppUpdateUtils instance = new AppUpdateUtils();
    /**
     * Set only by init, which keeps the application context rather than the one passed in, so no
     * Activity is held by a static.
     */
    private static Context context;
    private static UpdateConfig updateConfig = new UpdateConfig();
    /**
     * Volatile because the OkHttp callback thread writes it while other threads read it through
     * isDownloading.
     */
    private static volatile boolean downloading;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write lists let the main-thread loop in post iterate while listeners are added or
     * cleared from another thread without a ConcurrentModificationException.
     */
    private final List<AppDownloadListener> downloadListeners = new CopyOnWriteArrayList<>();
    private final List<AppUpdateInfoListener> updateInfoListeners = new CopyOnWriteArrayList<>();
    private DownloadInfo downloadInfo;
    private Call call;

    public static void init(Context appContext, UpdateConfig config) {
        context = appContext.getApplicationContext();
        updateConfig = config;
    }

    public static AppUpdateUtils getInstance() {
        return instance;
    }

    public static boolean isDownloading() {
        return downloading;
    }

    public UpdateConfig getUpdateConfig() {
        return updateConfig;
    }

    public void addAppDownloadListener(AppDownloadListener listener) {
        // Null and duplicate listeners are skipped, so each listener receives each event once.
        if (listener != null && !downloadListeners.contains(listener)) downloadListeners.add(listener);
    }

    public void addAppUpdateInfoListener(AppUpdateInfoListener listener) {
        if (listener != null && !updateInfoListeners.contains(listener)) updateInfoListeners.add(listener);
    }

    public void clearAllListener() {
        downloadListeners.clear();
        updateInfoListeners.clear();
    }

    public void clearAllData() {
        downloadInfo = null;
    }

    public void cancelTask() {
        // Cancelling makes the callbacks see isCanceled, which suppresses the failure event, so a
        // user cancel sends no downloadFail.
        if (call != null) call.cancel();
        call = null;
        downloading = false;
    }

    /** Downloads again the last file asked for. */
    public void reDownload() {
        for (AppDownloadListener l : downloadListeners) mainHandler.post(l::reDownload);
        // If nothing was downloaded yet, or clearAllData ran, only the reDownload event is sent.
        if (downloadInfo != null) download(downloadInfo);
    }

    public void download(DownloadInfo info) {
        downloadInfo = info;
        String dir = updateConfig.getFileDownloadDir() != null ? updateConfig.getFileDownloadDir() : context.getExternalFilesDir("update").getAbsolutePath();
        File file = new File(dir, info.getFileNameWithExtra());
        downloading = true;
        // Start is posted before the request is enqueued, and the Handler runs posts in order, so
        // downloadStart reaches listeners ahead of any progress.
        post(l -> l.downloadStart());
        call = client.newCall(new Request.Builder().url(info.getApkUrl()).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                downloading = false;
                if (!c.isCanceled()) post(l -> l.downloadFail(e.getMessage()));
            }

            @Override
            public void onResponse(Call c, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code());
                    file.getParentFile().mkdirs();
                    long total = body.contentLength(), done = 0;
                    int last = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            // Long arithmetic keeps done * 100 from overflowing int; 2,500,000 of
                            // 10,000,000 bytes gives 25. An unknown length (-1) keeps the value at
                            // 0.
                            int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            // Posting only on change caps progress events at about 101 per
                            // download instead of one per 8 KB chunk.
                            if (progress != last) {
                                last = progress;
                                post(l -> l.downloading(progress));
                            }
                        }
                    }
                    // Reached only after both streams close, so the file is complete on disk when
                    // downloadComplete fires.
                    downloading = false;
                    post(l -> l.downloadComplete(file.getAbsolutePath()));
                } catch (IOException e) {
                    downloading = false;
                    if (!c.isCanceled()) post(l -> l.downloadFail(e.getMessage()));
                }
            }
        });
    }

    private void post(java.util.function.Consumer<AppDownloadListener> event) {
        mainHandler.post(() -> {
            for (AppDownloadListener l : downloadListeners) event.accept(l);
        });
    }
}
