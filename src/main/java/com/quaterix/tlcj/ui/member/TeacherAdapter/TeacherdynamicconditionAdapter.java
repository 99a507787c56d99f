/*
 * Lists a teacher's posts of three kinds, chosen by item type, and drives audio playback through a
 * shared AudioController. In the constructor, the adapter registers itself as both the
 * controller's listener and its own child-click listener. Tapping a row's play icon first clears
 * the play flag of the row the controller last reported and switches icons, then prepares and
 * starts the tapped row's URL. Tapping pause pauses only if that row is the controller's current
 * one. The controller's isPlay callback writes the play flag into the bean and updates the visible
 * icons, and convert reads that flag whenever a row is rebound.
 */
package com.quaterix.tlcj.ui.member.TeacherAdapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.member.Bean.DynamicMultiItemEntityBean;
import com.quaterix.tlcj.ui.member.View.AudioController;
import com.quaterix.tlcj.ui.player.view.CustomNoTitlePlayerVideo;

import java.util.List;

public class TeacherdynamicconditionAdapter extends BaseMultiItemQuickAdapter<DynamicMultiItemEntityBean, BaseViewHolder> implements AudioController.AudioControlListener,BaseQuickAdapter.OnItemChildClickListener {
    AudioController audioControl;
    Context mContext;
    /**
     * Item types map to layouts: 0 image-text, 1 audio, 2 video. Convert sets content only for
     * types 1 and 2, so type 0 rows show just their layout.
     */
    public TeacherdynamicconditionAdapter(List<DynamicMultiItemEntityBean> data, AudioController audioControl, Context mContext) {
        super(data);
        addItemType(0, R.layout.item_dynamiclist_imagetext);
        addItemType(1, R.layout.item_dynamiclist_audio);
        addItemType(2, R.layout.item_dynamiclist_video);
        this.mContext=mContext;
        this.audioControl = audioControl;
        this.audioControl.setOnAudioControlListener(this);
        this.setOnItemChildClickListener(this);
    }
    @Override
    protected void convert(BaseViewHolder helper, DynamicMultiItemEntityBean item) {
        ImageView play, pause;
        switch (helper.getItemViewType()) {
            case 1:
                 // The image span set on range 0 to 5 below covers exactly the five placeholder
                 // characters, so the icon replaces them and the title resource text follows it.
                 SpannableString spannableString = new SpannableString("12345"+mContext.getResources().getText(R.string.video_drag_sort));
                 //替换对应文字
                 Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_teacher_dynamic_audiolog);
                 drawable.setBounds(0,0, drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
                 ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                 spannableString.setSpan(imageSpan,0,5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                 TextView tv_title = helper.getView(R.id.tv_title);
                 tv_title.setText(spannableString);
                play = helper.getView(R.id.iv_play);
                pause = helper.getView(R.id.iv_pause);
                // The icons follow the bean's play flag, not the controller, so a recycled audio
                // row shows the state last written by isPlay or initStatus.
                if (item.getPlayStatus()) {
                    play.setVisibility(View.INVISIBLE);
                    pause.setVisibility(View.VISIBLE);
                } else {
                    play.setVisibility(View.VISIBLE);
                    pause.setVisibility(View.INVISIBLE);
                }
                // Registering the two icon ids makes their taps reach onItemChildClick with this
                // row's adapter position.
                helper.addOnClickListener(R.id.iv_play);
                helper.addOnClickListener(R.id.iv_pause);
                break;
            case 2:
                SpannableString spannableString1 = new SpannableString("12345"+mContext.getResources().getText(R.string.video_decoding));
                //替换对应文字
                Drawable drawable1 = mContext.getResources().getDrawable(R.drawable.icon_teacher_dynamic_videolog);
                drawable1.setBounds(0,0, drawable1.getIntrinsicWidth(),drawable1.getIntrinsicHeight());
                ImageSpan imageSpan1 = new ImageSpan(drawable1, ImageSpan.ALIGN_BASELINE);
                spannableString1.setSpan(imageSpan1,0,5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                TextView tv_video_title = helper.getView(R.id.tv_title);
                tv_video_title.setText(spannableString1);

                //初始化视频播放器显示格式
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);

                // Only URLs containing .mp4 are passed to the player; for any other URL, setUp
                // receives null.
                String videourl = null;
                if (item.getUrl().contains(".mp4")){
                    videourl = item.getUrl();
                }
                CustomNoTitlePlayerVideo mPlayerVideo = helper.getView(R.id.videoplayer);
                //增加封面
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageResource(R.drawable.pic_zhibo_chang);
                mPlayerVideo.setThumbImageView(imageView);
                //隐藏title
                mPlayerVideo.getTitleTextView().setVisibility(View.GONE);
                //隐藏分享键
                mPlayerVideo.getShareBtn().setVisibility(View.GONE);
                //隐藏全屏按键
                mPlayerVideo.getFullscreenButton().setVisibility(View.GONE);
                //隐藏返回按键
                mPlayerVideo.getBackButton().setVisibility(View.GONE);
                //视频地址
                mPlayerVideo.setUp(videourl, true, "我是视频标题");
                break;
            default:
                break;
        }
    }
    /**
     * The time, duration and buffering callbacks from the controller are left empty; only isPlay
     * changes what the list shows.
     */
    @Override
    public void setDurationTimeString(int position, String durationTimeString) {

    }

    @Override
    public void setCurPositionTime(int position, long curPositionTime) {

    }

    @Override
    public void setDurationTime(int position, long durationTime) {

    }

    @Override
    public void setBufferedPositionTime(int position, long bufferedPosition) {

    }

    @Override
    public void setCurTimeString(int position, String curTimeString) {

    }

    /**
     * Stores the new state in the bean first so a later rebind matches it, then changes the icons
     * directly only when both icons of that row are currently found on screen.
     */
    @Override
    public void isPlay(int position, boolean isPlay) {
        DynamicMultiItemEntityBean mediaEntity = mData.get(position);
        mediaEntity.setPlayStatus(isPlay);
        if (getViewByPosition(getRecyclerView(), position, R.id.iv_play) != null && getViewByPosition(getRecyclerView(), position, R.id.iv_pause) != null) {
            ImageView play = (ImageView) getViewByPosition(getRecyclerView(), position, R.id.iv_play);
            ImageView pause = (ImageView) getViewByPosition(getRecyclerView(), position, R.id.iv_pause);
            if (isPlay) {
                if (play != null) {
                    play.setVisibility(View.INVISIBLE);
                }
                if (pause != null) {
                    pause.setVisibility(View.VISIBLE);
                }
            } else {
                if (play != null) {
                    play.setVisibility(View.VISIBLE);
                }
                if (pause != null) {
                    pause.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    private boolean playNClickIsSame(int playIndex, int clickIndex) {
        return playIndex == clickIndex;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The controller's position is read before anything changes, so for play it names the
        // previously playing row, whose state initStatus must clear.
        boolean playNClickIsSame = playNClickIsSame(audioControl.getPosition(), position);
        switch (view.getId()) {
            case R.id.iv_play:
                initStatus(audioControl.getPosition(), position);
                // initStatus resets the old row before the controller is prepared and started on
                // the tapped row's URL.
                audioControl.onPrepare(mData.get(position).getUrl());
                audioControl.onStart(position);
                break;
            case R.id.iv_pause:
                // Pause acts only when the tapped row is the one the controller reports as
                // current; pause taps on other rows do nothing.
                if (playNClickIsSame) {
                    audioControl.onPause();
                }
                break;
            default:
                break;
        }
    }
    /**
     * Expects the old index to be a valid position in mData and the layout manager to be a
     * LinearLayoutManager. If the old row is visible, its icons are set to play and the tapped
     * row's icons to pause directly; otherwise only the old row is rebound. Example: row 2 is
     * playing, rows 0 to 5 are visible, and tapping row 4 flips the icons on rows 2 and 4; if row
     * 2 were scrolled off, only row 2 would be rebound.
     */
    private void initStatus(int playIndex, int clickIndex) {
        DynamicMultiItemEntityBean oldEntity = mData.get(playIndex);
        oldEntity.setPlayStatus(false);
        if (playIndex >= ((LinearLayoutManager) getRecyclerView().getLayoutManager()).findFirstVisibleItemPosition() && playIndex <= ((LinearLayoutManager) getRecyclerView().getLayoutManager()).findLastVisibleItemPosition()) {
            if (getViewByPosition(getRecyclerView(), playIndex, R.id.iv_play) != null) {
                ImageView oldplay = (ImageView) getViewByPosition(getRecyclerView(), playIndex, R.id.iv_play);
                oldplay.setVisibility(View.VISIBLE);
            }
            if (getViewByPosition(getRecyclerView(), playIndex, R.id.iv_pause) != null) {
                ImageView oldpause = (ImageView) getViewByPosition(getRecyclerView(), playIndex, R.id.iv_pause);
                oldpause.setVisibility(View.INVISIBLE);
            }

            if (getViewByPosition(getRecyclerView(), clickIndex, R.id.iv_play) != null) {
                ImageView newplay = (ImageView) getViewByPosition(getRecyclerView(), clickIndex, R.id.iv_play);
                newplay.setVisibility(View.INVISIBLE);
            }
            if (getViewByPosition(getRecyclerView(), clickIndex, R.id.iv_pause) != null) {
                ImageView newpause = (ImageView) getViewByPosition(getRecyclerView(), clickIndex, R.id.iv_pause);
                newpause.setVisibility(View.VISIBLE);
            }
        } else {
            // Rebinding makes convert read the cleared flag when the old row comes back into view.
            notifyItemChanged(playIndex);
        }
    }

}
