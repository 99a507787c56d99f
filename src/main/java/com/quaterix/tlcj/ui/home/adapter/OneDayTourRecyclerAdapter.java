/*
 * Shows a list of day-trip stock entries in a RecyclerView, one item_onedaytour row per entry.
 * onCreateViewHolder inflates a row and ButterKnife fills the holder's six TextViews.
 * onBindViewHolder then copies the entry's name, code, stop-loss, buy price and creation time into
 * them. The list passed to the constructor is shared with the caller rather than copied, so the
 * caller's changes to it show up only after the adapter is notified.
 */
package com.quaterix.tlcj.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.home.bean.OneDayTourStockListBean;
import com.quaterix.tlcj.utils.DateUtils;

import java.util.List;

public class OneDayTourRecyclerAdapter extends RecyclerView.Adapter<OneDayTourRecyclerAdapter.ViewHolder> {

    /**
     * Must be non-null, since getItemCount() and onBindViewHolder read it directly.
     */
    List<OneDayTourStockListBean.DataBean.DaytripBean> list;
    Context context;

    public OneDayTourRecyclerAdapter(Context context, List<OneDayTourStockListBean.DataBean.DaytripBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public OneDayTourRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView, while the RecyclerView itself adds the row.
        return new OneDayTourRecyclerAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_onedaytour, parent, false));
    }

    @Override
    public void onBindViewHolder(OneDayTourRecyclerAdapter.ViewHolder holder, final int position) {
        final OneDayTourStockListBean.DataBean.DaytripBean bean = list.get(position);
        // A null entry skips all six setText calls, so a reused holder keeps the text from the row
        // it showed before.
        if (bean != null) {
            holder.tv_codename.setText(bean.getName());
            holder.tv_codenumber.setText(bean.getStock());
            // Joining the value to a string turns it into text, so it is displayed as text
            // whatever type the getter returns.
            holder.tv_stoploss.setText("" + bean.getZhisun());
            holder.tv_buyprice.setText(bean.getPrice());
            // The same creation time is formatted twice by DateUtils, once for the date field and
            // once for the time field.
            holder.tv_time_ymd.setText(DateUtils.FormatlongtoStringTimeyean(bean.getCreatetime()));
            holder.tv_tv_time_hms.setText(DateUtils.FormatlongtoStringTimehms(bean.getCreatetime()));
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is just the adapter position, so it changes when items move and is not tied to an
        // entry.
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_codename)
        TextView tv_codename;
        @BindView(R.id.tv_codenumber)
        TextView tv_codenumber;
        @BindView(R.id.tv_stoploss)
        TextView tv_stoploss;
        @BindView(R.id.tv_buyprice)
        TextView tv_buyprice;
        @BindView(R.id.tv_time_ymd)
        TextView tv_time_ymd;
        @BindView(R.id.tv_tv_time_hms)
        TextView tv_tv_time_hms;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
