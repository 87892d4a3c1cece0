/*
 * Stand-in for the product's backend (the REST API behind RetrofitProvider's base URL), for tests and
 * local runs. Plain JDK HttpServer + Gson. It answers every call the app's REST layer (api/*.kt) makes
 * on the tv.obteza.data.repository.rest.service.*Service interfaces, from state kept in memory
 * (BackendState) and seeded from seed.json. Replies use the app's BaseResponse envelope:
 * {"success":true,"response":...}, or {"success":false,"code":N,"error":"...","message":"..."}.
 * Code 901 = access token missing/expired (the app refreshes), a wrong SMS code is HTTP 502.
 * A purchase stays unpaid until a test calls markPaid(packageId); only promo codes grant a package.
 */
package stubs.server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import stubs.server.BackendState.ApiError;
import stubs.server.BackendState.Profile;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.Executors;

import static stubs.server.BackendState.obj;

public final class BackendServer {

    /** One request: path variables, query + form + JSON body parameters, and the caller's session. */
    static final class Req {
        final String method, path;
        final Map<String, String> vars = new LinkedHashMap<>();
        final Map<String, List<String>> params = new LinkedHashMap<>();
        JsonObject body = new JsonObject();
        String token;
        private final BackendState state;

        Req(String method, String path, BackendState state) {
            this.method = method;
            this.path = path;
            this.state = state;
        }

        String str(String name) {
            if (vars.containsKey(name)) return vars.get(name);
            List<String> v = params.get(name);
            if (v != null && !v.isEmpty()) return v.get(0);
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        String str(String name, String def) { String v = str(name); return v == null || v.isEmpty() ? def : v; }

        Integer intOrNull(String name) {
            String v = str(name);
            if (v == null || v.isBlank() || v.equals("null")) return null;
            try { return (int) Double.parseDouble(v.trim()); } catch (NumberFormatException e) { throw new ApiError(400, "Bad " + name + ": " + v); }
        }

        int num(String name, int def) { Integer v = intOrNull(name); return v == null ? def : v; }

        int need(String name) {
            Integer v = intOrNull(name);
            if (v == null) throw new ApiError(400, "Missing " + name);
            return v;
        }

        List<Integer> ints(String name) {
            List<Integer> out = new ArrayList<>();
            List<String> raw = new ArrayList<>(params.getOrDefault(name, List.of()));
            raw.addAll(params.getOrDefault(name + "[]", List.of()));
            if (body.get(name) instanceof JsonArray a) a.forEach(e -> raw.add(e.getAsString()));
            for (String r : raw) for (String s : r.split(",")) if (!s.isBlank()) out.add(Integer.parseInt(s.trim()));
            return out;
        }

        JsonArray array(String... names) {
            for (String n : names) if (body.get(n) instanceof JsonArray a) return a;
            return null;
        }

        /** The caller's profile or null when no token was sent; an unknown or expired token gives 901. */
        Profile user() { return state.session(token); }

        /** The caller's profile; no session gives 901. */
        Profile me() {
            Profile p = user();
            if (p == null) throw new ApiError(901, "Authorization required");
            return p;
        }
    }

    interface Handler { Object handle(Req r) throws Exception; }

    /** A reply sent as is, outside the envelope (media, pages, external APIs). */
    record Raw(int status, String type, byte[] body) {}

    private record Route(String method, String[] parts, Handler handler) {}

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private final List<Route> routes = new ArrayList<>();
    private final BackendState state;
    private final HttpServer http;
    private final List<String> errorReports = new ArrayList<>();

    private BackendServer(BackendState state, int port) throws IOException {
        this.state = state;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newFixedThreadPool(8));
        http.createContext("/", this::serve);
        routes();
        http.start();
        state.baseUrl = baseUrl();
    }

    // ---------------------------------------------------------------- public API for tests

