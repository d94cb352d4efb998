// Stand-in for ijkplayer's IjkMediaPlayer (its custom build with IFrameCallback; not served by any registry). It has
// no codec. prepareAsync opens the stream's source (a TCP connection to the host and port of an
// rtsp/http/tcp URL, a bound UDP port for a udp URL) and reports prepared once it is open; start plays: the frames
// the source sends, in the device stand-ins' raw form (a header: the format as 4 ASCII bytes, "Y800" grey or "I420"
// Y, U, V at full range; width and height as 2 bytes each, big-endian; then the planes), go as I420 planes to the
// IFrameCallback while processing is enabled, the first one reported as rendering start, and each is drawn, as a
// player renders, on the Surface or SurfaceHolder it was given (its colours, or the callback's rgba when it returns
// true, scaled to the surface); the bytes the source sends are what startRecord writes. The end of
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private volatile int width;
    private volatile int height;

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
    public void setDataSource(String path) throws IOException {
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
        return prepared ? width : 0;
    }

    @Override
    public int getVideoHeight() {
        return prepared ? height : 0;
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
            byte[] pending = new byte[0];
            int have = 0;
            ByteBuffer y = null, u = null, v = null, rgba = null;
            int[] pixels = null;
            Bitmap picture = null;
            boolean renderingStarted = false;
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
                if (have + n > pending.length) {
                    pending = Arrays.copyOf(pending, Math.max(2 * pending.length, have + n));
                }
                System.arraycopy(buffer, 0, pending, have, n);
                have += n;
                // the newest whole frame received; what comes before it is dropped, as a late player drops frames
                int start = 0, frame = -1, end;
                while ((end = frameEnd(pending, start, have)) != 0) {
                    if (end > 0) {
                        frame = start;
                        start = end;
                    } else {
                        start++;
                    }
                }
                if (frame >= 0) {
                    boolean i420 = pending[frame] == 'I';
                    int w = (pending[frame + 4] & 0xFF) << 8 | pending[frame + 5] & 0xFF;
                    int h = (pending[frame + 6] & 0xFF) << 8 | pending[frame + 7] & 0xFF;
                    if (y == null || y.capacity() != w * h) {
                        y = ByteBuffer.allocateDirect(w * h);
                        u = ByteBuffer.allocateDirect(w * h / 4);
                        v = ByteBuffer.allocateDirect(w * h / 4);
                        pixels = new int[w * h];
                    }
                    y.clear();
                    y.put(pending, frame + 8, w * h);
                    for (int i = 0; i < w * h / 4; i++) {
                        u.put(i, i420 ? pending[frame + 8 + w * h + i] : (byte) 128);
                        v.put(i, i420 ? pending[frame + 8 + w * h * 5 / 4 + i] : (byte) 128);
                    }
                    if (renderingStarted && (w != width || h != height)) {
                        renderingStarted = false;
                    }
                    width = w;
                    height = h;
                }
                System.arraycopy(pending, start, pending, 0, have - start);
                have -= start;
                if (!playing || frame < 0) {
                    continue;
                }
                if (!renderingStarted) {
                    renderingStarted = true;
                    postEvent(this::onRenderingStart);
                }
                int w = width, h = height;
                IFrameCallback callback = frameCallback;
                boolean processed = false;
                int multiple = 1;
                if (callback != null && enableProcess) {
                    multiple = superMultiple;
                    int rgbaStride = w * multiple * 4;
                    if (rgba == null || rgba.capacity() != rgbaStride * h * multiple) {
                        rgba = ByteBuffer.allocateDirect(rgbaStride * h * multiple);
                    }
                    y.clear();
                    u.clear();
                    v.clear();
                    rgba.clear();
                    processed = callback.onNativeVideoProcess(y, u, v, w, w / 2, w / 2, w, h, rgba, rgbaStride);
                }
                picture = draw(picture, w, h, y, u, v, pixels, processed ? rgba : null, multiple);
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

    /**
     * The end of the whole frame whose header is at start in bytes[0..have), 0 if it is not all in yet, or -1 if no
     * frame starts there.
     */
    private static int frameEnd(byte[] bytes, int start, int have) {
        if (have - start < 8) {
            return 0;
        }
        boolean grey = bytes[start] == 'Y' && bytes[start + 1] == '8' && bytes[start + 2] == '0' && bytes[start + 3] == '0';
        boolean i420 = bytes[start] == 'I' && bytes[start + 1] == '4' && bytes[start + 2] == '2' && bytes[start + 3] == '0';
        if (!grey && !i420) {
            return -1;
        }
        int size = ((bytes[start + 4] & 0xFF) << 8 | bytes[start + 5] & 0xFF) * ((bytes[start + 6] & 0xFF) << 8 | bytes[start + 7] & 0xFF);
        int end = start + 8 + (i420 ? size * 3 / 2 : size);
        return end <= have ? end : 0;
    }

    /** Draws the frame (the rgba picture if given, else its own colours) on the surface, if any; returns the bitmap kept. */
    private Bitmap draw(Bitmap picture, int width, int height, ByteBuffer y, ByteBuffer u, ByteBuffer v, int[] pixels,
                        ByteBuffer rgba, int multiple) {
        SurfaceHolder sh = holder;
        Surface out = sh != null ? sh.getSurface() : surface;
        if (out == null || !out.isValid()) {
            return picture;
        }
        int w = width * multiple, h = height * multiple;
        if (picture == null || picture.getWidth() != w || picture.getHeight() != h) {
            picture = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        if (rgba != null) { // its bytes are R, G, B, A whatever the bitmap's own order
            int[] argb = new int[w * h];
            for (int i = 0; i < argb.length; i++) {
                argb[i] = (rgba.get(4 * i + 3) & 0xFF) << 24 | (rgba.get(4 * i) & 0xFF) << 16
                        | (rgba.get(4 * i + 1) & 0xFF) << 8 | rgba.get(4 * i + 2) & 0xFF;
            }
            picture.setPixels(argb, 0, w, 0, 0, w, h);
        } else {
            for (int j = 0; j < height; j++) {
                for (int i = 0; i < width; i++) {
                    int c = j / 2 * (width / 2) + i / 2;
                    double l = y.get(j * width + i) & 0xFF, cb = (u.get(c) & 0xFF) - 128, cr = (v.get(c) & 0xFF) - 128;
                    pixels[j * width + i] = 0xFF000000 | level(l + 1.402 * cr) << 16
                            | level(l - 0.344136 * cb - 0.714136 * cr) << 8 | level(l + 1.772 * cb);
                }
            }
            picture.setPixels(pixels, 0, width, 0, 0, width, height);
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

    private static int level(double value) {
        return (int) Math.max(0, Math.min(255, Math.round(value)));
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
            onVideoSizeChangedListener.onVideoSizeChanged(this, width, height, 1, 1);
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
