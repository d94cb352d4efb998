package com.elbenex.album.listener;

/**
 * 刷新界面数据接口
 */
public interface OnRefreshAlbumListener {

}
