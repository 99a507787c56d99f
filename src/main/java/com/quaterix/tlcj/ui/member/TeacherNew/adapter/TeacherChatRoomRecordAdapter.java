/*
 * Binds chat-room records to seven row layouts chosen by an integer item type (HTML text,
 * question, audio, video, image, answer, image with text) and runs inline audio playback for the
 * audio rows. The adapter is both the AudioController's listener and its own child-click listener.
 * A tap on a play or pause icon reaches onItemChildClick, which tells the controller to prepare,
 * start or pause. The controller then calls the set* and isPlay methods with an adapter position
 * to update that row. Play flag and time strings are written into the beans in mData so that
 * convert can restore a row rebound after scrolling, while the controller's getPosition is the
 * shared record of which row plays.
 */
package com.quaterix.tlcj.ui.member.TeacherNew.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.quaterix.tlcj.Application;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.home.Utils.MImageGetter;
import com.quaterix.tlcj.ui.member.Bean.Bean.WSSendResultBean;
import com.quaterix.tlcj.ui.member.View.AudioController;
import com.quaterix.tlcj.ui.player.utils.VideoBitmapUtils;
import com.quaterix.tlcj.ui.player.view.CustomNoTitlePlayerVideo;
import com.quaterix.tlcj.utils.GlideUtils;

import java.util.List;

