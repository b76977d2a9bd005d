/*
 * Answers HTTP-style requests from JSON held in memory for one server run. The constructor gives
 * each data user's profile its id, replays the data's reviews and orders through the same helpers
 * the handlers use, and only then registers the routes. answer tries the routes in the order they
 * were registered and runs the first whose method and path regexes both match in full, under this
 * object's lock; it first stores the matcher on the request and records the host as base. If no
 * route matches, it returns a 404 error body. Handlers share the held lists (user vintages,
 * reviews, likes, comments, carts, orders and more), draw new ids from one counter that starts
 * above 100000, and build their replies with the *Json helpers.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.StandInServer.Answer;
import standin.StandInServer.Data;
import standin.StandInServer.Request;
import standin.StandInServer.User;

/**
 * The stand-in's work (see StandInServer, which it answers for): the requests the app's jobs send, each answered
 * from the data file and from what the app sent before, in the shapes of the app's own Gson models.
 */
final class Backend {
    private final Data data;
    private final List<Object[]> routes = new ArrayList<>();
    private final Map<String, User> tokens = new ConcurrentHashMap<>();
    /** The app tokens given (client credentials), which stand for no user. */
    private final java.util.Set<String> appTokens = ConcurrentHashMap.newKeySet();
    /** The sign-in links mailed and not yet used: token -> user. */
    private final Map<String, User> loginLinks = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(100000);
    /** The wine types in the order of their ids (the app's WineType). */
    private static final List<String> WINE_TYPES = java.util.Arrays.asList("UNKNOWN", "RED", "WHITE", "SPARKLING", "ROSE", "DESSERT", "FORTIFIED");
    /** This server's address as the request named it. */
    private String base;
    /** Where pictures are named (StandInServer's picture address); none is held. */
    String pictures;
    /** The wine-list scans the app sent, with their matched lines. */
    private final List<JsonObject> menuScans = new ArrayList<>();
    /** What the app sent: the users' wines (user vintages), their reviews, likes and comments. */
    private final List<JsonObject> userVintages = new ArrayList<>();
    private final List<JsonObject> reviews = new ArrayList<>();
    private final List<JsonObject> likes = new ArrayList<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final List<JsonObject> cellars = new ArrayList<>();
    private final List<JsonObject> scans = new ArrayList<>();
    private final List<JsonObject> carts = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> preferences = new ArrayList<>();
    /** The taste signals the app sent (questionnaire, reports, negative signals), each with its user. */
    private final List<JsonObject> signals = new ArrayList<>();
    /** When each follow was sent ("follower>followed"); the data file's follows date from the server's start. */
    private final Map<String, String> followedAt = new ConcurrentHashMap<>();
    private final String started = now();
    /** The kinds of taste signals (the app's SignalType names). */
    private static final List<String> SIGNAL_TYPES = java.util.Arrays.asList("wc_wine_type", "uwp_wine_type", "uwp_wine_types",
            "uwp_grape_type_pos", "uwp_grape_type_neg", "uwp_regional_style_pos", "uwp_regional_style_neg", "uwp_wine_region_pos",
            "uwp_wine_region_neg", "uwp_wine_pos", "uwp_wine_neg", "uwp_wine_price", "ugc_report", "uwp_wine_lookup",
            "uwp_style_lookup", "uwp_grape_lookup", "uwp_region_lookup", "mfy_wine_pos", "mfy_wine_neg");
    /** What the app sent: the structures its users gave their wines (by user vintage), the places it added. */
    private final Map<Long, JsonObject> structures = new ConcurrentHashMap<>();
    private final List<JsonObject> places = new ArrayList<>();
    /** The stories the app posted (text, author, activity); their pictures are named, not held. */
    private final List<JsonObject> stories = new ArrayList<>();

    Backend(Data data) {
        this.data = data;
        for (User u : data.users) {
            u.profile.addProperty("id", u.id);
        }
        // The data file's ratings by the other users, kept as if their app had sent them.
        for (JsonObject seed : data.reviews) {
            User u = byId(seed.get("user_id").getAsLong());
            JsonObject uv = userVintage(u, seed.get("vintage_id").getAsLong(), str(seed, "created_at"));
            JsonObject x = review(uv, seed.get("rating").getAsFloat(), str(seed, "note"), str(seed, "created_at"));
            if (seed.has("language")) {
                x.add("language", seed.get("language"));
            }
        }
        // The data file's orders, placed as if the app had sent them, in the state the data gives.
        for (JsonObject seed : data.orders) {
            JsonObject order = order(seed.get("user_id").getAsLong(), cartJson(seed));
            for (String key : new String[]{"id", "status", "created_at", "shipped_at", "shipments"}) {
                order.add(key, seed.get(key));
            }
        }
        routes();
    }

    User userByToken(String token) {
        return tokens.get(token);
    }

    private void on(String method, String path, Function<Request, Answer> handler) {
        routes.add(new Object[]{method, Pattern.compile(path), handler});
    }

    @SuppressWarnings("unchecked")
    Answer answer(Request r) {
        for (Object[] route : routes) {
            Matcher m = ((Pattern) route[1]).matcher(r.path);
            if (r.method.matches((String) route[0]) && m.matches()) {
                r.match = m;
                synchronized (this) {
                    base = "http://" + r.host;
                    return ((Function<Request, Answer>) route[2]).apply(r);
                }
            }
        }
        return Answer.status(404, "{\"error\":{\"code\":\"not_found\",\"message\":\"Not found\"}}");
    }

