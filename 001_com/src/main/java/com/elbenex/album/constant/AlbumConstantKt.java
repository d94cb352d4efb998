/*
 * Holds shared static state for the album: a month string and a flag for pending PDF deletion,
 * both public and mutable. Its checks compare the album type held in the SelectionSpec singleton
 * against specific AlbumType constants.
 */
package com.elbenex.album.constant;

import android.os.Environment;


import java.io.File;
import java.util.Objects;
import com.elbenex.album.global.AlbumType;
import com.elbenex.album.internal.entity.SelectionSpec;

public abstract class AlbumConstantKt {
    public static String monthStr;
    public static boolean hasPdfToDelete = false;

    public AlbumConstantKt() {
    }

    /**
     * True only when the singleton's albumType is MOBY_NOTOUCH; the comparison is by identity, so
     * a null albumType gives false.
     */
    public static boolean isMobiNotouch() {
        return SelectionSpec.InstanceHolder.INSTANCE.albumType == AlbumType.MOBY_NOTOUCH;
    }

    public static boolean isTc2c() {
        return SelectionSpec.InstanceHolder.INSTANCE.albumType == AlbumType.SMARTPHONE_TINY2C;
    }
    static {
        File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        String fileSeparator = File.separator;
        Objects.toString(externalStoragePublicDirectory);
        Objects.toString(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        File dcimDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        String defaultFolderName = SelectionSpec.InstanceHolder.INSTANCE.defaultFolderName;
        Objects.toString(dcimDirectory);
    }

}