public class TeacherChatRoomRecordAdapter extends BaseMultiItemQuickAdapter<WSSendResultBean, BaseViewHolder> implements AudioController.AudioControlListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Same list instance handed to the superclass, so positions from clicks and controller
     * callbacks index straight into it and bean changes made here are what convert later reads.
     */
    List<WSSendResultBean> mData;
    /**
     * Shared player; its getPosition is compared with row indexes to decide whether a click or
     * scrub belongs to the row that is playing.
     */
    AudioController audioControl;
    /**
     * Used for the ImageLoader default configuration and for the thumbnail ImageView created on
     * each video bind.
     */
    private Context mContext;

    /**
     * Each id 0 to 6 is tied to one layout; BaseMultiItemQuickAdapter picks the layout from the
     * bean's item type, so only these seven types have a layout here. audioControl must be
     * non-null because the listener is set on it at once.
     */
    public TeacherChatRoomRecordAdapter(List<WSSendResultBean> data, AudioController audioControl, Context context) {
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
        this.audioControl = audioControl;
        // From here on the controller reports progress and play state through the
        // AudioControlListener methods below, always by adapter position.
        audioControl.setOnAudioControlListener(this);
        // Routes the iv_play and iv_pause clicks registered in convert's audio branch to
        // onItemChildClick.
        setOnItemChildClickListener(this);
    }


    @Override
    public void setCurPositionTime(int position, long curPositionTime) {
        if (getViewByPosition(getRecyclerView(), position, R.id.defaultseekbar) != null) {
            DefaultTimeBar timeBar = (DefaultTimeBar) getViewByPosition(getRecyclerView(), position, R.id.defaultseekbar);
            timeBar.setPosition(curPositionTime);
        }
    }

    @Override
    public void setDurationTime(int position, long durationTime) {
        if (getViewByPosition(getRecyclerView(), position, R.id.defaultseekbar) != null) {
            DefaultTimeBar timeBar = (DefaultTimeBar) getViewByPosition(getRecyclerView(), position, R.id.defaultseekbar);
            timeBar.setDuration(durationTime);
        }
    }

    @Override
    public void setBufferedPositionTime(int position, long bufferedPosition) {
        if (getViewByPosition(getRecyclerView(), position, R.id.defaultseekbar) != null) {
            DefaultTimeBar timeBar = (DefaultTimeBar) getViewByPosition(getRecyclerView(), position, R.id.defaultseekbar);
            timeBar.setBufferedPosition(bufferedPosition);
        }
    }

    @Override
    public void setCurTimeString(int position, String curTimeString) {
        if (getViewByPosition(getRecyclerView(), position, R.id.tv_musicCur) != null) {
            TextView startTime = (TextView) getViewByPosition(getRecyclerView(), position, R.id.tv_musicCur);
            startTime.setText(curTimeString);
        }
        WSSendResultBean mediaEntity = mData.get(position);
        mediaEntity.setStartTime(curTimeString);
    }

    @Override
    public void setDurationTimeString(int position, String durationTimeString) {
        if (getViewByPosition(getRecyclerView(), position, R.id.tv_musicLength) != null) {
            TextView endTime = (TextView) getViewByPosition(getRecyclerView(), position, R.id.tv_musicLength);
            endTime.setText(durationTimeString);
        }
        WSSendResultBean mediaEntity = mData.get(position);
        mediaEntity.setEndTime(durationTimeString);
    }

    @Override
    protected void convert(BaseViewHolder helper, WSSendResultBean item) {

        switch (helper.getItemViewType()) {
            //空消息
            case 0:
                TextView tv_username = helper.getView(R.id.tv_username);
                TextView tv_time = helper.getView(R.id.tv_time);
                ImageView iv_touxiang = helper.getView(R.id.iv_touxiang);
                TextView tv_quiz = helper.getView(R.id.tv_quiz);
                if (item.getAvatar() != null) {
                    if (item.getAvatar().contains("http")) {
                        GlideUtils.loadImage(Application.getInstance().getBaseContext(), item.getAvatar(), iv_touxiang);
                    } else {
                        GlideUtils.loadImage(Application.getInstance().getBaseContext(), "http://media.example/" + item.getAvatar(), iv_touxiang);

                    }
                }
                // The ImageLoader singleton gets a default configuration before Html.fromHtml runs
                // with MImageGetter; this happens on every bind of a type 0 row.
                ImageLoader imageLoader = ImageLoader.getInstance();
                imageLoader.init(
                        ImageLoaderConfiguration
                                .createDefault(mContext));
                // The message is parsed as HTML, and MImageGetter, tied to tv_quiz, is the image
                // getter Html.fromHtml calls for each img tag.
                MImageGetter imageGetter = new MImageGetter(tv_quiz);
                tv_quiz.setText(Html.fromHtml(item.getMessage(), imageGetter, null));

                tv_username.setText(item.getNickname());
                tv_time.setText(item.getDatetime());
                break;
            //提问问题
            case 1:
                tv_username = helper.getView(R.id.tv_username);
                tv_time = helper.getView(R.id.tv_time);
                iv_touxiang = helper.getView(R.id.iv_touxiang);
                tv_quiz = helper.getView(R.id.tv_quiz);
                if (item.getAvatar() != null) {
                    if (item.getAvatar().contains("http")) {
                        GlideUtils.loadImage(Application.getInstance().getBaseContext(), item.getAvatar(), iv_touxiang);
                    } else {
                        GlideUtils.loadImage(Application.getInstance().getBaseContext(), "http://media.example/" + item.getAvatar(), iv_touxiang);

                    }
                }
                // Question rows show the message as plain text, unlike type 0, which parses it as
                // HTML.
                tv_quiz.setText(item.getMessage());
                tv_username.setText(item.getNickname());
                tv_time.setText(item.getDatetime());
                break;
            //音频
            case 2:

                tv_username = helper.getView(R.id.tv_username);
                tv_time = helper.getView(R.id.tv_time);
                iv_touxiang = helper.getView(R.id.iv_touxiang);
                TextView tv_title = helper.getView(R.id.tv_title);
                DefaultTimeBar timeBar = helper.getView(R.id.defaultseekbar);
                TextView tv_musicCur = helper.getView(R.id.tv_musicCur);
                TextView tv_musicLength = helper.getView(R.id.tv_musicLength);
                LinearLayout linear_seekbar = helper.getView(R.id.linear_seekbar);
                LinearLayout linear_msg = helper.getView(R.id.linear_msg);
                ImageView play = helper.getView(R.id.iv_play);
                ImageView pause = helper.getView(R.id.iv_pause);
                tv_username.setText(item.getNickname());
                tv_time.setText(item.getDatetime());
                // Audio rows take their title from content, not from message.
                tv_title.setText(item.getContent());

                if (item.getAvatar() != null) {
                    if (item.getAvatar().contains("http")) {
                        GlideUtils.loadImage(Application.getInstance().getBaseContext(), item.getAvatar(), iv_touxiang);
                    } else {
                        GlideUtils.loadImage(Application.getInstance().getBaseContext(), "http://media.example/" + item.getAvatar(), iv_touxiang);

                    }
                }
                // The row's look follows the bean's play flag rather than asking the controller,
                // so a row rebound while playing shows pause and the seek bar; isPlay and
                // initStatus keep that flag current.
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
                // These child clicks reach onItemChildClick through the listener set in the
                // constructor.
                helper.addOnClickListener(R.id.iv_play);
                helper.addOnClickListener(R.id.iv_pause);
                // Restores the saved time strings; the bar gets the bean's duration and starts at
                // 0 until the next setCurPositionTime callback moves it.
                tv_musicCur.setText(item.getStartTime());
                tv_musicLength.setText(item.getEndTime());
                timeBar.setDuration(item.getDuration());
                timeBar.setPosition(0);
                // A recycled holder keeps its DefaultTimeBar, so the listener added at the last
                // bind is kept in the view's tag and removed here; without this each rebind would
                // stack one more listener bound to an older item.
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
                        if (tv_musicCur != null) {
                            if (audioControl.getPosition() == mData.indexOf(item)) {
                                tv_musicCur.setText(Util.getStringForTime(audioControl.getFormatBuilder(), audioControl.getFormatter(), position));
                            } else {
                                timeBar.setPosition(0);
                            }
                        }
                    }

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
                // The tag is keyed by the seek bar's own id, and this stored listener is the one
                // removed at the next bind.
                timeBar.setTag(R.id.defaultseekbar, scrubListener);
                timeBar.addListener(scrubListener);
                break;
//视频
            case 3:
                tv_username = helper.getView(R.id.tv_username);
                tv_time = helper.getView(R.id.tv_time);
                iv_touxiang = helper.getView(R.id.iv_touxiang);
                tv_title = helper.getView(R.id.tv_title);
                CustomNoTitlePlayerVideo mPlayerVideo = helper.getView(R.id.videoplayer);
                // Called on the class, not on this row's player, so the default screen type is set
                // for the player library as a whole.
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
                tv_username.setText(item.getNickname());
                tv_time.setText(item.getDatetime());
                tv_title.setText(item.getMessage());
                if (item.getAvatar() != null) {
                    if (item.getAvatar().contains("http")) {
                        GlideUtils.loadImage(Application.getInstance().getBaseContext(), item.getAvatar(), iv_touxiang);
                    } else {
                        GlideUtils.loadImage(Application.getInstance().getBaseContext(), "http://media.example/" + item.getAvatar(), iv_touxiang);

                    }
                }
                String videoUrl = item.getUrl();
                // A new ImageView is built on every bind and handed to the player below as its
                // thumbnail.
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // A stored cover image wins. Unlike avatars, the image path is always appended to
                // the media host with no "http" check. Without one, the thumbnail is taken from the
                // video URL on a worker thread and set once it is ready.
                if (!TextUtils.isEmpty(item.getImage())) {
                    Glide.with(Application.getInstance()).load("http://media.example/" + item.getImage()).centerCrop().into(imageView);

                } else {
                    // setImageBitmap has to run on the UI thread, so the bitmap from the worker is
                    // handed back through post on the view.
                    new Thread(() -> {
                        Bitmap bitmap = VideoBitmapUtils.getNetVideoBitmap(videoUrl);
                        imageView.post(() -> imageView.setImageBitmap(bitmap));
                    }).start();
                }
                // The player's title, back, share and fullscreen controls are all hidden; the
                // boolean passed to setUp turns on the library's cache-while-playing, and content
                // becomes the video title.
                mPlayerVideo.setThumbImageView(imageView);
                mPlayerVideo.getTitleTextView().setVisibility(View.GONE);
                mPlayerVideo.getBackButton().setVisibility(View.GONE);
                mPlayerVideo.getShareBtn().setVisibility(View.GONE);
                mPlayerVideo.getFullscreenButton().setVisibility(View.GONE);
                mPlayerVideo.setUp(videoUrl, true, item.getContent());
                break;
            //图片
            case 4:

                tv_username = helper.getView(R.id.tv_username);
                tv_time = helper.getView(R.id.tv_time);
                iv_touxiang = helper.getView(R.id.iv_touxiang);
                ImageView iv_img = helper.getView(R.id.iv_img);
                tv_username.setText(item.getNickname());
                tv_time.setText(item.getDatetime());
                if (item.getAvatar() != null) {
                    if (item.getAvatar().contains("http")) {
                        GlideUtils.loadImage(Application.getInstance().getBaseContext(), item.getAvatar(), iv_touxiang);
                    } else {
                        GlideUtils.loadImage(Application.getInstance().getBaseContext(), "http://media.example/" + item.getAvatar(), iv_touxiang);

                    }
                }
                // The URL wins over the image field, each with the same "http" rule as avatars; if
                // both are null the image view is left unchanged.
                if (item.getUrl() != null) {
                    if (item.getUrl().contains("http")) {
                        Glide.with(Application.getInstance()).load(item.getUrl()).into(iv_img);
                    } else {
                        Glide.with(Application.getInstance()).load("http://media.example/" + item.getUrl()).into(iv_img);
                    }
                } else if (item.getImage() != null) {
                    if (item.getImage().contains("http")) {
                        Glide.with(Application.getInstance()).load(item.getImage()).into(iv_img);
                    } else {
                        Glide.with(Application.getInstance()).load("http://media.example/" + item.getImage()).into(iv_img);
                    }
                }
                break;
            //老师回答
            case 5:
                tv_username = helper.getView(R.id.tv_username);
                tv_time = helper.getView(R.id.tv_time);
                iv_touxiang = helper.getView(R.id.iv_touxiang);
                TextView tv_quiz1 = helper.getView(R.id.tv_quiz);
                TextView tv_answer1 = helper.getView(R.id.tv_answer);
                tv_username.setText(item.getNickname());
                tv_time.setText(item.getDatetime());
                if (item.getAvatar() != null) {
                    if (item.getAvatar().contains("http")) {
                        GlideUtils.loadImage(Application.getInstance().getBaseContext(), item.getAvatar(), iv_touxiang);
                    } else {
                        GlideUtils.loadImage(Application.getInstance().getBaseContext(), "http://media.example/" + item.getAvatar(), iv_touxiang);

                    }
                }
                // Two lines of the form name:text, e.g. vs_name "guest" and problem "Why?" give
                // "guest:Why?"; a null part is printed as "null" by string concatenation.
                tv_quiz1.setText(item.getVs_name() + ":" + item.getProblem());
                tv_answer1.setText(item.getFrom_client_name() + ":" + item.getContent());
                break;
            //老师图片
            case 6:
                tv_username = helper.getView(R.id.tv_username);
                tv_time = helper.getView(R.id.tv_time);
                iv_touxiang = helper.getView(R.id.iv_touxiang);
                ImageView img_icon = helper.getView(R.id.img_icon);
                tv_title = helper.getView(R.id.tv_title);
                tv_username.setText(item.getNickname());
                tv_time.setText(item.getDatetime());
                if (item.getAvatar() != null) {
                    if (item.getAvatar().contains("http")) {
                        GlideUtils.loadImage(Application.getInstance().getBaseContext(), item.getAvatar(), iv_touxiang);
                    } else {
                        GlideUtils.loadImage(Application.getInstance().getBaseContext(), "http://media.example/" + item.getAvatar(), iv_touxiang);

                    }
                }
                // Only the image field is used here, with the same "http" rule; a null image
                // leaves img_icon unchanged.
                if (item.getImage() != null) {
                    if (item.getImage().contains("http")) {
                        Glide.with(Application.getInstance().getBaseContext()).load(item.getImage()).into(img_icon);
                    } else {
                        Glide.with(Application.getInstance().getBaseContext()).load("http://media.example/" + item.getImage()).into(img_icon);
                    }
                }
                tv_title.setText(item.getMessage());

                break;
        }
    }

    @Override
    public void isPlay(int position, boolean isPlay) {
        if (mData.size() > 0) {
            WSSendResultBean mediaEntity = mData.get(position);
            mediaEntity.setPlayStatus(isPlay);
            if (getViewByPosition(getRecyclerView(), position, R.id.iv_play) != null && getViewByPosition(getRecyclerView(), position, R.id.iv_pause) != null) {
                ImageView play = (ImageView) getViewByPosition(getRecyclerView(), position, R.id.iv_play);
                ImageView pause = (ImageView) getViewByPosition(getRecyclerView(), position, R.id.iv_pause);
                LinearLayout linearmsg = (LinearLayout) getViewByPosition(getRecyclerView(), position, R.id.linear_msg);
                LinearLayout linearseekbar = (LinearLayout) getViewByPosition(getRecyclerView(), position, R.id.linear_seekbar);
                if (isPlay) {
                    linearmsg.setVisibility(View.GONE);
                    linearseekbar.setVisibility(View.VISIBLE);
                    if (play != null)
                        play.setVisibility(View.INVISIBLE);
                    if (pause != null)
                        pause.setVisibility(View.VISIBLE);
                } else {
                    linearmsg.setVisibility(View.VISIBLE);
                    linearseekbar.setVisibility(View.GONE);
                    if (play != null)
                        play.setVisibility(View.VISIBLE);
                    if (pause != null)
                        pause.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The comparison is taken before any state changes, using the controller's current row and
        // the tapped row.
        boolean playNClickIsSame = playNClickIsSame(audioControl.getPosition(), position);
        switch (view.getId()) {
            // The clicked bean's URL must be non-null because contains is called on it. The old
            // row is reset and the new row's icons set before the URL is prepared with the same
            // "http" rule as images, then playback starts with this position passed to onStart.
            case R.id.iv_play:
                initStatus(audioControl.getPosition(), position);
                if (mData.get(position).getUrl().contains("http")) {
                    audioControl.onPrepare(mData.get(position).getUrl());
                } else {
                    audioControl.onPrepare("http://media.example/" + mData.get(position).getUrl());
                }
                audioControl.onStart(position);
                break;

            // A pause tap acts only on the row that is playing; a pause icon on any other row does
            // nothing.
            case R.id.iv_pause:
                if (playNClickIsSame) {
                    audioControl.onPause();
                }
                break;
        }
    }


    /**
     * 判断点击的是否是同一条item
     *
     * @param playIndex  播放者
     * @param clickIndex 点击者
     */
    private boolean playNClickIsSame(int playIndex, int clickIndex) {
        return playIndex == clickIndex;
    }

    /**
     * 点击不同的item,将去初始化前一个播放者状态
     */
    private void initStatus(int playIndex, int clickIndex) {
        WSSendResultBean oldEntity = mData.get(playIndex);
        oldEntity.setPlayStatus(false);
        oldEntity.setStartTime("00:00");

        //判断老position 是否可见 ,如果可见就单独进行刷新,不可见notifyItemChanged刷新数据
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
                LinearLayout oldlinearmsg = (LinearLayout) getViewByPosition(getRecyclerView(), playIndex, R.id.linear_msg);
                LinearLayout oldlinearseekbar = (LinearLayout) getViewByPosition(getRecyclerView(), playIndex, R.id.linear_seekbar);
                oldplay.setVisibility(View.VISIBLE);
                oldlinearmsg.setVisibility(View.VISIBLE);
                oldlinearseekbar.setVisibility(View.GONE);
            }
            if (getViewByPosition(getRecyclerView(), playIndex, R.id.iv_pause) != null) {
                ImageView oldpause = (ImageView) getViewByPosition(getRecyclerView(), playIndex, R.id.iv_pause);
                LinearLayout oldlinearmsg = (LinearLayout) getViewByPosition(getRecyclerView(), playIndex, R.id.linear_msg);
                LinearLayout oldlinearseekbar = (LinearLayout) getViewByPosition(getRecyclerView(), playIndex, R.id.linear_seekbar);
                oldpause.setVisibility(View.INVISIBLE);
                oldlinearmsg.setVisibility(View.VISIBLE);
                oldlinearseekbar.setVisibility(View.GONE);
            }
            // The new-row blocks run after the old-row blocks, so when both indexes are the same
            // row it still ends in the playing look. This block hides play and shows the message
            // panel; the iv_pause block below then swaps the message panel for the seek bar.
            if (getViewByPosition(getRecyclerView(), clickIndex, R.id.iv_play) != null) {
                ImageView newplay = (ImageView) getViewByPosition(getRecyclerView(), clickIndex, R.id.iv_play);
                LinearLayout newlinearmsg = (LinearLayout) getViewByPosition(getRecyclerView(), clickIndex, R.id.linear_msg);
                LinearLayout newlinearseekbar = (LinearLayout) getViewByPosition(getRecyclerView(), clickIndex, R.id.linear_seekbar);
                newlinearmsg.setVisibility(View.VISIBLE);
                newlinearseekbar.setVisibility(View.GONE);
                newplay.setVisibility(View.INVISIBLE);
            }
            if (getViewByPosition(getRecyclerView(), clickIndex, R.id.iv_pause) != null) {
                ImageView newpause = (ImageView) getViewByPosition(getRecyclerView(), clickIndex, R.id.iv_pause);
                LinearLayout newlinearmsg = (LinearLayout) getViewByPosition(getRecyclerView(), clickIndex, R.id.linear_msg);
                LinearLayout newlinearseekbar = (LinearLayout) getViewByPosition(getRecyclerView(), clickIndex, R.id.linear_seekbar);
                newlinearmsg.setVisibility(View.GONE);
                newlinearseekbar.setVisibility(View.VISIBLE);
                newpause.setVisibility(View.VISIBLE);
            }
        } else {
            // Rebinding runs convert, which reads the play flag and start time just reset in the
            // bean.
            notifyItemChanged(playIndex);
        }

    }


}
