/*
 * Handles clicks on the feedback screen for three views: closing the screen, adding pictures and
 * submitting. Adding pictures opens the album when storage permission is held. Otherwise it shows
 * a notice and requests permission, leaving FeedBackPermissionCallback to open the album on grant.
 * Submitting validates the fields that FeedBackTextWatcher fills, writes an event file and posts
 * one multipart body of message, pictures and that file, passing SettingActivityCallbacks along
 * with it.
 */
package com.telriza.settingmodule.help

import android.text.TextUtils
import android.view.View

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.Utils
import com.gartelor.commonlibrary.util.LoadingHelper
import com.gartelor.reslibrary.R as ResR
import com.dalvitro.updatelibrary.util.NetWorkUtils
import com.elbenex.album.Album
import com.telriza.baselibrary.baseModule.NoDoubleClickListener
import com.telriza.baselibrary.http.Api
import com.telriza.baselibrary.util.AlbumUtil
import com.telriza.baselibrary.util.AppUtil
import com.telriza.baselibrary.util.DialogUtil
import com.telriza.baselibrary.util.File2Gallery
import com.telriza.baselibrary.util.PermissionHelper
import com.telriza.baselibrary.util.PropertyJsonHelper
import com.telriza.settingmodule.R
import com.telriza.settingmodule.SettingActivityCallbacks

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class FeedBackClickListener(val activity: FeedBackCenterActivity):NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        if(v!!.id == R.id.imgFeedBackClose){
            activity.finish()
        }else if(v.id == R.id.imgAddPic){
            if (PermissionUtils.isGranted(*PermissionHelper.getStoragePermissions())) {
                // Asks the album only for the remaining slots; for example, 4 allowed with 1 shown
                // gives 3. The lambda hands the chosen paths back to the activity.
                AlbumUtil.startSelectModeAlbum(
                    Album.from(activity, activity),
                    activity.REQUEST_CODE_CHOOSE,
                    activity.canSelectNum - activity.currentImageNum
                ) { albumActivity, _, pathList ->
                    activity.onImagesSelected(albumActivity, pathList)
                }
            } else {
                // Kept on the activity so that its onStop can dismiss the notice.
                activity.dialogPermissionNotification = DialogUtil.showPermissionNotification(
                    activity,
                    activity.getString(ResR.string.read_write_permission_notification)
                )
                PermissionUtils.permission(*PermissionHelper.getStoragePermissions())
                    .callback(FeedBackPermissionCallback(this)).request()
            }
        }else if(v.id == R.id.tvSubmit){
            // Checks run in this order, and the first failure shows a toast and returns: network,
            // then an empty description, then the email format, which is checked only when an
            // email was typed.
            if (!NetWorkUtils.isNetworkAvailable(activity)) {
                AppUtil.showCenterToast(
                    activity.getResources().getString(ResR.string.network_not_available)
                )
                return
            }
            if (TextUtils.isEmpty(activity.problemDescription)) {
                AppUtil.showCenterToast(ResR.string.feedback_problem_cannot_null)
                return;
            }
            if (!TextUtils.isEmpty(activity.emailAddress)) {
                if (!AppUtil.checkEmail(activity.emailAddress)) {
                    AppUtil.showCenterToast(ResR.string.feedback_emai_wrong)
                    return;
                }
            }
            LoadingHelper.getInstance().show(
                activity,
                Utils.getApp().getString(ResR.string.uploading)
            );
            // A new helper per submit, so the file holds only this one event, stamped with the
            // current time in milliseconds.
            activity.propertyJsonHelper = PropertyJsonHelper();
            activity.propertyJsonHelper.addEvent(
                "event",
                "1000",
                "time",
                System.currentTimeMillis().toString() + ""
            )
            // Written before the body is built, because the JSON file part below points at this
            // same path.
            File2Gallery.saveStringToFile(
                activity.propertyJsonHelper.getJson(), activity.EVENT_JSON_SAVE_PATH
            );

            var message = activity.problemDescription
            if (!TextUtils.isEmpty(activity.emailAddress)) {
                message = message + "|email:" + activity.emailAddress;
            }
            // A new body per submit, so a retry does not carry the parts of the earlier one.
            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            //信件，发信人，和附加文件
            val part1: MultipartBody.Part = MultipartBody.Part.createFormData(
                "message",
                null,
                ("" + message).toRequestBody(null)
            )
            builder.addPart(part1)
            val part2: MultipartBody.Part = MultipartBody.Part.createFormData(
                "uuid",
                null,
                ("" + message).toRequestBody(null)
            )
            builder.addPart(part2);
            // Each picked picture becomes its own part under the shared name files, followed by
            // the event JSON under the same name.
            for (file in activity.imageFiles) {
                val fileBody: RequestBody = file.asRequestBody("image/png".toMediaTypeOrNull())
                val filePart: MultipartBody.Part =
                    MultipartBody.Part.createFormData("files", file.name, fileBody)
                builder.addPart(filePart)
            }
            val jsonFile = File(activity.EVENT_JSON_SAVE_PATH)
            val jsonFileBody = jsonFile.asRequestBody("application/json".toMediaTypeOrNull())
            val jsonFilePart: MultipartBody.Part =
                MultipartBody.Part.createFormData("files", jsonFile.name, jsonFileBody)
            builder.addPart(jsonFilePart)
            val requestBody = builder.build()
            Api.api.postRequest(
                SettingActivityCallbacks(4,activity),requestBody
            )

        }
    }
}
