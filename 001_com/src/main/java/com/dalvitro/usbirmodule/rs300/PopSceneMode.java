/*
 * Shows a popup that holds a RecyclerView of scene modes from SceneModeAdapter, which is built
 * with the mode passed to the constructor. The constructor inflates the layout, sizes the window,
 * creates the adapter and posts a height measurement. An item click listener can be attached later
 * and is handed to the adapter.
 */
package com.dalvitro.usbirmodule.rs300;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvitro.usbirmodule.R;

public class PopSceneMode extends PopupWindow {

    private Context mContext;

    private RecyclerView mRecyclerView;

    private SceneModeAdapter mSceneModeAdapter;

    private Rs300SceneMode sceneMode = Rs300SceneMode.MODE_NORMAL;

    private SceneModeAdapter.OnItemClickListener mOnImageModeClickListener;

    private int popupHeight;


    /**
     * initView runs in the constructor, so the adapter exists before setOnItemClickListener can be
     * called.
     */
    public PopSceneMode(Context context, Rs300SceneMode sceneMode) {
        super(context);
        this.mContext = context;
        this.sceneMode = sceneMode;
        initView();
    }

    /**
     * When called from the constructor the listener field is still null, so the adapter starts
     * with no click listener until setOnItemClickListener supplies one.
     */
    private void initData() {
        mSceneModeAdapter = new SceneModeAdapter(mContext, sceneMode);

        mSceneModeAdapter.setOnItemClickListener(mOnImageModeClickListener);
        mRecyclerView.setAdapter(mSceneModeAdapter);
    }


    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_scene_mode, null);
        this.setContentView(view);
        // Full width and content height; the transparent background removes the default window
        // frame.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(mContext.getResources().getDrawable(android.R.color.transparent));
        this.setOutsideTouchable(true);
        // 初始化 RecyclerView 适配器等
        mRecyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.q1(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        initData();
        // Posted so the measurement runs after layout, since getMeasuredHeight returns 0 before
        // the view has been measured.
        mRecyclerView.post(() -> measurePopupHeight());
    }

    private void measurePopupHeight() {
        popupHeight = mRecyclerView.getMeasuredHeight();
    }

    /**
     * The listener goes to both the field and the live adapter, so it takes effect on the adapter
     * that is already showing.
     */
    public void setOnItemClickListener(SceneModeAdapter.OnItemClickListener onImageModeClickListener) {
        this.mOnImageModeClickListener = onImageModeClickListener;
        mSceneModeAdapter.setOnItemClickListener(onImageModeClickListener);
    }

    /**
     * The offsets are in pixels: the popup opens at the anchor's left edge and 100 px higher than
     * the default position just below it.
     */
    public void showUp(View v) {
        showAsDropDown(v, 0, -100);
    }
}
