/*
 * Shows a four-tab screen for video, audio, short-video and live content, one child fragment per
 * tab, inside the container R.id.fragment. onCreateView binds the views and calls lazyLoad, which
 * wires the four tab layouts to onClick and selects the video tab. Each click runs the matching
 * showXxxTab method. That method creates its child fragment on first use, hides every child
 * created so far, shows its own child in one transaction, then restyles all four labels. The four
 * child fields are the shared state: each is null until its tab is first chosen and is reused
 * after that.
 */
package com.quaterix.tlcj.ui.member.BuyNewFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.BaseFragment;
import com.quaterix.tlcj.ui.home.LiveAdapter;
import com.quaterix.tlcj.ui.home.bean.LivelistBean;
import com.quaterix.tlcj.ui.member.BuyNewFragment.fragment.AlreadyCourseAudioFragment;
import com.quaterix.tlcj.ui.member.BuyNewFragment.fragment.AlreadyCourseLiveFragment;
import com.quaterix.tlcj.ui.member.BuyNewFragment.fragment.AlreadyCourseShortVideoFragment;
import com.quaterix.tlcj.ui.member.BuyNewFragment.fragment.AlreadyCourseVideoFragment;

import java.util.List;

/**
 * The fragment is itself the click listener for all four tab layouts, so onClick tells the tabs
 * apart by comparing the clicked view.
 */
