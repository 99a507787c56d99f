/*
 * Shows a chat room's messages as a list whose rows are picked by each message's item type:
 * question, audio, video, image, answer and image-with-text, plus a blank type 0. Audio playback
 * is driven by an AudioController: tapping a row's play or pause icon calls into the controller,
 * and the controller calls back with the playing row's position, times and play state. Play state
 * and time strings are stored on each message so that a row re-bound by convert shows the same
 * state as the live views. Row views are touched directly only when getViewByPosition finds them
 * bound; otherwise only the message is updated.
 */
package com.quaterix.tlcj.ui.member.TeacherNew.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.util.Util;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.quaterix.tlcj.Application;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.member.Bean.Bean.WSSendResultBean;
import com.quaterix.tlcj.ui.member.View.AudioController;
import com.quaterix.tlcj.ui.player.view.CustomNoTitlePlayerVideo;
import com.quaterix.tlcj.utils.GlideUtils;

import java.util.List;

public class TeacherChatRoomNewAdapter extends BaseMultiItemQuickAdapter<WSSendResultBean, BaseViewHolder> implements AudioController.AudioControlListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * The same list handed to the base adapter, so an adapter position indexes straight into it
     * for reading and updating a message's audio state.
     */
    List<WSSendResultBean> mData;
    private Context mContext;

    /**
     * Registers one layout per item type 0 to 6, then makes this adapter both the controller's
     * audio listener and the handler for clicks on child views.
     */
    public TeacherChatRoomNewAdapter(List<WSSendResultBean> data, AudioController audioControl, Context context) {
        super(data);
        mData = data;
        addItemType(0, R.layout.item_teacher_chatroom_blank);
        addItemType(1, R.layout.item_teacher_chatroom_quiz);
        addItemType(2, R.layout.item_teacher_chatroom_audio);
        addItemType(3, R.layout.item_teacher_chatroom_video);
        addItemType(4, R.layout.item_teacher_chatroom_image);
        addItemType(5, R.layout.item_teacher_chatroom_answer);
        addItemType(6, R.layout.item_teacher_chatroom_imagetext);
        mContext = context;
        // Assigned before the listener is registered, so callbacks that reach this adapter already
        // have a controller to compare positions against.
        this.audioControl = audioControl;
        audioControl.setOnAudioControlListener(this);
        setOnItemChildClickListener(this);
    }

    /**
     * Moves the progress bar of the row at the given position to the current playback time. The
     * value is not stored on the message, and convert resets the bar to 0 on rebind.
     */
    @Override
    public void setCurPositionTime(int position, long curPositionTime) {
        // getViewByPosition gives null when the row is not bound to a view, so an off-screen row
        // is skipped.
        if (getViewByPosition(getRecyclerView(), position, R.id.defaultseekbar) != null) {
            DefaultTimeBar timeBar = (DefaultTimeBar) getViewByPosition(getRecyclerView(), position, R.id.defaultseekbar);
            timeBar.setPosition(curPositionTime);
        }
    }


    /**
     * Sets the bar's total length for the playing row; skipped when that row has no bound view.
     */
    @Override
    public void setDurationTime(int position, long durationTime) {
        if (getViewByPosition(getRecyclerView(), position, R.id.defaultseekbar) != null) {
            DefaultTimeBar timeBar = (DefaultTimeBar) getViewByPosition(getRecyclerView(), position, R.id.defaultseekbar);
            timeBar.setDuration(durationTime);
        }
    }

    /**
     * Shows how much of the audio has buffered on the playing row's bar; skipped when that row has
     * no bound view.
     */
    @Override
    public void setBufferedPositionTime(int position, long bufferedPosition) {
        if (getViewByPosition(getRecyclerView(), position, R.id.defaultseekbar) != null) {
            DefaultTimeBar timeBar = (DefaultTimeBar) getViewByPosition(getRecyclerView(), position, R.id.defaultseekbar);
            timeBar.setBufferedPosition(bufferedPosition);
        }
    }

    /**
     * Writes the formatted elapsed time to the row if it is bound, and always to the message, so a
     * later rebind restores it through getStartTime.
     */
    @Override
    public void setCurTimeString(int position, String curTimeString) {

        if (getViewByPosition(getRecyclerView(), position, R.id.tv_musicCur) != null) {
            TextView startTime = (TextView) getViewByPosition(getRecyclerView(), position, R.id.tv_musicCur);
            startTime.setText(curTimeString);
        }
        WSSendResultBean mediaEntity = mData.get(position);
        mediaEntity.setStartTime(curTimeString);
    }

    /**
     * Like setCurTimeString, but for the total length text, which is kept through setEndTime and
     * shown again by convert.
     */
    @Override
    public void setDurationTimeString(int position, String durationTimeString) {
        if (getViewByPosition(getRecyclerView(), position, R.id.tv_musicLength) != null) {
            TextView endTime = (TextView) getViewByPosition(getRecyclerView(), position, R.id.tv_musicLength);
            endTime.setText(durationTimeString);
        }
        WSSendResultBean mediaEntity = mData.get(position);
        mediaEntity.setEndTime(durationTimeString);


    }

    /**
     * Binds one row by its view type. Type 0 and any other type not listed bind nothing beyond
     * what the layout holds.
     */
    @Override
    protected void convert(BaseViewHolder helper, WSSendResultBean item) {
        switch (helper.getItemViewType()) {
            case 1://问题
            {
                TextView tv_username = helper.getView(R.id.tv_username);
                TextView tv_time = helper.getView(R.id.tv_time);
                ImageView iv_touxiang = helper.getView(R.id.iv_touxiang);
                TextView tv_quiz = helper.getView(R.id.tv_quiz);
                // Each branch builds the avatar address by prefixing the stored avatar path with
                // the fixed host string.
                GlideUtils.loadImage(Application.getInstance().getBaseContext(), "http://cloud.example/" + item.getAvatar(), iv_touxiang);
                tv_quiz.setText(item.getContent());
                tv_username.setText(item.getFrom_client_name());
                tv_time.setText(item.getTime());
            }
            break;
            case 2://音频
            {
                TextView tv_username = helper.getView(R.id.tv_username);
                TextView tv_time = helper.getView(R.id.tv_time);
                ImageView iv_touxiang = helper.getView(R.id.iv_touxiang);
                TextView tv_title = helper.getView(R.id.tv_title);
                DefaultTimeBar timeBar = helper.getView(R.id.defaultseekbar);
                TextView tv_musicCur = helper.getView(R.id.tv_musicCur);
                TextView tv_musicLength = helper.getView(R.id.tv_musicLength);
                LinearLayout linear_seekbar = helper.getView(R.id.linear_seekbar);
                LinearLayout linear_msg = helper.getView(R.id.linear_msg);
                ImageView play = helper.getView(R.id.iv_play);
                ImageView pause = helper.getView(R.id.iv_pause);
                tv_username.setText(item.getFrom_client_name());
                tv_time.setText(item.getTime());
                tv_title.setText(item.getContent());
                GlideUtils.loadImage(Application.getInstance().getBaseContext(),"http://cloud.example/"+item.getAvatar(),iv_touxiang);
                // The playing state shows the pause icon and the progress area. The idle state
                // shows the play icon and the message area, matching what isPlay and initStatus
                // set on live views.
                if(item.getPlayStatus()){
                    play.setVisibility(View.INVISIBLE);
                    pause.setVisibility(View.VISIBLE);
                    linear_seekbar.setVisibility(View.VISIBLE);
                    linear_msg.setVisibility(View.GONE);
                }else{
                    play.setVisibility(View.VISIBLE);
                    pause.setVisibility(View.INVISIBLE);
                    linear_seekbar.setVisibility(View.GONE);
                    linear_msg.setVisibility(View.VISIBLE);
                }
                // Routes taps on both icons to onItemChildClick, which tells them apart by view
                // id.
                helper.addOnClickListener(R.id.iv_play);
                helper.addOnClickListener(R.id.iv_pause);
                // Restores the stored time strings. The bar itself is reset to 0 and only moves
                // again when the controller reports a position.
                tv_musicCur.setText(item.getStartTime());
                tv_musicLength.setText(item.getEndTime());
                timeBar.setDuration(item.getDuration());
                timeBar.setPosition(0);
                // Rows are recycled, so a bar may still hold the scrub listener from the message
                // it showed before. That listener is kept in the bar's tag, keyed by the bar's id,
                // and removed here; otherwise old listeners would pile up and act on the wrong
                // message.
                Object oldScrubListener = timeBar.getTag(R.id.defaultseekbar);
                if (oldScrubListener instanceof TimeBar.OnScrubListener) {
                    timeBar.removeListener((TimeBar.OnScrubListener) oldScrubListener);
                }
                TimeBar.OnScrubListener scrubListener = new TimeBar.OnScrubListener() {
                    @Override
                    public void onScrubStart(TimeBar timeBar, long position) {

                    }

                    // While dragging, only the row the controller is playing shows the dragged
                    // time. mData.indexOf finds this message's position, and any other row's bar
                    // snaps back to 0.
                    @Override
                    public void onScrubMove(TimeBar timeBar, long position) {
                        if (tv_musicCur != null) {
                            if (audioControl.getPosition() == mData.indexOf(item)) {
                                tv_musicCur.setText(Util.getStringForTime(audioControl.getFormatBuilder(), audioControl.getFormatter(), position));
                            } else {
                                timeBar.setPosition(0);
                            }
                        }

                    }

                    // On release, seeks the controller to the dropped position, but only when this
                    // row is the one playing; any other row's bar is reset to 0.
                    @Override
                    public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
                        if (audioControl != null) {
                            if (audioControl.getPosition() == mData.indexOf(item)) {
                                audioControl.seekToTimeBarPosition(position);
                            } else {
                                timeBar.setPosition(0);
                            }
                        }
                    }
                };
                // Saved in the tag so the next bind of this view can remove it.
                timeBar.setTag(R.id.defaultseekbar, scrubListener);
                timeBar.addListener(scrubListener);
            }
            break;

            case 3://视频
            {
                TextView tv_username = helper.getView(R.id.tv_username);
                TextView tv_time = helper.getView(R.id.tv_time);
                ImageView iv_touxiang = helper.getView(R.id.iv_touxiang);
                TextView tv_title = helper.getView(R.id.tv_title);
                CustomNoTitlePlayerVideo mPlayerVideo = helper.getView(R.id.videoplayer);
                // Called on the class rather than on this row's player.
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
                tv_title.setText(item.getContent());
                tv_username.setText(item.getFrom_client_name());
                tv_time.setText(item.getTime());
                tv_title.setText(item.getContent());
                GlideUtils.loadImage(Application.getInstance().getBaseContext(),"http://cloud.example/"+item.getAvatar(),iv_touxiang);
                String source = item.getUrl();
                // A new thumbnail view with a fixed drawable is made on every bind and replaces
                // the player's previous thumbnail.
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageResource(R.drawable.pic_zhibo_chang);
                mPlayerVideo.setThumbImageView(imageView);
                // Hides the title, back, share and fullscreen controls so the row shows only the
                // playback area.
                mPlayerVideo.getTitleTextView().setVisibility(View.GONE);
                mPlayerVideo.getBackButton().setVisibility(View.GONE);
                mPlayerVideo.getShareBtn().setVisibility(View.GONE);
                mPlayerVideo.getFullscreenButton().setVisibility(View.GONE);
                // Loads the message's url into the row's player, with the message content as its
                // title.
                mPlayerVideo.setUp(source, true, item.getContent());
            }
            break;

            case 4://图片
            {
                TextView tv_username = helper.getView(R.id.tv_username);
                TextView tv_time = helper.getView(R.id.tv_time);
                ImageView iv_touxiang = helper.getView(R.id.iv_touxiang);

                tv_username.setText(item.getFrom_client_name());
                tv_time.setText(item.getTime());
                GlideUtils.loadImage(Application.getInstance().getBaseContext(),"http://cloud.example/"+item.getAvatar(),iv_touxiang);
            }
            break;

            case 5://回答
            {
                TextView tv_username = helper.getView(R.id.tv_username);
                TextView tv_time = helper.getView(R.id.tv_time);
                ImageView iv_touxiang = helper.getView(R.id.iv_touxiang);
                TextView tv_quiz = helper.getView(R.id.tv_quiz);
                TextView tv_answer = helper.getView(R.id.tv_answer);
                tv_username.setText(item.getFrom_client_name());
                tv_time.setText(item.getTime());
                GlideUtils.loadImage(Application.getInstance().getBaseContext(),"http://cloud.example/"+item.getAvatar(),iv_touxiang);
                // Shows who asked and what. For example, vs_name "Li" and problem "Why?" give
                // "Li:Why?", and the answer line is built the same way from the sender name and
                // content.
                tv_quiz.setText(item.getVs_name()+":"+item.getProblem());
                tv_answer.setText(item.getFrom_client_name()+":"+item.getContent());
            }
            break;

            case 6://图文
            {
                TextView tv_username = helper.getView(R.id.tv_username);
                TextView tv_time = helper.getView(R.id.tv_time);
                ImageView iv_touxiang = helper.getView(R.id.iv_touxiang);
                TextView tv_title = helper.getView(R.id.tv_title);

                tv_username.setText(item.getFrom_client_name());
                tv_time.setText(item.getTime());
                GlideUtils.loadImage(Application.getInstance().getBaseContext(),"http://cloud.example/"+item.getAvatar(),iv_touxiang);
                tv_title.setText(item.getContent());
            }
            break;
        }
    }

    /**
     * 更新条目的播放状态
     *
     * @param position
     * @param isPlay
     */

    @Override
    public void isPlay(int position, boolean isPlay) {
        // The message is updated first, so a row bound later by convert matches the play state
        // even when it is off screen now.
        WSSendResultBean mediaEntity = mData.get(position);
        mediaEntity.setPlayStatus(isPlay);
        // Views are changed only when both icons are found, so a row with no bound view keeps just
        // the stored state.
        if (getViewByPosition(getRecyclerView(), position, R.id.iv_play) != null && getViewByPosition(getRecyclerView(), position, R.id.iv_pause) != null) {
            ImageView play = (ImageView) getViewByPosition(getRecyclerView(), position, R.id.iv_play);
            ImageView pause = (ImageView) getViewByPosition(getRecyclerView(), position, R.id.iv_pause);
            LinearLayout linearmsg = (LinearLayout) getViewByPosition(getRecyclerView(), position, R.id.linear_msg);
            LinearLayout linearseekbar = (LinearLayout) getViewByPosition(getRecyclerView(), position, R.id.linear_seekbar);
            // Gives the same two layouts as convert: playing shows the progress area and the pause
            // icon, and idle shows the message area and the play icon.
            if (isPlay) {
                linearmsg.setVisibility(View.GONE);
                linearseekbar.setVisibility(View.VISIBLE);
                if (play != null) {
                    play.setVisibility(View.INVISIBLE);
                }
                if (pause != null) {
                    pause.setVisibility(View.VISIBLE);
                }
            } else {
                linearmsg.setVisibility(View.VISIBLE);
                linearseekbar.setVisibility(View.GONE);
                if (play != null) {
                    play.setVisibility(View.VISIBLE);
                }
                if (pause != null) {
                    pause.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * The controller passed to the constructor. Its getPosition is compared against row positions
     * to decide which row is the one playing.
     */
    AudioController audioControl;


    /**
     * Handles taps on a row's play or pause icon, using position as the index into mData.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Worked out before the switch, so it compares the clicked row with the row playing before
        // this tap.
        boolean playNClickIsSame = playNClickIsSame(audioControl.getPosition(), position);
        switch (view.getId()) {
            case R.id.iv_play:
                // Resets the previously playing row and sets the clicked row's views to playing
                // before the new audio is prepared.
                initStatus(audioControl.getPosition(), position);
                // A url that contains "http" is used as it is; any other is taken as a path on the
                // fixed host. For example, "a/b.mp3" becomes the host prefix followed by
                // "a/b.mp3".
                if (mData.get(position).getUrl().contains("http")) {
                    audioControl.onPrepare(mData.get(position).getUrl());
                } else {
                    audioControl.onPrepare("http://cloud.example/" + mData.get(position).getUrl());
                }
                audioControl.onStart(position);
                break;
            case R.id.iv_pause:
                // A pause tap on a row that is not the one playing does nothing.
                if (playNClickIsSame) {
                    audioControl.onPause();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 判断点击是不是当前播放条目
     *
     * @param playIndex
     * @param clickIndex
     * @return
     */
    private boolean playNClickIsSame(int playIndex, int clickIndex) {
        return playIndex == clickIndex;
    }

    /**
     * 恢复条目播放之前的状态
     *
     * @param playIndex
     * @param clickIndex
     */
    private void initStatus(int playIndex, int clickIndex) {
        WSSendResultBean oldEntity = mData.get(playIndex);
        oldEntity.setPlayStatus(false);
        oldEntity.setStartTime("00:00");
        // When playIndex equals clickIndex, the same row is first reset below and then switched to
        // playing by the clickIndex blocks.
        if (playIndex >= ((LinearLayoutManager) getRecyclerView().getLayoutManager()).findFirstVisibleItemPosition() && playIndex <= ((LinearLayoutManager) getRecyclerView().getLayoutManager()).findLastVisibleItemPosition()) {
            if (getViewByPosition(getRecyclerView(), playIndex, R.id.defaultseekbar) != null) {
                DefaultTimeBar timeBar = (DefaultTimeBar) getViewByPosition(getRecyclerView(), playIndex, R.id.defaultseekbar);
                timeBar.setPosition(0);
                timeBar.setBufferedPosition(0);
            }
            if (getViewByPosition(getRecyclerView(), playIndex, R.id.tv_musicCur) != null) {
                TextView startTime = (TextView) getViewByPosition(getRecyclerView(), playIndex, R.id.tv_musicCur);
                startTime.setText(oldEntity.getStartTime());
            }
            if (getViewByPosition(getRecyclerView(), playIndex, R.id.iv_play) != null) {
                ImageView oldplay = (ImageView) getViewByPosition(getRecyclerView(), playIndex, R.id.iv_play);
                LinearLayout linearmsg = (LinearLayout) getViewByPosition(getRecyclerView(), playIndex, R.id.linear_msg);
                LinearLayout linearseekbar = (LinearLayout) getViewByPosition(getRecyclerView(), playIndex, R.id.linear_seekbar);
                oldplay.setVisibility(View.VISIBLE);
                linearmsg.setVisibility(View.VISIBLE);
                linearseekbar.setVisibility(View.GONE);

            }
            if (getViewByPosition(getRecyclerView(), playIndex, R.id.iv_pause) != null) {
                ImageView oldpause = (ImageView) getViewByPosition(getRecyclerView(), playIndex, R.id.iv_pause);
                LinearLayout linearmsg = (LinearLayout) getViewByPosition(getRecyclerView(), playIndex, R.id.linear_msg);
                LinearLayout linearseekbar = (LinearLayout) getViewByPosition(getRecyclerView(), playIndex, R.id.linear_seekbar);
                oldpause.setVisibility(View.INVISIBLE);
                linearmsg.setVisibility(View.VISIBLE);
                linearseekbar.setVisibility(View.GONE);
            }
            if (getViewByPosition(getRecyclerView(), clickIndex, R.id.iv_play) != null) {
                ImageView newplay = (ImageView) getViewByPosition(getRecyclerView(), clickIndex, R.id.iv_play);
                LinearLayout linearmsg = (LinearLayout) getViewByPosition(getRecyclerView(), clickIndex, R.id.linear_msg);
                LinearLayout linearseekbar = (LinearLayout) getViewByPosition(getRecyclerView(), clickIndex, R.id.linear_seekbar);
                // This first sets the message area visible, but the iv_pause block below then
                // hides it and shows the progress area, so a bound clicked row ends in the playing
                // layout.
                linearmsg.setVisibility(View.VISIBLE);
                linearseekbar.setVisibility(View.GONE);
                newplay.setVisibility(View.INVISIBLE);
            }
            if (getViewByPosition(getRecyclerView(), clickIndex, R.id.iv_pause) != null) {
                ImageView newpause = (ImageView) getViewByPosition(getRecyclerView(), clickIndex, R.id.iv_pause);
                LinearLayout linearmsg = (LinearLayout) getViewByPosition(getRecyclerView(), clickIndex, R.id.linear_msg);
                LinearLayout linearseekbar = (LinearLayout) getViewByPosition(getRecyclerView(), clickIndex, R.id.linear_seekbar);
                linearmsg.setVisibility(View.GONE);
                linearseekbar.setVisibility(View.VISIBLE);
                newpause.setVisibility(View.VISIBLE);
            }
        } else {
            // In this branch the clicked row's views are not changed here.
            notifyItemChanged(playIndex);
        }
    }
}
