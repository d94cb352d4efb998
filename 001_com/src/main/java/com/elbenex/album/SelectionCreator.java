/*
 * Fluent builder over the process-wide SelectionSpec singleton: the constructor resets it and sets
 * the type filter, each setter writes one field and returns this, and forResult launches the album
 * activity that reads the spec. Because the spec is shared, creating a second SelectionCreator
 * wipes settings made through the first, so all setters belong between construction and forResult.
 * The Album passed in supplies the activity and optional fragment through weak references.
 */
package com.elbenex.album;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.elbenex.album.constant.DisplayDateMode;
import com.elbenex.album.engine.impl.GlideEngine;
import com.elbenex.album.global.AlbumType;
import com.elbenex.album.internal.entity.SelectionSpec;
import com.elbenex.album.listener.OnImageEditListener;
import com.elbenex.album.listener.OnImageReportListener;
import com.elbenex.album.listener.OnSelectedListener;
import com.elbenex.album.ui.StandardAlbumActivity;
import com.elbenex.album.ui.TemperaAlbumActivity;
import com.telriza.baselibrary.util.AlbumUtilListener;

/**
 * Builds the shared SelectionSpec for one album launch and starts the album screen.
 */
public final class SelectionCreator {
    private final Album mAlbum;
    /**
     * Public and the same object as SelectionSpec.InstanceHolder.INSTANCE, so writes through it
     * are seen by every reader of the spec.
     */
    public final SelectionSpec mSelectionSpec;

    /**
     * Resets the spec and filters it to the given type bits (MimeType values).
     */
    public SelectionCreator(Album album, int[] mediaTypes) {
        mAlbum = album;
        mSelectionSpec = SelectionSpec.InstanceHolder.INSTANCE;
        // Reset comes first so values left from an earlier launch do not carry into this one.
        mSelectionSpec.reset();
        // ORs the type bits together; for PIC and GIF, 1 | 8 gives 9. An empty array leaves 0.
        int filterType = 0;
        for (int mediaType : mediaTypes) {
            filterType |= mediaType;
        }
        // Both start equal; AlbumMediaCollection and SelectedItemCollection read filterType, not
        // finalFilterType.
        mSelectionSpec.finalFilterType = filterType;
        mSelectionSpec.filterType = filterType;
    }

    /**
     * The album shows the given folders and opens on defaultFolderName.
     */
    public SelectionCreator setAlbumsFolderNameAndDefault(String defaultFolderName, String... folderNames) {
        mSelectionSpec.defaultFolderName = defaultFolderName;
        // The varargs array is stored as given; called with no names it is an empty array.
        mSelectionSpec.folderNames = folderNames;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        // Zero or negative fails fast here rather than making SelectedItemCollection.isAcceptable
        // reject every item, since size >= 0 always holds.
        if (maxSelectable < 1) {
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        }
        mSelectionSpec.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator displayDateMode(DisplayDateMode displayDateMode) {
        mSelectionSpec.displayDateMode = displayDateMode;
        return this;
    }

    public SelectionCreator setShowAllPhonesMedia(boolean showAllPhonesMedia) {
        mSelectionSpec.showAllPhonesMedia = showAllPhonesMedia;
        return this;
    }

    public SelectionCreator setAlbumFolderSelectLayoutVisible(boolean visible) {
        mSelectionSpec.folderSelectLayoutVisible = visible;
        return this;
    }

    public SelectionCreator addThemeId(int themeId) {
        mSelectionSpec.themeId = themeId;
        return this;
    }

    public SelectionCreator showVideoDurationInThumbnail(boolean show) {
        mSelectionSpec.showVideoDurationInThumbnail = show;
        return this;
    }

    public SelectionCreator spanCount(int spanCount) {
        mSelectionSpec.spanCount = spanCount;
        return this;
    }

    public SelectionCreator setScreenOrientation(int orientation) {
        mSelectionSpec.orientation = orientation;
        return this;
    }

    public SelectionCreator setOnSelectedListener(OnSelectedListener listener) {
        mSelectionSpec.onSelectedListener = listener;
        return this;
    }

    public SelectionCreator setImageEngine(GlideEngine imageEngine) {
        mSelectionSpec.imageEngine = imageEngine;
        return this;
    }

    public SelectionCreator setAlbumType(AlbumType albumType) {
        mSelectionSpec.albumType = albumType;
        return this;
    }

    public SelectionCreator isHideStatusBar(boolean hide) {
        mSelectionSpec.isHideStatusBar = hide;
        return this;
    }

    public SelectionCreator setCustomDetail(boolean customDetail) {
        mSelectionSpec.customDetail = customDetail;
        return this;
    }

    public SelectionCreator setOnImageDetailRefreshListener(AlbumUtilListener listener) {
        mSelectionSpec.onImageDetailRefreshListener = listener;
        return this;
    }

    public SelectionCreator setPHOTE_TAG_MAKE(String tag) {
        mSelectionSpec.PHOTE_TAG_MAKE = tag;
        return this;
    }

    public SelectionCreator setOnImageEdit(OnImageEditListener listener) {
        mSelectionSpec.onImageEditListener = listener;
        return this;
    }

    public SelectionCreator setOnImageReport(OnImageReportListener listener) {
        mSelectionSpec.onImageReportListener = listener;
        return this;
    }

    public SelectionCreator setNeedDelayLoad(boolean needDelayLoad) {
        mSelectionSpec.needDelayLoad = needDelayLoad;
        return this;
    }

    /**
     * Starts the album screen of the spec's album type, for a result to the fragment if there is
     * one, else to the activity.
     */
    public void forResult(int requestCode) {
        // The weak references may already be cleared when the caller is gone; then nothing is
        // started and the request code never gets a result.
        Activity activity = mAlbum.mContext.get();
        if (activity == null) {
            return;
        }
        // Only TEMPERA selects the tempera screen; every other albumType, including an unset null,
        // opens the standard screen.
        Class<?> screen = mSelectionSpec.albumType == AlbumType.TEMPERA ? TemperaAlbumActivity.class : StandardAlbumActivity.class;
        Intent intent = new Intent(activity, screen);
        Fragment fragment = mAlbum.mFragment.get();
        // Starting from the fragment routes the result to the fragment's onActivityResult rather
        // than the activity's.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
