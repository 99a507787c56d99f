package com.quaterix.tlcj.ui.member;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.ui.member.MyService.MyServiceAgreementFragment;
import com.quaterix.tlcj.ui.member.MyService.MyServiceProductFragment;
import com.quaterix.tlcj.ui.member.MyService.MyServiceServiceFragment;
import com.quaterix.tlcj.ui.member.MyService.MyServiceVipFragment;

/**
 * 我的服务：包月老师、服务、产品、合同四个分页。每个分页第一次选中时创建，之后只显示或隐藏。
 * 续费弹窗锚在本页的 rl_isShow_pay 上。
 */
public class MyServiceActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.linear_back)
    LinearLayout linear_back;
    @BindView(R.id.tv_tab_vip)
    TextView tv_tab_vip;
    @BindView(R.id.tv_tab_service)
    TextView tv_tab_service;
    @BindView(R.id.tv_tab_product)
    TextView tv_tab_product;
    @BindView(R.id.tv_tab_agreement)
    TextView tv_tab_agreement;

    private final Fragment[] fragments = new Fragment[4];
    private TextView[] tabs;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_service;
    }

    @Override
    protected void initView() {
        tabs = new TextView[]{tv_tab_vip, tv_tab_service, tv_tab_product, tv_tab_agreement};
        linear_back.setOnClickListener(this);
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        selectTab(0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linear_back) {
            finish();
            return;
        }
        for (int i = 0; i < tabs.length; i++) {
            if (v == tabs[i]) {
                selectTab(i);
            }
        }
    }

    private Fragment newFragment(int index) {
        switch (index) {
            case 0:
                return new MyServiceVipFragment();
            case 1:
                return new MyServiceServiceFragment();
            case 2:
                return new MyServiceProductFragment();
            default:
                return new MyServiceAgreementFragment();
        }
    }

    private void selectTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment f : fragments) {
            if (f != null) {
                transaction.hide(f);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = newFragment(index);
            transaction.add(R.id.frame_myservice, fragments[index]);
        }
        transaction.show(fragments[index]);
        transaction.commit();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
    }
}
