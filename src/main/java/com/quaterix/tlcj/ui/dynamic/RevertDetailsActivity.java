/*
 * Shows one reply with its author, text and like count above a paged list of the replies made to
 * it, loaded from the myrevertdetails service by the id passed in the intent. initView reads the
 * extras and calls initData, which builds a request from the current page; each code-1 response
 * refills the header views and rebuilds the adapter over the shared list. Pull-to-refresh, a
 * successful like and onResume set page back to 1 before calling initData, while load-more
 * advances it. The like and comment actions do nothing until a first successful load has set sid.
 * The link under the reply opens the original item, chosen from the loaded bean's type and
 * channel.
 */
package com.quaterix.tlcj.ui.dynamic;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.ui.base.ToolBarView;
import com.quaterix.tlcj.ui.base.UserHead;
import com.quaterix.tlcj.ui.comment.CommentAddView_two_Activity;
import com.quaterix.tlcj.ui.dynamic.bean.MyRevertDetailsBean;
import com.quaterix.tlcj.ui.emoji.activity.EmojiView_two_Activity;
import com.quaterix.tlcj.ui.emoji.utils.EmotionUtils;
import com.quaterix.tlcj.ui.emoji.utils.SpanStringUtils;
import com.quaterix.tlcj.ui.home.LiveBAction_h5Activity;
import com.quaterix.tlcj.ui.home.NewsH5Activity;
import com.quaterix.tlcj.ui.home.bean.BaseBean;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.utils.DateUtils;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.MyNoteScrollView;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

