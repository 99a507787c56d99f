/*
 * Hosts one piece of web content in a WebView and turns special links clicked in the page into
 * native actions: like, follow or unfollow, tip, share, comment, monthly plan, pay-to-view,
 * product purchase and single-item payment. initView builds the page URL from the launching intent
 * plus the stored session key, pushes saved login cookies into the WebView's cookie store, loads
 * the page and installs the link router. The router parses ids from the clicked URL by splitting
 * on "=" and "&", checks login and phone binding, and then calls the server or opens a pay sheet
 * or another screen. The id field starts as the intent's content id and is shared by the collect,
 * share and pay calls. A successful like, follow, unfollow or Alipay payment reloads the page so
 * it shows the new state.
 */
package com.quaterix.tlcj.ui.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import com.quaterix.tlcj.ui.ViewPoint.PayMonthActivity;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.ui.emoji.activity.EmojiView_two_Activity;
import com.quaterix.tlcj.ui.home.bean.BaseBean;
import com.quaterix.tlcj.ui.home.bean.IsCollectBean;
import com.quaterix.tlcj.ui.home.bean.ShareBean;
import com.quaterix.tlcj.ui.home.bean.UserProductBean;
import com.quaterix.tlcj.ui.home.h5.DetailsActivity;
import com.quaterix.tlcj.ui.member.OpenServiceProductActivity;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.ui.pay.AliPayUtil;
import com.quaterix.tlcj.ui.pay.WXPay;
import com.quaterix.tlcj.ui.player.utils.ProductsbuyChargeDialog;
import com.quaterix.tlcj.ui.player.utils.SinglePayDialog;
import com.quaterix.tlcj.utils.AlertIosDialog;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.SelectPay;
import com.quaterix.tlcj.utils.SelectPayButton;
import com.quaterix.tlcj.utils.ShareView;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;
import com.quaterix.tlcj.utils.WXUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;

/**
 * The view fields are bound to the layout given by getLayoutId, and the remaining fields carry
 * state from the link router and dialogs to the click listeners.
 */
public class LiveBAction_h5Activity extends BaseActivity {

