/*
 * Plays one short lesson video chosen by the "contentid" extra, cuts paid content off after a
 * preview, and offers follow, collect, share, comment and tipping actions around it. initView
 * registers for events, reads the extras and calls initDate, which fetches the lesson details,
 * fills the shared fields (fee_type, isfee, price, product_channel, url, title, issubs) and then
 * calls player. The player's progress listener releases playback once the preview is over while
 * isfee is set, then opens either the single-purchase dialog (fee_type 0) or the product check in
 * initIsProductPrice (fee_type 1). Payment results come back through the
 * handleAliPayResult/handleAliPayResults callbacks or the sticky event subscriber; on success each
 * clears isfee and sets the player up again with the same url and title. The pay dialogs, the
 * share sheet and the follow state all rely on fields that initDate fills asynchronously, so they
 * only behave as intended after that request has succeeded.
 */
package com.quaterix.tlcj.ui.shortvideo;

import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.CallBoolean;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.AnyEventType;
import com.quaterix.tlcj.ui.base.BaseAppcompatActivity;
import com.quaterix.tlcj.ui.emoji.activity.EmojiView_two_Activity;
import com.quaterix.tlcj.ui.home.BindPhoneActivity;
import com.quaterix.tlcj.ui.home.bean.BaseBean;
import com.quaterix.tlcj.ui.home.bean.IsCollectBean;
import com.quaterix.tlcj.ui.home.bean.NewestHomeLessonDetailsBean;
import com.quaterix.tlcj.ui.home.bean.UserProductBean;
import com.quaterix.tlcj.ui.home.h5.DetailsActivity;
import com.quaterix.tlcj.ui.member.OpenServiceProductActivity;
import com.quaterix.tlcj.ui.member.TeacherHomeNewActivity;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.ui.pay.AliPayUtil;
import com.quaterix.tlcj.ui.pay.WXPay;
import com.quaterix.tlcj.ui.player.utils.ProductsbuyChargeDialog;
import com.quaterix.tlcj.ui.player.utils.SinglePayDialog;
import com.quaterix.tlcj.ui.shortvideo.View.CustomShortVideoBlankPlayerVideo;
import com.quaterix.tlcj.utils.AlertIosDialog;
import com.quaterix.tlcj.utils.GlideUtils;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.SelectPay;
import com.quaterix.tlcj.utils.SelectPayButton;
import com.quaterix.tlcj.utils.ShareView;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShortVideoPlayerActivity extends BaseAppcompatActivity {

    /**
     * These view fields are injected by ButterKnife from the layout returned by getLayoutId, and
     * they are null until that binding has run.
     */
    @BindView(R.id.shortvideoplayervideo)
    CustomShortVideoBlankPlayerVideo videoPlayer;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.linear_comment)
    LinearLayout linear_comment;
    @BindView(R.id.iv_teacehricon)
    ImageView iv_teacehricon;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.tv_introduce)
    TextView tv_introduce;
    @BindView(R.id.tv_certificatenumber)
    TextView tv_certificatenumber;
    @BindView(R.id.iv_attention)
    ImageView iv_attention;
    @BindView(R.id.iv_pay)
    ImageView iv_pay;
    @BindView(R.id.tv_teachername)
    TextView tv_teachername;
    /**
     * Becomes true in onPrepared once the player has prepared a source; onDestroy and
     * onConfigurationChanged only touch the current player after that.
     */
    private boolean isPlay;
    /**
     * Follows the activity lifecycle: false after onResume, true after onPause and onDestroy, so
     * configuration changes are forwarded only while in the foreground.
     */
    private boolean isPause;
    /**
     * Comes from the server in initDate: 0 selects single-video purchase and 1 selects product or
     * membership purchase; any other value falls through every fee branch, so no dialog opens.
     */
    int fee_type;
    String product_channel;
    /**
     * Built in initDate's success path with the current price, and built again in
     * initIsProductPrice; the fee_type 0 paths dismiss it.
     */
    SinglePayDialog mSinglePayDialog;
    /**
     * Only created in initIsProductPrice, so it stays null until a fee_type 1 product check
     * succeeds; some callers null-check it for that reason.
     */
    ProductsbuyChargeDialog mProductsbuyChargeDialog;
    ProductsbuyChargeDialog mProductsbuyPayDialog;
    String price;
    /**
     * True while the lesson is locked. It gates sharing and the preview cut-off, and every
     * successful payment path clears it.
     */
    boolean isfee;
    /**
     * Content id from the "contentid" extra; it is the key for the details, collect, comment,
     * share and payment requests.
     */
    String id;
    /**
     * Playback address resolved in initDate; the payment handlers reuse it to restart the same
     * video unlocked.
     */
    String url;
    String title;
    /**
     * Follow state for the teacher: 1 means followed and 0 means not followed. The follow button
     * acts only on these two values.
     */
    int issubs;
    AlertIosDialog alertIosDialog;
    /**
     * Teacher id from the launching intent, used to open the teacher page and as "teacherid" in
     * the follow and unfollow requests.
     */
    String teacherId;
    EditText etrmb;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_short_video_player;
    }

    /**
     * Sticky subscriber on the main thread, so a status event posted before initView registers is
     * still delivered when registration happens. Status 1 unlocks playback and closes whichever
     * purchase dialog matches fee_type, along with the pay-method popup. Status 2 and -1 show an
     * error toast and finish the activity. Any other status, or a null event, is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getWXPayResult(AnyEventType event) {
        if (event != null) {
            if (event.getStatse() == 1) {
                UIHelper.ToastUtil("支付成功");
                isfee = false;
                // Sets up the same url again; with isfee now false, the progress listener no
                // longer releases playback after the preview.
                videoPlayer.setUp(url, false, title);
                if (fee_type == 0) {
                    // This dialog was built in initDate's success path. The pay-method popup is
                    // null-checked because it exists only once showSelectPay has run.
                    mSinglePayDialog.dismiss();
                    if (menuWindow != null) {
                        menuWindow.dismiss();
                    }
                } else if (fee_type == 1) {
                    if (mProductsbuyChargeDialog != null) {
                        mProductsbuyChargeDialog.dismiss();
                    }
                    if (menuWindow != null) {
                        menuWindow.dismiss();
                    }
                }

            } else if (event.getStatse() == 2) {
                UIHelper.ToastUtil("支付失败请稍后重试");
                finish();
            } else if (event.getStatse() == -1) {
                UIHelper.ToastUtil("网络不稳定,支付失败请稍后重试");
                finish();
            }
        }

    }

    /**
     * Created in player, so it stays null until the details request has succeeded; onDestroy and
     * onBackPressed check for that.
     */
    OrientationUtils orientationUtils;
    ShareView shareView;
    /**
     * menuWindows is the tipping popup opened by pay, and menuWindow is the purchase-method popup
     * opened by showSelectPay; they are separate popups with separate click listeners.
     */
    SelectPay menuWindows;
    SelectPayButton menuWindow;
    String type;
    /**
     * Payment method read from the tipping popup: 0 and 1 start the two supported payment flows,
     * and other values do nothing.
     */
    int paytype;
    /**
     * Trimmed amount text from the tipping popup, for example " 5 " becomes "5"; it is passed to
     * the payment call unchanged.
     */
    String moneypay;

    /**
     * Wires up the screen. Registration with EventBus comes first so sticky payment events can
     * reach getWXPayResult. The details request is started only when an intent is present, but the
     * listeners are attached immediately, so they can run before any details arrive. Most actions
     * share one login test: when both the session id and the third-party id are null, the user is
     * sent to UserCenterActivity with type 1 instead.
     */
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getStringExtra("contentid");
            teacherId = intent.getStringExtra("teacherId");
            // Asynchronous; it returns at once, and the fee and url fields stay at their defaults
            // until the response arrives.
            initDate();
            iv_teacehricon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), TeacherHomeNewActivity.class);
                    intent.putExtra("teacherId", teacherId);
                    startActivity(intent);
                }
            });
            tv_teachername.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), TeacherHomeNewActivity.class);
                    intent.putExtra("teacherId", teacherId);
                    startActivity(intent);
                }
            });
        }
        isAttention();
        // Runs even when the intent was null, in which case id is still null when the collect
        // state is queried.
        isCollect();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {

                    Intent intent = new Intent(ShortVideoPlayerActivity.this, UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);

                } else {
                    // Before initDate succeeds isfee is still false, so sharing is allowed, with
                    // title still null.
                    if (isfee) {
                        UIHelper.ToastUtil1("收费视频不能分享");
                    } else {
                        showShare(id, title, "录播视频内容:" + title, "");
                    }
                }
            }
        });
        iv_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {

                    Intent intent = new Intent(ShortVideoPlayerActivity.this, UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);

                } else {
                    // A single toggle request; the server's reply decides whether the lesson
                    // became collected or uncollected.
                    addCollect();
                }

            }
        });
        iv_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {

                    Intent intent = new Intent(ShortVideoPlayerActivity.this, UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);

                } else if (!TextUtils.isEmpty(UserUtils.readThreeUserId())) {
                    Intent intent = new Intent(ShortVideoPlayerActivity.this, BindPhoneActivity.class);
                    startActivity(intent);
                } else {
                    // issubs is set by initDate and then kept current by the AddSubscribe and
                    // RemoveSubscribe callbacks, so each tap flips the follow state.
                    if (issubs == 1) {
                        RemoveSubscribe();
                    } else if (issubs == 0) {
                        AddSubscribe();
                    }
                }

            }
        });
        iv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pay performs its own login and phone checks before it opens the tipping popup.
                pay();
            }
        });
        linear_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {

                    Intent intent = new Intent(ShortVideoPlayerActivity.this, UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);

                } else {
                    // Opens the comment screen for this content id; the application context is
                    // enough because startActivity is called with an explicit component.
                    Intent intent = new Intent(getApplicationContext(), EmojiView_two_Activity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("type", "16");
                    startActivity(intent);
                }


            }
        });
    }


    /**
     * Loads the lesson details only when NetUtil reports a connection; without one the player is
     * never set up. On response code 1 it copies the fee data, builds the single-purchase dialog,
     * resolves the video address, fills the teacher header, sets the follow icon and finally
     * starts the player. Other response codes and errors change no screen state here beyond what
     * NetSubscriber does.
     */
    private void initDate() {
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> hashMap = new HashMap<>();
            // Anonymous requests send only the id. The third-party key is sent only alongside a
            // session id, never on its own.
            if (UserUtils.readUserId() == null) {
                hashMap.put("id", id);
            } else {
                hashMap.put("sessionkey", UserUtils.readUserId());
                hashMap.put("thirdkey", UserUtils.readThreeUserId());
                hashMap.put("id", id);
            }
            ApiManager.getService().getnewestlessondetails(hashMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<NewestHomeLessonDetailsBean>() {

                        @Override
                        protected void onSuccess(NewestHomeLessonDetailsBean newestHomeLessonDetailsBean) {
                            super.onSuccess(newestHomeLessonDetailsBean);
                            if (1 == newestHomeLessonDetailsBean.getCode()) {
                                fee_type = newestHomeLessonDetailsBean.getData().getFee_type();
                                isfee = newestHomeLessonDetailsBean.getData().isIsfee();
                                // String.valueOf turns the numeric channel into text, for example
                                // 12 becomes "12", because it is later passed as the product_id
                                // extra and request field.
                                product_channel = String.valueOf(newestHomeLessonDetailsBean.getData().getProduct_channel());
                                issubs = newestHomeLessonDetailsBean.getData().getTeacher().getIs_subs();
                                price = newestHomeLessonDetailsBean.getData().getPrice();
                                // Built here so that showOnePayDialoglayout has a dialog ready
                                // when the preview ends.
                                mSinglePayDialog = new SinglePayDialog(ShortVideoPlayerActivity.this, price);
                                title = newestHomeLessonDetailsBean.getData().getContent().getTitle();
                                // An address that contains "http" is used as is; anything else is
                                // treated as a relative path and the fixed media host is put in
                                // front of it.
                                if (newestHomeLessonDetailsBean.getData().getContent().getUrl().contains("http")) {
                                    url = newestHomeLessonDetailsBean.getData().getContent().getUrl();
                                } else {
                                    url = "http://media.example/" + newestHomeLessonDetailsBean.getData().getContent().getUrl();
                                }

                                // The teacher image is always treated as a relative path on the
                                // same media host.
                                if (newestHomeLessonDetailsBean.getData().getTeacher().getTeaimage() != null) {
                                    GlideUtils.loadImage(ShortVideoPlayerActivity.this, "http://media.example/" + newestHomeLessonDetailsBean.getData().getTeacher().getTeaimage(), iv_teacehricon);
                                }
                                // The surname is preferred over the nickname; when both are null
                                // the label keeps its layout text.
                                if (newestHomeLessonDetailsBean.getData().getTeacher().getSurname() != null) {
                                    tv_teachername.setText(newestHomeLessonDetailsBean.getData().getTeacher().getSurname());
                                } else if (newestHomeLessonDetailsBean.getData().getTeacher().getNickname() != null) {
                                    tv_teachername.setText(newestHomeLessonDetailsBean.getData().getTeacher().getNickname());
                                }

                                if (newestHomeLessonDetailsBean.getData().getTeacher().getIntroduce() != null) {
                                    tv_introduce.setText(newestHomeLessonDetailsBean.getData().getTeacher().getIntroduce());
                                }
                                if (newestHomeLessonDetailsBean.getData().getTeacher().getCert_number() != null) {
                                    tv_certificatenumber.setText("执业证号：" + newestHomeLessonDetailsBean.getData().getTeacher().getCert_number());
                                }
                                // Anonymous users always see the not-followed state, whatever the
                                // server returned for is_subs.
                                if (UserUtils.readUserId() == null) {
                                    issubs = 0;
                                }

                                if (issubs == 1) {
                                    iv_attention.setImageResource(R.drawable.icon_homegrid_btn_focuson_selected);
                                } else if (issubs == 0) {
                                    iv_attention.setImageResource(R.drawable.ico_shortvideo_btn_focus);
                                }
                                // Called last, so isfee and fee_type are already set when the
                                // progress listener and onPrepared first read them.
                                player(url, title);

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
     * Purchase dialog for fee_type 0. Its buy button sends anonymous users to login and
     * third-party users to phone binding, and otherwise opens the pay-method popup. Cancel closes
     * the activity, since the preview has already been released.
     */
    private void showOnePayDialoglayout() {

        mSinglePayDialog.builder()
                .setNegativeButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {

                            Intent intent = new Intent(ShortVideoPlayerActivity.this, UserCenterActivity.class);
                            intent.putExtra("type", 1);
                            startActivity(intent);

                        } else if (!TextUtils.isEmpty(UserUtils.readThreeUserId())) {
                            Intent intent = new Intent(ShortVideoPlayerActivity.this, BindPhoneActivity.class);
                            startActivity(intent);
                        } else {
                            payonevip();
                        }
                    }
                })
                .setCancleButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).show();


    }

    /**
     * Same checks as the single-purchase dialog, but the final step opens
     * OpenServiceProductActivity for product_channel. It relies on mProductsbuyChargeDialog, which
     * only initIsProductPrice creates.
     */
    public void showVipPayDialoglayout() {

        mProductsbuyChargeDialog.builder()
                .setNegativeButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {

                            Intent intent = new Intent(ShortVideoPlayerActivity.this, UserCenterActivity.class);
                            intent.putExtra("type", 1);
                            startActivity(intent);

                        } else if (!TextUtils.isEmpty(UserUtils.readThreeUserId())) {
                            Intent intent = new Intent(ShortVideoPlayerActivity.this, BindPhoneActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(ShortVideoPlayerActivity.this, OpenServiceProductActivity.class);
                            intent.putExtra("type", "product");
                            intent.putExtra("product_id", product_channel);
                            startActivity(intent);
                        }
                    }
                })
                .setCancleButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).show();

    }


    private void payonevip() {
        showSelectPay();
    }

    /**
     * Closes the purchase dialog that matches fee_type before the method popup appears, so the two
     * are not shown at once. The popup is anchored at the bottom centre of rl_isShow_pay.
     */
    private void showSelectPay() {
        if (fee_type == 0) {
            mSinglePayDialog.dismiss();
        } else if (fee_type == 1) {
            mProductsbuyChargeDialog.dismiss();
        }
        menuWindow = new SelectPayButton(ShortVideoPlayerActivity.this, itemsOnClickvip);//显示窗口

        menuWindow.showAtLocation(findViewById(R.id.rl_isShow_pay),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    /**
     * Click handler for the purchase-method popup. Both payment buttons act only when fee_type is
     * 0 and pass the content id with mode 3. The cancel button closes the whole activity.
     */
    private View.OnClickListener itemsOnClickvip = new View.OnClickListener() {

        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_take_pay:// 支付宝
                    if (fee_type == 0) {
                        AliPayUtil.paynew(null, null, id, null, null, 3, null, null, ShortVideoPlayerActivity.this, new CallBoolean() {
                            @Override
                            public void getBoolean(Boolean b) {
                                // Only this payment path reports its result here; success unlocks
                                // playback and failure closes the screen.
                                handleAliPayResult(b);
                            }
                        });


                    }
                    break;
                case R.id.btn_wei_xin_pay:// 微信支付
                    if (fee_type == 0) {
                        WXPay.paynew(null, null, id, null, null, 3, null, null, ShortVideoPlayerActivity.this, new CallBoolean() {
                            @Override
                            public void getBoolean(Boolean b) {

                            }
                        });
                    }
                    break;
                case R.id.btn_pick_cancel:
                    finish();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Purchase result handler. On success it unlocks the video and restarts it with the same url
     * and title, then closes the purchase dialog and the method popup. On failure it shows a toast
     * and finishes the activity.
     */
    final void handleAliPayResult(boolean result) {

        if (result) {
            UIHelper.ToastUtil("支付成功");
            isfee = false;
            videoPlayer.setUp(url, false, title);
            if (fee_type == 0) {
                mSinglePayDialog.dismiss();
                // menuWindow was created in showSelectPay before any payment could start from it.
                menuWindow.dismiss();
            } else if (fee_type == 1) {
                mProductsbuyChargeDialog.dismiss();
                menuWindow.dismiss();
            }
        } else {
            UIHelper.ToastUtil("支付失败请稍后重试");
            finish();
        }
    }

    private void isAttention() {

    }


    /**
     * Configures the player for the resolved address. setShowType changes a static GSYVideoType
     * setting, so it applies to the video manager globally and not only to this view. A
     * centre-cropped placeholder image serves as the thumbnail, and OrientationUtils is bound to
     * this player for rotation and back handling.
     */
    public void player(String url, String title) {
        GSYVideoType.setShowType(4);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.ico_shortvideo_img_bg);
        orientationUtils = new OrientationUtils(this, videoPlayer);
        videoPlayer.setThumbImageView(imageView);
        videoPlayer.setUp(url, false, title);
        videoPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                // paid content: stop after a 20 second preview
                if (currentPosition / 1000 > 20) {
                    if (isfee) {
                        videoPlayer.release();
                        if (fee_type == 0) {
                            showOnePayDialoglayout();
                        } else if (1 == fee_type) {
                            // For fee_type 1 the dialog depends on the user's product and contract
                            // status, so a server check comes first.
                            initIsProductPrice(product_channel);
                        }
                    }
                }
            }
        });

        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {

            @Override
            public void onStartPrepared(String url, Object... objects) {

            }

            // Marks the player as prepared for onDestroy and onConfigurationChanged. For locked
            // content it shows a preview notice whose text matches fee_type.
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                isPlay = true;
                if (isfee) {

                    if (fee_type == 0) {
                        videoPlayer.getTextViptext().setText("试看二十秒，购买本条视频后可观看完整版");
                        videoPlayer.showTextview();
                    } else if (1 == fee_type) {
                        videoPlayer.getTextViptext().setText("试看二十秒，购买会员后可观看完整版");
                        videoPlayer.showTextview();
                    }
                }

            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
            }

            // Only the session id is checked here, so a user with just a third-party id is also
            // paused, sent to login, and the activity is finished.
            @Override
            public void onClickStartIcon(String url, Object... objects) {
                super.onClickStartIcon(url, objects);
                UIHelper.ToastUtil("点击了开始按键播放");
                if (UserUtils.readUserId() == null) {
                    videoPlayer.onVideoPause();
                    Intent intent = new Intent(ShortVideoPlayerActivity.this, UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onClickResume(String url, Object... objects) {
                UIHelper.ToastUtil("点击了暂停状态下的开始按键");
            }

            @Override
            public void onPlayError(String url, Object... objects) {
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
        videoPlayer.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {

            }
        });
    }


    /**
     * Product check for fee_type 1. The session key is added only when one exists. On code 1 it
     * builds both dialogs: user_product 1 shows the product charge dialog; otherwise contract 0
     * shows the signing prompt, and any other contract value opens the product page directly while
     * this activity stays open. Errors produce no UI change here.
     */
    private void initIsProductPrice(final String product_id) {
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> hashMap = new HashMap<>();
            if (UserUtils.readUserId() != null) {
                hashMap.put("sessionkey", UserUtils.readUserId());
                hashMap.put("product_id", product_id);
            } else {
                hashMap.put("product_id", product_id);
            }

            ApiManager.getService().userproductmsg(hashMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<UserProductBean>() {

                        @Override
                        protected void onSuccess(UserProductBean userProductBean) {
                            super.onSuccess(userProductBean);
                            if (1 == userProductBean.getCode()) {

                                int isUserProduct = userProductBean.getData().getUser_product();
                                int isContract = userProductBean.getData().getContract();
                                String image = userProductBean.getData().getDescript_image();
                                String btn = userProductBean.getData().getBtn();

                                mProductsbuyChargeDialog = new ProductsbuyChargeDialog(ShortVideoPlayerActivity.this, image, btn);

                                // Replaces the instance from initDate with a fresh one at the same
                                // price.
                                mSinglePayDialog = new SinglePayDialog(ShortVideoPlayerActivity.this, price);
                                if (1 == isUserProduct) {

                                    mProductsbuyChargeDialog.builder()
                                            .setNegativeButton(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Unlike the other dialogs, no third-party check is
                                                    // made here; any logged-in user goes straight to the
                                                    // product page.
                                                    if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {

                                                        Intent intent = new Intent(ShortVideoPlayerActivity.this, UserCenterActivity.class);
                                                        intent.putExtra("type", 1);
                                                        startActivity(intent);

                                                    } else {
                                                        Intent intent = new Intent(ShortVideoPlayerActivity.this, OpenServiceProductActivity.class);
                                                        intent.putExtra("type", "product");
                                                        intent.putExtra("product_id", product_id);
                                                        startActivity(intent);
                                                        // The dialog is dismissed before finish so it is not
                                                        // left attached to the finishing activity.
                                                        mProductsbuyChargeDialog.dismiss();
                                                        finish();
                                                    }

                                                }
                                            }).setCancleButton(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            finish();
                                        }
                                    }).show();
                                } else {
                                    if (isContract == 0) {
                                        showDialog();
                                    } else {
                                        Intent intent = new Intent(ShortVideoPlayerActivity.this, OpenServiceProductActivity.class);
                                        intent.putExtra("type", "product");
                                        intent.putExtra("product_id", product_id);
                                        startActivity(intent);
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
     * Signing prompt shown when the product check reports contract 0. Confirm sends anonymous
     * users to login; otherwise it opens DetailsActivity on the signing page, dismisses the prompt
     * and finishes. Cancel finishes the activity directly.
     */
    private void showDialog() {
        alertIosDialog = new AlertIosDialog(ShortVideoPlayerActivity.this);
        alertIosDialog.builder().setTitle("提示").setMsg("还没签约，请去签约").setCancelable(true)
                .setPositiveButton("确定", v -> {
                    if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {

                        Intent intent = new Intent(ShortVideoPlayerActivity.this, UserCenterActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);

                    } else {
                        Intent intent = new Intent(ShortVideoPlayerActivity.this, DetailsActivity.class);
                        // Only the session id is appended as the key; a third-party id is not used
                        // here.
                        intent.putExtra("url", "http://account.example//authent/index?key=" + UserUtils.readUserId());
                        intent.putExtra("title", "签约");
                        startActivity(intent);
                        alertIosDialog.dismiss();
                        finish();
                    }

                }).setNegativeButton("取消", v -> {
            finish();
        }).show();

    }

    /**
     * The parameter url holds the public share link built from the content id; it shadows the
     * field, so the playback url is left unchanged.
     */
    private void showShare(String id, String shareTitle, String shareContent, String iconUrl) {
        String url = "https://share.example/video/content?vid=" + id;
        shareView = new ShareView(ShortVideoPlayerActivity.this, null, shareTitle, shareContent, url, iconUrl, false);
        shareView.showAtLocation(findViewById(R.id.rl_isShow_pay),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Reads whether this content (type "5") is already collected and sets the icon to 1 = selected
     * or 0 = normal. Both keys are put even when null, which HashMap accepts. A non-1 response
     * code shows the server message, and errors change no icon here.
     */
    private void isCollect() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "5");
        hashMap.put("id", id);
        hashMap.put("sessionkey", UserUtils.readUserId());
        hashMap.put("thirdkey", UserUtils.readThreeUserId());
        ApiManager.getService().iscollect(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<IsCollectBean>() {
                    @Override
                    public void onSuccess(IsCollectBean isCollectBean) {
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
     * Toggles the collected state. The reply data is a number in text, parsed with
     * Integer.parseInt, which throws for non-numeric text; 1 means the item was removed and 0
     * means it was added, and the icon is updated to match.
     */
    private void addCollect() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", id);
        hashMap.put("type", "5");
        hashMap.put("sessionkey", UserUtils.readUserId());
        hashMap.put("thirdkey", UserUtils.readThreeUserId());
        ApiManager.getService().addcanclecollect(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getCode() == 1) {
                            int collectResult = Integer.parseInt(baseBean.getData());
                            if (collectResult == 1) {
                                UIHelper.ToastUtil("取消成功");
                                iv_collect.setImageResource(R.drawable.ico_collect_nor);
                            } else if (collectResult == 0) {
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
     * Follows the teacher. On code 1 the icon and issubs become followed; other codes change
     * nothing and show no message.
     */
    private void AddSubscribe() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("sessionkey", UserUtils.readUserId());
        hashMap.put("thirdkey", UserUtils.readThreeUserId());
        hashMap.put("teacherid", teacherId);
        ApiManager.getService().guanzhuteacher(hashMap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BaseBean>() {

                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getCode() == 1) {
                            iv_attention.setImageResource(R.drawable.icon_homegrid_btn_focuson_selected);
                            issubs = 1;
                        }
                    }
                });
    }

    /**
     * Unfollows the teacher. On code 1 the icon and issubs go back to not followed; any other code
     * shows the server message.
     */
    private void RemoveSubscribe() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("sessionkey", UserUtils.readUserId());
        hashMap.put("thirdkey", UserUtils.readThreeUserId());
        hashMap.put("teacherid", teacherId);
        ApiManager.getService().unguanzhuteacher(hashMap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BaseBean>() {

                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getCode() == 1) {
                            iv_attention.setImageResource(R.drawable.ico_shortvideo_btn_focus);
                            issubs = 0;
                        } else {
                            UIHelper.ToastUtil(baseBean.getMsg());
                        }
                    }
                });
    }


    /**
     * Entry point for tipping. Users who are not logged in go to login, users whose phone check
     * fails go to phone binding, and everyone else gets the SelectPay popup. This uses
     * readMobilePhone, whereas follow and purchase test for a third-party id instead.
     */
    private void pay() {

        if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {

            Intent intent = new Intent(ShortVideoPlayerActivity.this, UserCenterActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);

        } else if (!UserUtils.readMobilePhone()) {

            Intent intent = new Intent(ShortVideoPlayerActivity.this, BindPhoneActivity.class);
            startActivity(intent);
        } else {
            menuWindows = new SelectPay(this, itemsOnClick);//显示窗口

            menuWindows.showAtLocation(findViewById(R.id.rl_isShow_pay),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
        }


    }

    /**
     * Click handler for the tipping popup. Both payment paths pass the entered amount with mode 1.
     * The ali_pay button pays at once without checking the amount, while tv_pay rejects an empty
     * amount and then branches on the chosen method.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ali_pay:// 支付宝
                    moneypay = menuWindows.getmoneytype().getText().toString().trim();
                    AliPayUtil.paynew(null, null, id, moneypay, null, 1, null, null, ShortVideoPlayerActivity.this, new CallBoolean() {
                        @Override
                        public void getBoolean(Boolean b) {
                            handleAliPayResults(b);
                        }
                    });
                    menuWindows.dismiss();
                    break;

                case R.id.tv_pay:
                    moneypay = menuWindows.getmoneytype().getText().toString().trim();
                    paytype = menuWindows.getpaytype();
                    // The text is checked after trimming, so whitespace-only input is rejected;
                    // non-numeric text still passes through to the payment call.
                    if (moneypay.isEmpty()) {
                        UIHelper.ToastUtil1("请输入打赏金额");
                    } else {

                        // Any method other than 0 or 1 does nothing and leaves the popup open.
                        switch (paytype) {
                            case 0:
                                AliPayUtil.paynew(null, null, id, moneypay, null, 1, null, null, ShortVideoPlayerActivity.this, new CallBoolean() {
                                    @Override
                                    public void getBoolean(Boolean b) {
                                        handleAliPayResults(b);
                                    }
                                });


                                menuWindows.dismiss();
                                break;
                            case 1:
                                type = "operation";
                                WXPay.paynew(null, null, id, moneypay, null, 1, null, null, ShortVideoPlayerActivity.this, new CallBoolean() {

                                    @Override
                                    public void getBoolean(Boolean b) {

                                    }
                                });
                                menuWindows.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                default:
                    break;
            }

        }

    };

    /**
     * Result handler for tipping payments. Success still clears isfee and restarts the video, and
     * closes the purchase dialog matching fee_type. Failure only shows a toast and, unlike
     * handleAliPayResult, keeps the activity open. The popup was already dismissed in the click
     * handler.
     */
    final void handleAliPayResults(boolean result) {

        if (result) {
            UIHelper.ToastUtil1("支付成功");
            isfee = false;
            videoPlayer.setUp(url, false, title);
            if (fee_type == 0) {
                mSinglePayDialog.dismiss();
            } else if (fee_type == 1) {
                // Null-checked because this dialog exists only after a fee_type 1 product check
                // has succeeded.
                if (mProductsbuyChargeDialog != null) {
                    mProductsbuyChargeDialog.dismiss();
                }
            }
        } else {
            UIHelper.ToastUtil1("支付失败请稍后重试");
        }
    }

    /**
     * Resumes the player paused in onPause and marks the screen as active for
     * onConfigurationChanged.
     */
    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
        isPause = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
        isPause = true;
    }

    /**
     * Unregisters from EventBus so no further payment events reach a destroyed activity. It then
     * pauses and releases every GSY video, releases the current player only if one was prepared,
     * and detaches the orientation listener.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        videoPlayer.onVideoPause();
        isPause = true;
        GSYVideoManager.releaseAllVideos();
        if (isPlay) {
            videoPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    /**
     * Rotates back to portrait first. GSYVideoManager.backFromWindowFull returns true when it
     * consumed the back press to leave full screen, so the activity only goes back otherwise.
     */
    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (!GSYVideoManager.backFromWindowFull(this)) {
            super.onBackPressed();
        }
    }

    /**
     * Rotation is forwarded to the player only while a video is prepared and the activity is in
     * the foreground; otherwise only the default handling runs.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isPlay && !isPause) {
            videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

}
