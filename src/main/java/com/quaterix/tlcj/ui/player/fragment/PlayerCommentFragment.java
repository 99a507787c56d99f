/*
 * Shows the comment list for one content item under a player, with paging, and a bottom bar for
 * writing a comment, collecting, sharing and tipping. Arguments supply the content id, title and
 * intro, and `initView` wires the bar and the refresh layout. `onResume`, pull-to-refresh,
 * load-more, a posted comment and an `AnyEventType` with nettype "true" all call `initData`.
 * `initData` fetches one page into the shared `list`, which backs the adapter. Collect, comment
 * and pay actions each first send users with neither stored id to `UserCenterActivity`.
 */
package com.quaterix.tlcj.ui.player.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.AnyEventType;
import com.quaterix.tlcj.ui.base.BaseFragment;
import com.quaterix.tlcj.ui.home.BindPhoneActivity;
import com.quaterix.tlcj.ui.home.bean.BaseBean;
import com.quaterix.tlcj.ui.home.bean.IsCollectBean;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.ui.player.adapter.PlayercommentAdapter;
import com.quaterix.tlcj.ui.player.bean.PlayerCommentlistBean;
import com.quaterix.tlcj.ui.pay.AliPayUtil;
import com.quaterix.tlcj.ui.pay.WXPay;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.SelectPay;
import com.quaterix.tlcj.utils.ShareView;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment stays registered on the default EventBus from `onCreateView` until `onDestroy`, so
 * `gettype` and `getinitRefresh` can reach it in that span.
 */
public class PlayerCommentFragment extends BaseFragment {
    @BindView(R.id.relative_comment)
    RelativeLayout relative_comment;

