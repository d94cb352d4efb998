/*
 * ARouter injector for IJpegDetailNoMapActivity. inject casts the target and copies the launch
 * Intent's extras into its public imagePath and imageUri fields, so it has to run before the
 * activity reads them.
 */
package com.telriza.previewmodule;

import android.net.Uri;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class IJpegDetailNoMapActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        IJpegDetailNoMapActivity substitute = (IJpegDetailNoMapActivity)target;
        // Keeps the current imagePath when the Intent has no extras or no IJPEG_PATH key, whereas
        // imageUri becomes null when the IJPEG_URI extra is absent.
        substitute.imagePath = substitute.getIntent().getExtras() == null ? substitute.imagePath : substitute.getIntent().getExtras().getString("IJPEG_PATH", substitute.imagePath);
        substitute.imageUri = (Uri) substitute.getIntent().getParcelableExtra("IJPEG_URI");
    }
}
