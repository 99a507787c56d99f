/*
 * Shows the risk assessment web page for the current user in a WebView, with the user identified
 * by a sessionkey query parameter. When the page navigates to any URL containing "back", the
 * activity posts an AnyEventType with the result "riskReload" and closes; PayMonthActivity's
 * sticky subscriber turns that event into a reload of its own page. Other links load normally, and
 * the back controls walk the WebView history before closing.
 */
package com.quaterix.tlcj.ui.ViewPoint;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.AnyEventType;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import org.greenrobot.eventbus.EventBus;

public class RiskAssassmentActivity extends BaseActivity {
    @BindView(R.id.web_stock_pool)
    WebView webView;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.stock_pool_back)
    ImageView back;
    @BindView(R.id.title_text)
    TextView titleText;
    String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_risk_assassment;
    }

    @Override
    protected void initView() {
        // The loading state stays visible until onPageFinished switches it to Success.
        loadinglayout.setStatus(LoadingLayout.Loading);
        titleText.setText("风险评估");
        // The user id is appended as it is, and, unlike in PayMonthActivity, no cookies are synced
        // before loading.
        url = "http://cloud.finance-app.example/index/baimo/show/assess?sessionkey="+UserUtils.readUserId();
        initweb();
    }

    private void initweb() {
        webView.setOnKeyListener(backlistener);
        back.setOnClickListener(v -> back());
        rl_back.setOnClickListener(v -> back());
        WebSettings settings = webView.getSettings();

        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);

        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(url);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadinglayout.setStatus(LoadingLayout.Success);

            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                LogUtil.i("url",url);

                // This is a plain substring test, so any URL that contains "back" anywhere, even
                // inside a query value, ends the screen.
                if(url.contains("back")){
                    // The event is posted before finish so that PayMonthActivity, still in the
                    // back stack, receives it and reloads.
                    EventBus.getDefault().post(new AnyEventType().setResult("riskReload"));
                    finish();

                }else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                return true;
            }
        });

    }
    /**
     * 覆写返回事件
     */
    private View.OnKeyListener backlistener = (view, keyCode, keyEvent) -> {
        // Returning false when no history exists lets the activity's default back handling close
        // the screen.
        boolean handled = false;
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_BACK
                && webView.canGoBack()) {
            handled = true;
            webView.goBack();
        }
        return handled;
    };
    private void back() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

}
