/*
 * Shows a list page in a custom WebView, either the general list or a list filtered by a teacherId
 * fragment argument, and intercepts every link the page tries to open. Each intercepted URL is
 * dispatched by what it contains. With no logged-in user it goes to the user center, a monthly
 * link goes to phone binding or the monthly pay screen, a priced link opens a pay popup, a
 * teacherId link reloads the page, and anything else opens a reader screen. The pay popup uses the
 * id and price fields parsed from the tapped URL. An Alipay success re-syncs cookies for the
 * loaded address and reloads the page. Unlike ViewPointFragment, initWeb runs only from
 * onCreateView.
 */
package com.quaterix.tlcj.ui.ViewPoint;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.manage.PersistentCookieStore;
import com.quaterix.tlcj.ui.base.BaseFragment;
import com.quaterix.tlcj.ui.home.BindPhoneActivity;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.ui.pay.AliPayUtil;
import com.quaterix.tlcj.ui.pay.WXPay;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.MyWebView;
import com.quaterix.tlcj.utils.SelectPayButton;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;
import com.quaterix.tlcj.utils.WebCookieUtils;

public class ViewPointFragment2 extends BaseFragment {

    @BindView(R.id.web_view_point)
    MyWebView webView;

    private String teacherId;
    /**
     * Address of the page actually loaded. It is reused for the cookie re-sync after an Alipay
     * payment.
     */
    private String url;
    /**
     * id and price are set only by the "price=" branch of the link handler and are read when a pay
     * button is pressed.
     */
    String id;
    SelectPayButton selectPayButton;

    String price;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_point2, null, false);
        ButterKnife.bind(this, view);

        lazyLoad();

        webView.setOnKeyListener(backlistener);

        return view;
    }

    @Override
    public void lazyLoad() {
        //在这里根据自己需求, 加载数据

        initWeb();
    }

    /**
     * Moves back in the WebView history on a back key-down when that is possible. Otherwise it
     * returns false and lets the key pass to the activity.
     */
    private View.OnKeyListener backlistener = new View.OnKeyListener() {
        @Override public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {//如果返回事件触发
                //判断当前webView是否能够返回，如果能，则back
                if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                    webView.goBack();
                    //返回true表示该按键已被处理
                    return true;


                }
            }
            return false;
        }

    };

    private void initWeb() {

        Bundle arguments = getArguments();
        if (arguments != null) {
            teacherId = arguments.getString("teacherId");

        }

        WebSettings webSettings = webView.getSettings();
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

       webView.setHorizontalScrollBarEnabled(false);
       webView.setVerticalScrollBarEnabled(false);

       webView.setWebChromeClient(new WebChromeClient());

        PersistentCookieStore.syncCookie(getContext(),"http://cloud.viewpoint.example/h5/point/list");

        // Without a teacherId argument the general list loads, and with one the list for that
        // teacher loads. url records whichever address was chosen.
        if (teacherId == null) {
           webView.loadUrl("http://cloud.viewpoint.example/h5/point/list");
            url = "http://cloud.viewpoint.example/h5/point/list";
        }else {

           webView.loadUrl("http://cloud.viewpoint.example/h5/point/list1?teacherId="+teacherId);
            url= "http://cloud.viewpoint.example/h5/point/list1?teacherId="+teacherId;
        }




       webView.setWebViewClient(new WebViewClient() {

           @Override
           public boolean shouldOverrideUrlLoading(WebView view, String url) {
               LogUtil.i("viewPoint2Url", url);
               // The login check comes first, so while no user id is stored every tapped link, pay
               // links included, opens the user center with type 1.
               if (UserUtils.readUserId() == null) {
                   Intent intent = new Intent(getActivity(), UserCenterActivity.class);
                   intent.putExtra("type", 1);
                   startActivity(intent);

               }else if (url.contains("monthTeacherId")) {
                   // This local teacherId shadows the field, so the value read from the arguments
                   // in initWeb stays unchanged.
                   String teacherId = Uri.parse(url).getQueryParameter("monthTeacherId");
                   // The monthly screen requires a bound phone. When readMobilePhone is false the
                   // user is sent to bind one, and nothing else happens for this tap.
                   if (!UserUtils.readMobilePhone()) {
                       Intent intent = new Intent(getActivity(), BindPhoneActivity.class);
                       getActivity().startActivity(intent);
                   } else {
                       Intent intent = new Intent(getActivity(), PayMonthActivity.class);
                       intent.putExtra("url", "http://cloud.viewpoint.example/h5/notice/paymonth?teacherId=" + teacherId);
                       intent.putExtra("title", "老师包月");
                       intent.putExtra("teacherId", teacherId);
                       startActivity(intent);
                       LogUtil.i("url", "http://cloud.viewpoint.example/?teacherId=" + "h5/notice/paymonth");
                   }
               }else if (url.contains("price=")) {
                   // Parsing expects exactly two "=" with id before price. For example,
                   // "...?id=12&price=9.9" splits into "...?id", "12&price" and "9.9", which gives
                   // price "9.9" and id "12".
                   String[] parts = url.split("=");
                   price=parts[2];
                   String[] idParts = parts[1].split("&");
                   id=idParts[0];
                   showPayOne();
               }else if (url.contains("teacherId=")){
                   webView.reload();
               }
               else {
                   // Every remaining link opens in NewsReaderActivity with a fixed "teacherPoint"
                   // marker extra.
                   Intent intent = new Intent(getActivity(), NewsReaderActivity.class);
                   intent.putExtra("url", url);
                   intent.putExtra("title", "内参");
                   intent.putExtra("teacherPoint","teacherPoint");
                   startActivity(intent);
               }
               // Every branch returns true, so the list WebView never follows a tapped link
               // itself.
               return true;
           }

           @Override
           public void onPageFinished(WebView webView, String s) {

           }
       });
    }
    /**
     * Anchors the popup at the bottom of the host activity's rl_isShow_pay view, so the host
     * layout must contain that id.
     */
    private void showPayOne() {
        selectPayButton = new SelectPayButton(getActivity(), itemsOneOnClick);
        selectPayButton.showAtLocation(getActivity().findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private View.OnClickListener itemsOneOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            selectPayButton.dismiss();
            switch (v.getId()) {
                case R.id.btn_wei_xin_pay:
                    //实现微信支付
                    LogUtil.i("viewpoint", id+"    "+price);
                    WXPay.payContent(id, getActivity(), result -> {});
                    break;
                case R.id.btn_take_pay:
                    LogUtil.i("viewpoint", id+"    "+price);
                    //实现支付宝支付
                    AliPayUtil.payContent(price,id,"aliPay", getActivity(), result -> handleAliPayResult(result));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * On success, cookies are re-synced for url before the reload so that the reloaded list is
     * requested with them. Both outcomes show a toast.
     */
    final void handleAliPayResult(boolean result) {
        if(result) {
            //初始化cookies

            WebCookieUtils.syncCookie(getActivity(),url);
            //重新载入网页
            webView.reload();
            UIHelper.ToastUtil("支付成功");
        }else {
            UIHelper.ToastUtil("支付失败请稍后重试");
        }
    }


}
