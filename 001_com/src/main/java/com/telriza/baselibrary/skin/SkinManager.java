/*
 * Switches app skins through SkinCompatManager and keeps the applied skin name in
 * SharedPreferences via SPUtils, so a repeated request for the same skin is skipped.
 * loadSkinFromAssets reads that name first, loads from assets and writes the name back only after
 * success. restoreDefaultTheme loads an empty skin and records the night name.
 */
package com.telriza.baselibrary.skin;

import com.blankj.utilcode.util.SPUtils;

import skin.support.SkinCompatManager;

public class SkinManager {
    // 夜间/默认皮肤名
    public static final String NIGHT_TARGET_SKIN = "night.skin";
    // 正常/白天皮肤名
    public static final String LIGHT_TARGET_SKIN = "light.skin";
    // 默认应用App皮肤名
    public static final String VALUE_SKIN_NAME_DEFAULT = "default";

    // SP存储皮肤文件名
    public static final String SP_SKIN = "skin";
    // SP存储应用App皮肤名 key
    public static final String SP_SKIN_APP_NAME = "app_skin_name";

    /**
     * 使用 SkinCompatManager框架从assets 下加载换肤文件
     * @param targetSkinName 目标皮肤资源文件名
     */
    public static void loadSkinFromAssets(final String targetSkinName, final SkinCompatManager.SkinLoaderListener skinLoaderListener) {
        // Returns before calling any listener method when the stored name already equals the
        // target. With nothing stored, the name reads as default, so a first night or light
        // request goes on to load.
        if (getApplyAppSkinName().equals(targetSkinName)){
            return;
        }

        SkinCompatManager.sInstance.loadSkin(targetSkinName, new SkinCompatManager.SkinLoaderListener() {
            @Override
            public void onStart() {
                if (null != skinLoaderListener){
                    skinLoaderListener.onStart();
                }
            }

            @Override
            public void onSuccess() {
                // The name is stored only on success, with or without a listener.
                saveApplySkinName(targetSkinName);
                if (null != skinLoaderListener) {
                    skinLoaderListener.onSuccess();
                }
            }

            @Override
            public void onFailed(String errMsg) {
                if (null != skinLoaderListener){
                    skinLoaderListener.onFailed(errMsg);
                }
            }
        } , SkinCompatManager.SKIN_LOADER_STRATEGY_ASSETS);
    }

    /**
     * 恢复默认主題皮肤
     */
    public static void restoreDefaultTheme() {
        saveApplySkinName(NIGHT_TARGET_SKIN);
        // Loads an empty skin name with the NONE strategy and no listener. Because the stored name
        // is now night.skin, a later loadSkinFromAssets(NIGHT_TARGET_SKIN) returns early.
        SkinCompatManager.sInstance.loadSkin("", null, SkinCompatManager.SKIN_LOADER_STRATEGY_NONE);
    }

    /**
     * 保存主题皮肤名
     *
     * @param skinName skinName
     */
    public static void saveApplySkinName(String skinName) {
        SPUtils.getInstance(SP_SKIN).put(SP_SKIN_APP_NAME, skinName);
    }

    public static String getApplyAppSkinName() {
        return SPUtils.getInstance(SP_SKIN).getString(SP_SKIN_APP_NAME, VALUE_SKIN_NAME_DEFAULT);
    }
}
