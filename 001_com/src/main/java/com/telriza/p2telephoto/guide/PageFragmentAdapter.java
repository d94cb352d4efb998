/*
 * Feeds a ViewPager from a list of fragments that the caller supplies.
 */
package com.telriza.p2telephoto.guide;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** Fragment适配器 */
public final class PageFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Must be assigned before the pager asks for items, since getItem and getCount read it
     * directly. PageFrameLayout sets it before setAdapter.
     */
    public List<Fragment> fragments;

    public PageFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
