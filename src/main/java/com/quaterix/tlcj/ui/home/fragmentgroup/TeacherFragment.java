/*
 * Shows a paged list of teachers with pull-to-refresh and load-more, fetching ten entries per
 * request filtered by a "type" argument. From each row the user can open a teacher's page, follow
 * or unfollow that teacher, or start a monthly membership. The fragment and its adapter share one
 * list instance. initData clears that list when _page is 1 and otherwise appends to it, so a call
 * to notifyDataSetChanged is what shows each change. Refresh resets _page to 1 and load-more
 * increments it before initData runs. A successful follow or unfollow flips the row's flag in
 * place, and it also reloads the list when _page is 1.
 */
package com.quaterix.tlcj.ui.home.fragmentgroup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.quaterix.tlcj.ui.ViewPoint.PayMonthActivity;
import com.quaterix.tlcj.ui.base.BaseFragment;
import com.quaterix.tlcj.ui.home.BindPhoneActivity;
import com.quaterix.tlcj.ui.home.bean.BaseBean;
import com.quaterix.tlcj.ui.member.Bean.TeacherBean;
import com.quaterix.tlcj.ui.member.TeacherHomeNewActivity;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.utils.GlideUtils;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TeacherFragment extends BaseFragment {
    @BindView(R.id.lv_more_teacher)
    ListView _listViewMoreTeacher;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;

    /**
     * Built in initView over the same list object as lists, so it must not be created before that
     * list exists.
     */
    private MoreTeacherAdapter adapter;
    /**
     * A 1-based page number is sent with each request. When it is 1, the next successful response
     * replaces the list instead of appending to it.
     */
    private int _page = 1;
    /**
     * The adapter holds this same instance. It is only ever cleared and appended to, never
     * reassigned, so the adapter keeps seeing its contents.
     */
    private List<TeacherBean.DataBean> lists = new ArrayList<>();
    /**
     * Stays empty when there are no arguments. If the bundle lacks "type", getString returns null,
     * and the adapter then falls through to its default label.
     */
    private String teacherType = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more_teacher, null, false);
        // Must come before any use of loadingLayout, refreshLayout or the list view, which stay
        // null until bound.
        ButterKnife.bind(this, view);
        // The loading screen stays up until a response with code 1 sets Success.
        loadingLayout.setStatus(LoadingLayout.Loading);
        // initView must run before initData, because it stores the "type" argument in teacherType,
        // which getTeacherBean sends with the request.
        initView();
        initData();
        initRefresh();
        lazyLoad();

        // Retry reloads the current _page without resetting it to 1.
        loadingLayout.setOnReloadListener(v -> {
            initData();
        });
        return view;
    }

    @Override
    public void lazyLoad() {

    }

    public void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            teacherType = bundle.getString("type");
        }

        adapter = new MoreTeacherAdapter(getActivity(), lists, teacherType);
        _listViewMoreTeacher.setAdapter(adapter);
        // The position i is used directly as an index into lists, so each row must map one-to-one
        // to a list entry.
        _listViewMoreTeacher.setOnItemClickListener((adapterView, view, i, l) -> {
            Intent intent = new Intent(getActivity(), TeacherHomeNewActivity.class);
            intent.putExtra("teacherId", lists.get(i).getId());
            startActivity(intent);
        });
    }

    private void initRefresh() {
        // Load-more is disabled while the rows do not fill the screen. With auto load-more also
        // off, it fires only on an explicit pull.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);//是否启用列表惯性滑动到底部时自动加载更多
        refreshLayout.setHeaderTriggerRate(0.5f);
        refreshLayout.finishRefresh(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset before loading, so that the success callback clears the list and refills
                // it from the first page.
                _page = 1;
                initData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page only advances when the network is up. Offline, initData only stops the
                // indicators, so no page number is skipped. Example: at page 2 offline, the page
                // stays 2; once online, a pull makes it 3 and the response is appended.
                if (NetUtil.checkNetWork()) _page++;
                initData();
            }
        });
    }

    /**
     * A non-static inner class. Besides rendering rows from the shared list, it reads the
     * fragment's _page and calls initData after follow changes.
     */
    public class MoreTeacherAdapter extends BaseAdapter {
        private Context ctx;
        private Activity activity;
        private String type;
        private int subNumber;

        private List<TeacherBean.DataBean> lists;

        public MoreTeacherAdapter(Context ctx, List<TeacherBean.DataBean> lists, String type) {
            this.ctx = ctx;
            this.lists = lists;
            this.type = type;
        }

        @Override
        public int getCount() {
            // The row count follows the shared list, which the fragment mutates directly.
            return lists.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            final ViewHolder holder;
            // A row view is inflated and bound only when there is no recycled view to reuse. The
            // holder is kept as the view's tag so that later calls skip the id lookups.
            if (view == null) {
                holder = new ViewHolder();
                view = View.inflate(ctx, R.layout.item_mysubscrube, null);
                ButterKnife.bind(holder, view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // This is stored in an adapter field, so every getView call replaces it with the entry
            // for the row being rendered.
            bean = lists.get(i);

            // A value of 0 shows the not-followed icon. Any other value shows the followed icon.
            if (bean.getIssubs() == 0) {
                holder.attention.setImageResource(R.mipmap.icon_guanzhu);
            } else {
                holder.attention.setImageResource(R.mipmap.icon_yiguanzhu);
            }

            if (bean.getIsVip() == 0) {
                holder.openVip.setImageResource(R.mipmap.btn_openvip);
            } else {
                holder.openVip.setImageResource(R.mipmap.btn_yiakaitong);
            }

            // "rewards" and "pays" each select their own count label. Any other value, including
            // empty or null, gets the follower-count label.
            if ("rewards".equals(type)) {
                holder.tv_numberName.setText("打赏数：");
            } else if ("pays".equals(type)) {
                holder.tv_numberName.setText("会员数：");
            } else {
                holder.tv_numberName.setText("关注量：");
            }

            // Line breaks are removed before trimming, so a multi-line nickname shows on one line.
            // The nickname must be non-null.
            holder.teacherName.setText(bean.getNickname().replace("\n", "").trim());
            holder.teacherSubScribe.setText(String.valueOf(bean.getSubs()));
            holder.introduction.setText(bean.getIntroduce());
            GlideUtils.loadImage(ctx, "http://cloud.example/" + bean.getTeaimage(), holder.teacherIcon);

            /**
             * 进入到老师详情
             */
            holder.teacherIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ctx, TeacherHomeNewActivity.class);
                    // The listeners are replaced each time a recycled view is rebound. Each click
                    // therefore uses the position i that view most recently displayed.
                    intent.putExtra("teacherId", lists.get(i).getId());
                    ctx.startActivity(intent);
                }
            });
            /**
             * 开通老师专属会员
             */
            holder.openVip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When neither a session id nor a third-party id is stored, the user is
                    // treated as logged out and sent to the user center with type 1.
                    if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                        Intent intent = new Intent(ctx, UserCenterActivity.class);
                        intent.putExtra("type", 1);
                        ctx.startActivity(intent);
                    } else {
                        //判断是否有绑定手机
                        if (!TextUtils.isEmpty(UserUtils.readThreeUserId())) {
                            // Any stored third-party id leads to the phone-binding screen,
                            // whatever the stored phone state.
                            Intent intent = new Intent(ctx, BindPhoneActivity.class);
                            ctx.startActivity(intent);
                        } else {
                            if (UserUtils.readMobilePhone() == false) {//没有绑定手机
                                Intent intent = new Intent(ctx, BindPhoneActivity.class);
                                ctx.startActivity(intent);
                            } else {
                                // Only a session login with a bound phone reaches payment. The
                                // teacher id is passed both in the page query and as an extra.
                                Intent intent = new Intent(ctx, PayMonthActivity.class);
                                intent.putExtra("url", "http://cloud.example/index/baimo/show/paymonth?teacherid=" + lists.get(i).getId());
                                intent.putExtra("title", "老师包月");
                                intent.putExtra("teacherId", lists.get(i).getId());
                                LogUtil.i("more", bean.toString());
                                ctx.startActivity(intent);

                            }
                        }
                    }
                }
            });
            holder.attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The map is an adapter field filled on each click and read by RemoveSubscribe
                    // or AddSubscribe, so it must be built before either call. It is built before
                    // the login check, so it may hold null ids.
                    map = new HashMap<>();
                    map.put("sessionkey", UserUtils.readUserId());
                    map.put("thirdkey", UserUtils.readThreeUserId());
                    map.put("teacherid", lists.get(i).getId());
                    if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                        Intent intent = new Intent(ctx, UserCenterActivity.class);
                        intent.putExtra("type", 1);
                        ctx.startActivity(intent);
                    } else {
                        if (!TextUtils.isEmpty(UserUtils.readThreeUserId())) {
                            Intent intent = new Intent(ctx, BindPhoneActivity.class);
                            ctx.startActivity(intent);
                        } else {
                            // Only an issubs value of exactly 1 leads to unfollowing. 0 or any
                            // other value leads to following.
                            if (1 == lists.get(i).getIssubs()) {//关注

                                // The holder and the position are passed so that the callback can
                                // update this row's flag and icon.
                                RemoveSubscribe(holder, i);

                            } else {//没有关注
                                AddSubscribe(holder, i);
                            }

                        }
                    }
                }
            });
            return view;
        }

        TeacherBean.DataBean bean;

        HashMap<String, String> map;

        class ViewHolder {

            @BindView(R.id.teacherIcon)
            ImageView teacherIcon;
            @BindView(R.id.teacherName)
            TextView teacherName;
            @BindView(R.id.tv_more_teacher_subscribe)
            TextView teacherSubScribe;
            @BindView(R.id.attention)
            ImageView attention;
            @BindView(R.id.openvip)
            ImageView openVip;
            @BindView(R.id.introduction)
            TextView introduction;
            @BindView(R.id.tv_number_name)
            TextView tv_numberName;

        }

        /**
         * Sends the unfollow request with the map from the click handler. The request runs on the
         * io scheduler and its result is delivered on the main thread, because the callback
         * touches views.
         */
        private void RemoveSubscribe(final ViewHolder holder, int i) {
            //移除关注
            ApiManager.getService().unguanzhuteacher(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean infoBean) {
                            if (infoBean.getCode() == 1) {
                                // With only page 1 loaded the list is fetched again, but the flag and icon change
                                // immediately, so the row updates before that response arrives.
                                if (_page == 1) initData();
                                lists.get(i).setIssubs(0);
                                holder.attention.setImageResource(R.mipmap.icon_guanzhu);
                            } else if (infoBean.getCode() == 2) {
                                UserUtils.setUserId(null);
                                Intent intent = new Intent(ctx, UserCenterActivity.class);
                                intent.putExtra("type", 1);
                                ctx.startActivity(intent);
                            } else {
                                UIHelper.ToastUtil(infoBean.getMsg());
                            }
                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            // Keeps the base NetSubscriber error handling, then shows the error
                            // message.
                            super.onError(e);
                            UIHelper.ToastUtil(e.getMessage());
                        }
                    });
        }

        /**
         * Mirrors RemoveSubscribe. Code 1 sets issubs to 1 and the followed icon, and reloads when
         * _page is 1.
         */
        private void AddSubscribe(final ViewHolder holder, int i) {
            ApiManager.getService().guanzhuteacher(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean infoBean) {
                            if (infoBean.getCode() == 1) {

                                if (_page == 1) initData();
                                lists.get(i).setIssubs(1);
                                holder.attention.setImageResource(R.mipmap.icon_yiguanzhu);

                            } else if (infoBean.getCode() == 2) {

                                UserUtils.setUserId(null);
                                Intent intent = new Intent(ctx, UserCenterActivity.class);
                                intent.putExtra("type", 1);
                                ctx.startActivity(intent);

                            } else {
                                UIHelper.ToastUtil(infoBean.getMsg());
                            }
                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                            UIHelper.ToastUtil1(e.getMessage());
                        }
                    });
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters this fragment from the default EventBus when it is destroyed.
        EventBus.getDefault().unregister(this);
    }


    private Flowable<TeacherBean> getTeacherBean() {
        // Requests page _page with a page size of 10 for teacherType, passing both stored ids,
        // either of which may be null.
        return ApiManager.getService().getTeacherRemarkhome(UserUtils.readUserId(), UserUtils.readThreeUserId(), teacherType, _page, 10);
    }

    /**
     * Example: a refresh sets _page to 1, so the list is cleared and ten entries are added. A
     * load-more then sets _page to 2, and the next ten are appended, for twenty rows.
     */
    private void initData() {
        //如果没有网络
        if (!NetUtil.checkNetWork()) {
            // Without network no request is made, and only the refresh and load-more indicators are stopped.
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadmore(false);
        } else {
            // The result is delivered on the main thread because the callback changes views and
            // the list that the adapter reads.
            getTeacherBean().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<TeacherBean>() {
                        @Override
                        public void onSuccess(TeacherBean teacherBean) {
                            // This clear runs before the code check. A page-1 response with any
                            // other code leaves the list empty, and the indicators and loading
                            // screen are not finished.
                            if (_page == 1) lists.clear();

                            if (teacherBean.getCode() == 1) {
                                // Only code 1 ends refresh and load-more and sets the loading
                                // layout status to Success.
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadmore(true);
                                loadingLayout.setStatus(LoadingLayout.Success);
                                // Entries are appended as received, with no check for duplicates
                                // already in the list.
                                lists.addAll(teacherBean.getData());
                                adapter.notifyDataSetChanged();
                            } else {
                                // The adapter is still notified, so an emptied page-1 list shows
                                // as empty.
                                adapter.notifyDataSetChanged();
                                UIHelper.ToastUtil(teacherBean.getMsg());
                            }
                        }
                    });
        }
    }
}
