/*
 * Saves the app's data to files, and bitmaps as JPEGs in the app's save directory that the media
 * scanner then indexes. Other helpers copy an asset out to a path, find the newest image or video
 * under the save directory through MediaStore, and write raw byte, short or string data to files.
 * Each JPEG save follows one chain: compress at quality 60, recycle the bitmap, write EXIF through
 * MyIJpegUtils, pack the IR, temperature and visible-light arrays with IJpegUtils.packIJpeg, then
 * ask MediaScannerConnection to scan. Two of the save methods run that chain on a worker thread
 * and join it, so every save method returns only once the save has finished.
 */
package com.dalvitro.baselibrary.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.i_2;
import com.blankj.utilcode.util.j_2;
import com.blankj.utilcode.util.o_2;
import com.dalvitro.baselibrary.base.BaseApplication;
import com.dalvitro.baselibrary.global.LoadViewState;
import com.dalvitro.ijpeglibrary.IJpegBean;
import com.dalvitro.ijpeglibrary.IJpegUtils;
import com.dalvitro.ijpeglibrary.util.ExifBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class File2Gallery {

    /**
     * Creates the target's parent directories first. An existing target is left alone when cover
     * is false, and deleted and rewritten when cover is true.
     */
    public static void copyFileFromAsset(Context context, boolean cover, String assets_path, String new_path) {
        File path = new File(new File(new_path).getParent());
        if (!path.exists()) {
            path.mkdirs();
        }

        AssetManager assetManager = context.getAssets();

        try {

            File new_file = new File(new_path);
            if (new_file.exists()) {
                if (!cover) {
                    o_2.f("file exist ! assets_path = " + assets_path + " new_path = " + new_path);
                    return;
                } else {
                    o_2.f("delete old model file! assets_path = " + assets_path + " new_path = " + new_path);
                    new_file.delete();
                }
            }

            // Try-with-resources closes both streams even if the copy throws partway through.
            try (InputStream in = assetManager.open(assets_path);
                 FileOutputStream out = new FileOutputStream(new_file)) {

            byte[] buffer = new byte[1024];
            int read;
            // read returns -1 at end of stream, and only the bytes actually read are written. A
            // 2,348-byte asset goes out as 1024 + 1024 + 300 bytes.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }

            out.flush();
            in.close();
            out.close();
            }

            o_2.f("the model file is copied assets_path = " + assets_path + " new_path = " + new_path);

        } catch (IOException e) {
            e.printStackTrace();
            // Any IOException, including a missing asset, removes whatever is at new_path, so a
            // partly copied file does not stay behind.
            new File(new_path).delete();
        }
    }

    /**
     * Returns the path of the newest image or video row whose path begins with DALVITRO_SAVE_DIR.
     * If no row passes the check in the loop, the last row's path is returned, and null only when
     * the query gives no rows.
     */
    public static String getFirstMediaPath(Context context) {
        String mediaPath = null;
        Uri uri = MediaStore.Files.getContentUri("external");
        String[] projection = null;
        // The LIKE argument is the directory followed by "%", which turns the match into a
        // path-prefix test.
        String selection = MediaStore.Files.FileColumns.DATA + " like ? AND (" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?)";

        String[] selectionArgs = new String[]{BaseApplication.getInstance().DALVITRO_SAVE_DIR + "%",
                String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
        // Newest modification time first, so the loop meets the most recent media before older
        // media.
        String sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC";

        Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
        // Walks the rows from the newest until one exists. A null cursor is not handled here.
        while (cursor.moveToNext()) {
            mediaPath = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
            if (j_2.j(mediaPath))
                break;
        }
        cursor.close();
        o_2.f("getFirstImagePath=" + mediaPath);
        return mediaPath;
    }

    /**
     * Writes one raw buffer to /sdcard/IR. With fw "12", temp 35, saved at 14:05:09, the name is
     * "IR12_35_140509_" followed by six date digits and ".bin".
     */
    public static void savaIRData(final byte[] buffer, final String fw, final int temp) {
        String DIRECTORY = "/sdcard/IR";
        j_2.b(DIRECTORY);
        String fileName = "IR" + fw + "_" + temp;
        // Time comes before the date in this pattern. Two saves with the same fw and temp in the
        // same second produce the same name.
        SimpleDateFormat sdf = new SimpleDateFormat("_HHmmss_yyMMdd");
        fileName += sdf.format(new Date(System.currentTimeMillis())) + ".bin";

        File file = new File(DIRECTORY, fileName);
        i_2.b(file, buffer, true, null);
    }

    /**
     * Same naming as savaIRData, but with the "VL" prefix and the /sdcard/VL directory.
     */
    public static void savaVLData(final byte[] buffer, final String fw, final int temp) {
        String DIRECTORY = "/sdcard/VL";
        j_2.b(DIRECTORY);
        String fileName = "VL" + fw + "_" + temp;
        SimpleDateFormat sdf = new SimpleDateFormat("_HHmmss_yyMMdd");
        fileName += sdf.format(new Date(System.currentTimeMillis())) + ".bin";

        File file = new File(DIRECTORY, fileName);
        i_2.b(file, buffer, true, null);
    }

    /**
     * Writes the whole array to DEVICE_DATA_SAVE_DIR/fileName and replaces any earlier file of
     * that name. Failures are only printed, and nothing is reported to the caller.
     */
    public static void saveByteFile(byte[] temp, String fileName) {
        j_2.b(BaseApplication.getInstance().DEVICE_DATA_SAVE_DIR);
        try {
            File file = new File(BaseApplication.getInstance().DEVICE_DATA_SAVE_DIR, fileName);
            try (FileOutputStream outputStream = new FileOutputStream(file)) {
                outputStream.write(temp);
                outputStream.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 参数
     * @param iRdata IR
     * @param tempdata 温度
     * @param vLdata 可见光
     * @param ijpegBean 必填配置信息
     * @param saveListener 保存接口
     */
    public static boolean saveIJpeg2Gallery(final Context context, byte[] iRdata , byte[] tempdata,
                                            byte[] vLdata, Bitmap mBitmap, final IJpegBean ijpegBean,
                                            final LoadViewState loadViewState, BDLocation location,
                                            final MediaSaveListener saveListener) {
        // A one-element array lets the worker thread set the result. Because the thread is joined,
        // the caller sees that write when the array is read after join.
        final boolean[] RST = {true};
        if (mBitmap == null) {
            return false;
        }

        // Waits for this thread, so the value returned is the save's own result. Callers get the
        // saved path only through saveListener.
        Thread saveThread = new Thread(new Runnable() {
            @Override
            public void run() {
                j_2.b(BaseApplication.getInstance().DALVITRO_SAVE_DIR);
                FileOutputStream fos = null;
                String fileName = null;
                try {
                    // The file is named from the current time in milliseconds, so two saves in the
                    // same millisecond would share a name.
                    File targetFile = new File(BaseApplication.getInstance().DALVITRO_SAVE_DIR, System.currentTimeMillis() + ".jpg");
                    fileName = targetFile.toString();
                } catch (Exception e) {
                    e.getStackTrace();
                }
                //保存图片
                try {
                    fos = new FileOutputStream(fileName);
                    // JPEG quality is fixed at 60. The finally block recycles mBitmap whether or
                    // not the write worked, so the caller must not use the bitmap after this call.
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
                } catch (Exception e) {
                    e.printStackTrace();
                    // If the image write fails, the thread stops here: there is no EXIF, no
                    // packing, no listener call and no scan, and false is returned.
                    RST[0] = false;
                    return;
                } finally {
                    mBitmap.recycle();
                    if (fos != null) {
                        try {
                            fos.flush();
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                MyIJpegUtils ijpegUtils = MyIJpegUtils.getInstance();
                // EXIF goes in first. Packing runs only if EXIF succeeded, and a negative
                // packIJpeg result turns the result to false.
                RST[0] = ijpegUtils.saveExifInterface(fileName, ijpegBean.getImage_rotate(), "infrared", loadViewState.toString(), location);
                //打包IJPEG
                if (RST[0] && IJpegUtils.packIJpeg(iRdata, tempdata, vLdata, fileName, ijpegBean) < 0) {
                    RST[0] = false;
                }
                //是否需要返回路径
                if (saveListener != null) {
                    // Called on the worker thread, before the gallery scan, with the path even
                    // when EXIF or packing failed. Not called if the image could not be written.
                    saveListener.onMediaSave(fileName);
                }
                //更新图库

                if (OSUtils.isSamsung() || OSUtils.isNokia()) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, fileName);
                    BaseApplication.getInstance().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(new File(fileName));
                    intent.setData(uri);
                    BaseApplication.getInstance().sendBroadcast(intent);
                }
                // The scan has no completion callback, so the method can return before the gallery
                // shows the file.
                MediaScannerConnection.scanFile(context, new String[]{fileName}, null, null);
            }
        });
        saveThread.start();
        try {
            // If the caller is interrupted, join stops waiting and the current value of RST[0],
            // which starts as true, is returned while the save may still be running.
            saveThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return RST[0];
    }

    /**
     * Unlike saveIJpeg2Gallery, this runs on the caller's thread itself. It returns the EXIF and
     * packing result. mBitmap must not be null.
     */
    public static boolean saveIJpeg2GalleryForNew(final Context context, byte[] iRdata , byte[] tempdata,
                                            byte[] vLdata, Bitmap mBitmap, final IJpegBean ijpegBean,
                                            final ExifBean exifBean) {
        final boolean[] RST = {true};

        j_2.b(BaseApplication.getInstance().DALVITRO_SAVE_DIR);
        FileOutputStream fos = null;
        String fileName = null;
        try {
            File targetFile = new File(BaseApplication.getInstance().DALVITRO_SAVE_DIR, System.currentTimeMillis() + ".jpg");
            fileName = targetFile.toString();
        } catch (Exception e) {
            e.getStackTrace();
        }
        //保存图片
        try {
            // Here a failed write does not end the method: EXIF, packing and the scan still run
            // against fileName.
            fos = new FileOutputStream(fileName);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            mBitmap.recycle();
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        MyIJpegUtils ijpegUtils = MyIJpegUtils.getInstance();
        // This EXIF overload takes everything from exifBean rather than from a rotation, tag, view
        // state and location.
        RST[0] = ijpegUtils.saveExifInterface(fileName, exifBean);
        //打包IJPEG
        if (RST[0] && IJpegUtils.packIJpeg(iRdata, tempdata, vLdata, fileName, ijpegBean) < 0) {
            RST[0] = false;
        }
        MediaScannerConnection.scanFile(context, new String[]{fileName}, null, null);


        return RST[0];
    }

    /**
     * Convert Short Array To Byte Array
     */
    private static byte[] toByteArray(short[] src) {
        // Big-endian output, two bytes per short with the high byte first: 0x1234 becomes 0x12,
        // 0x34, and -1 becomes 0xFF, 0xFF.
        int count = src.length;
        byte[] dest = new byte[count << 1];
        for (int i = 0; i < count; i++) {
            dest[i * 2] = (byte) ((src[i] >> 8) & 0xFF);
            dest[i * 2 + 1] = (byte) (src[i] & 0xFF);
        }
        return dest;
    }

    /**
     * Convert Byte Array To Short Array
     */
    public static short[] toShortArray(byte[] src) {
        // Reverses toByteArray. An odd-length input drops its last byte, so {0x12, 0x34, 0x56}
        // gives {0x1234}. Masking with 0xff keeps a byte such as 0x80 at 128 instead of
        // sign-extending it to -128.
        int count = src.length >> 1;
        short[] dest = new short[count];
        for (int i = 0; i < count; i++) {
            dest[i] = (short) ((src[i * 2] & 0xff) << 8 | (src[2 * i + 1] & 0xff));
        }
        return dest;
    }

    /**
     * Like saveByteFile, but the file holds twice as many bytes as the array has shorts, in
     * big-endian order.
     */
    public static void saveShortFile(short[] temp, String fileName) {
        j_2.b(BaseApplication.getInstance().DEVICE_DATA_SAVE_DIR);
        try {
            File file = new File(BaseApplication.getInstance().DEVICE_DATA_SAVE_DIR, fileName);
            try (FileOutputStream outputStream = new FileOutputStream(file)) {
                outputStream.write(toByteArray(temp));
                outputStream.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存普通图片
     * @param context   context
     * @param mBitmap   mBitmap
     * @param loadViewState loadViewState
     * @param location 定位
     * @param saveListener callback
     */
    public static boolean saveNormalPic2Gallery(final Context context, Bitmap mBitmap, final LoadViewState loadViewState, BDLocation location, short rotate, final MediaSaveListener saveListener) {
        // Returns false at once for a null bitmap. Otherwise it saves on a joined worker thread,
        // and the listener gets the path even if the EXIF write failed.
        final boolean[] RST = {true};
        if (mBitmap == null) {
            return false;
        }
        // Same rule as saveIJpeg2Gallery: the return value is read once this thread has saved.
        Thread saveThread = new Thread(() -> {
            j_2.b(BaseApplication.getInstance().DALVITRO_SAVE_DIR);
            FileOutputStream fos = null;
            String fileName = null;
            try {
                File targetFile = new File(BaseApplication.getInstance().DALVITRO_SAVE_DIR, System.currentTimeMillis() + ".jpg");
                fileName = targetFile.toString();
            } catch (Exception e) {
                e.getStackTrace();
            }
            //保存图片
            try {
                fos = new FileOutputStream(fileName);
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            } catch (Exception e) {
                e.getStackTrace();
            } finally {
                mBitmap.recycle();
                if (fos != null) {
                    try {
                        fos.flush();
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // No IJPEG packing here. The result is only the EXIF write's outcome.
            RST[0] = MyIJpegUtils.getInstance().saveExifInterface(fileName, rotate, "infrared", loadViewState.toString(), location);

            //是否需要返回路径
            if (saveListener != null) {
                saveListener.onMediaSave(fileName);
            }
            //更新图库
            MediaScannerConnection.scanFile(context, new String[]{fileName}, null, null);
        });
        saveThread.start();
        try {
            saveThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return RST[0];
    }

    /**
     * Overwrites savePath directly on the caller's thread. Nothing is created or renamed and no
     * listener is called; the bitmap is recycled as in the other savers.
     */
    public static boolean updateIJpeg2GalleryWithPath(final Context context,  byte[] iRdata ,
                                                      byte[] tempdata,
                                            byte[] vLdata,
                                            Bitmap mBitmap,
                                            String savePath,
                                            final IJpegBean ijpegBean,
                                            final ExifBean exifBean) {
        final boolean[] RST = {true};
        FileOutputStream fos = null;
        //保存图片
        try {
            fos = new FileOutputStream(savePath);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            mBitmap.recycle();
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // EXIF is written even if the image write above failed, and packing then depends only on
        // the EXIF result.
        RST[0] = MyIJpegUtils.getInstance().saveExifInterface(savePath, exifBean);

        //打包IJPEG
        if (RST[0] && IJpegUtils.packIJpeg(iRdata, tempdata, vLdata, savePath, ijpegBean) < 0) {
            RST[0] = false;
        }
        //更新图库
        MediaScannerConnection.scanFile(context, new String[]{savePath}, null, null);
        return RST[0];
    }

    /**
     * Receives the JPEG's full path. In the threaded savers it is called on the worker thread, so
     * UI work needs to be posted back to the main thread.
     */
    public interface MediaSaveListener {
        void onMediaSave(String savePath);
    }

    /**
     * Creates any missing parent directories, then replaces the file's contents, since append is
     * false. FileWriter encodes with the platform default charset.
     */
    public static void saveStringToFile(String tempJson, String path) {
        try {
            File pathFile = new File(new File(path).getParent());
            if (!pathFile.exists()) {
                pathFile.mkdirs();
            }
            // Errors from directory creation or writing are only printed, so the caller cannot
            // tell whether the string was saved.
            try (FileWriter fw = new FileWriter(new File(path), false)) {
                fw.write(tempJson);
                fw.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
