/*
 * Lets the user edit either the nickname or the profile bio through one text field, chosen by the
 * "type" intent extra. initView seeds a shared request map with the two session keys and wires the
 * buttons. A submit click checks the trimmed input and routes it to changeName or
 * changeIntroduction, which add one field to that map and send it through recomposeinfo. On a
 * result code of 1 the screen closes and posts sticky UserEvent and MyDyEvent objects that carry
 * only the changed value.
 */
package com.quaterix.tlcj.ui.member;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.BaseSwipeActivity;
import com.quaterix.tlcj.ui.event.MyDyEvent;
import com.quaterix.tlcj.ui.event.UserEvent;
import com.quaterix.tlcj.ui.home.bean.BaseBean;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

//修改昵称，个人简介
public class ChangeInfoActivity extends BaseSwipeActivity implements View.OnClickListener {

    @BindView(R.id.et_change_info)
    EditText et_change_info;
    @BindView(R.id.bt_submit)
    Button bt_submit;
    @BindView(R.id.back)
    ImageView img_back;
    /**
     * Request parameters kept for the life of the activity; keys added by earlier submits stay in
     * it for later ones.
     */
    HashMap<String, String> map = new HashMap<>();
    private String type, input;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_info;
    }

    @Override
    protected void initView() {
        map.put("sessionkey", UserUtils.readUserId());
        map.put("thirdkey", UserUtils.readThreeUserId());
        // Any value other than "name", including a missing extra, sends the input down the bio
        // path.
        type = getIntent().getStringExtra("type");
        bt_submit.setOnClickListener(this);
        img_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_submit:
                input = et_change_info.getText().toString().trim();
                // Because the text is trimmed first, whitespace-only input also counts as empty.
                if (input.isEmpty()) {
                    UIHelper.ToastUtil1("信息不能为空");
                } else if ("name".equals(type)) {
                    changeName(input);
                } else {
                    changeIntroduction(input);
                }
                break;
        }
    }

    //修改个人简介
    private void changeIntroduction(final String bio) {
        map.put("bio", bio);
        ApiManager.getService().recomposeinfo(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<BaseBean>() {
            @Override
            public void onNext(BaseBean infoBean) {
                // Codes other than 1 give no feedback here, and the screen stays open.
                if (infoBean.getCode() == 1) {
                    finish();
                    // A sticky post keeps the last event of its type, so subscribers that register
                    // after this screen closes still receive the new bio.
                    EventBus.getDefault().postSticky(new UserEvent(null, null,
                            null, bio, UserUtils.readUserId(), UserUtils.readThreeUserId()));
                    EventBus.getDefault().postSticky(new MyDyEvent(null, null, bio));
                    UIHelper.ToastUtil(infoBean.getMsg());
                }
            }
        });
    }

    //修改昵称
    private void changeName(final String nickname) {
        map.put("nickname", nickname);
        ApiManager.getService().recomposeinfo(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<BaseBean>() {
            @Override
            public void onNext(BaseBean infoBean) {
                if (infoBean.getCode() == 1) {
                    finish();
                    // Only the nickname slot is filled; the session keys are read again so
                    // receivers can tell which user changed.
                    EventBus.getDefault().postSticky(new UserEvent(null, nickname, null,
                            null, UserUtils.readUserId(), UserUtils.readThreeUserId()));
                    EventBus.getDefault().postSticky(new MyDyEvent(nickname, null, null));
                    UIHelper.ToastUtil(infoBean.getMsg());
                }
            }
        });
    }
}
