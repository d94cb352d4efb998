/*
 * Starts an update from a file path, reporting through an Rs300UpdateListener.
 */
package com.telriza.baselibrary.listener;

import com.telriza.baselibrary.util.Rs300UpdateListener;

public interface UpdateFilePathListener {

    void startUpdate(String filePath, Rs300UpdateListener callBack);
}