    /**
     * url is the intent's url extra with the session key appended, and is reused by syncCookie
     * when a payment succeeds. id starts as the intent's id extra, but a tip link overwrites it,
     * so later collect, share and pay calls send the tipped id.
     */
    String url = null, id = null;
    @BindView(R.id.stock_pool_back)
    ImageView mImageback;
    @BindView(R.id.image_share)
    ImageView mImage_share;
    @BindView(R.id.title_text)
    TextView mTitle;
    @BindView(R.id.web_stock_pool)
    WebView mWebView;
    @BindView(R.id.tv_collect)
    TextView mtv_collect;
    /**
     * Rebuilt by each showShare call, so only the latest share sheet is held here.
     */
    ShareView shareView;
    private String shareTitle;
    ProductsbuyChargeDialog mProductsbuyPayDialog;
    private String shareContent;
    private String iconUrl;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    /**
     * Both are set only by the pay-to-view link; type is the first URL parameter and teacherId the
     * second.
     */
    String teacherId, type;
    InputMethodManager imm;
    /**
     * Set to the tip sheet's amount box in showdashangPay so the close button can hide the
     * keyboard from its window.
     */
    EditText etrmb;
    AlertIosDialog alertIosDialog;
    SelectPayButton mPayButton;
    /**
     * The tip sheet; itemsOnClick reads the amount and pay method from it, so it must be shown
     * before that listener fires.
     */
    SelectPay menuWindow;
    /**
     * The single-item pay sheet, built in showSelectPay and driven by itemSinglePayOnClick.
     */
    SelectPayButton SinglepaymenuWindow;
    String moneypay;
    /**
     * Pay method read from the tip sheet: 0 selects Alipay and 1 WeChat Pay; any other value
     * starts no payment.
     */
    int paytype;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    /**
     * 单个内容付费
     */
    SinglePayDialog mSinglePayDialog;
    /**
     * Holds the item id for itemSinglePayOnClick, because a click listener kept in a field cannot
     * take the id as a parameter.
     */
    String ContentId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_baction_h5;
    }

    /**
     * The collect label is re-queried on every resume so it matches changes made on other screens;
     * the whole page is rebuilt only when UserUtils.getNettype() returns 1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (UserUtils.getNettype() == 1){
            initView();
        }
        isCollect();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void initView() {
        // The loading overlay stays up until onPageFinished switches it to Success.
        loadinglayout.setStatus(LoadingLayout.Loading);
        Intent intent = getIntent();
        if (intent != null) {
            // url is rebuilt from the intent extra on each call, so the repeated initView calls
            // after a like or follow do not stack extra sessionkey suffixes. If the extra is
            // absent, the string "null" is used as the base.
            url = intent.getStringExtra("url") + "&sessionkey=" + UserUtils.readUserId();
            mTitle.setText(intent.getStringExtra("title"));
            id = intent.getStringExtra("id");
        }
        WebSettings settings = mWebView.getSettings();
        // Lets the Back key step back through the page history before it closes the screen; see
        // backlistener.
        mWebView.setOnKeyListener(backlistener);
        mWebView.setHorizontalScrollBarEnabled(false); // horizontal
        //WebView加载web资源
        settings.setAllowFileAccess(true); // 设置允许WebView使用File协议
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);////缓存模式
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);////应用可以有缓存
        settings.setDomStorageEnabled(true);///设置可以使用localStorage
        settings.setDatabaseEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        // Cookies must be written before loadUrl so that the first page request carries the saved
        // login cookies.
        syncCookie(LiveBAction_h5Activity.this, url);
        // Only the part before the session key is logged, so the key itself never reaches the log.
        LogUtil.i("urls", url.split("&sessionkey=")[0]);
        mWebView.loadUrl(url);
        // This client replaces the one set a few lines above, and its empty onReceivedTitle leaves
        // the title from the intent in place.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
            }
        });
        //处理结果在网页内部，而不是用浏览器打开
        mWebView.setWebViewClient(new WebViewClient() {
            // Fires for the main page and for pages reached by ordinary links, and removes the
            // loading overlay in both cases.
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadinglayout.setStatus(LoadingLayout.Success);
            }

            // Returning true tells the WebView that the app handled the link and the page must not
            // navigate; the final else returns false so ordinary links load inside the WebView.
            // The checks run in order and the first substring match wins.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.i("url", url);
                if (url.contains("dianzan")) {
                    String mId = null, mType = null;
                    if (url.contains("id=")) {
                        mId = url.split("=")[1].split("&")[0];
                    }
                    if (url.contains("type=")) {
                        mType = url.split("=")[2];
                    }
                    // Every branch that needs a login sends the user to UserCenterActivity with
                    // type 1 instead of acting. These WebView branches check only readUserId,
                    // while the collect and share buttons also accept a third-party id.
                    if (UserUtils.readUserId() == null) {
                        Intent intent = new Intent(getApplicationContext(), UserCenterActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    } else {
                        dianzan(mId, mType);
                    }
                } else if (url.contains("quxiaoguanzhu")) {//teacherid
                    // This unfollow check must come before the follow check, because
                    // "quxiaoguanzhu" also contains "guanzhu" and would otherwise start a follow.
                    // teacherid is everything between the first and second "=", so for
                    // "...?teacherid=7" it is "7".
                    String teacherid = null;
                    if (url.contains("teacherid=")) {
                        teacherid = url.split("=")[1];
                    }
                    if (UserUtils.readUserId() == null) {
                        Intent intent = new Intent(getApplicationContext(), UserCenterActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    } else {
                        RemoveSubscribe(teacherid);
                    }
                } else if (url.contains("guanzhu")) {//teacherid
                    // Reached only when the link does not contain "quxiaoguanzhu". The id is taken
                    // as in the unfollow branch.
                    String teacherid = null;
                    if (url.contains("teacherid=")) {
                        teacherid = url.split("=")[1];
                    }
                    if (UserUtils.readUserId() == null) {
                        Intent intent = new Intent(getApplicationContext(), UserCenterActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    } else {
                        AddSubscribe(teacherid);
                    }

                } else if (url.contains("dashang")) {//打赏
                    // Writes the tipped content id into the shared id field, which itemsOnClick
                    // then sends to the payment call.
                    if (url.contains("id=")) {
                        String[] params = url.split("=");
                        id = params[1].split("&")[0];
                    }
                    if (UserUtils.readUserId() == null) {
                        Intent intent = new Intent(getApplicationContext(), UserCenterActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    } else {
                        // Tipping also requires a bound phone number; without one the user is sent
                        // to BindPhoneActivity.
                        if (!UserUtils.readMobilePhone()) {
                            Intent intent = new Intent(getApplicationContext(), BindPhoneActivity.class);
                            startActivity(intent);
                        } else {
                            showdashangPay();
                        }
                    }

                } else if (url.contains("fenxiang")) {
                    // When logged in, this calls the same share lookup as the share button, using
                    // the current id field.
                    if (UserUtils.readUserId() == null) {
                        Intent intent = new Intent(getApplicationContext(), UserCenterActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    } else {
                        if (UserUtils.readUserId() == null) {
                            Intent intent = new Intent(getApplicationContext(), UserCenterActivity.class);
                            intent.putExtra("type", 1);
                            startActivity(intent);
                        } else {
                            getsharedata();
                        }

                    }
                } else if (url.contains("pinglun")) {
                    // Parsed the same way as a like link, so id must come first and type second. A
                    // null id or type is passed to the comment screen as is.
                    String mId = null, mType = null;
                    if (url.contains("id=")) {
                        mId = url.split("=")[1].split("&")[0];
                    }
                    if (url.contains("type=")) {
                        mType = url.split("=")[2];
                    }
                    if (UserUtils.readUserId() == null) {
                        Intent intent = new Intent(getApplicationContext(), UserCenterActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    } else {

                        ShowAddComment(mId, mType);

                    }
                } else if (url.contains("paymonth")) {//每月支付
                    // Unlike the other branches, the id is split out before the login check. A URL
                    // with no "=" makes index 1 throw, which interrupts the link handling.
                    String teacherid = url.split("=")[1];
                    if (UserUtils.readUserId() == null) {
                        Intent intent = new Intent(getApplicationContext(), UserCenterActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    } else {
                        if (!UserUtils.readMobilePhone()) {
                            Intent intent = new Intent(getApplicationContext(), BindPhoneActivity.class);
                            startActivity(intent);
                        } else {

                            // The monthly plan opens in PayMonthActivity, which receives the
                            // teacher id both inside its page URL and as the teacherId extra.
                            Intent intent = new Intent(getApplicationContext(), PayMonthActivity.class);
                            intent.putExtra("url", "http://cloud.example/index/baimo/show/paymonth?teacherid=" + teacherid);
                            intent.putExtra("title", "老师包月");
                            intent.putExtra("teacherId", teacherid);
                            startActivity(intent);
                        }
                    }


                } else if (url.contains("paycontent")) {//付款观看
                    LogUtil.i("params=", url);
                    String[] params = url.split("=");
                    teacherId = params[2];
                    String[] typeParams = params[1].split("&");
                    type = typeParams[0];

                    if (!UserUtils.readMobilePhone()) {
                        Intent intent = new Intent(getApplicationContext(), BindPhoneActivity.class);
                        startActivity(intent);
                    } else {
                        showPay();
                    }
                } else if (url.contains("pay_product")) {
                    // The product id is everything after the first "="; the purchase decision is
                    // made from the server reply in initIsProductPrice.
                    String product_id = url.split("=")[1];
                    initIsProductPrice(product_id);
                } else if (url.contains("single_pay")) {//////////单个内容付款
                    String idPart = url.split("id=")[1];
                    String[] strparams=idPart.split("&");
                    String contentid=strparams[0];
                    String str_price=strparams[1];
                    String price=str_price.split("=")[1];
                    mSinglePayDialog = new SinglePayDialog(LiveBAction_h5Activity.this, price);
                    showSinglePayDialoglayout(contentid);
                } else {
                    // Any other link, including ordinary page links, is left for the WebView to
                    // load.
                    return false;
                }

                // Every handled branch lands here, so the page never navigates to one of these
                // action links.
                return true;
            }

        });

        // Both the back icon and its surrounding layout close the screen, whatever the page
        // history.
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

        // The server toggles the collect state, and the reply from mcollect decides which label to
        // show.
        mtv_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserUtils.readUserId() == null &&UserUtils.readThreeUserId() == null) {
                    Intent intent = new Intent(getApplicationContext(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    mcollect();
                }

            }
        });
        mImage_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                    Intent intent = new Intent(getApplicationContext(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    getsharedata();
                }

            }
        });
    }

    /**
     * Opens the pay sheet for the pay-to-view link; itemOnClick handles its buttons using the
     * shared id field.
     */
    private void showPay() {
        mPayButton = new SelectPayButton(this, itemOnClick);
        mPayButton.showAtLocation(findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 重置webview中img标签的图片大小
     */
    private void imgReset() {
        // Runs an inline script in the loaded page that caps every img at the page width and keeps
        // its aspect ratio through auto height.
        mWebView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++) " +
                "{" +
                "var img = objs[i]; " +
                " img.style.maxWidth = '100%'; img.style.height = 'auto'; " +
                "}" +
                "})()");
    }

    /**
     * Keeps the amount box and the input service so the close button in itemsOnClick can hide the
     * soft keyboard.
     */
    private void showdashangPay() {
        menuWindow = new SelectPay(this, itemsOnClick);
        etrmb = menuWindow.getmoneytype();
        menuWindow.showAtLocation(findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        LogUtil.i("haha", "aaafaf");
    }

    /**
     * Does nothing when NetUtil reports no network. Type "1" is sent in all collect and share
     * requests from this screen.
     */
    private void getsharedata() {
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("sessionkey", UserUtils.readUserId());
            map.put("thirdkey", UserUtils.readThreeUserId());
            map.put("id", id);
            map.put("type", "1");
            ApiManager.getService().getsharedata(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new NetSubscriber<ShareBean>() {
                        @Override
                        protected void onSuccess(ShareBean infoBean) {
                            if (infoBean.getCode() == 1) {
                                String icon;
                                // Falls back to the teacher image when the reply has no content
                                // image.
                                if (infoBean.getData().getImages() != null) {
                                    icon = infoBean.getData().getImages();
                                } else {
                                    icon = infoBean.getData().getTeaimage();
                                }
                                showShare(String.valueOf(infoBean.getData().getId()), infoBean.getData().getTitle(), infoBean.getData().getIntroduct(), icon);
                            } else {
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

    /**
     * Called from onResume, so it runs before the user can tap the label. The label is only set
     * for iscollect values 1 and 0; any other value leaves it unchanged.
     */
    private void isCollect() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("id", id);
        map.put("sessionkey", UserUtils.readUserId());
        map.put("thirdkey", UserUtils.readThreeUserId());
        ApiManager.getService().iscollect(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<IsCollectBean>() {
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
     * One endpoint both adds and removes. The data string is the state before the call: 1 means
     * the item was collected and is now removed, and 0 means it has just been added. A data string
     * that is not a number makes parseInt throw.
     */
    private void mcollect() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        map.put("type", "1");
        map.put("sessionkey", UserUtils.readUserId());
        map.put("thirdkey", UserUtils.readThreeUserId());
        ApiManager.getService().addcanclecollect(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getCode() == 1) {
                            int data = Integer.parseInt(baseBean.getData());
                            if (data == 1) {
                                UIHelper.ToastUtil("取消成功");
                                mtv_collect.setText("收藏");
                            } else if (data == 0) {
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
     * 点赞
     */
    private void dianzan(String id, String type) {
        // type comes from the like link and may be null when the link has none.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        map.put("type", type);
        map.put("sessionkey", UserUtils.readUserId());
        map.put("thirdkey", UserUtils.readThreeUserId());
        ApiManager.getService().setzan(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getCode() == 1) {
                            UIHelper.ToastUtil1("点赞成功");
                            // Rebuilds and reloads the page so the new like count shows.
                            initView();
                        } else if (baseBean.getCode() == 2) {
                            // Code 2 clears the stored user id before sending the user to log in,
                            // so later readUserId checks fail until a new login.
                            UserUtils.setUserId(null);
                            Intent intent = new Intent(getApplicationContext(), UserCenterActivity.class);
                            intent.putExtra("type", 1);
                            startActivity(intent);
                        } else if (baseBean.getCode() == 3) {
                            UIHelper.ToastUtil1("已经点过赞了");
                        } else {
                            UIHelper.ToastUtil(baseBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Follows the teacher parsed from the link. Success and failure both toast the server message,
     * and success also rebuilds the page.
     */
    private void AddSubscribe(String id) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("sessionkey", UserUtils.readUserId());
        map.put("thirdkey", UserUtils.readThreeUserId());
        map.put("teacherid", id);
        ApiManager.getService().guanzhuteacher(map)
                .subscribeOn(Schedulers.io())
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

                    @Override
                    protected void onError(ApiException.ResponseThrowable e) {
                        super.onError(e);
                        UIHelper.ToastUtil(e.getMessage());
                    }
                });
    }

    /**
     * Unlike the like call, code 2 here opens the login screen without clearing the stored user
     * id.
     */
    private void RemoveSubscribe(String id) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("sessionkey", UserUtils.readUserId());
        map.put("thirdkey", UserUtils.readThreeUserId());
        map.put("teacherid", id);
        ApiManager.getService().unguanzhuteacher(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean infoBean) {
                        if (infoBean.getCode() == 1) {
                            UIHelper.ToastUtil("取消关注");
                            initView();
                        } else if (infoBean.getCode() == 2) {
                            Intent intent = new Intent(getApplicationContext(), UserCenterActivity.class);
                            intent.putExtra("type", 1);
                            startActivity(intent);
                        } else {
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

    /**
     * The share link is built from the id returned by the share lookup with type 1, and the sheet
     * is anchored at the bottom of the pay anchor view.
     */
    private void showShare(String id, String shareTitle, String shareContent, String iconUrl) {
        String url = "http://cloud.example/index/baimo/show/share?id=" + id + "&type=1";
        shareView = new ShareView(LiveBAction_h5Activity.this, itemsShareClick, shareTitle, shareContent, url, iconUrl, false);
        shareView.showAtLocation(findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); ///显示分享界面
    }


    private View.OnClickListener itemsShareClick = new View.OnClickListener() {
        public void onClick(View v) {
        }
    };


    /**
     * 上传评论
     *
     * @param id
     * @param type
     */
    private void ShowAddComment(String id, String type) {
        // Comments are written on EmojiView_two_Activity, which receives the id and type parsed
        // from the comment link.
        Intent intent = new Intent(this, EmojiView_two_Activity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * Consumes Back only on key-down while the WebView has history. In any other case it returns
     * false, so the activity's own Back handling runs and closes the screen.
     */
    private View.OnKeyListener backlistener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int i, KeyEvent keyEvent) {
            boolean ret;

            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_BACK &&
                    mWebView.canGoBack()) {
                mWebView.goBack();
                ret = true;
            } else {
                ret = false;
            }

            return ret;
        }

    };

    /**
     * Handles the tip sheet. Each pay path requires a non-empty trimmed amount and closes the
     * sheet only after starting a payment, so an empty amount leaves the sheet open with a prompt.
     * Payment kind 1 is sent with the amount and the shared id.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_pay:
                    // The tv_pay button pays with the method picked in the sheet; ali_pay and
                    // wechatpay below pay directly with a fixed method.
                    moneypay = menuWindow.getmoneytype().getText().toString().trim();
                    paytype = menuWindow.getpaytype();
                    if (moneypay.isEmpty()) {
                        UIHelper.ToastUtil1("请输入打赏金额");
                    } else {
                        switch (paytype) {
                            case 0:
                                AliPayUtil.paynew(null, null, id,
                                        moneypay, null, 1, null,
                                        null, LiveBAction_h5Activity.this, b -> handleAliPayResult(b));
                                menuWindow.dismiss();
                                break;
                            case 1:
                                // WXUtils.type is a static value set before each WeChat payment in
                                // this class, so it is shared with any other code that reads it.
                                WXUtils.type = "operation";
                                // The WeChat callback is empty, so only Alipay results reach
                                // handleAliPayResult and reload the page.
                                WXPay.paynew(null, null, id, moneypay, null,
                                        1, null,
                                        null, LiveBAction_h5Activity.this, b -> {
                                        });
                                menuWindow.dismiss();
                                break;
                        }
                    }

                    break;
                case R.id.ali_pay:
                    moneypay = menuWindow.getmoneytype().getText().toString().trim();
                    if (moneypay.isEmpty()) {
                        UIHelper.ToastUtil1("请输入打赏金额");
                        break;
                    }
                    AliPayUtil.paynew(null, null, id,
                            moneypay, null, 1, null,
                            null, LiveBAction_h5Activity.this, b -> handleAliPayResult(b));
                    menuWindow.dismiss();
                    break;
                case R.id.wechatpay:
                    moneypay = menuWindow.getmoneytype().getText().toString().trim();
                    if (moneypay.isEmpty()) {
                        UIHelper.ToastUtil1("请输入打赏金额");
                        break;
                    }
                    WXUtils.type = "operation";
                    WXPay.paynew(null, null, id, moneypay, null,
                            1, null,
                            null, LiveBAction_h5Activity.this, b -> {
                            });
                    menuWindow.dismiss();
                    break;
                case R.id.iv_select_pay_close:
                    // imm is set in showdashangPay alongside etrmb, so it is not null whenever
                    // etrmb is set.
                    if (etrmb != null) {
                        imm.hideSoftInputFromWindow(etrmb.getWindowToken(), 0);
                    }
                    menuWindow.dismiss();
                    break;
            }
        }
    };

    /**
     * Pay-to-view sheet. It sends kind 3 with no amount and the shared id, and closes the sheet
     * before starting either payment. Any other button only closes the sheet.
     */
    private View.OnClickListener itemOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_take_pay:///支付宝
                    mPayButton.dismiss();
                    AliPayUtil.paynew(null, null, id,
                            null, null, 3, null,
                            null, LiveBAction_h5Activity.this, b -> handleAliPayResult(b));
                    break;
                case R.id.btn_wei_xin_pay:///微信
                    mPayButton.dismiss();
                    WXPay.paynew(null, null, id,
                            null, null, 3, null,
                            null, LiveBAction_h5Activity.this, b -> {
                            });
                    break;
                default:
                    mPayButton.dismiss();
                    break;
            }
        }
    };

    /**
     * Shared by all Alipay flows. On success the cookies are rewritten before the reload so the
     * reloaded page sees the current login state. Either outcome closes the single-item dialog if
     * one was ever created.
     */
    final void handleAliPayResult(boolean result) {
        if (result) {
            syncCookie(LiveBAction_h5Activity.this, url);
            mWebView.reload();
            UIHelper.ToastUtil("支付成功");
            if (mSinglePayDialog != null) {
                mSinglePayDialog.dismiss();
            }
        } else {
            if (mSinglePayDialog != null) {
                mSinglePayDialog.dismiss();
            }
            UIHelper.ToastUtil("支付失败请稍后重试");
        }
    }

    /**
     * 同步cookie
     */
    private void syncCookie(Context context, String url) {
        // The stored cookies are cleared and rebuilt on every call. Any exception is only logged,
        // and the page then loads with whatever cookies were set before the failure.
        try {
            Log.d("syncCookie.url", url.split("&sessionkey=")[0]);
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();

            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();

            List<Cookie> cookies = new ArrayList<>();
            PersistentCookieStore cookieStore = new PersistentCookieStore(LiveBAction_h5Activity.this);
            // The three saved cookies are added only when a user code is stored; otherwise the
            // store stays empty after the clear above.
            if (UserUtils.getUserCode() != null) {
                cookies.add(cookieStore.decodeCookie(UserUtils.getUserCode()));
                cookies.add(cookieStore.decodeCookie(UserUtils.getTopUserID()));
                cookies.add(cookieStore.decodeCookie(UserUtils.getTopMasterName()));
            }
            for (int i = 0; i < cookies.size(); i++) {
                // only the cookie name is logged, never its value
                Log.d("cookie[i]", cookies.get(i).name());
                // Each cookie is stored against the full page URL, session key included, in
                // okhttp's Cookie string form.
                cookieManager.setCookie(url, cookies.get(i).toString());
            }
        } catch (Exception e) {
            Log.e("failed", e.toString());
        }
    }


    /**
     * Does nothing without network. The session key is sent only when logged in, so the server can
     * still report product data for a guest.
     */
    private void initIsProductPrice(String product_id) {
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            if (UserUtils.readUserId() != null) {
                map.put("sessionkey", UserUtils.readUserId());
                map.put("product_id", product_id);
            } else {
                map.put("product_id", product_id);
            }

            ApiManager.getService().userproductmsg(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<UserProductBean>() {
                        @Override
                        protected void onSuccess(UserProductBean userProductBean) {
                            super.onSuccess(userProductBean);
                            if (1 == userProductBean.getCode()) {
                                int isUserProduct = userProductBean.getData().getUser_product();
                                int isContract = userProductBean.getData().getContract();
                                String image = userProductBean.getData().getDescript_image();
                                String btn = userProductBean.getData().getBtn();
                                // Users who already hold the product get the product dialog. Both
                                // of its buttons finish this screen, except when the user is sent
                                // to log in or bind a phone.
                                if (1 == isUserProduct) {//已有该产品
                                    mProductsbuyPayDialog = new ProductsbuyChargeDialog(LiveBAction_h5Activity.this, image, btn);
                                    mProductsbuyPayDialog.builder()
                                            .setNegativeButton(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                                                        Intent intent = new Intent(LiveBAction_h5Activity.this, UserCenterActivity.class);
                                                        intent.putExtra("type", 1);
                                                        startActivity(intent);
                                                    } else {
                                                        if (!UserUtils.readMobilePhone()) {
                                                            Intent intent = new Intent(LiveBAction_h5Activity.this, BindPhoneActivity.class);
                                                            startActivity(intent);
                                                        } else {
                                                            Intent intent = new Intent(LiveBAction_h5Activity.this, OpenServiceProductActivity.class);
                                                            intent.putExtra("type", "product");
                                                            intent.putExtra("product_id", product_id);
                                                            startActivity(intent);
                                                            LiveBAction_h5Activity.this.mProductsbuyPayDialog.dismiss();
                                                            finish();
                                                        }
                                                    }
                                                }
                                            }).setCancleButton(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            mProductsbuyPayDialog.dismiss();
                                            finish();
                                        }
                                    }).show();

                                } else if (isContract==0) {//是否需要签约
                                    if (UserUtils.readUserId() != null) {
                                        if (!UserUtils.readMobilePhone()) {
                                            Intent intent = new Intent(LiveBAction_h5Activity.this, BindPhoneActivity.class);
                                            startActivity(intent);
                                        } else {
                                            showDialog();
                                        }
                                    } else {
                                        Intent intent2 = new Intent(LiveBAction_h5Activity.this, UserCenterActivity.class);
                                        intent2.putExtra("type", 1);
                                        startActivity(intent2);
                                    }
                                }
                            }
                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                        }
                    });

        }
    }

    /**
     * Both buttons close the dialog and finish this screen. The confirm button first opens
     * DetailsActivity with the signing page, keyed by the stored user id.
     */
    private void showDialog() {
        alertIosDialog = new AlertIosDialog(this);
        alertIosDialog.builder().setTitle("提示").setMsg("还没签约，请去签约")
                .setCancelable(true).setPositiveButton("确定", v -> {
            Intent intent = new Intent(LiveBAction_h5Activity.this, DetailsActivity.class);
            intent.putExtra("url", "http://hy.example/authent/index?key=" +
                    UserUtils.readUserId());
            intent.putExtra("title", "签约");
            startActivity(intent);
            alertIosDialog.dismiss();
            finish();

        }).setNegativeButton("取消", v -> {
            alertIosDialog.dismiss();
            finish();
        }).show();
    }

    /**
     * The confirm button closes the dialog before the login and phone checks, so a user sent away
     * to log in or bind a phone has to tap the pay link again.
     */
    private void showSinglePayDialoglayout(final String contenid) {
        mSinglePayDialog.builder()
                .setNegativeButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mSinglePayDialog.dismiss();
                        if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                            Intent intent = new Intent(LiveBAction_h5Activity.this, UserCenterActivity.class);
                            intent.putExtra("type", 1);
                            startActivity(intent);
                        } else {
                            if (!UserUtils.readMobilePhone()) {
                                Intent intent = new Intent(LiveBAction_h5Activity.this, BindPhoneActivity.class);
                                startActivity(intent);
                            } else {
                                pay(contenid);
                            }
                        }
                    }
                }).setCancleButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSinglePayDialog.dismiss();
            }
        }).show();
    }

    /**
     * Passes the item id on to showSelectPay.
     */
    private void pay(String contenid) {
        showSelectPay(contenid);
    }

    /**
     * 显示付款界面
     */
    private void showSelectPay(String contenid) {
        // Stored before the sheet is shown because itemSinglePayOnClick reads it when a button is
        // tapped.
        ContentId=contenid;
        SinglepaymenuWindow = new SelectPayButton(this, itemSinglePayOnClick);
        SinglepaymenuWindow.showAtLocation(findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Pays for the single item with kind 3 and ContentId rather than the shared id. The cancel
     * button finishes the whole screen, not just the sheet.
     */
    private View.OnClickListener itemSinglePayOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_take_pay:///支付宝
                    AliPayUtil.paynew(null, null, ContentId,
                            null, null, 3, null,
                            null, LiveBAction_h5Activity.this, b -> handleAliPayResult(b));

                    break;
                case R.id.btn_wei_xin_pay:///微信
                    WXPay.paynew(null, null, ContentId,
                            null, null, 3, null,
                            null, LiveBAction_h5Activity.this, b -> {
                            });
                    break;
                case R.id.btn_pick_cancel:
                    finish();
                    break;
            }
        }
    };

}
