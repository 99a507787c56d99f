/*
 * Adapts a list of stock-holding update entries for a list view, showing code, name, advised
 * operation and operating range in each row. setlist swaps in the data together with a flag that
 * limits the list to its first row. getView reuses row views through a holder kept in the view tag
 * and maps the numeric operation code to a fixed label.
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
import com.quaterix.tlcj.ui.home.bean.KingWasStockOwnershipUpdateBean;

import java.util.List;

public class KingWasStockownershipdetailsUpdateAdapter extends BaseAdapter {
    Context context;
    List<KingWasStockOwnershipUpdateBean.DataBean.ListBean> list;
    boolean isshow;
    int mSelect = -1;

    public KingWasStockownershipdetailsUpdateAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only stores the list reference and the flag; unlike setSelect, it does not call
     * notifyDataSetChanged.
     */
    public void setlist(List<KingWasStockOwnershipUpdateBean.DataBean.ListBean> list, boolean isshow) {
        this.list = list;
        this.isshow = isshow;
    }

    @Override
    public int getCount() {
        // When isshow is true, only the first row is shown, if there is one. Otherwise
        // every element gets a row, so the list must be set before the adapter is queried.
        return isshow ? Math.min(1, list.size()) : list.size();
    }

    /**
     * Returns the position, not the list element; getItemId does the same.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Stores the position and calls notifyDataSetChanged so the list view rebinds its rows.
     */
    public void setSelect(int position) {
        mSelect = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a new row: it is inflated, bound once with ButterKnife and
        // keeps its holder in its tag, so recycled rows skip the view lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_stockownershipdetailsupdate, null);
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null element skips all binding, so a recycled row keeps the text it showed before.
        KingWasStockOwnershipUpdateBean.DataBean.ListBean bean = list.get(position);
        if (bean != null) {
            holder.tv_stockname.setText(bean.getName());
            holder.tv_stockcode.setText(bean.getStock());
            holder.tv_operatingrange.setText(bean.getInterval());
            //1:买入,2:补仓,3:减仓,4:卖出
            holder.tv_operatingproposed.setText("");
            // The cell is cleared first, so an empty code or one outside 1 to 4, such as 5, leaves
            // it blank instead of keeping a recycled row's label.
            if (!TextUtils.isEmpty(bean.getOperation())) {
                switch (bean.getOperation()) {
                    case "1":
                        holder.tv_operatingproposed.setText("买入");
                        break;
                    case "2":
                        holder.tv_operatingproposed.setText("补仓");
                        break;
                    case "3":
                        holder.tv_operatingproposed.setText("减仓");
                        break;
                    case "4":
                        holder.tv_operatingproposed.setText("卖出");
                        break;
                }
            }
        }
        return convertView;
    }

    /**
     * Holder fields are set by ButterKnife.bind in getView and nulled by the matching binding's
     * unbind.
     */
    class ViewHolder {
        @BindView(R.id.tv_stockcode)
        TextView tv_stockcode;
        @BindView(R.id.tv_stockname)
        TextView tv_stockname;
        @BindView(R.id.tv_operatingproposed)
        TextView tv_operatingproposed;
        @BindView(R.id.tv_operatingrange)
        TextView tv_operatingrange;
    }
}
