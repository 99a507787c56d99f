package com.quaterix.tlcj.ui.member;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.ui.member.collectFragment.Collect_importantNewsFragment;
import com.quaterix.tlcj.ui.member.collectFragment.Collect_internalMsg_Fragment;
import com.quaterix.tlcj.ui.member.collectFragment.Collect_liveFragment;

/**
 * 我的收藏：要闻、内参、直播三个分页。每个分页第一次选中时创建，之后只显示或隐藏。
 */
public class MyFavoriteActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.linear_back)
    LinearLayout linear_back;
    @BindView(R.id.tv_tab_news)
    TextView tv_tab_news;
    @BindView(R.id.tv_tab_internal)
    TextView tv_tab_internal;
    @BindView(R.id.tv_tab_live)
    TextView tv_tab_live;

    private Fragment newsFragment;
    private Fragment internalFragment;
    private Fragment liveFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_favorite;
    }

    @Override
    protected void initView() {
        linear_back.setOnClickListener(this);
        tv_tab_news.setOnClickListener(this);
        tv_tab_internal.setOnClickListener(this);
        tv_tab_live.setOnClickListener(this);
        selectTab(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_back:
                finish();
                break;
            case R.id.tv_tab_news:
                selectTab(0);
                break;
            case R.id.tv_tab_internal:
                selectTab(1);
                break;
            case R.id.tv_tab_live:
                selectTab(2);
                break;
        }
    }

    private void selectTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (newsFragment != null) {
            transaction.hide(newsFragment);
        }
        if (internalFragment != null) {
            transaction.hide(internalFragment);
        }
        if (liveFragment != null) {
            transaction.hide(liveFragment);
        }
        Fragment show;
        if (index == 0) {
            if (newsFragment == null) {
                newsFragment = new Collect_importantNewsFragment();
                transaction.add(R.id.frame_favorite, newsFragment);
            }
            show = newsFragment;
        } else if (index == 1) {
            if (internalFragment == null) {
                internalFragment = new Collect_internalMsg_Fragment();
                transaction.add(R.id.frame_favorite, internalFragment);
            }
            show = internalFragment;
        } else {
            if (liveFragment == null) {
                liveFragment = new Collect_liveFragment();
                transaction.add(R.id.frame_favorite, liveFragment);
            }
            show = liveFragment;
        }
        transaction.show(show);
        transaction.commit();
        tv_tab_news.setSelected(index == 0);
        tv_tab_internal.setSelected(index == 1);
        tv_tab_live.setSelected(index == 2);
    }
}
