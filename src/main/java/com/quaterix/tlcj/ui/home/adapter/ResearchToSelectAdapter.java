/*
 * RecyclerView adapter over research picks. It starts empty, and setList swaps in the caller's
 * list, which onBindViewHolder and getItemCount read directly. Each bind fills the card's text and
 * replaces its click listener. A click starts ResearchToSelectDetailsActivity with the pick's id
 * as a string extra named "id", which the detail screen uses to load the pick.
 */
package com.quaterix.tlcj.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.home.ResearchToSelectDetailsActivity;
import com.quaterix.tlcj.ui.home.bean.NewestHomeColumnDetailsBean;
import com.quaterix.tlcj.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Research picks of a channel: one card per pick with the stock, the recommended buying range,
 * the stop-loss price, the operation (1 buy, 2 add, 3 reduce, 4 sell) and the publishing time;
 * a card opens the pick's details.
 */
public class ResearchToSelectAdapter extends RecyclerView.Adapter<ResearchToSelectAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * The empty default makes getItemCount 0 until setList is called.
     */
    private List<NewestHomeColumnDetailsBean.DataBean.ListBean> list = new ArrayList<>();

    public ResearchToSelectAdapter(Context context) {
        this.mContext = context;
    }

    /** Keeps the caller's list; call notifyDataSetChanged (or set the adapter) to show it. */
    public void setList(List<NewestHomeColumnDetailsBean.DataBean.ListBean> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_researchtoselect, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Declared final so the anonymous click listener can capture this row's pick.
        final NewestHomeColumnDetailsBean.DataBean.ListBean bean = list.get(position);
        if (bean == null) {
            // A null entry returns before the listener is set, so a recycled card keeps its
            // previous listener and text.
            return;
        }
        // A listener is set on every bind, so a recycled card opens the pick now bound to it
        // rather than the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ResearchToSelectDetailsActivity.class);
                // String.valueOf turns the id into text, so an id of 42 travels as "42"; the
                // detail screen must read a String extra.
                intent.putExtra("id", String.valueOf(bean.getId()));
                mContext.startActivity(intent);
            }
        });
        holder.tv_codename.setText(bean.getName());
        holder.tv_codenumber.setText(bean.getStock());
        // The range and the stop-loss price are shown as the server sends them.
        holder.tv_recommended_district.setText(bean.getInterval());
        holder.tv_stoploss.setText(bean.getSell_price());
        String operation = "";
        // Without this check, a null operation would throw in the switch. Codes outside "1" to "4"
        // give an empty label.
        if (!TextUtils.isEmpty(bean.getOperation())) {
            switch (bean.getOperation()) {
                case "1":
                    operation = "买入";
                    break;
                case "2":
                    operation = "补仓";
                    break;
                case "3":
                    operation = "减仓";
                    break;
                case "4":
                    operation = "卖出";
                    break;
            }
        }
        holder.tv_operation.setText(operation);
        // createtime is formatted by DateUtils.FormatlongtoStringTime, so its display format is
        // defined there.
        holder.tv_time.setText(DateUtils.FormatlongtoStringTime(bean.getCreatetime()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_codename;
        TextView tv_codenumber;
        TextView tv_recommended_district;
        TextView tv_stoploss;
        TextView tv_operation;
        TextView tv_time;

        ViewHolder(View itemView) {
            super(itemView);
            tv_codename = itemView.findViewById(R.id.tv_codename);
            tv_codenumber = itemView.findViewById(R.id.tv_codenumber);
            tv_recommended_district = itemView.findViewById(R.id.tv_recommended_district);
            tv_stoploss = itemView.findViewById(R.id.tv_stoploss);
            tv_operation = itemView.findViewById(R.id.tv_operation);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
