/*
 * Binds audio items into a single row layout. It fills the title, introduction, tag, hit count and
 * creation time. A pay value of "0" or "1" chooses a free or pay label image, loaded through
 * Glide. Tapping a row opens AudioDetailsActivity with that item's id. The code is the same as the
 * type 15 branch of the mixed feed adapter.
 */
package com.quaterix.tlcj.ui.member.PersonalCenterAdapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.home.AudioDetailsActivity;
import com.quaterix.tlcj.ui.home.bean.ResourcesListBean;
import com.quaterix.tlcj.utils.DateUtils;

import java.util.List;

public class PersonalCenterDynamicAudioAdapter extends BaseQuickAdapter<ResourcesListBean.DataBean.ListBean,BaseViewHolder> {

    /**
     * Holds the same list reference that the constructor hands to the base adapter.
     */
    List<ResourcesListBean.DataBean.ListBean> mData;
    Context mContext;
    /**
     * The layout is fixed through super, so every row uses the audio item layout. The context is
     * used for Glide loads and for starting the detail activity.
     */
    public PersonalCenterDynamicAudioAdapter(@Nullable List<ResourcesListBean.DataBean.ListBean> data,Context context) {
        super(R.layout.item_personalcenterdynamic_audio, data);
        mData = data;
        mContext = context;
    }
    @Override
    protected void convert(BaseViewHolder helper, final ResourcesListBean.DataBean.ListBean item) {
        LinearLayout linear_item = helper.getView(R.id.linear_item);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_sourceadress = helper.getView(R.id.tv_sourceadress);
        TextView tv_playcount = helper.getView(R.id.tv_playcount);
        TextView tv_time = helper.getView(R.id.tv_time);
        ImageView iv_type = helper.getView(R.id.iv_type);
        // A null item skips all binding, so the row gets no click listener on that pass.
        if (item != null){
            if (item.getTitle() != null) {
                tv_title.setText(item.getTitle());
            }
            if (item.getIntroduce() != null) {
                tv_content.setText(item.getIntroduce());
            }
            if (item.getTag() != null) {
                tv_sourceadress.setText("发表于" + item.getTag());
            }
            // The hit count is concatenated after a fixed label, so 35 hits shows as "浏览量：35".
            tv_playcount.setText("浏览量："+item.getHits());

            // TextUtils.isEmpty rejects both null and "". Reaching the switch with null would
            // throw NullPointerException, because a String switch calls hashCode on its value.
            if (!TextUtils.isEmpty(item.getPay())) {
                switch (item.getPay()){
                    case "0":
                        Glide.with(mContext)
                                .load(R.drawable.ico_audio_label_free)
                                .into(iv_type);
                        break;
                    case "1":
                        Glide.with(mContext)
                                .load(R.drawable.ico_audio_label_pay)
                                .into(iv_type);
                        break;
                }
            }
            tv_time.setText(DateUtils.FormatlongtoStringTime(item.getCreatetime()));

            // The listener is set on every bind and captures the final item, so a recycled row
            // always opens the item it currently displays.
            linear_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, AudioDetailsActivity.class);
                    intent.putExtra("id",String.valueOf(item.getId()));
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
