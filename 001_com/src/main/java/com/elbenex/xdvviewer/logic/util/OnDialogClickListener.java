package com.elbenex.xdvviewer.logic.util;

public interface OnDialogClickListener {

    /**
     * @param isSure true is sure
     */
    void onSureClickListener(boolean isSure);

    /**
     * Optional. Does nothing unless overridden.
     */
    default void onCancelClickListener(){

    }
}
