/*
 * Fills one reused row per trade record; the holder is bound once with ButterKnife and kept in the
 * view's tag. Prices and the rate are shown as the server's strings, and no number is parsed. The
 * colour of the rate depends only on its first character.
 */
package com.quaterix.tlcj.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.home.bean.StockOwnershipRetroBean;

import java.util.List;

/**
 * Record review under the earnings chart of a holding plan: one row per closed trade with the
 * stock, buy and sell prices and the earnings rate (a percent number, red when positive, green
 * when negative).
 */
public class EarningsTrendRecordReviewAdapter extends BaseAdapter {
    Context context;
    List<StockOwnershipRetroBean.DataBean> list;

    public EarningsTrendRecordReviewAdapter(Context context, List<StockOwnershipRetroBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list is used by reference and has to be non-null once the adapter is attached,
        // because getCount reads its size.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_earningstrendrecordreview, null);
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null record skips all setters and returns the view as it is.
        StockOwnershipRetroBean.DataBean bean = list.get(position);
        if (bean != null) {
            holder.tv_stockname.setText(bean.getName());
            holder.tv_stockcode.setText(bean.getStock());
            holder.tv_buyprice.setText(bean.getBuy_price());
            holder.tv_sellprice.setText(bean.getSell_price());
            String rate = bean.getRate();
            // The rate gets a percent sign: "-3.2" shows "-3.2%" in green and "5.1" shows "5.1%"
            // in red. Only a leading minus counts as negative, so "0" is red.
            if (!TextUtils.isEmpty(rate)) {
                holder.tv_rate.setText(rate + "%");
                if (rate.startsWith("-")) {
                    holder.tv_rate.setTextColor(context.getResources().getColor(R.color.shouyigreen));
                } else {
                    holder.tv_rate.setTextColor(context.getResources().getColor(R.color.shouyired));
                }
            } else {
                // An empty or null rate clears the text so a reused row does not show the previous
                // trade's rate; the colour is left as it was.
                holder.tv_rate.setText("");
            }
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_stockname)
        TextView tv_stockname;
        @BindView(R.id.tv_stockcode)
        TextView tv_stockcode;
        @BindView(R.id.tv_buyprice)
        TextView tv_buyprice;
        @BindView(R.id.tv_sellprice)
        TextView tv_sellprice;
        @BindView(R.id.tv_rate)
        TextView tv_rate;
    }
}
