/*
 * Shows a web page whose address arrives in the "url" intent extra, after copying the logged-in
 * user's stored cookies into the WebView cookie store so the page opens under that session.
 * initView calls initWeb only when the extra is present. initWeb configures the WebView, calls
 * syncCookie, loads the page and installs a client that inspects each navigation. When a
 * navigation URL carries an "assess=" value, that number is saved as the user's investor type and
 * the activity closes. Other navigations get the default WebViewClient behaviour.
 */
package com.quaterix.tlcj.ui.ViewPoint;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.manage.PersistentCookieStore;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;

public class RiskEvaluationActivity extends BaseActivity {

    @BindView(R.id.web_stock_pool)
    WebView webView;

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.stock_pool_back)
    ImageView back;

    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_risk_evaluation;
    }


    @Override
    protected void initView() {
        titleText.setText("\u98CE\u9669\u8BC4\u4F30");
        // Without the extra the WebView stays blank and the back icon gets no click listener,
        // because both are set up inside initWeb.
        if (getIntent().getStringExtra("url") != null) {
            url = getIntent().getStringExtra("url");
            initWeb();
        }
    }

    private void initWeb() {
        WebSettings webSettings = webView.getSettings();
        back.setOnClickListener(view -> finish());

        // 允许WebView使用File协议
        webSettings.setAllowFileAccess(true);
        // 启用JS
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // 允许访问文件
        webSettings.setAllowFileAccess(true);
        // 允许缓存
        webSettings.setAppCacheEnabled(true);
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        // 启用数据库
        webSettings.setDatabaseEnabled(true);

        // Cookies are written before loadUrl so that the first request already carries them.
        syncCookie(this, url);

        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            /**
             * 加载页面之前的回调
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                boolean isShouldOverride = true;

                LogUtil.i("PayMonthUrl", url);
                if (url.contains("assess=")) {
                    String[] params = url.split("&");
                    String[] assessPair = params[0].split("=");
                    LogUtil.i("assess", assessPair[1]);
                    UserUtils.setinvestortype(Integer.parseInt(assessPair[1]));
                    // Returning true after finish keeps the WebView from loading the URL that
                    // carried the result.
                    finish();
                } else {
                    isShouldOverride = super.shouldOverrideUrlLoading(webView, url);
                }

                return isShouldOverride;
            }


        });
    }

    /**
     * Replaces the cookies in the shared CookieManager with up to three cookies decoded from
     * values that UserUtils keeps. Any exception is logged and swallowed, and the page then loads
     * with whatever cookies remain.
     */
    private void syncCookie(Context context, String url) {
        try {
            Log.d("syncCookie.url", url);
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Clearing comes first, so when no user code is stored no cookies from an earlier
            // session are set for the page.
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            List<Cookie> mCookieList = new ArrayList<Cookie>();

            PersistentCookieStore cookieStore = new PersistentCookieStore(this);

            // The three cookies are added only as a group, and only when the user code is present.
            if (UserUtils.getUserCode() != null) {
                mCookieList.add(cookieStore.decodeCookie(UserUtils.getUserCode()));
                mCookieList.add(cookieStore.decodeCookie(UserUtils.getTopUserID()));
                mCookieList.add(cookieStore.decodeCookie(UserUtils.getTopMasterName()));
            }

            for (int i = 0; i < mCookieList.size(); i++) {
                Log.d("cookie[i]", mCookieList.get(i).name());
                cookieManager.setCookie(url, mCookieList.get(i).toString());
            }
        } catch (Exception e) {
            Log.e("failed", e.toString());
        }
    }
}
