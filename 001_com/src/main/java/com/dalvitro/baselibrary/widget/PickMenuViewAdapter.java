/*
 * Feeds a HorizontalScrollPickView one item per string, each a MarqueeTextView inflated from
 * layout_select_item. The picker's hooks recolor it: initView and preView apply the unselected
 * color, and selectView applies the selected color. Each hook also reapplies the rotation stored
 * by updateViewRotate.
 */
package com.dalvitro.baselibrary.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvitro.baselibrary.R;

public class PickMenuViewAdapter extends HorizontalScrollPickView.PickAdapter {

    private Context mContext;
    private String[] mItems;
    /**
     * Only 0 and 180 are applied as rotation. Any other value, for example 90, leaves each text
     * view's rotation as it was.
     */
    private int screenDegree = 0;

    public PickMenuViewAdapter(Context context, String[] items){
        mContext = context;
        mItems = items;
    }

    @Override
    public int getCount() {
        // A null array behaves as an empty one and gives zero items.
        if (mItems == null)
            return 0;
        return mItems.length;
    }

    @Override
    public View getPositionView(int position, ViewGroup parent, LayoutInflater inflater) {
        // Inflates a new view on every call with no reuse, and position must lie inside mItems.
        View view = inflater.inflate(R.layout.layout_select_item, parent, false);
        MarqueeTextView textView = view.findViewById(R.id.tvTitle);
        textView.setText(mItems[position]);
        return view;
    }

    @Override
    public void initView(View view) {
        MarqueeTextView textView = view.findViewById(R.id.tvTitle);
        textView.setTextColor(mContext.getColor(R.color.item_unselect));
        if (screenDegree == 0 || screenDegree == 180){
            textView.setRotation(screenDegree);
        }
    }

    @Override
    public void preView(View view) {
        MarqueeTextView textView = view.findViewById(R.id.tvTitle);
        textView.setTextColor(mContext.getColor(R.color.item_unselect));
        if (screenDegree == 0 || screenDegree == 180){
            textView.setRotation(screenDegree);
        }
    }

    @Override
    public void selectView(View view) {
        MarqueeTextView textView = view.findViewById(R.id.tvTitle);
        textView.setTextColor(mContext.getColor(R.color.item_select));
        if (screenDegree == 0 || screenDegree == 180){
            textView.setRotation(screenDegree);
        }
    }

    /**
     * Only stores the angle. Views change the next time the picker calls initView, preView or
     * selectView on them.
     */
    public void updateViewRotate(int screenDegree){
        this.screenDegree = screenDegree;
    }

}
