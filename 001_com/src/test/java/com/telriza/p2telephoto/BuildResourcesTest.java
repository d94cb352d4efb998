package com.telriza.p2telephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import java.io.InputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The resources the build links keep the given ids, and the light skin ships as an asset. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildResourcesTest {
    @Test
    public void splashVideoKeepsItsNumericIdAndTheSkinIsAnAsset() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("splashvideo", context.getResources().getResourceEntryName(2131820545));
        assertEquals("raw", context.getResources().getResourceTypeName(2131820545));
        try (InputStream skin = context.getAssets().open("skins/light.skin")) {
            assertTrue(skin.read() >= 0);
        }
    }
}
