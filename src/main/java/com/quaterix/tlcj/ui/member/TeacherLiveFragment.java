/*
 * Shows a teacher's live items in a RecyclerView, with a pinned list and title above it.
 * onCreateView puts the loading layout into its loading state, registers for EventBus, reads the
 * teacher id and requests the pinned list and then page 1. Paging is one-based with 10 items per
 * page; "pageAdd" events load the next page and "top" events reload from page 1. Each non-empty
 * reply builds a new adapter over the shared list, and the pinned list likewise gets a new adapter
 * on each non-empty reply.
 */
package com.quaterix.tlcj.ui.member;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.AnyEventType;
import com.quaterix.tlcj.ui.member.Bean.TeacherLiveBean;
import com.quaterix.tlcj.ui.member.Bean.TeacherTopBean;
import com.quaterix.tlcj.ui.member.TeacherAdapter.TeacherLiveAdapter;
import com.quaterix.tlcj.ui.member.View.FullyLinearLayoutManager;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeacherLiveFragment extends Fragment {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Replaced by a new adapter on every successful reply that leaves the list non-empty.
     */
    TeacherLiveAdapter liveadapter;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    /**
     * One-based here, unlike the zero-based page in TeacherLive2Fragment.
     */
    protected int page = 1;
    String teacherId;

    /**
     * Static and shared by all instances; it is set true on the first successful page and nothing
     * shown resets it.
     */
    public static Boolean isInit = false;
    List<TeacherLiveBean.DataBean> list = new ArrayList<>();
    List<TeacherTopBean.DataBean> listtop = new ArrayList<>();
    TopviewAdapter topviewAdapter;

    @BindView(R.id.listview_top)
    ListView listview_top;
    @BindView(R.id.tv_title)
    TextView tv_title;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_live, null, false);
        ButterKnife.bind(this, view);
        // Stays in the loading state until a page reply with code 1 arrives, so with no network it
        // never leaves it.
        loadinglayout.setStatus(LoadingLayout.Loading);
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        // Without arguments teacherId stays null and is sent as such with both requests.
        if (bundle != null) {
            teacherId = bundle.getString("teacherId");
        }
        loadTopList();
        initData();
        return view;
    }

    public void loadTopList() {
        if (NetUtil.checkNetWork()) {
            // Sends the user id, the third-party user id, the teacher id and the "live" type.
            ApiManager.getService().teachertoplist(UserUtils.readUserId(), UserUtils.readThreeUserId(), teacherId, "live")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<TeacherTopBean>() {
                        @Override
                        protected void onSuccess(TeacherTopBean teacherTopBean) {
                            super.onSuccess(teacherTopBean);
                            // Only code 1 is handled; other codes leave the pinned area as it was.
                            if (1 == teacherTopBean.getCode()) {
                                if (listtop != null) {
                                    listtop.clear();
                                }
                                // A non-empty reply shows the title and list and gets a new
                                // TopviewAdapter; an empty one hides both, e.g. after all pinned
                                // items are removed on the server.
                                if (teacherTopBean.getData().size() > 0) {
                                    tv_title.setVisibility(View.VISIBLE);
                                    listview_top.setVisibility(View.VISIBLE);
                                    listtop.addAll(teacherTopBean.getData());
                                    topviewAdapter = new TopviewAdapter(getActivity(), listtop);
                                    listview_top.setAdapter(topviewAdapter);
                                    topviewAdapter.notifyDataSetChanged();

                                } else {
                                    tv_title.setVisibility(View.GONE);
                                    listview_top.setVisibility(View.GONE);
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
     * Because it is sticky, the last posted event is also delivered on each register call,
     * including the ones in onCreateView and onResume, so a stored "pageAdd" advances page again
     * every time.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getIsData(AnyEventType eventType) {
        if ("pageAdd".equals(eventType.getResult())) {
            page++;
            initData();
        }
        if ("top".equals(eventType.getResult())) {
            page = 1;
            initData();
        }
    }

    public static Boolean getIsinitData() {
        return isInit;
    }

    private void initData() {
        if (NetUtil.checkNetWork()) {
            // Page goes as a string with a fixed page size of "10", e.g. the third "pageAdd" from
            // the start asks for page 4.
            ApiManager.getService().teachercenterlive(UserUtils.readUserId(), UserUtils.readThreeUserId(), String.valueOf(page), "10", teacherId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<TeacherLiveBean>() {
                        @Override
                        public void onSuccess(TeacherLiveBean teacherLiveBean) {
                            // Page 1 clears the list before the code is checked, so any reply for
                            // page 1 drops the earlier rows.
                            if (page == 1) {
                                list.clear();
                            }
                            if (teacherLiveBean.getCode() == 1) {
                                // Success is set first and then replaced by Empty when nothing is
                                // in the list, e.g. page 1 with zero rows shows the empty text.
                                loadinglayout.setStatus(LoadingLayout.Success);
                                isInit = true;
                                list.addAll(teacherLiveBean.getData());
                                // The emptiness check covers all pages loaded so far, so a later
                                // page with no rows still rebuilds the adapter over the earlier
                                // items.
                                if (list.size() == 0) {
                                    loadinglayout.setEmptyText("没有直播数据");
                                    loadinglayout.setStatus(LoadingLayout.Empty);
                                } else {
                                    // The layout manager and adapter are created again on each
                                    // reply, and nested scrolling is off, so the RecyclerView does
                                    // not pass nested scroll events to its parent.
                                    FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(getActivity());
                                    linearLayoutManager.setAutoMeasureEnabled(true);
                                    recyclerview.setLayoutManager(linearLayoutManager);
                                    recyclerview.setHasFixedSize(true);
                                    recyclerview.setNestedScrollingEnabled(false);
                                    liveadapter = new TeacherLiveAdapter(list, getActivity());
                                    recyclerview.setAdapter(liveadapter);
                                    liveadapter.notifyDataSetChanged();
                                }
                            } else {
                                // On a code other than 1 the message is shown and the loading
                                // status is left unchanged.
                                UIHelper.ToastUtil(teacherLiveBean.getMsg());
                            }
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The guard is needed because onCreateView has already registered this fragment before the
        // first onResume.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Registration happens in onCreateView and again in onResume, so after a pause this
        // fragment receives events again once it resumes.
        EventBus.getDefault().unregister(this);
    }
}
