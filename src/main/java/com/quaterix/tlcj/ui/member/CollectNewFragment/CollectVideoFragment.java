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

/**
 * Tab host for three child screens: video, audio and short video. Switching hides the other
 * children instead of replacing them, so each child keeps its state.
 */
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
    private AlreadyCourseVideoFragment f1;
    private AlreadyCourseAudioFragment f2;
    private AlreadyCourseShortVideoFragment f3;
    private LiveAdapter liveadapter;
    private List<LivelistBean.DataBean> livelist;
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collectvideo, null, false);
        ButterKnife.bind(this, view);
        lazyLoad();
        return view;
    }

    @Override
    public void lazyLoad() {
        linear_video.setOnClickListener(this);
        linear_audio.setOnClickListener(this);
        linear_shortvideo.setOnClickListener(this);
        // The video tab is the one shown first.
        initFragment1();
    }

    /**
     * Selects the video tab. It adds that child once, hides every existing child and shows this
     * one. It then restyles the three labels so only the video label looks selected.
     */
    private void initFragment1() {
        // Children go into this fragment's child fragment manager, inside the container with id fragment.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The child is created and added only on first selection; later selections reuse the same
        // instance.
        if (f1 == null) {
            f1 = new AlreadyCourseVideoFragment();
            transaction.add(R.id.fragment, f1); //第一次打开的时候在 layout中显示布局
        }
        // Hiding the target too does no harm, because show runs later in the same transaction and
        // wins.
        hideFragment(transaction);
        transaction.show(f1);
        transaction.commit();
        tv_video.setBackgroundResource(R.drawable.ico_mybuy_selected);
        tv_audio.setBackgroundResource(R.drawable.ico_mybuy_default);
        tv_shortvideo.setBackgroundResource(R.drawable.ico_mybuy_default);
        tv_video.setTextColor(getResources().getColor(R.color.alreadycourse_textselcolor));
        tv_audio.setTextColor(getResources().getColor(R.color.alreadycourse_textnorcolor));
        tv_shortvideo.setTextColor(getResources().getColor(R.color.alreadycourse_textnorcolor));
    }

    /**
     * Same steps as initFragment1, for the audio tab.
     */
    private void initFragment2() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (f2 == null) {
            f2 = new AlreadyCourseAudioFragment();
            transaction.add(R.id.fragment, f2); //第一次打开的时候在 layout中显示布局
        }
        hideFragment(transaction);
        transaction.show(f2);
        transaction.commit();
        tv_video.setBackgroundResource(R.drawable.ico_mybuy_default);
        tv_audio.setBackgroundResource(R.drawable.ico_mybuy_selected);
        tv_shortvideo.setBackgroundResource(R.drawable.ico_mybuy_default);
        tv_video.setTextColor(getResources().getColor(R.color.alreadycourse_textnorcolor));
        tv_audio.setTextColor(getResources().getColor(R.color.alreadycourse_textselcolor));
        tv_shortvideo.setTextColor(getResources().getColor(R.color.alreadycourse_textnorcolor));

    }


    /**
     * Same steps as initFragment1, for the short-video tab.
     */
    private void initFragment3() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (f3 == null) {
            f3 = new AlreadyCourseShortVideoFragment();
            transaction.add(R.id.fragment, f3); //第一次打开的时候在 layout中显示布局
        }
        hideFragment(transaction);
        transaction.show(f3);
        transaction.commit();
        tv_video.setBackgroundResource(R.drawable.ico_mybuy_default);
        tv_audio.setBackgroundResource(R.drawable.ico_mybuy_default);
        tv_shortvideo.setBackgroundResource(R.drawable.ico_mybuy_selected);
        tv_video.setTextColor(getResources().getColor(R.color.alreadycourse_textnorcolor));
        tv_audio.setTextColor(getResources().getColor(R.color.alreadycourse_textnorcolor));
        tv_shortvideo.setTextColor(getResources().getColor(R.color.alreadycourse_textselcolor));

    }


    /**
     * Hides only children that exist; a null child was never added.
     */
    private void hideFragment(FragmentTransaction ft) {
        if (f1 != null) {
            ft.hide(f1);
        }
        if (f2 != null) {
            ft.hide(f2);
        }
        if (f3 != null) {
            ft.hide(f3);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Compares by identity against the bound containers; clicks from any other view are
        // ignored.
        if (v == linear_video) {
            initFragment1();
        } else if (v == linear_audio) {
            initFragment2();
        } else if (v == linear_shortvideo) {
            initFragment3();
        }
    }
}
