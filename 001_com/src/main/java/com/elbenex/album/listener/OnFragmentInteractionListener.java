package com.elbenex.album.listener;

/**
 * 用于相册界面和文件管理界面的交互
 */
public interface OnFragmentInteractionListener {
}
