/*
 * Shows one live room and keeps it current. initView reads the room id and pass type from the
 * Intent, then asks the server for the room and for the viewer count. A Timer posts a message
 * every five seconds to a main-thread Handler, which asks for the count again. When the room
 * answer arrives, initPrivateDate fills the teacher header, records the stream URL, calls
 * playvideo and, once, builds the three tabs. The subs field records whether the teacher is
 * followed; the follow button reads it, and the add and remove calls update it together with the
 * button's look. The lifecycle methods pause, reset, restart or release the shared GSY player.
 */
package com.quaterix.tlcj.ui.live;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.ui.home.ViewPagerAdapter;
import com.quaterix.tlcj.ui.home.bean.BaseBean;
import com.quaterix.tlcj.ui.home.bean.LiveWatchBean;
import com.quaterix.tlcj.ui.live.Bean.PublicLiveRoomBean;
import com.quaterix.tlcj.ui.live.fragment.LiveCommentFragment;
import com.quaterix.tlcj.ui.live.fragment.LiveIntrotextFragment;
import com.quaterix.tlcj.ui.live.fragment.LivelistFragment;
import com.quaterix.tlcj.ui.live.view.CustomLiveVideoPlayer;
import com.quaterix.tlcj.ui.member.TeacherHomeNewActivity;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.utils.GlideUtils;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Most fields are written by the server callbacks on the main thread and read later by click
 * handlers, the progress listener and lifecycle methods. Those readers must cope with the fields
 * still being null or zero before the first answer arrives.
 */
