package com.quaterix.tlcj.ui.member;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.ui.member.BuyNewFragment.AlreadyCourseBuyFragment;
import com.quaterix.tlcj.ui.member.BuyNewFragment.AlreadyImagetextBuyFragment;
import com.quaterix.tlcj.ui.member.BuyNewFragment.AlreadyQandABuyFragment;

/**
 * 我的订单（已购）：课程、图文、问答三个分页。每个分页第一次选中时创建，之后只显示或隐藏。
 */
public class MyNewBuyActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.linear_back)
    LinearLayout linear_back;
    @BindView(R.id.tv_tab_course)
    TextView tv_tab_course;
    @BindView(R.id.tv_tab_imagetext)
    TextView tv_tab_imagetext;
    @BindView(R.id.tv_tab_qanda)
    TextView tv_tab_qanda;

    private Fragment courseFragment;
    private Fragment imagetextFragment;
    private Fragment qandaFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_new_buy;
    }

    @Override
    protected void initView() {
        linear_back.setOnClickListener(this);
        tv_tab_course.setOnClickListener(this);
        tv_tab_imagetext.setOnClickListener(this);
        tv_tab_qanda.setOnClickListener(this);
        selectTab(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_back:
                finish();
                break;
            case R.id.tv_tab_course:
                selectTab(0);
                break;
            case R.id.tv_tab_imagetext:
                selectTab(1);
                break;
            case R.id.tv_tab_qanda:
                selectTab(2);
                break;
        }
    }

    private void selectTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (courseFragment != null) {
            transaction.hide(courseFragment);
        }
        if (imagetextFragment != null) {
            transaction.hide(imagetextFragment);
        }
        if (qandaFragment != null) {
            transaction.hide(qandaFragment);
        }
        Fragment show;
        if (index == 0) {
            if (courseFragment == null) {
                courseFragment = new AlreadyCourseBuyFragment();
                transaction.add(R.id.frame_mybuy, courseFragment);
            }
            show = courseFragment;
        } else if (index == 1) {
            if (imagetextFragment == null) {
                imagetextFragment = new AlreadyImagetextBuyFragment();
                transaction.add(R.id.frame_mybuy, imagetextFragment);
            }
            show = imagetextFragment;
        } else {
            if (qandaFragment == null) {
                qandaFragment = new AlreadyQandABuyFragment();
                transaction.add(R.id.frame_mybuy, qandaFragment);
            }
            show = qandaFragment;
        }
        transaction.show(show);
        transaction.commit();
        tv_tab_course.setSelected(index == 0);
        tv_tab_imagetext.setSelected(index == 1);
        tv_tab_qanda.setSelected(index == 2);
    }
}
