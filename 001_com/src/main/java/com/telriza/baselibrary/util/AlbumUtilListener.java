/*
 * A single listener class that stands in for several album and update callbacks, with listenerId
 * choosing the AlbumUtil handler. Detail, edit and report each send one id to the select-mode
 * handler (0, 2 and 3) and every other id to the album handler. onSelected and clickSure ignore
 * the id.
 */
package com.telriza.baselibrary.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elbenex.album.listener.OnImageEditListener;
import com.elbenex.album.listener.OnImageReportListener;
import com.elbenex.album.listener.OnRefreshAlbumListener;
import com.elbenex.album.listener.OnSelectedListener;
import com.telriza.baselibrary.listener.UpdateResultClickSureListener;

import java.util.ArrayList;

public final class AlbumUtilListener implements UpdateResultClickSureListener, OnImageEditListener, OnImageReportListener, OnSelectedListener {
    public final int listenerId;

    public AlbumUtilListener(int listenerId) {
        this.listenerId = listenerId;
    }

    public void onImageDetailRefresh(Context context, Uri uri, String imagePath, OnRefreshAlbumListener onRefreshAlbumListener) {
        // Example: AlbumUtil registers id 5 for detail in browse mode; it falls to the default
        // branch and calls onAlbumImageDetail.
        switch (listenerId) {
            case 0:
                AlbumUtil.onSelectModeImageDetail(context, uri, imagePath, onRefreshAlbumListener);
                return;
            default:
                AlbumUtil.onAlbumImageDetail(context, uri, imagePath, onRefreshAlbumListener);
                return;
        }
    }

    @Override
    public void onImageEdit(String path, ArrayList pathList) {
        // Id 2 matches only the select-mode edit listener; id 6 and any other id go to
        // onAlbumImageEdit.
        switch (listenerId) {
            case 2:
                AlbumUtil.onSelectModeImageEdit(pathList, path);
                return;
            default:
                AlbumUtil.onAlbumImageEdit(pathList, path);
                return;
        }
    }

    @Override
    public void onImageReport(String folderPath, ArrayList imageFileList) {
        switch (listenerId) {
            case 3:
                AlbumUtil.onSelectModeImageReport(imageFileList, folderPath);
                return;
            default:
                AlbumUtil.onAlbumImageReport(imageFileList, folderPath);
                return;
        }
    }

    @Override
    public void onSelected(Activity activity, ArrayList uriList, ArrayList pathList) {
        AlbumUtil.onAlbumSelected(activity, uriList, pathList);
    }

    @Override
    public void clickSure() {
        // Navigates by ARouter path to the home activity, whatever the listenerId.
        ARouter.getInstance().build("/app/HomeActivity").navigation();
    }
}
