package com.telriza.previewmodule;

import android.net.Uri;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class IJpegDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IJpegDetailActivity substitute = (IJpegDetailActivity)target;
    // The path keeps its current value when there are no extras or the key is missing.
    substitute.imagePath = substitute.getIntent().getExtras() == null ? substitute.imagePath : substitute.getIntent().getExtras().getString("IJPEG_PATH", substitute.imagePath);
    // The URI is always overwritten and becomes null when the extra is absent.
    substitute.imageUri = substitute.getIntent().getParcelableExtra("IJPEG_URI");
  }
}
