/*
 * Vertical counterpart of the pseudo-color picker adapter. The constructor picks the image list
 * from the night-watermark flag, and getPositionView builds one item per entry. initView, preView
 * and selectView apply the shared screenDegree rotation and toggle the foreground overlay.
 */
package com.telriza.baselibrary.pseudo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telriza.baselibrary.R;
import com.telriza.baselibrary.widget.VerticalScrollPickView;

/**
 * 伪彩选择器 适配器
 */
public class VerticalPickPseudoColorAdapter extends VerticalScrollPickView.PickAdapter {
    private Context mContext;
    private int[] pseudoImagesResIds;
    private int screenDegree = 0; //旋转角度, 0-不旋转

    public VerticalPickPseudoColorAdapter(Context context, boolean isNightWaterMark) {
        mContext = context;

        // The night list holds five palettes, white_hot first and night_view last; the other list
        // puts the two bird images ahead of the same five.
        if (isNightWaterMark) {
            pseudoImagesResIds = new int[]{R.mipmap.white_hot, R.mipmap.black_hot, R.mipmap.red_hot,
                    R.mipmap.fe_red, R.mipmap.night_view};
        } else {
            pseudoImagesResIds = new int[]{R.mipmap.icon_bird_black_hot, R.mipmap.sky_bird, R.mipmap.white_hot, R.mipmap.black_hot,
                    R.mipmap.red_hot, R.mipmap.fe_red, R.mipmap.night_view};
        }
    }

    @Override
    public int getCount() {
        return pseudoImagesResIds.length;
    }

    @Override
    public View getPositionView(int position, ViewGroup parent, LayoutInflater inflater) {
        // The passed inflater is not used; items are inflated from mContext without being attached
        // to parent.
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.item_pseudo_color_static_img, parent, false);
        ImageView imgPseudo = view.findViewById(R.id.imgPseudo);
        imgPseudo.setImageResource(pseudoImagesResIds[position]);

        return view;
    }

    @Override
    public void initView(View view) {
        ImageView imgPseudo = view.findViewById(R.id.imgPseudo);
        imgPseudo.setRotation(screenDegree);
    }

    @Override
    public void preView(View view, int position) {
        // The position argument is ignored; styling depends only on the view and on screenDegree.
        ImageView imgPseudo = view.findViewById(R.id.imgPseudo);
        imgPseudo.setRotation(screenDegree);
        view.findViewById(R.id.imgPseudoForgound).setVisibility(View.GONE);
    }

    @Override
    public void selectView(View view, int position) {
        final ImageView imgPseudo = view.findViewById(R.id.imgPseudo);
        imgPseudo.setRotation(screenDegree);
        view.findViewById(R.id.imgPseudoForgound).setVisibility(View.VISIBLE);
    }

    public void updateViewRotate(int screenDegree){
        // Takes effect on the next initView, preView or selectView call; items already shown are
        // not rotated here.
        this.screenDegree = screenDegree;
    }
}
