/*
 * Shows product-service price plans as cards, each half the screen wide, and tracks which one is
 * selected. mSelect holds the selected position, starting at 0, and onBindViewHolder styles each
 * card as selected or not by comparing it with that position. Binding the selected card and
 * tapping any card both post a sticky OpenServiceProductEvent with the plan's name, price, month
 * count and 0. Because the event is sticky, EventBus keeps the latest one, so a subscriber that
 * registers after the selection still receives it.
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
import com.quaterix.tlcj.ui.event.OpenServiceProductEvent;
import com.quaterix.tlcj.ui.home.bean.OpenProductServicePriceBean;
import com.quaterix.tlcj.utils.DateUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OpenServiceProductRecycleViewAdapter extends RecyclerView.Adapter<OpenServiceProductRecycleViewAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Created here but not read anywhere in this class; rows are inflated from mContext instead.
     */
    private final LayoutInflater mLayoutInflater;
    List<OpenProductServicePriceBean.DataBean.ServiceBean> planlist;
    /**
     * Defaults to 0, so the first plan shows as selected before any tap.
     */
    int mSelect;

    public OpenServiceProductRecycleViewAdapter(Context context, List<OpenProductServicePriceBean.DataBean.ServiceBean> planlist) {
        this.planlist = planlist;
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(
                R.layout.item_openserviceproductrecycleview, parent, false);
        ViewHolder holder = new ViewHolder(view);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // The row width is half the screen width, for example 1080 / 2 = 540 pixels, so two cards
        // fit across.
        layoutParams.width = ScreenUtils.getScreenWidth(mContext) / 2;
        holder.itemView.setLayoutParams(layoutParams);
        return holder;
    }

    /**
     * Records the position and rebinds every row, so the previously selected card goes back to the
     * default style.
     */
    public void setSelect(int i) {
        mSelect = i;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final OpenProductServicePriceBean.DataBean.ServiceBean bean = planlist.get(position);
        holder.tv_titlename.setText(bean.getName());
        holder.tv_price.setText("￥ " + bean.getPrice());
        // Both the start and end times go through the same DateUtils formatter, giving a "valid
        // from … to …" line.
        holder.tv_time.setText("有效时间：" + DateUtils.FormatlongtoStringTimeyean(bean.getStarttime()) + " 至" + DateUtils.FormatlongtoStringTimeyean(bean.getEndtime()));
        if (mSelect == position) {
            holder.linear_bg.setBackgroundResource(R.drawable.ico_openservice_bg_selected);
            holder.iv_label.setVisibility(View.VISIBLE);
            // A sticky post replaces any earlier sticky OpenServiceProductEvent, so the latest
            // bind or tap is what later subscribers receive.
            EventBus.getDefault().postSticky(new OpenServiceProductEvent(bean.getName(), bean.getPrice(), bean.getMonth(), 0));
        } else {
            holder.linear_bg.setBackgroundResource(R.drawable.ico_openservice_bg_default);
            holder.iv_label.setVisibility(View.GONE);
        }
        // The listener keeps the position from bind time; tapping selects that position and posts
        // that card's data.
        holder.linear_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setSelect already rebinds every row, and that rebind posts the sticky event for
                // the selected card again. Together with the post below, a single tap can deliver
                // it to subscribers more than once.
                setSelect(position);
                notifyDataSetChanged();
                EventBus.getDefault().postSticky(new OpenServiceProductEvent(bean.getName(), bean.getPrice(), bean.getMonth(), 0));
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
        TextView tv_titlename, tv_price, tv_time;

        /**
         * Looks up the card's background, label and three text views by id in the inflated row.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            linear_bg = itemView.findViewById(R.id.linear_bg);
            iv_label = itemView.findViewById(R.id.iv_label);
            tv_titlename = itemView.findViewById(R.id.tv_titlename);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_time = itemView.findViewById(R.id.tv_time);

        }

    }
}
