/*
 * Adapter for HorizontalScrollPickView that builds one text item for each menu name and colours it
 * by state: the unselected colour in initView and preView, the selected colour in selectView. Each
 * state also rotates the title to the stored screen degree when that is 0 or 180, and leaves the
 * rotation unchanged for other degrees. updateViewRotate only stores the degree, so it takes
 * effect on the next of these callbacks.
 */
package com.telriza.baselibrary.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telriza.baselibrary.R;

public class PickMenuViewAdapter extends HorizontalScrollPickView.PickAdapter {

    private String[] mItems;
    private Context mContext;
    /**
     * Last degree given to updateViewRotate; 0 by default, meaning no rotation.
     */
    private int screenDegree = 0;

    public PickMenuViewAdapter(Context context, String[] mMenuName) {
        this.mContext = context;
        this.mItems = mMenuName;
    }

    @Override
    public int getCount() {
        // A null name array gives zero items instead of failing.
        return mItems == null ? 0 : mItems.length;
    }

    @Override
    public View getPositionView(int position, ViewGroup parent, LayoutInflater inflater) {
        // 获取选项布局
        View view = inflater.inflate(R.layout.layout_select_item, parent, false);
        MarqueeTextView title = view.findViewById(R.id.tvTitle);
        // position must lie within 0..getCount()-1, or the array access throws.
        title.setText(mItems[position]);
        return view;
    }

    @Override
    public void initView(View view) {
        MarqueeTextView title = view.findViewById(R.id.tvTitle);
        title.setTextColor(mContext.getColor(com.gartelor.reslibrary.R.color.item_unselect));
        // For example, degree 90 leaves the earlier rotation in place, while 180 turns the title
        // upside down.
        if (screenDegree == 0 || screenDegree == 180) {
            title.setRotation(screenDegree);
        }

    }

    @Override
    public void preView(View view) {
        MarqueeTextView title = view.findViewById(R.id.tvTitle);
        title.setTextColor(mContext.getColor(com.gartelor.reslibrary.R.color.item_unselect));
        if (screenDegree == 0 || screenDegree == 180) {
            title.setRotation(screenDegree);
        }
    }

    @Override
    public void selectView(View view) {
        MarqueeTextView title = view.findViewById(R.id.tvTitle);
        title.setTextColor(mContext.getColor(com.gartelor.reslibrary.R.color.item_select));
        if (screenDegree == 0 || screenDegree == 180) {
            title.setRotation(screenDegree);
        }
    }

    public void updateViewRotate(int screenDegree) {
        this.screenDegree = screenDegree;
    }
}
