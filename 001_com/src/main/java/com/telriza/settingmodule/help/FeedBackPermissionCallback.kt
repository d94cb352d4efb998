/*
 * Receives the result of the storage permission request that FeedBackClickListener makes when
 * pictures are added without permission.
 */
package com.telriza.settingmodule.help

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.elbenex.album.Album
import com.telriza.baselibrary.util.AlbumUtil
import com.telriza.baselibrary.util.DialogUtil

class FeedBackPermissionCallback(private val listener: FeedBackClickListener):PermissionUtils.FullCallback {
    /**
     * On grant, opens the album the same way the click path does, asking only for the slots still
     * free.
     */
    override fun onGranted(permissionsGranted: MutableList<String>) {
        AlbumUtil.startSelectModeAlbum(
            Album.from(listener.activity, listener.activity),
            listener.activity.REQUEST_CODE_CHOOSE,
            listener.activity.canSelectNum - listener.activity.currentImageNum
        ) { albumActivity, _, pathList ->
            listener.activity.onImagesSelected(albumActivity, pathList)
        }
    }

    override fun onDenied(
        permissionsDeniedForever: MutableList<String>,
        permissionsDenied: MutableList<String>
    ) {
        LogUtils.i(
            "deniedForever = $permissionsDeniedForever denied = $permissionsDenied"
        )
        // Only a permanent denial brings up the denied dialog. A plain denial is just logged, so
        // the next click checks and requests again.
        if (permissionsDeniedForever.size > 0) {
            DialogUtil.showPermissionDeniedDialog(listener.activity)
        }
    }
}