public class PrivateLiveActivity extends BaseActivity {
    @BindView(R.id.ViewPager)
    ViewPager mViewPager;
    @BindView(R.id.video_player)
    CustomLiveVideoPlayer videoPlayer;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.linear_playout)
    LinearLayout linear_playout;
    @BindView(R.id.loadinglayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.iv_teacher)
    ImageView iv_teacher;
    @BindView(R.id.tv_teachername)
    TextView tv_teachername;
    @BindView(R.id.tv_practicenumber)
    TextView tv_practicenumber;//证书编号
    @BindView(R.id.tv_attention)
    TextView tv_attention;
    @BindView(R.id.lin_above)
    LinearLayout lin_above;
    @BindView(R.id.lin_top)
    LinearLayout lin_top;
    @BindView(R.id.linear_teacher)
    LinearLayout linear_teacher;
    @BindView(R.id.tv_watch)
    TextView tv_watch;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_introduce)
    TextView tv_introduce;
    /**
     * Runs mTimerTask on its own background thread. It is created with the activity, and onDestroy
     * cancels it, so one Timer serves the whole lifetime.
     */
    Timer mTimer = new Timer();
    /**
     * Stays null until the first successful room answer builds the tabs. initPrivateDate tests it
     * so that a reload does not build them a second time.
     */
    ViewPagerAdapter viewpageradapter;
    @BindView(R.id.slidingtabLayout)
    SlidingTabLayout slidingtabLayout;
    /**
     * 相关参数
     */
    private boolean isPlay;
    /**
     * Set to true only in onDestroy and to false in onResume. While it is true,
     * onConfigurationChanged stops passing rotation changes to the player.
     */
    private boolean isPause;
    /**
     * The order must match the order in which initPrivateDate appends fragments: intro text, list,
     * comments. The pager adapter and the tab layout both pair titles[i] with fragments.get(i).
     */
    private String[] titles = {"简介", "列表", "评论"};
    private List<Fragment> fragments = new ArrayList<Fragment>();
    PublicLiveRoomBean.DataBean.TeacherBean teacherBean;
    OrientationUtils orientationUtils;
    /**
     * Shared by AddSubscribe and RemoveSubscribe. Both put the same three keys before each
     * request, so every request overwrites the previous values and does not add to them.
     */
    HashMap<String, String> map = new HashMap<>();
    String teacherId, introduce;
    /**
     * subs holds the follow state as 1 for followed and 0 for not followed. The attention click
     * handler acts only on these two values.
     */
    int subs, isVip;
    String pass_type = "free";
    /**
     * Written from the room answer, and read later by onResume and the progress listener to
     * restart the stream. It therefore has to stay valid after playvideo returns.
     */
    String streamUrl = null;
    String images = null;
    String name = null;
    TimerTask mTimerTask;
    String roomId;
    //定时刷新观看人数
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            initwatch();
            super.handleMessage(msg);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_super_live;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // The same roomId is used for the viewer-count requests, the room request, the reload
            // retry and the list fragment's arguments.
            roomId = intent.getStringExtra("roomId");
            pass_type = intent.getStringExtra("pass_type");
            // The layout shows Loading until the room request ends. It ends as Success, or as
            // Error on a network failure. A server answer with a code other than 1 only shows a
            // toast and leaves the status as it is.
            mLoadingLayout.setStatus(LoadingLayout.Loading);
            mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    initPrivateDate(false, roomId, pass_type);
                }
            });
            // Fetches the viewer count right away, so the label does not stay empty until the
            // timer's first tick.
            initwatch();
            initPrivateDate(true, roomId, pass_type);
        }
        // TimerTask.run executes on the Timer thread, where views must not be touched. It only
        // posts a message, and the Handler does the work on the main thread.
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        };
        // The first run comes 5000 ms after scheduling, and the task then repeats every 5000 ms.
        // With the direct call above, counts are requested at about 0 s, 5 s, 10 s and so on.
        mTimer.schedule(mTimerTask, 5000, 5000);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //根据是否已经关注了老师来关注或取消关注
        tv_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts the user as logged out only when both stored ids are null. In that case
                // it opens the user center with type 1 instead of sending a request.
                if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                    Intent intent = new Intent(getApplicationContext(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    // The click decides from the current value of subs. The follow callbacks
                    // change subs only when the server confirms, so a rejected request leaves the
                    // next click choosing the same action again.
                    if (subs == 1) {
                        RemoveSubscribe();
                    } else if (subs == 0) {
                        AddSubscribe();
                    }
                }
            }
        });
    }


    /**
     * Sends nothing when the network check fails, and the label keeps its last value. A code other
     * than 1 and any error also leave the label as it is.
     */
    private void initwatch() {
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            // Only readUserId decides whether the session keys are sent. When it is set, thirdkey
            // is also put into the map, even if readThreeUserId gives null.
            if (UserUtils.readUserId() == null) {
                map.put("roomId", roomId);
            } else {
                map.put("sessionkey", UserUtils.readUserId());
                map.put("thirdkey", UserUtils.readThreeUserId());
                map.put("roomId", roomId);
            }
            ApiManager.getService()
                    .livewatch(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<LiveWatchBean>() {
                        @Override
                        protected void onSuccess(LiveWatchBean liveWatchBean) {
                            super.onSuccess(liveWatchBean);
                            if (1 == liveWatchBean.getCode()) {
                                if (liveWatchBean != null) {
                                    // The label shows the group count from the answer followed by
                                    // the suffix, so a count of 42 is shown as "42人观看".
                                    tv_watch.setText(String.valueOf(liveWatchBean.getData().getCount_group()) + "人观看");
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }
    }

    /**
     * isshow only controls whether the tabs are built. roomId and pass_type are passed in, not
     * read from the fields, so the reload listener resends the values captured in initView.
     */
    private void initPrivateDate(final boolean isshow, final String roomId, final String pass_type) {
        // Without a network connection, no request is made and the layout shows the Error status,
        // whose reload button tries again.
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            // The parameters for a logged-out user are roomId and pass_type only. A logged-in user
            // also sends both session keys, as in initwatch.
            if (UserUtils.readUserId() == null) {
                map.put("roomId", roomId);
                map.put("pass_type", pass_type);
            } else {
                map.put("sessionkey", UserUtils.readUserId());
                map.put("thirdkey", UserUtils.readThreeUserId());
                map.put("roomId", roomId);
                map.put("pass_type", pass_type);
            }
            ApiManager.getService().privateliveroom(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<PublicLiveRoomBean>() {
                        @Override
                        protected void onSuccess(PublicLiveRoomBean publicLiveRoomBean) {
                            super.onSuccess(publicLiveRoomBean);
                            // A code other than 1 shows the server message in a toast and leaves
                            // the header, the player and the tabs as they are.
                            if (1 == publicLiveRoomBean.getCode()) {
                                if (publicLiveRoomBean != null) {
                                    teacherBean = publicLiveRoomBean.getData().getTeacher();
                                    // The loading layout switches to Success on every answer.
                                    // Without a teacher, the teacher header and its follow button
                                    // are hidden, while the title, stream and tabs below are still
                                    // set up.
                                    mLoadingLayout.setStatus(LoadingLayout.Success);
                                    lin_above.setVisibility(teacherBean != null ? View.VISIBLE : View.GONE);
                                    if (teacherBean != null) {
                                        GlideUtils.loadImage(getApplicationContext(), "http://media.example/" + teacherBean.getTeaimage(), iv_teacher);
                                        tv_teachername.setText(teacherBean.getSurname());
                                        tv_practicenumber.setText(teacherBean.getCert_number());
                                        // teacherId is kept as a String because the follow
                                        // requests, the teacher-home Intent and the fragment
                                        // arguments all take strings. If the answer has no
                                        // teacher, it stays null.
                                        teacherId = String.valueOf(teacherBean.getId());
                                        // The server's follow flag is trusted only for a logged-in
                                        // user. Without a user id, subs is forced to 0, so the
                                        // button offers "+ 关注", and a click on it leads to the
                                        // login screen.
                                        subs = publicLiveRoomBean.getData().getIssubs();
                                        if (UserUtils.readUserId() == null) {
                                            subs = 0;
                                        }
                                        // These styles match the ones AddSubscribe and
                                        // RemoveSubscribe apply, so the button looks the same
                                        // however the state was reached.
                                        if (1 == subs) {
                                            tv_attention.setBackgroundResource(R.drawable.shape_liveroom_nor_bg);
                                            tv_attention.setTextColor(getResources().getColor(R.color.alreadycourse_textnorcolor));
                                            tv_attention.setText("已关注");
                                        } else {
                                            tv_attention.setBackgroundResource(R.drawable.shape_liveroom_ser_bg);
                                            tv_attention.setTextColor(getResources().getColor(R.color.teacher_phonecodetextbg));
                                            tv_attention.setText("+ 关注");
                                        }
                                        // The click opens the teacher's home and finishes this
                                        // room. Finishing runs onDestroy, which stops the timer
                                        // and releases the player.
                                        linear_teacher.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(PrivateLiveActivity.this, TeacherHomeNewActivity.class);
                                                intent.putExtra("teacherId", teacherId);
                                                startActivity(intent);
                                                // Because the activity finishes here, coming back
                                                // from the teacher page does not return to this live
                                                // room.
                                                finish();
                                            }
                                        });
                                    }
                                    name = publicLiveRoomBean.getData().getName();
                                    tv_introduce.setText(name);
                                    introduce = publicLiveRoomBean.getData().getIntroduce();
                                    // The flv address becomes the stream that playvideo starts. It
                                    // is also kept for the restarts in onResume and in the
                                    // progress listener.
                                    streamUrl = publicLiveRoomBean.getData().getFlv();
                                    images = publicLiveRoomBean.getData().getImages();
                                    // Called on every successful answer, reloads included, so each
                                    // answer sets the player options, cover, listeners and stream
                                    // again.
                                    playvideo(streamUrl, images, name);
                                    // isshow is true only for the first call from initView. The
                                    // reload listener passes false, so a retry refreshes the
                                    // header and restarts playback, and builds the fragments and
                                    // tabs only if no earlier call has built them.
                                    if (isshow || viewpageradapter == null) {
                                        // The new fragments are appended to the fragments list,
                                        // which is never cleared here. The isshow and null-adapter
                                        // test above keeps the list from growing past three
                                        // entries.
                                        Fragment introtextfragment = new LiveIntrotextFragment();
                                        Bundle bundle1 = new Bundle();
                                        bundle1.putString("introduce", introduce);
                                        introtextfragment.setArguments(bundle1);
                                        fragments.add(introtextfragment);
                                        Fragment fragment = new LivelistFragment();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("roomId", roomId);
                                        // The list and comment fragments get teacherId as it
                                        // stands after the header step. For a room without a
                                        // teacher, the value passed is null.
                                        bundle.putString("teacherid", teacherId);
                                        fragment.setArguments(bundle);
                                        fragments.add(fragment);
                                        Fragment livecommentfragment = new LiveCommentFragment();
                                        Bundle livecommentbundle = new Bundle();
                                        livecommentbundle.putString("teacherid", teacherId);
                                        // The room's own id, not the teacher's, is passed as
                                        // contentId to the comment fragment.
                                        livecommentbundle.putString("contentId", String.valueOf(publicLiveRoomBean.getData().getId()));
                                        livecommentfragment.setArguments(livecommentbundle);
                                        fragments.add(livecommentfragment);
                                        viewpageradapter = new ViewPagerAdapter(getSupportFragmentManager(), titles, fragments);
                                        mViewPager.setAdapter(viewpageradapter);
                                        // fragments is declared as a List but created as an
                                        // ArrayList, so this cast succeeds.
                                        slidingtabLayout.setViewPager(mViewPager, titles, PrivateLiveActivity.this, (ArrayList) fragments);
                                    }
                                } else {
                                    mLoadingLayout.setStatus(LoadingLayout.Empty);
                                }
                            } else {
                                UIHelper.ToastUtil1(publicLiveRoomBean.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Network and parse failures switch the layout to Error. Its reload
                            // button calls initPrivateDate with isshow false.
                            mLoadingLayout.setStatus(LoadingLayout.Error);
                        }
                    });
        } else {
            // The no-network branch also ends in Error, so the reload button stays the only way to
            // try again after starting offline.
            mLoadingLayout.setStatus(LoadingLayout.Error);
        }
    }

    /**
     * 视频播放部分
     **/
    public void playvideo(String url, String images, final String title) {
        // The option list is rebuilt on every call and handed to the GSYVideoManager singleton. It
        // therefore applies to the players that the manager creates afterwards, not only to this
        // activity's player.
        List<VideoOptionModel> list = new ArrayList<>();
        // Each VideoOptionModel names an IjkMediaPlayer option category, an option key and a
        // value. The player reads them when it prepares a stream.
        VideoOptionModel videoOptionModel = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "tcp");
        list.add(videoOptionModel);
        VideoOptionModel videoOptionModelx1 = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_flags", "prefer_tcp");
        list.add(videoOptionModelx1);
        //playkind类别，视频还是音频？
        VideoOptionModel videoOptionModelx2 = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "allowed_media_types", "video");
        list.add(videoOptionModelx2);
        //rtsp探测的最大延迟，rtsp中rtp的超时时间
        VideoOptionModel videoOptionModelx3 = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "timeout", 20000);
        list.add(videoOptionModelx3);
        // 设置缓冲区大小
        VideoOptionModel videoOptionModelx4 = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "buffer_size", 1316);
        list.add(videoOptionModelx4);
        VideoOptionModel videoOptionModelx5 = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "max-buffer-size", 0);
        list.add(videoOptionModelx5);
        //播放器要准备好的最小帧数
        VideoOptionModel videoOptionModelx6 = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "min-frames", 2);
        list.add(videoOptionModelx6);
        VideoOptionModel videoOptionModelx7 = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max_cached_duration", 3);
        list.add(videoOptionModelx7);
        VideoOptionModel videoOptionModelx8 = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 0);
        list.add(videoOptionModelx8);
        VideoOptionModel videoOptionModelx9 = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "fast", 1);
        list.add(videoOptionModelx9);
        VideoOptionModel videoOptionModelx10 = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "infbuf", 1);
        list.add(videoOptionModelx10);
        VideoOptionModel videoOptionModelx11 = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 1);
        list.add(videoOptionModelx11);
        VideoOptionModel videoOptionModelx12 = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100);
        list.add(videoOptionModelx12);
        //播放前的探测Size，改小一点会出画面更快
        VideoOptionModel videoOptionModelx13 = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 200);
        list.add(videoOptionModelx13);
        //设置格式刷新数据包
        VideoOptionModel videoOptionModelx14 = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1);
        list.add(videoOptionModelx14);
        //减少播放前的缓冲
        VideoOptionModel videoOptionModelx15 = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fflags", "nobuffer");
        list.add(videoOptionModelx15);
        // This entry and the next give their option category as the literal 2 instead of a named
        // IjkMediaPlayer constant.
        VideoOptionModel videoOptionModel_x16 = new VideoOptionModel(2, "skip_loop_filter", 48);
        list.add(videoOptionModel_x16);
        VideoOptionModel videoOptionModel_x17 = new VideoOptionModel(2, "skip_frame", 0);
        list.add(videoOptionModel_x17);
        // 丢帧
        VideoOptionModel videoOptionModel_x18 = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop",1);
        list.add(videoOptionModel_x18);
        VideoOptionModel videoOptionModel_x19 = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering",0);
        list.add(videoOptionModel_x19);

        // Must come before setUp and startPlayLogic below, or the first prepare runs without these
        // options.
        GSYVideoManager.instance().setOptionModelList(list);
        // GSYVideoType's show type is a static setting, so the default scaling chosen here also
        // applies to other GSY players in the app.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);  //默认显示比例
        videoPlayer.setEnlargeImageRes(R.drawable.icon_zhibo_full);
        // A new cover view is built for each call. Glide center-crops the room image into it, and
        // the player shows it until video frames arrive.
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(getApplicationContext())
                .load("http://media.example/" + images)
                .centerCrop()
                .into(imageView);

        videoPlayer.setThumbImageView(imageView);//设置封面
        // Points the player at the stream with the room name as the title, and startPlayLogic
        // begins preparing it. The title and back views are hidden right after, because this
        // screen has its own back button and room name.
        videoPlayer.setUp(url, false, title);
        videoPlayer.startPlayLogic();
        // Set as soon as playback is requested, not when it is ready. onDestroy, onAutoComplete
        // and onConfigurationChanged test this flag before touching the current player.
        isPlay = true;
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        // A new OrientationUtils is built on each call. The existing comment and onPrepared keep
        // rotation off until the stream is prepared, so the screen does not turn while the stream
        // is still loading.
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);
        videoPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                // This listener is called on every progress update. Whenever the player reports
                // state 3, the stream is set up again from the field streamUrl rather than the url
                // parameter. Both hold the same value when playvideo is called from
                // initPrivateDate.
                int currentState = videoPlayer.getCurrentState();
                // Only state 3 is handled. The restart uses the same title that was passed to this
                // call, together with the streamUrl field.
                switch (currentState) {
                    case 3:
                        LogUtil.i("livestate", "state = " + videoPlayer.getCurrentState());
                        videoPlayer.setUp(streamUrl, false, title);
                        videoPlayer.startPlayLogic();
                        break;
                    default:
                        break;
                }
                // Logs on every progress tick, so in a live stream this line runs continuously
                // while video plays.
                LogUtil.i("current", "progress=" + progress + ",secProgress=" + secProgress + ",currentPosition=" + currentPosition + ",duration=" + duration);
            }
        });
        // Locking the player switches off automatic rotation, and unlocking switches it on again.
        // onConfigurationChanged then passes the player only the orientation changes that
        // OrientationUtils allows.
        videoPlayer.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        });
        // Replaces the player's default fullscreen action. It opens the fullscreen window and asks
        // OrientationUtils to rotate right away, so the user does not have to turn the device.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                videoPlayer.startWindowFullscreen(PrivateLiveActivity.this, true, true);
                //直接横屏
                orientationUtils.resolveByClick();
            }
        });
        // Most callbacks below only show a toast with their own name. The ones that change state
        // are onPrepared, onAutoComplete, onQuitFullscreen and onPlayError.
        videoPlayer.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {
                //开始准备
                UIHelper.ToastUtil("onStartPrepared");
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                //准备完成
                orientationUtils.setEnable(true);
                isPlay = true;
                // Hides the error label that onPlayError shows, so a successful restart after an
                // error clears the message.
                tv_tag.setVisibility(View.GONE);
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                //点击了开始按键
                UIHelper.ToastUtil("onClickStartIcon");
            }

            @Override
            public void onClickStartError(String url, Object... objects) {
                //点击了开始按键播放错误
                UIHelper.ToastUtil("onClickStartError");
            }

            @Override
            public void onClickStop(String url, Object... objects) {
                //点击了暂停
                UIHelper.ToastUtil("onClickStop");
            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {
                //点击了暂停全屏
                UIHelper.ToastUtil("onClickStopFullscreen");
            }


            @Override
            public void onClickResume(String url, Object... objects) {
                //点击了播放
                UIHelper.ToastUtil("onClickResume");
            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {
                //点击了播放全屏
                UIHelper.ToastUtil("onClickResumeFullscreen");

            }

            @Override
            public void onClickSeekbar(String url, Object... objects) {
                //点击了进度条
                UIHelper.ToastUtil("onClickSeekbar");
            }

            @Override
            public void onClickSeekbarFullscreen(String url, Object... objects) {
                UIHelper.ToastUtil("onClickSeekbarFullscreen");
            }


            @Override
            public void onAutoComplete(String url, Object... objects) {
                UIHelper.ToastUtil("onAutoComplete");
                // When the stream ends, the playout panel is shown, and the player is paused,
                // reset and released, but only if playback was started. The orientation listener
                // is released as well.
                linear_playout.setVisibility(View.VISIBLE);
                if (videoPlayer != null) {
                    if (isPlay) {
                        videoPlayer.onVideoPause();
                        videoPlayer.onVideoReset();
                        videoPlayer.getCurrentPlayer().release();
                    }
                    if (orientationUtils != null) {
                        orientationUtils.releaseListener();
                    }
                }
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                //进入全屏
                UIHelper.ToastUtil("onEnterFullscreen");
            }


            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                //退出全屏
                if (orientationUtils != null) {
                    // Returns the screen to portrait when leaving fullscreen. onBackPressed does
                    // the same before it handles the back key.
                    orientationUtils.backToProtVideo();
                }
            }

            @Override
            public void onQuitSmallWidget(String url, Object... objects) {
                UIHelper.ToastUtil("onQuitSmallWidget");
            }

            @Override
            public void onEnterSmallWidget(String url, Object... objects) {
                UIHelper.ToastUtil("onEnterSmallWidget");

            }

            @Override
            public void onTouchScreenSeekVolume(String url, Object... objects) {
                UIHelper.ToastUtil("onTouchScreenSeekVolume");
            }

            @Override
            public void onTouchScreenSeekPosition(String url, Object... objects) {

                UIHelper.ToastUtil("onTouchScreenSeekPosition");

            }

            @Override
            public void onTouchScreenSeekLight(String url, Object... objects) {
                UIHelper.ToastUtil("onTouchScreenSeekLight");
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                UIHelper.ToastUtil1("onPlayError");
                // Shows "播放错误" in the tag label. The label stays visible until a later onPrepared
                // hides it.
                tv_tag.setVisibility(View.VISIBLE);
                tv_tag.setText("播放错误");
            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {
                UIHelper.ToastUtil("onClickStartThumb");
            }

            @Override
            public void onClickBlank(String url, Object... objects) {
                UIHelper.ToastUtil("onClickBlank");

            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {
                UIHelper.ToastUtil("onClickBlankFullscreen");

            }
        });
    }

    /**
     * 添加关注
     */
    private void AddSubscribe() {
        map.put("sessionkey", UserUtils.readUserId());
        map.put("thirdkey", UserUtils.readThreeUserId());
        map.put("teacherid", teacherId);
        ApiManager.getService()
                .guanzhuteacher(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getCode() == 1) {
                            tv_attention.setBackgroundResource(R.drawable.shape_liveroom_nor_bg);
                            tv_attention.setTextColor(getResources().getColor(R.color.alreadycourse_textnorcolor));
                            tv_attention.setText("已关注");
                            // Setting subs to 1 makes the next click on the button call
                            // RemoveSubscribe.
                            subs = 1;
                        } else {
                            UIHelper.ToastUtil(baseBean.getMsg());
                        }
                    }
                });
    }

    /**
     * 取消关注
     */
    private void RemoveSubscribe() {
        map.put("sessionkey", UserUtils.readUserId());
        map.put("thirdkey", UserUtils.readThreeUserId());
        map.put("teacherid", teacherId);
        ApiManager.getService()
                .unguanzhuteacher(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getCode() == 1) {
                            tv_attention.setBackgroundResource(R.drawable.shape_liveroom_ser_bg);
                            tv_attention.setTextColor(getResources().getColor(R.color.teacher_phonecodetextbg));
                            tv_attention.setText("+ 关注");
                            // Resetting subs to 0 makes the next click call AddSubscribe again.
                            subs = 0;
                        } else {
                            UIHelper.ToastUtil(baseBean.getMsg());
                        }
                    }
                });
    }

    /**
     * 调用onResume恢复画面
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            // The player is reset right after it resumes, so the stream does not continue from the
            // paused position. The block below starts it again from the stored URL when one is
            // known.
            videoPlayer.onVideoResume();
            videoPlayer.onVideoReset();
            // On the first resume the room request has not returned yet, so streamUrl and name are
            // still null and nothing is replayed; playvideo starts playback when the data arrives.
            // On later resumes the stream is reset and started again from the stored URL instead
            // of continuing from a paused position.
            if (!TextUtils.isEmpty(streamUrl) && !TextUtils.isEmpty(name)) {
                videoPlayer.setUp(streamUrl, false, name);
                videoPlayer.startPlayLogic();
            }
        }
        // Clears the flag that onDestroy sets, so configuration changes reach the player again.
        isPause = false;
    }


    /**
     * 调用onPause暂停视频播放
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Only pauses. The stream is not released here, and onResume restarts it from streamUrl.
        videoPlayer.onVideoPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The player is paused and reset before the timer is stopped and the shared GSY resources
        // are released.
        videoPlayer.onVideoPause();
        videoPlayer.onVideoReset();

        isPause = true;
        // Stops the five-second viewer-count ticks. A cancelled Timer cannot schedule new tasks,
        // which is fine because the activity is ending.
        mTimer.cancel();
        GSYVideoManager.instance();
        // Releases every video held by the shared manager and then clears its default cache for
        // this context. Other GSY players in the app are affected as well.
        GSYVideoManager.releaseAllVideos();
        GSYVideoManager.instance().clearAllDefaultCache(this);
        // The current player is released only if playvideo ever ran. If the room request never
        // succeeded, isPlay is still false and this release is skipped.
        if (isPlay) {
            videoPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onBackPressed() {
        // Turns the screen back to portrait first. If the player was in window fullscreen,
        // backFromWindowFull closes it and returns true, and that back press does not finish the
        // activity.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes the change to the player only after playback has been requested and while isPause
        // is false. isPause becomes true only in onDestroy.
        if (isPlay && !isPause) {
            videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    /**
     * 判断触摸点是否在输入框之外,在输入框之外返回true
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && v instanceof EditText) {
            int[] location = {0, 0};
            // Reads the view's top-left corner in window coordinates. It then adds the width and
            // height to get the right and bottom edges.
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // For example, if left is 100 and the width is 200, then right is 300. A touch at x
            // 150 with y inside the bounds returns false. A touch at x 100 or at x 300 returns
            // true.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * 强制隐藏输入法键盘
     */
    public void hintKeyBoard(IBinder token) {
        if (token != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
