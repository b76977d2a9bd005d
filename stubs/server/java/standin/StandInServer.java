package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stands in, on this machine, for three servers the app talks to and that can't be had here: the app's backend
 * (com.soltator.retrofit.SoltatorGoRestInterface, setting soltator.api.url), the wine search service (app/search,
 * setting soltator.search.url: requests under /search) and the translation service with its token service
 * (SoltatorTranslateRestInterface, SoltatorTranslateTokenRestInterface: /translator/ and /translator-token/).
 * It answers only the requests the app's jobs send, from what the app sent before (Backend's state) and from the
 * data file beside it (data.json); a read of what it doesn't hold answers as the backend would for none.
 * It serves on OkHttp's MockWebServer, which also takes the people search's web socket (/ws/users/search).
 */
public final class StandInServer {
    /**
     * The data file: wines with their vintages (and awards), wineries, regions, styles, grapes, merchants' prices and
     * shipping options, users, a club with its skip and cancel reasons, the competitions, the flavor groups' keywords, the experience levels, the foods
     * (with the styles they pair with), the translator's dictionary, the users' notifications, coupon codes, orders and
     * saved addresses.
     */
    public static final class Data {
        public List<JsonObject> countries = new ArrayList<>();
        /** The notification groups with their types and the device and e-mail switches a user starts with. */
        public List<JsonObject> notification_groups = new ArrayList<>();
        public List<JsonObject> regions = new ArrayList<>();
        public List<JsonObject> wineries = new ArrayList<>();
        public List<JsonObject> styles = new ArrayList<>();
        public List<JsonObject> grapes = new ArrayList<>();
        public List<JsonObject> wines = new ArrayList<>();
        public List<JsonObject> merchants = new ArrayList<>();
        public List<JsonObject> prices = new ArrayList<>();
        public List<User> users = new ArrayList<>();
        public List<JsonObject> reviews = new ArrayList<>();
        public List<JsonObject> clubs = new ArrayList<>();
        /** The users' club subscriptions: status, chosen option (by position), addresses, card and boxes. */
        public List<JsonObject> club_subscriptions = new ArrayList<>();
        /** The reasons the app offers for skipping a club box and for cancelling a subscription (some with sub-reasons). */
        public List<JsonObject> club_skip_reasons = new ArrayList<>();
        public List<JsonObject> club_unsubscribe_reasons = new ArrayList<>();
        public List<JsonObject> levels = new ArrayList<>();
        public List<JsonObject> volumes = new ArrayList<>();
        public List<JsonObject> competitions = new ArrayList<>();
        public List<JsonObject> flavors = new ArrayList<>();
        public List<JsonObject> foods = new ArrayList<>();
        public JsonObject dictionary = new JsonObject();
        public List<JsonObject> notifications = new ArrayList<>();
        public List<JsonObject> coupons = new ArrayList<>();
        public List<JsonObject> orders = new ArrayList<>();
        public List<JsonObject> addresses = new ArrayList<>();
    }

    /** A user of the data file, or one the app registered; the profile is what users/me and users/{id} answer. */
    public static final class User {
        public long id;
        public String email;
        public String password;
        public JsonObject profile;
        public List<Long> following = new ArrayList<>();
    }

    public final Data data;
    /** Each request as "METHOD path status", for the start command's log. */
    public final List<String> log = new CopyOnWriteArrayList<>();
    private final MockWebServer http = new MockWebServer();
    private final Backend backend;
    /**
     * The address pictures are named at. The app asks for each picture over https, which the server's plain port
     * can't answer (the handshake waits until it times out, holding the image loader's threads); this socket closes
     * each connection at once, so that a picture, none being held, fails at once.
     */
    private java.net.ServerSocket pictures;

    private StandInServer(Data data) {
        this.data = data;
        this.backend = new Backend(data);
        java.util.logging.Logger.getLogger(MockWebServer.class.getName()).setLevel(java.util.logging.Level.WARNING);
        this.http.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
    }

