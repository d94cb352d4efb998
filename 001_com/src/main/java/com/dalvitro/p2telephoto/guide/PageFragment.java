/*
 * Shows one guide page by inflating, without a parent, the layout id that
 * PageFrameLayout.setupPages put in its argument Bundle, and keeps the result in rootView.
 */
package com.dalvitro.p2telephoto.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class PageFragment extends Fragment {

    public View rootView;

    public PageFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // If no arguments were set, bundle is null and these reads throw a NullPointerException.
        int index = bundle.getInt("index");
        int layoutId = bundle.getInt("layoutId");
        int count = bundle.getInt("count");

        rootView = inflater.inflate(layoutId, null);

        return rootView;
    }
}
