/*
 * Copies the launching intent's "SHOW_OFF_PAGE" serializable extra into
 * ShowOffActivity.showOffState; inject receives that activity as target.
 */
package com.telriza.settingmodule.help;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telriza.baselibrary.global.ShowOffState;

public class ShowOffActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
    ShowOffActivity substitute = (ShowOffActivity)target;
    // If the extra is absent, showOffState becomes null, so ShowOffActivity.initView matches no
    // page and loads nothing.
    substitute.showOffState = (ShowOffState)substitute.getIntent().getSerializableExtra("SHOW_OFF_PAGE");
  }
}
