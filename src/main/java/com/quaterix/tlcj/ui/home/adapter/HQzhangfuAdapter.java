/*
 * Lists stocks for a gainers ranking, binding name, code, formatted price and percentage change
 * from each item's quote data. Price and change are colored by the sign of the change: red above
 * zero, green below, default at zero. Tapping a row opens StockDetailsActivity with the stock's
 * code and name as extras.
 */
package com.quaterix.tlcj.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.home.bean.StockListBean;
import com.quaterix.tlcj.ui.stockmap.StockDetailsActivity;
import com.quaterix.tlcj.ui.stockmap.utils.chart.NumberDigitalUtils;

import java.util.List;

/**
 * description：涨幅榜
 */
public class HQzhangfuAdapter extends RecyclerView.Adapter<HQzhangfuAdapter.ViewHolder> {
    Context context;
    /**
     * Kept as passed; getItemCount reads its size directly, so it must not be null.
     */
    List<StockListBean.DataBeanX> list;

    public HQzhangfuAdapter(Context context, List<StockListBean.DataBeanX> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hqhs_zhangfu, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The bean and its getGetquote() result must be non-null; only the quote's inner data is
        // checked.
        final StockListBean.DataBeanX bean = list.get(position);
        holder.tv_stockname.setText(bean.getName());
        holder.tv_code.setText(bean.getCode());
        // Price and change are written only when quote data exists. Otherwise both views are
        // cleared and reset to the default color.
        if (bean.getGetquote().getData() != null) {
            // For example, a change of -1.5 is not above zero but differs from zero, so both texts
            // turn green; a change of exactly 0.0 keeps the default color.
            if (bean.getGetquote().getData().getChg() > 0.00) {
                holder.tv_price.setTextColor(context.getResources().getColor(R.color.teacherhome_betacolor_red));
                holder.tv_amountlimit.setTextColor(context.getResources().getColor(R.color.teacherhome_betacolor_red));
            } else if (bean.getGetquote().getData().getChg() != 0.00) {
                holder.tv_price.setTextColor(context.getResources().getColor(R.color.stockdetails_greencolor));
                holder.tv_amountlimit.setTextColor(context.getResources().getColor(R.color.stockdetails_greencolor));
            } else {
                holder.tv_price.setTextColor(context.getResources().getColor(R.color.default_textview_color));
                holder.tv_amountlimit.setTextColor(context.getResources().getColor(R.color.default_textview_color));
            }
            holder.tv_price.setText(NumberDigitalUtils.getNumber2(bean.getGetquote().getData().getPrice()));
            // The formatted change is followed by a percent sign.
            holder.tv_amountlimit.setText(NumberDigitalUtils.getNumber2(bean.getGetquote().getData().getChg()) + "%");
        } else {
            // Colors are reset as well as texts so a recycled holder does not keep the previous
            // row's red or green.
            holder.tv_price.setTextColor(context.getResources().getColor(R.color.default_textview_color));
            holder.tv_amountlimit.setTextColor(context.getResources().getColor(R.color.default_textview_color));
            holder.tv_price.setText("");
            holder.tv_amountlimit.setText("");
        }
        // A new listener is made on each bind and captures this bean, so a click opens the stock
        // bound to the row at that time.
        holder.linear_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, StockDetailsActivity.class);
                intent.putExtra("code", bean.getCode());
                intent.putExtra("stockname", bean.getName());
                context.startActivity(intent);
            }
        });
    }


    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a row's id changes when the list order changes.
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor through the generated binding
     * class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_item)
        LinearLayout linear_item;
        @BindView(R.id.tv_stockname)
        TextView tv_stockname;
        @BindView(R.id.tv_code)
        TextView tv_code;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_amountlimit)
        TextView tv_amountlimit;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
