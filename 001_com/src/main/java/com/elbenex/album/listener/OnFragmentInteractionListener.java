package com.elbenex.album.listener;

/**
 * 用于相册界面和文件管理界面的交互
 */
public interface OnFragmentInteractionListener {
    /**
     * A single tap on the previewed page.
     */
    void onClick();
}
