/*
 * Links numeric palette codes, palette enum values, the on-screen palette list and the camera's
 * image processing, with state kept in the default MMKV store. getPseudoColorList builds six
 * palette entries in one of two orders chosen by the stored PSEUDO_MODE_IS_NORMAL flag,
 * getPseudoColorIndex turns a palette code into a list position, and getPseudoColorTypeM2 turns
 * the same code into an enum value. updatePseudoColorSelectParams writes MODE_SELECT, which
 * getPseudoColorIndex reads back, and sends AGC and DDE parameters for the palette to the preview
 * manager's camera.
 */
package com.telriza.previewmodule.rs001;

import static com.gartelor.irutilslibrary.bean.PseudoColorTypeM2.IRPROC_COLOR_YP0100;
import static com.gartelor.irutilslibrary.bean.PseudoColorTypeM2.IRPROC_COLOR_YP0103;
import static com.gartelor.irutilslibrary.bean.PseudoColorTypeM2.IRPROC_COLOR_YP0203;
import static com.gartelor.irutilslibrary.bean.PseudoColorTypeM2.IRPROC_COLOR_YP0204;
import static com.gartelor.irutilslibrary.bean.PseudoColorTypeM2.IRPROC_COLOR_YP0301;
import static com.gartelor.irutilslibrary.bean.PseudoColorTypeM2.IRPROC_COLOR_YP0901;
import static com.gartelor.irutilslibrary.bean.PseudoColorTypeM2.IRPROC_COLOR_YP1303;
import static com.gartelor.irutilslibrary.bean.PseudoColorTypeM2.IRPROC_COLOR_YP1304;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.telriza.baselibrary.R;
import com.telriza.baselibrary.util.ModeSelect;
import com.gartelor.irutilslibrary.bean.PseudoColorTypeM2;
import com.telriza.previewmodule.rs001.bean.PseudoColorBean;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

public class PseudoColorUtil {

    public static int getPseudoColorIndex(int modeEnum) {
        MMKV mmkv = MMKV.defaultMMKV();
        int position = 0;
        // Positions follow the order of the list built when PSEUDO_MODE_IS_NORMAL is false: 901 at
        // 0, 301 at 1, 1303/1304 at 2, 203/204 at 3, 100/103 at 4 or 5; any other code gives 0.
        switch (modeEnum) {
            case 100:
            case 103:
                // The bird entry is last; code 103 gives 5 when MODE_SELECT holds MODE_BIRD and 4
                // otherwise, including when it holds MODE_NEW_BIRD or is unset, since a missing
                // key reads as MODE_NORMAL.
                position = mmkv.decodeInt("MODE_SELECT", ModeSelect.MODE_NORMAL.getValue()) == ModeSelect.MODE_BIRD.getValue() ? 5 : 4;
                break;
            case 203:
            case 204:
                position = 3;
                break;
            case 301:
                position = 1;
                break;
            case 901:
                position = 0;
                break;
            case 1303:
            case 1304:
                position = 2;
                break;
            default:
                position = 0;
                break;
        }
        return position;
    }

