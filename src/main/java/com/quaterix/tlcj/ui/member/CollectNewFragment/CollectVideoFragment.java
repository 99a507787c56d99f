/*
 * Hosts three tabs (video, audio and short video), each backed by a child fragment inside the
 * container R.id.fragment. Clicks on the three tab containers reach onClick, which calls the
 * matching show method. A tab's fragment is created and added on its first selection and kept in a
 * field after that. Later switches run one transaction that hides every created tab fragment,
 * shows the chosen one and commits. Each show method then gives the chosen label the selected
 * background and text colour and gives the other two the default ones. The video tab is selected
 * when the view is created.
 */
package com.quaterix.tlcj.ui.member.CollectNewFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.quaterix.tlcj.ui.member.BuyNewFragment.fragment.AlreadyCourseShortVideoFragment;
import com.quaterix.tlcj.ui.member.BuyNewFragment.fragment.AlreadyCourseVideoFragment;

import java.util.List;

public class CollectVideoFragment extends BaseFragment implements View.OnClickListener {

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
    /**
     * These stay null until their tab is first selected. After that the same instance is reused
     * through hide and show, so a tab keeps its state across switches while this fragment lives.
     */
    private AlreadyCourseVideoFragment videoFragment;
    private AlreadyCourseAudioFragment audioFragment;
    private AlreadyCourseShortVideoFragment shortVideoFragment;
    private LiveAdapter liveadapter;
    private List<LivelistBean.DataBean> livelist;
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collectvideo, null, false);
        ButterKnife.bind(this, view);
        // lazyLoad runs right after binding, so the click listeners and the default video tab are
        // set up each time the view is created.
        lazyLoad();
        return view;
    }

    @Override
    public void lazyLoad() {
        // This fragment is the listener for all three containers, and onClick tells them apart by
        // view identity.
        linear_video.setOnClickListener(this);
        linear_audio.setOnClickListener(this);
        linear_shortvideo.setOnClickListener(this);
        showVideoTab();
    }

    private void showVideoTab() {
        // Children go into this fragment's child fragment manager, inside the container with id fragment.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The add happens only when the field is null, so an instance already in the fragment
        // manager is never added a second time, which the manager would reject.
        if (videoFragment == null) {
            videoFragment = new AlreadyCourseVideoFragment();
            transaction.add(R.id.fragment, videoFragment); //第一次打开的时候在 layout中显示布局
        }
        // hideFragment also hides the fragment that is about to be shown. The show that follows in
        // the same transaction undoes this, because operations apply in order, so hide must come
        // before show.
        hideFragment(transaction);
        transaction.show(videoFragment);
        transaction.commit();
        // The three show methods differ only in which label gets the selected drawable and colour,
        // so exactly one label looks selected after any switch.
        tv_video.setBackgroundResource(R.drawable.ico_mybuy_selected);
        tv_audio.setBackgroundResource(R.drawable.ico_mybuy_default);
        tv_shortvideo.setBackgroundResource(R.drawable.ico_mybuy_default);
        // getResources needs this fragment to be attached to an activity, and the show methods are
        // only reached from lazyLoad and clicks while it is.
        tv_video.setTextColor(getResources().getColor(R.color.alreadycourse_textselcolor));
        tv_audio.setTextColor(getResources().getColor(R.color.alreadycourse_textnorcolor));
        tv_shortvideo.setTextColor(getResources().getColor(R.color.alreadycourse_textnorcolor));
    }

    /**
     * Same steps as showVideoTab, for the audio tab.
     */
    private void showAudioTab() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (audioFragment == null) {
            audioFragment = new AlreadyCourseAudioFragment();
            transaction.add(R.id.fragment, audioFragment); //第一次打开的时候在 layout中显示布局
        }
        hideFragment(transaction);
        transaction.show(audioFragment);
        transaction.commit();
        tv_video.setBackgroundResource(R.drawable.ico_mybuy_default);
        tv_audio.setBackgroundResource(R.drawable.ico_mybuy_selected);
        tv_shortvideo.setBackgroundResource(R.drawable.ico_mybuy_default);
        tv_video.setTextColor(getResources().getColor(R.color.alreadycourse_textnorcolor));
        tv_audio.setTextColor(getResources().getColor(R.color.alreadycourse_textselcolor));
        tv_shortvideo.setTextColor(getResources().getColor(R.color.alreadycourse_textnorcolor));

    }


    /**
     * Same steps as showVideoTab, for the short-video tab.
     */
    private void showShortVideoTab() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (shortVideoFragment == null) {
            shortVideoFragment = new AlreadyCourseShortVideoFragment();
            transaction.add(R.id.fragment, shortVideoFragment); //第一次打开的时候在 layout中显示布局
        }
        hideFragment(transaction);
        transaction.show(shortVideoFragment);
        transaction.commit();
        tv_video.setBackgroundResource(R.drawable.ico_mybuy_default);
        tv_audio.setBackgroundResource(R.drawable.ico_mybuy_default);
        tv_shortvideo.setBackgroundResource(R.drawable.ico_mybuy_selected);
        tv_video.setTextColor(getResources().getColor(R.color.alreadycourse_textnorcolor));
        tv_audio.setTextColor(getResources().getColor(R.color.alreadycourse_textnorcolor));
        tv_shortvideo.setTextColor(getResources().getColor(R.color.alreadycourse_textselcolor));

    }


    /**
     * Adds a hide for each tab fragment created so far. Null fields are skipped, because those
     * fragments were never added to the manager.
     */
    private void hideFragment(FragmentTransaction ft) {
        if (videoFragment != null) {
            ft.hide(videoFragment);
        }
        if (audioFragment != null) {
            ft.hide(audioFragment);
        }
        if (shortVideoFragment != null) {
            ft.hide(shortVideoFragment);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The view is compared by reference with the bound containers, and a click from any other
        // view does nothing.
        if (v == linear_video) {
            showVideoTab();
        } else if (v == linear_audio) {
            showAudioTab();
        } else if (v == linear_shortvideo) {
            showShortVideoTab();
        }
    }
}
