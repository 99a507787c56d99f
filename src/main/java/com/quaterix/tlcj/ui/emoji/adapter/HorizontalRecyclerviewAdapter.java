/*
 * Binds one ImageModel to each tab cell (icon, flag as content description, background by
 * isSelected) and sends clicks and long clicks to one optional listener. Each callback gets the
 * live adapter position and the same list object this adapter reads. Any change the listener makes
 * to that list therefore shows on the next bind.
 */
package com.quaterix.tlcj.ui.emoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.emoji.model.ImageModel;

import java.util.List;

/**
 * The tab row under the emotion panel: one icon per page, the selected one on a darker
 * background. Clicks go to the OnClickItemListener with the position and the whole list, which
 * the listener updates (isSelected) before notifying.
 */
public class HorizontalRecyclerviewAdapter extends RecyclerView.Adapter<HorizontalRecyclerviewAdapter.ViewHolder> {

    private Context context;
    private List<ImageModel> datas;
    /**
     * Stays null until setOnClickItemListener is called. Until then clicks do nothing, but long
     * clicks are still consumed.
     */
    private OnClickItemListener onClickItemListener;

    public HorizontalRecyclerviewAdapter(Context context, List<ImageModel> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * Both callbacks receive the adapter's own list, not a copy, together with the tapped
     * position.
     */
    public interface OnClickItemListener {
        void onItemClick(View view, int position, List<ImageModel> datas);

        void onItemLongClick(View view, int position, List<ImageModel> datas);
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recyclerview_horizontal, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ImageModel model = datas.get(position);
        holder.iv_icon.setImageDrawable(model.icon);
        holder.iv_icon.setContentDescription(model.flag);
        // The background is set in both cases, so a recycled cell never keeps the previous tab's
        // selection colour.
        holder.itemView.setBackgroundResource(model.isSelected ? R.color.emotion_tab_selected : R.color.emotion_tab_normal);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListener != null) {
                    // The position is read at click time rather than captured at bind time, so it
                    // stays correct after items move. It is NO_POSITION (-1) if the item has been
                    // removed before the next layout.
                    onClickItemListener.onItemClick(v, holder.getAdapterPosition(), datas);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onClickItemListener != null) {
                    onClickItemListener.onItemLongClick(v, holder.getAdapterPosition(), datas);
                }
                // Returning true consumes the long press even when no listener is set, so no plain
                // click follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Finds the icon view once per created cell, so binding needs no lookup.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;

        ViewHolder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
        }
    }
}
