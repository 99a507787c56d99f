/*
 * Shows stock index entries in a RecyclerView, each item one third of the screen wide, and turns a
 * tap on an item into a String event on the default EventBus. onCreateViewHolder inflates and
 * sizes an item. The ViewHolder binds its views and records their layout text colors.
 * onBindViewHolder writes the texts and picks the text color from the sign of getZhangfu. The
 * constructor's list is kept by reference, so changes to it show after a notify call.
 */
package com.quaterix.tlcj.ui.home.fragment_hangqing.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.emoji.utils.ScreenUtils;
import com.quaterix.tlcj.ui.home.fragment_hangqing.Bean.StockDPdataBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HQHuShenRecycleitemAdapter extends RecyclerView.Adapter<HQHuShenRecycleitemAdapter.ViewHolder> {
    Activity context;
    List<StockDPdataBean.DataBean> recyclerlist;

    public HQHuShenRecycleitemAdapter(List<StockDPdataBean.DataBean> recyclerlist, Activity context) {
        this.recyclerlist = recyclerlist;
        this.context = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hqhsrecycleitem, parent, false);
        ViewHolder holder=new ViewHolder(view);
        // The width is set on the parent-made layout params after inflating, so it overrides the
        // layout file. Integer division gives 360 px per item on a 1080 px screen, three items
        // across.
        ViewGroup.LayoutParams layoutParams=holder.itemView.getLayoutParams();
        layoutParams.width=ScreenUtils.getScreenWidth(context)/3;
        holder.itemView.setLayoutParams(layoutParams);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final StockDPdataBean.DataBean bean=recyclerlist.get(position);
        if (bean!=null){
            // Each bind sets a new listener that replaces the old one and captures this position's
            // bean. Only the three exact index names post an event, as "SH", "SZ" or "CY", the
            // strings that the fragments' getEvent methods handle. Any other name posts nothing.
            holder.linear_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getName().equals("上证指数")){
                        EventBus.getDefault().post("SH");
                    }else if (bean.getName().equals("深证成指")){
                        EventBus.getDefault().post("SZ");
                    }else if (bean.getName().equals("创业板指")){
                        EventBus.getDefault().post("CY");
                    }

                }
            });
            // A positive change is drawn red and a negative one green. A change of exactly 0
            // restores the layout's original text colors.
            if (bean.getZhangfu()>0){
                holder.tv_newprice.setTextColor(context.getResources().getColor(R.color.teacherhome_betacolor_red));
                holder.tv_priceincrease.setTextColor(context.getResources().getColor(R.color.teacherhome_betacolor_red));
                holder.tv_zhanfu.setTextColor(context.getResources().getColor(R.color.teacherhome_betacolor_red));
            }else if (bean.getZhangfu()!=0){
                holder.tv_newprice.setTextColor(context.getResources().getColor(R.color.stockdetails_greencolor));
                holder.tv_priceincrease.setTextColor(context.getResources().getColor(R.color.stockdetails_greencolor));
                holder.tv_zhanfu.setTextColor(context.getResources().getColor(R.color.stockdetails_greencolor));
            }else {
                // A recycled holder may still carry red or green from an earlier row, so a zero
                // change must set the saved colors back rather than leave the text as it was.
                holder.tv_newprice.setTextColor(holder.newpriceColors);
                holder.tv_priceincrease.setTextColor(holder.priceincreaseColors);
                holder.tv_zhanfu.setTextColor(holder.zhanfuColors);
            }

            holder.tv_zsname.setText(bean.getName());
            holder.tv_newprice.setText(String.valueOf(bean.getNewPrice()));
            holder.tv_priceincrease.setText(String.valueOf(bean.getPriceIncrease()));
            // The value is printed as String.valueOf renders it, followed by a percent sign.
            holder.tv_zhanfu.setText(String.valueOf(bean.getZhangfu())+"%");

        }

    }

    @Override
    public int getItemCount() {
        return recyclerlist.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id names a slot, not a particular bean.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_item)
        LinearLayout linear_item;
        @BindView(R.id.tv_zsname)
        TextView tv_zsname;
        @BindView(R.id.tv_newprice)
        TextView tv_newprice;
        @BindView(R.id.tv_priceincrease)
        TextView tv_priceincrease;
        @BindView(R.id.tv_zhanfu)
        TextView tv_zhanfu;
        /**
         * These are the text colors of the three value views as inflated, captured once per holder
         * before any bind changes them.
         */
        ColorStateList newpriceColors;
        ColorStateList priceincreaseColors;
        ColorStateList zhanfuColors;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // bind must run first, because these fields are null until ButterKnife fills them from
            // itemView.
            newpriceColors = tv_newprice.getTextColors();
            priceincreaseColors = tv_priceincrease.getTextColors();
            zhanfuColors = tv_zhanfu.getTextColors();
        }
    }
}
