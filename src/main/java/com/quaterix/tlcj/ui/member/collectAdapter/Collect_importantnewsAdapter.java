/*
 * Shows a user's collected important-news items as list rows and opens a detail screen when a row
 * is tapped. getView reuses recycled rows through a view holder kept in the tag. It fills the
 * intro, like count and comment count from the bean at that position, and it attaches a click
 * listener that starts NewsH5Activity for that item. getData returns the same list object the
 * adapter reads, so a caller that changes it must call notifyDataSetChanged for the rows to
 * follow.
 */
package com.quaterix.tlcj.ui.member.collectAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.home.NewsH5Activity;
import com.quaterix.tlcj.ui.member.Bean.CollectimportnewsBean;

import java.util.List;

public class Collect_importantnewsAdapter extends BaseAdapter {
    private Context context;
    private List<CollectimportnewsBean.DataBean> list;

    public Collect_importantnewsAdapter(Context context, List<CollectimportnewsBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public List<CollectimportnewsBean.DataBean> getData() {
        return this.list;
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
        return list.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a fresh row is inflated and bound. Passing parent with attachToRoot false gives the
        // row layout params from its XML without adding it to the ListView directly.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_collectnews, parent, false);
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CollectimportnewsBean.DataBean bean = list.get(position);
        SpannableStringBuilder spannableString = new SpannableStringBuilder("缩进" + holder.content.getText());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.TRANSPARENT);
        spannableString.setSpan(colorSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        holder.content.setText(bean.getIntroduct());
        holder.textLike.setText(String.valueOf(bean.getLikes()));
        holder.tv_commentNfumber.setText(String.valueOf(bean.getComments()));
        // The listener is replaced on every bind and captures the final bean, so a recycled row
        // opens the item now at its position rather than the one it showed before.
        holder.lin_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras carry a detail address built from the item id, the id as a string and
                // a fixed title.
                Intent intent = new Intent(context, NewsH5Activity.class);
                intent.putExtra("url", "http://news.example/index/baimo/show/show?id="+bean.getId());
                intent.putExtra("id", String.valueOf(bean.getId()));
                intent.putExtra("title", "资讯详情");
                context.startActivity(intent);
            }
        });
        return convertView;
    }


    class ViewHolder {
        @BindView(R.id.lin_item)
        LinearLayout lin_item;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.textLike)
        TextView textLike;
        @BindView(R.id.tv_commentNfumber)
        TextView tv_commentNfumber;
    }
}
