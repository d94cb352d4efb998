/*
 * Receives the result of an asynchronous skin load started by AppThemeActivity and completes or
 * reports the theme switch on that activity.
 */
package com.telriza.settingmodule.universal;

import com.blankj.utilcode.util.LogUtils;
import com.telriza.baselibrary.util.AppUtil;

import skin.support.SkinCompatManager;

public final class SkinLoaderCallback implements SkinCompatManager.SkinLoaderListener {
  public final AppThemeActivity activity;

  public SkinLoaderCallback(AppThemeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onStart() {
    LogUtils.i("SkinLoaderListener->onStart");
  }

  @Override
  public final void onSuccess() {
    LogUtils.i("SkinLoaderListener->onSuccess");
    // Saves the activity's pending currentTheme, moves the check icon and refreshes the text
    // colors, so the choice is stored only after the skin loads.
    activity.mmkv.encode("APP_THEME_MODE", activity.currentTheme);
    activity.dealThemeSetSwitch(activity.currentTheme);
    activity.onResume();
  }

  @Override
  public final void onFailed(String errMsg) {
    LogUtils.i("SkinLoaderListener->onFailed");
    // Only a toast is shown; nothing is saved and the icons are unchanged.
    AppUtil.showCenterToast(com.gartelor.reslibrary.R.string.theme_change_fail);
  }
}
