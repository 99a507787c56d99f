/*
 * Binds image-text items into a single row layout showing title, introduction, tag, hit count and
 * creation time. It loads an optional picture with Glide, or collapses the image view when the
 * item has no image path. Tapping a row opens LiveBAction_h5Activity on the news content page for
 * that item's id, with a fixed page title. The code matches the type 1 branch of the mixed feed
 * adapter, except that it toggles the image view's visibility.
 */
package com.quaterix.tlcj.ui.member.PersonalCenterAdapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.home.LiveBAction_h5Activity;
import com.quaterix.tlcj.ui.home.bean.ResourcesListBean;
import com.quaterix.tlcj.utils.DateUtils;

import java.util.List;

public class PersonalCenterDynamicImageTextAdapter extends BaseQuickAdapter<ResourcesListBean.DataBean.ListBean,BaseViewHolder> {
    List<ResourcesListBean.DataBean.ListBean> mData;
    /**
     * The activity serves both as the Glide lifecycle owner and as the context that starts the
     * detail screen.
     */
    Activity mActivity;
    public PersonalCenterDynamicImageTextAdapter(@Nullable List<ResourcesListBean.DataBean.ListBean> data,Activity activity) {
        super(R.layout.item_personalcenterdynamic_imagetext, data);
        mActivity = activity;
        mData = data;
    }
    @Override
    protected void convert(BaseViewHolder helper, final ResourcesListBean.DataBean.ListBean item) {
        LinearLayout linear_item = helper.getView(R.id.linear_item);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_sourceadress = helper.getView(R.id.tv_sourceadress);
        TextView tv_playcount = helper.getView(R.id.tv_playcount);
        TextView tv_time = helper.getView(R.id.tv_time);
        ImageView iv_img = helper.getView(R.id.iv_img);
        if (item != null) {
            if (item.getTitle() != null) {
                tv_title.setText(item.getTitle());
            }
            if (item.getIntroduce() != null) {
                tv_content.setText(item.getIntroduce());
            }
            if (item.getTag() != null) {
                // Tag "X" is shown as "发表于X".
                tv_sourceadress.setText("发表于" + item.getTag());
            }
            if(item.getImages() != null){
                // a recycled view may have been hidden for an item without image
                iv_img.setVisibility(View.VISIBLE);
                // The image path is appended to the media base URL. Passing the activity to Glide
                // ties the load to that activity's lifecycle.
                Glide.with(mActivity)
                        .load("http://cloud.media.example/" + item.getImages())
                        .into(iv_img);
            }else {
                // GONE rather than INVISIBLE, so a row without an image takes no space for the
                // picture.
                iv_img.setVisibility(View.GONE);
            }
            tv_playcount.setText("浏览量："+item.getHits());

            tv_time.setText(DateUtils.FormatlongtoStringTime(item.getCreatetime()));

            linear_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, LiveBAction_h5Activity.class);
                    // The id is appended to the content URL, so id 7 gives a URL ending in
                    // "?id=7". The same id is also passed as a separate string extra.
                    intent.putExtra("url", "http://cloud.media.example//index/news/content?id=" + item.getId());
                    intent.putExtra("id", String.valueOf(item.getId()));
                    intent.putExtra("title", "图文详情");
                    mActivity.startActivity(intent);
                }
            });
        }
    }
}
