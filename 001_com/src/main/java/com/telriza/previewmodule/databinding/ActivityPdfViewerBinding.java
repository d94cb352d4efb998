package com.telriza.previewmodule.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * One binding class for several screens, classId telling which; the constructor's four views are
 * kept as parentLayout, myToolbar, pdfView, progressBar and the callers cast each to its type:
 * 1 activity_ijpeg_detail_nomap (etFileName, ivEdit, ivImage, tvFileDetail), 2 activity_isp_edit
 * (etEditIsp, imgEditIspClose, tvEditIspFileName, tvEditIspSaveApply), 3 ShowOffActivity (pdfView,
 * stHeadbar, tvTitle, wvCommon), 4 SystemSettingActivity (stBluetooth, stLanguage, stSettingWifi,
 * stSystemInfo), 5 TimeZoneSelectActivity (conditionText, imgClear, lsvZone, stHeadbar).
 */
public final class ActivityPdfViewerBinding implements ViewBinding {
  public final int classId;

  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final View parentLayout;

  @NonNull
  public final View myToolbar;

  @NonNull
  public final View pdfView;

  @NonNull
  public final View progressBar;

  public ActivityPdfViewerBinding(@NonNull ViewGroup rootView, @NonNull View parentLayout,
      @NonNull View myToolbar, @NonNull View pdfView, @NonNull View progressBar, int classId) {
    this.classId = classId;
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.myToolbar = myToolbar;
    this.pdfView = pdfView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
