/*
 * Sets up a WebView from the launching intent. The loading layout starts on its loading state,
 * then moves to success when a page finishes or to empty when no url was passed. JavaScript and
 * DOM storage are on so that script-driven pages work. The title bar keeps its layout text unless
 * a non-empty title extra arrives.
 */
package com.quaterix.tlcj.ui.home.h5;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Plain web page opened with the extras "url" (the page) and "title" (shown in the title bar),
 * e.g. the signing and real-name pages or "关于我们". Links stay inside the page; back goes to the
 * previous page first, then closes the screen.
 */
public class DetailsActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.webview)
    WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5_details;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        loadinglayout.setStatus(LoadingLayout.Loading);
        // Stays null when there is no intent, which leads to the empty state below.
        String url = null;
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
            String title = intent.getStringExtra("title");
            if (!TextUtils.isEmpty(title)) {
                tv_title.setText(title);
            }
        }
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // LOAD_DEFAULT uses a cached copy while it is still valid and the network otherwise.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs for every page, including later links, so the status only ever moves to
                // success after the first load.
                loadinglayout.setStatus(LoadingLayout.Success);
            }
        });
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        } else {
            // With no url nothing is loaded, so the empty state stays and the page never reaches
            // success.
            loadinglayout.setStatus(LoadingLayout.Empty);
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title-bar button closes the screen at once, unlike the system back key,
                // which first walks the page history.
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Example: after following two links, back returns to the second page, then to the first,
        // and a third press closes the screen.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
