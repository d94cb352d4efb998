/*
 * Feedback form: the user types a required problem description and an optional email, may attach
 * up to four picked images, and submits everything as a multipart request. initData records an
 * event with the current time into the shared JSON helper and writes that JSON to eventFilePath,
 * and the submit step attaches that file after the images. Text watchers keep problemText and
 * emailText up to date. onActivityResult appends the picker's files to imageFiles and counts them.
 * One click listener, dispatched by view id, closes the screen, opens the picker, or validates and
 * sends. getContentView must run before initView and the listener, because they use viewBinding.
 */
package com.dalvitro.settingmodule.help;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.i_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.d_2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.b0_2;
import com.blankj.utilcode.util.q_2;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.base.BaseActivity;
import com.dalvitro.baselibrary.base.BaseApplication;
import com.dalvitro.baselibrary.http.Api;
import com.dalvitro.baselibrary.util.AppUtil;
import com.dalvitro.baselibrary.util.File2Gallery;
import com.dalvitro.baselibrary.util.LoadingHelper;
import com.dalvitro.baselibrary.util.PropertyJsonHelper;
import com.dalvitro.baselibrary.widget.MarqueeTextView;
import com.dalvitro.settingmodule.R$id;
import com.dalvitro.settingmodule.R$layout;

import selectorconfig.AppConfig2;

import selectormodel.PictureSelectionModel;

import http.FileRequestBody;
import http.MediaType;
import http.MultipartBody;

import httputil.ListUtil;

import settingbinding.ActivityFeedBackCenterBinding;

import selector.PictureSelector;

import selectorlayout.LayoutItem;

import feedback.ApiCallback;
import feedback.ImageEngine;

import selectoroptions.DisplayMode;
import selectoroptions.SelectMimeType;

import java.io.File;
import java.util.ArrayList;

@Route(path = "/setting/FeedBackCenterActivity")
public class FeedBackCenterActivity extends BaseActivity {


    public ActivityFeedBackCenterBinding viewBinding;
    /**
     * The same value launches the picker through model.forResult and is matched in
     * onActivityResult, so changing one use without the other drops picker results.
     */
    public int requestCode = 1001;
    /**
     * The cap on total attachments. The picker is opened with the remaining room, maxImageCount -
     * selectedImageCount. For example, after one pick the next picker allows 3.
     */
    public int maxImageCount = 4;
    /**
     * Raised once per returned path and never lowered in this class, so it stays equal to
     * imageFiles.size().
     */
    public int selectedImageCount = 0;
    public static final int NO_SELECTION = 0;
    /**
     * Stays 0 until the posted Runnable in initView runs after layout.
     */
    public int itemWidth;
    public LinearLayout.LayoutParams buttonParams;
    /**
     * Built once here, then replaced with a fresh builder on every submit.
     */
    public MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
    /**
     * Both text fields are null until their watcher first fires. TextUtils.isEmpty treats null as
     * empty, so submitting untouched fields fails the problem check and skips the email.
     */
    public String problemText;
    public String emailText;
    public final String eventFilePath;
    public ArrayList<File> imageFiles = new ArrayList();

    {
        // This initializer runs after the field initializers above it, so multipartBuilder already
        // exists. If the form type's type is not "multipart", the IllegalArgumentException stops
        // the activity from being constructed.
        MediaType formType = MultipartBody.h;
        if (!"multipart".equals(formType.type)) {
            throw new IllegalArgumentException("multipart != " + formType);
        }
        multipartBuilder.type = formType;
        // The path is fixed at construction from the application's current DEVICE_DATA_SAVE_DIR.
        // initData writes this file and the submit step attaches it.
        eventFilePath = BaseApplication.getInstance().DEVICE_DATA_SAVE_DIR + File.separator + "EventInfo.json";
    }

