/*
 * Maps palette and scene choices from the preview UI to numeric scene ids for two camera models.
 * It is stateless: both methods are static and depend only on their arguments, plus the red-eye
 * flag from UavPseudoColorEyeHelper for the X2Pro case.
 */
package com.elbenex.uavmodule.ui;

import com.blankj.utilcode.util.LogUtils;
import com.elbenex.uavmodule.logic.util.UavPseudoColorEyeHelper;
import com.telriza.baselibrary.base.BaseViewModel;
import com.telriza.baselibrary.util.ModeSelect;

public class UavPreviewViewModel extends BaseViewModel {

    /**
     * Each position follows the order of the palette labels below and gives one id per eye type.
     * For example, position 2 returns 3 when the red-eye flag is set and 9 when it is not.
     * Positions 1 and 4 give the same ids, as do positions 5 and 6. Any other position returns 0
     * whatever the flag.
     */
    public static int getSceneId4X2Pro(int position) {
        LogUtils.i("getSceneId4D2 position = "+position);
        //白热 / 铁红 / 医疗 / 彩虹 / 红-蓝 / 暖冷 / 深冷
        boolean isRedEye = UavPseudoColorEyeHelper.isRedEye();
        if (position == 0) {
            return isRedEye ? 7 : 1;
        } else if (position == 1) {
            return isRedEye ? 6 : 0;
        } else if (position == 2) {
            return isRedEye ? 3 : 9;
        } else if (position == 3) {
            return isRedEye ? 4 : 10;
        } else if (position == 4) {
            return isRedEye ? 6 : 0;
        } else if (position == 5) {
            return isRedEye ? 5 : 11;
        } else if (position == 6) {
            return isRedEye ? 5 : 11;
        }
        return 0;
    }

    /**
     * Each scene has a base id, and palette indexes 0, 1 and 2 return the base, base plus 1 and
     * base plus 2. Any other palette index, including 3, falls back to the base. For example, the
     * jungle scene with index 2 gives 3 + 2 = 5. The bases are city 9, jungle 3, bird 0 and
     * rain/fog 12.
     */
    public static int getSceneId4X3(int sceneIndex, int pseudoColorIndex) {
        LogUtils.i("getPseudoColor4D3 sceneIndex = "+sceneIndex+" pseudoColorIndex="+pseudoColorIndex);
        //城市,丛林,鸟窝,雨雾,
        //白热 / 铁红 / 医疗 / 青桔
        if(sceneIndex == ModeSelect.MODE_CITY.getValue()) {//城市
            if(pseudoColorIndex == 0) {
                return 9;
            } else if (pseudoColorIndex == 1) {
                return 10;
            } else if(pseudoColorIndex == 2) {
                return 11;
            }
            return 9;
        } else if(sceneIndex == ModeSelect.MODE_JUNGLE.getValue()) {//丛林
            if(pseudoColorIndex == 0) {
                return 3;
            } else if (pseudoColorIndex == 1) {
                return 4;
            } else if(pseudoColorIndex == 2) {
                return 5;
            }
            return 3;
        } else if(sceneIndex == ModeSelect.MODE_BIRD.getValue()) {//鸟窝
            if(pseudoColorIndex == 0) {
                return 0;
            } else if (pseudoColorIndex == 1) {
                return 1;
            } else if(pseudoColorIndex == 2) {
                return 2;
            }
            return 0;
        } else if(sceneIndex == ModeSelect.MODE_RAIN_FOG.getValue()) {//雨雾
            if(pseudoColorIndex == 0) {
                return 12;
            } else if (pseudoColorIndex == 1) {
                return 13;
            } else if(pseudoColorIndex == 2) {
                return 14;
            }
            return 12;
        } else {//默认
            if(pseudoColorIndex == 0) {
                return 6;
            } else if (pseudoColorIndex == 1) {
                return 7;
            } else if(pseudoColorIndex == 2) {
                return 8;
            }
            return 6;
        }
    }
}
