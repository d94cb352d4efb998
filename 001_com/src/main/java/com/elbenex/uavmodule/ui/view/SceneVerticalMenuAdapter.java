/*
 * Supplies a vertical scroll picker with one image item per entry of sceneImagesResIds. An item
 * shows the normal image when passed to preView and the image at the same index of
 * sceneImagesSelectIds when passed to selectView. Every callback reapplies screenDegree as the
 * image rotation.
 */
package com.elbenex.uavmodule.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elbenex.uavmodule.R;
import com.telriza.baselibrary.widget.VerticalScrollPickView;

public final class SceneVerticalMenuAdapter extends VerticalScrollPickView.PickAdapter {
    public int [] sceneImagesResIds;

    public int [] sceneImagesSelectIds;

    public Context context;

    public int screenDegree;

    /**
     * The count comes only from sceneImagesResIds, so sceneImagesSelectIds must be at least as
     * long or selectView throws for the higher positions.
     */
    @Override
    public int getCount() {
        return sceneImagesResIds.length;
    }

    @Override
    public View getPositionView(int position, ViewGroup ctl_container, LayoutInflater tInflater) {
        // Inflates through context rather than the supplied tInflater, so context must be set
        // before the first item is built.
        View layout = LayoutInflater.from(context)
                .inflate(R.layout.item_scene_menu, ctl_container, false);
        ImageView img = layout.findViewById(R.id.imgPseudo);
        img.setImageResource(sceneImagesResIds[position]);
        ImageView imgForGround = layout.findViewById(R.id.imgSceneForGround);
        imgForGround.setVisibility(View.GONE);
        return layout;
    }

    @Override
    public void initView(View v) {
        ImageView img = v.findViewById(R.id.imgPseudo);
        img.setRotation(screenDegree);
    }

    @Override
    public void preView(View v, int position) {
        ImageView img = v.findViewById(R.id.imgPseudo);
        img.setRotation(screenDegree);
        img.setImageResource(sceneImagesResIds[position]);
    }

    @Override
    public void selectView(View v, int position) {
        ImageView img = v.findViewById(R.id.imgPseudo);
        img.setRotation(screenDegree);
        img.setImageResource(sceneImagesSelectIds[position]);
    }

}
