/*
 * Shows one teacher's questions and answers as a paged list, plus an ask-the-teacher button. The
 * teacher id comes from the fragment arguments. Price and open/closed state arrive in a sticky
 * TeacherinfoEvent, which sets the button label and the type flag that onClick checks. onResume
 * fetches page 1 again, and load-more fetches the next page. rollbackLoadmore undoes the page step
 * when a request fails or returns code 0. Replies build up in the shared list that the adapter
 * wraps.
 */
package com.quaterix.tlcj.ui.member.TeacherNew.interactview;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.baimoapp.BaseFragment;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.event.TeacherinfoEvent;
import com.quaterix.tlcj.ui.home.BindPhoneActivity;
import com.quaterix.tlcj.ui.member.Bean.TeacherFAQsBean;
import com.quaterix.tlcj.ui.member.TeacherAdapter.TeacherFAQAdapter;
import com.quaterix.tlcj.ui.member.TeacherHomeNewActivity;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.ui.question.AddQuestionActivity;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 老师的问答 View
 */
public class TeacherFAQsNewFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    /**
     * Owned by this fragment and handed to TeacherFAQAdapter by reference, so changing it and
     * calling notifyDataSetChanged updates the rows.
     */
    List<TeacherFAQsBean.DataBean> list = new ArrayList<>();
    protected int page = 1;
    TeacherFAQAdapter teacherFAQAdapter;
    @BindView(R.id.bt_ask_teacher)
    Button bt_ask_teacher;
    /**
     * askprice is the per-question price used in the button label, where 0 means free; askstatus 1
     * means answering is closed.
     */
    int num, askprice, freeask,askstatus,isVip;
    int type; //1 关闭，0 开启回答
    String teacherName;
    /**
     * Static, so one value is shared by every instance; it turns true after the first code-1
     * reply, and nothing in this class sets it back to false.
     */
    public static Boolean isInit = false;
    String teacherId;

    /**
     * Because the event is sticky, EventBus delivers it during register() in initView, so
     * bt_ask_teacher must already be bound at that point; MAIN mode is needed because the method
     * changes the button.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getinfo(TeacherinfoEvent event) {
        if (event != null) {
            // An empty name keeps the previously stored name instead of clearing it.
            if (!TextUtils.isEmpty(event.getTeacherName())) {
                this.teacherName = event.getTeacherName();
            }
            this.freeask = event.getFreeask();
            this.num = event.getNum();
            //提问价格
            askprice = event.getAsk_price();
            //当前回答是否关闭
            askstatus = event.getAskstatus();
           // Only 1 closes answering; any other status opens it. For example, askprice 30 gives
           // the label "向老师提问（30元/次）" and askprice 0 gives the free label.
           if (1 == askstatus) {
                type = 1;
                bt_ask_teacher.setText("当前回答已关闭");
            } else {
                type = 0;
                if (askprice != 0){
                    bt_ask_teacher.setText("向老师提问（" + askprice + "元/次）");
                }else {
                    bt_ask_teacher.setText("免费向老师提问");
                }

            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacher_newanswer;
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            teacherId = getArguments().getString("teacherid");
        }

        // The spinner stays until a reply sets Success or Empty.
        loadinglayout.setStatus(LoadingLayout.Loading);
        bt_ask_teacher.setOnClickListener(this);
        initrefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Going back to page 1 reloads fresh data, for example after returning from
        // AddQuestionActivity. The list is cleared in onSuccess, not here, so old rows stay
        // visible until the reply arrives.
        page = 1;
        this.initData();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initrefresh() {
        // Load-more starts only by user drag once the content fills the view, never automatically
        // at the bottom.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setHeaderTriggerRate(0.5f);
        refreshLayout.finishRefresh(false);
        // The refresh callback is empty, so pulling down reloads nothing; reloading happens in
        // onResume.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; rollbackLoadmore steps it back if the
                // load does not succeed.
                page++;
                initData();

            }
        });
    }
    public static Boolean getIsinitData(){
        return isInit;
    }

    private void initData() {
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            // Guests send only teacher and paging fields, while logged-in users also send
            // sessionkey and thirdkey; the page size is fixed at 20.
            if (UserUtils.readUserId() == null) {
                map.put("teacher_id", teacherId);
                map.put("page_num", String.valueOf(page));
                map.put("page_size", "20");
            } else {
                map.put("sessionkey", UserUtils.readUserId());
                map.put("thirdkey", UserUtils.readThreeUserId());
                map.put("teacher_id", teacherId);
                map.put("page_num", String.valueOf(page));
                map.put("page_size", "20");

            }
            // The request runs on the io thread, and its callbacks run on the main thread so they
            // can touch views.
            ApiManager.getService().teacherfaqlist(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<TeacherFAQsBean>() {
                        @Override
                        protected void onSuccess(TeacherFAQsBean teacherFAQsBean) {
                            super.onSuccess(teacherFAQsBean);
                            if (1 == teacherFAQsBean.getCode()) { //获取数据
                                // Page 1 replaces the list and later pages append to it. For
                                // example, loading page 2 with 20 items grows the list from 20 to
                                // 40.
                                if (page == 1 && list.size() > 0) {
                                    list.clear();
                                }
                                isInit = true;

                                // This is also called after a page-1 load, which only closes any
                                // open load-more footer.
                                refreshLayout.finishLoadmore(true);
                                list.addAll(teacherFAQsBean.getData());
                                if (list.size() > 0) {
                                    loadinglayout.setStatus(LoadingLayout.Success);
                                    // The layout manager and adapter are built once; later
                                    // responses only notify the adapter of the changed list.
                                    if (recyclerview.getAdapter() == null) {
                                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                                        recyclerview.setLayoutManager(linearLayoutManager);
                                        teacherFAQAdapter = new TeacherFAQAdapter(list, getActivity());
                                        recyclerview.setAdapter(teacherFAQAdapter);
                                    } else {
                                        teacherFAQAdapter.notifyDataSetChanged();
                                    }
                                } else if (list.size() == 0) {
                                    loadinglayout.setEmptyText("没有问答");
                                    loadinglayout.setStatus(LoadingLayout.Empty);
                                }
                            } else if (teacherFAQsBean.getCode() == 0) {
                                // The server message replaces the empty text and the Empty state
                                // is shown, even if rows were already loaded.
                                loadinglayout.setEmptyText(teacherFAQsBean.getMsg());
                                loadinglayout.setStatus(LoadingLayout.Empty);
                                rollbackLoadmore();

                            }
                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                            LogUtil.i("error", "teacherfaqlist=" + e.getMessage());
                            rollbackLoadmore();
                        }
                    });
        } else {
            rollbackLoadmore();
        }

    }

    /**
     * The page never drops below 1. For example, if page 3 fails the page goes back to 2, so the
     * next drag asks for page 3 again.
     */
    private void rollbackLoadmore() {
        if (page > 1) {
            page--;
        }
        refreshLayout.finishLoadmore(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_ask_teacher:
                // Users with no ids go to UserCenterActivity. Any non-empty thirdkey goes to phone
                // binding, so only users without a third-party id reach the question form. type
                // defaults to 0 until the event arrives.
                if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                    Intent intent = new Intent(getActivity(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    getActivity().startActivity(intent);
                } else if (!TextUtils.isEmpty(UserUtils.readThreeUserId())) {
                    Intent intent = new Intent(getActivity(), BindPhoneActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    if (type == 0) {
                        startIntent();
                    } else {
                        UIHelper.ToastUtil1("该回答已关闭");
                    }
                }
                break;
        }
    }

    private void startIntent() {
        // The cast requires the host to be TeacherHomeNewActivity; any other host throws
        // ClassCastException. The icon and name shown in the form come from that activity, not
        // from the event.
        TeacherHomeNewActivity activity = (TeacherHomeNewActivity)getActivity();
        Intent intent = new Intent(getContext(), AddQuestionActivity.class);
        intent.putExtra("teacherIcon", activity.getTeacherIcon());
        intent.putExtra("textTeacherName", activity.getTeacherName());
        intent.putExtra("teacherId", teacherId);
        // The price is sent as a string, so "0" tells the form the question is free.
        intent.putExtra("askPrice", String.valueOf(askprice));
        startActivity(intent);
    }
}
