package com.telriza.baselibrary.widget;

import android.view.View;

/**
 * Callback for a change of the selected menu item.
 */
public interface SelectListener {
    /**
     * 选择菜单项发生变更
     * @param parent 项所在的组件
     * @param position 项的位置
     * @param itemID 项的位置ID
     */
    void onSelect(View parent, int position, int itemID);
}
