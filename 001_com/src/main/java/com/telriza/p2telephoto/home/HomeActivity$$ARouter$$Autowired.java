/*
 * Injects ARouter-autowired values into a HomeActivity: it looks up the serialization service,
 * then copies the WHERE_FROM string extra into whereFrom, keeping the current value when the
 * intent has no extras or no such key.
 */
package com.telriza.p2telephoto.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HomeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);

    HomeActivity substitute = (HomeActivity) target;
    substitute.whereFrom = substitute.getIntent().getExtras() == null ? substitute.whereFrom : substitute.getIntent().getExtras().getString("WHERE_FROM", substitute.whereFrom);

  }
}
