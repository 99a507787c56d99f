/*
 * Shows three push switches, for live, point and question notifications, and keeps them in step
 * with the server. initView sets the title, starts getData, then attaches a listener to each
 * switch. getData sets the switches and the three string fields from the server; each toggle
 * updates its own field, then setType sends all three values together. The fields are the state
 * these paths share, and a rejected update calls getData again to bring the switches back to the
 * server's values.
 */
package com.quaterix.tlcj.ui.member;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.BaseSwipeActivity;
import com.quaterix.tlcj.ui.base.ToolBarView;
import com.quaterix.tlcj.ui.home.bean.BaseBean;
import com.quaterix.tlcj.ui.member.Bean.PushStatusBean;
import com.quaterix.tlcj.ui.member.View.ToggleButton;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class SystemPushSettingActivity extends BaseSwipeActivity {


    @BindView(R.id.toolbarView)
    ToolBarView toolBarView;
    @BindView(R.id.togglebtn_one)
    ToggleButton toggbtn_one;
    @BindView(R.id.togglebtn_two)
    ToggleButton toggbtn_two;
    @BindView(R.id.togglebtn_three)
    ToggleButton toggbtn_three;

    /**
     * "1" means on and "0" means off. They stay "" until getData() loads them, so an early toggle
     * sends "" for the other two, which the server leaves as they are.
     */
    String type_live="";
    String type_point= "";
    String type_question="";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_push_setting;
    }

    @Override
    protected void initView() {
        toolBarView.setTitle("推送设置");
        // The load is asynchronous, so the listeners below are attached before its response
        // arrives.
        getData();
        toggbtn_one.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // Each switch changes only its own field and then sends all three, so the other
                // two keep their last loaded or toggled values.
                if(on){
                    type_live="1";
                    setType(type_live,type_point,type_question);
                }else {
                    type_live="0";
                    setType(type_live,type_point,type_question);
                }
            }
        });
        toggbtn_two.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if(on){
                    type_point= "1";
                    setType(type_live,type_point,type_question);
                }else {
                    type_point= "0";
                    setType(type_live,type_point,type_question);
                }
            }
        });
        toggbtn_three.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if(on){
                    type_question="1";
                    setType(type_live,type_point,type_question);
                }else {
                    type_question="0";
                    setType(type_live,type_point,type_question);
                }
            }
        });
    }
    /**
     * typeLive is sent as push_live, typePoint as push_point and typeQuestion as push_question.
     */
    private  void setType(String typeLive, String typePoint, String typeQuestion){

            // Both session keys go with every update, read fresh from UserUtils at each call.
            HashMap<String, String> map = new HashMap<>();
            map.put("sessionkey", UserUtils.readUserId());
            map.put("thirdkey", UserUtils.readThreeUserId());
            map.put("push_live", typeLive);
            map.put("push_point", typePoint);
            map.put("push_question", typeQuestion);

            ApiManager.getService().remvppushstatus(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<BaseBean>() {
                        @Override
                        protected void onSuccess(BaseBean pushSettingBean) {
                            // Only codes other than 1 show a message. When the update fails the
                            // switches are reloaded from the server.
                            if (1!=pushSettingBean.getCode()) {
                                UIHelper.ToastUtil(pushSettingBean.getMsg());
                                getData();
                            }
                        }
                    });
    }
    /**
     * Loads the three push flags for the current session. With no network nothing is requested,
     * and the switches and fields stay as they are.
     */
    private void getData() {
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("sessionkey", UserUtils.readUserId());
            map.put("thirdkey", UserUtils.readThreeUserId());
            ApiManager.getService().settingpushstatus(map).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new NetSubscriber<PushStatusBean>() {
                        @Override
                        protected void onSuccess(PushStatusBean pushtypebean) {
                            // For code 1, a flag equal to 1 turns its switch on and stores "1",
                            // and any other value turns it off and stores "0". For example,
                            // push_live 1, push_point 0 and push_question 2 give on, off, off and
                            // the fields "1", "0", "0".
                            if (1 == pushtypebean.getCode()) {
                                if (1 == pushtypebean.getData().getPush_live()) {
                                    toggbtn_one.setToggleOn();
                                    type_live = "1";
                                } else {
                                    toggbtn_one.setToggleOff();
                                    type_live = "0";
                                }
                                if (1 == pushtypebean.getData().getPush_point()) {
                                    toggbtn_two.setToggleOn();
                                    type_point = "1";
                                } else {
                                    toggbtn_two.setToggleOff();
                                    type_point = "0";
                                }
                                if (1 == pushtypebean.getData().getPush_question()) {
                                    toggbtn_three.setToggleOn();
                                    type_question = "1";
                                } else {
                                    toggbtn_three.setToggleOff();
                                    type_question = "0";
                                }
                            } else {
                                // Any other code shows the bean's toString() rather than a message
                                // field, and leaves the switches and fields unchanged.
                                UIHelper.ToastUtil(pushtypebean.toString());
                            }
                        }
                    });

        }
    }
}
