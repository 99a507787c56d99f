/*
 * Records an MP3 from the microphone, lets the user pause and resume it, plays it back over a live
 * waveform and passes the finished file to the audio post screen. A start press goes through a
 * permission check and a message on mHandler to resolveRecord, which creates a uniquely named file
 * and starts MP3Recorder and the AudioWaveView together. One one-second runnable built in
 * timerhandler drives the on-screen clock for both recording and playback, and the boolean flags
 * decide whether it ticks, freezes or stops. Playback uses MP3RadioStreamPlayer with this activity
 * as its delegate; its callbacks store the total length and mark when playback has ended. The
 * lifecycle callbacks stop the recorder, the players and the waveform when the screen leaves the
 * foreground.
 */
package com.quaterix.tlcj.ui.PostMsg.RecordAudio;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.czt.mp3recorder.MP3Recorder;
import com.piterwilson.audio.MP3RadioStreamDelegate;
import com.piterwilson.audio.MP3RadioStreamPlayer;
import com.shuyu.waveview.AudioPlayer;
import com.shuyu.waveview.AudioWaveView;
import com.shuyu.waveview.FileUtils;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.PostMsg.PostDetailsMsg.PostAudioMsgActivity;
import com.quaterix.tlcj.ui.base.BaseAppcompatActivity;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.UIHelper;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * Class: 录制音频页面
 * Describle: 处理相应的逻辑代码
 */
