/*
 * Posting screen with five tabs (video, audio, image-text, short video, Q&A) in a ViewPager linked
 * to a SlidingTabLayout. Media selections arrive as sticky EventBus events, and the video picker's
 * finish callback comes through the PickerConfig singleton. Each one stores its list, enables the
 * jump button and sets jumptype. Pressing the button starts the photo, video or audio posting
 * activity with the stored list under "list" and finishes this screen. initView registers with
 * EventBus and the singleton, and onDestroy removes both.
 */
package com.quaterix.tlcj.ui.PostMsg;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.PostMsg.Post.PostFragment.PostAnswerFragment;
import com.quaterix.tlcj.ui.PostMsg.Post.PostFragment.PostAudioFragment;
import com.quaterix.tlcj.ui.PostMsg.Post.PostFragment.PostImageTextFragment;
import com.quaterix.tlcj.ui.PostMsg.Post.PostFragment.PostVideoFragment;
import com.quaterix.tlcj.ui.PostMsg.Post.bean.AudioItem;
import com.quaterix.tlcj.ui.PostMsg.Post.bean.PhotoItem;
import com.quaterix.tlcj.ui.PostMsg.Post.bean.VideoItem;
import com.quaterix.tlcj.ui.PostMsg.Post.utils.PickerConfig;
import com.quaterix.tlcj.ui.PostMsg.PostDetailsMsg.PostAudioMsgActivity;
import com.quaterix.tlcj.ui.PostMsg.PostDetailsMsg.PostPhotoMsgActivity;
import com.quaterix.tlcj.ui.PostMsg.PostDetailsMsg.PostVideoMsgActivity;
import com.quaterix.tlcj.ui.base.BaseAppcompatActivity;
import com.quaterix.tlcj.ui.event.PostAudioMsgEvent;
import com.quaterix.tlcj.ui.event.PostPhotoMsgEvent;
import com.quaterix.tlcj.ui.event.PostVideoMsgEvent;
import com.quaterix.tlcj.ui.home.ViewPagerAdapter;
import com.quaterix.tlcj.utils.UserUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发布页面
 */
