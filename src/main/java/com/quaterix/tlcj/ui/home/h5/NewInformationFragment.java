/*
 * Shows a server-hosted news page in a WebView inside a pull-to-refresh layout and turns special
 * links clicked in that page into native actions. onCreateView calls lazyLoad, which wires up
 * refresh, reload and header taps. initWeb then loads the page, adding the stored user id as a
 * session key when there is one, and installs a WebViewClient that dispatches on substrings of
 * each clicked link. Those branches open detail screens, send like, follow or unfollow requests
 * and reload the page on success, or open a payment popup whose amount and method go to AliPayUtil
 * or WXPay. Sticky EventBus events about the user and payments arrive on the main thread between
 * registration in onCreateView and unregistration in onDestroy. The id field is shared state: the
 * dashang link sets it and the popup's click handler reads it.
 */
package com.quaterix.tlcj.ui.home.h5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quaterix.tlcj.Application;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.CallBoolean;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.manage.PersistentCookieStore;
import com.quaterix.tlcj.share.OnekeyShare;
import com.quaterix.tlcj.share.ShareContentCustomizeCallback;
import com.quaterix.tlcj.ui.base.AnyEventType;
import com.quaterix.tlcj.ui.base.BaseFragment;
import com.quaterix.tlcj.ui.base.InfoBean;
import com.quaterix.tlcj.ui.event.UserEvent;
import com.quaterix.tlcj.ui.home.AudioDetailsActivity;
import com.quaterix.tlcj.ui.home.BindPhoneActivity;
import com.quaterix.tlcj.ui.home.LiveBAction_h5Activity;
import com.quaterix.tlcj.ui.home.MsgCentreActivity;
import com.quaterix.tlcj.ui.home.bean.BaseBean;
import com.quaterix.tlcj.ui.member.NewPersonalCenterActivity;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.ui.pay.AliPayUtil;
import com.quaterix.tlcj.ui.pay.WXPay;
import com.quaterix.tlcj.ui.player.CoursesPlayerActivity;
import com.quaterix.tlcj.ui.shortvideo.ShortVideoPlayerActivity;
import com.quaterix.tlcj.utils.GlideUtils;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.SelectPay;
import com.quaterix.tlcj.utils.ShareView;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;
import com.quaterix.tlcj.utils.WXUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 热点
 */
public class NewInformationFragment extends BaseFragment {
    // 分享的标题
    private String shareTitle;
    // 分享的内容
    private String shareContent;
    private String type;
    // 分享的图标
    private String iconUrl;
    private ShareView shareView;
    /**
     * Link handed to ShareView in showShare, alongside the fetched share title and content.
     */
    String url1;
    @BindView(R.id.web_view_point)
    WebView webView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Address last built by initWeb; the WebViewClient callbacks take their own url parameter, so
     * only initWeb writes and reads this field.
     */
    String url;
    @BindView(R.id.image_user)
    ImageView image_user;
    @BindView(R.id.iv_msg)
    ImageView iv_msg;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;

