/*
 * Fills a ShowOffActivity from its launching intent: loadViewState from the LOAD_VIEW_STATE int,
 * keeping its value if absent, and showOffPage from SHOW_OFF_PAGE.
 */
package com.dalvitro.settingmodule.help;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.dalvitro.baselibrary.global.ShowOffState;

import routing.ARouter;

public class ShowOffActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShowOffActivity substitute = (ShowOffActivity)target;
    substitute.loadViewState = substitute.getIntent().getIntExtra("LOAD_VIEW_STATE", substitute.loadViewState);
    // With no SHOW_OFF_PAGE extra this is null, and initView then loads nothing and leaves the
    // title empty.
    substitute.showOffPage = (ShowOffState)substitute.getIntent().getSerializableExtra("SHOW_OFF_PAGE");
  }
}
