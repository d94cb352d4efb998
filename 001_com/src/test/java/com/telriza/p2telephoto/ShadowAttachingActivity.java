package com.telriza.p2telephoto;

import android.app.Activity;
import android.view.Window;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/**
 * The host's activity window as a phone has it: while the activity is still being attached (attachBaseContext, where
 * AppCompat asks for its delegate), it has no window yet and getWindow() gives null. Robolectric's own shadow would
 * make one there and fail. Registered for the tests and the start in robolectric.properties.
 */
@Implements(Activity.class)
public class ShadowAttachingActivity extends ShadowActivity {
    @RealObject Activity realActivity;

    @Implementation
    @Override
    protected Window getWindow() {
        return realActivity.getBaseContext() == null ? null : super.getWindow();
    }
}
