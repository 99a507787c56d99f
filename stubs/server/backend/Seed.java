/*
 * Stands in for the app's backend: the content its staff would have created, read from the plain
 * data file stubs/server/seed.json (on the test class path as /seed.json).
 */
package backend;

import com.google.gson.Gson;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Seed {
    /**
     * Accounts opened by the staff (a login name and password, maybe no phone): avatar path, risk
     * assessment score (0 none), real-name state (identity 1 verified) and, for a teacher's own
     * account, the teacher it is (teacher_id, 0 none).
     */
    static final class User {
        String username;
        String password;
        String phone;
        String nickname;
        String avatar = "";
        int assess;
        int identity;
        int teacher_id;
        /** Courses this account has watched and private live rooms it has bought. */
        List<Integer> watched = new ArrayList<>();
        List<Integer> rooms = new ArrayList<>();
        /**
         * Coins (金币) in its wallet, what it subscribes to, the orders it has paid before and the
         * products whose contract it has signed.
         */
        int coins;
        List<Sub> subs = new ArrayList<>();
        List<Paid> paid = new ArrayList<>();
        List<Integer> signed = new ArrayList<>();
        /**
         * What it has bought (courses and contents, by id, in the order bought), what it has
         * collected (in that order) and the teachers it follows.
         */
        List<Integer> bought = new ArrayList<>();
        List<Integer> collected = new ArrayList<>();
        List<Integer> follows = new ArrayList<>();
        /** The stocks in its watchlist (自选股), by market and code ("SH600036"), latest added first. */
        List<String> watchlist = new ArrayList<>();
        /** The tips (打赏) it has given teachers before. */
        List<Tip> tips = new ArrayList<>();
    }

    /**
     * A subscription: kind "vip" (a teacher's monthly plan), "service", "product" or "live" (a
     * room's VIP), its target's id, from and to in days after the server starts.
     */
    static final class Sub {
        String kind;
        int target;
        int from;
        int to;
    }

    /** An order paid before: its type (as api/payment/index numbers them), fee in yuan, days after the start. */
    static final class Paid {
        int type;
        String fee;
        int day;
    }

    /** A tip given before: the teacher, yuan. */
    static final class Tip {
        int teacher;
        String fee;
    }

    /** A way to buy a product, the service or a room's VIP: months and price in yuan. */
    static final class Term {
        String name;
        int month;
        String price;
        String unit_price;
    }

    /**
     * What the staff sell for a time: a product (a paid channel of the home grid, by its id) or the
     * advisory service; risk is the lowest risk level (1-5, see Shop.level) a buyer must have.
     */
    static final class Product {
        int id;
        String name;
        String introduct;
        String images;
        int risk;
        String descript_image;
        String btn;
        List<Term> terms = new ArrayList<>();
    }

    /** A question of the risk assessment and its answers' scores. */
    static final class Question {
        String title;
        List<String> options = new ArrayList<>();
        List<Integer> scores = new ArrayList<>();
    }

    /**
     * A teacher: level "3" 普通老师, "7" 认证高手, "8" 投资大人, "9" 专职顾问; monthprice the monthly
     * plan's price; risk the lowest risk level a subscriber must have.
     */
    static final class Teacher {
        int id;
        String nickname;
        String teaimage;
        String cert_number;
        String introduce;
        String level;
        String monthprice;
        int risk;
        /**
         * The teacher's home page: a question's price in yuan (ask_price, then as the teacher sets
         * it: Questions' setAskPrice), free questions a month for plan members, the day the teacher
         * joined (after the server starts), and whether it shows the activity and the tip (打赏)
         * buttons (1 shown).
         */
        int ask_price;
        int free_question;
        int joined;
        int activity;
        int survey;
    }

    /**
     * A course (lesson): isfee 0 free, 1 paid; weigh is the editors' order (higher first); url the
     * video's path; price in yuan when it is sold alone; product the paid channel whose product
     * opens it (0 none).
     */
    static final class Course {
        int id;
        int teacher_id;
        int isfee;
        String title;
        String introduct;
        String tag;
        String images;
        String url = "";
        String price = "0.00";
        int product;
        int hits;
        int weigh;
        long createtime;
    }

    /**
     * A piece of content other than a course: kind "imagetext" (an article), "audio", "shortvideo",
     * "qa" (a teacher's answer), "news" or "live" (a teacher's live post, in channel_id); url the
     * media file's path and duration its length in seconds; price in yuan (a content sold alone);
     * product the paid channel whose product opens it (0 none: paid only when it has a price); hits,
     * likes and comments as counted before; tag its topic.
     */
    static final class Item {
        int id;
        String kind;
        int teacher_id;
        String channel_id = "";
        String title;
        String introduct;
        String content = "";
        String images = "";
        String url = "";
        String price = "0.00";
        int product;
        int duration;
        String tag = "";
        int hits;
        int likes;
        int comments;
        long createtime;
        /** An article's pictures, as its row shows them (none: its image). */
        List<String> pictures = new ArrayList<>();
    }

    /** A user's (username) comment on a course or content (id), as posted before. */
    static final class Comment {
        int id;
        String user;
        String content;
        long createtime;
    }

    /** A news flash (快讯): its text, minutes before the server starts. */
    static final class Flash {
        int id;
        String content;
        int minutes;
    }

    /** A system notification (系统通知) to every user: title, text, createtime in ms. */
    static final class Notice {
        int id;
        String title;
        String content;
        long createtime;
    }

    /** Another user's (from) reply to a user's (user) comment on a course or content (article). */
    static final class Reply {
        int id;
        String user;
        String from;
        int article;
        String content;
        long createtime;
    }

    /**
     * A channel of the home grid: type holds its content type ids, room the chat room it opens;
     * items the courses and contents it lists (by id), rooms its live rooms.
     */
    static final class Channel {
        int id;
        String name;
        String image;
        String charge_status;
        String teachannel;
        List<Integer> type = new ArrayList<>();
        Room room;
        List<Integer> items = new ArrayList<>();
        List<Integer> rooms = new ArrayList<>();

        static final class Room {
            int id;
            String name;
        }
    }

    static final class Banner {
        String img;
    }

    /** A headline of the home marquee. */
    static final class Recom {
        int id;
        String title;
    }

    /**
     * A teacher's stock plan in a channel (parent: the product channel's id): its capital, what it
     * held on the first day of the closes and its trades since.
     */
    static final class Plan {
        int teacher_id;
        String teachannel;
        int parent;
        double capital;
        List<Holding> holdings = new ArrayList<>();
        List<Trade> trades = new ArrayList<>();
    }

    /** Shares of a stock a plan held, at their cost per share. */
    static final class Holding {
        String stock;
        long shares;
        double cost;
    }

    /**
     * A plan's trade: day in trading days before the last close (0 = that day), time "HH:mm", the
     * stock's code, side "buy" or "sell", price per share and shares.
     */
    static final class Trade {
        int day;
        String time;
        String stock;
        String side;
        double price;
        long shares;
    }

    /**
     * A stock or an index: code, name and its closes on the last trading days, oldest first. A
     * stock's last trading day: its price at each half hour from 09:30 to 14:30 (day; it closes at
     * the last close), the shares traded (volume) of its free float (shares), the lots bid and asked
     * at the five best prices (bids, asks) and how often it was searched (hits).
     */
    static final class Stock {
        String code;
        String name;
        List<Double> closes = new ArrayList<>();
        List<Double> day = new ArrayList<>();
        long volume;
        long shares;
        List<Long> bids = new ArrayList<>();
        List<Long> asks = new ArrayList<>();
        int hits;
    }

    /**
     * A live room: kind "public" or "private"; it goes on start minutes after the server starts
     * (negative: it has already begun) and runs for minutes.
     */
    static final class Room {
        int id;
        String kind;
        String room_name;
        int teacher_id;
        String title;
        String images;
        long start;
        long minutes;
        int isfee;
        String price;
        String vip_price;
        int free_num;
        /** How a month's VIP of the room is sold. */
        List<Term> vip_terms = new ArrayList<>();
        /** A public room's password ("" none); the code that invites into a private room. */
        String password = "";
        String invite_code = "";
    }

    /** What a private room's invitation page shows (its title and name are the room's). */
    static final class Invite {
        String background;
        String logo;
        String content_bg;
        List<List<String>> content = new ArrayList<>();
    }

    /**
     * A chat room: a teacher's (teacher_id) or a paid channel's (product: only its buyers read and
     * speak; teachers: who answers there one to one); muted: the accounts that may not speak; its
     * history: who said what (an account by login name, or a teacher), minutes before the start.
     */
    static final class ChatRoom {
        int id;
        String name;
        int teacher_id;
        int product;
        List<Integer> teachers = new ArrayList<>();
        List<String> muted = new ArrayList<>();
        List<Said> history = new ArrayList<>();
    }

    static final class Said {
        String user;
        int teacher_id;
        int minutes;
        String content;
    }

    /**
     * A release of the app for Android: its version, what is new (one line a space-separated
     * part), force 1 = it may not be skipped, and the day it came out (days after the server starts).
     */
    static final class Release {
        String version;
        String introduct;
        int force;
        int day;
    }

    /** The online service: its WeChat id and the address of its web chat. */
    static final class Online {
        String wechat;
        String chat;
    }

    List<User> users = new ArrayList<>();
    List<Teacher> teachers = new ArrayList<>();
    List<Course> courses = new ArrayList<>();
    List<Item> contents = new ArrayList<>();
    List<Comment> comments = new ArrayList<>();
    List<Flash> flashes = new ArrayList<>();
    List<Notice> notices = new ArrayList<>();
    List<Reply> replies = new ArrayList<>();
    /** The line shown above the catalogue, by isfee ("0", "1"). */
    Map<String, String> lesson_recom = new HashMap<>();
    List<Channel> channels = new ArrayList<>();
    List<Banner> banners = new ArrayList<>();
    List<Recom> recom = new ArrayList<>();
    List<Plan> plans = new ArrayList<>();
    List<Stock> stocks = new ArrayList<>();
    /** The index the plans' earnings are shown against. */
    Stock index;
    /** The market's indices the quotes tab shows (上证指数, 深证成指, 创业板指). */
    List<Stock> indices = new ArrayList<>();
    List<Room> rooms = new ArrayList<>();
    Invite invite;
    List<ChatRoom> chatrooms = new ArrayList<>();
    Product service;
    List<Product> products = new ArrayList<>();
    List<Question> assess = new ArrayList<>();
    /** The stock picks of the pick channels and the one-day tour (see Picks). */
    Picks.Data picks;
    /** The teachers' prices of questions and answers, and the questions asked before (see Questions). */
    Questions.Data questions = new Questions.Data();
    List<Release> releases = new ArrayList<>();
    Online online;

    static Seed load() {
        try (InputStream in = Seed.class.getResourceAsStream("/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("seed.json is not on the class path");
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new Gson().fromJson(reader, Seed.class);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
