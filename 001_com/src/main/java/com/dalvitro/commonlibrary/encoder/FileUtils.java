/*
 * Writes bytes to one file at a time through a single static buffered stream shared by all
 * callers: createfile opens it, putFileStream appends to it, and releaseFile flushes and closes
 * it. Writes made while no stream is open are ignored, and write errors are printed rather than
 * thrown.
 */
package com.dalvitro.commonlibrary.encoder;

import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    private static BufferedOutputStream outputStream;

    /**
     * Absolute external storage path with a trailing separator, so a file name can be appended to
     * it directly.
     */
    public static String ROOT_PATH =Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator;

    /**
     * Deletes any existing file at the path first, then opens a new stream; returns true only when
     * the stream was opened.
     */
    public static boolean createfile(String fileName) {
        File file = new File(fileName);
        if (file.exists()) {
            file.delete();
        }
        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(file));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // No earlier stream is kept, so later writes are dropped instead of going to the
            // previous file, and the caller learns the file was not opened.
            releaseFile();
            return false;
        }
    }

    public static void putFileStream(byte[] data, int offset, int length) {
        if (outputStream != null) {
            try {
                outputStream.write(data, offset, length);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    public static void putFileStream(byte[] data) {
        if (outputStream != null) {
            try {
                outputStream.write(data);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * The field is cleared before close, so even if flush or close throws, later writes are
     * dropped and a second call does nothing.
     */
    public static void releaseFile() {
        try {
            if (outputStream != null) {
                try {
                    outputStream.flush();
                } finally {
                    BufferedOutputStream stream = outputStream;
                    outputStream = null;
                    stream.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


}
