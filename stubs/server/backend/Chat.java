/*
 * Stands in for the app's chat rooms: the rooms the staff opened (seed.json "chatrooms": a
 * teacher's room, or the room of a paid channel), what was said in each, who is in each now and
 * the messages one user sent another. A member is one websocket connection (Wss): "appinit" puts
 * it in a room (its session_key tells who it is; a guest only listens; a paid channel's room
 * takes its buyers and teachers only, as its history does), "appsay" says something
 * to the room (relayed to everyone in it, the sender too, and kept), "singleChat" says something
 * to one user (relayed to both); the server sends {"type":"ping"} as a heartbeat and the app
 * answers "ping". The HTTP routes give a teacher's room, a room's history, whether a user is
 * muted, the teachers who answer one to one, and a user's one-to-one messages.
 */
package backend;

import static backend.Backend.map;
import static backend.Backend.number;
import static backend.Backend.reply;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public final class Chat {
    /** A message to a room or to one user (to: the user's id, 0 for a room). */
    private static final class Message {
        final int id;
        final int room;
        final int from;
        final int to;
        final String nickname;
        final String avatar;
        final String content;
        final long time;

        Message(int id, int room, int from, int to, String nickname, String avatar, String content, long time) {
            this.id = id;
            this.room = room;
            this.from = from;
            this.to = to;
            this.nickname = nickname;
            this.avatar = avatar;
            this.content = content;
            this.time = time;
        }
    }

    private final Seed seed;
    private final Accounts accounts;
    private final Shop shop;
    private final Map<Integer, Seed.ChatRoom> rooms = new LinkedHashMap<>();
    private final List<Message> messages = new ArrayList<>();
    private final List<Member> members = new ArrayList<>();
    private final Gson gson = new Gson();
    private int lastId;

    Chat(Seed seed, Accounts accounts, Shop shop) {
        this.seed = seed;
        this.accounts = accounts;
        this.shop = shop;
        long started = accounts.now();
        for (Seed.ChatRoom room : seed.chatrooms) {
            rooms.put(room.id, room);
            for (Seed.Said said : room.history) {
                // Seeded messages stay on the server's start day, so "today's history" holds them.
                long time = Math.max(startOfDay(started), started - said.minutes * 60000L);
                Accounts.User user = said.user == null ? null : accounts.user(said.user);
                Seed.Teacher teacher = shop.teacherOf(said.teacher_id);
                messages.add(new Message(++lastId, room.id, user == null ? 0 : user.id, 0,
                        user != null ? user.nickname : teacher.nickname, user != null ? user.avatar : teacher.teaimage,
                        said.content, time));
            }
        }
        messages.sort((a, b) -> Long.compare(a.time, b.time));
    }

    static void routes(Map<String, Backend.Route<Chat>> routes) {
        routes.put("POST api/teacher/chatroom/index", Chat::teacherRoom);
        routes.put("POST api/sinbad/chat_record", Chat::history);
        routes.put("GET api/sinbad/chat_room/mute", Chat::mute);
        routes.put("POST api/sinbad/chat_room/common", Chat::teachers);
        routes.put("POST api/sinbad/chat_record/single", Chat::singles);
        routes.put("POST api/sinbad/chat_record/read", Chat::read);
    }

    // ---- state, as tests read it ----

    /** What was said in the room, oldest first: "nickname: content". */
    public List<String> said(int roomId) {
        synchronized (accounts) {
            List<String> said = new ArrayList<>();
            for (Message m : messages) {
                if (m.room == roomId && m.to == 0) {
                    said.add(m.nickname + ": " + m.content);
                }
            }
            return said;
        }
    }

    /** Who is in the room now, in the order they came: their nicknames, "游客" for a guest. */
    public List<String> members(int roomId) {
        synchronized (accounts) {
            List<String> in = new ArrayList<>();
            for (Member m : members) {
                if (m.room != null && m.room.id == roomId) {
                    in.add(m.user == null ? "游客" : m.user.nickname);
                }
            }
            return in;
        }
    }

    /** The heartbeats answered since the start. */
    public int heartbeats() {
        synchronized (accounts) {
            int answered = 0;
            for (Member m : members) {
                answered += m.heartbeats;
            }
            return answered + leftHeartbeats;
        }
    }

    private int leftHeartbeats;

    /** Sends every member the heartbeat. */
    public void ping() {
        synchronized (accounts) {
            for (Member m : members) {
                m.send(map("type", "ping"));
            }
        }
    }

    /** Closes every connection (the server goes back to the seed). */
    void close() {
        synchronized (accounts) {
            for (Member m : new ArrayList<>(members)) {
                m.socket.close(1001, "重启");
            }
        }
    }

    // ---- routes ----

    /** The teacher's chat room (teacher_id), or no room. */
    Object teacherRoom(Backend.Request r) {
        int teacher = number(r.get("teacher_id"), -1);
        for (Seed.ChatRoom room : rooms.values()) {
            if (room.teacher_id != 0 && room.teacher_id == teacher) {
                return reply(1, "ok", map("room", map("id", room.id, "name", room.name)));
            }
        }
        return reply(1, "ok", map("room", null));
    }

    /**
     * One page of what was said in the room (room_id) since the day starttime ("yyyy-MM-dd"):
     * page_num from 1, the latest page first, each page oldest first.
     */
    Object history(Backend.Request r) {
        Seed.ChatRoom room = rooms.get(number(r.get("room_id"), -1));
        if (room == null) {
            return reply(0, "聊天室不存在", null);
        }
        String refused = refused(accounts.session(r.get("sessionkey")), room);
        if (refused != null) {
            return reply(0, refused, null);
        }
        int page = number(r.get("page_num"), 1);
        int size = number(r.get("page_size"), 10);
        if (page < 1 || size < 1) {
            return reply(0, "分页参数错误", null);
        }
        long since = day(r.get("starttime"));
        List<Message> said = new ArrayList<>();
        for (Message m : messages) {
            if (m.room == room.id && m.to == 0 && m.time >= since) {
                said.add(m);
            }
        }
        List<Object> list = new ArrayList<>();
        for (Message m : page(said, page, size)) {
            list.add(map("id", m.id, "msg_type", "text", "nickname", m.nickname, "avatar", m.avatar,
                    "datetime", time(m.time), "message", m.content, "content", m.content, "url", ""));
        }
        return reply(1, "ok", map("list", list));
    }

    /** Whether the user (sessionkey) may not speak in the room (room_id): gagtype "open" or "close". */
    Object mute(Backend.Request r) {
        Seed.ChatRoom room = rooms.get(number(r.get("room_id"), -1));
        if (room == null) {
            return reply(0, "聊天室不存在", null);
        }
        return reply(1, "ok", map("gagtype", muted(accounts.session(r.get("sessionkey")), room) ? "open" : "close"));
    }

    /** The teachers who answer one to one in the room (room_id), each with the id of their account. */
    Object teachers(Backend.Request r) {
        Seed.ChatRoom room = rooms.get(number(r.get("room_id"), -1));
        if (room == null) {
            return reply(0, "聊天室不存在", null);
        }
        Accounts.User user = accounts.session(r.get("sessionkey"));
        List<Object> list = new ArrayList<>();
        for (int id : room.teachers) {
            Seed.Teacher t = shop.teacherOf(id);
            Accounts.User own = account(id);
            boolean online = false;
            for (Member m : members) {
                online |= own != null && m.user == own && m.room == room;
            }
            list.add(map("id", t.id, "user_id", own == null ? "" : String.valueOf(own.id), "nickname", t.nickname,
                    "surname", t.nickname, "teaimage", t.teaimage, "introduce", t.introduce,
                    "cert_number", t.cert_number, "online", online ? 1 : 0,
                    "issubs", user != null && shop.library.follows(user, t.id) ? 1 : 0));
        }
        return reply(1, "ok", map("teacherList", list));
    }

    /** One page of what the user (sessionkey) sent or was sent one to one, since the day starttime. */
    Object singles(Backend.Request r) {
        Accounts.User user = accounts.session(r.get("sessionkey"));
        if (user == null) {
            return reply(0, "请先登录", null);
        }
        int page = number(r.get("page_num"), 1);
        int size = number(r.get("page_size"), 10);
        if (page < 1 || size < 1) {
            return reply(0, "分页参数错误", null);
        }
        long since = day(r.get("starttime"));
        List<Message> mine = new ArrayList<>();
        for (Message m : messages) {
            if (m.to != 0 && (m.to == user.id || m.from == user.id) && m.time >= since) {
                mine.add(m);
            }
        }
        List<Object> list = new ArrayList<>();
        for (Message m : page(mine, page, size)) {
            list.add(map("message_id", String.valueOf(m.id), "datetime", time(m.time), "msg_type", "text",
                    "user_id", String.valueOf(m.from), "tolist", String.valueOf(m.to), "nickname", m.nickname,
                    "avatar", m.avatar, "content", m.content, "type", "singleChat"));
        }
        return reply(1, "ok", map("list", list));
    }

    /** The user (sessionkey) has read the messages sent to them (message_id: ids joined by commas): acknowledged. */
    Object read(Backend.Request r) {
        Accounts.User user = accounts.session(r.get("sessionkey"));
        if (user == null) {
            return reply(0, "请先登录", null);
        }
        return reply(1, "ok", null);
    }

    // ---- the websocket side ----

    /** A new connection (Wss): in no room until it sends appinit. */
    WebSocketListener member(String host) {
        return new Member(host);
    }

    private final class Member extends WebSocketListener {
        final String host;
        WebSocket socket;
        Accounts.User user;
        Seed.ChatRoom room;
        int heartbeats;

        Member(String host) {
            this.host = host;
        }

        void send(Object frame) {
            socket.send(gson.toJson(frame));
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            synchronized (accounts) {
                socket = webSocket;
                members.add(this);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            synchronized (accounts) {
                receive(this, text);
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            leave(this);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            leave(this);
        }
    }

    private void leave(Member member) {
        synchronized (accounts) {
            if (members.remove(member)) {
                leftHeartbeats += member.heartbeats;
                Backend.log("wss " + member.host + ": " + who(member) + " left");
            }
        }
    }

    private void receive(Member member, String text) {
        if ("ping".equals(text)) {
            member.heartbeats++;
            return;
        }
        JsonObject frame;
        try {
            frame = new JsonParser().parse(text).getAsJsonObject();
        } catch (RuntimeException e) {
            member.send(map("type", "error", "message", "消息格式错误"));
            return;
        }
        Backend.log("wss " + member.host + " <- " + text);
        switch (field(frame, "type")) {
            case "appinit":
                join(member, frame);
                break;
            case "appsay":
                say(member, frame);
                break;
            case "singleChat":
                single(member, frame);
                break;
            default:
                member.send(map("type", "error", "message", "不支持的消息"));
        }
    }

    /** appinit: session_key (none: a guest), rooms (the room's id); refused as the room's history is. */
    private void join(Member member, JsonObject frame) {
        Seed.ChatRoom room = rooms.get(number(field(frame, "rooms"), -1));
        if (room == null) {
            member.send(map("type", "error", "message", "聊天室不存在"));
            return;
        }
        Accounts.User user = accounts.session(field(frame, "session_key"));
        String refused = refused(user, room);
        if (refused != null) {
            member.send(map("type", "error", "message", refused));
            return;
        }
        member.room = room;
        member.user = user;
        int online = members(room.id).size();
        member.send(map("type", "init", "client_id", String.valueOf(members.indexOf(member) + 1),
                "rooms", String.valueOf(room.id), "online", online));
        Backend.log("wss " + member.host + ": " + who(member) + " joined room " + room.id);
    }

    /** appsay: the member's room hears content from the user of session_key (else the member's). */
    private void say(Member member, JsonObject frame) {
        Accounts.User user = speaker(member, frame);
        String refused = member.room == null ? "请先进入聊天室" : user == null ? "请先登录" : refused(user, member.room);
        String content = field(frame, "content").trim();
        if (refused == null && muted(user, member.room)) {
            refused = "禁言中";
        } else if (refused == null && content.isEmpty()) {
            refused = "输入不能为空";
        }
        if (refused != null) {
            member.send(map("type", "error", "message", refused));
            return;
        }
        Message m = new Message(++lastId, member.room.id, user.id, 0, user.nickname, user.avatar, content, accounts.now());
        messages.add(m);
        for (Member in : members) {
            if (in.room == member.room) {
                in.send(frame(m, "say"));
            }
        }
    }

    /** singleChat: tolist (the id of the user's account) hears content from the member's user. */
    private void single(Member member, JsonObject frame) {
        Accounts.User user = speaker(member, frame);
        Accounts.User to = null;
        for (Member m : members) {
            if (m.user != null && String.valueOf(m.user.id).equals(field(frame, "tolist"))) {
                to = m.user;
            }
        }
        to = to != null ? to : byId(number(field(frame, "tolist"), -1));
        String content = field(frame, "content").trim();
        String refused = user == null ? "请先登录" : to == null ? "对方不存在"
                : member.room == null ? "请先进入聊天室" : content.isEmpty() ? "输入不能为空" : refused(user, member.room);
        if (refused != null) {
            member.send(map("type", "error", "message", refused));
            return;
        }
        Message m = new Message(++lastId, member.room.id, user.id, to.id, user.nickname, user.avatar, content, accounts.now());
        messages.add(m);
        for (Member in : members) {
            if (in.user == user || in.user == to) {
                in.send(frame(m, "singleChat"));
            }
        }
    }

    /** What the room hears (a message with its url, "" for text) or a one-to-one message (none). */
    private Map<String, Object> frame(Message m, String type) {
        Map<String, Object> frame = map("type", type, "msg_type", "text", "from_client_name", m.nickname,
                "nickname", m.nickname, "avatar", m.avatar, "content", m.content,
                "time", time(m.time), "rooms", String.valueOf(m.room));
        if (m.to == 0) {
            frame.put("url", "");
        } else {
            frame.put("message_id", String.valueOf(m.id));
            frame.put("user_id", String.valueOf(m.from));
            frame.put("tolist", String.valueOf(m.to));
        }
        return frame;
    }

    // ---- helpers ----

    /**
     * Why the user may not join, read or speak in the room (a paid channel's room: its buyers and its
     * teachers only), or null.
     */
    private String refused(Accounts.User user, Seed.ChatRoom room) {
        boolean teacher = user != null && user.teacherId != 0 && room.teachers.contains(user.teacherId);
        if (room.product != 0 && !teacher && shop.active(user, "product", room.product) == null) {
            Seed.Product product = shop.productOf(room.product);
            return "请先开通" + (product == null ? "" : product.name);
        }
        return null;
    }

    private static boolean muted(Accounts.User user, Seed.ChatRoom room) {
        return user != null && room.muted.contains(user.username);
    }

    private Accounts.User speaker(Member member, JsonObject frame) {
        Accounts.User user = accounts.session(field(frame, "session_key"));
        return user != null ? user : member.user;
    }

    /** The teacher's own account, or null. */
    private Accounts.User account(int teacherId) {
        for (Seed.User s : seed.users) {
            if (s.teacher_id == teacherId) {
                return accounts.user(s.username);
            }
        }
        return null;
    }

    private Accounts.User byId(int id) {
        for (Seed.User s : seed.users) {
            Accounts.User user = accounts.user(s.username);
            if (user != null && user.id == id) {
                return user;
            }
        }
        return null;
    }

    private String who(Member member) {
        return member.user == null ? "a guest" : member.user.username;
    }

    private static String field(JsonObject frame, String name) {
        return frame.has(name) && !frame.get(name).isJsonNull() ? frame.get(name).getAsString() : "";
    }

    /** The page (from 1) of size, counted from the latest, in time order. */
    private static List<Message> page(List<Message> all, int page, int size) {
        List<Message> latest = new ArrayList<>(all);
        Collections.reverse(latest);
        List<Message> shown = new ArrayList<>(latest.subList(Math.min(latest.size(), (page - 1) * size),
                Math.min(latest.size(), page * size)));
        Collections.reverse(shown);
        return shown;
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** The start of the day ("yyyy-MM-dd"), 0 when there is none. */
    private static long day(String date) {
        try {
            return date.isEmpty() ? 0 : new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static long startOfDay(long millis) {
        return day(new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis)));
    }
}