public class RecordAudioActivity extends BaseAppcompatActivity implements MP3RadioStreamDelegate {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.audioWave)
    AudioWaveView audioWave;
    @BindView(R.id.image_play)
    ImageView image_play;
    @BindView(R.id.image_start)
    ImageView image_start;
    @BindView(R.id.linear_audiotion)
    LinearLayout linear_audiotion;
    @BindView(R.id.linear_one)
    LinearLayout linear_one;
    @BindView(R.id.linear_remake)
    LinearLayout linear_remake;
    @BindView(R.id.linear_save)
    LinearLayout linear_save;
    @BindView(R.id.linear_sencond)
    LinearLayout linear_sencond;
    @BindView(R.id.tv_audiotion)
    TextView tv_audiotion;
    @BindView(R.id.tv_remake)
    TextView tv_remake;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.tv_saves)
    TextView tv_saves;
    @BindView(R.id.image_back)
    ImageView image_back;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_starttext)
    TextView tv_starttext;
    @BindView(R.id.tv_playtext)
    TextView tv_playtext;
    @BindView(R.id.tv_remaketext)
    TextView tv_remaketext;
    @BindView(R.id.tv_audiotiontext)
    TextView tv_audiotiontext;

    AudioPlayer audioPlayer;
    /**
     * Becomes true five seconds after recording starts, in resolveRecordUI; until then a press on
     * the start button only shows a wait message, and the audition button sets it back to false.
     */
    boolean Isclick = false;
    /**
     * When true, timerhandler builds its runnable but does not run it, so the clock stays frozen
     * while paused.
     */
    boolean Isrun = false;  //判断定时器是否被停止
    /**
     * Cleared just before resolveRecord and set again only after a successful start, so a later
     * start press pauses instead of starting again.
     */
    boolean Isstart = false;   //判断是否是开始
    /**
     * timerhandler reposts its tick only while this is true.
     */
    boolean Isaudiotion = true;  //录制 不暂停 true  录制暂停&&录制结束 false
    boolean Issave = false;
    boolean mIsRecord = false;  //判断录制
    boolean mIsPlay = false;   //判断播放
    /**
     * Runs the clock runnable; every stop path removes that runnable from this handler.
     */
    Handler handler = new Handler();
    /**
     * Carries only the five-second delayed unlock posted by resolveRecordUI.
     */
    Handler enableHandler = new Handler();
    MP3Recorder mRecorder;  //录音管理类
    MP3RadioStreamPlayer player;  //MP3 播放器
    Runnable runnable;    //计时器
    /**
     * Holds the app directory first, then the full path of the current recording; resolveError
     * empties it, after which play and save report a missing file.
     */
    String filePath;
    /**
     * Formatted total audition length written by onRadioPlayerPlaybackStarted; while it is null or
     * empty the clock shows elapsed time alone.
     */
    String time;
    String curtime;
    /**
     * Seconds counted by the clock runnable, reset to 0 at each recording start and each audition.
     */
    int curPosition;
    AudioManager am;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_audio;
    }

    @Override
    protected void initView() {
        //设置屏幕常亮的代码
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The handler given to AudioPlayer only forwards to the default handling, so its messages
        // have no effect on this screen.
        audioPlayer = new AudioPlayer(getApplicationContext(), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        });
        // Starts with the first control row shown and the playback row hidden.
        resolveNormalUI();            //默认状态
        tv_title.setText("录制音频");
        /**
         * 返回键操作
         */
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        /**
         * 取消操作
         */
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops both players and the waveform before closing; the recorder is stopped by
                // onPause once finish takes effect.
                if (player != null) {
                    player.stop();
                }
                if (audioPlayer != null) {
                    audioPlayer.stop();
                }
                if (audioWave != null) {
                    audioWave.stopView();
                }
                finish();
            }
        });
        /**
         * 录制与暂停操作
         */
        image_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the audition total makes the clock show elapsed time alone again.
                time = null;
                // Before a successful start Isstart is false, so the press goes to the permission
                // check; afterwards it pauses or resumes, but only once the five-second unlock has
                // set Isclick.
                if (Isstart) {
                    if (Isclick) {
                        resolvePause();
                    } else {
                        UIHelper.ToastUtil1("请等待5秒后再继续操作");
                    }
                } else {
                    checkPermission();
                }

            }
        });

        /**
         * 播放与暂停操作
         */
        image_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mIsPlay becomes true when a playback stops, and there is no player while the
                // file was missing, so a press then restarts audition from zero. Otherwise the
                // press toggles pause.
                if (mIsPlay || player == null) {
                    linear_one.setVisibility(View.GONE);
                    linear_sencond.setVisibility(View.VISIBLE);
                    resolveStopRecord();
                    curPosition = 0;
                    Isaudiotion = true;
                    mIsPlay = false;
                    timerhandler();
                    tv_title.setText("试听中");
                    resolvePlayRecord();
                } else {
                    resolveaudiotionPause();
                }
            }
        });

        /**
         * 试听操作
         */
        tv_audiotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops recording and restarts the clock from zero for playback; Isrun false lets
                // the first tick run at once, and Isclick false locks the start button again.
                linear_one.setVisibility(View.GONE);
                linear_sencond.setVisibility(View.VISIBLE);
                resolveStopRecord();
                curPosition = 0;
                Isclick = false;
                Isaudiotion = true;
                Isrun = false;
                timerhandler();
                tv_title.setText("试听中");
                resolvePlayRecord();
            }
        });
        /**
         * 保存操作
         */
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops recording and the clock, then hands the file on; the title and button text
                // change even though the screen closes whenever the file exists.
                resolveStopRecord();
                tv_title.setText("录制结束");
                image_start.setImageResource(R.drawable.ico_startrecording);
                tv_starttext.setText("继续录制\n\n最长可录制90分钟");
                resolveSavePlayfile();
            }
        });

        // Same steps as tv_save, for the save control of the second row.
        tv_saves.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveStopRecord();
                tv_title.setText("录制结束");
                image_start.setImageResource(R.drawable.ico_startrecording);
                tv_starttext.setText("继续录制\n\n最长可录制90分钟");
                resolveSavePlayfile();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        //取消手机静音
        am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Each return to the screen unmutes the music stream; ADJUST_SAME keeps its current volume
        // level.
        if (am != null) {
            // 取消媒体音量静音
            am.setStreamMute(AudioManager.STREAM_MUSIC, false);
            am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_ALLOW_RINGER_MODES);

            Log.d("SilentListenerService", "RINGING 取消静音");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the clock and recording through resolveStopRecord, then halts both players and the
        // waveform; each call is null-checked because any of these objects may not exist yet.
        if (mIsRecord) {
            resolveStopRecord();
        }
        if (audioPlayer != null) {
            audioPlayer.pause();
            audioPlayer.stop();
        }
        if (mIsPlay) {
            audioPlayer.pause();
            audioPlayer.stop();
        }
        if (mRecorder != null) {
            mRecorder.stop();
        }
        if (audioWave != null) {
            audioWave.stopView();
        }
        if (player != null) {
            player.stop();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Repeats the stop calls from onPause for the recorder, waveform and player.
        if (mRecorder != null) {
            mRecorder.stop();
        }
        if (audioWave != null) {
            audioWave.stopView();
        }
        if (player != null) {
            player.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A record start still pending when the screen closes is dropped.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 点击录制按钮操作
     */
    private void resolveRecord() {
        filePath = FileUtils.getAppPath();
        File dir = new File(filePath);
        // The app directory must exist before the recorder writes into it; if it can't be created
        // the start is abandoned with a toast.
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                UIHelper.ToastUtil1("创建文件失败");
                return;
            }
        }
        int dpValue = 1;
        //录音文件保存的路径
        filePath = FileUtils.getAppPath() + "tlcj-" + UUID.randomUUID().toString() + ".mp3";
        //开始录音
        mRecorder = new MP3Recorder(new File(filePath));
        // mSpace is how many one-dp columns fit across the screen: 1080 px at density 3 gives
        // dip2px of 3 and 360 columns, which sizes the list the recorder fills for the waveform.
        int mViewWidth = getScreenWidth(this);
        int mSpace = mViewWidth / dip2px(this, dpValue);
        mRecorder.setDataList(audioWave.getRecList(), mSpace);
        // Same colour and stroke width as in audiotionplay, so recorded and played waves look
        // alike.
        Paint p = new Paint();
        p.setColor(getResources().getColor(R.color.colorAccentpostaudio));
        p.setStrokeWidth(14);
        audioWave.setLinePaint(p);
        audioWave.setOffset(dip2px(this, dpValue));
        audioWave.setDrawBase(false);

        //编码器错误回调
        mRecorder.setErrorHandler(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The recorder reports error 22 through this handler; the code treats it as a
                // missing microphone permission, stops the clock and recorder and deletes the
                // partial file.
                if (msg.what == 22) {
                    UIHelper.ToastUtil1("没有麦克风权限");
                    resolveStopRecord();
                    resolveError();
                }

            }
        });
        // Waveform and recorder are both unpaused before starting, so an earlier pause state does
        // not carry over.
        audioWave.setPause(false);
        mRecorder.setPause(false);
        // If start throws, the file is deleted and the method returns before Isstart and mIsRecord
        // are set, so the next start press asks to start again.
        try {
            mRecorder.start();
            audioWave.startView();
            curPosition = 0;
            timerhandler();

        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.i("exception", e.getMessage());
            Toast.makeText(getApplicationContext(), "录音出现异常", Toast.LENGTH_SHORT).show();
            resolveError();
            return;
        }
        // Reached only after a successful start: from now on a start press pauses or resumes, and
        // five seconds later the audition and save rows appear.
        Isstart = true;
        resolveRecordUI();
        mIsRecord = true;

    }


    /**
     * 解决录制停止
     */
    private void resolveStopRecord() {
        // Removing the clock first means no later tick updates the time or reaches the 5400 limit
        // after the stop.
        handler.removeCallbacks(runnable);
        if (mRecorder != null) {
            if (mRecorder.isRecording()) {
                mRecorder.setPause(false);
                mRecorder.stop();
                audioWave.stopView();
            }
        }
        // Cleared even when the recorder was not running, so resolvePause and onPause treat
        // recording as over.
        mIsRecord = false;
    }

    /**
     * 解决录制过程中出现异常
     */
    private void resolveError() {
        // Deletes whatever partial file exists and empties filePath, so later play or save shows
        // the missing-file toast.
        handler.removeCallbacks(runnable);
        FileUtils.deleteFile(filePath);
        filePath = "";
        if (mRecorder != null) {
            if (mRecorder.isRecording()) {
                mRecorder.stop();
                audioWave.stopView();
            }
        }
    }

    /**
     * 暂停与继续录制操作
     */
    private void resolvePause() {
        if (mIsRecord) {
            //点击开始时，可能录制失败了，那么对应的，也不会存在暂停与继续
            if (mRecorder.isPause()) {
                Isrun = false;
                audioWave.setPause(false);
                mRecorder.setPause(false);
                image_start.setImageResource(R.drawable.ico_startrecording2);
                tv_starttext.setText("继续录制\n\n最长可录5\u0030分钟".replace("5\u0030", "90"));
                tv_title.setText("正在录制中");
                Isaudiotion = true;
                timerhandler();
            } else {
                Isrun = true;
                audioWave.setPause(true);
                mRecorder.setPause(true);
                image_start.setImageResource(R.drawable.ico_startrecording);
                tv_starttext.setText("录制已暂停\n\n最长可录制90分钟");
                tv_title.setText("录制已暂停");
                Isaudiotion = false;
                timerhandler();
            }
        }
    }

    /**
     * 暂停播放录制与恢复播放操作
     */
    private void resolveaudiotionPause() {
        // Same toggle as resolvePause, for the player; the play button reaches it only while a
        // player exists and playback has not ended.
        if (player.isPause()) {
            Isrun = false;
            audioWave.setPause(false);
            player.setPause(false);
            image_play.setImageResource(R.drawable.ico_audiotionsuspended);
            Isaudiotion = true;
            timerhandler();
            tv_playtext.setText("暂停");
        } else {
            Isrun = true;
            audioWave.setPause(true);
            player.setPause(true);
            image_play.setImageResource(R.drawable.ico_bigaudiotion);
            Isaudiotion = false;
            timerhandler();
            tv_playtext.setText("试听");
        }
    }

    /**
     * 播放录制的语音文件
     */
    private void resolvePlayRecord() {
        // Plays only when a path is set and the file is on disk; otherwise only a toast appears
        // and no player is created, which the play button treats as a restart on its next press.
        if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
            image_play.setImageResource(R.drawable.ico_audiotionsuspended);
            tv_playtext.setText("暂停");
            audiotionplay();
        } else {
            UIHelper.ToastUtil1("文件不存在");
        }
    }

    //播放音频
    private void audiotionplay() {
        // Any earlier player is stopped and released first, so each audition gets a fresh player
        // reading the file from its start.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        /* ①初始化播放器 */
        player = new MP3RadioStreamPlayer();
        /* ②设置数据来源 */
        player.setUrlString(filePath);
        /* ③设置播放回调 */
        player.setDelegate(this);
        /* ④设置波形数据 */
        int dpValue = 1;
        // Same column count as during recording, computed with the application context.
        int mViewWidth = getScreenWidth(getApplicationContext());
        int mSpace = mViewWidth / dip2px(getApplicationContext(), dpValue);
        player.setDataList(audioWave.getRecList(), mSpace);
        Paint p = new Paint();
        p.setColor(getResources().getColor(R.color.colorAccentpostaudio));
        p.setStrokeWidth(14);
        audioWave.setLinePaint(p);
        audioWave.setDrawBase(false);
        audioWave.setChangeColor(getResources().getColor(R.color.colorAccentpostaudio), getResources().getColor(R.color.colorAccentpostaudio), getResources().getColor(R.color.colorAccentpostaudio));
        // Binds the waveform to the player as its data source for this playback.
        audioWave.setBaseRecorder(player);
        /* ⑤开始播放 */
        audioWave.startView();
        audioWave.setPause(false);
        mRecorder.setPause(false);

        // An IOException from play is only printed to the log stream.
        try {
            player.play();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存与播放文件结果操作
     */
    private void resolveSavePlayfile() {
        // Hands the file over only if it exists; the next screen gets its absolute path under the
        // extra key url, and this screen closes.
        if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
            Intent intent = new Intent(this, PostAudioMsgActivity.class);
            intent.putExtra("url", filePath);
            startActivity(intent);
            finish();

        } else {
            UIHelper.ToastUtil1("文件不存在");
        }

    }

    /**
     * 解决页面默认的UI
     */
    private void resolveNormalUI() {
        linear_one.setVisibility(View.VISIBLE);
        linear_sencond.setVisibility(View.GONE);
        image_start.setVisibility(View.VISIBLE);
    }

    /**
     * 操作录制中页面的UI
     */
    private void resolveRecordUI() {
        // Unlocks pause and resume and shows the audition and save rows five seconds after
        // recording starts.
        enableHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Isclick = true;
                linear_audiotion.setVisibility(View.VISIBLE);
                linear_save.setVisibility(View.VISIBLE);
            }
        }, 5000);

    }

    /**
     * 操作录制暂停页面的UI
     */
    private void resolvePauseUI() {

    }


    /**
     * 解决页面录制结束的UI
     */
    private void resolveStopUI() {

    }


    /**
     * 页面播放、暂停、基他操作的UI
     */
    private void resolvePlayUI() {
        // Shows the start, audition and save controls and sets their background images.
        image_start.setVisibility(View.VISIBLE);
        tv_audiotion.setVisibility(View.VISIBLE);
        tv_save.setVisibility(View.VISIBLE);
        tv_audiotion.setBackgroundResource(R.drawable.ico_newaudioremake);
        image_start.setBackgroundResource(R.drawable.ico_startrecording2);
    }


    /**
     * Replaces any pending clock runnable with a new one, so only one tick chain exists at a time.
     * Each tick adds one second; with time set the label reads elapsed - total, such as 00：00：07 -
     * 00：00：13. The tick reposts itself after 1000 ms only while Isaudiotion is true, and its
     * first tick runs at once unless Isrun holds it back.
     */
    private void timerhandler() {
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        runnable = new Runnable() {
            @Override
            public void run() {
                // 5400 one-second ticks is 90 minutes, the limit named in the start text; at that
                // count the recorder is stopped.
                if (curPosition == 5400) {
                    mRecorder.stop();
                }
                curPosition++;
                curtime = curPosition + "";
                curtime = formatLongToTimeStr(Long.valueOf(curtime));
                if (TextUtils.isEmpty(time)) {
                    tv_time.setText(curtime);
                } else {
                    // When elapsed reaches the total, the label is set and the method returns
                    // before reposting, which ends the chain.
                    if (curtime.equals(time)) {
                        tv_time.setText(curtime + " - " + time);
                        return;
                    } else
                        tv_time.setText(curtime + " - " + time);
                }
                if (Isaudiotion)
                    handler.postDelayed(this, 1000);
            }
        };
        if (!Isrun) {
            runnable.run();
        }
    }

    /**
     * Buffering is ignored; the player reads only the local recording set in audiotionplay.
     */
    @Override
    public void onRadioPlayerBuffering(MP3RadioStreamPlayer mp3RadioStreamPlayer) {

    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 1 dp at density 2.75 gives
     * 3.25, which becomes 3.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Width in pixels of the default display, read through the window service.
     */
    public static int getScreenWidth(Context context) {

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();

        wm.getDefaultDisplay().getMetrics(dm);

        return dm.widthPixels;

    }

    // 时间单位转换
    public String formatLongToTimeStr(Long l) {
        // Splits a count of seconds into days, hours, minutes and seconds, then prints hours,
        // minutes and seconds joined by full-width colons: 3725 gives 1 hour, 2 minutes, 5 seconds
        // and 01：02：05. Whole days are computed but left out of the text, so 90000 seconds prints
        // 01：00：00.
        long hour = 0;
        long day = 0;
        long minute = 0;
        long second = 0;
        day = l / (24 * 60 * 60);
        hour = (l / (60 * 60) - day * 24);
        minute = ((l / 60) - day * 24 * 60 - hour * 60);
        second = (l - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60);
        LogUtil.i("time",hour + "-" + minute + "-" + second);
        // Each nested branch only decides whether hours, minutes and seconds get a leading zero;
        // hours of 100 or more print in full.
        String strtime = "";
        if (hour >= 10) {
            if (minute >= 10) {
                if (second >= 10) {
                    strtime = hour + "："+ minute + "："+ second;
                } else {
                    strtime =  hour + "："+ minute + "：" + "0" + second;
                }
            } else {
                if (second >= 10) {
                    strtime = hour + "："+ "0" + minute + "："+ second;
                } else {
                    strtime = hour + "："+ "0" + minute + "：" + "0" + second;
                }
            }
        } else {
            if (minute >= 10) {
                if (second >= 10) {

                    strtime =  "0" + hour + "："+ minute + "："+ second;
                } else {

                    strtime =  "0" + hour + "："+ minute + "：" + "0" + second;
                }
            } else {
                if (second >= 10) {
                    strtime =  "0" + hour + "："+ "0" + minute + "："+ second;
                } else {
                    strtime =  "0" + hour + "："+ "0" + minute + "：" + "0" + second;
                }
            }
        }
        return strtime;
    }

    /**
     * Formats seconds as mm:ss with ASCII colons: 7 gives 00:07 and 125 gives 02:05; minutes have
     * no cap, so 6000 gives 100:00.
     */
    public String showTimeCount(long time) {
        String timeCount = null;
        if (time <= 59) {
            timeCount = "00:";
            if (time < 10) {
                timeCount += "0" + String.valueOf(time);
            } else {
                timeCount += String.valueOf(time);
            }
        } else {
            long minutes = time / 60;
            long seconds = time % 60;
            timeCount = minutes < 10 ? "0" + String.valueOf(minutes) : String.valueOf(minutes);
            timeCount += ":";
            timeCount = seconds < 10 ? timeCount + "0" + String.valueOf(seconds) : timeCount + String.valueOf(seconds);
        }
        return timeCount;
    }

    /*
     * 将时间戳转换为时间
     */

    private String toTime(long time) {
        // Treats the value as milliseconds since the epoch and formats its time of day on a
        // 24-hour clock in the default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        return formatter.format(new Date(time));
    }

    /**
     * On a worker thread, stores the total length as the player's duration divided by 1,000,000
     * plus one: 12,400,000 gives 13 seconds and 00：00：13, the text the clock compares against to
     * stop.
     */
    @Override
    public void onRadioPlayerPlaybackStarted(final MP3RadioStreamPlayer mp3RadioStreamPlayer) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                time = formatLongToTimeStr((mp3RadioStreamPlayer.getDuration() / 1000000) + 1);
                mIsPlay = false;
            }
        }).start();
    }

    @Override
    public void onRadioPlayerStopped(final MP3RadioStreamPlayer mp3RadioStreamPlayer) {
        // The clock removal and the mIsPlay flag, which makes the next play press restart audition
        // from zero, are set on a separate thread; the view changes are posted with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtil.i("time", "Duration=" + (toTime(mp3RadioStreamPlayer.getDuration() - mp3RadioStreamPlayer.getCurPosition())));
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                mIsPlay = true;
            }
        }).start();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                image_play.setImageResource(R.drawable.ico_bigaudiotion);
                tv_playtext.setText("试听");
                tv_title.setText("试听结束");
            }
        });
    }


    @Override
    public void onRadioPlayerError(MP3RadioStreamPlayer mp3RadioStreamPlayer) {
        // Only clears mIsPlay, so the play button keeps toggling pause on the existing player.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mIsPlay = false;
            }
        }).start();
    }


    /**
     * Request code passed when opening the app settings page from the denial dialog.
     */
    private static final int REQUEST_PERMISSION_SETTING = 99;

    /**
     * Both codes lead to the same start path in mHandler; they differ only in which path sends
     * them.
     */
    private static final int START_RECORD_DELAYED = 2;   //已有权限，开始录制
    private static final int PermissionGo = 1;   //授权成功，开始录制

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0: {
                // Recording starts only when storage read, storage write and microphone were all
                // granted for request code 0; any denial opens a dialog offering the app's system
                // settings page, and both of its cancel paths leave the screen idle.
                if (grantResults.length == 3
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    // 验证成功后开始录制
                    Message msg = Message.obtain();
                    msg.what = PermissionGo;
                    mHandler.sendMessage(msg);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(RecordAudioActivity.this);
                    builder.setTitle("录音需要开启麦克风权限,是否去设置");
                    builder.setCancelable(false);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {

                        }
                    });
                    builder.show();
                }
                break;
            }
        }
    }


    /**
     * Both messages set the recording title, clear Isstart and show the recording icon before
     * calling resolveRecord, which sets Isstart back to true only on success.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PermissionGo:
                    tv_title.setText("正在录制中");
                    Isstart = false;
                    image_start.setImageResource(R.drawable.ico_startrecording2);
                    resolveRecord();
                    break;
                case START_RECORD_DELAYED:
                    tv_title.setText("正在录制中");
                    Isstart = false;
                    image_start.setImageResource(R.drawable.ico_startrecording2);
                    resolveRecord();
                    break;
            }
        }
    };

    /**
     * Checks three permissions; when all are held the start goes through GoNext, otherwise the
     * system request is shown with request code 0, whose answer arrives in
     * onRequestPermissionsResult.
     */
    protected void checkPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED
                ) {
            GoNext();

        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO},
                    0);
        }
    }

    private void GoNext() {
        // Waits 1000 ms before START_RECORD_DELAYED reaches mHandler and starts recording.
        mHandler.sendEmptyMessageDelayed(START_RECORD_DELAYED, 1000);
    }

}
