/*
 * ARouter injector for IJpegDetailNoTouchActivity. It copies the IJPEG_PATH extra into imagePath
 * and keeps the field's current value when the Intent has no extras or lacks that key.
 */
package com.telriza.previewmodule;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class IJpegDetailNoTouchActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        IJpegDetailNoTouchActivity substitute = (IJpegDetailNoTouchActivity)target;
        substitute.imagePath = substitute.getIntent().getExtras() == null ? substitute.imagePath : substitute.getIntent().getExtras().getString("IJPEG_PATH", substitute.imagePath);
    }
}
