/*
 * Shows a teacher's content list below a section of top entries, both loaded from the API for the
 * teacher id in the fragment arguments. initView registers with EventBus and starts the first
 * load, and AnyEventType "pageAdd" or "top" events later request the next page or page one again.
 * Each initData call fires two independent requests whose results land on the main thread in
 * listtop and list. The loading layout moves from Loading to Success, Empty or Error depending on
 * which responses arrive and whether list holds anything.
 */
package com.quaterix.tlcj.ui.member;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.baimoapp.BaseFragment;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.AnyEventType;
import com.quaterix.tlcj.ui.member.Bean.BActinBean;
import com.quaterix.tlcj.ui.member.Bean.TeacherTopBean;
import com.quaterix.tlcj.ui.member.TeacherAdapter.TeacherBActinAdapter;
import com.quaterix.tlcj.ui.member.View.FullyLinearLayoutManager;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeacherBActinFragment extends BaseFragment {
    /**
     * Static, so it is shared by every instance; it is set to true once a content page returns
     * code 1.
     */
    public static Boolean isInit = false;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.listview_top)
    ListView listview_top;
    @BindView(R.id.tv_title)
    TextView tv_title;
    List<BActinBean.DataBean> list = new ArrayList<>();
    List<TeacherTopBean.DataBean> listtop = new ArrayList<>();

    TeacherBActinAdapter actinAdapter;
    TopviewAdapter topviewAdapter;
    String teacherid;

    /**
     * One-based page number sent with the content request; page 1 replaces list, later pages
     * append to it.
     */
    int page=1;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacher_bactin;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        loadinglayout.setStatus(LoadingLayout.Loading);
        // Only AnyEventType events posted while registered are delivered; earlier ones are not
        // replayed on registration.
        EventBus.getDefault().register(this);
        Bundle bundle=getArguments();
        if(bundle!=null) {
            // Without arguments teacherid stays null and is passed unchanged to both requests.
            teacherid = bundle.getString("teacherId");
        }
        initData();
    }
    /**
     * "pageAdd" advances the page (for example 1 to 2, fetching items 11 to 20), and "top" resets
     * it to 1 so the next content response clears list first. Both also reload the top list.
     */
    @Subscribe(sticky = false,threadMode = ThreadMode.MAIN)
    public void getIsData(AnyEventType eventType){
        if("pageAdd".equals(eventType.getResult())){
            page++;
            initData();
        }
        if("top".equals(eventType.getResult())){
            page=1;
            initData();
        }
    }

    public static Boolean getIsinitData(){
        return isInit;
    }

    private void initData() {
        // With no network nothing is requested and the layout keeps its current status, which is
        // Loading on the first call.
        if(NetUtil.checkNetWork()) {
            ApiManager.getService().teachertoplist(UserUtils.readUserId(), UserUtils.readThreeUserId(), teacherid, "point")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<TeacherTopBean>() {
                        @Override
                        protected void onSuccess(TeacherTopBean teacherTopBean) {
                            super.onSuccess(teacherTopBean);
                            // Success is set from the top-list response alone, so a later content
                            // failure shows Error only when list is empty.
                            if (1 == teacherTopBean.getCode()) {
                                loadinglayout.setStatus(LoadingLayout.Success);
                                // listtop is rebuilt on each response, so repeated loads do not
                                // duplicate top entries.
                                if (listtop != null) {
                                    listtop.clear();
                                }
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
            // The page size is fixed at "10"; page is sent as a string.
            ApiManager.getService().teachercenterbatin(UserUtils.readUserId(), UserUtils.readThreeUserId(), String.valueOf(page), "10", teacherid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<BActinBean>() {
                        @Override
                        protected void onSuccess(BActinBean bActinBean) {
                            super.onSuccess(bActinBean);
                            // This clears before the code check, so a page-1 reload that returns
                            // another code empties the list and then shows Error.
                            if(page==1) {
                                list.clear();
                            }
                            if (bActinBean.getCode() == 1) {
                                isInit = true;
                                list.addAll(bActinBean.getData());
                                // Empty depends on the accumulated list, so an empty page 2 still
                                // keeps page 1's items on screen.
                                if (list.size() == 0) {
                                    loadinglayout.setEmptyText("没有内参数据");
                                    loadinglayout.setStatus(LoadingLayout.Empty);
                                } else {
                                    // The layout manager and adapter are recreated for each page.
                                    // Auto-measure with nested scrolling off lets the list take
                                    // its full content height.
                                    FullyLinearLayoutManager manager = new FullyLinearLayoutManager(getActivity());
                                    manager.setAutoMeasureEnabled(true);
                                    recyclerView.setLayoutManager(manager);
                                    recyclerView.setHasFixedSize(true);
                                    recyclerView.setNestedScrollingEnabled(false);
                                    actinAdapter = new TeacherBActinAdapter(list, getActivity());
                                    recyclerView.setAdapter(actinAdapter);
                                }
                            } else if (list.isEmpty()) {
                                loadinglayout.setStatus(LoadingLayout.Error);
                            }


                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                            // Error replaces the view only when nothing is shown yet; items
                            // already loaded stay visible.
                            if (list.isEmpty()) {
                                loadinglayout.setStatus(LoadingLayout.Error);
                            }
                        }
                    });
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // initView has already registered before the first resume, and EventBus rejects a second
        // registration, so this check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused the fragment is unregistered, so paging events posted in that time are not
        // received.
        EventBus.getDefault().unregister(this);
    }

}
