/*
 * Shows the user's account details and sends each row to its editor. Name and bio go to
 * ChangeInfoActivity with a type extra, password goes to PasswordActivity, and the icon row opens
 * the system picker. Profile text and avatar arrive only through sticky UserEvent posts, received
 * while the activity is registered between initView and onDestroy. The phone number is reread and
 * masked on each onResume. A picked image is copied to the cache and uploaded, and a successful
 * upload posts a new sticky UserEvent that this screen also receives.
 */
package com.quaterix.tlcj.ui.member;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.BaseSwipeActivity;
import com.quaterix.tlcj.ui.base.InfoBean;
import com.quaterix.tlcj.ui.event.UserEvent;
import com.quaterix.tlcj.utils.GlideUtils;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账号与安全：头像、昵称、简介、绑定手机号，以及修改密码的入口。
 */
public class AccountDetailsActivity extends BaseSwipeActivity implements View.OnClickListener {
    @BindView(R.id.text_user_userName)
    TextView textUserName;
    @BindView(R.id.introduction)
    TextView introduction;
    @BindView(R.id.image_account_userIcon)
    ImageView userIcon;
    @BindView(R.id.changeIcon)
    LinearLayout changeIcon;
    @BindView(R.id.changePwd)
    LinearLayout changePwd;
    @BindView(R.id.lly_introduction)
    LinearLayout lly_introduction;
    @BindView(R.id.lin_user_userName)
    LinearLayout lin_userName;
    @BindView(R.id.back)
    ImageView img_back;
    @BindView(R.id.tv_number)
    TextView tv_number;

    /**
     * Request code matched in onActivityResult to pick out the icon picker's result.
     */
    private static final int REQUEST_PICK_ICON = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_details;
    }

    @Override
    protected void initView() {
        img_back.setOnClickListener(this);
        changeIcon.setOnClickListener(this);
        changePwd.setOnClickListener(this);
        lly_introduction.setOnClickListener(this);
        lin_userName.setOnClickListener(this);
        // Registering delivers the latest sticky UserEvent at once, so the fields fill without
        // waiting for a new post.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String phone = UserUtils.readPhoneNumber();
        // An empty phone shows "未绑定"; otherwise the middle four of eleven digits are masked, e.g.
        // 13812345678 becomes 138****5678. Text with no run of eleven digits stays unchanged.
        tv_number.setText(TextUtils.isEmpty(phone) ? "未绑定" : phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
    }

    /**
     * 用户资料（粘性事件，登录、设置页和修改资料后都会发送）。空字段不覆盖已显示的内容。
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getEvent(UserEvent data) {
        if (data == null) {
            return;
        }
        if (data.getNickname() != null) {
            textUserName.setText(data.getNickname());
        }
        if (data.getBio() != null) {
            introduction.setText(data.getBio());
        }
        if (data.getAvatar() != null) {
            // A value containing "http" is loaded as is; any other is treated as a path and
            // prefixed with the image host.
            if (data.getAvatar().contains("http")) {
                GlideUtils.loadImage(this, data.getAvatar(), userIcon);
            } else {
                GlideUtils.loadImage(this, "http://cloud.finance.example/" + data.getAvatar(), userIcon);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // Braces give each case its own intent variable.
            case R.id.lin_user_userName: {
                Intent intent = new Intent(this, ChangeInfoActivity.class);
                intent.putExtra("type", "name");
                startActivity(intent);
            }
            break;
            case R.id.lly_introduction: {
                Intent intent = new Intent(this, ChangeInfoActivity.class);
                intent.putExtra("type", "bio");
                startActivity(intent);
            }
            break;
            case R.id.changePwd:
                startActivity(new Intent(this, PasswordActivity.class));
                break;
            case R.id.changeIcon: {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                // Without an app to handle the pick, starting it would throw, so a toast is shown
                // instead.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(intent, REQUEST_PICK_ICON);
                } else {
                    UIHelper.ToastUtil1("没有可用的相册");
                }
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without a Uri leaves the icon untouched.
        if (requestCode == REQUEST_PICK_ICON && resultCode == RESULT_OK && data != null && data.getData() != null) {
            uploadIcon(data.getData());
        }
    }

    /**
     * 把选中的图片复制到缓存目录后上传，成功后显示新头像并通知其他页面。
     */
    private void uploadIcon(Uri uri) {
        if (!NetUtil.checkNetWork()) {
            return;
        }
        // The same cache file is overwritten on each upload.
        File file = new File(getCacheDir(), "usericon.jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } catch (Exception e) {
            UIHelper.ToastUtil1("图片读取失败");
            return;
        }
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        // Sent as a multipart part named file, with the cache file's name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        ApiManager.getService().updateUserIcon(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<InfoBean>() {
                    @Override
                    protected void onSuccess(InfoBean infoBean) {
                        super.onSuccess(infoBean);
                        // An error of 0 means success; otherwise the server message is shown.
                        if (infoBean.getError() == 0) {
                            // Posted sticky, so screens registered later also receive it; getEvent
                            // here skips any field the event returns as null.
                            EventBus.getDefault().postSticky(new UserEvent(null, null, infoBean.getMessage(),
                                    null, UserUtils.readUserId(), UserUtils.readThreeUserId()));
                            UIHelper.ToastUtil1("头像修改成功");
                        } else {
                            UIHelper.ToastUtil1(infoBean.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView so the bus no longer holds this activity.
        EventBus.getDefault().unregister(this);
    }
}
