/*
 * Shows a button for asking a teacher a question and routes each tap by login state. onCreateView
 * binds the layout and calls lazyLoad, which registers with EventBus and reads the teacher id from
 * the arguments. A sticky TeacherinfoEvent then supplies the name, id, price and open or closed
 * state, and sets the button text. A tap sends users without ids to the user center, users with a
 * third-party id to phone binding, and other users to AddQuestionActivity unless asking is closed.
 */
package com.quaterix.tlcj.ui.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.AnyEventType;
import com.quaterix.tlcj.ui.base.BaseFragment;
import com.quaterix.tlcj.ui.event.TeacherinfoEvent;
import com.quaterix.tlcj.ui.home.BindPhoneActivity;
import com.quaterix.tlcj.ui.member.Bean.TeacherFAQsBean;
import com.quaterix.tlcj.ui.member.TeacherAdapter.TeacherFAQAdapter;
import com.quaterix.tlcj.ui.question.AddQuestionActivity;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeacherFAQsFragment extends BaseFragment implements View.OnClickListener {
    public static Boolean isInit = false;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.bt_ask_teacher)
    Button bt_ask_teacher;
    List<TeacherFAQsBean.DataBean> list = new ArrayList<>();
    TeacherFAQAdapter teacherFAQAdapter;
    int askprice;
    String teacherName, teacherId;
    protected int page = 1;
    int num;
    int freeask;
    int isVip;
    /**
     * 0 means asking is open and 1 means closed; the default of 0 allows asking until an event
     * says otherwise.
     */
    int type;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_answer2, null, false);
        ButterKnife.bind(this, view);
        loadinglayout.setStatus(LoadingLayout.Loading);
        bt_ask_teacher.setOnClickListener(this);
        lazyLoad();
        return view;
    }

    @Override
    public void lazyLoad() {
        // This is the first registration; onResume checks isRegistered, so the fragment is not
        // registered twice.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            teacherId = bundle.getString("teacherId");
        }
    }

    /**
     * Because the event is sticky, the last posted TeacherinfoEvent arrives as soon as the
     * fragment registers, even if it was posted earlier. An empty name or id keeps the previous
     * value, while the other fields are always overwritten.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getinfo(TeacherinfoEvent event) {
        if (event != null) {
            if (!TextUtils.isEmpty(event.getTeacherName())) {
                teacherName = event.getTeacherName();
            }
            if (!TextUtils.isEmpty(event.getTeacherid())) {
                teacherId = event.getTeacherid();

            }
            isVip = event.getIsVip();
            freeask = event.getFreeask();
            num = event.getNum();
            askprice = event.getAsk_price();
            // Askstatus 1 closes asking, and any other value opens it; for example, ask_price 20
            // gives the text "向老师提问（20元/次）".
            if(1 == event.getAskstatus()){
                type = 1;
                bt_ask_teacher.setText("当前回答已关闭");
            }else{
                type = 0;
                bt_ask_teacher.setText("向老师提问（" + event.getAsk_price() + "元/次）");
            }

        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getIsData(AnyEventType eventType) {
        // Only the counter changes here; this fragment starts no request.
        if ("pageAdd".equals(eventType.getResult())) {
            page++;
        }
        if ("top".equals(eventType.getResult())) {
            page=1;
        }
    }

    public static Boolean getIsinitData() {
        return isInit;
    }


    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_ask_teacher:
                // Both ids null means no one is logged in; the type extra 1 goes to
                // UserCenterActivity.
                if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                    Intent intent = new Intent(getActivity(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    getActivity().startActivity(intent);
                } else {
                    // A non-empty third-party id goes to phone binding before the open or closed
                    // state is checked.
                    if (!TextUtils.isEmpty(UserUtils.readThreeUserId())) {
                        Intent intent = new Intent(getActivity(), BindPhoneActivity.class);
                        getActivity().startActivity(intent);
                    } else {
                        if (type == 0) {
                            startIntent();
                        } else {
                            UIHelper.ToastUtil1("该回答已关闭");
                        }
                    }
                }
                break;

        }
    }

    private void startIntent() {
        // The host is TeacherHomeActivity, which holds the loaded teacher's icon and name.
        TeacherHomeActivity activity = (TeacherHomeActivity) getActivity();
        // String.valueOf turns a null teacherId into "null", and askprice is 0 if no event has
        // arrived.
        Intent intent = new Intent(getContext(), AddQuestionActivity.class);
        intent.putExtra("teacherIcon", activity.getTeacherIcon());
        intent.putExtra("textTeacherName", activity.getTeacherName());
        intent.putExtra("teacherId", String.valueOf(teacherId));
        intent.putExtra("askPrice", String.valueOf(askprice));
        startActivity(intent);
    }

}
