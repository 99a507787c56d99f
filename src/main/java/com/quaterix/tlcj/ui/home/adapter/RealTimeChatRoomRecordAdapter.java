/*
 * Binds chat-room record messages into a list of six row kinds: question, audio, video, image,
 * answer and image-text. Audio rows play inline through one shared AudioController. The controller
 * reports progress, duration, buffering and play state by list position, and the adapter updates
 * that row's widgets only when the row is laid out. Text and play state are also written into the
 * item, so convert restores them when the row is bound again. Play and pause taps reach
 * onItemChildClick, which resets the previously playing row through initStatus before preparing
 * and starting the new source.
 */
package com.quaterix.tlcj.ui.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.util.Util;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.quaterix.tlcj.Application;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.answer.AnswerDetilsActivity;
import com.quaterix.tlcj.ui.home.LiveBAction_h5Activity;
import com.quaterix.tlcj.ui.member.Bean.Bean.WSSendResultBean;
import com.quaterix.tlcj.ui.member.View.AudioController;
import com.quaterix.tlcj.ui.player.LandscapePlayerActivity;
import com.quaterix.tlcj.ui.player.utils.VideoBitmapUtils;
import com.quaterix.tlcj.ui.player.view.CustomNoTitlePlayerVideo;
import com.quaterix.tlcj.utils.DateUtils;
import com.quaterix.tlcj.utils.GlideUtils;
import com.umeng.socialize.utils.DeviceConfig;

import java.util.List;

/**
 * Rows are chosen by each bean's item type, which BaseMultiItemQuickAdapter reads from the bean.
 * The adapter is both the controller's progress listener and its own child-click listener.
 */
