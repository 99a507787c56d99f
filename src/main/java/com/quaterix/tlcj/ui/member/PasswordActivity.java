/*
 * Screen where a signed-in user changes their password. A click on the change button checks the
 * three input fields in order, then the network, and then sends the old and new passwords with the
 * user's session keys to recomposepassword. The request runs on an IO thread and its result is
 * handled on the main thread. On a success code the MD5 of the new password is stored and the
 * screen closes. A global layout listener adds bottom padding equal to the height hidden below the
 * visible window frame, which keeps the form above the soft keyboard.
 */
package com.quaterix.tlcj.ui.member;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.BaseSwipeActivity;
import com.quaterix.tlcj.ui.base.ToolBarView;
import com.quaterix.tlcj.ui.home.bean.BaseBean;
import com.quaterix.tlcj.utils.EncodeUtils;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class PasswordActivity extends BaseSwipeActivity {

	@BindView(R.id.toolbarView)
	ToolBarView toolBarView;
	@BindView(R.id.edit_pwd_old)
	EditText editOld;
	@BindView(R.id.edit_pwd_new)
	EditText editNew;
	@BindView(R.id.edit_pwd_confirm)
	EditText editConfirm;
	@BindView(R.id.button_pwd_change)
	Button button;

	@Override
	public int getLayoutId() {
		return R.layout.activity_change_pwd;
	}

	@Override
	public void initView() {
		setSwipeAnyWhere(true);
		toolBarView.setIsShowUserIcon(false);

		// The decor view supplies the visible frame; the content view is the one whose padding is
		// adjusted.
		final View decorView = getWindow().getDecorView();
		final View contentView = findViewById(android.R.id.content);
		// The listener runs after every layout pass of the window, including when the keyboard
		// opens or closes.
		decorView.getViewTreeObserver().addOnGlobalLayoutListener(getGlobalLayoutListener(decorView,contentView));
	}

	private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View decorView, final View contentView) {
		return new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				Rect r = new Rect();
				decorView.getWindowVisibleDisplayFrame(r);
				int height = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
				// On a screen 1920 pixels tall with the visible frame ending at 1100, diff is 820
				// and the bottom padding becomes 820. With the keyboard hidden and the frame
				// ending at 1920, diff is 0 and the padding is reset.
				int diff = height - r.bottom;
				if (diff != 0) {
					// Padding changes only when it differs from the current value, so repeated
					// passes with the same keyboard height leave it alone. setPadding also sets
					// left, top and right padding to 0.
					if (contentView.getPaddingBottom() != diff){
						contentView.setPadding(0, 0, 0, diff);
					}
				}else {
					if (contentView.getPaddingBottom() != 0){
						contentView.setPadding(0, 0, 0, 0);
					}
				}
			}
		};
	}

	@OnClick(R.id.button_pwd_change)
	void change() {
		final String rawPwdOld = editOld.getText().toString();
		final String rawPwdNew = editNew.getText().toString();
		String rawPwdConfirm = editConfirm.getText().toString();

		// Checks run in order and only the first failure shows a toast. The old password is not
		// compared with the new one.
		if (rawPwdOld.isEmpty()) {
			UIHelper.ToastUtil1( "原密码不能为空");
		} else if (rawPwdNew.isEmpty()) {
			UIHelper.ToastUtil1( "新密码不能为空");
		} else if (rawPwdConfirm.isEmpty()) {
			UIHelper.ToastUtil1( "确认密码不能为空");
		} else if (! rawPwdNew.equals(rawPwdConfirm)) {
			UIHelper.ToastUtil1( "两次输入密码不一致");
		} else if (NetUtil.checkNetWork()) {
			// The button text acts as a progress marker. It is restored by doOnError and by both
			// branches of onSuccess.
			button.setText("修改中...");
			HashMap<String, String> map = new HashMap<>();
			map.put("sessionkey", UserUtils.readUserId());
			map.put("thirdkey", UserUtils.readThreeUserId());
			map.put("password", rawPwdOld);
			map.put("newpassword", rawPwdNew);
			// subscribeOn keeps the call off the main thread. observeOn brings the callbacks back
			// to the main thread so they can update the button and finish the activity.
			ApiManager.getService().recomposepassword(map)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.doOnError(new Consumer<Throwable>() {
						@Override
						public void accept(Throwable throwable) {
							button.setText("修改密码");
						}
					})
					.subscribe(new NetSubscriber<BaseBean>() {
						@Override
						public void onSuccess(BaseBean infoBean) {
							// Only code 1 counts as success. Any other code shows the server's
							// message and keeps the screen open.
							if (infoBean.getCode() == 1) {
								// Stores the MD5 hash of the new password, not the raw text.
								UserUtils.storePwd(EncodeUtils.getMD5Encode(rawPwdNew));
								button.setText("修改密码");
								UIHelper.ToastUtil1( infoBean.getMsg());
								//隐藏软键盘
								((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
								finish();
							} else {
								button.setText("修改密码");
								UIHelper.ToastUtil( infoBean.getMsg());
							}
						}

					});
		}
	}

}
