/*
 * Settings screen for the home tab. initView fills the default-tab and font-size labels from
 * values stored in UserUtils and routes row clicks to onClick. The default-tab row opens a
 * full-window popup whose three choices each update the label, call HomeFragmentBase3.setShow,
 * store the choice with UserUtils.setNumTag and post an AnyEventType carrying it on EventBus. The
 * teacher and favorites rows open UserCenterActivity with type 1 when no user id is stored. The
 * font-size row posts an event with state 1 and closes the screen.
 */
package com.quaterix.tlcj.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.AnyEventType;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.ui.member.MoreTeacherActivity;
import com.quaterix.tlcj.ui.member.MyFavoriteActivity;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;

public class HomeSettingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.lin_attentionmaxperson)
    LinearLayout lin_attentionmaxperson;
    @BindView(R.id.lin_labeldefaults)
    LinearLayout lin_labeldefaults;
    @BindView(R.id.lin_collectlive)
    LinearLayout lin_collectlive;
    @BindView(R.id.tv_enter_type)
    TextView tv_enter_type;
    @BindView(R.id.lin_adjust_size)
    LinearLayout lin_adjust_size;
    @BindView(R.id.tv_fontsize)
    TextView tv_fontsize;
    private MyPopupWindowHomeSetting popupWindowsetting;
    /**
     * Choice codes 1, 2 and 3, matching the cases initView reads from UserUtils.getNumTag and the
     * values the popup stores and posts.
     */
    public int JINGXUAN_LIVE = 1, ALL_LIVE = 2, MYSUB_LIVE = 3;
    /**
     * Reused by onClick for whichever screen a row opens.
     */
    Intent intent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Built once here and shown again on every tap of the default-tab row.
        popupWindowsetting = new MyPopupWindowHomeSetting(this);
        lin_attentionmaxperson.setOnClickListener(this);
        lin_labeldefaults.setOnClickListener(this);
        lin_collectlive.setOnClickListener(this);
        lin_adjust_size.setOnClickListener(this);
        // The first switch sets both labels from the stored choice, and the second then overwrites
        // the font-size label from getTag. For example, numTag 2 with tag 3 shows 全部直播 and 大. A
        // value outside 1 to 3 leaves that label as the layout sets it.
        switch (UserUtils.getNumTag()) {
            case 1:
                tv_enter_type.setText("精选直播");
                tv_fontsize.setText("小");
                break;
            case 2:
                tv_enter_type.setText("全部直播");
                tv_fontsize.setText("中");
                break;
            case 3:
                tv_enter_type.setText("我的关注");
                tv_fontsize.setText("大");
                break;
        }
        switch (UserUtils.getTag()) {
            case 1:
                tv_fontsize.setText("小");
                break;
            case 2:
                tv_fontsize.setText("中");
                break;
            case 3:
                tv_fontsize.setText("大");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_labeldefaults://默认进入标签
                // showAtLocation uses the view only for its window token. The popup is
                // match_parent in both directions, so Gravity.BOTTOM places it over the whole
                // window.
                popupWindowsetting.showAtLocation(findViewById(R.id.lin_labeldefaults), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.lin_attentionmaxperson://关注最多老师
                // With no stored user id, UserCenterActivity is opened with type 1 instead of the
                // teacher list; the favorites row follows the same rule.
                if (UserUtils.readUserId() == null) {
                    intent = new Intent(this, UserCenterActivity.class);
                    intent.putExtra("type",1);
                } else {
                    intent = new Intent(this, MoreTeacherActivity.class);
                    intent.putExtra("type", "myTeacher");
                }
                startActivity(intent);
                break;
            case R.id.lin_collectlive://收藏夹
                if (UserUtils.readUserId() == null) {
                    intent = new Intent(this, UserCenterActivity.class);
                    intent.putExtra("type",1);
                } else {
                    intent = new Intent(this, MyFavoriteActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.lin_adjust_size://字体大小调节
                // The event carries only state 1, and the screen closes right after posting,
                // leaving any reaction to EventBus subscribers.
                EventBus.getDefault().post(new AnyEventType().setStatse(1));
                finish();
                break;
        }
    }

    /**
     * An inner class, so its clicks can update tv_enter_type and use the choice codes of the
     * enclosing activity.
     */
    public class MyPopupWindowHomeSetting extends PopupWindow implements View.OnClickListener {
        private Context context;
        private View view;
        private TextView tv_one, tv_two, tv_three, tv_four, tv_five, tv_six;

        public MyPopupWindowHomeSetting(Context context) {
            super(context);
            this.context = context;
            init();
        }

        private void init() {
            view = LayoutInflater.from(context).inflate(R.layout.activity_popupwindow_homesetting, null);
            tv_one = (TextView) view.findViewById(R.id.tv_pop_one);
            tv_two = (TextView) view.findViewById(R.id.tv_pop_two);
            tv_three = (TextView) view.findViewById(R.id.tv_pop_three);
            tv_four = (TextView) view.findViewById(R.id.tv_pop_four);
            tv_six = (TextView) view.findViewById(R.id.tv_pop_six);

            tv_two.setOnClickListener(this);
            tv_three.setOnClickListener(this);
            tv_four.setOnClickListener(this);
            tv_six.setOnClickListener(this);

            //监听弹框外部的事件
            setOutsideTouchable(true);
            // Every touch is consumed; lifting a finger above the top of popupwindow_layout
            // dismisses the popup.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int height = view.findViewById(R.id.popupwindow_layout).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                        }
                    }
                    return true;
                }
            });
            //给弹框加内容
            this.setContentView(view);
            //设置弹框的宽高
            this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
            this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
            //设置获取焦点
            this.setFocusable(true);
            //给弹框加背景
            ColorDrawable dw = new ColorDrawable(0xB0000000);
            // A background drawable is set because older Android versions need one before a
            // PopupWindow handles outside touches and back presses for dismissal.
            this.setBackgroundDrawable(dw);
            //设置弹框的动画
            this.setAnimationStyle(R.style.mypopwindow_anim_style);
        }


        @Override
        public void onClick(View v) {
            // Each choice sets the label from its own trimmed text, then calls
            // HomeFragmentBase3.setShow, saves the code with setNumTag and posts it, in that
            // order, before closing. tv_pop_six only closes.
            switch (v.getId()) {
                case R.id.tv_pop_two:
                    tv_enter_type.setText(tv_two.getText().toString().trim());
                    HomeFragmentBase3.setShow(JINGXUAN_LIVE);
                    UserUtils.setNumTag(JINGXUAN_LIVE);
                    EventBus.getDefault().post(new AnyEventType().setType(JINGXUAN_LIVE));
                    dismiss();
                    break;
                case R.id.tv_pop_three:
                    tv_enter_type.setText(tv_three.getText().toString().trim());
                    HomeFragmentBase3.setShow(ALL_LIVE);
                    UserUtils.setNumTag(ALL_LIVE);
                    EventBus.getDefault().post(new AnyEventType().setType(ALL_LIVE));
                    dismiss();
                    break;
                case R.id.tv_pop_four:
                    tv_enter_type.setText(tv_four.getText().toString().trim());
                    HomeFragmentBase3.setShow(MYSUB_LIVE);
                    UserUtils.setNumTag(MYSUB_LIVE);
                    EventBus.getDefault().post(new AnyEventType().setType(MYSUB_LIVE));
                    dismiss();
                    break;
                case R.id.tv_pop_six:
                    dismiss();
                    break;
            }

        }

    }
}