public class AlreadyCourseBuyFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The four LinearLayouts are the click targets, and the TextViews inside them are the labels
     * that get restyled. Each is filled by ButterKnife.bind in onCreateView.
     */
    @BindView(R.id.linear_video)
    LinearLayout linear_video;
    @BindView(R.id.tv_video)
    TextView tv_video;
    @BindView(R.id.linear_audio)
    LinearLayout linear_audio;
    @BindView(R.id.tv_audio)
    TextView tv_audio;
    @BindView(R.id.linear_shortvideo)
    LinearLayout linear_shortvideo;
    @BindView(R.id.tv_shortvideo)
    TextView tv_shortvideo;
    @BindView(R.id.linear_live)
    LinearLayout linear_live;
    @BindView(R.id.tv_live)
    TextView tv_live;

    /**
     * Each child stays null until its tab is first selected. After that the same instance is only
     * shown or hidden, so its state survives tab switches.
     */
    private AlreadyCourseVideoFragment videoFragment;
    private AlreadyCourseAudioFragment audioFragment;
    private AlreadyCourseShortVideoFragment shortVideoFragment;
    private AlreadyCourseLiveFragment liveFragment;
    private LiveAdapter liveadapter;

    private List<LivelistBean.DataBean> livelist;
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent. ButterKnife must bind before lazyLoad runs,
        // because lazyLoad uses the bound layouts at once.
        View view = inflater.inflate(R.layout.fragment_buy_alreadycourse, null, false);
        ButterKnife.bind(this,view);
        // lazyLoad is called directly here, so the tabs are wired and the video tab is shown every
        // time the view is created.
        lazyLoad();
        return view;
    }

    @Override
    public void lazyLoad() {
        linear_video.setOnClickListener(this);
        linear_audio.setOnClickListener(this);
        linear_shortvideo.setOnClickListener(this);
        linear_live.setOnClickListener(this);
        // The video tab is the initial selection.
        showVideoTab();
    }

    private void showVideoTab() {
        // The children go into the host activity's fragment manager, so getActivity() must be
        // non-null and R.id.fragment is resolved through that manager.
        FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // The child is added only once. Later selections reuse it, so only the show and hide steps
        // below repeat.
        if (videoFragment == null) {
            videoFragment = new AlreadyCourseVideoFragment();
            transaction.add(R.id.fragment, videoFragment);
        }
        // Everything is hidden first, including the child just added, and then the target is
        // shown. For example, with audio visible and video chosen, both are hidden and video is
        // shown again. Reversing the order would leave the chosen tab hidden.
        hideFragment(transaction);
        transaction.show(videoFragment);
        // commit schedules the transaction, so the switch becomes visible after the fragment
        // manager runs it rather than on this line.
        transaction.commit();
        // Exactly one tab gets the selected background and text colour and the other three get the
        // defaults. The four showXxxTab methods must stay in step when a tab is added or
        // restyled.
        tv_video.setBackgroundResource(R.drawable.ico_mybuy_selected);
        tv_audio.setBackgroundResource(R.drawable.ico_mybuy_default);
        tv_shortvideo.setBackgroundResource(R.drawable.ico_mybuy_default);
        tv_live.setBackgroundResource(R.drawable.ico_mybuy_default);
        tv_video.setTextColor(getResources().getColor(R.color.alreadycourse_textselcolor));
        tv_audio.setTextColor(getResources().getColor(R.color.alreadycourse_textnorcolor));
        tv_shortvideo.setTextColor(getResources().getColor(R.color.alreadycourse_textnorcolor));
        tv_live.setTextColor(getResources().getColor(R.color.alreadycourse_textnorcolor));
    }

    /**
     * Selects the audio tab; same steps as showVideoTab.
     */
    private void showAudioTab() {
        FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        if (audioFragment == null) {
            audioFragment = new AlreadyCourseAudioFragment();
            transaction.add(R.id.fragment, audioFragment);
        }
        hideFragment(transaction);
        transaction.show(audioFragment);
        transaction.commit();
        tv_video.setBackgroundResource(R.drawable.ico_mybuy_default);
        tv_audio.setBackgroundResource(R.drawable.ico_mybuy_selected);
        tv_shortvideo.setBackgroundResource(R.drawable.ico_mybuy_default);
        tv_live.setBackgroundResource(R.drawable.ico_mybuy_default);
        tv_video.setTextColor(getResources().getColor(R.color.alreadycourse_textnorcolor));
        tv_audio.setTextColor(getResources().getColor(R.color.alreadycourse_textselcolor));
        tv_shortvideo.setTextColor(getResources().getColor(R.color.alreadycourse_textnorcolor));
        tv_live.setTextColor(getResources().getColor(R.color.alreadycourse_textnorcolor));
    }

    /**
     * Selects the short-video tab; same steps as showVideoTab.
     */
    private void showShortVideoTab() {
        FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        if (shortVideoFragment == null) {
            shortVideoFragment = new AlreadyCourseShortVideoFragment();
            transaction.add(R.id.fragment, shortVideoFragment);
        }
        hideFragment(transaction);
        transaction.show(shortVideoFragment);
        transaction.commit();
        tv_video.setBackgroundResource(R.drawable.ico_mybuy_default);
        tv_audio.setBackgroundResource(R.drawable.ico_mybuy_default);
        tv_shortvideo.setBackgroundResource(R.drawable.ico_mybuy_selected);
        tv_live.setBackgroundResource(R.drawable.ico_mybuy_default);
        tv_video.setTextColor(getResources().getColor(R.color.alreadycourse_textnorcolor));
        tv_audio.setTextColor(getResources().getColor(R.color.alreadycourse_textnorcolor));
        tv_shortvideo.setTextColor(getResources().getColor(R.color.alreadycourse_textselcolor));
        tv_live.setTextColor(getResources().getColor(R.color.alreadycourse_textnorcolor));
    }

    /**
     * Selects the live tab; same steps as showVideoTab.
     */
    private void showLiveTab() {
        FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        if (liveFragment == null) {
            liveFragment = new AlreadyCourseLiveFragment();
            transaction.add(R.id.fragment, liveFragment);
        }
        hideFragment(transaction);
        transaction.show(liveFragment);
        transaction.commit();
        tv_video.setBackgroundResource(R.drawable.ico_mybuy_default);
        tv_audio.setBackgroundResource(R.drawable.ico_mybuy_default);
        tv_shortvideo.setBackgroundResource(R.drawable.ico_mybuy_default);
        tv_live.setBackgroundResource(R.drawable.ico_mybuy_selected);
        tv_video.setTextColor(getResources().getColor(R.color.alreadycourse_textnorcolor));
        tv_audio.setTextColor(getResources().getColor(R.color.alreadycourse_textnorcolor));
        tv_shortvideo.setTextColor(getResources().getColor(R.color.alreadycourse_textnorcolor));
        tv_live.setTextColor(getResources().getColor(R.color.alreadycourse_textselcolor));
    }

    /**
     * Adds a hide step for each child created so far and skips the null ones, since those were
     * never added. It does not commit; the calling show method commits.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (videoFragment != null) {
            transaction.hide(videoFragment);
        }
        if (audioFragment != null) {
            transaction.hide(audioFragment);
        }
        if (shortVideoFragment != null) {
            transaction.hide(shortVideoFragment);
        }
        if (liveFragment != null) {
            transaction.hide(liveFragment);
        }
    }

    /**
     * Only delegates to the base class; nothing is released here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The comparison is by identity against the bound layouts, so a click from any other view
        // changes nothing.
        if (v == linear_video) {
            showVideoTab();
        } else if (v == linear_audio) {
            showAudioTab();
        } else if (v == linear_shortvideo) {
            showShortVideoTab();
        } else if (v == linear_live) {
            showLiveTab();
        }
    }
}
