/*
 * One wrapper type serves several layouts. An int tag set at construction records which layout it
 * wraps, getRoot uses that tag to cast the stored root to the matching container class, and a
 * second field keeps one chosen child view. bind checks an action bar with a checkbox and four
 * text actions and tags it 2; bind$1 checks a title bar and tags it 3. Both walk the children in a
 * fixed order and throw naming the first missing id.
 */
package com.elbenex.album.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.elbenex.album.R;
import androidx.viewbinding.ViewBindings;

public final class PopAlbumsBinding implements ViewBinding {
    /**
     * Selects the root's container type in getRoot; the factories here set only 2 or 3, and both
     * map to ConstraintLayout.
     */
    public final int $r8$classId;
    public final ViewGroup rootView;
    /**
     * Typed as Object because the kept child differs per factory: the select checkbox from bind,
     * the path TextView from bind$1.
     */
    public final Object rvAlbums;

    public PopAlbumsBinding(ViewGroup viewGroup, Object obj, int i) {
        this.$r8$classId = i;
        this.rootView = viewGroup;
        this.rvAlbums = obj;
    }

    @Override
    public final View getRoot() {
        // Tags 2 through 6 all cast to ConstraintLayout, 0 to CardView, 1 to FrameLayout, and any
        // other value to LinearLayout; a root of another class makes the cast throw
        // ClassCastException.
        switch (this.$r8$classId) {
            case 0:
                return (CardView) this.rootView;
            case 1:
                return (FrameLayout) this.rootView;
            case 2:
                return (ConstraintLayout) this.rootView;
            case 3:
                return (ConstraintLayout) this.rootView;
            case 4:
                return (ConstraintLayout) this.rootView;
            case 5:
                return (ConstraintLayout) this.rootView;
            case 6:
                return (ConstraintLayout) this.rootView;
            default:
                return (LinearLayout) this.rootView;
        }
    }

    public static PopAlbumsBinding bind(View view) {
        // id of the view currently being looked up, reported if it is missing
        int i = R.id.cb_select;
        AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewBindings.findChildViewById(view, i);
        if (checkBox != null) {
            i = R.id.tv_delete;
            // The delete, edit, report and share texts are only checked for presence; their
            // references are not kept.
            if (((AppCompatTextView) ViewBindings.findChildViewById(view, i)) != null) {
                i = R.id.tv_edit;
                if (((AppCompatTextView) ViewBindings.findChildViewById(view, i)) != null) {
                    i = R.id.tv_report;
                    if (((AppCompatTextView) ViewBindings.findChildViewById(view, i)) != null) {
                        i = R.id.tv_share;
                        if (((AppCompatTextView) ViewBindings.findChildViewById(view, i)) != null) {
                            return new PopAlbumsBinding((ConstraintLayout) view, checkBox, 2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static PopAlbumsBinding bind$1(View view) {
        // id of the view currently being looked up, reported if it is missing
        int i = R.id.guideline;
        if (((Guideline) ViewBindings.findChildViewById(view, i)) != null) {
            i = R.id.guideline2;
            if (((Guideline) ViewBindings.findChildViewById(view, i)) != null) {
                i = R.id.iv_back;
                if (((AppCompatImageView) ViewBindings.findChildViewById(view, i)) != null) {
                    i = R.id.iv_right;
                    if (((AppCompatImageView) ViewBindings.findChildViewById(view, i)) != null) {
                        // The select-all icon and the cancel and submit texts below are looked up
                        // without a null check and without updating i, so their absence never
                        // triggers the exception; their results are not stored.
                        AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_select_all);
                        i = R.id.tv_path;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView != null) {
                            i = R.id.tv_right;
                            if (((TextView) ViewBindings.findChildViewById(view, i)) != null) {
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_select_all_cancel);
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_select_all_submit);
                                i = R.id.tv_title;
                                if (((TextView) ViewBindings.findChildViewById(view, i)) != null) {
                                    // Only the path text is kept, under rvAlbums, so a caller
                                    // reading rvAlbums on a tag-3 binding must cast it to
                                    // TextView.
                                    return new PopAlbumsBinding((ConstraintLayout) view, textView, 3);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
