/*
 * A fragment that lists the comments for one content item, named by the contentId and type
 * arguments, a page at a time. It also drives a bottom bar with collect, like, tip and
 * write-comment actions. Page loads run through initData, which is started by onResume, by
 * EventBus refresh events, by load-more and by a posted comment. Each response is merged into the
 * shared list behind a single adapter. The fragment registers with EventBus when its view is
 * created and unregisters in onDestroy. Actions that need an account open UserCenterActivity with
 * type 1 when no user id is stored.
 */
package com.quaterix.tlcj.ui.home.fragment_audioplayer;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.AnyEventType;
import com.quaterix.tlcj.ui.base.BaseFragment;
import com.quaterix.tlcj.ui.home.BindPhoneActivity;
import com.quaterix.tlcj.ui.home.adapter.AudioPlayingCommentAdapter;
import com.quaterix.tlcj.ui.home.bean.BaseBean;
import com.quaterix.tlcj.ui.home.bean.IsCollectBean;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.ui.pay.AliPayUtil;
import com.quaterix.tlcj.ui.pay.WXPay;
import com.quaterix.tlcj.ui.player.bean.PlayerCommentlistBean;
import com.quaterix.tlcj.ui.player.fragment.PlayerCommentFragment;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.SelectPay;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;
import com.quaterix.tlcj.utils.WXUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioplayingCommentFragment extends BaseFragment {
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.iv_like)
    ImageView iv_like;
    @BindView(R.id.iv_pay)
    ImageView iv_pay;
    @BindView(R.id.relative_comment)
    RelativeLayout relative_comment;
    AudioPlayingCommentAdapter adapter;
    /**
     * This list is the adapter's backing list. It is cleared and appended in place, never
     * replaced, so notifyDataSetChanged on the existing adapter shows the new rows.
     */
    List<PlayerCommentlistBean.DataBean.CommentBean> list = new ArrayList<>();
    String contentId;
    String type;
    /**
     * These fields carry the tip flow's state from pay() into itemsOnClick: the popup, its amount
     * field, the content id and the chosen amount and method.
     */
    SelectPay menuWindow;
    EditText etrmb;
    String id;
    String moneypay;
    int paytype;
    /**
     * The page number is sent as page_num and starts at 1. It changes before a request and is
     * rolled back if that request fails.
     */
    int page = 1;
    int page_size = 20;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_audioplaying_comment, null, false);
        // The guard stops a second register call if the view is created again on the same
        // instance, because EventBus rejects registering an already registered subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Binding must come before initView, since initView reads every bound view.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getinitRefresh(AnyEventType anyEventType) {
        if (!TextUtils.isEmpty(anyEventType.getNettype()) && anyEventType.getNettype().equals("true")) {
            page = 1;
            initData();
        }
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        initData();
        isCollect();
    }


    public void initView() {
        // The loading state stays until the first response sets Success, Empty or Error.
        loadinglayout.setStatus(LoadingLayout.Loading);
        // Without arguments, contentId and type stay null and are put into request maps as null
        // values.
        if(getArguments() != null){
            Bundle bundle = getArguments();
            contentId = bundle.getString("contentId");
            type = bundle.getString("type");
        }
        // The footer is added here, before initData sets any adapter on the list view.
        View footerView = View.inflate(getActivity(), R.layout.fragment_comment, null);
        listView.addFooterView(footerView);
        initRefresh();
        iv_collect.setOnClickListener(v -> {
            // Collecting checks only readUserId, while like, comment and tip accept either
            // readUserId or readThreeUserId.
            if (UserUtils.readUserId() == null) {
                Intent intent = new Intent(getActivity(), UserCenterActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            } else {
                addCollect();
            }
        });
        iv_like.setOnClickListener(v -> {
            if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                Intent intent = new Intent(getContext(), UserCenterActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            } else {
                dianzan();
            }
        });
        iv_pay.setOnClickListener(v -> pay());

        relative_comment.setOnClickListener(v -> {
            if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                Intent intent = new Intent(getActivity(), UserCenterActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            } else {
                showPopWindowlayout(relative_comment);
                showInputMethodForQuery(relative_comment);
            }
        });
    }

    /**
     * The tip flow has three gates. With no account it opens the login screen. With an account but
     * readMobilePhone false, it opens BindPhoneActivity. Otherwise it shows the SelectPay popup at
     * the bottom centre of the activity's rl_isShow_pay view.
     */
    private void pay() {
        if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
            Intent intent = new Intent(getContext(), UserCenterActivity.class);
            intent.putExtra("type",1);
            startActivity(intent);
        } else if (UserUtils.readMobilePhone() == false) {
            Intent intent = new Intent(getContext(), BindPhoneActivity.class);
            startActivity(intent);
        } else {
            id = contentId;
            menuWindow = new SelectPay(getActivity(), itemsOnClick);
            // The amount field is kept so the ali_pay branch can read it after the popup closes.
            etrmb = menuWindow.getmoneytype();
            if (menuWindow != null) {
                menuWindow.showAtLocation(getActivity().findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }

        }

    }
    /**
     * 处理支付结果
     */
    final void handleAliPayResult(boolean result) {
        if (result) {
            UIHelper.ToastUtil1("支付成功");
        } else {
            UIHelper.ToastUtil1("支付失败请稍后重试");
        }
    }
    // 为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {

                case R.id.ali_pay:
                    AliPayUtil.paynew(null,null,id,etrmb.getText().toString().trim(),null,1,null,null, getActivity(), result -> handleAliPayResult(result));
                    break;
                case R.id.tv_pay:
                    moneypay = menuWindow.getmoneytype().getText().toString().trim();
                    paytype = menuWindow.getpaytype();
                    // The amount is trimmed first, so an input of "  " becomes "" and only shows
                    // the prompt.
                    if (moneypay.isEmpty()){
                        UIHelper.ToastUtil1("请输入打赏金额");
                    }else {
                        // Paytype 0 pays by Alipay and reports through handleAliPayResult. Paytype
                        // 1 pays by WeChat, whose callback here does nothing. Other values start
                        // no payment.
                        switch (paytype) {
                            case 0:
                                AliPayUtil.paynew(null,null,id,moneypay,null,1,null,null, getActivity(), result -> handleAliPayResult(result));
                                menuWindow.dismiss();
                                break;
                            case 1:
                                // This sets the static WXUtils.type before the WeChat payment
                                // starts.
                                WXUtils.type = "operation";
                                WXPay.paynew(null,null,id,moneypay,null,1,null,null, getActivity(),result -> {

                                });

                                menuWindow.dismiss();
                                break;

                        }
                    }

                default:
                    break;
            }

        }

    };
    /**
     * The like request sends id, type and both user keys and changes no icon. Code 1 shows a fixed
     * message, code 3 shows the server msg through ToastUtil1, and any other code shows it through
     * ToastUtil.
     */
    private void dianzan() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", String.valueOf(contentId));
        hashMap.put("type", type);
        hashMap.put("sessionkey", UserUtils.readUserId());
        hashMap.put("thirdkey", UserUtils.readThreeUserId());
        ApiManager.getService().setzan(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getCode() == 1) {
                            UIHelper.ToastUtil1("点赞成功");
                        } else if (baseBean.getCode() == 3) {
                            UIHelper.ToastUtil1(baseBean.getMsg());
                        } else {
                            UIHelper.ToastUtil(baseBean.getMsg());
                        }
                    }
                });
    }
    /**
     * 这个函数用于加载更多数据
     */
    private void initRefresh() {
        //设置是否在列表不满一页时候开启上拉加载功能
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        //是否启用列表惯性滑动到底部时自动加载更多
        refreshLayout.setEnableAutoLoadmore(false);
        //设置 Header 触发的位置，rate=0表示列表刚出现时Header便展开，rate =1表示下拉到Header刚好完全显示时触发
        refreshLayout.setHeaderTriggerRate(0.5f);
        // Pull-to-refresh is finished and turned off, so load-more at the bottom is the only
        // gesture that fetches data.
        refreshLayout.finishRefresh(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Page is raised before the request. For example, page 3 becomes 4, and if that
                // request fails the rollback returns it to 3.
                page++;
                //这里在请求一下网络数据如下：
                initData();
            }
        });
    }
    public void initData() {

        // Without a network connection this returns without a request and without changing the
        // loading or load-more state.
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            //判断用户是否登录

            if (UserUtils.readUserId() == null) {
                // Logged-out requests send only vid, page_num and page_size, while logged-in
                // requests also add sessionkey and thirdkey.
                map.put("vid", contentId);
                map.put("page_num", String.valueOf(page));
                map.put("page_size", String.valueOf(page_size));

            } else {
                map.put("sessionkey", UserUtils.readUserId());
                map.put("thirdkey", UserUtils.readThreeUserId());
                map.put("vid", contentId);
                map.put("page_num", String.valueOf(page));
                map.put("page_size", String.valueOf(page_size));
            }

            ApiManager.getService().teacherhomereviewcommentlist(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<PlayerCommentlistBean>() {
                        @Override
                        protected void onSuccess(PlayerCommentlistBean playerCommentlistBean) {
                            super.onSuccess(playerCommentlistBean);
                            if (playerCommentlistBean.getCode() == 1) {
                                loadinglayout.setStatus(LoadingLayout.Success);
                                refreshLayout.finishLoadmore(true);
                                // Loading page 1 replaces the rows. For example, with 40 rows
                                // shown, a resume clears them and shows the first 20 returned.
                                if (page == 1 && list.size() > 0) {
                                    list.clear();
                                }
                                List<PlayerCommentlistBean.DataBean.CommentBean> comment = playerCommentlistBean.getData().getComment();
                                list.addAll(comment);
                                // Empty is shown only when the merged list has no rows at all, not
                                // when a later page simply adds nothing.
                                if (list.size() == 0) {
                                    loadinglayout.setStatus(LoadingLayout.Empty);
                                }
                                // An adapter is built over the same list only when the list view
                                // has none yet; later responses just notify it.
                                if (adapter == null || listView.getAdapter() == null) {
                                    adapter = new AudioPlayingCommentAdapter(getContext(), list);
                                    listView.setAdapter(adapter);
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                // Page 1 is never decremented, so page stays at 1 or more. A
                                // failed page 4 returns to 3, so the next load-more asks for 4
                                // again.
                                if (page > 1) {
                                    page--;
                                }
                                refreshLayout.finishLoadmore(false);
                            }
                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                            if (page > 1) {
                                page--;
                            }
                            refreshLayout.finishLoadmore(false);
                            // A network error switches the whole layout to Error even when earlier
                            // pages are already on screen.
                            loadinglayout.setStatus(LoadingLayout.Error);
                        }
                    });
        }
    }
    /**
     * 是否已经收藏
     */
    private void isCollect() {
        HashMap<String, String> hashMap = new HashMap<>();
        if (UserUtils.readUserId() == null) {
            hashMap.put("type","1");
            hashMap.put("id", contentId);
        } else {
            hashMap.put("type","1");
            hashMap.put("id", contentId);
            hashMap.put("sessionkey", UserUtils.readUserId());
            hashMap.put("thirdkey", UserUtils.readThreeUserId());
        }
        ApiManager.getService().iscollect(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<IsCollectBean>() {
                    @Override
                    public void onSuccess(IsCollectBean isCollectBean) {
                        if (isCollectBean.getCode() == 1) {
                            int isCollected = isCollectBean.getData().getIscollect();
                            if (isCollected == 1) {
                                iv_collect.setImageResource(R.drawable.ico_collect_sel);
                            } else if (isCollected == 0) {
                                iv_collect.setImageResource(R.drawable.ico_audiodetails_collect_nor);
                            }
                        } else {
                            UIHelper.ToastUtil(isCollectBean.getMsg());
                        }
                    }
                });
    }
    /**
     * 这个函数用于收藏或取消收藏
     */
    private void addCollect() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", contentId);
        hashMap.put("type", "5");
        hashMap.put("sessionkey", UserUtils.readUserId());
        hashMap.put("thirdkey", UserUtils.readThreeUserId());
        ApiManager.getService().addcanclecollect(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getCode() == 1) {
                            int data = Integer.parseInt(baseBean.getData());
                            if (data == 1) {
                                UIHelper.ToastUtil("取消成功");
                                iv_collect.setImageResource(R.drawable.ico_audiodetails_collect_nor);
                            } else if (data == 0) {
                                UIHelper.ToastUtil("收藏成功");
                                iv_collect.setImageResource(R.drawable.ico_collect_sel);
                            }
                        } else {
                            UIHelper.ToastUtil(baseBean.getMsg());
                        }
                    }
                });
    }
    /**
     * Each call inflates a new input popup, wires send to sendcomment and taps on the outer layout
     * to dismiss, then shows it at the bottom of parent's window.
     */
    private void showPopWindowlayout(View parent) {
        View view = null;
        EditText editmsg = null;
        Button btn_send = null;
        LinearLayout poplayout_out = null;
        // 一个自定义的布局，作为显示的内容
        PopupWindow popWindow = null;
        if (view == null) {
            if (popWindow == null) {
                LayoutInflater mLayoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = mLayoutInflater.inflate(R.layout.popwindow_playerkeyboard, null);
                editmsg = (EditText) view.findViewById(R.id.et_msg);
                btn_send = (Button) view.findViewById(R.id.btn_send);
                poplayout_out = (LinearLayout) view.findViewById(R.id.poplayout_out);
                // Making the popup focusable in its constructor lets the edit text inside it take
                // keyboard input.
                popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);
                editmsg.setFocusable(true);
                editmsg.setFocusableInTouchMode(true);
                editmsg.requestFocus();
            }
        }
        // Final copies are needed because the anonymous listeners below may only capture
        // effectively final locals.
        EditText finalEditmsg = editmsg;
        PopupWindow finalPopWindow = popWindow;
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendcomment(finalEditmsg, finalPopWindow);
            }
        });

        poplayout_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalPopWindow.dismiss();

            }
        });
        popWindow.setContentView(view);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        // A background drawable is set so that, with outside touch enabled, tapping outside the
        // popup dismisses it.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        // Adjust-resize lets the popup sit above the soft keyboard instead of being covered by it.
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 对其设置高度
        popWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        popWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        });
    }

    /**
     * Sends the trimmed text, including an empty one, as content with contentId as article_id and
     * type "15". Code 1 closes the popup, hides the keyboard and reloads page 1 so the new comment
     * appears. Other codes show the server msg.
     */
    private void sendcomment(EditText et_comment, PopupWindow popWindow) {
        // This list holds the edit text for PlayerCommentFragment.hideSoftKeyboard, which takes a
        // list of views.
        List<View> viewList = new ArrayList<>();
        viewList.add(et_comment);
        String sendstr = et_comment.getText().toString().trim();

        if (NetUtil.checkNetWork()) {

            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("sessionkey", UserUtils.readUserId());
            hashMap.put("thirdkey", UserUtils.readThreeUserId());
            hashMap.put("article_id", contentId);
            hashMap.put("type", "15");
            hashMap.put("content", sendstr);
            ApiManager.getService().newcomment(hashMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<BaseBean>() {
                        @Override
                        protected void onSuccess(BaseBean baseBean) {
                            super.onSuccess(baseBean);
                            if (baseBean.getCode() == 1) {
                                popWindow.dismiss();
                                //隐藏键盘
                                PlayerCommentFragment.hideSoftKeyboard(getActivity(), viewList);
                                //刷新评论列表
                                page = 1;
                                initData();
                            } else {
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

    public static void showInputMethodForQuery(final RelativeLayout et) {
        // The Handler binds to the calling thread's looper, which is the main thread here because
        // it is called from a click listener.
        Handler handle = new Handler();
        // A zero delay still defers the toggle until after the current click finishes, so the
        // popup and its focused field already exist. Because toggleSoftInput toggles, a keyboard
        // that is already open would be hidden.
        handle.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This unregister pairs with the guarded register in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