public class PostMsgActivity extends BaseAppcompatActivity {
    MyPagerAdapter mMyPagerAdapter;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.slidingtabLayout)
    SlidingTabLayout slidingtabLayout;
    @BindView(R.id.back)
    RelativeLayout mRelativeLayout_back;
    @BindView(R.id.tv_jump)
    TextView tv_jump;

    /**
     * Kept in step with the fragments list: getPageTitle indexes titles by position, so a fragment
     * added without a title throws ArrayIndexOutOfBoundsException.
     */
    private String[] titles = {"视频", "音频", "图文", "短视频", "问答" };
    private ArrayList<Fragment> fragments = new ArrayList<>();
    String type;
    ViewPagerAdapter viewpageradapter;
    /**
     * These lists are filled by the events, the intent or the picker callback, and are read only
     * when the jump button is pressed.
     */
    private List<PhotoItem> selectedImages;
    private List<AudioItem> selectedAudio;
    private List<VideoItem> selectedVideo;
    /**
     * 1.图片 2.视频 3.音频
     */
    int jumptype;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_choice_list;
    }

    /**
     * sticky = true delivers an event posted before register() when registration happens. A
     * non-empty list stores itself and sets type 3. An empty list only disables the button and
     * leaves jumptype and the stored lists alone. For example, a photo event (type 1) followed by
     * an empty audio event leaves jumptype at 1 with the button disabled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void postaudiomsg(PostAudioMsgEvent event) {
        if (event != null) {
            if (event.getAudioList().size() > 0) {
                selectedAudio = event.getAudioList();
                tv_jump.setEnabled(true);
                jumptype = 3;
            } else {
                tv_jump.setEnabled(false);
            }
        }
    }

    /**
     * Same rule as the audio handler, with type 1. Whichever non-empty event arrives last sets
     * jumptype.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void postphootmsg(PostPhotoMsgEvent event) {
        if (event != null) {
            if (event.getSelectedImages().size() > 0) {
                selectedImages = event.getSelectedImages();
                tv_jump.setEnabled(true);
                jumptype = 1;
            } else {
                tv_jump.setEnabled(false);
            }
        }

    }

    /**
     * Same rule again, with type 2 for video.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void postvideomsg(PostVideoMsgEvent event) {
        if (event != null) {
            if (event.getVideoList().size() > 0) {
                selectedVideo = event.getVideoList();
                tv_jump.setEnabled(true);
                jumptype = 2;
            } else {
                tv_jump.setEnabled(false);
            }
        }

    }

    @Override
    protected void initView() {
        // Registering here is what delivers any pending sticky events, so it must come before the
        // events are needed. onDestroy undoes it.
        EventBus.getDefault().register(this);
        tv_jump.setEnabled(false);
        Intent intent = getIntent();
        if (intent != null) {
            // The "list" extra may be missing, and then null goes to the image-text tab.
            selectedImages = (List<PhotoItem>) intent.getSerializableExtra("list");
            // The order of adds sets the tab index: 0 video, 1 audio, 2 image-text, 3 a second
            // PostVideoFragment, 4 Q&A. It must match titles and the tab codes below.
            fragments.add(new PostVideoFragment());
            fragments.add(new PostAudioFragment());
            PostImageTextFragment  mPostImageTextFragment  = new PostImageTextFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("selectlist", (Serializable) selectedImages);
            mPostImageTextFragment.setArguments(bundle);
            fragments.add(mPostImageTextFragment);
            fragments.add(new PostVideoFragment());
            fragments.add(new PostAnswerFragment());
            tv_jump.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // jumptype starts at 0, so before any selection the default branch does
                    // nothing. Each case passes its list under "list" and finishes this screen, so
                    // pressing back on the next screen skips it.
                    switch (jumptype) {
                        case 1:
                            Intent intent = new Intent();
                            intent.setClass(PostMsgActivity.this, PostPhotoMsgActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("list", (Serializable) selectedImages);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            PostMsgActivity.this.finish();


                            break;
                        case 2:
                            Intent intent2 = new Intent();
                            intent2.setClass(PostMsgActivity.this, PostVideoMsgActivity.class);
                            Bundle bundle2 = new Bundle();
                            bundle2.putSerializable("list", (Serializable) selectedVideo);
                            intent2.putExtras(bundle2);
                            startActivity(intent2);
                            PostMsgActivity.this.finish();

                            break;
                        case 3:

                            Intent intent3 = new Intent();
                            intent3.setClass(PostMsgActivity.this, PostAudioMsgActivity.class);
                            Bundle bundle3 = new Bundle();
                            bundle3.putSerializable("list", (Serializable) selectedAudio);
                            intent3.putExtras(bundle3);
                            startActivity(intent3);
                            PostMsgActivity.this.finish();

                            break;
                        default:
                            break;
                    }
                }
            });

            // 视频页的"完成"：选中的视频同"发布"一样进入视频预览
            PickerConfig.getInstance().setOnVideoFinishedListener(new PickerConfig.OnVideoSelectFinishedListener() {
                @Override
                public void onVideoFinished(List<VideoItem> videoList) {
                    // The picker's list is copied, so later changes to it do not reach
                    // selectedVideo.
                    selectedVideo = new ArrayList<>(videoList);
                    jumptype = 2;
                    // Sends the video through the same switch as a tap, in branch 2.
                    tv_jump.performClick();
                }
            });

            mMyPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
            // Returns the prebuilt fragment instances by index, with titles from the parallel
            // array.
            mViewPager.setAdapter(new FragmentStatePagerAdapter(this.getSupportFragmentManager()) {

                @Override
                public Fragment getItem(int position) {
                    return fragments.get(position);
                }

                @Override
                public int getCount() {
                    return fragments.size();
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    super.destroyItem(container, position, object);
                }

                @Nullable
                @Override
                public CharSequence getPageTitle(int position) {
                    return titles[position];
                }
            });

            // With five tabs, a limit of 5 keeps all other pages alive, so swiping never destroys
            // a tab's fragment.
            mViewPager.setOffscreenPageLimit(5);
            slidingtabLayout.setViewPager(mViewPager);
            slidingtabLayout.setCurrentTab(0);
            mViewPager.setCurrentItem(0);

        // Maps a stored code to a tab: 11 goes to 2 (image-text), 12 to 0, 13 to 1, 14 to 3, 15 to
        // 4. Any other value keeps tab 0, which was set just above. For example, 13 opens the
        // audio tab.
        int tabid = UserUtils.getPostSelectMsg();
            switch (tabid) {
            case 11:
                slidingtabLayout.setCurrentTab(2);
                mViewPager.setCurrentItem(2);
                break;
            case 12:
                slidingtabLayout.setCurrentTab(0);
                mViewPager.setCurrentItem(0);
                break;
            case 13:
                slidingtabLayout.setCurrentTab(1);
                mViewPager.setCurrentItem(1);
                break;
            case 14:
                slidingtabLayout.setCurrentTab(3);
                mViewPager.setCurrentItem(3);
                break;
            case 15:
                slidingtabLayout.setCurrentTab(4);
                mViewPager.setCurrentItem(4);
                break;
        }

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }
        });
        slidingtabLayout.

                setOnTabSelectListener(new OnTabSelectListener() {
                    @Override
                    public void onTabSelect(int position) {


                    }

                    @Override
                    public void onTabReselect(int position) {


                    }
                });
        // Back closes the screen without passing any selection on.
        mRelativeLayout_back.

                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PostMsgActivity.this.finish();
                    }
                });
    }
}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is cleared so the singleton can no longer reach this destroyed activity or
        // its tv_jump.
        EventBus.getDefault().unregister(this);
        PickerConfig.getInstance().setOnVideoFinishedListener(null);
    }

    /**
     * Pager adapter over the same fragments and titles. FragmentPagerAdapter keeps fragment
     * instances in the manager instead of saving and restoring their state the way
     * FragmentStatePagerAdapter does.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
    public MyPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        container.removeView(container.getChildAt(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
