/*
 * Drives each account task through the app's own screens under Robolectric, then checks the result
 * both on screen and in the account records that ServerRule's accounts() exposes. JUnit builds a
 * new instance, and so a new ServerRule, for every test, and screens is that rule's ActivityStack,
 * so each start, tap and typed text goes through the stack the rule owns. SMS codes are read back
 * with lastCode() straight after the screen asks for one, so the request must come before the
 * read. Small helpers at the end read a TextView's text, the fragment in a container of the top
 * activity, and the name label on the Mine tab.
 */
package com.quaterix.tlcj.ui.member;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;
import backend.Accounts;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.manage.PersistentCookieStore;
import com.quaterix.tlcj.testing.ActivityStack;
import com.quaterix.tlcj.testing.ServerRule;
import com.quaterix.tlcj.ui.event.UserEvent;
import com.quaterix.tlcj.ui.home.BindPhoneActivity;
import com.quaterix.tlcj.utils.EncodeUtils;
import com.quaterix.tlcj.utils.UserUtils;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The account jobs, each from its screen as the app reaches it, against the backend's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    @Rule
    public final ServerRule server = new ServerRule();
    /**
     * Field initialisers run in order, so this must stay below server or it would read a null
     * rule.
     */
    private final ActivityStack screens = server.screens;

    @Test
    public void registerWithPhoneSmsCodeAndPassword() throws Exception {
        screens.start(ServerRule.loginScreen());
        screens.click(R.id.text_login_register);
        screens.type(R.id.edit_register_userName, "13800000001");
        screens.click(R.id.getVerificationCode);
        // The code typed is the last one the accounts recorded, which is only the right one
        // because getVerificationCode was tapped just before.
        screens.type(R.id.edit_register_code, server.accounts().lastCode());
        screens.type(R.id.edit_forget_pwd, "abc123");
        screens.type(R.id.edit_forget_pwd_again, "abc123");
        screens.type(R.id.edit_nike_name, "小明");
        screens.click(R.id.check_box);
        screens.click(R.id.button_register_register);

        // Once the account is registered, the user-centre frame shows LoginFragment again rather
        // than a signed-in screen.
        assertTrue(shownIn(R.id.frame_user_center) instanceof LoginFragment);
        Accounts.User user = server.accounts().user("13800000001");
        assertEquals("小明", user.nickname());
        // The password is checked through passwordIs instead of being read out of the record.
        assertTrue(user.passwordIs("abc123"));
    }

    @Test
    public void logInFromTheMineTabStayLoggedInAndLogOut() throws Exception {
        server.register("13800000001", "abc123");
        // Starts from the package's launch intent, so the test goes through whatever activity the
        // app opens first.
        screens.start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        // The agree button is the first tap; click hands back the activity on top afterwards,
        // which is kept as home.
        Activity home = screens.click(R.id.tv_btnagree);
        screens.click(R.id.my);
        screens.click(R.id.lin_notlogin);
        screens.type(R.id.edit_login_userName, "13800000001");
        screens.type(R.id.edit_login_pwd, "abc123");
        screens.click(R.id.check_box);
        // Logging in must return to that same Home instance, not open a new one.
        assertSame(home, screens.click(R.id.button_login_login));

        // The stored user id is the session key, and the server resolves it to the very same user
        // object.
        String sessionkey = UserUtils.readUserId();
        Accounts.User user = server.accounts().session(sessionkey);
        assertSame(server.accounts().user("13800000001"), user);
        assertEquals(1, user.logins().size());
        // The cookie saved under the user code must decode to the same session key that the server
        // issued.
        assertEquals(sessionkey, new PersistentCookieStore(home).decodeCookie(UserUtils.getUserCode()).value());
        // An account registered without a nickname shows a name ending in its phone's last four
        // digits, here 0001.
        assertEquals("用户0001", mineTab(home).getText().toString());

        screens.click(R.id.linear_setting);
        screens.click(R.id.logout);
        // Confirming the logout dialog must leave Home on top, with the session ended on both
        // sides as checked below.
        assertSame(home, screens.click(R.id.btn_pos));
        assertNull(server.accounts().session(sessionkey));
        assertNull(UserUtils.readUserId());
        assertNull(UserUtils.getUserCode());
        // The not-logged-in row is shown again, the same one that was tapped to reach the login
        // form.
        assertTrue(home.findViewById(R.id.lin_notlogin).isShown());
    }

    @Test
    public void thirdPartyLoginFindsNoPlatformAccount() throws Exception {
        Activity login = screens.start(ServerRule.loginScreen());
        // Tapping the QQ button before the agreement box is ticked only raises the toast that asks
        // for it to be ticked.
        screens.click(R.id.iv_login_qq);
        assertEquals("请勾选协议", ShadowToast.getTextOfLatestToast());
        screens.click(R.id.check_box);
        // With the box ticked, the login screen stays on top and only a toast explains the
        // refusal.
        assertSame(login, screens.click(R.id.iv_login_qq));
        assertEquals("无法使用QQ账号登录，请使用手机号登录", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(UserUtils.readUserId());
        // Neither the normal user id nor the third-party id is stored after the refusal.
        assertNull(UserUtils.readThreeUserId());
    }

    @Test
    public void resetForgottenPasswordBySms() throws Exception {
        server.register("13800000001", "abc123");
        screens.start(ServerRule.loginScreen());
        screens.click(R.id.tv_login_forget_pwd);
        screens.type(R.id.edit_forget_userName, "13800000001");
        screens.click(R.id.bt_getVerificationCode);
        screens.type(R.id.edit_verification_code, server.accounts().lastCode());
        screens.type(R.id.edit_forget_pwd, "xyz789");
        screens.type(R.id.edit_forget_pwd_again, "xyz789");
        screens.click(R.id.button_forget_pwd);

        // A successful reset leads back to LoginFragment in the user-centre frame.
        assertTrue(shownIn(R.id.frame_user_center) instanceof LoginFragment);
        assertTrue(server.accounts().user("13800000001").passwordIs("xyz789"));
    }

    @Test
    public void changePasswordFromAccountAndSecurity() throws Exception {
        server.register("13800000001", "abc123");
        server.logIn("13800000001", "abc123");
        // The app keeps an MD5 of the password locally; this check and the one after the change
        // show that this copy follows the new password.
        assertEquals(EncodeUtils.getMD5Encode("abc123"), UserUtils.readPwd());
        screens.start(new Intent(RuntimeEnvironment.getApplication(), Setting_Activity.class));
        screens.click(R.id.lin_securityprivacy);
        screens.click(R.id.changePwd);
        screens.type(R.id.edit_pwd_old, "abc123");
        screens.type(R.id.edit_pwd_new, "abc456");
        screens.type(R.id.edit_pwd_confirm, "abc456");

        // Submitting the change returns to the account details screen.
        assertTrue(screens.click(R.id.button_pwd_change) instanceof AccountDetailsActivity);
        assertTrue(server.accounts().user("13800000001").passwordIs("abc456"));
        assertEquals(EncodeUtils.getMD5Encode("abc456"), UserUtils.readPwd());
    }

    @Test
    public void bindAPhoneThenChangeIt() throws Exception {
        // staff01 is logged in without registering first, so it already exists in the accounts and
        // has no phone bound.
        server.logIn("staff01", "staff01pw");
        screens.start(new Intent(RuntimeEnvironment.getApplication(), Setting_Activity.class));
        // With no phone bound, the bind entry opens BindPhoneActivity; once a phone is bound, the
        // same entry opens ChangeBindPhoneActivity.
        assertTrue(screens.click(R.id.lin_Bindphone) instanceof BindPhoneActivity);
        screens.type(R.id.edit_bind_phone, "13700000003");
        screens.click(R.id.getVerificationCode);
        screens.type(R.id.edit_bind_phone_code, server.accounts().lastCode());
        assertTrue(screens.click(R.id.button_bind_bind) instanceof Setting_Activity);
        Accounts.User staff = server.accounts().user("staff01");
        assertEquals("13700000003", staff.phone());

        assertTrue(screens.click(R.id.lin_Bindphone) instanceof ChangeBindPhoneActivity);
        // The bound number is shown masked, keeping its first three and last four digits:
        // 13700000003 becomes 137****0003.
        assertEquals("当前绑定的手机号：137****0003", text(R.id.tv_bindphone));
        screens.click(R.id.linear_changebindphone);
        screens.type(R.id.edit_bind_phone, "13600000004");
        screens.click(R.id.getVerificationCode);
        screens.type(R.id.edit_bind_phone_code, server.accounts().lastCode());
        screens.click(R.id.button_bind_bind);
        assertEquals("绑定手机成功", text(R.id.tv_type));
        // staff is the record fetched before the second bind, so the new number shows on that same
        // object.
        assertEquals("13600000004", staff.phone());
    }

    @Test
    public void editNicknameAndBio() throws Exception {
        server.register("13800000001", "abc123");
        server.logIn("13800000001", "abc123");
        screens.start(new Intent(RuntimeEnvironment.getApplication(), Setting_Activity.class));
        screens.click(R.id.lin_securityprivacy);
        assertEquals("用户0001", text(R.id.text_user_userName));
        screens.click(R.id.lin_user_userName);
        screens.type(R.id.et_change_info, "大明");
        // The first submit returns to account details, and the bio is then edited through the same
        // et_change_info field.
        screens.click(R.id.bt_submit);
        screens.click(R.id.lly_introduction);
        screens.type(R.id.et_change_info, "专注长线");

        assertTrue(screens.click(R.id.bt_submit) instanceof AccountDetailsActivity);
        assertEquals("大明", text(R.id.text_user_userName));
        assertEquals("专注长线", text(R.id.introduction));
        Accounts.User user = server.accounts().user("13800000001");
        assertEquals("大明", user.nickname());
        // Both edits are checked on the screen and in the server record.
        assertEquals("专注长线", user.bio());
    }

    @Test
    public void pushSwitchesAreSavedAndLoaded() throws Exception {
        server.register("13800000001", "abc123");
        server.logIn("13800000001", "abc123");
        screens.start(new Intent(RuntimeEnvironment.getApplication(), Setting_Activity.class));
        screens.click(R.id.lin_pushsetting);
        // Toggling the second switch clears only the middle entry, which leaves 1, 0, 1.
        screens.click(R.id.togglebtn_two);
        Accounts.User user = server.accounts().user("13800000001");
        assertArrayEquals(new int[] {1, 0, 1}, user.pushSwitches());

        // Going back and reopening the page makes it load the switches again, so the next toggle
        // starts from the saved 1, 0, 1 and proves that state was loaded.
        screens.click(R.id.iv_toolbar_back);
        screens.click(R.id.lin_pushsetting);
        screens.click(R.id.togglebtn_one);
        // Toggling the first switch then clears entry zero: 1, 0, 1 becomes 0, 0, 1.
        assertArrayEquals(new int[] {0, 0, 1}, user.pushSwitches());
    }

    @Test
    public void aPictureFromTheGalleryBecomesTheAvatar() throws Exception {
        server.logInFromTheMineTab("staff01", "staff01pw");
        screens.click(R.id.linear_setting);
        Activity account = screens.click(R.id.lin_securityprivacy);
        // The phone's gallery, which hands back the picture picked.
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.android.gallery3d";
        gallery.activityInfo.name = "com.android.gallery3d.app.PickActivity";
        // A gallery that answers ACTION_PICK for images is registered, so the app finds an app to
        // pick from; AccountRulesTest covers the case where none exists.
        shadowOf(account.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PICK).setType("image/*"), gallery);
        // The temp file's bytes are compared later with what the server hands back.
        File picture = File.createTempFile("kline", ".jpg");
        Files.write(picture.toPath(), "一张K线图".getBytes(StandardCharsets.UTF_8));
        screens.click(R.id.changeIcon);
        // handedOn.get(0) is the first intent passed to another app, the pick request, and the
        // result returns the file's Uri to it.
        shadowOf(account).receiveResult(screens.handedOn.get(0), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        screens.settle();
        assertEquals("头像修改成功", ShadowToast.getTextOfLatestToast());

        // The screens load it from the server, and login sends it from then on.
        assertTrue(server.received().contains("GET uploads/avatar {id=1}"));
        Request load = new Request.Builder().url("http://cloud.finance.example/uploads/avatar?id=1").build();
        try (Response response = new OkHttpClient().newCall(load).execute()) {
            // Fetching the avatar URL must return exactly the bytes written to the picked file.
            assertArrayEquals(Files.readAllBytes(picture.toPath()), response.body().bytes());
        }
        server.logIn("staff01", "staff01pw");
        // A later login posts a sticky UserEvent that carries the avatar's relative path.
        assertEquals("uploads/avatar?id=1", EventBus.getDefault().getStickyEvent(UserEvent.class).getAvatar());
    }

    private String text(int id) {
        return screens.<TextView>view(id).getText().toString();
    }

    private Fragment shownIn(int containerId) {
        // Assumes the top activity is a FragmentActivity; any other activity fails the cast.
        return ((FragmentActivity) screens.top()).getSupportFragmentManager().findFragmentById(containerId);
    }

    /** The name on the Mine tab (UserCenterFragment). */
    private static TextView mineTab(Activity home) {
        // Takes the first UserCenterFragment among Home's fragments and fails the test if there is
        // none.
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof UserCenterFragment) {
                return f.getView().findViewById(R.id.username);
            }
        }
        throw new AssertionError("no Mine tab");
    }
}
