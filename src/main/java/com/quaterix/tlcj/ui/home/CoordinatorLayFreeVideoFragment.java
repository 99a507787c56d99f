/*
 * Plays a video stream at the top of the screen and shows three child pages
 * (LiveIntrotextFragment, LivelistFragment, LiveCommentFragment) in a tabbed pager below it.
 * onCreateView binds the views and calls initView, which starts a fixed default stream and
 * registers for sticky LivelistEvent. Each such event calls playvideo again with the event's URL.
 * playvideo sets player options, the thumbnail and a fresh OrientationUtils, starts playback and
 * installs callbacks that enable rotation once the stream is prepared and show or hide tv_tag.
 * Lifecycle methods pause, resume and release the player, and isPlay and isPause decide whether a
 * configuration change reaches the player.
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

public class CoordinatorLayFreeVideoFragment extends BaseFragment {
    /**
     * getPageTitle in both adapters indexes this array by pager position, so it needs at least as
     * many entries as fragments, in the same order.
     */
    private String[] titles = { "简介", "列表", "评论"};
    /**
     * Filled by initView, which clears it first so a second call does not add the pages twice.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    MyPagerAdapter mMyPagerAdapter;
    @BindView(R.id.viewpager)
    CustomViewPager mViewPager;
    @BindView(R.id.video_player)
    CustomLiveVideoPlayer videoPlayer;
    @BindView(R.id.lin_top)
    LinearLayout lin_top;
    @BindView(R.id.tabLayout)
    TabLayout tablayout;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    View view;
    /**
     * Set as soon as playvideo starts playback. onDestroy releases the current player and
     * onConfigurationChanged forwards rotation only while this is true.
     */
    private boolean isPlay;
    OrientationUtils orientationUtils;
    /**
     * Tracks onPause and onResume so a configuration change while paused is not passed to the
     * player.
     */
    private boolean isPause;
    public static CoordinatorLayFreeVideoFragment getInstance() {
        return new CoordinatorLayFreeVideoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_free_video, null, false);
        ButterKnife.bind(this, view);
        // initView needs the views bound just above.
        initView();
        return view;
    }

    /**
     * Because the subscription is sticky, a LivelistEvent posted before this fragment registered
     * is delivered during register, and it restarts playback in place of the default stream from
     * initView.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getEvent(LivelistEvent event) {
        if (event != null) {
            // The play icon changes only when both URL and avatar are present, but playvideo is
            // called in any case, with the event's avatar value passed as its title argument.
            if (event.getUrl() != null && event.getAvatar() != null) {
                videoPlayer.getPlayBtn().setImageResource(R.drawable.icon_zhibo_livesuspend);
            }
            videoPlayer.getSoundBtn().setImageResource(R.drawable.icon_zhibo_livevolume);
            playvideo(event.getUrl(), event.getAvatar());
        }
    }

    public void initView() {
        String streamUrl = "http://ivi.bupt.edu.cn/hls/cctv6hd.m3u8";
        // Playback starts before register, so a pending sticky event's stream replaces this one
        // straight away.
        playvideo(streamUrl, "测试直播");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        fragments.clear();
        fragments.add(new LiveIntrotextFragment());
        // The list page receives type=live in its arguments.
        Fragment fragment = new LivelistFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "live");
        fragment.setArguments(bundle);
        fragments.add(fragment);
        fragments.add(new LiveCommentFragment());
        mMyPagerAdapter = new MyPagerAdapter(getActivity().getSupportFragmentManager());
        // Pages are managed by the child fragment manager, so they are nested in this fragment.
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
                return titles[position];
            }

        });
        // With only three pages, a limit of 3 keeps every page alive when switching tabs.
        mViewPager.setOffscreenPageLimit(3);
        // Builds one tab per page, using getPageTitle for its label.
        tablayout.setupWithViewPager(mViewPager);
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {


            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });



    }

    /**
     * Sets up and starts videoPlayer for url, shown under title. Each call rebuilds the option
     * list and the rotation helper, so repeated calls from initView and from events redo the whole
     * setup.
     */
    public void playvideo(String url, String title) {
        // These options go to the next player that is created.
        VideoOptionModel videoOptionModel =
                new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "tcp");
        List<VideoOptionModel> list = new ArrayList<>();
        list.add(videoOptionModel);
        videoOptionModel =
                new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_flags", "prefer_tcp");
        list.add(videoOptionModel);
        videoOptionModel =
                new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "allowed_media_types", "video");//根据媒体类型来配置
        list.add(videoOptionModel);
        videoOptionModel =
                new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "timeout", 20 * 1000);
        list.add(videoOptionModel);
        videoOptionModel =
                new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "buffer_size", 1316);//视频缓冲大小，单位字节
        list.add(videoOptionModel);
        videoOptionModel =
                new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "infbuf", 1);  // 无限读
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
                new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0);
        list.add(videoOptionModel);
        // Stored on the shared GSYVideoManager instance rather than on videoPlayer.
        GSYVideoManager.instance().setOptionModelList(list);
        //默认显示比例
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        videoPlayer.setEnlargeImageRes(R.drawable.icon_zhibo_full);
        ImageView imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.pic_zhibo_chang);
        videoPlayer.setThumbImageView(imageView);
        videoPlayer.setUp(url, true,title);
        videoPlayer.startPlayLogic();
        // Set here, before onPrepared, so onDestroy releases the player even if the stream never
        // becomes prepared.
        isPlay = true;
        videoPlayer.getTitleTextView().setVisibility(View.GONE);

        videoPlayer.getBackButton().setVisibility(View.GONE);

        //外部辅助的旋转，帮助全屏
        if (orientationUtils != null) {
            // Drops the listener of the helper made by the previous playvideo call before a new
            // helper is made for this player.
            orientationUtils.releaseListener();
        }
        // Used by the callbacks, the lock listener and the fullscreen button below, and by
        // onConfigurationChanged.
        orientationUtils = new OrientationUtils(getActivity(), videoPlayer);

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
        // Locking the screen turns automatic rotation off, and unlocking turns it back on.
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
                // The player goes fullscreen first, then the rotation helper handles the click.
                videoPlayer.startWindowFullscreen(getActivity(), true, true);
                orientationUtils.resolveByClick();
            }
        });
        // Set after the GSYSampleCallBack above. It also enables rotation on onPrepared and
        // returns to portrait on onQuitFullscreen, and in addition shows a toast naming each
        // callback and toggles tv_tag.
        videoPlayer.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {
                UIHelper.ToastUtil("onStartPrepared");
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                UIHelper.ToastUtil("onPrepared");
                //开始播放了才能旋转和全屏
                orientationUtils.setEnable(true);
                isPlay = true;
                // Hidden once prepared and shown with an error text by onPlayError, so tv_tag
                // reflects the latest outcome.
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
                UIHelper.ToastUtil("onQuitFullscreen");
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
        // Resumes what onPause paused and clears isPause so configuration changes are handled
        // again.
        videoPlayer.onVideoResume();
        isPause = false;
    }
    @Override
    public void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
        isPause = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, no further LivelistEvent can call playvideo on this fragment.
        EventBus.getDefault().unregister(this);
        // Releases every player the shared manager holds, then this fragment's current player if
        // playback was started, then the rotation listener.
        GSYVideoManager.releaseAllVideos();
        if (isPlay) {
            videoPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    /**
     * Left empty, since all setup happens in onCreateView.
     */
    @Override
    public void lazyLoad() {

    }

    /**
     * Pager adapter over the same fragments list and titles array as the anonymous adapter in
     * initView, so it yields the same pages and tab labels.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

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
            //TabLayout 标题填充
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            //TabLayout 数据填充
            return fragments.get(position);
        }
    }
    /**
     * Forwarded only when isPlay is true and isPause is false. For example, after onResume with
     * playback started it is passed on, but while paused the change is ignored.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            videoPlayer.onConfigurationChanged(getActivity(), newConfig, orientationUtils, true, true);
        }
    }
}
