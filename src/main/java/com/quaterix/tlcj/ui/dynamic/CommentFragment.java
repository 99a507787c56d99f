/*
 * Shows the signed-in user's comments as a paged list with a loading, empty or success state.
 * Sticky profile events fill the avatar and name handed to each new adapter, and because
 * registration happens before the first load, any stored events arrive first. AnyEventType
 * messages "top" and "pageAdd" reset or advance the page and reload. Each response with code 1
 * sets the static isInit flag, which the host activity reads to close its refresh and load-more
 * indicators.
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
import com.quaterix.tlcj.ui.dynamic.bean.MyCommentBean;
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

public class CommentFragment extends BaseFragment {
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.list_comment)
    RecyclerView recyclerView;
    /**
     * Avatar and name passed to CommentAdapter; they hold whatever the last sticky profile event
     * set, or null if none arrived before a load.
     */
    String icon, name;
    /**
     * Static, so it is shared by every instance and outlives the fragment; it becomes true after
     * the first response with code 1 and is never set back to false here.
     */
    public static Boolean isInit = false;
    /**
     * Rows accumulated across pages; a page 1 response clears it before adding.
     */
    ArrayList<MyCommentBean.DataBean> list = new ArrayList<>();
    CommentAdapter adapter;
    /**
     * 1-based page number sent with each request.
     */
    private int page = 1;

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getEvent(ChangeinfoEvent data) {
        if (data != null) {
            icon = data.getUsericon();
            name = data.getUsername();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getEvent(MyDyEvent data) {
        if (data != null) {
            if (data.getAvatar() != null) icon = data.getAvatar();
            if (data.getNickname() != null) name = data.getNickname();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment, container, false);
        ButterKnife.bind(this, view);
        // The guard avoids EventBus's error on registering the same subscriber twice when the view
        // is created again while the fragment instance lives on.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Loading stays shown until a response with code 1 arrives; with no network, lazyLoad
        // sends nothing and the status does not change.
        loadinglayout.setStatus(LoadingLayout.Loading);
        lazyLoad();
        return view;
    }

    public static Boolean getIsinitData() {
        return isInit;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getIsData(AnyEventType eventType) {
        // The page only advances when the network check passes, so an offline load-more keeps the
        // same page instead of skipping one; lazyLoad then does nothing offline.
        if ("pageAdd".equals(eventType.getResult())) {
            if (NetUtil.checkNetWork()) page++;
            lazyLoad();
        }
        // Restarting from page 1 makes the next response clear the list.
        if ("top".equals(eventType.getResult())) {
            page = 1;
            lazyLoad();
        }
    }

    @Override
    public void lazyLoad() {
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("sessionkey", UserUtils.readUserId());
            map.put("thirdkey", UserUtils.readThreeUserId());
            // Captured so the reply is judged by the page it asked for: if page moves from 1 to 2
            // before the reply, this reply still counts as page 1 and clears the list.
            final int requestPage = page;
            map.put("page", String.valueOf(requestPage));
            map.put("pagesize", "10");


            ApiManager.getService()
                    .mycommentlist(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new NetSubscriber<MyCommentBean>() {
                        @Override
                        protected void onSuccess(MyCommentBean commentBean) {
                            // Responses with any other code are ignored, leaving list and status
                            // as they were.
                            if (commentBean.getCode() == 1) {
                                isInit = true;
                                if (requestPage == 1 && list.size() > 0) {
                                    list.clear();

                                }
                                // An empty response shows the empty state only when no rows are
                                // loaded.
                                if (commentBean.getData().size() == 0 && list.isEmpty()) {
                                    loadinglayout.setStatus(LoadingLayout.Empty);

                                } else if (commentBean.getData().size() > 0) {
                                    // Reached for any non-empty page; a later empty page with rows
                                    // already shown matches neither branch and leaves the list as
                                    // it is.
                                    loadinglayout.setStatus(LoadingLayout.Success);
                                    list.addAll(commentBean.getData());
                                    // A new layout manager and adapter are built on every
                                    // non-empty response, so the whole accumulated list is bound
                                    // again with the current icon and name.
                                    final FullyLinearLayoutManager manager = new FullyLinearLayoutManager(getActivity());
                                    manager.setAutoMeasureEnabled(true);
                                    recyclerView.setLayoutManager(manager);
                                    recyclerView.setHasFixedSize(true);
                                    recyclerView.setNestedScrollingEnabled(false);
                                    recyclerView.setNestedScrollingEnabled(false);
                                    adapter = new CommentAdapter(getContext(), list, icon, name);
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
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void setStatus(AnyEventType eventType) {
        // Receives the same AnyEventType posts as getIsData and only logs them.
        LogUtil.i("pageAdd", eventType.toString());
    }
}
