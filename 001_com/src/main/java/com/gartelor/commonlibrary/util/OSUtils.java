package com.gartelor.commonlibrary.util;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;

/**
 * Facts about the phone the recorder and the gallery depend on.
 */
public class OSUtils {

    public static boolean isSamsung() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isNokia() {
        return "HMD Global".equalsIgnoreCase(Build.MANUFACTURER) || "nokia".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Whether the phone's AVC encoder takes planar I420 frames rather than semi-planar NV12 ones: true when its
     * encoder offers planar YUV 4:2:0 but not semi-planar.
     */
    public static boolean isMediaEncodeNeedI420() {
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (!info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (!type.equalsIgnoreCase(MediaFormat.MIMETYPE_VIDEO_AVC)) {
                    continue;
                }
                boolean planar = false, semiPlanar = false;
                for (int format : info.getCapabilitiesForType(type).colorFormats) {
                    planar |= format == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar;
                    semiPlanar |= format == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
                }
                return planar && !semiPlanar;
            }
        }
        return false;
    }
}
