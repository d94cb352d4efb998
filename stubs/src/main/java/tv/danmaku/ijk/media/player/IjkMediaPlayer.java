// Stand-in for ijkplayer's IjkMediaPlayer (its custom build with IFrameCallback; not served by any registry). It has
// no codec. prepareAsync opens the stream's source (a TCP connection to the host and port of an
// rtsp/http/tcp URL, a bound UDP port for a udp URL) and reports prepared once it is open; start plays: frames of a
// synthetic thermal scene (ThermalScene) at the "fps" option go to the IFrameCallback while processing is enabled,
// the first one reported as rendering start, and each frame is drawn, as a player renders, on the Surface or
// SurfaceHolder it was given (a grey picture of the scene, or the callback's rgba when it returns true, scaled to the
// surface); the bytes the source sends are what startRecord writes. The end of
// the source is reported as completion; a source that cannot be opened, or fails, as an error. Events reach the
// listeners on the looper of the thread that made the player; frames come on the player's own thread.
package tv.danmaku.ijk.media.player;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private static final int WIDTH = 640;
    private static final int HEIGHT = 512;

    private final Handler eventHandler =
            new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    private final Map<String, String> options = new HashMap<>();
    private String dataSource;
    private volatile Thread sourceThread;
    private volatile Closeable source;
    private volatile boolean prepared;
    private volatile boolean playing;
    private volatile boolean startRequested;
    private long playStartMs;
    private long playedMs;
    private FileOutputStream record;

    private volatile Surface surface;
    private volatile SurfaceHolder holder;
    private volatile IFrameCallback frameCallback;
    private volatile boolean enableProcess;
    private volatile int superMultiple = 1;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;

    /** Nothing native to load: the stand-in has no native library. */
    public static void loadLibrariesOnce(IjkLibLoader libLoader) {
    }

    public static void native_profileBegin(String libName) {
    }

    public static void native_profileEnd() {
    }

    public void setOption(int category, String name, String value) {
        options.put(name, value);
    }

    public void setOption(int category, String name, long value) {
        options.put(name, String.valueOf(value));
    }

    public void setIFrameCallback(IFrameCallback callback) {
        frameCallback = callback;
    }

    /** Frames go to the IFrameCallback only while processing is enabled. */
    public void setEnableProcess(boolean enable) {
        enableProcess = enable;
    }

    /** The rgba buffer handed to the IFrameCallback is this many times the frame's width and height. */
    public void setSuperMultiple(int multiple) {
        superMultiple = Math.max(1, multiple);
    }

    @Override
    public void setDataSource(String path) {
        dataSource = path;
    }

    @Override
    public void prepareAsync() {
        String path = dataSource;
        Thread thread = new Thread(() -> runSource(path), "IjkMediaPlayer");
        thread.setDaemon(true);
        sourceThread = thread;
        thread.start();
    }

    @Override
    public synchronized void start() {
        if (!prepared) {
            startRequested = true;
            return;
        }
        if (!playing) {
            playStartMs = nowMs();
            playing = true;
        }
    }

    @Override
    public synchronized void pause() {
        if (playing) {
            playedMs += nowMs() - playStartMs;
            playing = false;
        }
    }

    @Override
    public void stop() {
        pause();
        prepared = false;
        startRequested = false;
        sourceThread = null;
        closeQuietly(source);
        stopRecord();
    }

    @Override
    public void reset() {
        stop();
        dataSource = null;
        playedMs = 0;
    }

    @Override
    public void release() {
        reset();
        frameCallback = null;
        onPreparedListener = null;
        onCompletionListener = null;
        onErrorListener = null;
        onInfoListener = null;
        onVideoSizeChangedListener = null;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public int getVideoWidth() {
        return prepared ? WIDTH : 0;
    }

    @Override
    public int getVideoHeight() {
        return prepared ? HEIGHT : 0;
    }

    @Override
    public synchronized long getCurrentPosition() {
        return playing ? playedMs + nowMs() - playStartMs : playedMs;
    }

    /** A live stream has no duration. */
    @Override
    public long getDuration() {
        return 0;
    }

    /** The frames are drawn on the holder's surface (null: on none). */
    @Override
    public void setDisplay(SurfaceHolder sh) {
        holder = sh;
        surface = null;
    }

    /** The frames are drawn on this surface (null: on none). */
    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
        holder = null;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    /**
     * Starts writing the bytes the source sends to fileName.
     *
     * @return 0, or -1 if the file cannot be opened
     */
    public synchronized int startRecord(String fileName) {
        stopRecord();
        try {
            record = new FileOutputStream(fileName);
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    /** @return 1 while recording, else 0 */
    public synchronized int startingRecord() {
        return record != null ? 1 : 0;
    }

    /** @return 0, or -1 if the file could not be closed */
    public synchronized int stopRecord() {
        FileOutputStream out = record;
        record = null;
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                return -1;
            }
        }
        return 0;
    }

    private synchronized void writeRecord(byte[] bytes, int length) {
        if (record != null) {
            try {
                record.write(bytes, 0, length);
            } catch (IOException e) {
                stopRecord();
            }
        }
    }

    private boolean current() {
        return sourceThread == Thread.currentThread();
    }

    /** Posts an event of the calling source thread; it is dropped if the player was stopped or reopened since. */
    private void postEvent(Runnable event) {
        Thread session = Thread.currentThread();
        eventHandler.post(() -> {
            if (sourceThread == session) {
                event.run();
            }
        });
    }

    private static long nowMs() {
        return System.nanoTime() / 1000000;
    }

    private void runSource(String path) {
        Closeable opened = null;
        try {
            URI uri = URI.create(path);
            int frameMs = 1000 / Math.max(1, Integer.parseInt(options.getOrDefault("fps", "30")));
            Socket tcp = null;
            DatagramSocket udp = null;
            if ("udp".equals(uri.getScheme())) {
                udp = new DatagramSocket(uri.getPort());
                opened = udp;
                source = udp;
                udp.setSoTimeout(frameMs);
            } else {
                tcp = new Socket();
                opened = tcp;
                source = tcp;
                int port = uri.getPort() != -1 ? uri.getPort() : "rtsp".equals(uri.getScheme()) ? 554 : 80;
                int timeoutMs = (int) (Long.parseLong(options.getOrDefault("stimeout", "5000000")) / 1000);
                tcp.connect(new InetSocketAddress(uri.getHost(), port), timeoutMs);
                tcp.setSoTimeout(frameMs);
            }
            if (!current()) {
                return;
            }
            postEvent(this::onSourceOpened);
            InputStream in = tcp != null ? tcp.getInputStream() : null;
            byte[] buffer = new byte[65536];
            ByteBuffer y = ByteBuffer.allocateDirect(WIDTH * HEIGHT);
            ByteBuffer u = ByteBuffer.allocateDirect(WIDTH * HEIGHT / 4);
            ByteBuffer v = ByteBuffer.allocateDirect(WIDTH * HEIGHT / 4);
            for (int i = 0; i < WIDTH * HEIGHT / 4; i++) {
                u.put(i, (byte) 128);
                v.put(i, (byte) 128);
            }
            ByteBuffer rgba = null;
            int[] grey = new int[WIDTH * HEIGHT];
            Bitmap picture = null;
            boolean renderingStarted = false;
            long nextFrameMs = 0;
            while (current()) {
                int n;
                try {
                    if (in != null) {
                        n = in.read(buffer);
                    } else {
                        DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                        udp.receive(packet);
                        n = packet.getLength();
                    }
                } catch (SocketTimeoutException e) {
                    n = 0;
                }
                if (n < 0) {
                    break;
                }
                writeRecord(buffer, n);
                long now = nowMs();
                if (!playing || now < nextFrameMs) {
                    continue;
                }
                nextFrameMs = now + frameMs;
                ThermalScene.render(y, WIDTH, HEIGHT, getCurrentPosition());
                if (!renderingStarted) {
                    renderingStarted = true;
                    postEvent(this::onRenderingStart);
                }
                IFrameCallback callback = frameCallback;
                boolean processed = false;
                int multiple = 1;
                if (callback != null && enableProcess) {
                    multiple = superMultiple;
                    int rgbaStride = WIDTH * multiple * 4;
                    if (rgba == null || rgba.capacity() != rgbaStride * HEIGHT * multiple) {
                        rgba = ByteBuffer.allocateDirect(rgbaStride * HEIGHT * multiple);
                    }
                    y.clear();
                    u.clear();
                    v.clear();
                    rgba.clear();
                    processed = callback.onNativeVideoProcess(y, u, v, WIDTH, WIDTH / 2, WIDTH / 2, WIDTH, HEIGHT,
                            rgba, rgbaStride);
                }
                picture = draw(picture, y, grey, processed ? rgba : null, multiple);
            }
            if (current()) {
                postEvent(this::onSourceEnded);
            }
        } catch (Exception e) {
            if (current()) {
                postEvent(this::onSourceFailed);
            }
        } finally {
            closeQuietly(opened);
        }
    }

    /** Draws the frame (the rgba picture if given, else the luma as grey) on the surface, if any; returns the bitmap kept. */
    private Bitmap draw(Bitmap picture, ByteBuffer y, int[] grey, ByteBuffer rgba, int multiple) {
        SurfaceHolder sh = holder;
        Surface out = sh != null ? sh.getSurface() : surface;
        if (out == null || !out.isValid()) {
            return picture;
        }
        int w = WIDTH * multiple, h = HEIGHT * multiple;
        if (picture == null || picture.getWidth() != w || picture.getHeight() != h) {
            picture = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        if (rgba != null) {
            rgba.clear();
            picture.copyPixelsFromBuffer(rgba);
        } else {
            for (int i = 0; i < grey.length; i++) {
                int l = y.get(i) & 0xFF;
                grey[i] = 0xFF000000 | l << 16 | l << 8 | l;
            }
            picture.setPixels(grey, 0, WIDTH, 0, 0, WIDTH, HEIGHT);
        }
        Canvas canvas = null;
        try {
            canvas = sh != null ? sh.lockCanvas() : out.lockCanvas(null);
            if (canvas != null) {
                canvas.drawBitmap(picture, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
            }
        } catch (RuntimeException e) {
            // the surface went away while drawing
        } finally {
            if (canvas != null) {
                try {
                    if (sh != null) {
                        sh.unlockCanvasAndPost(canvas);
                    } else {
                        out.unlockCanvasAndPost(canvas);
                    }
                } catch (RuntimeException ignored) {
                    // released meanwhile
                }
            }
        }
        return picture;
    }

    private void onSourceOpened() {
        prepared = true;
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(this);
        }
        if (startRequested || "1".equals(options.get("start-on-prepared"))) {
            start();
        }
    }

    private void onRenderingStart() {
        if (onVideoSizeChangedListener != null) {
            onVideoSizeChangedListener.onVideoSizeChanged(this, WIDTH, HEIGHT, 1, 1);
        }
        if (onInfoListener != null) {
            onInfoListener.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
        }
    }

    private void onSourceEnded() {
        pause();
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(this);
        }
    }

    private void onSourceFailed() {
        stop();
        if (onErrorListener != null) {
            onErrorListener.onError(this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
