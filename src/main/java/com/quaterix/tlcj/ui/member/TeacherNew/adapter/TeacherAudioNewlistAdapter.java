/*
 * Binds resource items to item_teacher_audio rows, showing a pay label, title, formatted creation
 * time and hit count. Tapping a row opens AudioDetailsActivity with the item's id. The view fields
 * are reassigned on every bind, so they point at the last row bound.
 */
package com.quaterix.tlcj.ui.member.TeacherNew.adapter;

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
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.home.AudioDetailsActivity;
import com.quaterix.tlcj.ui.home.bean.ResourcesListBean;
import com.quaterix.tlcj.utils.DateUtils;

import java.util.List;

public class TeacherAudioNewlistAdapter extends BaseQuickAdapter<ResourcesListBean.DataBean.ListBean, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * The same list instance passed to the superclass.
     */
    List<ResourcesListBean.DataBean.ListBean> mData;
    /**
     * These row views are looked up again in each convert, so they refer only to the row bound
     * last.
     */
    LinearLayout linear_msg, linear_seebar;
    DefaultTimeBar timeBar;
    TextView tv_musicCur, tv_musicLength;
    ImageView play, pause;
    TextView tv_title, tv_persion, tv_number,tv_times;
    ImageView iv_type;
    /**
     * Registers itself as the child-click listener when it is built.
     */
    public TeacherAudioNewlistAdapter(@Nullable List<ResourcesListBean.DataBean.ListBean> data) {
        super(R.layout.item_teacher_audio, data);
        mData = data;
        setOnItemChildClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResourcesListBean.DataBean.ListBean item) {
        LinearLayout lin_item = helper.getView(R.id.lin_item);
        play = helper.getView(R.id.iv_play);
        iv_type = helper.getView(R.id.iv_type);
        pause = helper.getView(R.id.iv_pause);
        tv_title = helper.getView(R.id.tv_title);
        timeBar = helper.getView(R.id.defaultseekbar);
        tv_musicCur = helper.getView(R.id.tv_musicCur);
        tv_musicLength = helper.getView(R.id.tv_musicLength);
        linear_msg = helper.getView(R.id.linear_msg);
        linear_seebar = helper.getView(R.id.linear_seebar);
        tv_persion = helper.getView(R.id.tv_persion);
        tv_number = helper.getView(R.id.tv_number);
        // Pay "0" loads the free label and "1" the paid label; empty or other values leave
        // iv_type empty.
        Glide.clear(iv_type);
        // Because iv_type is cleared first, a recycled row never keeps the label from its previous
        // item.
        if(!TextUtils.isEmpty(item.getPay())){
            switch (item.getPay()){
                case "0":
                    Glide.with(mContext).load(R.drawable.ico_audio_label_free).into(iv_type);
                    break;
                case "1":
                    Glide.with(mContext).load(R.drawable.ico_audio_label_pay).into(iv_type);
                    break;
            }
        }
        if(!TextUtils.isEmpty(item.getTitle())){
            tv_title.setText(item.getTitle());
        }else{
            // An empty title is set explicitly so a recycled row does not keep the previous title.
            tv_title.setText("");
        }
        // A createtime of zero or less leaves tv_number empty.
        if(item.getCreatetime()>0){
            // The createtime value goes to DateUtils.FormatlongtoStringTime as it is.
            tv_number.setText(DateUtils.FormatlongtoStringTime(item.getCreatetime()));
        }else{
            tv_number.setText("");
        }
        // The hit count is joined with a fixed text suffix.
        tv_persion.setText(item.getHits()+"人收听");
        // A new listener is set on each bind, so a recycled row opens its current item, not an
        // earlier one.
        lin_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AudioDetailsActivity.class);
                // The id is sent as a String extra under the key "id".
                intent.putExtra("id",String.valueOf(item.getId()));
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