    /**
     * Tip amount text and payment method index, read from the SelectPay popup when its pay button
     * is clicked; index 0 selects AliPayUtil and 1 selects WXPay.
     */
    String moneypay;
    int paytype;
    EditText etrmb;
    /**
     * Id of the item to tip, taken from the last dashang link and read later by itemsOnClick, so a
     * tip always targets the most recently clicked dashang link.
     */
    String id;
    /**
     * Created anew by each pay() call that passes the login and phone checks; itemsOnClick relies
     * on it having been set.
     */
    SelectPay menuWindow;//外部类  封装支付界面


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife must bind before lazyLoad runs, because lazyLoad and initWeb use the bound
        // views straight away.
        View view = inflater.inflate(R.layout.fragment_view_newinformation, null, false);
        ButterKnife.bind(this, view);
        // EventBus rejects registering the same subscriber twice, so registration is guarded. Both
        // subscriber methods are sticky, so the latest UserEvent and AnyEventType posted before
        // this point are delivered as soon as the fragment registers.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        lazyLoad();
        return view;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getEvent(UserEvent data) {
        // The avatar is shown only when a user id is stored; otherwise the default icon replaces
        // whatever was shown and the event's contents are ignored.
        if (UserUtils.readUserId() != null) {
            if (data != null && data.getAvatar() != null) {
                // Avatar values containing http are used as full URLs; any other value is treated
                // as a path and prefixed with the server host, so "a/b.png" loads from the host
                // followed by that path.
                if (data.getAvatar().contains("http")) {
                    GlideUtils.loadImage(Application.getInstance().getBaseContext(), data.getAvatar(), image_user);
                } else {
                    GlideUtils.loadImage(Application.getInstance().getBaseContext(), "http://cloud.example/" + data.getAvatar(), image_user);
                }
            }
            // A non-null session key in the event replaces the stored user id, which initWeb and
            // the request methods read later.
            if (data != null && data.getSessionkey() != null) {
                UserUtils.setUserId(data.getSessionkey());
            }
        } else {
            image_user.setImageResource(R.drawable.ico_home_userdown);
        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getWXPayResult(AnyEventType event) {
        // Status 1 means success and reloads the page so it reflects the payment; 2 and -1 show
        // different failure messages; any other status is ignored.
        if (event != null) {
            if (event.getStatse() == 1) {
                UIHelper.ToastUtil("支付成功");
                initWeb();
            } else if (event.getStatse() == 2) {
                UIHelper.ToastUtil("支付失败请稍后重试");
            } else if (event.getStatse() == -1) {
                UIHelper.ToastUtil("网络不稳定,支付失败请稍后重试");
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so the bus stops delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void lazyLoad() {

        // Refresh settings and listeners are set up before the first initWeb call, so the first
        // load's finish callbacks act on a configured layout.
        initRefresh();

        // The error view's reload button, pull-down and pull-up all run the same full reload
        // through initWeb.
        loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initWeb();
            }
        });
        initWeb();
        /*
         * 点击头像进入个人中心
         * **/
        image_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a user id the login screen opens with type 1. With one, the personal
                // centre opens only when the teacher type is above 0, and any other user gets no
                // response to the tap.
                if (UserUtils.readUserId() == null) {
                    Intent intent = new Intent(getContext(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else if (UserUtils.readteachertype() > 0) {
                    Intent intent = new Intent(getActivity(), NewPersonalCenterActivity.class);
                    startActivity(intent);
                }

            }
        });

        /**
         * 进消息中心
         */
        iv_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Either a normal user id or a third-party id counts as logged in here, unlike the
                // avatar tap, which checks the user id only.
                if (UserUtils.readUserId() != null || UserUtils.readThreeUserId() != null) {
                    Intent intent = new Intent(getActivity(), MsgCentreActivity.class);
                    startActivity(intent);

                } else {
                    Intent intent = new Intent(getActivity(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);

                }


            }
        });
    }

