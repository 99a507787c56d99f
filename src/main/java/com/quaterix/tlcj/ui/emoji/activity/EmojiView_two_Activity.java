/*
 * Shows a comment-entry screen with an emoji keyboard under a bar holding an edit text and a send
 * button. initView reads the article and comment extras from the intent and finds the views. It
 * then builds the emoji pages and tab strip in initDatas, and wires the keyboard and emoji-click
 * routing in initEmotionMainFragment. The selected tab index is held both in CurrentPosition and
 * in shared preferences under CURRENT_POSITION_FLAG, and the tab click handler reads the previous
 * index back from preferences. Sending posts the trimmed bar text through ApiManager's newcomment
 * call; on success it posts an EventBus event and closes the screen.
 */
package com.quaterix.tlcj.ui.emoji.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.AnyEventType;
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
import com.quaterix.tlcj.ui.emoji.utils.SharedPreferencedUtils;
import com.quaterix.tlcj.ui.home.bean.BaseBean;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EmojiView_two_Activity extends BaseActivity implements View.OnClickListener {
    /**emotiom_fragment_bar's widget start*/
    private Button bar_btn_send;
    private EditText bar_edit_text;
    private LinearLayout rl_editbar_bg;

    /**emotiomkeyboard's widget start*/
    private HorizontalRecyclerviewAdapter horizontalRecyclerviewAdapter;
    private NoHorizontalScrollerViewPager viewPager;
    private RecyclerView recyclerview_horizontal;
    /**
     * Filled once by replaceFragment; its size sets how many tabs initDatas builds, so a tab index
     * is also the pager page index.
     */
    List<Fragment> fragments = new ArrayList<>();
    private InputMethodManager mInputManager;    //软键盘管理类
    private View contentView;
    /**
     * Read from intent extras in initView; each is null when its key is absent from the bundle,
     * and only id and type are sent with a comment.
     */
    String id, type, secondId, comUser, commentId, liveId, liveId1;
    private TextView textview;
    /**
     * 表情列表底部tab的当前位置
     */
    private int CurrentPosition = 0;

    /**当前显示表情页的page*/
    private static final String CURRENT_POSITION_FLAG = "CURRENT_POSITION_FLAG";

    /**是否绑定当前Bar的编辑框*/
    public static final String BIND_TO_EDITTEXT = "bind_to_edittext";
    /**隐藏Bar上的编辑框和发送按钮*/
    public static final String HIDE_BAR_EDITTEXT_AND_BTN = "hide bar's editText and btn";
    /**
     * Neither flag is reassigned in this class, so the bar edit text and send button are always
     * shown and the bar edit text is the one bound to the keyboard.
     */
    private boolean isBindToBarEditText = true;
    private boolean isHidenBarEditTextAndBtn = false;
    /**表情管理器类*/
    private EmotionKeyboard mEmotionKeyboard;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_emoji_view_two_;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void initView() {
        id = getIntent().getExtras().getString("id");
        type = getIntent().getExtras().getString("type");
        secondId = getIntent().getExtras().getString("secondId");
        comUser = getIntent().getExtras().getString("comUser");
        commentId = getIntent().getExtras().getString("commentId");
        liveId = getIntent().getExtras().getString("liveId");
        liveId1 = getIntent().getExtras().getString("liveId1");
        textview = (TextView) findViewById(R.id.textview);
        viewPager = (NoHorizontalScrollerViewPager) findViewById(R.id.vp_emotionview_layout);
        recyclerview_horizontal = (RecyclerView) findViewById(R.id.recyclerview_horizontal);
        bar_edit_text = (EditText) findViewById(R.id.bar_edit_text);
        bar_btn_send = (Button) findViewById(R.id.bar_btn_send);
        rl_editbar_bg = (LinearLayout) findViewById(R.id.rl_editbar_bg);
        bar_btn_send.setOnClickListener(this);
        // Must run before initEmotionMainFragment, which hands contentView to the keyboard builder
        // and uses it as the close-on-touch target.
        bindToContentView(textview);
        if (isHidenBarEditTextAndBtn) {
            //判断是否隐藏Bar上的编辑框和发送按钮
            bar_edit_text.setVisibility(View.GONE);
            bar_btn_send.setVisibility(View.GONE);
            rl_editbar_bg.setBackgroundResource(R.color.bg_edittext_color);
        } else {
            bar_edit_text.setVisibility(View.VISIBLE);
            bar_btn_send.setVisibility(View.VISIBLE);
            rl_editbar_bg.setBackgroundResource(R.drawable.shape_bg_reply_edittext);
        }
        //初始化各控件
        initDatas();

        initEmotionMainFragment();
    }

    /**
     * Creates one tab model per page, with only the first marked selected. With the three pages
     * from replaceFragment, indices 0, 1 and 2 get their own icons and labels; the else branch
     * applies only to a fourth or later page.
     */
    protected void initDatas() {
        //初始化表情数据
        replaceFragment();
        List<ImageModel> tabs = new ArrayList<>();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == 0) {
                ImageModel imageModel = new ImageModel();
                imageModel.icon = getResources().getDrawable(R.drawable.tubiao_niuniu);
                imageModel.flag = "自定义笑脸";
                imageModel.isSelected = true;
                tabs.add(imageModel);
            } else if (i == 1) {
                ImageModel imageModel = new ImageModel();
                imageModel.icon = getResources().getDrawable(R.drawable.tubiao_xiaolan);
                imageModel.flag = "经典笑脸";
                imageModel.isSelected = false;
                tabs.add(imageModel);
            } else if (i==2) {
                ImageModel imageModel = new ImageModel();
                imageModel.icon = getResources().getDrawable(R.drawable.zuijin);
                imageModel.flag = "最近";
                imageModel.isSelected = false;
                tabs.add(imageModel);
            }else{
                ImageModel imageModel = new ImageModel();
                imageModel.icon = getResources().getDrawable(R.drawable.ic_plus);
                imageModel.flag = "其他笑脸" + i;
                imageModel.isSelected = false;
                tabs.add(imageModel);
            }
        }
        // Resets the index and saves 0 so the stored previous tab matches the first tab, which is
        // the one marked selected, even if an earlier visit saved another index.
        CurrentPosition = 0;

        //保存当前显示第一页
        SharedPreferencedUtils.setInteger(EmojiView_two_Activity.this, CURRENT_POSITION_FLAG, CurrentPosition);
        horizontalRecyclerviewAdapter = new HorizontalRecyclerviewAdapter(this, tabs);
        recyclerview_horizontal.setHasFixedSize(true);
        recyclerview_horizontal.setAdapter(horizontalRecyclerviewAdapter);
        // A horizontal grid with a span count of 1 lays the tabs out in a single scrolling row.
        recyclerview_horizontal.setLayoutManager(new GridLayoutManager(EmojiView_two_Activity.this, 1, GridLayoutManager.HORIZONTAL, false));
        //将position保存即当前状态变为选中
        horizontalRecyclerviewAdapter.setOnClickItemListener(new HorizontalRecyclerviewAdapter.OnClickItemListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onItemClick(View view, int position, List<ImageModel> datas) {
                //先取出点击之间的位置并赋给当前位置，并将该tab设置为选中状态，最后更新数据源
                int oldPosition = SharedPreferencedUtils.getInteger(getApplicationContext(), CURRENT_POSITION_FLAG, 0);
                ImageModel oldEntity = datas.get(oldPosition);
                oldEntity.isSelected = false;
                CurrentPosition = position;
                ImageModel newEntity = datas.get(CurrentPosition);
                newEntity.isSelected = true;
                //保存当前位置的状态
                SharedPreferencedUtils.setInteger(getApplicationContext(), CURRENT_POSITION_FLAG, CurrentPosition);
                //更新当前点击条目以及上一次点击条目
                horizontalRecyclerviewAdapter.notifyItemChanged(oldPosition);
                horizontalRecyclerviewAdapter.notifyItemChanged(CurrentPosition);
                // Passing false switches pages without a smooth scroll animation.
                viewPager.setCurrentItem(position, false);
            }

            @Override
            public void onItemLongClick(View view, int position, List<ImageModel> datas) {

            }
        });

    }
    /**
     * 绑定内容区域
     *
     * @param bindToContentView
     */
    public void bindToContentView(View bindToContentView) {
        contentView = bindToContentView;
    }

    /**
     * 替换内容
     */

    private void replaceFragment() {
        // The order of the adds fixes page order and therefore tab order. The same Bundle, holding
        // the custom type under "type" and the classic type under "other", is given to both the
        // first and the third page.
        FragmentFactory factory = FragmentFactory.getSingleFactoryInstance();
        Bundle b = new Bundle();
        b.putInt("type", EmotionUtils.EMOTION_CUSTOM_TYPE);
        b.putInt("other",EmotionUtils.EMOTION_CLASSIC_TYPE);
        fragments.add(EGTFragment.newInstance(EGTFragment.class, b));
        fragments.add(factory.getFragment(EmotionUtils.EMOTION_CLASSIC_TYPE));
        fragments.add(OtherFragment.newInstance(OtherFragment.class, b));

        NoHorizontalScrollerVPAdapter adapter = new NoHorizontalScrollerVPAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
    }
    /**
     * 初始化表情管理类
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void initEmotionMainFragment() {
        // Binds the emoji panel, the content view, the target edit text and the toggle button,
        // then builds the keyboard controller.
        mEmotionKeyboard = EmotionKeyboard.with(this)
                .setEmotionView(findViewById(R.id.ll_emotion_layout))//绑定表情面板
                .bindToContent(contentView)//绑定内容view
                .bindToEditText(!isBindToBarEditText ? (EditText) contentView : (EditText) findViewById(R.id.bar_edit_text))//判断绑定那种EditView
                .bindToEmotionButton(findViewById(R.id.emotion_button))//绑定表情按钮
                .build();

        // Routes emoji item clicks into whichever edit text is attached next.
        GlobalOnItemClickManagerUtils globalOnItemClickManager =GlobalOnItemClickManagerUtils.getInstance(this);
        if (isBindToBarEditText) {
            //绑定当前Bar的editeText
            globalOnItemClickManager.attachToEditText(bar_edit_text);
        } else {
            //绑定主内容的editText
            globalOnItemClickManager.attachToEditText((EditText) contentView);
            mEmotionKeyboard.bindToEditText((EditText) contentView);
        }

        // Any touch event on the textview, not only a tap, finishes the screen; returning true
        // consumes the event.
        textview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                finish();
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_btn_send:
                // The text is trimmed before the check, so input of only spaces shows the toast
                // and sends no request.
                if (bar_edit_text.getText().toString().trim().equals("")) {
                    UIHelper.ToastUtil1("评论内容不能为空");
                    return;
                } else {
                    addcomment();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the request from both stored user keys, the article id and type from the intent, and
     * the trimmed bar text.
     */
    private void addcomment() {
        HashMap<String, String> map = new HashMap<>();
        map.put("sessionkey", UserUtils.readUserId());
        map.put("thirdkey", UserUtils.readThreeUserId());
        map.put("article_id", id);
        map.put("type", type);
        map.put("content", bar_edit_text.getText().toString().trim());
        // The request runs on the io scheduler, and results are delivered on the main thread,
        // where the toasts and finish happen.
        ApiManager.getService().newcomment(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean infoBean) {
                        int code = infoBean.getCode();
                        // A code of 1 shows the server message, sets the net type to 1, posts the
                        // event and closes. Any other code only shows the message and keeps the
                        // screen open, so the text can be edited and sent again.
                        if (code == 1) {
                            UIHelper.ToastUtil(infoBean.getMsg());
                            UserUtils.setNettype(1);
                            // Subscribers elsewhere receive an AnyEventType whose net type is
                            // "true" after a comment is added.
                            EventBus.getDefault().post(new AnyEventType().setNetType("true"));
                            finish();
                        } else {
                            UIHelper.ToastUtil(infoBean.getMsg());
                        }
                    }

                    @Override
                    protected void onError(ApiException.ResponseThrowable e) {
                        // The superclass handling runs first; then the error message is shown as a
                        // toast.
                        super.onError(e);
                        UIHelper.ToastUtil1(e.getMessage());
                    }
                });
    }
}
