/*
 * Shows an article page in a WebView and turns special links clicked inside that page into native
 * actions: liking, following or unfollowing a teacher, tipping, sharing and commenting. initView
 * reads the page address and article id from the Intent into the url and id fields, adds the login
 * keys to the address, copies the stored login cookies into the WebView, loads the page, wires the
 * buttons and asks the server whether the article is collected. The collect, share and like
 * requests all send that id with the same login keys, and the share and collect requests also send
 * type "9". After a successful like, follow or unfollow, and in onResume when the network type is
 * 1, initView runs again, which reloads the page.
 */
package com.quaterix.tlcj.ui.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.manage.PersistentCookieStore;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.ui.emoji.activity.EmojiView_two_Activity;
import com.quaterix.tlcj.ui.home.bean.BaseBean;
import com.quaterix.tlcj.ui.home.bean.IsCollectBean;
import com.quaterix.tlcj.ui.home.bean.ShareBean;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.ui.pay.AliPayUtil;
import com.quaterix.tlcj.ui.pay.WXPay;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.SelectPay;
import com.quaterix.tlcj.utils.ShareView;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;
import com.quaterix.tlcj.utils.WXUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;

/**
 * 文章详情等网页界面
 */
public class NewsH5Activity extends BaseActivity{

    @BindView(R.id.web_stock_pool)
    WebView mWebView;
    @BindView(R.id.stock_pool_back)
    ImageView mImageback;
    @BindView(R.id.image_share)
    ImageView mImage_share;
    @BindView(R.id.rl_isShow_pay)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.title_text)
    TextView mTitle;

    @BindView(R.id.tv_collect)
    TextView mtv_collect;

    InputMethodManager imm;
    SelectPay menuWindow;
    ShareView shareView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_h5;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if(intent!=null) {
            // The login keys are joined with "&", so the incoming address is expected to carry a
            // query string already; if an extra is missing, Java string concatenation writes the
            // text "null" in its place.
            url=intent.getStringExtra("url")+"&sessionkey="+ UserUtils.readUserId()+"&thirdkey="+UserUtils.readThreeUserId();
            mTitle.setText( intent.getStringExtra("title"));
            id = intent.getStringExtra("id");
        }
        WebSettings settings = mWebView.getSettings();

        mWebView.setOnKeyListener(backlistener);

        mWebView.setHorizontalScrollBarEnabled(false);
        settings.setAllowFileAccess(true);

        settings.setJavaScriptEnabled(true);        //支持js
        settings.setCacheMode(WebSettings.LOAD_DEFAULT); //默认缓存模式
        settings.setAllowFileAccess(true); 					//设置可以访问文件
        settings.setAppCacheEnabled(true);				//开启缓存
        settings.setDomStorageEnabled(true);            //开启本地DOM存储
        settings.setDatabaseEnabled(true);

        mWebView.setWebChromeClient(new WebChromeClient());

        // Cookies must be in CookieManager before loadUrl, or the first request goes out without
        // the login session.
        syncCookie(this,url);
        mWebView.loadUrl(url);

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
            }
        });
        mWebView.setWebViewClient(new WebViewClient()   //拦截网页中的链接，按链接内容执行对应操作
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any link without one of these keywords returns false, so the WebView loads it as
                // a normal page.
                if (!url.contains("dianzan") && !url.contains("guanzhu") && !url.contains("dashang")
                        && !url.contains("fenxiang") && !url.contains("pinglun")) {
                    return false;
                }
                // A logged-out user is sent to the login screen with type 1, and the method still
                // returns true, so the clicked link never loads.
                if (UserUtils.readUserId() == null&&UserUtils.readThreeUserId() == null) {
                    Intent intent = new Intent(getApplicationContext(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }else {
                    LogUtil.i("url",url);
                    if (url.contains("dianzan")){
                        String id = null;
                        String type = null;
                        // The id and type are cut by position. For "...?id=5&type=2", splitting on
                        // "=" gives ["...?id", "5&type", "2"], so id is "5" (the text before the
                        // first "&") and type is "2".
                        if (url.contains("id=")){
                            String[] params = url.split("=");
                            String[] param1 = params[1].split("&");
                            id = param1[0];
                        }
                        if (url.contains("type=")){
                            String[] params = url.split("=");
                            type = params[2];

                        }

                        dianzan(id,type);
                    }else if (url.contains("quxiaoguanzhu")){
                        String teacherid = null;
                        if (url.contains("teacherid=")){
                            String[] params = url.split("=");
                            // This takes the text after the first "=", so it only works when
                            // teacherid is the first and only parameter; for "...?teacherid=7" it
                            // gives "7".
                            teacherid = params[1];
                        }
                        RemoveSubscribe(teacherid);

                    }else if (url.contains("guanzhu")){
                        String teacherid = null;
                        if (url.contains("teacherid=")){
                            String[] params = url.split("=");
                            teacherid = params[1];
                        }
                        AddSubscribe(teacherid);

                    }else if (url.contains("dashang")){
                        String dashangid = null;
                        if (url.contains("id=")){
                            String[] params = url.split("=");
                            dashangid = params[1];
                        }
                                // Tipping requires a bound mobile phone; without one the user is
                                // sent to BindPhoneActivity and no payment window opens.
                                if (!UserUtils.readMobilePhone()){
                                    Intent intent = new Intent(getApplicationContext(), BindPhoneActivity.class);
                                    startActivity(intent);
                                }else {
                                    showdashangPay();
                                }

                    }else if (url.contains("fenxiang")){
                        getsharedata();

                    }else if (url.contains("pinglun")){
                        String id = null;
                        String type = null;
                        if (url.contains("id=")){
                            String[] params = url.split("=");
                            String[] param1 = params[1].split("&");
                            id = param1[0];
                        }
                        if (url.contains("type=")){
                            String[] params = url.split("=");
                            type = params[2];

                        }

                        ShowAddComment(id,type);
                    }

                }
                // Returning true consumes every keyword link, so the WebView stays on the current
                // page.
                return true;
            }
        });
        mImageback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mImage_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share and collect buttons both follow the same gate: a logged-out user goes
                // to login, a user with a non-empty third-party key goes to phone binding, and
                // only the remaining users reach the request.
                if (UserUtils.readUserId() == null&&UserUtils.readThreeUserId() == null) {
                    Intent intent = new Intent(getApplicationContext(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }else {
                    if (!TextUtils.isEmpty(UserUtils.readThreeUserId())){
                        Intent intent = new Intent(getApplicationContext(), BindPhoneActivity.class);
                        startActivity(intent);
                    }else {
                        getsharedata();
                    }

                }
            }
        });
        mtv_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserUtils.readUserId() == null&&UserUtils.readThreeUserId() == null) {
                    Intent intent = new Intent(getApplicationContext(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }else {
                    if (!TextUtils.isEmpty(UserUtils.readThreeUserId())){
                        Intent intent = new Intent(getApplicationContext(), BindPhoneActivity.class);
                        startActivity(intent);
                    }else {
                        mcollect();
                    }
                }
            }
        });
        // This runs on every initView pass, so the collect label is refreshed each time the page
        // reloads.
        isCollect();
    }
    /**
     * 判断是否添加收藏
     */
    private void isCollect() {
        // When code is 1, the label follows data.iscollect: 1 shows "已收藏" and 0 shows "收藏". Any
        // other value leaves the label unchanged, and any other code shows the server message.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", "9");
        map.put("id", id);
        map.put("sessionkey", UserUtils.readUserId());
        map.put("thirdkey", UserUtils.readThreeUserId());
        ApiManager.getService().iscollect(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<IsCollectBean>() {
            @Override
            public void onSuccess(IsCollectBean isCollectBean) {
                if (isCollectBean.getCode() == 1) {
                    int isCollected = isCollectBean.getData().getIscollect();
                    if (isCollected == 1) {
                        mtv_collect.setText("已收藏");
                    } else if (isCollected == 0) {
                        mtv_collect.setText("收藏");

                    }
                } else {
                    UIHelper.ToastUtil(isCollectBean.getMsg());

                }
            }


        });
    }
    /**
     * 添加/取消收藏
     */
    private void mcollect() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id",id);
        map.put("type","9");
        map.put("sessionkey",UserUtils.readUserId());
        map.put("thirdkey",UserUtils.readThreeUserId());
        ApiManager.getService().addcanclecollect(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getCode() == 1) {
                            // The server returns the state that existed before the toggle as text.
                            // "1" means the article was collected and is now removed, and "0"
                            // means it has been added. Text that is not numeric makes
                            // Integer.parseInt throw.
                            int result = Integer.parseInt(baseBean.getData());
                            if (result == 1) {
                                UIHelper.ToastUtil("取消成功");
                                mtv_collect.setText("收藏");
                            } else if (result == 0) {
                                UIHelper.ToastUtil("收藏成功");
                                mtv_collect.setText("已收藏");

                            }
                        } else {
                            UIHelper.ToastUtil(baseBean.getMsg());

                        }
                    }
                });




    }



    /**
     * Handles only a back-key press (ACTION_DOWN) while the WebView has history, by stepping back
     * one page. Every other case returns false, so the activity handles back itself and closes.
     */
    private View.OnKeyListener backlistener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int i, KeyEvent keyEvent) {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                //点击的是返回键
                if (i == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
                    //返回上一页面
                    mWebView.goBack();
                    return true;
                }
            }
            return false;
        }
    };
    /**
     * The first parameter holds the article id taken from the like link. The parameter name does
     * not describe it.
     */
    private void dianzan(String teacherid,String type){
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id",teacherid);
        map.put("type",type);

        map.put("sessionkey",UserUtils.readUserId());
        map.put("thirdkey",UserUtils.readThreeUserId());
        ApiManager.getService().setzan(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // Code 1 reruns initView to reload the page with the new like count. Code 2 clears
                // the stored user id and opens login. Code 3 means the user already liked this.
                // Any other code shows the server message.
                if (baseBean.getCode() == 1) {
                    UIHelper.ToastUtil1("点赞成功");
                    initView();
                } else if (baseBean.getCode()==2){
                    UserUtils.setUserId(null);
                    Intent intent = new Intent(getApplicationContext(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }else if (baseBean.getCode()==3){
                    UIHelper.ToastUtil1("已经点过赞了");
                }else {
                    UIHelper.ToastUtil(baseBean.getMsg());
                }
            }

        });
    }
    /**
     * 关注老师
     */
    private void AddSubscribe(String teacherid){
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("sessionkey",UserUtils.readUserId());
        map.put("thirdkey",UserUtils.readThreeUserId());
        map.put("teacherid",teacherid);
        ApiManager.getService().guanzhuteacher(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getCode() == 1) {
                            UIHelper.ToastUtil(baseBean.getMsg());
                            initView();

                        } else {
                            UIHelper.ToastUtil(baseBean.getMsg());

                        }
                    }
                            // After the base error handling runs, the failure message is also
                            // shown as a toast.
                            @Override
                        protected void onError (ApiException.ResponseThrowable e){
                            super.onError(e);
                            UIHelper.ToastUtil(e.getMessage());
                        }
                        });


    }
    private void RemoveSubscribe(String teacherid){
        final HashMap<String, String> map = new HashMap<String, String>();
        map.put("sessionkey",UserUtils.readUserId());
        map.put("thirdkey",UserUtils.readThreeUserId());
        map.put("teacherid",teacherid);
        ApiManager.getService().unguanzhuteacher(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean infoBean) {
                        if (infoBean.getCode()==1){
                            UIHelper.ToastUtil("取消关注");
                            initView();
                        }else if (infoBean.getCode()== 2){
                            Intent intent = new Intent(getApplicationContext(), UserCenterActivity.class);
                            intent.putExtra("type", 1);
                            startActivity(intent);
                        }else {
                            UIHelper.ToastUtil(infoBean.getMsg());
                        }
                    }
                                    @Override
                protected void onError (ApiException.ResponseThrowable e){
                                        super.onError(e);
                    UIHelper.ToastUtil(e.getMessage());
                }
            });
    }
    private String shareTitle = "title";
    private String shareContent = "content";

    @Override
    protected void onResume() {
        super.onResume();
        // Rerunning initView here repeats the whole setup: it rebuilds the url, resets the
        // cookies, reloads the page, reattaches every listener and queries the collect state
        // again.
        if (UserUtils.getNettype() == 1) {
            initView();

        }
    }

    /**
     * 获取分享资料
     */
    private void getsharedata() {
        // When the network check fails, nothing happens and no message is shown.
        if (NetUtil.checkNetWork()){

            HashMap<String, String> map = new HashMap<String, String>();
            map.put("sessionkey",UserUtils.readUserId());
            map.put("thirdkey",UserUtils.readThreeUserId());
            map.put("id",id);
            map.put("type","9");
            ApiManager.getService().getsharedata(map).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new NetSubscriber<ShareBean>() {
                        @Override
                        protected void onSuccess(ShareBean infoBean) {
                            if (infoBean.getCode() == 1) {

                                String icon;
                                // The article image is preferred. The teacher image is used only
                                // when images is null, so an empty images string is still used as
                                // the icon.
                                if (infoBean.getData().getImages()!=null){
                                    icon = infoBean.getData().getImages() ;

                                }else{
                                    icon = infoBean.getData().getTeaimage() ;

                                }
                                showShare(String.valueOf(infoBean.getData().getId()), infoBean.getData().getTitle(), infoBean.getData().getDescription(),icon);
                            }else {
                                UIHelper.ToastUtil(infoBean.getMsg());
                            }
                        }
                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                            UIHelper.ToastUtil(e.getMessage());

                        }


                    });

        }
    }
    private String iconUrl;


    /**
     * The parameters have the same names as the shareTitle, shareContent and iconUrl fields, so
     * those fields are not changed here.
     */
    private void showShare(String id,String shareTitle, String shareContent,String iconUrl) {
        LogUtil.i("icon",iconUrl);

        // The shared link is built from the returned article id with type 9, not from the page
        // address loaded in the WebView.
        String url="http://cloud.share.example/index/baimo/show/share?id="+id+"&type=9";
        shareView= new ShareView(this, itemsShareClick,shareTitle,shareContent,url,iconUrl,false);
        //显示窗口
        shareView.showAtLocation(findViewById(R.id.rl_isShow_pay),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
    }


    /**
     * initView fills both fields. url stays null until then, and every request and the cookie sync
     * read these fields.
     */
    String url=null;
    String id ;
    /**
     * The id and type come from the comment link and are handed to the emoji comment screen
     * unchanged.
     */
    private void ShowAddComment(String id ,String type) {
        Intent intent = new Intent(this, EmojiView_two_Activity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        startActivity(intent);
    }
    private View.OnClickListener itemsShareClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };
    //同步cookie方法
    private void syncCookie(Context context, String url) {
        try {
            // Every existing WebView cookie, both session and persistent, is removed first, so
            // only the cookies added below remain.
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();

            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();

            List<Cookie> cookies =new ArrayList<>() ;
            PersistentCookieStore cookieStore = new PersistentCookieStore(this);

            // The three stored cookies are added only when a user code exists. With no user code
            // the list is empty, and the page loads with no cookies at all.
            if (UserUtils.getUserCode()!=null){
                cookies.add(cookieStore.decodeCookie(UserUtils.getUserCode()));
                cookies.add(cookieStore.decodeCookie(UserUtils.getTopUserID()));
                cookies.add(cookieStore.decodeCookie(UserUtils.getTopMasterName()));

            }
            for (int i = 0; i < cookies.size(); i++) {
                // Each cookie is set on the page address in its toString form. If one fails to
                // decode and is null, the exception is caught below and the cookies after it are
                // never set.
                cookieManager.setCookie(url, cookies.get(i).toString());
            }
        } catch (Exception e) {
            // Any failure is only logged, and loading continues without the cookies.
            Log.e("failed", e.toString());
        }
    }
    /**
     * 打赏支付
     */
    private void showdashangPay() {
        //实例化支付方式弹窗
        menuWindow = new SelectPay(NewsH5Activity.this, itemsOnClick);
        // The amount field of the popup is kept in etrmb, and imm is fetched after the popup is
        // shown. The close and direct-pay branches of itemsOnClick read both, so this method must
        // run before any of those clicks.
        etrmb = menuWindow.getmoneytype();
        //显示窗口
        menuWindow.showAtLocation(findViewById(R.id.rl_isShow_pay),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
LogUtil.i("haha","aaafaf");

    }
    EditText etrmb;
    String moneypay;
    int paytype;
    /**
     * 付款方式Click
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_select_pay_close:
                    // The keyboard is hidden through the amount field's window token before the
                    // popup is dismissed.
                    imm.hideSoftInputFromWindow(etrmb.getWindowToken(), 0);
                    menuWindow.dismiss();
                    break;


                case R.id.ali_pay:
                    // The direct Alipay button sends whatever is in the amount field without the
                    // empty check that tv_pay makes.
                    AliPayUtil.payContent(etrmb.getText().toString(),id, NewsH5Activity.this, result -> handleAliPayResult(result));
                    menuWindow.dismiss();
                    break;


                case R.id.wechatpay:
                    // WXUtils.type is set to "operation" before either WeChat call.
                    WXUtils.type="operation";
                    WXPay.payContent(id, NewsH5Activity.this, result -> {
                    });
                    menuWindow.dismiss();
                    break;
                case R.id.tv_pay:
                    moneypay = menuWindow.getmoneytype().getText().toString().trim();
                    paytype = menuWindow.getpaytype();
                    // An empty amount shows a prompt and leaves the outer switch, so the popup
                    // stays open for input.
                    if (moneypay.isEmpty()) {
                        UIHelper.ToastUtil1("请输入打赏金额");
                        break;
                    }

                    // paytype 0 pays through Alipay and 1 through WeChat. Any other value does
                    // nothing, and the popup stays open.
                    switch (paytype) {
                        case 0:
                            AliPayUtil.payContent(moneypay,id,"alipay", NewsH5Activity.this, result -> handleAliPayResult(result));
                            menuWindow.dismiss();
                            break;
                        case 1:
                            WXUtils.type="operation";
                            WXPay.paydashang(moneypay, id, "wxpay",NewsH5Activity.this, result -> {
                            });
                            menuWindow.dismiss();
                            break;
                        default:
                            break;
                    }

                // The tv_pay case has no break of its own, so it falls through to here, where the
                // only step is break.
                default:
                    break;
            }

        }

    };
    /**
     * 支付宝支付结果
     *
     * @param result
     */
    final void handleAliPayResult(boolean result) {
        // Only the Alipay paths call this. On success the cookies are synced again and the page
        // reloads, so it reflects the payment.
        if (result) {
            syncCookie(this,url);
            mWebView.reload();
            UIHelper.ToastUtil("支付成功");
        } else {
            UIHelper.ToastUtil("支付失败请稍后重试");
        }
    }
}
