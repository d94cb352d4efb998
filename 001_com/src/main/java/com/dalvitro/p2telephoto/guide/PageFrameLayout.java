/*
 * Hosts the guide pager. setupPages builds one PageFragment per layout id, each given its index,
 * the total count and its layout. It then creates a ViewPager backed by GuidePagerAdapter,
 * attaches the caller's listener and adds the pager as a child. setPageSelect moves that pager and
 * does nothing until setupPages has run.
 */
package com.dalvitro.p2telephoto.guide;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.dalvitro.p2telephoto.R;

import java.util.ArrayList;
import java.util.List;

import adapter.GuidePagerAdapter;

public class PageFrameLayout extends FrameLayout {
    public List<PageFragment> fragments = new ArrayList<>();
    public ViewPager viewPager;

    public PageFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The activity must be a GuideActivity, or the cast below throws. Calling this twice adds more
     * fragments to the list and adds a second pager.
     */
    public void setupPages(Activity activity, int[] layoutIds, ViewPager.OnPageChangeListener listener) {
        for (int i = 0; i < layoutIds.length ; i++) {
            PageFragment pageFragment = new PageFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            bundle.putInt("count", layoutIds.length);
            bundle.putInt("layoutId", layoutIds[i]);
            pageFragment.setArguments(bundle);
            fragments.add(pageFragment);
        }

        viewPager = new ViewPager(activity);
        // A pager created in code has no id of its own, so it is given the fixed resource id
        // vp_content.
        viewPager.setId(R.id.vp_content);
        viewPager.setAdapter(new GuidePagerAdapter(((GuideActivity)activity).getSupportFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(listener);
        addView(viewPager);
    }

    public void setPageSelect(int index) {
        if (viewPager != null){
            viewPager.setCurrentItem(index);
        }
    }
}
