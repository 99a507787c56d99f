/*
 * Binds topic items into a single row layout with title, introduction, tag, comment count and like
 * count, and no image. Tapping a row opens the news content page for the item's id in
 * LiveBAction_h5Activity, with a topic page title. Unlike the other single-type adapters here, it
 * takes no context. Its click handler uses the mContext inherited from BaseQuickAdapter.
 */
package com.quaterix.tlcj.ui.member.PersonalCenterAdapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.home.LiveBAction_h5Activity;
import com.quaterix.tlcj.ui.home.bean.ResourcesListBean;

import java.util.List;

public class PersonalCenterDynamicTopicAdapter extends BaseQuickAdapter<ResourcesListBean.DataBean.ListBean,BaseViewHolder> {

    List<ResourcesListBean.DataBean.ListBean> mData;

    /**
     * No context parameter is needed, because the click handler relies on the base adapter's
     * mContext field.
     */
    public PersonalCenterDynamicTopicAdapter(@Nullable List<ResourcesListBean.DataBean.ListBean> data) {
        super(R.layout.item_personalcenterdynamic_topic, data);
        mData = data;
    }
    @Override
    protected void convert(BaseViewHolder helper, final ResourcesListBean.DataBean.ListBean item) {
        LinearLayout linear_item = helper.getView(R.id.linear_item);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_sourceadress = helper.getView(R.id.tv_sourceadress);
        TextView tv_commentcount = helper.getView(R.id.tv_commentcount);
        TextView tv_likes = helper.getView(R.id.tv_likes);
        if (item != null) {
            if (item.getTitle() != null) {
                tv_title.setText(item.getTitle());
            }
            if (item.getIntroduce() != null) {
                tv_content.setText(item.getIntroduce());
            }
            if (item.getTag() != null) {
                tv_sourceadress.setText("发表于" + item.getTag());
            }
            // Counts are concatenated before fixed suffixes, so 3 comments and 10 likes show
            // "3人评论" and "10点赞".
            tv_commentcount.setText(item.getComments()+"人评论");
            tv_likes.setText(item.getLikes()+"点赞");

            linear_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mContext is the field inherited from BaseQuickAdapter, since this class
                    // declares none. The target is the same H5 activity the image-text rows open,
                    // differing only in the title extra.
                    Intent intent = new Intent(mContext, LiveBAction_h5Activity.class);
                    intent.putExtra("url", "http://cloud.media.example//index/news/content?id=" + item.getId());
                    intent.putExtra("id", String.valueOf(item.getId()));
                    intent.putExtra("title", "话题详情");
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
