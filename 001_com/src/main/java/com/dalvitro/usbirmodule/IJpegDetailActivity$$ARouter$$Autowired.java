/*
 * Fills IJpegDetailActivity's routed fields from its launching Intent: imagePath from string extra
 * "IJPEG_PATH", left unchanged when there are no extras or no such key, and imageUri from
 * parcelable extra "IJPEG_URI".
 */
package com.dalvitro.usbirmodule;

import android.net.Uri;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import router.Router;

public class IJpegDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().navigation(SerializationService.class);
    IJpegDetailActivity substitute = (IJpegDetailActivity)target;
    substitute.imagePath = substitute.getIntent().getExtras() == null ? substitute.imagePath : substitute.getIntent().getExtras().getString("IJPEG_PATH", substitute.imagePath);
    substitute.imageUri = (Uri) substitute.getIntent().getParcelableExtra("IJPEG_URI");
  }
}
