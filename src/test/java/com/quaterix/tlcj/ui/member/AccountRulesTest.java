/*
 * Tests the limits of the account tasks as the screens meet them: no gallery, a wrong or stale SMS
 * code, a phone already in use, wrong passwords, teacher and VIP status, no network, and server
 * answers that come in after their screen has closed. Rules that depend on time are tested by
 * giving the accounts an offset clock, not by waiting. As in AccountJobsTest, every test gets a
 * new ServerRule, and screens is that rule's ActivityStack.
 */
package com.quaterix.tlcj.ui.member;

import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.testing.ActivityStack;
import com.quaterix.tlcj.testing.Screens;
import com.quaterix.tlcj.testing.ServerRule;
import com.quaterix.tlcj.utils.UserUtils;
import io.reactivex.plugins.RxJavaPlugins;
import java.time.Clock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules the account jobs rest on, as the screens meet them. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {
    @Rule
    public final ServerRule server = new ServerRule();
    /**
     * Must be declared after server, because it reads that field while the instance is being
     * built.
     */
    private final ActivityStack screens = server.screens;

    @Test
    public void aPhoneWithoutAGalleryKeepsTheAvatar() throws Exception {
        // No resolve info is registered for a pick intent here, so no gallery can be found and
        // only a toast follows.
        server.logIn("staff01", "staff01pw");
        screens.start(new Intent(RuntimeEnvironment.getApplication(), AccountDetailsActivity.class));
        screens.click(R.id.changeIcon);
        assertEquals("没有可用的相册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anSmsCodeMustBeTheOneSentAndStillFresh() throws Exception {
        screens.start(ServerRule.loginScreen());
        screens.click(R.id.text_login_register);
        screens.type(R.id.edit_register_userName, "13800000001");
        screens.click(R.id.getVerificationCode);
        String sent = server.accounts().lastCode();
        // Types a code that cannot be the one sent: 111111 if the sent code is 000000, otherwise
        // 000000.
        screens.type(R.id.edit_register_code, sent.equals("000000") ? "111111" : "000000");
        screens.type(R.id.edit_forget_pwd, "abc123");
        screens.type(R.id.edit_forget_pwd_again, "abc123");
        screens.click(R.id.check_box);
        screens.click(R.id.button_register_register);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        screens.type(R.id.edit_register_code, sent);
        // With the right code typed back in, the accounts' clock is moved six minutes ahead, so
        // the same code is then refused as expired.
        server.accounts().setClock(Clock.offset(Clock.systemUTC(), Duration.ofMinutes(6)));
        screens.click(R.id.button_register_register);
        assertEquals("验证码已过期，请重新获取", ShadowToast.getTextOfLatestToast());
        // Neither attempt created the account.
        assertNull(server.accounts().user("13800000001"));
    }

    @Test
    public void aPhoneBelongsToOneAccount() throws Exception {
        server.register("13800000001", "abc123");
        screens.start(ServerRule.loginScreen());
        screens.click(R.id.text_login_register);
        screens.type(R.id.edit_register_userName, "13800000001");
        screens.click(R.id.getVerificationCode);
        // Asking for a code for a phone that is already registered is refused before any code is
        // sent.
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());

        server.register("13900000002", "abc123");
        server.logIn("13900000002", "abc123");
        // The change screen is given the logged-in user's stored phone as its phone extra.
        screens.start(new Intent(RuntimeEnvironment.getApplication(), ChangeBindPhoneActivity.class)
                .putExtra("phone", UserUtils.readPhoneNumber()));
        screens.click(R.id.linear_changebindphone);
        screens.type(R.id.edit_bind_phone, "13800000001");
        screens.click(R.id.getVerificationCode);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        // The user's own current number does get a code, but binding it again is refused with the
        // masked number in the message.
        screens.type(R.id.edit_bind_phone, "13900000002");
        screens.click(R.id.getVerificationCode);
        screens.type(R.id.edit_bind_phone_code, server.accounts().lastCode());
        screens.click(R.id.button_bind_bind);
        assertEquals("该账号已与139****0002关联，请勿重复绑定",
                screens.<TextView>view(R.id.tv_typemsg).getText().toString());
        // The record keeps its number after the refusal.
        assertEquals("13900000002", server.accounts().user("13900000002").phone());
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        server.register("13800000001", "abc123");
        Activity login = screens.start(ServerRule.loginScreen());
        screens.type(R.id.edit_login_userName, "13800000001");
        screens.type(R.id.edit_login_pwd, "abc124");
        screens.click(R.id.check_box);
        assertSame(login, screens.click(R.id.button_login_login));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // The password field is cleared after a refused login, and no user id is stored.
        assertEquals("", screens.<EditText>view(R.id.edit_login_pwd).getText().toString());
        assertNull(UserUtils.readUserId());

        screens.type(R.id.edit_login_pwd, "abc123");
        // The correct password logs in, so the password screen started next has a session to act
        // on.
        screens.click(R.id.button_login_login);
        screens.start(new Intent(RuntimeEnvironment.getApplication(), PasswordActivity.class));
        screens.type(R.id.edit_pwd_old, "abc124");
        screens.type(R.id.edit_pwd_new, "abc456");
        screens.type(R.id.edit_pwd_confirm, "abc456");
        screens.click(R.id.button_pwd_change);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        // After the refusal the button shows its normal label again, and the screen stays open.
        assertEquals("修改密码", screens.<TextView>view(R.id.button_pwd_change).getText().toString());
        assertFalse(screens.top().isFinishing());
        assertTrue(server.accounts().user("13800000001").passwordIs("abc123"));
    }

    @Test
    public void aTeachersOwnAccountIsVerifiedAndOpensItsPersonalCentre() throws Exception {
        Activity home = server.logInFromTheMineTab("zhoutao", "zhoutao106");
        // A teacher's own account shows the verified label on the Mine tab and stores teacher type
        // 106.
        assertEquals("已认证", screens.<TextView>view(R.id.tv_offcertification).getText().toString());
        assertEquals(106, UserUtils.readteachertype());
        assertTrue(screens.click(R.id.icon) instanceof NewPersonalCenterActivity);

        // Logs out locally and closes the screens, so the next login starts from a new Home.
        UserUtils.LogOut();
        screens.close();
        server.logInFromTheMineTab("vip01", "vip01pw");
        // For a non-teacher, the icon leaves an activity of Home's class on top instead of opening
        // the personal centre.
        assertSame(home.getClass(), screens.click(R.id.icon).getClass());
    }

    @Test
    public void vipLastsAsLongAsAPlanAndRiskLevelComesFromTheUsersState() throws Exception {
        Activity home = server.logInFromTheMineTab("vip01", "vip01pw");
        Activity vip = screens.click(R.id.my_vip);
        assertTrue(vip instanceof OpenUpVipActivity);
        assertEquals(View.VISIBLE, screens.view(R.id.iv_open_isVip).getVisibility());
        // The risk level text comes from the user's state.
        assertEquals("稳健型", screens.<TextView>view(R.id.textView7).getText().toString());
        assertEquals("王建国", screens.<TextView>view(R.id.teacher_begoodat_one).getText().toString());
        // The open-VIP button opens a screen whose teacherId extra is the string "101".
        assertEquals("101", screens.click(R.id.btn_openvip).getIntent().getStringExtra("teacherId"));

        // vip01's plan runs out on day 335; Home asks for the user's info again when shown.
        server.accounts().setClock(Clock.offset(Clock.systemUTC(), Duration.ofDays(336)));
        screens.top().finish();
        vip.finish();
        // Finishing the screen opened by btn_openvip and the VIP screen leaves the same Home on
        // top; settle hands that activity back.
        assertSame(home, screens.settle());
        screens.click(R.id.my_vip);
        // Without a running plan, the VIP badge is gone.
        assertEquals(View.GONE, screens.view(R.id.iv_open_isVip).getVisibility());
    }

    @Test
    public void theVipScreenOpenedWithoutANetworkSaysSoAndOffersToLoadAgain() throws Exception {
        server.logInFromTheMineTab("vip01", "vip01pw");
        // With no active network info, the connectivity manager reports no connection to the app.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        Activity vip = screens.click(R.id.my_vip);
        List<String> texts = Screens.visibleTexts(vip.getWindow().getDecorView());
        // The list is used as the failure message, so a failed check shows every visible text.
        assertTrue(texts.toString(), texts.contains("暂无网络连接") && texts.contains("刷新"));
    }

    @Test
    public void aRegisterOrResetAnsweredAfterItsScreenClosedIsDropped() throws Exception {
        List<Throwable> errors = new ArrayList<>();
        // Errors that RxJava has nowhere to deliver go to this list instead of the default
        // handler.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            screens.start(ServerRule.loginScreen());
            screens.click(R.id.text_login_register);
            screens.type(R.id.edit_register_userName, "13800000001");
            // A code is typed without one being requested first.
            screens.type(R.id.edit_register_code, "000000");
            screens.type(R.id.edit_forget_pwd, "abc123");
            screens.type(R.id.edit_forget_pwd_again, "abc123");
            screens.click(R.id.check_box);
            // The button is tapped through the view itself, not through screens.click.
            screens.view(R.id.button_register_register).performClick();
            screens.closeOnceAnswered();

            server.register("13800000002", "abc123");
            screens.start(ServerRule.loginScreen());
            screens.click(R.id.tv_login_forget_pwd);
            screens.type(R.id.edit_forget_userName, "13800000002");
            screens.click(R.id.bt_getVerificationCode);
            screens.type(R.id.edit_verification_code, server.accounts().lastCode());
            screens.type(R.id.edit_forget_pwd, "xyz789");
            screens.type(R.id.edit_forget_pwd_again, "xyz789");
            screens.view(R.id.button_forget_pwd).performClick();
            screens.closeOnceAnswered();
            // No undeliverable error reached RxJava while either answer was handled.
            assertEquals(emptyList(), errors);
        } finally {
            // The finally block puts the global handler back, so later tests in the same JVM do
            // not share it.
            RxJavaPlugins.reset();
        }
    }
}
