/*
 * Shows one audio lesson: it loads the lesson's details, teacher and pricing from the server,
 * fills the header views and three tab pages, and plays the lesson audio in a MediaPlayer whose
 * seek bar and elapsed time are refreshed once a second. Play requests travel as AudioMsgEvent
 * posts over EventBus to playaudioEvent, which either plays the URL or, while isfee is set, opens
 * a pay dialog chosen by fee_type. A successful payment posts the current lesson again and clears
 * isfee. start and stop share the playId counter with a background ticker thread that feeds
 * handler, and onDestroy moves playId on, unregisters from EventBus and mutes the music stream.
 */
package com.quaterix.tlcj.ui.home;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.AnyEventType;
import com.quaterix.tlcj.ui.base.BaseAppcompatActivity;
import com.quaterix.tlcj.ui.event.AudioMsgEvent;
import com.quaterix.tlcj.ui.home.Utils.AudioPlayerSeekBar;
import com.quaterix.tlcj.ui.home.bean.BaseBean;
import com.quaterix.tlcj.ui.home.bean.NewestHomeLessonDetailsBean;
import com.quaterix.tlcj.ui.home.bean.UserProductBean;
import com.quaterix.tlcj.ui.home.fragment_audioplayer.AudioplayingCommentFragment;
import com.quaterix.tlcj.ui.home.fragment_audioplayer.AudioplayingIntroFragment;
import com.quaterix.tlcj.ui.home.fragment_audioplayer.AudioplayinglistFragment;
import com.quaterix.tlcj.ui.home.h5.DetailsActivity;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.ui.pay.AliPayUtil;
import com.quaterix.tlcj.ui.pay.WXPay;
import com.quaterix.tlcj.ui.player.utils.ProductsbuyChargeDialog;
import com.quaterix.tlcj.ui.player.utils.SinglePayDialog;
import com.quaterix.tlcj.utils.AlertIosDialog;
import com.quaterix.tlcj.utils.DensityUtil;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.SelectPayButton;
import com.quaterix.tlcj.utils.ShareView;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the XTabLayout listener only so it can register itself on tabLayout; all three tab
 * callbacks are empty.
 */
