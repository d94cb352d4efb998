/*
 * Single callback that DialogClickListener calls on a kind 0 click, before it dismisses the
 * dialog.
 */
package com.elbenex.album.listener;

/**
 * 弹窗监听事件
 */
public interface OnNoticeDialogClickListener {
    void onSureClickListener();
}
