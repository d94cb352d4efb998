package com.telriza.previewmodule.rs001;

import com.gartelor.iruvc.ircmd.IRCMD;
import com.gartelor.iruvc.uvc.UVCCamera;

/**
 * Process-wide holder of the RS001 command interface and camera. Rs001PreviewManager sets both when
 * it opens the camera and clears ircmd when it stops; the fragments and command runnables read it.
 */
public final class IrCmdManager {
    private static final IrCmdManager INSTANCE = new IrCmdManager();

    public volatile IRCMD ircmd;
    public volatile UVCCamera uvcCamera;

    public static IrCmdManager getInstance() {
        return INSTANCE;
    }

    public IRCMD getIrCmd() {
        return ircmd;
    }
}
