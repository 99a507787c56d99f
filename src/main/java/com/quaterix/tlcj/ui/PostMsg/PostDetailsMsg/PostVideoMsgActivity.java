/*
 * Shows one video from a post: the activity reads a serialized list of VideoItem from its
 * launching intent, sets up the bound player for the first entry without autoplay, and wires a row
 * that opens the risk-warning screen. player() configures the playback engine and cache, a cover
 * image, progress and state callbacks, and the lock and back buttons. The isPlay flag and the
 * OrientationUtils instance created there are shared with onDestroy and onConfigurationChanged.
 * Those two release or forward anything to the player only after player() has run.
 */
package com.quaterix.tlcj.ui.PostMsg.PostDetailsMsg;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.PostMsg.AddRiskWarningActivity;
import com.quaterix.tlcj.ui.PostMsg.Post.bean.VideoItem;
import com.quaterix.tlcj.ui.base.BaseAppcompatActivity;
import com.quaterix.tlcj.ui.player.utils.VideoBitmapUtils;
import com.quaterix.tlcj.ui.player.view.CustomNoTitlePlayerVideo;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.UIHelper;

import java.util.List;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager;

/**
 * 查看视频详情
 */

public class PostVideoMsgActivity extends BaseAppcompatActivity {
   @BindView(R.id.videoplayer)
    CustomNoTitlePlayerVideo videoPlayer;
    /**
     * Set to true once player() has run; onDestroy and onConfigurationChanged touch the player
     * only when it is set.
     */
    private boolean isPlay;
    private boolean isPause;
    private OrientationUtils orientationUtils;
    /**
     * Taken from the "list" extra; only its first element is ever used.
     */
    private List<VideoItem> selectedVideo;
    @BindView(R.id.linear_riskwarning)
    LinearLayout linear_riskwarning;
    String path;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_video;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // Precondition: the extra holds at least one VideoItem, because element 0 is read
            // without a size check.
            selectedVideo = (List<VideoItem>) intent.getSerializableExtra("list");
            VideoItem videoItem = selectedVideo.get(0);
            // An empty path skips player setup entirely, leaving isPlay false so onDestroy
            // releases nothing.
            if (!TextUtils.isEmpty(videoItem.getPath())) {
                // A null cover path makes player() take the cover from the video itself, and false
                // leaves playback waiting for a tap.
                player(videoItem.getPath(), null, videoItem.getName(), false);
            }

            // Opens AddRiskWarningActivity with no extras; this activity is not finished, so back
            // returns to the video.
            linear_riskwarning.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PostVideoMsgActivity.this, AddRiskWarningActivity.class);
                    startActivity(intent);

                }
            });
        }
    }

    /**
     * Sets up the player for one video. A null photoPath takes the cover from the video itself.
     * autoPlay true starts playback at once, while false only prepares it and waits for a tap.
     */
    public void player(String videoPath, String photoPath, String title, boolean autoPlay) {
        // These static factory settings pick the Exo-based engine and its cache manager and must
        // be made before setUp so the player set up below uses them.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        CacheFactory.setCacheManager(ExoPlayerCacheManager.class);
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);

        videoPlayer.setEnlargeImageRes(R.drawable.icon_zhibo_full);
        isPlay = true;
        // OrientationUtils ties this activity to the player and is disabled at once, so the screen
        // does not rotate with the device until the lock listener enables it.
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //禁止旋转屏幕
        orientationUtils.setEnable(false);

        //增加封面
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A cover path is appended to a fixed host prefix, so "a/b.jpg" loads from that host's
        // "a/b.jpg".
        if (!TextUtils.isEmpty(photoPath)) {
            Glide.with(getApplicationContext())
                    .load("http://cloud.media-host.example/" + photoPath)
                    .centerCrop()
                    .into(imageView);
        } else {
            // The cover frame is fetched synchronously here, on whatever thread runs player().
            Bitmap netVideoBitmap = VideoBitmapUtils.getNetVideoBitmap(videoPath);
            imageView.setImageBitmap(netVideoBitmap);
        }
        videoPlayer.setThumbImageView(imageView);

        // Binds the URL and title to the player; true asks the library to cache the stream while
        // playing.
        videoPlayer.setUp(videoPath, true, title);
        // With autoPlay false the cover stays up until the user taps start.
        if (autoPlay) {
            videoPlayer.startPlayLogic();
        }
        //视频进度
        videoPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                LogUtil.i("current", "progress=" + progress + ",secProgress=" + secProgress + ",currentPosition=" + currentPosition + ",duration=" + duration);
            }
        });
        //播放状态监听
        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                // After full screen ends, orientationUtils turns the screen back to portrait.
                super.onQuitFullscreen(url, objects);
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                super.onClickStartIcon(url, objects);
            }

            @Override
            public void onClickResume(String url, Object... objects) {
                UIHelper.ToastUtil("点击了暂停状态下的开始按键");
            }

            @Override
            public void onPlayError(String url, Object... errorStr) {
                // Failures are only logged and shown as a toast; the player is not reset.
                LogUtil.i("errorstr", "url = " + url + ",error = " + errorStr.toString());
                UIHelper.ToastUtil1("播放错误");
            }

            @Override
            public void onClickStartError(String url, Object... objects) {
                UIHelper.ToastUtil("点击了错误状态下的开始按键");
            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {
                UIHelper.ToastUtil("点击了空白区域开始播放");
            }

            @Override
            public void onClickBlank(String url, Object... objects) {
                UIHelper.ToastUtil("点击了播放中的空白区域");
            }
        });

        //视频锁屏
        videoPlayer.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                //配合下方的onConfigurationChanged
                if (orientationUtils != null) {
                    // Unlocking enables orientation tracking, turning on the sensor handling that
                    // player() switched off, while locking turns it off again.
                    orientationUtils.setEnable(!lock);
                }
            }
        });
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player's own back icon goes through onBackPressed, so it behaves like the
                // system back key.
                onBackPressed();
            }
        });
        videoPlayer.getShareBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // getCurrentPlayer returns whichever player is on screen, which may be the full-screen
        // one, so that instance is the one released.
        if (isPlay) {
            videoPlayer.getCurrentPlayer().release();
        }
        // Releasing the listener stops orientation sensing once the activity is gone.
        if (orientationUtils != null) orientationUtils.releaseListener();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The two true arguments ask the player to hide the action bar and the status bar when it
        // enters full screen.
        if (isPlay && !isPause) {
            videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }
}
