/*
 * Copies the "LOAD_VIEW_STATE" int extra from the launching intent into
 * SettingActivity.loadViewState when inject is given that activity.
 */
package com.dalvitro.settingmodule;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import router.Router;

public class SettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().navigation(SerializationService.class);
    SettingActivity substitute = (SettingActivity)target;
    // If the intent has no such extra, the field keeps the value it already holds, which is 0 for
    // a new instance.
    substitute.loadViewState = substitute.getIntent().getIntExtra("LOAD_VIEW_STATE", substitute.loadViewState);
  }
}
