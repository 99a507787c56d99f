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
import java.util.List;

final class Seed {
    /** Accounts opened by the staff (a login name and password, maybe no phone). */
    static final class User {
        String username;
        String password;
        String phone;
        String nickname;
    }

    List<User> users = new ArrayList<>();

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
