/*
 * Stands in for the app's backend: accounts. Users, their sessions (sessionkey + thirdkey, and the
 * login's "sessionkey", "userid" and "nickname" cookies), SMS codes per phone and event, profiles
 * (risk assessment, real-name state, teacher accounts), push switches and login logs are kept
 * here, and each answer is worked out from the request and this state; VIP is Shop's (a teacher's
 * monthly plan the user has now). The SMS gateway is a host we don't rebuild: a code is printed to
 * the server's log instead of being sent.
 */
package backend;

import static backend.Backend.reply;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.time.Clock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Accounts {
    static final long CODE_LIFETIME_MS = 5 * 60 * 1000L;
    static final String COOKIE = "sessionkey";
    /** The other cookies the login sets for the web pages: the user's id and nickname (URL-encoded). */
    static final String USER_ID = "userid";
    static final String NICKNAME = "nickname";

    public static final class User {
        final int id;
        final String username;
        final String thirdkey;
        String password;
        String phone;
        String nickname;
        String bio;
        String avatar = "";
        int assess;
        int identity;
        int teacherId;
        String certNumber = "";
        int pushLive = 1;
        int pushPoint = 1;
        int pushQuestion = 1;
        /** The push client id of the phone the user last logged in on ("" none). */
        String clientid = "";
        final List<String> logins = new ArrayList<>();

        User(int id, String username, String thirdkey) {
            this.id = id;
            this.username = username;
            this.thirdkey = thirdkey;
        }

        public int id() {
            return id;
        }

        public String phone() {
            return phone;
        }

        public String nickname() {
            return nickname;
        }

        public String bio() {
            return bio;
        }

        public boolean passwordIs(String password) {
            return this.password.equals(password);
        }

        /** push_live, push_point, push_question. */
        public int[] pushSwitches() {
            return new int[] {pushLive, pushPoint, pushQuestion};
        }

        /** What loginlog recorded, one "models / equipment" entry per login. */
        public List<String> logins() {
            return logins;
        }
    }

    private static final class Code {
        final String code;
        final long expiresAt;

        Code(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private Clock clock = Clock.systemUTC();
    /** What users pay for: whether one is VIP. */
    Shop shop;
    private String lastCode;

    Accounts(Seed seed) {
        for (Seed.User s : seed.users) {
            User user = add(s.username, s.password, s.nickname);
            user.phone = s.phone == null || s.phone.isEmpty() ? null : s.phone;
            user.avatar = s.avatar;
            user.assess = s.assess;
            user.identity = s.identity;
            user.teacherId = s.teacher_id;
            for (Seed.Teacher t : seed.teachers) {
                if (t.id == s.teacher_id) {
                    user.certNumber = t.cert_number;
                }
            }
        }
    }

    static void routes(Map<String, Backend.Route<Accounts>> routes) {
        routes.put("POST api/sms/send", Accounts::sendCode);
        routes.put("POST api/user/registerweb", Accounts::register);
        routes.put("GET api/user/logins", Accounts::login);
        routes.put("POST api/sinbad/login/log", Accounts::loginLog);
        routes.put("GET api/user/logout", Accounts::logout);
        routes.put("POST api/user/userinfo", Accounts::userInfo);
        routes.put("GET api/user/repassweb", Accounts::resetPassword);
        routes.put("POST api/user/updatepassword", Accounts::changePassword);
        routes.put("POST api/baimo/user/bangd", Accounts::bindPhone);
        routes.put("POST api/user/changeMobileNum", Accounts::changePhone);
        routes.put("POST api/baimo/mine/updateuser", Accounts::updateProfile);
        routes.put("POST api/baimo/user/pushstatus", Accounts::pushStatus);
        routes.put("POST api/baimo/user/changepush", Accounts::changePush);
    }

    // ---- state, as tests and the start command read it ----

    /** The user whose login name or bound phone this is, or null. */
    public synchronized User user(String account) {
        for (User user : users.values()) {
            if (account.equals(user.username) || account.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    /** The user signed in with this session key, or null. */
    public synchronized User session(String sessionkey) {
        return sessions.get(sessionkey);
    }

    /** The last SMS code sent, to any phone. */
    public synchronized String lastCode() {
        return lastCode;
    }

    /** The server's clock (codes expire CODE_LIFETIME_MS after they are sent; rooms go on and off). */
    public synchronized void setClock(Clock clock) {
        this.clock = clock;
    }

    /** The server's time in ms. */
    synchronized long now() {
        return clock.millis();
    }

    // ---- routes ----

    Object sendCode(Backend.Request r) {
        String mobile = r.get("mobile");
        String event = r.get("event");
        if (!isPhone(mobile)) {
            return reply(0, "请输入正确的手机号", null);
        }
        if ("register".equals(event)) {
            if (taken(mobile, signedIn(r))) {
                return reply(0, "该手机号已注册", null);
            }
        } else if ("changepwd".equals(event)) {
            if (byPhone(mobile) == null) {
                return reply(0, "该手机号未注册", null);
            }
        } else {
            return reply(0, "不支持的短信类型", null);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile + "/" + event, new Code(code, clock.millis() + CODE_LIFETIME_MS));
        lastCode = code;
        Backend.log("SMS to " + mobile + " (" + event + "): code " + code);
        return reply(1, "验证码已发送", null);
    }

    Object register(Backend.Request r) {
        String phone = r.get("username");
        String password = r.get("password");
        if (!isPhone(phone)) {
            return reply(0, "请输入正确的手机号", null);
        }
        if (password.isEmpty()) {
            return reply(0, "密码不能为空", null);
        }
        if (!password.equals(r.get("password2"))) {
            return reply(0, "两次输入的密码不一致", null);
        }
        if (taken(phone, null)) {
            return reply(2, "该手机号已注册", null);
        }
        String wrong = useCode(phone, "register", r.get("code"));
        if (wrong != null) {
            return reply(0, wrong, null);
        }
        String nickname = r.get("nickname").trim();
        User user = add(phone, password, nickname.isEmpty() ? "用户" + phone.substring(7) : nickname);
        user.phone = phone;
        return reply(1, "注册成功", null);
    }

    Object login(Backend.Request r) {
        String account = r.get("account");
        User user = account.isEmpty() ? null : user(account);
        if (user == null || !user.passwordIs(r.get("password"))) {
            return reply(0, "账号或密码错误", null);
        }
        String key = token();
        sessions.put(key, user);
        user.clientid = r.get("clientid");
        String keep = "1".equals(r.get("keeplogin")) ? "; Max-Age=2592000" : "";
        r.setCookies.add(COOKIE + "=" + key + "; Path=/; HttpOnly" + keep);
        r.setCookies.add(USER_ID + "=" + user.id + "; Path=/" + keep);
        r.setCookies.add(NICKNAME + "=" + urlEncoded(user.nickname) + "; Path=/" + keep);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("mobile", user.phone == null ? 0 : 1);
        data.put("sessionkey", key);
        data.put("thirdkey", user.thirdkey);
        data.put("nickname", user.nickname);
        data.put("avatar", user.avatar);
        data.put("phone", user.phone == null ? "" : user.phone);
        data.put("bio", user.bio);
        data.put("isVip", shop.vip(user));
        data.put("assess", user.assess);
        return reply(1, "登录成功", data);
    }

    Object loginLog(Backend.Request r) {
        User user = signedIn(r);
        if (user == null) {
            return reply(2, "请先登录", null);
        }
        user.logins.add(r.get("models") + " / " + r.get("equipment"));
        return reply(1, "已记录", null);
    }

    /** The session is the one the "sessionkey" cookie names (the request has no fields). */
    Object logout(Backend.Request r) {
        String key = r.cookies.get(COOKIE);
        User user = key == null ? null : sessions.remove(key);
        for (String cookie : new String[] {COOKIE, USER_ID, NICKNAME}) {
            r.setCookies.add(cookie + "=; Path=/; Max-Age=0");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("error", user == null ? 1 : 0);
        answer.put("message", user == null ? "未登录" : "已退出登录");
        return answer;
    }

    Object userInfo(Backend.Request r) {
        User user = signedIn(r);
        if (user == null) {
            return reply(2, "请先登录", null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", user.id);
        data.put("sessionkey", r.get("sessionkey"));
        data.put("mobile", user.phone == null ? 0 : 1);
        data.put("phone", user.phone == null ? "" : user.phone);
        data.put("teacher_id", String.valueOf(user.teacherId));
        data.put("cert_number", user.certNumber);
        data.put("nickname", user.nickname);
        data.put("avatar", user.avatar);
        data.put("bio", user.bio);
        // The app keeps this field as the account's third-party sign-in key (none for a password account).
        data.put("username", user.thirdkey);
        data.put("identity", user.identity);
        data.put("isvip", shop.vip(user));
        data.put("assess", user.assess);
        return reply(1, "ok", data);
    }

    Object resetPassword(Backend.Request r) {
        String phone = r.get("username");
        String password = r.get("password");
        User user = byPhone(phone);
        if (user == null) {
            return reply(0, "该手机号未注册", null);
        }
        if (password.isEmpty()) {
            return reply(0, "密码不能为空", null);
        }
        if (!password.equals(r.get("password2"))) {
            return reply(0, "两次输入的密码不一致", null);
        }
        String wrong = useCode(phone, "changepwd", r.get("code"));
        if (wrong != null) {
            return reply(0, wrong, null);
        }
        user.password = password;
        return reply(1, "密码已重置，请登录", null);
    }

    Object changePassword(Backend.Request r) {
        User user = signedIn(r);
        if (user == null) {
            return reply(2, "请先登录", null);
        }
        if (!user.passwordIs(r.get("password"))) {
            return reply(0, "原密码错误", null);
        }
        if (r.get("newpassword").isEmpty()) {
            return reply(0, "新密码不能为空", null);
        }
        user.password = r.get("newpassword");
        return reply(1, "密码修改成功", null);
    }

    Object bindPhone(Backend.Request r) {
        User user = signedIn(r);
        String mobile = r.get("mobile");
        if (user == null) {
            return reply(0, "请先登录", null);
        }
        if (!isPhone(mobile)) {
            return reply(0, "请输入正确的手机号", null);
        }
        if (taken(mobile, user)) {
            return reply(2, "该手机号已绑定其他账号", null);
        }
        String wrong = useCode(mobile, "register", r.get("code"));
        if (wrong != null) {
            return reply(0, wrong, null);
        }
        user.phone = mobile;
        return reply(1, "绑定成功", keys(user, r));
    }

    Object changePhone(Backend.Request r) {
        User user = signedIn(r);
        String mobile = r.get("mobile");
        if (user == null) {
            return reply(0, "请先登录", null);
        }
        if (!isPhone(mobile)) {
            return reply(0, "请输入正确的手机号", null);
        }
        String wrong = useCode(mobile, "register", r.get("code"));
        if (wrong != null) {
            return reply(0, wrong, null);
        }
        if (mobile.equals(user.phone)) {
            return reply(2, "该手机号已绑定当前账号", null);
        }
        if (taken(mobile, user)) {
            return reply(0, "该手机号已绑定其他账号", null);
        }
        user.phone = mobile;
        return reply(1, "更换成功", keys(user, r));
    }

    /** Changes the nickname or the bio, whichever the request carries. */
    Object updateProfile(Backend.Request r) {
        User user = signedIn(r);
        if (user == null) {
            return reply(2, "请先登录", null);
        }
        String nickname = r.fields.get("nickname");
        String bio = r.fields.get("bio");
        if (nickname == null && bio == null) {
            return reply(0, "没有要修改的资料", null);
        }
        if (nickname != null && nickname.trim().isEmpty() || bio != null && bio.trim().isEmpty()) {
            return reply(0, "信息不能为空", null);
        }
        if (nickname != null) {
            user.nickname = nickname.trim();
        }
        if (bio != null) {
            user.bio = bio.trim();
        }
        return reply(1, "修改成功", null);
    }

    Object pushStatus(Backend.Request r) {
        User user = signedIn(r);
        if (user == null) {
            return reply(2, "请先登录", null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("push_live", user.pushLive);
        data.put("push_point", user.pushPoint);
        data.put("push_question", user.pushQuestion);
        return reply(1, "ok", data);
    }

    /** Each switch given as "1" or "0" is set; any other value leaves that switch as it is. */
    Object changePush(Backend.Request r) {
        User user = signedIn(r);
        if (user == null) {
            return reply(2, "请先登录", null);
        }
        user.pushLive = onOff(r.get("push_live"), user.pushLive);
        user.pushPoint = onOff(r.get("push_point"), user.pushPoint);
        user.pushQuestion = onOff(r.get("push_question"), user.pushQuestion);
        return reply(1, "设置成功", null);
    }

    // ---- helpers ----

    private User add(String username, String password, String nickname) {
        // thirdkey is the key of a QQ/WeChat/Weibo sign-in, which the app treats as an account
        // still to be bound to a phone: an account with a login name and password has none.
        User user = new User(users.size() + 1, username, "");
        user.password = password;
        user.nickname = nickname;
        users.put(user.id, user);
        return user;
    }

    private User signedIn(Backend.Request r) {
        return sessions.get(r.get("sessionkey"));
    }

    private User byPhone(String phone) {
        for (User user : users.values()) {
            if (phone.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    /** True when another user than `me` has this phone as login name or bound phone. */
    private boolean taken(String phone, User me) {
        User owner = user(phone);
        return owner != null && owner != me;
    }

    /** Null when the code is the one last sent to the phone for the event and still valid (it is used up). */
    private String useCode(String phone, String event, String code) {
        Code sent = codes.get(phone + "/" + event);
        if (sent == null || !sent.code.equals(code)) {
            return "验证码错误";
        }
        codes.remove(phone + "/" + event);
        if (clock.millis() > sent.expiresAt) {
            return "验证码已过期，请重新获取";
        }
        return null;
    }

    private static Map<String, Object> keys(User user, Backend.Request r) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("mobile", 1);
        data.put("sessionkey", r.get("sessionkey"));
        data.put("thirdkey", user.thirdkey);
        return data;
    }

    private static int onOff(String value, int current) {
        return "1".equals(value) ? 1 : "0".equals(value) ? 0 : current;
    }

    private static String urlEncoded(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isPhone(String value) {
        return value.matches("1\\d{10}");
    }

    private String token() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            sb.append(String.format("%02x", random.nextInt(256)));
        }
        return sb.toString();
    }
}
