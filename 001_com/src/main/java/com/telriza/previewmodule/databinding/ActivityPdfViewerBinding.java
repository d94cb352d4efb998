package com.telriza.previewmodule.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * One binding class for two screens, classId telling which: 1 activity_ijpeg_detail_nomap
 * (etFileName, ivEdit, ivImage, tvFileDetail), 2 activity_isp_edit (etEditIsp, imgEditIspClose,
 * tvEditIspFileName, tvEditIspSaveApply). The callers cast each view to its type.
 */
public final class ActivityPdfViewerBinding implements ViewBinding {
  public final int classId;

  @NonNull
  public final ViewGroup rootView;

  /** etFileName / etEditIsp */
  @NonNull
  public final View parentLayout;

  /** ivEdit / imgEditIspClose */
  @NonNull
  public final View myToolbar;

  /** ivImage / tvEditIspFileName */
  @NonNull
  public final View pdfView;

  /** tvFileDetail / tvEditIspSaveApply */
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
