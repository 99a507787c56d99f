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
     * Accounts opened by the staff (a login name and password, maybe no phone): avatar path, VIP
     * (isvip 1), risk assessment score (0 none), real-name state (identity 1 verified) and, for a
     * teacher's own account, the teacher it is (teacher_id, 0 none).
     */
    static final class User {
        String username;
        String password;
        String phone;
        String nickname;
        String avatar = "";
        int isvip;
        int assess;
        int identity;
        int teacher_id;
        /** Courses this account has watched and private live rooms it has bought. */
        List<Integer> watched = new ArrayList<>();
        List<Integer> rooms = new ArrayList<>();
    }

    static final class Teacher {
        int id;
        String nickname;
        String teaimage;
        String cert_number;
    }

    /** A course (lesson): isfee 0 free, 1 paid; weigh is the editors' order (higher first). */
    static final class Course {
        int id;
        int teacher_id;
        int isfee;
        String title;
        String introduct;
        String tag;
        String images;
        int hits;
        int weigh;
        long createtime;
    }

    /** A channel of the home grid: type holds its content type ids, room the chat room it opens. */
    static final class Channel {
        int id;
        String name;
        String image;
        String charge_status;
        String teachannel;
        List<Integer> type = new ArrayList<>();
        Room room;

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

    /** A teacher's stock plan in a channel (parent: the product channel's id). */
    static final class Plan {
        int teacher_id;
        String position;
        String teachannel;
        int parent;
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
    }

    List<User> users = new ArrayList<>();
    List<Teacher> teachers = new ArrayList<>();
    List<Course> courses = new ArrayList<>();
    /** The line shown above the catalogue, by isfee ("0", "1"). */
    Map<String, String> lesson_recom = new HashMap<>();
    List<Channel> channels = new ArrayList<>();
    List<Banner> banners = new ArrayList<>();
    List<Recom> recom = new ArrayList<>();
    List<Plan> plans = new ArrayList<>();
    List<Room> rooms = new ArrayList<>();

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
