package com.telriza.p2telephoto;

import android.app.Application;
import android.content.Intent;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The phone's part in the app's restart ({@code AppUtils.relaunchApp}): the launcher activity starts in a new task and
 * the app's process ends, and with it every activity. The host cannot end the process it runs in (the library's
 * {@code System.exit} would end the tests), so here the activities end and the launcher activity starts.
 */
@Implements(AppUtils.class)
public class ShadowAppUtils {
    public static int relaunches;

    @Implementation
    protected static void relaunchApp(boolean isKillProcess) {
        relaunches++;
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ActivityUtils.finishAllActivities();
        app.startActivity(intent);
    }
}
