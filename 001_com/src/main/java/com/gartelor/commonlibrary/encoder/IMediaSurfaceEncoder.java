package com.gartelor.commonlibrary.encoder;

/**
 * Told the surface encoder of a dual recording when it starts (null when it stops), to draw frames on its surface.
 */
public interface IMediaSurfaceEncoder {
    void onMediaSurfaceEncoder(MediaSurfaceEncoder mediaSurfaceEncoder);
}
