/*
 * Shows one public live room. At start it asks the server whether the room needs a password, then
 * either loads the room details at once or waits for the user to submit a password. A room
 * response fills the teacher header, the follow button and the stream player, and on the first
 * load it also builds three tabbed fragments. A Timer posts a message to mHandler every 5 s, and
 * the handler re-requests the viewer count on the main thread. playvideo sets the player options
 * before setUp and startPlayLogic, and the lifecycle callbacks pause, release and restart that
 * player and the refresh timer, reading streamUrl and name as left by the last room response.
 */
package com.quaterix.tlcj.ui.live;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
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
import com.quaterix.tlcj.ui.live.Bean.PublicLivePassBean;
import com.quaterix.tlcj.ui.live.Bean.PublicLiveRoomBean;
import com.quaterix.tlcj.ui.live.fragment.LiveCommentFragment;
import com.quaterix.tlcj.ui.live.fragment.LiveIntrotextFragment;
import com.quaterix.tlcj.ui.live.fragment.LivelistFragment;
import com.quaterix.tlcj.ui.live.view.CustomLiveVideoPlayer;
import com.quaterix.tlcj.ui.member.TeacherHomeNewActivity;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.utils.GlideUtils;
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

public class OpenLiveActivity extends BaseActivity {

    @BindView(R.id.linear_playout)
    LinearLayout linear_playout;//播放完成布局
    @BindView(R.id.linear_roompsd)
    RelativeLayout linear_roompsd;//房间密码
    @BindView(R.id.iv_back)
    ImageView iv_back;//返回
    @BindView(R.id.iv_teacher)
    ImageView iv_teacher;//老师头像
    @BindView(R.id.tv_teachername)
    TextView tv_teachername;//老师名字
    @BindView(R.id.tv_practicenumber)
    TextView tv_practicenumber;//老师资格证号码
    @BindView(R.id.tv_tag)
    TextView tv_tag;//播放标识
    @BindView(R.id.video_player)
    CustomLiveVideoPlayer videoPlayer;//视频播放
    @BindView(R.id.tv_livetype)
    TextView tv_livetype;//播放完成
    @BindView(R.id.tv_watch)
    TextView tv_watch;//多少人观看
    @BindView(R.id.tv_attention)
    TextView tv_attention;//关注
    @BindView(R.id.tv_introduce)
    TextView tv_introduce;//简介
    @BindView(R.id.slidingtabLayout)
    SlidingTabLayout slidingtabLayout;
    @BindView(R.id.ViewPager)
    ViewPager mViewPager;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.linear_teacher)
    LinearLayout linear_teacher;
    @BindView(R.id.lin_above)
    LinearLayout lin_above;
    @BindView(R.id.lin_top)
    LinearLayout lin_top;
    @BindView(R.id.iv_go)
    ImageView iv_go;
    @BindView(R.id.view_bg)
    TextView view_bg;
    @BindView(R.id.et_psd)
    EditText et_psd;


    /**
     * Created anew in each playvideo call, so it stays null until a room response has been played;
     * hence the null checks in the lifecycle and back-press code.
     */
    OrientationUtils orientationUtils;
    /**
     * Only ever set to true, in playvideo and onPrepared, so once any stream has been set up,
     * onStop and onDestroy also release the current player and rotation is forwarded to it.
     */
    private boolean isPlay;
    /**
     * True between onStop and the next onResume; while set, onConfigurationChanged does not pass
     * rotation to the player.
     */
    private boolean isPause;
    String roomId; //直播间id
    String livetype;
    /**
     * Comes from the room response only when a teacher is present, is forced to 0 for guests, and
     * is flipped by a successful follow or unfollow; any value other than 0 or 1 makes the follow
     * tap do nothing.
     */
    int subs; //是否关注该老师 1 关注 0 未关注

    /**
     * Request map shared by AddSubscribe and RemoveSubscribe; each call overwrites the same three
     * keys before sending.
     */
    HashMap<String, String> map = new HashMap<>();
    PublicLiveRoomBean.DataBean.TeacherBean teacherBean;

    /**
     * streamUrl, images and name hold the last room response; onResume replays streamUrl with name
     * only when both are non-empty.
     */
    String streamUrl = null;
    String images = null;
    String name = null;

    /**
     * One Timer for the whole activity, cancelled only in onDestroy; onStop cancels only the task,
     * so onResume can schedule a new task on the same Timer.
     */
    Timer mTimer = new Timer();

    /**
     * Null means no refresh is scheduled; onStop sets it back to null so onResume knows to start a
     * new one.
     */
    TimerTask mTimerTask;

    /**
     * String form of the teacher id, or null when the room has no teacher; sent with follow
     * requests and passed to the list and comment fragments.
     */
    String teacherId;
    String introduce;
    int isVip;
    /**
     * String form of the room data id, passed to the comment fragment.
     */
    String contentId;
    String pass_type;

    ViewPagerAdapter viewpageradapter;
    /**
     * Tab order must match the order fragments are appended in verifyPass and initPublicDate:
     * intro, list, comments.
     */
    private String[] titles = {"简介", "列表", "评论"};
    /**
     * Filled only when a room response arrives with isshow true; the cast to ArrayList for the tab
     * layout holds because it is created as an ArrayList.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_super_live;
    }

    /**
     * Reads roomId and livetype from the launching intent and starts the viewer-count and password
     * requests, which run concurrently. It then sets the finished overlay and the reload action,
     * starts the refresh timer and wires the back and follow buttons.
     */
    @Override
    protected void initView() {
        // The loading view stays until the password check (or a room request) sets another status.
        loadinglayout.setStatus(LoadingLayout.Loading);
        Intent intent = getIntent();
        if (intent != null) {
            roomId = intent.getStringExtra("roomId");
            livetype = intent.getStringExtra("livetype");
            initwatch();
            initpubliclivepass();
            // Example: livetype "free" shows the overlay with the not-started text; any other
            // non-empty value, or an empty or missing one, hides it.
            if (!TextUtils.isEmpty(livetype)) {
                if ("free".equals(livetype)) {
                    linear_playout.setVisibility(View.VISIBLE);
                    tv_livetype.setText("直播未开播");
                } else {
                    linear_playout.setVisibility(View.GONE);
                }
            } else {
                linear_playout.setVisibility(View.GONE);
            }
            // Reload passes isshow false, so only the header and player are refreshed and the tabs
            // are not built a second time.
            loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                @Override
                public void onReload(View view) {
                    initPublicDate(false, roomId);
                }
            });
        }
        // Scheduled even when there was no intent, in which case roomId stays null in each
        // viewer-count request.
        startWatchTimer();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Treated as a guest only when both stored ids are null; the login screen opens
                // with type 1 instead of sending a follow request.
                if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                    Intent intent = new Intent(getApplicationContext(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    if (subs == 1) {//已关注 点击取消关注
                        RemoveSubscribe();
                    } else if (subs == 0) {//未关注 点击关注
                        AddSubscribe();
                    }
                }
            }
        });
    }

    /**
     * Created on the main thread, so handleMessage runs there and may update tv_watch; msg.what is
     * not checked, so every message triggers one viewer-count request.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            initwatch();
            super.handleMessage(msg);
        }
    };

    //密码验证校验
    private void verifyPass(boolean isshow, String roomId) {
        // Sends the typed password with the session keys; a guest's request carries only roomId.
        // On code 1 it hides the password panel and the keyboard and fills the screen the same way
        // initPublicDate does; on any other code the server message is toasted and the panel stays
        // up.
        if (NetUtil.checkNetWork()) {
            // Surrounding spaces are trimmed, so " 1234 " is sent as "1234".
            String pass = et_psd.getText().toString().trim();
            HashMap<String, String> map = new HashMap<>();
            if (UserUtils.readUserId() == null) {
                map.put("roomId", roomId);
            } else {
                map.put("sessionkey", UserUtils.readUserId());
                map.put("thirdkey", UserUtils.readThreeUserId());
                map.put("roomId", roomId);
                map.put("password", pass);
            }
            ApiManager.getService().publicliveroom(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<PublicLiveRoomBean>() {
                        @Override
                        protected void onSuccess(PublicLiveRoomBean publicLiveRoomBean) {
                            super.onSuccess(publicLiveRoomBean);
                            if (1 == publicLiveRoomBean.getCode()) {
                                linear_roompsd.setVisibility(View.GONE);
                                hideInput();
                                if (publicLiveRoomBean != null) {
                                    // A room without a teacher hides the header block, and
                                    // teacherId keeps its previous value.
                                    teacherBean = publicLiveRoomBean.getData().getTeacher();
                                    contentId = String.valueOf(publicLiveRoomBean.getData().getId());
                                    loadinglayout.setStatus(LoadingLayout.Success);
                                    lin_above.setVisibility(teacherBean != null ? View.VISIBLE : View.GONE);
                                    if (teacherBean != null) {
                                        GlideUtils.loadImage(getApplicationContext(), "http://cdn.example/" + teacherBean.getTeaimage(), iv_teacher);
                                        tv_teachername.setText(teacherBean.getSurname());
                                        tv_practicenumber.setText(teacherBean.getCert_number());
                                        teacherId = String.valueOf(teacherBean.getId());
                                        // Guests always see the unfollowed style, whatever the
                                        // server reports.
                                        subs = publicLiveRoomBean.getData().getIssubs();
                                        if (UserUtils.readUserId() == null) {
                                            subs = 0;
                                        }
                                        if (1 == subs) {
                                            tv_attention.setBackgroundResource(R.drawable.shape_liveroom_nor_bg);
                                            tv_attention.setTextColor(getResources().getColor(R.color.alreadycourse_textnorcolor));
                                            tv_attention.setText("已关注");
                                        } else {
                                            tv_attention.setBackgroundResource(R.drawable.shape_liveroom_ser_bg);
                                            tv_attention.setTextColor(getResources().getColor(R.color.teacher_phonecodetextbg));
                                            tv_attention.setText("+ 关注");
                                        }
                                        // Opening the teacher page also finishes this activity, so
                                        // Back from there does not return to the room.
                                        linear_teacher.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(OpenLiveActivity.this, TeacherHomeNewActivity.class);
                                                intent.putExtra("teacherId", teacherId);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                    }
                                    name = publicLiveRoomBean.getData().getName();
                                    tv_introduce.setText(name);
                                    introduce = publicLiveRoomBean.getData().getIntroduce();
                                    streamUrl = publicLiveRoomBean.getData().getFlv();
                                    images = publicLiveRoomBean.getData().getImages();

                                    // Runs on every successful response and reconfigures the
                                    // player for the new URL, cover image and title.
                                    playvideo(streamUrl, images, name);
                                    // Only the first load builds the tabs; each fragment gets its
                                    // inputs through arguments, so teacherId and contentId must be
                                    // set above before this point.
                                    if (isshow) {
                                        Fragment introtextfragment = new LiveIntrotextFragment();
                                        Bundle bundle1 = new Bundle();
                                        bundle1.putString("introduce", introduce);
                                        introtextfragment.setArguments(bundle1);
                                        fragments.add(introtextfragment);
                                        Fragment fragment = new LivelistFragment();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("roomId", roomId);
                                        bundle.putString("teacherid", teacherId);
                                        fragment.setArguments(bundle);
                                        fragments.add(fragment);
                                        Fragment livecommentfragment = new LiveCommentFragment();
                                        Bundle livecommentbundle = new Bundle();
                                        livecommentbundle.putString("teacherid", teacherId);
                                        livecommentbundle.putString("contentId", contentId);
                                        livecommentfragment.setArguments(livecommentbundle);
                                        fragments.add(livecommentfragment);
                                        viewpageradapter = new ViewPagerAdapter(getSupportFragmentManager(), titles, fragments);
                                        mViewPager.setAdapter(viewpageradapter);//给ViewPager设置适配器
                                        slidingtabLayout.setViewPager(mViewPager, titles, OpenLiveActivity.this, (ArrayList<Fragment>) fragments);//将TabLayout和ViewPager关联起来。
                                    }
                                } else {
                                    loadinglayout.setStatus(LoadingLayout.Empty);
                                }
                            } else {
                                UIHelper.ToastUtil1(publicLiveRoomBean.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // The error view's reload calls initPublicDate(false, roomId), which
                            // skips the password step.
                            loadinglayout.setStatus(LoadingLayout.Error);
                        }
                    });
        }
    }

    //请求密码 成功回调
    private void initpubliclivepass() {
        // Asks whether the room is locked, using the stored user id (null for guests). A pass of 0
        // loads the room with tabs; a nonzero pass shows the password panel and waits for the go
        // button. Any other response code and any request error also fall back to loading the room
        // directly.
        if (NetUtil.checkNetWork()) {
            ApiManager.getService().getlivepublicpass(UserUtils.readUserId(), roomId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<PublicLivePassBean>() {
                        @Override
                        protected void onSuccess(PublicLivePassBean publicLivePassBean) {
                            super.onSuccess(publicLivePassBean);
                            // Ends the initial loading state before branching, so the password
                            // panel is visible instead of the loading view.
                            loadinglayout.setStatus(LoadingLayout.Success);
                            if (1 == publicLivePassBean.getCode()) {
                                if (publicLivePassBean.getData().getPass() == 0) {//直播间无密码
                                    linear_roompsd.setVisibility(View.GONE);
                                    initPublicDate(true, roomId);
                                } else {
                                    linear_roompsd.setVisibility(View.VISIBLE);
                                    // The background view is disabled and made unclickable while
                                    // the password panel is shown.
                                    view_bg.setEnabled(false);
                                    view_bg.setClickable(false);
                                    iv_go.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Guests are sent to login instead of verifying;
                                            // signed-in users verify with isshow true so the tabs
                                            // are built on success.
                                            if (UserUtils.readUserId() == null) {
                                                Intent intent = new Intent(OpenLiveActivity.this, UserCenterActivity.class);
                                                intent.putExtra("type", 1);
                                                startActivity(intent);
                                            } else {
                                                verifyPass(true, roomId);
                                            }
                                        }
                                    });
                                }
                            } else {
                                // An unexpected response code is handled like an open room.
                                linear_roompsd.setVisibility(View.GONE);
                                initPublicDate(true, roomId);
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // A failed check also opens the room, leaving it to the room request
                            // to report its own errors.
                            loadinglayout.setStatus(LoadingLayout.Success);
                            linear_roompsd.setVisibility(View.GONE);
                            initPublicDate(true, roomId);
                        }
                    });
        }
    }

    /**
     * Loads the room without a password and applies the result in the same order as verifyPass:
     * header, follow state, title, stream, then the tabs when isshow is true. It is called with
     * true after the password check and with false from the reload action; failure codes toast
     * through ToastUtil.
     */
    private void initPublicDate(boolean isshow, String roomId) {
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            if (UserUtils.readUserId() == null) {
                map.put("roomId", roomId);
            } else {
                map.put("sessionkey", UserUtils.readUserId());
                map.put("thirdkey", UserUtils.readThreeUserId());
                map.put("roomId", roomId);
            }
            ApiManager.getService().publicliveroom(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<PublicLiveRoomBean>() {
                        @Override
                        protected void onSuccess(PublicLiveRoomBean publicLiveRoomBean) {
                            super.onSuccess(publicLiveRoomBean);
                            if (1 == publicLiveRoomBean.getCode()) {
                                if (publicLiveRoomBean != null) {
                                    teacherBean = publicLiveRoomBean.getData().getTeacher();
                                    contentId = String.valueOf(publicLiveRoomBean.getData().getId());
                                    loadinglayout.setStatus(LoadingLayout.Success);
                                    lin_above.setVisibility(teacherBean != null ? View.VISIBLE : View.GONE);
                                    if (teacherBean != null) {
                                        GlideUtils.loadImage(getApplicationContext(), "http://cdn.example/" + teacherBean.getTeaimage(), iv_teacher);
                                        tv_teachername.setText(teacherBean.getSurname());
                                        tv_practicenumber.setText(teacherBean.getCert_number());
                                        teacherId = String.valueOf(teacherBean.getId());
                                        subs = publicLiveRoomBean.getData().getIssubs();
                                        if (UserUtils.readUserId() == null) {
                                            subs = 0;
                                        }
                                        if (1 == subs) {
                                            tv_attention.setBackgroundResource(R.drawable.shape_liveroom_nor_bg);
                                            tv_attention.setTextColor(getResources().getColor(R.color.alreadycourse_textnorcolor));
                                            tv_attention.setText("已关注");
                                        } else {
                                            tv_attention.setBackgroundResource(R.drawable.shape_liveroom_ser_bg);
                                            tv_attention.setTextColor(getResources().getColor(R.color.teacher_phonecodetextbg));
                                            tv_attention.setText("+ 关注");
                                        }
                                        linear_teacher.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(OpenLiveActivity.this, TeacherHomeNewActivity.class);
                                                intent.putExtra("teacherId", teacherId);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                    }
                                    name = publicLiveRoomBean.getData().getName();
                                    tv_introduce.setText(name);
                                    introduce = publicLiveRoomBean.getData().getIntroduce();
                                    streamUrl = publicLiveRoomBean.getData().getFlv();
                                    images = publicLiveRoomBean.getData().getImages();

                                    playvideo(streamUrl, images, name);
                                    if (isshow) {
                                        Fragment introtextfragment = new LiveIntrotextFragment();
                                        Bundle bundle1 = new Bundle();
                                        bundle1.putString("introduce", introduce);
                                        introtextfragment.setArguments(bundle1);
                                        fragments.add(introtextfragment);
                                        Fragment fragment = new LivelistFragment();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("roomId", roomId);
                                        bundle.putString("teacherid", teacherId);
                                        fragment.setArguments(bundle);
                                        fragments.add(fragment);
                                        Fragment livecommentfragment = new LiveCommentFragment();
                                        Bundle livecommentbundle = new Bundle();
                                        livecommentbundle.putString("teacherid", teacherId);
                                        livecommentbundle.putString("contentId", contentId);
                                        livecommentfragment.setArguments(livecommentbundle);
                                        fragments.add(livecommentfragment);
                                        viewpageradapter = new ViewPagerAdapter(getSupportFragmentManager(), titles, fragments);
                                        mViewPager.setAdapter(viewpageradapter);//给ViewPager设置适配器
                                        slidingtabLayout.setViewPager(mViewPager, titles, OpenLiveActivity.this, (ArrayList<Fragment>) fragments);//将TabLayout和ViewPager关联起来。
                                    }
                                } else {
                                    loadinglayout.setStatus(LoadingLayout.Empty);
                                }
                            } else {
                                UIHelper.ToastUtil(publicLiveRoomBean.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            loadinglayout.setStatus(LoadingLayout.Error);
                        }
                    });
        }
    }

    /**
     * Fetches the viewer count for roomId; on code 1 the label shows the count followed by the
     * viewer suffix, for example count_group 12 gives "12人观看". Errors are only passed to the base
     * subscriber, so the label keeps its last value.
     */
    private void initwatch() {
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            if (UserUtils.readUserId() == null) {
                map.put("roomId", roomId);
            } else {
                map.put("sessionkey", UserUtils.readUserId());
                map.put("thirdkey", UserUtils.readThreeUserId());
                map.put("roomId", roomId);
            }
            ApiManager.getService().livewatch(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<LiveWatchBean>() {
                        @Override
                        protected void onSuccess(LiveWatchBean liveWatchBean) {
                            super.onSuccess(liveWatchBean);
                            if (1 == liveWatchBean.getCode()) {
                                if (liveWatchBean != null) {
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
     * Builds the ijk option list, installs it on the shared video manager, then sets the cover,
     * title and stream on the player and starts it. Playback is started before the orientation
     * helper and listeners are attached.
     */
    public void playvideo(String url, String images, String title) {
        VideoOptionModel videoOptionModel =
                new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "tcp");
        List<VideoOptionModel> list = new ArrayList<>();
        list.add(videoOptionModel);
        videoOptionModel =
                new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_flags", "prefer_tcp");
        list.add(videoOptionModel);
        videoOptionModel =
                new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "allowed_media_types", "video");
        list.add(videoOptionModel);
        //根据实际网络情况调整
        videoOptionModel =
                new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "timeout", 20 * 1000);
        list.add(videoOptionModel);
        videoOptionModel =
                new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "buffer_size", 1316);
        list.add(videoOptionModel);
        videoOptionModel =
                new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "infbuf", 1);
        list.add(videoOptionModel);
        videoOptionModel =
                new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100);
        list.add(videoOptionModel);
        videoOptionModel =
                new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 10240);
        list.add(videoOptionModel);
        videoOptionModel =
                new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1);
        list.add(videoOptionModel);
        videoOptionModel =
                new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
        list.add(videoOptionModel);
        videoOptionModel =
                new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0);
        list.add(videoOptionModel);

        //rtsp 链接前请设置options
        GSYVideoManager.instance().setOptionModelList(list);

        // Default scaling is set globally before the player is set up.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        videoPlayer.setEnlargeImageRes(R.drawable.icon_zhibo_full);
        // A new cover ImageView is made for each call; Glide loads the image name under the CDN
        // prefix, cropped to fill.
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(getApplicationContext()).load("http://cdn.example/" + images).centerCrop().into(imageView);
        videoPlayer.setThumbImageView(imageView);
        // Second argument false turns off caching for the stream.
        videoPlayer.setUp(url, false, title);
        videoPlayer.startPlayLogic();
        isPlay = true;
        //隐藏title
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        // Rotation stays disabled until onPrepared enables it, so turning the device before the
        // stream starts does not go fullscreen.
        orientationUtils = new OrientationUtils(this, videoPlayer);
        orientationUtils.setEnable(false);
        // Locking the player turns rotation off and unlocking turns it back on.
        videoPlayer.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        });
        // The fullscreen button opens the window fullscreen with both action-bar and status-bar
        // flags set, then rotates the screen to match.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开启直播横屏模式
                videoPlayer.startWindowFullscreen(OpenLiveActivity.this, true, true);
                //横竖屏旋转
                orientationUtils.resolveByClick();
            }
        });
        // Most callbacks only toast their own name; onPrepared, onAutoComplete, onQuitFullscreen
        // and onPlayError also change state.
        videoPlayer.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {
                UIHelper.ToastUtil("onStartPrepared");
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                //开始播放了才能旋转和全屏
                orientationUtils.setEnable(true);
                // Hides the tag once frames are ready, clearing any earlier error text.
                isPlay = true;
                tv_tag.setVisibility(View.GONE);
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                UIHelper.ToastUtil("onClickStartIcon");
            }

            @Override
            public void onClickStartError(String url, Object... objects) {
                UIHelper.ToastUtil("onClickStartError");
            }

            @Override
            public void onClickStop(String url, Object... objects) {
                UIHelper.ToastUtil("onClickStop");
            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {
                UIHelper.ToastUtil("onClickStopFullscreen");
            }

            @Override
            public void onClickResume(String url, Object... objects) {
                UIHelper.ToastUtil("onClickResume");
            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {
                UIHelper.ToastUtil("onClickResumeFullscreen");
            }

            @Override
            public void onClickSeekbar(String url, Object... objects) {
                UIHelper.ToastUtil("onClickSeekbar");
            }

            @Override
            public void onClickSeekbarFullscreen(String url, Object... objects) {
                UIHelper.ToastUtil("onClickSeekbarFullscreen");
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                // When the stream ends the finished overlay is shown and, if playback had started,
                // the player is paused, reset and released before the rotation listener is
                // dropped.
                UIHelper.ToastUtil("onAutoComplete");
                linear_playout.setVisibility(View.VISIBLE);
                if (videoPlayer != null) {
                    if (isPlay) {
                        videoPlayer.onVideoPause();
                        videoPlayer.onVideoReset();
                        videoPlayer.getCurrentPlayer().release();
                    }
                    if (orientationUtils != null)
                        orientationUtils.releaseListener();
                }
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                UIHelper.ToastUtil("onEnterFullscreen");
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                // Leaving fullscreen returns the screen to portrait.
                if (orientationUtils != null) {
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
                UIHelper.ToastUtil("onPlayError");
                // Playback errors show the tag with an error text until the next onPrepared hides
                // it.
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
     * Follows teacherId with the current session keys; on code 1 it switches the button to the
     * followed style and sets subs to 1, otherwise it toasts the server message. Only onSuccess is
     * overridden, so a failed request leaves the button and subs unchanged.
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
                            subs = 1;

                        } else {
                            UIHelper.ToastUtil(baseBean.getMsg());
                        }

                    }
                });
    }


    /**
     * Mirror of AddSubscribe: on code 1 it restores the follow style and sets subs to 0; any other
     * code only toasts the message.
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
                            subs = 0;
                        } else {
                            UIHelper.ToastUtil(baseBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Resumes and resets the player, then restarts the stream only when a previous room response
     * left both streamUrl and name. The refresh timer is rescheduled only when no task is pending,
     * so a task created earlier is not doubled.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            videoPlayer.onVideoResume();
            videoPlayer.onVideoReset();
            if (!TextUtils.isEmpty(streamUrl) && !TextUtils.isEmpty(name)) {
                videoPlayer.setUp(streamUrl, false, name);
                videoPlayer.startPlayLogic();
            }
        }
        if (mTimerTask == null) {
            startWatchTimer();
        }
        isPause = false;
    }

    /** Refreshes the viewer count (initwatch, through mHandler) every 5 s. */
    private void startWatchTimer() {
        // TimerTask runs on the Timer's own thread, so it posts a message for the main-thread
        // handler instead of touching views.
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        };
        // First run after 5000 ms, then every 5000 ms; scheduling fails with IllegalStateException
        // once mTimer is cancelled, which happens only in onDestroy.
        mTimer.schedule(mTimerTask, 5000, 5000);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Pauses the player, marks the activity paused, stops the refresh task and nulls it so
     * onResume reschedules, then releases every video and the current player (once one was set up)
     * plus the rotation listener.
     */
    @Override
    protected void onStop() {
        super.onStop();
        videoPlayer.onVideoPause();
        isPause = true;
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        GSYVideoManager.releaseAllVideos();
        if (isPlay) {
            videoPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    /**
     * Cancelling the Timer ends its thread; the same releases as onStop run again.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTimer.cancel();
        GSYVideoManager.releaseAllVideos();
        if (isPlay) {
            videoPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();

    }

    /**
     * Returns to portrait first; if the player was in window fullscreen, backFromWindowFull
     * returns true and Back only leaves fullscreen, otherwise the activity closes.
     */
    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Rotation is forwarded to the player only while a stream is set up and the activity is not
     * stopped, letting the player enter or leave fullscreen with the device.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    /**
     * Returns true only when v is an EditText and the touch falls outside its window rectangle.
     * Example: a field at left 100, top 200, 300 wide and 50 tall gives right 400 and bottom 250;
     * a touch at (150, 220) returns false, one at (50, 220) returns true. Comparisons are strict,
     * so a touch exactly on an edge counts as outside.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) { //判断得到的焦点控件是否包含EditText
            int[] leftTop = {0, 0}; //得到输入框在屏幕中上下左右的位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;   //点击位置如果是EditText的区域，忽略它，不收起键盘。
            } else {
                return true;
            }
        }
        return false;   //焦点不在输入框中，忽略
    }

    /**
     * A null token is ignored; HIDE_NOT_ALWAYS hides the keyboard unless it was opened explicitly
     * by the user.
     */
    public void hintKeyBoard(IBinder token) {
        if (token != null) {   //强制隐藏键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Hides the keyboard using the decor view's window token, called after a password is accepted;
     * if the window has no decor view yet, nothing is hidden.
     */
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
