/*
 * Lists the current user's replies one page at a time from the myrevertlist service and shows them
 * through RevertAdapter. The rows use the name and avatar from the latest sticky profile events.
 * The fragment registers with EventBus when its view is created and unregisters in onDestroy.
 * Through the bus it receives profile changes and paging signals: "pageAdd" moves to the next page
 * and "top" returns to page 1. onResume also reloads from page 1. Each lazyLoad call sends the
 * current page, and a code-1 response either appends rows and rebuilds the adapter or marks the
 * view empty.
 */
package com.quaterix.tlcj.ui.dynamic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.AnyEventType;
import com.quaterix.tlcj.ui.base.BaseFragment;
import com.quaterix.tlcj.ui.dynamic.bean.MyRevertBean;
import com.quaterix.tlcj.ui.event.ChangeinfoEvent;
import com.quaterix.tlcj.ui.event.MyDyEvent;
import com.quaterix.tlcj.ui.member.View.FullyLinearLayoutManager;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RevertFragment extends BaseFragment {
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.list_comment)
    RecyclerView recyclerView;
    RevertAdapter adapter;
    /**
     * Page sent by lazyLoad. onResume and a "top" event reset it to 1, and a "pageAdd" event with
     * network adds 1.
     */
    private int page = 1;
    private ArrayList<MyRevertBean.DataBean> list = new ArrayList<>();
    /**
     * Static, so it is shared by every instance of this fragment. It becomes true after the first
     * code-1 list response and is never set back to false here.
     */
    public static Boolean isInit = false;
    /**
     * Profile values from the events below. They only reach the rows when the next response with
     * data builds a new adapter.
     */
    String icon;
    String name;

    /**
     * As a sticky subscriber, this also receives the last posted ChangeinfoEvent as soon as the
     * fragment registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getEvent(ChangeinfoEvent data) {
        if (data != null) {
            icon = data.getUsericon();
            name = data.getUsername();
        }
    }

    /**
     * Only non-null fields overwrite the stored values, so a partial event keeps the rest.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getEvent(MyDyEvent data) {
        if (data != null) {
            if (data.getAvatar() != null) {
                icon = data.getAvatar();
            }
            if (data.getNickname() != null) {
                name = data.getNickname();
            }
        }
    }


    @Override
    public void onResume() {
        // Reloads from page 1 each time the fragment resumes.
        super.onResume();
        // Page 1 makes the next code-1 response clear the list before adding rows.
        page = 1;
        lazyLoad();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment, container, false);
        ButterKnife.bind(this, view);
        loadinglayout.setStatus(LoadingLayout.Loading);
        // The check avoids registering twice if the view is created again while this instance is
        // still registered, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    public static Boolean getIsinitData() {

        return isInit;
    }

    @Override
    public void lazyLoad() {
        // Without network nothing is sent and the loading view stays as it was.
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("sessionkey", UserUtils.readUserId());
            map.put("thirdkey", UserUtils.readThreeUserId());
            map.put("page", String.valueOf(page));
            map.put("pagesize", "10");
            ApiManager.getService().myrevertlist(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new NetSubscriber<MyRevertBean>() {

                        @Override
                        protected void onSuccess(MyRevertBean revertBean) {
                            // A response with any other code is ignored, and the view keeps its
                            // current status.
                            if (revertBean.getCode() == 1) {
                                isInit = true;

                                if (1 == page) {
                                    list.clear();
                                }

                                // An empty page shows the empty view only when the list is also
                                // empty, which happens on page 1. An empty later page leaves the
                                // rows already loaded.
                                if (revertBean.getData().size() == 0) {
                                    if (list.isEmpty()) {
                                        loadinglayout.setStatus(LoadingLayout.Empty);
                                    }
                                } else if (revertBean.getData().size() > 0) {
                                    loadinglayout.setStatus(LoadingLayout.Success);

                                    list.addAll(revertBean.getData());
                                    // A new adapter and layout manager are built for each page
                                    // with data, over the same list. For example, after two full
                                    // pages the adapter shows 20 rows.
                                    adapter = new RevertAdapter(getContext(), list, name, icon);
                                    FullyLinearLayoutManager manager = new FullyLinearLayoutManager(getActivity());
                                    // The layout measures its full height, so the list can sit
                                    // inside an outer scrolling container with its own scrolling
                                    // turned off.
                                    manager.setAutoMeasureEnabled(true);
                                    recyclerView.setLayoutManager(manager);
                                    recyclerView.setHasFixedSize(true);
                                    recyclerView.setNestedScrollingEnabled(false);
                                    recyclerView.setNestedScrollingEnabled(false);
                                    recyclerView.setAdapter(adapter);
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The two checks are independent. "pageAdd" loads the next page only when the network is up,
     * while "top" reloads page 1 without checking first. The constant is compared first, so a null
     * result matches neither.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setStatus(AnyEventType eventType) {
        LogUtil.i("pageAdd", eventType.toString());
        if ("pageAdd".equals(eventType.getResult()) && NetUtil.checkNetWork()) {
            page++;
            lazyLoad();
        }
        if ("top".equals(eventType.getResult())) {
            page = 1;
            lazyLoad();
        }
    }

}
