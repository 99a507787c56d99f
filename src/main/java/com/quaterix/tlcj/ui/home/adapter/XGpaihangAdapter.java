/*
 * RecyclerView adapter for ranking cards. It reads the caller's list of yield strings and labels
 * each card with its position as a rank from 1. The list order is the rank order, so the caller
 * must pass the yields already ranked.
 */
package com.quaterix.tlcj.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaterix.tlcj.R;

import java.util.List;

/**
 * Horizontal ranking cards of the stock-pick plans: rank and yield.
 */
public class XGpaihangAdapter extends RecyclerView.Adapter<XGpaihangAdapter.ViewHolder> {
    private final Context context;
    private final List<String> list;

    public XGpaihangAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_xgpaihang, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The rank is position + 1, so position 0 reads "第1名", and a yield of "8.3" reads "收益
        // 8.3%".
        holder.rank.setText("第" + (position + 1) + "名");
        holder.value.setText("收益 " + list.get(position) + "%");
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero cards, so nothing is bound until a list is supplied.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView rank, value;

        ViewHolder(View itemView) {
            super(itemView);
            rank = (TextView) itemView.findViewById(R.id.tv_rank);
            value = (TextView) itemView.findViewById(R.id.tv_rank_value);
        }
    }
}
