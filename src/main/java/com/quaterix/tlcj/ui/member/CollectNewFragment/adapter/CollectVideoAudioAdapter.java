/*
 * RecyclerView adapter for audio items whose play and pause icons are driven by an
 * AudioController. The constructor registers the adapter as the controller's listener and as its
 * own child-click listener. convert shows the pause or the play icon from each item's play status.
 * A play click clears the old playing item, prepares the item's URL and starts playback at the
 * clicked position. A pause click pauses only when the clicked row is the controller's current
 * position. The controller's isPlay callback writes the status into the item and updates the row's
 * icons when the row is on screen.
 */
package com.quaterix.tlcj.ui.member.CollectNewFragment.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.home.bean.TeacherHomeAudioBean;
import com.quaterix.tlcj.ui.member.View.AudioController;

import java.util.List;

public class CollectVideoAudioAdapter extends BaseQuickAdapter<TeacherHomeAudioBean.DataBean.ListBean, BaseViewHolder> implements AudioController.AudioControlListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * This is the same list given to super, and isPlay and the click handlers index into it by
     * adapter position.
     */
    List<TeacherHomeAudioBean.DataBean.ListBean> mData;
    private AudioController mAudioControl;
    /**
     * convert overwrites these on every bind, so they hold only the last bound row's views, and
     * isPlay and initStatus use local lookups instead.
     */
    ImageView play;
    ImageView pause;
    TextView tv_sound;
    TextView tv_title;

    public CollectVideoAudioAdapter(@Nullable List<TeacherHomeAudioBean.DataBean.ListBean> data, AudioController control) {
        super(R.layout.item_alreadycourse_audio, data);
        mData = data;
        mAudioControl = control;
        // Registering here means the controller's callbacks reach this adapter from construction
        // on.
        mAudioControl.setOnAudioControlListener(this);
        setOnItemChildClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherHomeAudioBean.DataBean.ListBean item) {
        play = helper.getView(R.id.iv_play);
        pause = helper.getView(R.id.iv_pause);
        tv_title = helper.getView(R.id.tv_title);
        // Exactly one of the two icons is visible, and INVISIBLE keeps the hidden one's space so
        // the row does not shift.
        if (item.getPlayStatus() == true) {
            play.setVisibility(View.INVISIBLE);
            pause.setVisibility(View.VISIBLE);
        } else {
            play.setVisibility(View.VISIBLE);
            pause.setVisibility(View.INVISIBLE);
        }
        // These registrations send taps on either icon to onItemChildClick with the row's
        // position.
        helper.addOnClickListener(R.id.iv_play);
        helper.addOnClickListener(R.id.iv_pause);
        tv_title.setText(item.getTitle());

    }


    /**
     * The timing callbacks are left empty, so duration and progress reports from the controller
     * change nothing in the list.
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
    public void setCurTimeString(int position, String posTimeString) {
    }

    @Override
    public void isPlay(int position, boolean isPlay) {
        // The empty check stops get on an empty list, but position is not otherwise range-checked.
        if (mData.size() > 0) {
            TeacherHomeAudioBean.DataBean.ListBean mediaEntity = mData.get(position);
            mediaEntity.setPlayStatus(isPlay);
            // getViewByPosition gives null for a row that is not laid out. In that case only the
            // model changes, and convert shows the new status on the next bind.
            if (getViewByPosition(getRecyclerView(), position, R.id.iv_play) != null
                    &&
                    getViewByPosition(getRecyclerView(), position, R.id.iv_pause) != null) {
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
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {


        // This is computed before the switch from the controller's current position, so the pause
        // case compares against the row playing before this click.
        boolean playNClickIsSame = playNClickIsSame(mAudioControl.getPosition(), position);
        switch (view.getId()) {
            case R.id.iv_play:
                // The previous item is cleared before the new one starts. If the same row is
                // clicked again, playIndex equals clickIndex and the row ends showing the pause
                // icon.
                initStatus(mAudioControl.getPosition(), position);
                // Any URL that contains "http" anywhere is used as is, and any other value gets
                // the host prefix.
                if (mData.get(position).getUrl().contains("http")) {
                    mAudioControl.onPrepare(mData.get(position).getUrl());
                } else {
                    // Relative paths are resolved against the media host
                    mAudioControl.onPrepare("http://cdn.example/" + mData.get(position).getUrl());
                }
                mAudioControl.onStart(position);
                break;
            case R.id.iv_pause:
                // A pause tap on a row other than the current one is ignored.
                if (playNClickIsSame) {
                    mAudioControl.onPause();
                }
                break;
        }
    }


    private boolean playNClickIsSame(int playIndex, int clickIndex) {
        return playIndex == clickIndex;
    }

    /**
     * Sets the playing item's status to false and moves the icons from the old row to the clicked
     * row.
     */
    private void initStatus(int playIndex, int clickIndex) {
        TeacherHomeAudioBean.DataBean.ListBean oldEntity = mData.get(playIndex);
        oldEntity.setPlayStatus(false);
        // The cast requires a LinearLayoutManager on the RecyclerView. Example: with rows 2 to 8
        // visible, an old index of 5 is updated directly, while an old index of 12 goes to
        // notifyItemChanged, which redraws it through convert from the cleared status.
        if (playIndex >= ((LinearLayoutManager) getRecyclerView().getLayoutManager()).findFirstVisibleItemPosition() &&

                playIndex <= ((LinearLayoutManager) getRecyclerView().getLayoutManager()).findLastVisibleItemPosition()) {


            if (getViewByPosition(getRecyclerView(), playIndex, R.id.iv_play) != null) {
                ImageView oldplay = (ImageView) getViewByPosition(getRecyclerView(), playIndex, R.id.iv_play);
                oldplay.setVisibility(View.VISIBLE);
            }
            if (

                    getViewByPosition(getRecyclerView(), playIndex, R.id.iv_pause) != null) {
                ImageView oldpause = (ImageView) getViewByPosition(getRecyclerView(), playIndex, R.id.iv_pause);
                oldpause.setVisibility(View.INVISIBLE);
            }
            // Only in this branch are the clicked row's icons switched here to show pause.
            if (getViewByPosition(getRecyclerView(), clickIndex, R.id.iv_play) != null) {
                ImageView newplay = (ImageView) getViewByPosition(getRecyclerView(), clickIndex, R.id.iv_play);
                newplay.setVisibility(View.INVISIBLE);
            }
            if (getViewByPosition(getRecyclerView(), clickIndex, R.id.iv_pause) != null) {
                ImageView newpause = (ImageView) getViewByPosition(getRecyclerView(), clickIndex, R.id.iv_pause);
                newpause.setVisibility(View.VISIBLE);
            }
        } else {
            notifyItemChanged(playIndex);
        }
    }


}
