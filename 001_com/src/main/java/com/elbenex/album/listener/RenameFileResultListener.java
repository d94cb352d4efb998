package com.elbenex.album.listener;

/**
 * 多媒体界面的接口事件
 */
public interface RenameFileResultListener {
    /**
     * renameFileSuccess 修改文件成功事件
     *
     * @param path 文件路径
     */
    void renameFileSuccess(String path);

    /**
     * renameFileFail 修改文件失败事件
     *
     * @param path 文件路径
     */
    void renameFileFail(String path);

}