    public static StandInServer start(int port, File dataFile) throws IOException {
        Data data = new Gson().fromJson(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8), Data.class);
        StandInServer server = new StandInServer(data);
        server.http.start(InetAddress.getByName("localhost"), port);
        server.pictures = new java.net.ServerSocket(0, 50, InetAddress.getByName("localhost"));
        server.backend.pictures = "https://localhost:" + server.pictures.getLocalPort();
        Thread refuse = new Thread(() -> {
            try {
                while (true) {
                    server.pictures.accept().close();
                }
            } catch (IOException closed) {
                // stopped
            }
        }, "stand-in pictures");
        refuse.setDaemon(true);
        refuse.start();
        return server;
    }

    public void stop() throws IOException {
        http.shutdown();
        pictures.close();
    }

    /** One request: its method, path (without the API version), query, body and the signed-in user. */
    public static final class Request {
        public String method;
        public String path;
        public Map<String, String> query = new LinkedHashMap<>();
        /** The query as sent (a repeated key's values keep their order and commas here). */
        public String rawQuery;
        public String body;
        public Matcher match;
        public User user;
        /** The bearer token the request carried, if any. */
        public String token;
        public String host;

        public String group(int i) {
            return match.group(i);
        }

        public long id(int i) {
            return Long.parseLong(match.group(i));
        }

        /** The form fields of a form-encoded body. */
        public Map<String, String> form() {
            return params(body);
        }

        public JsonObject json() {
            JsonElement e = body == null || body.isEmpty() ? null : JsonParser.parseString(body);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
    }

    /** An answer: its status and JSON body. */
    public static final class Answer {
        final int status;
        final String body;

        Answer(int status, String body) {
            this.status = status;
            this.body = body;
        }

        static Answer ok(Object json) {
            return new Answer(200, json instanceof String ? (String) json : json.toString());
        }

        static Answer status(int status, String body) {
            return new Answer(status, body);
        }
    }

    private MockResponse handle(RecordedRequest exchange) {
        Request r = new Request();
        r.method = exchange.getMethod();
        okhttp3.HttpUrl url = exchange.getRequestUrl();
        r.path = URLDecoder.decode(url.encodedPath().replaceFirst("^/v/9\\.0\\.\\d+", ""), StandardCharsets.UTF_8).replaceFirst("(.)/$", "$1");
        if (url.encodedQuery() != null) {
            r.query = params(url.encodedQuery());
            r.rawQuery = url.encodedQuery();
        }
        r.host = exchange.getHeader("Host");
        r.body = exchange.getBody().readUtf8();
        String auth = exchange.getHeader("Authorization");
        r.token = auth == null ? null : auth.replaceFirst("^Bearer ", "");
        r.user = r.token == null ? null : backend.userByToken(r.token);
        if (r.path.equals("/ws/users/search")) {
            // People search: each search the app sends on the socket is answered on it.
            log.add("WEBSOCKET " + exchange.getPath());
            return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                @Override
                public void onMessage(WebSocket socket, String text) {
                    socket.send(backend.searchUsers(r, JsonParser.parseString(text).getAsJsonObject()).toString());
                }
            });
        }
        Answer answer;
        try {
            answer = backend.answer(r);
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = Answer.status(500, "{\"error\":{\"code\":\"server_error\",\"message\":\"" + e + "\"}}");
        }
        log.add(r.method + " " + exchange.getPath() + " " + answer.status);
        return new MockResponse().setResponseCode(answer.status)
                .setHeader("Content-Type", "application/json; charset=UTF-8").setBody(answer.body);
    }

    static Map<String, String> params(String encoded) {
        Map<String, String> out = new LinkedHashMap<>();
        if (encoded == null) {
            return out;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                out.merge(key, value, (a, b) -> a + "," + b);
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return out;
    }

    static JsonArray array(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }
}
