/*
 * Lets one observer class serve several LiveEventBus channels of Rs001IrFragment, choosing its
 * action by the classId given at construction. initData maps 0 to TPD_PARAS_CHANGE, 1 to
 * ISP_MODE_SELECT, 2 to startExecute, 3 to SUPER_RESO_PHOTO_MODE_EVENT and 4, the default branch,
 * to FRAME_CALLBACK_IS_NULL. The event value itself is never read.
 */
package com.telriza.previewmodule.rs001;

import android.os.SystemClock;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.LogUtils;
import com.gartelor.iruvc.ircmd.IRCMD;
import com.telriza.baselibrary.util.ModeSelect;
import com.telriza.baselibrary.util.TempUtil;
import com.telriza.previewmodule.rs001.utils.UpdateOrgEnvRunnable;

public final class FragmentEventObserver implements Observer {

    private final int classId ;
    private final Rs001IrFragment fragment;

    public FragmentEventObserver(Rs001IrFragment fragment, int classId) {

        this.classId = classId;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        switch (classId){
            case 0:
                LogUtils.i("gainStatus = " + fragment.gainStatus + " ,tempinfo=" + TempUtil.tempinfo);
                // A tempinfo of zero or below skips the update; otherwise the work runs on a new
                // thread so the observer returns at once.
                if (TempUtil.tempinfo > 0L) {
                    new Thread(new UpdateOrgEnvRunnable(IrCmdManager.getInstance().ircmd,
                            fragment.gainStatus, TempUtil.tempinfo)).start();
                }
                break;
            case 1:
                int mode = fragment.mmkv.decodeInt("MODE_SELECT_X2",ModeSelect.MODE_NORMAL.getValue());
                // dealModeSelect runs here on the observer's own thread, sleeps included, unlike
                // the 3018 handler path which starts a new thread; mode is read only for the log.
                Rs001IrFragment.dealModeSelect(fragment);
                LogUtils.i("change model = " + mode);
                break;
            case 2:
                DataProcessThread dataProcessThread = fragment.dataProcessThread;
                if (dataProcessThread != null) dataProcessThread.startExecute();
                break;
            case 3:
                SystemClock.sleep(100);
                fragment.startDataProcessThread();
                break;

            default:
                if (Rs001PreviewManager.getInstance() != null)  Rs001PreviewManager.getInstance().uvcCameraFrameCallback = fragment;
                break;
        }
    }
}
