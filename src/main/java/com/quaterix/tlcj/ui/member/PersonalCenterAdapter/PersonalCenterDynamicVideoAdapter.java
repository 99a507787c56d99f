/*
 * Binds video items into a single row layout showing a cover image, title, tag, free or pay badge,
 * hit count and creation time. When the item has an image path, the cover comes from the media
 * base URL plus that path, centre-cropped. When it has none, any pending load is cleared and a
 * default drawable is shown. The badge is reset on each bind and then set from the pay value.
 * Tapping a row opens CoursesPlayerActivity with the item's content id and teacher id. The code
 * matches the type 5 branch of the mixed feed adapter.
 */
package com.quaterix.tlcj.ui.member.PersonalCenterAdapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.home.bean.ResourcesListBean;
import com.quaterix.tlcj.ui.player.CoursesPlayerActivity;
import com.quaterix.tlcj.utils.DateUtils;

import java.util.List;

public class PersonalCenterDynamicVideoAdapter extends BaseQuickAdapter<ResourcesListBean.DataBean.ListBean,BaseViewHolder> {
    List<ResourcesListBean.DataBean.ListBean> mData;
    Activity mActivity;
    /**
     * The activity is used for Glide loads, tying them to its lifecycle, and for launching the
     * player.
     */
    public PersonalCenterDynamicVideoAdapter(@Nullable List<ResourcesListBean.DataBean.ListBean> data,Activity activity) {
        super(R.layout.item_personalcenterdynamic_video, data);
        mActivity = activity;
        mData = data;
    }
    @Override
    protected void convert(BaseViewHolder helper, final ResourcesListBean.DataBean.ListBean item) {
        RelativeLayout relative_item = helper.getView(R.id.relative_item);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_sourceadress = helper.getView(R.id.tv_sourceadress);
        TextView tv_playcount = helper.getView(R.id.tv_playcount);
        TextView tv_time = helper.getView(R.id.tv_time);
        ImageView iv_img = helper.getView(R.id.iv_img);
        TextView tv_typeid = helper.getView(R.id.typeid);
        ImageView iv_type = helper.getView(R.id.iv_type);
        if (item != null) {
            if (item.getTitle() != null) {
                tv_title.setText(item.getTitle());
            }
            if (item.getTag() != null) {
                tv_sourceadress.setText("发表于" + item.getTag());
            }
            if(item.getImages() != null){
                Glide.with(mActivity)
                        .load("http://cloud.media.example/" + item.getImages())
                        .centerCrop()
                        .into(iv_img);
            } else {
                // Cancels any load still pending from this recycled view's previous item, so it
                // cannot later overwrite the default cover set next.
                Glide.clear(iv_img);
                iv_img.setImageResource(R.drawable.ico_home_tu01);
            }
            // Clearing first means an empty pay value, or one other than "0" or "1", shows no
            // badge rather than a previous row's badge.
            iv_type.setImageDrawable(null);
            // The empty check guards the String switch, which would throw NullPointerException on
            // null.
            if (!TextUtils.isEmpty(item.getPay())) {
                switch (item.getPay()){
                    case "0":
                        iv_type.setImageResource(R.drawable.ico_home_free);
                        break;
                    case "1":
                        iv_type.setImageResource(R.drawable.ico_home_pay);
                        break;
                }
            }
            // 120 hits shows as "浏览量：120".
            tv_playcount.setText("浏览量："+item.getHits());

            tv_time.setText(DateUtils.FormatlongtoStringTime(item.getCreatetime()));

            relative_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both ids are converted with String.valueOf, so the player receives them as
                    // string extras.
                    Intent intent = new Intent(mActivity,CoursesPlayerActivity.class);
                    intent.putExtra("contentid",String.valueOf(item.getId()));
                    intent.putExtra("teacherId",String.valueOf(item.getTeacher_id()));
                    mActivity.startActivity(intent);
                }
            });
        }
    }
}
