/*
 * A RecyclerView adapter that lists compound bow points, showing each point's name and its circle
 * centre X and Y. setCompoundBowPointBeans rebuilds the internal list with the current point at
 * index 0. It then chooses between a full refresh and a row-range change, based on whether the row
 * count changed.
 */
package com.telriza.baselibrary.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telriza.baselibrary.R;
import com.telriza.baselibrary.bean.CompoundBowPointBean;

import java.util.ArrayList;

public class CompoundBowPositionAdapter extends RecyclerView.Adapter<CompoundBowPositionAdapter.CompoundBowPositionHolder> {
    private static final String TAG = "CompoundBowPositionAdapter";
    /**
     * The adapter owns this list; callers' lists are copied into it, never kept.
     */
    private final ArrayList<CompoundBowPointBean> compoundBowPointBeans = new ArrayList<>();


    @Override
    public int getItemCount() {
        return compoundBowPointBeans.size();
    }

    public void setCompoundBowPointBeans(boolean save, ArrayList<CompoundBowPointBean> compoundBowPointBeans, CompoundBowPointBean currentPoint) {
        // The old count is captured before clearing so the refresh type can be chosen afterwards.
        int size = this.compoundBowPointBeans.size();
        this.compoundBowPointBeans.clear();
        // With save false, the list ends up holding only the current point, for example 3 rows
        // become 1.
        if(save) {
            this.compoundBowPointBeans.addAll(compoundBowPointBeans);
        }
        // The current point is always put first, and no check is made for it also being in the
        // incoming list.
        this.compoundBowPointBeans.add(0, currentPoint);
        // Example: 3 rows before, save true with 2 beans gives 3 rows, so rows 0 to 2 are updated
        // in place; any other count forces a full refresh.
        if (size != this.compoundBowPointBeans.size()) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeChanged(0, this.compoundBowPointBeans.size());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CompoundBowPositionHolder holder, int position) {
        CompoundBowPointBean bean = compoundBowPointBeans.get(position);
        holder.itemCompoundBowName.setText(bean.getName());
        // Concatenating with an empty string passes text to setText; an int argument would be
        // taken as a string resource id.
        holder.itemCompoundBowH.setText("" + bean.getCircleCenterX());
        holder.itemCompoundBowV.setText("" + bean.getCircleCenterY());
    }

    @NonNull
    @Override
    public CompoundBowPositionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without attaching, since the RecyclerView adds it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_compound_bow, parent, false);
        return new CompoundBowPositionHolder(view);
    }

    public static class CompoundBowPositionHolder extends RecyclerView.ViewHolder {
        private final TextView itemCompoundBowName;
        private final TextView itemCompoundBowH;
        private final TextView itemCompoundBowV;

        public CompoundBowPositionHolder(@NonNull View itemView) {
            super(itemView);
            itemCompoundBowName = (TextView) itemView.findViewById(R.id.item_compound_bow_name);
            itemCompoundBowH = (TextView) itemView.findViewById(R.id.item_compound_bow_h);
            itemCompoundBowV = (TextView) itemView.findViewById(R.id.item_compound_bow_v);
        }
    }
}
