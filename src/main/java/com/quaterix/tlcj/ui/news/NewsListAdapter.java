/*
 * Feeds news rows to a ListView and reuses row views through a ViewHolder kept in each view's tag.
 * Each row shows the content, the hour and minute, and a day plus year.month header that appears
 * only where the date differs from the row above. The list is read by reference, so the owner's
 * changes appear after notifyDataSetChanged.
 */
package com.quaterix.tlcj.ui.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.research.ResearchBean;
import com.quaterix.tlcj.utils.EncodeUtils;

import java.util.Calendar;
import java.util.List;

public class NewsListAdapter extends BaseAdapter {
    private List<ResearchBean.RowsBean> list;

    private Context context;

    public NewsListAdapter(List<ResearchBean.RowsBean> list, Context context) {
        this.list = list;
        this.context = context;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.newinformation_listview_item, null);
            holder = new ViewHolder();
            // Binding happens only for newly inflated views; a reused view gives back its holder
            // from the tag.
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ResearchBean.RowsBean bean = list.get(position);
        holder.content.setText(bean.getContent());


        Calendar calendar = EncodeUtils.Str2Date(bean.getTime());
        // Calendar.MONTH is zero-based, so January reads 0 and is shown as 1.
        int month = calendar.get(Calendar.MONTH) + 1;

        // The date header is shown only on the first item of each day
        if (position == 0) {
            holder.newsDay.setVisibility(View.VISIBLE);
            holder.year.setVisibility(View.VISIBLE);
            holder.newsDay.setText(calendar.get(Calendar.DAY_OF_MONTH) + "日");
            holder.year.setText(calendar.get(Calendar.YEAR) + "." + month);
        } else {
            // Dates are compared as the first ten characters of the raw time strings, not through
            // the parsed Calendar, so every time string must have at least ten characters.
            String thisData = bean.getTime().substring(0, 10);
            String lastData = list.get(position - 1).getTime().substring(0, 10);
            if (thisData.equals(lastData)) {
                // Every branch sets both visibilities because a recycled view may still carry the
                // previous row's state; INVISIBLE still reserves the header's space.
                holder.newsDay.setVisibility(View.INVISIBLE);
                holder.year.setVisibility(View.INVISIBLE);
            } else {
                holder.newsDay.setVisibility(View.VISIBLE);
                holder.year.setVisibility(View.VISIBLE);
                holder.newsDay.setText(calendar.get(Calendar.DAY_OF_MONTH) + "日");
                holder.year.setText(calendar.get(Calendar.YEAR) + "." + month);
            }
        }


        holder.time.setText(EncodeUtils.formatHourAndMinute(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)));

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_newsTime)
        TextView newsDay;

        @BindView(R.id.tv_newsTime2)
        TextView year;

        @BindView(R.id.text_news_time)
        TextView time;

        @BindView(R.id.text_news_content)
        TextView content;
    }
}
