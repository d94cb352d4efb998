package com.telriza.p2telephoto;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.tencent.mmkv.MMKV;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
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

/**
 * The start command (README): runs the manifest's application and launcher activity in Robolectric as a phone
 * would, follows each activity the app starts, prints each screen reached (activity and visible fragments) and saves
 * a PNG of it under target/screens. Run only on demand: {@code -Dtest=AppStart}; {@code -Dstart.seconds=N} sets how
 * long (in the app's clock) it runs; {@code -Dstart.state=KEY=value,..} is what the app stored on an earlier run (MMKV);
 * {@code -Dstart.attach=PID@S} plugs the stand-in USB camera of that product id in at second S; {@code -Dstart.drone=on}
 * starts the drone stand-in on loopback.
 */
public class AppStart {
    static final String[] START = {"com.telriza.p2telephoto.MyApplication", "com.telriza.p2telephoto.splash.SplashActivity"};

    @Test
    public void start() {
        for (String name : START) {
            try {
                Class.forName(name);
            } catch (ClassNotFoundException e) {
                fail("The app's start is not built yet: " + name + " is not compiled (see 001_com/compile-set.txt)");
            }
        }
        Result result = JUnitCore.runClasses(Run.class);
        for (Failure f : result.getFailures()) System.out.println(f.getTrace());
        assertTrue("the start failed", result.wasSuccessful());
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {
        final List<ActivityController<? extends Activity>> running = new ArrayList<>();
        final File screens = new File("target/screens");
        final List<String> clicks = new ArrayList<>(java.util.Arrays.asList(System.getProperty("start.click", "").split(",")));
        String lastScreen = "";
        int shot;

        @Test
        public void run() throws Exception {
            clicks.remove("");
            screens.mkdirs();
            Host.playVideos();
            long seconds = Long.getLong("start.seconds", 20);
            for (String pair : System.getProperty("start.state", "").split(",")) {
                if (pair.isEmpty()) continue;
                String key = pair.substring(0, pair.indexOf('=')), value = pair.substring(pair.indexOf('=') + 1);
                if (value.equals("true") || value.equals("false")) MMKV.defaultMMKV().encode(key, Boolean.parseBoolean(value));
                else if (value.matches("-?\\d+")) MMKV.defaultMMKV().encode(key, Integer.parseInt(value));
                else MMKV.defaultMMKV().encode(key, value);
            }
            String[] attach = System.getProperty("start.attach", "").split("@");
            if ("on".equals(System.getProperty("start.drone"))) { // -Dstart.drone=on: the drone stand-in on loopback
                com.telriza.p2telephoto.standin.Drone drone = new com.telriza.p2telephoto.standin.Drone();
                drone.start(0, 0);
                System.setProperty("uav.host", drone.host());
                System.setProperty("uav.rtsp.host", drone.rtspHost());
            }
            start(new Intent(Intent.ACTION_MAIN).setClassName(RuntimeEnvironment.getApplication(), START[1]));
            for (long ms = 0; ms < seconds * 1000; ms += 250) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                Intent next;
                while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) start(next);
                for (ActivityController<? extends Activity> c : running) Host.createSurfaces(c.get().getWindow().getDecorView());
                show();
                click();
                if (attach.length == 2 && ms == Long.parseLong(attach[1]) * 1000) {
                    System.out.println("attach: USB camera " + attach[0]);
                    Host.attachCamera(0x1234, Integer.parseInt(attach[0]), "camera " + attach[0]);
                }
            }
        }

        /** The user's taps: {@code -Dstart.click=id1,id2} taps each named view, in turn, once it is shown. */
        void click() {
            if (clicks.isEmpty()) return;
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            Activity top = null;
            for (ActivityController<? extends Activity> c : running) if (!c.get().isFinishing() && !c.get().isDestroyed()) top = c.get();
            View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : top == null ? null : top.getWindow().getDecorView();
            if (root == null) return;
            View view = root.findViewById(root.getResources().getIdentifier(clicks.get(0), "id", root.getContext().getPackageName()));
            if (view == null || !view.isShown()) return;
            System.out.println("click: " + clicks.remove(0));
            view.performClick();
        }

        void start(Intent intent) throws Exception {
            if (intent.getComponent() == null) {
                System.out.println("intent with no activity here: " + intent);
                return;
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            // As in a phone's task: an activity is the task's root only when no other of the app's activities is alive.
            shadowOf(controller.get()).setIsTaskRoot(running.stream().allMatch(c -> c.get().isFinishing() || c.get().isDestroyed()));
            running.add(controller.setup());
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
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            View dialogView = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
            if (dialogView != null) screen.append(" + dialog ").append(dialog.getClass().getName());
            if (screen.toString().equals(lastScreen)) return;
            lastScreen = screen.toString();
            View root = top.getWindow().getDecorView();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            root.draw(canvas);
            if (dialogView != null) {
                canvas.translate((root.getWidth() - dialogView.getWidth()) / 2f, (root.getHeight() - dialogView.getHeight()) / 2f);
                dialogView.draw(canvas);
            }
            File png = new File(screens, String.format("%02d-%s.png", ++shot, top.getClass().getSimpleName()));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen: " + screen + "  (" + png + ")");
        }
    }
}
