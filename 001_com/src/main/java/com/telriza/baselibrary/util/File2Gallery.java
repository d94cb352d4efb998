/*
 * Static helpers that write app data to storage and publish captured images to the device gallery.
 * Raw sensor buffers go to fixed folders on the SD card or to the device data directory, and short
 * arrays are stored big-endian through toByteArray, which toShortArray reverses. The two gallery
 * savers compress a bitmap to JPEG in the save directory on a worker thread, add EXIF data through
 * MyIJpegUtils, notify the listener and the media scanner, and block the caller until that thread
 * ends. getFirstMediaPath asks MediaStore for the newest existing image or video under that same
 * save directory.
 */
package com.telriza.baselibrary.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.gartelor.commonlibrary.encoder.MediaSaveListener;
import com.gartelor.commonlibrary.util.OSUtils;
import com.dalvitro.ijpeglibrary.IJpegBean0210;
import com.dalvitro.ijpeglibrary.IJpegUtils;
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

/**
 * 文件保存及图片保存到相册的工具类
 */
public class File2Gallery {

    /**
     * 从Assets中复制文件到指定路径
     */
    public static void copyFileFromAsset(Context context, boolean reWrite, String assets_path, String new_path) {
        // Missing parent folders are created first so that the FileOutputStream below can open the
        // target.
        File dir = new File(new File(new_path).getParent());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try {
            File file = new File(new_path);
            // The copy runs when the target is missing or when reWrite is true; if the file exists
            // and reWrite is false, the method only logs.
            if (!file.exists() || reWrite) {
                if(file.exists() && reWrite) {
                    LogUtils.i("delete old model file! assets_path = " + assets_path +
                            " new_path = " + new_path);
                    file.delete();
                }
                // Try-with-resources closes both streams even when a read fails; the IOException
                // is caught below and only printed, so the caller gets no sign of failure.
                try (InputStream is = context.getAssets().open(assets_path);
                     FileOutputStream fos = new FileOutputStream(file)) {
                    // The asset is copied in 1024-byte chunks, and only byteCount bytes are
                    // written each time, so a 2500-byte asset is written as 1024, 1024 and 452
                    // bytes.
                    byte[] buffer = new byte[1024];
                    int byteCount;
                    while ((byteCount = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, byteCount);
                    }
                    fos.flush();
                }

                LogUtils.i("the model file is copied assets_path = " + assets_path +
                        " new_path = " + new_path);
            }else{
                LogUtils.i("file exist ! assets_path = " + assets_path +
                        " new_path = " + new_path);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取保存目录中最近修改且存在的媒体文件路径
     */
    public static String getFirstMediaPath(Context context) {
        // The external files URI covers every media type, so the selection below narrows the rows
        // to images and videos.
        Uri uri = MediaStore.Files.getContentUri("external");
        String firstMediaPath = null;
        // DATA LIKE the save directory plus "%" matches any path that starts with that directory,
        // including files in subfolders.
        String selection = MediaStore.Files.FileColumns.DATA + " like ? AND ("
                + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? OR "
                + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?)";
        String[] selectionArgs = new String[]{BaseApplication.getInstance().DALVITRO_SAVE_DIR + "%",
                String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
        // Newest rows come first, so the first row whose file exists is the most recently modified
        // one.
        String sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC";
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(uri, null, selection,
                selectionArgs, sortOrder);
        // 按修改时间倒序查找第一个实际存在的文件
        while (cursor.moveToNext()) {
            // MediaStore rows can outlive their files, so deleted files are skipped; if no row
            // points to an existing file, the method returns null.
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
            if (FileUtils.isFileExists(path)) {
                firstMediaPath = path;
                break;
            }
        }
        cursor.close();
        LogUtils.i("getFirstImagePath=" + firstMediaPath);
        return firstMediaPath;
    }

    /**
     * 保存红外数据
     */
    public static void savaIRData(byte[] data, String train, int index) {
        // The name holds train, index and the time to the second, e.g. train "A", index 3 at
        // 14:05:09 gives "IRA_3_140509_" plus the yyMMdd date and ".bin"; since append is true,
        // two saves with the same name in the same second end up in one file.
        FileUtils.createOrExistsDir("/sdcard/IR");
        final File file = new File("/sdcard/IR/", "IR" + train + "_" + index +
                new SimpleDateFormat("_HHmmss_yyMMdd", Locale.getDefault()).format(new Date(System.currentTimeMillis()))
                + ".bin");

        FileIOUtils.writeFileFromBytesByStream(file, data, true);
    }

    /**
     * 保存可见光数据
     */
    public static void savaVLData(byte[] data, String train, int index) {
        // Same naming and append rule as savaIRData, but with the VL prefix and folder.
        FileUtils.createOrExistsDir("/sdcard/VL");
        final File file = new File("/sdcard/VL/", "VL" + train + "_" + index
                + new SimpleDateFormat("_HHmmss_yyMMdd", Locale.getDefault()).format(new Date(System.currentTimeMillis())) + ".bin");

        FileIOUtils.writeFileFromBytesByStream(file, data, true);


    }

    /**
     * Writes the buffer under the device data directory, replacing any file with the same name;
     * errors are only printed.
     */
    public static void saveByteFile(byte[] yuv, String filename) {
        FileUtils.createOrExistsDir(BaseApplication.getInstance().DEVICE_DATA_SAVE_DIR);
        File file = new File(BaseApplication.getInstance().DEVICE_DATA_SAVE_DIR, filename);

        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(yuv);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each short becomes two bytes, high byte first, so the file is twice as many bytes as the
     * array has entries.
     */
    public static void saveShortFile(short[] raw, String filename) {
        FileUtils.createOrExistsDir(BaseApplication.getInstance().DEVICE_DATA_SAVE_DIR);
        File file = new File(BaseApplication.getInstance().DEVICE_DATA_SAVE_DIR, filename);

        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(toByteArray(raw));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * @Description 存储字符串到本地
     */
    public static void saveStringToFile(String msg, String file_path) {
        try {
            // Parent folders are created first; FileWriter with append false replaces any old
            // content and uses the platform default charset.
            File dir = new File(new File(file_path).getParent());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            try (FileWriter fw = new FileWriter(new File(file_path), false)) {
                fw.write(msg);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param shortData
     * @Description 将short类型数据转化为btye数组
     */
    private static byte[] toByteArray(short[] shortData) {
        // Big-endian split: 0x1234 gives 0x12 then 0x34, and -1 gives 0xFF, 0xFF.
        byte[] bData = new byte[shortData.length * 2];
        for (int nIndex = 0; nIndex < shortData.length; nIndex++) {
            bData[nIndex * 2] = (byte) ((shortData[nIndex] >> 8) & 0xFF);
            bData[nIndex * 2 + 1] = (byte) (shortData[nIndex] & 0xFF);
        }
        return bData;
    }

    /**
     * @Description 将byte数组转化为short数组
     */
    public static short[] toShortArray(byte[] bData) {
        // The length is halved and a trailing odd byte is dropped, e.g. 5 bytes give 2 shorts; the
        // 0xFF masks stop sign extension, so bytes 0x12, 0x34 give 0x1234.
        short[] sData = new short[bData.length >> 1];
        for (int nIndex = 0; nIndex < sData.length; nIndex++) {
            sData[nIndex] = (short) (((bData[nIndex * 2] & 0xFF) << 8) | (bData[nIndex * 2 + 1] & 0xFF));
        }
        return sData;
    }

    /**
     * Writes the bitmap as a JPEG on a new thread, adds EXIF data, then packs the infrared,
     * temperature and visible data into the same file, and waits for that thread, so the result
     * tells whether the save succeeded. The caller must not use the bitmap afterwards, because
     * the worker recycles it.
     */
    public static boolean saveIJpeg2Gallery(Context context,
                                            final byte[] irData,
                                            final byte[] tempData,
                                            final byte[] vlData,
                                            final Bitmap cameraViewBitmap,
                                            final IJpegBean0210 iJpegBean,
                                            final LoadViewState viewState,
                                            final double[] coordinate,
                                            final String channelName,
                                            final MediaSaveListener mediaSaveListener){
        // A one-element array lets the worker set the result that the caller reads after join.
        final boolean[] result = {true};
        // A null bitmap fails at once, and no thread is started.
        if (cameraViewBitmap == null) {
            return false;
        } else {
            Thread saveThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    FileOutputStream out = null;
                    //判断目录是否存在，不存在则新建文件夹
                    FileUtils.createOrExistsDir(BaseApplication.getInstance().DALVITRO_SAVE_DIR);

                    String picName = null;
                    String filePath = null;
                    //创建文件并将图片保存至文件
                    try {
                        picName = AppUtil.getPicName(channelName, viewState);
                        File file = new File(BaseApplication.getInstance().DALVITRO_SAVE_DIR, picName);
                        filePath = file.toString();
                        out = new FileOutputStream(filePath);
                        // The JPEG is written at full quality into the save directory under a name
                        // built from the channel and view state.
                        cameraViewBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    } catch (Exception e) {
                        e.printStackTrace();
                        result[0] = false;
                        // A failed write returns early and skips EXIF, packing, the listener and
                        // scanning.
                        return;
                    } finally {
                        // The finally block recycles the bitmap on both success and failure, and
                        // closes the stream before the EXIF step opens the file again.
                        cameraViewBitmap.recycle();
                        try {
                            if (out != null) {
                                out.flush();
                                out.close();
                            }
                        } catch (final IOException e) {
                            e.printStackTrace();
                        }
                    }

                    MyIJpegUtils myIJpegUtils = MyIJpegUtils.getInstance();
                    // The EXIF outcome replaces the result, and packing runs only when it
                    // succeeded; a negative return from packIJpeg marks the save as failed.
                    result[0] = myIJpegUtils.saveExifInterface(filePath, iJpegBean.getImage_rotate(),
                            "infrared", viewState.toString(), coordinate);
                    if (result[0]) {
                        int re = IJpegUtils.packIJpeg(irData, tempData, vlData, filePath, iJpegBean);
                        if (re < 0) {
                            result[0] = false;
                        }
                    }
                    // The listener and scanning run even when EXIF or packing failed, because only
                    // the JPEG write step returns early.
                    if (null != mediaSaveListener) {
                        mediaSaveListener.onMediaSave(filePath);
                    }
                    // 部分机型需通过广播通知媒体库刷新
                    boolean isSamsung = OSUtils.isSamsung();
                    boolean isNokia = OSUtils.isNokia();
                    // On these makers a scan broadcast is sent in addition to the
                    // MediaScannerConnection call below.
                    if (isSamsung || isNokia) {
                        Intent it = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        it.setData(Uri.fromFile(new File(filePath)));
                        BaseApplication.getInstance().sendBroadcast(it);

                    }
                    // Asks the media scanner to index the new file so that it shows in the
                    // gallery.
                    MediaScannerConnection.scanFile(context, new String[]{filePath}, null, null);
                }
            });
            saveThread.start();
            try {
                // The result is read only once the worker has saved the file or failed.
                saveThread.join();
            } catch (InterruptedException e) {
                // If the waiting thread is interrupted, the method returns whatever the result
                // array holds at that moment, even if the worker is still running.
                e.printStackTrace();
            }
        }
        return result[0];
    }

    /**
     * Saves the bitmap as a JPEG with EXIF data on a worker thread and waits for it, like
     * saveIJpeg2Gallery, but packs no extra data, takes the rotation directly and sends no
     * maker-specific broadcast; the bitmap is recycled, so the caller must not use it afterwards.
     */
    public static boolean saveNormalPic2Gallery(Context context,
                                                final Bitmap cameraViewBitmap,
                                                final LoadViewState viewState,
                                                final double[] coordinate,
                                                final short rotate,
                                                final String channelName,
                                                final MediaSaveListener mediaSaveListener){
        final boolean[] result = {true};
        if (cameraViewBitmap == null) {
            return false;
        } else {
            Thread saveThread = new Thread(() -> {

                FileOutputStream out = null;
                //判断目录是否存在，不存在则新建文件夹
                FileUtils.createOrExistsDir(BaseApplication.getInstance().DALVITRO_SAVE_DIR);

                String picName = null;
                String filePath = null;
                //创建文件并将图片保存至文件
                try {
                    // The file name comes from AppUtil using the channel and view state, as in
                    // saveIJpeg2Gallery.
                    picName = AppUtil.getPicName(channelName, viewState);
                    File file = new File(BaseApplication.getInstance().DALVITRO_SAVE_DIR, picName);
                    filePath = file.toString();
                    out = new FileOutputStream(filePath);
                    cameraViewBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } catch (Exception e) {
                    e.printStackTrace();
                    result[0] = false;
                    return;
                } finally {
                    // The bitmap is recycled and the stream closed whether or not the write
                    // succeeded.
                    cameraViewBitmap.recycle();
                    try {
                        if (out != null) {
                            out.flush();
                            out.close();
                        }
                    } catch (final IOException e) {
                        e.printStackTrace();
                    }
                }

                MyIJpegUtils myIJpegUtils = MyIJpegUtils.getInstance();
                // Here the EXIF outcome alone decides the returned result.
                result[0] = myIJpegUtils.saveExifInterface(filePath, rotate, "infrared",
                        viewState.toString(), coordinate);
                // The listener runs after EXIF is written, even if that step failed.
                if (null != mediaSaveListener) {
                    mediaSaveListener.onMediaSave(filePath);
                }

                // Only the media scanner is notified here.
                MediaScannerConnection.scanFile(context, new String[]{filePath}, null, null);


            });
            saveThread.start();
            try {
                // Blocks the caller until the worker has saved the file or failed, so the result
                // is final when read.
                saveThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return result[0];
    }
}
