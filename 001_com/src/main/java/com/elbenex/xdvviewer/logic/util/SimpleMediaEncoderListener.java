/*
 * Abstract adapter giving empty bodies for onPrepared, onEncodeResult and onStopped of
 * MediaEncoderListener, so subclasses override only the callbacks they need.
 */
package com.elbenex.xdvviewer.logic.util;

import com.gartelor.commonlibrary.encoder.MediaEncoder;
import com.gartelor.commonlibrary.encoder.MediaEncoderListener;

public abstract class SimpleMediaEncoderListener implements MediaEncoderListener {
    @Override
    public void onPrepared(MediaEncoder encoder) {
    }
    @Override
    public void onEncodeResult(byte[] data, int offset, int length, long timestamp, int mediaType, boolean end) {
    }
    @Override
    public void onStopped(MediaEncoder encoder) {
    }
}
