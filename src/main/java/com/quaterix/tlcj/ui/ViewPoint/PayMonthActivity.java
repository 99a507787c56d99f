/*
 * Hosts a paid subscription web page in a WebView and turns certain link clicks into native
 * actions. initView appends the user's session key to the "url" extra, then initWeb copies stored
 * login cookies into the WebView cookie store before loading. shouldOverrideUrlLoading first
 * checks login and phone binding, then routes chat, assessment and "paymonth" links; a paymonth
 * link fills teacherid, month, price and platform, which the pay popup's listener later reads. The
 * activity also listens on EventBus and reloads or finishes on incoming events, such as the one
 * RiskAssassmentActivity posts when it returns.
 */
package com.quaterix.tlcj.ui.ViewPoint;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.manage.PersistentCookieStore;
import com.quaterix.tlcj.ui.base.AnyEventType;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.ui.home.BindPhoneActivity;
import com.quaterix.tlcj.ui.member.OnlineSerVerActivity;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.ui.pay.AliPayUtil;
import com.quaterix.tlcj.ui.pay.WXPay;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.SelectPayButton;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayMonthActivity extends BaseActivity {

    @BindView(R.id.web_stock_pool)
    WebView webView;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.image_share)
    ImageView imageView;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.stock_pool_back)
    ImageView back;
    @BindView(R.id.title_text)
    TextView titleText;
    /**
     * Url stays empty if the intent has no "url" extra; in that case initWeb is never called and
     * the WebView is left unconfigured.
     */
    String Url = "";
    private int webpage = 0;
    private int backTag = 0;

    String teacherId;

    /**
     * These are set only by a parsed paymonth link and read by itemsOneOnClick, so they hold the
     * values of the most recent such link.
     */
    String teacherid, month, price,platform;
    SelectPayButton selectPayButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_month;
    }

    @Override
    protected void initView() {
        if (getIntent().getStringExtra("url") != null) {
            loadinglayout.setStatus(LoadingLayout.Loading);
            // The extra must already contain a query string, because "&" is appended; for example,
            // an extra ending in "?a=1" with user id "42" ends in "?a=1&sessionkey=42".
            Url = getIntent().getStringExtra("url")+"&sessionkey="+UserUtils.readUserId();
            titleText.setText(getIntent().getStringExtra("title"));
            teacherId = getIntent().getStringExtra("teacherId");
            initWeb();
        }
        // Because setStatus is a sticky subscriber, the most recent posted AnyEventType is
        // delivered right after this call; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initWeb() {
        WebSettings settings = webView.getSettings();


        webView.setOnKeyListener(backlistener);

        back.setOnClickListener(v -> back());
        rl_back.setOnClickListener(v -> back());

        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // Cookies are written before loadUrl so that the first request already carries the login
        // session.
        syncCookie(PayMonthActivity.this, Url);

        webView.loadUrl(Url);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadinglayout.setStatus(LoadingLayout.Success);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.i("PayMonthUrl", url);
                // The login and phone checks run before any URL matching, so while the user is not
                // logged in or has no bound phone, every navigation, including ordinary links,
                // opens that screen and returns true.
                if (UserUtils.readUserId() ==null){
                    //未登录
                    Intent intent = new Intent(PayMonthActivity.this, UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    PayMonthActivity.this.startActivity(intent);
                }else if (!UserUtils.readMobilePhone()){
                    //未绑定手机号码
                    Intent intent = new Intent(PayMonthActivity.this, BindPhoneActivity.class);
                    startActivity(intent);
                }else if (url.contains("type=onlineChat")) {
                    Intent intent = new Intent(PayMonthActivity.this, OnlineSerVerActivity.class);
                    startActivity(intent);
                } else if (url.contains("assess")) {
                    Intent intent = new Intent(PayMonthActivity.this, RiskAssassmentActivity.class);
                    startActivity(intent);
                } else if (url.contains("paymonth")) {
                    // The link must contain four "&"-separated key=value parts in the fixed order
                    // teacher, month, price, platform. For example, "paymonth?tid=7&m=3&p=99&pf=1"
                    // splits parm[0] into "paymonth?tid" and "7", which gives teacherid "7", month
                    // "3", price "99" and platform "1".
                    String[] parm = url.split("&");
                    String[] teacher = parm[0].split("=");
                    String[] monthPair = parm[1].split("=");
                    String[] prices = parm[2].split("=");
                    String[] platformPair = parm[3].split("=");

                    teacherid = teacher[1];
                    month = monthPair[1];
                    price = prices[1];
                    platform = platformPair[1];

                    if (!UserUtils.readMobilePhone()){
                        //未绑定手机号码
                        Intent intent = new Intent(getApplicationContext(), BindPhoneActivity.class);
                        startActivity(intent);
                    }else {
                        showPayOne();
                    }


                } else {
                    // Links that match no rule fall back to the default handling, which lets the
                    // WebView load them itself.
                    return super.shouldOverrideUrlLoading(view, url);
                }
                // Returning true tells the WebView that the app handled the link, so the page does
                // not navigate.
                return true;
            }
        });
    }

    /**
     * A "riskReload" result reloads the page whatever the status is; otherwise status 1 closes
     * this screen, status 2 reloads, and any other value is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void setStatus(AnyEventType anyEventType) {
        if (anyEventType != null && "riskReload".equals(anyEventType.getResult())) {
            webView.reload();
        } else if (anyEventType != null)
            switch (anyEventType.getStatse()) {
                case 1: {
                    finish();
                    break;
                }
                case 2: {
                    webView.reload();
                    break;
                }
                default:
                    break;
            }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 覆写返回事件
     */
    private View.OnKeyListener backlistener = (view, keyCode, keyEvent) -> {
        boolean handled = false;
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_BACK
                && webView.canGoBack()) {
            handled = true;
            webView.goBack();
        }
        return handled;
    };

    /**
     * 显示底部支付窗口
     */
    private void showPayOne() {
        // A new popup is created on each call and anchored at the bottom centre of rl_isShow_pay.
        selectPayButton = new SelectPayButton(this, itemsOneOnClick);
        //显示窗口
        selectPayButton.showAtLocation(this.findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    /**
     * 点击事件选择器
     */
    private View.OnClickListener itemsOneOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            // The popup is closed first for either button; both pay calls pass only teacherid and
            // month with the constant 2, and only the AliPayUtil result is routed to
            // handleAliPayResult.
            selectPayButton.dismiss();
            switch (v.getId()) {
                case R.id.btn_wei_xin_pay:
                    WXPay.paynew(teacherid, null, null, null, null, 2, null, month, PayMonthActivity.this, b -> {
                    });
                    break;
                case R.id.btn_take_pay:
                    AliPayUtil.paynew(teacherid, null, null, null, null, 2, null, month, PayMonthActivity.this, b -> {
                        handleAliPayResult(b);
                    });
                    break;
            }
        }
    };
    private void back() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * 同步cookie
     */
    private void syncCookie(Context context, String url) {
        // Clears all existing WebView cookies, then decodes three saved cookies (user code, top
        // user id, top master name) and sets each one for url, but only when a user code is
        // stored. Any exception is logged, and the page then loads without them.
        try {
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            List<Cookie> cookies = new ArrayList<>();
            PersistentCookieStore cookieStore = new PersistentCookieStore(this);
            if (UserUtils.getUserCode() != null) {
                cookies.add(cookieStore.decodeCookie(UserUtils.getUserCode()));
                cookies.add(cookieStore.decodeCookie(UserUtils.getTopUserID()));
                cookies.add(cookieStore.decodeCookie(UserUtils.getTopMasterName()));
            }


            for (int i = 0; i < cookies.size(); i++) {
                cookieManager.setCookie(url, cookies.get(i).toString());
            }

        } catch (Exception e) {
            Log.e("failed", e.toString());
        }
    }

    /**
     * 处理支付宝支付回调
     */
    final void handleAliPayResult(boolean payResult) {
        // A true result closes the screen; a false result shows a failure toast and leaves the
        // page open.
        if (payResult) {
            finish();
        } else {
            UIHelper.ToastUtil1("支付失败");
        }
    }
}
