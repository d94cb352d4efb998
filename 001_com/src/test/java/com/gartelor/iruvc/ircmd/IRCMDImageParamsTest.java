package com.gartelor.iruvc.ircmd;

import static org.junit.Assert.assertThrows;

import android.app.Application;

import com.gartelor.iruvc.utils.CommonParams.PropImageParams;
import com.gartelor.iruvc.utils.CommonParams.PropImageParamsValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The X2's image settings are checked before a command is sent: contrast is 0..255 and each setting takes its own kind of value. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IRCMDImageParamsTest {
    @Test
    public void outOfRangeOrMismatchedImageSettingsAreRefused() {
        IRCMD ircmd = new ConcreteIRCMDBuilder(true).setIrcmdType(IRCMDType.USB_IR_256_384).setIdCamera(1).build();
        assertThrows(IllegalArgumentException.class, () -> ircmd.setPropImageParams(
                PropImageParams.IMAGE_PROP_LEVEL_CONTRAST, new PropImageParamsValue.NumberType("256")));
        assertThrows(RuntimeException.class, () -> ircmd.setPropImageParams(
                PropImageParams.IMAGE_PROP_SEL_MIRROR_FLIP, PropImageParamsValue.TNRType.TNR_1));
    }
}
