/*
 * ListView adapter over the operation records in the caller's list. Each new row is inflated once
 * and gets a ButterKnife-bound holder stored in its tag, and later calls reuse that holder. For
 * each record, the name, code and price are shown as sent, createtime is formatted through
 * DateUtils, and the operation code is mapped to a label.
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
import com.quaterix.tlcj.ui.home.bean.StockOwnershipOperationBean;
import com.quaterix.tlcj.utils.DateUtils;

import java.util.List;

/**
 * Operation history of a holding plan: one row per operation with the stock, what was done
 * (1 buy, 2 add, 3 reduce, 4 sell), at which price and when.
 */
public class OperatingHistoryAdapter extends BaseAdapter {
    Context context;
    List<StockOwnershipOperationBean.DataBean> list;

    public OperatingHistoryAdapter(Context context, List<StockOwnershipOperationBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id; nothing ties an id to a particular record.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_operatinghistory, null);
            // Binding happens once per inflated view; a recycled view reuses the holder from its
            // tag.
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        StockOwnershipOperationBean.DataBean bean = list.get(position);
        // A null entry skips every setter, so the row keeps whatever a recycled view last showed.
        if (bean != null) {
            holder.tv_stockname.setText(bean.getName());
            holder.tv_stockcode.setText(bean.getStock());
            holder.tv_price.setText(bean.getPrice());
            holder.tv_time.setText(DateUtils.FormatlongtoStringTime(bean.getCreatetime()));
            //1:买入,2:补仓,3:减仓,4:卖出
            String operation = "";
            // The emptiness check matters because a switch on a null String throws. Any code other
            // than "1" to "4" leaves the label empty.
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
            // The label is set even when it is empty, so a recycled row drops its old operation.
            holder.tv_operation.setText(operation);
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_stockname)
        TextView tv_stockname;
        @BindView(R.id.tv_stockcode)
        TextView tv_stockcode;
        @BindView(R.id.tv_operation)
        TextView tv_operation;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_time)
        TextView tv_time;
    }
}
