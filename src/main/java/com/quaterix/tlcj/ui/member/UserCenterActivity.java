/*
 * Hosts the sign-in flow: a swipe-dismissable screen whose single container, frame_user_center,
 * shows a login, registration or second registration step fragment. initView reads the "type"
 * extra and whether a user id is stored, then commits the first fragment. After that, both the
 * toolbar back action and the hardware back key go backwards by reading the current toolbar title,
 * which setTitle changes. For the registration titles they also read the shared UIHelper.mFragment
 * marker to pick the earlier step.
 */
package com.quaterix.tlcj.ui.member;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.BaseSwipeActivity;
import com.quaterix.tlcj.ui.base.ToolBarView;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;

public class UserCenterActivity extends BaseSwipeActivity {

    @BindView(R.id.toolbarView)
    ToolBarView toolBarView;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    private UserCenterFragment userCenterFragment;
    /**
     * Used only for the first commit in initView. A FragmentTransaction can be committed once, so
     * back() and onKeyDown start a new transaction each time.
     */
    private FragmentTransaction transaction;

    /**
     * Created once and reused as the target of every return to login, so going back never builds a
     * new login fragment.
     */
    private Fragment loginFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_center;
    }

    @Override
    protected void initView() {

        setSwipeAnyWhere(true);
        // With the default 0, a logged-out user gets no fragment and the container stays empty. 1
        // shows login, and any other value shows registration (for example 2 goes to
        // RegisterFragment).
        int type = getIntent().getIntExtra("type", 0);
        toolBarView.setIsShowUserIcon(false);
        loginFragment = new LoginFragment();
        userCenterFragment = new UserCenterFragment();
        transaction = getSupportFragmentManager().beginTransaction();
        toolBarView.setFinishClickListener(view -> {
            back();
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserCenterActivity.this.finish();
            }
        });
        //未登录
        if (null == UserUtils.readUserId()) {
            switch (type) {
                case 0:
                    break;
                //进入登录界面
                case 1:
                    transaction.replace(R.id.frame_user_center, loginFragment);
                    transaction.commit();
                    break;
                //进入注册界面
                default:
                    transaction.replace(R.id.frame_user_center, new RegisterFragment());
                    transaction.commit();
                    break;

            }
        } else {
            // A logged-in user always gets the login fragment, whatever type was passed, and the
            // toolbar's submit text reads "消息".
            toolBarView.setSubmitText("消息");
            transaction.replace(R.id.frame_user_center, loginFragment);
            transaction.commit();
        }

        if (!NetUtil.checkNetWork()) {
        } else {
        }


    }

    /**
     * Each toolbar title is checked in its own if, in order. Titles that match none of the four
     * strings leave the screen unchanged.
     */
    private void back() {
        if (toolBarView.getTitle().equals("新用户注册")) {
            // UIHelper.mFragment is static state outside this class that records the registration
            // step. For example, RegisterTwoFragment steps back to RegisterFragment, and
            // RegisterFragment steps back to login.
            if (UIHelper.mFragment.getClass() == RegisterTwoFragment.class) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_user_center, new RegisterFragment());
                transaction.commit();
                UIHelper.mFragment = new RegisterFragment();

            } else if (UIHelper.mFragment.getClass() == RegisterFragment.class) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_user_center, loginFragment);
                transaction.commit();
                // A plain Fragment matches neither class check, so a later back with the same
                // title does not step again.
                UIHelper.mFragment = new Fragment();
            }
        }
        if (toolBarView.getTitle().equals("重置密码")) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame_user_center, loginFragment);
            transaction.commit();
        }
        if (toolBarView.getTitle().equals("忘记密码")) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame_user_center, loginFragment);
            transaction.commit();
        }
        // Only the "登录" title closes the activity from the toolbar.
        if (toolBarView.getTitle().equals("登录")) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returning true consumes the back key, so the activity stays open while an inner step is
     * replaced. Only the "新用户注册" and "重置密码" titles are intercepted here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && toolBarView.getTitle().equals("新用户注册")) {
            if (UIHelper.mFragment.getClass() == RegisterTwoFragment.class) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_user_center, new RegisterFragment());
                transaction.commit();
                UIHelper.mFragment = new RegisterFragment();
                return true;
            } else if (UIHelper.mFragment.getClass() == RegisterFragment.class) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_user_center, loginFragment);
                transaction.commit();
                UIHelper.mFragment = new Fragment();
                return true;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && toolBarView.getTitle().equals("重置密码")) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame_user_center, loginFragment);
            transaction.commit();
            return true;
        } else {
            // Every other title, and a "新用户注册" title whose marker matches neither register class,
            // goes to the default back handling.
            return super.onKeyDown(keyCode, event);
        }


    }

    public void setTitle(String sTitle) {
        toolBarView.setTitle(sTitle);
    }

    public void setTitleGone() {

    }

    /**
     * GONE, not INVISIBLE, so the toolbar's space is released to the rest of the layout.
     */
    public void isShowToolBar(boolean isShow) {
        if (isShow) {
            toolBarView.setVisibility(View.VISIBLE);
        } else {
            toolBarView.setVisibility(View.GONE);
        }
    }


}