    private void initRefresh() {
        // Load-more fires only on an explicit pull-up, never automatically or when the content is
        // too short to fill the view.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        // A rate of 0.5 means the pull must reach half the header height to trigger a refresh.
        refreshLayout.setHeaderTriggerRate(0.5f);
        // The header animation is started and at once ended as failed, before the refresh listener
        // exists; the visible loading indicator comes from loadinglayout in initWeb.
        refreshLayout.autoRefresh();
        refreshLayout.finishRefresh(false);
        // Both listeners reload the whole page instead of appending content; onPageFinished ends
        // whichever of the two animations is running.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新数据
                initWeb();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                //加载数据

                initWeb();
            }
        });

    }

    /**
     * Fetches share text for the id on an io thread and handles the reply on the main thread. Only
     * error code 0 stores the title and content and opens the share sheet, so any other reply
     * leaves the previous text in place and shows nothing.
     */
    private void initShareTitle(String id, final String url) {
        ApiManager.getService()
                .getShareTitle(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new NetSubscriber<InfoBean>() {
                    @Override
                    protected void onSuccess(InfoBean infoBean) {
                        if (infoBean.getError() == 0) {

                            shareTitle = infoBean.getTitle();
                            shareContent = infoBean.getContent();
                            showShare();
                        }
                    }
                });

    }

    private View.OnClickListener itemsShareClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {


        }
    };

    /**
     * Builds the share popup from the current share fields and anchors it at the bottom centre of
     * the host activity's rl_isShow_pay view, so the fragment must be attached to an activity that
     * has that view.
     */
    private void showShare() {
        shareView = new ShareView(getActivity(), itemsShareClick
                , shareTitle, shareContent, url1, iconUrl, false);
        shareView.showAtLocation(getActivity().findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @SuppressLint({"SetJavaScriptEnabled", "NewApi", "WrongConstant"})
    private void initWeb() {
        // Every call, whether from the first load, a refresh, a reload or a reported payment,
        // shows the loading state again; onPageFinished switches it back to success.
        loadinglayout.setStatus(LoadingLayout.Loading);
        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(true); // 允许访问文件
        settings.setJavaScriptEnabled(true); // 设置支持javascript脚本
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);// 设置缓存模式
        settings.setAllowFileAccess(true);// 支持文件读取
        settings.setAppCacheEnabled(true);// 开启应用程序缓存
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        webView.setScrollContainer(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        settings.setBlockNetworkImage(false);
        // Mixed content mode exists only from Lollipop onward, so older devices keep their
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // An empty or null stored user id loads the page anonymously; otherwise the id goes into
        // the query as sessionkey.
        if (TextUtils.isEmpty(UserUtils.readUserId())) {
            url = "http://cloud.example//zixun";
        } else {
            url = "http://cloud.example//zixun?sessionkey=" + UserUtils.readUserId();
        }
        // Only the part before sessionkey= is logged, so a URL ending in ?sessionkey=abc logs
        // everything up to and including the question mark but not abc.
        LogUtil.i("HotPointFragment", url.split("sessionkey=")[0]);
        // The client is installed after loadUrl, and each call installs a new client that replaces
        // the previous one.
        webView.loadUrl(url);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Ends both pull animations and the loading view, whatever started the load.
                refreshLayout.finishLoadmore(true);
                refreshLayout.finishRefresh(true);
                loadinglayout.setStatus(LoadingLayout.Success);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时取消加载
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.i("hotUrl", url);
                // Links are matched by substring in this order, so a link containing both add and
                // details takes the add branch. Handled links return true, which stops the WebView
                // from navigating; only links that match none of the four substrings load
                // normally.
                if (url.contains("add")) {
                    // Liking needs a stored user id; without one the login screen opens instead.
                    if (UserUtils.readUserId() == null) {
                        Intent intent = new Intent(getContext(), UserCenterActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                        return true;
                    } else {
                        // The id is the text between the first and second '=': for a link ending
                        // ?id=42, parts[1] is 42. A link without '=' sends nothing but is still
                        // consumed.
                        String[] parts = url.split("=");
                        if (parts.length > 1) {
                            dianzan(parts[1]);
                        }
                        return true;
                    }

                } else if (url.contains("details")) {
                    // The link must hold at least three &-separated pieces in the order id,
                    // teacher id, type, each with a value after '='. For a link ending
                    // ?id=12&tid=7&type=5 this yields 12, 7 and type 5, which opens the video
                    // player; a non-numeric type makes parseInt throw.
                    String[] split = url.split("&");
                    String idstr = split[0];
                    String teacher_idstr = split[1];
                    String typestr = split[2];
                    String id = idstr.split("=")[1];
                    String teacher_id = teacher_idstr.split("=")[1];
                    String types = typestr.split("=")[1];
                    int type = Integer.parseInt(types);
                    // Types 5 and 16 open the video and short-video players with the teacher id, 1
                    // and 17 open the image-text page, and 15 opens audio; any other type is
                    // consumed without opening anything.
                    if (type == 5) {
                        jumpVideo(id, teacher_id);
                    } else if (type == 1 || type == 17) {
                        jumpImageText(id, type);
                    } else if (type == 15) {
                        jumpAudio(id);
                    } else if (type == 16) {
                        jumpShortVideo(id, teacher_id);
                    }
                    return true;
                } else if (url.contains("guanzhu")) {
                    if (UserUtils.readUserId() == null) {
                        Intent intent = new Intent(getContext(), UserCenterActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                        return true;
                    } else {
                        // The teacher id comes first and the follow state second: a link ending
                        // ?t=7&s=0 follows teacher 7, s=1 unfollows, and any other number does
                        // nothing.
                        String[] params = url.split("&");
                        String teacherIdParam = params[0];
                        String issubsParam = params[1];
                        String teacher_id = teacherIdParam.split("=")[1];
                        String issubs = issubsParam.split("=")[1];
                        if (Integer.parseInt(issubs) == 0) {
                            guanzhu(teacher_id);
                        } else if (1 == Integer.parseInt(issubs)) {
                            RemoveSubscribe(teacher_id);
                        }
                    }
                    return true;
                } else if (url.contains("dashang")) {
                    // Stores the text after the first '=' as the tip target, then starts the
                    // payment flow. If pay() sends the user to login or phone binding instead, id
                    // keeps this value until the next dashang link.
                    String[] split = url.split("=");
                    id = split[1];
                    pay();
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

    }

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The popup is dismissed before its fields are read; the amount text is still read
            // from menuWindow afterwards.
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.tv_pay://打赏金额
                    moneypay = menuWindow.getmoneytype().getText().toString().trim();
                    paytype = menuWindow.getpaytype();
                    // Only an empty amount is rejected here; the text is passed on without being
                    // parsed.
                    if (moneypay.isEmpty()) {
                        UIHelper.ToastUtil1("请输入打赏金额");
                        return;
                    }
                    // Payment types other than 0 and 1 fall through without paying.
                    switch (paytype) {
                        case 0:
                            // The tip id set by the dashang link is the only item identifier
                            // passed; the callback's result goes to handleAliPayResult.
                            AliPayUtil.paynew(null, null, id, moneypay, null, 1, null, null, getActivity(),
                                    new CallBoolean() {
                                        @Override
                                        public void getBoolean(Boolean params) {
                                            handleAliPayResult(params);
                                        }
                                    });
                            menuWindow.dismiss();
                            break;
                        case 1:
                            // WXUtils.type is a static value set before paying, so it is shared
                            // with any other code that reads it.
                            WXUtils.type = "operation";

                            WXPay.paynew(null, null, id, moneypay, null, 1, null, null, getActivity(),
                                    new CallBoolean() {
                                        @Override
                                        public void getBoolean(Boolean params) {

                                        }
                                    });

                            menuWindow.dismiss();
                            break;
                    }

                    break;
                default:
                    break;
            }
        }

    };

    private void pay() {
        // The payment popup opens only after two checks: some login (a user id or a third-party
        // id), then a bound mobile phone. Failing either check opens the matching screen instead.
        if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
            Intent intent = new Intent(getContext(), UserCenterActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);

        } else {
            if (!UserUtils.readMobilePhone()) {
                Intent intent = new Intent(getContext(), BindPhoneActivity.class);
                startActivity(intent);
            } else {
                // A fresh popup each time, so the amount and method never carry over from an
                // earlier tip.
                menuWindow = new SelectPay(getActivity(), itemsOnClick);
                if (menuWindow != null) {
                    menuWindow.showAtLocation(getActivity().findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        }
    }

    /**
     * Called from the AliPayUtil callback; true reloads the page so it shows the new state, false
     * only shows a toast.
     */
    final void handleAliPayResult(boolean result) {
        if (result) {
            UIHelper.ToastUtil1("支付成功");
            initWeb();
        } else {
            UIHelper.ToastUtil1("支付失败请稍后重试");
        }
    }

    private void guanzhu(String teacher_id) {
        HashMap<String, String> map = new HashMap<>();
        // With no login at all, only teacherid is sent. With either login, both keys are put, so
        // one of them may be null in the map.
        if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
            map.put("teacherid", teacher_id);
        } else {
            map.put("sessionkey", UserUtils.readUserId());
            map.put("thirdkey", UserUtils.readThreeUserId());
            map.put("teacherid", teacher_id);
        }
        ApiManager.getService()
                .guanzhuteacher(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // Code 1 reloads the page to show the new follow state; other codes are
                        // ignored here, unlike in RemoveSubscribe.
                        if (baseBean.getCode() == 1) {
                            webView.reload();
                        }
                    }
                });

    }

    private void RemoveSubscribe(String teacherId) {

        //teacherid string 导师id thirdkey string 第三方id，第三方登录的时候传 sessionkey string 用户id，未登录的用户不传
        HashMap<String, String> map = new HashMap<>();
        if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
            map.put("teacherid", teacherId);
        } else {
            map.put("sessionkey", UserUtils.readUserId());
            map.put("thirdkey", UserUtils.readThreeUserId());
            map.put("teacherid", teacherId);
        }
        ApiManager.getService()
                .unguanzhuteacher(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // Code 1 reloads the page; any other code shows the server's message.
                        if (baseBean.getCode() == 1) {
                            webView.reload();
                        } else {
                            UIHelper.ToastUtil(baseBean.getMsg());
                        }
                    }
                });
    }

    private void jumpShortVideo(String id, String teacher_id) {
        Intent intent = new Intent(getContext(), ShortVideoPlayerActivity.class);
        intent.putExtra("contentid", id);
        intent.putExtra("teacherId", teacher_id);
        // The title extra is fixed text, not taken from the link.
        intent.putExtra("title", "ShortVideo Title");
        startActivity(intent);
    }

    private void jumpAudio(String id) {
        Intent intent = new Intent(getContext(), AudioDetailsActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    private void jumpImageText(String id, int type) {
        Intent intent = new Intent(getContext(), LiveBAction_h5Activity.class);
        // The content page URL is built from the id. Types 1 and 17 differ only in the title
        // extra, and any other type would get no title.
        intent.putExtra("url", "http://cloud.example//index/news/content?id=" + id);
        intent.putExtra("id", String.valueOf(id));
        if (type == 1) {
            intent.putExtra("title", "图文详情");
        } else if (type == 17) {
            intent.putExtra("title", "话题详情");
        }
        startActivity(intent);
    }

    private void jumpVideo(String id, String teacher_id) {
        Intent intent = new Intent(getContext(), CoursesPlayerActivity.class);
        intent.putExtra("contentid", id);
        intent.putExtra("teacherId", teacher_id);
        startActivity(intent);
    }

    private void dianzan(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        // Both ids are sent as read, so either may be null; shouldOverrideUrlLoading reaches this
        // method only when a user id is stored.
        map.put("sessionkey", UserUtils.readUserId());
        map.put("thirdkey", UserUtils.readThreeUserId());
        ApiManager.getService()
                .setzan(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // Code 1 reloads the page to show the new like; code 3 and all other codes
                        // show the server's message through different toast helpers.
                        if (baseBean.getCode() == 1) {
                            webView.reload();
                        } else if (baseBean.getCode() == 3) {
                            UIHelper.ToastUtil1(baseBean.getMsg());
                        } else {
                            UIHelper.ToastUtil(baseBean.getMsg());
                        }
                    }
                });

    }

    /**
     * 将用户登录的Cookie同步到WebView
     *
     * @param context 上下文
     * @param url WebView要加载的url
     */
    private void syncCookie(Context context, String url) {
        // Any exception, such as a failed decode, is logged and the rest of the sync is skipped.
        try {
            Log.d("syncCookie.url", url);

            // All existing WebView cookies are cleared first, so afterwards only the login cookies
            // added below remain.
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();//移除
            cookieManager.removeAllCookie();

            List<Cookie> cookies = new ArrayList<>();
            PersistentCookieStore cookieStore = new PersistentCookieStore(getContext());

            //登录凭证
            if (UserUtils.getUserCode() != null) {

                // The three cookies are decoded from stored strings only when a user code exists;
                // without one, the WebView is left with no cookies.
                cookies.add(cookieStore.decodeCookie(UserUtils.getUserCode()));
                cookies.add(cookieStore.decodeCookie(UserUtils.getTopUserID()));
                cookies.add(cookieStore.decodeCookie(UserUtils.getTopMasterName()));
            }

            for (int i = 0; i < cookies.size(); i++) {
                //cookies是在HttpClient中获得的cookie
                cookieManager.setCookie(url, cookies.get(i).toString());
            }
        } catch (Exception e) {
            Log.e("failed", e.toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void share(final String url) {
        final OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(shareTitle);
        // The share link is the given url with &fenxiang=fenxiang appended, which assumes url
        // already has a query string.
        oks.setTitleUrl(url + "&fenxiang=fenxiang");
        // shareContent holds HTML; fromHtml turns it into plain text for sharing.
        oks.setText(Html.fromHtml(shareContent).toString());
        oks.setImagePath("/sdcard/egtLauncher.jpg");//确保SDcard下面存在此张图片egtLauncher
        oks.setUrl(url + "&fenxiang=fenxiang");
        oks.setSiteUrl(url + "&fenxiang=fenxiang");
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // For this platform, the shared text also carries the link itself, after three
                // spaces.
                if ("SinaWeibo".equals(platform.getName())) {
                    //设置新浪微博分享时调用setText中的文字内容
                    paramsToShare.setText(Html.fromHtml(shareContent).toString() + "   " + url + "&fenxiang=fenxiang");
                    paramsToShare.setUrl(url + "&fenxiang=fenxiang");
                    paramsToShare.setUrl(null);
                }
            }
        });
        oks.show(getContext());
    }
}
