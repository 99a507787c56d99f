/*
 * Hosts the user's profile header and switches one container between CommentFragment and
 * RevertFragment, inside a pull-to-refresh layout around a scroll view. Sticky profile events fill
 * the header avatar, name and bio. Pull-down and load-more gestures do not load data here: they
 * post AnyEventType "top" or "pageAdd" on EventBus for the listing fragments, and close the
 * layout's indicator when a fragment's static isInit flag is already true. The index field tracks
 * the visible tab, so a tap on the tab already shown does nothing.
 */
package com.quaterix.tlcj.ui.dynamic;

import android.graphics.Color;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quaterix.tlcj.Application;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.AnyEventType;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.ui.event.ChangeinfoEvent;
import com.quaterix.tlcj.ui.event.MyDyEvent;
import com.quaterix.tlcj.utils.GlideUtils;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.MyNoteScrollView;
import com.quaterix.tlcj.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDynamicActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.nestedScrollView)
    MyNoteScrollView nestedScrollView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.image_teacher_icon)
    ImageView image_teacher_icon;
    @BindView(R.id.image_border)
    ImageView image_border;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.text_user_introduction)
    TextView text_user_introduction;
    @BindView(R.id.user_personal_data)
    TextView user_personal_data;
    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.ll_revert)
    LinearLayout ll_revert;
    @BindView(R.id.tv_revert)
    TextView tv_revert;
    /**
     * 0 while CommentFragment is shown, 1 while RevertFragment is shown.
     */
    private int index = 0;
    /**
     * Both fragments are created once in initData and reused on every tab switch, so their loaded
     * lists and page numbers carry over between switches.
     */
    CommentFragment commentFragment;
    RevertFragment revertFragment;
    private FragmentTransaction transaction;

    @Override
    protected int getLayoutId() {
        return R.layout.activty_danamic;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getEvent(ChangeinfoEvent data) {
        if (data != null) {
            if (data.getUsericon() != null) {
                GlideUtils.loadImage(Application.getInstance().getBaseContext(), "http://images.example/" + data.getUsericon(), image_teacher_icon);
            }
            if (data.getUsername() != null) {
                username.setText(data.getUsername());
            }
            if (data.getBio() != null) {
                text_user_introduction.setText(data.getBio());
            }

        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getEvent(MyDyEvent data) {
        if (data != null) {
            if (data.getAvatar() != null)
                GlideUtils.loadImage(Application.getInstance().getBaseContext(), "http://images.example/" + data.getAvatar(), image_teacher_icon);
            if (data.getNickname() != null) username.setText(data.getNickname());
            if (data.getBio() != null) text_user_introduction.setText(data.getBio());
        }
    }

    @Override
    protected void initView() {
        // Registering delivers any stored sticky profile events straight away, filling the header
        // before the fragments load.
        EventBus.getDefault().register(this);
        initData();

    }


    private void initData() {
        initrefresh();


        commentFragment = new CommentFragment();
        revertFragment = new RevertFragment();
        ll_comment.setFocusableInTouchMode(true);
        ll_comment.requestFocus();

        // The border shows for any value other than "0", including null.
        if (!"0".equals(UserUtils.getIsVip())) image_border.setVisibility(View.VISIBLE);

        LogUtil.i("MyDynamicActivity", UserUtils.readUserIcon() + UserUtils.getIntroduction());

        // The comment tab is shown first, matching index 0.
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_dynamic, commentFragment);
        transaction.commit();
        ll_comment.setOnClickListener(this);
        ll_revert.setOnClickListener(this);
        back.setOnClickListener(this);

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // These checks only log the scroll direction and when the top or bottom is
                // reached; nothing is loaded from here.
                if (scrollY > oldScrollY) {
                    LogUtil.i("onScrollChange", "向下滑动");
                }
                if (scrollY < oldScrollY) {
                    LogUtil.i("onScrollChange", "向上滑动");
                }

                if (scrollY == 0) {
                    LogUtil.i("onScrollChange", "顶部");
                }

                // The bottom is reached when scrollY equals content height minus viewport height,
                // for example 2000 - 800 = 1200.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    LogUtil.i("onScrollChange", "底部");
                }

            }
        });

    }

    private void initrefresh() {
        // Load-more is disabled while the content does not fill the view.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);//是否启用列表惯性滑动到底部时自动加载更多
        refreshLayout.setHeaderTriggerRate(0.5f);//触发刷新距离 与 HeaderHeight 的比率
        refreshLayout.finishRefresh(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The indicator closes at once if either fragment has loaded a page before;
                // otherwise it stays open. The "top" post then makes the listing reload from page
                // 1.
                if (CommentFragment.getIsinitData()) refreshLayout.finishRefresh(true);
                else if (RevertFragment.getIsinitData()) refreshLayout.finishRefresh(true);
                EventBus.getDefault().post(new AnyEventType().setResult("top"));

            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {//加载更多
                // Same rule for load-more; "pageAdd" asks the listing for its next page.
                if (CommentFragment.getIsinitData()) refreshLayout.finishLoadmore(true);
                else if (RevertFragment.getIsinitData()) refreshLayout.finishLoadmore(true);
                EventBus.getDefault().post(new AnyEventType().setResult("pageAdd"));
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解除订阅
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_comment:

                // Acts only when leaving the other tab: it swaps the highlight colors and puts the
                // stored fragment back in the container.
                if (1 == index) {
                    index = 0;
                    ll_comment.setBackgroundColor(getResources().getColor(R.color.comment));
                    ll_revert.setBackgroundColor(getResources().getColor(R.color.white));
                    tv_comment.setTextColor(Color.WHITE);
                    tv_revert.setTextColor(Color.BLACK);
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.fl_dynamic, commentFragment);
                    transaction.commit();
                }

                break;
            case R.id.ll_revert:

                // Mirror of the comment branch, switching to RevertFragment and setting index to
                // 1.
                if (index == 0) {
                    index = 1;
                    ll_comment.setBackgroundColor(getResources().getColor(R.color.white));
                    ll_revert.setBackgroundColor(getResources().getColor(R.color.comment));
                    tv_comment.setTextColor(Color.BLACK);
                    tv_revert.setTextColor(Color.WHITE);
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.fl_dynamic, revertFragment);
                    transaction.commit();
                }

                break;
            default:
                break;
        }
    }
}
