/*
 * Shows the invite page for one live room and lets the user enter an invite code for it. The room
 * id comes from the launching intent. With it, initData fetches the page's title, name, images and
 * a list of strings from liveinviteinterface and fills the views. A typed code is sent with the
 * room id, plus session keys when a user id is stored, to privateliveroom. Success opens
 * PrivateLiveActivity and any other response code shows HomeliveinviteDialog. An empty code opens
 * HomeLiveInviteCodeActivity instead, and the invitation-code text opens OnlineSerVerActivity.
 */
package com.quaterix.tlcj.ui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.ui.home.Utils.HomeliveinviteDialog;
import com.quaterix.tlcj.ui.home.adapter.HomeInvitationCodeAdapter;
import com.quaterix.tlcj.ui.home.bean.LiveInviteInterFaceBean;
import com.quaterix.tlcj.ui.live.Bean.PublicLiveRoomBean;
import com.quaterix.tlcj.ui.live.PrivateLiveActivity;
import com.quaterix.tlcj.ui.member.OnlineSerVerActivity;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UserUtils;
import com.squareup.picasso.Picasso;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeInviteInterfaceActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_invitenumber)
    EditText et_invitenumber;
    @BindView(R.id.iv_btn)
    ImageView iv_btn;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_invitationcode)
    TextView tv_invitationcode;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.linear_bg)
    LinearLayout linear_bg;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_subheadtitle)
    TextView tv_subheadtitle;
    @BindView(R.id.linear_subheadbg)
    LinearLayout linear_subheadbg;
    /**
     * Read from the intent's "roomId" extra and stays null if that extra is absent. It is sent as
     * room_id for the page request and as roomId for the code check, and it is forwarded to both
     * follow-up screens.
     */
    String roomId;
    HomeliveinviteDialog mHomeliveinviteDialog;
    HomeInvitationCodeAdapter mAdapter;
    /**
     * Strings shown by the list adapter, filled from the second entry of the page data's content
     * list.
     */
    List<String> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_inviteinterface;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        // The whole page load, including the reload hook, runs only when an intent is present;
        // otherwise the layout is never put into Loading.
        Intent intent = getIntent();
        if (intent != null) {
            roomId = intent.getStringExtra("roomId");
            loadinglayout.setStatus(LoadingLayout.Loading);
            // Retrying from the error view re-runs the same page request.
            loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    initData();
                }
            });
            initData();
        }
        // Created here so it exists before any code check can come back rejected.
        mHomeliveinviteDialog = new HomeliveinviteDialog(this);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_invitationcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplication(), OnlineSerVerActivity.class);
                startActivity(intent);
            }
        });
        iv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace is trimmed first, so input of only spaces counts as empty and opens
                // the code page instead of being checked; for example " 1234 " is sent as "1234".
                String invitenmber = et_invitenumber.getText().toString().trim();
                if (TextUtils.isEmpty(invitenmber)) {
                    Intent intent = new Intent(getApplication(), HomeLiveInviteCodeActivity.class);
                    intent.putExtra("roomId", roomId);
                    startActivity(intent);
                } else {
                    initPrivateDate(roomId, invitenmber);
                }
            }
        });
    }

    /**
     * Required by the interface; every click is handled by the per-view listeners set in initView
     * instead.
     */
    @Override
    public void onClick(View v) {

    }

    //获取直播间邀请页面数据
    private void initData() {
        // Without network nothing is requested and the layout keeps its current status.
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            ApiManager.getService().liveinviteinterface(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<LiveInviteInterFaceBean>() {
                        @Override
                        protected void onSuccess(LiveInviteInterFaceBean liveInviteInterFaceBean) {
                            super.onSuccess(liveInviteInterFaceBean);
                            // Only response code 1 fills the page; any other code leaves the
                            // layout showing Loading.
                            if (liveInviteInterFaceBean.getCode() == 1) {
                                loadinglayout.setStatus(LoadingLayout.Success);
                                LiveInviteInterFaceBean.DataBean.LiveLoginBean liveLogin = liveInviteInterFaceBean.getData().getLive_login();
                                // Loaded into a SimpleTarget rather than a view because the image
                                // becomes the LinearLayout's background drawable, not the content
                                // of an ImageView.
                                Glide.with(getApplicationContext())
                                        .load("http://cloud.example/" + liveLogin.getBackground()).into(new SimpleTarget<GlideDrawable>() {
                                    @Override
                                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                        linear_bg.setBackgroundDrawable(resource);
                                    }
                                });
                                tv_title.setText(liveLogin.getTitle());
                                Picasso.with(getApplicationContext()).load("http://cloud.example/" + liveLogin.getLogo()).into(iv_logo);
                                tv_subheadtitle.setText(liveLogin.getName());
                                Glide.with(getApplicationContext())
                                        .load("http://cloud.example/" + liveLogin.getContent_bg()).into(new SimpleTarget<GlideDrawable>() {
                                    @Override
                                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                        linear_subheadbg.setBackgroundDrawable(resource);
                                    }
                                });
                                // Reads index 1, the second entry of the content list, so content
                                // needs at least two entries; a new adapter is built on every
                                // successful load.
                                list.addAll(liveLogin.getContent().get(1));
                                mAdapter = new HomeInvitationCodeAdapter(getApplicationContext(), list);
                                listview.setAdapter(mAdapter);

                            }
                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                            // The Error status exposes the reload action registered in initView.
                            loadinglayout.setStatus(LoadingLayout.Error);
                        }
                    });
        }
    }

    /**
     * Checks an invite code for a room, with pass_type carrying the typed code. Both parameters
     * are final because the anonymous subscriber reads them when the response arrives.
     */
    private void initPrivateDate(final String roomId, final String pass_type) {
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            // Without a stored user id only the room and code are sent; with one, the session key
            // and third key are added alongside them.
            if (UserUtils.readUserId() == null) {
                map.put("roomId", roomId);
                map.put("pass_type", pass_type);
            } else {
                map.put("sessionkey", UserUtils.readUserId());
                map.put("thirdkey", UserUtils.readThreeUserId());
                map.put("roomId", roomId);
                map.put("pass_type", pass_type);
            }
            ApiManager.getService().privateliveroom(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<PublicLiveRoomBean>() {
                        @Override
                        protected void onSuccess(PublicLiveRoomBean publicLiveRoomBean) {
                            super.onSuccess(publicLiveRoomBean);
                            // Code 1 means the room accepted the code, so the private live screen
                            // opens with the room id and code. Any other code shows the dialog,
                            // whose negative button only dismisses it.
                            if (1 == publicLiveRoomBean.getCode()) {
                                Intent intent = new Intent(getApplication(), PrivateLiveActivity.class);
                                intent.putExtra("roomId", roomId);//房间号
                                intent.putExtra("pass_type", pass_type);//房间密码
                                startActivity(intent);
                            } else {
                                mHomeliveinviteDialog.builder()
                                        .setNegativeButton(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                mHomeliveinviteDialog.dismiss();
                                            }
                                        })
                                        .show();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }
    }

}