    public static ArrayList<PseudoColorBean> getPseudoColorList(Context context) {
        // The flag is read on each call and no list is cached, so the order follows the value
        // stored at the time of the call.
        MMKV mmkv = MMKV.defaultMMKV();
        ArrayList<PseudoColorBean> pseudoColorViewList = new ArrayList<>();
        // Both branches add six entries; each entry's position is the list size just before it is
        // added, so positions run 0 to 5 and equal the list indexes.
        if(mmkv.decodeBool("PSEUDO_MODE_IS_NORMAL", false)){
            pseudoColorViewList.add(new PseudoColorBean(PseudoColorTypeM2.IRPROC_COLOR_YP0100, pseudoColorViewList.size(),context.getString(R.string.color_p16)));
            pseudoColorViewList.add(new PseudoColorBean(PseudoColorTypeM2.IRPROC_COLOR_YP0203, pseudoColorViewList.size(),context.getString(R.string.color_p17)));
            pseudoColorViewList.add(new PseudoColorBean(PseudoColorTypeM2.IRPROC_COLOR_YP0301, pseudoColorViewList.size(),context.getString(R.string.color_p19)));
            pseudoColorViewList.add(new PseudoColorBean(PseudoColorTypeM2.IRPROC_COLOR_YP0901, pseudoColorViewList.size(),context.getString(R.string.color_p24)));
            pseudoColorViewList.add(new PseudoColorBean(PseudoColorTypeM2.IRPROC_COLOR_YP1303, pseudoColorViewList.size(),context.getString(R.string.color_p26)));
            // The bird entry reuses the palette type of entry 0 here and of entry 4 in the other
            // branch, so only its position and name tell it apart.
            pseudoColorViewList.add(new PseudoColorBean(PseudoColorTypeM2.IRPROC_COLOR_YP0100, pseudoColorViewList.size(),context.getString(R.string.color_bird)));
        }else{
            pseudoColorViewList.add(new PseudoColorBean(PseudoColorTypeM2.IRPROC_COLOR_YP0901, pseudoColorViewList.size(),context.getString(R.string.color_p24)));
            pseudoColorViewList.add(new PseudoColorBean(PseudoColorTypeM2.IRPROC_COLOR_YP0301, pseudoColorViewList.size(),context.getString(R.string.color_p19)));
            pseudoColorViewList.add(new PseudoColorBean(PseudoColorTypeM2.IRPROC_COLOR_YP1304, pseudoColorViewList.size(),context.getString(R.string.color_p26)));
            pseudoColorViewList.add(new PseudoColorBean(PseudoColorTypeM2.IRPROC_COLOR_YP0204, pseudoColorViewList.size(),context.getString(R.string.color_p17)));
            pseudoColorViewList.add(new PseudoColorBean(PseudoColorTypeM2.IRPROC_COLOR_YP0103, pseudoColorViewList.size(),context.getString(R.string.color_p16)));
            pseudoColorViewList.add(new PseudoColorBean(PseudoColorTypeM2.IRPROC_COLOR_YP0103, pseudoColorViewList.size(),context.getString(R.string.color_bird)));
        }
        return pseudoColorViewList;
    }

