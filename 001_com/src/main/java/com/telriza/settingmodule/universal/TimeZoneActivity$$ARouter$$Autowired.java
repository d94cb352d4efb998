/*
 * Sets TimeZoneActivity's fromSplash from the launching intent's "fromSplash" boolean extra,
 * keeping the field's current value (false by default) when the extra is absent.
 */
package com.telriza.settingmodule.universal;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TimeZoneActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
    TimeZoneActivity substitute = (TimeZoneActivity)target;
    substitute.fromSplash = substitute.getIntent().getBooleanExtra("fromSplash", substitute.fromSplash);
  }
}
