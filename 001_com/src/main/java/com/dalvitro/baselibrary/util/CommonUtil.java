/*
 * Reports whether the stored infrared rotate/flip setting, or Constant.ROTATE_FLIP_IR_DEGREE_DEF
 * if none is stored, equals the string form of DEGREE_90 or DEGREE_270.
 */
package com.dalvitro.baselibrary.util;

import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.global.RotateFlipIRDegree;
import com.tencent.mmkv.MMKV;

public class CommonUtil {
    public static boolean isRotate90_270() {
        String string = MMKV.defaultMMKV().decodeString("ROTATE_FLIP_IR_DEGREE", Constant.ROTATE_FLIP_IR_DEGREE_DEF);

        return RotateFlipIRDegree.DEGREE_90.toString().equals(string)
                || RotateFlipIRDegree.DEGREE_270.toString().equals(string);
    }
}
