/*
 * Full-screen pager for browsing media items. A ViewPager backed by PreviewPagerAdapter shows the
 * pages, and onPageSelected binds the chosen item into shared fields (currentItem, currentUri,
 * currentPath, displayName). The click handlers, the info panel and renameFile all read those
 * fields. One onClick serves the top bar, the bottom bar and an extra button row; it deletes,
 * shares, passes the item to configured edit or report listeners, or toggles the info overlay.
 * Renames go through the media content provider and may pass through a system consent screen
 * before being retried, and the renamed flag is returned to the caller on back press.
 */
package com.branomex.album.internal.ui;

import android.app.Dialog;
import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.app.RemoteAction;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import com.branomex.album.R;
import com.branomex.album.internal.entity.Item;
import com.branomex.album.internal.ui.base.BaseActivity;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import adapter.PreviewPagerAdapter;
import callback.ConfirmListener;
import callback.PreviewCallbacks;
import callback.PreviewStateListener;
import config.AppConfig2;
import exif.ExifReader;
import listener.EditClickListener;
import util.DialogUtils;
import util.ItemActions;
import util.PressFeedbackListener;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public abstract class BasePreviewActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, PreviewCallbacks, PreviewStateListener {

    public static final int defaultValue = 0;
    /**
     * Make tag read from the current file's EXIF by bindItem; empty when the tag is absent or the
     * file cannot be read.
     */
    public String cameraMake = "";
    public AppCompatImageView rightButton;
    /**
     * Last name passed to renameFile, kept so the same rename can be repeated after the consent
     * screen returns.
     */
    public String fileName;
    public View bottomBar;
    public FrameLayout infoLayout;
    public TextView titleView;
    public ImageView backButton;
    public AppCompatTextView reportButton;
    public AppCompatTextView editButton;
    public View menuView;
    public View deleteButton;
    public View infoButton;
    public View rgbButton;
    public String displayName;
    public Uri currentUri;
    /**
     * Stays -1 until the first onPageSelected, and that first call does not bind an item.
     */
    public int currentPosition = -1;
    public ViewPager viewPager;
    public PreviewPagerAdapter pagerAdapter;
    public Item currentItem;
    public AppConfig2 config;
    public String currentPath;
    /**
     * Set by a successful rename or a PDF result, sent back as extra_result_rename on back press,
     * and cleared in onDestroy.
     */
    public boolean renamed;
    /**
     * Styled delete dialog, kept so its key listener can reach the control that has focus inside
     * it.
     */
    public Dialog activeDialog;


    public BasePreviewActivity() {
        new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1000) {
                    deleteButton.requestFocus();
                }
            }
        };
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned intent whose EXTRA_CREATE_PDF_SUCCESS is true counts as a change for the
        // caller, whatever the request code.
        if (data != null){
            boolean pdfResult = data.getBooleanExtra("EXTRA_CREATE_PDF_SUCCESS", false);
            if (pdfResult){
                this.renamed = true;
            }
        }
        // 1001 is the request code sent when asking the user for write consent. On return the
        // rename is retried with the stored fileName, only when consent was granted.
        if (requestCode == 1001 && resultCode == RESULT_OK){
            renameFile(fileName);
        }
    }

    @Override
    public void onBackPressed() {
        // Always answers RESULT_OK. extra_result_apply is always false here, and
        // extra_result_rename tells the caller whether names changed.
        Intent intent = new Intent();
        intent.putExtra("extra_result_apply", false);
        intent.putExtra("extra_result_rename", this.renamed);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    /**
     * Dispatches by view id, and every action works on the single item held in currentUri and
     * currentPath as last set by bindItem.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (view.getId() == R.id.tv_delete) {
            ArrayList<Uri> selected = new ArrayList<>();
            selected.add(currentUri);
            // Deletion runs only after the user confirms. The activity then finishes with result
            // 10001 instead of the back-press extras.
            DialogUtils.showConfirmDialog(this, getString(R.string.hint), getString(R.string.hint_delete), new ConfirmListener() {
                @Override
                public void onSureClickListener() {
                    ItemActions.deleteItems(BasePreviewActivity.this, selected);
                    setResult(10001);
                    finish();
                }

                @Override
                public void onCancelClickListener() {
                }
            });
        } else if (view.getId() == R.id.iv_right) {
            // A second press hides the overlay. With config.customInfo set, the built-in panel is
            // never shown, and a null infoCallback makes the press do nothing.
            if (infoLayout.getVisibility() == View.VISIBLE) {
                infoLayout.setVisibility(View.GONE);
            } else {
                if (config.customInfo) {
                    if (config.infoCallback != null) {
                        config.infoCallback.onShowInfo(currentUri, currentPath, this);
                    }
                } else {
                    showInfoPanel();
                    infoLayout.setVisibility(View.VISIBLE);
                }
            }
        } else if (view.getId() == R.id.fl_info) {
            infoLayout.setVisibility(View.GONE);
        } else if (view.getId() == R.id.tv_share) {
            ArrayList<Uri> list = new ArrayList<>();
            list.add(currentUri);
            ItemActions.shareItems(this, list);
        } else if (view.getId() == R.id.tv_edit) {
            ArrayList<Uri> uris = new ArrayList<>();
            uris.add(currentUri);
            // editListener and reportListener are read from the shared config with no null check,
            // so each must be set before its button is pressed.
            AppConfig2.ConfigHolder.INSTANCE.editListener.onEdit(uris, currentPath);
        } else if (view.getId() == R.id.tv_report) {
            ArrayList<Uri> uris = new ArrayList<>();
            uris.add(currentUri);
            AppConfig2.ConfigHolder.INSTANCE.reportListener.onReport(uris, currentPath);
        } else if (view.getId() == R.id.imgTempDelete) {
            ArrayList<Uri> selected = new ArrayList<>();
            selected.add(currentUri);
            activeDialog = DialogUtils.showStyledConfirmDialog(this, null, getString(R.string.hint_delete), 0xff888888, 0xff0000ff, new ConfirmListener() {
                @Override
                public void onSureClickListener() {
                    ItemActions.deleteItems(BasePreviewActivity.this, selected);
                    setResult(10001);
                    finish();
                }

                @Override
                public void onCancelClickListener() {
                }
            });
            // On key release, MENU clicks whichever control has focus in the dialog; returning
            // false lets the dialog handle every key as usual too.
            activeDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
                            if (activeDialog != null && activeDialog.getCurrentFocus() != null) {
                                activeDialog.getCurrentFocus().performClick();
                            }
                        }
                    }
                    return false;
                }
            });
        } else if (view.getId() == R.id.imgTempInfo) {
            // Same toggle as the top-bar info button, reached from the extra button row.
            if (infoLayout.getVisibility() == View.VISIBLE) {
                infoLayout.setVisibility(View.GONE);
            } else {
                if (config.customInfo) {
                    if (config.infoCallback != null) {
                        config.infoCallback.onShowInfo(currentUri, currentPath, this);
                    }
                } else {
                    showInfoPanel();
                    infoLayout.setVisibility(View.VISIBLE);
                }
            }
        } else if (view.getId() == R.id.imgTempRgb) {
            ArrayList<Uri> selected = new ArrayList<>();
            selected.add(currentUri);
            throw new NullPointerException();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppConfig2 config2 = AppConfig2.ConfigHolder.INSTANCE;
        // Without an initialized shared config the screen closes with RESULT_CANCELED before
        // inflating. The return keeps the code from touching view fields that were never assigned.
        if (!config2.initialized) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setContentView(R.layout.activity_base_preview);
        this.config = config2;
        infoLayout = findViewById(R.id.fl_info);
        infoLayout.setOnClickListener(this);
        viewPager = findViewById(R.id.pager);
        viewPager.addOnPageChangeListener(this);
        pagerAdapter = new PreviewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        menuView = findViewById(R.id.icTempMenu);
        deleteButton = findViewById(R.id.imgTempDelete);
        infoButton = findViewById(R.id.imgTempInfo);
        TextView infoTextView = findViewById(R.id.tvInfo);
        rgbButton = findViewById(R.id.imgTempRgb);
        deleteButton.setOnClickListener(this);
        infoButton.setOnClickListener(this);
        rgbButton.setOnClickListener(this);
        // A single touch listener instance is shared by the three extra buttons.
        PressFeedbackListener pressFeedbackListener = new PressFeedbackListener();
        deleteButton.setOnTouchListener(pressFeedbackListener);
        infoButton.setOnTouchListener(pressFeedbackListener);
        rgbButton.setOnTouchListener(pressFeedbackListener);
        View topBar = findViewById(R.id.pre_top_bar);
        backButton = topBar.findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        titleView = topBar.findViewById(R.id.tv_title);
        rightButton = topBar.findViewById(R.id.iv_right);
        rightButton.setImageResource(R.drawable.icon_pic_info);
        rightButton.setOnClickListener(this);
        rightButton.setVisibility(View.VISIBLE);
        bottomBar = findViewById(R.id.pre_bottom_bar);
        bottomBar.findViewById(R.id.tv_share).setOnClickListener(this);
        bottomBar.findViewById(R.id.tv_delete).setOnClickListener(this);
        reportButton = bottomBar.findViewById(R.id.tv_report);
        editButton = bottomBar.findViewById(R.id.tv_edit);
        reportButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        // Bottom bar visibility is decided once here from the config.
        if (config.isBottomBarHidden()) {
            bottomBar.setVisibility(View.GONE);
        } else {
            bottomBar.setVisibility(View.VISIBLE);
        }
        // Moving focus down from the back button lands on the delete button during key navigation.
        backButton.setNextFocusDownId(R.id.imgTempDelete);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.renamed = false;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        int lastPosition = currentPosition;
        // The first selection (currentPosition -1) and reselecting the same page both skip
        // binding; only a real page change rebinds.
        if (lastPosition != -1 && lastPosition != position) {
            // The cast expects PreviewItemFragment pages. getView is null when that page's view is
            // not created yet, and then only the view work is skipped.
            PreviewItemFragment previewItemFragment = (PreviewItemFragment) pagerAdapter.getFragment(position);
            if (previewItemFragment.getView() != null) {
                ImageViewTouch imageViewTouch = previewItemFragment.getView().findViewById(R.id.image_view);
                // On the newly selected page, puts a new Matrix in field c and reapplies
                // getImageViewMatrix. It calls m with the value from e(q) when that value differs
                // from getScale, then schedules a redraw.
                imageViewTouch.c = new Matrix();
                float scale = imageViewTouch.e(imageViewTouch.q);
                imageViewTouch.setImageMatrix(imageViewTouch.getImageViewMatrix());
                if (scale != imageViewTouch.getScale()) {
                    imageViewTouch.m(scale);
                }
                imageViewTouch.postInvalidate();
            }
            // Items are read from the adapter at the same position, so the pages and the items
            // list must stay aligned.
            bindItem(pagerAdapter.items.get(position));
        }
        currentPosition = position;
        // Focus returns to the delete button after every selection.
        deleteButton.requestFocus();
    }

    @Override
    public void onStateChanged() {
    }

    /**
     * Called with currentPosition after a successful rename so the subclass can redraw that page.
     */
    public abstract void refreshPage(int position);

    public final void renameFile(String newName) {
        Uri uri = null;
        try {
            // Stored before anything can fail, so the retry after consent uses the same name.
            this.fileName = newName;
            uri = currentUri;
            ContentValues contentValues = new ContentValues();
            // Only _display_name is written. The title, renamed, displayName and page refresh are
            // updated only if update does not throw.
            contentValues.put("_display_name", newName);
            ContentResolver contentResolver = getContentResolver();
            contentResolver.update(uri, contentValues, null, null);
            this.titleView.setText(newName);
            this.renamed = true;
            this.displayName = newName;
            refreshPage(currentPosition);
        } catch (SecurityException e) {
            String tag = "TAG";
            Log.w(tag, "update fail  = " + "l" + e.toString());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    // From Android 10, a RecoverableSecurityException carries a system consent
                    // action, and its intent is launched under request code 1001. Any other
                    // SecurityException is rethrown unchecked, and a failed launch is only logged.
                    if (e instanceof RecoverableSecurityException) {
                        RecoverableSecurityException recoverableSecurityException = (RecoverableSecurityException) e;
                        RemoteAction userAction = recoverableSecurityException.getUserAction();
                        PendingIntent actionIntent = userAction.getActionIntent();
                        IntentSender intentSender = actionIntent.getIntentSender();
                        startIntentSenderForResult(intentSender, 1001, null, 0, 0, 0, null);
                    } else {
                        throw new RuntimeException(e.getMessage(), e);
                    }
                } catch (IntentSender.SendIntentException sendIntentException) {
                    sendIntentException.printStackTrace();
                }
            } else {
                throw new RuntimeException(e.getMessage(), e);
            }
        }
    }

    public final void showInfoPanel() {
        String moreInfo = "";
        View infoFrame = findViewById(R.id.include_info);
        TextView name = infoFrame.findViewById(R.id.tv_name);
        name.setMovementMethod(ScrollingMovementMethod.getInstance());
        TextView size = infoFrame.findViewById(R.id.tv_size);
        TextView more_info = (TextView) infoFrame.findViewById(R.id.tv_more_info);
        more_info.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The thumbnail load starts before the null-URI check, so it runs even when the panel
        // returns early.
        AppConfig2.ConfigHolder.INSTANCE.imageEngine.loadThumbnail(this, (ImageView) (infoFrame.findViewById(R.id.iv_image)), currentPath, 10);
        name.setText(displayName);
        infoFrame.findViewById(R.id.iv_edit).setOnClickListener(new EditClickListener(this, name));
        ContentResolver resolver = getContentResolver();
        Uri cur = currentUri;
        // With no URI a toast appears and the size line keeps its previous text.
        if (cur == null) {
            Toast.makeText(this, getString(R.string.photo_album), Toast.LENGTH_SHORT).show();
            return;
        }
        Cursor cursor = resolver.query(cur, null, null, null, null);
        String sizeStr = "";
        try {
        // Each row overwrites the results, so with several rows the last one wins. A null or
        // non-numeric _size or date_added makes parseLong throw NumberFormatException.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                long s = Long.parseLong(cursor.getString(cursor.getColumnIndex("_size")));
                // date_added is in seconds, and multiplying by 1000 gives the milliseconds that
                // Date expects.
                long t = Long.parseLong(cursor.getString(cursor.getColumnIndex("date_added"))) * 1000;
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                moreInfo = dateFormat.format(new Date(t));
                // Always two decimals with '.' as the separator, whatever the device locale.
                DecimalFormat df = new DecimalFormat("#.00");
                DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.US);
                dfs.setDecimalSeparator('.');
                df.setDecimalFormatSymbols(dfs);
                // Units step by 1024: 500 gives '500.00B', 1536 gives 1536/1024 = 1.5, so
                // '1.50KB', and 3145728 gives '3.00MB'. Zero is special-cased to '0B'.
                if (s == 0) {
                    sizeStr = "0B";
                } else if (s < 1024) {
                    sizeStr = df.format((double) s) + "B";
                } else if (s < 1048576) {
                    sizeStr = df.format((double) s / 1024) + "KB";
                } else if (s < 1073741824) {
                    sizeStr = df.format((double) s / 1048576) + "MB";
                } else {
                    sizeStr = df.format((double) s / 1073741824) + "GB";
                }
            } while (cursor.moveToNext());
        }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        size.setText(sizeStr + " · " + moreInfo);
        // currentItem must already be bound by bindItem. The configured info text is shown only
        // for images.
        if (currentItem.isImage()) {
            more_info.setVisibility(View.VISIBLE);
            more_info.setText(config.infoText);
        } else {
            more_info.setVisibility(View.GONE);
        }
    }

    public void bindItem(Item item) {
        currentItem = item;
        // The title drops everything from the first dot: 'IMG_1.raw.jpg' gives 'IMG_1', a name
        // with no dot stays whole, and '.hidden' gives an empty title.
        String[] split = item.displayName.split("\\.");
        displayName = split[0];
        titleView.setText(displayName);
        currentUri = item.contentUri;
        currentPath = item.dataPath;
        String temp;
        try {
            // An IOException while reading EXIF leaves cameraMake empty, which hides the edit and
            // report buttons.
            ExifReader exiftool = new ExifReader(currentPath);
            String extral = exiftool.getAttribute("Make");
            temp = TextUtils.isEmpty(extral) ? "" : extral;
        } catch (IOException e) {
            e.printStackTrace();
            temp = "";
        }
        cameraMake = temp;
        // Edit and report appear only for images whose Make equals one of two fixed strings or the
        // make set in the shared config.
        if (item.isImage() && (cameraMake.equals("InfiRay") || cameraMake.equals("InfiRay_Thermometer") || cameraMake.equals(AppConfig2.ConfigHolder.INSTANCE.cameraMake))) {
            editButton.setVisibility(View.VISIBLE);
            reportButton.setVisibility(View.VISIBLE);
        } else {
            editButton.setVisibility(View.GONE);
            reportButton.setVisibility(View.GONE);
        }
        // The extra menu row is hidden on every bind.
        menuView.setVisibility(View.GONE);
    }
}
