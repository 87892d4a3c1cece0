package stubs.server;

import com.google.gson.*;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Predicate;

/**
 * In-memory state of the stand-in backend: the catalogue from the seed file plus everything the
 * app changes (profiles, sessions, SMS codes, favourites, history, progress, subscriptions,
 * payments, cards, receipts, promo codes, devices). Every public-ish method builds the JSON that
 * one endpoint answers with; all of them are synchronized on this object.
 */
final class BackendState {

    /** An error the server sends back in the envelope; http is the HTTP status (200 unless set). */
    static final class ApiError extends RuntimeException {
        final int code, http;
        ApiError(int code, String message) { this(code, message, 200); }
        ApiError(int code, String message, int http) { super(message); this.code = code; this.http = http; }
    }

    static final class Profile {
        final int id;
        String phone = "", name = "", email = "", sex = "NOT_SET", birthday, deviceUid, params, utm, abonId;
        final long createdAt = System.currentTimeMillis();
        final Set<Integer> favourites = new LinkedHashSet<>(), watchLater = new LinkedHashSet<>(), favChannels = new LinkedHashSet<>();
        final LinkedList<Integer> history = new LinkedList<>();
        final Map<Integer, int[]> progress = new HashMap<>();        // episode id -> {position, duration}
        final Map<Integer, Integer> ratings = new HashMap<>();
        final Map<Integer, Sub> subs = new HashMap<>();              // package id -> subscription
        final Map<Integer, Boolean> push = new HashMap<>();
        final List<JsonObject> cards = new ArrayList<>(), receipts = new ArrayList<>(), devices = new ArrayList<>();
        final List<Integer> promoCodes = new ArrayList<>();
        final Set<String> pushTokens = new LinkedHashSet<>();
        boolean giftTaken;

        Profile(int id) { this.id = id; }
    }

    static final class Sub {
        String status = "confirmed";
        long boughtAt = System.currentTimeMillis(), endedAt, cancelledAt;
        boolean promo;
    }

    static final class Payment {
        String id, type, status = "pending", card = "", reason = "";
        int profileId;
        Integer packageId;
        double amount;
    }

    private record Session(int profileId, long expiresAt) {}

    private static final long HOUR = 3_600_000L, DAY = 24 * HOUR;
    private static final int TOKEN_TTL_S = 3600, SMS_RESEND_S = 60, SMS_VALID_S = 600;

    private final JsonObject seed;
    private final Map<Integer, JsonObject> titles = new LinkedHashMap<>(), actors = new LinkedHashMap<>(),
            channels = new LinkedHashMap<>(), packages = new LinkedHashMap<>(), episodes = new HashMap<>(),
            promos = new LinkedHashMap<>();
    private final Map<Integer, Integer> episodeTitle = new HashMap<>();
    private final Map<Integer, Profile> profiles = new LinkedHashMap<>();
    private final Map<String, Session> accessTokens = new HashMap<>();
    private final Map<String, Integer> refreshTokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Long> smsExpiry = new HashMap<>();
    private final Set<String> tvCodes = new HashSet<>();
    private final Map<String, Payment> payments = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;
    volatile String baseUrl = "";

    BackendState(JsonObject seed) {
        this.seed = seed;
        index("titles", "EK_id", titles);
        index("actors", "actor_id", actors);
        index("channels", "stream_id", channels);
        index("packages", "package_id", packages);
        index("promo_codes", "id", promos);
        for (JsonObject t : titles.values()) {
            for (JsonObject e : allEpisodes(t)) {
                episodes.put(e.get("EP_id").getAsInt(), e);
                episodeTitle.put(e.get("EP_id").getAsInt(), t.get("EK_id").getAsInt());
            }
        }
    }

    private void index(String key, String idKey, Map<Integer, JsonObject> into) {
        if (seed.has(key)) seed.getAsJsonArray(key).forEach(e -> into.put(e.getAsJsonObject().get(idKey).getAsInt(), e.getAsJsonObject()));
    }