public class AudioDetailsActivity extends BaseAppcompatActivity implements XTabLayout.OnTabSelectedListener {
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_attention)
    ImageView iv_attention;
    @BindView(R.id.tv_teachername)
    TextView tv_teachername;
    @BindView(R.id.tv_fansnumber)
    TextView tv_fansnumber;
    /**
     * Elapsed time, written by handler on each tick and reset to 0:00 on completion or a failed
     * data source.
     */
    @BindView(R.id.music_duration_played)
    TextView mTimePlayed;
    @BindView(R.id.music_duration)
    TextView music_duration;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_dashangnumber)
    TextView tv_dashangnumber;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.image_bg)
    ImageView image_bg;
    @BindView(R.id.image_play)
    ImageView image_play;
    @BindView(R.id.linear_back)
    LinearLayout linear_back;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    /**
     * Max and progress are both in milliseconds: onPrepared sets the max to the duration and the
     * ticker sets progress to the current position.
     */
    @BindView(R.id.play_seek)
    AudioPlayerSeekBar play_seek;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    /**
     * Built once, on the first successful initDate call made with isshow true.
     */
    private MyPagerAdapter mMyPagerAdapter;
    /**
     * Used to unmute the music stream in onResume and mute it in onDestroy.
     */
    AudioManager audioManager;
    @BindView(R.id.slidingtabLayout)
    SlidingTabLayout slidingtabLayout;
    /**
     * Shown in place of image_play while a new player prepares; onPrepared swaps them back.
     */
    @BindView(R.id.progressbar_playstyle)
    ProgressBar progressbar_playstyle;
    /**
     * True while nothing plays, so the next tap on image_play starts playback; start sets it
     * false, and stop and replay set it back to true.
     */
    private boolean isPlay=true;
    /**
     * Generation counter for the ticker thread; volatile because that thread reads it while the
     * main thread changes it.
     */
    private volatile int playId;
    /**
     * Filled in the order list, intro, comment, which must match titles because the adapter
     * indexes both by the same position.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] titles = new String[]{"列表", "简介", "评论"};
    NewestHomeLessonDetailsBean.DataBean.ContentBean contentBean;
    NewestHomeLessonDetailsBean.DataBean.TeacherBean teacherBean;
    MediaPlayer mediaPlayer;
    /**
     * Set from the server; while true every play request opens the pay flow instead of playing.
     */
    boolean isfee;
    /**
     * 0 selects the single-lesson pay dialog and 1 the product purchase flow; any other value
     * makes play requests do nothing while isfee is true.
     */
    int fee_type;
    /**
     * String form of the server's product channel, sent as product_id and as the product argument
     * of the AliPayUtil call.
     */
    String product_channel;
    String price;
    /**
     * 1 when the user follows the teacher, 0 when not; forced to 0 when no user id is stored.
     */
    int subs;
    String teacherId;
    /**
     * Lesson id taken from the "id" intent extra, later replaced by the product id of each
     * AudioMsgEvent.
     */
    String id;
    ViewPagerAdapter mViewPagerAdapter;
    /**
     * Current audio URL; a value containing "http" is used as is, any other gets the media base
     * prefix before it is played.
     */
    String url;
    String title;
    String images;
    String path;
    String TAG = "audio_error";
    /**
     * True once playAudio has built a player for the current lesson, so the play button resumes it
     * with start() instead of posting a new event; cleared when playback completes.
     */
    boolean isSame = false;
    SinglePayDialog mSinglePayDialog;
    SelectPayButton menuWindow;
    AlertIosDialog alertIosDialog;
    ProductsbuyChargeDialog mProductsbuyPayDialog;
    ProductsbuyChargeDialog mProductsbuyChargeDialog;
    ShareView shareView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_details;
    }

    /**
     * Handles every AudioMsgEvent, including the ones this activity posts itself. It stores id,
     * url and title first so a later payment can replay them, then sends users without a user id
     * to UserCenterActivity with type 1, opens the pay flow while isfee is set, or else shows the
     * title and plays the URL. An event with an empty URL plays nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playaudioEvent(AudioMsgEvent eventType) {
        if (eventType != null) {
            id = eventType.getProduct_id();
            url =  eventType.getUrl();
            title = eventType.getTitle();
            if (UserUtils.readUserId() == null) {
                Intent intent2 = new Intent(this, UserCenterActivity.class);
                intent2.putExtra("type", 1);
                startActivity(intent2);
            } else {
                // fee_type 0 asks for a single-lesson payment at the stored price; 1 first queries
                // the product through initIsProductPrice; any other value shows nothing.
                if (isfee) {
                    if (fee_type == 0) {
                        showOnePayDialoglayout();
                    } else if (1 == fee_type) {
                        initIsProductPrice(product_channel);
                    }
                    ///显示弹窗
                } else {
                    if (!TextUtils.isEmpty(eventType.getTitle())) {
                        tv_title.setText(eventType.getTitle());
                    }
                    if (!TextUtils.isEmpty(eventType.getUrl())) {
                        playAudio(eventType.getUrl());
                    }
                }
            }
        }
    }
    //微信支付结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWXPayResult(AnyEventType eventType) {
        if (eventType != null) {
            if (eventType.getStatse() == 1) {
                UIHelper.ToastUtil("支付成功");
                if (!TextUtils.isEmpty(url)) {
                        // Same rule initDate uses: a URL containing "http" is absolute, anything
                        // else is a relative path that gets the media base prefix.
                        if (url.contains("http")){
                            EventBus.getDefault().post(new AudioMsgEvent(title, url, id));
                        }else{
                            EventBus.getDefault().post(new AudioMsgEvent(title, "http://media.example/" + url, id));
                        }
                }
                isfee=false;
                if (fee_type == 0) {
                    mSinglePayDialog.dismiss();
                    menuWindow.dismiss();
                } else if (fee_type == 1) {
                    mProductsbuyChargeDialog.dismiss();
                    menuWindow.dismiss();
                }

            } else if (eventType.getStatse() == 2) {
                UIHelper.ToastUtil("支付失败请稍后重试");
                finish();
            } else if (eventType.getStatse() == -1) {
                UIHelper.ToastUtil("网络不稳定,支付失败请稍后重试");
                finish();
            }
        }
    }

    @Override
    protected void initView() {
        // Registration must come before any AudioMsgEvent is posted, including the ones this
        // screen posts itself; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // The loading view stays up until initDate's response sets Success or Error.
        loadinglayout.setStatus(LoadingLayout.Loading);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        Intent intent = getIntent();
        if (null != intent) {
            id = intent.getStringExtra("id");
            // isshow true makes the first response also build the tabs, fragments and pager.
            initDate(true);
        }
        loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload after an error repeats the first load, with tab setup included.
                initDate(true);
            }
        });
        iv_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Following needs the user id or the third-party id. subs 1 unfollows and 0
                // follows, and the icon flips only when the server answers with code 1.
                if (UserUtils.readUserId() == null&&UserUtils.readThreeUserId()==null) {
                    Intent intent2 = new Intent(getApplicationContext(), UserCenterActivity.class);
                    intent2.putExtra("type", 1);
                    startActivity(intent2);
                } else{
                    if(subs==1){
                        RemoveSubscribe();
                    }else if(subs==0){
                        AddSubscribe();
                    }
                }
            }
        });
        linear_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserUtils.readUserId() == null) {
                    Intent intent2 = new Intent(AudioDetailsActivity.this, UserCenterActivity.class);
                    intent2.putExtra("type", 1);
                    startActivity(intent2);
                } else {
                    // Shares the current lesson id with a fixed title, text and icon address.
                    showShare(id, "我是标题", "录播视频内容:", "http://media.example/.png");
                }
            }
        });
        image_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserUtils.readUserId() == null) {
                    Intent intent2 = new Intent(AudioDetailsActivity.this, UserCenterActivity.class);
                    intent2.putExtra("type", 1);
                    startActivity(intent2);
                } else {
                    // With isPlay true a paid lesson opens the pay flow, and a free lesson resumes
                    // its existing player through start() or, if none was built yet, is posted as
                    // an event so playaudioEvent builds one. With isPlay false the tap pauses
                    // through stop(). image_play is hidden while a player prepares, so start()
                    // cannot be reached before onPrepared.
                    if (isPlay) {
                        if (isfee) {
                            if (fee_type == 0) {
                                showOnePayDialoglayout();
                            } else if (1 == fee_type) {
                                initIsProductPrice(product_channel);
                            }
                        } else {
                            if (isSame) {
                                start();
                            } else {
                                  if (!TextUtils.isEmpty(url)) {
                                      if (url.contains("http")){
                                          EventBus.getDefault().post(new AudioMsgEvent(title, url, id));
                                      }else{
                                          EventBus.getDefault().post(new AudioMsgEvent(title, "http://media.example/" + url, id));
                                      }
                                  }
                            }
                        }
                    } else {
                        stop();
                    }

                }

            }
        });
    }

    /**
     * Spins the cover, shows the pause icon, starts the player and launches a ticker thread that
     * asks handler for a position update every second. mediaPlayer must be prepared; the callers
     * are onPrepared and the play button once isSame is set.
     */
    public void start() {
        Animation rotate = AnimationUtils.loadAnimation(getApplication(), R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
        if (null != rotate) {
            image_bg.startAnimation(rotate);
        } else {
            image_bg.setAnimation(rotate);
            image_bg.startAnimation(rotate);
        }
        image_play.setImageResource(R.drawable.ico_audiodetails_suspended);
        isPlay = false;
        mediaPlayer.start();
        // The ticker ends once a pause, a later start or leaving the screen moves playId on.
        final int id = ++playId;
        new Thread() {
            @Override
            public void run() {
                // The generation is checked only after each sleep and send, so one more tick can
                // arrive after a pause; the handler just reads the position again.
                while (id == playId) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // onDestroy can set handler to null, and then a late tick is dropped here.
                    if (handler != null) {
                        Message msg = handler.obtainMessage();
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }
                }
            }
        }.start();
    }

    /**
     * Pauses rather than stops, so the player stays prepared and start() can resume from the same
     * position; moving playId on ends the running ticker.
     */
    public void stop() {
        playId++;
        image_bg.clearAnimation();
        isPlay = true;
        image_play.setImageResource(R.drawable.ico_audiodetails_play);
        mediaPlayer.pause();

    }

    /**
     * Rewinds to 0 and shows the play icon with isPlay true, but leaves the player state and the
     * ticker as they are.
     */
    public void replay() {
        image_bg.clearAnimation();
        isPlay = true;
        mediaPlayer.seekTo(0);
        image_play.setImageResource(R.drawable.ico_audiodetails_play);
    }

    /**
     * Builds a fresh MediaPlayer for path and prepares it asynchronously; playback begins in
     * onPrepared. The previous player is stopped and released only when it is playing, while the
     * field is replaced in every case.
     */
    public void playAudio(final String path) {
        if (null != mediaPlayer && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release(); // 将底层框架中的多媒体资源释放到空闲状态
        }
        mediaPlayer = new MediaPlayer();
        // Set before preparation, so the play button resumes this player instead of posting
        // another event.
        isSame = true;
        // The button gives way to the spinner until onPrepared runs.
        image_play.setVisibility(View.GONE);
        progressbar_playstyle.setVisibility(View.VISIBLE);
        // These headers go out with the data source request to the media server.
        Map<String, String> headers = new HashMap<>();//设置请求头
        headers.put("Content-Type", "audio/mp3");//设置媒体类型
        headers.put("Accept-Ranges", "bytes");//设置支持字节传输
        headers.put("Status", "206");//设置状态码
        headers.put("Cache-control", "no-cache");// 设置资源有效期
        Uri uri = Uri.parse(path);
        image_play.setEnabled(true);
        // If setDataSource or prepareAsync throws, the new player is released, the field becomes
        // null, both time labels read 0:00 and no listeners are attached.
        try {
            mediaPlayer.setDataSource(getApplicationContext(), uri, headers);//设置播放路径
            mediaPlayer.prepareAsync();//媒体装载，装载完成后开始播放
        } catch (Exception e) {
            mediaPlayer.release();
            mediaPlayer = null;
            mTimePlayed.setText("0:00");
            music_duration.setText("0:00");
            e.printStackTrace();
            return;
        }
        mediaPlayer.setLooping(false);
        // On completion stop() pauses and ends the ticker, and clearing isSame makes the next tap
        // post the lesson again and build a new player; the player is rewound and both labels
        // reset.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                UIHelper.ToastUtil1("播放完成");
                stop();
                isSame = false;
                mediaPlayer.seekTo(0);
                mTimePlayed.setText("0:00");
                music_duration.setText("0:00");
            }
        });
        // Returning false tells MediaPlayer the error was not handled, which makes it call the
        // completion listener as well.
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LogUtil.i("error", "错误");
                mediaPlayer.stop();
                return false;
            }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // A player that another lesson replaced, or that is ready after the screen
                // closed, is not started.
                if (mp != mediaPlayer || isDestroyed()) {
                    return;
                }
                progressbar_playstyle.setVisibility(View.GONE);
                image_play.setVisibility(View.VISIBLE);
                // Duration and position share milliseconds, so a 185000 ms track sets the max to
                // 185000 and shows 03:05.
                play_seek.setMax(mp.getDuration());//音乐的最长时间
                music_duration.setText(makeTimeString(mp.getDuration()));
                start();//开始播放
            }
        });
        play_seek.setIndeterminate(false);
        //定义进度条拖动事件
        play_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek; ticker updates arrive with fromUser false and so
                // never loop back into seekTo.
                if (fromUser) {//true:用户拖动   false:系统
                    mediaPlayer.seekTo(progress);
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


    /**
     * Created during field setup on the main thread, so it runs on the main looper and may touch
     * views. Message 1 copies the current position into the seek bar and the elapsed label; with
     * no player it does nothing.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (null != mediaPlayer) {
                        int current = mediaPlayer.getCurrentPosition();
                        play_seek.setProgress(current);
                        mTimePlayed.setText(makeTimeString(current));
                        break;
                    }
            }
        }
    };

    /**
     * @param milliSecs 输入毫秒数
     * @return 将毫秒数转化为 分:秒
     */
    public static String makeTimeString(long milliSecs) {//接受的毫秒数
        // Minutes are not folded into hours and each part under 10 gets a leading zero: 185000 ms
        // gives m = 3 and s = 5, so "03:05", and 3723000 ms gives "62:03".
        StringBuffer sb = new StringBuffer();
        long m = milliSecs / (60 * 1000);
        sb.append(m < 10 ? "0" + m : m);
        sb.append(":");
        long s = (milliSecs % (60 * 1000)) / 1000;
        sb.append(s < 10 ? "0" + s : s);
        return sb.toString();
    }

    /**
     * The local url shadows the field, so building the share link leaves the lesson's audio URL
     * unchanged; the link carries the lesson id and type 1, and the share view opens at the bottom
     * of rl_isShow_pay.
     */
    private void showShare(String id, final String shareTitle, final String shareContent, final String iconUrl) {
        String url = "http://media.example/index/baimo/show/share?id=" + id + "&type=" + 1;
        shareView = new ShareView(this, null, shareTitle, shareContent, url, iconUrl, false);
        shareView.showAtLocation(findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * Serves the fragment instances it is given and takes titles by the same position, so titles
     * must have at least as many entries as the fragment list.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragments;
        private String titles[];

        public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments, String titles[]) {
            super(fm);
            this.mFragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

    }

    /**
     * Fetches the lesson details: a request without a user id carries only id, one with a user id
     * adds sessionkey and thirdkey. With no network nothing is sent and the loading view keeps its
     * state. isshow true, used by initView and reload, also builds the tabs and pages; onResume
     * passes false, refreshing only the header, price, fee flags and follow state, so opening the
     * screen sends one request of each kind.
     */
    private void initDate(final boolean isshow) {
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            if (UserUtils.readUserId() == null) {
                map.put("id", id);
            } else {
                map.put("sessionkey", UserUtils.readUserId());
                map.put("thirdkey", UserUtils.readThreeUserId());
                map.put("id", id);
            }
            ApiManager.getService().getnewestlessondetails(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<NewestHomeLessonDetailsBean>() {
                        @Override
                        protected void onSuccess(NewestHomeLessonDetailsBean newestHomeLessonDetailsBean) {
                            super.onSuccess(newestHomeLessonDetailsBean);
                            // Only code 1 counts as success; any other code leaves the loading
                            // view as it was.
                            if (1 == newestHomeLessonDetailsBean.getCode()) {
                                loadinglayout.setStatus(LoadingLayout.Success);
                                contentBean = newestHomeLessonDetailsBean.getData().getContent();
                                teacherBean = newestHomeLessonDetailsBean.getData().getTeacher();
                                isfee = newestHomeLessonDetailsBean.getData().isIsfee();
                                fee_type = newestHomeLessonDetailsBean.getData().getFee_type();
                                product_channel = String.valueOf(newestHomeLessonDetailsBean.getData().getProduct_channel());
                                subs=teacherBean.getIs_subs();
                                price=newestHomeLessonDetailsBean.getData().getPrice();
                                // A content URL containing "http" is absolute, any other is a
                                // relative path joined to the media base.
                                if(contentBean.getUrl().contains("http")){
                                    path=contentBean.getUrl();
                                }else{
                                    path= "http://media.example/"+contentBean.getUrl();
                                }
                                // Overwritten on every refresh, onResume included, so url follows
                                // the server's content URL rather than the last event's URL.
                                url=path;
                                title=contentBean.getTitle();
                                if (!TextUtils.isEmpty(title)) {
                                    tv_title.setText(title);
                                }
                                tv_teachername.setText(teacherBean.getNickname());
                                // Without a user id the follow icon always shows not-followed,
                                // whatever the server reports.
                                if(UserUtils.readUserId()==null){
                                    subs=0;
                                }
                                if(1==subs){
                                    iv_attention.setImageResource(R.drawable.icon_homegrid_btn_focuson_selected);
                                }else{
                                    iv_attention.setImageResource(R.drawable.ico_audiodetails_button_focuson);
                                }
                                tv_fansnumber.setText("粉丝人数：" + teacherBean.getSubs());
                                tv_dashangnumber.setText("打赏：" + contentBean.getRewards());
                                if (isshow) {
                                    // Tabs are added with their titles as tags before
                                    // setupWithViewPager links them to the pager.
                                    for (String str : titles) {
                                        tabLayout.addTab(tabLayout.newTab().setTag(str));
                                    }
                                    // Each page gets its own arguments: the list needs the teacher
                                    // id, the intro the title, text, hits and creation time, and
                                    // the comments the content id and type.
                                    Fragment listFragment = new AudioplayinglistFragment();
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putString("teacherId", String.valueOf(teacherBean.getId()));
                                    listFragment.setArguments(bundle1);
                                    fragments.add(listFragment);
                                    Fragment introFragment = new AudioplayingIntroFragment();
                                    Bundle bundle2 = new Bundle();
                                    bundle2.putString("title", String.valueOf(contentBean.getTitle()));
                                    bundle2.putString("introduct", String.valueOf(contentBean.getIntroduct()));
                                    bundle2.putString("hits", String.valueOf(contentBean.getHits()));
                                    bundle2.putLong("time", contentBean.getCreatetime());
                                    introFragment.setArguments(bundle2);
                                    fragments.add(introFragment);
                                    Fragment commentFragment = new AudioplayingCommentFragment();
                                    Bundle bundle3 = new Bundle();
                                    bundle3.putString("contentId", String.valueOf(contentBean.getId()));
                                    bundle3.putString("type", String.valueOf(contentBean.getType()));
                                    commentFragment.setArguments(bundle3);
                                    fragments.add(commentFragment);
                                    tabLayout.addOnTabSelectedListener(AudioDetailsActivity.this);
                                    tabLayout.setxTabDisplayNum(3);
                                    mMyPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, titles);
                                    mViewPager.setAdapter(mMyPagerAdapter);
                                    // With three pages a limit of 3 keeps every page alive when
                                    // the user switches tabs.
                                    mViewPager.setOffscreenPageLimit(3);
                                    tabLayout.setupWithViewPager(mViewPager);
                                }

                            }
                        }
                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                            // Shows the error state, whose reload button calls initDate(true)
                            // again.
                            loadinglayout.setStatus(LoadingLayout.Error);


                        }
                    });
        }
    }


    /**
     * 提示付费对话框
     */
    private void showOnePayDialoglayout() {
        // A new SinglePayDialog is built with the current price on every call. Confirm needs a
        // bound phone, so without one it opens BindPhoneActivity and otherwise calls pay(); cancel
        // closes the whole screen.
        mSinglePayDialog = new SinglePayDialog(this,price);
        mSinglePayDialog.builder().setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserUtils.readMobilePhone()) {
                    Intent intent = new Intent(AudioDetailsActivity.this, BindPhoneActivity.class);
                    startActivity(intent);
                } else {
                    pay();
                }
            }
        }).setCancleButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).show();
    }

     //获取课程信息
    private void initIsProductPrice(final String product_id) {
        // Queries the purchase state for the given product. user_product 1 shows the charge dialog
        // whose confirm calls pay(); otherwise a contract of 0 shows the signing prompt and any
        // other value shows nothing. Both dialogs are created on each success so showSelectPay and
        // the pay result handlers can dismiss them.
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            if (UserUtils.readUserId() != null) {
                map.put("sessionkey", UserUtils.readUserId());
                map.put("product_id", product_id);
            } else {
                map.put("product_id", product_id);
            }
            ApiManager.getService().userproductmsg(map).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<UserProductBean>() {
                        @Override
                        protected void onSuccess(UserProductBean userProductBean) {
                            super.onSuccess(userProductBean);
                            if (1 == userProductBean.getCode()) {
                                int user_product = userProductBean.getData().getUser_product();
                                int contract=userProductBean.getData().getContract();
                                String image = userProductBean.getData().getDescript_image();
                                String btn = userProductBean.getData().getBtn();
                                mProductsbuyChargeDialog = new ProductsbuyChargeDialog(AudioDetailsActivity.this, image, btn);
                                mSinglePayDialog = new SinglePayDialog(AudioDetailsActivity.this,price);
                                if (1 == user_product) {
                                    mProductsbuyChargeDialog.builder().setNegativeButton(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            pay();
                                        }
                                    }).setCancleButton(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            finish();

                                        }
                                    }).show();
                                } else {
                                    if(contract==0) {
                                        showDialog(product_id);
                                    }
                                }
                            }
                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            // Failures are left to NetSubscriber's own handling; no dialog opens.
                            super.onError(e);

                        }
                    });
        }
    }


    private void showDialog(final String product_id) {
        // Confirm opens DetailsActivity on a signing page built from the user id and product id;
        // cancel closes the screen.
        alertIosDialog = new AlertIosDialog(this);
        alertIosDialog.builder().setTitle("提示").setMsg("还没签约，请去签约")
                .setCancelable(true)
                .setPositiveButton("确定", view -> {
                    Intent intent = new Intent(this, DetailsActivity.class);
                    String url="http://192.168.0.56:120/authent/index?key="+UserUtils.readUserId()+"&id="+product_id;
                    intent.putExtra("url", url);
                    intent.putExtra("title", "签约");
                    startActivity(intent);
                }).setNegativeButton("取消", V -> {
            finish();
        })
                .show();
    }
    private void pay() {
        showSelectPay();
    }

    /**
     * Closes the pay dialog that fee_type selects, then shows the pay-method menu at the bottom of
     * rl_isShow_pay; menuWindow is kept so the success handlers can dismiss it.
     */
    private void showSelectPay() {
        if (fee_type == 0) {
            mSinglePayDialog.dismiss();
        } else if (fee_type == 1) {
            mProductsbuyChargeDialog.dismiss();
        }
      menuWindow = new SelectPayButton(this, itemsOnClick);
      menuWindow.showAtLocation(findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    /**
     * The AliPayUtil branch sends type 3 with the lesson id for a single lesson, or type 7 with
     * product_channel for a product, and gets its result in handleAliPayResult. The WXPay branch
     * acts only for fee_type 0 and passes a callback that does nothing; getWXPayResult handles
     * AnyEventType results. Cancel closes the screen.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                //支付宝支付
           case R.id.btn_take_pay:
                if (fee_type == 0) {
                    AliPayUtil.paynew(null, null, id, null, null, 3, null, null, AudioDetailsActivity.this,
                            b -> handleAliPayResult(b));
                } else if (1 == fee_type) {
                    AliPayUtil.paynew(null, null, null, null, null, 7, product_channel, "1", AudioDetailsActivity.this,
                            b -> handleAliPayResult(b));
                }
                break;
                // 微信支付
                case R.id.btn_wei_xin_pay:
                    if (fee_type == 0) {
                        WXPay.paynew(null, null, id, null, null, 3, null, null, AudioDetailsActivity.this,
                                b ->{

                                });
                    }
                    break;
                case R.id.btn_pick_cancel:
                    //返回页面
                    finish();
                    break;

                    default:
                        break;
            }
        }


    };

    /**
     * On success posts the current lesson as an AudioMsgEvent and clears isfee; fee_type 0 then
     * closes both the pay dialog and the menu, while fee_type 1 closes only the charge dialog. On
     * failure it shows a message and closes the screen.
     */
    final void handleAliPayResult(boolean result) {
        if (result) {
            UIHelper.ToastUtil("支付成功");
            if (!TextUtils.isEmpty(url)) {
                if (url.contains("http")){
                    EventBus.getDefault().post(new AudioMsgEvent(title, url, id));
                }else{
                    EventBus.getDefault().post(new AudioMsgEvent(title, "http://media.example/" + url, id));
                }
            }
            isfee=false;
            if (fee_type == 0) {
                mSinglePayDialog.dismiss();
                menuWindow.dismiss();
            } else if (fee_type == 1) {
                mProductsbuyChargeDialog.dismiss();
            }

        } else {
            UIHelper.ToastUtil("支付失败请稍后重试");
            finish();
        }
    }


    /**
     * 增加关注
     */
    private void AddSubscribe() {
        // Follows the teacher, so teacherBean must already be loaded. On code 1 the icon, the bean
        // and subs change together so the next tap unfollows; any other code changes nothing.
        HashMap<String, String> map = new HashMap<>();
        map.put("sessionkey", UserUtils.readUserId());
        map.put("thirdkey", UserUtils.readThreeUserId());
        map.put("teacherid",  String.valueOf(teacherBean.getId()));
        ApiManager.getService().guanzhuteacher(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getCode() == 1) {
                            iv_attention.setImageResource(R.drawable.icon_homegrid_btn_focuson_selected);
                            teacherBean.setIs_subs(1);
                            subs=1;
                        }
                    }
                });
    }
    /**
     * 取消关注
     */
    private void RemoveSubscribe() {
        // Unfollows the teacher; on code 1 the icon, bean and subs flip back to 0, otherwise the
        // server's message is shown.
        HashMap<String, String> map = new HashMap<>();
        map.put("sessionkey", UserUtils.readUserId());
        map.put("thirdkey", UserUtils.readThreeUserId());
        map.put("teacherid",  String.valueOf(teacherBean.getId()));
        ApiManager.getService().unguanzhuteacher(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getCode() == 1) {
                            iv_attention.setImageResource(R.drawable.ico_audiodetails_button_focuson);
                            teacherBean.setIs_subs(0);
                            subs=0;
                        }else {
                            UIHelper.ToastUtil(baseBean.getMsg());
                        }
                    }
                });
    }


    @Override
    public void onTabSelected(XTabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(XTabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(XTabLayout.Tab tab) {

    }

    //反射改变tab
    public void reflex(final SlidingTabLayout tabLayout) {

        // Posting defers the work until tabLayout has been laid out, so text widths are known.
        // Each tab is sized to its text width with margins of 50 dp, converted by
        // DensityUtil.dip2px, on both sides.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                //拿到tabLayout的mTabStrip属性
                try {
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    int marginPx = DensityUtil.dip2px(tabLayout.getContext(), 50);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        tabView.setPadding(0, 0, 0, 0);
                        //测量mTextView的宽度
                        int width = mTextView.getWidth();
                        // A text view not yet laid out reports width 0; measure(0, 0) measures it
                        // with unspecified size so its natural width can be used.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        //设置tab的外间距
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = marginPx;
                        params.rightMargin = marginPx;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Unmutes the music stream whenever the screen comes to the front.
        if (audioManager != null) {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_ALLOW_RINGER_MODES);
            Log.d("SilentListenerService", "RINGING 取消静音");
        }

        // Refreshes price, fee flags and follow state without building tabs again, so a payment or
        // follow made elsewhere shows on return.
        initDate(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Moving playId on ends the ticker thread after its current sleep.
        playId++;
        EventBus.getDefault().unregister(this);
        image_bg.clearAnimation();
        if (audioManager != null) {
            // Mutes the music stream on leaving; an IllegalArgumentException from the volume call
            // is ignored.
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            try {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, AudioManager.FLAG_PLAY_SOUND);
            } catch (IllegalArgumentException e) {
            }

            Log.d("Silent:", "RINGING 已被静音");
        }

        // Only a player that is still playing is stopped and reset, and only then are handler and
        // mediaPlayer set to null; a paused player is left as it is.
        if (null != mediaPlayer && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            handler = null;
            mediaPlayer = null;
        }
    }

}
