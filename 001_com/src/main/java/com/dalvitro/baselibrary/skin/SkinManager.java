/*
 * Applies and remembers the app's skin. The chosen name is kept in the "skin" preferences under
 * "app_skin_name", with "default" as the fallback. It is compared before loading, so a skin that
 * is already applied is not loaded again. Loading goes through SkinLoader, and its outcome is
 * passed on to an optional listener.
 */
package com.dalvitro.baselibrary.skin;

import com.blankj.utilcode.util.SPUtils;

import skinloader.SkinLoader;

public class SkinManager {
    public static final String NIGHT_TARGET_SKIN = "night.skin";
    public static final String LIGHT_TARGET_SKIN = "light.skin";

    public static final String VALUE_SKIN_NAME_DEFAULT = "default";
    public static final String SP_SKIN ="skin";
    //App skin name
    public static final String SP_SKIN_APP_NAME = "app_skin_name";

    public static void loadSkinFromAssets(String targetSkinName, SkinLoader.Listener skinLoaderListener) {
        // Returns early without calling any listener method, so a caller waiting for onSuccess
        // hears nothing in this case.
        if (getApplyAppSkinName().equals(targetSkinName)) {
            return;
        }
        SkinLoader.INSTANCE.load(targetSkinName, new SkinLoader.Listener() {
            @Override
            public void onStart() {
                if (skinLoaderListener !=null)
                    skinLoaderListener.onStart();
            }

            @Override
            public void onSuccess() {
                // Saved before the caller is notified, so a listener that reads
                // getApplyAppSkinName sees the new name.
                saveApplySkinName(targetSkinName);
                if (skinLoaderListener !=null){
                    skinLoaderListener.onSuccess();
                }
            }

            @Override
            public void onFailed(String errMsg) {
                if (skinLoaderListener != null) {
                    skinLoaderListener.onFailed(errMsg);
                }
            }
        }, 0);
    }

    public static String getApplyAppSkinName() {
        return SPUtils.getInstance(SP_SKIN)
                .a.getString(SP_SKIN_APP_NAME, VALUE_SKIN_NAME_DEFAULT);
    }

    public static void restoreDefaultTheme() {
        // Records the night skin as applied, then loads with an empty name.
        saveApplySkinName(NIGHT_TARGET_SKIN);
        SkinLoader.INSTANCE.load("", null, -1);
    }

    public static void saveApplySkinName(String skinName) {
        // false makes SPUtils write with apply rather than commit.
        SPUtils.getInstance(SP_SKIN)
                .put(SP_SKIN_APP_NAME, skinName, false);
    }

}
