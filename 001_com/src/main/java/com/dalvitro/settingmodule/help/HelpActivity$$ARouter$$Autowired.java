/*
 * Fills a HelpActivity's loadViewState from the LOAD_VIEW_STATE int extra of its launching intent,
 * and keeps the field's current value when that extra is absent.
 */
package com.dalvitro.settingmodule.help;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import routing.ARouter;

public class HelpActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HelpActivity substitute = (HelpActivity)target;
    substitute.loadViewState = substitute.getIntent().getIntExtra("LOAD_VIEW_STATE", substitute.loadViewState);
  }
}
