/*
 * Hosts a WebView that opens the URL passed in the starting intent, with JavaScript, DOM storage,
 * databases and the app cache on and file access off. Back navigation walks the WebView history
 * first, through both the toolbar icon and the hardware back key, and closes the screen once no
 * history is left. Any navigation whose URL contains "back" instead closes the screen and posts a
 * riskReload event on the default EventBus.
 */
package com.quaterix.tlcj.ui.member.webview;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.AnyEventType;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class WVTeacherhomeActivity extends BaseActivity {
    @BindView(R.id.web_stock_pool)
    WebView webView;
    @BindView(R.id.stock_pool_back)
    ImageView back;
    @BindView(R.id.title_text)
    TextView titleText;

    String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wvteacherhome;
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
        }
        // initweb loads url straight away, so url has to be read from the intent first.
        initweb();
    }

    private void initweb() {
        webView.setOnKeyListener(backlistener);
        back.setOnClickListener((View v) -> {
            back();
        });
        WebSettings webSettings = webView.getSettings();

        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean isback = false;
                LogUtil.i("url", url);
                // A URL containing "back" closes the page and asks listeners to reload
                if (url.contains("back")) {
                    EventBus.getDefault().post(new AnyEventType().setResult("riskReload"));
                    finish();
                    // Returning true keeps the WebView from loading the matched URL itself; the
                    // test is a plain substring match anywhere in the URL.
                    isback = true;
                } else {
                    // Other URLs fall back to the default WebViewClient decision.
                    isback = super.shouldOverrideUrlLoading(view, url);
                }

                return isback;
            }
        });
    }

    /**
     * Returns true only when a back key press was used to go back in WebView history; in every
     * other case, including key-up events and the first page, it returns false so the event passes
     * on to the activity's own back handling.
     */
    private View.OnKeyListener backlistener = (v, keyCode, event) -> {
        boolean isback = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (webView.canGoBack()) {
                    webView.goBack();
                    isback = true;
                }
            }
        }
        return isback;
    };

    /**
     * Used by the toolbar icon: steps back one page while the history allows it, otherwise
     * finishes the activity.
     */
    private void back() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else finish();
    }
}
