/*
 * Shows a help web page in a WebView, with the address and title taken from the "url" and "title"
 * intent extras. initView appends the session keys to the address as query parameters, shows a
 * loading state, turns on JavaScript and storage, and loads the page. The inner client switches
 * the loading layout to success when a page finishes and keeps followed links in the same WebView.
 * The key listener makes the back key step through the WebView history before it closes the
 * activity.
 */
package com.quaterix.tlcj.ui.member;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

public class Help_h5Activity extends BaseActivity {
    @BindView(R.id.stock_pool_back)
    ImageView mImageback;
    @BindView(R.id.title_text)
    TextView mTitle;
    @BindView(R.id.web_stock_pool)
    WebView mWebView;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    String url, title;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_h5;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        loadinglayout.setStatus(LoadingLayout.Loading);
        if (intent != null) {
            // For example, a url extra X with keys S and T becomes X?sessionkey=S&thirdkey=T.
            url = intent.getStringExtra("url") + "?sessionkey=" + UserUtils.readUserId() + "&thirdkey=" + UserUtils.readThreeUserId();
            title = intent.getStringExtra("title");
        }
        mTitle.setText(title);
        mImageback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             finish();
            }
        });
        WebSettings settings = mWebView.getSettings();
        mWebView.setOnKeyListener(backlistener);
        mWebView.setHorizontalScrollBarEnabled(false);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new webViewClient());
    }
    //键盘点击事件
    private View.OnKeyListener backlistener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            boolean canGoBack = true;
            // Other keys are left to the default handling.
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            // The down event is consumed and the action runs on the up event, so one press goes
            // back exactly one page.
            if (event.getAction() != KeyEvent.ACTION_UP) {
                return true;
            }
            if (mWebView.canGoBack()) {
                mWebView.goBack(); //goBack()表示返回WebView的上一页面
            } else {
                finish();//结束当前页面
                // Returning false after finish lets the default back handling run as well.
                canGoBack = false;
            }
            return canGoBack;
        }
    };

    //web加载控制
    private class webViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // This runs for every finished page, including later navigations, so the loading state
            // ends once the first page is done.
            loadinglayout.setStatus(LoadingLayout.Success);
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
