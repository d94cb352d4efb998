/*
 * A frame layout that builds its own ViewPager of guide pages. setUpViews makes one PageFragment
 * per layout id, wraps them in a PageFragmentAdapter and adds the pager as a child. setPageSelect
 * moves the pager and does nothing before setUpViews has run.
 */
package com.telriza.p2telephoto.guide;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dalvitro.p2telephoto.R;

import java.util.ArrayList;

//自定义PageFrameLayout
public class PageFrameLayout extends FrameLayout {


    public ViewPager viewPager;

    /**
     * The adapter is given this same list object, so the two share one set of fragments.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();

    public PageFrameLayout(@NonNull Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    public void setPageSelect(final int index) {
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }
    }


    /**
     * 设置主Activity，和要装载的layout文件的数组,以及ViewPager的监听器
     * @param activity
     * @param layoutIds
     * @param listener
     */
    public final void setUpViews(Activity activity, int[] layoutIds, ViewPager.OnPageChangeListener listener) {
        // Each fragment gets its position, the total count and its layout id; for three ids, the
        // second fragment gets index 1, count 3 and the second id.
        for (int i = 0; i < layoutIds.length; i++) {
            //通过循环创建PageFragment传递要装载到Fragment的序号，总数，以及要装载的layout id
            Fragment fragment = new PageFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            bundle.putInt("count", layoutIds.length);
            bundle.putInt("layoutId", layoutIds[i]);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        //设置ViewPager，以及设置ViewPager的adapter等等
        viewPager = new ViewPager(activity);
        // A fixed id is needed because a fragment pager adapter places its pages into the pager's
        // container by that id.
        viewPager.setId(R.id.idPage);
        // The activity passed in must be a GuideActivity, or this cast throws ClassCastException.
        PageFragmentAdapter adapter = new PageFragmentAdapter(((GuideActivity) activity).getSupportFragmentManager());
        adapter.fragments = fragments;
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(listener);
        addView(viewPager);
    }


}
