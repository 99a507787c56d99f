/*
 * Plays one course video with a twenty-second trial limit for paid content and runs the purchase
 * flow that lifts it. initView reads the content and teacher ids from the intent, builds the three
 * tab fragments and calls initDate. On a successful response, initDate stores the url, price, fee
 * flags and channel in fields and hands them to player, which configures the video view and its
 * callbacks. When a paid video passes the trial, the progress listener releases playback and opens
 * either the single-item dialog or the product lookup; both lead to showSelectPay and the Alipay
 * or WeChat calls. Payment outcomes return through handleAliPayResult or the sticky AnyEventType
 * event, which clear isfee. EventBus registration in initView is paired with unregister in
 * onDestroy.
 */
package com.quaterix.tlcj.ui.player;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.CallBoolean;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.AnyEventType;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.ui.event.LivelistEvent;
import com.quaterix.tlcj.ui.home.BindPhoneActivity;
import com.quaterix.tlcj.ui.home.ViewPagerAdapter;
import com.quaterix.tlcj.ui.home.bean.NewestHomeLessonDetailsBean;
import com.quaterix.tlcj.ui.home.bean.UserProductBean;
import com.quaterix.tlcj.ui.home.h5.DetailsActivity;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.ui.pay.AliPayUtil;
import com.quaterix.tlcj.ui.pay.WXPay;
import com.quaterix.tlcj.ui.player.fragment.PlayerCommentFragment;
import com.quaterix.tlcj.ui.player.fragment.PlayerIntrotextFragment;
import com.quaterix.tlcj.ui.player.fragment.VideolistFragment;
import com.quaterix.tlcj.ui.player.utils.ProductsbuyChargeDialog;
import com.quaterix.tlcj.ui.player.utils.SinglePayDialog;
import com.quaterix.tlcj.ui.player.utils.VideoBitmapUtils;
import com.quaterix.tlcj.ui.player.view.CustomPayCoursesPlayerVideo;
import com.quaterix.tlcj.utils.AlertIosDialog;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.SelectPayButton;
import com.quaterix.tlcj.utils.ShareView;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager;

/**
 * The activity is passed as the listener to slidingtabLayout.setViewPager in initView; its three
 * TabLayout callbacks at the end of the class do nothing.
 */
