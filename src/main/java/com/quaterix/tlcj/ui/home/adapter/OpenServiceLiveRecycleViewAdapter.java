/*
 * Shows live-service price plans as cards, each a third of the screen wide, and tracks which one
 * is selected. mSelect holds the selected position, starting at 0, and every bind styles a card as
 * selected or not by comparing it with that position. Both binding the selected card and tapping
 * any card post an OpenServiceLiveEvent on the default EventBus with that plan's unit price, price
 * and month count. As a result, subscribers learn the default selection without any tap.
 */
package com.quaterix.tlcj.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.emoji.utils.ScreenUtils;
import com.quaterix.tlcj.ui.event.OpenServiceLiveEvent;
import com.quaterix.tlcj.ui.home.bean.OpenliveServicePriceBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OpenServiceLiveRecycleViewAdapter extends RecyclerView.Adapter<OpenServiceLiveRecycleViewAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Created here but not read anywhere in this class; rows are inflated from mContext instead.
     */
    private final LayoutInflater mLayoutInflater;
    List<OpenliveServicePriceBean.DataBean> planlist;
    /**
     * Defaults to 0, so the first plan shows as selected before any tap.
     */
    int mSelect;

    public OpenServiceLiveRecycleViewAdapter(Context context, List<OpenliveServicePriceBean.DataBean> planlist) {
        this.planlist = planlist;
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(
                R.layout.item_openserviceliverecycleview, parent, false);
        ViewHolder holder = new ViewHolder(view);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // The row width is one third of the screen width, for example 1080 / 3 = 360 pixels, so
        // three cards fit across.
        layoutParams.width = ScreenUtils.getScreenWidth(mContext) / 3;
        holder.itemView.setLayoutParams(layoutParams);
        return holder;
    }

    /**
     * Records the position and rebinds every row, so the old card is restyled as well as the new
     * one.
     */
    public void setSelect(int i) {
        mSelect = i;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final OpenliveServicePriceBean.DataBean bean = planlist.get(position);
        holder.tv_ratio.setText("￥ " + bean.getPrice());
        // Months of 1, 3 and 12 give the monthly, quarterly and yearly package labels; for any
        // other value the label is left unchanged from earlier use of the holder.
        if (bean.getMonth() == 1) {
            holder.tv_nickname.setText("月度套餐");
        }
        if (bean.getMonth() == 3) {
            holder.tv_nickname.setText("季度套餐");
        }
        if (bean.getMonth() == 12) {
            holder.tv_nickname.setText("年度套餐");
        }

        if (mSelect == position) {
            holder.linear_bg.setBackgroundResource(R.drawable.ico_openservice_bg_selected);
            holder.iv_label.setVisibility(View.VISIBLE);
            // The event is posted on every bind of the selected position, including the first
            // layout and each rebind.
            EventBus.getDefault().post(new OpenServiceLiveEvent(String.valueOf(bean.getUnit_price()), bean.getPrice(), bean.getMonth()));
        } else {
            holder.linear_bg.setBackgroundResource(R.drawable.ico_openservice_bg_default);
            holder.iv_label.setVisibility(View.GONE);
        }
        // The listener keeps the position from bind time, so it selects that position even if the
        // list has changed since.
        holder.linear_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setSelect already rebinds every row, and that rebind posts the event for the
                // selected card again. Together with the post below, a single tap can deliver the
                // event to subscribers more than once.
                setSelect(position);
                notifyDataSetChanged();
                EventBus.getDefault().post(new OpenServiceLiveEvent(String.valueOf(bean.getUnit_price()), bean.getPrice(), bean.getMonth()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return planlist.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        LinearLayout linear_bg;
        ImageView iv_label;
        TextView tv_ratio, tv_nickname, tv_tag;

        /**
         * Views are found by id in the inflated row, and the ids must exist in the card layout for
         * binding to work.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            linear_bg = itemView.findViewById(R.id.linear_bg);
            iv_label = itemView.findViewById(R.id.iv_label);
            tv_ratio = itemView.findViewById(R.id.tv_ratio);
            tv_nickname = itemView.findViewById(R.id.tv_nickname);

        }

    }
}
