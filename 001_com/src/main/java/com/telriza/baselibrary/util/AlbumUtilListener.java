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

/**
 * One class serves as several album listeners, told apart by listenerId. Each callback checks only
 * its own id and otherwise falls to the onAlbum handler. For example, new
 * AlbumUtilListener(5).onImageEdit goes to onAlbumImageEdit.
 */
public final class AlbumUtilListener implements UpdateResultClickSureListener, OnImageEditListener, OnImageReportListener, OnSelectedListener {
    public final int listenerId;

    public AlbumUtilListener(int i) {
        this.listenerId = i;
    }

    public void onImageDetailRefresh(Context context, Uri uri, String str, OnRefreshAlbumListener onRefreshAlbumListener) {
        switch (listenerId) {
            case 0:
                AlbumUtil.onSelectModeImageDetail(context, uri, str, onRefreshAlbumListener);
                return;
            default:
                AlbumUtil.onAlbumImageDetail(context, uri, str, onRefreshAlbumListener);
                return;
        }
    }

    @Override
    public void onImageEdit(String str, ArrayList arrayList) {
        switch (listenerId) {
            case 2:
                AlbumUtil.onSelectModeImageEdit(arrayList, str);
                return;
            default:
                AlbumUtil.onAlbumImageEdit(arrayList, str);
                return;
        }
    }

    @Override
    public void onImageReport(String str, ArrayList arrayList) {
        switch (listenerId) {
            case 3:
                AlbumUtil.onSelectModeImageReport(arrayList, str);
                return;
            default:
                AlbumUtil.onAlbumImageReport(arrayList, str);
                return;
        }
    }

    @Override
    public void onSelected(Activity activity, ArrayList arrayList, ArrayList arrayList2) {
        AlbumUtil.onAlbumSelected(activity, arrayList, arrayList2);
    }

    @Override
    public void clickSure() {
        // listenerId is not consulted here.
        ARouter.getInstance().build("/app/HomeActivity").navigation();
    }
}
