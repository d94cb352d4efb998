package com.elbenex.album.listener;

import java.util.ArrayList;

/**
 * 启动多媒体工具箱的用于把修改的图片路径集合返回到观察者中的接口
 */
public interface OnImageEditListener {

    /**
     * Call onImageEdit method holding the paths set of edited images
     */
    void onImageEdit(String filter, ArrayList filterPathList);

}
