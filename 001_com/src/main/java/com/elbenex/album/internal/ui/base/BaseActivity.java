/*
 * Base activity that applies the locale, theme, orientation and status bar settings held by the
 * shared SelectionSpec, and owns a single loading dialog. attachBaseContext puts the spec's first
 * locale into the default locale, the application resources and the activity context before
 * anything is inflated. onCreate then sets the theme and orientation ahead of super.onCreate.
 * showLoadingDialog and hideLoadingDialog share mLoadingDialog, replacing or clearing it.
 */
package com.elbenex.album.internal.ui.base;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.elbenex.album.internal.entity.SelectionSpec;
import com.elbenex.album.internal.ui.widget.LoadingDialog;
import com.elbenex.album.util.BarHelper;

import java.util.Locale;

import com.elbenex.album.constant.AlbumConstantKt;

public class BaseActivity extends AppCompatActivity {
    /**
     * Holds the dialog last created by showLoadingDialog; it is set back to null once a showing
     * dialog is dismissed.
     */
    public LoadingDialog mLoadingDialog;

    @Override
    public final void attachBaseContext(Context context) {
        SelectionSpec selectionSpec = SelectionSpec.InstanceHolder.INSTANCE;
        // Only the first locale in the spec's list is applied.
        Locale locale = selectionSpec.fromConfiguration.getLocales().get(0);
        Locale.setDefault(locale);

        // apply the selected locale to the application context as well as the activity context
        if (!(context instanceof Application)) {
            Context applicationContext = context.getApplicationContext();
            if (applicationContext == null) {
                Log.i("BaseActivity", "updateConfiguration context is null, so return");
            } else {
                Resources resources = applicationContext.getResources();
                Configuration configuration = resources.getConfiguration();
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                configuration.setLocale(locale);
                // The context created here is not kept; the locale takes effect through
                // updateConfiguration on the shared resources.
                applicationContext.createConfigurationContext(configuration);
                resources.updateConfiguration(configuration, displayMetrics);
            }
        }

        Context localizedContext;
        if (context == null) {
            Log.i("BaseActivity", "updateConfiguration context is null, so return");
            localizedContext = context;
        } else {
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            configuration.setLocale(locale);
            localizedContext = context.createConfigurationContext(configuration);
            resources.updateConfiguration(configuration, displayMetrics);
        }

        // The configuration is read again after the update, so it carries the selected locale.
        Configuration configuration = context.getResources().getConfiguration();

        // The wrapper copies the localized configuration into any override applied later, so that
        // override cannot undo the locale chosen above.
        super.attachBaseContext(new ContextThemeWrapper(localizedContext, 0) {
            public final void applyOverrideConfiguration(Configuration override) {
                override.setTo(configuration);
                super.applyOverrideConfiguration(override);
            }
        });
    }

    public final void hideLoadingDialog() {
        // The reference is cleared only when its dialog is showing; a dialog that exists but is
        // hidden stays referenced.
        if (mLoadingDialog != null) {
            Dialog dialog = mLoadingDialog.dialog;
            if (dialog != null && dialog.isShowing()) {
                mLoadingDialog.dismiss();
                mLoadingDialog = null;
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        SelectionSpec selectionSpec = SelectionSpec.InstanceHolder.INSTANCE;
        // Theme and orientation are set before super.onCreate so they are in place when the window
        // and its views are created.
        this.setTheme(selectionSpec.themeId);
        this.setRequestedOrientation(selectionSpec.orientation);

        // The window's rotation animation is changed only when isMobiNotouch holds.
        if (AlbumConstantKt.isMobiNotouch()) {
            WindowManager.LayoutParams params = this.getWindow().getAttributes();
            params.rotationAnimation = 3;
            this.getWindow().setAttributes(params);
        }

        super.onCreate(savedInstanceState);

        // The status bar changes come after super.onCreate, once the window exists.
        if (selectionSpec.isHideStatusBar) {
            BarHelper.setStatusBarFullScreen(this);
            BarHelper.setStatusBar(this, true);
        }

    }

    /**
     * A dialog that is showing is dismissed before the new one is made, so at most one dialog from
     * this method is visible at a time; the new dialog is built on the given activity, which need
     * not be this one.
     */
    public final void showLoadingDialog(Activity activity, String str) {
        if (mLoadingDialog != null) {
            Dialog dialog = mLoadingDialog.dialog;
            if (dialog != null && dialog.isShowing()) {
                mLoadingDialog.dismiss();
                mLoadingDialog = null;
            }
        }

        LoadingDialog progressDialog = new LoadingDialog(activity);
        progressDialog.setMessage(str);
        mLoadingDialog = progressDialog;
        Dialog dialog = progressDialog.dialog;
        // The dialog is shown only if LoadingDialog created its underlying dialog.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }
}
