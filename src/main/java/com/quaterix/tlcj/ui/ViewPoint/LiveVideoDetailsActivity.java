/*
 * Shows a video page for one period in a WebView. initView reads the "periods" extra, builds the
 * request URL from Constants_api.BASE_URL and calls initWebView, which configures the view, wires
 * the back controls and loads the page. Back navigation first walks the WebView's own history and
 * closes the activity only when no history is left.
 */
package com.quaterix.tlcj.ui.ViewPoint;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.manage.Constants_api;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.utils.LogUtil;

public class LiveVideoDetailsActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.back)
    ImageView back;
    String url;
    String periods;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_video_details;
    }

    @Override
    protected void initView() {



        Intent intent = getIntent();
        if (intent != null){
            periods = intent.getStringExtra("periods");
        }
        // The periods value is appended unencoded as the last query parameter; for example,
        // periods "12" gives BASE_URL + "index.php?c=videoApi&a=video&periods=12".
        url =Constants_api.BASE_URL+"index.php?c=videoApi&a=video&periods="+periods;
        LogUtil.i("url",url);
        initWebView();
    }

    private void initRefresh() {


    }

    private void initWebView() {

        WebSettings settings = webView.getSettings();

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        webView.setOnKeyListener(backlistener);

        back.setOnClickListener(v -> back());

        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        // Cached copies are served even when they are stale, and the network is used only when
        // nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);

        webView.loadUrl(url);
    }

    private void back() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * 覆写返回事件
     */
    private View.OnKeyListener backlistener = (view, keyCode, keyEvent) -> {
        // Only a key-down of the back key while history exists triggers goBack; every other event
        // returns false and is left to the activity's own handling.
        boolean handled = false;
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_BACK
                && webView.canGoBack()) {
            handled = true;
            webView.goBack();
        }
        return handled;
    };
}
