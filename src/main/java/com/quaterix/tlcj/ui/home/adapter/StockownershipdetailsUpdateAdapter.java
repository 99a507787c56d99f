/*
 * Shows stock update rows in a list adapter, each with name, code, range and an operation label.
 * setlist must run before the adapter is used, since the list starts null and getCount reads its
 * size. With isshow true at most the first row is shown. In getView the label is set in two steps:
 * a status code sets it first, then a known operation code, if present, overwrites it.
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
import com.quaterix.tlcj.ui.home.bean.StockOwnershipUpdateBean;

import java.util.List;

public class StockownershipdetailsUpdateAdapter extends BaseAdapter {
    Context context;
    List<StockOwnershipUpdateBean.DataBean> list ;
    boolean isshow;
    /**
     * Selected position, starting at -1 for none.
     */
    int mSelect = -1;
    public StockownershipdetailsUpdateAdapter(Context context) {
        this.context = context;
    }
    /**
     * Stores the list as given without notifying, so an already displayed list needs
     * notifyDataSetChanged from the caller.
     */
    public void setlist(List<StockOwnershipUpdateBean.DataBean> list,boolean isshow) {
        this.list = list;
        this.isshow = isshow;
    }

    @Override
    public int getCount() {
        // When isshow is true only the first entry is shown, if there is one.
        return isshow ? Math.min(1, list.size()) : list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    // 设置选择的位置
    public void setSelect(int position) {
        mSelect = position;
        notifyDataSetChanged();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder ;
        // Rows are recycled: a new row is inflated and bound once with its holder kept in the tag,
        // and reused rows fetch that holder back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_stockownershipdetailsupdate, null);
            ButterKnife.bind(viewHolder,convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        StockOwnershipUpdateBean.DataBean bean = list.get(position);
        if (bean!=null){
            viewHolder.tv_stockname.setText(bean.getName());
            viewHolder.tv_stockcode.setText(bean.getStock());
            viewHolder.tv_operatingrange.setText(bean.getInterval());
            // Cleared first so a recycled row shows no stale label when neither code matches.
            viewHolder.tv_operatingproposed.setText("");
            // 状态 0 挂单 10买入 20卖出 30加仓 40减仓
            if (!TextUtils.isEmpty(bean.getStatus())) {
                switch (bean.getStatus()) {
                    case "0":
                        viewHolder.tv_operatingproposed.setText("挂单");
                        break;
                    case "10":
                        viewHolder.tv_operatingproposed.setText("买入");
                        break;
                    case "20":
                        viewHolder.tv_operatingproposed.setText("卖出");
                        break;
                    case "30":
                        viewHolder.tv_operatingproposed.setText("加仓 ");
                        break;
                    case "40":
                        viewHolder.tv_operatingproposed.setText("减仓");
                        break;
                }
            }
            //操作建议
            if (!TextUtils.isEmpty(bean.getOperation())){
                String operation = bean.getOperation();
                switch (operation){
                    case "1":
                        viewHolder.tv_operatingproposed.setText("买入");
                        break;
                    case "2":
                        viewHolder.tv_operatingproposed.setText("补仓");
                        break;
                    case "3":
                        viewHolder.tv_operatingproposed.setText("减仓");
                        break;
                    case "4":
                        viewHolder.tv_operatingproposed.setText("卖出");
                        break;
                }
            }

        }
        return convertView;
    }

    /**
     * Plain holder filled by ButterKnife.bind in getView; all four ids must exist in the item
     * layout.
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
