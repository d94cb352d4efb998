/*
 * Opens the picture album screen with one fixed configuration, from either an activity or a
 * fragment. Each public entry point checks the two storage permissions. If both are held it calls
 * startAlbum at once; otherwise it builds a permission request whose onGranted calls startAlbum
 * and whose onDenied shows a toast. startAlbum writes every setting onto the shared static object
 * o4.b_2.a_2.a and then launches MatisseActivity for a result. A static ten-second timer
 * separately owns the isContinueDealDoc flag.
 */
package com.dalvitro.baselibrary.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.l_2;
import com.blankj.utilcode.util.n_2;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.base.BaseApplication;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zhihu.matisse.ui.MatisseActivity;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import n4.b_2;

public class MatisseUtil {
    static private boolean isContinueDealDoc = true;

    /**
     * Counts 10000 ms in 1000 ms ticks. onTick is empty, so only onFinish has an effect, ten
     * seconds after start(). In onFinish, isContinueDealDoc is cleared first, then true is posted
     * under the LiveEventBus key "LOADING_DISMISS", and last the export-failure toast is shown.
     */
    private static CountDownTimer dealDocCountDownTimer = new CountDownTimer(10000, 1000) {
        @SuppressLint("SimpleDateFormat")
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            l_2.e("CountDownTimer->onFinish");
            isContinueDealDoc = false;
            LiveEventBus.get("LOADING_DISMISS").post(true);
            AppUtil.showCenterToast(R.string.ijpeg_export_word_fail);
        }
    };

    private static void logSelected(List<Uri> uris, List<String> paths) {
        l_2.e("setOnSelectedListener: uriList=" + uris + " pathList = " + paths);
    }

    private static void logChecked(boolean checked) {
        l_2.e("setOnCheckedListener: isChecked=" + checked);
    }

    private static void startAlbum(Activity activity, n4.a_2 matisse) {
        b_2.ofAll();
        // reset the shared selection spec to its defaults
        o4.b_2 spec = o4.b_2.a_2.a;
        spec.b = com.zhihu.matisse.R.style.Matisse_Zhihu;
        spec.d = false;
        spec.e = 1;
        spec.f = false;
        spec.g = null;
        spec.h = 0.5F;
        spec.i = new m6.a_2();
        spec.j = true;
        spec.k = false;
        spec.l = true;
        spec.a = false;
        spec.c = -1;

        // album configuration
        spec.b = com.zhihu.matisse.R.style.Matisse_Zhihu;
        spec.d = true;
        spec.f = false;
        // Throws NullPointerException if the application instance is null, which aborts the launch
        // with spec only partly configured.
        Objects.requireNonNull(BaseApplication.getInstance());
        spec.g = new l2.b_2();
        spec.n = "infrared";
        spec.e = 9;
        spec.c = 1;
        spec.h = 0.85F;
        spec.k = false;
        spec.i = new m6.a_2();
        spec.m = "infrared";
        spec.o = false;
        spec.p = true;
        // The callback ignores the uri list and forwards only imagePath, under the extra key
        // IJPEG_PATH, to the "/usbir/IJpegDetailActivity" route.
        spec.q = new v4.b_2() {
            @Override
            public void onImageDetail(ArrayList<Uri> uris, String imagePath) {
                l_2.e("setOnImageDetail：imagePath = " + imagePath);
                //打开iJpeg详情页
                x0.a_2.b();
                x0.a_2.a("/usbir/IJpegDetailActivity")
                        .withString("IJPEG_PATH", imagePath)
                        .navigation();
            }
        };
        spec.r = false;

        // When this yields null, nothing is launched and no message is shown, though the spec has
        // already been changed.
        Activity hostActivity = matisse.a.get();
        if (hostActivity != null) {
            Intent intent = new Intent(hostActivity, MatisseActivity.class);
            Fragment fragment = null;
            Reference<?> fragmentRef = matisse.b;
            if (fragmentRef != null) {
                fragment = (Fragment) fragmentRef.get();
            }
            // A reachable fragment starts the screen, so the result for request code 0 arrives in
            // the fragment's onActivityResult; otherwise the host activity receives it.
            if (fragment != null) {
                fragment.startActivityForResult(intent, 0);
            } else {
                hostActivity.startActivityForResult(intent, 0);
            }
        }
    }

    public static void startAlbumFromActivity(Activity activity) {
        if (n_2.b(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Passes null as the fragment argument, as this path has no fragment to receive the
            // result.
            n4.a_2 matisse = new n4.a_2(activity, null);
            startAlbum(activity, matisse);
        } else {
            n_2 permissionHelper = new n_2(
                    new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE});
            permissionHelper.c = new n_2.c_2() {
                @Override
                public void onGranted() {
                    n4.a_2 matisse = new n4.a_2(activity, null);
                    startAlbum(activity, matisse);
                }

                @Override
                public void onDenied() {
                    AppUtil.showCenterToast(R.string.no_permission);
                }
            };
            permissionHelper.d();
        }
    }

    public static void startAlbumFromFragment(Fragment fragment) {
        if (n_2.b(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            n4.a_2 matisse = new n4.a_2(fragment.getActivity(), fragment);
            startAlbum(fragment.getActivity(), matisse);
        } else {
            n_2 permissionHelper = new n_2(
                    new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE});
            permissionHelper.c = new n_2.c_2() {
                @Override
                public void onGranted() {
                    // fragment.getActivity() is read again when permission is granted, so the
                    // launch uses the activity the fragment has at that moment rather than at
                    // request time.
                    n4.a_2 matisse = new n4.a_2(fragment.getActivity(), fragment);
                    startAlbum(fragment.getActivity(), matisse);
                }

                @Override
                public void onDenied() {
                    AppUtil.showCenterToast(R.string.no_permission);
                }
            };
            permissionHelper.d();
        }
    }
}
