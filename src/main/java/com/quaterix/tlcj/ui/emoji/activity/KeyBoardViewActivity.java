/*
 * Builds a three-page emotion panel under an input bar, routes taps in the grids to that input,
 * and on send posts the trimmed text on the default EventBus before finishing. The tab row and the
 * pager share positions 0 to 2, so a tab tap selects the page with the same index.
 */
package com.quaterix.tlcj.ui.emoji.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.ui.emoji.EGTFragment;
import com.quaterix.tlcj.ui.emoji.FragmentFactory;
import com.quaterix.tlcj.ui.emoji.OtherFragment;
import com.quaterix.tlcj.ui.emoji.adapter.HorizontalRecyclerviewAdapter;
import com.quaterix.tlcj.ui.emoji.adapter.NoHorizontalScrollerVPAdapter;
import com.quaterix.tlcj.ui.emoji.emotionkeyboardview.EmotionKeyboard;
import com.quaterix.tlcj.ui.emoji.emotionkeyboardview.NoHorizontalScrollerViewPager;
import com.quaterix.tlcj.ui.emoji.model.ImageModel;
import com.quaterix.tlcj.ui.emoji.utils.EmotionUtils;
import com.quaterix.tlcj.ui.emoji.utils.GlobalOnItemClickManagerUtils;
import com.quaterix.tlcj.ui.event.SendWebSocketMsgEvent;
import com.quaterix.tlcj.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Chat input with the emoji keyboard, over the live room that started it. Sending hands the text
 * to the room as a SendWebSocketMsgEvent (the room sends it on its socket) and closes; a touch
 * above the bar closes without sending.
 */
public class KeyBoardViewActivity extends BaseActivity implements View.OnClickListener {

    private EditText bar_edit_text;
    private NoHorizontalScrollerViewPager viewPager;
    private RecyclerView recyclerview_horizontal;
    private HorizontalRecyclerviewAdapter horizontalRecyclerviewAdapter;
    private TextView textview;
    /**
     * Filled once by initEmotionPages; index i is the page shown for tab i.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_emoji_view_two_;
    }

    @Override
    protected void initView() {
        textview = (TextView) findViewById(R.id.textview);
        viewPager = (NoHorizontalScrollerViewPager) findViewById(R.id.vp_emotionview_layout);
        recyclerview_horizontal = (RecyclerView) findViewById(R.id.recyclerview_horizontal);
        bar_edit_text = (EditText) findViewById(R.id.bar_edit_text);
        Button bar_btn_send = (Button) findViewById(R.id.bar_btn_send);
        bar_edit_text.setHint("说点什么…");
        bar_btn_send.setOnClickListener(this);
        initEmotionPages();
        EmotionKeyboard.with(this)
                .setEmotionView(findViewById(R.id.ll_emotion_layout))
                .bindToContent(textview)
                .bindToEditText(bar_edit_text)
                .bindToEmotionButton(findViewById(R.id.emotion_button))
                .build();
        // Makes the input bar the target of taps in each emotion page's grid.
        GlobalOnItemClickManagerUtils.getInstance(this).attachToEditText(bar_edit_text);
        // Any touch event, the first down included, closes the screen without sending; returning
        // true keeps the event from reaching other views.
        textview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                finish();
                return true;
            }
        });
    }

    /** The three emotion pages and their tab row: 自定义笑脸, 经典笑脸, 最近. */
    private void initEmotionPages() {
        // One bundle serves the first and third pages: EGTFragment reads "type" and shows the
        // custom set, and OtherFragment reads "other" and shows the classic set.
        Bundle b = new Bundle();
        b.putInt("type", EmotionUtils.EMOTION_CUSTOM_TYPE);
        b.putInt("other", EmotionUtils.EMOTION_CLASSIC_TYPE);
        fragments.add(EGTFragment.newInstance(EGTFragment.class, b));
        // The second page gets its own bundle from FragmentFactory, with type set to the classic
        // set.
        fragments.add(FragmentFactory.getSingleFactoryInstance().getFragment(EmotionUtils.EMOTION_CLASSIC_TYPE));
        fragments.add(OtherFragment.newInstance(OtherFragment.class, b));
        viewPager.setAdapter(new NoHorizontalScrollerVPAdapter(getSupportFragmentManager(), fragments));

        // Tab order must match fragments, since a tab's position is used as the page index; the
        // first tab starts selected to match page 0.
        final List<ImageModel> tabs = new ArrayList<>();
        tabs.add(tab(R.drawable.tubiao_niuniu, "自定义笑脸", true));
        tabs.add(tab(R.drawable.tubiao_xiaolan, "经典笑脸", false));
        tabs.add(tab(R.drawable.zuijin, "最近", false));
        horizontalRecyclerviewAdapter = new HorizontalRecyclerviewAdapter(this, tabs);
        recyclerview_horizontal.setHasFixedSize(true);
        recyclerview_horizontal.setAdapter(horizontalRecyclerviewAdapter);
        // A span count of 1 with horizontal orientation lays the tabs out in one row.
        recyclerview_horizontal.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
        horizontalRecyclerviewAdapter.setOnClickItemListener(new HorizontalRecyclerviewAdapter.OnClickItemListener() {
            @Override
            public void onItemClick(View view, int position, List<ImageModel> datas) {
                // Leaves exactly one tab selected: tapping position 2 sets the flags to false,
                // false, true before the redraw.
                for (int i = 0; i < datas.size(); i++) {
                    datas.get(i).isSelected = i == position;
                }
                horizontalRecyclerviewAdapter.notifyDataSetChanged();
                // Passing false switches pages without a scroll animation.
                viewPager.setCurrentItem(position, false);
            }

            // Long presses on a tab do nothing.
            @Override
            public void onItemLongClick(View view, int position, List<ImageModel> datas) {
            }
        });
    }

    private ImageModel tab(int icon, String flag, boolean selected) {
        ImageModel imageModel = new ImageModel();
        imageModel.icon = getResources().getDrawable(icon);
        imageModel.flag = flag;
        imageModel.isSelected = selected;
        return imageModel;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bar_btn_send) {
            // Trimmed, so an input of only spaces counts as empty: it gets the toast and the
            // screen stays open with its text.
            String text = bar_edit_text.getText().toString().trim();
            if (text.isEmpty()) {
                UIHelper.ToastUtil1("发送内容不能为空");
                return;
            }
            // Posted before finish(), so a subscriber gets the text even though this screen closes
            // at once.
            EventBus.getDefault().post(new SendWebSocketMsgEvent(text));
            finish();
        }
    }
}
