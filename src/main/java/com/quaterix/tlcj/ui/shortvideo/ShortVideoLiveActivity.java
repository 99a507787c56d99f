/*
 * Plays a live stream through the GSY/IJK video player and runs a chat room beside it over an
 * OkHttp WebSocket, plus share, favourite and tip actions. initView reads the intent extras and
 * checks the favourite state. It then loads the teacher's interaction data, and once that gives a
 * room id for a logged-in user, lianjie opens the socket, whose onOpen sends an appinit message
 * with the session key and room. Incoming texts containing "url" are parsed on the OkHttp thread
 * and passed through the Handler to the main thread, where appendMessage adds them to datalist and
 * redraws the list. Outgoing chat arrives as a SendWebSocketMsgEvent on the EventBus, and
 * WSSendMsg sends it as appsay JSON using the name, avatar and session key from the sticky
 * UserEvent.
 */
package com.quaterix.tlcj.ui.shortvideo;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.BaseAppcompatActivity;
import com.quaterix.tlcj.ui.emoji.activity.KeyBoardViewActivity;
import com.quaterix.tlcj.ui.event.SendWebSocketMsgEvent;
import com.quaterix.tlcj.ui.event.UserEvent;
import com.quaterix.tlcj.ui.home.BindPhoneActivity;
import com.quaterix.tlcj.ui.home.bean.BaseBean;
import com.quaterix.tlcj.ui.home.bean.IsCollectBean;
import com.quaterix.tlcj.ui.member.Bean.Bean.WSBean;
import com.quaterix.tlcj.ui.member.Bean.Bean.WSSendResultBean;
import com.quaterix.tlcj.ui.member.Bean.Bean.WSSendTextBean;
import com.quaterix.tlcj.ui.member.Bean.TeacherHomeHuDongBean;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.ui.member.View.AudioController;
import com.quaterix.tlcj.ui.pay.AliPayUtil;
import com.quaterix.tlcj.ui.pay.WXPay;
import com.quaterix.tlcj.ui.shortvideo.View.CustomShortVideoLiveBlankPlayerVideo;
import com.quaterix.tlcj.ui.shortvideo.adapter.ShortVideoLiveChatRoomAdapter;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.SelectPay;
import com.quaterix.tlcj.utils.ShareView;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class ShortVideoLiveActivity extends BaseAppcompatActivity {
    @BindView(R.id.shortvideoliveplayervideo)
    CustomShortVideoLiveBlankPlayerVideo videoPlayer;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Set true by playvideo and again by onPrepared; onDestroy releases the current player only
     * when it is true, and onConfigurationChanged rotates only while it is true.
     */
    private boolean isPlay;
    /**
     * Mirrors the lifecycle: onPause sets it and onResume clears it, so a rotation that arrives
     * while paused does not switch the player to fullscreen.
     */
    private boolean isPause;
    /**
     * Created in playvideo after playback starts and kept disabled until onPrepared; the lock,
     * quit-fullscreen, back and destroy paths all null-check it.
     */
    OrientationUtils orientationUtils;
    String url;
    String title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    String id;//直播课程id
    String type;//收藏支付方式的redid
    String teacherId;//老师id
    @BindView(R.id.iv_pay)
    ImageView iv_pay;
    @BindView(R.id.linear_comment)
    LinearLayout linear_comment;
    ShareView shareView;
    String userName;//用户昵称
    String userAvatar;//用户头像
    /**
     * Filled from the interaction data in initdata; the socket is opened only when it is
     * non-empty, and it is sent as rooms in both appinit and appsay.
     */
    String roomid;//直播间号
    /**
     * Comes only from the UserEvent subscriber, so it stays null if no such event was posted, and
     * null is then serialized into the socket messages.
     */
    String sessionkey;
    /**
     * Holds the last parsed chat message; written on the OkHttp thread and handed to the Handler
     * as the Message object.
     */
    WSSendResultBean mWSSendResultBean;
    ShortVideoLiveChatRoomAdapter mChatRoomAdapter;
    /**
     * The whole chat history shown by the adapter; it grows by one entry per incoming message and
     * is cleared in onDestroy.
     */
    ArrayList<WSSendResultBean> datalist = new ArrayList<>();
    /**
     * The amount field of the SelectPay popup, captured when the popup is shown and read by the
     * ali_pay branch of itemsOnClick.
     */
    EditText etrmb;
    String moneypay;
    /**
     * Read from the popup when tv_pay is clicked: 0 selects Alipay and 1 selects WeChat, and any
     * other value sends no payment.
     */
    int paytype;
    SelectPay menuWindow; //自定义弹出框类

    /**
     * Null until the listener's onOpen stores the live socket; every send checks it, so anything
     * sent before the connection opens is dropped.
     */
    private WebSocket mSocket;
    EchoWebSocketListener socketlistener;
    OkHttpClient okhttp;
    Request request;

    /**
     * A Handler built without a Looper uses the thread constructing it, which for an activity
     * field is the main thread, so handleMessage can touch the RecyclerView.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // what 1 is the only code posted, by onMessage, and obj is then a
                // WSSendResultBean.
                case 1:
                    WSSendResultBean model = (WSSendResultBean) msg.obj;
                    appendMessage(model);
                    break;
                default:
                    break;
            }

        }
    };
    /**
     * Created in initView and released in onDestroy.
     */
    AudioController audioControl;//音频播放器


    /**
     * Sticky, so the last UserEvent posted before registration is delivered at once; the name,
     * avatar and session key go out with appinit and appsay. Fields change only while a user id
     * exists, and a null field in the event keeps the previous value.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getEvent(UserEvent data) {
        if (data != null && (UserUtils.readUserId() != null || UserUtils.readThreeUserId() != null)) {
            if (data.getNickname() != null) {
                userName = data.getNickname();
            }
            if (data.getAvatar() != null) {
                userAvatar = data.getAvatar();
            }
            if (data.getSessionkey() != null) {
                sessionkey = data.getSessionkey();
            }
        }
    }

    /**
     * Not sticky, so only events posted between register in initView and unregister in onDestroy
     * reach WSSendMsg, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWebSocketMsgEvent(SendWebSocketMsgEvent data) {
        if (data != null) {
            WSSendMsg(data.getSendWebSocketMsg());
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_short_video_live;
    }

    @Override
    protected void initView() {
        // Registering first delivers any sticky UserEvent during this call on the main thread, so
        // name, avatar and session key are set before the socket can open.
        EventBus.getDefault().register(this);
        audioControl = new AudioController(this);
        // Missing extras leave id, teacherId, title and url null, and those nulls flow into the
        // requests, the share link and the player.
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getStringExtra("contentid");
            teacherId = intent.getStringExtra("teacherId");
            title = intent.getStringExtra("title");
            url = intent.getStringExtra("url");
        }
        // Both requests run asynchronously and touch different state, so their replies may arrive
        // in either order.
        isCollect();
        initdata();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //分享
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share text is a fixed prefix plus the title; an empty icon URL is passed.
                showShare(id, title, "录播视频内容:" + title, "");
            }
        });
        //收藏
        iv_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCollect();
            }
        });
        //打赏
        iv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        //互动
        linear_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This activity sends chat only through getWebSocketMsgEvent; it does not wait for
                // a result from this screen.
                Intent intent = new Intent(ShortVideoLiveActivity.this, KeyBoardViewActivity.class);
                startActivity(intent);
            }
        });

        // Called last, after the click listeners, with the url extra read above.
        playvideo(url, title);

    }

    /**
     * The option list is set on the shared GSYVideoManager singleton before setUp, so it applies
     * to this player and stays in place for later ones.
     */
    public void playvideo(String url, String title) {
        //直播（软解默认开启）
        VideoOptionModel vtmp = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "tcp");
        List<VideoOptionModel> list = new ArrayList<>();
        list.add(vtmp);
        vtmp = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_flags", "prefer_tcp");
        list.add(vtmp);
        vtmp = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "allowed_media_types", "video");
        list.add(vtmp);
        vtmp = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "timeout", 20000);
        list.add(vtmp);
        vtmp = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "buffer_size", 1316);
        list.add(vtmp);
        vtmp = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "infbuf", 1);
        list.add(vtmp);
        vtmp = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100);
        list.add(vtmp);
        vtmp = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 10240);
        list.add(vtmp);
        vtmp = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1);
        list.add(vtmp);
        //关闭播放器缓冲
        vtmp = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0);
        list.add(vtmp);
        GSYVideoManager.instance().setOptionModelList(list);

        GSYVideoType.setShowType(4);
        //增加封面
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.pic_zhibo_chang);
        // The cover image from pic_zhibo_chang is shown in the player until the stream renders.
        videoPlayer.setThumbImageView(imageView);
        videoPlayer.setUp(url, true, title);
        videoPlayer.startPlayLogic();
        isPlay = true;
        // Built after startPlayLogic and disabled at once, so the sensor cannot rotate the screen
        // until onPrepared enables it.
        orientationUtils = new OrientationUtils(this, videoPlayer);

        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);
        // Locking the player turns sensor rotation off and unlocking turns it back on, which
        // onConfigurationChanged depends on.
        videoPlayer.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        });
        // startWindowFullscreen switches the player to its fullscreen window, and resolveByClick
        // then rotates the screen to match.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                videoPlayer.startWindowFullscreen(ShortVideoLiveActivity.this, true, true);
                orientationUtils.resolveByClick();
            }

        });
        // Most callbacks only show a toast with their own name; onPrepared enables rotation and
        // onQuitFullscreen returns to portrait.
        videoPlayer.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {
                UIHelper.ToastUtil("onStartPrepared");
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                // Enabling rotation here means the sensor can rotate only after the stream is
                // prepared.
                orientationUtils.setEnable(true);
                isPlay = true;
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
     * 分享
     *
     * @param id
     * @param shareTitle
     * @param shareContent
     * @param iconUrl
     */
    private void showShare(String id, String shareTitle, String shareContent, String iconUrl) {
        // The link ends with the course id; string concatenation turns a null id into the text
        // "null".
        String url = "https://app.example" + "/course/details" + "/key/" + id;
        shareView = new ShareView(ShortVideoLiveActivity.this, null, shareTitle, shareContent, url, iconUrl, false);
        // The popup is anchored to the rl_isShow_pay view at the bottom centre, the same anchor
        // the tip popup uses.
        shareView.showAtLocation(findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 判断是否应该收藏
     */
    private void isCollect() {
        // Uses the same type value "5" and the same parameters as addCollect; either login key may
        // be null when only the other kind of login exists.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", "5");
        map.put("id", id);
        map.put("sessionkey", UserUtils.readUserId());
        map.put("thirdkey", UserUtils.readThreeUserId());
        ApiManager.getService().iscollect(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<IsCollectBean>() {

                    @Override
                    public void onSuccess(IsCollectBean isCollectBean) {
                        // Code 1 is success: iscollect 1 shows the selected icon, 0 the normal
                        // one, and any other value leaves the icon unchanged; other codes toast
                        // the server message.
                        if (isCollectBean.getCode() == 1) {
                            int isCollected = isCollectBean.getData().getIscollect();
                            if (isCollected == 1) {
                                iv_collect.setImageResource(R.drawable.ico_collect_sel);
                            } else if (isCollected == 0) {
                                iv_collect.setImageResource(R.drawable.ico_collect_nor);
                            }
                        } else {
                            UIHelper.ToastUtil(isCollectBean.getMsg());
                        }
                    }
                });
    }

    /**
     * 添加收藏
     */
    private void addCollect() {
        // Toggles the favourite on the server, and the reply's data says which way it went.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        map.put("type", "5");
        map.put("sessionkey", UserUtils.readUserId());
        map.put("thirdkey", UserUtils.readThreeUserId());
        ApiManager.getService().addcanclecollect(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BaseBean>() {

                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getCode() == 1) {
                            // data arrives as a string; a non-numeric value makes parseInt throw
                            // inside onSuccess.
                            int data = Integer.parseInt(baseBean.getData());
                            // 0：收藏成功  1：取消收藏
                            if (data == 1) {
                                UIHelper.ToastUtil("取消成功");
                                iv_collect.setImageResource(R.drawable.ico_collect_nor);
                            } else if (data == 0) {
                                UIHelper.ToastUtil("收藏成功");
                                iv_collect.setImageResource(R.drawable.ico_collect_sel);
                            }
                        } else {
                            UIHelper.ToastUtil(baseBean.getMsg());
                        }
                    }
                });
    }

    /**
     * 打赏
     */
    private void pay() {
        // Same gate as WSSendMsg: no login opens UserCenterActivity with type 1, a login without a
        // bound phone opens BindPhoneActivity, and only then is the pay popup shown.
        if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
            Intent intent = new Intent(this, UserCenterActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        } else {
            //判断是否绑定手机号
            if (!UserUtils.readMobilePhone()) {
                Intent intent = new Intent(this, BindPhoneActivity.class);
                startActivity(intent);
            } else {
                menuWindow = new SelectPay(this, itemsOnClick);
                // Captured before showing so that itemsOnClick can read the entered amount later.
                etrmb = menuWindow.getmoneytype();
                //显示窗口，设置布局的对齐方式
                menuWindow.showAtLocation(findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

            }
        }
    }

    //打赏支付方式选择
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        // Dismisses the popup first for every button; ali_pay uses the captured field and
        // payContent2, while tv_pay reads the trimmed amount and the selected pay type.
        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.ali_pay:
                    AliPayUtil.payContent2("aliPay", etrmb.getText().toString(), id,
                            ShortVideoLiveActivity.this, ShortVideoLiveActivity.this::handleAliPayResult);
                    break;
                case R.id.tv_pay:
                    moneypay = menuWindow.getmoneytype().getText().toString().trim();
                    paytype = menuWindow.getpaytype();
                    // Trimming first makes an amount of only spaces count as empty, so it gets the
                    // prompt toast instead of a payment.
                    if (moneypay.isEmpty()) {
                        UIHelper.ToastUtil1("请输入打赏金额");
                    } else {
                        switch (paytype) {
                            //支付宝支付
                            case 0:
                                AliPayUtil.paynew(null, null, id, moneypay, null, 1, null, null, ShortVideoLiveActivity.this, ShortVideoLiveActivity.this::handleAliPayResult);
                                menuWindow.dismiss();
                                break;
                            //微信支付
                            case 1:
                                type = "operation";
                                // The WeChat result callback is empty, so this branch shows no
                                // success or failure toast.
                                WXPay.paynew(null, null, id, moneypay, null, 1, null, null, ShortVideoLiveActivity.this, result -> {
                                });
                                menuWindow.dismiss();
                                break;
                        }
                    }
            }
        }
    };

    /**
     * 支付宝支付结果
     */
    final void handleAliPayResult(boolean result) {
        if (result) {
            UIHelper.ToastUtil1("支付成功");
        } else {
            UIHelper.ToastUtil1("支付失败请稍后重试");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume and onPause forward to the player and keep isPause in step for
        // onConfigurationChanged.
        videoPlayer.onVideoResume();
        isPause = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
        isPause = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering first stops further events from reaching WSSendMsg while the socket is
        // being torn down.
        EventBus.getDefault().unregister(this);
        if (mSocket != null) {
            mSocket.cancel();
        }
        // Dropping queued messages keeps appendMessage from running after destroy for chat that
        // arrived just before.
        handler.removeCallbacksAndMessages(null);
        GSYVideoManager.releaseAllVideos();
        // Only a started player is released; GSYVideoManager.releaseAllVideos above has already
        // released the shared manager.
        if (isPlay) {
            videoPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        if (audioControl != null) {
            audioControl.release();
        }
        if (datalist.size() > 0) {
            datalist.clear();
        }
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils != null) {
            // Returns to portrait first; backFromWindowFull returns true when it left fullscreen,
            // which consumes the press, and otherwise the normal back finishes the activity.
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
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    //socket传递消息
    private void WSSendMsg(String editstr) {
        // Null or "" gets the empty-input toast, but whitespace-only text passes and is sent.
        if (editstr != null && !TextUtils.isEmpty(editstr)) {
            WSSendTextBean textBean;
            String str;
            if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                Intent intent = new Intent(ShortVideoLiveActivity.this, UserCenterActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            } else {
                //判断是否绑定手机号
                if (!UserUtils.readMobilePhone()) {
                    Intent intent = new Intent(ShortVideoLiveActivity.this, BindPhoneActivity.class);
                    startActivity(intent);
                } else {
                    // Builds an appsay message with the session key, room, nickname, avatar and
                    // content and an empty url, then serializes it with fastjson.
                    textBean = new WSSendTextBean();
                    textBean.setSession_key(sessionkey);
                    textBean.setMsg_type("text");
                    textBean.setUrl("");
                    textBean.setRooms(roomid);
                    textBean.setNickname(userName);
                    textBean.setAvatar(userAvatar);
                    textBean.setContent(editstr);
                    textBean.setType("appsay");
                    str = JSONObject.toJSONString(textBean);
                    // While the socket is not yet open the message is dropped without any toast.
                    if (mSocket != null) {
                        mSocket.send(str);
                    }
                }
            }
        } else {
            UIHelper.ToastUtil1("输入不能为空");
        }
    }

    //加载互动数据
    private void initdata() {
        // With no network nothing is requested, so roomid stays empty and the socket never opens.
        if (NetUtil.checkNetWork()) {
            ApiManager.getService().teacherhomegethudongdate(teacherId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<TeacherHomeHuDongBean>() {
                        @Override
                        protected void onSuccess(TeacherHomeHuDongBean teacherHomeHuDongBean) {
                            super.onSuccess(teacherHomeHuDongBean);
                            if (teacherHomeHuDongBean != null) {
                                // A missing room leaves roomid null, which blocks lianjie below.
                                if (teacherHomeHuDongBean.getData().getRoom() != null) {
                                    roomid = String.valueOf(teacherHomeHuDongBean.getData().getRoom().getId());
                                }
                                // Without a login the page sends the user to the login screen and
                                // closes itself, so no socket is opened.
                                if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                                    Intent intent = new Intent(ShortVideoLiveActivity.this, UserCenterActivity.class);
                                    intent.putExtra("type", 1);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    if (!TextUtils.isEmpty(roomid)) {
                                        lianjie();
                                    }
                                }

                            }

                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                        }

                    });
        }
    }

    /**
     * Builds a new client with 5 s read and write timeouts and a 10 s connect timeout;
     * newWebSocket connects asynchronously and reports through the listener.
     */
    private void lianjie() {
        //初始化socket
        okhttp = new OkHttpClient.Builder()
                .readTimeout(5, TimeUnit.SECONDS)//设置读取超时时间
                .writeTimeout(5, TimeUnit.SECONDS)//设置写的超时时间
                .connectTimeout(10, TimeUnit.SECONDS)//设置连接超时时间
                .build();
        request = new Request.Builder()
                .url("wss://chat.example:7273")
                .build();
        socketlistener = new EchoWebSocketListener();
        okhttp.newWebSocket(request, socketlistener);
        okhttp.dispatcher().executorService().shutdown();
    }

    /**
     * 刷新数据
     */
    private void appendMessage(WSSendResultBean message) {
        // Runs on the main thread through the Handler; it installs a new layout manager and
        // adapter over the whole list each time.
        datalist.add(message);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);
        mChatRoomAdapter = new ShortVideoLiveChatRoomAdapter(getApplicationContext(), datalist);
        recycler.setAdapter(mChatRoomAdapter);
        // The index is never negative because an item was just added; after the third message it
        // scrolls to position 2.
        recycler.smoothScrollToPosition(datalist.size() - 1);
    }

    /**
     * OkHttp calls these methods on its own threads, which is why chat reaches the UI only through
     * the Handler.
     */
    private final class EchoWebSocketListener extends WebSocketListener {

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket, response);
            LogUtil.i("ss", "连接成功");
            // mSocket is stored here rather than in lianjie, so the socket counts as usable only
            // once the connection is open.
            mSocket = webSocket;
            // appinit is the first message on each connection and carries the same session key and
            // room as the later appsay messages.
            WSBean bean = new WSBean();
            bean.setType("appinit");
            bean.setSession_key(sessionkey);
            bean.setRooms(roomid);
            String jsonstring = JSONObject.toJSONString(bean);
            // the init message carries the session key, so only the room is logged
            LogUtil.i("appinit rooms:" + roomid);
            if (mSocket != null) {
                mSocket.send(jsonstring);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {

            super.onMessage(webSocket, text);
            LogUtil.i("ss", text);
            if (text != null) {
                // Text containing "ping" but no "url" is a heartbeat, and text matching neither
                // is only logged.
                if (text.contains("ping") && !text.contains("url")) {
                    // Answers the server heartbeat with "ping" after 2000 ms on a new Timer
                    // thread, which then ends; the reply is skipped if mSocket is still null.
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (mSocket != null) {
                                mSocket.send("ping");
                            }
                            timer.cancel();
                        }
                    }, 2000);
                } else if (text.contains("url")) {
                    // Any text containing "url" takes this branch, including text that also
                    // contains "ping".
                    mWSSendResultBean = JSONObject.parseObject(text, WSSendResultBean.class);
                    // Queues the parsed bean as what 1 so the Handler appends it on the main
                    // thread.
                    handler.sendMessage(handler.obtainMessage(1, mWSSendResultBean));
                }
            }

        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
            LogUtil.i("ss", reason);
        }


        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            super.onClosing(webSocket, code, reason);

        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            super.onFailure(webSocket, t, response);

            if (response != null) {

                LogUtil.i("ss", "connect failed：" + response.message());
            }
            LogUtil.i("ss", "connect failed throwable：" + t.getMessage());
        }
    }


}
