/*
 * Base fragment: it keeps the application context from onAttach and, in onCreateView, gets the
 * subclass view, calls w0.b_2.b().c, then initView and initData in that order. It also carries a
 * click listener that drops clicks arriving within 200 ms of the last accepted one.
 */
package com.dalvitro.baselibrary.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    public final String TAG = this.getClass().getSimpleName();
    public Context mContext;

    public abstract View getContentView(LayoutInflater inflater, ViewGroup container);

    public abstract void initView(View view);

    public abstract void initData(Context context);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The application context, not the host activity, is what initData receives.
        mContext = context.getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getContentView(inflater, container);
        w0.b_2.b().c(this);
        initView(view);
        // mContext was set in onAttach, which the fragment lifecycle runs before onCreateView.
        initData(mContext);
        return view;
    }

    /**
     * Same 200 ms rule as the activity's listener: ignored clicks leave lastClickTime unchanged,
     * so the first click after a 200 ms gap is accepted.
     */
    public abstract static class NoDoubleClickListener implements View.OnClickListener {
        // The time of the last click event.
        private long lastClickTime;

        @Override
        public void onClick(View v) {
            long currentClickTime = System.currentTimeMillis();
            long timeInterval = currentClickTime - lastClickTime;
            if (timeInterval >= 200) {
                lastClickTime = currentClickTime;
                // Execute click action if click time interval is adequate.
                onNoDoubleClick(v);
            }
        }

        public abstract void onNoDoubleClick(View v);
    }

}
