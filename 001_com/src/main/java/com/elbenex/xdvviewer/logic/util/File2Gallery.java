/*
 * Holds file helpers for the app's save directory and raw captures. copyFileFromAsset copies an
 * asset to a path, optionally replacing an existing file. getFirstMediaPath asks MediaStore for
 * the newest image or video under DALVITRO_SAVE_DIR that still exists on disk. The sava*Data
 * methods dump raw byte frames to timestamped .bin files. saveNormalPic2Gallery writes a JPEG on a
 * worker thread that the caller joins, then tags EXIF through MyIJpegUtils, reports the path
 * through MediaSaveListener and asks the media scanner to index the file. The remaining helpers
 * write text and convert between shorts and big-endian bytes.
 */
package com.elbenex.xdvviewer.logic.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.elbenex.album.global.LoadViewState;
import com.telriza.baselibrary.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class File2Gallery {
    /**
     * Combined with "X2" or "X3" to form the name passed to
     * LoadViewState.getCreateFileNameByProduct; it is public and mutable, so a change affects
     * every later save.
     */
    public static String photo_prefix = "XDV_";

    /**
     * Copies an asset file to the given path, optionally replacing an existing file.
     */
    public static void copyFileFromAsset(Context context, boolean isCoverExist, String assets_path, String new_path) {
        // Gets the parent directory of the new file path
        String parentDir = new File(new_path).getParent();

        // Missing ancestor folders are created so the FileOutputStream below can create the target
        // file.
        File targetDir = new File(parentDir);

        // Checks whether the folder exists
        if (!targetDir.exists()) {
            targetDir.mkdirs();
        }

        try {
            File file = new File(new_path);
            // Checks whether a file exists
            if (file.exists()) {
                // When isCoverExist is false, an existing file is kept untouched and nothing is
                // copied; when it is true, the file is deleted and then rewritten from the asset.
                if (!isCoverExist) {
                    LogUtils.i("file exist ! assets_path = " + assets_path + " new_path = " + new_path);
                    return;
                }
                LogUtils.i("delete old model file! assets_path = " + assets_path + " new_path = " + new_path);
                file.delete();
            }
            try (InputStream is = context.getAssets().open(assets_path);
                 FileOutputStream fos = new FileOutputStream(file)) {
                // The file is copied in 1024-byte chunks until read returns -1, and only byteCount
                // bytes of each chunk are written; a 2500-byte asset is written as 1024, 1024 and
                // 452 bytes.
                byte[] buffer = new byte[1024];
                int byteCount = 0;
                while ((byteCount = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, byteCount);
                }
                fos.flush();
                is.close();
                fos.close();
            }
            LogUtils.i("the model file is copied assets_path = " + assets_path + " new_path = " + new_path);
        } catch (IOException e) {
            e.printStackTrace();

        }

    }

    /**
     * Returns the absolute path of the newest image or video under DALVITRO_SAVE_DIR, or null if
     * no match still exists on disk.
     */
    public static String getFirstMediaPath(Context context) {
        Uri sourceuri = MediaStore.Files.getContentUri("external");

        // Selects the file type to search for
        String selection = MediaStore.Files.FileColumns.DATA + " like ?" + " AND (" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" + " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" + ")"; 
        // These arguments fill the placeholders in order: a LIKE prefix on DATA matching every
        // path under the save directory, subfolders included, then the image and video media-type
        // codes.
        String selectionArgs[] = {BaseApplication.getInstance().DALVITRO_SAVE_DIR + "%", String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE), String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
        // Rows are sorted by modification time, newest first, so the first row whose file exists
        // is the newest.
        Cursor cursor = context.getContentResolver().query(sourceuri, null, selection, selectionArgs, MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");

        // Newest entry whose file still exists on disk
        String filePath = null;
        // MediaStore rows can outlive deleted files, so rows whose path is gone are skipped;
        // filePath stays null if none exist or the query returns no rows.
        if (cursor.moveToFirst()) {
            do {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                if (FileUtils.isFileExists(path)) {
                    filePath = path;
                    break;
                }
            } while (cursor.moveToNext());
        }
        cursor.close();

        LogUtils.i("getFirstImagePath=" + filePath);
        return filePath;
    }

    /**
     * Writes to /sdcard/IR/ under the name "IR" + name + "_" + irPtr + "_HHmmss_yyMMdd.bin"; the
     * append flag is true, so two writes with the same name in the same second end up in one file.
     */
    public static void  savaIRData(byte[] mRgbBytes, String name, int irPtr){
        FileUtils.createOrExistsDir("/sdcard/IR");
        File dataFile = new File("/sdcard/IR/", "IR"+name+"_"+irPtr+new SimpleDateFormat("_HHmmss_yyMMdd", Locale.getDefault()).format(new Date(System.currentTimeMillis())) +".bin");
        FileIOUtils.writeFileFromBytesByStream(dataFile, mRgbBytes,true);



    }
    /**
     * Same as savaIRData but writes to /sdcard/VL with the "VL" prefix; it has the same per-second
     * append behaviour.
     */
    public static void  savaVLData(byte[] mRgbBytes, String name, int irPtr){
        FileUtils.createOrExistsDir("/sdcard/VL");
        File dataFile = new File("/sdcard/VL/", "VL"+name+"_"+irPtr+new SimpleDateFormat("_HHmmss_yyMMdd", Locale.getDefault()).format(new Date(System.currentTimeMillis())) +".bin");
        FileIOUtils.writeFileFromBytesByStream(dataFile, mRgbBytes,true);



    }

    /**
     * Saves the bitmap as a JPEG in a background thread.
     *
     * @param mContext context
     * @param bitmap   rgba bitmap
     * @return ret
     */
    public static boolean saveNormalPic2Gallery(final Context mContext, final Bitmap bitmap, final String thermalType, double [] gps,final short mFocalLength, final MediaSaveListener mediaSaveListener) {
        // A one-element array lets the lambda hand back a result that the caller reads after join.
        final boolean[] ret = {true};
        // A null bitmap returns false before any thread or file is created.
        if (bitmap == null) return false;
        Thread saveThread = new Thread(() -> {
            FileUtils.createOrExistsDir(BaseApplication.getInstance().DALVITRO_SAVE_DIR);
            FileOutputStream mFileOutputStream = null;
            String name="";
            String mFileAbsPath=null;
            try {
                name = photo_prefix +(XdvParamHelper.INSTANCE.isX2()?"X2":"X3");

                String fileName = LoadViewState.getCreateFileNameByProduct(name);
                mFileAbsPath = new File(BaseApplication.getInstance().DALVITRO_SAVE_DIR, fileName + ".jpg").toString();
            } catch (Exception e) {
                e.getStackTrace();
            }
            boolean saved = false;
            try {
                mFileOutputStream = new FileOutputStream(mFileAbsPath);
                // Quality 100 is the maximum JPEG quality; compress returns false if encoding
                // fails.
                saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, mFileOutputStream);
            } catch (Exception e) {
                e.getStackTrace();
            } finally {
                // The bitmap is recycled whether or not the save worked, so callers must not use
                // it after this call.
                bitmap.recycle();
                if (mFileOutputStream != null) {
                    try {
                        mFileOutputStream.flush();
                        mFileOutputStream.close();
                    } catch (IOException e) {
                        // A failed flush or close marks the save as failed even when compress
                        // returned true.
                        saved = false;
                        e.printStackTrace();
                    }
                }
            }
            if (!saved) {
                ret[0] = false;
                return;
            }
            // The EXIF result becomes the return value: make is "infrared", model is thermalType,
            // and GPS is written only when gps is non-null.
            ret[0] = MyIJpegUtils.getInstance().saveExifInterface(mFileAbsPath,mFocalLength,"infrared", thermalType,gps);
            // The listener runs on the worker thread, after EXIF writing and whatever its result,
            // and only when the JPEG itself was saved.
            if (mediaSaveListener!=null){
                mediaSaveListener.onMediaSave(mFileAbsPath);
            }
            // Indexing the file puts it into MediaStore, which is the store getFirstMediaPath
            // queries; the scan itself completes asynchronously.
            MediaScannerConnection.scanFile(mContext, new String[]{mFileAbsPath}, null, null);
        });
        saveThread.start();
        try {
            // join blocks the calling thread until the worker finishes, so despite the thread the
            // call is synchronous for the caller.
            saveThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // The thread is joined, so this reads ret[0] once the JPEG and its EXIF are written. The
        // saved path reaches callers through mediaSaveListener.
        return ret[0];

    }

    // write text to a file, replacing its contents
    public static void saveStringToFile(String writeStr, String filePath) {
        try {
            final String zip_content_dir = new File(filePath).getParent();

            File zip_content = new File(zip_content_dir);
            if (!zip_content.exists()) {
                zip_content.mkdirs();
            }
            // The append flag false truncates any existing file before writing.
            try (FileWriter fw = new FileWriter(new File(filePath), false)) {
                fw.write(writeStr);
                fw.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * @param values short[]
     * @return byte[] in big-endian order
     */
    private static byte[] toByteArray(short[] values) {
        // The output is twice the input length, high byte first; 0x1234 becomes {0x12, 0x34}, and
        // -2 (0xFFFE) becomes {0xFF, 0xFE}.
        byte[] bytes = new byte[values.length * 2];
        for (int i = 0; i < values.length; ++i) {
            bytes[2 * i] = (byte) ((values[i] >> 8) & 0xFF);
            bytes[2 * i + 1] = (byte) (values[i] & 0xFF);
        }
        return bytes;
    }

    /**
     * @param byteArray byte[]
     * @return returns a short array
     */
    public static short[] toShortArray(byte[] byteArray) {
        // Halving with >> 1 drops an odd trailing byte, so 5 bytes give 2 shorts.
        short[] shortArray = new short[byteArray.length >> 1];
        for (int i = 0; i < shortArray.length; ++i) {
            // Masking with & 0xFF stops sign extension, so {0xFF, 0xFE} rebuilds to 0xFFFE, which
            // is -2, reversing toByteArray.
            shortArray[i] = (short) (((byteArray[2 * i] & 0xFF) << 8) | (byteArray[2 * i + 1] & 0xFF));
        }
        return shortArray;
    }
    /**
     * Receives the absolute JPEG path from saveNormalPic2Gallery; it is called on the save worker
     * thread, not the caller's thread.
     */
    public interface MediaSaveListener {
        void onMediaSave(String fileAbsPath);
    }
}
