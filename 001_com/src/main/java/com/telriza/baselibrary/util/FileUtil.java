package com.telriza.baselibrary.util;

import android.content.Context;

import com.blankj.utilcode.util.FileIOUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

    /** The bytes of an asset, or null when it cannot be read. */
    public static byte[] getAssetData(Context context, String assetPath) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            byte[] data = new byte[in.available()];
            int off = 0;
            for (int n; off < data.length && (n = in.read(data, off, data.length - off)) != -1; ) off += n;
            return data;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] readFileFromAssets(Context context, String dir, String fileName) {
        return getAssetData(context, dir == null || dir.isEmpty() ? fileName : dir + "/" + fileName);
    }

    /** The text of a file, or null when it cannot be read. */
    public static String getStringFromFile(String filePath) {
        return FileIOUtils.readFile2String(filePath);
    }

    public static boolean saveStringToFile(String content, String filePath) {
        return FileIOUtils.writeFileFromString(filePath, content);
    }

    /** Writes one frame's bytes as dir/fileName. */
    public static boolean saveFrame(byte[] frame, String dir, String fileName) {
        return FileIOUtils.writeFileFromBytesByStream(new File(dir, fileName), frame);
    }
}
