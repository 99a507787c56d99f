/*
 * Backs a multi-type list of dynamic posts and drives audio play and pause icons for its rows
 * through one shared AudioController. Each bean's item type picks one of four row layouts. Child
 * clicks on a row's play icon first reset the row the controller last reported, then hand the
 * row's URL and position to the controller. The controller calls back into the listener methods
 * with a row position, and isPlay records the play flag on that bean and swaps the row's play and
 * pause icons when the row is on screen.
 */
package com.quaterix.tlcj.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.member.Bean.DynamicMultiItemEntityBean;
import com.quaterix.tlcj.ui.member.View.AudioController;

import java.util.List;

public class AllRecommendationsAdapter extends BaseMultiItemQuickAdapter<DynamicMultiItemEntityBean, BaseViewHolder> implements AudioController.AudioControlListener, BaseQuickAdapter.OnItemChildClickListener {

    Context mContext;
    /**
     * Shared player; its getPosition() is taken as the index of the row that was last started, and
     * it is read on every child click.
     */
    AudioController audioControl;

    /**
     * Registers this adapter both as the controller's listener and as its own child-click
     * listener, so player callbacks and icon taps for every row arrive in this one object.
     */
    public AllRecommendationsAdapter(List<DynamicMultiItemEntityBean> data, AudioController audioControl, Context mContext) {
        super(data);
        // The number passed is the item type a bean must report to get that layout: 0 image-text,
        // 1 video, 2 audio, 3 topic.
        addItemType(0, R.layout.item_personalcenterdynamic_imagetext);
        addItemType(1, R.layout.item_personalcenterdynamic_video);
        addItemType(2, R.layout.item_personalcenterdynamic_audio);
        addItemType(3, R.layout.item_personalcenterdynamic_topic);
        this.mContext = mContext;
        this.audioControl = audioControl;
        audioControl.setOnAudioControlListener(this);
        setOnItemChildClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicMultiItemEntityBean item) {
        switch (helper.getItemViewType()) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
        }
    }

    /**
     * 设置播放时长
     */
    @Override
    public void setDurationTimeString(int position, String durationTimeString) {

    }

    /**
     * 设置当前播放位置long
     */
    @Override
    public void setCurPositionTime(int position, long curPositionTime) {

    }

    /**
     * 设置播放时长long
     */
    @Override
    public void setDurationTime(int position, long durationTime) {

    }

    /**
     * 设置缓冲位置long
     */
    @Override
    public void setBufferedPositionTime(int position, long bufferedPosition) {

    }

    /**
     * 设置当前时间
     */
    @Override
    public void setCurTimeString(int position, String curTimeString) {

    }


    /**
     * 切换播放/暂停图标
     */
    @Override
    public void isPlay(int position, boolean isPlay) {
        // The flag is stored on the bean before any view lookup, so it is kept even when the row
        // has no view and the method returns early below.
        DynamicMultiItemEntityBean mediaEntity = mData.get(position);
        mediaEntity.setPlayStatus(isPlay);
        // getViewByPosition yields null for a row that is not laid out; if either icon is missing,
        // no icon is changed.
        if (getViewByPosition(getRecyclerView(), position, R.id.iv_play) == null)
            return;
        if (getViewByPosition(getRecyclerView(), position, R.id.iv_pause) == null)
            return;
        ImageView play = (ImageView) getViewByPosition(getRecyclerView(), position, R.id.iv_play);
        ImageView pause = (ImageView) getViewByPosition(getRecyclerView(), position, R.id.iv_pause);
        // For example, isPlay(4, true) hides row 4's play icon and shows its pause icon; false
        // does the reverse.
        if (isPlay) {
            if (play != null)
                play.setVisibility(View.INVISIBLE);
            if (pause != null)
                pause.setVisibility(View.VISIBLE);
        } else {
            if (play != null)
                play.setVisibility(View.VISIBLE);
            if (pause != null)
                pause.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 是否点击同一个item
     */
    private boolean playNClickIsSame(int index, int position) {
        // index is the controller's current position and position is the tapped row.
        return (index == position);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Compared before any handling, against the controller's position at the moment of the
        // tap.
        boolean isSame = playNClickIsSame(audioControl.getPosition(), position);
        switch (view.getId()) {
            case R.id.iv_play:
                // The previous row is reset before the new one starts. For example, with row 2
                // playing and play tapped on row 5, row 2's bean is set to not playing, row 2
                // shows play again and row 5 shows pause.
                initStatus(audioControl.getPosition(), position);
                audioControl.onPrepare(mData.get(position).getUrl());
                // Start gets the row position so the controller's later callbacks and
                // getPosition() refer to this row.
                audioControl.onStart(position);
                break;
            case R.id.iv_pause:
                // A pause tap on a row other than the controller's current one is ignored.
                if (isSame)
                    audioControl.onPause();
                break;
        }
    }

    /**
     * 重置状态
     */
    private void initStatus(int i, int position) {
        // i is used as an index as is, so the controller's position must be a valid index into
        // mData when play is tapped.
        DynamicMultiItemEntityBean mediaEntity = mData.get(i);
        mediaEntity.setPlayStatus(false);
        // The cast requires a LinearLayoutManager; icons are swapped directly only while the
        // previous row lies inside the visible range.
        if (i >= ((LinearLayoutManager) getRecyclerView().getLayoutManager()).findFirstVisibleItemPosition() &&
                i <= ((LinearLayoutManager) getRecyclerView().getLayoutManager()).findLastVisibleItemPosition()) {
            if (getViewByPosition(getRecyclerView(), i, R.id.iv_play) != null) {
                ImageView oldplay = (ImageView) getViewByPosition(getRecyclerView(), i, R.id.iv_play);
                oldplay.setVisibility(View.VISIBLE);
            }
            if (getViewByPosition(getRecyclerView(), i, R.id.iv_pause) != null) {
                ImageView oldpause = (ImageView) getViewByPosition(getRecyclerView(), i, R.id.iv_pause);
                oldpause.setVisibility(View.INVISIBLE);

            }
            // Tapped row: play hidden, pause shown, each only if its view exists.
            if (getViewByPosition(getRecyclerView(), position, R.id.iv_play) != null) {
                ImageView newplay = (ImageView) getViewByPosition(getRecyclerView(), position, R.id.iv_play);
                newplay.setVisibility(View.INVISIBLE);
            }
            if (getViewByPosition(getRecyclerView(), position, R.id.iv_pause) != null) {
                ImageView newpause = (ImageView) getViewByPosition(getRecyclerView(), position, R.id.iv_pause);
                newpause.setVisibility(View.VISIBLE);
            }
        } else {
            // The previous row is off screen, so it is only marked changed for a rebind; the
            // tapped row's icons are not touched on this path.
            notifyItemChanged(i);
        }

    }
}