    /** Starts on 127.0.0.1:port (0 = any free port) with the seed from the class path. */
    public static BackendServer start(int port) {
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json not on the class path");
            return start(port, new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts with a seed file from disk. */
    public static BackendServer start(int port, Path seed) {
        try (Reader r = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            return start(port, r);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static BackendServer start(int port, Reader seed) throws IOException {
        return new BackendServer(new BackendState(JsonParser.parseReader(seed).getAsJsonObject()), port);
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    /** The SMS code last sent to this phone (any formatting), or null. */
    public String lastSmsCode(String phone) { return state.lastSmsCode(phone); }

    /** A code as a TV shows it to be signed in from the phone (TV code screen); each code signs in one TV. */
    public String newTvCode() { return state.newTvCode(); }

    /** Marks pending payments for the package paid (or, with none pending, grants it to every profile); returns profiles affected. */
    public int markPaid(int packageId) { return state.markPaid(packageId); }

    /** Makes every access token expired, so the next call gets 901 and the app must refresh. */
    public void expireAccessTokens() { state.expireAccessTokens(); }

    /** Push tokens registered by the profile behind this access token. */
    public Set<String> pushTokens(String accessToken) { return state.pushTokens(state.session(accessToken)); }

    /** Bodies posted to the app's error-report endpoint. */
    public synchronized List<String> errorReports() { return new ArrayList<>(errorReports); }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = args.length > 1 ? start(Integer.parseInt(args[0]), Path.of(args[1]))
                : start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in on " + s.baseUrl());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- routes

    private void on(String method, String pattern, Handler h) {
        routes.add(new Route(method, pattern.substring(1).split("/"), h));
    }

    private static final Object OK = obj("status", "ok");

    private void routes() {
        BackendState s = state;
        // AuthService
        on("POST", "/v1/auth/phone", r -> s.sendSms(r.str("phone")));
        on("POST", "/v1/auth/phone/verify", r -> s.loginByPhone(r.str("phone"), r.str("code"), r.str("device_uid"), r.user()));
        on("POST", "/v1/auth/app", r -> {
            String code = r.str("sms_code", r.str("code"));
            return code != null && r.str("phone") != null ? s.loginByPhone(r.str("phone"), code, r.str("device_uid"), r.user())
                    : s.loginByDevice(r.str("device_uid"));
        });
        on("POST", "/v1/auth/token", r -> s.refresh(r.str("refresh_token")));
        on("POST", "/v1/auth/login", r -> s.joinByLogin(r.me(), r.str("login"), r.str("secret")));
        on("POST", "/v1/auth/abon/check", r -> s.checkAbonPhone(r.me(), r.str("abon_id"), r.str("phone")));
        on("GET", "/v1/auth/abons", r -> s.abons(r.num("page", 0), r.num("page_size", 20), r.str("query")));
        on("GET", "/v1/auth/cities", r -> s.cities());
        on("GET", "/v1/auth/streets", r -> s.streets(r.need("city_id")));
        on("POST", "/v1/auth/tv/code", r -> s.pairTv(r.me(), r.str("code")));
        on("GET", "/v1/hosts", r -> List.of(baseUrl()));
        on("GET", "/v1/intro/images", r -> s.introImages());
        on("GET", "/v1/welcome", r -> s.welcome(r.user()));
        on("GET", "/v1/profile/invite", r -> s.invite(r.me()));
        on("POST", "/v1/profile/utm", r -> { s.setUtm(r.me(), r.str("utm_tag")); return OK; });
        on("POST", "/v1/push/token", r -> { s.pushToken(r.me(), r.str("os", "android"), r.str("token"), true); return OK; });
        on("POST", "/v1/push/token/delete", r -> { s.pushToken(r.me(), r.str("os", "android"), null, false); return OK; });
        on("POST", "/v1/promocodes/activate", r -> s.activatePromo(r.me(), r.str("code")));
        // ProfileService
        on("GET", "/v1/profile", r -> s.profile(r.me()));
        on("POST", "/v1/profile/params", r -> { s.setParams(r.me(), r.str("params", "")); return OK; });
        on("POST", "/v1/profile/push_permissions", r -> { s.savePush(r.me(), r.array("push_permissions", "items")); return s.profile(r.me()); });
        on("POST", "/v1/profile/delete", r -> { s.deleteProfile(r.me()); return OK; });
        // SettingsService
        on("GET", "/v1/policy", r -> s.policy());
        // ContentService
        on("GET", "/v1/eks/{id}", r -> s.ekInfo(r.need("id"), r.user()));
        on("GET", "/v1/eks/{id}/similar", r -> s.similar(r.need("id"), r.num("offset", 0), r.num("limit", 20), false, r.user()));
        on("GET", "/v1/eks/{id}/similar_after_watch", r -> s.similar(r.need("id"), r.num("offset", 0), r.num("limit", 20), true, r.user()));
        on("GET", "/v1/eks/{id}/seasons/{season}/episodes", r -> s.seasonEpisodes(r.need("id"), r.need("season"), r.user()));
        on("POST", "/v1/favourites/add", r -> { s.mark(r.me().favourites, r.need("ek_id"), true); return OK; });
        on("POST", "/v1/favourites/remove", r -> { s.mark(r.me().favourites, r.need("ek_id"), false); return OK; });
        on("GET", "/v1/favourites", r -> s.pagedList(new ArrayList<>(r.me().favourites), r.str("after"), r.num("limit", 20), r.me()));
        on("POST", "/v1/watch_later/add", r -> { s.mark(r.me().watchLater, r.need("ek_id"), true); return OK; });
        on("POST", "/v1/watch_later/remove", r -> { s.mark(r.me().watchLater, r.need("ek_id"), false); return OK; });
        on("GET", "/v1/history", r -> s.pagedList(new ArrayList<>(r.me().history), r.str("after"), r.num("limit", 20), r.me()));
        on("POST", "/v1/watch/start", r -> { s.watchStart(r.me(), r.need("episode_id")); return OK; });
        on("POST", "/v1/watch/finish", r -> {
            s.watchFinish(r.me(), r.need("episode_id"), r.num("position", 0), r.num("duration", 0));
            return OK;
        });
        // RecommendationService
        on("POST", "/v1/rate", r -> { s.rate(r.me(), r.need("ek_id"), r.need("rate_type")); return OK; });
        // ActorsService
        on("GET", "/v1/actors/{id}", r -> s.actorInfo(r.need("id"), r.user()));
        on("GET", "/v1/eks/{id}/actors", r -> s.actorsSummary(r.need("id"), r.num("limit", 20)));
        on("GET", "/v1/eks/{id}/actors/{type}", r -> {
            List<?> all = s.roles(r.need("id"), r.str("type"));
            int limit = r.num("limit", 20), from = r.num("page", 0) * limit;
            return all.subList(Math.min(from, all.size()), Math.min(all.size(), from + limit));
        });
        // BrineVikService
        on("GET", "/v1/brineviks", r -> s.brineviks(r.str("cursor"), r.num("limit", 20), r.user()));
        on("GET", "/v1/brineviks/{id}", r -> s.collection(r.str("id"), r.num("limit", 20), r.user()));
        // SearchService
        on("GET", "/v1/search/hint", r -> s.searchHints(r.str("query")));
        on("GET", "/v1/search/tags", r -> s.tags());
        on("GET", "/v1/search/tag", r -> s.byTag(r.str("tag"), r.str("sort"), r.num("limit", 20), r.user()));
        on("GET", "/v1/filters", r -> s.filters());
        on("POST", "/v1/search/filter", r -> s.byFilter(r.array("filter", "content"), r.str("query"), r.str("cursor"), r.num("limit", 20), r.user()));
        // TvService
        on("GET", "/v1/tv/channels", r -> s.channelList(r.user()));
        on("GET", "/v1/tv/channels/{id}", r -> s.channelView(r.need("id"), r.user()));
        on("GET", "/v1/tv/channels/{id}/package", r -> s.channelPackage(r.need("id"), r.user()));
        on("GET", "/v1/tv/channels/{id}/archive", r -> s.archive(r.need("id"), r.num("offset", 0), r.num("limit", 20), r.user()));
        on("POST", "/v1/tv/favourites/add", r -> { s.favChannel(r.me(), r.need("channel_id"), true); return OK; });
        on("POST", "/v1/tv/favourites/remove", r -> { s.favChannel(r.me(), r.need("channel_id"), false); return OK; });
        on("GET", "/v1/tv/schedule", r -> s.schedule(r.need("channel_id"), r.str("from"), r.str("to")));
        on("GET", "/v1/tv/schedule/short", r -> s.scheduleShort(r.ints("channel_ids")));
        // ReleaseService: the title in the path, its episode as page
        on("GET", "/v1/releases/{id}", r -> s.release(r.need("page"), "true".equals(r.str("is_trial")) || "1".equals(r.str("is_trial")), r.user()));
        on("GET", "/v1/tv/channels/{id}/stream", r -> s.channelStream(r.need("id"), r.str("start"), r.str("end"), r.user()));
        on("POST", "/v1/releases/{id}/size", r -> OK);
        // PackageService
        on("GET", "/v1/packages", r -> s.packageList(p -> true, r.user()));
        on("GET", "/v1/packages/eks", r -> s.packageTitles(r.num("page", 0), r.str("query"), r.num("limit", 20), r.user()));
        on("GET", "/v1/packages/{id}", r -> s.packageInfo(r.need("id"), r.user()));
        on("GET", "/v1/packages/{id}/collection", r -> s.packageCollection(r.need("id"), r.num("limit", 20), r.user()));
        on("GET", "/v1/packages/{id}/channels", r -> obj("tv_channels", s.channelsOf(r.need("id"), r.user())));
        on("GET", "/v1/paywalls", r -> s.payWalls(r.user()));
        on("GET", "/v1/paywalls/cancel", r -> s.cancelPayWalls(r.num("subscription_id", -1), r.user()));
        on("POST", "/v1/packages/unsubscribe", r -> { s.unsubscribe(r.me(), r.need("package_id")); return OK; });
        on("POST", "/v1/packages/restore", r -> { s.restore(r.me(), r.need("package_id")); return OK; });
        // PaymentService
        on("POST", "/v1/payments/create", r -> {
            BackendState.Payment p = s.createPayment(r.me(), r.intOrNull("package_id"), r.str("type"));
            return obj("payment_id", p.id, "purchase_id", p.id, "url", baseUrl() + "/pay/" + p.id, "status", p.status);
        });
        on("POST", "/v1/payments/card", r -> s.cardPay(r.me(), r.str("order_id"), r.str("card_number"), r.str("month"), r.str("year"),
                "1".equals(r.str("save_card")), "1".equals(r.str("auto_payment"))));
        on("POST", "/v1/payments/register", r -> obj("purchase_id", s.order(r.me(), r.str("order_id"), "SBP").id));
        on("POST", "/v1/payments/google", r -> s.paymentStatus(r.me(), s.order(r.me(), r.str("order_id"), "GOOGLE").id));
        on("GET", "/v1/payments/{id}", r -> s.paymentStatus(r.me(), r.str("id")));
        on("POST", "/v1/payments/{id}/cancel", r -> s.endPayment(r.me(), r.str("id"), "cancelled", "cancelled_user"));
        on("POST", "/v1/payments/{id}/error", r -> s.endPayment(r.me(), r.str("id"), "failed", r.str("error_code", "") + " " + r.str("reason", "")));
        on("GET", "/v1/cards", r -> s.cards(r.me()));
        on("POST", "/v1/cards/delete", r -> { s.deleteCard(r.me(), r.str("card_id")); return OK; });
        on("GET", "/v1/receipts", r -> s.receipts(r.me()));
        on("GET", "/v1/sbp/banks", r -> s.sbpBanks());
        // PromoCodeService, GiftService
        on("GET", "/v1/promocodes", r -> s.promoCodes(r.me()));
        on("GET", "/v1/promocodes/{id}", r -> s.promoCode(r.me(), r.need("id")));
        on("POST", "/v1/gift", r -> s.gift(r.me()));
        // outside the envelope: error reports, YooKassa tokenizer, payment pages, media, images
        on("POST", "/v1/agregator/errorSend", r -> {
            synchronized (this) { errorReports.add(r.body.size() > 0 ? r.body.toString() : r.params.toString()); }
            return OK;
        });
        on("POST", "/yookassa/tokenize", r -> raw(200, "application/json", obj("result", obj("paymentToken", "tok-" + System.nanoTime())).toString()));
        on("GET", "/pay/{id}", r -> raw(200, "text/html", "<html><body>Payment " + r.str("id") + " is waiting for confirmation.</body></html>"));
        on("GET", "/pay/3ds/{id}", r -> raw(200, "text/html", "<html><body>3-D Secure for " + r.str("id") + ": waiting for the bank.</body></html>"));
        on("GET", "/media/{name}/master.m3u8", r -> raw(200, "application/vnd.apple.mpegurl", multivariant(s.qualities(r.str("name")))));
        // An episode's stream is a multivariant playlist (its variants ask with a query), so a download can list its tracks.
        on("GET", "/media/{name}/index.m3u8", r -> raw(200, "application/vnd.apple.mpegurl",
                r.params.isEmpty() && r.str("name").startsWith("ep") ? multivariant(s.qualities(r.str("name"))) : playlist()));
        on("GET", "/media/{name}/{segment}", r -> new Raw(200, "video/mp2t", segment()));
        on("GET", "/img/{name}", r -> new Raw(200, "image/gif", GIF));
    }

    private static Raw raw(int status, String type, String text) { return new Raw(status, type, text.getBytes(StandardCharsets.UTF_8)); }

    /** A VOD playlist of three 4-second segments. */
    private static String playlist() {
        StringBuilder b = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:4\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n");
        for (int i = 0; i < 3; i++) b.append("#EXTINF:4.0,\nseg").append(i).append(".ts\n");
        return b.append("#EXT-X-ENDLIST\n").toString();
    }

    /**
     * A multivariant playlist: one variant per video height (16:9, even width, 4 bits a pixel), each the media playlist
     * above. RESOLUTION and CODECS let a player list the variants without loading a segment.
     */
    private static String multivariant(List<Integer> heights) {
        StringBuilder b = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n");
        // Without heights in the seed: one variant of unknown resolution, the bandwidth of its 4-second segments.
        if (heights.isEmpty()) return b.append("#EXT-X-STREAM-INF:BANDWIDTH=").append(188 * 64 * 8 / 4)
                .append(",CODECS=\"avc1.64001f,mp4a.40.2\"\nindex.m3u8?variant=0\n").toString();
        for (int h : heights) {
            int w = (h * 16 / 9 + 1) & ~1;
            b.append("#EXT-X-STREAM-INF:BANDWIDTH=").append(w * h * 4).append(",RESOLUTION=").append(w).append('x').append(h)
                    .append(",CODECS=\"avc1.64001f,mp4a.40.2\"\nindex.m3u8?height=").append(h).append('\n');
        }
        return b.toString();
    }

    /** An MPEG-TS segment of null packets (sync byte 0x47, PID 0x1FFF): valid framing, no media. */
    private static byte[] segment() {
        byte[] b = new byte[188 * 64];
        for (int i = 0; i < b.length; i += 188) { b[i] = 0x47; b[i + 1] = 0x1F; b[i + 2] = (byte) 0xFF; b[i + 3] = 0x10; }
        return b;
    }

    /** A 1x1 GIF for every poster, logo and avatar URL the server hands out. */
    private static final byte[] GIF = {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0, 0x3F, 0x51, (byte) 0xB5, 0, 0, 0,
            0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, 0x3B};

    // ---------------------------------------------------------------- dispatch

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getRawPath();
            Req req = new Req(ex.getRequestMethod(), path, state);
            req.token = ex.getRequestHeaders().getFirst("X-APP-ACCESS-TOKEN");
            if (req.token == null) {
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                if (auth != null && auth.startsWith("Bearer ")) req.token = auth.substring(7);
            }
            parseForm(ex.getRequestURI().getRawQuery(), req.params);
            byte[] in = ex.getRequestBody().readAllBytes();
            String ctype = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (in.length > 0 && ctype.contains("json")) {
                JsonElement e = JsonParser.parseString(new String(in, StandardCharsets.UTF_8));
                if (e.isJsonObject()) req.body = e.getAsJsonObject();
            } else if (in.length > 0) {
                parseForm(new String(in, StandardCharsets.UTF_8), req.params);
            }
            Object result;
            int status = 200;
            try {
                Handler h = match(req);
                if (h == null) throw new ApiError(404, "No endpoint " + req.method + " " + path, 404);
                result = h.handle(req);
            } catch (ApiError e) {
                status = e.http;
                result = error(e.code, e.getMessage());
            } catch (RuntimeException e) {
                status = 500;
                result = error(500, String.valueOf(e));
            }
            if (result instanceof Raw raw) {
                send(ex, raw.status(), raw.type(), raw.body());
            } else {
                JsonObject env = result instanceof JsonObject o && o.has("success") && o.has("error") ? o
                        : obj("success", true, "response", GSON.toJsonTree(result));
                send(ex, status, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            System.err.println("stub backend: " + e);
        }
    }

    private static JsonObject error(int code, String message) {
        return obj("success", false, "code", code, "error", message, "message", message, "response", null);
    }

    private Handler match(Req req) {
        String[] parts = req.path.substring(1).split("/");
        for (Route r : routes) {
            if (!r.method.equals(req.method) || r.parts.length != parts.length) continue;
            Map<String, String> vars = new LinkedHashMap<>();
            boolean ok = true;
            for (int i = 0; i < parts.length && ok; i++) {
                String p = r.parts[i];
                if (p.startsWith("{")) vars.put(p.substring(1, p.length() - 1), URLDecoder.decode(parts[i], StandardCharsets.UTF_8));
                else ok = p.equals(parts[i]);
            }
            if (ok) {
                req.vars.putAll(vars);
                return r.handler;
            }
        }
        return null;
    }

    private static void parseForm(String raw, Map<String, List<String>> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }
}
