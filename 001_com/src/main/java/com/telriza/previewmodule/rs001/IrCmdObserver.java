/*
 * Maps LiveEventBus events to device commands by classId. initData uses 0 for VIEW_BRIGHTNESS and
 * 2 for VIEW_CONTRAST, which start IrCmdRunnable operations 0 and 1 on new threads, and 1 for
 * RESET_AGC_DDE, which tears down and re-creates the ISP module.
 */
package com.telriza.previewmodule.rs001;

import androidx.lifecycle.Observer;

import com.gartelor.iruvc.ircmd.IRCMD;
import com.telriza.previewmodule.rs001.utils.IrCmdRunnable;

public final class IrCmdObserver implements Observer {

    private final int classId ;

    public IrCmdObserver(int classId) {
        this.classId = classId;
    }

    @Override
    public void onChanged(Object value) {
        switch (classId){
            case 0:
                new Thread(new IrCmdRunnable(IrCmdManager.getInstance().ircmd, 0)).start();
                break;
            case 1:

                // The ISP is re-initialised even when there is no camera to destroy, but only
                // while a preview manager instance exists.
                if (Rs001PreviewManager.getInstance() != null ){

                    if ( Rs001PreviewManager.getInstance() .uvcCamera != null){
                        Rs001PreviewManager.getInstance().uvcCamera.destroyIRISPModule();
                    }

                    Rs001PreviewManager.getInstance().initIRISP();
                }
                break;
            default:
                new Thread(new IrCmdRunnable(IrCmdManager.getInstance().ircmd, 1)).start();
                break;
        }
    }
}