    @BindView(R.id.tv_comment)
    TextView et_comment;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_pay)
    ImageView iv_pay;
    @BindView(R.id.loadinglayout)
    LoadingLayout mLoadingLayout;
    /**
     * Accumulates every page loaded since the last page-1 load; `initData` clears it only when the
     * page-1 response arrives.
     */
    List<PlayerCommentlistBean.DataBean.CommentBean> list = new ArrayList<>();
    PlayercommentAdapter adapter;
    /**
     * One-based page counter, read by `initData` when it builds the request. Load-more raises it
     * before the call, and a failed call lowers it again.
     */
    int page=1;
    int page_size=20;
    String type;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listView)
    ListView listView;
    EditText etrmb;
    int paytype;
    String moneypay;
    ShareView shareView;
    String id;
    String title;
    /**
     * `menuWindow` is assigned in `pay` and read by `itemsOnClick`. That listener is handed only
     * to this popup, so it is set whenever the listener runs.
     */
    String introduct;    SelectPay menuWindow; //自定义弹出框类

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The `isRegistered` check keeps a recreated view on the same instance from registering
        // the subscriber twice, which EventBus rejects.
        View convertView = inflater.inflate(R.layout.fragment_playerlist, null, false);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this, convertView);
        initView();
        return convertView;
    }

    @Override
    public void lazyLoad() {

    }
    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground reloads from page 1 and refreshes the collect icon, so
        // pages loaded earlier are replaced, not kept.
        page=1;
        initData();
        isCollect();
    }

    /**
     * As a sticky subscriber it also receives the last String posted before registration. A null
     * event leaves the current `type` unchanged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN) //在ui线程执行
    public void gettype(String event) {
        if (event!=null){
            type=event;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)//update model refresh ui
    public void getinitRefresh(AnyEventType any){
        // Only the exact text "true" triggers a reload; an empty nettype or any other value is
        // ignored.
        if (!TextUtils.isEmpty(any.getNettype())){
            if (any.getNettype().equals("true")) {
                page=1;
                initData();
            }
        }
    }
    public void initView() {
        // The loading state stays until the first successful `initData`. A failed request leaves
        // it showing Loading, because only the success path switches it.
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        // Without arguments, `id`, `title` and `introduct` stay null, and every request and the
        // share URL use null for them.
        if (getArguments()!=null) {
            Bundle bundle=getArguments();
            id=bundle.getString("contentid");
            title=bundle.getString("title");
            introduct=bundle.getString("introduct");
        }

        initRefreshLayout();
        final View footview;
        footview =  View.inflate(getActivity(),R.layout.fragment_comment,null);
        // The footer is added here, before `initData` first sets an adapter.
        listView.addFooterView(footview);
        relative_comment.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // A user counts as logged out only when both the session id and the third-party id
                // are null; either one is enough to go on.
                if(UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                    Intent intent=new Intent(getContext(), UserCenterActivity.class);
                    intent.putExtra("type",1);
                    startActivity(intent);
                }else {
                    showPopWindowlayout(relative_comment);
                    // The popup is shown first, and the keyboard toggle is posted so it runs after
                    // this click handler returns.
                    showInputMethodForQuery(relative_comment);
                }
            }
        });
        iv_collect.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if(UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                    Intent intent=new Intent(getActivity(), UserCenterActivity.class);
                    intent.putExtra("type",1);
                    startActivity(intent);
                }else {
                    addCollect();
                }
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                    Intent intent=new Intent(getActivity(), UserCenterActivity.class);
                    intent.putExtra("type",1);
                    startActivity(intent);
                }else{
                    // The share handler checks login the same way as collect does before building
                    // the share view.
                    showShare(id,title,introduct,"http://cloud.example/");
                }
        }
        });
        iv_pay.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // The login and phone checks live inside `pay` itself, not in this listener.
                pay();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l){
            }


        });
    }
    private void showPopWindowlayout(View parent) {
        // These locals start as null on each call, so the branch below always runs and a fresh
        // popup and layout are built every time.
        View view = null;
        EditText editmsg = null;
        Button btn_send = null;
        LinearLayout poplayout_out = null;
        PopupWindow popWindow = null;

        if (popWindow == null) {
            // 自定义布局的根视图
            LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.popwindow_playerkeyboard, null);
            editmsg = (EditText) view.findViewById(R.id.et_msg);
            btn_send = (Button) view.findViewById(R.id.btn_send);
            poplayout_out = (LinearLayout) view.findViewById(R.id.poplayout_out);
            popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            editmsg.setFocusable(true);
            editmsg.setFocusableInTouchMode(true);
            editmsg.requestFocus();
        }
        // Effectively-final copies let the anonymous listeners capture the popup and its input
        // field.
        EditText finalEditmsg = editmsg;
        PopupWindow finalPopWindow = popWindow;
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendcomment(finalEditmsg, finalPopWindow);
            }
        });
        poplayout_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalPopWindow.dismiss();
            }
        });
        // `showAtLocation` comes after the content, focus and input settings on purpose, since
        // those are set up for the window that gets shown.
        popWindow.setContentView(view);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        // The background drawable works with `setOutsideTouchable`, so a touch outside the popup
        // can close it.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        // `ADJUST_RESIZE` resizes the popup window when the keyboard opens, so the input field
        // stays above it.
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            public void onDismiss() {
            }
        });
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves every touch to normal handling, so the interceptor
                // changes nothing.
                return false;
            }
        });
    }
    private void showShare(String id,String title,String introduct,String img) {
        // The share link is the fixed course path with the content id appended. A null id is
        // appended as the text "null".
        String url="https://site.example/course/details/key/"+id;
        shareView = new ShareView(getActivity(), null, title,introduct, url,img, false);
        // The anchor is looked up in the hosting activity, so that activity's layout must contain
        // `rl_isShow_pay` or the lookup returns null.
        shareView.showAtLocation(getActivity().findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    /**
     * Asks the server whether the current user has collected this item and sets the icon to match:
     * 1 selects it, 0 clears it, and any other value leaves it unchanged.
     */
    private void isCollect() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", "5");
        map.put("id",id);
        map.put("sessionkey",UserUtils.readUserId());
        map.put("thirdkey",UserUtils.readThreeUserId());
        ApiManager.getService().iscollect(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<IsCollectBean>() {

                    @Override
                    public void onSuccess(IsCollectBean isCollectBean) {
                        if (isCollectBean.getCode()==1){
                            int isCollected=isCollectBean.getData().getIscollect();
                            if (isCollected==1){
                                iv_collect.setImageResource(R.drawable.ico_collect_sel);
                            }else if (isCollected==0){
                                iv_collect.setImageResource(R.drawable.ico_audiodetails_collect_nor);
                            }
                        }else {
                            UIHelper.ToastUtil(isCollectBean.getMsg());
                        }
                    }
                });

    }
    /**
     * Sends one toggle request. The reply data says which way it went: "1" means the collect was
     * removed, "0" means it was added.
     */
    private void addCollect() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id",id);
        map.put("type", "5");
        map.put("sessionkey",UserUtils.readUserId());
        map.put("thirdkey",UserUtils.readThreeUserId());
        ApiManager.getService().addcanclecollect(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BaseBean>() {

                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getCode()==1){//1取消收藏，0收藏
                            // `parseInt` throws `NumberFormatException` if the data is null or not
                            // numeric, so the reply must carry a plain number here.
                            int collectResult=Integer.parseInt(baseBean.getData());
                            if(collectResult==1){
                                UIHelper.ToastUtil("取消成功");
                                iv_collect.setImageResource(R.drawable.ico_audiodetails_collect_nor);
                            }else if (collectResult==0){
                                UIHelper.ToastUtil("收藏成功");
                                iv_collect.setImageResource(R.drawable.ico_collect_sel);
                            }
                        }else{
                            UIHelper.ToastUtil(baseBean.getMsg());
                        }
                    }
                });
    }
    /**
     * Gates tipping in three steps: login, then a bound phone number, then the payment popup
     * anchored at the bottom of the activity's `rl_isShow_pay` view.
     */
    private void pay(){
        if(UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
            Intent intent=new Intent(getActivity(), UserCenterActivity.class);
            intent.putExtra("type",1);
            startActivity(intent);
        }else{
            if (!UserUtils.readMobilePhone()){
                Intent intent=new Intent(getActivity(),BindPhoneActivity.class);
                startActivity(intent);
            }else{
                menuWindow = new SelectPay(getActivity(), itemsOnClick);
                menuWindow.showAtLocation(getActivity().findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }

        }
    }
    /**
     * Posts the trimmed text as a comment on this item. If the network check fails, nothing is
     * sent and the popup stays open. An empty string is still sent, and the server's reply
     * decides.
     */
    private void sendcomment(EditText et_comment, PopupWindow popWindow) {
        List<View> viewList = new ArrayList<View>();
        viewList.add(et_comment);
        String sendstr = et_comment.getText().toString().trim();
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("sessionkey", UserUtils.readUserId());
            map.put("thirdkey", UserUtils.readThreeUserId());
            map.put("article_id", id);
            map.put("type", "5");
            map.put("content", sendstr);
            ApiManager.getService().newcomment(map).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<BaseBean>() {
                        @Override
                        protected void onSuccess(BaseBean baseBean) {
                            super.onSuccess(baseBean);
                            if (baseBean.getCode() == 1) {
                                popWindow.dismiss();
                                // After a successful post, the popup closes, the keyboard is
                                // hidden through the input's window token, and page 1 is reloaded
                                // so the new comment appears.
                                hideSoftKeyboard(getActivity(), viewList);
                                page=1;
                                initData();
                            } else {
                                // On a non-1 code the popup stays open with its text, so the user
                                // can edit and retry.
                                UIHelper.ToastUtil1(baseBean.getMsg());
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
     * Posting with a zero delay defers the toggle to a later pass of the current thread's looper,
     * after the popup has been shown. `toggleSoftInput` flips the keyboard's state, so it opens it
     * only if it is currently hidden.
     */
    public static void showInputMethodForQuery(final RelativeLayout et) {
        Handler handle = new Handler();
        handle.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);
    }
    /**
     * A null list does nothing. Otherwise each view's window token is used to hide the keyboard
     * for that window.
     */
    public static void hideSoftKeyboard(Context context, List<View> viewList) {
        if (viewList != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            for (View v : viewList) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }
    private void initRefreshLayout() {
        // Load-more is blocked while the list is shorter than the screen, and it never starts
        // automatically, only on a pull-up.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        //设置是否启用嵌套滚动功能
        refreshLayout.setEnableNestedScroll(true);
        //设置是否启用自动加载更多
        refreshLayout.setEnableAutoLoadmore(false);
        //设置Header 触发刷新距离的比率 (手指拉动 头部冒出的高度/Header的高度)
        refreshLayout.setHeaderTriggerRate(0.5f);
        // Clears any refresh state before the listeners below are attached.
        refreshLayout.finishRefresh(false);
        //启用下拉刷新
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down always restarts at page 1; the old rows are cleared only when that
                // response succeeds.
                page=1;
                initData();//刷新数据
            }
        });
        //上拉加载更多
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // For example, with page 3 loaded, a pull-up requests page 4. If that fails,
                // `initData` puts the counter back to 3.
                page++;
                initData();

            }
        });
    }
    /**
     * Requests page `page` of `page_size` comments for `vid` = `id`. Both finish calls run on
     * every outcome, because either a refresh or a load-more may have started the request. If the
     * network check fails, nothing runs and any started refresh or load-more is never finished.
     */
    public void initData() {

        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("vid",id);
            map.put("page_num", String.valueOf(page));
            map.put("page_size",  String.valueOf(page_size));
            ApiManager.getService().teacherhomereviewcommentlist(map).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<PlayerCommentlistBean>() {
                        @Override
                        protected void onSuccess(PlayerCommentlistBean playerCommentlistBean) {
                            super.onSuccess(playerCommentlistBean);
                            if (playerCommentlistBean.getCode() == 1) {
                                mLoadingLayout.setStatus(LoadingLayout.Success);
                                refreshLayout.finishLoadmore(true);
                                refreshLayout.finishRefresh(true);
                                // Clearing here, not when the request starts, keeps the old rows
                                // visible until page 1 arrives.
                                if (page==1){
                                    if (list.size()>0) {
                                        list.clear();
                                    }
                                }
                                List<PlayerCommentlistBean.DataBean.CommentBean> comment= playerCommentlistBean.getData().getComment();
                                // Each page is reversed before it is appended. A page returned as
                                // [a, b, c] is stored as [c, b, a], after all earlier pages.
                                Collections.reverse(comment);
                                list.addAll(comment);
                                // An adapter is built only when the list view has none yet; later
                                // loads just notify it. The footer added in initView is already
                                // attached when this first runs.
                                if (adapter == null || listView.getAdapter() == null) {
                                    adapter = new PlayercommentAdapter(list,getContext());
                                    listView.setAdapter(adapter);
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                // Only a load-more moves the counter back. A failed page-1 request
                                // stays at 1, so the counter never drops to 0.
                                if (page > 1) {
                                    page--;
                                }
                                refreshLayout.finishLoadmore(false);
                                refreshLayout.finishRefresh(false);
                            }
                        }
                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                            if (page > 1) {
                                page--;
                            }
                            refreshLayout.finishLoadmore(false);
                            refreshLayout.finishRefresh(false);
                        }
                    });
        }
    }
    /**
     * Handles clicks inside the payment popup. The popup is dismissed first, so an empty amount
     * shows a toast with the popup already closed.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            menuWindow.dismiss(); //关闭菜单窗口
            switch (v.getId()) {
                case R.id.ali_pay:
                    // This button reads the amount from the input, as tv_pay does.
                    moneypay=menuWindow.getmoneytype().getText().toString().trim();
                    if (moneypay.isEmpty()){
                        UIHelper.ToastUtil1("请输入打赏金额");
                        break;
                    }
                    // The Alipay result comes back through `handleAliPayResult`.
                    AliPayUtil.paynew(null,null,id,moneypay,null,1,null,null,getActivity(),params -> handleAliPayResult(params));
                    break;
                case R.id.tv_pay:
                    moneypay=menuWindow.getmoneytype().getText().toString().trim();
                    paytype=menuWindow.getpaytype();
                    if (moneypay.isEmpty()==true){
                        UIHelper.ToastUtil1("请输入打赏金额");
                    }else {
                        // Pay type 0 uses Alipay and 1 uses WeChat. Any other value sends no
                        // payment.
                        switch(paytype) {
                            case 0:
                                AliPayUtil.paynew(null,null,id,moneypay,null,1,null,null,getActivity(),params -> handleAliPayResult(params));
                                menuWindow.dismiss();
                                break;
                            case 1:
                                // `type` is set before the WeChat call starts. The WeChat callback
                                // ignores its result, so this screen shows no payment toast for
                                // WeChat.
                                type="operation";
                                WXPay.paynew(null,null,id,moneypay,null,1,null,null,getActivity(),params -> {});
                                menuWindow.dismiss();
                                break;
                        }
                    }
                    break;
            }
        }

    };
    /**
     * 支付宝支付回调
     * @param isSuccess 支付宝支付是否成功
     */
    final void handleAliPayResult(boolean isSuccess) {
        // Only reports the outcome. The comment list and the collect state are not reloaded after
        // a payment.
        if (isSuccess) {
            UIHelper.ToastUtil1("支付成功");
        }else{
            UIHelper.ToastUtil1("支付失败请稍后重试");
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register in `onCreateView`. It runs only when the
        // fragment itself is destroyed, not when just its view is.
        EventBus.getDefault().unregister(this);
    }
}
