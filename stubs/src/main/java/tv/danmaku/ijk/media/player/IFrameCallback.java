// Stand-in for IFrameCallback of the custom ijkplayer build (not served by any registry): the player hands each
// decoded frame (I420 planes) to it; it may fill rgba with its own processed picture and return true.
package tv.danmaku.ijk.media.player;

import java.nio.ByteBuffer;

public interface IFrameCallback {
    boolean onNativeVideoProcess(ByteBuffer output_y, ByteBuffer output_u, ByteBuffer output_v,
                                 int output_stride_y, int output_stride_u, int output_stride_v,
                                 int output_width, int output_height,
                                 ByteBuffer rgba, int out_rgba_stride);
}