public class RealTimeChatRoomRecordAdapter extends BaseMultiItemQuickAdapter<WSSendResultBean, BaseViewHolder> implements AudioController.AudioControlListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * This is the same list handed to the super constructor. Positions from the controller and
     * from clicks therefore index the rows actually shown, and mData.get fails for any position
     * outside the list.
     */
    List<WSSendResultBean> mData;

    /**
     * The Activity is used for Glide loads, the video cover view and every screen launch except
     * the answer detail.
     */
    private Activity mContext;


    /**
     * This is the single controller shared by every audio row. Its getPosition value decides which
     * row counts as playing.
     */
    AudioController audioControl;
    /**
     * This field holds the last news id parsed in the image-text case and lives across binds of
     * different rows.
     */
    String id;

    /**
     * The constructor must receive a non-null controller, because it registers itself as that
     * controller's listener straight away.
     */
    public RealTimeChatRoomRecordAdapter(List<WSSendResultBean> data, AudioController audioControl, Activity context) {

        super(data);
        mData = data;
        // Item types 1 to 6 map to the question, audio, video, image, answer and image-text
        // layouts. A bean whose type is not registered here gets none of these layouts and matches
        // no case in convert.
        addItemType(1, R.layout.item_teacher_chatroom_quiz);
        addItemType(2, R.layout.item_teacher_chatroom_audio);
        addItemType(3, R.layout.item_teacher_chatroom_video);
        addItemType(4, R.layout.item_teacher_chatroom_image);
        addItemType(5, R.layout.item_teacher_chatroom_answer);
        addItemType(6, R.layout.item_teacher_chatroom_imagetext);
        mContext = context;
        this.audioControl = audioControl;
        //设置进度监听
        audioControl.setOnAudioControlListener(this);
        setOnItemChildClickListener(this);
    }


    /**
     * getViewByPosition returns null when the row at that position is not laid out, so progress
     * for an off-screen row is dropped. convert resets the bar to 0 on the next bind anyway.
     */
    @Override
    public void setCurPositionTime(int position, long curPositionTime) {
        if (getViewByPosition(getRecyclerView(), position, R.id.defaultseekbar) != null) {
            DefaultTimeBar timeBar = (DefaultTimeBar) getViewByPosition(getRecyclerView(), position, R.id.defaultseekbar);

            timeBar.setPosition(curPositionTime);

        }
    }


    /**
     * The duration goes only to the visible bar. convert later takes the duration from the item's
     * own getDuration, not from this callback.
     */
    @Override
    public void setDurationTime(int position, long durationTime) {
        if (getViewByPosition(getRecyclerView(), position, R.id.defaultseekbar) != null) {
            DefaultTimeBar timeBar = (DefaultTimeBar) getViewByPosition(getRecyclerView(), position, R.id.defaultseekbar);

            timeBar.setDuration(durationTime);

        }
    }


    /**
     * Buffered progress is kept only in the widget, so a rebound row shows no buffering until the
     * next callback arrives.
     */
    @Override
    public void setBufferedPositionTime(int position, long bufferedPosition) {
        if (getViewByPosition(getRecyclerView(), position, R.id.defaultseekbar) != null) {
            DefaultTimeBar timeBar = (DefaultTimeBar) getViewByPosition(getRecyclerView(), position, R.id.defaultseekbar);

            timeBar.setBufferedPosition(bufferedPosition);

        }
    }

    /**
     * The text is stored in the item even when the row is off-screen, so convert can show the
     * current time again after the row is recycled and rebound.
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
     * The same pattern applies here: the visible label is updated if present, and the value is
     * always kept in the item for convert.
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
     * Each case looks up its views, fills in the bean's texts and loads the avatar by prefixing
     * the chat-room host to the relative path. Cases 2 to 6 load the avatar even when the path is
     * empty.
     */
    @Override
    protected void convert(BaseViewHolder helper, final WSSendResultBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                TextView tv_username = helper.getView(R.id.tv_username);
                TextView tv_time = helper.getView(R.id.tv_time);
                ImageView iv_touxiang = helper.getView(R.id.iv_touxiang);
                TextView tv_quiz = helper.getView(R.id.tv_quiz);
                if (!TextUtils.isEmpty(item.getAvatar())) {
                    // Avatars are paths relative to the chat-room host. Only this row type skips
                    // the load when the avatar is empty, and shows the default head instead.
                    GlideUtils.loadImage(Application.getInstance().getBaseContext(), "http://cloud.chatroom.example/" + item.getAvatar(), iv_touxiang);

                } else {
                    // Clearing cancels any pending Glide load into this recycled view. Without it,
                    // an earlier row's avatar could arrive after the default head has been set.
                    Glide.clear(iv_touxiang);
                    iv_touxiang.setImageResource(R.drawable.ico_my_image_head);
                }
                tv_quiz.setText(item.getMessage());
                tv_username.setText(item.getNickname());
                tv_time.setText(item.getDatetime());
                break;
            case 2:
                LinearLayout view = helper.getView(R.id.linear_item);
                TextView tv_username1 = helper.getView(R.id.tv_username);
                TextView tv_time1 = helper.getView(R.id.tv_time);
                ImageView iv_touxiang1 = helper.getView(R.id.iv_touxiang);
                TextView tv_title = helper.getView(R.id.tv_title);
                TextView tv_persion = helper.getView(R.id.tv_persion);
                TextView tv_times = helper.getView(R.id.tv_times);
                TextView tv_number = helper.getView(R.id.tv_number);
                DefaultTimeBar timeBar = helper.getView(R.id.defaultseekbar);

                TextView tv_musicCur = helper.getView(R.id.tv_musicCur);
                TextView tv_musicLength = helper.getView(R.id.tv_musicLength);
                LinearLayout linear_seekbar = helper.getView(R.id.linear_seekbar);
                LinearLayout linear_msg = helper.getView(R.id.linear_msg);
                ImageView play = helper.getView(R.id.iv_play);
                ImageView pause = helper.getView(R.id.iv_pause);
                tv_username1.setText(item.getNickname());
                tv_time1.setText(item.getDatetime());
                tv_title.setText(item.getTitel());
                GlideUtils.loadImage(Application.getInstance().getBaseContext(), "http://cloud.chatroom.example/" + item.getAvatar(), iv_touxiang1);
                // This restores the row from the play status stored by isPlay and initStatus. A
                // playing row shows pause and the seek bar, and any other row shows play and the
                // message block.
                if (item.getPlayStatus()) {
                    play.setVisibility(View.INVISIBLE);
                    pause.setVisibility(View.VISIBLE);
                    linear_seekbar.setVisibility(View.VISIBLE);
                    linear_msg.setVisibility(View.GONE);
                } else {
                    play.setVisibility(View.VISIBLE);
                    pause.setVisibility(View.INVISIBLE);
                    linear_seekbar.setVisibility(View.GONE);
                    linear_msg.setVisibility(View.VISIBLE);
                }
                // The hits count is followed by a fixed suffix, for example 12 hits shows as
                // "12人观看".
                tv_persion.setText(item.getHits() + "人观看");
                tv_times.setText(DateUtils.getTimeRange(item.getDatetime()));
                tv_number.setText(item.getDatetime());
                // These ids send taps to onItemChildClick, which the constructor registered,
                // instead of to plain view listeners.
                helper.addOnClickListener(R.id.iv_play);
                helper.addOnClickListener(R.id.iv_pause);
                tv_musicCur.setText(item.getStartTime());
                tv_musicLength.setText(item.getEndTime());
                // On every bind the duration is taken from the item and the thumb is reset to 0.
                // Live position then comes back only through setCurPositionTime.
                timeBar.setDuration(item.getDuration());
                timeBar.setPosition(0);
                // The scrub listener is kept in the view tag under the seek bar's id, so the
                // listener from this recycled view's previous bind can be removed. Otherwise each
                // bind would add one more listener still tied to an older item.
                Object oldScrubListener = timeBar.getTag(R.id.defaultseekbar);
                if (oldScrubListener instanceof TimeBar.OnScrubListener) {
                    timeBar.removeListener((TimeBar.OnScrubListener) oldScrubListener);
                }
                TimeBar.OnScrubListener scrubListener = new TimeBar.OnScrubListener() {
                    @Override
                    public void onScrubStart(TimeBar timeBar, long position) {

                    }

                    @Override
                    public void onScrubMove(TimeBar timeBar, long position) {

                        // tv_musicCur is captured from the enclosing bind, so it is the label of
                        // the view holder this listener was created for.
                        if (tv_musicCur != null) {
                            // indexOf finds the item's current position at the moment of
                            // scrubbing. If the controller plays position 3 and the user drags the
                            // bar of row 5, the bar snaps back to 0 and no time is shown.
                            if (audioControl.getPosition() == mData.indexOf(item)) {
                                tv_musicCur.setText(Util.getStringForTime(audioControl.getFormatBuilder(), audioControl.getFormatter(), position));
                            } else {
                                timeBar.setPosition(0);
                            }
                        }
                    }

                    @Override
                    public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {

                        // The seek happens only when the drag ends, so moving the thumb updates
                        // the label but does not reposition playback until release.
                        if (audioControl != null) {
                            if (audioControl.getPosition() == mData.indexOf(item)) {
                                audioControl.seekToTimeBarPosition(position);
                            } else {
                                timeBar.setPosition(0);
                            }
                        }
                    }
                };
                timeBar.setTag(R.id.defaultseekbar, scrubListener);
                timeBar.addListener(scrubListener);


                break;
            case 3:
                LinearLayout view1 = helper.getView(R.id.linear_item);
                TextView tv_username2 = helper.getView(R.id.tv_username);
                TextView tv_time2 = helper.getView(R.id.tv_time);
                TextView tv_hits = helper.getView(R.id.tv_hits);
                TextView tv_tiems = helper.getView(R.id.tv_times);
                ImageView iv_touxiang2 = helper.getView(R.id.iv_touxiang);
                TextView tv_title2 = helper.getView(R.id.tv_title);
                final CustomNoTitlePlayerVideo mPlayerVideo2 = helper.getView(R.id.videoplayer);
                // This static player-library setting is applied again on every video bind.
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
                tv_title2.setText(item.getTitel());
                tv_username2.setText(item.getNickname());
                tv_time2.setText(item.getDatetime());
                tv_title2.setText(item.getContent());
                GlideUtils.loadImage(Application.getInstance().getBaseContext(), "http://cloud.chatroom.example/" + item.getAvatar(), iv_touxiang2);
                String source = item.getUrl();
                // A new cover view is created on each bind and replaces the player's previous
                // thumbnail.
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The cover bitmap is built from the video url itself on a worker thread.
                new Thread(() -> {
                    Bitmap bitmap = VideoBitmapUtils.getNetVideoBitmap(source);
                    // The frame is fetched off the main thread, and post hands the bitmap back to
                    // the main thread, where the view may be touched.
                    imageView.post(() -> imageView.setImageBitmap(bitmap));
                }).start();
                //增加封面
                mPlayerVideo2.setThumbImageView(imageView);
                //隐藏title
                mPlayerVideo2.getTitleTextView().setVisibility(View.GONE);
                //隐藏返回键
                mPlayerVideo2.getBackButton().setVisibility(View.GONE);
                //隐藏分享键
                mPlayerVideo2.getShareBtn().setVisibility(View.GONE);

                mPlayerVideo2.getFullscreenButton().setVisibility(View.VISIBLE);
                // The fullscreen button opens the landscape player with the item's id, title and
                // url instead of expanding this inline player.
                mPlayerVideo2.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, LandscapePlayerActivity.class);
                        intent.putExtra("id", item.getId());
                        intent.putExtra("title", item.getTitel());
                        intent.putExtra("url", item.getUrl());
                        mContext.startActivity(intent);
                    }
                });
                // The inline player is given the same url that the cover frame was taken from,
                // together with the item title.
                mPlayerVideo2.setUp(source, true, item.getTitel());
                tv_hits.setText(item.getHits() + "人观看");
                tv_tiems.setText(DateUtils.getTimeRange(item.getDatetime()));


                break;
            case 4:
                LinearLayout linear_item3 = helper.getView(R.id.linear_item);
                TextView tv_username3 = helper.getView(R.id.tv_username);
                TextView tv_time3 = helper.getView(R.id.tv_time);
                ImageView iv_touxiang3 = helper.getView(R.id.iv_touxiang);
                ImageView img_icon = helper.getView(R.id.img_icon);

                tv_username3.setText(item.getNickname());
                tv_time3.setText(item.getDatetime());
                // An image path that contains "http" is loaded as it is. Any other path is treated
                // as relative, so "upload/a.jpg" becomes the host prefix followed by
                // "upload/a.jpg". An empty path loads nothing.
                if (!TextUtils.isEmpty(item.getImage())) {
                    if (item.getImage().contains("http")) {
                        Glide.with(mContext).load(item.getImage()).into(img_icon);
                    } else {
                        Glide.with(mContext).load("http://cloud.chatroom.example/" + item.getImage()).into(img_icon);
                    }

                }
                GlideUtils.loadImage(Application.getInstance().getBaseContext(), "http://cloud.chatroom.example/" + item.getAvatar(), iv_touxiang3);
                // Tapping anywhere on the row opens the web-content screen for this item's news
                // id, with a fixed title.
                linear_item3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, LiveBAction_h5Activity.class);
                        intent.putExtra("url", "http://cloud.chatroom.example//index/news/content?id=" + item.getId());
                        intent.putExtra("id", String.valueOf(item.getId()));
                        intent.putExtra("title", "图文详情");
                        mContext.startActivity(intent);
                    }
                });
                break;
            case 5:
                LinearLayout linear_item2 = helper.getView(R.id.linear_item);
                TextView tv_username4 = helper.getView(R.id.tv_username);
                TextView tv_time4 = helper.getView(R.id.tv_time);
                ImageView iv_touxiang4 = helper.getView(R.id.iv_touxiang);
                TextView tv_quiz4 = helper.getView(R.id.tv_quiz);
                TextView tv_answer = helper.getView(R.id.tv_answer);

                tv_username4.setText(item.getNickname());
                tv_time4.setText(item.getDatetime());
                GlideUtils.loadImage(Application.getInstance().getBaseContext(), "http://cloud.chatroom.example/" + item.getAvatar(), iv_touxiang4);
                // Both lines are built as name, colon and text: the asker's name with the problem,
                // and the answering client's name with the content.
                tv_quiz4.setText(item.getVs_name() + ":" + item.getProblem());
                tv_answer.setText(item.getFrom_client_name() + ":" + item.getContent());
                linear_item2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, AnswerDetilsActivity.class);
                        intent.putExtra("id", String.valueOf(item.getId()));
                        // The answer detail screen is started through DeviceConfig.context, not
                        // through the adapter's Activity.
                        DeviceConfig.context.startActivity(intent);
                    }
                });
                break;
            case 6:
                LinearLayout linear_item4 = helper.getView(R.id.linear_item);

                TextView tv_username5 = helper.getView(R.id.tv_username);
                TextView tv_time5 = helper.getView(R.id.tv_time);
                ImageView iv_touxiang5 = helper.getView(R.id.iv_touxiang);
                TextView tv_title5 = helper.getView(R.id.tv_title);
                TextView tv_collectnumber = helper.getView(R.id.tv_collectnumber);
                ImageView ico_img = helper.getView(R.id.img_icon);
                TextView tv_times6 = helper.getView(R.id.tv_times);
                tv_username5.setText(item.getNickname());

                tv_time5.setText(item.getDatetime());
                tv_times6.setText(item.getDatetime());
                // The hits count is shown here with a different fixed suffix, as the number of
                // collections.
                tv_collectnumber.setText(item.getHits() + "人收藏");
                if (!TextUtils.isEmpty(item.getImage())) {
                    if (item.getImage().contains("http")) {
                        Glide.with(mContext).load(item.getImage()).into(ico_img);
                    } else {
                        Glide.with(mContext).load("http://cloud.chatroom.example/" + item.getImage()).into(ico_img);
                    }
                }
                if (!TextUtils.isEmpty(item.getUrl())&&item.getUrl().contains("id=")){
                    // Takes the url's id parameter: "content?cid=7&id=42" and "content?id=42"
                    // both yield "42". When the check above fails, the field keeps the id of the
                    // image-text row bound before this one.
                    id = Uri.parse(item.getUrl()).getQueryParameter("id");

                }
                //保存当前item的id，避免点击时取到其他item的id
                final String newsId = id;
                // Unlike the other rows, the avatar is loaded with the Activity rather than the
                // application context.
                GlideUtils.loadImage(mContext, "http://cloud.chatroom.example/" + item.getAvatar(), iv_touxiang5);
                tv_title5.setText(item.getMessage());
                linear_item4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, LiveBAction_h5Activity.class);
                        // The url is built from the captured newsId. If no id was ever parsed, the
                        // value is null and string concatenation produces "...content?id=null",
                        // and String.valueOf gives "null".
                        intent.putExtra("url", "http://cloud.chatroom.example//index/news/content?id=" + newsId);
                        intent.putExtra("id", String.valueOf(newsId));
                        intent.putExtra("title", "图文详情");
                        mContext.startActivity(intent);
                    }
                });


                break;

        }
    }


    /**
     * The state goes into the item first, so a row that is off-screen or later rebound shows it
     * through convert. The widgets change only when both buttons of the row are laid out.
     */
    @Override
    public void isPlay(int position, boolean isPlay) {

        WSSendResultBean mediaEntity = mData.get(position);
        mediaEntity.setPlayStatus(isPlay);
        if (getViewByPosition(getRecyclerView(), position, R.id.iv_play) != null && getViewByPosition(getRecyclerView(), position, R.id.iv_pause) != null) {
            ImageView play = (ImageView) getViewByPosition(getRecyclerView(), position, R.id.iv_play);
            ImageView pause = (ImageView) getViewByPosition(getRecyclerView(), position, R.id.iv_pause);
            // The message block and seek bar are read without their own null check and rely on
            // sitting in the same audio layout as the two buttons.
            LinearLayout linearmsg = (LinearLayout) getViewByPosition(getRecyclerView(), position, R.id.linear_msg);
            LinearLayout linearseekbar = (LinearLayout) getViewByPosition(getRecyclerView(), position, R.id.linear_seekbar);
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
     * playNClickIsSame compares the controller position held before anything in this tap changes
     * it.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        boolean playNClickIsSame = playNClickIsSame(audioControl.getPosition(), position);
        switch (view.getId()) {
            case R.id.iv_play:

                // The previously playing row is reset, and the clicked row is shown as playing,
                // before the new source is prepared.
                initStatus(audioControl.getPosition(), position);
                //播放音频
                if (mData.get(position).getUrl().contains("http")) {
                    audioControl.onPrepare(mData.get(position).getUrl());
                } else {
                    audioControl.onPrepare("http://cloud.chatroom.example/" + mData.get(position).getUrl());
                }
                // Preparing comes before starting, and the position passed here is the row that
                // later controller callbacks will report.
                audioControl.onStart(position);
                break;
            case R.id.iv_pause:
                // Pause acts only for the row the controller is playing, so tapping pause on any
                // other row does nothing.
                if (playNClickIsSame) {
                    audioControl.onPause();
                }
                break;

        }
    }

    /**
     * The two indexes are compared as plain ints, so the same position counts as the same row.
     */
    private boolean playNClickIsSame(int playIndex, int clickIndex) {
        return playIndex == clickIndex;
    }

    /**
     * The controller's current position must be a valid index into mData, because the old entity
     * is read before any check. The layout manager must be a LinearLayoutManager, or the casts
     * below fail.
     */
    private void initStatus(int playIndex, int clickIndex) {
        WSSendResultBean oldEntity = mData.get(playIndex);
        //先将控制条恢复成未播放的状态
        oldEntity.setPlayStatus(false);
        // "00:00" is written to the model so that both the direct update below and a later convert
        // show the reset time.
        oldEntity.setStartTime("00:00");
        //正在播放的item在可见范围内时直接更新控件，否则刷新该item
        if (playIndex >= ((LinearLayoutManager) getRecyclerView().getLayoutManager()).findFirstVisibleItemPosition()
                && playIndex <= ((LinearLayoutManager) getRecyclerView().getLayoutManager()).findLastVisibleItemPosition()) {
            if (getViewByPosition(getRecyclerView(), playIndex, R.id.defaultseekbar) != null) {
                DefaultTimeBar timeBar = (DefaultTimeBar) getViewByPosition(getRecyclerView(), playIndex, R.id.defaultseekbar);
                timeBar.setPosition(0);
                timeBar.setBufferedPosition(0);

            }
            if (getViewByPosition(getRecyclerView(), playIndex, R.id.tv_musicCur) != null) {
                TextView startTime = (TextView) getViewByPosition(getRecyclerView(), playIndex, R.id.tv_musicCur);
                startTime.setText(oldEntity.getStartTime());

            }


            // The old row is switched to the stopped look: play shown, message block visible and
            // seek bar hidden.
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
            // The clicked row's blocks run after the old row's blocks. When both indexes are
            // equal, the row is first reset to stopped and then ends in the playing look.
            if (getViewByPosition(getRecyclerView(), clickIndex, R.id.iv_play) != null) {
                ImageView newplay = (ImageView) getViewByPosition(getRecyclerView(), clickIndex, R.id.iv_play);
                LinearLayout linearmsg = (LinearLayout) getViewByPosition(getRecyclerView(), clickIndex, R.id.linear_msg);
                LinearLayout linearseekbar = (LinearLayout) getViewByPosition(getRecyclerView(), clickIndex, R.id.linear_seekbar);
                linearmsg.setVisibility(View.VISIBLE);
                linearseekbar.setVisibility(View.GONE);
                newplay.setVisibility(View.INVISIBLE);

            }
            // This block runs last, so the clicked row ends with the message block gone, the seek
            // bar visible and pause shown, even though the play block above set the message block
            // visible.
            if (getViewByPosition(getRecyclerView(), clickIndex, R.id.iv_pause) != null) {
                ImageView newpause = (ImageView) getViewByPosition(getRecyclerView(), clickIndex, R.id.iv_pause);
                LinearLayout linearmsg = (LinearLayout) getViewByPosition(getRecyclerView(), clickIndex, R.id.linear_msg);
                LinearLayout linearseekbar = (LinearLayout) getViewByPosition(getRecyclerView(), clickIndex, R.id.linear_seekbar);
                linearmsg.setVisibility(View.GONE);
                linearseekbar.setVisibility(View.VISIBLE);
                newpause.setVisibility(View.VISIBLE);

            }
        } else {
            //走完刷新
            notifyItemChanged(playIndex);

        }
    }


}
