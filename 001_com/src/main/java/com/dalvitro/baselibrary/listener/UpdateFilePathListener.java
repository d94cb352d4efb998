/*
 * Takes a firmware file path and an Rs300UpdateListener to start an update.
 */
package com.dalvitro.baselibrary.listener;

import com.dalvitro.baselibrary.util.Rs300UpdateListener;

public interface UpdateFilePathListener {
    //选择这个路径的固件文件进行升级
    void startUpdate(String filePath, Rs300UpdateListener rs300UpdateListener);

}
