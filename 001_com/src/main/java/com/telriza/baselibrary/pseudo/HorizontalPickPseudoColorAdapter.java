/*
 * Supplies the images for a horizontal scroll picker of pseudo-color palettes. The image set is
 * chosen once, in the constructor, from the LoadViewState value. The picker builds one item per
 * array entry through getCount and getPositionView. It then restyles items through initView,
 * preView and selectView, which all apply the screenDegree rotation that updateViewRotate sets.
 */
package com.telriza.baselibrary.pseudo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elbenex.album.global.LoadViewState;
import com.telriza.baselibrary.R;
import com.telriza.baselibrary.widget.HorizontalScrollPickView;

public class HorizontalPickPseudoColorAdapter extends HorizontalScrollPickView.PickAdapter {
    private Context mContext;
    /**
     * Drawable ids in picker order; the index equals the position passed to getPositionView, so
     * reordering changes which palette each position shows.
     */
    private int[] pseudoImagesResIds;
    private int screenDegree = 0;

    public HorizontalPickPseudoColorAdapter(Context context, LoadViewState loadViewState) {
        mContext = context;

        // The first two branches give the same seven images; the X3 branch keeps only the first
        // five and drops the two bird images.
        if (LoadViewState.USB_IR_RS001_X2 == loadViewState){
            pseudoImagesResIds = new int[]{
                    R.mipmap.night_view,R.mipmap.fe_red, R.mipmap.red_hot, R.mipmap.black_hot,
                    R.mipmap.white_hot, R.mipmap.sky_bird,R.mipmap.icon_bird_black_hot};
        } else if (LoadViewState.isX2ProOrX2LOrX15OrX919(loadViewState) || LoadViewState.WIFI_X2 == loadViewState) {
            pseudoImagesResIds = new int[]{
                    R.mipmap.night_view,R.mipmap.fe_red, R.mipmap.red_hot, R.mipmap.black_hot,
                    R.mipmap.white_hot, R.mipmap.sky_bird,R.mipmap.icon_bird_black_hot};
        } else if (LoadViewState.USB_IR_RS300_X3 == loadViewState || LoadViewState.WIFI_X3 == loadViewState) {
            pseudoImagesResIds = new int[]{
                    R.mipmap.night_view,R.mipmap.fe_red, R.mipmap.red_hot, R.mipmap.black_hot,
                    R.mipmap.white_hot};
        }
    }

    @Override
    public int getCount() {
        return pseudoImagesResIds.length;
    }

    @Override
    public View getPositionView(int position, ViewGroup parent, LayoutInflater inflater) {
        // Inflates from mContext rather than the passed inflater; attachToRoot false leaves adding
        // the view to the picker.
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
    public void preView(View view) {
        ImageView imgPseudo = view.findViewById(R.id.imgPseudo);
        imgPseudo.setRotation(screenDegree);
        // Hides the foreground overlay on an item that is not selected; selectView shows it again,
        // so the overlay marks the chosen palette.
        view.findViewById(R.id.imgPseudoForgound).setVisibility(View.GONE);
    }

    @Override
    public void selectView(View view) {
        ImageView imgPseudo = view.findViewById(R.id.imgPseudo);
        imgPseudo.setRotation(screenDegree);
        view.findViewById(R.id.imgPseudoForgound).setVisibility(View.VISIBLE);
    }

    public void updateViewRotate(int screenDegree){
        // Only stores the angle; items already built keep their old rotation until the picker next
        // calls one of the three styling methods.
        this.screenDegree = screenDegree;
    }
}
