/*
 * Binds each purchased audio course into a list row through BaseQuickAdapter. For each item,
 * convert builds a media URL, opens it with a short-lived MediaPlayer to read the duration, and
 * fills in the play count, title and creation time. A click on the row opens the audio detail
 * screen with the content id. The view fields are reassigned on every bind, so they only ever
 * point at the row bound last.
 */
package com.quaterix.tlcj.ui.member.BuyNewFragment.adapter;

import android.content.Intent;
import android.media.MediaPlayer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.home.AudioDetailsActivity;
import com.quaterix.tlcj.ui.member.Bean.NewMyBuylistBean;
import com.quaterix.tlcj.utils.DateUtils;

import java.io.IOException;
import java.util.List;

public class AlreadyCourseAudiolistAdapter extends BaseQuickAdapter<NewMyBuylistBean.DataBean.ListBean,BaseViewHolder> {
    /**
     * Per-row views are looked up again in each convert call, so these fields are not row state
     * and must not be read outside convert.
     */
    TextView tv_duration;
    TextView tv_sound;
    TextView tv_title, tv_time;
    ImageView iv_type;
    LinearLayout linear_item;
    List<NewMyBuylistBean.DataBean.ListBean> mData;

    public AlreadyCourseAudiolistAdapter(@Nullable List<NewMyBuylistBean.DataBean.ListBean>  data) {
        super(R.layout.item_alreadycourse_audio, data);
        this.mData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewMyBuylistBean.DataBean.ListBean item) {
        linear_item = helper.getView(R.id.linear_item);
        tv_duration = helper.getView(R.id.tv_duration);
        tv_sound = helper.getView(R.id.tv_sound);
        tv_title = helper.getView(R.id.tv_title);
        tv_time = helper.getView(R.id.tv_time);
        iv_type = helper.getView(R.id.iv_type);
        String url = "";
        // A path that already starts with "http" (which also matches "https") is used as it is;
        // anything else is appended to the media host, so "a/b.mp3" becomes the host plus
        // "a/b.mp3".
        if (item.getContent_list().getUrl().startsWith("http")){
            url = item.getContent_list().getUrl();
        }else{
            url = "http://media-host.example/" + item.getContent_list().getUrl();
        }
        // A new player is made per bind and released in finally, so it is freed whether prepare
        // succeeds or throws. A source the player can't open or take clears the duration.
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(url); // mp3存放的地址
            mp.prepare();
            int duration = mp.getDuration();
            // MediaPlayer reports the duration in milliseconds, which the formatter turns into
            // hours, minutes and seconds.
            tv_duration.setText("时长：" + DateUtils.FormatlongtoStringTimehms(duration));
        } catch (IOException | IllegalArgumentException e) {
            tv_duration.setText("");
            e.printStackTrace();
        } finally {
            mp.release();
        }

        // The listener captures this row's item, and each bind replaces the listener, so a
        // recycled row opens the id of its current item.
        linear_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, AudioDetailsActivity.class);
                intent.putExtra("id",String.valueOf(item.getContent_list().getId()));
                mContext.startActivity(intent);
            }
        });
        // The hits count is shown with a "people listened" suffix.
        tv_sound.setText(item.getContent_list().getHits() + "人收听");
        tv_title.setText(item.getTitle());
        tv_time.setText(DateUtils.FormatlongtoStringTime(item.getContent_list().getCreatetime()));
    }
}
