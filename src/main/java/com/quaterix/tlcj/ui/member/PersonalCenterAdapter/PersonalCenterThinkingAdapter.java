/*
 * Shows a personal center timeline of mixed items, each drawn with the layout registered for its
 * numeric type: 0 for a study plan, 1 for an image-text article, 5 for a video and 15 for an audio
 * item. convert switches on the holder's view type and fills that layout's views from the bean.
 * For the three content types it also sets a click listener that opens the matching detail screen
 * with the item's id. Image-text and video thumbnails load through Glide from a fixed base address
 * plus the item's image path, and all three content types format createtime through DateUtils. The
 * Context passed to the constructor is the one used for image loads, resource lookups and starting
 * activities.
 */
package com.quaterix.tlcj.ui.member.PersonalCenterAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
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

/**
 * 描述:  个人中心页面 点点滴滴 --多类型条目 adapter
 */
public class PersonalCenterThinkingAdapter extends BaseMultiItemQuickAdapter<ResourcesListBean.DataBean.ListBean,BaseViewHolder> {

    /**
     * Context used for Glide requests, the audio icon drawable lookup and starting each detail
     * activity.
     */
    Context mContext;
    public PersonalCenterThinkingAdapter(List<ResourcesListBean.DataBean.ListBean> data,Context context) {
        super(data);
        //添加条目类型
        addItemType(0, R.layout.item_personalcenterthinking_xgplan);//学习计划
        addItemType(15, R.layout.item_personalcenterthinking_audio);//音频
        addItemType(1, R.layout.item_personalcenterthinking_imagetext);//图文
        addItemType(5, R.layout.item_personalcenterthinking_video);//视频

        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ResourcesListBean.DataBean.ListBean item) {

        // The view type equals the value a layout was registered with, so each case below handles
        // one of the four layouts from the constructor.
        switch (helper.getItemViewType()) {
            case 0:// 学习计划
                TextView tv_time = helper.getView(R.id.tv_time);// 时间
                TextView tv_stockcode = helper.getView(R.id.tv_stockcode);// 股票编号
                TextView tv_stockname = helper.getView(R.id.tv_stockname);// 股票名称
                TextView tv_operatingrecommendation = helper.getView(R.id.tv_operatingrecommendation);// 操作建议
                TextView tv_referenceprice = helper.getView(R.id.tv_referenceprice);// 参考价位

                break;
            case 1:// 图文

                TextView tv_title = helper.getView(R.id.tv_title);// 标题
                TextView tv_content = helper.getView(R.id.tv_content);// 内容说明
                TextView tv_sourceadress = helper.getView(R.id.tv_sourceadress);// 发表于 (文章来源)
                TextView tv_playcount = helper.getView(R.id.tv_playcount);//浏览量
                TextView tv_time1 = helper.getView(R.id.tv_time);// 发表/上传时间

                ImageView iv_img = helper.getView(R.id.iv_img);// 内容图片
                LinearLayout linear_imagetextitem  = helper.getView(R.id.linear_item);//布局

                // Each optional field is written only when it is non-null. A null field leaves its
                // view as the layout or an earlier bind left it.
                if (item != null) {

                    if (null != item.getTitle())
                        tv_title.setText(item.getTitle());//标题

                    if (item.getIntroduce() != null)//简介
                        tv_content.setText(item.getIntroduce());

                    if (item.getTag() != null)//标签 文章来源
                        tv_sourceadress.setText("发表于"+item.getTag() );

                    //当图片不为空的时候再抓取
                    if (item.getImages()!=null){
                        Glide.with(mContext).load("http://cloud.example/"+item.getImages()).into(iv_img);// 内容图片
                    }


                    tv_playcount.setText("浏览量："+item.getHits());// 播放/浏览量

                    // createtime is handed to DateUtils to be formatted into the time text.
                    tv_time1.setText(DateUtils.FormatlongtoStringTime( item.getCreatetime()));// 发表/上传时间

                    linear_imagetextitem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(mContext,LiveBAction_h5Activity.class);
                            // The detail screen is a web page addressed by a fixed path plus the
                            // item id; for example, id 42 gives a page ending in the query id=42.
                            // The id and a fixed title are passed alongside it.
                            intent.putExtra("url","http://cloud.example//index/news/content?id="+item.getId());
                            intent.putExtra("id",String.valueOf(item.getId()));
                            intent.putExtra("title","图文详情");
                            mContext.startActivity(intent);
                        }
                    });

                }

                break;
            case 5:// 视频

                RelativeLayout relative_item = helper.getView(R.id.relative_item);// 布局
                TextView tv_title2 = helper.getView(R.id.tv_title);// 标题
                TextView tv_sourceadress2 = helper.getView(R.id.tv_sourceadress);// 发表于 (文章来源)
                TextView tv_playcount2 = helper.getView(R.id.tv_playcount);// 播放/浏览量
                TextView tv_time2 = helper.getView(R.id.tv_time);//发表/上传时间
                ImageView iv_img2 = helper.getView(R.id.iv_img);//内容图片
                ImageView iv_type = helper.getView(R.id.iv_type);// 收费/免费图标


                if (item != null) {

                    //设置免费图标
                    iv_type.setImageDrawable(null);
                    // pay is a string flag, 0 for free and 1 for paid, and the switch compares it
                    // by content.
                    if (!TextUtils.isEmpty(item.getPay())) {///是否收费 免费为0 收费为1

                        switch (item.getPay()) {
                            case "0":// 免费
                                iv_type.setImageResource(R.drawable.ico_home_free);
                                break;
                            case "1"://收费
                                iv_type.setImageResource(R.drawable.ico_home_pay);
                                break;
                        }
                    }

                    if (null != item.getTitle())
                        tv_title2.setText(item.getTitle());//标题

                    if (item.getTag() != null)//标签 文章来源
                        tv_sourceadress2.setText("发表于"+item.getTag() );

                    //当图片不为空的时候再抓取
                    if (item.getImages()!=null){
                        // centerCrop scales the image to fill the thumbnail view and crops
                        // whatever overflows.
                        Glide.with(mContext).load("http://cloud.example/"+item.getImages()).centerCrop().into(iv_img2);// 内容图片
                    } else {
                        // When there is no image path, any pending Glide load into this view is
                        // cleared before the placeholder is set. This stops a late load for a
                        // previous row from replacing the placeholder.
                        Glide.clear(iv_img2);
                        iv_img2.setImageResource(R.drawable.ico_home_tu01);
                    }

                    tv_playcount2.setText("浏览量："+item.getHits());// 播放/浏览量

                    tv_time2.setText(DateUtils.FormatlongtoStringTime( item.getCreatetime()));// 发表/上传时间

                    relative_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(mContext,CoursesPlayerActivity.class);
                            // Both the content id and the teacher id go to the player as strings.
                            i.putExtra("contentid", String.valueOf(item.getId()));
                            i.putExtra("teacherId", String.valueOf(item.getTeacher_id()));
                            mContext.startActivity(i);
                        }
                    });


                }

                break;
            case 15:// 音频

                LinearLayout linear_audioitem = helper.getView(R.id.linear_item);// 布局

                TextView tv_title3 = helper.getView(R.id.tv_title);// 标题
                TextView tv_content3 = helper.getView(R.id.tv_content);// 内容说明
                TextView tv_sourceadress3 = helper.getView(R.id.tv_sourceadress);// 发表于 (文章来源)
                TextView tv_playcount3 = helper.getView(R.id.tv_playcount);// 播放/浏览量
                TextView tv_time3 = helper.getView(R.id.tv_time);//发表/上传时间
                ImageView iv_audiotype = helper.getView(R.id.iv_type);// 收费/免费图标

                if (item != null) {

                    //设置免费图标
                    if (!TextUtils.isEmpty(item.getPay())) {///是否收费 免费为0 收费为1

                        // The audio free and paid labels are drawable resources loaded into the
                        // type icon through Glide.
                        switch (item.getPay()) {
                            case "0":// 免费
                                Glide.with(mContext).load(R.drawable.ico_audio_label_free).into(iv_audiotype);
                                break;
                            case "1"://收费
                                Glide.with(mContext).load(R.drawable.ico_audio_label_pay).into(iv_audiotype);
                                break;
                        }
                    }

                    if (null != item.getTitle()) {
                        //使用SpannableString，正如其名，能够让Span的范围更加的明确，可以设置指定文字范围的格式。
                        SpannableString spannableString = new SpannableString("12345"+item.getTitle());
                        //加载图片；顺便也可以自定大小了；在这里你可以修改你想定制的任何东西。
                        Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_teacher_dynamic_audiolog);
                        //确定图片的大小
                        drawable.setBounds( 0, 0, drawable.getIntrinsicWidth() ,drawable.getIntrinsicHeight());
                        //将图片和TextView绑定，并确定图片的位置。
                        ImageSpan imageSpan=new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                        //将指定的字符串用图片表示
                        spannableString.setSpan(imageSpan, 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        //设置标题
                        tv_title3.setText(spannableString);
                    }

                    if (item.getIntroduce() != null)//简介
                        tv_content3.setText(item.getIntroduce());

                    if (item.getTag() != null)//标签 文章来源
                        tv_sourceadress3.setText("发表于"+item.getTag() );


                    tv_playcount3.setText("浏览量："+item.getHits());// 播放/浏览量

                    tv_time3.setText(DateUtils.FormatlongtoStringTime( item.getCreatetime()));// 发表/上传时间

                    linear_audioitem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent  i = new Intent(mContext,AudioDetailsActivity.class);
                            // Only the item id is passed to the audio details screen.
                            i.putExtra("id", String.valueOf(item.getId()));
                            mContext.startActivity(i);
                        }
                    });


                }

                break;

        }
    }


}
