/*
 * Stands in for the app's backend: questions users ask teachers and the teachers' answers. What each
 * teacher charges for a question is the teacher's ask_price (seed.json's teachers, 0 free, then as
 * the teacher sets it); what reading an answer one did not ask costs (answer_price) and the
 * questions asked before are in seed.json's "questions"; questions asked and answered since are
 * kept here. A member of a teacher's monthly plan asks the teacher free_question questions a month
 * (the server's month) free. An answered question is a teacher's answer (kind "qa") among the
 * contents Library keeps, so it is bought (api/payment/index type 5) and listed as bought like the
 * seeded answers.
 */
package backend;

import static backend.Backend.map;
import static backend.Backend.number;
import static backend.Backend.reply;

import java.time.Instant;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Questions {
    /** The first id of a question asked at run time. */
    static final int FIRST_ID = 8000;
    /** Questions a page of api/content/query holds. */
    static final int PAGE = 10;

    /** seed.json's "questions": the teachers' answer prices and the questions asked before. */
    static final class Data {
        List<Price> teachers = new ArrayList<>();
        List<Asked> asked = new ArrayList<>();

        String answerPrice(int teacherId) {
            for (Price p : teachers) {
                if (p.teacher_id == teacherId) {
                    return p.answer_price;
                }
            }
            return "0.00";
        }
    }

    /** A teacher's price of reading an answer one did not ask, in yuan. */
    static final class Price {
        int teacher_id;
        String answer_price = "0.00";
    }

    /** A question asked before: by user (login name), days after the start (negative: before). */
    static final class Asked {
        int id;
        String user;
        int teacher_id;
        String content;
        int day;
        String answer;
        int answer_day;
    }

    /** A question: its asker, the teacher asked, the answer once there is one. */
    static final class Question {
        final int id;
        final Accounts.User asker;
        final Seed.Teacher teacher;
        final String content;
        final String images;
        final long asktime;
        String answer;
        long answertime;

        Question(int id, Accounts.User asker, Seed.Teacher teacher, String content, String images, long asktime) {
            this.id = id;
            this.asker = asker;
            this.teacher = teacher;
            this.content = content;
            this.images = images;
            this.asktime = asktime;
        }
    }

    private final Seed seed;
    private final Accounts accounts;
    private final Shop shop;
    private final Library library;
    private final List<Question> questions = new ArrayList<>();
    /** The paid orders each of which has paid for a question. */
    private final Set<String> used = new HashSet<>();
    private int nextId = FIRST_ID;

    Questions(Seed seed, Accounts accounts, Shop shop, Library library) {
        this.seed = seed;
        this.accounts = accounts;
        this.shop = shop;
        this.library = library;
        long started = accounts.now();
        for (Asked a : seed.questions.asked) {
            Question q = new Question(a.id, accounts.user(a.user), teacher(a.teacher_id), a.content, "",
                    started + a.day * Shop.DAY);
            questions.add(q);
            if (a.answer != null) {
                answer(q, a.answer, started + a.answer_day * Shop.DAY);
            }
        }
    }

    static void routes(Map<String, Backend.Route<Questions>> routes) {
        routes.put("POST api/baimo/index/addquestion", Questions::ask);
        routes.put("GET api/content/query", Questions::query);
        routes.put("GET api/content/details", Questions::details);
        routes.put("POST api/content/answer", Questions::answer);
        routes.put("POST api/sinbad/problem", Questions::answered);
        routes.put("POST api/sinbad/problem/details", Questions::answerDetails);
        routes.put("GET api/teacher", Questions::setAskPrice);
    }

    // ---- state, as tests and the other parts read it ----

    /** The teacher's price of a question in yuan (0 free): the ask_price of the teacher's home page. */
    public int askPrice(int teacherId) {
        Seed.Teacher teacher = teacher(teacherId);
        return teacher == null ? 0 : teacher.ask_price;
    }

    /** How many questions the user has asked the teacher in the server's current month. */
    int askedThisMonth(Accounts.User user, int teacherId) {
        YearMonth now = month(accounts.now());
        int asked = 0;
        for (Question q : questions) {
            if (q.asker == user && q.teacher.id == teacherId && month(q.asktime).equals(now)) {
                asked++;
            }
        }
        return asked;
    }

    /** The user's questions that have an answer. */
    List<Question> answeredTo(Accounts.User user) {
        List<Question> found = new ArrayList<>();
        for (Question q : questions) {
            if (q.asker == user && q.answer != null) {
                found.add(q);
            }
        }
        return found;
    }

    // ---- routes ----

    /**
     * A question (content, images: the uploaded pictures' paths, comma separated) to a teacher
     * (teacherid) by the user of the sessionkey. A teacher who charges for questions takes one paid
     * order of api/payment/index type 4 for this teacher (order_num), each order once, but from a
     * member of the teacher's plan none while the month's free questions last.
     */
    Object ask(Backend.Request r) {
        Accounts.User user = accounts.session(r.get("sessionkey"));
        if (user == null) {
            return reply(2, "请先登录", null);
        }
        Seed.Teacher teacher = teacher(number(r.get("teacherid"), -1));
        if (teacher == null) {
            return reply(0, "老师不存在", null);
        }
        String content = r.get("content").trim();
        if (content.isEmpty()) {
            return reply(0, "说点什么吧", null);
        }
        String order = r.get("order_num");
        boolean free = shop.active(user, "vip", teacher.id) != null
                && askedThisMonth(user, teacher.id) < teacher.free_question;
        if (askPrice(teacher.id) > 0 && !free) {
            if (used.contains(order) || !shop.paidFor(order, user, "question", teacher.id)) {
                return reply(0, "请先支付提问费用", null);
            }
            used.add(order);
        }
        Question q = new Question(nextId++, user, teacher, content, r.get("images"), accounts.now());
        questions.add(q);
        Backend.log("question " + q.id + " to teacher " + teacher.id);
        return reply(1, "提问成功", null);
    }

    /**
     * The signed-in teacher (the session cookie) sets what a question costs (a "setAskPrice": price
     * in whole yuan, 0 free); the teacher's home page shows it and asking pays it from then on. Old
     * style error/message.
     */
    Object setAskPrice(Backend.Request r) {
        if (!"setAskPrice".equals(r.get("a"))) {
            return null;
        }
        Accounts.User user = accounts.session(r.cookies.get(Accounts.COOKIE));
        Seed.Teacher teacher = user == null ? null : teacher(user.teacherId);
        if (teacher == null) {
            return map("error", 1, "message", user == null ? "请先登录" : "只有老师可以设置提问价格");
        }
        int price = number(r.get("price"), -1);
        if (price < 0 || !String.valueOf(price).equals(r.get("price"))) {
            return map("error", 1, "message", "价格输入有误");
        }
        teacher.ask_price = price;
        return map("error", 0, "message", "设置成功");
    }

    /**
     * One page (page from 0) of questions (type "question"; another type is not its own), latest
     * first: the asker's (subscriberId: the asker's sessionkey), those asked of a teacher (authorId:
     * the teacher's id), else every answered one. The answer only to those who may read it
     * (readable).
     */
    Object query(Backend.Request r) {
        if (!"question".equals(r.get("type"))) {
            return null;
        }
        Accounts.User viewer = accounts.session(r.cookies.get(Accounts.COOKIE));
        List<Question> found = new ArrayList<>();
        Accounts.User asker = null;
        if (!r.get("subscriberId").isEmpty()) {
            asker = accounts.session(r.get("subscriberId"));
            if (asker == null) {
                return map("error", 1, "message", "请先登录");
            }
        }
        int teacherId = number(r.get("authorId"), 0);
        for (int i = questions.size() - 1; i >= 0; i--) {
            Question q = questions.get(i);
            if (asker != null ? q.asker == asker : teacherId != 0 ? q.teacher.id == teacherId : q.answer != null) {
                found.add(q);
            }
        }
        int page = Math.max(0, number(r.get("page"), 0));
        List<Object> rows = new ArrayList<>();
        for (int i = page * PAGE; i < Math.min(found.size(), (page + 1) * PAGE); i++) {
            rows.add(row(found.get(i), viewer != null ? viewer : asker));
        }
        return map("error", 0, "message", "ok", "rows", rows);
    }

    /** One question (id) as a row of query. */
    Object details(Backend.Request r) {
        Question q = question(number(r.get("id"), -1));
        if (q == null) {
            return map("error", 1, "message", "问题不存在");
        }
        List<Object> rows = new ArrayList<>();
        rows.add(row(q, accounts.session(r.cookies.get(Accounts.COOKIE))));
        return map("error", 0, "message", "ok", "rows", rows);
    }

    /** The answer (answer) of the teacher signed in (the sessionkey cookie) to a question asked of them (contentId). */
    Object answer(Backend.Request r) {
        Accounts.User user = accounts.session(r.cookies.get(Accounts.COOKIE));
        if (user == null) {
            return map("error", 1, "message", "请先登录");
        }
        Question q = question(number(r.get("contentId"), -1));
        if (q == null || q.teacher.id != user.teacherId) {
            return map("error", 1, "message", "只能回答向您提的问题");
        }
        if (q.answer != null) {
            return map("error", 1, "message", "已经回答过了");
        }
        String answer = r.get("answer").trim();
        if (answer.isEmpty()) {
            return map("error", 1, "message", "请输入回答");
        }
        answer(q, answer, accounts.now());
        return map("error", 0, "message", "回答成功");
    }

    /**
     * One page (page_num from 1, page_size) of a teacher's (teacher_id) answers, latest first: the
     * seeded ones and the questions answered; pay 1 with the fee while the user (sessionkey) may not
     * read it.
     */
    Object answered(Backend.Request r) {
        Accounts.User user = accounts.session(r.get("sessionkey"));
        Seed.Teacher teacher = teacher(number(r.get("teacher_id"), -1));
        if (teacher == null) {
            return reply(0, "老师不存在", null);
        }
        List<Seed.Item> answers = library.answers(teacher.id);
        answers.sort((a, b) -> Long.compare(b.createtime, a.createtime));
        int page = Math.max(1, number(r.get("page_num"), 1));
        int size = Math.max(1, number(r.get("page_size"), 20));
        List<Object> rows = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(answers.size(), page * size); i++) {
            Seed.Item a = answers.get(i);
            rows.add(map("id", a.id, "title", a.title, "createtime", a.createtime,
                    "pay", readable(user, a) ? 0 : 1, "fee", a.price, "get_teacher", teacherOf(teacher)));
        }
        return reply(1, "ok", rows);
    }

    /** A teacher's answer (content_id) to a user who may read it (sessionkey). */
    Object answerDetails(Backend.Request r) {
        Accounts.User user = accounts.session(r.get("sessionkey"));
        Seed.Item a = library.item(number(r.get("content_id"), -1));
        if (a == null || !"qa".equals(a.kind)) {
            return reply(0, "问答不存在", null);
        }
        if (!readable(user, a)) {
            return reply(0, "购买后查看回答", null);
        }
        return reply(1, "ok", map("title", a.title, "createtime", a.createtime, "content", a.content,
                "get_teacher", teacherOf(teacher(a.teacher_id))));
    }

    // ---- helpers ----

    /** The question answered: the answer becomes one of the teacher's answers Library sells. */
    private void answer(Question q, String answer, long time) {
        q.answer = answer;
        q.answertime = time;
        Seed.Item item = new Seed.Item();
        item.id = q.id;
        item.kind = "qa";
        item.teacher_id = q.teacher.id;
        item.title = q.content;
        item.introduct = q.content;
        item.content = answer;
        item.price = seed.questions.answerPrice(q.teacher.id);
        item.createtime = time;
        library.add(item);
    }

    /** The answer is free, or the user is its teacher, its asker, or has bought it. */
    private boolean readable(Accounts.User user, Seed.Item a) {
        if (Double.parseDouble(a.price) == 0) {
            return true;
        }
        if (user == null) {
            return false;
        }
        Question q = question(a.id);
        return user.teacherId == a.teacher_id || q != null && q.asker == user || library.owns(user, a.id);
    }

    private Map<String, Object> row(Question q, Accounts.User viewer) {
        Seed.Item a = q.answer == null ? null : library.item(q.id);
        boolean shown = a != null && readable(viewer, a);
        List<Object> images = new ArrayList<>();
        for (String image : q.images.split(",")) {
            if (!image.trim().isEmpty()) {
                images.add(map("url", image.trim()));
            }
        }
        return map("id", String.valueOf(q.id), "questionContent", q.content,
                "authorIsTeacher", q.asker.teacherId > 0 ? "1" : null, "authorName", q.asker.nickname,
                "authorIcon", q.asker.avatar, "askTime", String.valueOf(q.asktime), "questionImages", images,
                "teacherId", String.valueOf(q.teacher.id), "teacherName", q.teacher.nickname,
                "teacherIcon", q.teacher.teaimage, "answerTime", q.answer == null ? null : String.valueOf(q.answertime),
                "answerContent", shown ? q.answer : null, "answerImages", new ArrayList<>());
    }

    private static YearMonth month(long millis) {
        return YearMonth.from(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()));
    }

    Question question(int id) {
        for (Question q : questions) {
            if (q.id == id) {
                return q;
            }
        }
        return null;
    }

    private Seed.Teacher teacher(int id) {
        for (Seed.Teacher t : seed.teachers) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    private static Map<String, Object> teacherOf(Seed.Teacher t) {
        return map("nickname", t.nickname, "teaimage", t.teaimage);
    }
}
