/*
 * Supplies reward-rank rows to an AdapterView from a list of RewardRankBean.RowsBean, stored by
 * reference. getView reuses convertView and its tagged ViewHolder. It gives the first three
 * positions their medal drawables, loads the avatar through GlideUtils, and fills the name, count
 * and amount texts. If the list changes, notifyDataSetChanged is needed for the widget to redraw.
 */
package com.quaterix.tlcj.ui.member;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.member.Bean.RewardRankBean;
import com.quaterix.tlcj.utils.GlideUtils;

import java.util.List;

public class RewardRankAdapter extends BaseAdapter {

    private Context context;
    private List<RewardRankBean.RowsBean> list;
    /**
     * Indexed directly by positions 0, 1 and 2 in getView.
     */
    private int[] imgs = {
            R.drawable.icon_guanjun,
            R.drawable.icon_yajun,
            R.drawable.icon_jijun
    };

    public RewardRankAdapter(Context context, List<RewardRankBean.RowsBean> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public int getCount() {
        // The count is the list size, so getItem and getView receive positions from 0 to size - 1.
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
        ViewHolder viewHolder;
        // A new row is inflated, bound and tagged with its holder. A recycled row takes the holder
        // from its tag and skips the view lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_rewardrank, null);
            ButterKnife.bind(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
            //显示图片
        if (position == 0) {
            viewHolder.img_number.setImageResource(imgs[0]);
        } else if (position == 1) {
            viewHolder.img_number.setImageResource(imgs[1]);
        } else if (position == 2) {
            viewHolder.img_number.setImageResource(imgs[2]);
        } else {
            // Positions 3 and up get R.color.translate, so a recycled row that showed a medal does
            // not keep it. For example, a row moved from position 0 to position 5 loses the medal.
            viewHolder.img_number.setImageResource(R.color.translate);
        }



        RewardRankBean.RowsBean rowsBean = list.get(position);
        // The avatar address is a fixed host prefix followed by the row's favicon path.
        GlideUtils.loadImage(context, "http://content.example/"+rowsBean.getFavicon(), viewHolder.img_usernametouxiang);
        viewHolder.tv_rewardnum.setText("打赏了"+rowsBean.getRewardNum()+"次");
        viewHolder.tv_username.setText(rowsBean.getNickName());
        viewHolder.tv_rewardmoney.setText("打赏了"+rowsBean.getFee()+"元");

        return convertView;
    }

    /**
     * The generated ViewBinding assigns these package-private fields when ButterKnife.bind is
     * called on this holder.
     */
    class ViewHolder {
        @BindView(R.id.img_usernametouxiang)
        ImageView img_usernametouxiang;
        @BindView(R.id.tv_username)
        TextView tv_username;
        @BindView(R.id.tv_rewardnum)
        TextView tv_rewardnum;
        @BindView(R.id.tv_rewardmoney)
        TextView tv_rewardmoney;
        @BindView(R.id.img_number)
        ImageView img_number;

    }

}
