/*
 * Feeds a horizontal pick view with pseudo-color thumbnails. The caller sets the item count, and
 * getPositionView inflates one thumbnail per position. initView, preView and selectView all
 * reapply the stored rotation. preView and selectView also swap the item background between a gray
 * rounded shape and a highlight image.
 */
package com.dalvitro.baselibrary.pseudo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.widget.HorizontalScrollPickView;

public class PickPseudoColorAdapter extends HorizontalScrollPickView.PickAdapter {

    /**
     * Must not exceed the seven images below, since getPositionView indexes the array by position,
     * e.g. size 8 requests index 7 and throws.
     */
    private int size;
    //伪彩图片集合
    private int[] pseudoImagesResIds;
    private int screenDegree = 0;
    private Context mContext;

    public PickPseudoColorAdapter(Context context, int size) {
        // The order here fixes which image each position shows, index 0 through 6.
        this.pseudoImagesResIds = new int[]{R.mipmap.night_view, R.mipmap.fe_red, R.mipmap.red_hot, R.mipmap.black_hot, R.mipmap.white_hot, R.mipmap.sky_bird, R.mipmap.color_supersede};
        this.mContext = context;
        this.size = size;
    }


    @Override
    public int getCount() {
        return size;
    }

    @Override
    public View getPositionView(int position, ViewGroup parent, LayoutInflater layoutInflater) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_pseudo_color_static_img, parent, false);
        ImageView imgPseudo = inflate.findViewById(R.id.imgPseudo);
        imgPseudo.setImageResource(pseudoImagesResIds[position]);
        return inflate;
    }

    @Override
    public void initView(View itemView) {
        ImageView imgPseudo = itemView.findViewById(R.id.imgPseudo);
        imgPseudo.setRotation(screenDegree);
    }

    @Override
    public void preView(View itemView) {
        ImageView imgPseudo = itemView.findViewById(R.id.imgPseudo);
        imgPseudo.setRotation(screenDegree);
        View flPseudoBg = itemView.findViewById(R.id.flPseudoBg);
        flPseudoBg.setBackgroundResource(R.drawable.pseudo_color_gray_radius);
    }

    @Override
    public void selectView(View itemView) {
        ImageView imgPseudo = itemView.findViewById(R.id.imgPseudo);
        imgPseudo.setRotation(screenDegree);
        View flPseudoBg = itemView.findViewById(R.id.flPseudoBg);
        flPseudoBg.setBackgroundResource(R.mipmap.model_bg);
    }

    /**
     * 更新视图旋转
     *
     */
    public void updateViewRotate(int degree) {
        // Only stores the angle; items turn when the next initView, preView or selectView call
        // reapplies it.
        screenDegree = degree;
    }
}
