/*
 * Supplies ViewPager2 preview pages, one fragment for each entry of mItems. At each creation it
 * picks the no-touch mobi fragment or the standard one, depending on
 * AlbumConstantKt.isMobiNotouch. Callers change mItems directly and then notify the adapter.
 * Stable ids come from item hash codes, so existing pages follow their items when the list
 * changes.
 */
package com.elbenex.album.internal.ui.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;

import com.elbenex.album.constant.AlbumConstantKt;
import com.elbenex.album.internal.entity.Item;
import com.elbenex.album.internal.ui.MobiPreviewItemFragment;
import com.elbenex.album.internal.ui.PreviewItemFragment;

import java.util.ArrayList;
import java.util.List;

public final class PreviewPagerAdapter extends FragmentStateAdapter {

	/**
	 * The list is backed by the pager; its size is the page count and its order is the page order.
	 */
	public final ArrayList<Item> mItems = new ArrayList<>();

	public PreviewPagerAdapter(FragmentActivity fragmentActivity) {
		super(fragmentActivity);
	}

	@Override
	public final int getItemCount() {
		return mItems.size();
	}

	/**
	 * The page of an item reads it from the "args_item" argument.
	 */
	@Override
	public Fragment createFragment(int position) {
		Fragment fragment = AlbumConstantKt.isMobiNotouch() ? new MobiPreviewItemFragment() : new PreviewItemFragment();
		Bundle bundle = new Bundle();
		// The item travels as a Parcelable, so the fragment gets its own instance when the state
		// is restored.
		bundle.putParcelable("args_item", mItems.get(position));
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public final long getItemId(int itemId) {
		// The item's hash code serves as its stable id; containsItem compares the same hash codes,
		// so the two methods must use the same rule.
		return mItems.get(itemId).hashCode();
	}

	/**
	 * Needed with getItemId: the pager keeps only the pages whose item is still in the list.
	 */
	@Override
	public boolean containsItem(long itemId) {
		// A linear scan over the list, so each check costs time in proportion to the number of
		// items.
		for (Item item : mItems) {
			if (item.hashCode() == itemId) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void onBindViewHolder(FragmentViewHolder holder, int position, List<Object> payloads) {
		// Only delegates to the base class, which binds or restores the fragment for this
		// position.
		super.onBindViewHolder(holder, position, payloads);
	}
}
