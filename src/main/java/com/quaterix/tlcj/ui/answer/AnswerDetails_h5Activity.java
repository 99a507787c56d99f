/*
 * Shows a web page in a WebView with the current user's session attached, under a title bar with
 * back and share buttons. The launch intent supplies the address and the title. The session key is
 * appended to the address and the stored login cookies are copied into the WebView's cookie store
 * before the page is loaded. The share button sends users who are not logged in to the user center
 * and users without a bound phone to phone binding; everyone else gets the share popup.
 */
package com.quaterix.tlcj.ui.answer;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.manage.PersistentCookieStore;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.ui.home.BindPhoneActivity;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.utils.ShareView;
import com.quaterix.tlcj.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;

public class AnswerDetails_h5Activity extends BaseActivity {

    @BindView(R.id.stock_pool_back)
    ImageView mImageback;
    @BindView(R.id.title_text)
    TextView mTitle;
    String url = null;
    @BindView(R.id.image_share)
    ImageView mImage_share;
    @BindView(R.id.web_stock_pool)
    WebView mWebView;
    private String shareContent;
    private String iconUrl;
    private String shareTitle;
    ShareView shareView;
    @BindView(R.id.rl_isShow_pay)
    RelativeLayout mRelativeLayout;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_details_h5;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if(intent!=null){
            // String concatenation turns a null user id into the text "null" inside the address.
            // Without an intent, url stays null and that null goes to the cookie sync and to the
            // loader.
            url = intent.getStringExtra("url")+"&sessionkey="+ UserUtils.readUserId();
            mTitle.setText(intent.getStringExtra("title"));
        }
        //获取WebView设置
        WebSettings webSetting = mWebView.getSettings();
        mWebView.setOnKeyListener(backlistener);
        mWebView.setHorizontalScrollBarEnabled(false);
        webSetting.setAllowFileAccess(true);

        //设置支持js语言
        webSetting.setJavaScriptEnabled(true);
        //支持缓存
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        //设置支持文件读写
        webSetting.setAllowFileAccess(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        // The cookies must be set before loadUrl, or the first page request goes out without the
        // login session.
        syncCookie(this, url);
        //开始加载网页
        mWebView.loadUrl(url);
        // 设置web视图客户端
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
            }
        });
        mImage_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both ids null means no login of either kind, so the user center is opened with
                // type 1 instead of sharing.
                if(UserUtils.readUserId()==null && UserUtils.readThreeUserId()==null){
                    Intent loginIntent = new Intent(getApplicationContext(),UserCenterActivity.class);
                    loginIntent.putExtra("type", 1);
                    startActivity(loginIntent);
                }else{
                    if(!UserUtils.readMobilePhone()){
                        Intent bindIntent = new Intent(getApplicationContext(),BindPhoneActivity.class);
                        startActivity(bindIntent);
                    }else{
                        showShare();
                    }
                }
            }
        });
        mImageback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               AnswerDetails_h5Activity.this.finish();
            }
        });
    }

    /**
     * Consumes only the back key's down event, and only while the WebView has history, going back
     * one page. Any other key, or back with no history left, falls through to default handling so
     * the activity can close.
     */
    private View.OnKeyListener backlistener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
                    mWebView.goBack(); //goBack()表示返回webView的上一页面
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * The popup is anchored to the rl_isShow_pay layout and placed at the bottom centre with no
     * offset. It shares the url built in initView.
     */
    private void showShare() {
        shareView = new ShareView(this, itemsShareClick,shareTitle,shareContent,url,
                iconUrl,false);
        shareView.showAtLocation(this.findViewById(R.id.rl_isShow_pay),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    private View.OnClickListener itemsShareClick = new View.OnClickListener() {
        public void onClick(View v) {

        }
    };


    /**
     * Removes every cookie the WebView holds. Then, if a user code is stored, it decodes the three
     * saved cookies and sets each one for url. Any exception is only logged, so the page still
     * loads, without those cookies.
     */
    private void syncCookie(Context context, String url) {
        try {
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();//移除旧的
            cookieManager.removeAllCookie();
            List<Cookie> cookies = new ArrayList<>();
            PersistentCookieStore store = new PersistentCookieStore(this);
            if(UserUtils.getUserCode()!=null){
                cookies.add(store.decodeCookie(UserUtils.getUserCode()));
                cookies.add(store.decodeCookie(UserUtils.getTopUserID()));
                cookies.add(store.decodeCookie(UserUtils.getTopMasterName()));
            }

            for (int i = 0; i < cookies.size(); i++) {
                cookieManager.setCookie(url, cookies.get(i).toString());
            }
        } catch (Exception e) {
            Log.e("failed", e.toString());
        }
    }
}
