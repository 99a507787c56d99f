/*
 * Binds contract records to rows. Each bind reads the record's product, service and order
 * sub-records and its begin and end times. A tap on any row opens DetailsActivity with a URL built
 * only from the current user id. So every row leads to the same page, whichever record it shows.
 */
package com.quaterix.tlcj.ui.member.MyService.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.home.h5.DetailsActivity;
import com.quaterix.tlcj.ui.member.Bean.MyNewServiceBean;
import com.quaterix.tlcj.utils.DateUtils;
import com.quaterix.tlcj.utils.UserUtils;

import java.util.List;

/**
 * "我的合同" rows: the signed product or service, its order number and term; a tap opens the
 * signing page.
 */
public class MyServiceAgreementAdapter extends RecyclerView.Adapter<MyServiceAgreementAdapter.ViewHolder> {
    private final Activity context;
    private final List<MyNewServiceBean.DataBean> list;

    public MyServiceAgreementAdapter(Activity context, List<MyNewServiceBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_myservice_agreement, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyNewServiceBean.DataBean bean = list.get(position);
        // The name comes from the product first and then from the service. A record with neither
        // gets an empty name, so a recycled row does not keep the previous one.
        if (bean.getProduct() != null) {
            holder.tv_name.setText(bean.getProduct().getName());
        } else if (bean.getService() != null) {
            holder.tv_name.setText(bean.getService().getProduceName());
        } else {
            holder.tv_name.setText("");
        }
        // The order-number line is set to empty when the record has no order, again so no stale
        // text remains.
        holder.tv_ordernumber.setText(bean.getOrder() != null ? "订单编号：" + bean.getOrder().getOut_trade_no() : "");
        // begintime and endtime are treated as seconds and multiplied by 1000L to get
        // milliseconds. The long literal makes the product a long, so a value such as 1700000000
        // times 1000 does not overflow int.
        holder.tv_validtime.setText("有效期：" + DateUtils.FormatlongtoStringTimeyean(bean.getBegintime() * 1000L)
                + " 至 " + DateUtils.FormatlongtoStringTimeyean(bean.getEndtime() * 1000L));
        holder.linear_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DetailsActivity.class);
                // The key is UserUtils.readUserId(), read at tap time. Nothing from the bean goes
                // into the URL.
                intent.putExtra("url", "https://portal.example//authent/index?key=" + UserUtils.readUserId());
                intent.putExtra("title", "签约");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linear_item;
        TextView tv_name, tv_ordernumber, tv_validtime;

        ViewHolder(View itemView) {
            super(itemView);
            linear_item = (LinearLayout) itemView.findViewById(R.id.linear_item);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_ordernumber = (TextView) itemView.findViewById(R.id.tv_ordernumber);
            tv_validtime = (TextView) itemView.findViewById(R.id.tv_validtime);
        }
    }
}
