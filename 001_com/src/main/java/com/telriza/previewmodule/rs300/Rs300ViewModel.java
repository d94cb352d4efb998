/*
 * Picks pseudo-colour palettes for RS300 models and pushes FPGA parameters to the camera.
 * sendFpgaParam reads an encrypted JSON asset and decrypts it with AES, using the key,
 * transformation and IV held by the application. It then writes each entry's value to its register
 * address through the IrcmdEngine obtained from DeviceControlManager. Constructing the view model
 * initialises the default MMKV store.
 */
package com.telriza.previewmodule.rs300;


import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.gartelor.ac020library.IrcmdEngine;
import com.tencent.mmkv.MMKV;
import com.elbenex.album.global.LoadViewState;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.base.BaseViewModel;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.util.FileUtil;
import com.telriza.baselibrary.util.PseudoColorEyeNinjaHelper;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Rs300ViewModel extends BaseViewModel {
    private static final String TAG = "Rs300ViewModel";

    public Rs300ViewModel() {
        MMKV.defaultMMKV();
    }

    /**
     * Returns the green or red palette set according to PseudoColorEyeNinjaHelper.isGreenEye().
     * For any state outside the X2 Pro group and the X3 it returns null.
     */
    public static String[] getPseudoColorArray(LoadViewState loadViewState) {
        String[] pseudoColorArray = null;
        if (LoadViewState.isX2ProOrX2LOrX15OrX919(loadViewState)) {
            pseudoColorArray = PseudoColorEyeNinjaHelper.isGreenEye() ?
                    Rs300CmdData.pseudoColorGreenArrayX2Pro : Rs300CmdData.pseudoColorRedArrayX2Pro;
            LogUtils.i("getPseudoColorArray reverse = " + Arrays.asList(pseudoColorArray));
        } else if (LoadViewState.USB_IR_RS300_X3 == loadViewState) {
            pseudoColorArray = PseudoColorEyeNinjaHelper.isGreenEye() ?
                    Rs300CmdData.pseudoColorGreenArrayX3 : Rs300CmdData.pseudoColorRedArrayX3;
            LogUtils.i("getPseudoColorArray reverse = " + Arrays.asList(pseudoColorArray));
        }
        return pseudoColorArray;
    }

    /**
     * Decrypts the FPGA parameter file for the given offset and writes each entry to the device.
     * Skipped for X2L.
     */
    public static void sendFpgaParam(int whichOffset) {
        if (LoadViewState.USB_IR_RS300_X2L == Constant.currentLoadViewState) {
            LogUtils.e("USB_IR_RS300_X2L, so return");
            return;
        }

        // whichOffset selects the asset, so an offset of 2 gives fpga/encrypt_fpga2.json.
        String fpgaName = "fpga/encrypt_fpga" + whichOffset + ".json";
        LogUtils.d(TAG, "sendFPGAParam fpgaName: " + fpgaName);
        byte[] secretKey = ConvertUtils.string2Bytes(BaseApplication.getInstance().encrptKey);
        String algorithm = BaseApplication.getInstance().encrptyTransformation;
        String iv = BaseApplication.getInstance().encrptyIV;
        byte[] ivBytes = null;
        // When the application has no IV, a null byte array is passed to the decryption call.
        if (iv != null) {
            ivBytes = ConvertUtils.string2Bytes(iv);
        }
        byte[] result = EncryptUtils.decryptAES(FileUtil.getAssetData(BaseApplication.getInstance().getApplicationContext(),
                fpgaName), secretKey, algorithm, ivBytes);
        // If decryption fails, the method returns without sending anything to the device.
        if (result == null) {
            return;
        }
        String jsonString = new String(result, 0, result.length, StandardCharsets.UTF_8);
        LogUtils.d(TAG, "sendFPGAParam: encryptJson");
        IrcmdEngine ircmdEngine = DeviceControlManager.getInstance().getIrcmdEngine();
        JSONArray jsonArray =
                null;
        try {
            jsonArray = new JSONArray(jsonString);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                jsonObject.getString("name");
                String addressString = jsonObject.getString("address");
                // The value is read as a double and truncated toward zero, so 3.9 becomes 3.
                int value = (int) jsonObject.getDouble("value");
                // The first two characters of the address are dropped and the rest is parsed as
                // hex, so "0x1A" becomes 26.
                int first = Integer.parseInt(addressString.substring(2), 16);
                LogUtils.d(TAG, "first address string : " + first);
                int[] array = new int[1];
                array[0] = value;

                // With no engine available, entries are still parsed but nothing is written.
                if (ircmdEngine != null) {
                    LogUtils.d(TAG,
                            "advAlgorithmParametersWrite result = " + ircmdEngine.advAlgorithmParametersWrite(first,
                            array));
                }
            }
        } catch (JSONException e) {
            // A malformed entry ends the loop, and entries already written stay applied on the
            // device.
            e.printStackTrace();
        }
    }
}
