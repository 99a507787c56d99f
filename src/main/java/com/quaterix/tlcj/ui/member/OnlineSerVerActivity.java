/*
 * Customer-service screen built from two independent requests that run on an IO thread and deliver
 * their results on the main thread. The first fetches the service contact id, shows it in a
 * caption and keeps it in message for the copy button. The second fetches the chat page's base
 * address, appends the user's id and name as an encoded info parameter and loads the result in the
 * WebView. Each reply is used only when its error code is 0; otherwise the screen keeps its
 * initial state.
 */
package com.quaterix.tlcj.ui.member;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.ui.base.InfoBean;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.URLEncoder;

/**
 * 在线客服：客服网页聊天，并可复制客服微信号。
 */
public class OnlineSerVerActivity extends BaseActivity {
    @BindView(R.id.linear_back)
    LinearLayout linear_back;
    @BindView(R.id.wb_online_service)
    WebView webview;
    @BindView(R.id.tv_copy)
    TextView tv_copy;
    @BindView(R.id.tv_wx)
    TextView tv_wx;

    /**
     * The clipboard service is looked up lazily on the first copy tap and reused after that.
     */
    private ClipboardManager mClipboard = null;
    /**
     * 客服微信号，由服务器返回
     */
    String message = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_online;
    }

    @Override
    protected void initView() {
        linear_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first tap looks up the clipboard; later taps reuse it.
                if (mClipboard == null) {
                    mClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                }
                // This copies whatever message holds at tap time; until a successful contact reply
                // arrives, that is still its initial value.
                ClipData clip = ClipData.newPlainText("simple text", message);
                mClipboard.setPrimaryClip(clip);
                UIHelper.ToastUtil1("复制成功");
            }
        });
        // This request runs alongside getOnLine below, and the two replies can arrive in either
        // order because each touches different views.
        ApiManager.getService().getNoticeWx()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new NetSubscriber<InfoBean>() {
                    @Override
                    protected void onSuccess(InfoBean infoBean) {
                        super.onSuccess(infoBean);
                        // Error 0 marks success; any other code leaves both the caption and the
                        // text to copy unchanged.
                        if (infoBean.getError() == 0) {
                            message = infoBean.getMessage();
                            tv_wx.setText("添加客服微信随时沟通，客服微信号：" + infoBean.getMessage());
                        }
                    }
                });
        getOnLine();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void getOnLine() {
        ApiManager.getService().onLine()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new NetSubscriber<InfoBean>() {
                    @Override
                    protected void onSuccess(InfoBean infoBean) {
                        super.onSuccess(infoBean);
                        // Only a successful reply configures and loads the page; with any other
                        // code the WebView stays empty.
                        if (infoBean.getError() == 0) {
                            String name = UserUtils.readUserName();
                            String memo = "";
                            String userId = UserUtils.readUserId();
                            // The name is encoded once by itself and again as part of the whole
                            // info string, so an '&' or '=' in the name cannot split the info
                            // fields. For example, the name "a&b" becomes "a%26b" inside info and
                            // then "a%2526b" in the url. A null name becomes the text "null".
                            // "&info=" is appended directly, so the base address is expected to
                            // carry a query already.
                            String url = infoBean.getMessage() +
                                    "&info=" + URLEncoder.encode("userId=" + userId + "&name=" + URLEncoder.encode(String.valueOf(name)) + "&memo=" + memo);
                            WebSettings s = webview.getSettings();
                            // The chat page runs with JavaScript and DOM storage turned on, and is
                            // fitted to the screen width through wide viewport and overview mode.
                            s.setJavaScriptEnabled(true);
                            s.setUseWideViewPort(true);
                            s.setLoadWithOverviewMode(true);
                            s.setSupportZoom(true);
                            s.setDomStorageEnabled(true);
                            s.setAllowFileAccess(true);
                            webview.setVerticalScrollBarEnabled(true);
                            webview.setHorizontalScrollBarEnabled(true);
                            // A plain WebViewClient makes links inside the page load in this
                            // WebView instead of being handed to an external browser.
                            webview.setWebViewClient(new WebViewClient());
                            // log only the base address; the full url carries user details
                            LogUtil.i("OnlineSerVerActivityurl", infoBean.getMessage());
                            webview.loadUrl(url);
                        }
                    }
                });
    }
}
