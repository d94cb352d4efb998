/*
 * Lists time zones in a searchable ListView and returns the tapped one to the caller. initView
 * creates the TimeZoneAdapter with empty lists. initData then fills the adapter from TimezoneUtils
 * and takes its filter, so initView must run before initData, and initData must run before any
 * text is typed. Each change to the search text runs the filter and shows or hides the clear icon.
 * Tapping a row sets RESULT_OK with the bean under "select_zone" and finishes, which is what
 * TimeZoneActivity reads for request code 22.
 */
package com.telriza.settingmodule.universal;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.telriza.previewmodule.databinding.ActivityPdfViewerBinding;
import com.telriza.baselibrary.base.BaseActivity;
import com.telriza.settingmodule.R;
import com.telriza.settingmodule.util.TimeZoneAdapter;
import com.telriza.settingmodule.util.TimeZoneBean;
import com.telriza.settingmodule.util.TimezoneUtils;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;

import skin.support.content.res.SkinCompatResources;

public class TimeZoneSelectActivity extends BaseActivity {

    public ActivityPdfViewerBinding binding;
    /**
     * Created in initView; initData reads it, so it is null until initView has run.
     */
    public TimeZoneAdapter timeZoneAdapter;
    /**
     * Taken from the adapter in initData and used by the text watcher on every edit, so it must be
     * set before the user types.
     */
    public Filter mFilter;


    @Override
    public final void initData(Bundle savedInstanceState) {
        // If the list is null, the adapter keeps the empty lists set in initView, but the filter
        // is still taken from it.
        ArrayList<TimeZoneBean> list = TimezoneUtils.getFilterTimeZoneByOffset();
        TimeZoneAdapter timeZoneAdapter = this.timeZoneAdapter;

        if (list != null) {
            // Both adapter lists point to the same list object, so the full set and the current
            // results start out identical.
            timeZoneAdapter.mResultZonelist = list;
            timeZoneAdapter.mAllTimeZoneList = list;
        }
        mFilter = timeZoneAdapter.getFilter();
    }

    @Override
    public final View getContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_timezone_select, null, false);
        // As in the other screens, id follows each lookup so the exception names the first missing
        // view; rl_search, serach_layout and img_back are only checked for presence.
        int id = R.id.condition_text;
        EditText conditionText = (EditText) ViewBindings.findChildViewById(view, id);
        if (conditionText != null) {
            id = R.id.img_back;
            if ((ImageView) ViewBindings.findChildViewById(view, id) != null) {
                id = R.id.img_clear;
                ImageView imgClear = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imgClear != null) {
                    id = R.id.lsv_zone;
                    ListView lsvZone = (ListView) ViewBindings.findChildViewById(view, id);
                    if (lsvZone != null) {
                        id = R.id.rl_search;
                        if ((RelativeLayout) ViewBindings.findChildViewById(view, id) != null) {
                            id = R.id.serach_layout;
                            if ((LinearLayout) ViewBindings.findChildViewById(view, id) != null) {
                                id = R.id.stHeadbar;
                                RelativeLayout stHeadbar = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                if (stHeadbar != null) {
                                    RelativeLayout root = (RelativeLayout) view;
                                    binding = new ActivityPdfViewerBinding(root, conditionText, imgClear, lsvZone, stHeadbar, 5);
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void initView() {
        ((ImageView)binding.myToolbar).setImageDrawable(SkinCompatResources.getDrawable(this,com.gartelor.reslibrary.R.mipmap.playview_platform_transverse_handle_close));

        ((ImageView)binding.myToolbar).setOnClickListener(new View.OnClickListener() {
            // Emptying the text also fires afterTextChanged, which filters with an empty string
            // and hides this icon.
            @Override
            public void onClick(View v) {
                ((EditText)binding.parentLayout).setText("");
            }
        });
        ((RelativeLayout)binding.progressBar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // A new adapter with empty lists is attached at once, so the ListView has an adapter
        // before initData supplies the data.
        TimeZoneAdapter adapter = new TimeZoneAdapter();
        adapter.mResultZonelist = new ArrayList<>();
        adapter.mAllTimeZoneList = new ArrayList<>();
        timeZoneAdapter = adapter;
        ((ListView)binding.pdfView).setAdapter(timeZoneAdapter);
        timeZoneAdapter.setOnCustomItemClickListener(new TimeZoneAdapter.OnCustomItemClickListener() {
            @Override
            public void onCustomItemClick(Object item) {
                TimeZoneBean bean = (TimeZoneBean) item;
                Intent intent = new Intent();
                intent.putExtra("select_zone",bean);
                setResult(RESULT_OK,intent);
                finish();
            }
        });

        ((EditText)binding.parentLayout).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The filter runs on every edit with the whole current text; for example, typing
                // "Sh" filters by "Sh" and shows the clear icon, and deleting back to empty
                // filters by "" and hides it.
                mFilter.filter(s.toString());
                if (s.length() > 0) {
                    ((ImageView) binding.myToolbar).setVisibility(View.VISIBLE);
                } else {
                    ((ImageView) binding.myToolbar).setVisibility(View.GONE);
                }
            }
        });


    }

    /**
     * Click handler chosen by classId: 0 clears the search text, which the text watcher turns into
     * a new filter pass and a hidden clear icon; any other value goes back.
     */
    public static final class ClearOrBackClickListener implements View.OnClickListener {
        public final int classId;
        public final TimeZoneSelectActivity activity;

        public ClearOrBackClickListener(TimeZoneSelectActivity timeZoneSelectActivity, int i) {
            this.classId = i;
            this.activity = timeZoneSelectActivity;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            switch (this.classId) {
                case 0:
                    ((EditText) this.activity.binding.parentLayout).setText("");
                    return;
                default:
                    this.activity.onBackPressed();
                    return;
            }
        }
    }
}
