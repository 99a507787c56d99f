/*
 * Shows a hot-news page in a WebView, loaded from a URL that carries the stored session id and
 * third-party id, with cookies synced for that URL first. Links the page tries to open are
 * intercepted: the id query parameter is read and a NewsH5Activity detail screen starts instead.
 * initWeb runs from onCreateView through lazyLoad and again on every onResume, so the page reloads
 * each time the fragment resumes. Sharing fetches a title and content from the API, then opens a
 * ShareView popup, or a OnekeyShare dialog through share().
 */
package com.quaterix.tlcj.ui.HotPoint;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.manage.PersistentCookieStore;
import com.quaterix.tlcj.share.OnekeyShare;
import com.quaterix.tlcj.share.ShareContentCustomizeCallback;
import com.quaterix.tlcj.ui.base.BaseFragment;
import com.quaterix.tlcj.ui.base.InfoBean;
import com.quaterix.tlcj.ui.home.NewsH5Activity;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.ShareView;
import com.quaterix.tlcj.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;

public class HotPointFragment extends BaseFragment {

    @BindView(R.id.web_view_point)
    WebView webView;
    private ShareView shareView;
    private String iconUrl;
    String id;
    private String type;
    private String shareTitle, shareContent;
    String url, url1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife must bind before lazyLoad, because initWeb reads the webView field at once.
        View view = inflater.inflate(R.layout.fragment_view_hot, null, false);
        ButterKnife.bind(this, view);
        lazyLoad();
        return view;
    }

    @Override
    public void lazyLoad() {
        initRefresh();
        initWeb();
    }

    private void initRefresh() {
    }

    /**
     * The request runs on the io scheduler and delivers on the main thread. Only when getError()
     * is 0 are shareTitle and shareContent stored, and showShare runs after that, so the popup
     * reads the fresh values.
     */
    private void initShareTitle(String id, final String url) {
        ApiManager.getService().getShareTitle(id).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribeWith(new NetSubscriber<InfoBean>() {
            @Override
            protected void onSuccess(InfoBean infoBean) {
                if (infoBean.getError() == 0) {
                    shareTitle = infoBean.getTitle();
                    shareContent = infoBean.getContent();
                    showShare();
                }
            }
        });
    }

    private void showShare() {
        // The popup takes the url1 and iconUrl fields as they are now. It is anchored to the
        // rl_isShow_pay view from the host activity's layout, so that activity must contain that
        // id.
        shareView = new ShareView(getActivity(), itemsShareClick, shareTitle, shareContent, url1, iconUrl, false);
        shareView.showAtLocation(getActivity().findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private View.OnClickListener itemsShareClick = new View.OnClickListener() {
        public void onClick(View v) {
        }
    };

    private void initWeb() {
        // With no arguments, type keeps whatever value it had before.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
        }
        // These settings are applied again on each call, including every onResume.
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());

        if (type != null) {
        }
        // Java string concatenation writes a null id as the text "null" in the query.
        url = "http://news.example/index/baimo/show/hot?sessionkey="
                + UserUtils.readUserId() + "&thirdkey="
                + UserUtils.readThreeUserId();
        // Cookies are synced before loadUrl so the first request already carries them.
        PersistentCookieStore.syncCookie(getContext(), url);
        webView.loadUrl(url);

        webView.setWebViewClient(new WebViewClient() {
            // Returning true means the WebView never navigates by itself, and every link opens the
            // detail activity. id is a field, so a link without "id=" reuses the id from the
            // previous link, or null on the first one. For example, "...?id=42" sets id to "42"
            // and the detail URL ends in "show/show?id=42".
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.i("hotUrl", url);
                // 从链接中取出资讯id，打开详情页
                if (url.contains("id=")) {
                    id = Uri.parse(url).getQueryParameter("id");
                }
                LogUtil.i("ids", "url=" + url + "&id=" + id);
                Intent intent = new Intent(getActivity(), NewsH5Activity.class);
                intent.putExtra("url", "http://news.example" + "/index/baimo/show/show?" + "id=" + id);
                // String.valueOf turns a null id into "null" instead of throwing.
                intent.putExtra("id", String.valueOf(id));
                intent.putExtra("title", "资讯详情");
                startActivity(intent);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
    }

    /**
     * Clears every cookie the WebView holds. When a user code is stored, it adds three cookies
     * decoded from stored strings (user code, top user id, top master name) for the URL. Lengths
     * before and after are logged.
     */
    private void syncCookie(Context context, String url) {
        try {
            Log.d("syncCookie.url", url);
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Clearing first means only the cookies decoded below stay for the URL.
            cookieManager.removeSessionCookie();// 移除
            cookieManager.removeAllCookie();// 移除
            String oldCookie = cookieManager.getCookie(url);
            if (oldCookie != null) {
                Log.d(".oldCookie", "length=" + oldCookie.length());
            }
            List<Cookie> cookies = new ArrayList<>();
            PersistentCookieStore cookieStore = new PersistentCookieStore(getContext());
            //加载存储好的Cookie
            if (UserUtils.getUserCode() != null) {
                cookies.add(cookieStore.decodeCookie(UserUtils.getUserCode()));
                cookies.add(cookieStore.decodeCookie(UserUtils.getTopUserID()));
                cookies.add(cookieStore.decodeCookie(UserUtils.getTopMasterName()));
            }
            for (int i = 0; i < cookies.size(); i++) {
                Log.d("cookie[i]", cookies.get(i).name());
                // Each okhttp Cookie is written in its toString form, which CookieManager reads as
                // a Set-Cookie string.
                cookieManager.setCookie(url, cookies.get(i).toString());
            }
            String newCookie = cookieManager.getCookie(url);
            if (newCookie != null) {
                Log.d("newCookie", "length=" + newCookie.length());
            }
        } catch (Exception e) {
            Log.e("failed", e.toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs initWeb again, which reloads the page and installs a new WebViewClient. On first
        // display the page therefore loads once from onCreateView and once here.
        initWeb();
    }
    /**
     * Every link gets "&fenxiang=fenxiang" added, so url must already contain a query string. For
     * example, "...?id=7" becomes "...?id=7&fenxiang=fenxiang". shareContent is stripped from HTML
     * to plain text.
     */
    private void share(final  String url) {

        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(shareTitle);
        // titleUrl QQ和QQ空间跳转链接
        oks.setTitleUrl(url + "&fenxiang=fenxiang");
        // text是分享文本，所有平台都需要这个字段
        oks.setText(Html.fromHtml(shareContent).toString());
        // imagePath是图片的本地路径，Linked-In以外的平台都支持此参数
        oks.setImagePath("/sdcard/egtLauncher.jpg");//确保SDcard下面存在此张图片
        // url在微信、微博，Facebook等平台中使用
        oks.setUrl(url + "&fenxiang=fenxiang");
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(url + "&fenxiang=fenxiang");
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // For Sina Weibo, the link goes into the text after three spaces. The second
                // setUrl leaves the URL null, so the link appears only in the text.
                if("SinaWeibo".equals(platform.getName())) {
                    paramsToShare.setText( Html.fromHtml(shareContent).toString() + "   " +url + "&fenxiang=fenxiang");
                    paramsToShare.setUrl(url + "&fenxiang=fenxiang");
                    paramsToShare.setUrl(null);
                }
            }});
        oks.show(getContext());

    }
}
