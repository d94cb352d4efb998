/*
 * A settings menu whose rows open the system info, Wi-Fi, Bluetooth and language screens.
 * getContentView builds binding from the layout. initView registers this activity as the click
 * listener of the four SuperTextView rows in binding. onClickListener then picks the destination
 * by the clicked view's id.
 */
package com.telriza.settingmodule.systemsetting;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperTextView;
import com.telriza.previewmodule.databinding.ActivityPdfViewerBinding;
import com.telriza.baselibrary.base.BaseActivity;
import com.telriza.settingmodule.R;
import androidx.viewbinding.ViewBindings;

@Route(path = "/setting/SystemSettingActivity")
public class SystemSettingActivity extends BaseActivity implements SuperTextView.OnSuperTextViewClickListener {

	/**
	 * Set in getContentView and read by initView, so it must exist before initView runs.
	 */
	public ActivityPdfViewerBinding binding;

	@Override
	public final View getContentView() {
		View view = getLayoutInflater().inflate(R.layout.activity_system_setting, null, false);
		// Bind the views by hand; the first missing one is reported by its resource name
		int missingId = R.id.iv_back;
		// iv_back and stHeadbar only need to exist; neither is stored in the binding.
		if ((ImageView) ViewBindings.findChildViewById(view, missingId) != null) {
			missingId = R.id.stBluetooth;
			SuperTextView stBluetooth = (SuperTextView) ViewBindings.findChildViewById(view, missingId);
			if (stBluetooth != null) {
				missingId = R.id.stHeadbar;
				if ((RelativeLayout) ViewBindings.findChildViewById(view, missingId) != null) {
					missingId = R.id.stLanguage;
					SuperTextView stLanguage = (SuperTextView) ViewBindings.findChildViewById(view, missingId);
					if (stLanguage != null) {
						missingId = R.id.stSettingWifi;
						SuperTextView stSettingWifi = (SuperTextView) ViewBindings.findChildViewById(view, missingId);
						if (stSettingWifi != null) {
							missingId = R.id.stSystemInfo;
							SuperTextView stSystemInfo = (SuperTextView) ViewBindings.findChildViewById(view, missingId);
							if (stSystemInfo != null) {
								// The root must be a ConstraintLayout; any other root type throws
								// ClassCastException here.
								ConstraintLayout root = (ConstraintLayout) view;
								binding = new ActivityPdfViewerBinding(root, stBluetooth, stLanguage, stSettingWifi, stSystemInfo, 4);
								return root;
							}
						}
					}
				}
			}
		}
		// missingId holds the first id whose lookup returned null, and its resource name forms the
		// message.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
	}

	@Override
	public final void initData(Bundle savedInstanceState) {
	}

	@Override
	public final void initView() {
		((SuperTextView) binding.progressBar).setOnSuperTextViewClickListener(this);
		((SuperTextView) binding.pdfView).setOnSuperTextViewClickListener(this);
		((SuperTextView) binding.parentLayout).setOnSuperTextViewClickListener(this);
		((SuperTextView) binding.myToolbar).setOnSuperTextViewClickListener(this);
	}

	@Override
	public final void onClickListener(SuperTextView view) {
		// Dispatch by id: system info opens SystemInfoActivity directly, Wi-Fi and Bluetooth use
		// the platform settings actions, and language goes through an ARouter path; any other id
		// does nothing.
		int id = view.getId();
		if (id == R.id.stSystemInfo) {
			Intent intent = new Intent(this, SystemInfoActivity.class);
			startActivity(intent);
		} else if (id == R.id.stSettingWifi) {
			Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
			startActivity(intent);
		} else if (id == R.id.stBluetooth) {
			Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
			startActivity(intent);
		} else if (id == R.id.stLanguage) {
			// Navigates by route string, so ARouter resolves the target at runtime rather than
			// through a class reference.
			ARouter.getInstance().build("/setting/LanguageActivity").navigation();
		}
	}
}
