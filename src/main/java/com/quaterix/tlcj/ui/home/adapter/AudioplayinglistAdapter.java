/*
 * Binds each lesson in the given list into a reused row whose holder is created once per inflated
 * view and kept in its tag. Each call resets the label, date, count and click listener, so a
 * reused row keeps nothing from the lesson it showed before. A click builds a full audio address
 * and posts it on the default EventBus; the adapter starts no playback itself.
 */
package com.quaterix.tlcj.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.event.AudioMsgEvent;
import com.quaterix.tlcj.ui.home.bean.ResourcesListBean;
import com.quaterix.tlcj.utils.DateUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * "列表" tab of the audio player: the teacher's other audio lessons with a free/paid label, date
 * and listener count. A tap asks the player screen (through AudioMsgEvent) to play that lesson;
 * the screen applies its own login and payment checks.
 */
public class AudioplayinglistAdapter extends BaseAdapter {
    Context context;
    List<ResourcesListBean.DataBean.ListBean> list;

    public AudioplayinglistAdapter(Context context, List<ResourcesListBean.DataBean.ListBean> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_audioplayinglist, null);
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ResourcesListBean.DataBean.ListBean item = list.get(position);
        if (item != null) {
            holder.tv_title.setText(item.getTitle());
            // Only a pay value of exactly "1" shows the pay label; any other value, null included,
            // shows the free label.
            if ("1".equals(item.getPay())) {
                holder.iv_type.setImageResource(R.drawable.ico_audio_label_pay);
            } else {
                holder.iv_type.setImageResource(R.drawable.ico_audio_label_free);
            }
            // A creation time of zero or less counts as missing, and the date is cleared so a
            // reused row does not keep the previous lesson's date.
            if (item.getCreatetime() > 0) {
                holder.tv_time.setText(DateUtils.FormatlongtoStringTime(item.getCreatetime()));
            } else {
                holder.tv_time.setText("");
            }
            holder.tv_listennumber.setText(item.getHits() + "人收听");
            // The listener is set again on every call and captures this row's final item, so a
            // reused row plays the lesson it now shows.
            holder.lin_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = item.getUrl();
                    if (!TextUtils.isEmpty(url) && !url.contains("http")) {
                        url = "http://media.example/" + url;
                    }
                    EventBus.getDefault().post(new AudioMsgEvent(item.getTitle(), url, String.valueOf(item.getId())));
                }
            });
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.lin_item)
        LinearLayout lin_item;
        @BindView(R.id.iv_type)
        ImageView iv_type;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_listennumber)
        TextView tv_listennumber;
    }
}