    private void routes() {
        // Stand-in part A: taste signals kept per user; the user's notifications; the user's saved address.
        on("POST", "/signals", r -> {
            if (r.user == null) {
                return error(401, "unauthorized", "Not signed in");
            }
            JsonObject signal = r.json();
            signal.addProperty("id", ids.incrementAndGet());
            signal.addProperty("user_id", r.user.id);
            signal.addProperty("created_at", now());
            signals.add(signal);
            return Answer.ok("");
        });
        // Notifications: likes and comments of others on the user's reviews, the users following the user (as follow
        // notifications, which open the user's followers) and the data file's notifications of the user, newest first.
        on("GET", "/users/(\\d+)/notifications", r -> {
            if (r.user == null || r.user.id != r.id(1)) {
                return error(403, "forbidden", "Not this user");
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : likesAndComments()) {
                JsonObject x = reviewOfActivity(o.get("activity_id").getAsLong());
                User from = byId(o.get("user_id").getAsLong());
                if (x != null && x.get("user_id").getAsLong() == r.user.id && from != r.user) {
                    String vintage = str(vintageJson(vintage(x.get("vintage_id").getAsLong()), false), "name");
                    boolean like = !o.has("text");
                    out.add(notification(o.get("id").getAsLong(), from, r.user, str(from.profile, "alias")
                            + (like ? " liked your rating of " : " commented on your rating of ") + vintage, str(o, "created_at"), x, like ? "LIKE" : "COMMENT"));
                }
            }
            for (User from : followers(r.user)) {
                out.add(notification(from.id, from, r.user, str(from.profile, "alias") + " started following you",
                        followedAt.getOrDefault(from.id + ">" + r.user.id, started), null, "NONE"));
            }
            for (JsonObject n : data.notifications) {
                if (n.get("user_id").getAsLong() == r.user.id) {
                    out.add(n.deepCopy());
                }
            }
            return Answer.ok(StandInServer.array(page(newestFirst(out), r)));
        });
        // The address to prefill for a country: the last one the user's carts shipped to there, else the data's.
        on("GET", "/address_formats/([a-z]+)/_user_prefill", r -> {
            JsonObject o = new JsonObject();
            for (JsonObject a : data.addresses) {
                if (r.user != null && a.get("user_id").getAsLong() == r.user.id && r.group(1).equals(str(a.getAsJsonObject("address"), "country"))) {
                    o.add("shipping", a.deepCopy());
                }
            }
            for (JsonObject c : carts) {
                if (r.user != null && c.get("user_id").getAsLong() == r.user.id && c.has("shipping_address") && r.group(1).equals(str(c, "shipping_country"))) {
                    JsonObject shipping = new JsonObject();
                    shipping.add("address", c.get("shipping_address"));
                    o.add("shipping", shipping);
                }
            }
            return Answer.ok(o);
        });

        // Stand-in: addresses and app tokens. Where a merchant ships: its shipping country, with the states of that
        // country's address format (all of them: the data names no narrower places).
        on("GET", "/merchants/(\\d+)/valid_shipping_locations", r -> {
            JsonObject m = byId(data.merchants, r.id(1));
            if (m == null) {
                return error(404, "not_found", "No such merchant");
            }
            JsonObject o = new JsonObject();
            JsonObject country = new JsonObject();
            JsonObject state = new JsonObject();
            country.add("entries", new JsonArray());
            state.add("entries", new JsonArray());
            for (JsonObject c : data.countries) {
                if (c.get("code").getAsString().equals(str(m, "shipping_country"))) {
                    JsonObject entry = new JsonObject();
                    entry.add(str(c, "code"), c.get("name"));
                    country.getAsJsonArray("entries").add(entry);
                    JsonObject states = c.getAsJsonObject("address_format").getAsJsonObject("fields").getAsJsonObject("state");
                    if (states != null) {
                        state.getAsJsonArray("entries").addAll(states.getAsJsonObject("list").getAsJsonArray("entries"));
                    }
                }
            }
            o.add("country", country);
            o.add("state", state);
            return Answer.ok(o);
        });

        // Sign-in: the password grant, a refresh of a token this server gave, and the app's own token (client
        // credentials: no user), which the e-mail check asks for first.
        on("POST", "/oauth/token", r -> {
            Map<String, String> f = r.form();
            User user = null;
            if ("password".equals(f.get("grant_type"))) {
                user = byEmail(f.get("username"));
                if (user == null) {
                    return error(401, "non_existing_user", "No user with this e-mail");
                }
                if (!user.password.equals(f.get("password"))) {
                    return error(401, "invalid_credentials", "Wrong password");
                }
            } else if ("refresh_token".equals(f.get("grant_type"))) {
                user = tokens.get(f.get("refresh_token"));
            } else if ("magic_link".equals(f.get("grant_type")) && f.get("access_token") != null) {
                // A sign-in link's token is granted once.
                user = loginLinks.remove(f.get("access_token"));
            } else if ("client_credentials".equals(f.get("grant_type"))) {
                String access = "app-" + ids.incrementAndGet();
                appTokens.add(access);
                JsonObject o = new JsonObject();
                o.addProperty("access_token", access);
                o.addProperty("expires", Instant.now().getEpochSecond() + 3600);
                return Answer.ok(o);
            }
            return user == null ? error(401, "invalid_grant", "Not signed in") : Answer.ok(token(user));
        });
        // Reset password: the mail's one-time sign-in link, printed here instead of mailed.
        on("POST", "/users/_login_link", r -> {
            User u = byEmail(r.query.get("email"));
            if (u == null) {
                return error(404, "non_existing_user", "No user with this e-mail");
            }
            String token = java.util.UUID.randomUUID().toString();
            loginLinks.put(token, u);
            System.out.println("Sign-in link mailed to " + u.email + ": https://www.soltator.com/magic_link?flow="
                    + r.query.get("flow") + "&token=" + token);
            return Answer.ok("{}");
        });
        on("POST", "/oauth/(logout|expire)", r -> {
            tokens.values().removeIf(u -> r.user != null && u == r.user);
            return Answer.ok("{}");
        });
        // The e-mail check is asked under a token this server gave (the app's or a user's).
        on("POST", "/users/_exists", r -> {
            if (r.user == null && (r.token == null || !appTokens.contains(r.token))) {
                return error(401, "unauthorized", "No token");
            }
            String email = r.json().has("email") ? r.json().get("email").getAsString() : r.form().get("email");
            if (byEmail(email) == null) {
                return error(404, "non_existing_user", "No user with this e-mail");
            }
            JsonObject o = new JsonObject();
            o.addProperty("exists", true);
            return Answer.ok(o);
        });
        // Registering: a new account with e-mail and password, then signed in with the password grant. Sent with
        // neither (continue as guest), it makes an unverified account: no e-mail of its own, a sign-in name made
        // here and an empty password, which the app then signs in with.
        on("POST", "/users", r -> {
            JsonObject body = r.json();
            String email = str(body, "email");
            boolean unverified = email == null && str(body, "password") == null;
            if (!unverified && (email == null || str(body, "password") == null)) {
                return error(400, "invalid_request", "E-mail and password are needed");
            }
            if (byEmail(email) != null) {
                return error(409, "user_exists", "A user with this e-mail exists");
            }
            User u = new User();
            u.id = ids.incrementAndGet();
            u.email = unverified ? "guest-" + u.id + "@unverified.invalid" : email;
            u.password = unverified ? "" : str(body, "password");
            u.profile = new JsonObject();
            for (String key : new String[]{"alias", "first_name", "last_name", "language", "visibility", "address"}) {
                if (body.has(key)) {
                    u.profile.add(key, body.get(key));
                }
            }
            if (!body.has("alias")) {
                String first = str(body, "first_name");
                String last = str(body, "last_name");
                u.profile.addProperty("alias", ((first == null ? "" : first) + " " + (last == null ? "" : last)).trim());
            }
            u.profile.addProperty("id", u.id);
            data.users.add(u);
            return Answer.ok(profile(u, u));
        });
        on("GET", "/users/me", r -> r.user == null ? error(401, "unauthorized", "Not signed in") : Answer.ok(profile(r.user, r.user)));
        on("PUT", "/users/(\\d+)", r -> {
            User u = byId(r.id(1));
            if (u == null || u != r.user) {
                return error(u == null ? 404 : 403, "forbidden", "Not this user");
            }
            JsonObject body = r.json();
            for (String key : body.keySet()) {
                if (key.equals("password")) {
                    u.password = body.get(key).getAsString();
                } else if (!key.equals("id") && !key.equals("email")) {
                    u.profile.add(key, body.get(key));
                }
            }
            return Answer.ok(profile(u, r.user));
        });
        on("GET", "/users/(\\d+)", r -> {
            User u = byId(r.id(1));
            return u == null ? error(404, "not_found", "No such user") : Answer.ok(profile(u, r.user));
        });
        on("GET", "/users/(\\d+)/roles", r -> Answer.ok("[]"));

        // The user's wines: added (rated, scanned, wishlisted, cellared, with the place the app names), changed, removed,
        // read and synced.
        on("POST", "/users/(\\d+)/vintages/(\\d+)", r -> {
            if (r.user == null || r.user.id != r.id(1)) {
                return error(403, "forbidden", "Not this user");
            }
            if (vintage(r.id(2)) == null) {
                return error(404, "not_found", "No such vintage");
            }
            JsonObject uv = userVintage(r.user, r.id(2), null);
            JsonObject body = r.json();
            for (String key : new String[]{"personal_note", "scan_location_id"}) {
                if (body.has(key) && !body.get(key).isJsonNull()) {
                    uv.add(key, body.get(key));
                }
            }
            return Answer.ok(userVintageJson(uv));
        });
        on("PUT", "/user_vintages/(\\d+)", r -> {
            JsonObject uv = mine(userVintages, r);
            if (uv == null) {
                return error(404, "not_found", "No such wine of this user");
            }
            JsonObject body = r.json();
            for (String key : body.keySet()) {
                if (key.equals("wishlisted")) {
                    if (body.get(key).getAsBoolean()) {
                        uv.addProperty("wishlisted_at", now());
                    } else {
                        uv.remove("wishlisted_at");
                    }
                } else if (!key.equals("id") && !key.equals("user_id")) {
                    uv.add(key, body.get(key));
                }
            }
            uv.addProperty("updated_at", now());
            return Answer.ok(userVintageJson(uv));
        });
        on("DELETE", "/user_vintages/(\\d+)", r -> {
            JsonObject uv = mine(userVintages, r);
            if (uv == null) {
                return error(404, "not_found", "No such wine of this user");
            }
            uv.addProperty("deleted_at", now());
            uv.addProperty("updated_at", now());
            reviews.removeIf(x -> x.get("user_vintage_id").getAsLong() == r.id(1));
            return Answer.ok("");
        });
        on("GET", "/user_vintages/(\\d+)", r -> {
            JsonObject uv = byId(userVintages, r.id(1));
            return uv == null || uv.has("deleted_at") ? error(404, "not_found", "No such wine") : Answer.ok(userVintageJson(uv));
        });
        on("GET", "/user_vintages", r -> {
            if (r.user == null) {
                return error(401, "unauthorized", "Not signed in");
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject uv : userVintages) {
                if (uv.get("user_id").getAsLong() == r.user.id && !uv.has("deleted_at")) {
                    out.add(userVintageJson(uv));
                }
            }
            return Answer.ok(StandInServer.array(page(out, r)));
        });
        on("GET", "/users/(\\d+)/vintages/_updated/(\\d+)", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject uv : userVintages) {
                // The app asks with the time of its last sync, in seconds.
                if (uv.get("user_id").getAsLong() == r.id(1) && millis(str(uv, "updated_at")) / 1000 >= r.id(2)) {
                    out.add(userVintageJson(uv));
                }
            }
            JsonObject o = new JsonObject();
            o.add("userVintageBackendList", StandInServer.array(out));
            o.addProperty("nextPageTimestamp", 0);
            o.add("nextPageExcludeIds", new JsonArray());
            return Answer.ok(o);
        });
        on("GET", "/users/(\\d+)/wishlist", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject uv : userVintages) {
                if (uv.get("user_id").getAsLong() == r.id(1) && uv.has("wishlisted_at") && !uv.has("deleted_at")) {
                    JsonObject o = userVintageJson(uv);
                    o.add("user", byId(r.id(1)).profile);
                    o.addProperty("currency", "USD");
                    out.add(o);
                }
            }
            return Answer.ok(StandInServer.array(page(out, r)));
        });

        // Reviews (ratings with a note) of the user's wines.
        on("POST", "/user_vintages/(\\d+)/reviews", r -> {
            JsonObject uv = mine(userVintages, r);
            if (uv == null) {
                return error(404, "not_found", "No such wine of this user");
            }
            Map<String, String> f = r.form();
            return Answer.ok(reviewJson(review(uv, Float.parseFloat(f.get("rating")), f.get("note"), null)));
        });
        on("GET", "/user_vintages/(\\d+)/reviews", r -> {
            for (JsonObject x : reviews) {
                if (x.get("user_vintage_id").getAsLong() == r.id(1)) {
                    return Answer.ok(reviewJson(x));
                }
            }
            return error(404, "not_found", "No review");
        });
        on("PUT", "/reviews/(\\d+)", r -> {
            JsonObject x = mine(reviews, r);
            if (x == null) {
                return error(404, "not_found", "No such review of this user");
            }
            Map<String, String> f = r.form();
            if (f.containsKey("rating")) {
                x.addProperty("rating", Float.parseFloat(f.get("rating")));
            }
            if (f.containsKey("note")) {
                x.addProperty("note", f.get("note"));
            }
            touch(x.get("user_vintage_id").getAsLong());
            return Answer.ok(reviewJson(x));
        });
        on("DELETE", "/reviews/(\\d+)", r -> {
            JsonObject x = mine(reviews, r);
            if (x == null) {
                return error(404, "not_found", "No such review of this user");
            }
            reviews.remove(x);
            JsonObject uv = byId(userVintages, x.get("user_vintage_id").getAsLong());
            uv.remove("review_id");
            touch(uv.get("id").getAsLong());
            return Answer.ok("");
        });
        on("GET", "/reviews/(\\d+)", r -> {
            JsonObject x = byId(reviews, r.id(1));
            return x == null ? error(404, "not_found", "No such review") : Answer.ok(reviewJson(x));
        });
        on("GET", "/(vintages|wines)/(\\d+)/reviews(/_latest|/_ranked|/_following)?", r -> {
            boolean ofWine = r.group(1).equals("wines");
            String year = r.query.get("vintage_year");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : newestFirst(reviews)) {
                JsonObject v = vintage(x.get("vintage_id").getAsLong());
                // The yearless vintage stands for the wine as a whole: its reviews are the wine's, as its ratings are.
                boolean ofThis = ofWine ? v.get("wine_id").getAsLong() == r.id(2) && (year == null || year.equals(str(v, "year")))
                        : v.get("id").getAsLong() == r.id(2) || "".equals(str(vintage(r.id(2)), "year")) && vintage(r.id(2)).get("wine_id").equals(v.get("wine_id"));
                boolean followed = !"/_following".equals(r.group(3))
                        || r.user != null && r.user.following.contains(x.get("user_id").getAsLong());
                String rating = r.query.get("rating");
                if (ofThis && followed && (rating == null || Math.round(x.get("rating").getAsFloat()) == Integer.parseInt(rating))) {
                    out.add(reviewJson(x));
                }
            }
            if ("/_ranked".equals(r.group(3))) {
                out.sort((a, b) -> Integer.compare(str(b, "note") == null ? 0 : str(b, "note").length(), str(a, "note") == null ? 0 : str(a, "note").length()));
            }
            return Answer.ok(StandInServer.array(page(out, r)));
        });
        on("GET", "/users/(\\d+)/wines/(\\d+)/reviews", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : newestFirst(reviews)) {
                if (x.get("user_id").getAsLong() == r.id(1) && vintage(x.get("vintage_id").getAsLong()).get("wine_id").getAsLong() == r.id(2)) {
                    out.add(reviewJson(x));
                }
            }
            return Answer.ok(StandInServer.array(out));
        });
        // A user's reviews of one style's wines, as UserWineStyleVintages reads them.
        on("GET", "/users/(\\d+)/wine_styles/(\\d+)/vintages/reviews", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : newestFirst(reviews)) {
                JsonObject v = vintage(x.get("vintage_id").getAsLong());
                if (x.get("user_id").getAsLong() == r.id(1) && wine(v.get("wine_id").getAsLong()).get("style_id").getAsLong() == r.id(2)) {
                    JsonObject o = new JsonObject();
                    for (String key : new String[]{"id", "rating", "note", "created_at"}) {
                        o.add(key, x.get(key));
                    }
                    o.add("vintage", vintageJson(v, false));
                    out.add(o);
                }
            }
            return Answer.ok(StandInServer.array(out));
        });

        // The feed: the reviews and stories of the user and of those the user follows, as activities, newest first;
        // likes and comments on them.
        on("GET", "/activities", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : reviews) {
                long author = x.get("user_id").getAsLong();
                if (r.user != null && (author == r.user.id || r.user.following.contains(author))) {
                    out.add(activityJson(x, r.user));
                }
            }
            for (JsonObject s : stories) {
                long author = s.get("user_id").getAsLong();
                if (r.user != null && (author == r.user.id || r.user.following.contains(author))) {
                    out.add(storyActivityJson(s, r.user));
                }
            }
            out.sort((a, b) -> Long.compare(millis(str(b, "occurred_at")), millis(str(a, "occurred_at"))));
            return Answer.ok(StandInServer.array(page(out, r)));
        });
        // Stories: the text the app sends in the query, its picture as a multipart part (named, not held).
        on("POST", "/stories", r -> {
            if (r.user == null) {
                return error(401, "unauthorized", "Not signed in");
            }
            JsonObject s = new JsonObject();
            s.addProperty("id", ids.incrementAndGet());
            s.addProperty("activity_id", ids.incrementAndGet());
            s.addProperty("user_id", r.user.id);
            s.addProperty("text", r.query.get("text"));
            s.addProperty("created_at", now());
            s.addProperty("updated_at", now());
            stories.add(s);
            return Answer.ok(storyJson(s, r.user));
        });
        on("GET", "/stories/(\\d+)", r -> {
            JsonObject s = byId(stories, r.id(1));
            return s == null ? error(404, "not_found", "No such story") : Answer.ok(storyJson(s, r.user));
        });
        on("GET", "/users/(\\d+)/stories", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : newestFirst(stories)) {
                if (s.get("user_id").getAsLong() == r.id(1)) {
                    out.add(storyJson(s, r.user));
                }
            }
            return Answer.ok(StandInServer.array(page(out, r)));
        });
        on("PUT|DELETE", "/stories/(\\d+)", r -> {
            JsonObject s = mine(stories, r);
            if (s == null) {
                return error(404, "not_found", "No such story of this user");
            }
            if (r.method.equals("DELETE")) {
                stories.remove(s);
                return Answer.ok("");
            }
            s.addProperty("text", r.form().get("text"));
            s.addProperty("updated_at", now());
            return Answer.ok(storyJson(s, r.user));
        });
        on("GET", "/users/(\\d+)/activities(/_ratings)?", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : newestFirst(reviews)) {
                String rating = r.query.get("rating");
                if (x.get("user_id").getAsLong() == r.id(1) && (rating == null || Math.round(x.get("rating").getAsFloat()) == Integer.parseInt(rating))) {
                    out.add(activityJson(x, r.user));
                }
            }
            return Answer.ok(StandInServer.array(page(out, r)));
        });
        on("GET", "/activities/(\\d+)", r -> {
            JsonObject x = reviewOfActivity(r.id(1));
            return x == null ? error(404, "not_found", "No such activity") : Answer.ok(activityJson(x, r.user));
        });
        on("GET", "/activities/(\\d+)/(likes|comments)", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : r.group(2).equals("likes") ? likes : comments) {
                if (o.get("activity_id").getAsLong() == r.id(1)) {
                    JsonObject copy = o.deepCopy();
                    copy.add("user", profile(byId(o.get("user_id").getAsLong()), r.user));
                    out.add(copy);
                }
            }
            return Answer.ok(StandInServer.array(page(out, r)));
        });
        on("POST", "/activities/(\\d+)/(likes|comments)", r -> {
            if (r.user == null || reviewOfActivity(r.id(1)) == null) {
                return error(r.user == null ? 401 : 404, "not_found", "No such activity");
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", ids.incrementAndGet());
            o.addProperty("activity_id", r.id(1));
            o.addProperty("user_id", r.user.id);
            o.addProperty("created_at", now());
            if (r.group(2).equals("comments")) {
                o.addProperty("text", r.form().get("text"));
                comments.add(o);
            } else {
                likes.add(o);
            }
            JsonObject copy = o.deepCopy();
            copy.add("user", profile(r.user, r.user));
            return Answer.ok(copy);
        });
        on("PUT", "/activities/(\\d+)/comments/(\\d+)", r -> {
            JsonObject o = byId(comments, r.id(2));
            if (o == null || r.user == null || o.get("user_id").getAsLong() != r.user.id) {
                return error(404, "not_found", "No such comment of this user");
            }
            o.addProperty("text", r.form().get("text"));
            return Answer.ok(o);
        });
        on("DELETE", "/activities/(\\d+)/(likes|comments)/(\\d+)", r -> {
            List<JsonObject> list = r.group(2).equals("likes") ? likes : comments;
            JsonObject o = byId(list, r.id(3));
            if (o == null || r.user == null || o.get("user_id").getAsLong() != r.user.id) {
                return error(404, "not_found", "Not found");
            }
            list.remove(o);
            return Answer.ok("");
        });

        // Wines and their vintages, prices and stock.
        on("GET", "/vintages/(\\d+)", r -> {
            JsonObject v = vintage(r.id(1));
            return v == null ? error(404, "not_found", "No such vintage") : Answer.ok(vintageJson(v, true));
        });
        on("GET", "/wines/(\\d+)/years/([^/]+)", r -> {
            for (JsonObject v : vintagesOf(r.id(1))) {
                if (r.group(2).equals(str(v, "year"))) {
                    return Answer.ok(vintageJson(v, true));
                }
            }
            return error(404, "not_found", "No such vintage");
        });
        on("GET", "/vintages/_prices", r -> {
            JsonObject byVintage = new JsonObject();
            for (String id : String.valueOf(r.query.get("vintage_ids")).split(",")) {
                JsonObject v = id.matches("\\d+") ? vintage(Long.parseLong(id)) : null;
                JsonObject best = v == null ? null : cheapest(v.get("id").getAsLong());
                if (best != null) {
                    JsonObject entry = new JsonObject();
                    JsonObject mv = new JsonObject();
                    mv.addProperty("id", v.get("id").getAsLong());
                    mv.addProperty("year", str(v, "year"));
                    entry.add("vintage", mv);
                    entry.add("price", priceJson(best));
                    byVintage.add(id, entry);
                }
            }
            JsonObject o = new JsonObject();
            o.add("market", market());
            o.add("vintages", byVintage);
            return Answer.ok(o);
        });
        // The market's price range (the price filters and the questionnaire's price page): the span of the merchants'
        // prices in the market's currency, which is also the span selected by default.
        on("GET", "/vintages/explore/_price_range", r -> {
            String currency = market().get("currency").getAsString();
            double min = 0;
            double max = 0;
            for (JsonObject p : data.prices) {
                if (currency.equals(str(p, "currency"))) {
                    double amount = p.get("amount").getAsDouble();
                    min = max == 0 ? amount : Math.min(min, amount);
                    max = Math.max(max, amount);
                }
            }
            JsonObject range = new JsonObject();
            range.addProperty("minimum", Math.floor(min));
            range.addProperty("maximum", Math.ceil(max));
            JsonObject o = new JsonObject();
            o.addProperty("currency", currency);
            o.add("price_range", range);
            o.add("defaults", range);
            return Answer.ok(o);
        });
        on("GET", "/(vintages|wines)/(\\d+)/checkout_prices", r -> {
            JsonArray merchants = new JsonArray();
            for (JsonObject m : data.merchants) {
                JsonArray prices = new JsonArray();
                for (JsonObject p : data.prices) {
                    JsonObject v = vintage(p.get("vintage_id").getAsLong());
                    boolean ofThis = r.group(1).equals("vintages") ? v.get("id").getAsLong() == r.id(2) : v.get("wine_id").getAsLong() == r.id(2);
                    if (ofThis && p.get("merchant_id").getAsLong() == m.get("id").getAsLong() && p.get("stock").getAsInt() > 0) {
                        JsonObject cp = priceJson(p);
                        cp.addProperty("vintage_id", v.get("id").getAsLong());
                        cp.addProperty("bottle_type_id", 1);
                        cp.addProperty("inventory_bottles_count", p.get("stock").getAsInt());
                        prices.add(cp);
                    }
                }
                if (prices.size() > 0) {
                    JsonObject mp = new JsonObject();
                    mp.add("merchant", merchantJson(m));
                    mp.add("prices", prices);
                    merchants.add(mp);
                }
            }
            JsonObject o = new JsonObject();
            o.add("merchants_with_prices", merchants);
            o.add("market", market());
            return Answer.ok(o);
        });


        // Wine styles, the user's styles (from the user's ratings), regions, grapes; the one wine club.
        on("GET", "/wine-styles", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject st : data.styles) {
                JsonObject o = st.deepCopy();
                o.add("region", regionJson(st.get("region_id").getAsLong()));
                JsonArray grapes = new JsonArray();
                // The grapes the style's entry names, then its wines' grapes.
                if (st.has("grapes")) {
                    st.getAsJsonArray("grapes").forEach(g -> grapes.add(byId(data.grapes, g.getAsLong()).deepCopy()));
                }
                for (JsonObject w : data.wines) {
                    if (w.get("style_id").getAsLong() == st.get("id").getAsLong()) {
                        for (com.google.gson.JsonElement g : w.getAsJsonArray("grapes")) {
                            JsonObject grape = byId(data.grapes, g.getAsLong()).deepCopy();
                            if (!grapes.contains(grape)) {
                                grapes.add(grape);
                            }
                        }
                    }
                }
                o.add("grapes", grapes);
                out.add(o);
            }
            return Answer.ok(StandInServer.array(out));
        });
        // The user's rated styles. rating_count is the app's count of the user's ratings (sent also for regions and
        // grapes): no minimum a style's ratings must reach.
        on("GET", "/users/(\\d+)/wine-styles", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject st : data.styles) {
                JsonObject o = userStyleJson(r.id(1), st.get("id").getAsLong());
                if (o.get("ratings_count").getAsInt() > 0) {
                    out.add(o);
                }
            }
            return Answer.ok(StandInServer.array(out));
        });
        // A user's style ranking (country or friends): the user and those ranked with them who rated the style's wines,
        // each at the rank the user's style counts (styleRank), best first.
        on("GET", "/users/(\\d+)/wine-styles/(\\d+)/rankings/_(country|friends)", r -> {
            User user = byId(r.id(1));
            if (user == null) {
                return error(404, "not_found", "No such user");
            }
            java.util.function.Predicate<User> ranked = rankedAmong(user, r.group(3)).or(u -> u == user);
            List<JsonObject> out = new ArrayList<>();
            for (User u : data.users) {
                int count = (int) ratedBy(u.id, "style").getOrDefault(r.id(2), new float[2])[0];
                if (ranked.test(u) && count > 0) {
                    JsonObject rank = new JsonObject();
                    rank.add("user", profile(u, r.user));
                    rank.add("rank", styleRank(u.id, r.id(2), ranked).get("current_rank"));
                    rank.addProperty("description", count + (count == 1 ? " rating" : " ratings"));
                    out.add(rank);
                }
            }
            out.sort(java.util.Comparator.comparingInt(x -> x.get("rank").getAsInt()));
            JsonObject o = new JsonObject();
            o.addProperty("description", "Top users by ratings");
            o.add("rankings", StandInServer.array(page(out, r)));
            return Answer.ok(o);
        });
        on("GET", "/regions(/\\d+)?", r -> {
            if (r.group(1) == null) {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject region : data.regions) {
                    out.add(regionJson(region.get("id").getAsLong()));
                }
                return Answer.ok(StandInServer.array(out));
            }
            JsonObject region = regionJson(Long.parseLong(r.group(1).substring(1)));
            return region == null ? error(404, "not_found", "No such region") : Answer.ok(region);
        });
        on("GET", "/grapes", r -> Answer.ok(StandInServer.array(data.grapes)));
        on("GET", "/grapes/(\\d+)", r -> {
            JsonObject grape = byId(data.grapes, r.id(1));
            return grape == null ? error(404, "not_found", "No such grape") : Answer.ok(grape);
        });
        on("GET", "/wine_clubs", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : data.clubs) {
                JsonObject o = new JsonObject();
                o.addProperty("id", c.get("id").getAsLong());
                o.addProperty("description", str(c, "description"));
                o.addProperty("excerpt", str(c, "name"));
                // Its options (bottles a box, price), each in the club's currency.
                JsonArray options = c.has("options") ? c.getAsJsonArray("options").deepCopy() : new JsonArray();
                options.forEach(op -> op.getAsJsonObject().add("currency_code", c.get("currency")));
                o.add("options", options);
                out.add(o);
            }
            return Answer.ok(StandInServer.array(out));
        });


        // Following: follow and unfollow, and the lists of followers and followed users.
        on("POST", "/users/(\\d+)/(follow|unfollow)", r -> {
            User other = byId(r.id(1));
            if (r.user == null || other == null) {
                return error(r.user == null ? 401 : 404, "not_found", "No such user");
            }
            r.user.following.remove(other.id);
            if (r.group(2).equals("follow")) {
                r.user.following.add(other.id);
                followedAt.put(r.user.id + ">" + other.id, now());
            }
            return Answer.ok("");
        });
        on("GET", "/users/(\\d+)/(followers|following|mutual_followers)", r -> {
            User u = byId(r.id(1));
            if (u == null) {
                return error(404, "not_found", "No such user");
            }
            List<JsonObject> out = new ArrayList<>();
            for (User o : data.users) {
                boolean follower = o.following.contains(u.id);
                boolean followed = u.following.contains(o.id);
                if (r.group(2).equals("followers") ? follower : r.group(2).equals("following") ? followed : follower && followed) {
                    out.add(profile(o, r.user));
                }
            }
            return Answer.ok(StandInServer.array(page(out, r)));
        });

        // The cellar: records of bottles added or drunk, and the count they leave on the user's wine.
        on("POST", "/vintages/(\\d+)/cellars", r -> {
            if (r.user == null || vintage(r.id(1)) == null) {
                return error(r.user == null ? 401 : 404, "not_found", "No such vintage");
            }
            Map<String, String> f = r.form();
            JsonObject c = new JsonObject();
            c.addProperty("id", ids.incrementAndGet());
            c.addProperty("user_id", r.user.id);
            c.addProperty("vintage_id", r.id(1));
            c.addProperty("type", f.get("type"));
            // Made by the user in the app: My cellar opens such a record from its history to edit it.
            c.addProperty("transaction_type", "manual");
            c.addProperty("count", Integer.parseInt(f.getOrDefault("count", "0")));
            c.addProperty("comment", f.get("comment"));
            c.addProperty("created_at", f.get("date") != null && f.get("date").contains("T") ? f.get("date") : now());
            cellars.add(c);
            cellarCount(r.user, r.id(1));
            return Answer.ok(c);
        });
        on("PUT", "/cellars/(\\d+)", r -> {
            JsonObject c = mine(cellars, r);
            if (c == null) {
                return error(404, "not_found", "No such cellar record");
            }
            Map<String, String> f = r.form();
            c.addProperty("count", Integer.parseInt(f.getOrDefault("count", c.get("count").getAsString())));
            c.addProperty("comment", f.get("comment"));
            if (f.get("date") != null && f.get("date").contains("T")) {
                c.addProperty("created_at", f.get("date"));
            }
            cellarCount(r.user, c.get("vintage_id").getAsLong());
            return Answer.ok(c);
        });
        on("DELETE", "/cellars/(\\d+)", r -> {
            JsonObject c = mine(cellars, r);
            if (c == null) {
                return error(404, "not_found", "No such cellar record");
            }
            cellars.remove(c);
            cellarCount(r.user, c.get("vintage_id").getAsLong());
            return Answer.ok("");
        });
        on("GET", "/vintages/(\\d+)/cellars/_history", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : cellars) {
                if (r.user != null && c.get("user_id").getAsLong() == r.user.id && c.get("vintage_id").getAsLong() == r.id(1)) {
                    out.add(c);
                }
            }
            int added = 0;
            int consumed = 0;
            for (JsonObject c : out) {
                added += "add".equals(str(c, "type")) ? c.get("count").getAsInt() : 0;
                consumed += "add".equals(str(c, "type")) ? 0 : c.get("count").getAsInt();
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", r.id(1));
            o.addProperty("added", added);
            o.addProperty("consumed", consumed);
            o.addProperty("available", Math.max(0, added - consumed));
            o.add("history", StandInServer.array(out));
            return Answer.ok(o);
        });

        // Label scans: matched by the label text the app sends with the photo; a text that names no wine stays unmatched.
        on("POST", "/scans/label", r -> {
            if (r.user == null) {
                return error(401, "unauthorized", "Not signed in");
            }
            JsonObject scan = new JsonObject();
            scan.addProperty("id", ids.incrementAndGet());
            scan.addProperty("processing_id", "scan-" + scan.get("id").getAsLong());
            scan.addProperty("user_id", r.user.id);
            scan.addProperty("upload_status", "Completed");
            JsonObject v = labelMatch(r.query.getOrDefault("label_ocr", ""));
            scan.addProperty("match_status", v == null ? "NotFound" : "Matched");
            if (v != null) {
                scan.addProperty("vintage_id", v.get("id").getAsLong());
                if (!"false".equals(r.query.get("add_user_vintage"))) {
                    JsonObject uv = userVintage(r.user, v.get("id").getAsLong(), null);
                    uv.addProperty("label_id", scan.get("id").getAsLong());
                    uv.addProperty("scanned_at", now());
                    scan.addProperty("user_vintage_id", uv.get("id").getAsLong());
                }
            }
            scans.add(scan);
            JsonObject o = new JsonObject();
            o.addProperty("processing_id", str(scan, "processing_id"));
            o.addProperty("status", "Created");
            o.addProperty("matches_after_msec", 0);
            return Answer.ok(o);
        });
        on("GET|PUT|DELETE", "/scans/label/([^/]+)", r -> {
            JsonObject scan = null;
            for (JsonObject x : scans) {
                if (r.group(1).equals(str(x, "processing_id")) || r.group(1).equals(str(x, "id"))) {
                    scan = x;
                }
            }
            if (scan == null || r.user == null || scan.get("user_id").getAsLong() != r.user.id) {
                return error(404, "not_found", "No such scan");
            }
            if (r.method.equals("DELETE")) {
                scans.remove(scan);
                return Answer.ok("");
            }
            if (r.method.equals("PUT") && "true".equals(r.query.get("add_user_vintage")) && scan.has("vintage_id") && !scan.has("user_vintage_id")) {
                JsonObject uv = userVintage(r.user, scan.get("vintage_id").getAsLong(), null);
                uv.addProperty("label_id", scan.get("id").getAsLong());
                scan.addProperty("user_vintage_id", uv.get("id").getAsLong());
            }
            JsonObject o = scan.deepCopy();
            o.add("image", image("labels", scan.get("id").getAsLong()));
            return Answer.ok(o);
        });


        // Carts, one open cart a merchant, and the orders placed from them; payment stays unpaid, as no payment
        // service can be had.
        on("POST", "/carts", r -> {
            JsonObject body = r.json();
            JsonObject price = r.user == null ? null : byId(data.prices, body.get("price_id").getAsLong());
            if (price == null) {
                return error(r.user == null ? 401 : 404, "not_found", "No such price");
            }
            JsonObject cart = null;
            for (JsonObject c : carts) {
                if (c.get("user_id").getAsLong() == r.user.id && c.get("merchant_id").getAsLong() == price.get("merchant_id").getAsLong() && !c.has("purchase_order_id")) {
                    cart = c;
                }
            }
            if (cart == null) {
                cart = new JsonObject();
                cart.addProperty("id", ids.incrementAndGet());
                cart.addProperty("user_id", r.user.id);
                cart.addProperty("merchant_id", price.get("merchant_id").getAsLong());
                cart.addProperty("created_at", now());
                cart.add("items", new JsonArray());
                carts.add(cart);
            }
            for (String key : new String[]{"country", "state", "zip"}) {
                if (r.query.get(key) != null) {
                    cart.addProperty("shipping_" + key, r.query.get(key));
                }
            }
            JsonObject item = null;
            for (com.google.gson.JsonElement e : cart.getAsJsonArray("items")) {
                if (e.getAsJsonObject().get("price_id").getAsLong() == price.get("id").getAsLong()) {
                    item = e.getAsJsonObject();
                }
            }
            if (item == null) {
                item = new JsonObject();
                item.addProperty("id", ids.incrementAndGet());
                item.addProperty("price_id", price.get("id").getAsLong());
                item.addProperty("bottle_count", 0);
                cart.getAsJsonArray("items").add(item);
            }
            item.addProperty("bottle_count", item.get("bottle_count").getAsInt() + Math.max(1, body.has("bottle_count") ? body.get("bottle_count").getAsInt() : 1));
            for (String key : new String[]{"seen_image", "seen_vintage_id"}) {
                if (body.has(key)) {
                    item.add(key, body.get(key));
                }
            }
            cart.addProperty("updated_at", now());
            return Answer.ok(cartJson(cart));
        });
        on("GET", "/carts", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : carts) {
                if (r.user != null && c.get("user_id").getAsLong() == r.user.id && !c.has("purchase_order_id")) {
                    out.add(cartJson(c));
                }
            }
            return Answer.ok(StandInServer.array(out));
        });
        on("GET|PUT|DELETE", "/carts/(\\d+)", r -> {
            JsonObject cart = mine(carts, r);
            if (cart == null) {
                return error(404, "not_found", "No such cart");
            }
            if (r.method.equals("DELETE")) {
                carts.remove(cart);
                return Answer.ok("");
            }
            if (r.method.equals("PUT")) {
                JsonObject body = r.json();
                for (String key : body.keySet()) {
                    cart.add(key, body.get(key));
                }
                cart.addProperty("updated_at", now());
            }
            return Answer.ok(cartJson(cart));
        });
        on("PUT|DELETE", "/carts/(\\d+)/items/(\\d+)", r -> {
            JsonObject cart = mine(carts, r);
            JsonObject item = cart == null ? null : byId(list(cart.getAsJsonArray("items")), r.id(2));
            if (item == null) {
                return error(404, "not_found", "No such cart item");
            }
            if (r.method.equals("DELETE") || r.json().has("bottle_count") && r.json().get("bottle_count").getAsInt() <= 0) {
                cart.getAsJsonArray("items").remove(item);
            } else {
                for (String key : r.json().keySet()) {
                    item.add(key, r.json().get(key));
                }
            }
            cart.addProperty("updated_at", now());
            return Answer.ok(cartJson(cart));
        });
        on("POST", "/carts/(\\d+)/_checkout", r -> {
            JsonObject cart = mine(carts, r);
            if (cart == null) {
                return error(404, "not_found", "No such cart");
            }
            JsonObject priced = cartJson(cart);
            if (!priced.get("valid").getAsBoolean() || cart.getAsJsonArray("items").size() == 0) {
                return error(422, str(priced, "invalid_code") == null ? "empty_cart" : str(priced, "invalid_code"), String.valueOf(str(priced, "invalid_message")));
            }
            JsonObject order = order(r.user.id, priced);
            order.addProperty("note", str(r.json(), "shipping_instructions"));
            // Awaiting authorization, the order sends the app on to the return address the checkout gave.
            order.addProperty("pay_confirm_url", str(r.json(), "pay_confirm_url"));
            for (String[] sent : new String[][]{{"shipping", "shipping"}, {"payment", "billing"}}) {
                if (r.json().has(sent[0]) && r.json().getAsJsonObject(sent[0]).has("fullAddress")) {
                    order.getAsJsonObject(sent[1]).add("address", r.json().getAsJsonObject(sent[0]).get("fullAddress"));
                }
            }
            cart.addProperty("purchase_order_id", str(order, "id"));
            return Answer.ok(order);
        });
        on("GET", "/users/(\\d+)/purchase_orders", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : newestFirst(orders)) {
                if (o.get("user_id").getAsLong() == r.id(1) && r.user != null && r.user.id == r.id(1)) {
                    out.add(o);
                }
            }
            return Answer.ok(StandInServer.array(page(out, r)));
        });
        on("GET|PUT", "/purchase_orders/([^/]+)(/confirm_payment|/shipments)?", r -> {
            JsonObject order = null;
            for (JsonObject o : orders) {
                if (r.group(1).equals(str(o, "id")) && r.user != null && o.get("user_id").getAsLong() == r.user.id) {
                    order = o;
                }
            }
            if (order == null) {
                return error(404, "not_found", "No such order");
            }
            if ("/confirm_payment".equals(r.group(2))) {
                return error(402, "payment_failed", "The payment was not authorized");
            }
            if ("/shipments".equals(r.group(2))) {
                // The shipments the data file gives the order; none for the others.
                JsonObject shipments = new JsonObject();
                shipments.add("shipments", order.has("shipments") && order.get("shipments").isJsonArray() ? order.get("shipments") : new JsonArray());
                return Answer.ok(shipments);
            }
            if (r.method.equals("PUT")) {
                // A change of status needs the order's token for that status (its tokens, by status name).
                String status = str(r.json(), "status");
                JsonObject tokens = order.getAsJsonObject("tokens");
                if (status == null || !tokens.has(status) || !tokens.get(status).getAsString().equals(r.query.get("token"))) {
                    return error(403, "invalid_token", "Not allowed to change this order");
                }
                order.addProperty("status", status);
                order.add("cancellation_type_id", r.json().get("cancellation_type_id"));
            }
            return Answer.ok(order);
        });
        // The user's club payment: a setup intent made on the first ask and kept, as the club summary reads it.
        on("GET", "/wine_clubs/payments", r -> r.user == null ? error(401, "unauthorized", "Not signed in")
                : Answer.ok(StandInServer.array(java.util.Collections.singletonList(clubPayment(r.user)))));
        // The user's club subscriptions, and one in full with its option in the club's currency.
        on("GET", "/wine_clubs/subscriptions", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : data.club_subscriptions) {
                if (r.user != null && s.get("user_id").getAsLong() == r.user.id) {
                    JsonObject o = new JsonObject();
                    o.add("id", s.get("id"));
                    o.add("wine_club_id", s.get("wine_club_id"));
                    o.add("status", s.get("status"));
                    out.add(o);
                }
            }
            return Answer.ok(StandInServer.array(out));
        });
        on("GET", "/wine_clubs/(\\d+)/subscriptions/(\\d+)", r -> {
            JsonObject s = byId(data.club_subscriptions, r.id(2));
            JsonObject club = byId(data.clubs, r.id(1));
            if (s == null || club == null || r.user == null || s.get("user_id").getAsLong() != r.user.id || s.get("wine_club_id").getAsLong() != r.id(1)) {
                return error(404, "not_found", "No such subscription");
            }
            JsonObject o = s.deepCopy();
            for (JsonObject op : list(club.getAsJsonArray("options"))) {
                if (op.get("position").equals(s.get("option"))) {
                    o.add("selected_option", op.deepCopy());
                    o.getAsJsonObject("selected_option").add("currency_code", club.get("currency"));
                }
            }
            return Answer.ok(o);
        });
        // The reasons offered for skipping a box and for cancelling; a cancel makes the user's subscription inactive, with no next box.
        on("GET", "/wine_clubs/skip_reasons", r -> Answer.ok(StandInServer.array(data.club_skip_reasons)));
        on("GET", "/wine_clubs/unsubscribe_reasons", r -> Answer.ok(StandInServer.array(data.club_unsubscribe_reasons)));
        on("DELETE", "/wine_clubs/(\\d+)/subscriptions/(\\d+)", r -> {
            JsonObject s = byId(data.club_subscriptions, r.id(2));
            if (s == null || r.user == null || s.get("user_id").getAsLong() != r.user.id || s.get("wine_club_id").getAsLong() != r.id(1)) {
                return error(404, "not_found", "No such subscription");
            }
            s.addProperty("status", "inactive");
            s.remove("box_next");
            return Answer.ok("");
        });
        // Skipping the user's next box (POST) marks it skipped; DELETE schedules it again.
        on("POST|DELETE", "/wine_clubs/subscription_boxes/(\\d+)/_skip", r -> {
            for (JsonObject s : data.club_subscriptions) {
                JsonObject box = s.getAsJsonObject("box_next");
                if (r.user != null && s.get("user_id").getAsLong() == r.user.id && box != null && box.get("id").getAsLong() == r.id(1)) {
                    box.addProperty("status", r.method.equals("POST") ? "skipped" : "scheduled");
                    return Answer.ok("");
                }
            }
            return error(404, "not_found", "No such box");
        });
        // Lists of what the stand-in never holds (content widgets): none.
        on("GET", "/content_widgets/_active", r -> Answer.ok(new JsonArray()));
        // Bottle sizes; the currencies of the data's countries; a country's address format and its manager.
        on("GET", "/volumes", r -> Answer.ok(StandInServer.array(data.volumes)));
        on("GET", "/currencies", r -> {
            List<String> codes = new ArrayList<>();
            for (JsonObject c : data.countries) {
                String code = c.getAsJsonObject("currency").get("code").getAsString();
                if (!codes.contains(code)) {
                    codes.add(code);
                }
            }
            JsonArray out = new JsonArray();
            for (String code : codes) {
                JsonObject o = new JsonObject();
                o.addProperty("id", codes.indexOf(code) + 1);
                o.addProperty("code", code);
                out.add(o);
            }
            return Answer.ok(out);
        });
        on("GET", "/(address_formats|countries)/([a-z]+)(/managers)?", r -> {
            JsonObject country = null;
            for (JsonObject c : data.countries) {
                if (r.group(2).equals(str(c, "code"))) {
                    country = c;
                }
            }
            String key = r.group(1).equals("address_formats") ? "address_format" : "manager";
            if (country == null || !country.has(key) || (r.group(3) == null) == key.equals("manager")) {
                return error(404, "not_found", "Not found");
            }
            JsonObject o = country.getAsJsonObject(key).deepCopy();
            if (o.has("user_id")) {
                o.add("user", byId(o.remove("user_id").getAsLong()).profile);
            }
            return Answer.ok(o);
        });
        // A price's subtotal for the bottles asked for (one by default): price times bottles, in its currency.
        on("GET", "/prices/(\\d+)/subtotal", r -> {
            JsonObject p = byId(data.prices, r.id(1));
            if (p == null) {
                return error(404, "not_found", "No such price");
            }
            int bottles = Integer.parseInt(r.query.getOrDefault("bottle_count", "1"));
            float amount = p.get("amount").getAsFloat();
            JsonObject o = new JsonObject();
            o.addProperty("requestedPriceId", r.id(1));
            o.addProperty("bottleCount", bottles);
            o.addProperty("bottleTypeId", 1);
            o.addProperty("minimumBottleCount", 1);
            o.addProperty("increment", 1);
            o.addProperty("currency", str(p, "currency"));
            o.addProperty("pricePerBottle", amount);
            o.addProperty("pricePerLiter", amount / 0.75f);
            o.addProperty("subtotalAmount", new java.math.BigDecimal(String.valueOf(amount)).multiply(java.math.BigDecimal.valueOf(bottles)));
            o.addProperty("priceIncludesTax", false);
            o.add("otherSizes", new JsonArray());
            return Answer.ok(o);
        });


        // Explore: the vintages in stock that pass the filters the app sends, with their cheapest price.
        on("GET", "/vintages/_(uwpp_)?explore", r -> {
            List<JsonObject> matches = new ArrayList<>();
            // The facets: how many matches each country, region (and its parent), style, grape, food (its style's), year and merchant holds.
            Map<String, Map<String, Integer>> facets = new java.util.LinkedHashMap<>();
            for (JsonObject w : data.wines) {
                JsonObject region = byId(data.regions, w.get("region_id").getAsLong());
                for (JsonObject v : vintagesOf(w.get("id").getAsLong())) {
                    JsonObject price = cheapest(v.get("id").getAsLong());
                    // The yearless vintage stands for the wine as a whole: its ratings are the wine's.
        JsonObject st = str(v, "year").isEmpty() ? ratings(w.get("id").getAsLong(), -1) : ratings(-1, v.get("id").getAsLong());
                    float amount = price == null ? 0 : price.get("amount").getAsFloat();
                    boolean pass = price != null
                            && in(r, "wine_type_ids[]", String.valueOf(WINE_TYPES.indexOf(str(w, "type_id"))))
                            && in(r, "wine_style_ids[]", str(w, "style_id"))
                            && in(r, "food_ids[]", foodsOf(w.get("style_id").getAsLong()))
                            && in(r, "country_codes[]", str(region, "country"))
                            && in(r, "region_ids[]", str(region, "id"), str(region, "parent_id"))
                            && in(r, "merchant_ids[]", str(price, "merchant_id"))
                            && in(r, "wine_years[]", str(v, "year"))
                            && (r.query.get("grape_ids[]") == null || w.getAsJsonArray("grapes").toString().matches(".*\\b(" + r.query.get("grape_ids[]").replace(',', '|') + ")\\b.*"))
                            && amount >= Float.parseFloat(r.query.getOrDefault("price_range_min", "0"))
                            // A maximum of 0 is none: the wine page's bands send 0 while no price range is known.
                            && (r.query.get("price_range_max") == null || Float.parseFloat(r.query.get("price_range_max")) <= 0
                                    || amount <= Float.parseFloat(r.query.get("price_range_max")))
                            && st.get("ratings_average").getAsFloat() >= Float.parseFloat(r.query.getOrDefault("min_rating", "0"));
                    if (pass) {
                        List<String> grapes = new ArrayList<>();
                        w.getAsJsonArray("grapes").forEach(g -> grapes.add(g.getAsString()));
                        count(facets, "country_codes", str(region, "country"));
                        count(facets, "region_ids", str(region, "id"), str(region, "parent_id"));
                        count(facets, "wine_style_ids", str(w, "style_id"));
                        count(facets, "grape_ids", grapes.toArray(new String[0]));
                        count(facets, "food_ids", foodsOf(w.get("style_id").getAsLong()));
                        count(facets, "wine_years", "".equals(str(v, "year")) ? null : str(v, "year"));
                        count(facets, "merchant_ids", str(price, "merchant_id"));
                        JsonObject m = new JsonObject();
                        m.add("vintage", vintageJson(v, false));
                        m.add("price", priceJson(price));
                        matches.add(m);
                    }
                }
            }
            String order = r.query.getOrDefault("order_by", "");
            if (order.equals("price")) {
                matches.sort((a, b) -> Float.compare(a.getAsJsonObject("price").get("amount").getAsFloat(), b.getAsJsonObject("price").get("amount").getAsFloat())
                        * ("desc".equals(r.query.get("order")) ? -1 : 1));
            } else {
                matches.sort((a, b) -> Float.compare(b.getAsJsonObject("vintage").getAsJsonObject("statistics").get("ratings_average").getAsFloat(),
                        a.getAsJsonObject("vintage").getAsJsonObject("statistics").get("ratings_average").getAsFloat()));
            }
            JsonObject o = new JsonObject();
            o.addProperty("records_matched", matches.size());
            o.add("matches", StandInServer.array(page(matches, r)));
            o.add("market", market());
            if ("true".equals(r.query.get("facets"))) {
                JsonObject all = new JsonObject();
                facets.forEach((name, counts) -> {
                    JsonObject facet = new JsonObject();
                    JsonArray facetIds = new JsonArray();
                    JsonArray results = new JsonArray();
                    counts.forEach((id, n) -> {
                        facetIds.add(id);
                        results.add(n);
                    });
                    facet.add("ids", facetIds);
                    facet.add("results", results);
                    all.add(name, facet);
                });
                o.add("facets", all);
            }
            return Answer.ok(o);
        });
        on("GET", "/users/_find", r -> {
            String name = r.query.getOrDefault("name", "").toLowerCase(Locale.ROOT);
            List<JsonObject> out = new ArrayList<>();
            for (User u : data.users) {
                if (u != r.user && !name.isEmpty() && String.valueOf(str(u.profile, "alias")).toLowerCase(Locale.ROOT).contains(name)) {
                    out.add(profile(u, r.user));
                }
            }
            return Answer.ok(StandInServer.array(page(out, r)));
        });


        // People: featured users, and the users of a country ranked by their ratings.
        on("GET", "/users/_featured", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (User u : data.users) {
                if (u != r.user && u.profile.has("is_featured") && u.profile.get("is_featured").getAsBoolean()) {
                    out.add(profile(u, r.user));
                }
            }
            return Answer.ok(StandInServer.array(page(out, r)));
        });
        on("GET", "/rankings/country/([a-z]+)", r -> {
            List<JsonObject> users = new ArrayList<>();
            for (User u : data.users) {
                JsonObject address = u.profile.getAsJsonObject("address");
                if (address != null && r.group(1).equals(str(address, "country"))) {
                    users.add(profile(u, r.user));
                }
            }
            users.sort((a, b) -> Integer.compare(b.getAsJsonObject("statistics").get("ratings_count").getAsInt(), a.getAsJsonObject("statistics").get("ratings_count").getAsInt()));
            JsonArray rankings = new JsonArray();
            for (JsonObject u : page(users, r)) {
                JsonObject rank = new JsonObject();
                rank.add("user", u);
                rank.addProperty("rank", users.indexOf(u) + 1);
                rank.addProperty("description", u.getAsJsonObject("statistics").get("ratings_count").getAsInt() + " ratings");
                rankings.add(rank);
            }
            JsonObject o = new JsonObject();
            o.addProperty("description", "Top users by ratings");
            o.add("rankings", rankings);
            return Answer.ok(o);
        });
        on("GET", "/wine-experience-levels", r -> Answer.ok(StandInServer.array(data.levels)));


        // Wineries: the winery, its wines, its best rated vintages and the reviews of its other wines.
        on("GET", "/wineries/([^/]+)", r -> {
            for (JsonObject w : data.wineries) {
                if (r.group(1).equals(str(w, "id")) || r.group(1).equals(str(w, "seo_name"))) {
                    return Answer.ok(wineryJson(w.get("id").getAsLong()));
                }
            }
            return error(404, "not_found", "No such winery");
        });
        on("GET", "/wineries/(\\d+)/(wines|vintages/_best_rated|wines/reviews)", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject w : data.wines) {
                if (w.get("winery_id").getAsLong() != r.id(1) || str(w, "id").equals(r.query.get("exclude_wine_id"))) {
                    continue;
                }
                if (r.group(2).equals("wines")) {
                    out.add(wineJson(w, true));
                } else if (r.group(2).equals("wines/reviews")) {
                    for (JsonObject x : newestFirst(reviews)) {
                        if (vintage(x.get("vintage_id").getAsLong()).get("wine_id").getAsLong() == w.get("id").getAsLong()) {
                            out.add(reviewJson(x));
                        }
                    }
                } else {
                    for (JsonObject v : vintagesOf(w.get("id").getAsLong())) {
                        if (!str(v, "year").isEmpty() && ratings(-1, v.get("id").getAsLong()).get("ratings_count").getAsInt() > 0) {
                            out.add(vintageJson(v, false));
                        }
                    }
                }
            }
            if (r.group(2).equals("vintages/_best_rated")) {
                out.sort((a, b) -> Float.compare(b.getAsJsonObject("statistics").get("ratings_average").getAsFloat(), a.getAsJsonObject("statistics").get("ratings_average").getAsFloat()));
            }
            return Answer.ok(StandInServer.array(page(out, r)));
        });

        // Text search (the search service's index query): the data's wines whose words hold every word of the query.
        on("POST", "/search/1/indexes/([^/]+)/query", r -> {
            Map<String, String> params = StandInServer.params(str(r.json(), "params"));
            String query = params.getOrDefault("query", "").toLowerCase(Locale.ROOT).trim();
            int perPage = Integer.parseInt(params.getOrDefault("hitsPerPage", "20"));
            int pageNo = Integer.parseInt(params.getOrDefault("page", "0"));
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject w : data.wines) {
                String words = searchText(w);
                boolean all = !query.isEmpty();
                for (String q : query.split("\\s+")) {
                    all &= words.contains(q);
                }
                if (all) {
                    JsonObject hit = wineJson(w, true);
                    JsonObject name = new JsonObject();
                    name.addProperty("value", highlight(str(w, "name"), query));
                    JsonObject highlights = new JsonObject();
                    highlights.add("name", name);
                    hit.add("_highlightResult", highlights);
                    hits.add(hit);
                }
            }
            JsonObject o = new JsonObject();
            o.add("hits", StandInServer.array(hits.subList(Math.min(hits.size(), pageNo * perPage), Math.min(hits.size(), (pageNo + 1) * perPage))));
            o.addProperty("nbHits", hits.size());
            o.addProperty("page", pageNo);
            o.addProperty("hitsPerPage", perPage);
            o.addProperty("query", query);
            return Answer.ok(o);
        });

        // Translation: word by word, with the data file's dictionary (each language's words and their English ones);
        // a word it lacks comes back as sent. The token is a plain string.
        on("POST", "/translator-token/sts/v1.0/issueToken", r -> Answer.ok("\"stand-in\""));
        on("POST", "/translator/translate", r -> {
            JsonArray out = new JsonArray();
            for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(r.body).getAsJsonArray()) {
                JsonObject t = new JsonObject();
                t.addProperty("text", translate(e.getAsJsonObject().get("Text").getAsString(), r.query.get("from"), r.query.get("to")));
                t.addProperty("to", r.query.get("to"));
                JsonArray list = new JsonArray();
                list.add(t);
                JsonObject one = new JsonObject();
                one.add("translations", list);
                out.add(one);
            }
            return Answer.ok(out);
        });

        // Notification settings, in the app's Notification shape: one entry per type of each of the data's groups, named,
        // with the user's device and e-mail switches (the data's until the user sends a change). A change (PUT) is kept
        // for the sent group and type; the answer is the user's settings then.
        Map<Long, List<JsonObject>> notificationSettings = new ConcurrentHashMap<>();
        Function<User, List<JsonObject>> settingsOf = u -> notificationSettings.computeIfAbsent(u.id, id -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : data.notification_groups) {
                for (com.google.gson.JsonElement t : g.getAsJsonArray("types")) {
                    JsonObject o = new JsonObject();
                    o.add("groupId", g.get("id"));
                    o.add("groupName", g.get("name"));
                    o.add("typeId", t.getAsJsonObject().get("id"));
                    o.add("typeName", t.getAsJsonObject().get("name"));
                    o.add("deliverDevice", t.getAsJsonObject().get("device"));
                    o.add("deliverEmail", t.getAsJsonObject().get("email"));
                    out.add(o);
                }
            }
            return out;
        });
        on("GET|PUT", "/users/(\\d+)/notification_settings", r -> {
            if (r.user == null || r.user.id != r.id(1)) {
                return error(403, "forbidden", "Not this user");
            }
            List<JsonObject> settings = settingsOf.apply(r.user);
            if (r.method.equals("PUT")) {
                for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(r.body).getAsJsonArray()) {
                    for (JsonObject o : settings) {
                        if (o.get("groupId").equals(e.getAsJsonObject().get("groupId")) && o.get("typeId").equals(e.getAsJsonObject().get("typeId"))) {
                            o.add("deliverDevice", e.getAsJsonObject().get("deliverDevice"));
                            o.add("deliverEmail", e.getAsJsonObject().get("deliverEmail"));
                        }
                    }
                }
            }
            return Answer.ok(StandInServer.array(settings));
        });
        // Deal e-mails (PUT /email_subscription?email=…): a malformed address is refused; a signed-in user's wine-deals
        // setting (type 8) gets its e-mail switch on, which the notification settings then answer.
        on("PUT", "/email_subscription", r -> {
            if (!r.query.getOrDefault("email", "").matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}")) {
                return error(400, "invalid_email", "This is not a valid e-mail address");
            }
            if (r.user != null) {
                for (JsonObject o : settingsOf.apply(r.user)) {
                    if (o.get("typeId").getAsInt() == 8) {
                        o.addProperty("deliverEmail", true);
                    }
                }
            }
            return Answer.ok("");
        });

        // Registration's e-mail check: an address of the form name@domain.tld passes, any other is refused.
        on("GET", "/email/_validate", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("valid", r.query.getOrDefault("email", "").matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}"));
            if (!o.get("valid").getAsBoolean()) {
                o.addProperty("error", "This is not a valid e-mail address");
            }
            return Answer.ok(o);
        });
        // The wine types (WINE_TYPES, without the unknown one), named as the app's types are.
        on("GET", "/wine-types", r -> {
            JsonArray out = new JsonArray();
            for (int i = 1; i < WINE_TYPES.size(); i++) {
                JsonObject o = new JsonObject();
                o.addProperty("id", i);
                o.addProperty("name", WINE_TYPES.get(i).charAt(0) + WINE_TYPES.get(i).substring(1).toLowerCase(Locale.ROOT));
                out.add(o);
            }
            return Answer.ok(out);
        });
        // The kinds of taste signals the server takes (the app's SignalType names), each taken.
        on("GET", "/signal_types", r -> {
            JsonArray out = new JsonArray();
            for (String name : SIGNAL_TYPES) {
                JsonObject o = new JsonObject();
                o.addProperty("id", out.size() + 1);
                o.addProperty("name", name);
                o.addProperty("active", true);
                out.add(o);
            }
            return Answer.ok(out);
        });
        // The user's wine preferences: what the questionnaire sent, each entry replacing the one on the same object.
        on("GET|POST", "/users/(\\d+)/wine_preferences", r -> {
            if (r.user == null || r.user.id != r.id(1)) {
                return error(403, "forbidden", "Not this user");
            }
            JsonObject body = r.json();
            for (String list : new String[]{"interested", "uninterested", "wineTypes"}) {
                for (JsonObject sent : body.has(list) ? list(body.getAsJsonArray(list)) : new ArrayList<JsonObject>()) {
                    preferences.removeIf(p -> p.get("user_id").getAsLong() == r.user.id && java.util.Objects.equals(str(p, "object_type_id"), str(sent, "object_type_id"))
                            && p.get("object_id").getAsLong() == sent.get("object_id").getAsLong());
                    JsonObject p = sent.deepCopy();
                    p.addProperty("id", ids.incrementAndGet());
                    p.addProperty("user_id", r.user.id);
                    p.addProperty("list", list);
                    p.addProperty("type_of", "DECLARED");
                    preferences.add(p);
                }
            }
            JsonObject o = new JsonObject();
            for (String list : new String[]{"interested", "uninterested", "wineTypes"}) {
                o.add(list, new JsonArray());
            }
            for (JsonObject p : preferences) {
                if (p.get("user_id").getAsLong() == r.user.id) {
                    o.getAsJsonArray(str(p, "list")).add(p);
                }
            }
            return Answer.ok(o);
        });
        on("DELETE", "/wine_preferences/(\\d+)", r -> {
            JsonObject p = mine(preferences, r);
            if (p == null) {
                return error(404, "not_found", "No such preference of this user");
            }
            preferences.remove(p);
            return Answer.ok("");
        });
        // A wine's tastes: its style's structure, and the data's flavor keywords as often as its reviews name them.
        on("GET", "/wines/(\\d+)/tastes", r -> {
            JsonObject w = wine(r.id(1));
            if (w == null) {
                return error(404, "not_found", "No such wine");
            }
            JsonObject style = byId(data.styles, w.get("style_id").getAsLong());
            JsonObject structure = new JsonObject();
            structure.add("acidity", style.get("acidity"));
            structure.add("intensity", style.get("body"));
            structure.add("calculated_structure_count", ratings(r.id(1), -1).get("ratings_count"));
            JsonArray flavors = new JsonArray();
            for (JsonObject group : data.flavors) {
                JsonArray keywords = new JsonArray();
                for (JsonObject k : list(group.getAsJsonArray("keywords"))) {
                    int n = 0;
                    for (JsonObject x : reviews) {
                        String note = str(x, "note");
                        n += note != null && vintage(x.get("vintage_id").getAsLong()).get("wine_id").getAsLong() == r.id(1)
                                && note.toLowerCase(Locale.ROOT).contains(str(k, "name")) ? 1 : 0;
                    }
                    if (n > 0) {
                        JsonObject keyword = k.deepCopy();
                        keyword.addProperty("count", n);
                        keywords.add(keyword);
                    }
                }
                if (keywords.size() > 0) {
                    JsonObject flavor = new JsonObject();
                    flavor.add("group", group.get("group"));
                    flavor.add("primary_keywords", keywords);
                    flavors.add(flavor);
                }
            }
            JsonObject o = new JsonObject();
            o.add("structure", structure);
            o.add("flavor", flavors);
            return Answer.ok(o);
        });
        // A wine's highlights: its best rated vintage and its cheapest one in stock.
        on("GET", "/wines/(\\d+)/highlights", r -> {
            JsonObject best = null;
            JsonObject cheapest = null;
            for (JsonObject v : vintagesOf(r.id(1))) {
                JsonObject st = ratings(-1, v.get("id").getAsLong());
                JsonObject p = cheapest(v.get("id").getAsLong());
                if (!str(v, "year").isEmpty() && st.get("ratings_count").getAsInt() > 0 && (best == null
                        || st.get("ratings_average").getAsFloat() > ratings(-1, best.get("id").getAsLong()).get("ratings_average").getAsFloat())) {
                    best = v;
                }
                if (p != null && (cheapest == null || p.get("amount").getAsFloat() < cheapest(cheapest.get("id").getAsLong()).get("amount").getAsFloat())) {
                    cheapest = v;
                }
            }
            List<JsonObject> out = new ArrayList<>();
            if (best != null) {
                out.add(highlightJson(best, "best_user_rated", "The best rated vintage of this wine"));
            }
            if (cheapest != null) {
                out.add(highlightJson(cheapest, "cheapest_available", "The lowest priced vintage in stock"));
            }
            return Answer.ok(StandInServer.array(page(out, r)));
        });
        // The countries (the country picker's list), with the counts of their regions, wineries and wines held, and their largest region.
        on("GET", "/countries", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : data.countries) {
                String code = str(c, "code");
                JsonObject o = new JsonObject();
                o.addProperty("code", code);
                o.addProperty("name", str(c, "name"));
                o.addProperty("seo_name", str(c, "name").toLowerCase(Locale.ROOT).replace(' ', '-'));
                o.addProperty("regions_count", data.regions.stream().filter(x -> code.equals(str(x, "country"))).count());
                o.addProperty("wineries_count", data.wineries.stream().filter(x -> code.equals(str(byId(data.regions, x.get("region_id").getAsLong()), "country"))).count());
                o.addProperty("wines_count", data.wines.stream().filter(x -> code.equals(str(byId(data.regions, x.get("region_id").getAsLong()), "country"))).count());
                o.add("largest_region", largestRegion(code));
                out.add(o);
            }
            return Answer.ok(out);
        });
        // The competitions the data's awards name.
        on("GET", "/competitions", r -> Answer.ok(StandInServer.array(data.competitions)));
        // The user's own wishlist's share link.
        on("GET", "/users/(\\d+)/wishlist/share_link", r -> {
            if (r.user == null || r.user.id != r.id(1)) {
                return error(403, "forbidden", "Not this user");
            }
            JsonObject o = new JsonObject();
            o.addProperty("link", base + "/users/" + str(r.user.profile, "seo_name") + "/wishlist");
            o.addProperty("status", true);
            return Answer.ok(o);
        });
        // Stand-in part B: the foods, the translator's languages, reviews by flavour, the user's rated regions, grapes
        // and styles, a style's median price, the structures the app sent for its users' wines, the places it added.
        // The foods (the explorer's food pairing), without the styles they pair with.
        on("GET", "/foods", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : data.foods) {
                JsonObject o = f.deepCopy();
                o.remove("style_ids");
                o.add("background_image", image("foods", f.get("id").getAsLong()));
                out.add(o);
            }
            return Answer.ok(StandInServer.array(out));
        });
        // The languages the translator takes: English and those of the dictionary.
        on("GET", "/translator/languages", r -> {
            JsonObject languages = new JsonObject();
            languages.add("en", new JsonObject());
            for (String language : data.dictionary.keySet()) {
                languages.add(language, new JsonObject());
            }
            JsonObject o = new JsonObject();
            o.add("translation", languages);
            return Answer.ok(o);
        });
        // Reviews by taste: the wine's reviews whose notes name a flavour keyword asked for (by id), each with where
        // its note names the data's keywords (colorMetadata, as the app's flavour matcher writes it).
        on("GET", "/wines/(\\d+)/reviews/_flavorkeywords", r -> {
            List<String> asked = java.util.Arrays.asList(r.query.getOrDefault("flavor_ids", "").split(","));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : newestFirst(reviews)) {
                String note = String.valueOf(str(x, "note")).toLowerCase(Locale.ROOT);
                boolean named = false;
                JsonArray matches = new JsonArray();
                for (JsonObject group : data.flavors) {
                    for (JsonObject k : list(group.getAsJsonArray("keywords"))) {
                        int at = note.indexOf(str(k, "name"));
                        if (at >= 0) {
                            named |= asked.contains(str(k, "id"));
                            JsonObject m = new JsonObject();
                            m.add("group", group.get("group"));
                            m.addProperty("start", at);
                            m.addProperty("end", at + str(k, "name").length());
                            matches.add(m);
                        }
                    }
                }
                if (named && str(x, "note") != null && vintage(x.get("vintage_id").getAsLong()).get("wine_id").getAsLong() == r.id(1)) {
                    JsonObject o = reviewJson(x);
                    o.addProperty("colorMetadata", matches.toString());
                    out.add(o);
                }
            }
            return Answer.ok(StandInServer.array(page(out, r)));
        });
        // The user's ratings by the rated wines' regions and grapes (rating_count is no minimum, as for styles).
        on("GET", "/users/(\\d+)/(regions|grapes)", r -> {
            String kind = r.group(2).equals("regions") ? "region" : "grape";
            List<JsonObject> out = new ArrayList<>();
            ratedBy(r.id(1), kind).forEach((id, rated) -> {
                JsonObject o = new JsonObject();
                o.addProperty(kind + "Id", id);
                o.addProperty("ratingsCount", (int) rated[0]);
                o.addProperty("ratingsAverage", rated[1] / rated[0]);
                o.add("levelId", levelId((int) rated[0]));
                out.add(o);
            });
            return Answer.ok(StandInServer.array(out));
        });
        on("GET", "/users/(\\d+)/wine-styles/(\\d+)", r -> byId(data.styles, r.id(2)) == null ? error(404, "not_found", "No such style")
                : Answer.ok(userStyleJson(r.id(1), r.id(2))));
        // A style's value for money: the median bottle price, at the merchants of the country asked for, of the
        // style's vintages rated within half a star of the rating asked for; none such answers 404.
        on("GET", "/wine-styles/(\\d+)/value", r -> {
            List<Float> amounts = new ArrayList<>();
            for (JsonObject p : data.prices) {
                JsonObject v = vintage(p.get("vintage_id").getAsLong());
                float rating = ratings(-1, v.get("id").getAsLong()).get("ratings_average").getAsFloat();
                if (wine(v.get("wine_id").getAsLong()).get("style_id").getAsLong() == r.id(1)
                        && in(r, "country", str(byId(data.merchants, p.get("merchant_id").getAsLong()), "country"))
                        && (r.query.get("rating") == null || Math.abs(rating - Float.parseFloat(r.query.get("rating"))) <= 0.5f)) {
                    amounts.add(p.get("amount").getAsFloat());
                }
            }
            if (amounts.isEmpty()) {
                return error(404, "not_found", "No prices of this style");
            }
            amounts.sort(null);
            JsonObject o = new JsonObject();
            o.addProperty("median", (amounts.get((amounts.size() - 1) / 2) + amounts.get(amounts.size() / 2)) / 2);
            return Answer.ok(o);
        });
        // The structure (acidity, sweetness, ...) a user gave a wine of theirs, kept as the app sent it until removed.
        on("GET|POST|DELETE", "/user_vintages/(\\d+)/structures", r -> {
            JsonObject uv = byId(userVintages, r.id(1));
            if (uv == null || uv.has("deleted_at") || !r.method.equals("GET") && mine(userVintages, r) == null) {
                return error(404, "not_found", "No such wine of this user");
            }
            if (r.method.equals("POST")) {
                structures.put(r.id(1), r.json());
            } else if (r.method.equals("DELETE")) {
                structures.remove(r.id(1));
            }
            JsonObject structure = structures.get(r.id(1));
            return r.method.equals("GET") && structure == null ? error(404, "not_found", "No structure") : Answer.ok(r.method.equals("GET") ? structure : "");
        });
        // The places the app added for its user (shops and other places where wine was found): the offline list holds
        // those that are no online shop, the online list the online shops.
        on("POST", "/users/(\\d+)/places", r -> {
            if (r.user == null || r.user.id != r.id(1)) {
                return error(403, "forbidden", "Not this user");
            }
            JsonObject body = r.json();
            JsonObject p = new JsonObject();
            p.addProperty("id", ids.incrementAndGet());
            p.addProperty("user_id", r.user.id);
            for (String key : new String[]{"name", "category", "website", "lat", "lng"}) {
                if (body.has(key)) {
                    p.add(key, body.get(key));
                }
            }
            p.addProperty("online", "onlineshop".equals(str(body, "type")));
            JsonObject address = new JsonObject();
            address.addProperty("street", str(body, "address"));
            address.addProperty("country", str(body, "country_code"));
            p.add("address", address);
            places.add(p);
            return Answer.ok(p);
        });
        on("GET", "/users/(\\d+)/places/_(offline|online)", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : places) {
                if (p.get("user_id").getAsLong() == r.id(1) && p.get("online").getAsBoolean() == r.group(2).equals("online")) {
                    out.add(p);
                }
            }
            return Answer.ok(StandInServer.array(out));
        });
        // A mixed case: up to six bottles of one merchant's vintages in stock that pass the filters, best rated first
        // (with the vintage or price asked for first), within the case price asked for.
        on("GET", "/users/(\\d+)/mixed_cases", r -> {
            JsonObject asked = r.query.containsKey("price_id") ? byId(data.prices, Long.parseLong(r.query.get("price_id"))) : null;
            List<JsonObject> cases = new ArrayList<>();
            for (JsonObject m : data.merchants) {
                List<JsonObject> offers = new ArrayList<>();
                for (JsonObject p : data.prices) {
                    JsonObject v = vintage(p.get("vintage_id").getAsLong());
                    JsonObject w = wine(v.get("wine_id").getAsLong());
                    if (p.get("merchant_id").getAsLong() == m.get("id").getAsLong() && p.get("stock").getAsInt() > 0
                            && (asked == null || asked.get("merchant_id").equals(p.get("merchant_id")))
                            && in(r, "merchant_id", str(m, "id")) && in(r, "wine_style_id", str(w, "style_id"))
                            && in(r, "wine_id", str(w, "id")) && in(r, "wine_type_ids[]", String.valueOf(WINE_TYPES.indexOf(str(w, "type_id"))))
                            && p.get("amount").getAsFloat() >= Float.parseFloat(r.query.getOrDefault("min_bottle_price", "0"))
                            && ratings(-1, v.get("id").getAsLong()).get("ratings_average").getAsFloat() >= Float.parseFloat(r.query.getOrDefault("min_rating", "0"))) {
                        offers.add(p);
                    }
                }
                offers.sort((a, b) -> Float.compare(ratings(-1, b.get("vintage_id").getAsLong()).get("ratings_average").getAsFloat(),
                        ratings(-1, a.get("vintage_id").getAsLong()).get("ratings_average").getAsFloat()));
                offers.sort((a, b) -> Boolean.compare(a == asked || str(a, "vintage_id").equals(r.query.get("vintage_id")),
                        b == asked || str(b, "vintage_id").equals(r.query.get("vintage_id"))) * -1);
                JsonArray contents = new JsonArray();
                float total = 0;
                float rated = 0;
                for (int i = 0; i < offers.size(); i++) {
                    JsonObject p = offers.get(i);
                    int quantity = Math.min(p.get("stock").getAsInt(), 6 / offers.size() + (i < 6 % offers.size() ? 1 : 0));
                    JsonObject item = new JsonObject();
                    item.add("vintage", vintageJson(vintage(p.get("vintage_id").getAsLong()), false));
                    item.add("price", priceJson(p));
                    JsonObject content = new JsonObject();
                    content.add("item", item);
                    content.addProperty("quantity", quantity);
                    contents.add(content);
                    total += quantity * p.get("amount").getAsFloat();
                    rated += quantity * item.getAsJsonObject("vintage").getAsJsonObject("statistics").get("ratings_average").getAsFloat();
                }
                int bottles = 0;
                for (JsonObject c : list(contents)) {
                    bottles += c.get("quantity").getAsInt();
                }
                if (bottles > 0 && total <= Float.parseFloat(r.query.getOrDefault("max_case_price", String.valueOf(Float.MAX_VALUE)))) {
                    JsonObject c = new JsonObject();
                    c.add("contents", contents);
                    c.addProperty("average_rating", rated / bottles);
                    c.addProperty("total_price", total);
                    c.addProperty("merchant_id", m.get("id").getAsLong());
                    c.addProperty("qualify_free_shipping", m.get("shipping").getAsFloat() == 0);
                    cases.add(c);
                }
            }
            List<JsonObject> out = cases.subList(0, Math.min(cases.size(), Integer.parseInt(r.query.getOrDefault("max_cases", "1"))));
            JsonObject o = new JsonObject();
            o.add("cases", StandInServer.array(out));
            o.addProperty("numberOfCases", out.size());
            o.addProperty("status", out.isEmpty() ? "no_cases" : "ok");
            return Answer.ok(o);
        });

        // Stand-in part C: the market's and explorer's bands (best reviews, super cards, recommendations, top lists),
        // the wine-list scan and a wine club's preview.
        // The best reviews of each vintage asked for: those with a note, best rated first, as many as the limit.
        on("GET", "/reviews/_best", r -> {
            JsonObject o = new JsonObject();
            for (String id : r.query.getOrDefault("vintage_ids", "").split(",")) {
                List<JsonObject> best = new ArrayList<>();
                for (JsonObject x : reviews) {
                    if (id.equals(str(x, "vintage_id")) && str(x, "note") != null && !str(x, "note").isEmpty()) {
                        best.add(x);
                    }
                }
                best.sort((a, b) -> Float.compare(b.get("rating").getAsFloat(), a.get("rating").getAsFloat()));
                if (!best.isEmpty()) {
                    JsonArray list = new JsonArray();
                    best.subList(0, Math.min(best.size(), Integer.parseInt(r.query.getOrDefault("limit", "1")))).forEach(x -> list.add(reviewJson(x)));
                    o.add(id, list);
                }
            }
            return Answer.ok(o);
        });
        on("GET", "/users/(\\d+)/vintages/_recommendations", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : recommended(r.id(1), r)) {
                out.add(vintageJson(v, false));
            }
            return Answer.ok(StandInServer.array(page(out, r)));
        });
        // Styles to explore: those the user has not rated, of the wine types the user rated.
        on("GET", "/users/(\\d+)/wine-styles/_recommend", r -> {
            List<String> rated = new ArrayList<>();
            List<String> types = new ArrayList<>();
            for (JsonObject x : reviews) {
                if (x.get("user_id").getAsLong() == r.id(1)) {
                    JsonObject w = wine(vintage(x.get("vintage_id").getAsLong()).get("wine_id").getAsLong());
                    rated.add(str(w, "style_id"));
                    types.add(str(w, "type_id"));
                }
            }
            JsonArray out = new JsonArray();
            for (JsonObject st : data.styles) {
                if (!rated.contains(str(st, "id")) && types.contains(str(st, "wine_type_id"))) {
                    out.add(st.get("id").getAsInt());
                }
            }
            return Answer.ok(out);
        });
        // The computational top lists of the market asked for (of one style, when asked): its vintages sold there
        // that hold ratings, best rated first.
        on("GET", "/users/(\\d+)(/wine_styles/(\\d+))?/top_lists", r -> {
            String country = r.query.get("country") == null || r.query.get("country").isEmpty() ? null : r.query.get("country");
            JsonObject style = r.group(3) == null ? null : byId(data.styles, r.id(3));
            List<JsonObject> out = new ArrayList<>();
            JsonObject list = topList(country, style, !"false".equals(r.query.get("include_items")));
            if (list != null && (r.group(3) == null || style != null)) {
                out.add(list);
            }
            return Answer.ok(StandInServer.array(out));
        });
        // The user's follow requests waiting for an answer: none, as a follow here is taken at once (follow above).
        on("GET", "/users/(\\d+)/follower_requests", r -> r.user == null || r.user.id != r.id(1)
                ? error(403, "forbidden", "Not this user") : Answer.ok(new JsonArray()));
        // A top list by its id: the list of a country (or none) and style (or none) that topList gives that id.
        on("GET", "/top_lists/(\\d+)", r -> {
            List<String> countries = new ArrayList<>(java.util.Collections.singletonList(null));
            data.countries.forEach(c -> countries.add(str(c, "code")));
            List<JsonObject> styles = new ArrayList<>(java.util.Collections.singletonList(null));
            styles.addAll(data.styles);
            for (String country : countries) {
                for (JsonObject style : styles) {
                    JsonObject list = topList(country, style, true);
                    if (list != null && list.get("id").getAsLong() == r.id(1)) {
                        return Answer.ok(list);
                    }
                }
            }
            return error(404, "not_found", "No such top list");
        });
        // Super cards, each from what the user holds: the best rated wine of the wishlist, the user's best rated
        // wine (4 or more), the first recommendation, the best wine of the user's favourite style not yet rated,
        // the market's number one; only wines in stock.
        on("GET", "/supercards", r -> {
            JsonArray cards = new JsonArray();
            if (r.user == null) {
                return error(401, "unauthorized", "Not signed in");
            }
            JsonObject wished = null;
            JsonObject tasted = null;
            for (JsonObject uv : userVintages) {
                long vid = uv.get("vintage_id").getAsLong();
                if (uv.get("user_id").getAsLong() != r.user.id || uv.has("deleted_at") || cheapest(vid) == null) {
                    continue;
                }
                float average = ratings(-1, vid).get("ratings_average").getAsFloat();
                if (uv.has("wishlisted_at") && (wished == null || average > ratings(-1, wished.get("vintage_id").getAsLong()).get("ratings_average").getAsFloat())) {
                    wished = uv;
                }
                JsonObject x = uv.has("review_id") ? byId(reviews, uv.get("review_id").getAsLong()) : null;
                if (x != null && x.get("rating").getAsFloat() >= 4 && (tasted == null
                        || x.get("rating").getAsFloat() > byId(reviews, tasted.get("review_id").getAsLong()).get("rating").getAsFloat())) {
                    tasted = uv;
                }
            }
            if (wished != null) {
                JsonObject metadata = new JsonObject();
                metadata.addProperty("wishlisted_at", str(wished, "wishlisted_at"));
                cards.add(card("BEST_FROM_YOUR_WISH_LIST", vintage(wished.get("vintage_id").getAsLong()), metadata));
            }
            if (tasted != null) {
                JsonObject c = card("WORTH_TASTING_AGAIN", vintage(tasted.get("vintage_id").getAsLong()), new JsonObject());
                c.add("user_vintage", userVintageJson(tasted));
                cards.add(c);
            }
            List<JsonObject> recommended = recommended(r.user.id, r);
            if (!recommended.isEmpty()) {
                cards.add(card("ML_RECOMMENDATION", recommended.get(0), new JsonObject()));
                JsonObject st = byId(data.styles, wine(recommended.get(0).get("wine_id").getAsLong()).get("style_id").getAsLong());
                JsonObject metadata = new JsonObject();
                metadata.add("wine_style", st);
                JsonObject userStyle = new JsonObject();
                float sum = 0;
                int count = 0;
                for (JsonObject x : reviews) {
                    if (x.get("user_id").getAsLong() == r.user.id && wine(vintage(x.get("vintage_id").getAsLong()).get("wine_id").getAsLong()).get("style_id").equals(st.get("id"))) {
                        sum += x.get("rating").getAsFloat();
                        count++;
                    }
                }
                userStyle.add("style_id", st.get("id"));
                userStyle.addProperty("ratings_count", count);
                userStyle.addProperty("ratings_average", sum / count);
                metadata.add("user_wine_style", userStyle);
                cards.add(card("FAVORITE_REGIONAL_STYLE", recommended.get(0), metadata));
            }
            JsonObject top = topList(str(r.user.profile.getAsJsonObject("address"), "country"), null, true);
            if (top != null) {
                JsonObject metadata = new JsonObject();
                JsonObject first = top.getAsJsonArray("items").get(0).getAsJsonObject();
                top.remove("items");
                metadata.add("toplist", top);
                metadata.addProperty("toplist_rank", 1);
                cards.add(card("NUMBER_ONE_WINE", vintage(first.get("vintageId").getAsLong()), metadata));
            }
            JsonObject o = new JsonObject();
            o.add("cards", cards);
            return Answer.ok(o);
        });
        // The wine-list scan: the photo is kept as a scan whose lines are matched as label texts are; no text
        // recognition can be had here, so a photo gives no lines (the app's on-device lines go to _multi_find below).
        on("POST", "/scans/menu", r -> {
            if (r.user == null) {
                return error(401, "unauthorized", "Not signed in");
            }
            JsonObject scan = new JsonObject();
            scan.addProperty("id", ids.incrementAndGet());
            scan.addProperty("user_id", r.user.id);
            scan.addProperty("scan_time", 0);
            scan.add("matches", new JsonArray());
            menuScans.add(scan);
            JsonObject o = new JsonObject();
            o.add("id", scan.get("id"));
            return Answer.ok(o);
        });
        on("GET|PUT|DELETE", "/scans/menu/(\\d+)", r -> {
            JsonObject scan = mine(menuScans, r);
            if (scan != null && r.method.equals("DELETE")) {
                menuScans.remove(scan);
            }
            return scan == null ? error(404, "not_found", "No such scan") : Answer.ok(scan);
        });
        // The on-device recognition's lines, each looked up as a label text is: index -> the vintage it names.
        on("GET", "/vintages/_multi_find", r -> {
            JsonObject o = new JsonObject();
            int i = 0;
            for (String pair : String.valueOf(r.rawQuery).split("&")) {
                if (pair.startsWith("q%5B%5D=") || pair.startsWith("q[]=")) {
                    JsonObject v = labelMatch(java.net.URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), java.nio.charset.StandardCharsets.UTF_8));
                    if (v != null) {
                        o.add(String.valueOf(i), vintageJson(v, false));
                    }
                    i++;
                }
            }
            return Answer.ok(o);
        });
        // A club's preview box for one of its options: the option's bottles from the club's vintages that its
        // merchant stocks (bottles_per_wine of each, best rated first), at the option's price.
        on("GET", "/wine_clubs/(\\d+)/_preview", r -> {
            JsonObject club = byId(data.clubs, r.id(1));
            JsonObject option = null;
            for (JsonObject op : club == null ? new ArrayList<JsonObject>() : list(club.getAsJsonArray("options"))) {
                if (str(op, "position").equals(r.query.get("option_id"))) {
                    option = op;
                }
            }
            if (option == null) {
                return error(404, "not_found", "No such club option");
            }
            List<JsonObject> offers = new ArrayList<>();
            for (JsonObject p : data.prices) {
                if (p.get("merchant_id").equals(club.get("merchant_id")) && p.get("stock").getAsInt() > 0 && club.getAsJsonArray("vintage_ids").contains(p.get("vintage_id"))) {
                    offers.add(p);
                }
            }
            offers.sort((a, b) -> Float.compare(ratings(-1, b.get("vintage_id").getAsLong()).get("ratings_average").getAsFloat(),
                    ratings(-1, a.get("vintage_id").getAsLong()).get("ratings_average").getAsFloat()));
            JsonArray contents = new JsonArray();
            int left = option.get("bottle_count").getAsInt();
            float rated = 0;
            for (int i = 0; left > 0 && !offers.isEmpty(); i++) {
                JsonObject p = offers.get(i % offers.size());
                int quantity = Math.min(left, option.get("bottles_per_wine").getAsInt());
                JsonObject item = new JsonObject();
                item.add("vintage", vintageJson(vintage(p.get("vintage_id").getAsLong()), false));
                item.add("price", priceJson(p));
                JsonObject content = i < offers.size() ? new JsonObject() : contents.get(i % offers.size()).getAsJsonObject();
                content.add("item", item);
                content.addProperty("quantity", quantity + (content.has("quantity") ? content.get("quantity").getAsInt() : 0));
                if (i < offers.size()) {
                    contents.add(content);
                }
                rated += quantity * item.getAsJsonObject("vintage").getAsJsonObject("statistics").get("ratings_average").getAsFloat();
                left -= quantity;
            }
            int bottles = option.get("bottle_count").getAsInt() - left;
            JsonObject o = new JsonObject();
            o.add("contents", contents);
            o.addProperty("average_rating", bottles == 0 ? 0 : rated / bottles);
            o.add("total_price", option.get("price"));
            o.add("merchant_id", club.get("merchant_id"));
            o.addProperty("qualify_free_shipping", option.get("shipping_cost").getAsFloat() == 0);
            o.add("subtotal", option.get("price"));
            o.add("shipping_cost", option.get("shipping_cost"));
            o.addProperty("tax_total", 0);
            o.addProperty("includes_tax", false);
            o.addProperty("discount", 0);
            o.add("currency_code", club.get("currency"));
            return Answer.ok(o);
        });
    }

    // ---- users

    private User byEmail(String email) {
        for (User u : data.users) {
            if (u.email.equalsIgnoreCase(String.valueOf(email))) {
                return u;
            }
        }
        return null;
    }

    private List<JsonObject> likesAndComments() {
        List<JsonObject> out = new ArrayList<>(likes);
        out.addAll(comments);
        return out;
    }

    /**
     * A notification as UserNotificationBackend reads it, from a user to the user: of a review when one is named,
     * else of the user following.
     */
    private JsonObject notification(long id, User from, User to, String message, String at, JsonObject review, String activity) {
        JsonObject parameters = new JsonObject();
        parameters.addProperty("activity", activity);
        parameters.addProperty("user_id", from.id);
        if (review != null) {
            parameters.add("activity_id", review.get("activity_id"));
            parameters.add("user_vintage_id", review.get("user_vintage_id"));
            parameters.add("vintage_id", review.get("vintage_id"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("category", review != null ? "STREAM_ACTIVITY" : "FOLLOW_REQUEST");
        o.addProperty("message", message);
        o.addProperty("created_at", at);
        o.add("parameters", parameters);
        o.add("related_user", profile(from, to));
        return o;
    }

    /** An order of a priced cart (cartJson), as PurchaseOrder reads it, held from now on; awaiting payment. */
    private JsonObject order(long userId, JsonObject priced) {
        JsonObject order = new JsonObject();
        order.addProperty("id", "PO-" + ids.incrementAndGet());
        order.addProperty("status", "Await Payment Authorization");
        order.addProperty("user_id", userId);
        order.addProperty("currency_code", "USD");
        order.addProperty("created_at", now());
        order.addProperty("items_total_sum", priced.get("total_amount").getAsFloat());
        order.addProperty("items_shipping_sum", priced.get("shipping_amount").getAsFloat());
        order.addProperty("items_units_sum", priced.get("total_bottle_count").getAsInt());
        if (priced.has("coupon_discount") && priced.getAsJsonObject("coupon_discount").has("code")) {
            order.add("coupon_discount_sum", priced.getAsJsonObject("coupon_discount").get("subtotal_amount"));
        }
        order.add("merchant", priced.get("merchant"));
        // Sent to and paid from the user's address, unless the checkout names others (below).
        JsonObject to = new JsonObject();
        to.add("address", byId(userId).profile.get("address"));
        order.add("shipping", to);
        order.add("billing", to.deepCopy());
        to.addProperty("email", byId(userId).email);
        JsonArray items = new JsonArray();
        for (com.google.gson.JsonElement e : priced.getAsJsonArray("items")) {
            JsonObject i = e.getAsJsonObject();
            JsonObject pi = new JsonObject();
            pi.add("vintage", i.get("vintage"));
            pi.addProperty("unit_count", i.get("bottle_count").getAsInt());
            pi.addProperty("bottle_count", i.get("bottle_count").getAsInt());
            pi.addProperty("unit_price", i.getAsJsonObject("price").get("amount").getAsFloat());
            pi.addProperty("total_amount", i.get("subtotal_amount").getAsFloat());
            items.add(pi);
        }
        order.add("items", items);
        // The token that lets its user cancel it (PUT /purchase_orders/{id}?token=…).
        JsonObject tokens = new JsonObject();
        tokens.addProperty("Cancelled", "cancel-" + ids.incrementAndGet());
        order.add("tokens", tokens);
        orders.add(order);
        return order;
    }

    /** Each user's club payment (a setup intent), made on the first ask. */
    private final Map<Long, JsonObject> clubPayments = new ConcurrentHashMap<>();

    private JsonObject clubPayment(User user) {
        return clubPayments.computeIfAbsent(user.id, id -> {
            long intent = ids.incrementAndGet();
            JsonObject payment = new JsonObject();
            payment.addProperty("payment_id", ids.incrementAndGet());
            payment.addProperty("client_secret", "seti_" + intent + "_secret_" + id);
            return payment;
        });
    }

    User byId(long id) {
        for (User u : data.users) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    private JsonObject token(User user) {
        String access = "access-" + user.id + "-" + ids.incrementAndGet();
        String refresh = "refresh-" + user.id + "-" + ids.incrementAndGet();
        tokens.put(access, user);
        tokens.put(refresh, user);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", access);
        o.addProperty("refresh_token", refresh);
        o.addProperty("expires", Instant.now().getEpochSecond() + 30 * 24 * 3600);
        o.addProperty("user_id", user.id);
        return o;
    }

    /** The ids of the foods that pair with a style. */
    private String[] foodsOf(long styleId) {
        List<String> out = new ArrayList<>();
        for (JsonObject f : data.foods) {
            if (f.getAsJsonArray("style_ids").contains(new JsonPrimitive(styleId))) {
                out.add(str(f, "id"));
            }
        }
        return out.toArray(new String[0]);
    }

    /** A text translated word by word (through English) with the dictionary; words it lacks stay as sent. */
    private String translate(String text, String from, String to) {
        StringBuilder out = new StringBuilder();
        Matcher m = Pattern.compile("\\p{L}+|\\P{L}+").matcher(text);
        while (m.find()) {
            out.append(word(word(m.group(), from, true), to, false));
        }
        return out.toString();
    }

    private String word(String w, String language, boolean toEnglish) {
        JsonObject words = language == null ? null : data.dictionary.getAsJsonObject(language);
        String found = null;
        for (String key : words == null ? new java.util.HashSet<String>() : words.keySet()) {
            String english = words.get(key).getAsString();
            if ((toEnglish ? key : english).equalsIgnoreCase(w)) {
                found = toEnglish ? english : key;
            }
        }
        return found == null ? w : Character.isUpperCase(w.charAt(0)) ? Character.toUpperCase(found.charAt(0)) + found.substring(1) : found;
    }

    /** The user's ratings by the rated wines' style, region or grapes: id -> {count, sum}. */
    private Map<Long, float[]> ratedBy(long userId, String kind) {
        Map<Long, float[]> out = new java.util.TreeMap<>();
        for (JsonObject x : reviews) {
            if (x.get("user_id").getAsLong() == userId) {
                JsonObject w = wine(vintage(x.get("vintage_id").getAsLong()).get("wine_id").getAsLong());
                JsonArray keys = kind.equals("grape") ? w.getAsJsonArray("grapes") : new JsonArray();
                if (!kind.equals("grape")) {
                    keys.add(w.get(kind + "_id"));
                }
                for (com.google.gson.JsonElement key : keys) {
                    float[] rated = out.computeIfAbsent(key.getAsLong(), k -> new float[2]);
                    rated[0]++;
                    rated[1] += x.get("rating").getAsFloat();
                }
            }
        }
        return out;
    }

    /** The experience level a number of ratings reaches: the highest whose ratings threshold it meets. */
    private com.google.gson.JsonElement levelId(int count) {
        com.google.gson.JsonElement id = null;
        int reached = -1;
        for (JsonObject level : data.levels) {
            int threshold = level.getAsJsonObject("thresholds").get("ratings_count").getAsInt();
            if (threshold <= count && threshold > reached) {
                reached = threshold;
                id = level.get("id");
            }
        }
        return id;
    }

    /** A user's style as UserWineStyleBackend reads it: the user's ratings of the style's wines, the level reached and the user's rankings. */
    private JsonObject userStyleJson(long userId, long styleId) {
        float[] rated = ratedBy(userId, "style").getOrDefault(styleId, new float[2]);
        JsonObject o = new JsonObject();
        o.addProperty("id", styleId);
        o.addProperty("style_id", styleId);
        o.addProperty("user_id", userId);
        o.addProperty("ratings_count", (int) rated[0]);
        o.addProperty("ratings_average", rated[0] == 0 ? 0 : rated[1] / rated[0]);
        if (rated[0] > 0) {
            o.add("level_id", levelId((int) rated[0]));
        }
        User user = byId(userId);
        JsonObject rankings = new JsonObject();
        rankings.add("country", styleRank(userId, styleId, rankedAmong(user, "country")));
        rankings.add("friends", styleRank(userId, styleId, rankedAmong(user, "friends")));
        o.add("rankings", rankings);
        return o;
    }

    /** The users a user's style rankings rank them among: those of the user's country, or those the user follows. */
    private java.util.function.Predicate<User> rankedAmong(User user, String kind) {
        return kind.equals("country") ? u -> user != null
                && java.util.Objects.equals(str(user.profile.getAsJsonObject("address"), "country"), str(u.profile.getAsJsonObject("address"), "country"))
                : u -> user != null && user.following.contains(u.id);
    }

    /** The user's Ranking among the users given: 1 + those of them who rated more of the style's wines than the user. */
    private JsonObject styleRank(long userId, long styleId, java.util.function.Predicate<User> among) {
        float mine = ratedBy(userId, "style").getOrDefault(styleId, new float[2])[0];
        int rank = 1;
        for (User u : data.users) {
            if (u.id != userId && among.test(u) && ratedBy(u.id, "style").getOrDefault(styleId, new float[2])[0] > mine) {
                rank++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("current_rank", rank);
        return o;
    }

    /** A country's largest top region: the one holding most wines, its sub-regions' counted in; null when it has none. */
    private JsonObject largestRegion(String country) {
        JsonObject largest = null;
        long most = -1;
        for (JsonObject region : data.regions) {
            if (!country.equals(str(region, "country")) || str(region, "parent_id") != null) {
                continue;
            }
            String id = str(region, "id");
            long wines = data.wines.stream().filter(w -> {
                JsonObject in = byId(data.regions, w.get("region_id").getAsLong());
                return id.equals(str(in, "id")) || id.equals(str(in, "parent_id"));
            }).count();
            if (wines > most) {
                largest = region;
                most = wines;
            }
        }
        return largest == null ? null : regionJson(largest.get("id").getAsLong());
    }

    /** A user as UserBackend reads it: the stored profile with counts computed from what is held. */
    JsonObject profile(User u, User viewer) {
        JsonObject p = u.profile.deepCopy();
        // A user who chose no visibility has a public profile.
        if (!p.has("visibility")) {
            p.addProperty("visibility", "all");
        }
        if (u == viewer) {
            p.addProperty("email", u.email);
            p.addProperty("purchase_order_count", orders.stream().filter(o -> o.get("user_id").getAsLong() == u.id).count());
        }
        JsonObject stats = new JsonObject();
        stats.addProperty("followers_count", followers(u).size());
        stats.addProperty("followings_count", u.following.size());
        int wines = 0;
        int wishlist = 0;
        for (JsonObject uv : userVintages) {
            if (uv.get("user_id").getAsLong() == u.id && !uv.has("deleted_at")) {
                wines++;
                wishlist += uv.has("wishlisted_at") ? 1 : 0;
            }
        }
        int rated = 0;
        int noted = 0;
        for (JsonObject x : reviews) {
            if (x.get("user_id").getAsLong() == u.id) {
                rated++;
                noted += str(x, "note") == null ? 0 : 1;
            }
        }
        stats.addProperty("ratings_count", rated);
        stats.addProperty("reviews_count", noted);
        stats.addProperty("wishlist_count", wishlist);
        stats.addProperty("user_vintages_count", wines);
        stats.addProperty("activity_stories_count", stories.stream().filter(x -> x.get("user_id").getAsLong() == u.id).count());
        p.add("statistics", stats);
        // Every user answered to a signed-in viewer carries the relationship; the viewer's own: neither follows.
        if (viewer != null) {
            JsonObject rel = new JsonObject();
            rel.addProperty("id", u.id);
            rel.addProperty("is_followed_by_me", viewer != u && viewer.following.contains(u.id));
            rel.addProperty("is_following_me", viewer != u && u.following.contains(viewer.id));
            p.add("relationship", rel);
        }
        return p;
    }

    /**
     * People search (the web socket /ws/users/search): the other users whose alias or names hold every word of the
     * search (without its leading "@"), those of the request's context_user_ids first, one page of them, answered
     * in WebSocketSearchResponse's shape with the message's id.
     */
    synchronized JsonObject searchUsers(Request r, JsonObject message) {
        JsonObject payload = message.getAsJsonObject("payload");
        String search = String.valueOf(str(payload, "search")).replaceFirst("^@", "").toLowerCase(Locale.ROOT).trim();
        List<String> context = java.util.Arrays.asList(r.query.getOrDefault("context_user_ids", "").split(","));
        List<JsonObject> found = new ArrayList<>();
        for (User u : data.users) {
            String names = (str(u.profile, "alias") + " " + str(u.profile, "first_name") + " " + str(u.profile, "last_name")).toLowerCase(Locale.ROOT);
            boolean all = !search.isEmpty() && u != r.user;
            for (String word : search.split("\\s+")) {
                all &= names.contains(word);
            }
            if (all) {
                JsonObject p = profile(u, r.user);
                JsonObject basic = new JsonObject();
                basic.add("id", p.get("id"));
                basic.add("alias", p.get("alias"));
                basic.add("visibility", p.get("visibility"));
                basic.add("userRelationship", p.get("relationship"));
                JsonObject counts = new JsonObject();
                counts.add("ratingsCount", p.getAsJsonObject("statistics").get("ratings_count"));
                counts.add("followersCount", p.getAsJsonObject("statistics").get("followers_count"));
                basic.add("userStatistics", counts);
                found.add(basic);
            }
        }
        found.sort((a, b) -> Boolean.compare(context.contains(str(b, "id")), context.contains(str(a, "id"))));
        int offset = payload.has("offset") ? payload.get("offset").getAsInt() : 0;
        int limit = payload.has("limit") ? payload.get("limit").getAsInt() : 20;
        JsonObject users = new JsonObject();
        users.add("users", StandInServer.array(found.subList(Math.min(offset, found.size()), Math.min(found.size(), offset + limit))));
        JsonObject o = new JsonObject();
        o.add("id", message.get("id"));
        o.add("payload", users);
        return o;
    }

    /**
     * The vintages in stock (with a year) that the user has not rated, of the styles the user rates 3.5 or more on
     * average, within the price range asked for: the user's best rated style first, then the best rated vintage.
     */
    private List<JsonObject> recommended(long userId, Request r) {
        Map<String, float[]> styles = new java.util.HashMap<>();
        List<String> rated = new ArrayList<>();
        for (JsonObject x : reviews) {
            if (x.get("user_id").getAsLong() == userId) {
                rated.add(str(x, "vintage_id"));
                float[] s = styles.computeIfAbsent(str(wine(vintage(x.get("vintage_id").getAsLong()).get("wine_id").getAsLong()), "style_id"), k -> new float[2]);
                s[0] += x.get("rating").getAsFloat();
                s[1]++;
            }
        }
        float min = Float.parseFloat(r.query.getOrDefault("price_range_min", "0"));
        float max = Float.parseFloat(r.query.getOrDefault("price_range_max", "0"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : data.wines) {
            float[] s = styles.get(str(w, "style_id"));
            for (JsonObject v : s == null || s[0] / s[1] < 3.5f ? new ArrayList<JsonObject>() : vintagesOf(w.get("id").getAsLong())) {
                JsonObject p = cheapest(v.get("id").getAsLong());
                if (p != null && !str(v, "year").isEmpty() && !rated.contains(str(v, "id")) && p.get("amount").getAsFloat() >= min
                        && (max <= 0 || p.get("amount").getAsFloat() <= max)) {
                    out.add(v);
                }
            }
        }
        java.util.function.ToDoubleFunction<JsonObject> style = v -> {
            float[] s = styles.get(str(wine(v.get("wine_id").getAsLong()), "style_id"));
            return s[0] / s[1];
        };
        out.sort(java.util.Comparator.comparingDouble(style).reversed()
                .thenComparing(java.util.Comparator.comparingDouble((JsonObject v) -> ratings(-1, v.get("id").getAsLong()).get("ratings_average").getAsFloat()).reversed()));
        return out;
    }

    /**
     * A computational top list as TopListBackend reads it: the vintages (of one style, when given) that hold ratings
     * and are sold in the country (by a merchant shipping there; any, when no country is given), best rated first;
     * none when it would be empty. Its id tells its country and style apart; its level is 1, a computational list's.
     */
    private JsonObject topList(String country, JsonObject style, boolean withItems) {
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonObject w : data.wines) {
            for (JsonObject v : style == null || style.get("id").equals(w.get("style_id")) ? vintagesOf(w.get("id").getAsLong()) : new ArrayList<JsonObject>()) {
                boolean sold = false;
                for (JsonObject p : data.prices) {
                    sold |= p.get("vintage_id").equals(v.get("id")) && (country == null || country.equals(str(byId(data.merchants, p.get("merchant_id").getAsLong()), "shipping_country")));
                }
                if (sold && !str(v, "year").isEmpty() && ratings(-1, v.get("id").getAsLong()).get("ratings_count").getAsInt() > 0) {
                    ranked.add(v);
                }
            }
        }
        if (ranked.isEmpty()) {
            return null;
        }
        ranked.sort((a, b) -> Float.compare(ratings(-1, b.get("id").getAsLong()).get("ratings_average").getAsFloat(), ratings(-1, a.get("id").getAsLong()).get("ratings_average").getAsFloat()));
        String where = country == null ? "" : " in " + str(data.countries.stream().filter(c -> country.equals(str(c, "code"))).findFirst().orElse(new JsonObject()), "name");
        JsonObject o = new JsonObject();
        o.addProperty("id", (style == null ? 1 : style.get("id").getAsLong())
                + 1000L * (1 + data.countries.indexOf(data.countries.stream().filter(c -> str(c, "code").equals(country)).findFirst().orElse(null))));
        o.addProperty("level", 1);
        o.addProperty("name", (style == null ? "Top rated wines" : "Top rated " + str(style, "name")) + where.replace(" in null", ""));
        o.addProperty("seo_name", str(o, "name").toLowerCase(Locale.ROOT).replace(' ', '-'));
        o.addProperty("country", country);
        o.addProperty("description", "The best rated of the wines rated here.");
        if (withItems) {
            JsonArray items = new JsonArray();
            for (JsonObject v : ranked) {
                JsonObject item = new JsonObject();
                item.addProperty("id", v.get("id").getAsLong());
                item.addProperty("vintageId", v.get("id").getAsLong());
                item.addProperty("topListId", o.get("id").getAsLong());
                item.addProperty("rank", items.size() + 1);
                item.add("vintage", vintageJson(v, false));
                items.add(item);
            }
            o.add("items", items);
        }
        return o;
    }

    /** A super card as Card reads it: its type, its vintage with the vintage's cheapest price, and its metadata. */
    private JsonObject card(String type, JsonObject v, JsonObject metadata) {
        JsonObject entry = new JsonObject();
        JsonObject mv = new JsonObject();
        mv.addProperty("id", v.get("id").getAsLong());
        mv.addProperty("year", str(v, "year"));
        entry.add("vintage", mv);
        entry.add("price", priceJson(cheapest(v.get("id").getAsLong())));
        JsonObject byVintage = new JsonObject();
        byVintage.add(str(v, "id"), entry);
        JsonObject price = new JsonObject();
        price.add("market", market());
        price.add("vintages", byVintage);
        JsonObject c = new JsonObject();
        c.addProperty("card_type_text", type);
        c.add("vintage", vintageJson(v, false));
        c.add("price", price);
        c.add("metadata", metadata);
        return c;
    }

    List<User> followers(User u) {
        List<User> out = new ArrayList<>();
        for (User o : data.users) {
            if (o.following.contains(u.id)) {
                out.add(o);
            }
        }
        return out;
    }


    // ---- the user's wines and reviews

    private JsonObject userVintage(User u, long vintageId, String at) {
        for (JsonObject uv : userVintages) {
            if (uv.get("user_id").getAsLong() == u.id && uv.get("vintage_id").getAsLong() == vintageId && !uv.has("deleted_at")) {
                return uv;
            }
        }
        JsonObject uv = new JsonObject();
        uv.addProperty("id", ids.incrementAndGet());
        uv.addProperty("user_id", u.id);
        uv.addProperty("vintage_id", vintageId);
        uv.addProperty("created_at", at != null ? at : now());
        uv.addProperty("updated_at", at != null ? at : now());
        uv.addProperty("cellar_count", 0);
        userVintages.add(uv);
        return uv;
    }

    private JsonObject review(JsonObject uv, float rating, String note, String at) {
        JsonObject x = byId(reviews, uv.has("review_id") ? uv.get("review_id").getAsLong() : -1);
        if (x == null) {
            x = new JsonObject();
            x.addProperty("id", ids.incrementAndGet());
            x.addProperty("activity_id", ids.incrementAndGet());
            x.addProperty("user_id", uv.get("user_id").getAsLong());
            x.addProperty("vintage_id", uv.get("vintage_id").getAsLong());
            x.addProperty("user_vintage_id", uv.get("id").getAsLong());
            x.addProperty("created_at", at != null ? at : now());
            reviews.add(x);
        }
        x.addProperty("rating", rating);
        x.addProperty("note", note);
        x.addProperty("language", "en");
        uv.addProperty("review_id", x.get("id").getAsLong());
        if (at == null) {
            uv.addProperty("updated_at", now());
        }
        return x;
    }

    private void touch(long userVintageId) {
        byId(userVintages, userVintageId).addProperty("updated_at", now());
    }

    /** A user vintage as UserVintageBackend reads it: with its vintage (and wine) and its review. */
    private JsonObject userVintageJson(JsonObject uv) {
        JsonObject o = uv.deepCopy();
        o.add("vintage", vintageJson(vintage(uv.get("vintage_id").getAsLong()), false));
        if (uv.has("scan_location_id")) {
            o.add("scan_location", byId(places, uv.get("scan_location_id").getAsLong()));
        }
        JsonObject x = uv.has("review_id") ? byId(reviews, uv.get("review_id").getAsLong()) : null;
        if (x != null) {
            JsonObject rx = x.deepCopy();
            rx.remove("user_id");
            rx.remove("vintage_id");
            o.add("review", rx);
        }
        return o;
    }

    /** A review as ReviewBackend reads it: with its author, its vintage and its activity. */
    private JsonObject reviewJson(JsonObject x) {
        JsonObject o = x.deepCopy();
        o.remove("user_id");
        o.remove("vintage_id");
        o.add("user", profile(byId(x.get("user_id").getAsLong()), null));
        o.add("vintage", vintageJson(vintage(x.get("vintage_id").getAsLong()), false));
        JsonObject activity = new JsonObject();
        activity.addProperty("id", x.get("activity_id").getAsLong());
        activity.add("statistics", activityStatistics(x.get("activity_id").getAsLong()));
        o.add("activity", activity);
        return o;
    }

    private JsonObject activityJson(JsonObject x, User viewer) {
        JsonObject a = activity(x, viewer);
        a.addProperty("verb", "reviewed");
        a.addProperty("object_type", "user_vintage");
        a.add("object", userVintageJson(byId(userVintages, x.get("user_vintage_id").getAsLong())));
        return a;
    }

    /** A story as StoryBackend reads it: its picture and its activity (the activity's id, counts and viewer's like). */
    private JsonObject storyJson(JsonObject s, User viewer) {
        JsonObject o = s.deepCopy();
        o.remove("activity_id");
        o.add("image", image("stories", s.get("id").getAsLong()));
        JsonObject a = activity(s, viewer);
        a.remove("subject");
        o.add("activity", a);
        return o;
    }

    private JsonObject storyActivityJson(JsonObject s, User viewer) {
        JsonObject a = activity(s, viewer);
        a.addProperty("object_type", "story");
        a.add("object", storyJson(s, viewer));
        return a;
    }

    /** The activity of a review or story: its author, time, counts and the viewer's like. */
    private JsonObject activity(JsonObject x, User viewer) {
        long activityId = x.get("activity_id").getAsLong();
        JsonObject a = new JsonObject();
        a.addProperty("id", activityId);
        a.add("subject", profile(byId(x.get("user_id").getAsLong()), viewer));
        a.addProperty("subject_id", x.get("user_id").getAsLong());
        a.addProperty("occurred_at", str(x, "created_at"));
        a.add("statistics", activityStatistics(activityId));
        JsonObject context = new JsonObject();
        context.addProperty("id", activityId);
        for (JsonObject l : likes) {
            if (viewer != null && l.get("activity_id").getAsLong() == activityId && l.get("user_id").getAsLong() == viewer.id) {
                context.addProperty("like_id", l.get("id").getAsLong());
            }
        }
        a.add("user_context", context);
        return a;
    }

    private JsonObject activityStatistics(long activityId) {
        JsonObject st = new JsonObject();
        st.addProperty("id", activityId);
        st.addProperty("likes_count", likes.stream().filter(l -> l.get("activity_id").getAsLong() == activityId).count());
        st.addProperty("comments_count", comments.stream().filter(c -> c.get("activity_id").getAsLong() == activityId).count());
        return st;
    }

    private JsonObject reviewOfActivity(long activityId) {
        for (JsonObject x : reviews) {
            if (x.get("activity_id").getAsLong() == activityId) {
                return x;
            }
        }
        return null;
    }

    private List<JsonObject> newestFirst(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>(list);
        out.sort((a, b) -> Long.compare(millis(str(b, "created_at")), millis(str(a, "created_at"))));
        return out;
    }

    // ---- wines, vintages, prices

    JsonObject wine(long id) {
        return byId(data.wines, id);
    }

    JsonObject vintage(long id) {
        for (JsonObject w : data.wines) {
            for (JsonObject v : vintagesOf(w.get("id").getAsLong())) {
                if (v.get("id").getAsLong() == id) {
                    return v;
                }
            }
        }
        return null;
    }

    List<JsonObject> vintagesOf(long wineId) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject w = wine(wineId);
        if (w != null) {
            for (com.google.gson.JsonElement e : w.getAsJsonArray("vintages")) {
                JsonObject v = e.getAsJsonObject();
                v.addProperty("wine_id", wineId);
                out.add(v);
            }
        }
        return out;
    }

    private JsonObject regionJson(long id) {
        JsonObject r = byId(data.regions, id);
        if (r == null) {
            return null;
        }
        JsonObject o = r.deepCopy();
        for (JsonObject c : data.countries) {
            if (c.get("code").getAsString().equals(str(r, "country"))) {
                o.addProperty("country_name", str(c, "name"));
            }
        }
        return o;
    }

    private JsonObject wineryJson(long id) {
        JsonObject o = byId(data.wineries, id).deepCopy();
        o.add("region", regionJson(o.get("region_id").getAsLong()));
        o.add("image", image("wineries", id));
        return o;
    }

    /** A wine as WineBackend reads it; its ratings are those held for its vintages. */
    JsonObject wineJson(JsonObject w, boolean withVintages) {
        JsonObject o = w.deepCopy();
        o.remove("vintages");
        o.add("region", regionJson(w.get("region_id").getAsLong()));
        o.add("winery", wineryJson(w.get("winery_id").getAsLong()));
        o.add("statistics", ratings(w.get("id").getAsLong(), -1));
        o.add("image", image("wines", w.get("id").getAsLong()));
        if (withVintages) {
            JsonArray vintages = new JsonArray();
            for (JsonObject v : vintagesOf(w.get("id").getAsLong())) {
                vintages.add(vintageJson(v, false).deepCopy());
                vintages.get(vintages.size() - 1).getAsJsonObject().remove("wine");
            }
            o.add("vintages", vintages);
        }
        return o;
    }

    /** A vintage as VintageBackend reads it, with its wine (and the wine's other vintages when full). */
    JsonObject vintageJson(JsonObject v, boolean full) {
        JsonObject w = wine(v.get("wine_id").getAsLong());
        JsonObject o = v.deepCopy();
        String winery = str(byId(data.wineries, w.get("winery_id").getAsLong()), "name");
        o.addProperty("name", (winery + " " + str(w, "name") + " " + str(v, "year")).trim());
        o.addProperty("seo_name", (str(w, "name") + "-" + str(v, "year")).toLowerCase(Locale.ROOT).replace(' ', '-'));
        o.add("wine", wineJson(w, full));
        // The yearless vintage stands for the wine as a whole: its ratings are the wine's.
        JsonObject st = str(v, "year").isEmpty() ? ratings(w.get("id").getAsLong(), -1) : ratings(-1, v.get("id").getAsLong());
        o.add("ratings_distribution", st.remove("ratings_distribution"));
        o.add("statistics", st);
        o.add("image", image("vintages", v.get("id").getAsLong()));
        JsonObject composition = new JsonObject();
        for (com.google.gson.JsonElement g : w.getAsJsonArray("grapes")) {
            composition.addProperty(g.getAsString(), 100 / w.getAsJsonArray("grapes").size());
        }
        o.add("grape_composition", composition);
        return o;
    }

    /**
     * Ratings average and count of a wine (wineId) or one vintage (vintageId), from the reviews held, with their
     * count at each star (ratings_distribution: a rating counts at its nearest whole star, as the reviews' rating
     * filter takes it).
     */
    private JsonObject ratings(long wineId, long vintageId) {
        float sum = 0;
        int count = 0;
        int notes = 0;
        int[] stars = new int[6];
        for (JsonObject x : reviews) {
            long vid = x.get("vintage_id").getAsLong();
            if (vid == vintageId || vintageId < 0 && vintage(vid).get("wine_id").getAsLong() == wineId) {
                sum += x.get("rating").getAsFloat();
                count++;
                notes += str(x, "note") == null ? 0 : 1;
                stars[Math.round(x.get("rating").getAsFloat())]++;
            }
        }
        JsonObject st = new JsonObject();
        st.addProperty("id", vintageId < 0 ? wineId : vintageId);
        st.addProperty("ratings_average", count == 0 ? 0 : Math.round(sum / count * 10) / 10f);
        st.addProperty("ratings_count", count);
        st.addProperty("reviews_count", notes);
        JsonObject distribution = new JsonObject();
        String[] names = {"one", "two", "three", "four", "five"};
        for (int i = 0; i < names.length; i++) {
            distribution.addProperty(names[i], stars[i + 1]);
        }
        st.add("ratings_distribution", distribution);
        return st;
    }

    /** A highlight as WineHighlightBackend reads it: of one vintage, with its ratings and cheapest price. */
    private JsonObject highlightJson(JsonObject v, String type, String message) {
        JsonObject st = ratings(-1, v.get("id").getAsLong());
        JsonObject metadata = new JsonObject();
        metadata.add("ratings_average", st.get("ratings_average"));
        metadata.add("ratings_count", st.get("ratings_count"));
        metadata.addProperty("vintage_year", str(v, "year"));
        metadata.addProperty("wine_id", v.get("wine_id").getAsLong());
        metadata.add("style_id", wine(v.get("wine_id").getAsLong()).get("style_id"));
        JsonObject p = cheapest(v.get("id").getAsLong());
        if (p != null) {
            metadata.add("price", priceJson(p));
        }
        JsonObject o = new JsonObject();
        o.addProperty("highlight_type", type);
        o.addProperty("message", message);
        o.addProperty("vintage_id", v.get("id").getAsLong());
        o.add("metadata", metadata);
        return o;
    }

    private JsonObject cheapest(long vintageId) {
        JsonObject best = null;
        for (JsonObject p : data.prices) {
            if (p.get("vintage_id").getAsLong() == vintageId && p.get("stock").getAsInt() > 0
                    && (best == null || p.get("amount").getAsFloat() < best.get("amount").getAsFloat())) {
                best = p;
            }
        }
        return best;
    }

    private JsonObject priceJson(JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.get("id").getAsLong());
        o.addProperty("amount", p.get("amount").getAsFloat());
        o.addProperty("currency", str(p, "currency"));
        o.addProperty("type", "vc");
        return o;
    }

    private JsonObject merchantJson(JsonObject m) {
        JsonObject o = m.deepCopy();
        o.addProperty("status", 3);
        return o;
    }

    private JsonObject market() {
        JsonObject o = new JsonObject();
        o.addProperty("currency", "USD");
        return o;
    }

    private String searchText(JsonObject w) {
        StringBuilder sb = new StringBuilder(str(w, "name"));
        JsonObject region = regionJson(w.get("region_id").getAsLong());
        sb.append(' ').append(str(region, "name")).append(' ').append(str(region, "country_name"));
        sb.append(' ').append(str(byId(data.wineries, w.get("winery_id").getAsLong()), "name"));
        JsonObject style = byId(data.styles, w.get("style_id").getAsLong());
        sb.append(' ').append(str(style, "name"));
        for (com.google.gson.JsonElement g : w.getAsJsonArray("grapes")) {
            sb.append(' ').append(str(byId(data.grapes, g.getAsLong()), "name"));
        }
        for (JsonObject v : vintagesOf(w.get("id").getAsLong())) {
            sb.append(' ').append(str(v, "year"));
        }
        return sb.toString().toLowerCase(Locale.ROOT);
    }

    private static String highlight(String text, String query) {
        String out = text;
        for (String q : query.split("\\s+")) {
            if (!q.isEmpty()) {
                out = out.replaceAll("(?i)(" + Pattern.quote(q) + ")", "<em>$1</em>");
            }
        }
        return out;
    }

    private void cellarCount(User u, long vintageId) {
        int count = 0;
        for (JsonObject c : cellars) {
            if (c.get("user_id").getAsLong() == u.id && c.get("vintage_id").getAsLong() == vintageId) {
                count += "add".equals(str(c, "type")) ? c.get("count").getAsInt() : -c.get("count").getAsInt();
            }
        }
        JsonObject uv = userVintage(u, vintageId, null);
        uv.addProperty("cellar_count", Math.max(0, count));
        uv.addProperty("updated_at", now());
    }

    /**
     * The vintage whose wine's name and winery the label text holds: of the year the text names, else the wine's
     * yearless vintage; none when the text names neither a wine nor one of its years.
     */
    private JsonObject labelMatch(String text) {
        String label = text.toLowerCase(Locale.ROOT);
        Matcher year = Pattern.compile("\\b(19|20)\\d\\d\\b").matcher(label);
        String named = year.find() ? year.group() : "";
        for (JsonObject w : data.wines) {
            String winery = str(byId(data.wineries, w.get("winery_id").getAsLong()), "name").toLowerCase(Locale.ROOT);
            if (label.contains(str(w, "name").toLowerCase(Locale.ROOT)) && label.contains(winery)) {
                for (JsonObject v : vintagesOf(w.get("id").getAsLong())) {
                    if (named.equals(str(v, "year"))) {
                        return v;
                    }
                }
            }
        }
        return null;
    }

    /** A cart as CartBackend reads it: its items priced from the data, stock checked, totals computed. */
    private JsonObject cartJson(JsonObject cart) {
        JsonObject o = cart.deepCopy();
        JsonObject merchant = byId(data.merchants, cart.get("merchant_id").getAsLong());
        float subtotal = 0;
        int bottles = 0;
        JsonArray items = new JsonArray();
        for (JsonObject i : list(cart.getAsJsonArray("items"))) {
            JsonObject p = byId(data.prices, i.get("price_id").getAsLong());
            JsonObject item = i.deepCopy();
            int count = i.get("bottle_count").getAsInt();
            item.add("vintage", vintageJson(vintage(p.get("vintage_id").getAsLong()), false));
            JsonObject price = priceJson(p);
            price.addProperty("vintage_id", p.get("vintage_id").getAsLong());
            price.addProperty("inventory_bottles_count", p.get("stock").getAsInt());
            item.add("price", price);
            item.addProperty("bottle_type_id", 1);
            item.addProperty("increment", 1);
            item.addProperty("minimum_bottle_count", 1);
            item.addProperty("subtotal_amount", count * p.get("amount").getAsFloat());
            item.addProperty("valid", count <= p.get("stock").getAsInt());
            if (count > p.get("stock").getAsInt()) {
                item.addProperty("invalid_code", "out_of_stock");
                item.addProperty("invalid_message", "Only " + p.get("stock").getAsInt() + " in stock");
                o.addProperty("invalid_code", "out_of_stock");
                o.addProperty("invalid_message", "Only " + p.get("stock").getAsInt() + " in stock");
            }
            subtotal += count * p.get("amount").getAsFloat();
            bottles += count;
            items.add(item);
        }
        float shipping = merchant.has("shipping") && items.size() > 0 ? merchant.get("shipping").getAsFloat() : 0;
        o.add("items", items);
        o.add("merchant", merchantJson(merchant));
        o.addProperty("currency", "USD");
        o.addProperty("valid", !o.has("invalid_code"));
        o.addProperty("total_bottle_count", bottles);
        o.addProperty("subtotal_amount", subtotal);
        o.addProperty("shipping_amount", shipping);
        // Ice packs: the merchant's price for the first tier that holds the bottles (free when it ships them free),
        // charged when the cart asks for them.
        JsonObject icePacks = merchant.has("shipping_options") ? merchant.getAsJsonObject("shipping_options").getAsJsonObject("ice_packs") : null;
        float icePack = 0;
        if (icePacks != null && "PAID".equals(str(icePacks, "support"))) {
            for (JsonObject tier : list(icePacks.getAsJsonArray("prices"))) {
                icePack = tier.get("amount").getAsFloat();
                if (bottles <= tier.get("bottles_ceiling").getAsInt()) {
                    break;
                }
            }
        }
        boolean withIcePack = cart.has("ice_pack") && cart.get("ice_pack").getAsBoolean();
        o.addProperty("ice_pack_option_amount", icePack);
        o.addProperty("ice_pack_amount", withIcePack ? icePack : 0);
        o.addProperty("tax_amount", 0);
        // A coupon code of the data takes its percentage off the wines; any other code comes back without a code.
        float discount = 0;
        if (str(cart, "coupon_code") != null && !str(cart, "coupon_code").isEmpty()) {
            JsonObject coupon = new JsonObject();
            coupon.addProperty("message", "This code is not valid");
            for (JsonObject c : data.coupons) {
                if (str(c, "code").equalsIgnoreCase(str(cart, "coupon_code"))) {
                    discount = Math.round(subtotal * c.get("percent").getAsFloat()) / 100f;
                    coupon.addProperty("code", str(c, "code"));
                    coupon.addProperty("message", str(c, "message"));
                    coupon.addProperty("subtotal_amount", discount);
                    coupon.addProperty("shipping_amount", 0);
                    coupon.addProperty("total_amount", discount);
                }
            }
            o.add("coupon_discount", coupon);
        }
        o.addProperty("total_amount", subtotal + shipping + (withIcePack ? icePack : 0) - discount);
        return o;
    }

    private static void count(Map<String, Map<String, Integer>> facets, String facet, String... ids) {
        for (String id : ids) {
            if (id != null) {
                facets.computeIfAbsent(facet, f -> new java.util.LinkedHashMap<>()).merge(id, 1, Integer::sum);
            }
        }
    }

    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (com.google.gson.JsonElement e : a) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** An image as WineImageBackend reads it; the stand-in holds no pictures, so asking for one fails at once. */
    private JsonObject image(String kind, long id) {
        String location = pictures + "/images/" + kind + "/" + id;
        JsonObject variations = new JsonObject();
        for (String size : new String[]{"small", "small_square", "medium", "medium_square", "large", "bottle_small", "bottle_medium", "bottle_large", "label_medium", "label_large"}) {
            variations.addProperty(size, location + "/" + size + ".png");
        }
        JsonObject o = new JsonObject();
        o.addProperty("location", location + ".png");
        o.add("variations", variations);
        return o;
    }

    // ---- helpers

    static JsonObject byId(List<JsonObject> list, long id) {
        for (JsonObject o : list) {
            if (o.has("id") && o.get("id").getAsLong() == id) {
                return o;
            }
        }
        return null;
    }

    /** The entry with the request's first id, when it is the signed-in user's. */
    private static JsonObject mine(List<JsonObject> list, Request r) {
        JsonObject o = byId(list, r.id(1));
        return o != null && r.user != null && o.get("user_id").getAsLong() == r.user.id ? o : null;
    }

    /** One page of a list, as start_from and limit ask. */
    static List<JsonObject> page(List<JsonObject> list, Request r) {
        int from = Integer.parseInt(r.query.getOrDefault("start_from", "0"));
        // The feed pages on from the last activity it holds: start_from is then that activity's id.
        for (int i = 0; i < list.size(); i++) {
            if (from > list.size() && String.valueOf(from).equals(str(list.get(i), "id"))) {
                from = i + 1;
            }
        }
        int limit = Integer.parseInt(r.query.getOrDefault("limit", String.valueOf(Integer.MAX_VALUE)));
        return list.subList(Math.min(from, list.size()), (int) Math.min(list.size(), (long) from + limit));
    }

    /** Whether a list filter of the request lets one of the values through (no filter lets all through). */
    private static boolean in(Request r, String filter, String... values) {
        String wanted = r.query.get(filter);
        if (wanted == null) {
            return true;
        }
        for (String v : values) {
            if (v != null && java.util.Arrays.asList(wanted.split(",")).contains(v)) {
                return true;
            }
        }
        return false;
    }

    static String now() {
        return Instant.now().truncatedTo(java.time.temporal.ChronoUnit.MILLIS).toString();
    }

    static long millis(String iso) {
        return iso == null ? 0 : Instant.parse(iso).toEpochMilli();
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static Answer error(int status, String code, String message) {
        JsonObject inner = new JsonObject();
        inner.addProperty("code", code);
        inner.addProperty("message", message);
        JsonObject o = new JsonObject();
        o.add("error", inner);
        return Answer.status(status, o.toString());
    }
}
