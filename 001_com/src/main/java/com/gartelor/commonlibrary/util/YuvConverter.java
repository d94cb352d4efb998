/*
 * Each call writes into one buffer sized at construction to width*height*3/2 bytes and returns
 * that same array, so a result is overwritten by the next conversion and must be used or copied
 * first. Luma is written for every pixel. Chroma comes from the pixel at the even row and even
 * column of each 2x2 block, with no averaging.
 */
package com.gartelor.commonlibrary.util;

/**
 * Converts ARGB frames to the YUV 4:2:0 layouts the video encoder takes (BT.601, limited range): I420 (Y plane, U
 * plane, V plane) or NV12 (Y plane, interleaved UV). The frame may be mirrored left-right and turned by 0 or 180
 * degrees on the way.
 */
public class YuvConverter {
    private final byte[] out;

    public YuvConverter(int width, int height) {
        out = new byte[width * height * 3 / 2];
    }

    public byte[] ARGBToI420(int[] argb, int width, int height, boolean mirror, int rotation) {
        return convert(argb, width, height, mirror, rotation, false);
    }

    public byte[] ARGBToNV12(int[] argb, int width, int height, boolean mirror, int rotation) {
        return convert(argb, width, height, mirror, rotation, true);
    }

    private byte[] convert(int[] argb, int width, int height, boolean mirror, int rotation, boolean nv12) {
        // Returns null for a missing or short pixel array, or for a frame bigger than the buffer:
        // a converter made for 640x480 holds 460800 bytes and refuses 1280x720.
        if (argb == null || argb.length < width * height || width * height * 3 / 2 > out.length) {
            return null;
        }
        if (rotation % 360 != 0 && rotation % 360 != 180) {
            throw new IllegalArgumentException("rotation must be 0 or 180");
        }
        boolean turn = rotation % 360 == 180;
        int ySize = width * height, uvWidth = width / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // A 180 turn flips both axes, so with mirror on the two horizontal flips cancel
                // and only the rows are reversed.
                int sx = mirror != turn ? width - 1 - x : x, sy = turn ? height - 1 - y : y;
                int p = argb[sy * width + sx];
                int r = (p >> 16) & 0xff, g = (p >> 8) & 0xff, b = p & 0xff;
                // White (255,255,255) gives (56228>>8)+16 = 235 and black gives 16, the two
                // limited-range ends.
                out[y * width + x] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if ((x & 1) == 0 && (y & 1) == 0) {
                    int u = ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128;
                    int v = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128;
                    // Index in a quarter-size chroma plane: for 640x480, U starts at 307200 and
                    // I420's V at 384000.
                    int i = (y / 2) * uvWidth + x / 2;
                    if (nv12) {
                        out[ySize + 2 * i] = (byte) u;
                        out[ySize + 2 * i + 1] = (byte) v;
                    } else {
                        out[ySize + i] = (byte) u;
                        out[ySize + ySize / 4 + i] = (byte) v;
                    }
                }
            }
        }
        return out;
    }
}