public class CoursesPlayerActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {
    @BindView(R.id.custompayplayer)
    CustomPayCoursesPlayerVideo videoPlayer;
    @BindView(R.id.ViewPager)
    ViewPager mViewPager;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.slidingtabLayout)
    SlidingTabLayout slidingtabLayout;
    @BindView(R.id.relative_isfreepic)
    RelativeLayout relative_isfreepic;
    @BindView(R.id.tabLayout)
    TabLayout tablayout;
    /**
     * Payment-method picker created fresh by showSelectPay each time; it stays null until the user
     * reaches that step, hence the null checks in getWXPayResult.
     */
    SelectPayButton menuWindow;
    ShareView shareView;
    /**
     * Rebuilt by initDate on every successful load so it carries the current price; used only when
     * fee_type is 0.
     */
    SinglePayDialog mSinglePayDialog;
    /**
     * Created only in initIsProductPrice when the server reports user_product 1, so it is null for
     * single-item purchases.
     */
    ProductsbuyChargeDialog mProductsbuyPayDialog;
    ViewPagerAdapter viewpageradapter;
    /**
     * Order must match the order fragments are added in initView (intro, list, comment), because
     * initDate writes into fragments.get(2) as the comment tab.
     */
    private String[] titles = {"简介", "列表", "评论"};
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Set true in player before playback actually starts; onStop, onDestroy and
     * onConfigurationChanged act on the player only when it is true, so nothing is released if the
     * details never loaded.
     */
    private boolean isPlay;//播放状态
    /**
     * Toggled by onResume and onStop so onConfigurationChanged ignores rotation while the activity
     * is in the background.
     */
    private boolean isPause;//是否已停止
    private OrientationUtils orientationUtils;
    /**
     * Content id sent to the details request; it starts from the intent extra "contentid" and is
     * replaced when a LivelistEvent carries a product id.
     */
    String id;
    String teacherId;
    String url;
    String title;
    String introduct;
    String images;
    int fee_type;//0 单条购买 1 会员产品
    String price;
    /**
     * True while the trial limit applies; read by the progress listener, onPrepared and the share
     * button, and cleared to false after a successful payment.
     */
    boolean isfee;
    /**
     * String form of the lesson's product channel, sent as product_id to the user-product lookup
     * and as a payment argument when fee_type is 1.
     */
    String product_channel;
    AlertIosDialog alertIosDialog;

    /**
     * Reloads the lesson with autoplay on. If the event has no product id, the current id is
     * reused, so the same lesson is fetched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(LivelistEvent event) {
        if (event != null) {
            if (event.getProduct_id() != null) {
                id = event.getProduct_id();
            }
            initDate(id, true);
        }
    }

    /**
     * Sticky, so an event already posted before this activity registers is delivered as soon as
     * register runs in initView. Status 1 clears isfee and closes the dialogs for the current
     * fee_type; status 2 and -1 close the activity. The released player is not restarted here, so
     * the user must start it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getWXPayResult(AnyEventType event) {
        if (event != null) {
            if (event.getStatse() == 1) {
                UIHelper.ToastUtil("支付成功");
                isfee = false;
                if (fee_type == 0) {
                    mSinglePayDialog.dismiss();
                    if (menuWindow != null) {
                        menuWindow.dismiss();
                    }
                } else if (fee_type == 1) {
                    if (mProductsbuyPayDialog != null) {
                        mProductsbuyPayDialog.dismiss();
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_courses_player;
    }

    @Override
    protected void initView() {
        // Registration comes before the details request so a LivelistEvent or sticky payment event
        // can reach this instance; it must stay matched with unregister in onDestroy.
        EventBus.getDefault().register(this);
        hideSoftKeyboard(this);
        if (getIntent() != null) {
            Intent intent = getIntent();
            id = intent.getStringExtra("contentid");
            teacherId = intent.getStringExtra("teacherId");
            // The first load passes false, so the video is only set up and shows its thumbnail;
            // the reload listener and getEvent pass true to start playback at once.
            initDate(id, false);
            // Setting Loading after the request is safe because observeOn(mainThread) delivers the
            // response on a later main-thread turn, after initView returns.
            loadinglayout.setStatus(LoadingLayout.Loading);
            loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    initDate(id, true);
                }
            });
            // Each fragment receives its ids through arguments; the comment fragment's Bundle is
            // kept by reference and later receives title and introduct from initDate.
            Fragment introfragment = new PlayerIntrotextFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putString("contentid", id);
            introfragment.setArguments(bundle2);
            fragments.add(introfragment);
            Fragment fragment = new VideolistFragment();
            Bundle bundle = new Bundle();
            bundle.putString("teacherId", teacherId);
            fragment.setArguments(bundle);
            fragments.add(fragment);
            Fragment commentfragment = new PlayerCommentFragment();
            Bundle bundle3 = new Bundle();
            bundle3.putString("contentid", id);
            commentfragment.setArguments(bundle3);
            fragments.add(commentfragment);

            viewpageradapter = new ViewPagerAdapter(getSupportFragmentManager(), titles, fragments);
            mViewPager.setAdapter(viewpageradapter);
            // The list and the activity are passed along so the sliding tabs can drive the same
            // pager and report tab changes.
            slidingtabLayout.setViewPager(mViewPager, titles, this, (ArrayList<Fragment>) fragments);

        }
    }

    /**
     * 请求网络获取课程详情
     */
    private void initDate(String ContentId, final boolean ispaly) {
        // Without network nothing is requested and the layout stays in whatever state it had,
        // Loading on first entry.
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            // The session key is added only for a signed-in user; anonymous requests send just the
            // id.
            if (UserUtils.readUserId() == null) {
                map.put("id", ContentId);
            } else {
                map.put("sessionkey", UserUtils.readUserId());
                map.put("id", ContentId);
            }
            ApiManager.getService().getnewestlessondetails(map).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<NewestHomeLessonDetailsBean>() {
                        @Override
                        protected void onSuccess(NewestHomeLessonDetailsBean newestHomeLessonDetailsBean) {
                            super.onSuccess(newestHomeLessonDetailsBean);
                            // A code other than 1 leaves the loading layout unchanged, so the
                            // spinner keeps showing.
                            if (1 == newestHomeLessonDetailsBean.getCode()) {
                                loadinglayout.setStatus(LoadingLayout.Success);
                                // Success is set first and then overridden, so a response with
                                // code 1 but null data ends in the Empty state.
                                if (newestHomeLessonDetailsBean.getData() == null) {
                                    loadinglayout.setStatus(LoadingLayout.Empty);
                                    return;
                                }
                                url = newestHomeLessonDetailsBean.getData().getContent().getUrl();
                                title = newestHomeLessonDetailsBean.getData().getContent().getTitle();
                                introduct = newestHomeLessonDetailsBean.getData().getContent().getIntroduct();
                                // Writes into the comment fragment's existing arguments; this only
                                // reaches the fragment if it reads them after this point.
                                fragments.get(2).getArguments().putString("title", title);
                                fragments.get(2).getArguments().putString("introduct", introduct);
                                price = newestHomeLessonDetailsBean.getData().getPrice();
                                images = newestHomeLessonDetailsBean.getData().getContent().getImages();
                                fee_type = newestHomeLessonDetailsBean.getData().getFee_type();
                                isfee = newestHomeLessonDetailsBean.getData().isIsfee();
                                product_channel = String.valueOf(newestHomeLessonDetailsBean.getData().getProduct_channel());
                                // Built before player runs so showOnePayDialoglayout has a dialog
                                // when the trial ends.
                                mSinglePayDialog = new SinglePayDialog(CoursesPlayerActivity.this, price);
                                // Any url containing "http" is treated as complete; otherwise the
                                // relative path is appended to the fixed host, e.g. "v/1.mp4"
                                // becomes host + "v/1.mp4".
                                if (url.contains("http")) {
                                    player(url, images, title, ispaly);
                                } else {
                                    player("http://cloud.courses.example/" + url, images, title, ispaly);
                                }
                                LogUtil.i("subs", "subs=" + newestHomeLessonDetailsBean.getData().getTeacher().getIs_subs());
                                //设置标签模式为固定模式
                                tablayout.setTabMode(TabLayout.MODE_FIXED);
                                tablayout.setTabGravity(TabLayout.GRAVITY_FILL);
                                for (String tab : titles) {
                                    tablayout.addTab(tablayout.newTab().setText(tab));
                                }
                                LogUtil.i("teacherid", teacherId);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // The Error state offers the reload button, whose listener retries
                            // with autoplay on.
                            loadinglayout.setStatus(LoadingLayout.Error);
                        }
                    });
        }
    }

    /**
     * 播放器
     */
    public void player(final String url, final String images, String title, final boolean isplay) {
        //利用exoplayer播放视频
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        //exo缓存模式
        CacheFactory.setCacheManager(ExoPlayerCacheManager.class);
        // The factories set just above use static setters, so every GSY player in the process
        // switches to the Exo engine and its cache from here on.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        videoPlayer.setEnlargeImageRes(R.drawable.icon_zhibo_full);
        // Marked as playing before any playback starts, so onStop will release the player even if
        // the user never pressed start.
        isPlay = true;
        // A new OrientationUtils is built on every call; rotation stays off until onPrepared
        // enables it for free videos.
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //初始不开启旋转
        orientationUtils.setEnable(false);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // With an image path, the thumbnail is loaded from the fixed host. Otherwise a frame is
        // pulled from the video on a background thread, and imageView.post hands it back to the
        // main thread, because the view may only be changed there.
        if (!TextUtils.isEmpty(images)) {
            Glide.with(getApplicationContext()).load("http://cloud.courses.example/" + images).centerCrop().into(imageView);
        } else {
            //获取网络视频的缩略图
            new Thread(() -> {
                Bitmap bitmap = VideoBitmapUtils.getNetVideoBitmap(url);
                imageView.post(() -> imageView.setImageBitmap(bitmap));
            }).start();
        }
        videoPlayer.setThumbImageView(imageView);
        // The second argument turns on caching while playing, which uses the Exo cache manager set
        // above.
        videoPlayer.setUp(url, true, title);
        //是否直接开始播放
        if (isplay) {
            videoPlayer.startPlayLogic();
        }

        // currentPosition is in milliseconds and the division truncates: at 20999 ms it yields 20,
        // which is not above 20, so the stop fires from 21000 ms on. release ends further progress
        // callbacks, so the purchase step opens once per playback.
        videoPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                //收费视频试看二十秒后停止并弹出购买
                if (currentPosition / 1000 > 20 && isfee) {
                    videoPlayer.release();
                    if (fee_type == 0) {
                        showOnePayDialoglayout();
                    } else if (1 == fee_type) {
                        // For product content, the server is asked first whether the user can buy
                        // it, and the reply decides which dialog appears.
                        initIsProductPrice(product_channel);
                    }
                }
                LogUtil.i("current", "progress=" + progress + ",secProgress=" + secProgress
                        + ",currentPosition=" + currentPosition + ",duration=" + duration);
            }
        });

        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            //播放前准备
            @Override
            public void onStartPrepared(String url, Object... objects) {
                // Playback requires a signed-in user; without one, the video is paused, the user
                // centre is opened with type 1 and this screen closes.
                if (UserUtils.readUserId() == null) {
                    videoPlayer.onVideoPause();
                    Intent intent = new Intent(CoursesPlayerActivity.this, UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    finish();
                }
            }

            //准备完成
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                // Paid content shows the trial banner for its fee_type and replaces the fullscreen
                // button with a toast. Free content enables rotation and real fullscreen only now
                // that the video is prepared.
                if (isfee) {
                    if (fee_type == 0) {
                        videoPlayer.getTextViptext().setText("试看二十秒，购买本条视频后可观看完整版");
                        videoPlayer.showTextview();
                    } else if (1 == fee_type) {
                        videoPlayer.getTextViptext().setText("试看二十秒，购买会员后可观看完整版");
                        videoPlayer.showTextview();
                    }
                    videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UIHelper.ToastUtil1("请购买后观看完整版");
                        }
                    });
                } else {
                    //开始播放了才能旋转和全屏
                    orientationUtils.setEnable(true);
                    isPlay = true;
                    videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //直接横屏 ,第一个true是否需要隐藏actionbar,第二个true是否需要隐藏statusbar
                            videoPlayer.startWindowFullscreen(CoursesPlayerActivity.this, true, true);
                            // Rotates the window to landscape after the fullscreen player is
                            // attached.
                            orientationUtils.resolveByClick();
                        }
                    });
                }
            }

            //退出全屏的回调
            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                // Returns the screen to portrait when fullscreen is left through the player's own
                // control rather than the back key.
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                super.onClickStartIcon(url, objects);
                if (UserUtils.readUserId() == null) {
                    videoPlayer.onVideoPause();
                    Intent intent = new Intent(CoursesPlayerActivity.this, UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onClickResume(String url, Object... objects) {
                //点击暂停的开始按键
                UIHelper.ToastUtil("点击了暂停状态下的开始按键");
                // Resuming from pause repeats the same sign-in check as starting, so signing out
                // mid-video also ends the screen.
                if (UserUtils.readUserId() == null) {
                    videoPlayer.onVideoPause();
                    Intent intent = new Intent(CoursesPlayerActivity.this, UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                LogUtil.i("errorstr", "url = " + url + "," + "error = " + objects.toString());
                UIHelper.ToastUtil1("播放错误");
            }

            @Override
            public void onClickStartError(String url, Object... objects) {
                //点击错误状态的开始按键
                UIHelper.ToastUtil("点击了错误状态下的开始按键");
            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {
                //点击空白区域的开始播放
                UIHelper.ToastUtil("点击了空白区域开始播放");
            }

            @Override
            public void onClickBlank(String url, Object... objects) {
                //点击播放中的空白区域
                UIHelper.ToastUtil("点击了播放中的空白区域");
            }
        });

        //锁屏的图标
        videoPlayer.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    // 是否开启自动旋转,设置为true，那么自动旋转
                    orientationUtils.setEnable(!lock);
                }
            }
        });
        //返回
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //分享
        videoPlayer.getShareBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs a signed-in user and is refused for paid content; free content
                // shares the content id, title and cover image.
                if (UserUtils.readUserId() == null) {
                    Intent intent = new Intent(getApplicationContext(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else if (isfee) {
                    UIHelper.ToastUtil1("收费视频不能分享");
                } else {

                    showShare(id, title, "录播视频内容:" + title, "http://cloud.courses.example/" + images);

                }
            }
        });

        //图片事件屏蔽
        relative_isfreepic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * 显示单条视频购买弹窗
     */
    private void showOnePayDialoglayout() {
        // The negative button starts payment only when a phone is bound; otherwise it opens phone
        // binding and leaves the dialog in place. Cancel closes both the dialog and the activity.
        mSinglePayDialog.builder().setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //未绑定手机先去绑定，否则进行支付
                if (!UserUtils.readMobilePhone()) {
                    Intent intent = new Intent(CoursesPlayerActivity.this, BindPhoneActivity.class);
                    startActivity(intent);
                } else {
                    pay();
                }
            }
        }).setCancleButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSinglePayDialog.dismiss();
                finish();
            }
        }).show();

    }

    /**
     * 支付
     */
    private void pay() {
        // Kept as the single entry point used by both purchase dialogs.
        showSelectPay();

    }

    //显示选择支付窗口
    private void showSelectPay() {
        // Closes the purchase dialog for the current fee_type before the picker opens at the
        // bottom of rl_isShow_pay.
        if (fee_type == 0) {
            mSinglePayDialog.dismiss();
        } else if (fee_type == 1) {
            mProductsbuyPayDialog.dismiss();
        }
        menuWindow = new SelectPayButton(this, itemsOnClick);
        menuWindow.showAtLocation(findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    // 为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Type code 3 with the content id buys a single video; type 7 with product_channel and
            // "1" buys the product. Alipay reports through handleAliPayResult. The WeChat
            // callbacks are empty, and the only other place this activity reacts to a payment
            // outcome is getWXPayResult.
            switch (v.getId()) {
                case R.id.btn_take_pay:
                    if (fee_type == 0) {
                        //支付宝支付请求
                        AliPayUtil.paynew(null, null, id, null, null, 3,
                                null, null, CoursesPlayerActivity.this, new CallBoolean() {
                                    @Override
                                    public void getBoolean(Boolean b) {
                                        handleAliPayResult(b);
                                    }
                                });
                    } else if (1 == fee_type) {
                        AliPayUtil.paynew(null, null, null, null, null, 7, product_channel, "1",
                                CoursesPlayerActivity.this, new CallBoolean() {
                                    @Override
                                    public void getBoolean(Boolean b) {
                                        handleAliPayResult(b);
                                    }
                                });
                    }
                    break;
                case R.id.btn_wei_xin_pay:
                    if (fee_type == 0) {
                        WXPay.paynew(null, null, id, null, null, 3, null, null, CoursesPlayerActivity.this, new CallBoolean() {
                            @Override
                            public void getBoolean(Boolean b) {
                            }
                        });
                    } else if (1 == fee_type) {
                        WXPay.paynew(null, null, null, null, null, 7, product_channel, "1", CoursesPlayerActivity.this, new CallBoolean() {
                            @Override
                            public void getBoolean(Boolean b) {
                            }
                        });
                    }
                    break;
                // Cancelling payment ends the screen, since playback was already released at the
                // trial limit.
                case R.id.btn_pick_cancel:
                    finish();
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * 处理支付宝支付结果
     */
    final void handleAliPayResult(boolean result) {
        // Success clears isfee and dismisses the dialogs for the current fee_type, but does not
        // restart playback. Failure shows a toast and closes the activity.
        if (result) {
            UIHelper.ToastUtil("支付成功");
            isfee = false;
            if (fee_type == 0) {
                mSinglePayDialog.dismiss();
                menuWindow.dismiss();
            } else if (fee_type == 1) {
                mProductsbuyPayDialog.dismiss();
            }
        } else {
            UIHelper.ToastUtil("支付失败请稍后重试");
            finish();
        }
    }

    /**
     * 分享操作
     */
    private void showShare(String id, final String shareTitle, String shareContent, String iconUrl) {
        // The shared link is built from the content id alone, independent of the video url.
        String url = "https://courses.example/video/content?vid=" + id;
        shareView = new ShareView(this, null, shareTitle, shareContent,
                url, iconUrl, false);
        shareView.showAtLocation(findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 获取用户产品信息
     */
    private void initIsProductPrice(String product_id) {
        // If user_product is 1, the product purchase dialog opens. Otherwise, with contract 0, a
        // signed-in user gets the signing prompt and an anonymous one goes to the user centre. Any
        // other contract value shows nothing, while playback stays released.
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
                                int isUserProduct = userProductBean.getData().getUser_product();
                                int isContract = userProductBean.getData().getContract();
                                String image = userProductBean.getData().getDescript_image();
                                String btn = userProductBean.getData().getBtn();
                                if (1 == isUserProduct) {
                                    mProductsbuyPayDialog = new ProductsbuyChargeDialog(CoursesPlayerActivity.this, image, btn);
                                    mProductsbuyPayDialog.builder().setNegativeButton(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            pay();
                                        }
                                    }).setCancleButton(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            finish();
                                        }
                                    }).show();
                                } else {
                                    if (isContract == 0) {
                                        if (UserUtils.readUserId() != null) {
                                            showDialog();
                                        } else {
                                            Intent intent2 = new Intent(CoursesPlayerActivity.this, UserCenterActivity.class);
                                            intent2.putExtra("type", 1);
                                            startActivity(intent2);
                                        }
                                    }
                                }
                            }
                        }

                        // Errors only reach the base subscriber; no dialog appears and playback
                        // stays released.
                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                        }
                    });
        }
    }


    private void showDialog() {
        // Confirm opens the signing page keyed by the current user id in DetailsActivity without
        // closing this screen; cancel closes this screen.
        alertIosDialog = new AlertIosDialog(this);
        alertIosDialog.builder().setTitle("提示")
                .setMsg("还没签约，请去签约")
                .setCancelable(true)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CoursesPlayerActivity.this, DetailsActivity.class);
                        intent.putExtra("url", "http://hy.courses.example//authent/index?key=" + UserUtils.readUserId());
                        intent.putExtra("title", "签约");
                        startActivity(intent);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        }).show();
    }

    // 隐藏软键盘
    public static void hideSoftKeyboard(Activity activity) {
        // Only acts when some view holds focus; its window token is needed to ask the input method
        // to hide.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onBackPressed() {
        // Portrait is restored first. If backFromWindowFull leaves fullscreen and returns true,
        // the back press is consumed and the activity stays open.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        // Resumes whichever player is currently shown, the fullscreen one if active, before the
        // base class resumes.
        videoPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses first, then releases the player only if player ever ran, and detaches the
        // orientation listener so it no longer reacts to sensor changes while stopped.
        videoPlayer.getCurrentPlayer().onVideoPause();
        isPause = true;
        if (isPlay) {
            videoPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView. The player is released again here under the same
        // isPlay condition as onStop.
        EventBus.getDefault().unregister(this);
        if (isPlay) {
            videoPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    /**
     * Returns an unbuilt option set with play-time caching, touch gestures on, no auto-rotation,
     * fullscreen lock and seek ratio 1. The caller must apply it to a player.
     */
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder(String url, String title) {
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        return new GSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setUrl(url)
                .setCacheWithPlay(true)
                .setVideoTitle(title)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards rotation to the player only while a video is set up and the activity is
        // visible; the two true flags hide the action bar and status bar, as in the fullscreen
        // button.
        if (isPlay && !isPause) {
            videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }
}
