/*
 * Holds the preview activity and a text view for an OnEditListener and declares no methods of its
 * own.
 */
package com.branomex.album.internal.ui;

import android.widget.TextView;

import callback.OnEditListener;

public class EditNameListener implements OnEditListener {
    public final BasePreviewActivity activity;
    public final TextView v;

    public EditNameListener(BasePreviewActivity activity, TextView v) {
        this.activity = activity;
        this.v = v;
    }
}
