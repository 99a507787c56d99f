package com.quaterix.tlcj.testing;

import android.app.Activity;
import android.content.Intent;
import backend.Accounts;
import backend.Backend;
import backend.Chat;
import backend.Content;
import backend.Library;
import backend.Notices;
import backend.Questions;
import backend.Shop;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.utils.UserUtils;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * A test against the backend's stand-in: one server per sandbox, back to the seed's content before
 * each test and reached through the proxy settings; the app's statics that outlive a test in this
 * JVM are reset; the activities the test opened (screens) are destroyed after it.
 */
public final class ServerRule extends ExternalResource {
    private static Backend server;

    public final ActivityStack screens = new ActivityStack();

    @Override
    protected void before() throws Exception {
        boolean first = server == null;
        if (first) {
            server = Backend.start(0);
        }
        server.proxyHere();
        // Made once per JVM, with the first test's Application under its cookie jar.
        Field api = ApiManager.class.getDeclaredField("_mApiManager");
        api.setAccessible(true);
        api.set(null, null);
        if (first) {
            // Loads the app's HTTP stack, so that the first screen's answer comes within a settle.
            ApiManager.getService().logOut().blockingFirst();
        }
        server.reset();
        Screens.mediaFiles(Backend::mediaDuration);
        Screens.phoneStorage();
        EventBus.getDefault().removeAllStickyEvents();
        // UserUtils keeps the first test's preferences object: empty it.
        UserUtils.LogOut();
    }

    @Override
    protected void after() {
        screens.close();
    }

    public Accounts accounts() {
        return server.accounts();
    }

    public Content content() {
        return server.content();
    }

    public Shop shop() {
        return server.shop();
    }

    public Library library() {
        return server.library();
    }

    public Notices notices() {
        return server.notices();
    }

    public Chat chat() {
        return server.chat();
    }

    public Questions questions() {
        return server.questions();
    }

    /** The requests the server got since the test began: "VERB path {field=value, ...}". */
    public List<String> received() {
        return server.received();
    }

    /** The login screen as the Mine tab's login entry opens it. */
    public static Intent loginScreen() {
        return new Intent(RuntimeEnvironment.getApplication(), UserCenterActivity.class).putExtra("type", 1);
    }

    /** Registers a user through the server's own routes (SMS code, then register). */
    public void register(String phone, String password) throws IOException {
        post("api/sms/send", "mobile", phone, "event", "register");
        post("api/user/registerweb", "username", phone, "password", password, "password2", password,
                "code", accounts().lastCode());
    }

    /** Logs in on the app's login screen, which closes on success. */
    public void logIn(String account, String password) throws Exception {
        screens.start(loginScreen());
        screens.type(R.id.edit_login_userName, account);
        screens.type(R.id.edit_login_pwd, password);
        screens.click(R.id.check_box);
        screens.click(R.id.button_login_login);
    }

    /** The launcher, its agreement, the Mine tab's login; back on Home's Mine tab. */
    public Activity logInFromTheMineTab(String account, String password) throws Exception {
        screens.start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        Activity home = screens.click(R.id.tv_btnagree);
        screens.click(R.id.my);
        screens.click(R.id.lin_notlogin);
        screens.type(R.id.edit_login_userName, account);
        screens.type(R.id.edit_login_pwd, password);
        screens.click(R.id.check_box);
        screens.click(R.id.button_login_login);
        return home;
    }

    /** A request to the server as a web page's script sends it; its answer must be code 1. */
    public static void post(String path, String... fields) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url("http://service.example/" + path).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            String body = response.body().string();
            if (!body.contains("\"code\":1")) {
                throw new IOException(path + ": " + body);
            }
        }
    }
}