    @Override
    public View getContentView() {
        View view = getLayoutInflater().inflate(R$layout.activity_feed_back_center, null, false);
        // The same pattern as the other screens: missingId names the first view that could not be
        // found.
        int missingId = R$id.etEmailAddressInput;
        EditText etEmailAddressInput = (EditText) i_2.j(view, missingId);
        if (etEmailAddressInput != null) {
            missingId = R$id.etProblemInput;
            EditText etProblemInput = (EditText) i_2.j(view, missingId);
            if (etProblemInput != null) {
                missingId = R$id.imgAddPic;
                ImageView imgAddPic = (ImageView) i_2.j(view, missingId);
                if (imgAddPic != null) {
                    missingId = R$id.imgFeedBackClose;
                    ImageView imgFeedBackClose = (ImageView) i_2.j(view, missingId);
                    if (imgFeedBackClose != null) {
                        missingId = R$id.llImgList;
                        LinearLayout llImgList = (LinearLayout) i_2.j(view, missingId);
                        if (llImgList != null) {
                            missingId = R$id.stHeadbar;
                            RelativeLayout stHeadbar = (RelativeLayout) i_2.j(view, missingId);
                            if (stHeadbar != null) {
                                missingId = R$id.tvEmail;
                                TextView tvEmail = (TextView) i_2.j(view, missingId);
                                if (tvEmail != null) {
                                    missingId = R$id.tvEmailRemark;
                                    TextView tvEmailRemark = (TextView) i_2.j(view, missingId);
                                    if (tvEmailRemark != null) {
                                        missingId = R$id.tvProblemDescription;
                                        TextView tvProblemDescription = (TextView) i_2.j(view, missingId);
                                        if (tvProblemDescription != null) {
                                            missingId = R$id.tvProblemLength;
                                            TextView tvProblemLength = (TextView) i_2.j(view, missingId);
                                            if (tvProblemLength != null) {
                                                missingId = R$id.tvSubmit;
                                                TextView tvSubmit = (TextView) i_2.j(view, missingId);
                                                if (tvSubmit != null) {
                                                    missingId = R$id.tvUploadImg;
                                                    TextView tvUploadImg = (TextView) i_2.j(view, missingId);
                                                    if (tvUploadImg != null) {
                                                        missingId = R$id.tvUploadImgReamrk;
                                                        MarqueeTextView tvUploadImgReamrk = (MarqueeTextView) i_2.j(view, missingId);
                                                        if (tvUploadImgReamrk != null) {
                                                            // The root must be a ConstraintLayout. It is
                                                            // returned directly, and it is the same object the
                                                            // binding holds.
                                                            ConstraintLayout root = (ConstraintLayout) view;
                                                            viewBinding = new ActivityFeedBackCenterBinding(root,
                                                                    etEmailAddressInput, etProblemInput, imgAddPic,
                                                                    imgFeedBackClose, llImgList, stHeadbar, tvEmail,
                                                                    tvEmailRemark, tvProblemDescription, tvProblemLength,
                                                                    tvSubmit, tvUploadImg, tvUploadImgReamrk);
                                                            return root;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        q_2.d("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        // Each visit adds an event with code "1000" and the current time in milliseconds, then
        // writes the whole JSON to eventFilePath, so the file exists before any submit attaches
        // it.
        PropertyJsonHelper.getInstance().addEvent("event", "1000", "time",""+System.currentTimeMillis());
        File2Gallery.saveStringToFile(PropertyJsonHelper.getInstance().getJson(),eventFilePath);
    }


    @Override
    public void initView() {
        // All three views share one listener, which tells them apart by id.
        viewBinding.imgFeedBackClose.setOnClickListener(clickListener);
        viewBinding.tvSubmit.setOnClickListener(clickListener);
        viewBinding.imgAddPic.setOnClickListener(clickListener);

                //设置按钮的宽高
        viewBinding.llImgList.post(new Runnable() {
            @Override
            public void run() {
                // Four squares each get a left and right margin of m = d_2.h(mContext, 6), which
                // makes eight margins in total. For example, if the width is 1000 and m is 18,
                // itemWidth is 856 and each side is 214. Only imgAddPic receives these params
                // here.
                itemWidth = viewBinding.llImgList.getWidth() - d_2.h(mContext, 6) * 8;
                buttonParams = new LinearLayout.LayoutParams(itemWidth / 4, itemWidth / 4);
                buttonParams.leftMargin = d_2.h(FeedBackCenterActivity.this,6);
                buttonParams.rightMargin = d_2.h(FeedBackCenterActivity.this,6);
                viewBinding.imgAddPic.setLayoutParams(buttonParams);

            }
        });

        viewBinding.etProblemInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s == null ? 0 : s.length();
                // The counter shows the raw length, spaces included. The 500 is only shown text:
                // nothing in this watcher stops longer input.
                viewBinding.tvProblemLength.setText(length + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is stored trimmed, so input made only of whitespace is rejected as
                // empty at submit.
                problemText = s.toString().trim();
            }
        });
        viewBinding.etEmailAddressInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stored trimmed, so an email box with only spaces counts as no email and skips
                // the format check.
                emailText = s.toString().trim();

            }
        });


    }

    /**
     * The picker's result: the chosen files' paths are kept for the upload and counted.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from any other request code, or any result other than RESULT_OK, are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            // Each returned path is both stored as a File and counted, which keeps the list and
            // the count in step.
            for (String path : data.getStringArrayListExtra("extra_result_selection_path")) {
                imageFiles.add(new File(path));
                selectedImageCount++;
            }
            updateAddPicVisibility();
        }
    }

    /**
     * The check uses a literal 4 rather than maxImageCount. At 4 selections the add button is
     * GONE, and below 4 it is shown again.
     */
    public final void updateAddPicVisibility() {
        if (selectedImageCount < 4) {
            viewBinding.imgAddPic.setVisibility(View.VISIBLE);
        } else {
            viewBinding.imgAddPic.setVisibility(View.GONE);
        }


    }

    public BaseActivity.NoDoubleClickListener clickListener = new BaseActivity.NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            if (v.getId() == R$id.imgFeedBackClose) {
                finish();
            } else if (v.getId() == R$id.imgAddPic) {
                PictureSelector app=new PictureSelector(FeedBackCenterActivity.this);


                // Builds the picker configuration. model.selectionConfig is cast to AppConfig2 so
                // its fields can be set directly.
                PictureSelectionModel model = app.create(SelectMimeType.PIC, SelectMimeType.VIDEO);
                ((AppConfig2) model.selectionConfig).displayMode = DisplayMode.DISPLAY_DATE_ONLY_ALL_SELECTOR;
                model.setSaveDirectories("infrared", "infrared", "dalvitro");
                AppConfig2 config = (AppConfig2) model.selectionConfig;
                config.onlyObtainBitmap = true;
                config.gifEnabled = true;
                config.themeStyleId = R.style.Theme_Night_Album;
                config.expandStatusBar = true;
                model.setMultiSelect(true);
                // Only the remaining room is offered. For example, with 3 already picked the
                // picker allows 1, and at 4 the add button is hidden anyway.
                model.setMaxSelectNum(maxImageCount - selectedImageCount);// 设置最大选择数量
                config = (AppConfig2) model.selectionConfig;
                config.imageSpanCount = 4;
                config.maxVideoSelectNum = 1;
                config.previewImage = true;
                config.previewVideo = true;
                config.imageEngine = new ImageEngine(FeedBackCenterActivity.this, 0);
                config.layoutItem = new LayoutItem();
                config.compressEnabled = true;
                config.compressEngine = new ImageEngine(FeedBackCenterActivity.this, 1);
                config.appName = "Dalvitro";
                config.cropEngine = new ImageEngine(FeedBackCenterActivity.this, 2);
                config.sandboxEngine = new ImageEngine(FeedBackCenterActivity.this, 3);
                // The picker's result comes back through onActivityResult under this same request
                // code.
                model.forResult(requestCode);
            }
            else if (v.getId() == R$id.tvSubmit) {
                // Covers both a null value (field never edited) and an empty trimmed value.
                if (TextUtils.isEmpty(problemText)) {
                    AppUtil.showCenterToast(R.string.feedback_problem_cannot_null);
                    return;
                }
                // The email is optional. When it is present it must pass AppUtil.checkEmail,
                // otherwise the wrong-email toast is shown and nothing is sent.
                if (TextUtils.isEmpty(emailText) || AppUtil.checkEmail(emailText)) {
                    LoadingHelper.getInstance().show(FeedBackCenterActivity.this, b0_2.a().getString(R.string.uploading));

                    String message = problemText;
                    if (!TextUtils.isEmpty(emailText)) {
                        message += ("|email:" + emailText);
                    }
                    // A new builder for each submit, so parts from an earlier attempt are not sent
                    // again. The multipart type is set again here because the new builder does not
                    // carry the initializer's setting.
                    multipartBuilder = new MultipartBody.Builder();
                    multipartBuilder.type = MultipartBody.h;
                    multipartBuilder.addFormDataPart("message", message);
                    multipartBuilder.addFormDataPart("uuid", message);
                    // 遍历 files 自动添加到 multipartBuilder
                    for (File file : imageFiles) {
                        FileRequestBody fileBody = new FileRequestBody(MediaType.b("image/png"), file);
                        multipartBuilder.addFormDataPart("files", file.getName(), fileBody);
                    }
                    // The event JSON written in initData is always added last under the same
                    // "files" name.
                    File file = new File(eventFilePath);
                    FileRequestBody fileBody = new FileRequestBody(MediaType.b("application/json"), file);
                    multipartBuilder.addFormDataPart("files", file.getName(), fileBody);
                    ApiCallback callback = new ApiCallback(FeedBackCenterActivity.this);
                    if (multipartBuilder.parts.isEmpty()) {
                        throw new IllegalStateException("Multipart body must have at least one part.");
                    }
                    // The request body is built from the builder's boundary, its type, and an
                    // immutable list of its parts. The outcome goes to the ApiCallback created
                    // with this activity.
                    Api.api.postRequest(callback, new MultipartBody(multipartBuilder.boundary,
                            multipartBuilder.type, ListUtil.toImmutableList(multipartBuilder.parts)));

                } else {
                    // Shown only when an email was entered and failed the check.
                    AppUtil.showCenterToast(R.string.feedback_emai_wrong);
                }

            }
        }

    };



}
