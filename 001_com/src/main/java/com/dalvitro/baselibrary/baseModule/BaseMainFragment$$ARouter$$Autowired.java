/*
 * Copies the LOAD_VIEW_STATE integer from a BaseMainFragment's arguments into its loadViewState
 * field. If the key is absent, the field keeps its current value.
 */
package com.dalvitro.baselibrary.baseModule;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class BaseMainFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = w0.b_2.b().e(SerializationService.class);
        BaseMainFragment substitute = (BaseMainFragment)target;
        substitute.loadViewState = substitute.getArguments().getInt("LOAD_VIEW_STATE", substitute.loadViewState);
    }
}
