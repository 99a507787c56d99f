/*
 * Plays one local audio file for a post, with a single button that toggles between play and pause
 * while a background image spins. initView takes the path from the "url" extra or, when that is
 * empty, from the first item of the "list" extra. The isPlay flag decides whether a tap calls
 * start or stop. onResume unmutes the music stream and onDestroy mutes it again and releases the
 * player, so the mute tracks this screen's lifetime.
 */
package com.quaterix.tlcj.ui.PostMsg.PostDetailsMsg;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.PostMsg.AddRiskWarningActivity;
import com.quaterix.tlcj.ui.PostMsg.Post.bean.AudioItem;
import com.quaterix.tlcj.ui.base.BaseAppcompatActivity;
import com.quaterix.tlcj.utils.LogUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * fun:帖子录音URL或者录音列表
 */
public class PostAudioMsgActivity extends BaseAppcompatActivity {
    AudioManager am;
    @BindView(R.id.iv_audiobg)
    ImageView iv_audiobg;
    @BindView(R.id.iv_play)
    ImageView iv_paly;

    @BindView(R.id.linear_riskwarning)
    LinearLayout linear_riskwarning;


    String path;

    private List<AudioItem> list;
    /**
     * True means the next tap starts playback. start sets it to false, while stop and a failed
     * start set it back to true.
     */
    private boolean isPlay = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_audio_msg;
    }

    @Override
    protected void initView() {
        Intent intent=getIntent();
        if (intent!=null){
            list= (List<AudioItem>) intent.getSerializableExtra("list");
            path=intent.getStringExtra("url");

            // Falls back to the first list item's path only when the "url" extra is null or empty
            // and that item is non-null.
            if (TextUtils.isEmpty(path)){
                if (list.get(0)!=null){
                    path=list.get(0).getPath();
                }
            }

            LogUtil.i("path","url="+path);

            iv_paly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag picks the action, so taps alternate between start and stop.
                    if (isPlay){
                        start(path);
                    }else {
                        stop();
                    }
                }
            });
            linear_riskwarning.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent =new Intent(PostAudioMsgActivity.this,
                            AddRiskWarningActivity.class);
                    startActivity(intent);
                }
            });
        }
    }
    MediaPlayer mediaPlayer;


    /**
     * Android播放静音问题
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Fetched on every resume and kept in am so onDestroy can mute the same stream.
        am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            am.setStreamMute(AudioManager.STREAM_MUSIC, false);//关闭静音
            // ADJUST_SAME leaves the volume level unchanged; the call only applies the flag.
            am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME,
                    AudioManager.FLAG_ALLOW_RINGER_MODES);
            Log.d("SilentListenerService", "RINGING " + "取消静音");
        }
    }
    /**
     * 播放音频
     * @param path
     */
    public void start(String path) {
        Animation rotate = AnimationUtils.loadAnimation(getApplication(), R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
        // The rotation starts before the player is built, and the catch block below clears it if
        // preparing fails.
        if (rotate != null) {
            iv_audiobg.startAnimation(rotate);
        } else {
            iv_audiobg.setAnimation(rotate);
            iv_audiobg.startAnimation(rotate);
        }
        // Any earlier player is released, so each start begins with a fresh instance.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        // Icon and flag switch before prepare; the catch below switches them back when prepare throws.
        iv_paly.setImageResource(R.drawable.ico_postaudio_play);
        isPlay=false;

        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "audio/mp3");
        headers.put("Accept-Ranges", "bytes");
        headers.put("Status", "206");
        headers.put("Cache-control", "no-cache");

        // 文件
        File file = new File(path);
        try {
            mediaPlayer.setDataSource(file.getAbsolutePath());//设置数据源
            // prepare is synchronous, so start can follow at once; this is also why the onPrepared
            // listener below is empty.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
            iv_audiobg.clearAnimation();
            isPlay = true;
            iv_paly.setImageResource(R.drawable.ico_postaudio_suspended);
            return;
        }
        mediaPlayer.setLooping(false);
        // When playback ends on its own, stop resets the icon and flag so the next tap replays.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stop();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LogUtil.i("error","错误");
                mediaPlayer.stop();
                stop();
                // Returning false makes MediaPlayer also call the completion listener, so stop
                // runs a second time after an error.
                return false;
            }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
            }
        });
    }
    /**
     * 停止音频
     */
    public void stop() {
        // Playback is paused, not stopped. The player is kept until the next start releases it or
        // onDestroy does.
        iv_audiobg.clearAnimation();
        isPlay=true;
        iv_paly.setImageResource(R.drawable.ico_postaudio_suspended);
        // mediaPlayer must be non-null here; a failed start sets isPlay back to true, so a tap
        // then calls start rather than stop.
        mediaPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        iv_audiobg.clearAnimation();

        // 设置静音
        if (am != null) {
            // Mutes the music stream again on the way out, mirroring the unmute in onResume.
            am.setStreamMute(AudioManager.STREAM_MUSIC, true);
            try {
                am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, AudioManager.FLAG_PLAY_SOUND);
            }catch (IllegalArgumentException e) {;}
            Log.d("Silent:", "RINGING " + "已被静音");
        }

        if (mediaPlayer!=null){
            // stop is called only while playing; release then frees the player in every case.
            if (mediaPlayer.isPlaying()){
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer=null;
        }
    }


}
