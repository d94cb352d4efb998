/*
 * Robolectric tests that show the settings screen, post a debug-menu choice number on the
 * LiveEventBus key the screen listens to, check which activity that choice starts, then drive that
 * activity. State passes between steps through the default MMKV store, which each test fills
 * before the splash runs and which is emptied afterwards. The tests map choice 0 to the ISP
 * editor, 1 to the zoom model screen and 2 to the frame-dump screen.
 */
package com.telriza.p2telephoto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import com.dalvitro.p2telephoto.R;
import com.gartelor.iruvc.utils.EncryptUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.telriza.baselibrary.util.FileUtil;
import com.telriza.p2telephoto.splash.SplashActivity;
import com.telriza.previewmodule.IspEditActivity;
import com.telriza.settingmodule.SettingActivity;
import com.telriza.settingmodule.help.EditSaveFrameActivity;
import com.telriza.settingmodule.help.ZoomModelActivity;
import com.tencent.mmkv.MMKV;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The engineering screens of the settings' debug menu, opened as the menu's buttons ask for them. The
 * menu itself shows only in the engineering build (-Dapp.debugPro); this build is the release one, so the tests post
 * the menu's choice as its buttons do.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugScreensTest {
    final MMKV mmkv = MMKV.defaultMMKV();

    @Before
    public void startApp() {
        Host.newProcess();
        // Both flags are stored before the splash activity is created, so it is created with the
        // guide already shown and the statement already agreed.
        mmkv.encode("IS_GUIDE_DISPLAYED", true);
        mmkv.encode("IS_AGREE_STATEMENT", true);
        Robolectric.buildActivity(SplashActivity.class).create();
        // Drops what the splash started, so the next started intent read in chosen is the one the
        // debug choice opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @After
    public void clearStoredState() {
        // Without this, the stored count would carry into later tests and the -1 default check
        // would no longer hold.
        mmkv.clearAll();
    }

    @Test
    public void theIspEditorWritesTheEditedJsonBackEncrypted() throws Exception {
        IspEditActivity isp = chosen(0, IspEditActivity.class);
        EditText editor = isp.findViewById(R.id.etEditIsp);
        assertEquals("", editor.getText().toString()); // the camera's ISP file is not readable without the hidden key
        editor.setText("{\"gain\": 2}");
        Host.tap(isp.findViewById(R.id.tvEditIspSaveApply));
        // The saved file, put through method04 with the editor's own key, transform and iv, must
        // equal the compact JSON: "{\"gain\": 2}" comes back as "{\"gain\":2}".
        assertEquals("{\"gain\":2}", EncryptUtil.method04(FileUtil.getStringFromFile(isp.ISPConfigPath), isp.encryptKey,
                isp.encryptTransform, isp.encryptIv));
    }

    @Test
    public void theFrameDumpScreenStoresACountOfAtLeastOneAndTheRemark() {
        EditSaveFrameActivity frames = chosen(2, EditSaveFrameActivity.class);
        ((EditText) frames.findViewById(R.id.etEditSaveNum)).setText("0");
        frames.findViewById(R.id.btnSaveNum).performClick();
        // A count of 0 is refused, so the key stays unset and the -1 default comes back.
        assertEquals(-1, mmkv.decodeInt("SAVE_MID_FRAME_NUM", -1));
        ((EditText) frames.findViewById(R.id.etEditSaveNum)).setText("3");
        frames.findViewById(R.id.btnSaveNum).performClick();
        ((EditText) frames.findViewById(R.id.etEditFileRemarks)).setText("room");
        frames.findViewById(R.id.btnSaveReamrks).performClick();
        assertEquals(3, mmkv.decodeInt("SAVE_MID_FRAME_NUM", -1));
        assertEquals("room", mmkv.decodeString("SAVE_MID_FRAME_REMARKS"));
    }

    @Test
    public void theZoomModelChoiceOpensItsScreen() {
        chosen(1, ZoomModelActivity.class);
    }

    /** The settings shown and the debug menu's choice made: the screen it opens. */
    <T extends android.app.Activity> T chosen(int choice, Class<T> screen) {
        Robolectric.buildActivity(SettingActivity.class).setup();
        LiveEventBus.get("DEBUG_OPERATE_SELECT_RESULT").post(choice);
        // Gives the bus observer time to run and start the chosen screen before the started intent
        // is read.
        Host.idle(100);
        Intent next = Host.nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Built from the started intent, so the screen sees any extras the settings put on it.
        return Robolectric.buildActivity(screen, next).setup().get();
    }
}
