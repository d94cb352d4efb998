/*
 * Copies the "fromSplash" boolean intent extra into a LanguageActivity for ARouter injection,
 * keeping the field's current value when the extra is absent.
 */
package com.telriza.settingmodule.universal;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LanguageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a LanguageActivity, or this cast throws ClassCastException.
    LanguageActivity substitute = (LanguageActivity)target;
    substitute.fromSplash = substitute.getIntent().getBooleanExtra("fromSplash", substitute.fromSplash);
  }
}
