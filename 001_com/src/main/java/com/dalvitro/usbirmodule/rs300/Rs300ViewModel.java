/*
 * Supplies helpers for the RS300 screen: a pseudo-color list chosen by the eye setting, a scene id
 * derived from the saved scene and temperature modes, a reset of one flag in the default MMKV
 * store, and sendFPGAParam. sendFPGAParam reads a JSON asset and writes each of its entries
 * through the IrcmdEngine held by DeviceControlManager.
 */
package com.dalvitro.usbirmodule.rs300;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.baselibrary.base.BaseApplication;
import com.dalvitro.baselibrary.util.FileUtil;
import com.dalvitro.baselibrary.util.ModeSelect;
import com.dalvitro.baselibrary.util.PseudoColorEyeNinjaHelper;
import com.dalvitro.commonlibrary.base.BaseViewModel;
import com.dalvitro.rs300library.IrcmdEngine;
import com.tencent.mmkv.MMKV;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Rs300ViewModel extends BaseViewModel {
    private final String TAG = Rs300ViewModel.class.getSimpleName();

    public final MMKV mmkv = MMKV.defaultMMKV();

    public Rs300ViewModel() {
    }

    public int getNinjaRedHotIndex(){
        return 2;
    }

    public String[] getPseudoColorArray() {
        // Chooses between the two Rs300CmdData arrays on every call, so a change of eye setting
        // shows on the next call.
        if (PseudoColorEyeNinjaHelper.isGreenEye()) {
            return Rs300CmdData.pseudoColorGreenArray;
        } else {
            return Rs300CmdData.pseudoColorRedArray;
        }
    }

    public int getSceneId(int savedSceneMode,int savedTempMode){
        // 3 survives only for the jungle scene with a temperature mode other than 2 or 3, because
        // every other branch assigns its own value; for example, city with mode 2 gives 11 and
        // bird with mode 1 gives 0.
        int sceneID = 3;

        if (savedSceneMode == ModeSelect.MODE_CITY.getValue()) {
            if (savedTempMode == 2) {
                sceneID = 11;
            } else if (savedTempMode == 3) {
                sceneID = 10;
            } else {
                sceneID = 9;
            }
        } else if (savedSceneMode == ModeSelect.MODE_JUNGLE.getValue()) {
            if (savedTempMode == 2) {
                sceneID = 5;
            } else if (savedTempMode == 3) {
                sceneID = 4;
            }
        } else if (savedSceneMode == ModeSelect.MODE_BIRD.getValue()) {
            if (savedTempMode == 2) {
                sceneID = 2;
            } else if (savedTempMode == 3) {
                sceneID = 1;
            } else {
                sceneID = 0;
            }
        } else if (savedSceneMode == ModeSelect.MODE_RAIN_FOG.getValue()) {
            if (savedTempMode == 2) {
                sceneID = 14;
            } else if (savedTempMode == 3) {
                sceneID = 13;
            } else {
                sceneID = 12;
            }
        } else {
            // Any scene value not matched above lands here and maps to 8, 7 or 6.
            if (savedTempMode == 2) {
                sceneID = 8;
            } else if (savedTempMode == 3) {
                sceneID = 7;
            } else {
                sceneID = 6;
            }
        }
        return sceneID;
    }

    public void initMMkv() {
        // Overwrites the stored value with false on each call.
        mmkv.encode("GLOBAL_TEMP_STATE", false);
    }
    public void sendFPGAParam(int index) {
        // For example, index 3 loads the asset fpga/fpga3.json, which is parsed as an array of
        // objects carrying name, address and value.
        String fpgaTxt = "fpga/fpga" + index + ".json";
        LogUtils.a(TAG, "sendFPGAParam fpgaName: " + fpgaTxt);
        String fpgaData = FileUtil.getAssetStringData(BaseApplication.getInstance(), fpgaTxt);
        IrcmdEngine irCmdEngine = DeviceControlManager.getInstance().getIrcmdEngine();
        try {
            JSONArray jsonArray = new JSONArray(fpgaData);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                int[] paramArrayInput = new int[1];
                String name = jsonObject.getString("name");
                String address = jsonObject.getString("address");
                // The value is read as a double and cast, so 2.7 is written as 2 and -2.7 as -2.
                paramArrayInput[0] = (int) jsonObject.getDouble("value");
                // address is a hex string with a two-character prefix
                int parseInt = Integer.parseInt(address.substring(2), 16);
                LogUtils.a(TAG, "first address string : " + parseInt);
                // Without an engine the file is still parsed, but nothing is written.
                if (irCmdEngine != null) {
                    int listRange = irCmdEngine.advAlgorithmParametersWrite(parseInt, paramArrayInput);
                    LogUtils.a(TAG, "algorithmParametersWriteGet result = " + listRange);
                }
            }
        } catch (JSONException e) {
            // A JSON error ends the loop: entries before the bad one have already been written and
            // later ones are skipped.
            e.printStackTrace();
        }
    }

}
