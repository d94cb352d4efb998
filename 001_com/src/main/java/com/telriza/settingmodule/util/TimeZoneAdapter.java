/*
 * Shows time zones in a searchable list and reports taps to a listener. The adapter reads items
 * only from mResultZonelist. The Filter replaces that list with the beans from mAllTimeZoneList
 * whose name matches the query, then refreshes the list. getView binds each TimeZoneBean's name,
 * GMT offset and selection state to a recycled SuperTextView row and wires its click back to the
 * bean.
 */
package com.telriza.settingmodule.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.allen.library.BaseTextView;
import com.allen.library.SuperTextView;
import com.gartelor.reslibrary.R;

import java.util.ArrayList;
import java.util.List;

import skin.support.content.res.SkinCompatResources;

public final class TimeZoneAdapter extends BaseAdapter implements Filterable {
    /**
     * Full source list that every filter pass searches; it is not changed here and must be set
     * before filtering runs.
     */
    public List mAllTimeZoneList;

    /**
     * List the adapter actually shows. It stays null, and getCount reports 0, until the first
     * filter result is published.
     */
    public List mResultZonelist;
    /**
     * Optional callback; taps are dropped while it is null.
     */
    public OnCustomItemClickListener onCustomItemClickListener;

    public interface OnCustomItemClickListener {
        void onCustomItemClick(Object item);
    }

    /**
     * Caches the row's SuperTextView in the view tag so recycled rows skip findViewById.
     */
    public static final class ViewHolder {
        public SuperTextView superTextView;
    }

    public final int getCount() {
        List list = this.mResultZonelist;
        return list == null ? 0 : list.size();
    }

    public final Filter getFilter() {
        return new Filter() {
            // Runs off the main thread. Matching ignores case and is a substring test on
            // getName(). Since contains("") is true, an empty query also falls through the loop
            // and yields a new list holding every bean. For example, "tok" matches a name
            // containing "Tokyo".
            public final FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                ArrayList arrayList = new ArrayList();
                if (TextUtils.isEmpty(charSequence)) {
                    filterResults.values = TimeZoneAdapter.this.mAllTimeZoneList;
                    filterResults.count = TimeZoneAdapter.this.mAllTimeZoneList.size();
                }
                String lowerCase = charSequence.toString().toLowerCase();
                for (TimeZoneBean timeZoneBean : (List<TimeZoneBean>) TimeZoneAdapter.this.mAllTimeZoneList) {
                    if (timeZoneBean.getName().toLowerCase().contains(lowerCase)) {
                        arrayList.add(timeZoneBean);
                    }
                }
                filterResults.values = arrayList;
                filterResults.count = arrayList.size();
                return filterResults;
            }

            // Runs on the main thread and swaps in the new list before notifyDataSetChanged, so
            // getCount and getView see the filtered data. The cast holds because performFiltering
            // always returns an ArrayList.
            public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
                TimeZoneAdapter.this.mResultZonelist = (ArrayList) filterResults.values;
                TimeZoneAdapter.this.getClass();
                charSequence.toString();
                TimeZoneAdapter.this.notifyDataSetChanged();
            }
        };
    }

    public final Object getItem(int position) {
        return this.mResultZonelist.get(position);
    }

    public final long getItemId(int position) {
        return (long) position;
    }

    /**
     * Inflates a row only when no recycled view is given, otherwise reuses its holder. Every
     * visual property is set on every call, including the right icon in both branches and all
     * colors, so a recycled row never keeps the previous bean's state.
     */
    public final View getView(int position, View view, ViewGroup viewGroup) {
        View view2;
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view2 = LayoutInflater.from(viewGroup.getContext()).inflate(com.telriza.settingmodule.R.layout.time_zone_item, viewGroup, false);
            viewHolder.superTextView = (SuperTextView) view2.findViewById(com.telriza.settingmodule.R.id.st_item);
            view2.setTag(viewHolder);
        } else {
            view2 = view;
            viewHolder = (ViewHolder) view.getTag();
        }
        TimeZoneBean timeZoneBean = (TimeZoneBean) this.mResultZonelist.get(position);
        CharSequence name = timeZoneBean.getName();
        SuperTextView superTextView = viewHolder.superTextView;
        // The center text gets "" instead of an empty name. The bottom line shows the GMT string
        // as-is.
        CharSequence charSequence = TextUtils.isEmpty(name) ? "" : name;
        BaseTextView baseTextView = superTextView.leftView;
        if (baseTextView != null) {
            baseTextView.setCenterTextString(charSequence);
        }
        SuperTextView superTextView2 = viewHolder.superTextView;
        CharSequence gmt = timeZoneBean.getGmt();
        BaseTextView baseTextView2 = superTextView2.leftView;
        if (baseTextView2 != null) {
            baseTextView2.setBottomTextString(gmt);
        }
        viewHolder.superTextView.getLeftTextView().setGravity(Gravity.LEFT);
        // Selected rows show the check drawable. Others get a transparent color, which clears any
        // check left from a recycled row.
        if (timeZoneBean.isSelect()) {
            viewHolder.superTextView.setRightIcon(SkinCompatResources.getDrawable(viewGroup.getContext(), R.mipmap.sharp_check_white_24));
        } else {
            viewHolder.superTextView.setRightIcon(SkinCompatResources.getColor(viewGroup.getContext(), R.color.transparent));
        }
        viewHolder.superTextView.setLeftTextColor(SkinCompatResources.getColor(viewGroup.getContext(), R.color.setting_menu_text_color));
        SuperTextView superTextView3 = viewHolder.superTextView;
        Context context = viewGroup.getContext();
        superTextView3.getClass();
        ColorStateList valueOf = ColorStateList.valueOf(SkinCompatResources.getColor(context, R.color.setting_menu_text_color));
        if (superTextView3.leftView != null) {
            valueOf.getClass();
            superTextView3.leftView.getBottomTextView().setTextColor(valueOf);
        }
        // The bottom divider color is set on the paint directly, so invalidate() is needed to
        // redraw it.
        SuperTextView superTextView4 = viewHolder.superTextView;
        int color = SkinCompatResources.getColor(viewGroup.getContext(), R.color.setting_menu_text_color_disable);
        superTextView4.mBottomDividerPaint.setColor(color);
        superTextView4.invalidate();
        // The listener is set again on each bind, so the lambda captures the bean this row shows
        // now, not the one it was first inflated for.
        viewHolder.superTextView.setOnSuperTextViewClickListener(superTextView5 -> {
            if (onCustomItemClickListener != null) {
                onCustomItemClickListener.onCustomItemClick(timeZoneBean);
            }
        });
        return view2;
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener onCustomItemClickListener) {
        this.onCustomItemClickListener = onCustomItemClickListener;
    }
}
