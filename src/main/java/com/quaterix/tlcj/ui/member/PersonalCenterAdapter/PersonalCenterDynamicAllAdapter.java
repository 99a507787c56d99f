/*
 * Binds a mixed feed of resource items to four row layouts, picking the layout from each item's
 * type code. The constructor registers type codes 1, 5, 15 and 17 against the image-text, video,
 * audio and topic layouts. BaseMultiItemQuickAdapter creates a holder for the matching layout and
 * then calls convert with it. convert switches on the holder's view type and copies the item's
 * fields into that row's views. It loads remote images through Glide from a fixed media base URL
 * followed by the item's image path. For types 1, 5 and 15 it attaches a click listener that opens
 * that item's detail screen. Each branch mirrors one of the single-type adapters in this package.
 */
package com.quaterix.tlcj.ui.member.PersonalCenterAdapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.home.AudioDetailsActivity;
import com.quaterix.tlcj.ui.home.LiveBAction_h5Activity;
import com.quaterix.tlcj.ui.home.bean.ResourcesListBean;
import com.quaterix.tlcj.ui.player.CoursesPlayerActivity;
import com.quaterix.tlcj.utils.DateUtils;

import java.util.List;

public class PersonalCenterDynamicAllAdapter extends
        BaseMultiItemQuickAdapter<ResourcesListBean.DataBean.ListBean,BaseViewHolder> {
    /**
     * Context supplied by the caller. It hides the base adapter's own mContext, so every Glide
     * call and startActivity in this class uses this one.
     */
    Context mContext;
    public PersonalCenterDynamicAllAdapter( List<ResourcesListBean.DataBean.ListBean> data,Context context) {
        super(data);
        // Each addItemType pairs a type code with the layout inflated for items that report that
        // code as their item type.
        addItemType(1, R.layout.item_personalcenterdynamic_imagetext);
        addItemType(5, R.layout.item_personalcenterdynamic_video);
        addItemType(15, R.layout.item_personalcenterdynamic_audio);
        addItemType(17, R.layout.item_personalcenterdynamic_topic);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ResourcesListBean.DataBean.ListBean item) {
        // The switch has no default branch, so a view type other than these four gets no binding
        // at all.
        switch (helper.getItemViewType()){
            case 1:
                TextView tv_title = helper.getView(R.id.tv_title);
                TextView tv_content = helper.getView(R.id.tv_content);
                TextView tv_sourceadress = helper.getView(R.id.tv_sourceadress);
                TextView tv_playcount = helper.getView(R.id.tv_playcount);
                TextView tv_time = helper.getView(R.id.tv_time);
                ImageView iv_img = helper.getView(R.id.iv_img);
                LinearLayout linear_item = helper.getView(R.id.linear_item);
                // A null item leaves the whole row unbound, including its click listener.
                if (item != null) {
                    if (item.getTitle() != null) {
                        tv_title.setText(item.getTitle());
                    }
                    if (item.getIntroduce() != null) {
                        tv_content.setText(item.getIntroduce());
                    }
                    // The tag is appended to a fixed prefix, so tag "X" shows as "发表于X".
                    if (item.getTag() != null) {
                        tv_sourceadress.setText("发表于" + item.getTag());
                    }
                    if (item.getImages() != null) {
                        // The image path is appended directly to the media base URL, so a path
                        // "a/b.jpg" is loaded from the base followed by "a/b.jpg".
                        Glide.with(mContext)
                                .load("http://cloud.media.example/" + item.getImages())
                                .into(iv_img);
                    }
                    // The hit count is joined by string concatenation, so 120 hits displays as
                    // "浏览量：120".
                    tv_playcount.setText("浏览量：" + item.getHits());

                    tv_time.setText(DateUtils.FormatlongtoStringTime(item.getCreatetime()));

                    // The listener is replaced on every bind and captures this call's final item.
                    // A recycled row therefore always opens the item it currently shows.
                    linear_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, LiveBAction_h5Activity.class);
                            // The item id is appended to the news content URL, so id 42 gives a
                            // URL ending in "?id=42". The id is also sent as a string extra, along
                            // with a fixed page title.
                            intent.putExtra("url", "http://cloud.media.example//index/news/content?id=" + item.getId());
                            intent.putExtra("id", String.valueOf(item.getId()));
                            intent.putExtra("title", "图文详情");
                            mContext.startActivity(intent);
                        }
                    });
                }
                break;
            case 5:
                RelativeLayout relative_item = helper.getView(R.id.relative_item);
                TextView tv_title5 = helper.getView(R.id.tv_title);
                TextView tv_sourceadress5 = helper.getView(R.id.tv_sourceadress);
                TextView tv_playcount5 = helper.getView(R.id.tv_playcount);
                TextView tv_time5 = helper.getView(R.id.tv_time);
                ImageView iv_img5 = helper.getView(R.id.iv_img);
                TextView tv_typeid = helper.getView(R.id.typeid);
                ImageView iv_type = helper.getView(R.id.iv_type);
                if (item != null) {
                    if (item.getTitle() != null) {
                        tv_title5.setText(item.getTitle());
                    }
                    if (item.getTag() != null) {
                        tv_sourceadress5.setText("发表于" + item.getTag());
                    }
                    if (item.getImages() != null) {
                        // centerCrop fills the thumbnail area, cropping any overflow rather than
                        // letterboxing.
                        Glide.with(mContext)
                                .load("http://cloud.media.example/" + item.getImages())
                                .centerCrop()
                                .into(iv_img5);
                    } else {
                        // Clearing cancels any load still pending from this view's previous item.
                        // Without it, that load could finish later and replace the placeholder set
                        // on the next line.
                        Glide.clear(iv_img5);
                        iv_img5.setImageResource(R.drawable.ico_home_tu01);
                    }
                    tv_playcount5.setText("浏览量：" + item.getHits());

                    // The label is reset first, so a pay value that is empty or not "0"/"1" shows
                    // no label instead of one left over from a recycled row.
                    iv_type.setImageDrawable(null);
                    // The emptiness check also rules out null, which matters because a switch on a
                    // null String throws NullPointerException.
                    if (!TextUtils.isEmpty(item.getPay())) {
                        switch (item.getPay()) {
                            case "0":
                                iv_type.setImageResource(R.drawable.ico_home_free);
                                break;
                            case "1":
                                iv_type.setImageResource(R.drawable.ico_home_pay);
                                break;
                        }
                    }
                    tv_time5.setText(DateUtils.FormatlongtoStringTime(item.getCreatetime()));

                    relative_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Content id and teacher id are both sent to the player as strings.
                            Intent intent = new Intent(mContext, CoursesPlayerActivity.class);
                            intent.putExtra("contentid", String.valueOf(item.getId()));
                            intent.putExtra("teacherId", String.valueOf(item.getTeacher_id()));
                            mContext.startActivity(intent);
                        }
                    });
                }
                break;
            case 15:

                LinearLayout linear_audioitem = helper.getView(R.id.linear_item);
                TextView tv_title15 = helper.getView(R.id.tv_title);
                TextView tv_content15 = helper.getView(R.id.tv_content);
                TextView tv_sourceadress15 = helper.getView(R.id.tv_sourceadress);
                TextView tv_playcount15 = helper.getView(R.id.tv_playcount);
                TextView tv_time15 = helper.getView(R.id.tv_time);
                ImageView iv_type15 = helper.getView(R.id.iv_type);
                if (item != null) {
                    if (item.getTitle() != null) {
                        tv_title15.setText(item.getTitle());
                    }
                    if (item.getIntroduce() != null) {
                        tv_content15.setText(item.getIntroduce());
                    }
                    if (item.getTag() != null) {
                        tv_sourceadress15.setText("发表于" + item.getTag());
                    }
                    tv_playcount15.setText("浏览量：" + item.getHits());


                    // Here the free or pay label is a drawable resource loaded through Glide into
                    // the label view.
                    if (!TextUtils.isEmpty(item.getPay())) {
                        switch (item.getPay()) {
                            case "0":
                                Glide.with(mContext)
                                        .load(R.drawable.ico_audio_label_free)
                                        .into(iv_type15);
                                break;
                            case "1":
                                Glide.with(mContext)
                                        .load(R.drawable.ico_audio_label_pay)
                                        .into(iv_type15);
                                break;
                        }
                    }
                    tv_time15.setText(DateUtils.FormatlongtoStringTime(item.getCreatetime()));

                    linear_audioitem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The audio detail screen receives only the item id, as a string.
                            Intent intent = new Intent(mContext, AudioDetailsActivity.class);
                            intent.putExtra("id", String.valueOf(item.getId()));
                            mContext.startActivity(intent);
                        }
                    });
                }
                break;
            case 17:

                LinearLayout linear_topicitem = helper.getView(R.id.linear_item);
                TextView tv_title17 = helper.getView(R.id.tv_title);
                TextView tv_content17 = helper.getView(R.id.tv_content);
                TextView tv_sourceadress17 = helper.getView(R.id.tv_sourceadress);
                TextView tv_commentcount = helper.getView(R.id.tv_commentcount);
                TextView tv_likes = helper.getView(R.id.tv_likes);
                if (item != null) {
                    if (item.getTitle() != null) {
                        tv_title17.setText(item.getTitle());
                    }
                    if (item.getIntroduce() != null) {
                        tv_content17.setText(item.getIntroduce());
                    }
                    if (item.getTag() != null) {
                        tv_sourceadress17.setText("发表于" + item.getTag());
                    }
                    // Likes are concatenated before a fixed suffix, so 8 likes shows as "8点赞".
                    tv_likes.setText(item.getLikes() + "点赞");
                    tv_commentcount.setText("浏览量：" + item.getHits());

                    linear_topicitem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
                break;
        }
    }
}
