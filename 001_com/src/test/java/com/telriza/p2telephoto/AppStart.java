package com.telriza.p2telephoto;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.telriza.p2telephoto.standin.UpdateServer;
import com.telriza.p2telephoto.standin.WifiBox;
import com.telriza.p2telephoto.standin.XdvCamera;
import com.telriza.p2telephoto.standin.AccountServer;
import com.telriza.p2telephoto.standin.FeedbackServer;
import com.tencent.mmkv.MMKV;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start command (README): runs the manifest's application and launcher activity in Robolectric as a phone
 * would, follows each activity the app starts, prints each screen reached (activity and visible fragments) and saves
 * a PNG of it under target/screens. Run only on demand: {@code -Dtest=AppStart}; {@code -Dstart.seconds=N} sets how
 * long (in the app's clock) it runs; {@code -Dstart.state=KEY=value,..} is what the app stored on an earlier run (MMKV);
 * {@code -Dstart.attach=PID@S} plugs the stand-in USB camera of that product id in at second S, {@code -Dstart.detach=S}
 * pulls it out at second S; a tap {@code id=text} types text into that view; the options of the stand-ins (update
 * server, feedback and account servers, rangefinder, XDV camera, Wi-Fi box, drone) are in README.
 */
public class AppStart {
    static final String[] START = {"com.telriza.p2telephoto.MyApplication", "com.telriza.p2telephoto.splash.SplashActivity"};

    @Test
    public void start() throws Exception {
        for (String name : START) {
            try {
                Class.forName(name);
            } catch (ClassNotFoundException e) {
                fail("The app's start is not built yet: " + name + " is not compiled (see 001_com/compile-set.txt)");
            }
        }
        // -Dstart.feedback, -Dstart.account=CODE: the feedback / account server stand-ins on loopback, where
        // feedback.server / account.server point the code; CODE is the login code the account server's SMS carries
        FeedbackServer feedback = System.getProperty("start.feedback") == null ? null : new FeedbackServer();
        AccountServer account = System.getProperty("start.account") == null ? null : new AccountServer();
        if (feedback != null) feedback.start(0);
        if (feedback != null) System.setProperty("feedback.server", feedback.url());
        if (account != null) account.start(0);
        if (account != null) account.smsCode = System.getProperty("start.account");
        if (account != null) System.setProperty("account.server", account.baseUrl());
        Result result = JUnitCore.runClasses(Run.class);
        if (feedback != null) feedback.uploads().forEach(u -> System.out.println("feedback server got: " + u.stream()
                .map(p -> p.name + "=" + (p.fileName == null ? p.text() : p.fileName)).collect(Collectors.toList())));
        if (feedback != null) feedback.stop();
        if (account != null) System.out.println("account server: logged in " + account.loggedIn());
        if (account != null) account.stop();
        for (Failure f : result.getFailures()) System.out.println(f.getTrace());
        assertTrue("the start failed", result.wasSuccessful());
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {
        final List<ActivityController<? extends Activity>> running = new ArrayList<>();
        final Set<ActivityController<? extends Activity>> covered = new HashSet<>(), stopped = new HashSet<>();
        final File screens = new File("target/screens");
        final java.util.Map<Activity, Runnable> results = new java.util.HashMap<>(); // an activity started for a result hands it back when it finishes
        final List<String> clicks = new ArrayList<>(java.util.Arrays.asList(System.getProperty("start.click", "").split(",")));
        String lastScreen = "";
        int shot;
        boolean ended;
        XdvCamera xdv;
        WifiBox box;

        @Test
        public void run() throws Exception {
            clicks.remove("");
            screens.mkdirs();
            // -Dstart.screen=QUALIFIERS: the phone's screen (e.g. w360dp-h640dp-xxhdpi: 1080x1920 px)
            if (System.getProperty("start.screen") != null) RuntimeEnvironment.setQualifiers(System.getProperty("start.screen"));
            Host.playVideos();
            ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED); // a phone's storage is mounted
            long seconds = Long.getLong("start.seconds", 20);
            for (String pair : System.getProperty("start.state", "").split(",")) {
                if (pair.isEmpty()) continue;
                String key = pair.substring(0, pair.indexOf('=')), value = pair.substring(pair.indexOf('=') + 1);
                if (value.equals("true") || value.equals("false")) MMKV.defaultMMKV().encode(key, Boolean.parseBoolean(value));
                else if (value.matches("-?\\d+")) MMKV.defaultMMKV().encode(key, Integer.parseInt(value));
                else if (value.matches("-?\\d+\\.\\d+")) MMKV.defaultMMKV().encode(key, Float.parseFloat(value));
                else MMKV.defaultMMKV().encode(key, value);
            }
            // -Dstart.rangefinder=METRES[:saved]: the BLE rangefinder in range, measuring METRES (saved: connected on an
            // earlier run); the user allows Bluetooth when asked
            String[] rangefinder = System.getProperty("start.rangefinder", "").split(":");
            Rangefinder device = rangefinder[0].isEmpty() ? null : new Rangefinder("00:11:22:33:44:55", "@LR00000001", Float.parseFloat(rangefinder[0]));
            if (device != null) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            if (rangefinder.length > 1) MMKV.defaultMMKV().encode("BLE_DEVICE_CONNECTED_ID", new java.util.HashSet<>(List.of(device.device.getAddress())));
            String[] attach = System.getProperty("start.attach", "").split("@");
            // -Dstart.grant=true: the user allowed the app's permissions on an earlier run
            if (Boolean.getBoolean("start.grant")) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RuntimeEnvironment.getApplication()
                    .getPackageManager().getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 4096).requestedPermissions);
            // -Dstart.update=ID:VERSION:BYTES: the update server stand-in on loopback (update.server) publishes for ID, on
            // the channel the app asks for it (the app: domestic; else official), that version, whose file is BYTES bytes (e.g.
            // fw_x2:3.07.00.00:262144, an X2 firmware; thermal_eye_x:1.0.1.0:4096, the app), its first bytes the version (a
            // firmware image names its own); the phone's network is up
            // -Dstart.notice=PICTURE, -Dstart.link=URL: it also publishes the day's notice (that image file on this
            // machine) and the customer-service link
            String[] update = System.getProperty("start.update", "").split(":");
            String notice = System.getProperty("start.notice"), link = System.getProperty("start.link");
            UpdateServer updates = update.length == 3 || notice != null || link != null ? new UpdateServer() : null;
            if (updates != null) {
                updates.start(0);
                System.setProperty("update.server", updates.baseUrl());
                if (notice != null) updates.publishNotice(java.nio.file.Files.readAllBytes(new File(notice).toPath()));
                if (link != null) updates.publishServiceLink(link);
                if (update.length == 3) updates.publish(update[0], update[0].equals("thermal_eye_x") ? "domestic" : "official", update[1], "0.0.0.0", 0, "{\"zh\":\"" + update[1] + "\",\"en\":\"Version "
                        + update[1] + "\",\"ru\":\"" + update[1] + "\"}", update[0] + "_" + update[1], java.util.Arrays.copyOf(update[1].getBytes(), Integer.parseInt(update[2])));
                RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
            }
            // -Dstart.xdv=on: the XDV camera stand-in on loopback, whose QR code the scanner returns (another value: that
            // text is what was scanned); the user allows the camera when asked
            if (!System.getProperty("start.xdv", "").isEmpty()) {
                xdv = new XdvCamera("D2", false);
                String port = String.valueOf(xdv.start(0, 0).getPort());
                System.setProperty("xdv.port", port);
                System.setProperty("xdv.port2", port);
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            }
            // -Dstart.wifibox=x2|x3: the Wi-Fi box stand-in on loopback at the code's ports (UDP 8888, TCP 10008, RTSP 554,
            // FTP 21: Apache MINA FtpServer, whose /socupdate/ the box upgrades from)
            String wifibox = System.getProperty("start.wifibox", "");
            if (!wifibox.isEmpty()) {
                System.setProperty("wifibox.ip", "127.0.0.1");
                box = new WifiBox(wifibox.equals("x3") ? 32 : 22576);
                box.start(10008, 554);
                box.announce(8888);
                java.io.File ftpRoot = java.nio.file.Files.createTempDirectory("wifibox").toFile(); // its FTP server (port 21)
                BoxFtp.start(ftpRoot);
                box.setUpdateDir(new java.io.File(ftpRoot, "socupdate"));
            }
            // -Dstart.gps=LAT:LNG:SPEED: the phone's GPS has a fix there, moving north at SPEED m/s; the weather stand-in
            // answers on loopback (weather.server, weather.icons)
            String[] gps = System.getProperty("start.gps", "").split(":");
            com.telriza.p2telephoto.standin.WeatherServer weather = gps.length == 3 ? new com.telriza.p2telephoto.standin.WeatherServer() : null;
            if (weather != null) {
                weather.start(0);
                System.setProperty("weather.server", weather.url());
                System.setProperty("weather.icons", weather.iconsUrl());
            }
            android.hardware.usb.UsbDevice camera = null;
            if ("on".equals(System.getProperty("start.drone"))) { // -Dstart.drone=on: the drone stand-in on loopback
                com.telriza.p2telephoto.standin.Drone drone = new com.telriza.p2telephoto.standin.Drone();
                drone.start(0, 0);
                System.setProperty("uav.host", drone.host());
                System.setProperty("uav.rtsp.host", drone.rtspHost());
            }
            start(new Intent(Intent.ACTION_MAIN).setClassName(RuntimeEnvironment.getApplication(), START[1]), -1);
            for (long ms = 0; ms < seconds * 1000 && !ended; ms += 250) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                // the app's own threads and the stand-ins answer in real time
                Thread.sleep(250);
                Intent next;
                while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                    org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(running.get(0).get()).getNextStartedActivityForResult();
                    start(next, asked != null && asked.intent == next ? asked.requestCode : -1); // for a result, if asked for one
                }
                for (Activity done : new ArrayList<>(results.keySet())) if (done.isFinishing()) results.remove(done).run(); // its result goes back
                for (ActivityController<? extends Activity> c : running) { // a finished activity ends, as the system ends it
                    if (!c.get().isFinishing() || c.get().isDestroyed()) continue;
                    if (!covered.remove(c)) c.pause();
                    if (!stopped.remove(c)) c.stop();
                    c.destroy();
                }
                ActivityController<? extends Activity> front = topController();
                if (front != null && covered.remove(front)) { // on top again: it comes back as on a phone, its window focused
                    if (stopped.remove(front)) front.restart();
                    front.resume().windowFocusChanged(true);
                }
                for (ActivityController<? extends Activity> c : running) Host.createSurfaces(c.get().getWindow().getDecorView());
                show();
                toast();
                click(ms);
                if (weather != null && ms % 1000 == 0) Host.gpsFix(Double.parseDouble(gps[0]) + Double.parseDouble(gps[2]) * ms / 1000 / 111_320,
                        Double.parseDouble(gps[1]), Float.parseFloat(gps[2]));
                if (attach.length == 2 && ms == Long.parseLong(attach[1]) * 1000) {
                    System.out.println("attach: USB camera " + attach[0]);
                    camera = Host.attachCamera(0x1234, Integer.parseInt(attach[0]), "camera " + attach[0]);
                }
                if (ms == Long.getLong("start.restart", -1) * 1000) { // -Dstart.restart=S: the app's process ends and starts again
                    System.out.println("restart: the app's process ends, a new one starts");
                    com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
                    for (ActivityController<? extends Activity> c : running) if (!c.get().isDestroyed()) c.destroy(); // their windows go
                    Host.restartProcess();
                    start(new Intent(Intent.ACTION_MAIN).setClassName(RuntimeEnvironment.getApplication(), START[1]), -1);
                }
                if (ms == Long.getLong("start.sun", -1) * 1000) System.setProperty("camera.sun", "in view"); // -Dstart.sun=S
                if (camera != null && ms == Long.getLong("start.detach", -1) * 1000) {
                    System.out.println("detach: USB camera " + attach[0]);
                    Host.detachCamera(camera);
                }
            }
            lastScreen = ""; // the screen as it stands at the end, shown again
            show();
            File[] saved = new File(com.telriza.baselibrary.base.BaseApplication.getInstance().DALVITRO_SAVE_DIR).listFiles(); // the photos and videos on the phone
            for (File f : saved == null ? new File[0] : saved) System.out.println("saved: " + f.getName() + " (" + f.length() + " bytes)");
            if (updates != null) System.out.println("update server asked: " + updates.asked());
            if (box != null) System.out.println("wifi box: firmware " + box.firmwareVersion() + ", phone hotspot " + box.phoneHotspotName() + " / " + box.phoneHotspotPassword());
            if (weather != null) System.out.println("weather server asked: " + weather.asked());
            if (weather != null) weather.stop();
            if (updates != null) updates.stop();
            if (xdv != null) {
                for (String p : new String[] {"autoshutter", "burnprotect", "flip", "pcolor", "redgreeneye", "scene", "superresolution"})
                    System.out.print((p.equals("autoshutter") ? "xdv camera:" : "") + " " + p + "=" + xdv.param(p));
                System.out.println(", stream connections " + xdv.stream().connections());
                xdv.stop();
            }
            if (device != null) System.out.println("rangefinder got: " + device.commands + ", red dot " + (device.redDot ? "on" : "off"));
        }

        /** A toast shown (the app's toasts carry their own view, its message in android.R.id.message). */
        void toast() {
            android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
            View message = toast == null || toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
            String text = message instanceof android.widget.TextView ? ((android.widget.TextView) message).getText().toString() : null;
            if (text != null && toast != lastToast) System.out.println("toast: " + text);
            if (text != null) lastToast = toast;
        }

        android.widget.Toast lastToast;

        /** The user's taps: {@code -Dstart.click=id1,id2} taps each named view, in turn, once it is shown ({@code id@S}: not before second S). */
        void click(long ms) {
            if (clicks.isEmpty()) return;
            java.util.regex.Matcher at = java.util.regex.Pattern.compile("(.*?)(@(\\d+))?").matcher(clicks.get(0)); // only a trailing @S is a time
            if (at.matches() && at.group(3) != null && ms < Long.parseLong(at.group(3)) * 1000) return;
            if (topController() == null) return;
            List<View> windows = Host.windows(topController().get());
            String[] typed = at.group(1).split("=", 2); // id=text types text into the view
            boolean toSwitch = typed[0].endsWith(".switch"); // id.switch taps the switch in that row
            String[] held = typed[0].replace(".switch", "").split("~"); // id~S: the user holds the view pressed S seconds
            int id = windows.get(0).getResources().getIdentifier(held[0], "id", windows.get(0).getContext().getPackageName());
            View view = null;
            for (int w = windows.size() - 1; w >= 0 && view == null; w--) { // a tap lands in the front window, or through it
                view = Host.shown(windows.get(w), id);
                if (w > 0 && !Host.letsTapsThrough(windows.get(w), windows.get(0))) break;
            }
            if (view == null) return;
            System.out.println((typed.length == 2 ? "type: " : "click: ") + clicks.remove(0));
            try {
                Thread.sleep(410); // the app drops taps within 400 ms (wall clock) of the one before
                View row = view, target = view; // a view in a list taps its row, or the row's own view that takes clicks
                while (row.getParent() instanceof View && !(row.getParent() instanceof android.widget.AdapterView)) row = (View) row.getParent();
                while (!target.isClickable() && target != row) target = (View) target.getParent();
                if (typing != null && typing != view) typing.clearFocus(); // leaving the field typed in takes its focus away
                typing = typed.length == 2 ? view : null;
                if (typed.length == 2) view.requestFocus(); // the user's tap into the field focuses it
                if (typed.length == 2) { // typed as a phone's keyboard types, through the field's input connection (which clears its error)
                    android.view.inputmethod.InputConnection keyboard = view.onCreateInputConnection(new android.view.inputmethod.EditorInfo());
                    keyboard.setSelection(0, ((android.widget.TextView) view).length()); // what was there is typed over
                    keyboard.commitText(typed[1], 1);
                }
                else if (toSwitch) Host.tapSwitch((android.view.ViewGroup) view);
                else if (held.length == 2) {
                    view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
                    for (int t = 0; t < Double.parseDouble(held[1]) * 10; t++, Thread.sleep(100)) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
                }
                else if (row.getParent() instanceof android.widget.AdapterView && target.isClickable()) target.performClick();
                else if (row.getParent() instanceof android.widget.AdapterView) ((android.widget.AdapterView<?>) row.getParent()).performItemClick(row,
                        ((android.widget.AdapterView<?>) row.getParent()).getPositionForView(row), 0);
                else if (view.isClickable()) view.performClick();
                else if (view instanceof android.view.ViewGroup) Host.tapSwitch((android.view.ViewGroup) view); // a row taps its switch
                else Host.touch(view); // a view that takes touches, not clicks
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            } catch (RuntimeException e) {
                uncaught(e);
            }
        }

        View typing;

        /** As on a phone: what the main thread throws goes to its uncaught exception handler, and the app stops. */
        void uncaught(RuntimeException e) {
            System.out.println("uncaught: " + e);
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            clicks.clear();
            ended = true;
        }

        /** The content of the pop-up window (PopupWindow) shown last, while it shows. */
        View popupView() {
            android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing() ? popup.getContentView() : null;
        }

        ActivityController<? extends Activity> topController() {
            ActivityController<? extends Activity> top = null;
            for (ActivityController<? extends Activity> c : running) if (!c.get().isFinishing() && !c.get().isDestroyed()) top = c;
            return top;
        }

        void start(Intent intent, int requestCode) throws Exception {
            if (intent.getComponent() == null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                // The system's permission screen: the user allows what the activity asks for
                String[] names = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
                System.out.println("permissions allowed: " + String.join(",", names));
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
                Activity asking = topController().get();
                try {
                    ReflectionHelpers.callInstanceMethod(Activity.class, asking, "dispatchRequestPermissionsResult",
                            ReflectionHelpers.ClassParameter.from(int.class, shadowOf(asking).getLastRequestedPermission().requestCode),
                            ReflectionHelpers.ClassParameter.from(Intent.class, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length])));
                } catch (RuntimeException e) {
                    uncaught(e); // as a tap's: the permission callback runs on the main thread
                }
                return;
            }
            if (intent.getComponent() == null) {
                System.out.println("intent with no activity here: " + intent);
                return;
            }
            if (xdv != null && intent.getComponent().getClassName().endsWith("xdvviewer.ui.CustomCaptureActivity")) {
                String code = System.getProperty("start.xdv").equals("on") ? xdv.qrCode(2) : System.getProperty("start.xdv");
                System.out.println("scan: " + code);
                shadowOf(topController().get()).receiveResult(intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
                return;
            }
            int launchMode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
            ActivityController<? extends Activity> same = null;
            for (ActivityController<? extends Activity> c : running) {
                if (!c.get().isFinishing() && !c.get().isDestroyed() && c.get().getComponentName().equals(intent.getComponent())) same = c;
            }
            if (same != null && (launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK || same == topController()
                    && (launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0))) {
                // as the system does: the activities above it finish, and it gets the intent
                for (ActivityController<? extends Activity> c : running.subList(running.indexOf(same) + 1, running.size())) c.get().finish();
                same.newIntent(intent);
                return;
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            // As in a phone's task: an activity is the task's root only when no other of the app's activities is alive.
            shadowOf(controller.get()).setIsTaskRoot(running.stream().allMatch(c -> c.get().isFinishing() || c.get().isDestroyed()));
            ActivityController<? extends Activity> below = topController();
            if (below != null) below.pause().windowFocusChanged(false); // as on a phone: the covered activity pauses, and stops unless the new one is translucent
            running.add(controller.setup().windowFocusChanged(true)); // shown, its window has the focus
            Activity started = controller.get(), asker = below == null ? null : below.get();
            if (requestCode >= 0 && asker != null) results.put(started, () -> {
                if (!asker.isDestroyed()) shadowOf(asker).receiveResult(intent, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
            });
            if (below != null) {
                covered.add(below);
                TypedArray a = controller.get().obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent});
                if (!a.getBoolean(0, false) && stopped.add(below)) below.stop();
                a.recycle();
            }
            show();
        }

        void show() throws Exception {
            Activity top = null;
            for (ActivityController<? extends Activity> c : running) {
                if (!c.get().isFinishing() && !c.get().isDestroyed()) top = c.get();
            }
            if (top == null) return;
            StringBuilder screen = new StringBuilder(top.getClass().getName());
            if (top instanceof FragmentActivity) {
                for (Fragment f : ((FragmentActivity) top).getSupportFragmentManager().getFragments()) {
                    if (f.isVisible()) screen.append(" / ").append(f.getClass().getName());
                }
            }
            List<View> windows = Host.windows(top); // the dialog and pop-up that the activity shows
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            View dialogView = dialog != null && dialog.isShowing() && windows.contains(dialog.getWindow().getDecorView()) ? dialog.getWindow().getDecorView() : null;
            if (dialogView != null) screen.append(" + dialog ").append(dialog.getClass().getName());
            View popupView = popupView() != null && windows.contains(popupView().getRootView()) ? popupView() : null;
            if (popupView != null) screen.append(" + popup ").append(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getClass().getName());
            if (screen.toString().equals(lastScreen)) return;
            lastScreen = screen.toString();
            View root = top.getWindow().getDecorView();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            root.draw(canvas);
            for (View window : windows.subList(1, windows.size())) { // its dialogs and pop-ups over it, in the order shown
                canvas.save();
                canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
                canvas.restore();
            }
            File png = new File(screens, String.format("%02d-%s.png", ++shot, top.getClass().getSimpleName()));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen: " + screen + "  (" + png + ")");
            webPages(root);
        }

        /** Robolectric draws no web page: the start prints the page each shown WebView loaded, and whether it exists. */
        void webPages(View view) {
            if (view instanceof android.webkit.WebView && view.isShown()) {
                String url = shadowOf((android.webkit.WebView) view).getLastLoadedUrl(), found = "";
                try (java.io.InputStream page = view.getContext().getAssets().open(url.substring("file:///android_asset/".length()))) {
                    found = " (" + page.available() + " bytes)";
                } catch (Exception e) {
                    found = " (not found)";
                }
                System.out.println("web page: " + url + found);
            }
            if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) webPages(((android.view.ViewGroup) view).getChildAt(i));
            }
        }
    }
}
