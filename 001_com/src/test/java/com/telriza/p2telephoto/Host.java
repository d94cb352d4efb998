package com.telriza.p2telephoto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.CompoundButton;
import com.dalvitro.p2telephoto.R;
import com.gartelor.iruvccamera.usb.USBMonitor;
import com.telriza.baselibrary.global.Constant;
import com.telriza.p2telephoto.home.HomeActivity;
import com.telriza.p2telephoto.home.HomeMenuActivity;
import com.telriza.p2telephoto.splash.SplashActivity;
import com.tencent.mmkv.MMKV;
import java.time.Duration;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import skin.support.content.res.SkinCompatResources;

/** The parts of a phone that Robolectric, the host here, lacks, played for the start and the tests. */
public final class Host {
    static final Set<View> surfaces = Collections.newSetFromMap(new WeakHashMap<>());

    private Host() {}

    /** Any video plays as a clip of three seconds (Robolectric has no decoder). */
    public static void playVideos() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    /** As a phone's window system does, each shown SurfaceView gets its surface, once (a TextureView its texture). */
    public static void createSurfaces(View view) {
        if (view instanceof TextureView && view.isShown() && surfaces.add(view)) {
            ((ShadowTextureHost) Shadow.extract(view)).makeAvailable();
        }
        if (view instanceof SurfaceView && view.isShown() && surfaces.add(view)) {
            SurfaceHolder holder = ((SurfaceView) view).getHolder();
            for (SurfaceHolder.Callback cb : shadowOf((SurfaceView) view).getFakeSurfaceHolder().getCallbacks()) {
                cb.surfaceCreated(holder);
                cb.surfaceChanged(holder, PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) createSurfaces(((ViewGroup) view).getChildAt(i));
        }
    }

    /** As Android does: the device joins the USB service's list (permission given) and the attach is broadcast. */
    public static UsbDevice attachCamera(int vendorId, int productId, String product) {
        Context app = RuntimeEnvironment.getApplication();
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", vendorId, productId, 239, 2, 1, "", product,
                "1.0", new UsbConfiguration[0], "", false, false, false, false, true).build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "0001";
                    }
                });
        plugIn(device);
        return device;
    }

    /** The device joins the USB service's list and the attach is broadcast; when it restarts (drops off USB, e.g. an
     * RS300 module after its firmware reset), its detach is broadcast, and its attach again two seconds later. */
    static void plugIn(UsbDevice device) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((UsbManager) app.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, true);
        app.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, device));
        Handler main = new Handler(Looper.getMainLooper());
        USBMonitor.deviceRestarts = () -> main.post(() -> {
            detachCamera(device);
            main.postDelayed(() -> plugIn(device), 2000);
        });
    }

    /** A new process: the app's static start flags begin anew (a test's JVM holds one app after another), on a
     * phone whose shared storage is mounted. */
    public static void newProcess() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Constant.HAS_PLAY = false;
        Constant.IS_SPLASH_ACTIVITY_HAS_LAUNCH = false;
        playVideos();
    }

    /** The app's process ends and a new one starts on the same phone, its files (MMKV, the skin choice) kept: what the
     * old process held in memory is gone (its start flags, its loaded skin, its registrations) and the application is
     * created again. */
    public static void restartProcess() {
        Application app = RuntimeEnvironment.getApplication();
        app.unregisterActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) app);
        newProcess();
        ShadowBindingContext.services.clear(); // its services went with it: a bind creates them anew
        ShadowBindingContext.bound.clear();
        SkinCompatResources.setupSkin(null, null);
        app.onCreate();
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper, while the app's own threads and the stand-ins answer, until done or ten seconds pass. */
    public static boolean idleUntil(java.util.function.BooleanSupplier done) {
        return idleUntil(done, 10);
    }

    /** Runs the main looper (the windows' shown surfaces get theirs), while the app's own threads and the stand-ins
     * answer, until done or that many seconds of real time pass; whether it is done. */
    public static boolean idleUntil(java.util.function.BooleanSupplier done, double seconds) {
        for (long end = System.currentTimeMillis() + (long) (seconds * 1000); !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            idle(100);
            WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
            for (String name : windows.getViewRootNames()) createSurfaces(windows.getRootView(name));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return done.getAsBoolean();
    }

    /** A user's tap: the app drops taps that come within 400 ms (of the wall clock) of the one before. */
    public static void tap(View view) throws InterruptedException {
        Thread.sleep(410);
        view.performClick();
        idle(100);
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The launcher plays its intro; the app's next screen follows (as on a phone, a process starts there). */
    public static ActivityController<SplashActivity> startAndPlayTheIntro() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        createSurfaces(splash.get().getWindow().getDecorView());
        idle(4000);
        return splash;
    }

    /** From the start, with the guide shown and the statement agreed, the product choice's USB entry opens Home. */
    public static ActivityController<HomeActivity> startHome() {
        MMKV.defaultMMKV().encode("IS_GUIDE_DISPLAYED", true);
        MMKV.defaultMMKV().encode("IS_AGREE_STATEMENT", true);
        startAndPlayTheIntro();
        Robolectric.buildActivity(HomeMenuActivity.class, nextStarted()).setup().get().findViewById(R.id.menuPlugin).performClick();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, nextStarted()).setup();
        idle(1000);
        return home;
    }

    /** The view of that id shown in any of the app's windows (activities, dialogs, pop-ups), or null. */
    public static View shown(int id) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View view = shown(windows.getRootView(name), id);
            if (view != null) return view;
        }
        return null;
    }

    /** The view of that id shown in that window (not a hidden one of the same id), or null. */
    public static View shown(View root, int id) {
        if (root.getId() == id && root.isShown()) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View view = shown(((ViewGroup) root).getChildAt(i), id);
            if (view != null) return view;
        }
        return null;
    }

    /** The windows that activity shows: its own, then its dialogs and pop-ups as they were shown; the last is the front
     * window, where a user's tap lands. */
    public static java.util.List<View> windows(Activity activity) {
        java.util.List<View> shown = new java.util.ArrayList<>(java.util.List.of(activity.getWindow().getDecorView()));
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            Context owner = root.getContext();
            while (!(owner instanceof Activity) && owner instanceof android.content.ContextWrapper) owner = ((android.content.ContextWrapper) owner).getBaseContext();
            if (owner == activity && root.isShown() && root != shown.get(0)) shown.add(root);
        }
        return shown;
    }

    /** Whether a tap outside that window goes to the window below, as Android's input sends it: the window is not
     * focusable (nor touch-modal), as Android's error pop-up, and does not cover the screen. */
    public static boolean letsTapsThrough(View window, View screen) {
        int flags = ((android.view.WindowManager.LayoutParams) window.getLayoutParams()).flags;
        return (flags & (android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) != 0
                && (window.getWidth() < screen.getWidth() || window.getHeight() < screen.getHeight());
    }

    /**
     * The user answers the system's consent screen of the media request the activity started (Android 11+
     * {@code MediaStore.createDeleteRequest} / {@code createWriteRequest}): allowed, the system deletes the files of
     * a delete request; then the activity gets the answer.
     */
    public static void answerMediaRequest(Activity activity, boolean allow) {
        if (allow && MediaStore.CREATE_DELETE_REQUEST_CALL.equals(HostMediaStore.requestMethod)) {
            for (Uri uri : HostMediaStore.requestUris) activity.getContentResolver().delete(uri, null, null);
        }
        HostMediaStore.requestMethod = null;
        shadowOf(activity).callOnActivityResult(shadowOf(activity).getLastIntentSenderRequest().requestCode,
                allow ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
    }

    /** As Android does when the camera is pulled out: the device leaves the USB service's list and the detach is broadcast. */
    public static void detachCamera(UsbDevice device) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((UsbManager) app.getSystemService(Context.USB_SERVICE)).removeUsbDevice(device);
        app.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, device));
    }

    /** A finger's tap on a view that takes touches, not clicks (e.g. the preview's float ball): down and up at its centre. */
    public static void touch(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, action, view.getWidth() / 2f, view.getHeight() / 2f, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** The phone's GPS (the host's location) has a fix at latitude, longitude, moving at speed m/s. */
    public static void gpsFix(double latitude, double longitude, float speed) {
        android.location.LocationManager gps = (android.location.LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setSpeed(speed);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(gps).simulateLocation(fix);
    }

    /** The user taps the row's switch. */
    public static void tapSwitch(ViewGroup row) {
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            if (child instanceof CompoundButton) child.performClick();
            else if (child instanceof ViewGroup) tapSwitch((ViewGroup) child);
        }
    }
}
