/*
 * Binds a list of account payment records to rows that show the pay time, a payment description
 * picked by type code and the amount as a charge. The caller's list is stored as given and read at
 * each bind, so changes to it must be followed by the adapter's notify calls.
 */
package com.quaterix.tlcj.ui.member;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.member.Bean.Bean.AccountDetailsBean;
import com.quaterix.tlcj.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.ViewHolder> {

    /**
     * The empty list from this initializer is replaced by the constructor's argument, which may be
     * null; getItemCount then reports 0 and no row is bound.
     */
    List<AccountDetailsBean.DataBean.ListBean> list = new ArrayList<>();
    Context context;

    public AccountAdapter(Context context, List<AccountDetailsBean.DataBean.ListBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching, since RecyclerView adds the row itself; the parent only
        // supplies layout parameters.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_accountdetails, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both branches set a color so a recycled row never keeps its old shading: positions 0, 2,
        // 4 get the tinted color and 1, 3, 5 get white.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.my_mingxi));
        } else {
            holder.itemView.setBackgroundColor(Color.WHITE);
        }

        holder.time.setText(DateUtils.FormatlongtoStringTime(list.get(position).getPaytime()));
        // Type codes 1 to 11 map to payment descriptions. Any other code clears tv_msg,
        // so a recycled row does not keep its previous text.
        if (1 == list.get(position).getType()) {
            holder.tv_msg.setText("付款说明：打赏");
        } else if (2 == list.get(position).getType()) {
            holder.tv_msg.setText("付款说明：老师包月");
        } else if (3 == list.get(position).getType()) {
            holder.tv_msg.setText("付款说明：单条购买");
        } else if (4 == list.get(position).getType()) {
            holder.tv_msg.setText("付款说明：提问");
        } else if (5 == list.get(position).getType()) {
            holder.tv_msg.setText("付款说明：查看付费问答");
        } else if (6 == list.get(position).getType()) {
            holder.tv_msg.setText("付款说明：兑换金币");
        } else if (7 == list.get(position).getType()) {
            holder.tv_msg.setText("付款说明：产品版本");
        } else if (8 == list.get(position).getType()) {
            holder.tv_msg.setText("付款说明：直播间打赏");
        } else if (9 == list.get(position).getType()) {
            holder.tv_msg.setText("付款说明：直播间单场");
        } else if (10 == list.get(position).getType()) {
            holder.tv_msg.setText("付款说明：直播间vip");
        } else if (11 == list.get(position).getType()) {
            holder.tv_msg.setText("付款说明：产品【通用】");
        } else {
            holder.tv_msg.setText("");
        }

        // A fee of 12.5 shows as -12.5￥; every record gets the minus sign whatever its type.
        holder.tv_price.setText("-" + list.get(position).getActual_fee() + "￥");
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up the three text views once per inflated row; its itemView field refers to the same
     * view as the superclass field.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        TextView time, tv_msg, tv_price;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_msg = (TextView) itemView.findViewById(R.id.tv_msg);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }
}
