/*
 * Shows a horizontal strip of index quotes, each row with a name, the latest price and a percent
 * change coloured by its sign. The adapter holds the list it is given, so the fragment's in-place
 * refills are what it reads. Row width is fixed at creation, and each holder keeps its layout's
 * own colours for the zero case.
 */
package com.quaterix.tlcj.ui.AutoXuanGu.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.emoji.utils.ScreenUtils;
import com.quaterix.tlcj.ui.home.fragment_hangqing.Bean.StockDPdataBean;

import java.util.List;

public class ExponentRecycleitemAdapter extends RecyclerView.Adapter<ExponentRecycleitemAdapter.ViewHolder> {
    List<StockDPdataBean.DataBean> recyclerlist;
    Activity context;

    public ExponentRecycleitemAdapter(List<StockDPdataBean.DataBean> list, Activity context) {
        this.recyclerlist = list;
        this.context = context;
    }

    @Override
    public ExponentRecycleitemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_exponentrecycleitem, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Integer division: on a 1080-pixel-wide screen each item is 360 pixels wide.
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // three items fill the screen width
        layoutParams.width = ScreenUtils.getScreenWidth(context) / 3;
        holder.itemView.setLayoutParams(layoutParams);
        return holder;
    }

    @Override
    public void onBindViewHolder(ExponentRecycleitemAdapter.ViewHolder holder, int position) {
        StockDPdataBean.DataBean bean = recyclerlist.get(position);
        if (null != bean) {
            // A positive change is red and a negative one green. A zero change uses the views'
            // original layout colour.
            if (bean.getZhangfu() > 0.00) {
                holder.tv_newprice.setTextColor(context.getResources().getColor(R.color.teacherhome_betacolor_red));
                holder.tv_zhanfu.setTextColor(context.getResources().getColor(R.color.teacherhome_betacolor_red));
            } else if (bean.getZhangfu() != 0.00) {
                holder.tv_newprice.setTextColor(context.getResources().getColor(R.color.stockdetails_greencolor));
                holder.tv_zhanfu.setTextColor(context.getResources().getColor(R.color.stockdetails_greencolor));
            } else {
                holder.tv_newprice.setTextColor(holder.defaultPriceColors);
                holder.tv_zhanfu.setTextColor(holder.defaultZhanfuColors);
            }
            holder.tv_zsname.setText(bean.getName());
            // Values are shown as String.valueOf gives them, with no rounding here; a change of
            // 1.5 shows as "1.5%".
            holder.tv_newprice.setText(String.valueOf(bean.getNewPrice()));
            holder.tv_zhanfu.setText(String.valueOf(bean.getZhangfu()) + "%");
        }
    }

    @Override
    public int getItemCount() {
        // The list is not checked for null, so it must be non-null by the time the recycler asks
        // for the count.
        return recyclerlist.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever items move.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_zsname)
        TextView tv_zsname;
        @BindView(R.id.tv_newprice)
        TextView tv_newprice;
        @BindView(R.id.tv_zhanfu)
        TextView tv_zhanfu;
        ColorStateList defaultPriceColors;
        ColorStateList defaultZhanfuColors;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The colours are captured from the freshly inflated views before any bind changes
            // them, so a recycled holder can return to them when the change is zero.
            defaultPriceColors = tv_newprice.getTextColors();
            defaultZhanfuColors = tv_zhanfu.getTextColors();
        }
    }
}
