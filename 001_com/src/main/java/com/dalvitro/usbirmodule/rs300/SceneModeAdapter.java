/*
 * Shows a fixed row of four scene modes and sizes each item to an equal share of u_2.b(). The mode
 * passed in at construction is marked with a background, and the tapped mode is reported to a
 * single OnItemClickListener.
 */
package com.dalvitro.usbirmodule.rs300;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.u_2;
import com.dalvitro.usbirmodule.R;

import java.util.ArrayList;

public class SceneModeAdapter extends RecyclerView.Adapter<SceneModeAdapter.SceneModeHolder> {
    private static final String TAG = "ImageModeAdapter";

    /**
     * This order sets the item positions and, through mList.size(), the divisor used for item
     * width.
     */
    private final ArrayList<Rs300SceneMode> mList = new ArrayList<Rs300SceneMode>() {
        {
            add(Rs300SceneMode.MODE_NORMAL);
            add(Rs300SceneMode.MODE_CITY);
            add(Rs300SceneMode.MODE_JUNGLE);
            add(Rs300SceneMode.MODE_BIRD);
        }
    };
    private OnItemClickListener onItemClickListener;
    private final Context mContext;
    /**
     * Final, so the highlight stays on the mode given at construction even after other items are
     * clicked.
     */
    private final Rs300SceneMode currentSceneMode;

    public SceneModeAdapter(Context context, Rs300SceneMode currentSceneMode) {
        mContext = context;
        this.currentSceneMode = currentSceneMode;
    }

    @Override
    public SceneModeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scene_mode, parent, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Integer division drops the remainder: if u_2.b() returned 1081, each of the four items
        // would be 270 wide.
        layoutParams.width = u_2.b() / mList.size();
        return new SceneModeHolder(view);
    }

    @Override
    public void onBindViewHolder(SceneModeHolder holder, int position) {
        final Rs300SceneMode mode = mList.get(position);
        holder.mImageView.setImageResource(mode.getDrawableRes());

        // Only the matching item gets this background; no background is set for any other item.
        if (currentSceneMode == mode){
            holder.mBgView.setBackgroundResource(com.dalvitro.baselibrary.R.mipmap.model_bg);
        }

        // The lambda captures the mode of this position, so a click reports that mode.
        holder.mBgView.setOnClickListener(v -> notifyModeClicked(mode, v));
    }

    private void notifyModeClicked(Rs300SceneMode mode, View v) {
        // The clicked view is not used, and with no listener set a click does nothing.
        if (onItemClickListener != null) {
            onItemClickListener.clickItemEvent(mode);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class SceneModeHolder extends RecyclerView.ViewHolder {

        private final LinearLayout mBgView;
        private final ImageView mImageView;

        public SceneModeHolder(View itemView) {
            super(itemView);

            mBgView = itemView.findViewById(R.id.bgView);
            mImageView = itemView.findViewById(R.id.modeImageView);
        }
    }

    /**
     * 条目点击回调接口
     */
    public interface OnItemClickListener {
        void clickItemEvent(Rs300SceneMode modeBean);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // Replaces any earlier listener; passing null turns click reporting off.
        this.onItemClickListener = listener;
    }
}
