/*
 * Keeps the chosen Items in a LinkedHashSet, which rejects duplicates and remembers insertion
 * order; that order yields the numbers from checkedNumOf. The filter-aware methods count or list
 * only items of the types in the shared SelectionSpec filterType, while isAcceptable enforces the
 * spec's maxSelectable.
 */
package com.elbenex.album.internal.model;

import android.content.Context;
import android.net.Uri;

import com.elbenex.album.R;
import com.elbenex.album.internal.entity.IncapableCause;
import com.elbenex.album.internal.entity.Item;
import com.elbenex.album.internal.entity.SelectionSpec;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The items selected in an album screen, in selection order.
 */
public class SelectedItemCollection {
    private final Context mContext;
    /**
     * Duplicate detection rests on Item's equals and hashCode.
     */
    public LinkedHashSet<Item> selectedItems = new LinkedHashSet<>();

    public SelectedItemCollection(Context context) {
        mContext = context;
    }

    public boolean add(Item item) {
        // Returns false when the item is already selected, leaving its position unchanged.
        return selectedItems.add(item);
    }

    public boolean remove(Item item) {
        return selectedItems.remove(item);
    }

    public void clear() {
        selectedItems.clear();
    }

    public void overwrite(List items) {
        selectedItems.clear();
        selectedItems.addAll(items);
    }

    /**
     * Whether an item passes the spec's current type filter (1 image, 2 video, 4 pdf, 8 gif).
     */
    private static boolean matchesFilter(Item item) {
        int filterType = SelectionSpec.InstanceHolder.INSTANCE.filterType;
        // The !isGif test keeps a GIF out of the image bit, so with filterType 1 a selected GIF is
        // not counted; with 9 it is, once.
        return ((filterType & 1) != 0 && item.isImage() && !item.isGif())
                || ((filterType & 2) != 0 && item.isVideo())
                || ((filterType & 4) != 0 && item.isPdf())
                || ((filterType & 8) != 0 && item.isGif());
    }

    public int countFilterType() {
        int count = 0;
        for (Item item : selectedItems) {
            if (matchesFilter(item)) {
                count++;
            }
        }
        return count;
    }

    public List<Uri> asListOfUriFilterType() {
        ArrayList<Uri> uris = new ArrayList<>();
        for (Item item : selectedItems) {
            if (matchesFilter(item)) {
                uris.add(item.uri);
            }
        }
        return uris;
    }

    public ArrayList<String> asListOfString() {
        ArrayList<String> paths = new ArrayList<>();
        for (Item item : selectedItems) {
            paths.add(item.getPath());
        }
        return paths;
    }

    /**
     * Null while another item may be added; otherwise the reason it may not.
     */
    public IncapableCause isAcceptable() {
        int max = SelectionSpec.InstanceHolder.INSTANCE.maxSelectable;
        // With maxSelectable 9 and nine items selected the message is returned; the check counts
        // the whole set, not only items of the current filter.
        if (selectedItems.size() >= max) {
            return new IncapableCause(mContext.getString(R.string.error_over_count, max));
        }
        return null;
    }

    /**
     * The 1-based selection number of the item, or Integer.MIN_VALUE when it is not selected.
     */
    public int checkedNumOf(Item item) {
        // Copies the set to a list to find the position, so each call costs time in proportion to
        // the selection size; the third item selected gets 3.
        int index = new ArrayList<>(selectedItems).indexOf(item);
        return index == -1 ? Integer.MIN_VALUE : index + 1;
    }
}
