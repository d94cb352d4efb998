/*
 * Supplies the pseudo-color icons for a HorizontalScrollPickView, one item per entry in a list
 * fixed by the constructor. The picker's initView, preView and selectView callbacks style each
 * item view. Only selectView shows the foreground overlay; the other two hide it. All three rotate
 * the icon by screenDegree, which updateViewRotate sets.
 */
package com.elbenex.xdvviewer.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elbenex.xdvviewer.R;
import com.telriza.baselibrary.widget.HorizontalScrollPickView;
import com.elbenex.xdvviewer.logic.util.XdvParamHelper;

public class HorizontalPickPseudoColorAdapter extends HorizontalScrollPickView.PickAdapter {

    private Context mContext;
    /**
     * Icon resource IDs in display order; an item's position is its index in this array.
     */
    private int[] pseudoImagesResIds;
    private int screenDegree = 0;

    /**
     * With isHasNightView false, the list is the five icons ending in night_view, whatever the
     * device checks return. With it true, the XdvParamHelper checks give four icons for isDXL,
     * five for isDV200 and seven otherwise. isDXL is tested first, so it wins if both are true.
     */
    public HorizontalPickPseudoColorAdapter(Context context,boolean isHasNightView) {
        this.mContext = context;
        if (isHasNightView) {
            if(XdvParamHelper.INSTANCE.isDXL()) {
                pseudoImagesResIds = new int[]{R.mipmap.white_hot,
                        R.mipmap.black_hot,
                        R.mipmap.red_hot,
                        R.mipmap.fe_red
                };
            }else if(XdvParamHelper.INSTANCE.isDV200()){
                pseudoImagesResIds = new int[]{R.mipmap.white_hot,
                        R.mipmap.black_hot,
                        R.mipmap.red_hot,
                        R.mipmap.fe_red,
                        R.mipmap.night_view
                };
            } else {
                pseudoImagesResIds = new int[]{R.mipmap.white_hot,
                        R.mipmap.black_hot,
                        R.mipmap.red_hot,
                        R.mipmap.fe_red,
                        R.mipmap.night_view,
                        R.mipmap.sky_bird,
                        R.mipmap.icon_bird_black_hot
                };
            }
        } else {
            pseudoImagesResIds = new int[]{R.mipmap.white_hot,
                    R.mipmap.black_hot,
                    R.mipmap.red_hot,
                    R.mipmap.fe_red,
                    R.mipmap.night_view
            };
        }
    }

    @Override
    public int getCount() {
        return pseudoImagesResIds.length;
    }

    @Override
    public View getPositionView(int position, ViewGroup parent, LayoutInflater inflater) {
        // Inflates with the adapter's own context, not the inflater passed in, and with
        // attachToRoot false so the picker adds the view. The position must lie in 0..getCount()-1
        // or the array access throws.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pseudo_color_static_img, parent, false);
        ImageView imgPseudo = view.findViewById(R.id.imgPseudo);
        imgPseudo.setImageResource(pseudoImagesResIds[position]);
        return view;
    }


    @Override
    public void initView(View view) {
        ImageView imgPseudo = view.findViewById(R.id.imgPseudo);
        imgPseudo.setRotation(screenDegree);

        View imgForgound = view.findViewById(R.id.imgPseudoForgound);
        imgForgound.setVisibility(View.GONE);
    }

    @Override
    public void preView(View view) {
        ImageView imgPseudo = view.findViewById(R.id.imgPseudo);
        imgPseudo.setRotation(screenDegree);

        View imgForgound = view.findViewById(R.id.imgPseudoForgound);
        imgForgound.setVisibility(View.GONE);
    }

    @Override
    public void selectView(View view) {
        ImageView imgPseudo = view.findViewById(R.id.imgPseudo);
        imgPseudo.setRotation(screenDegree);

        View imgForgound = view.findViewById(R.id.imgPseudoForgound);
        imgForgound.setVisibility(View.VISIBLE);
    }

    /**
     * Only stores the angle and redraws nothing; an item keeps its old rotation until the picker
     * next passes it to initView, preView or selectView.
     */
    public void updateViewRotate(int screenDegree){
        this.screenDegree = screenDegree;
    }
}
