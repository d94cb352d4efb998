/*
 * ARouter provider exposing four product-id checks, one for each model named in the methods.
 */
package com.telriza.baselibrary.baseModule;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface UsbIrHelper extends IProvider {

    boolean isX15FromProductId();

    boolean isX2FromProductId();

    boolean isX2ProFromProductId();

    boolean isX3FromProductId();
}
