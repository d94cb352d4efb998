package com.gartelor.commonlibrary.screencapture;

import android.media.MediaFormat;

/**
 * The formats of a recording's tracks, as handed to a frame cache before its first sample.
 */
public class MediaFormatParams {
    public final MediaFormat videoFormat;
    public final MediaFormat audioFormat;

    public MediaFormatParams(MediaFormat videoFormat, MediaFormat audioFormat) {
        this.videoFormat = videoFormat;
        this.audioFormat = audioFormat;
    }
}
