/*
 * Hosts one of two child fragments in the R.id.fragment container, chosen by a switch whose state
 * is saved through UserUtils. On start the saved value both sets the switch and picks the child.
 * Each toggle saves the new value and then swaps the child. Every swap posts a sticky
 * HomeTeacherExpandedEvent: false when the FAQ child is shown, true for the chat child. The FAQ
 * child receives the teacher id from this fragment's arguments.
 */
package com.quaterix.tlcj.ui.member.TeacherNew;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.baimoapp.BaseFragment;
import com.quaterix.tlcj.ui.event.HomeTeacherExpandedEvent;
import com.quaterix.tlcj.ui.member.TeacherNew.interactview.TeacherFAQsNewFragment;
import com.quaterix.tlcj.ui.member.TeacherNew.interactview.TeacherNewChatRoomFragment;
import com.quaterix.tlcj.ui.member.View.CustomTeacherSwitchButton;
import com.quaterix.tlcj.utils.UserUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * @Describe 教师home 互动直播
 */

public class TeacherInteractFragment extends BaseFragment {


    @BindView(R.id.switchbtn)
    CustomTeacherSwitchButton switchbtn;

    ArrayList<String> list = new ArrayList<>();

    String teacherid;

    /**
     * Both children are created together with this fragment and reused on every toggle, so each
     * keeps its instance across switches.
     */
    TeacherNewChatRoomFragment fragmentchat = new TeacherNewChatRoomFragment();
    TeacherFAQsNewFragment fragmentfaq = new TeacherFAQsNewFragment();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacher_interaction;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        // setChecked runs before the listener is attached, so it starts no swap. The initFragment
        // call below shows the first child.
        switchbtn.setChecked(UserUtils.readinteract());


        if (getArguments() != null) {
            teacherid = getArguments().getString("teacherid");
        }

        initFragment(UserUtils.readinteract());
        switchbtn.setOnCheckedChangeListener(new CustomTeacherSwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                // The choice is saved before the swap, so the next initView restores the same
                // child.
                UserUtils.isinteract(isChecked);
                initFragment(isChecked);
            }
        });

    }

    private void initFragmentchat() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (fragmentchat == null) {
            fragmentchat = new TeacherNewChatRoomFragment();
            transaction.add(R.id.fragment, fragmentchat);
        }
        hideFragment(transaction);
        transaction.show(fragmentchat);
        transaction.commit();
    }

    private void initFragmentfaq() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (fragmentfaq == null) {
            fragmentfaq = new TeacherFAQsNewFragment();
            Bundle audiobundle = new Bundle();
            audiobundle.putString("teacherid", teacherid);
            fragmentfaq.setArguments(audiobundle);
            transaction.add(R.id.fragment, fragmentfaq);
        }
        hideFragment(transaction);
        transaction.show(fragmentchat);
        transaction.commit();

    }

    /**
     * 隐藏所有在Fragment
     *
     * @param transaction 碎片管理者
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (fragmentchat != null) {
            transaction.hide(fragmentchat);
        }
        if (fragmentfaq != null) {
            transaction.hide(fragmentfaq);
        }


    }

    /**
     * replace removes whatever child is in the container and adds the chosen one. The event is
     * sticky, so a subscriber that registers later still receives the most recent expanded value.
     * The FAQ child's arguments are set again on each show, so it always carries the current
     * teacherid.
     */
    private void initFragment(boolean showFaq) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (showFaq) {
            EventBus.getDefault().postSticky(new HomeTeacherExpandedEvent(false));
            Bundle audiobundle = new Bundle();
            audiobundle.putString("teacherid", teacherid);
            fragmentfaq.setArguments(audiobundle);
            transaction.replace(R.id.fragment, fragmentfaq).commit();
        } else {
            EventBus.getDefault().postSticky(new HomeTeacherExpandedEvent(true));
            transaction.replace(R.id.fragment, fragmentchat).commit();

        }
    }
}
