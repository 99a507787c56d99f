/*
 * Shows a web page named by Intent extras in a WebView and turns in-page links that contain
 * certain keywords (dianzan, guanzhu, quxiaoguanzhu, dashang, fenxiang, pinglun) into native
 * actions. shouldOverrideUrlLoading checks login, parses ids out of the link and calls methods
 * that post through ApiManager with RxJava, working on the io scheduler and answering on the main
 * thread. Most successful actions refresh the page by calling syncCookie and then reloading, or by
 * calling initWeb again. The url and id fields, filled by initWeb, are shared by the pay, share,
 * collect and comment calls. EventBus is registered in initView and unregistered in onDestroy.
 */
package com.quaterix.tlcj.ui.ViewPoint;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.manage.PersistentCookieStore;
import com.quaterix.tlcj.share.OnekeyShare;
import com.quaterix.tlcj.share.ShareContentCustomizeCallback;
import com.quaterix.tlcj.ui.base.AnyEventType;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.ui.base.InfoBean;
import com.quaterix.tlcj.ui.emoji.activity.EmojiView_two_Activity;
import com.quaterix.tlcj.ui.home.BindPhoneActivity;
import com.quaterix.tlcj.ui.home.HomeActivity;
import com.quaterix.tlcj.ui.home.bean.BaseBean;
import com.quaterix.tlcj.ui.home.bean.ShareBean;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.ui.pay.AliPayUtil;
import com.quaterix.tlcj.ui.pay.WXPay;
import com.quaterix.tlcj.utils.AlertIosDialog;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.SelectPay;
import com.quaterix.tlcj.utils.SelectPayButton;
import com.quaterix.tlcj.utils.SelectVirtualPay;
import com.quaterix.tlcj.utils.ShareView;
import com.quaterix.tlcj.utils.ShowAddComment;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;
import com.quaterix.tlcj.utils.VirtualUtils;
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
 * Implements View.OnClickListener only for the back row (rl_back); all other clicks use lambdas or
 * the listener fields below.
 */
