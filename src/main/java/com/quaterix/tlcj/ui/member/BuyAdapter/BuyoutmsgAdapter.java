/*
 * Supplies one list row per payment record from a list of MyBuyAllMsgBean.DataBean. getView reuses
 * recycled rows through a ViewHolder kept in the view's tag, bound with ButterKnife when a row is
 * first inflated. It then fills the time, amount, payment tool and purchase description from the
 * record at that position. The list is held by reference, so the count and items follow its
 * current contents.
 */
package com.quaterix.tlcj.ui.member.BuyAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.member.Bean.MyBuyAllMsgBean;
import com.quaterix.tlcj.utils.DateUtils;

import java.util.List;

public class BuyoutmsgAdapter extends BaseAdapter {
    Context context;
    private List<MyBuyAllMsgBean.DataBean> listdata;

    /**
     * The list is stored without copying and must not be null, since getCount and getView call it
     * directly.
     */
    public BuyoutmsgAdapter(Context context, List<MyBuyAllMsgBean.DataBean> listdata) {
        this.context = context;
        this.listdata = listdata;
    }

    @Override
    public int getCount() {
        // An empty list gives zero rows. A null list throws NullPointerException here.
        return listdata.size();
    }

    @Override
    public Object getItem(int position) {
        return listdata.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when records are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_buymsg, null);
            ButterKnife.bind(holder, view);
            // Keeping the holder in the tag lets the else branch recover it without repeating the
            // id lookups.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        MyBuyAllMsgBean.DataBean dataBean = listdata.get(position);
        // Both time texts format the same createtime through DateUtils: once bare, and once after
        // a label prefix.
        holder.tv_fk_time.setText(DateUtils.FormatlongtoStringTime(dataBean.getCreatetime()));
        // The fee is divided by 100 as a float, so 1250 shows as "12.5" and 100 as "1.0".
        // String.valueOf does not pad to two decimals.
        holder.tv_money.setText(String.valueOf((float) dataBean.getFee() / 100f));
        //0、微信;1、支付宝;
        if (dataBean.getPaytool() == 0) {
            // A paytool other than 0 or 1 sets nothing, so a recycled row keeps the previous
            // record's payment label.
            holder.tv_fk_type.setText("付款方式：微信");
        } else if (1 == dataBean.getPaytool()) {
            holder.tv_fk_type.setText("付款方式：支付宝");
        }
        holder.tv_fk_timemsg.setText("交易时间："+DateUtils.FormatlongtoStringTime(dataBean.getCreatetime()));
        //1-老师打赏；2-老师包月购买；3-文章购买；4-提问；5-问答购买
        if (2 == dataBean.getType()) {
            // Types outside 1 to 5 leave the text untouched, so a reused row would show the
            // earlier record's description.
            holder.tv_fk_msg.setText("付款说明：老师包月购买");
        } else if (1 == dataBean.getType()) {
            holder.tv_fk_msg.setText("付款说明：老师打赏");
        } else if (3 == dataBean.getType()) {
            holder.tv_fk_msg.setText("付款说明：文章购买");
        } else if (5 == dataBean.getType()) {
            holder.tv_fk_msg.setText("付款说明：问答购买");
        } else if (4 == dataBean.getType()) {
            holder.tv_fk_msg.setText("付款说明：提问");
        }
        return view;
    }

    class ViewHolder {
        @BindView(R.id.tv_fk_time)
        TextView tv_fk_time;
        @BindView(R.id.tv_money)
        TextView tv_money;
        @BindView(R.id.tv_fk_type)
        TextView tv_fk_type;
        @BindView(R.id.tv_fk_timemsg)
        TextView tv_fk_timemsg;
        @BindView(R.id.tv_fk_msg)
        TextView tv_fk_msg;

    }
}
