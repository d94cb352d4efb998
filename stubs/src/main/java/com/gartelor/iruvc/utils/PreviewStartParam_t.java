// Stand-in for the camera vendor's preview start parameters of the RS001 (X2) command library
// (com.gartelor.iruvc.utils.PreviewStartParam_t, not in the tree), written from its callers IRCMD and LibIRCMD.
package com.gartelor.iruvc.utils;

/**
 * Parameters of the preview start command: channel, source, frame rate, mode and the stream size.
 */
public class PreviewStartParam_t {
    public byte path;
    public byte source;
    public byte fps;
    public byte mode;
    public int width;
    public int height;
}