public class RevertDetailsActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loadinglayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.recycler_revert_details)
    RecyclerView recyclerView;

    @BindView(R.id.toolbarView)
    ToolBarView toolBarView;
    @BindView(R.id.nestedScrollView)
    MyNoteScrollView noteScrollView;
    @BindView(R.id.userHead)
    UserHead userHead;
    @BindView(R.id.content)
    TextView content;
    RevertDetailsAdapter adapter;
    /**
     * Reply id from the intent, sent as "id" in every details request; it stays null if the extra
     * is absent.
     */
    String id;
    @BindView(R.id.iv_like)
    ImageView iv_like;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    String userName;

    private String type;

    @BindView(R.id.tv_revert_url)
    TextView tv_revert_url;

    @BindView(R.id.iv_comment)
    ImageView iv_comment;
    @BindView(R.id.editText)
    EditText editText;


    /**
     * Data from the latest code-1 response, null until the first one. open() and the
     * Error-or-Success choice on a failed response both read it.
     */
    MyRevertDetailsBean.DataBean bean;
    private String teacherId;

    /**
     * Comments collected across pages. It is cleared only when a code-1 response arrives for page
     * 1. Each new adapter gets this same instance.
     */
    private ArrayList<MyRevertDetailsBean.DataBean.CommentBean> list = new ArrayList<>();
    /**
     * Page sent with the next request. Refresh, a successful like and onResume reset it to 1.
     * Load-more adds 1 when the network is up.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_convert_details;
    }


    /**
     * String form of the loaded bean's id, null before the first code-1 response. onClick ignores
     * every click while it is null, and it is the id that likes and new comments are sent for.
     */
    String sid;
    CommentAddView_two_Activity comnentaddview = new CommentAddView_two_Activity();
    private String contentId;

    @Override
    protected void initView() {
        // A response with code 1 sets this status to Success, and a non-1 response before any success
        // sets it to Error. Failed requests leave it as set here.
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        Intent intent = getIntent();
        if (intent != null) {
            // Extras are read once here; later reloads reuse the same id.
            id = intent.getStringExtra("id");
            contentId = intent.getStringExtra("contentId");
            type = intent.getStringExtra("type");
            teacherId = intent.getStringExtra("teacherId");
        }
        // The request is asynchronous, so the refresh setup below runs before any response
        // arrives.
        initData();
        initrefresh();

        // open() returns at once while bean is null, so taps before the first successful load are
        // ignored.
        tv_revert_url.setOnClickListener(v -> {
            open();
        });
    }

    /**
     * Without network this only ends the refresh and load-more as failed and leaves the list as it is. With
     * network it sends the request and then reattaches the click and scroll listeners on every
     * call.
     */
    private void initData() {
        if (!NetUtil.checkNetWork()) {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadmore(false);
        } else {
            // Session keys come from UserUtils on each call, so a login or logout between calls
            // changes what is sent. The page size is fixed at 10.
            HashMap<String, String> map = new HashMap<>();
            map.put("sessionkey", UserUtils.readUserId());
            map.put("thirdkey", UserUtils.readThreeUserId());
            map.put("id", id);
            map.put("page", String.valueOf(page));
            map.put("pagesize", "10");

            // The request runs on the io scheduler and its result is delivered on the main thread,
            // which lets onSuccess touch the views directly.
            ApiManager.getService().myrevertdetails(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new NetSubscriber<MyRevertDetailsBean>() {
                        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                        @Override
                        protected void onSuccess(MyRevertDetailsBean revertDetailsBean) {
                            // Only code 1 changes the content. Other codes finish the refresh and
                            // load-more indicators as failed.
                            if (1 == revertDetailsBean.getCode()) {
                                mLoadingLayout.setStatus(LoadingLayout.Success);
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadmore(true);
                                // Page 1 replaces the list and later pages append to it. For
                                // example, after page 1 brings 10 comments, a page 2 with 4 leaves
                                // 14.
                                if (1 == page) {
                                    list.clear();
                                }

                                // Each load-more page also replaces bean, so the header below is
                                // redrawn from whichever page arrived last.
                                bean = revertDetailsBean.getData();
                                sid=String.valueOf(bean.getId());
                                // This local shadows the type field read from the intent; only the
                                // server's value picks the label. Type 1 needs channel "53" or
                                // "54". Any other type or channel leaves the label text unchanged.
                                int type = bean.getType();
                                if (1 == type) {
                                    if ("53".equals(bean.getChannel_id())) {
                                        tv_revert_url.setText("查看原直播");
                                    } else if ("54".equals(bean.getChannel_id())) {
                                        tv_revert_url.setText("查看原内参");
                                    }
                                } else if (9 == type) {
                                    tv_revert_url.setText("查看原资讯");
                                } else if (11 == type) {
                                    tv_revert_url.setText("查看原战绩");
                                }

                                // The title is the reply's comment count followed by a fixed
                                // suffix. For example, 12 gives "12条回复".
                                toolBarView.setTitle(bean.getComments() + "条回复");
                                // tv_comment is filled with the like count, not the comment count.
                                tv_comment.setText(String.valueOf(bean.getLikes()));
                                // Emoji codes in the text are turned into image spans sized for
                                // the content view.
                                content.setText(SpanStringUtils.getEmotionContent(EmotionUtils.EMOTION_CLASSIC_TYPE, getApplicationContext(), content, bean.getContent()));
                                // The avatar path is appended to a fixed host prefix, and addtime
                                // is formatted by DateUtils for the header.
                                userHead.setData("http://cloud.app.example/" + bean.getAvatar(), DateUtils.FormatlongtoStringTime(bean.getAddtime()), bean.getNickname());


                                list.addAll(revertDetailsBean.getData().getComment());

                                // A fresh layout manager and adapter are made on every success.
                                // Both wrap the same list, so earlier pages stay visible after a
                                // load-more.
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(RevertDetailsActivity.this);
                                recyclerView.setLayoutManager(linearLayoutManager);
                                adapter = new RevertDetailsAdapter(RevertDetailsActivity.this, list);

                                recyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            } else {
                                refreshLayout.finishRefresh(false);
                                refreshLayout.finishLoadmore(false);
                                // A failed response shows the error page only when nothing has
                                // loaded yet. After any earlier success, the old content stays on
                                // screen.
                                mLoadingLayout.setStatus(bean == null ? LoadingLayout.Error : LoadingLayout.Success);
                            }
                        }
                    });

            // These listeners and the focus request are set again on every call that has network,
            // not only the first one.
            iv_like.setOnClickListener(this);
            iv_comment.setOnClickListener(this);
            editText.setOnClickListener(this);
            tv_revert_url.setFocusableInTouchMode(true);
            // Focus moves to the link view with each reload.
            tv_revert_url.requestFocus();
            iv_like.setOnClickListener(this);
            // Nested scrolling is off, so the list scrolls with the enclosing scroll view instead
            // of on its own.
            recyclerView.setNestedScrollingEnabled(false);
            // The scroll listener only logs the scroll direction and when the top is reached; it
            // does not trigger loading.
            noteScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    //NestedScrollView 滑动监听
                    if (scrollY > oldScrollY) {
                        LogUtil.i("onScrollChange", "向下滑动");
                    }
                    if (scrollY < oldScrollY) {
                        LogUtil.i("onScrollChange", "向上滑动");
                    }

                    if (scrollY == 0) {
                        LogUtil.i("onScrollChange", "顶部");
                    }
                }
            });
        }
    }

    private void initrefresh() {
        // Load-more is not offered while the content is shorter than the screen, and it never
        // starts on its own. It needs the user's pull.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);//是否开启嵌套滚动功能
        refreshLayout.setEnableAutoLoadmore(false);

        //触发下拉刷新的距离百分比
        refreshLayout.setHeaderTriggerRate(0.5f);

        refreshLayout.finishRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Resetting to 1 makes the next code-1 response clear the list before filling it.
                page = 1;
                initData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // With network, the page is incremented before the request and is not decremented
                // if the request fails.
                if (NetUtil.checkNetWork()) {
                    page++;
                }
                initData();
            }
        });
    }

    /**
     * Opens the item this reply belongs to, using the same type and channel mapping as the label
     * in initData(). Before a successful load there is no bean, and the link does nothing.
     */
    private void open() {
        if (bean == null) {
            return;
        }
        int type = bean.getType();
        // Each branch starts an H5 screen with the article id as both a URL query value and the
        // "id" extra. Channels "53" and "54" open the same live-show URL and differ only in title.
        if (type == 1) {
            if ("53".equals(bean.getChannel_id())) {
                //直播
                Intent intent = new Intent();
                intent.setClass(RevertDetailsActivity.this, LiveBAction_h5Activity.class);
                intent.putExtra("url", "http://cloud.app.example/index/baimo/show/liveshow?id=" + bean.getArticle_id());
                LogUtil.i("sid", bean.getArticle_id() + "");
                intent.putExtra("id", String.valueOf(bean.getArticle_id()));
                intent.putExtra("title", "直播详情页");
                startActivity(intent);
            } else if ("54".equals(bean.getChannel_id())) {
                //内参
                Intent intent = new Intent(RevertDetailsActivity.this, LiveBAction_h5Activity.class);
                intent.putExtra("url", "http://cloud.app.example/index/baimo/show/liveshow?id=" + bean.getArticle_id());
                LogUtil.i("sid", bean.getId() + "");
                intent.putExtra("id", String.valueOf(bean.getArticle_id()));
                intent.putExtra("title", "内参详情页");
                startActivity(intent);
            }
        } else if (type == 9) {
            //资讯
            Intent intent = new Intent(RevertDetailsActivity.this, NewsH5Activity.class);
            intent.putExtra("url", "http://cloud.app.example/index/baimo/show/show?id=" + bean.getArticle_id());
            intent.putExtra("id", String.valueOf(bean.getArticle_id()));
            intent.putExtra("title", "资讯详情");
            startActivity(intent);
        } else if (type == 11) {
            //战绩
            Intent intent = new Intent(RevertDetailsActivity.this, LiveBAction_h5Activity.class);
            intent.putExtra("url", "http://cloud.app.example/index/baimo/show/zhanjidetails?id=" + bean.getArticle_id());
            intent.putExtra("id", String.valueOf(bean.getArticle_id()));
            intent.putExtra("title", "战绩详情");
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // The ids below are the only views registered with this listener; a click on any other
        // view falls through the switch.
        if (sid == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_comment:
                showComment();
                break;

            case R.id.iv_like:
                dianzan();
                break;
            case R.id.editText:
                showComment();
                break;
        }
    }

    /**
     * Sends a like for the loaded reply (sid) with type "comment". The response code picks the
     * result: 1 shows a toast and reloads, 2 clears the stored user id and opens the login centre
     * with type 1, 3 reports an earlier like, and any other code shows the server's message.
     */
    private void dianzan() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", sid);
        map.put("type", "comment");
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
                            // The reload starts again from page 1.
                            page = 1;
                            initData();
                        } else if (baseBean.getCode() == 2) {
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

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading from page 1 on each resume means changes made in a screen opened from here
        // show once the user comes back.
        page = 1;
        initData();
    }

    /**
     * A null stored user id sends the user to UserCenterActivity. Otherwise the emoji input screen
     * opens with sid as its id and "comment" as its type.
     */
    private void showComment() {
        if (UserUtils.readUserId() == null) {
            Intent intent = new Intent(RevertDetailsActivity.this, UserCenterActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(RevertDetailsActivity.this, EmojiView_two_Activity.class);
            intent.putExtra("id", sid);
            intent.putExtra("type", "comment");
            startActivity(intent);
        }
    }

}
