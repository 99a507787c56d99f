/*
 * Plays a live video stream above a three-tab pager. It starts a hard-coded stream as soon as the
 * view is created, then switches to the stream carried by any sticky LivelistEvent. playvideo
 * loads the ijk option list into the shared GSYVideoManager, sets up the thumbnail, orientation
 * helper and callbacks, and starts playback. The lifecycle methods share the isPlay and isPause
 * flags, which decide whether a rotation is passed to the player and whether the player is
 * released on destroy. orientationUtils is rebuilt on every playvideo call, and its listener is
 * released on destroy.
 */
package com.quaterix.tlcj.ui.home;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.BaseFragment;
import com.quaterix.tlcj.ui.event.LivelistEvent;
import com.quaterix.tlcj.ui.home.View.CustomViewPager;
import com.quaterix.tlcj.ui.live.fragment.LiveCommentFragment;
import com.quaterix.tlcj.ui.live.fragment.LiveIntrotextFragment;
import com.quaterix.tlcj.ui.live.fragment.LivelistFragment;
import com.quaterix.tlcj.ui.live.view.CustomLiveVideoPlayer;
import com.quaterix.tlcj.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 直播
 */

public class FreeVideoFragment extends BaseFragment {


    /**
     * All six view fields are assigned by FreeVideoFragment_ViewBinding from the layout inflated
     * in onCreateView.
     */
    @BindView(R.id.lin_top)
    LinearLayout lin_top;
    @BindView(R.id.video_player)
    CustomLiveVideoPlayer videoPlayer;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.lin_above)
    LinearLayout lin_above;
    @BindView(R.id.tabLayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    CustomViewPager mViewPager;
    /**
     * titles[i] labels fragments.get(i), and getCount comes from fragments.size(), so both lists
     * must keep the same length and order.
     */
    private String[] titles = new String[]{"简介", "列表", "评论"};
    /**
     * initView clears this list before filling it, so it always holds exactly the three pages.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Only ever set to true: first when playvideo requests playback, then again on onPrepared. So
     * once initView has run, onDestroy always releases the current player.
     */
    private boolean isPlay;
    OrientationUtils orientationUtils;
    /**
     * Set by onPause and by losing visibility, cleared by onResume and by regaining it. While it
     * is true, onConfigurationChanged ignores rotation.
     */
    private boolean isPause;
    MyPagerAdapter mMyPagerAdapter;

    /**
     * Returns a new instance with no arguments Bundle.
     */
    public static FreeVideoFragment getInstance() {
        return new FreeVideoFragment();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated with no parent, so the container does not produce layout params for
        // the root of fragment_freevideo.
        View view = inflater.inflate(R.layout.fragment_freevideo, null, false);
        //绑定控件

        ButterKnife.bind(this, view);
        // initView uses the bound views, so it must run after ButterKnife.bind. It also starts
        // playback before the view is attached.
        initView();
        return view;
    }
    /**
     * Runs on the main thread because it changes the player's buttons. Being sticky, it also
     * receives an event posted before this fragment registered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getEvent(LivelistEvent event) {
        if(event!=null){
            // The play button image changes only when both url and avatar are present. The volume
            // image and the playvideo call happen either way, even with a null url.
            if(event.getUrl()!=null&&event.getAvatar()!=null){
                videoPlayer.getPlayBtn().setImageResource(R.drawable.icon_zhibo_livesuspend);
            }
            videoPlayer.getSoundBtn().setImageResource(R.drawable.icon_zhibo_livevolume);
            // The event's avatar is passed in as the player's title argument.
            playvideo(event.getUrl(),event.getAvatar());
        }

    }
    /**
     * Nothing is deferred here; all setup happens in initView.
     */
    @Override
    public void lazyLoad() {

    }
    public void initView() {

        /**测试地址**/
        String streamUrl = "http://ivi.bupt.edu.cn/hls/cctv6hd.m3u8";

        playvideo(streamUrl,"测试直播");
        // Registered here, after the test stream, so a sticky stream replaces it; unregistered in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //初始化三个界面
        fragments.clear();
        fragments.add(new LiveIntrotextFragment());
        // LivelistFragment gets an empty Bundle, so getArguments inside it returns a non-null
        // value.
        Fragment fragment = new LivelistFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        fragments.add(fragment);
        fragments.add(new LiveCommentFragment());
        //设置适配器

        mMyPagerAdapter = new MyPagerAdapter(getChildFragmentManager());

        // The pager uses this anonymous state adapter. getItem hands back the same prebuilt
        // instances from fragments instead of creating new ones.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                // position runs from 0 to fragments.size()-1. With three fragments and three
                // titles, indices 0, 1 and 2 are all valid.
                return titles[position];
            }
        });
        // A limit of 3 on each side covers every page, so with three tabs none of them is torn
        // down when the user switches tabs.
        mViewPager.setOffscreenPageLimit(3);

        // The tabs are built from the adapter's page titles, so this call must come after
        // setAdapter.
        tablayout.setupWithViewPager(mViewPager);

    }

    /**
     * 三个界面的适配器
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * Serves the same fragments list and titles as the anonymous adapter, but extends
         * FragmentPagerAdapter, which keeps page fragments attached rather than saving and
         * dropping their state.
         */
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            container.removeView(container.getChildAt(position));
        }
        @Override
        public CharSequence getPageTitle(int position) {

            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {

            return fragments.get(position);
        }
    }
    /**
     * 播放视频的方法
     * @param url 地址
     * @param title 标题
     */
    public void playvideo(String url, String title) {

        // Builds the ijk option list: the first nine options are in the format category and the
        // last one is in the player category.
        VideoOptionModel videoOptionModel =
                new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "tcp");
        List<VideoOptionModel> list = new ArrayList<>();
        list.add(videoOptionModel);
        VideoOptionModel videoOptionModel2 =
                new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_flags", "prefer_tcp");
        list.add(videoOptionModel2);
        VideoOptionModel videoOptionModel3 =
                new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "allowed_media_types", "video");//根据媒体类型来配置
        list.add(videoOptionModel3);
        VideoOptionModel videoOptionModel4 =
                new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "timeout", 20000);//根据时长来配置
        list.add(videoOptionModel4);
        VideoOptionModel videoOptionModel5 =
                new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "buffer_size", 1316);
        list.add(videoOptionModel5);
        VideoOptionModel videoOptionModel6 =
                new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "infbuf", 1);  // 无限读
        list.add(videoOptionModel6);
        VideoOptionModel videoOptionModel7 =
                new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100);
        list.add(videoOptionModel7);
        VideoOptionModel videoOptionModel8 =
                new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 10240);
        list.add(videoOptionModel8);
        VideoOptionModel videoOptionModel9 =
                new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1);
        list.add(videoOptionModel9);
        VideoOptionModel videoOptionModel10 =
                new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0);
        list.add(videoOptionModel10);

        //设置播放器配置
        GSYVideoManager.instance().setOptionModelList(list);


        //切换渲染模式
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);

        //设置全屏按键功能
        videoPlayer.setEnlargeImageRes(R.drawable.icon_zhibo_full);

        // A new center-cropped thumbnail view is built on each call and given to the player as its
        // cover image.
        ImageView imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.pic_zhibo_chang);
        videoPlayer.setThumbImageView(imageView);


        videoPlayer.setUp(url, true, title);
        // isPlay is set as soon as playback is requested, before onPrepared. So
        // onConfigurationChanged can pass rotations to the player while the stream is still
        // loading.
        videoPlayer.startPlayLogic();
        isPlay = true;
        //隐藏部分系统自带的按钮
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        //设置旋转
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        orientationUtils = new OrientationUtils(getActivity(), videoPlayer);

        // A second setVideoAllCallBack call follows below. Both callbacks enable orientation on
        // onPrepared and return to portrait on onQuitFullscreen; the second one also manages
        // tv_tag.
        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                //开始播放了才能旋转和全屏
                orientationUtils.setEnable(true);

                isPlay = true;
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            }
        });
        // Locking turns orientation tracking off and unlocking turns it back on, so a locked
        // player does not follow the sensor.
        videoPlayer.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        });
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 横屏
                videoPlayer.startWindowFullscreen(getActivity(), true, true);
                // The fullscreen window opens first, then resolveByClick switches the activity's
                // orientation.
                orientationUtils.resolveByClick();
            }
        });
        // Most handlers here only show a toast with the event name. Only onPrepared,
        // onQuitFullscreen and onPlayError change state.
        videoPlayer.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {
                UIHelper.ToastUtil("onStartPrepared");
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                //开始播放了才能旋转和全屏
                orientationUtils.setEnable(true);

                isPlay = true;
                // Hides the label that onPlayError shows with its error text, so a later
                // successful prepare clears an earlier error message.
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
                UIHelper.ToastUtil("onAutoComplete");
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                UIHelper.ToastUtil("onEnterFullscreen");
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {

                // Returns the activity to portrait when the player leaves fullscreen.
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

    @Override
    public void onResume() {
        super.onResume();
        // videoPlayer is used here without a null check. onCreateView binds it before onResume can
        // run.
        videoPlayer.onVideoResume();
        isPause = false;
    }

    /**
     * A parent pager can call this before onCreateView has bound the views, hence the null checks.
     * Becoming hidden pauses the player and becoming visible resumes it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (videoPlayer != null) {
                videoPlayer.onVideoResume();
                isPause = false;
            }
        } else {
            if (videoPlayer != null) {
                videoPlayer.onVideoPause();
                isPause = true;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.onVideoPause();
            isPause = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Matches the registration in initView, so no later sticky LivelistEvent is delivered to a
        // player that is being released.
        EventBus.getDefault().unregister(this);
        //释放所有
        GSYVideoManager.releaseAllVideos();
        // Releases all GSY videos first, then, if playvideo ran, this player's current instance,
        // and finally the orientation listener.
        if (isPlay) {
            videoPlayer.getCurrentPlayer().release();
        }

        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            // Example: after onPause sets isPause to true, rotating the device does nothing here
            // until onResume sets it back to false.
            videoPlayer.onConfigurationChanged(getActivity(), newConfig, orientationUtils, true, true);
        }
    }

}