    // 将int转换为PseudoColorTypeM2
    public static PseudoColorTypeM2 getPseudoColorTypeM2(int pColor) {
        PseudoColorTypeM2 pcColorMode;
        // The code is the digits of the palette name, so 1303 gives IRPROC_COLOR_YP1303; any code
        // not listed, such as 0, falls back to YP0100.
        switch (pColor) {
            case 100:
                pcColorMode = PseudoColorTypeM2.IRPROC_COLOR_YP0100;
                break;
            case 103:
                pcColorMode = PseudoColorTypeM2.IRPROC_COLOR_YP0103;
                break;
            case 203:
                pcColorMode = PseudoColorTypeM2.IRPROC_COLOR_YP0203;
                break;
            case 204:
                pcColorMode = PseudoColorTypeM2.IRPROC_COLOR_YP0204;
                break;
            case 301:
                pcColorMode = PseudoColorTypeM2.IRPROC_COLOR_YP0301;
                break;
            case 901:
                pcColorMode = PseudoColorTypeM2.IRPROC_COLOR_YP0901;
                break;
            case 1303:
                pcColorMode = PseudoColorTypeM2.IRPROC_COLOR_YP1303;
                break;
            case 1304:
                pcColorMode = PseudoColorTypeM2.IRPROC_COLOR_YP1304;
                break;
            default:
                pcColorMode = PseudoColorTypeM2.IRPROC_COLOR_YP0100;
                break;
        }
        return pcColorMode;
    }
    /**
     * isDiffEnabled true with isNewBird false stores MODE_BIRD, which makes getPseudoColorIndex
     * return 5 for codes 100 and 103.
     */
    public static void updatePseudoColorSelectParams(PseudoColorTypeM2 pcColorMode,boolean isDiffEnabled,boolean isNewBird){
        MMKV mmkv = MMKV.defaultMMKV();
        // isNewBird wins over isDiffEnabled, and MODE_SELECT is written before the camera check,
        // so the choice is stored even when no camera is open.
        if(isNewBird){
            mmkv.encode("MODE_SELECT", ModeSelect.MODE_NEW_BIRD.getValue());
        }else if(isDiffEnabled){
            mmkv.encode("MODE_SELECT", ModeSelect.MODE_BIRD.getValue());
        }else{
            mmkv.encode("MODE_SELECT", ModeSelect.MODE_NORMAL.getValue());
        }
        LogUtils.i("PseudoColorCurrent->updatePseudoColorSelectParams mPcColorMode="+pcColorMode+",isBirdMode="+isDiffEnabled);
        // With no camera only the stored mode changes; a palette not matched below also leaves the
        // camera parameters as they were.
        if(Rs001PreviewManager.getInstance().uvcCamera!=null){
            // For YP0100 and YP0103 every path ends with AGC (1.0, 1.0) and DDE (1.0, 1.0),
            // whatever isDiffEnabled is.
            if(IRPROC_COLOR_YP0100 == pcColorMode){
                if(isDiffEnabled) {
                    Rs001PreviewManager.getInstance().uvcCamera.updateAGCV3Params(1.0f, 1.0f);
                    Rs001PreviewManager.getInstance().uvcCamera.updateDDEV1Params(1.0f, 1.0f);
                }else{
                    Rs001PreviewManager.getInstance().uvcCamera.updateAGCV3Params(1.0f, 1.0f);
                    Rs001PreviewManager.getInstance().uvcCamera.updateDDEV1Params(1.0f, 1.0f);
                }
            }else if(IRPROC_COLOR_YP0103 == pcColorMode){
                Rs001PreviewManager.getInstance().uvcCamera.updateAGCV3Params(1.0f, 1.0f);
                Rs001PreviewManager.getInstance().uvcCamera.updateDDEV1Params(1.0f, 1.0f);
                if(isDiffEnabled) {
                    Rs001PreviewManager.getInstance().uvcCamera.updateAGCV3Params(1.0f, 1.0f);
                    Rs001PreviewManager.getInstance().uvcCamera.updateDDEV1Params(1.0f, 1.0f);
                }else{
                    Rs001PreviewManager.getInstance().uvcCamera.updateAGCV3Params(1.0f, 1.0f);
                    Rs001PreviewManager.getInstance().uvcCamera.updateDDEV1Params(1.0f, 1.0f);
                }
            }else if(IRPROC_COLOR_YP0203 == pcColorMode){
                // Both variants of a palette family get the same values: 0203/0204 use AGC (0.1,
                // 2.0), and 1303/1304 use AGC (1.0, 0.2) with DDE (0.8, 0.8).
                Rs001PreviewManager.getInstance().uvcCamera.updateAGCV3Params(0.1f, 2.0f);
                Rs001PreviewManager.getInstance().uvcCamera.updateDDEV1Params(1.0f, 1.0f);
            }else if(IRPROC_COLOR_YP0204 == pcColorMode){
                Rs001PreviewManager.getInstance().uvcCamera.updateAGCV3Params(0.1f, 2.0f);
                Rs001PreviewManager.getInstance().uvcCamera.updateDDEV1Params(1.0f, 1.0f);
            }else if(IRPROC_COLOR_YP0301 == pcColorMode){
                Rs001PreviewManager.getInstance().uvcCamera.updateAGCV3Params(0.5f, 0.5f);
                Rs001PreviewManager.getInstance().uvcCamera.updateDDEV1Params(0.8f, 0.8f);
            }else if(IRPROC_COLOR_YP0901 == pcColorMode){
                Rs001PreviewManager.getInstance().uvcCamera.updateAGCV3Params(1.0f, 0.0f);
                Rs001PreviewManager.getInstance().uvcCamera.updateDDEV1Params(1.0f, 1.0f);
            }else if(IRPROC_COLOR_YP1303 == pcColorMode){
                Rs001PreviewManager.getInstance().uvcCamera.updateAGCV3Params(1.0f, 0.2f);
                Rs001PreviewManager.getInstance().uvcCamera.updateDDEV1Params(0.8f, 0.8f);
            }else if(IRPROC_COLOR_YP1304 == pcColorMode){
                Rs001PreviewManager.getInstance().uvcCamera.updateAGCV3Params(1.0f, 0.2f);
                Rs001PreviewManager.getInstance().uvcCamera.updateDDEV1Params(0.8f, 0.8f);
            }
        }
    }

    /**
     * The processing type of a palette choice. A palette change within one type is applied to the
     * running stream; a change of type (bird processing on or off) needs a restart.
     */
    public static int getPseudoColorModeType(int pseudoColor, boolean isBirdModel) {
        // Only isBirdModel decides the result, so pseudoColor is ignored and MODE_NEW_BIRD is
        // never returned; two choices differ in type exactly when their flags differ.
        return isBirdModel ? ModeSelect.MODE_BIRD.getValue() : ModeSelect.MODE_NORMAL.getValue();
    }
}