public class NewsReaderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Hosts the page; reloading it is how the results of native actions such as pay, comment or
     * follow become visible.
     */
    @BindView(R.id.web_stock_pool)
    WebView webView;

    @BindView(R.id.stock_pool_back)
    ImageView back;

    @BindView(R.id.image_share)
    ImageView imageView;

    @BindView(R.id.title_text)
    TextView titleText;
    /**
     * Set to Loading in initView and switched to Success in onPageFinished.
     */
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    /**
     * Its label text ("收藏", "已收藏", "取消收藏") also serves as state: collect() reads it to choose
     * between add and remove.
     */
    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    /**
     * Page address from the "url" extra. syncCookie uses it as the cookie target and share() uses
     * it as the base of the shared link.
     */
    String url = "";
    String title = "";
    String type;
    /**
     * Content id from the "id" extra; it is the default target of the share, collect, pay and
     * comment requests.
     */
    String id = "";
    /**
     * When liveId is non-null it replaces id as the target in the pay and top-level comment calls.
     * addComment reads liveId1 from the "liveId1" extra, and it takes precedence over both.
     */
    String liveId, liveId1, comUser;
    String moneypay;
    String price;
    /**
     * Non-null when the "push" extra is present. Leaving the page with no web history then opens
     * HomeActivity before finishing.
     */
    private String push;
    /**
     * secondId, commentId and comUser decide which of the three comment methods the send button
     * calls.
     */
    String secondId;
    String commentId;

    SelectVirtualPay virtualpay;
    InputMethodManager imm;

    /**
     * Type tag passed to VirtualUtils.virtualbuyContent by buyContent.
     */
    String Virtaultype = "buyContent";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_h5;
    }

    /**
     * The Loading status is set before initWeb starts the page load, so onPageFinished can replace
     * it with Success.
     */
    @Override
    protected void initView() {
        loadinglayout.setStatus(LoadingLayout.Loading);
        initWeb();
        EventBus.getDefault().register(this);
    }

    /**
     * 获取分享信息
     */
    private void initShareTitle() {
        // Requests share info for id; the success callback only tests getError() == 0.
        ApiManager.getService()
                .getShareTitle(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new NetSubscriber<InfoBean>() {
                    @Override
                    protected void onSuccess(InfoBean infoBean) {
                        if (infoBean.getError() == 0) {

                        }
                    }
                });
    }

    /**
     * Does nothing when NetUtil.checkNetWork() is false. Otherwise it posts both login keys, the
     * id and type "1", and opens the share popup on success.
     */
    private void getsharedata() {
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("sessionkey", UserUtils.readUserId());
            map.put("thirdkey", UserUtils.readThreeUserId());
            map.put("id", id);
            map.put("type", "1");
            ApiManager.getService()
                    .getsharedata(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new NetSubscriber<ShareBean>() {
                        @Override
                        protected void onSuccess(ShareBean infoBean) {

                            // A code of 1 means the share data is usable. For example, if
                            // getImages() is null the icon falls back to getTeaimage().
                            if (infoBean.getCode() == 1) {
                                String icon;
                                if (infoBean.getData().getImages() != null) {
                                    icon = infoBean.getData().getImages();
                                } else {
                                    icon = infoBean.getData().getTeaimage();
                                }
                                showShare(id, infoBean.getData().getTitle(), infoBean.getData().getIntroduct(), icon);
                            } else {
                                UIHelper.ToastUtil(infoBean.getMsg());
                            }

                        }

                        // Calls super first so the base subscriber's error handling still runs,
                        // then shows the error text.
                        @Override
                            /* 相应错误时方法*/
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                            UIHelper.ToastUtil(e.getMessage());
                        }
                    });
        }

    }

    ShareView shareView;

    /**
     * The share link is built from the id parameter with type=1; the local url shadows the page
     * url field. The popup is anchored at the bottom centre of rl_isShow_pay.
     */
    private void showShare(String id, String shareTitle, String shareContent, String iconUrl) {
        String url = "http://cloud.example/index/show/share?id=" + id + "&type=1";
        shareView = new ShareView(this, itemsShareClick, shareTitle, shareContent, url, iconUrl, false);
        shareView.showAtLocation(this.findViewById(R.id.rl_isShow_pay),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    SelectPay menuWindow;

    /**
     * Also stores the popup's amount field in etrmb. itemsOnClick reads etrmb and menuWindow, so
     * this must run before that listener fires.
     */
    private void ShowSelectPay() {
        menuWindow = new SelectPay(this, itemsOnClick);
        etrmb = menuWindow.getmoneytype();
        menuWindow.showAtLocation(this.findViewById(R.id.rl_isShow_pay),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        LogUtil.i("haha", "aaafaf");

    }

    SelectPayButton selectPayButton;

    /**
     * The buttons of this popup are handled by itemsOneOnClick, which charges the price field.
     */
    private void showdashangPay() {
        selectPayButton = new SelectPayButton(this, itemsOneOnClick);
        selectPayButton.showAtLocation(this.findViewById(R.id.rl_isShow_pay),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    ShowAddComment showAddComment;

    /**
     * Hands commenting to EmojiView_two_Activity, passing the content id and type parsed from the
     * pinglun link.
     */
    private void ShowAddComment(String id, String type) {
        Intent intent = new Intent(this, EmojiView_two_Activity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);

        startActivity(intent);
    }

    /**
     * A net type of 1 asks for a full refresh. initWeb re-reads the extras and loads the url, then
     * the cookies are synced again and the page reloaded.
     */
    protected void onStart() {
        super.onStart();
        if (1 == UserUtils.getNettype()) {
            initWeb();
            syncCookie(this, url);
            webView.reload();
        }
    }


    /**
     * onStart and onResume both run when the activity returns to the front, so with the flag at 1
     * the page is synced and reloaded in each.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (1 == UserUtils.getNettype()) {
            syncCookie(this, url);
            webView.reload();
        }
    }

    @Override
    protected void onDestroy() {
        // Resets the shared net-type flag to 0 so that later instances do not keep reloading.
        // Unregistering pairs with the register call in initView.
        super.onDestroy();
        UserUtils.setNettype(0);
        EventBus.getDefault().unregister(this);
    }

    private View.OnClickListener itemsShareClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }

    };

    /**
     * 购买内容
     */
    AlertIosDialog alertIosDialog;

    /**
     * alertIosDialog is created in initWeb, so this must run after it. Confirming calls
     * VirtualUtils.virtualbuyContent with price, Virtaultype, this activity and id.
     */
    private void buyContent() {
        alertIosDialog.builder().setTitle("提示")
                .setMsg("确定" + price + "金币购买此条内容？").setCancelable(true)
                .setPositiveButton("购买", v -> {
                    VirtualUtils.virtualbuyContent(price, Virtaultype, this, id);
                }).setNegativeButton("取消", v -> alertIosDialog.dismiss()).show();
    }

    /**
     * 虚拟打赏
     */
    private void virtualpay() {

        // A null session key sends the user to UserCenterActivity with type 1, the same login
        // entry used throughout this class.
        if (UserUtils.readUserId() == null) {
            Intent intent = new Intent(this, UserCenterActivity.class);
            intent.putExtra("type", 1);
            this.startActivity(intent);
        } else {
            Showvirtualpay(id);
        }
    }

    private void Showvirtualpay(String id) {
        virtualpay = new SelectVirtualPay(this, itemvirtualpayOnClick, id);
        virtualpay.showAtLocation(this.findViewById(R.id.rl_isShow_pay),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The input method service is fetched after the popup is shown.
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

    }

    /**
     * Both subscribers receive every AnyEventType on the main thread, and each reacts only to its
     * own field. This one syncs cookies and reloads when the result is "wxPay".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openHotFragment(AnyEventType event) {
        if ("wxPay".equals(event.getResult())) {
            syncCookie(this, url);
            webView.reload();

        }
    }

    /**
     * Syncs cookies and reloads when the event's net type is the string "true".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openNet(AnyEventType event) {
        if ("true".equals(event.getNettype())) {
            syncCookie(this, url);
            webView.reload();

        }
    }

    private View.OnClickListener itemvirtualpayOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        }
    };


    /**
     * 评论
     */
    private View.OnClickListener itemsCommentOnClick = new View.OnClickListener() {

        // Only the send button is handled. The popup is dismissed first, and blank text after trim
        // only shows a toast. A null secondId posts a top-level comment; otherwise a non-null
        // comUser posts a third-level reply, else a second-level reply. For example, secondId "5"
        // with a null comUser calls addSecondComment(text, "5").
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.bt_comment_send:
                    showAddComment.dismiss();
                    if (etComment.getText().toString().trim().isEmpty()) {
                        UIHelper.ToastUtil("评论内容不能为空");
                    } else {
                        if (secondId == null) {
                            addComment(etComment.getText().toString().trim(), id);// 初次评论
                        } else if (comUser != null) {
                            addThreeComment(etComment.getText().toString().trim(), commentId, comUser);// 回复三级用户
                        } else {
                            addSecondComment(etComment.getText().toString().trim(), secondId);// 回复二级用户
                        }

                    }
                    break;
                default:
                    break;
            }

        }

    };
    private View.OnClickListener itemsOneOnClick = new View.OnClickListener() {

        // Dismisses the popup before paying. Both branches charge the price field for id.
        public void onClick(View v) {
            selectPayButton.dismiss();
            switch (v.getId()) {

                case R.id.btn_take_pay:
                    UIHelper.ToastUtil("选择的价格为" + price);
                    AliPayUtil.payContent(price, id, "alipay", NewsReaderActivity.this, b -> handleAliPayResult(b));
                    break;
                case R.id.btn_wei_xin_pay:
                    // Writes the static WXUtils type and id before the payment starts.
                    WXUtils.type = "operation";
                    WXUtils.id = id;
                    // The callback is empty; openHotFragment reloads the page when a "wxPay" event
                    // arrives.
                    WXPay.paydashang(price, id, "wxpay", NewsReaderActivity.this, b -> {
                    });
                    break;
                default:
                    break;
            }

        }

    };

    /*
     * 选择支付按钮
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        // The popup is dismissed first. ali_pay charges the amount in etrmb against liveId, or
        // against id when liveId is null. tv_pay reads the amount and the pay type from the popup.
        // An empty amount shows a toast. Pay type 0 goes to AliPayUtil, 1 goes to WXPay and any
        // other value does nothing. For example, amount "10", type 1 and a null liveId give
        // WXPay.paydashang("10", id, "wxpay", ...).
        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.ali_pay:

                    if (liveId == null) {
                        AliPayUtil.payContent(etrmb.getText().toString(), id, NewsReaderActivity.this, b -> handleAliPayResult(b));
                    } else {
                        AliPayUtil.payContent(etrmb.getText().toString(), liveId, NewsReaderActivity.this, b -> handleAliPayResult(b));
                    }
                    break;
                case R.id.wechatpay:
                    WXUtils.type = "operation";
                    WXUtils.id = id;
                    if (liveId == null) {
                        WXPay.payContent(id, NewsReaderActivity.this, b -> {
                        });
                    } else {
                        WXPay.payContent(id, NewsReaderActivity.this, b -> {
                        });
                    }
                    break;
                case R.id.tv_pay:
                    moneypay = menuWindow.getmoneytype().getText().toString().trim();
                    paytype = menuWindow.getpaytype();

                    if (moneypay.isEmpty()) {
                        UIHelper.ToastUtil1("请输入打赏金额");
                    } else {
                        switch (paytype) {
                            case 0:
                                if (liveId == null) {
                                    AliPayUtil.payContent(moneypay, id, "alipay", NewsReaderActivity.this, b -> handleAliPayResult(b));
                                } else {
                                    AliPayUtil.payContent(moneypay, liveId, "alipay", NewsReaderActivity.this, b -> handleAliPayResult(b));
                                }
                                break;
                            case 1:
                                WXUtils.type = "operation";
                                WXUtils.id = id;
                                if (liveId == null) {
                                    WXPay.paydashang(moneypay, id, "wxpay", NewsReaderActivity.this, b -> {
                                    });
                                } else {
                                    WXPay.paydashang(moneypay, liveId, "wxpay", NewsReaderActivity.this, b -> {
                                    });
                                }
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

    EditText etrmb, etComment;

    /**
     * Pay type read from menuWindow in the tv_pay branch: 0 or 1.
     */
    int paytype;

    /**
     * Only rl_back is registered to this listener; it finishes the activity without consulting the
     * web history.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;

            default:
                break;
        }
    }

    int mscroll = 0;

    /*
     *处理支付结果
     */
    final void handleAliPayResult(boolean success) {
        // After a successful payment the cookies are synced and the page reloaded so it shows the
        // paid state. A failure only shows a toast.
        if (success) {
            syncCookie(this, url);
            webView.reload();
            UIHelper.ToastUtil("支付成功");
        } else {
            UIHelper.ToastUtil("支付失败请稍后重试");
        }
    }

    /**
     * Steps back through the WebView history first. With no history it finishes, opening
     * HomeActivity first when push is set.
     */
    private void back() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            if (push != null) {
                Intent intent = new Intent(this, HomeActivity.class);
                this.startActivity(intent);
                finish();
            } else {
                finish();
            }

        }

    }

    private void initRefresh() {

    }

    /**
     * Acts only on ACTION_DOWN of the back key. If the WebView has history, it goes back and
     * returns true to consume the key. Otherwise it returns false so the activity handles back
     * itself, after starting HomeActivity and finishing when push is set.
     */
    private View.OnKeyListener backlistener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                if (webView.canGoBack()) {
                    webView.goBack();
                    return true;
                } else {
                    if (push != null) {
                        Intent intent = new Intent(NewsReaderActivity.this, HomeActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    return false;
                }
            }
            return false;
        }
    };

    /**
     * Reads the extras into the fields, sets the title and dialog, configures the WebView, syncs
     * cookies and loads url. Its click listeners and WebViewClient are set again on each call.
     * dianzan, AddSubscribe and RemoveSubscribe call it again after success to refresh the page.
     */
    private void initWeb() {

        Intent it = getIntent();
        if (it != null) {
            url = it.getStringExtra("url");
            id = it.getStringExtra("id");
            type = it.getStringExtra("type");
            teacherPoint = it.getStringExtra("teacherPoint");
            push = it.getStringExtra("push");
            if (type != null && "15".equals(type)) {
                tv_collect.setVisibility(View.GONE);
            } else {
                tv_collect.setVisibility(View.GONE);
            }

            if (it.getStringExtra("title") != null) {
                title = it.getStringExtra("title");
                // The two agreement titles hide the share icon.
                if ("用户协议".equals(title) || "隐私协议".equals(title)) {
                    imageView.setVisibility(View.GONE);
                }
            }
            if (it.getStringExtra("type") != null) {
                // The type "help" hides both the collect label and the share icon.
                if ("help".equals(it.getStringExtra("type"))) {
                    tv_collect.setVisibility(View.GONE);
                    imageView.setVisibility(View.GONE);
                }
            }
        }
        if (title != null) {
            titleText.setText(title);
        }
        alertIosDialog = new AlertIosDialog(this);

        WebSettings settings = webView.getSettings();
        webView.setOnKeyListener(backlistener);
        webView.setHorizontalScrollBarEnabled(false);

        settings.setAllowFileAccess(true);
        // JavaScript, DOM storage and database storage are enabled so the page's scripts can run
        // and keep data.
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());

        LogUtil.i("NewsReaderUrl", url);

        PersistentCookieStore cookieStore = new PersistentCookieStore(this);



        imageView.setOnClickListener(v -> {
            isShare();
        });

        tv_collect.setOnClickListener(v -> collect());
        rl_back.setOnClickListener(this);

        // Cookies are written before loadUrl so that the first request already carries the login
        // cookies.
        syncCookie(this, url);
        LogUtil.i("urls", url);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadinglayout.setStatus(LoadingLayout.Success);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.i("url", url);
                // Links without any of the five keywords return false, so the WebView loads them
                // itself. A link with quxiaoguanzhu also contains guanzhu, so it passes this
                // filter.
                if (!url.contains("dianzan") && !url.contains("guanzhu") && !url.contains("dashang")
                        && !url.contains("fenxiang") && !url.contains("pinglun")) {
                    return false;
                }
                // With neither login key stored, the link is consumed and the login page opens
                // instead.
                if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                    Intent intent = new Intent(NewsReaderActivity.this.getApplicationContext(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    NewsReaderActivity.this.startActivity(intent);
                } else {
                    // Parsing splits the whole link on '='. For example, "...?id=12&type=3" gives
                    // ["...?id", "12&type", "3"], so id becomes "12" (the text before the first
                    // '&') and type becomes str[2], "3".
                    if (url.contains("dianzan")) {
                        String id = null, type = null;
                        if (url.contains("id=")) {
                            String[] str = url.split("=");
                            String[] id_type = str[1].split("&");
                            id = id_type[0];
                        }
                        if (url.contains("type=")) {
                            String[] str = url.split("=");
                            type = str[2];
                        }
                        dianzan(id, type);
                    } else if (url.contains("quxiaoguanzhu")) {
                        String id = null;
                        if (url.contains("teacherid=")) {
                            String[] str = url.split("=");
                            // Takes everything after the first '='. For example, "...?teacherid=7"
                            // gives "7".
                            id = str[1];
                        }
                        RemoveSubscribe(id);
                    } else if (url.contains("guanzhu")) {
                        String id = null;
                        if (url.contains("teacherid=")) {
                            String[] str = url.split("=");
                            id = str[1];
                        }
                        AddSubscribe(id);
                    } else if (url.contains("dashang")) {
                        String id = null;
                        if (url.contains("id=")) {
                            String[] str = url.split("=");
                            id = str[1];

                        }
                        // Users with no stored mobile phone are sent to BindPhoneActivity instead
                        // of the pay popup.
                        if (!UserUtils.readMobilePhone()) {
                            Intent intent = new Intent(NewsReaderActivity.this.getApplicationContext(), BindPhoneActivity.class);
                            NewsReaderActivity.this.startActivity(intent);
                        } else {
                            ShowSelectPay();
                        }
                    } else if (url.contains("fenxiang")) {
                        getsharedata();
                    } else if (url.contains("pinglun")) {
                        String id = null, type = null;
                        if (url.contains("id=")) {
                            String[] str = url.split("=");
                            String[] id_type = str[1].split("&");
                            id = id_type[0];
                        }
                        if (url.contains("type=")) {
                            String[] str = url.split("=");
                            type = str[2];
                        }
                        ShowAddComment(id, type);
                    }
                }
                // Every keyword link is consumed, so the WebView never navigates to it.
                return true;
            }
        });
        // A non-empty thirdkey sends the user to BindPhoneActivity; only users without one reach
        // mcollect.
        tv_collect.setOnClickListener(v -> {
            if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                Intent intent = new Intent(NewsReaderActivity.this.getApplicationContext(), UserCenterActivity.class);
                intent.putExtra("type", 1);
                NewsReaderActivity.this.startActivity(intent);
            } else {
                if (!TextUtils.isEmpty(UserUtils.readThreeUserId())) {
                    Intent intent = new Intent(NewsReaderActivity.this.getApplicationContext(), BindPhoneActivity.class);
                    NewsReaderActivity.this.startActivity(intent);
                } else {
                    mcollect();
                }
            }
        });
        // Applies the same login and bind-phone gate as the collect label, then fetches share
        // data.
        imageView.setOnClickListener((v) -> {
            if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                Intent intent = new Intent(NewsReaderActivity.this.getApplicationContext(), UserCenterActivity.class);
                intent.putExtra("type", 1);
                NewsReaderActivity.this.startActivity(intent);
            } else {
                if (!TextUtils.isEmpty(UserUtils.readThreeUserId())) {
                    Intent intent = new Intent(NewsReaderActivity.this.getApplicationContext(), BindPhoneActivity.class);
                    NewsReaderActivity.this.startActivity(intent);
                } else {
                    getsharedata();
                }
            }
        });
    }

    /**
     * Sends the same request to add or remove the item; the server's data string reports which
     * happened. With code 1 it is parsed as an int: 1 means removed and sets the label to "收藏", 0
     * means added and sets it to "已收藏", and other values change nothing.
     */
    private void mcollect() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("type", "1");
        map.put("sessionkey", UserUtils.readUserId());
        map.put("thirdkey", UserUtils.readThreeUserId());
        ApiManager.getService()
                .addcanclecollect(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getCode() == 1) {
                            int result = Integer.parseInt(baseBean.getData());
                            if (result == 1) {
                                UIHelper.ToastUtil("取消成功");
                                tv_collect.setText("收藏");
                            } else if (result == 0) {
                                UIHelper.ToastUtil("收藏成功");
                                tv_collect.setText("已收藏");
                            }
                        } else {
                            UIHelper.ToastUtil(baseBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Code 1 calls initWeb to reload the page. Code 2 clears the stored user id and opens login.
     * Code 3 reports the item as already done. Other codes show the server message.
     */
    private void dianzan(String ids, String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", ids);
        map.put("type", type);
        map.put("sessionkey", UserUtils.readUserId());
        map.put("thirdkey", UserUtils.readThreeUserId());
        ApiManager.getService()
                .setzan(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getCode() == 1) {
                            UIHelper.ToastUtil1("点赞成功");
                            initWeb();
                        } else if (baseBean.getCode() == 2) {
                            UserUtils.setUserId(null);
                            Intent intent = new Intent(NewsReaderActivity.this.getApplicationContext(), UserCenterActivity.class);
                            intent.putExtra("type", 1);
                            NewsReaderActivity.this.startActivity(intent);
                        } else if (baseBean.getCode() == 3) {
                            UIHelper.ToastUtil1("已经点过赞了");
                        } else {
                            UIHelper.ToastUtil1(baseBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Filled from the "teacherPoint" extra in initWeb.
     */
    String teacherPoint;

    /**
     * Posts both login keys and the teacher id parsed from the guanzhu link; code 1 also calls
     * initWeb to refresh the page.
     */
    private void AddSubscribe(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sessionkey", UserUtils.readUserId());
        map.put("thirdkey", UserUtils.readThreeUserId());
        map.put("teacherid", id);

        ApiManager.getService()
                .guanzhuteacher(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getCode() == 1) {
                            UIHelper.ToastUtil(baseBean.getMsg());
                            initWeb();
                        } else {
                            UIHelper.ToastUtil(baseBean.getMsg());
                        }

                    }

                    @Override
                        /* 相应错误时方法*/
                    protected void onError(ApiException.ResponseThrowable e) {
                        super.onError(e);
                        UIHelper.ToastUtil(e.getMessage());
                    }
                });
    }

    /**
     * Code 1 refreshes the page through initWeb. Code 2 opens login without clearing the stored
     * user id.
     */
    private void RemoveSubscribe(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sessionkey", UserUtils.readUserId());
        map.put("thirdkey", UserUtils.readThreeUserId());
        map.put("teacherid", id);
        ApiManager.getService()
                .unguanzhuteacher(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean infoBean) {

                        if (infoBean.getCode() == 1) {
                            UIHelper.ToastUtil("取消关注");
                            initWeb();
                        } else if (infoBean.getCode() == 2) {
                            Intent intent = new Intent(NewsReaderActivity.this.getApplicationContext(), UserCenterActivity.class);
                            intent.putExtra("type", 1);
                            NewsReaderActivity.this.startActivity(intent);
                        } else {
                            UIHelper.ToastUtil(infoBean.getMsg());
                        }

                    }

                    @Override
                        /* 相应错误时方法*/
                    protected void onError(ApiException.ResponseThrowable e) {
                        super.onError(e);
                        UIHelper.ToastUtil(e.getMessage());
                    }
                });
    }

    /**
     * 收藏 / 取消收藏
     */
    private void collect() {
        if (UserUtils.readUserId() == null) {
            Intent intent = new Intent(this, UserCenterActivity.class);
            intent.putExtra("type", 1);
            this.startActivity(intent);
        } else {
            if ("取消收藏".equals(tv_collect.getText().toString())) {
                ApiManager.getService()
                        .removeCollect(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetSubscriber<InfoBean>() {
                            @Override
                            protected void onSuccess(InfoBean infoBean) {
                                super.onSuccess(infoBean);
                                if (infoBean.getError() == 0) {
                                    tv_collect.setText("收藏");
                                } else {
                                    UIHelper.ToastUtil1(infoBean.getMessage());
                                }
                            }
                        });
            } else {
                ApiManager.getService()
                        .addCollect(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetSubscriber<InfoBean>() {
                            @Override
                            protected void onSuccess(InfoBean infoBean) {
                                super.onSuccess(infoBean);
                                if (infoBean.getError() == 0) {
                                    tv_collect.setText("取消收藏");
                                } else {
                                    UIHelper.ToastUtil1(infoBean.getMessage());
                                }
                            }
                        });
            }
        }
    }


    /**
     * 三级回复
     */
    private void addThreeComment(String content, String parentId, String comUser) {
        // All three comment methods share the addComment endpoint. Here both parentId and comUser
        // are sent; the second-level reply sends only parentId and the top-level one sends
        // contentId.
        HashMap<String, String> map = new HashMap<>();
        map.put("parentId", parentId);
        map.put("content", content);
        map.put("comUser", comUser);
        LogUtil.i("addThreeComment", map.toString());
        ApiManager.getService()
                .addComment(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<InfoBean>() {
                    @Override
                    public void onSuccess(InfoBean infoBean) {
                        if (infoBean.getError() == 0) {
                            syncCookie(NewsReaderActivity.this, url);
                            webView.reload();
                        } else {
                            UIHelper.ToastUtil1(infoBean.getMessage());
                        }
                    }
                });
    }

    /**
     * 二级回复
     */
    private void addSecondComment(String content, String id) {
        // Posts a reply with the second-level comment id as parentId, then syncs cookies and
        // reloads on success.
        LogUtil.i("addComment", liveId + "   " + getIntent().getStringExtra("liveId2"));

        HashMap<String, String> map = new HashMap<>();
        map.put("parentId", id);
        map.put("content", content);
        LogUtil.i("newread", map.toString());
        ApiManager.getService()
                .addComment(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<InfoBean>() {
                    @Override
                    public void onSuccess(InfoBean infoBean) {
                        if (infoBean.getError() == 0) {
                            syncCookie(NewsReaderActivity.this, url);
                            webView.reload();
                        } else {
                            UIHelper.ToastUtil1(infoBean.getMessage());
                        }
                    }
                });
    }

    /**
     * 添加评论
     *
     * @param content
     *         内容
     */
    private void addComment(String content, String id) {
        // The target contentId is chosen in order: the liveId1 extra if present, else id when
        // liveId is null, else liveId. For example, with no liveId1 extra and a null liveId,
        // contentId is id.
        LogUtil.i("addComment", liveId + "   " + getIntent().getStringExtra("liveId2"));

        HashMap<String, String> map = new HashMap<>();
        liveId1 = getIntent().getStringExtra("liveId1");
        if (liveId1 != null) {
            map.put("contentId", liveId1);
        } else if (liveId == null) {
            map.put("contentId", id);
        } else {
            map.put("contentId", liveId);
        }
        map.put("content", content);
        LogUtil.i("newread", map.toString());
        ApiManager.getService()
                .addComment(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<InfoBean>() {
                    @Override
                    public void onSuccess(InfoBean infoBean) {
                        if (infoBean.getError() == 0) {
                            syncCookie(NewsReaderActivity.this, url);
                            webView.reload();
                        } else {
                            UIHelper.ToastUtil1(infoBean.getMessage());
                        }
                    }
                });
    }


    /**
     * Only sends logged-out users to UserCenterActivity; logged-in users get no action here.
     */
    private void isShare() {
        if (UserUtils.readUserId() == null) {
            Intent intent = new Intent(this, UserCenterActivity.class);
            intent.putExtra("type", 1);
            this.startActivity(intent);
        }
    }

    private void shareTest() {

    }

    /**
     * Appends "&fenxiang=fenxiang" to url, which gives a well-formed query only when url already
     * contains '?'. For the "SinaWeibo" platform the callback sets the link again just before
     * sharing.
     */
    private void share() {
        final OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setTitleUrl(url + "&fenxiang=fenxiang");
        // imagePath是图片的本地路径
        oks.setImagePath("/sdcard/egtLauncher.jpg");
        oks.setUrl(url + "&fenxiang=fenxiang");
        oks.setSiteUrl(url + "&fenxiang=fenxiang");
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if ("SinaWeibo".equals(platform.getName())) {
                    oks.setUrl(url + "&fenxiang=fenxiang");
                }
            }
        });

        // 启动分享GUI
        oks.show(this);

    }

    /**
     * Creates the CookieSyncManager instance before CookieManager is used and drops all existing
     * WebView cookies. When a user code is stored, it writes three cookies decoded from saved user
     * values for url. Without one, the page is left with no cookies. Any exception is only logged,
     * so a failure after the clear also leaves the cookies empty.
     */
    private void syncCookie(Context context, String url) {
        try {
            Log.d("syncCookie.url", url);
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();//移除旧的
            cookieManager.removeAllCookie();
            List<Cookie> cookies = new ArrayList<>();
            PersistentCookieStore cookieStore = new PersistentCookieStore(this);//重新生成
            if(UserUtils.getUserCode() != null) {
                cookies.add(cookieStore.decodeCookie(UserUtils.getUserCode()));
                cookies.add(cookieStore.decodeCookie(UserUtils.getTopUserID()));
                cookies.add(cookieStore.decodeCookie(UserUtils.getTopMasterName()));
            }
            for (int i = 0; i < cookies.size(); i++) {
                // The Cookie's toString is in the header form that CookieManager.setCookie
                // accepts.
                cookieManager.setCookie(url, cookies.get(i).toString());
            }
        } catch (Exception e) {
            Log.e("failed", e.toString());

        }
    }

}
