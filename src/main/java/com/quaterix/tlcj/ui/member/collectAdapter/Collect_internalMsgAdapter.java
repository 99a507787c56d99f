/*
 * Binds each collected item to a recycled item_collectnews row: the intro goes to content and the
 * two counts to textLike and tv_commentNfumber. The list is held by reference, and getCount treats
 * a null list as empty. A click on the row starts LiveBAction_h5Activity with the item's id in the
 * page address, the id again as a string extra, and a fixed title.
 */
package com.quaterix.tlcj.ui.member.collectAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.home.LiveBAction_h5Activity;
import com.quaterix.tlcj.ui.member.Bean.CollectmsgBean;

import java.util.List;

/**
 * Lists collected internal-reference (内参) items: intro, like count and comment count; a tap
 * opens the article page.
 */
public class Collect_internalMsgAdapter extends BaseAdapter {
    private final Context context;
    private final List<CollectmsgBean.DataBean> list;

    public Collect_internalMsgAdapter(Context context, List<CollectmsgBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
        ViewHolder holder;
        // Only a freshly inflated row looks up its child views; a recycled row reuses the
        // ViewHolder stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_collectnews, parent, false);
            holder = new ViewHolder();
            holder.lin_item = (LinearLayout) convertView.findViewById(R.id.lin_item);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            holder.textLike = (TextView) convertView.findViewById(R.id.textLike);
            holder.tv_commentNfumber = (TextView) convertView.findViewById(R.id.tv_commentNfumber);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CollectmsgBean.DataBean bean = list.get(position);
        holder.content.setText(bean.getIntroduct());
        // The counts are ints, so they pass through String.valueOf; setText(int) would treat them
        // as resource ids.
        holder.textLike.setText(String.valueOf(bean.getLikes()));
        holder.tv_commentNfumber.setText(String.valueOf(bean.getComments()));
        // The listener is replaced on every bind, so a recycled row opens the bean it shows now,
        // not the one it showed before.
        holder.lin_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LiveBAction_h5Activity.class);
                intent.putExtra("url", "http://content.example//index/news/content?id=" + bean.getId());
                intent.putExtra("id", String.valueOf(bean.getId()));
                intent.putExtra("title", "图文详情");
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        LinearLayout lin_item;
        TextView content, textLike, tv_commentNfumber;
    }
}
