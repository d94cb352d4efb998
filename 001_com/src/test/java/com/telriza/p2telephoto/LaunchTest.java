/*
 * Tests drive the app's launch path in Robolectric, from the splash through the guide and
 * statement dialog to the product choice and Home, with Host standing in for the phone. Each test
 * starts from fresh process flags set up in the @Before method, and chooses its path through the
 * MMKV flags IS_GUIDE_DISPLAYED and IS_AGREE_STATEMENT. Robolectric records started activities
 * without launching them, so each next screen is built by hand from the intent the one before
 * started, read with Host.nextStarted. Taps go through Host.tap, which waits past the app's 400 ms
 * tap filter.
 */
package com.telriza.p2telephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import com.dalvitro.p2telephoto.R;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.global.ProductType;
import com.telriza.baselibrary.util.StatementDialog;
import com.telriza.p2telephoto.guide.GuideActivity;
import com.telriza.p2telephoto.guide.PageFrameLayout;
import com.telriza.p2telephoto.home.HomeActivity;
import com.telriza.p2telephoto.home.HomeMenuActivity;
import com.telriza.p2telephoto.splash.SplashActivity;
import com.telriza.p2telephoto.usbstate.UsbNoDataFragment;
import com.telriza.settingmodule.SettingActivity;
import com.telriza.settingmodule.help.ShowOffActivity;
import com.tencent.mmkv.MMKV;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's own application starts (and with it ARouter, whose tables cover the Java and the Kotlin screens), the
 * launcher plays its intro, the guide leads to the user's agreement, and then to the product choice and Home.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Flags written here before a start choose the launch path; with both set, the splash skips
     * the guide and the statement.
     */
    final MMKV mmkv = MMKV.defaultMMKV();

    /** Each test is a new process: the app's static start flags begin anew. */
    @Before
    public void newProcess() {
        Host.newProcess();
    }

    @Test
    public void firstStartPlaysTheIntroThenShowsTheGuide() {
        // The application under test is the app's own class, not Robolectric's default one.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        ActivityController<SplashActivity> splash = Host.startAndPlayTheIntro();
        // With no flags stored, the splash's next screen is the guide, and the splash finishes
        // itself after starting it.
        assertEquals(GuideActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void guideEndsAtTheAgreementWhichIsStoredBeforeTheProductChoice() throws Exception {
        Host.startAndPlayTheIntro();
        // Built from the intent the splash started, since Robolectric only records that intent.
        ActivityController<GuideActivity> guideController = Robolectric.buildActivity(GuideActivity.class, Host.nextStarted()).setup();
        GuideActivity guide = guideController.get();
        ((PageFrameLayout) guide.findViewById(R.id.contentFrameLayout)).viewPager.setCurrentItem(1); // a swipe
        assertEquals(guide.getString(R.string.guide_2_title), ((TextView) guide.findViewById(R.id.tvTitle)).getText().toString());
        // From page 1, two taps of Enter reach page 3, so each tap advances one page; the 410 ms
        // wait in Host.tap keeps the second tap from being dropped.
        for (int i = 0; i < 2; i++) Host.tap(guide.findViewById(R.id.tvEnter));
        assertEquals(3, guide.currentSelectPosition);
        assertEquals(guide.getString(R.string.guide_enter), ((TextView) guide.findViewById(R.id.tvEnter)).getText().toString());
        // The statement has not appeared yet: only the tap on the last page shows it, and that tap
        // also stores IS_GUIDE_DISPLAYED.
        assertNull(ShadowDialog.getLatestDialog());
        Host.tap(guide.findViewById(R.id.tvEnter));
        assertTrue(mmkv.decodeBool("IS_GUIDE_DISPLAYED", false));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof StatementDialog && dialog.isShowing());
        dialog.onBackPressed(); // the user stays at the dialog until agreeing
        assertTrue(dialog.isShowing());
        // Pressing back neither starts a screen nor stores the agreement.
        assertNull(Host.nextStarted());
        assertFalse(mmkv.decodeBool("IS_AGREE_STATEMENT", false));
        TextView text = dialog.findViewById(R.id.tv_text); // the user reads the agreement and comes back
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        assertEquals(ShowOffActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        // The guide goes through stop and restart, as when the user returns from ShowOffActivity,
        // and the statement must still be showing afterwards.
        guideController.pause().stop().restart().start().resume();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof StatementDialog && dialog.isShowing());

        dialog.findViewById(R.id.tv_agreement_agree).performClick();
        assertTrue(mmkv.decodeBool("IS_AGREE_STATEMENT", false));
        // Constant.SHOW_CHOICE_MODEL decides whether the product choice (HomeMenuActivity) comes
        // before Home, so the test accepts either build.
        assertEquals(Constant.SHOW_CHOICE_MODEL ? HomeMenuActivity.class.getName() : HomeActivity.class.getName(),
                Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void secondStartGoesStraightToTheProductChoice() {
        // Both flags set, as a returning user has them.
        mmkv.encode("IS_GUIDE_DISPLAYED", true);
        mmkv.encode("IS_AGREE_STATEMENT", true);
        Host.startAndPlayTheIntro();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(Constant.SHOW_CHOICE_MODEL ? HomeMenuActivity.class.getName() : HomeActivity.class.getName(),
                Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void homeWithNoDeviceSwitchesItsTabsAndOpensTheSettings() throws Exception {
        ActivityController<HomeActivity> home = Host.startHome();
        // A further five seconds of main-looper time, on top of the one second in startHome, lets
        // Home's posted work run before the no-device fragment is checked.
        Host.idle(5000);
        HomeActivity activity = home.get();
        assertTrue(activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof UsbNoDataFragment && f.isVisible()));
        BaseApplication app = BaseApplication.getInstance();
        // Each tab's tap sets the application's current product type and shows that tab's no-data
        // view, hiding the previous tab's.
        Host.tap(activity.findViewById(R.id.round_xdv_menu));
        assertEquals(ProductType.TYPE_XDV, app.getCurrentProductType());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.include_xdv_no_data).getVisibility());
        Host.tap(activity.findViewById(R.id.round_uav_menu));
        assertEquals(ProductType.TYPE_UAV, app.getCurrentProductType());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.include_uav_no_data).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.include_xdv_no_data).getVisibility());
        Host.tap(activity.findViewById(R.id.round_usb_menu));
        assertEquals(ProductType.TYPE_PLUGIN, app.getCurrentProductType());
        assertEquals(View.GONE, activity.findViewById(R.id.include_uav_no_data).getVisibility());
        Host.tap(activity.findViewById(R.id.ivSet));
        assertEquals(SettingActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        home.pause().stop().destroy(); // its app-wide event observers end with it, as when the user leaves
    }

    @Test
    public void aStartByTheUsbAttachIntentGoesThroughTheSplash() {
        mmkv.encode("IS_GUIDE_DISPLAYED", true);
        // A start straight into Home by the USB attach intent, as the system sends when a device
        // is plugged in; with only the guide flag set, Home hands the start to the splash and
        // finishes.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED)).setup();
        assertEquals(SplashActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertTrue(home.get().isFinishing());
    }
}