    // ---------------------------------------------------------------- JSON helpers

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof String s) return new JsonPrimitive(s);
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        if (v instanceof Iterable<?> it) {
            JsonArray a = new JsonArray();
            it.forEach(x -> a.add(json(x)));
            return a;
        }
        return new Gson().toJsonTree(v);
    }

    static String date(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(millis);
    }

    /** Accepts epoch seconds or millis, "yyyy-MM-dd HH:mm[:ss]", ISO with zone, or a plain date (GMT). */
    static long parseTime(String s, long fallback) {
        if (s == null || s.isBlank()) return fallback;
        if (s.matches("\\d{9,13}")) return s.length() > 11 ? Long.parseLong(s) : Long.parseLong(s) * 1000;
        for (String p : new String[]{"yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "dd.MM.yyyy"}) {
            SimpleDateFormat f = new SimpleDateFormat(p, Locale.US);
            f.setTimeZone(TimeZone.getTimeZone("GMT"));
            try { return f.parse(s).getTime(); } catch (ParseException ignored) { }
        }
        throw new ApiError(400, "Bad time: " + s);
    }

    private static String str(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : ""; }

    private static Integer intOrNull(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : null; }

    private static List<String> strings(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        if (o.has(k)) o.getAsJsonArray(k).forEach(e -> out.add(e.getAsString()));
        return out;
    }

    private String img(String kind, int id) { return baseUrl + "/img/" + kind + id + ".png"; }

    private String url(String path) { return path.startsWith("/") ? baseUrl + path : path; }

    private static <T> List<T> page(List<T> all, int offset, int limit) {
        int from = Math.max(0, Math.min(offset, all.size()));
        return all.subList(from, Math.min(all.size(), from + Math.max(1, limit)));
    }

    private static int offset(String cursor) { return cursor == null || !cursor.matches("\\d+") ? 0 : Integer.parseInt(cursor); }

    private <T> T need(T v, String what) {
        if (v == null) throw new ApiError(404, what + " not found");
        return v;
    }

    // ---------------------------------------------------------------- sessions and auth

    /** The profile behind an access token: null without a token, code 901 for an unknown or expired one. */
    synchronized Profile session(String token) {
        if (token == null || token.isBlank()) return null;
        Session s = accessTokens.get(token);
        if (s == null || s.expiresAt < System.currentTimeMillis() || !profiles.containsKey(s.profileId)) {
            throw new ApiError(901, "Access token expired");
        }
        return profiles.get(s.profileId);
    }

    private Profile newProfile() {
        Profile p = new Profile(nextId++);
        if (seed.has("push_permissions")) seed.getAsJsonArray("push_permissions").forEach(e -> p.push.put(e.getAsJsonObject().get("id").getAsInt(), true));
        profiles.put(p.id, p);
        return p;
    }

    private JsonObject issue(Profile p, String nextStep) {
        String access = "at-" + UUID.randomUUID(), refresh = "rt-" + UUID.randomUUID();
        accessTokens.put(access, new Session(p.id, System.currentTimeMillis() + TOKEN_TTL_S * 1000L));
        refreshTokens.put(refresh, p.id);
        return obj("auth_next_step", nextStep, "access_token", access, "refresh_token", refresh,
                "expires_in", TOKEN_TTL_S, "token_type", "Bearer");
    }

    static String digits(String phone) { return phone == null ? "" : phone.replaceAll("\\D", ""); }

    synchronized JsonObject sendSms(String phone) {
        String p = digits(phone);
        if (p.length() < 10 || p.length() > 15) throw new ApiError(503, "Wrong phone number");
        String code = String.format("%04d", random.nextInt(10_000));
        smsCodes.put(p, code);
        smsExpiry.put(p, System.currentTimeMillis() + SMS_VALID_S * 1000L);
        return obj("expired_at", date(System.currentTimeMillis() + SMS_RESEND_S * 1000L), "ttl_seconds", SMS_RESEND_S);
    }

    synchronized String lastSmsCode(String phone) { return smsCodes.get(digits(phone)); }

    /** Phone + SMS code: a wrong or expired code is refused with HTTP 502, which the app reads as "wrong code". */
    synchronized JsonObject loginByPhone(String phone, String code, String deviceUid, Profile current) {
        String p = digits(phone);
        String expected = smsCodes.get(p);
        if (expected == null || smsExpiry.get(p) < System.currentTimeMillis() || !expected.equals(code == null ? "" : code.trim())) {
            throw new ApiError(502, "Wrong SMS code", 502);
        }
        smsCodes.remove(p);
        Profile prof = profiles.values().stream().filter(x -> x.phone.equals(p)).findFirst().orElse(null);
        if (prof == null) {
            prof = current != null && current.phone.isEmpty() ? current : newProfile();
            prof.phone = p;
        }
        if (deviceUid != null && !deviceUid.isBlank()) prof.deviceUid = deviceUid;
        return issue(prof, nextStep(abon("phone", p)));
    }

    /** A session for a device without a phone (anonymous profile bound to the device uid). */
    synchronized JsonObject loginByDevice(String deviceUid) {
        Profile prof = deviceUid == null || deviceUid.isBlank() ? null : profiles.values().stream()
                .filter(x -> x.phone.isEmpty() && deviceUid.equals(x.deviceUid)).findFirst().orElse(null);
        if (prof == null) {
            prof = newProfile();
            prof.deviceUid = deviceUid;
        }
        return issue(prof, "MAIN");
    }

    synchronized JsonObject refresh(String refreshToken) {
        Integer id = refreshToken == null ? null : refreshTokens.remove(refreshToken);
        if (id == null || !profiles.containsKey(id)) throw new ApiError(910, "Invalid refresh token");
        JsonObject t = issue(profiles.get(id), "MAIN");
        t.remove("auth_next_step");
        return t;
    }

    synchronized void expireAccessTokens() { accessTokens.replaceAll((k, s) -> new Session(s.profileId, 0)); }

    private JsonObject abon(String key, String value) {
        if (!seed.has("abons")) return null;
        for (JsonElement e : seed.getAsJsonArray("abons")) if (str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        return null;
    }

    /** The step after sign-in: an ISP account that the seed marks blocked gets the blocked-user screen. */
    private static String nextStep(JsonObject abon) {
        return abon != null && abon.has("blocked") && abon.get("blocked").getAsBoolean() ? "BLOCK_GOOD_LINE_USER" : "MAIN";
    }

    synchronized JsonObject joinByLogin(Profile p, String login, String secret) {
        JsonObject a = abon("login", login);
        if (a == null || !str(a, "secret").equals(secret)) throw new ApiError(401, "Invalid login or password");
        p.abonId = str(a, "abon_id");
        return obj("auth_next_step", nextStep(a));
    }

    synchronized JsonObject checkAbonPhone(Profile p, String abonId, String phoneDigits) {
        JsonObject a = abon("abon_id", abonId);
        if (a == null || phoneDigits == null || !str(a, "phone").endsWith(phoneDigits)) throw new ApiError(503, "Wrong number");
        p.abonId = abonId;
        return obj("auth_next_step", nextStep(a));
    }

    synchronized JsonObject abons(int page, int size, String query) {
        List<JsonObject> list = new ArrayList<>();
        if (seed.has("abons")) seed.getAsJsonArray("abons").forEach(e -> {
            JsonObject a = e.getAsJsonObject();
            if (query == null || str(a, "phone").contains(digits(query)) || str(a, "abon_name").contains(query)) {
                String ph = str(a, "phone");
                list.add(obj("abon_id", a.get("abon_id"), "abon_name", a.get("abon_name"),
                        "phone_number_hidden", "*******" + ph.substring(Math.max(0, ph.length() - 4))));
            }
        });
        return obj("auth_next_step", "MAIN", "abons", page(list, page * size, size));
    }

    // ---------------------------------------------------------------- access

    private boolean active(Profile p, Integer packageId) {
        if (packageId == null) return true;
        Sub s = p == null ? null : p.subs.get(packageId);
        return s != null && !s.status.equals("pending") && s.endedAt > System.currentTimeMillis();
    }

    private boolean canWatch(Profile p, JsonObject t) { return active(p, intOrNull(t, "package_id")); }

    private void subscribe(Profile p, int packageId, long days, boolean promo) {
        Sub s = p.subs.computeIfAbsent(packageId, k -> new Sub());
        s.status = "confirmed";
        s.promo = promo;
        s.cancelledAt = 0;
        s.endedAt = Math.max(s.endedAt, System.currentTimeMillis()) + days * DAY;
    }

    // ---------------------------------------------------------------- catalogue views

    JsonObject title(int id) { return need(titles.get(id), "Title " + id); }

    private List<JsonObject> allEpisodes(JsonObject t) {
        List<JsonObject> out = new ArrayList<>();
        if (t.has("episodes")) t.getAsJsonArray("episodes").forEach(e -> out.add(e.getAsJsonObject()));
        if (t.has("seasons")) t.getAsJsonArray("seasons").forEach(s -> s.getAsJsonObject().getAsJsonArray("episodes").forEach(e -> out.add(e.getAsJsonObject())));
        return out;
    }

    /** EkMetadataRest: one title in a list. */
    synchronized JsonObject item(JsonObject t, Profile p) {
        int id = t.get("EK_id").getAsInt();
        List<String> genres = strings(t, "genres");
        JsonObject o = obj("EK_id", id, "EK_type", t.get("EK_type"), "EK_title", t.get("EK_title"),
                "poster_url", img("ek", id), "thumb_poster_url", img("ek", id), "wide_poster_url", img("ekw", id),
                "thumb_wide_poster_url", img("ekw", id), "kinopoisk_r", t.get("kinopoisk_r"),
                "rating_value", p == null ? 0 : p.ratings.getOrDefault(id, 0), "genre", genres.isEmpty() ? "" : genres.get(0),
                "genres", genres, "countries", List.of(str(t, "country")), "year", t.get("year"),
                "sticker_image_url", url(str(t, "sticker_image_url")), "new_episodes_count", 0, "rec_reason", str(t, "rec_reason"));
        // A title whose seed entry has "embedded_url" plays in the browser player: lists send the page (a free title).
        if (t.has("embedded_url")) o.addProperty("embedded_url", url(str(t, "embedded_url")));
        return o;
    }

    private List<JsonObject> items(List<Integer> ids, Profile p) {
        List<JsonObject> out = new ArrayList<>();
        for (Integer id : ids) if (titles.containsKey(id)) out.add(item(titles.get(id), p));
        return out;
    }

    private List<JsonObject> titlesWhere(Predicate<JsonObject> test, Profile p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : titles.values()) if (test.test(t)) out.add(item(t, p));
        return out;
    }

    private JsonObject episode(JsonObject e, int order, JsonObject t, Profile p) {
        int id = e.get("EP_id").getAsInt();
        int[] prog = p == null ? null : p.progress.get(id);
        int duration = e.get("duration").getAsInt();
        return obj("EP_id", id, "EP_order_number", order, "EP_title", e.get("EP_title"), "EP_orig_title", "",
                "poster_url", img("ep", id), "duration", duration, "sound_studios", List.of(), "has_phone_release", true,
                "dev_types", List.of("PHONE"), "is_watched", prog != null && prog[0] >= duration * 9 / 10,
                "is_free", intOrNull(t, "package_id") == null, "position", prog == null ? 0 : prog[0],
                "watch_id", "w" + id, "posters_wide", List.of(), "is_download", true, "is_announce", false);
    }

    /** GoodsRest for a package (null package = free). */
    private JsonObject goods(Integer packageId, Profile p) {
        if (packageId == null) {
            return obj("is_free", true, "is_bought", false, "good_type", "FREE", "status", "not_purchased", "tariffs", List.of(), "actions", List.of());
        }
        JsonObject pkg = need(packages.get(packageId), "Package " + packageId);
        Sub s = p == null ? null : p.subs.get(packageId);
        boolean bought = active(p, packageId);
        return obj("is_free", false, "is_bought", bought, "is_promo", s != null && s.promo, "vendor_id", 0,
                "good_type", "SUBSCRIPTION", "package_id", packageId, "package_name", pkg.get("package_name"),
                "buy_at", s == null ? null : date(s.boughtAt), "ended_at", s == null ? null : date(s.endedAt),
                "buy_button_text", bought ? "" : "Подписка за " + pkg.get("price").getAsInt() + " ₽",
                "partner_label", "", "is_preview", false, "not_available_text", "", "actions", List.of(),
                "is_trial_current", false, "tariffs", List.of(tariff(pkg)), "package_icon", url(str(pkg, "poster_url")),
                "subscription_description", pkg.get("package_description"), "status", s == null ? "not_purchased" : s.status,
                "is_active_parent", false, "store_type", pkg.get("store_name"), "payment_info", List.of());
    }

    private JsonObject tariff(JsonObject pkg) {
        return obj("store_name", pkg.get("store_name"), "store_product_id", "package_" + pkg.get("package_id").getAsInt(), "pay_text", pkg.get("offer"),
                "pay_info", pkg.get("short_offer"), "type", "SUBSCRIPTION", "package_id", pkg.get("package_id"),
                "price", pkg.get("price"), "currency", "RUB", "is_trial", false, "store_id", "card", "test_store_id", "", "texts", List.of());
    }

    /** EkInfoRest: the full content card. */
    synchronized JsonObject ekInfo(int id, Profile p) {
        JsonObject t = title(id);
        JsonObject o = item(t, p);
        // The card names its kind as the app's card code compares it (Film, TVShow); lists keep FILM/SERIAL.
        o.addProperty("EK_type", "SERIAL".equals(str(t, "EK_type")) ? "TVShow" : "Film");
        for (String k : new String[]{"EK_title_orig", "EK_description", "age_rating", "country"}) o.add(k, json(str(t, k)));
        for (String k : new String[]{"is_HD", "is_3D", "is_4K"}) o.addProperty(k, t.has(k) && t.get(k).getAsBoolean());
        List<String> tagNames = new ArrayList<>();
        t.getAsJsonArray("tags").forEach(x -> tagNames.add(tagName(x.getAsInt())));
        o.addProperty("content_tags", String.join(", ", tagNames));
        o.addProperty("is_favourite", p != null && p.favourites.contains(id));
        o.addProperty("is_watch_later", p != null && p.watchLater.contains(id));
        o.addProperty("is_download", canWatch(p, t));
        o.addProperty("is_embedded", t.has("embedded_url"));
        o.addProperty("logotype_url", "");
        o.add("trailer_episode", JsonNull.INSTANCE);
        o.add("goods", goods(intOrNull(t, "package_id"), p));
        List<JsonObject> eps = new ArrayList<>();
        if (t.has("episodes")) {
            int n = 1;
            for (JsonElement e : t.getAsJsonArray("episodes")) eps.add(episode(e.getAsJsonObject(), n++, t, p));
        }
        o.add("episodes", json(eps));
        o.add("seasons", json(seasons(t, p)));
        return o;
    }

    private List<JsonObject> seasons(JsonObject t, Profile p) {
        List<JsonObject> out = new ArrayList<>();
        if (!t.has("seasons")) return out;
        Integer lastEp = null;   // the episode watched last selects its season
        if (p != null) for (JsonObject e : allEpisodes(t)) if (p.progress.containsKey(e.get("EP_id").getAsInt())) lastEp = e.get("EP_id").getAsInt();
        for (JsonElement se : t.getAsJsonArray("seasons")) {
            JsonObject s = se.getAsJsonObject();
            List<JsonObject> eps = new ArrayList<>();
            int n = 1, select = 0;
            for (JsonElement e : s.getAsJsonArray("episodes")) {
                int epId = e.getAsJsonObject().get("EP_id").getAsInt();
                if (select == 0 || (lastEp != null && lastEp == epId)) select = epId;
                eps.add(episode(e.getAsJsonObject(), n++, t, p));
            }
            boolean selected = lastEp == null ? out.isEmpty() : select == lastEp;
            out.add(obj("season_id", s.get("season_id"), "season_number", s.get("season_number"),
                    "season_description", s.get("season_description"), "is_selected", selected, "EP_id_select", select, "episodes", eps));
        }
        return out;
    }

    synchronized List<JsonObject> seasonEpisodes(int ekId, int seasonNumber, Profile p) {
        for (JsonObject s : seasons(title(ekId), p)) {
            if (s.get("season_number").getAsInt() == seasonNumber) {
                List<JsonObject> out = new ArrayList<>();
                s.getAsJsonArray("episodes").forEach(e -> out.add(e.getAsJsonObject()));
                return out;
            }
        }
        throw new ApiError(404, "Season " + seasonNumber + " not found");
    }

    private String tagName(int id) {
        for (JsonElement e : seed.getAsJsonArray("tags")) if (e.getAsJsonObject().get("id").getAsInt() == id) return str(e.getAsJsonObject(), "name");
        return "";
    }

    synchronized List<JsonObject> similar(int id, int offset, int limit, boolean unwatchedOnly, Profile p) {
        List<String> genres = strings(title(id), "genres");
        List<JsonObject> hits = new ArrayList<>(titles.values());
        hits.removeIf(t -> t.get("EK_id").getAsInt() == id || strings(t, "genres").stream().noneMatch(genres::contains)
                || (unwatchedOnly && p != null && p.history.contains(t.get("EK_id").getAsInt())));
        hits.sort(Comparator.comparingLong(t -> -strings(t, "genres").stream().filter(genres::contains).count()));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : page(hits, offset, limit)) out.add(item(t, p));
        return out;
    }

    synchronized JsonObject actorInfo(int id, Profile p) {
        JsonObject a = need(actors.get(id), "Actor " + id);
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject t : titles.values()) {
            for (JsonElement r : t.getAsJsonArray("actors")) {
                if (r.getAsJsonObject().get("actor_id").getAsInt() == id) groups.computeIfAbsent(str(r.getAsJsonObject(), "type"), k -> new ArrayList<>()).add(item(t, p));
            }
        }
        List<JsonObject> g = new ArrayList<>();
        groups.forEach((type, films) -> g.add(obj("actor_role_type", type, "films", films)));
        return obj("actor_id", id, "actor_name", a.get("actor_name"), "actor_orig_name", a.get("actor_orig_name"),
                "actor_is_favourite", false, "actor_photo_url", img("actor", id), "actor_birthday", a.get("actor_birthday"),
                "actor_deathday", null, "actor_twitter_url", "", "actor_instagram_url", "", "groups", g);
    }

    /** RoleActorRest list of a title, optionally of one role type ("ALL": every type, as the content card asks). */
    synchronized List<JsonObject> roles(int ekId, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement r : title(ekId).getAsJsonArray("actors")) {
            JsonObject ro = r.getAsJsonObject();
            if (type != null && !type.isBlank() && !type.equalsIgnoreCase("ALL") && !type.equalsIgnoreCase(str(ro, "type"))) continue;
            JsonObject a = actors.get(ro.get("actor_id").getAsInt());
            if (a == null) continue;
            out.add(obj("actor_id", a.get("actor_id"), "actor_photo_url", img("actor", a.get("actor_id").getAsInt()),
                    "actor_name", a.get("actor_name"), "actor_orig_name", a.get("actor_orig_name"), "actor_role_name", ro.get("role"),
                    "actor_role_type", ro.get("type"), "actor_is_favourite", false));
        }
        return out;
    }

    synchronized JsonObject actorsSummary(int ekId, int limit) {
        List<JsonObject> all = roles(ekId, null);
        List<JsonObject> shown = page(all, 0, limit);
        return obj("actors", shown, "actors_count", shown.size(), "actors_total_count", all.size());
    }

    // ---------------------------------------------------------------- collections, search, filters

    /** BrineVikRest pages for the home feed. */
    synchronized List<JsonObject> brineviks(String cursor, int limit, Profile p) {
        List<JsonObject> blocks = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("brineviks")) {
            JsonObject o = brinevik(e.getAsJsonObject(), p, 100);
            // A "list" block comes without its titles: the recommendations tab reads only its id and loads the titles by it
            // (v1/brineviks/{id}); the home feed reads no "list" rows and drops a block without titles.
            if (str(o, "RB_type").equals("list")) o.add("EKs", new JsonArray());
            blocks.add(o);
        }
        return new ArrayList<>(page(blocks, offset(cursor), limit));
    }

    private JsonObject block(int id, String title, String type, List<JsonObject> eks) {
        return obj("RB_id", id, "RB_title", title, "RB_type", type, "RB_EKs_count", eks.size(), "poster_url", "", "EKs", eks);
    }

    private JsonObject brinevik(JsonObject b, Profile p, int limit) {
        List<Integer> ids = new ArrayList<>();
        b.getAsJsonArray("EKs").forEach(x -> ids.add(x.getAsInt()));
        List<JsonObject> all = items(ids, p);
        JsonObject o = block(b.get("RB_id").getAsInt(), str(b, "RB_title"), str(b, "RB_type"), page(all, 0, limit));
        o.addProperty("RB_EKs_count", all.size());
        return o;
    }

    /** One collection: a rec block by id, or "history", "favourites", "watch_later", "free". */
    synchronized JsonObject collection(String id, int limit, Profile p) {
        switch (id.toLowerCase(Locale.ROOT)) {
            case "history": return block(-1, "История просмотров", "HISTORY", page(items(p == null ? List.of() : p.history, p), 0, limit));
            case "favourites": return block(-2, "Избранное", "FAVOURITES", page(items(p == null ? List.of() : new ArrayList<>(p.favourites), p), 0, limit));
            case "watch_later": return block(-3, "Смотреть позже", "WATCH_LATER", page(items(p == null ? List.of() : new ArrayList<>(p.watchLater), p), 0, limit));
            case "free": return block(-4, "Бесплатно", "FREE", page(titlesWhere(t -> intOrNull(t, "package_id") == null, p), 0, limit));
            default:
                for (JsonElement e : seed.getAsJsonArray("brineviks")) if (str(e.getAsJsonObject(), "RB_id").equals(id)) return brinevik(e.getAsJsonObject(), p, limit);
                throw new ApiError(404, "Collection " + id + " not found");
        }
    }

    /** A cursor-paged list of the profile's titles: {EKs, is_last_page, cursor}. */
    synchronized JsonObject pagedList(List<Integer> ids, String after, int limit, Profile p) {
        List<JsonObject> all = items(ids, p);
        int from = offset(after);
        List<JsonObject> shown = page(all, from, limit);
        boolean last = from + shown.size() >= all.size();
        String next = String.valueOf(from + shown.size());
        shown.forEach(o -> { o.addProperty("cursor", next); o.addProperty("is_last_page", last); });
        return obj("EKs", shown, "is_last_page", last, "cursor", next);
    }

    /** SearchHintRest: titles, actors and channels whose name contains the query. */
    synchronized List<JsonObject> searchHints(String query) {
        String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> out = new ArrayList<>();
        if (q.isEmpty()) return out;
        for (JsonObject t : titles.values()) if (hit(q, t, "EK_title", "EK_title_orig")) out.add(hint(t, "EK_title", "EK_id", "movie", "ek"));
        for (JsonObject a : actors.values()) if (hit(q, a, "actor_name", "actor_orig_name")) out.add(hint(a, "actor_name", "actor_id", "actor", "actor"));
        for (JsonObject c : channels.values()) if (hit(q, c, "chan_name", "chan_name")) out.add(hint(c, "chan_name", "stream_id", "tv", "tv"));
        return out;
    }

    private static boolean hit(String q, JsonObject o, String k1, String k2) {
        return (str(o, k1) + " " + str(o, k2)).toLowerCase(Locale.ROOT).contains(q);
    }

    private JsonObject hint(JsonObject o, String titleKey, String idKey, String type, String img) {
        int id = o.get(idKey).getAsInt();
        return obj("title", o.get(titleKey), "id", String.valueOf(id), "year", str(o, "year"), "type", type, "image_url", img(img, id),
                "thumb_wide_poster_url", img(img, id), "embedded_url", "", "sticker_url", "", "kinopoisk_r", o.get("kinopoisk_r"));
    }

    synchronized JsonArray filters() { return seed.getAsJsonArray("filters").deepCopy(); }

    synchronized List<JsonObject> tags() {
        List<JsonObject> out = new ArrayList<>();
        seed.getAsJsonArray("tags").forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private static boolean matches(JsonObject t, JsonObject f) {
        String v = str(f, "value");
        switch (str(f, "rules")) {
            case "genre": return strings(t, "genres").contains(v);
            case "type": return str(t, "EK_type").equalsIgnoreCase(v);
            case "year":
                int y = Integer.parseInt(str(t, "year"));
                return y >= Integer.parseInt(v) && (str(f, "value2").isEmpty() || y <= Integer.parseInt(str(f, "value2")));
            default: return true;
        }
    }

    /** FilteredEkBlockRest for the selected filters: any item within a group, every group. */
    synchronized JsonObject byFilter(JsonArray groups, String query, String cursor, int limit, Profile p) {
        String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        List<List<JsonObject>> chosen = new ArrayList<>();
        if (groups != null) for (JsonElement g : groups) {
            List<JsonObject> sel = new ArrayList<>();
            JsonArray its = g.getAsJsonObject().getAsJsonArray("items");
            if (its != null) for (JsonElement i : its) {
                JsonObject io = i.getAsJsonObject();
                if ((io.has("is_selected") && io.get("is_selected").getAsBoolean()) || (io.has("is_active") && io.get("is_active").getAsBoolean())) sel.add(io);
            }
            if (!sel.isEmpty()) chosen.add(sel);
        }
        List<JsonObject> all = titlesWhere(t -> chosen.stream().allMatch(sel -> sel.stream().anyMatch(f -> matches(t, f)))
                && (q.isEmpty() || str(t, "EK_title").toLowerCase(Locale.ROOT).contains(q)), p);
        return filteredBlock("Подборка", all, offset(cursor), limit);
    }

    private JsonObject filteredBlock(String title, List<JsonObject> all, int from, int limit) {
        List<JsonObject> shown = page(all, from, limit);
        return obj("title", title, "count", all.size(), "is_last_page", from + shown.size() >= all.size(), "EKs", shown);
    }

    synchronized JsonObject byTag(String tag, String sort, int limit, Profile p) {
        JsonObject found = null;
        for (JsonElement e : seed.getAsJsonArray("tags")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "id").equals(tag) || str(o, "name").equalsIgnoreCase(tag)) found = o;
        }
        int tagId = need(found, "Tag " + tag).get("id").getAsInt();
        List<JsonObject> hits = new ArrayList<>(titles.values());
        hits.removeIf(t -> !t.getAsJsonArray("tags").contains(new JsonPrimitive(tagId)));
        String s = sort == null ? "" : sort.toUpperCase(Locale.ROOT);
        if (s.contains("YEAR")) hits.sort(Comparator.comparing((JsonObject t) -> str(t, "year")).reversed());
        else if (s.contains("RATING")) hits.sort(Comparator.comparingDouble(t -> -t.get("kinopoisk_r").getAsDouble()));
        else if (s.contains("TITLE")) hits.sort(Comparator.comparing(t -> str(t, "EK_title")));
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject t : hits) all.add(item(t, p));
        return filteredBlock(str(found, "name"), all, 0, limit);
    }

    // ---------------------------------------------------------------- TV

    private JsonObject channel(int id) { return need(channels.get(id), "Channel " + id); }

    synchronized JsonObject stream(JsonObject c, Profile p) {
        int id = c.get("stream_id").getAsInt();
        return obj("stream_id", id, "chan_name", c.get("chan_name"), "chan_poster_url", img("tv", id), "chan_thumb_poster_url", img("tv", id),
                "chan_live_poster_url", img("tvlive", id), "chan_is_hd", c.get("chan_is_hd"), "chan_is_locked", !active(p, intOrNull(c, "package_id")),
                "has_archive", c.get("has_archive"), "archived_hours_number", c.get("archived_hours_number"),
                "description", c.get("description"), "is_favourite", p != null && p.favChannels.contains(id));
    }

    synchronized JsonObject channelView(int id, Profile p) { return stream(channel(id), p); }

    synchronized List<JsonObject> channelList(Profile p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : channels.values()) out.add(stream(c, p));
        return out;
    }

    /** TvScheduleRest for the hour-long slot number {@code slot} (hours since the epoch) of a channel. */
    private JsonObject programme(JsonObject c, long slot) {
        List<String> progs = strings(c, "programs");
        String name = progs.get((int) ((slot + c.get("stream_id").getAsInt()) % progs.size()));
        return obj("stream_id", c.get("stream_id"), "EK_title", name, "EK_description", name + " — " + str(c, "chan_name"),
                "poster_url", img("tv", c.get("stream_id").getAsInt()), "tv_air_date_start", date(slot * HOUR),
                "tv_air_date_end", date((slot + 1) * HOUR), "year", "", "announce_url", "");
    }

    synchronized List<JsonObject> schedule(int channelId, String from, String to) {
        JsonObject c = channel(channelId);
        long now = System.currentTimeMillis(), start = parseTime(from, now - now % DAY), end = parseTime(to, start + DAY);
        List<JsonObject> out = new ArrayList<>();
        for (long slot = start / HOUR; slot * HOUR < end && out.size() < 7 * 24; slot++) out.add(programme(c, slot));
        return out;
    }

    /** The current and the next programme of each channel asked for (all channels when none). */
    synchronized List<JsonObject> scheduleShort(List<Integer> ids) {
        long slot = System.currentTimeMillis() / HOUR;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : channels.values()) {
            if (ids.isEmpty() || ids.contains(c.get("stream_id").getAsInt())) { out.add(programme(c, slot)); out.add(programme(c, slot + 1)); }
        }
        return out;
    }

    synchronized List<JsonObject> archive(int channelId, int offset, int limit, Profile p) {
        List<Integer> ids = new ArrayList<>();
        channel(channelId).getAsJsonArray("eks").forEach(x -> ids.add(x.getAsInt()));
        return new ArrayList<>(page(items(ids, p), offset, limit));
    }

    synchronized void favChannel(Profile p, int id, boolean add) {
        channel(id);
        if (add) p.favChannels.add(id); else p.favChannels.remove(id);
    }

    synchronized JsonObject channelPackage(int channelId, Profile p) {
        Integer pkg = intOrNull(channel(channelId), "package_id");
        // A free channel's package carries free goods, as a free title's do.
        if (pkg == null) return obj("package_name", channel(channelId).get("chan_name"), "goods", goods(null, p));
        return packageInfo(pkg, p);
    }

    /** PhoneStreamRest; a locked channel is refused with code 403. A start..end window asks for the archive
     *  (the channel's media with the window in its query), refused with 404 outside the channel's archived hours. */
    synchronized JsonObject channelStream(int id, String start, String end, Profile p) {
        JsonObject c = channel(id);
        if (!active(p, intOrNull(c, "package_id"))) throw new ApiError(403, "Channel is not purchased");
        String hls = baseUrl + "/media/tv" + id + "/index.m3u8";
        if (start != null) {
            long now = System.currentTimeMillis(), from = parseTime(start, now), to = parseTime(end, from + HOUR);
            if (!c.get("has_archive").getAsBoolean() || from < now - c.get("archived_hours_number").getAsLong() * HOUR || from > now)
                throw new ApiError(404, "No archive for this time");
            hls += "?start=" + from + "&end=" + to;
        }
        return obj("stream_url", hls, "hls_stream_url", hls, "stream_name", c.get("chan_name"), "stream_poster_url", img("tv", id),
                "counter_cat_id", 0, "counter_vc_id", 0, "counter_account", "", "counter_tmsec", "", "type", "HLS", "preview_time", null);
    }

    // ---------------------------------------------------------------- playback

    /** ReleaseRest for an episode; without access only a trial request gets a preview. */
    synchronized JsonObject release(int episodeId, boolean trial, Profile p) {
        JsonObject e = need(episodes.get(episodeId), "Episode " + episodeId);
        JsonObject t = titles.get(episodeTitle.get(episodeId));
        boolean allowed = canWatch(p, t);
        if (!allowed && !trial) throw new ApiError(403, "Content is not purchased");
        String hls = baseUrl + "/media/ep" + episodeId + (qualities("ep" + episodeId).isEmpty() ? "/index.m3u8" : "/master.m3u8");
        JsonObject q = obj("sd", obj("quality", "SD", "size", 300_000_000L, "bitrate", 1_500_000L),
                "hd", obj("quality", "HD", "size", 900_000_000L, "bitrate", 4_000_000L));
        return obj("content_url", hls, "smarttv_url", hls, "original_url", hls, "title", e.get("EP_title"), "poster_url", img("ep", episodeId),
                "content_tags", "", "vendor_name", "stub", "preview_timer", allowed ? null : 300, "drm", null, "type", "HLS",
                "available_release_quality", q);
    }

    /** The video heights the seed gives an episode's stream ("qualities"; media name "ep<id>"), empty for a one-quality stream. */
    synchronized List<Integer> qualities(String media) {
        List<Integer> out = new ArrayList<>();
        JsonObject e = media.startsWith("ep") ? episodes.get(Integer.parseInt(media.substring(2))) : null;
        if (e != null && e.has("qualities")) e.getAsJsonArray("qualities").forEach(h -> out.add(h.getAsInt()));
        return out;
    }

    synchronized void watchStart(Profile p, int episodeId) {
        Integer ek = episodeTitle.get(episodeId);
        if (ek == null) throw new ApiError(404, "Episode " + episodeId + " not found");
        p.history.remove(ek);
        p.history.addFirst(ek);
    }

    synchronized void watchFinish(Profile p, int episodeId, int position, int duration) {
        watchStart(p, episodeId);
        p.progress.put(episodeId, new int[]{Math.max(0, position), duration > 0 ? duration : episodes.get(episodeId).get("duration").getAsInt()});
    }

    synchronized void mark(Set<Integer> set, int ekId, boolean add) {
        title(ekId);
        if (add) set.add(ekId); else set.remove(ekId);
    }

    synchronized void rate(Profile p, int ekId, int rateType) {
        title(ekId);
        if (rateType == 0) p.ratings.remove(ekId); else p.ratings.put(ekId, rateType);
    }

    // ---------------------------------------------------------------- packages

    synchronized JsonObject packageMeta(JsonObject pkg, Profile p) {
        int id = pkg.get("package_id").getAsInt();
        JsonObject g = goods(id, p);
        long eks = titles.values().stream().filter(t -> Integer.valueOf(id).equals(intOrNull(t, "package_id"))).count();
        return obj("package_id", id, "package_type", pkg.get("package_type"), "is_parent", 0, "title", pkg.get("title"),
                "package_name", pkg.get("package_name"), "package_description", pkg.get("package_description"), "status", g.get("status"),
                "eks_count", eks, "poster_url", url(str(pkg, "poster_url")), "wide_poster_url", url(str(pkg, "poster_url")),
                "pay_wall_url", "", "is_bought", g.get("is_bought"), "is_all_content", 0, "offer", pkg.get("offer"),
                "short_offer", pkg.get("short_offer"), "package_kind", pkg.get("package_kind"), "best_choice", pkg.get("best_choice"),
                "goods", obj("is_active", g.get("is_bought"), "is_active_parent", false, "price", pkg.get("price"),
                        "payment_text", pkg.get("offer"), "ended_at", g.get("ended_at"), "cancelled_at", cancelledAt(p, id),
                        "status", g.get("status"), "is_trial", false, "tariffs", g.get("tariffs"), "store_type", pkg.get("store_name")));
    }

    private String cancelledAt(Profile p, int pkgId) {
        Sub s = p == null ? null : p.subs.get(pkgId);
        return s == null || s.cancelledAt == 0 ? null : date(s.cancelledAt);
    }

    synchronized List<JsonObject> packageList(Predicate<JsonObject> test, Profile p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject pkg : packages.values()) if (test.test(pkg)) out.add(packageMeta(pkg, p));
        return out;
    }

    synchronized JsonObject payWalls(Profile p) {
        boolean any = packages.keySet().stream().anyMatch(id -> active(p, id));
        return obj("ek_packages", packageList(pkg -> pkg.get("paywall").getAsBoolean() && !active(p, pkg.get("package_id").getAsInt()), p), "is_bought", any);
    }

    synchronized JsonObject cancelPayWalls(int subscriptionId, Profile p) {
        return obj("ek_packages", packageList(pkg -> pkg.get("paywall").getAsBoolean() && pkg.get("package_id").getAsInt() != subscriptionId
                && !active(p, pkg.get("package_id").getAsInt()), p));
    }

    /** PackageInfoRest. */
    synchronized JsonObject packageInfo(int id, Profile p) {
        // The app reads a title without a package as package 0 (its mappers' "packageId ?: 0"): free goods.
        if (id == 0) return obj("package_name", "", "goods", goods(null, p));
        JsonObject pkg = need(packages.get(id), "Package " + id);
        return obj("package_name", pkg.get("package_name"), "package_icon", url(str(pkg, "poster_url")), "wide_poster_url", url(str(pkg, "poster_url")),
                "promo_poster_url", "", "package_description", pkg.get("package_description"), "offer", pkg.get("offer"), "goods", goods(id, p));
    }

    synchronized JsonObject packageCollection(int id, int limit, Profile p) {
        need(packages.get(id), "Package " + id);
        List<JsonObject> eks = titlesWhere(t -> Integer.valueOf(id).equals(intOrNull(t, "package_id")), p);
        return obj("top_collection_id", id, "top_collection", page(eks, 0, 3), "EKs", page(eks, 0, limit), "tv_channels", channelsOf(id, p),
                "is_last_page", eks.size() <= limit);
    }

    synchronized JsonObject packageTitles(int pageNo, String query, int limit, Profile p) {
        String q = query == null ? "" : query.toLowerCase(Locale.ROOT);
        List<JsonObject> all = titlesWhere(t -> intOrNull(t, "package_id") != null && str(t, "EK_title").toLowerCase(Locale.ROOT).contains(q), p);
        List<JsonObject> shown = page(all, pageNo * limit, limit);
        boolean last = pageNo * limit + shown.size() >= all.size();
        shown.forEach(o -> o.addProperty("is_last_page", last));
        return obj("EKs", shown, "is_last_page", last);
    }

    synchronized List<JsonObject> channelsOf(int packageId, Profile p) {
        need(packages.get(packageId), "Package " + packageId);
        List<JsonObject> tv = new ArrayList<>();
        for (JsonObject c : channels.values()) if (Integer.valueOf(packageId).equals(intOrNull(c, "package_id"))) tv.add(stream(c, p));
        return tv;
    }

    synchronized void unsubscribe(Profile p, int id) {
        Sub s = p.subs.get(id);
        if (s == null || !active(p, id) || !s.status.equals("confirmed")) throw new ApiError(404, "No active subscription " + id);
        s.status = "cancelled";
        s.cancelledAt = System.currentTimeMillis();
    }

    synchronized void restore(Profile p, int id) {
        Sub s = p.subs.get(id);
        if (s == null || !s.status.equals("cancelled") || !active(p, id)) throw new ApiError(404, "Nothing to restore for " + id);
        s.status = "confirmed";
        s.cancelledAt = 0;
    }

    // ---------------------------------------------------------------- payments (never paid without markPaid)

    synchronized Payment createPayment(Profile p, Integer packageId, String type) {
        double amount = packageId == null ? 0 : need(packages.get(packageId), "Package " + packageId).get("price").getAsDouble();
        Payment pay = new Payment();
        pay.id = "pay-" + (nextId++);
        pay.profileId = p.id;
        pay.packageId = packageId;
        pay.amount = amount;
        pay.type = type == null ? "CARD" : type;
        payments.put(pay.id, pay);
        return pay;
    }

    /** The payment named by an order id, or a new one when the order id is a package id. */
    synchronized Payment order(Profile p, String orderId, String type) {
        Payment pay = orderId == null ? null : payments.get(orderId);
        if (pay != null && pay.profileId == p.id) return pay;
        if (orderId != null && orderId.matches("\\d+")) return createPayment(p, Integer.parseInt(orderId), type);
        throw new ApiError(404, "Order " + orderId + " not found");
    }

    synchronized JsonObject cardPay(Profile p, String orderId, String number, String month, String year, boolean save, boolean recurrent) {
        // A recurrent (auto) payment names a saved card by its purchase_id instead of a card number.
        JsonObject saved = !recurrent ? null : p.cards.stream().filter(c -> str(c, "purchase_id").equals(number)).findFirst()
                .orElseThrow(() -> new ApiError(400, "Card " + number + " not found"));
        String n = saved != null ? "" : digits(cardOfCryptogram(number));
        if (saved == null && (n.length() < 12 || n.length() > 19)) throw new ApiError(400, "Wrong card number");
        Payment pay = order(p, orderId, "CARD");
        pay.card = saved != null ? str(saved, "number") : "**** " + n.substring(n.length() - 4);
        if (save && p.cards.stream().noneMatch(c -> str(c, "number").equals(pay.card))) {
            String type = n.startsWith("4") ? "VISA" : n.startsWith("5") ? "MASTERCARD" : n.startsWith("2") ? "MIR" : "UNKNOWN";
            p.cards.add(obj("purchase_id", nextId++, "number", pay.card, "card_type", type, "expiry_month", month, "expiry_year", year,
                    "store_type", "CARD", "first", n.substring(0, 6), "is_test", true));
        }
        return obj("status", pay.status, "confirm_url", baseUrl + "/pay/3ds/" + pay.id, "message", "", "cancelled_reason", "",
                "transaction_id", pay.id, "retries", 5, "delay", 3000);
    }

    /** The card number in a card cryptogram ("02" + Base64 of "number@MMYY@cvv@publicId", the CloudPayments stand-in's form); other values as they are. */
    static String cardOfCryptogram(String value) {
        if (value == null || !value.startsWith("02") || value.matches("[\\d ]+")) return value;
        try {
            return new String(Base64.getDecoder().decode(value.substring(2)), java.nio.charset.StandardCharsets.UTF_8).split("@")[0];
        } catch (IllegalArgumentException e) {
            return value;
        }
    }

    synchronized JsonObject paymentStatus(Profile p, String id) {
        Payment pay = payments.get(id);
        if (pay == null || pay.profileId != p.id) throw new ApiError(404, "Payment " + id + " not found");
        return obj("purchase_id", pay.id, "status", pay.status, "message", pay.reason, "transaction_id", pay.id,
                "cancelled_reason", pay.status.equals("cancelled") ? pay.reason : "", "card_number", pay.card, "retries", 5, "delay", 3000);
    }

    synchronized JsonObject endPayment(Profile p, String id, String status, String reason) {
        Payment pay = payments.get(id);
        if (pay == null || pay.profileId != p.id) throw new ApiError(404, "Payment " + id + " not found");
        if (pay.status.equals("pending")) { pay.status = status; pay.reason = reason == null ? "" : reason; }
        return obj("status", pay.status, "message", pay.reason, "package_id", pay.packageId);
    }

    /** Test hook: completes pending payments for the package; with none pending, grants it to every profile. */
    synchronized int markPaid(int packageId) {
        JsonObject pkg = need(packages.get(packageId), "Package " + packageId);
        long days = pkg.has("period_days") ? pkg.get("period_days").getAsLong() : 30;
        Set<Profile> who = new LinkedHashSet<>();
        for (Payment pay : payments.values()) {
            if (Integer.valueOf(packageId).equals(pay.packageId) && pay.status.equals("pending")) {
                pay.status = "confirmed";
                Profile p = profiles.get(pay.profileId);
                if (p != null) { who.add(p); receipt(p, pkg, pay.amount); }
            }
        }
        if (who.isEmpty()) who.addAll(profiles.values());
        for (Profile p : who) subscribe(p, packageId, days, false);
        return who.size();
    }

    private void receipt(Profile p, JsonObject pkg, double amount) {
        String id = "r-" + (nextId++);
        p.receipts.add(0, obj("id", id, "description", "Подписка «" + str(pkg, "package_name") + "»", "registered_at", date(System.currentTimeMillis()),
                "price", String.format(Locale.ROOT, "%.2f", amount), "url", baseUrl + "/receipts/" + id));
    }

    synchronized JsonObject cards(Profile p) { return obj("cards", p.cards, "is_recurrent", !p.cards.isEmpty()); }

    synchronized void deleteCard(Profile p, String id) {
        if (!p.cards.removeIf(c -> str(c, "purchase_id").equals(id))) throw new ApiError(404, "Card " + id + " not found");
    }

    synchronized JsonObject receipts(Profile p) { return obj("items", p.receipts); }

    synchronized JsonObject sbpBanks() {
        JsonArray banks = seed.getAsJsonArray("sbp_banks").deepCopy();
        banks.forEach(b -> b.getAsJsonObject().addProperty("logo_url", url(str(b.getAsJsonObject(), "logo_url"))));
        return obj("dictionary", banks);
    }

    // ---------------------------------------------------------------- promo codes, gift

    synchronized JsonObject activatePromo(Profile p, String code) {
        JsonObject promo = null;
        for (JsonObject o : promos.values()) if (str(o, "code").equalsIgnoreCase(code == null ? "" : code.trim())) promo = o;
        if (promo == null) throw new ApiError(404, "Promo code not found");
        int id = promo.get("id").getAsInt();
        if (p.promoCodes.contains(id)) throw new ApiError(409, "Promo code already activated");
        p.promoCodes.add(id);
        subscribe(p, promo.get("package_id").getAsInt(), promo.get("days").getAsLong(), true);
        return obj("package_id", promo.get("package_id"), "days", promo.get("days"), "title", promo.get("title"), "auth_next_step", "MAIN");
    }

    private JsonObject promoRest(int id) {
        JsonObject o = promos.get(id);
        return obj("id", id, "title", o.get("title"), "code", o.get("code"), "package_id", o.get("package_id"));
    }

    synchronized JsonObject promoCodes(Profile p) {
        List<JsonObject> out = new ArrayList<>();
        for (int id : p.promoCodes) out.add(promoRest(id));
        return obj("promo_codes", out);
    }

    synchronized JsonObject promoCode(Profile p, int id) {
        return obj("promo_code", p.promoCodes.contains(id) ? promoRest(id) : null);
    }

    /** GiftRest: one gift per profile, and only for a profile with a paid subscription. */
    synchronized JsonObject gift(Profile p) {
        boolean paid = p.subs.entrySet().stream().anyMatch(e -> !e.getValue().promo && active(p, e.getKey()));
        if (!paid) return obj("status", "unavailable", "message", "Подарок доступен после оплаты подписки");
        if (p.giftTaken) return obj("status", "already_taken", "message", "Подарок уже получен");
        p.giftTaken = true;
        return obj("status", "success", "message", "Подарок получен");
    }

    // ---------------------------------------------------------------- profile, push, devices

    synchronized JsonObject profile(Profile p) {
        List<JsonObject> perms = new ArrayList<>();
        if (seed.has("push_permissions")) seed.getAsJsonArray("push_permissions").forEach(e -> {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("is_active", p.push.getOrDefault(o.get("id").getAsInt(), false));
            perms.add(o);
        });
        return obj("profile_id", p.id, "profile_name", p.name, "profile_avatar_url", "", "profile_email", p.email, "phone_number", p.phone,
                "profile_birthday", p.birthday, "profile_sex", p.sex, "logged_in", !p.phone.isEmpty(), "is_zalvirex", p.abonId != null,
                "is_device_uid", p.phone.isEmpty(), "master_profile_id", null, "megals", 0, "created_at", date(p.createdAt),
                "push_permissions", perms);
    }

    /** setParams: a JSON object with profile_name / profile_email / profile_birthday / profile_sex, or any text (kept). */
    synchronized void setParams(Profile p, String params) {
        p.params = params;
        try {
            JsonObject o = com.google.gson.JsonParser.parseString(params).getAsJsonObject();
            if (o.has("profile_name")) p.name = str(o, "profile_name");
            if (o.has("profile_email")) p.email = str(o, "profile_email");
            if (o.has("profile_birthday")) p.birthday = str(o, "profile_birthday");
            if (o.has("profile_sex")) p.sex = str(o, "profile_sex");
        } catch (RuntimeException notJson) {
            // plain text parameters are only stored
        }
    }

    synchronized void savePush(Profile p, JsonArray perms) {
        if (perms != null) perms.forEach(e -> {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id") && o.has("is_active")) p.push.put(o.get("id").getAsInt(), o.get("is_active").getAsBoolean());
        });
    }

    synchronized void setUtm(Profile p, String utm) { p.utm = utm; }

    /** The profile and its data go; the device's session goes on with a fresh profile, as a device sign-in gives one. */
    synchronized void deleteProfile(Profile p) {
        profiles.remove(p.id);
        Profile fresh = newProfile();
        fresh.deviceUid = p.deviceUid;
        accessTokens.replaceAll((k, s) -> s.profileId == p.id ? new Session(fresh.id, s.expiresAt) : s);
        refreshTokens.replaceAll((k, id) -> id == p.id ? fresh.id : id);
    }

    synchronized void pushToken(Profile p, String os, String token, boolean add) {
        if (add) p.pushTokens.add(os + ":" + token); else p.pushTokens.removeIf(t -> t.startsWith(os + ":"));
    }

    synchronized Set<String> pushTokens(Profile p) { return new LinkedHashSet<>(p.pushTokens); }

    synchronized String newTvCode() {
        String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder code = new StringBuilder();
        while (code.length() < 4) code.append(letters.charAt(random.nextInt(letters.length())));
        tvCodes.add(code.toString());
        return code.toString();
    }

    synchronized JsonObject pairTv(Profile p, String code) {
        if (code == null || !tvCodes.remove(code.trim())) throw new ApiError(404, "Pairing code not found");
        JsonObject d = obj("dev_id", nextId++, "pair_mac", "", "dev_name", "TV " + code.trim(), "pair_token", "pt-" + UUID.randomUUID(),
                "dev_type", "TV", "is_deleted", false, "owner", p.phone);
        p.devices.add(d);
        return d;
    }

    synchronized JsonObject invite(Profile p) {
        return obj("invite_link", baseUrl + "/invite/" + p.id, "invite_text", "Смотрите со мной: " + baseUrl + "/invite/" + p.id);
    }

    // ---------------------------------------------------------------- settings and dictionaries

    JsonObject policy() { return obj("features", seed.get("policy")); }

    List<String> introImages() {
        List<String> out = new ArrayList<>();
        seed.getAsJsonArray("intro_images").forEach(e -> out.add(url(e.getAsString())));
        return out;
    }

    synchronized JsonObject welcome(Profile p) {
        JsonObject w = seed.getAsJsonObject("welcome").deepCopy();
        int[] prog = p == null || !w.has("EP_id") ? null : p.progress.get(w.get("EP_id").getAsInt());
        w.addProperty("position", prog == null ? 0 : prog[0]);
        return w;
    }

    JsonElement cities() { return seed.get("cities"); }

    List<JsonObject> streets(int cityId) {
        List<JsonObject> out = new ArrayList<>();
        seed.getAsJsonArray("streets").forEach(e -> { if (e.getAsJsonObject().get("city_id").getAsInt() == cityId) out.add(e.getAsJsonObject()); });
        return out;
    }
}
