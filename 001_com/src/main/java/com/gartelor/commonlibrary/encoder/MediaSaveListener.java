package com.gartelor.commonlibrary.encoder;

/**
 * Told the path of each video (or picture) saved.
 */
public interface MediaSaveListener {
    void onMediaSave(String path);
}
