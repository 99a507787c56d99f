/*
 * Shows the message centre: five entries, each with an unread-count badge, and a back button.
 * Counts arrive as a sticky MsgCenterNumberEvent. EventBus delivers the latest one, if any, when
 * initView registers the activity, and delivers each later post while it stays registered. Tapping
 * an entry opens its list screen, hides that entry's badge at once and reports the category as
 * read to the server. The activity unregisters in onDestroy.
 */
package com.quaterix.tlcj.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.ui.event.MsgCenterNumberEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息中心
 * 1.我的回复
 * 2.分享详情
 * 3.VIP温馨提醒
 * 4.系统通知
 * 5.大师问答
 */
public class MsgCentreActivity extends BaseActivity implements View.OnClickListener {

    //我的回复
    @BindView(R.id.lin_myreply)
    LinearLayout lin_myreply;
    //短信详情
    @BindView(R.id.lin_mydetails)
    LinearLayout lin_mydetails;
    //我的 VIP 温馨提醒
    @BindView(R.id.lin_myvipremind)
    LinearLayout lin_myvipremind;
    //系统通知
    @BindView(R.id.lin_mysystemnotification)
    LinearLayout lin_mysystemnotification;
    //大师问答
    @BindView(R.id.lin_handask_answer)
    LinearLayout lin_handask_answer;
    //返回
    @BindView(R.id.back)
    RelativeLayout back;


    /**
     * 小红点
     */
    @BindView(R.id.lin_reply)
    LinearLayout lin_reply;
    @BindView(R.id.lin_details)
    LinearLayout lin_details;
    @BindView(R.id.lin_vip)
    LinearLayout lin_vip;
    @BindView(R.id.lin_system)
    LinearLayout lin_system;
    @BindView(R.id.lin_master)
    LinearLayout lin_master;
    /**
     * Count text for each badge, set by getEvent from the matching count field of the event.
     */
    @BindView(R.id.tv_masterask)
    TextView tv_masterask;
    @BindView(R.id.tv_details)
    TextView tv_details;
    @BindView(R.id.tv_reply)
    TextView tv_reply;
    @BindView(R.id.tv_vip)
    TextView tv_vip;
    @BindView(R.id.tv_system)
    TextView tv_system;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_centre;
    }

    /**
     * 接收数据
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getEvent(MsgCenterNumberEvent data) {
        // A null event leaves every badge as it is. A count above zero shows its badge with the
        // number, and zero or below hides it. For example, getCommentNum of 3 shows "3" on the
        // reply badge, and 0 hides that badge.
        if (data != null) {
            //回复数量
            if (data.getCommentNum() > 0) {
                lin_reply.setVisibility(View.VISIBLE);
                tv_reply.setText(String.valueOf(data.getCommentNum()));
            } else {
                lin_reply.setVisibility(View.GONE);
            }
            //详情数量
            if (data.getContentNum() > 0) {
                lin_details.setVisibility(View.VISIBLE);
                tv_details.setText(String.valueOf(data.getContentNum()));
            } else {
                lin_details.setVisibility(View.GONE);
            }
            //系统通知数量
            if (data.getNotiNum() > 0) {
                lin_system.setVisibility(View.VISIBLE);
                tv_system.setText(String.valueOf(data.getNotiNum()));
            } else {
                lin_system.setVisibility(View.GONE);
            }
            //V提醒
            if (data.getVipNum() > 0) {
                lin_vip.setVisibility(View.VISIBLE);
                tv_vip.setText(String.valueOf(data.getVipNum()));
            } else {
                lin_vip.setVisibility(View.GONE);
            }
            //大师问答
            if (data.getQuestionNum() > 0) {
                lin_master.setVisibility(View.VISIBLE);
                tv_masterask.setText(String.valueOf(data.getQuestionNum()));
            } else {
                lin_master.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initView() {
        // Because the subscriber is sticky, registering here makes EventBus call getEvent right
        // away with the most recent sticky MsgCenterNumberEvent, so the badges are filled before
        // any new post.
        EventBus.getDefault().register(this);
        lin_myreply.setOnClickListener(this);
        lin_myvipremind.setOnClickListener(this);
        lin_mysystemnotification.setOnClickListener(this);
        lin_handask_answer.setOnClickListener(this);
        lin_mydetails.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each entry follows the same order: open its screen, hide its badge locally, then call
        // initNet with its category. The badge therefore disappears without waiting for the
        // server.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.back://关闭当前界面
                finish();
                break;
            case R.id.lin_myreply://我的回复
                intent = new Intent(this, CenterReplyActivity.class);
                startActivity(intent);
                lin_reply.setVisibility(View.GONE);
                initNet("comment");
                break;
            case R.id.lin_mydetails://短信详情
                intent = new Intent(this, MsgDetailsActivity.class);
                startActivity(intent);
                lin_details.setVisibility(View.GONE);
                initNet("content");
                break;
            case R.id.lin_myvipremind://我的 VIP 温馨提醒
                intent = new Intent(this, VipPremindActivity.class);
                startActivity(intent);
                lin_vip.setVisibility(View.GONE);
                initNet("service");
                break;
            case R.id.lin_mysystemnotification://系统通知
                intent = new Intent(this, SystemNotificationActivity.class);
                startActivity(intent);
                lin_system.setVisibility(View.GONE);
                initNet("system");
                break;
            case R.id.lin_handask_answer://大师问答
                intent = new Intent(this, MasterAskAnswerActivity.class);
                startActivity(intent);
                lin_master.setVisibility(View.GONE);
                initNet("qa");
                break;
        }
    }

    /**
     * 标记已读: type 为消息类别 (comment, content, service, system, qa)
     */
    private void initNet(String type) {
        // The response goes to a plain NetSubscriber and nothing here reads it, so the badge stays
        // hidden whatever the server answers.
        ApiManager.getService().getmessagechage(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering lets EventBus drop its reference to this activity and stops getEvent from
        // running on a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

}
