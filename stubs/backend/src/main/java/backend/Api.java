/*
 * Imitates the app's backend inside one process instead of calling outside services. call looks
 * the method name up in routes, which the constructor fills section by section, so a later put
 * under the same name replaces an earlier one. Each handler reads and changes the JSON tables kept
 * in db and takes its reference rows from seed. Replies are plain objects, a Msg with its own text
 * or a Raw body, and failures are thrown as Server.Fail with a status string and a message.
 * Nothing here sends SMS or mail, contacts a payment provider or translates text: codes, payments
 * and translations only change the stored tables.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import backend.Server.Fail;
import backend.Server.Req;

/**
 * Stand-in for the app's own backend (see Server): the handlers of every ApiService method,
 * computed from the request, the store (db.json) and the seed reference data (seed.json).
 * Listings of the content modules go through one generic engine (MODULES); accounts, social
 * relations, carts and orders, memberships, payments (always unpaid until a test marks them),
 * express and chat have their own small handlers.
 */
class Api {
    interface H {
        Object run(Req r) throws Exception;
    }

    /** A reply with its own message. */
    static class Msg {
        final String text;
        final JsonElement data;

        Msg(String text, Object data) {
            this.text = text;
            this.data = data == null ? null : Server.GSON.toJsonTree(data);
        }
    }

    /** A reply sent as it is, without the envelope (the legacy video upload). */
    static class Raw {
        final JsonObject body;

        Raw(JsonObject body) {
            this.body = body;
        }
    }

    final Server srv;
    final JsonObject seed, db;
    final Map<String, H> routes = new HashMap<>();
    final Map<String, Mod> byId = new HashMap<>();
    final SecureRandom random = new SecureRandom();

    Api(Server srv, JsonObject seed, JsonObject db) {
        this.srv = srv;
        this.seed = seed;
        this.db = db;
        lookups();
        accounts();
        engine();
        favourites();
        social();
        idle();
        jobs();
        vip();
        payments();
        express();
        chat();
        system();
    }

    Object call(Req r) throws Exception {
        H h = routes.get(r.method);
        if (h == null) throw new Fail("404", "Unknown method " + r.method);
        return h.run(r);
    }

    // ---------------------------------------------------------------- store helpers

    JsonArray t(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    List<JsonObject> rows(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : t(table)) if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    JsonObject find(String table, String key, String val) {
        if (val == null) return null;
        for (JsonElement e : t(table)) if (val.equals(s(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        return null;
    }

    JsonObject need(String table, String key, String val) {
        JsonObject o = find(table, key, val);
        if (o == null) throw new Fail("404", "No such record");
        return o;
    }

    void remove(String table, Predicate<JsonObject> p) {
        JsonArray keep = new JsonArray();
        for (JsonElement e : t(table)) if (!p.test(e.getAsJsonObject())) keep.add(e);
        db.add(table, keep);
    }

    String nextId() {
        long n = db.has("seq") ? db.get("seq").getAsLong() + 1 : 100001;
        db.addProperty("seq", n);
        return String.valueOf(n);
    }

    static String s(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return null;
        JsonElement e = o.get(k);
        if (!e.isJsonPrimitive()) return e.toString();
        String v = e.getAsString();
        return v.isEmpty() ? null : v;
    }

    static String s(JsonObject o, String k, String def) {
        String v = s(o, k);
        return v == null ? def : v;
    }

    static double num(JsonObject o, String k) {
        try {
            return Double.parseDouble(s(o, k, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean eq(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], Server.GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonObject copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }

    static void merge(JsonObject into, JsonObject from, String... skip) {
        for (Map.Entry<String, JsonElement> e : from.entrySet())
            if (!Arrays.asList(skip).contains(e.getKey()) && !e.getValue().isJsonNull()) into.add(e.getKey(), e.getValue());
    }

    /** A comma string or an array of ids. */
    static List<String> ids(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray())
                out.add(x.isJsonObject() ? s(x.getAsJsonObject(), "id") : x.getAsString());
        } else for (String x : e.getAsString().split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Chat times: the app reads them as yyyy/MM/dd HH:mm:ss (or yyyyMMddHHmmss). */
    static String chatNow() {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
    }

    static Msg ok(String text) {
        return new Msg(text, null);
    }

    JsonArray seedList(String name) {
        JsonObject alias = seed.getAsJsonObject("alias");
        if (alias.has(name)) name = alias.get(name).getAsString();
        for (String part : new String[]{"lists", "data"})
            if (seed.getAsJsonObject(part).has(name)) return seed.getAsJsonObject(part).getAsJsonArray(name);
        return new JsonArray();
    }

    JsonObject seedRow(String list, String key, String val) {
        if (val == null) return null;
        for (JsonElement e : seedList(list)) if (val.equals(s(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        return null;
    }

    /** 1-based page{index,size}; everything when no page is sent. */
    static List<JsonObject> page(List<JsonObject> all, JsonObject b) {
        JsonObject p = b.has("page") && b.get("page").isJsonObject() ? b.getAsJsonObject("page") : null;
        if (p == null) return all;
        int size = (int) Math.max(1, num(p, "size") == 0 ? 10 : num(p, "size"));
        int from = (int) Math.max(0, (Math.max(1, num(p, "index")) - 1) * size);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    static int pageIndex(JsonObject b) {
        return b.has("page") && b.get("page").isJsonObject() ? (int) Math.max(1, num(b.getAsJsonObject("page"), "index")) : 1;
    }

    /** Search-family wrapper. */
    static JsonObject results(List<JsonObject> all, JsonObject b) {
        List<JsonObject> p = page(all, b);
        return obj("resultList", p, "count", all.size(), "currentPage", pageIndex(b), "totalCount", all.size(),
                "resultMap", null, "orgMap", null, "commentList", null);
    }

    /** Mine, favourite and history wrapper. */
    static JsonObject pageBreak(List<JsonObject> all, JsonObject b) {
        JsonObject p = b.has("page") && b.get("page").isJsonObject() ? b.getAsJsonObject("page") : null;
        int size = p == null || num(p, "size") == 0 ? Math.max(1, all.size()) : (int) num(p, "size");
        return obj("pageBreakList", page(all, b), "currentPage", pageIndex(b), "pageCount", (all.size() + size - 1) / size,
                "totalCount", all.size());
    }

    // ---------------------------------------------------------------- users and tokens

    JsonObject viewer(Req r) {
        JsonObject sess = r.token == null ? null : find("sessions", "token", r.token);
        if (sess == null) sess = find("sessions", "oldToken", r.token);
        JsonObject u = sess == null ? null : find("users", "userId", s(sess, "userId"));
        return u != null && !eq(s(u, "locked"), "2") ? u : null;
    }

    JsonObject me(Req r) {
        JsonObject u = viewer(r);
        if (u == null) throw new Fail("401", "Please log in");
        return u;
    }

    String uid(Req r) {
        return s(me(r), "userId");
    }

    JsonObject user(String id) {
        return find("users", "userId", id);
    }

    /** What the app may see of a user. */
    JsonObject profile(JsonObject u) {
        JsonObject p = copy(u);
        if (p == null) return null;
        for (String k : new String[]{"pwHash", "salt", "countries", "labels", "focusIndustry", "locked"}) p.remove(k);
        JsonObject level = seedRow("memberLevel", "levelId", s(u, "memberLevelId"));
        p.addProperty("memberLevel", level == null ? null : s(level, "levelName"));
        p.addProperty("levelPath", level == null ? null : s(level, "levelPath"));
        p.addProperty("isMember", level == null ? 0 : 1);
        p.addProperty("memberLevelId", level == null ? "0" : s(level, "levelId"));
        p.addProperty("id", s(u, "userId"));
        return p;
    }

    static String sha(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    void setPassword(JsonObject u, String digest) {
        if (digest == null) throw new Fail("400", "Password is required");
        String salt = Long.toHexString(random.nextLong());
        u.addProperty("salt", salt);
        u.addProperty("pwHash", sha(salt + digest));
    }

    JsonObject session(JsonObject u, Req r, String reactivate) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        String plant = r.plant;
        remove("sessions", x -> eq(s(x, "userId"), s(u, "userId")) && eq(s(x, "plant"), plant));
        t("sessions").add(obj("token", token, "userId", s(u, "userId"), "plant", plant, "gmtCreate", now()));
        t("accLog").add(obj("userId", s(u, "userId"), "petName", s(u, "petName"), "plant", plant, "operation", "login",
                "ipAddr", "127.0.0.1", "gmtCreate", now()));
        return obj("userId", s(u, "userId"), "Authorization", token, "areaId", s(u, "areaId", "CIV"),
                "languageId", s(u, "languageId"), "Reactivate", reactivate);
    }

    /** mobileCode + phone for a phone, else the mail. */
    static String target(String mobileCode, String phone, String mail) {
        return phone != null ? (mobileCode == null ? "" : mobileCode) + phone : mail;
    }

    /**
     * Only stores a fresh six-digit code for the target in the codes table, replacing any earlier
     * one. The app's backend delivers the code by SMS or mail, but this stub sends nothing, so the
     * code exists only in the store.
     */
    Msg sendCode(String to) {
        if (to == null) throw new Fail("400", "Phone or mail is required");
        String code = String.valueOf(100000 + random.nextInt(900000));
        remove("codes", c -> eq(s(c, "to"), to));
        t("codes").add(obj("to", to, "code", code, "time", System.currentTimeMillis()));
        return ok("The verification code has been sent");
    }

    void checkCode(String to, String code) {
        JsonObject c = find("codes", "to", to);
        if (c == null || !eq(s(c, "code"), code) || System.currentTimeMillis() - c.get("time").getAsLong() > 30 * 60_000)
            throw new Fail("400", "Wrong verification code");
        remove("codes", x -> x == c);
    }

    String lastCode(String to) {
        JsonObject c = find("codes", "to", to);
        return c == null ? null : s(c, "code");
    }

    /** The accounts with this phone number under this country code. */
    Stream<JsonObject> byPhone(String mobileCode, String phone) {
        return rows("users", x -> eq(s(x, "phone"), phone) && eq(s(x, "mobileCode"), mobileCode)).stream();
    }

    JsonObject byLogin(JsonObject b) {
        JsonObject d = b.has("loginData") && b.get("loginData").isJsonObject() ? b.getAsJsonObject("loginData") : b;
        String phone = s(d, "phone"), name = s(d, "username");
        JsonObject u = null;
        if (phone != null || "mobile".equals(s(b, "type"))) {
            String mc = s(d, "mobileCode");
            String p = phone != null ? phone : name;
            u = rows("users", x -> eq(s(x, "phone"), p) && (mc == null || eq(s(x, "mobileCode"), mc))).stream().findFirst().orElse(null);
        } else if (name != null) {
            u = rows("users", x -> eq(s(x, "mail"), name) || eq(s(x, "petName"), name)).stream().findFirst().orElse(null);
        }
        if (u == null || !eq(s(u, "pwHash"), sha(s(u, "salt") + s(d, "password"))))
            throw new Fail("400", "Wrong account or password");
        if (eq(s(u, "locked"), "2")) throw new Fail("403", "This account has been closed");
        return u;
    }

    void accounts() {
        routes.put("sendMobileCode", r -> sendCode(target(s(r.b, "mobileCode"), s(r.b, "phone"), null)));
        routes.put("sendPhoneCode", r -> {
            String id = s(r.b, "userId");
            JsonObject u = s(r.b, "phone") == null ? user(id) : byPhone(s(r.b, "mobileCode"), s(r.b, "phone"))
                    .filter(x -> id == null || eq(s(x, "userId"), id)).findFirst().orElseThrow(() -> new Fail("404", "No account has this phone number"));
            return sendCode(target(s(u, "mobileCode"), s(u, "phone"), null));
        });
        routes.put("sendMailCode", r -> sendCode(s(r.b, "mail") != null ? s(r.b, "mail") : s(user(s(r.b, "userId")), "mail")));
        routes.put("checkPhoneCode", r -> {
            checkCode(target(s(r.b, "mobileCode"), s(r.b, "phone"), null), s(r.b, "validCode"));
            return ok("Verified");
        });
        routes.put("checkMailCode", r -> {
            checkCode(s(r.b, "mail"), s(r.b, "validCode"));
            return ok("Verified");
        });
        routes.put("validMail", r -> {
            if (s(r.b, "mail") != null && find("users", "mail", s(r.b, "mail")) != null) throw new Fail("400", "This mail is already registered");
            if (s(r.b, "petName") != null && find("users", "petName", s(r.b, "petName")) != null) throw new Fail("400", "This name is already taken");
            return ok("Available");
        });
        routes.put("registerAccount", r -> {
            String phone = s(r.b, "phone"), mail = s(r.b, "mail");
            checkCode(target(s(r.b, "mobileCode"), phone, mail), s(r.b, "validCode"));
            if (phone != null && byPhone(s(r.b, "mobileCode"), phone).findAny().isPresent()
                    || mail != null && find("users", "mail", mail) != null)
                throw new Fail("400", "This account is already registered");
            JsonObject u = copy(r.b);
            u.remove("password");
            u.remove("validCode");
            String id = nextId();
            u.addProperty("userId", id);
            u.addProperty("userMq", "CA-Users-" + id);
            u.addProperty("accountType", 0);
            u.addProperty("gmtCreate", now());
            if (s(u, "petName") == null) u.addProperty("petName", "user" + id);
            setPassword(u, s(r.b, "password"));
            t("users").add(u);
            for (JsonElement c : seedList("newUserCoupons")) {
                JsonObject coupon = copy(c.getAsJsonObject());
                coupon.addProperty("couponId", nextId());
                coupon.addProperty("userId", id);
                coupon.addProperty("status", "1");
                t("coupons").add(coupon);
            }
            return session(u, r, null);
        });
        routes.put("checkLoginStatus", r -> {
            JsonObject u = byLogin(r.b);
            if (!rows("sessions", x -> eq(s(x, "userId"), s(u, "userId")) && eq(s(x, "plant"), r.plant)).isEmpty())
                throw new Fail("409", "This account is logged in on another device, which will be logged out");
            return ok("success");
        });
        routes.put("login", r -> {
            JsonObject u = byLogin(r.b);
            String re = eq(s(u, "locked"), "1") ? "Your account has been reactivated" : null;
            u.remove("locked");
            return session(u, r, re);
        });
        routes.put("logout", r -> {
            me(r);
            remove("sessions", x -> eq(s(x, "token"), r.token));
            return ok("Logged out");
        });
        routes.put("generateToken", r -> {
            JsonObject u = me(r);
            remove("sessions", x -> eq(s(x, "token"), r.token));
            JsonObject out = session(u, r, null);
            // The app's requests sent with the old token before the new one came back still pass.
            find("sessions", "token", s(out, "Authorization")).addProperty("oldToken", r.token);
            return out;
        });
        routes.put("authCheck", r -> {
            if (eq(s(me(r), "locked"), "1")) throw new Fail("403", "This account is locked");
            return ok("success");
        });
        routes.put("resetPwdByMail", r -> {
            checkCode(s(r.b, "username"), s(r.b, "validCode"));
            setPassword(need("users", "mail", s(r.b, "username")), s(r.b, "password"));
            return ok("Password changed");
        });
        routes.put("resetPwdByPhone", r -> {
            checkCode(target(s(r.b, "mobileCode"), s(r.b, "username"), null), s(r.b, "validCode"));
            JsonObject u = byPhone(s(r.b, "mobileCode"), s(r.b, "username")).findFirst().orElseThrow(() -> new Fail("404", "No such account"));
            setPassword(u, s(r.b, "password"));
            return ok("Password changed");
        });
        routes.put("alterMyInfo", r -> {
            JsonObject u = me(r);
            for (String k : new String[]{"phone", "mail", "petName"})
                if (s(r.b, k) != null && rows("users", x -> x != u && eq(s(x, k), s(r.b, k))).size() > 0) throw new Fail("400", "Already used by another account: " + s(r.b, k));
            for (String k : new String[]{"avatarPath", "mobileCode", "phone", "mail", "petName", "areaId"})
                if (s(r.b, k) != null) u.addProperty(k, s(r.b, k));
            return ok("Saved");
        });
        routes.put("updateAvatar", r -> {
            JsonObject u = me(r);
            if (r.files.isEmpty()) throw new Fail("400", "No file");
            u.addProperty("avatarPath", url(r, r.files.get(0)[1]));
            return profile(u);
        });
        H mine = r -> {
            JsonObject u = s(r.b, "userId") == null ? me(r) : user(s(r.b, "userId"));
            if (u == null) throw new Fail("404", "No such user");
            JsonObject p = profile(u);
            p.add("levelRelatedVOS", levelRelated(s(u, "memberLevelId")));
            JsonObject level = seedRow("memberLevel", "levelId", s(u, "memberLevelId"));
            if (level != null) p.add("memberCorporateRightsVOList", level.get("memberCorporateRightsVOList"));
            p.addProperty("seaTransportUrl", "http://" + (r.host == null ? "127.0.0.1" : r.host) + "/sea/order");
            return p;
        };
        routes.put("showMeInfo", mine);
        routes.put("getMineInside", mine);
        H cert = r -> {
            String id = s(r.b, "userId") == null ? uid(r) : s(r.b, "userId"), type = r.method.equals("getEntInfo") ? "2" : "1";
            JsonObject c = rows("certifications", x -> eq(s(x, "userId"), id) && eq(s(x, "type"), type)).stream().findFirst().orElse(null);
            return c != null ? c : obj("userId", id, "isAudited", 3);
        };
        routes.put("getUserInfo", cert);
        routes.put("getEntInfo", cert);
        H certify = r -> {
            JsonObject u = me(r);
            remove("certifications", x -> eq(s(x, "userId"), s(u, "userId")) && eq(s(x, "type"), r.method.equals("entInfo") ? 2 : 1));
            JsonObject c = copy(r.b);
            c.addProperty("userId", s(u, "userId"));
            c.addProperty("id", nextId());
            c.addProperty("type", r.method.equals("entInfo") ? 2 : 1);
            c.addProperty("isAudited", 0);
            c.addProperty("examineTime", now());
            if (c.has("address")) c.addProperty("userAddress", s(c, "address"));
            JsonObject kind = seedRow(r.method.equals("entInfo") ? "entBlisType" : "personBlisType", "id", s(c, "blisTypeId"));
            if (kind != null) c.addProperty("blisType", s(kind, "name"));
            t("certifications").add(c);
            u.addProperty("accountType", r.method.equals("entInfo") ? 2 : 1);
            if (r.method.equals("entInfo")) u.addProperty("entName", s(c, "entName"));
            return ok("Submitted");
        };
        routes.put("userInfo", certify);
        routes.put("entInfo", certify);
        routes.put("focusCountry", r -> focus(me(r), "countries", "country", "areaId"));
        routes.put("focusIndustry", r -> focus(me(r), me(r).has("focusIndustry") ? "focusIndustry" : "labels", "module", "id"));
        routes.put("updateFocusCountry", r -> {
            me(r).add("countries", r.b.has("countries") ? r.b.get("countries") : r.b.get("focusCountry"));
            return ok("Saved");
        });
        routes.put("updateFocusIndustry", r -> {
            me(r).add("focusIndustry", r.b.get("focusIndustry"));
            return ok("Saved");
        });
        routes.put("getUserMsgPushConfig", r -> {
            JsonObject u = me(r), own = u.has("msgPushConfig") ? u.getAsJsonObject("msgPushConfig") : new JsonObject();
            Map<String, Integer> out = new LinkedHashMap<>();
            for (JsonElement e : seedList("msgPushTypes")) out.put(e.getAsString(), own.has(e.getAsString()) ? own.get(e.getAsString()).getAsInt() : 1);
            return out;
        });
        routes.put("updateUserMsgPushConfig", r -> {
            JsonObject u = me(r);
            String type = s(r.b, "msgPushType");
            if (!seedList("msgPushTypes").contains(new JsonPrimitive(String.valueOf(type)))) throw new Fail("400", "Unknown push type");
            if (!u.has("msgPushConfig")) u.add("msgPushConfig", new JsonObject());
            u.getAsJsonObject("msgPushConfig").addProperty(type, eq(s(r.b, "configFlag"), "1") ? 1 : 0);
            return ok("Saved");
        });
        routes.put("getUserPlant", r -> {
            String id = uid(r);
            return rows("sessions", x -> eq(s(x, "userId"), id)).stream()
                    .map(x -> obj("plant", s(x, "plant"), "gmtCreate", s(x, "gmtCreate")))
                    .collect(Collectors.toList());
        });
        routes.put("deleteUserPlant", r -> {
            String id = uid(r);
            remove("sessions", x -> eq(s(x, "userId"), id) && eq(s(x, "plant"), s(r.b, "plant")));
            return ok("Removed");
        });
        routes.put("getUserAccLog", r -> rows("accLog", x -> eq(s(x, "userId"), uid(r))));
        routes.put("lockAndLogoutAcc", r -> {
            JsonObject u = me(r);
            u.addProperty("locked", eq(s(r.b, "type"), "0") ? "1" : "2");
            remove("sessions", x -> eq(s(x, "userId"), s(u, "userId")));
            return ok("Done");
        });
        routes.put("qrCodeScan", r -> {
            JsonObject q = obj("qrCodeTempToken", s(r.b, "qrCodeTempToken"), "userId", uid(r), "qrCodePlant", "web");
            remove("qrLogins", x -> eq(s(x, "qrCodeTempToken"), s(q, "qrCodeTempToken")));
            t("qrLogins").add(q);
            return q;
        });
        routes.put("qrCodeLogin", r -> {
            JsonObject q = need("qrLogins", "qrCodeTempToken", s(r.b, "qrCodeTempToken"));
            if (!eq(s(q, "userId"), uid(r))) throw new Fail("403", "Scan the code first");
            q.addProperty("confirmed", 1);
            q.addProperty("qrCodePlant", s(r.b, "qrCodePlant", "web"));
            return q;
        });
        routes.put("promoteRebate", r -> {
            String by = s(r.b, "promoteRebateUserId");
            if (user(by) == null || eq(by, uid(r))) throw new Fail("400", "Invalid promotion code");
            JsonObject had = find("promotions", "promoteNewUserId", uid(r));
            if (had == null)
                t("promotions").add(obj("promoteNewUserId", uid(r), "promoteRebateUserId", by, "qrCodeType", s(r.b, "qrCodeType"), "gmtCreate", now()));
            String name = s(user(had == null ? by : s(had, "promoteRebateUserId")), "petName");
            return obj("activityTitle", "Invitation", "activityCode", had == null ? 0 : 1, "activityMsg", "Bound to " + name, "activityDataList",
                    Arrays.asList(obj("promoteReturnType", 1, "promoteReturnKey", "Promoter", "promoteReturnValue", name, "hightLightFlag", 1)));
        });
    }

    List<JsonObject> focus(JsonObject u, String field, String list, String key) {
        List<String> chosen = ids(u.get(field));
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seedList(list))
            if (chosen.contains(s(e.getAsJsonObject(), key)) || chosen.contains(s(e.getAsJsonObject(), "id"))) out.add(e.getAsJsonObject());
        return out;
    }

    String url(Req r, String stored) {
        return "http://" + (r.host == null ? "127.0.0.1:" + srv.port() : r.host) + "/files/" + stored;
    }

    // ---------------------------------------------------------------- seed lookups

    /** Seed lists served as they are, filtered by a parent key when one is sent. */
    void lookups() {
        for (String name : seed.getAsJsonObject("lists").keySet()) routes.put(name, this::lookup);
        for (String name : seed.getAsJsonObject("alias").keySet()) routes.put(name, this::lookup);
        routes.put("getAllCarBrand", r -> {
            JsonArray all = seedList("getAllCarBrand");
            List<JsonObject> hot = new ArrayList<>();
            for (JsonElement e : all) if (eq(s(e.getAsJsonObject(), "hot"), "1")) hot.add(e.getAsJsonObject());
            return obj("hotCarBrandList", hot, "allCarBrandList", all);
        });
    }

    Object lookup(Req r) {
        JsonArray all = seedList(r.method);
        String parent = s(r.b, "parentTagId") != null ? s(r.b, "parentTagId") : s(r.b, "pid") != null ? s(r.b, "pid") : s(r.b, "industryId");
        if ("BT".equals(parent)) return seedList("getIndustryTags");
        if (parent == null || jsonList(all).stream().noneMatch(x -> x.has("pid"))) return all;
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : all) if (eq(s(e.getAsJsonObject(), "pid"), parent)) out.add(e.getAsJsonObject());
        return out;
    }

    // ---------------------------------------------------------------- generic module engine

    static class Mod {
        String id, table, idKey, tags, labels, price;
        boolean direct;
    }

    /**
     * moduleId | id key | search | detail | create | update | delete | mine | mineDetail | tag list | label list | price field.
     * A create marked "!" is released at once (no payment step); a mine marked "!" answers a plain list.
     */
    static final String[] MODULES = {
            "1|articlesId|searchArticles|searchDetailById||||||getArticleTags||",
            "2|landDealId|searchLandDeal,searchLandByTag|searchLandDetail|landDealRelease|updateLandDeal|deleteLandDeal|landDealMine|getLandDealMineDetail|getLandDealTags|getLandDealLabels|totalPrice",
            "3|carRentalId|searchCarRentalByTerms|searchCarRentalDetailById|carRentalRelease|updateCarRental|deleteCarRental|carRentalMine|getCarRentalMineDetail|getAllCarRentalSecondTags|getAllCarRentalLabel|rentalPrice",
            "4|unusedItemId|searchUnusedItem,searchByTermsWithoutAd|searchIdleDetailById|releaseInfoHold|updateUnusedItem|deleteUnusedItem|unusedItemMine|getUnusedItemMineDetail|getUnusedItemSecondTags||price",
            "5|houseKeepingId|searchHouseKeeping|searchHouseDetailById|housekeepingRelease|updateHouseKeeping|deleteHouseKeeping|housekeepingMine|getHousekeepingMineDetail|getHouseKeepingSecondTags|getHouseKeepingLabels|price",
            "6|rentingHouseId|searchRentingHouse|searchRentDetailById|rentingHouseRelease|updateRentingHouse|deleteRentingHouse|rentingHouseMine|getRentingHouseMineDetail|getRentingHouseTags|getRentingHouseLabels|price",
            "7|usedCarId|searchUsedCarByTerms|searchUsedCarDetailById|useCarRelease|updateUsedCar|deleteUsedCar|usedCarMine|getUsedCarMineDetail|getAllUsedCarTag|getAllUsedCarLabel|sellingPrice",
            "8|recruitingInfoId|searchByTerms,searchRecruitByTerms|searchJobDetailById,searchRecruitDetailById|recruitingInfoRelease|updateRecruit|deleteRecruitingInfo|recruitingInfoMine|getRecruitMineDetail|getPositionTag|getRecruitingInfo|salaryRangeMax",
            "81|recruitingResumeId|searchResumeByTerms,searchJobResumeByTerms|searchJobResumeDetailById,searchResumeDetailById|resumeInfoRelease,releaseResumeInfoHold!|updateResume|deleteResume|resumeInfoMine,getMyResume|getResumeMineDetail|getPositionTag||expectSalary",
            "9|visaServicesId|searchVisaServices|searchVisaDetailById|visaServicesRelease|updateVisaService|deleteVisaService|visaServicesMine|getVisaServicesMineDetail|getVisaServicesTags|getVisaServicesLabels|price",
            "10|businessSolutionsId|searchBusinessSolutions|searchBusinessDetailById|businessSolutionsRelease|updateBusiness|deleteBusiness|businessSolutionsMine|getBusinessSolutionsMineDetail|getBusinessSolutionsSecondTags|getBusinessSolutionsLabels|price",
            "11|discoverId|searchDiscoverByTerms|searchDiscoverDetailById|releaseMovement!|updateDiscover|deleteDiscover|showMyAllDisList,showMySerumDisList||getDiscoverTags||",
            "41|purchaseId|searchPurchaseByTerms|searchPurchaseDetailById|releaseInfoHoldRelease|updatePurchase|deletePurchase|purchaseMine|getPurchaseMineDetail|getPurchaseAllTags||price",
            "addr|id|||goodsReceiptInsert!|goodsReceiptUpdate|goodsReceiptDelete|goodsReceiptSelect!||||",
            "deliveryRecord|deliveryInfoRecordId|||saveMyDeliveryInfoRecord!|alterMyDeliveryInfoRecord||findMyDeliveryInfoRecord!||||",
            "feedback|feedbackId|||insertUserFeedback!|||getMyFeedback||||",
    };

    /** Request keys that pick records by equality in searches. */
    static final String[] FILTERS = {"tagId", "brandId", "energyId", "quality", "bedroomNum", "industryId", "positionId", "workExpId",
            "jobType", "degreeRequired", "workNature", "urgentRecruitment", "insuranceIsExp", "purposeId"};

    void engine() {
        for (String line : MODULES) {
            String[] c = line.split("\\|", -1);
            Mod m = new Mod();
            m.id = c[0];
            m.idKey = c[1];
            m.table = "m" + c[0];
            m.tags = c[9];
            m.labels = c[10];
            m.price = c[11];
            m.direct = c[4].endsWith("!");
            byId.put(m.id, m);
            for (String n : c[2].split(",")) if (!n.isEmpty()) routes.put(n, r -> search(m, r));
            for (String n : c[3].split(",")) if (!n.isEmpty()) routes.put(n, r -> detail(m, r));
            for (String n : c[4].replace("!", "").split(",")) if (!n.isEmpty()) routes.put(n, r -> create(m, r));
            if (!c[5].isEmpty()) routes.put(c[5], r -> update(m, r));
            if (!c[6].isEmpty()) routes.put(c[6], r -> delete(m, r));
            for (String n : c[7].split(",")) if (!n.isEmpty()) routes.put(n.replace("!", ""), r -> mine(m, r, n.endsWith("!")));
            if (!c[8].isEmpty()) routes.put(c[8], r -> enrich(own(m, r, recordId(m, r.b)), m, uid(r)));
        }
        routes.put("checkRelease", r -> {
            JsonObject u = me(r);
            Mod m = mod(r.b);
            int used = m == null ? 0 : released(m, s(u, "userId"));
            int free = freeReleases(u);
            return obj("hasReleaseNum", used < free ? 1 : 0, "isFree", used < free ? 1 : 0, "freeReleaseNumber", Math.max(0, free - used));
        });
        routes.put("CheckWordAndOriginal", r -> {
            String title = s(r.b, "title", ""), content = s(r.b, "content", "");
            boolean hit = false;
            for (JsonElement w : seed.getAsJsonArray("sensitiveWords")) {
                String word = w.getAsString();
                hit |= title.contains(word) || content.contains(word);
                title = title.replace(word, "*".repeat(word.length()));
                content = content.replace(word, "*".repeat(word.length()));
            }
            // originalLanguage only echoes the languageId that was sent (en when none is sent);
            // this stub detects no language.
            return obj("hasSensiWords", hit ? "Y" : "N", "originalLanguage", s(r.b, "languageId", "en"), "replaceTitle", title, "replaceContent", content);
        });
        routes.put("releaseFinally", r -> release(r, s(r.b, "sysModuleId"), s(r.b, "serviceId") != null ? s(r.b, "serviceId") : s(r.b, "releaseMessageId"), null));
        routes.put("payment", r -> release(r, s(r.b, "sysModuleId"), s(r.b, "releaseMessageId"), s(r.b, "commodityId")));
        routes.put("releaseInfoOff", r -> {
            JsonObject rec = own(modOf(s(r.b, "moduleId"), s(r.b, "releaseInfoId")), r, s(r.b, "releaseInfoId"));
            rec.addProperty("isExpired", 1);
            return ok("Taken offline");
        });
        H refresh = r -> {
            String id = s(r.b, "releaseMessageId", s(r.b, "releaseInfoId"));
            Mod m = modOf(s(r.b, "sysModuleId", s(r.b, "moduleId")), id);
            JsonObject rec = own(m, r, id);
            rec.addProperty("refreshTime", now());
            if (!r.method.equals("refreshPayment")) {
                rec.addProperty("isExpired", 0);
                rec.addProperty("releaseTime", now().replace('-', '/'));
            }
            return r.method.equals("orderListPayment") ? obj(m.idKey, s(rec, "serviceId"), "serviceId", s(rec, "serviceId"),
                    "count", words(rec), "translateWay", seedList("translateWay")) : ok("Done");
        };
        routes.put("refreshPayment", refresh);
        routes.put("republishPayment", refresh);
        routes.put("orderListPayment", refresh);
        routes.put("findRestProductByTansWay", r -> {
            JsonObject u = me(r);
            int words = (int) num(r.b, "wordCount");
            List<JsonObject> packs = rows("assets", x -> !eq(s(r.b, "transWayId"), "1") && eq(s(x, "userId"), s(u, "userId")) && num(x, "surplusNum") > 0).stream()
                    .map(x -> obj("commodityId", s(x, "commodityId"), "surplusNum", (int) num(x, "surplusNum"), "surplusNumDetail", (int) num(x, "surplusNum") + " words", "isSelect", false))
                    .collect(Collectors.toList());
            JsonObject use = packs.stream().filter(x -> num(x, "surplusNum") >= words).findFirst()
                    .map(x -> obj("commodityId", s(x, "commodityId"), "useNum", words, "useNumDetail", words + " words")).orElse(null);
            return obj("DeductionRemind", packs.isEmpty() ? "No translation package left" : null, "DeductionList", use, "restTransVOList", packs, "wordCount", words);
        });
        routes.put("countDeductionForTms", r -> {
            JsonObject a = rows("assets", x -> eq(s(x, "userId"), uid(r)) && eq(s(x, "commodityId"), s(r.b, "commodityId"))).stream().findFirst()
                    .orElseThrow(() -> new Fail("404", "No such package"));
            int use = (int) Math.min(num(a, "surplusNum"), num(r.b, "wordCount"));
            return obj("DeductionList", obj("commodityId", s(a, "commodityId"), "useNum", use, "useNumDetail", use + " words"));
        });
        H promote = r -> {
            Mod m = modOf(s(r.b, "moduleId"), s(r.b, "releaseInfoId"));
            JsonObject rec = anyRecord(m.id, s(r.b, "releaseInfoId"));
            if (rec == null) throw new Fail("404", "No such record");
            String d = Base64.getEncoder().encodeToString(obj("moduleId", m.id.equals("81") ? "8" : m.id, "releaseInfoId", s(rec, "serviceId"), "esInfoId", s(rec, "esInfoId")).toString().getBytes(StandardCharsets.UTF_8));
            String link = "http://" + (r.host == null ? "127.0.0.1" : r.host) + "/share?d=" + d;
            JsonObject e = enrich(rec, m, null);
            JsonObject owner = user(s(rec, "userId"));
            return obj("title", s(rec, "title"), "content", s(rec, "content"), "url", link, "qrCode", qrPng(link), "qrCodeType", "1",
                    "releaseInfo", obj("coverImg", s(e, "imgPath"), "price", num(e, "totalPrice"), "title", s(rec, "title"), "moneyUnitFlag", s(e, "moneyUnitFlag")),
                    "userInfo", obj("avatarPath", s(owner, "avatarPath"), "petName", s(owner, "petName")));
        };
        routes.put("generateAppPromoteQrCode", promote);
        routes.put("generateAppPromoteUrl", promote);
    }

    /** The link as a QR code picture (PNG in Base64), as the share poster shows it. */
    static String qrPng(String text) throws Exception {
        com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(m.getWidth(), m.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    Mod mod(JsonObject b) {
        String id = s(b, "moduleId", s(b, "sysModuleId"));
        if (eq(id, "8") && eq(s(b, "resumeOrInfo"), "1")) id = "81";
        if (s(b, "releaseSort") != null) id = "8";
        return byId.get(id);
    }

    Mod modOf(String id) {
        Mod m = byId.get(id);
        if (m == null) throw new Fail("400", "Unknown module " + id);
        return m;
    }

    /** The module holding a record; module 8 holds both job posts and resumes. */
    Mod modOf(String id, String recordId) {
        Mod m = modOf(id);
        return m.id.equals("8") && find(m.table, "serviceId", recordId) == null ? byId.get("81") : m;
    }

    /** Records of a module id, the resume list included for module 8. */
    JsonObject anyRecord(String moduleId, String id) {
        if ("1".equals(moduleId)) return jsonList(seed.getAsJsonArray("articles")).stream().filter(x -> eq(s(x, "serviceId"), id)).findFirst().orElse(null);
        for (Mod m : byId.values())
            if (m.id.equals(moduleId) || moduleId == null || m.id.equals("81") && "8".equals(moduleId)) {
                JsonObject rec = find(m.table, "serviceId", id);
                if (rec != null) return rec;
            }
        return null;
    }

    int released(Mod m, String uid) {
        return rows(m.table, x -> eq(s(x, "userId"), uid) && eq(s(x, "status"), "7") && !eq(s(x, "deleted"), "1")).size();
    }

    int freeReleases(JsonObject u) {
        JsonObject level = seedRow("memberLevel", "levelId", s(u, "memberLevelId"));
        return (int) (level != null ? num(level, "freeReleaseNumber") : seed.get("freeReleaseNumber").getAsInt());
    }

    /** The words of a record's title and content, as its translation is counted. */
    static int words(JsonObject rec) {
        String text = (s(rec, "title", "") + " " + s(rec, "content", "")).trim();
        return text.isEmpty() ? 0 : text.split("\\s+").length;
    }

    /** Ends the release flow: free releases (or a translation package) put the record on line. */
    Object release(Req r, String moduleId, String id, String commodityId) {
        JsonObject u = me(r);
        Mod m = modOf(moduleId, id);
        JsonObject rec = own(m, r, id);
        int words = words(rec);
        if (commodityId != null && !eq(commodityId, "0")) {
            JsonObject a = rows("assets", x -> eq(s(x, "userId"), s(u, "userId")) && eq(s(x, "commodityId"), commodityId)).stream().findFirst().orElse(null);
            if (a == null || num(a, "surplusNum") < words) throw new Fail("402", "Not enough left in this package");
            a.addProperty("surplusNum", (int) num(a, "surplusNum") - words);
        } else if (!eq(s(rec, "status"), "7")) {
            if (released(m, s(u, "userId")) >= freeReleases(u)) throw new Fail("402", "No free release left: buy a package first");
        }
        rec.addProperty("status", 7);
        rec.addProperty("releaseTime", now().replace('-', '/'));
        rec.addProperty("refreshTime", now());
        return ok("Released");
    }

    String recordId(Mod m, JsonObject b) {
        for (String k : new String[]{m.idKey, "serviceId", "id", "discoverId", "releaseInfoId"}) if (s(b, k) != null) return s(b, k);
        return null;
    }

    JsonObject own(Mod m, Req r, String id) {
        JsonObject rec = need(m.table, "serviceId", id);
        if (!eq(s(rec, "userId"), uid(r))) throw new Fail("403", "Not your record");
        return rec;
    }

    Object create(Mod m, Req r) {
        JsonObject u = me(r);
        String sid = s(r.b, "serviceId");
        JsonObject rec = sid == null ? null : find(m.table, "serviceId", sid);
        if (rec != null) {
            if (!eq(s(rec, "userId"), s(u, "userId"))) throw new Fail("403", "Not your record");
            merge(rec, r.b, "userId", "status");
            rec.addProperty("modifyTime", now());
        } else {
            rec = copy(r.b);
            String id = nextId();
            for (String k : new String[]{m.idKey, "serviceId", "esInfoId", "id"}) rec.addProperty(k, id);
            rec.addProperty("userId", s(u, "userId"));
            rec.addProperty("moduleId", m.id);
            rec.addProperty("status", m.direct ? 7 : 0);
            rec.addProperty("isExpired", 0);
            rec.addProperty("deleted", 0);
            rec.addProperty("stickyTop", 0);
            rec.addProperty("createTime", now());
            rec.addProperty("releaseTime", now().replace('-', '/'));
            rec.addProperty("refreshTime", now());
            if (m.id.equals("11")) rec.addProperty("languageId", s(u, "languageId"));
            if (m.id.equals("addr") && rows(m.table, x -> eq(s(x, "userId"), s(u, "userId")) && !eq(s(x, "deleted"), "1")).isEmpty())
                rec.addProperty("isDefault", 1);
            else if (m.id.equals("addr") && s(rec, "isDefault") == null) rec.addProperty("isDefault", 0);
            t(m.table).add(rec);
        }
        annex(rec);
        if (m.id.equals("feedback") && rec.has("annexList")) {
            JsonArray urls = new JsonArray();
            for (JsonElement f : rec.getAsJsonArray("annexList")) urls.add(f.isJsonObject() ? s(f.getAsJsonObject(), "imgPath") : f.getAsString());
            rec.add("annexList", urls);
        }
        JsonObject out = obj(m.idKey, s(rec, "serviceId"), "serviceId", s(rec, "serviceId"),
                "count", words(rec), "translateWay", seedList("translateWay"));
        return m.direct ? new Msg("Released", out) : out;
    }

    /** A discover post sends its annexType once; each of its file entries is stored with it, as the app's lists read it. */
    static void annex(JsonObject rec) {
        if (rec.has("annexType") && rec.has("fileList") && rec.get("fileList").isJsonArray())
            for (JsonElement f : rec.getAsJsonArray("fileList"))
                if (f.isJsonObject()) f.getAsJsonObject().add("annexType", rec.get("annexType"));
    }

    Object update(Mod m, Req r) {
        JsonObject rec = own(m, r, recordId(m, r.b));
        if (eq(s(r.b, "execType"), "2")) rec.addProperty("deleted", 1);
        else merge(rec, r.b, "userId", "status", "serviceId", "id", m.idKey);
        annex(rec);
        rec.addProperty("modifyTime", now());
        rec.addProperty("isModified", 1);
        return ok("Saved");
    }

    Object delete(Mod m, Req r) {
        own(m, r, recordId(m, r.b)).addProperty("deleted", 1);
        return ok("Deleted");
    }

    boolean visible(JsonObject x) {
        return eq(s(x, "status"), "7") && !eq(s(x, "isExpired"), "1") && !eq(s(x, "deleted"), "1");
    }

    /** Whether a listing is in the sent area, else the viewer's focus countries, and in the viewer's focus industries (any, when none is kept): the home feed follows them. */
    Predicate<JsonObject> followed(JsonObject u, String area) {
        if (u == null) return x -> area == null || ids(x.get("areaId")).contains(area);
        List<String> countries = area != null ? List.of(area) : ids(u.get("countries")), industries = ids(u.get(u.has("focusIndustry") ? "focusIndustry" : "labels"));
        return x -> (countries.isEmpty() || ids(x.get("areaId")).stream().anyMatch(countries::contains))
                && (industries.isEmpty() || industries.contains(s(x, "moduleId")) || seedRow("module", "id", s(x, "moduleId")) == null);
    }

    /** Field of a record a search key filters on. */
    static String field(JsonObject x, String k) {
        if (s(x, k) != null) return s(x, k);
        return k.equals("brandId") ? s(x, "brandsId") : s(x, k + "Id");
    }

    Object search(Mod m, Req r) {
        JsonObject b = r.b, v = viewer(r);
        String vid = v == null ? null : s(v, "userId");
        // searchRecruitByTerms sends the viewer as userId, never an owner
        String owner = s(b, "recruitingUserId", s(b, "anotherUserId", r.method.equals("searchRecruitByTerms") ? null : s(b, "userId")));
        String kw = s(b, "keyWords", s(b, "keywords"));
        List<String> labels = ids(b.has("labelIds") ? b.get("labelIds") : b.get("houseLabelIds"));
        List<String> hidden = new ArrayList<>();
        for (JsonObject x : rows("shields", x -> eq(s(x, "userId"), vid))) hidden.add(s(x, s(x, "discoverId") != null ? "discoverId" : "shieldUserId"));
        List<JsonObject> all = new ArrayList<>(m.id.equals("1") ? jsonList(seed.getAsJsonArray("articles")) : rows(m.table, this::visible));
        Predicate<JsonObject> follows = r.method.equals("searchByTermsWithoutAd") ? followed(v, r.area) : x -> true;
        all.removeIf(x -> {
            if (owner != null && !eq(s(x, "userId"), owner)) return true;
            if (hidden.contains(s(x, "serviceId")) || hidden.contains(s(x, "userId"))) return true;
            if (!follows.test(x)) return true;
            if (kw != null && !(s(x, "title", "") + " " + s(x, "content", "")).toLowerCase().contains(kw.toLowerCase())) return true;
            for (String k : FILTERS) {
                String want = s(b, k), have = field(x, k);
                if (want == null) continue;
                if (k.equals("tagId") && m.tags != null && eq(s(seedRow(m.tags, "id", have), "pid"), want)) continue;
                if (!eq(want, have)) return true;
            }
            if (!labels.isEmpty() && ids(x.get(x.has("labelIds") ? "labelIds" : "houseLabelIds")).stream().noneMatch(labels::contains)) return true;
            for (String k : b.keySet()) {
                if (!k.endsWith("Min") || s(b, k) == null) continue;
                String base = k.replaceAll("Rang(e)?Min$", "");
                String f = base.equals("price") ? m.price : base.equals("salary") && m.id.equals("81") ? "expectSalary" : base.equals("salary") ? "salaryRangeMin" : base;
                double have = num(x, f);
                if (have < num(b, k) || s(b, k.replace("Min", "Max")) != null && have > num(b, k.replace("Min", "Max"))) return true;
            }
            return false;
        });
        all.sort(Comparator.comparing((JsonObject x) -> s(x, "refreshTime", "")).reversed());
        JsonObject out = results(all, b);
        JsonArray list = new JsonArray();
        for (JsonElement e : out.getAsJsonArray("resultList")) list.add(enrich(e.getAsJsonObject(), m, vid));
        out.add("resultList", list);
        return out;
    }

    static List<JsonObject> jsonList(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    Object detail(Mod m, Req r) {
        JsonObject v = viewer(r);
        String vid = v == null ? null : s(v, "userId");
        String id = recordId(m, r.b);
        JsonObject rec = m.id.equals("1") ? jsonList(seed.getAsJsonArray("articles")).stream().filter(x -> eq(s(x, "serviceId"), id)).findFirst().orElse(null)
                : find(m.table, "serviceId", id);
        if (rec == null || eq(s(rec, "deleted"), "1") || !visible(rec) && !eq(s(rec, "userId"), vid) && !m.id.equals("1"))
            throw new Fail("404", "This information no longer exists");
        if (vid != null) {
            remove("history", x -> eq(s(x, "userId"), vid) && eq(s(x, "serviceId"), id));
            t("history").add(obj("userId", vid, "moduleId", m.id, "serviceId", id, "gmtCreate", now()));
        }
        if (m.id.equals("11")) rec.addProperty("browseNum", (int) num(rec, "browseNum") + 1);
        JsonObject e = enrich(rec, m, vid);
        List<JsonObject> same = m.id.equals("1") ? new ArrayList<>() : rows(m.table, x -> visible(x) && eq(s(x, "tagId"), s(rec, "tagId")) && !eq(s(x, "serviceId"), id));
        JsonObject out = results(same.subList(0, Math.min(10, same.size())), new JsonObject());
        JsonArray list = new JsonArray();
        for (JsonElement x : out.getAsJsonArray("resultList")) list.add(enrich(x.getAsJsonObject(), m, vid));
        out.add("resultList", list);
        out.add("resultMap", e);
        out.add("orgMap", obj("orgTitle", s(rec, "title"), "orgContent", s(rec, "content")));
        if (m.id.equals("11")) out.add("commentList", Server.GSON.toJsonTree(page(comments(id, null, vid), r.b)));
        return out;
    }

    Object mine(Mod m, Req r, boolean plain) {
        JsonObject b = r.b;
        String who = m.id.equals("11") && s(b, "anotherUserId") != null ? s(b, "anotherUserId") : uid(r);
        String kw = s(b, "keywords", s(b, "keyWords"));
        List<JsonObject> all = rows(m.table, x -> eq(s(x, "userId"), who) && !eq(s(x, "deleted"), "1")
                && (s(b, "status") == null || eq(s(b, "status"), s(x, "status")))
                && (s(b, "isExpired") == null || eq(s(b, "isExpired"), s(x, "isExpired", "0")))
                && (s(b, "recordType") == null || eq(s(b, "recordType"), s(x, "recordType")))
                && (kw == null || s(x, "title", "").contains(kw))
                && (!r.method.equals("showMySerumDisList") || eq(s(x, "isSerum"), "1")));
        all.sort(Comparator.comparing((JsonObject x) -> s(x, "createTime", "")).reversed());
        List<JsonObject> list = all.stream().map(x -> enrich(x, m, uid(r))).collect(Collectors.toList());
        if (plain) return list;
        JsonObject out = pageBreak(list, b);
        if (m.id.equals("11")) {
            out = showIndex(r, who);
            out.add(r.method.equals("showMySerumDisList") ? "serumDiscoverList" : "allDiscoverList", results(list, b));
        }
        return out;
    }

    /** One function that dresses a stored record in every derived field the beans read. */
    JsonObject enrich(JsonObject rec, Mod m, String viewer) {
        JsonObject e = new JsonObject();
        for (Map.Entry<String, JsonElement> x : rec.entrySet())
            if (!(x.getValue().isJsonPrimitive() && x.getValue().getAsString().isEmpty())) e.add(x.getKey(), x.getValue());
        JsonArray imgs = new JsonArray();
        if (rec.has("fileList") && rec.get("fileList").isJsonArray())
            for (JsonElement f : rec.getAsJsonArray("fileList"))
                if (f.isJsonObject() && s(f.getAsJsonObject(), "imgPath") != null)
                    imgs.add(obj("imgPath", s(f.getAsJsonObject(), "imgPath"), "sort", (int) num(f.getAsJsonObject(), "sort")));
        e.add("imgList", imgs);
        if (imgs.size() > 0) {
            String cover = s(imgs.get(0).getAsJsonObject(), "imgPath");
            e.addProperty("imgPath", cover);
            e.addProperty("coverImg", cover);
        }
        JsonArray labels = new JsonArray();
        for (String id : ids(rec.get(rec.has("labelIds") ? "labelIds" : "houseLabelIds"))) {
            JsonObject l = m == null || m.labels.isEmpty() ? null : seedRow(m.labels, "id", id);
            if (l != null) labels.add(obj("id", (int) num(l, "id"), "name", s(l, "name")));
        }
        e.add("labelList", labels);
        if (m != null && !m.tags.isEmpty()) name(e, "tagId", m.tags, "name", "tag");
        if (m != null && m.tags.contains("Second")) {
            JsonObject parent = seedRow(m.tags.replace("Second", "First"), "id", s(seedRow(m.tags, "id", s(e, "tagId")), "pid"));
            if (parent != null) e.addProperty("parentTag", s(parent, "name"));
        }
        for (String[] n : NAMES) name(e, n[0], n[1], n[2], n[3]);
        e.addProperty("countryCityName", s(e, "countryName", "") + (s(e, "cityName") == null ? "" : " " + s(e, "cityName")));
        if (m != null && m.id.equals("4")) for (String k : new String[]{"number", "numberUnitName", "qualityName"}) if (s(e, k) == null) e.addProperty(k, "");
        if (m != null && !m.price.isEmpty() && s(e, "totalPrice") == null && s(e, m.price) != null) e.addProperty("totalPrice", s(e, m.price));
        e.addProperty("priceFlag", s(e, "moneyUnitFlag"));
        if (m != null && m.id.equals("2") && num(e, "size") > 0) e.addProperty("singlePrice", Math.round(num(e, "totalPrice") / num(e, "size") * 100) / 100.0);
        if (s(e, "brandId") != null && s(e, "brandsId") == null) e.addProperty("brandsId", s(e, "brandId"));
        if (s(e, "workNatureId") != null) e.addProperty("workNature", s(e, "workNatureId"));
        if (s(e, "urgentRecruitmentId") != null) e.addProperty("urgentRecruitment", s(e, "urgentRecruitmentId"));
        List<String> phones = ids(rec.get("tel"));
        e.add("phoneList", Server.GSON.toJsonTree(phones));
        e.add("hidePhoneList", Server.GSON.toJsonTree(phones.stream().map(p -> p.length() > 4 ? p.substring(0, p.length() - 4) + "****" : p).collect(Collectors.toList())));
        String mail = s(rec, "mail");
        if (mail != null) e.addProperty("hideMail", mail.replaceAll("^(.).*(@.*)$", "$1***$2"));
        JsonObject owner = user(s(rec, "userId"));
        if (owner != null) {
            for (String k : new String[]{"petName", "avatarPath", "entName", "accountType", "userMq"}) if (owner.has(k)) e.add(k, owner.get(k));
            e.addProperty("entAddress", s(entCert(s(owner, "userId")), "entAddress"));
        }
        // Every language variant gets the untranslated title and content, because this stub
        // translates nothing; titleCn, titleEn and titleFr always equal the original.
        for (String l : new String[]{"Cn", "En", "Fr"}) {
            e.addProperty("title" + l, s(rec, "title"));
            e.addProperty("content" + l, s(rec, "content"));
        }
        e.add("orgMap", obj("title", s(rec, "title"), "content", s(rec, "content"), "orgTitle", s(rec, "title"), "orgContent", s(rec, "content"),
                "workExpName", s(e, "workExpName"), "billingCyCleName", s(e, "billingCycleName")));
        if (s(e, "translationType") == null) e.addProperty("translationType", "0");
        if (s(e, "languageId") == null) e.addProperty("languageId", s(rec, "originalLanguageId"));
        List<String> langs = ids(rec.get("workLanguageIds"));
        e.add("workLanguageIdArray", Server.GSON.toJsonTree(langs));
        e.addProperty("workLanguageNames", langs.stream().map(l -> s(seedRow("getSysWorkLanguage", "id", l), "name", l)).collect(Collectors.joining(",")));
        if (m != null && m.id.equals("8")) e.addProperty("isDelivery", String.valueOf(viewer != null
                && !rows("applications", x -> eq(s(x, "userId"), viewer) && eq(s(x, "recruitingInfoId"), s(rec, "serviceId"))).isEmpty()));
        if (m != null && m.id.equals("41")) {
            long days = 0;
            try {
                days = (System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s(rec, "createTime")).getTime()) / 86_400_000L;
            } catch (Exception ignored) {
            }
            e.addProperty("validDayNum", Math.max(0, (int) num(rec, "validDay") - days));
        }
        e.addProperty("dataType", "releaseData");
        if (m != null && m.id.equals("81")) e.addProperty("moduleId", "8");
        if (m != null && m.id.equals("81")) e.addProperty("has_resume", s(rec, "resumePath") != null ? 1 : 0);
        if (m != null && !m.id.equals("deliveryRecord") && s(e, "gmtCreate") == null) e.addProperty("gmtCreate", s(rec, "createTime"));
        String sid = s(rec, "serviceId");
        e.addProperty("isFavorite", viewer != null && !rows("favorites", x -> eq(s(x, "userId"), viewer) && eq(s(x, "serviceId"), sid)).isEmpty() ? 1 : 0);
        if (m != null && m.id.equals("11")) {
            if (s(e, "title") == null) e.addProperty("title", s(rec, "content"));
            e.addProperty("kudosNum", rows("kudos", x -> eq(s(x, "discoverId"), sid) && s(x, "commentId") == null).size());
            e.addProperty("isKudos", viewer != null && !rows("kudos", x -> eq(s(x, "discoverId"), sid) && s(x, "commentId") == null && eq(s(x, "userId"), viewer)).isEmpty() ? 1 : 0);
            e.addProperty("commentNum", rows("comments", x -> eq(s(x, "discoverId"), sid)).size());
            e.addProperty("browseNum", (int) num(rec, "browseNum"));
            e.addProperty("isFavorite", viewer != null && !rows("favorites", x -> eq(s(x, "userId"), viewer) && eq(s(x, "discoverId"), sid)).isEmpty() ? 1 : 0);
        }
        return e;
    }

    /** request key, seed list, seed field, derived field */
    static final String[][] NAMES = {
            {"cityId", "city", "name", "cityName"}, {"areaId", "country", "name", "countryName"},
            {"moneyUnitId", "moneyUnit", "moneyUnitFlag", "moneyUnitFlag"}, {"moneyUnitId", "moneyUnit", "moneyUnitName", "unitName"},
            {"brandsId", "getAllCarBrand", "name", "brand"}, {"brandId", "getAllCarBrand", "name", "brand"},
            {"energyId", "getAllCarEnergy", "name", "energy"}, {"quality", "getAllsecondHand", "name", "qualityName"},
            {"industryId", "getIndustryTags", "name", "industryName"}, {"positionId", "getPositionTag", "name", "positionName"},
            {"degreeRequired", "selectDegree", "name", "degreeName"}, {"workExpId", "getRecruitingInfoExps", "name", "workExpName"}, {"workExpId", "getRecruitingInfoExps", "name", "resumeWorkExp"},
            {"billingCycleId", "getBillingCycle", "name", "billingCycleName"}, {"billingCycleId", "getBillingCycle", "name", "billingCycle"}, {"sizeUnitId", "sizeUnit", "name", "sizeUnit"},
            {"workNatureId", "selectWorkNature", "name", "workNatureName"}, {"workNature", "selectWorkNature", "name", "workNatureName"},
            {"jobSearchingStatus", "selectJobStatus", "name", "searchingStatusName"}, {"numberUnitId", "sizeUnit", "name", "numberUnitName"},
            {"countryId", "country", "name", "countryName"},
    };

    void name(JsonObject e, String key, String list, String field, String out) {
        JsonObject row = seedRow(list, list.equals("country") ? "areaId" : "id", s(e, key));
        if (row != null && s(row, field) != null) e.addProperty(out, s(row, field));
    }

    // ---------------------------------------------------------------- favourites and history

    List<JsonObject> joined(String table, String uid, String moduleId) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> links = rows(table, x -> eq(s(x, "userId"), uid) && (moduleId == null || eq(s(x, "moduleId"), moduleId)));
        links.sort(Comparator.comparing((JsonObject x) -> s(x, "gmtCreate", "")).reversed());
        for (JsonObject l : links) {
            JsonObject rec = anyRecord(s(l, "moduleId"), s(l, "serviceId"));
            if (rec != null && !eq(s(rec, "deleted"), "1")) out.add(enrich(rec, byId.get(s(rec, "moduleId")), uid));
        }
        return out;
    }

    String jobModule(JsonObject b) {
        return eq(s(b, "resumeOrInfo"), "1") ? "81" : s(b, "moduleId");
    }

    void favourites() {
        routes.put("insertFavorite", r -> {
            String u = uid(r), sid = s(r.b, "serviceId");
            JsonObject rec = anyRecord(s(r.b, "moduleId"), sid);
            if (rec == null) throw new Fail("404", "No such record");
            if (rows("favorites", x -> eq(s(x, "userId"), u) && eq(s(x, "serviceId"), sid)).isEmpty())
                t("favorites").add(obj("userId", u, "moduleId", s(rec, "moduleId"), "serviceId", sid, "esInfoId", s(rec, "esInfoId"), "gmtCreate", now()));
            return ok("Added to favourites");
        });
        H cancel = r -> {
            String u = uid(r);
            List<String> sids = ids(r.b.get("serviceIds"));
            String table = r.method.equals("deleteMyHistory") ? "history" : "favorites";
            boolean all = eq(s(r.b, "ifAllDelete"), "1");
            remove(table, x -> eq(s(x, "userId"), u) && (all ? s(r.b, "moduleId") == null || eq(s(x, "moduleId"), s(r.b, "moduleId")) : sids.contains(s(x, "serviceId"))));
            return ok("Removed");
        };
        routes.put("cancelModuleMyFavorite", cancel);
        routes.put("moduleCancelMyFavorite", cancel);
        routes.put("deleteMyHistory", cancel);
        routes.put("getModuleMyFavorite", r -> pageBreak(joined("favorites", uid(r), s(r.b, "moduleId")), r.b));
        routes.put("getMyHistory", r -> pageBreak(joined("history", uid(r), s(r.b, "moduleId")), r.b));
        routes.put("getJobMyFavorite", r -> pageBreak(joined("favorites", uid(r), jobModule(r.b)), r.b));
        routes.put("getJobMyHistory", r -> pageBreak(joined("history", uid(r), jobModule(r.b)), r.b));
        routes.put("favoriteMovement", r -> {
            String u = uid(r), d = s(r.b, "discoverId");
            need("m11", "serviceId", d);
            if (rows("favorites", x -> eq(s(x, "userId"), u) && eq(s(x, "discoverId"), d)).isEmpty())
                t("favorites").add(obj("userId", u, "discoverId", d, "moduleId", "11", "gmtCreate", now()));
            return ok("Added to favourites");
        });
        routes.put("cancelMyFavorite", r -> {
            String u = uid(r);
            List<String> d = ids(r.b.get("discoverIds"));
            remove("favorites", x -> eq(s(x, "userId"), u) && d.contains(s(x, "discoverId")));
            return ok("Removed");
        });
        routes.put("getMyFavorite", r -> {
            String u = uid(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : rows("favorites", x -> eq(s(x, "userId"), u) && s(x, "discoverId") != null)) {
                JsonObject d = find("m11", "serviceId", s(f, "discoverId"));
                if (d != null && !eq(s(d, "deleted"), "1")) out.add(enrich(d, byId.get("11"), u));
            }
            return out;
        });
    }

    // ---------------------------------------------------------------- discover: comments, kudos, follows, blocks

    List<JsonObject> comments(String discoverId, String parent, String viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : rows("comments", x -> eq(s(x, "discoverId"), discoverId) && java.util.Objects.equals(s(x, "parentId"), parent))) {
            JsonObject e = copy(c);
            JsonObject u = user(s(c, "userId"));
            e.addProperty("petName", s(u, "petName"));
            e.addProperty("avatarPath", s(u, "avatarPath"));
            String cid = s(c, "commentId");
            e.addProperty("kudosNum", rows("kudos", x -> eq(s(x, "commentId"), cid)).size());
            e.addProperty("isKudos", rows("kudos", x -> eq(s(x, "commentId"), cid) && eq(s(x, "userId"), viewer)).isEmpty() ? 0 : 1);
            if (parent == null) {
                List<JsonObject> children = comments(discoverId, cid, viewer);
                e.add("commentChildList", Server.GSON.toJsonTree(children));
                e.addProperty("commentChildCount", children.size());
            }
            out.add(e);
        }
        return out;
    }

    JsonObject showIndex(Req r, String who) {
        JsonObject u = user(who == null ? uid(r) : who);
        if (u == null) throw new Fail("404", "No such user");
        String id = s(u, "userId"), v = s(viewer(r), "userId");
        String month = now().substring(0, 7);
        JsonObject p = profile(u);
        p.addProperty("focusNum", rows("follows", x -> eq(s(x, "userId"), id)).size());
        p.addProperty("fansNum", rows("follows", x -> eq(s(x, "anotherUserId"), id)).size());
        p.addProperty("favoriteNum", rows("favorites", x -> eq(s(x, "userId"), id) && s(x, "discoverId") != null).size());
        p.addProperty("thisMonthNum", rows("m11", x -> eq(s(x, "userId"), id) && s(x, "createTime", "").startsWith(month)).size());
        p.addProperty("isFocus", rows("follows", x -> eq(s(x, "userId"), v) && eq(s(x, "anotherUserId"), id)).isEmpty() ? 0 : 1);
        return p;
    }

    void social() {
        routes.put("releaseComment", r -> {
            String u = uid(r), d = s(r.b, "discoverId");
            need("m11", "serviceId", d);
            if (s(r.b, "content") == null) throw new Fail("400", "Write something first");
            JsonObject parent = find("comments", "commentId", s(r.b, "commentId"));
            t("comments").add(obj("commentId", nextId(), "discoverId", d, "userId", u, "content", s(r.b, "content"),
                    "beCommentedUserId", s(r.b, "beCommentedUserId"), "parentId", parent == null ? "" : s(parent, "parentId", s(parent, "commentId")), "createTime", now().replace('-', '/')));
            return ok("Comment posted");
        });
        routes.put("addAndReduceKudosNum", r -> {
            String u = uid(r), c = s(r.b, "commentId"), d = c == null ? s(r.b, "discoverId") : s(need("comments", "commentId", c), "discoverId");
            need("m11", "serviceId", d);
            remove("kudos", x -> eq(s(x, "userId"), u) && eq(s(x, "discoverId"), d) && eq(s(x, "commentId", "-"), c == null ? "-" : c));
            if (eq(s(r.b, "flag"), "0")) t("kudos").add(obj("userId", u, "discoverId", d, "commentId", c));
            return ok("Done");
        });
        routes.put("shield", r -> {
            String u = uid(r), d = s(r.b, "discoverId");
            need("m11", "serviceId", d);
            boolean had = !rows("shields", x -> eq(s(x, "userId"), u) && eq(s(x, "discoverId"), d)).isEmpty();
            remove("shields", x -> eq(s(x, "userId"), u) && eq(s(x, "discoverId"), d));
            if (!had) t("shields").add(obj("userId", u, "discoverId", d));
            return obj("discoverId", d, "optFlag", had ? 0 : 1);
        });
        routes.put("shieldOtherUser", r -> {
            String u = uid(r), o = s(r.b, "shieldUserId");
            boolean had = !rows("shields", x -> eq(s(x, "userId"), u) && eq(s(x, "shieldUserId"), o)).isEmpty();
            remove("shields", x -> eq(s(x, "userId"), u) && eq(s(x, "shieldUserId"), o));
            if (!had) t("shields").add(obj("userId", u, "shieldUserId", o, "moduleId", s(r.b, "moduleId")));
            return obj("optFlag", had ? 0 : 1);
        });
        routes.put("operateFocusOrFans", r -> {
            String u = uid(r), o = s(r.b, "anotherUserId");
            if (user(o) == null || eq(o, u)) throw new Fail("400", "No such user");
            boolean had = !rows("follows", x -> eq(s(x, "userId"), u) && eq(s(x, "anotherUserId"), o)).isEmpty();
            remove("follows", x -> eq(s(x, "userId"), u) && eq(s(x, "anotherUserId"), o));
            if (!had) t("follows").add(obj("userId", u, "anotherUserId", o, "gmtCreate", now()));
            return ok(had ? "Unfollowed" : "Followed");
        });
        routes.put("getMyFocusOrFans", r -> {
            String who = s(r.b, "anotherUserId", uid(r)), v = uid(r);
            boolean fans = eq(s(r.b, "type"), "1");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : rows("follows", x -> eq(s(x, fans ? "anotherUserId" : "userId"), who))) {
                JsonObject o = user(s(f, fans ? "userId" : "anotherUserId"));
                String oid = s(o, "userId");
                out.add(obj("userId", oid, "petName", s(o, "petName"), "avatarPath", s(o, "avatarPath"),
                        "isFocus", rows("follows", x -> eq(s(x, "userId"), v) && eq(s(x, "anotherUserId"), oid)).isEmpty() ? 0 : 1));
            }
            return out;
        });
        routes.put("showMyDisIndex", r -> {
            JsonObject p = showIndex(r, s(r.b, "anotherUserId", s(r.b, "userId")));
            String id = s(p, "userId");
            List<JsonObject> list = rows("m11", x -> eq(s(x, "userId"), id) && !eq(s(x, "deleted"), "1")).stream().map(x -> enrich(x, byId.get("11"), s(viewer(r), "userId"))).collect(Collectors.toList());
            p.add("allDiscoverList", results(list, r.b));
            return p;
        });
    }

    // ---------------------------------------------------------------- idle goods: cart, orders, delivery

    JsonObject item(String serviceId) {
        JsonObject rec = find("m4", "serviceId", serviceId);
        if (rec == null || !visible(rec)) throw new Fail("404", "This item is no longer on sale");
        return rec;
    }

    /** A money unit of the seed by its id or its name (CNY...), or null. */
    JsonObject unit(String idOrName) {
        JsonObject u = seedRow("moneyUnit", "id", idOrName);
        return u != null ? u : seedRow("moneyUnit", "moneyUnitName", idOrName);
    }

    /** The item's price in the unit given, by the seed's rates per US dollar; as it stands without one. */
    double price(JsonObject rec, JsonObject to) {
        JsonObject from = unit(s(rec, "moneyUnitId"));
        if (to == null || from == null) return num(rec, "price");
        return Math.round(num(rec, "price") * num(to, "perUsd") / num(from, "perUsd") * 100) / 100.0;
    }

    /** The cart grouped by seller, in the unit asked for, with totals of the checked lines. */
    JsonObject cart(String uid, JsonObject to) {
        Map<String, List<JsonObject>> bySeller = new java.util.LinkedHashMap<>();
        double total = 0;
        int checked = 0;
        String flag = null;
        for (JsonObject c : rows("cart", x -> eq(s(x, "userId"), uid))) {
            JsonObject rec = find("m4", "serviceId", s(c, "serviceId"));
            if (rec == null) continue;
            JsonObject e = enrich(rec, byId.get("4"), uid);
            flag = s(e, "moneyUnitFlag");
            JsonObject line = obj("shoppingCartId", s(c, "shoppingCartId"), "serviceId", s(c, "serviceId"), "num", (int) num(c, "num"),
                    "isChecked", (int) num(c, "isChecked"), "coverImg", s(e, "imgPath"), "serviceTitle", s(rec, "title"), "deleted", (int) num(rec, "deleted"),
                    "isExpired", (int) num(rec, "isExpired"), "orgUnitPrice", num(rec, "price"), "orgMoneyUnitId", s(rec, "moneyUnitId"),
                    "orgMoneyUnitFlag", flag, "orgFlag", flag, "changePrice", price(rec, to), "changeMoneyUnitFlag", to == null ? flag : s(to, "moneyUnitFlag"), "changeFlag", to == null ? flag : s(to, "moneyUnitFlag"), "haveUnit", 1);
            bySeller.computeIfAbsent(s(rec, "userId"), k -> new ArrayList<>()).add(line);
            if (num(c, "isChecked") == 1 && visible(rec)) {
                total += price(rec, to) * num(c, "num");
                checked += (int) num(c, "num");
            }
        }
        if (to != null) flag = s(to, "moneyUnitFlag");
        List<JsonObject> groups = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> g : bySeller.entrySet()) {
            JsonObject seller = user(g.getKey());
            groups.add(obj("businessUserId", g.getKey(), "petName", s(seller, "petName"), "avatarPath", s(seller, "avatarPath"), "entName", s(seller, "entName"),
                    "isChecked", g.getValue().stream().allMatch(x -> num(x, "isChecked") == 1) ? 1 : 0, "shoppingCartVOList", g.getValue()));
        }
        return obj("myInKindShoppingCartVOList", groups, "totalPrice", total, "freight", 0, "totalCheckedNum", checked,
                "totalIsChecked", groups.stream().allMatch(x -> num(x, "isChecked") == 1) ? 1 : 0, "moneyUnitFlag", flag, "flag", flag);
    }

    void addToCart(String uid, String serviceId, int n, boolean only) {
        JsonObject rec = item(serviceId);
        if (eq(s(rec, "userId"), uid)) throw new Fail("400", "This is your own item");
        if (only) for (JsonObject c : rows("cart", x -> eq(s(x, "userId"), uid))) c.addProperty("isChecked", 0);
        JsonObject c = rows("cart", x -> eq(s(x, "userId"), uid) && eq(s(x, "serviceId"), serviceId)).stream().findFirst().orElse(null);
        if (c == null) t("cart").add(c = obj("shoppingCartId", nextId(), "userId", uid, "serviceId", serviceId, "num", 0));
        c.addProperty("num", only ? Math.max(1, n) : (int) num(c, "num") + Math.max(1, n));
        c.addProperty("isChecked", 1);
    }

    JsonObject order(JsonObject o, String viewer) {
        JsonObject e = copy(o);
        JsonObject buyer = user(s(o, "clientUserId")), seller = user(s(o, "businessUserId")), other = eq(viewer, s(o, "clientUserId")) ? seller : buyer;
        e.addProperty("petName", s(other, "petName"));
        e.addProperty("avatarPath", s(other, "avatarPath"));
        e.addProperty("entName", s(seller, "entName"));
        JsonArray lines = e.getAsJsonArray("inKindOrdersBillVOS");
        List<String> covers = new ArrayList<>();
        for (JsonElement l : lines) covers.add(s(l.getAsJsonObject(), "coverImg"));
        e.add("coverImgs", Server.GSON.toJsonTree(covers));
        JsonObject pay = find("payOrders", "outTradeNo", s(o, "temOrderId"));
        e.addProperty("paymentWayId", (int) num(pay, "paymentWayId"));
        e.addProperty("paymentWayName", s(pay, "paymentWayName"));
        e.addProperty("paymentVoucher", s(pay, "paymentVoucher"));
        e.add("inKindBoughtOrderVOS", Server.GSON.toJsonTree(List.of(obj("orderId", s(o, "orderId"), "clientUserId", s(o, "clientUserId"),
                "businessUserId", s(o, "businessUserId"), "petName", s(other, "petName"),
                "avatarPath", s(other, "avatarPath"), "bussiOrderPrice", num(o, "orderPrice"), "bussiOrderOrgPrice", num(o, "orderOrgPrice"),
                "bussiOrderStatus", (int) num(o, "itemStatus"), "remark", s(o, "remark"), "userMq", s(seller, "userMq"),
                "deliveryOrder", s(o, "deliveryOrder"), "gmtEstimatedDelivery", s(o, "gmtEstimatedDelivery"), "inKindOrdersBillVOS", lines))));
        return e;
    }

    /** An order of the caller as its seller (businessUserId), buyer (clientUserId) or either (null). */
    JsonObject myOrder(Req r, String orderId, String side) {
        JsonObject o = need("orders", "orderId", orderId);
        String u = uid(r);
        if (side != null ? !eq(s(o, side), u) : !eq(s(o, "clientUserId"), u) && !eq(s(o, "businessUserId"), u))
            throw new Fail("403", "Not your order");
        return o;
    }

    /** Order list tab (selectStatus) to order status: 0 awaiting payment, 1 awaiting shipment, 2 closed, 4 shipped, 5 completed. */
    static final Map<String, String> ORDER_TABS = Map.of("2", "0", "3", "1", "4", "4", "5", "5");

    void idle() {
        routes.put("addIdleShoppingCart", r -> {
            addToCart(uid(r), s(r.b, "productPackageId"), 1, false);
            return ok("Added to the cart");
        });
        routes.put("inKindBuyItemsNow", r -> {
            addToCart(uid(r), s(r.b, "productPackageId"), 1, true);
            return ok("success");
        });
        routes.put("findShoppingCart", r -> cart(uid(r), unit(s(r.b, "moneyUnitId"))));
        routes.put("selectMyInKindCartNum", r -> rows("cart", x -> eq(s(x, "userId"), uid(r))).stream().mapToInt(x -> (int) num(x, "num")).sum());
        routes.put("updateInKindShoppingCart", r -> {
            String u = uid(r);
            for (JsonElement e : r.b.has("addInKindShoppingCartDTOS") ? r.b.getAsJsonArray("addInKindShoppingCartDTOS") : new JsonArray()) {
                JsonObject d = e.getAsJsonObject();
                JsonObject c = rows("cart", x -> eq(s(x, "userId"), u) && eq(s(x, "serviceId"), s(d, "productPackageId"))).stream().findFirst().orElse(null);
                if (c == null) continue;
                if (s(d, "isChecked") != null) c.addProperty("isChecked", (int) num(d, "isChecked"));
                if (s(d, "num") != null) c.addProperty("num", (int) num(d, "num"));
            }
            remove("cart", x -> eq(s(x, "userId"), u) && num(x, "num") <= 0);
            return ok("success");
        });
        routes.put("updateShoppingCartSelectAll", r -> {
            for (JsonObject c : rows("cart", x -> eq(s(x, "userId"), uid(r)))) c.addProperty("isChecked", (int) num(r.b, "isChecked"));
            return ok("success");
        });
        routes.put("defaultAddressSelect", r -> {
            List<JsonObject> a = rows("maddr", x -> eq(s(x, "userId"), uid(r)) && !eq(s(x, "deleted"), "1"));
            return a.stream().filter(x -> eq(s(x, "isDefault"), "1")).findFirst().map(x -> enrich(x, null, null)).orElse(a.isEmpty() ? new JsonObject() : enrich(a.get(0), null, null));
        });
        routes.put("goodsReceiptDefault", r -> {
            String u = uid(r);
            JsonObject a = own(byId.get("addr"), r, s(r.b, "id"));
            for (JsonObject x : rows("maddr", x -> eq(s(x, "userId"), u))) x.addProperty("isDefault", 0);
            a.addProperty("isDefault", 1);
            return ok("success");
        });
        routes.put("buyInKindCommodities", r -> {
            String u = uid(r);
            JsonObject addr = rows("maddr", x -> eq(s(x, "userId"), u) && !eq(s(x, "deleted"), "1") && (s(r.b, "receiptAddressId") != null
                    ? eq(s(x, "id"), s(r.b, "receiptAddressId")) : eq(s(x, "isDefault"), "1"))).stream().findFirst().orElse(null);
            if (addr == null) throw new Fail("400", "Add a delivery address first");
            String temp = nextId();
            double sum = 0;
            List<String> orderIds = new ArrayList<>();
            for (JsonElement g : r.b.has("buyInKindCommodityDTOList") ? r.b.getAsJsonArray("buyInKindCommodityDTOList") : new JsonArray()) {
                JsonObject group = g.getAsJsonObject();
                JsonArray lines = new JsonArray();
                double price = 0;
                String unit = null, seller = null;
                JsonObject to = unit(s(r.b, "moneyUnitId"));
                for (JsonElement l : group.getAsJsonArray("inKindCommodityDTOS")) {
                    JsonObject d = l.getAsJsonObject();
                    JsonObject c = find("cart", "shoppingCartId", s(d, "shoppingCartId"));
                    JsonObject rec = item(s(d, "commodityPriceId") != null ? s(d, "commodityPriceId") : s(c, "serviceId"));
                    int n = (int) Math.max(1, num(d, "num"));
                    JsonObject e = enrich(rec, byId.get("4"), u);
                    String flag = to == null ? s(e, "moneyUnitFlag") : s(to, "moneyUnitFlag");
                    lines.add(obj("serviceId", s(rec, "serviceId"), "serviceTitle", s(rec, "title"), "coverImg", s(e, "imgPath"), "orderNum", n,
                            "serviceInfoPrice", price(rec, to), "serviceInfoUnit", flag, "realPayPrice", price(rec, to) * n, "realPayUnit", flag, "isExpired", 0));
                    price += price(rec, to) * n;
                    unit = to == null ? s(rec, "moneyUnitId") : s(to, "id");
                    seller = s(rec, "userId");
                    if (c != null) remove("cart", x -> eq(s(x, "shoppingCartId"), s(c, "shoppingCartId")));
                }
                if (lines.size() == 0) continue;
                String orderId = nextId();
                orderIds.add(orderId);
                JsonObject a = enrich(addr, null, null);
                t("orders").add(obj("orderId", orderId, "temOrderId", temp, "clientUserId", u, "businessUserId", s(group, "bussUserId", seller),
                        "remark", s(group, "remark"), "orderPrice", price, "orderOrgPrice", price, "bussiOrgTotalPrice", price, "unitId", unit,
                        "moneyUnitFlag", s(seedRow("moneyUnit", "id", unit), "moneyUnitFlag"), "itemStatus", 0, "freight", 0, "isExpired", 0,
                        "produceOrderTime", now(), "receiptAddressId", s(addr, "id"), "receiptAddressVO", a, "paymentWayId", (int) num(r.b, "paymentWayId"),
                        "inKindOrdersBillVOS", lines, "deleted", ""));
                sum += price;
            }
            if (orderIds.isEmpty()) throw new Fail("400", "Nothing to buy");
            return payOrder(u, "idle", String.join(",", orderIds), sum, r.b, temp);
        });
        routes.put("selectMyInKindOrderList", r -> {
            String u = uid(r);
            boolean sold = eq(s(r.b, "selectType"), "1");
            String kw = s(r.b, "keyWords");
            String status = ORDER_TABS.get(s(r.b, "selectStatus"));
            List<JsonObject> all = rows("orders", x -> eq(s(x, sold ? "businessUserId" : "clientUserId"), u) && !s(x, "deleted", "").contains(u)
                    && (status == null || eq(status, s(x, "itemStatus")))
                    && (kw == null || x.toString().toLowerCase().contains(kw.toLowerCase())));
            all.sort(Comparator.comparing((JsonObject x) -> s(x, "produceOrderTime", "")).reversed());
            return results(all.stream().map(x -> order(x, u)).collect(Collectors.toList()), r.b);
        });
        routes.put("selectMyInKindOrderDetail", r -> order(myOrder(r, ids(r.b.get("orderIds")).stream().findFirst().orElse(s(r.b, "orderId")), null), uid(r)));
        routes.put("updateMyInKindOrderPrice", r -> {
            JsonObject o = myOrder(r, s(r.b, "orderId"), "businessUserId");
            if (num(o, "itemStatus") != 0) throw new Fail("400", "The order is already paid");
            o.addProperty("orderPrice", num(r.b, "changePrice"));
            JsonObject pay = find("payOrders", "outTradeNo", s(o, "temOrderId"));
            if (pay != null) pay.addProperty("amount", rows("orders", x -> eq(s(x, "temOrderId"), s(o, "temOrderId"))).stream().mapToDouble(x -> num(x, "orderPrice")).sum());
            return ok("Price changed");
        });
        routes.put("goodsShipped", r -> {
            JsonObject o = myOrder(r, s(r.b, "orderId"), "businessUserId");
            if (num(o, "itemStatus") != 1) throw new Fail("400", "The order is not paid");
            JsonObject company = seedRow("deliveryCompanyList", "id", s(r.b, "deliveryCompanyId"));
            o.addProperty("itemStatus", 4);
            o.addProperty("deliveryOrder", s(r.b, "deliveryOrder"));
            o.addProperty("deliveryCompanyName", s(company, "name"));
            o.addProperty("deliveryCompanyImg", s(company, "iconPath"));
            o.addProperty("sendTime", now());
            o.addProperty("gmtEstimatedDelivery", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86_400_000L * (long) num(r.b, "estimatedDay"))));
            o.addProperty("extendDeliveryStatus", 0);
            return ok("Shipped");
        });
        routes.put("confirmReceipt", r -> {
            JsonObject o = myOrder(r, s(r.b, "orderId"), "clientUserId");
            if (num(o, "itemStatus") != 4) throw new Fail("400", "The order is not shipped");
            o.addProperty("itemStatus", 5);
            o.addProperty("receiptTime", now());
            return ok("Received");
        });
        routes.put("extendReceipt", r -> {
            boolean confirm = eq(s(r.b, "type"), "2");
            JsonObject o = myOrder(r, s(r.b, "orderId"), confirm ? "businessUserId" : "clientUserId");
            if (num(o, "itemStatus") != 4 || num(o, "extendDeliveryStatus") != (confirm ? 1 : 0)) throw new Fail("400", "The delivery time can't be extended now");
            o.addProperty("extendDeliveryStatus", confirm ? 2 : 1);
            return ok(confirm ? "Extended" : "Extension requested");
        });
        routes.put("deletedMyInKindOrder", r -> {
            String u = uid(r);
            for (JsonElement e : r.b.has("deletedOrderInfoDTOS") ? r.b.getAsJsonArray("deletedOrderInfoDTOS") : new JsonArray()) {
                JsonObject o = find("orders", "orderId", s(e.getAsJsonObject(), "orderId"));
                if (o != null && (eq(s(o, "clientUserId"), u) || eq(s(o, "businessUserId"), u))) o.addProperty("deleted", s(o, "deleted", "") + "," + u);
            }
            return ok("Deleted");
        });
        routes.put("selectDeliveryInfo", r -> {
            JsonObject o = myOrder(r, s(r.b, "orderId"), null);
            return obj("deliveryOrderId", s(o, "orderId"), "deliveryOrder", s(o, "deliveryOrder"), "deliveryCompanyName", s(o, "deliveryCompanyName"),
                    "deliveryCompanyImg", s(o, "deliveryCompanyImg"), "sendTime", s(o, "sendTime"), "receiptTime", s(o, "receiptTime"), "bussiOrderStatus", (int) num(o, "itemStatus"));
        });
    }

    // ---------------------------------------------------------------- jobs: company, applications

    /** A user's company certification, if any. */
    JsonObject entCert(String u) {
        return rows("certifications", x -> eq(s(x, "userId"), u) && eq(s(x, "type"), "2")).stream().findFirst().orElse(null);
    }

    void jobs() {
        routes.put("selectEntInfo", r -> {
            String u = s(r.b, "userId", uid(r));
            JsonObject c = find("companies", "userId", u);
            JsonObject cert = entCert(u);
            JsonObject out = c == null ? obj("userId", u, "isCompleted", 0) : copy(c);
            out.addProperty("entName", s(cert, "entName", s(user(u), "entName")));
            out.addProperty("entAddress", s(cert, "entAddress"));
            out.addProperty("avatarPath", s(user(u), "avatarPath"));
            return out;
        });
        routes.put("completeEntInfo", r -> {
            String u = uid(r);
            remove("companies", x -> eq(s(x, "userId"), u));
            JsonObject c = copy(r.b);
            c.addProperty("userId", u);
            c.addProperty("entInfoId", nextId());
            c.addProperty("isCompleted", 1);
            t("companies").add(c);
            return ok("Saved");
        });
        routes.put("sendResume", r -> {
            String u = uid(r);
            JsonObject resume = own(byId.get("81"), r, s(r.b, "resumeId"));
            JsonObject job = need("m8", "serviceId", s(r.b, "recruitingInfoId"));
            if (!rows("applications", x -> eq(s(x, "resumeId"), s(resume, "serviceId")) && eq(s(x, "recruitingInfoId"), s(job, "serviceId"))).isEmpty())
                throw new Fail("400", "Already applied");
            t("applications").add(obj("serviceId", nextId(), "userId", u, "resumeId", s(resume, "serviceId"), "recruitingInfoId", s(job, "serviceId"),
                    "receiverId", s(job, "userId"), "mail", s(r.b, "mail"), "gmtCreate", now(), "deletedBy", ""));
            return ok("Resume sent");
        });
        routes.put("getMineDelivery", r -> pageBreak(applications(r, "userId", "recruitingInfoId", "m8", "8"), r.b));
        routes.put("getMyReceivedResume", r -> pageBreak(applications(r, "receiverId", "resumeId", "m81", "81"), r.b));
        routes.put("deletedMineDelivery", r -> drop(r, "userId", "recruitingInfoId"));
        routes.put("deletedMyReceivedResume", r -> drop(r, "receiverId", "resumeId"));
    }

    /** Hides the applications of one side that name the listing id the app sends as serviceId. */
    Object drop(Req r, String side, String other) {
        String u = uid(r);
        List<JsonObject> found = rows("applications", x -> eq(s(x, side), u) && eq(s(x, other), s(r.b, "serviceId")));
        if (found.isEmpty()) throw new Fail("404", "No such record");
        for (JsonObject a : found) a.addProperty("deletedBy", s(a, "deletedBy", "") + "," + u);
        return ok("Deleted");
    }

    List<JsonObject> applications(Req r, String side, String other, String table, String mod) {
        String u = uid(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : rows("applications", x -> eq(s(x, side), u) && !s(x, "deletedBy", "").contains(u))) {
            JsonObject rec = find(table, "serviceId", s(a, other));
            if (rec == null || out.stream().anyMatch(x -> eq(s(x, "serviceId"), s(rec, "serviceId")))) continue;
            JsonObject e = enrich(rec, byId.get(mod), u);
            e.addProperty("isDelivery", "true");
            e.addProperty("deliveryTime", s(a, "gmtCreate"));
            out.add(e);
        }
        return out;
    }

    // ---------------------------------------------------------------- memberships, service packages, coupons

    JsonArray levelRelated(String levelId) {
        JsonObject l = seedRow("memberLevel", "levelId", levelId);
        return l != null && l.has("levelRelatedVOList") ? l.getAsJsonArray("levelRelatedVOList") : new JsonArray();
    }

    /** A membership price; one listed in another unit names it after its own id ("11-3"). */
    JsonObject memberPrice(String priceId) {
        String[] id = String.valueOf(priceId).split("-");
        for (JsonElement l : seedList("memberLevel"))
            for (JsonElement p : l.getAsJsonObject().getAsJsonArray("memberPriceVOList"))
                if (eq(s(p.getAsJsonObject(), "priceId"), id[0])) return id.length < 2 ? p.getAsJsonObject() : inUnit(p.getAsJsonObject(), unit(id[1]));
        throw new Fail("404", "No such price");
    }

    /** A membership price converted to the unit given, as it stands without one or in its own. */
    JsonObject inUnit(JsonObject p, JsonObject to) {
        if (to == null || eq(s(p, "moneyUnitId"), s(to, "id"))) return p;
        JsonObject o = copy(p);
        o.addProperty("price", price(p, to));
        if (p.has("priceId")) o.addProperty("priceId", s(p, "priceId") + "-" + s(to, "id"));
        o.addProperty("moneyUnitId", s(to, "id"));
        o.addProperty("flag", s(to, "moneyUnitFlag"));
        o.addProperty("moneyUnitFlag", s(to, "moneyUnitFlag"));
        return o;
    }

    JsonObject product(String id) {
        for (JsonElement c : seedList("commodities"))
            for (JsonElement p : c.getAsJsonObject().getAsJsonArray("transPriceVOList"))
                if (eq(s(p.getAsJsonObject(), "id"), id)) {
                    JsonObject o = copy(p.getAsJsonObject());
                    o.addProperty("commoditiesId", s(c.getAsJsonObject(), "titleId"));
                    o.addProperty("title", s(c.getAsJsonObject(), "title"));
                    return o;
                }
        throw new Fail("404", "No such product");
    }

    /** Coupon off a total, when the user owns it unused and the threshold is met. */
    double coupon(String uid, String couponId, double total) {
        if (couponId == null || eq(couponId, "-1")) return 0;
        JsonObject c = rows("coupons", x -> eq(s(x, "userId"), uid) && eq(s(x, "couponId"), couponId) && eq(s(x, "status"), "1")).stream().findFirst()
                .orElseThrow(() -> new Fail("400", "This coupon can't be used"));
        if (total < num(c, "price")) throw new Fail("400", "The total is below the coupon's threshold");
        return Math.min(total, num(c, "deductionCount"));
    }

    List<JsonObject> lines(Req r, String u) {
        List<JsonObject> out = new ArrayList<>();
        if (eq(s(r.b, "isCart"), "1") || !r.b.has("buyCommodityDTOList"))
            for (JsonObject c : rows("serviceCart", x -> eq(s(x, "userId"), u))) out.add(obj("productPackageId", s(c, "productPackageId"), "num", (int) num(c, "num")));
        else for (JsonElement e : r.b.getAsJsonArray("buyCommodityDTOList")) {
            JsonObject d = e.getAsJsonObject();
            out.add(obj("productPackageId", s(d, "commodityPriceId", s(d, "productPackageId", s(d, "productId"))), "num", (int) num(d, "num")));
        }
        return out;
    }

    JsonObject cash(Req r, String u) {
        double total = 0;
        String flag = null;
        JsonArray groups = new JsonArray();
        for (JsonObject l : lines(r, u)) {
            JsonObject p = inUnit(product(s(l, "productPackageId", s(l, "productId"))), unit(s(r.b, "moneyUnitId")));
            int n = (int) Math.max(1, num(l, "num"));
            total += num(p, "price") * n;
            flag = s(p, "moneyUnitFlag");
            p.addProperty("num", String.valueOf(n));
            p.addProperty("isExpired", 0);
            groups.add(obj("title", s(p, "title"), "titleId", s(p, "commoditiesId"), "isSelect", true, "shoppingCartVOList", List.of(p)));
        }
        double off = coupon(u, s(r.b, "couponId"), total);
        return obj("originalPrice", total, "totalCash", total - off, "discountedPrice", String.valueOf(off), "moneyUnitFlag", flag, "myShoppingCartVOList", groups);
    }

    void vip() {
        H levels = r -> {
            List<JsonObject> out = new ArrayList<>();
            String type = s(r.b, "accountType");
            JsonObject to = unit(s(r.b, "moneyUnitId"));
            for (JsonElement l : seedList("memberLevel"))
                if (type == null || eq(type, s(l.getAsJsonObject(), "levelType"))) {
                    JsonObject level = copy(l.getAsJsonObject());
                    JsonArray prices = new JsonArray();
                    for (JsonElement p : level.getAsJsonArray("memberPriceVOList")) prices.add(inUnit(p.getAsJsonObject(), to));
                    level.add("memberPriceVOList", prices);
                    out.add(level);
                }
            return out;
        };
        routes.put("findMemberLevel", levels);
        routes.put("findMemberLevel_new", levels);
        routes.put("memberLevelBenefits", r -> seedRow("memberLevel", "levelId", s(r.b, "memberLevelId")));
        routes.put("getMemberLevelRights", r -> {
            JsonObject l = copy(seedRow("memberLevel", "levelId", s(r.b, "memberLevelId")));
            if (l == null) return new JsonArray();
            List<JsonObject> rights = new ArrayList<>();
            for (JsonElement e : l.getAsJsonArray("memberCorporateRightsVOList"))
                rights.add(obj("title", s(e.getAsJsonObject(), "rightsName"), "value", s(e.getAsJsonObject(), "serviceDesc"), "backgroundColor", "#FFFFFF"));
            l.add("memberLevelRightsList", Server.GSON.toJsonTree(List.of(obj("title", s(l, "levelName"), "backgroundColor", s(l, "levelColor"), "isBold", 1,
                    "rightsList", List.of(obj("title", "Member rights", "backgroundColor", "#F5F5F5", "isBold", 0, "rightsList", rights))))));
            return List.of(l);
        });
        routes.put("searchRecommendList", r -> {
            JsonObject out = (JsonObject) search(byId.get("4"), r);
            out.addProperty("displayTitle", "Second-hand picks");
            return out;
        });
        routes.put("findCommodities", r -> seedList("commodities"));
        H prices = r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement c : seedList("commodities"))
                if (s(r.b, "commoditiesId") == null || eq(s(r.b, "commoditiesId"), s(c.getAsJsonObject(), "titleId"))) {
                    JsonObject o = copy(c.getAsJsonObject());
                    JsonArray list = new JsonArray();
                    for (JsonElement p : o.getAsJsonArray("transPriceVOList")) list.add(inUnit(p.getAsJsonObject(), unit(s(r.b, "moneyUnitId"))));
                    o.add("transPriceVOList", list);
                    out.add(o);
                }
            return r.method.equals("selectCommoditiesPrice") ? out : out.isEmpty() ? null : out.get(0);
        };
        routes.put("selectCommoditiesPrice", prices);
        routes.put("selectCommoditiesPriceByTypeId", prices);
        routes.put("selectCommoditiesPriceDetail", r -> {
            JsonObject p = inUnit(product(s(r.b, "productId")), unit(s(r.b, "moneyUnitId")));
            JsonObject a = rows("assets", x -> eq(s(x, "userId"), uid(r)) && eq(s(x, "commodityId"), s(p, "id"))).stream().findFirst().orElse(null);
            p.addProperty("surplusNum", a == null ? 0 : (int) num(a, "surplusNum"));
            return p;
        });
        routes.put("memberBenefits", r -> {
            String u = uid(r);
            List<JsonObject> bought = rows("assets", x -> eq(s(x, "userId"), u)).stream()
                    .map(a -> obj("productId", s(a, "commodityId"), "categoryName", s(a, "title"), "surplusNum", (int) num(a, "surplusNum"), "countNum", (int) num(a, "countNum"), "purchaseNum", (int) num(a, "countNum"), "failDate", s(a, "failDate")))
                    .collect(Collectors.toList());
            return obj("userId", u, "productPurchaseList", bought, "memberSendList", new JsonArray());
        });
        routes.put("calculateBuyMember", r -> {
            JsonObject p = memberPrice(s(r.b, "memberPriceId"));
            double total = num(p, "price") * Math.max(1, num(r.b, "purchaseNum"));
            JsonObject v = viewer(r);
            double off = v == null ? 0 : coupon(s(v, "userId"), s(r.b, "couponId"), total);
            return obj("singlePrice", num(p, "price"), "totalCash", total - off, "discountedPrice", off, "moneyUnitId", s(p, "moneyUnitId"), "moneyUnitFlag", s(p, "flag"), "flag", s(p, "flag"));
        });
        routes.put("buyMember", r -> {
            String u = uid(r);
            JsonObject p = memberPrice(s(r.b, "memberPriceId"));
            int n = (int) Math.max(1, num(r.b, "purchaseNum"));
            double total = num(p, "price") * n;
            total -= coupon(u, s(r.b, "couponId"), total);
            return payOrder(u, "member", s(p, "priceId") + ":" + n + ":" + s(r.b, "couponId", ""), total, r.b);
        });
        routes.put("addShoppingCart", r -> {
            String u = uid(r), pid = s(r.b, "productPackageId");
            product(pid);
            JsonObject c = rows("serviceCart", x -> eq(s(x, "userId"), u) && eq(s(x, "productPackageId"), pid)).stream().findFirst().orElse(null);
            if (c == null) t("serviceCart").add(c = obj("userId", u, "productPackageId", pid, "num", 0));
            c.addProperty("num", (int) num(c, "num") + (int) Math.max(1, num(r.b, "num")));
            return ok("Added to the cart");
        });
        routes.put("updateShoppingCart", r -> {
            String u = uid(r), pid = s(r.b, "productPackageId");
            for (JsonObject c : rows("serviceCart", x -> eq(s(x, "userId"), u) && eq(s(x, "productPackageId"), pid))) c.addProperty("num", (int) num(r.b, "num"));
            remove("serviceCart", x -> eq(s(x, "userId"), u) && num(x, "num") <= 0);
            return ok("success");
        });
        routes.put("toSettle", r -> cash(r, uid(r)));
        routes.put("toSettlement", r -> cash(r, uid(r)));
        routes.put("totalCash", r -> cash(r, uid(r)));
        routes.put("buyCommodity", r -> {
            String u = uid(r);
            JsonObject c = cash(r, u);
            List<String> items = lines(r, u).stream().map(l -> s(l, "productPackageId", s(l, "productId")) + ":" + (int) Math.max(1, num(l, "num"))).collect(Collectors.toList());
            if (items.isEmpty()) throw new Fail("400", "Nothing to buy");
            if (eq(s(r.b, "isCart"), "1")) remove("serviceCart", x -> eq(s(x, "userId"), u));
            return payOrder(u, "commodity", String.join(",", items) + ";" + s(r.b, "couponId", ""), num(c, "totalCash"), r.b);
        });
        routes.put("findMyCoupon", r -> rows("coupons", x -> eq(s(x, "userId"), uid(r)) && (s(r.b, "status") == null || eq(s(r.b, "status"), "4") || eq(s(r.b, "status"), s(x, "status")))));
        routes.put("findMyCanUsedCoupon", r -> rows("coupons", x -> eq(s(x, "userId"), uid(r)) && eq(s(x, "status"), "1") && num(x, "price") <= num(r.b, "totalPrice")));
        routes.put("selectMyRedemptionCode", r -> redemption(s(r.b, "redemptionCode")));
        routes.put("useRedemptionCode", r -> {
            String u = uid(r);
            JsonObject code = redemption(s(r.b, "redemptionCode"));
            if (find("redeemed", "redemptionCode", s(code, "redemptionCode")) != null) throw new Fail("400", "This code has already been used");
            JsonObject p = product(s(code, "productId"));
            addAsset(u, p, (int) num(code, "exchangeNum"));
            JsonObject used = copy(code);
            used.addProperty("userId", u);
            used.addProperty("useTime", now());
            t("redeemed").add(used);
            return ok(s(code, "productName"));
        });
        routes.put("findMyUsedRedemptionCode", r -> rows("redeemed", x -> eq(s(x, "userId"), uid(r))));
    }

    JsonObject redemption(String code) {
        JsonObject c = seedRow("redemptionCodes", "redemptionCode", code);
        if (c == null) throw new Fail("404", "No such redemption code");
        return c;
    }

    void addAsset(String uid, JsonObject product, int times) {
        JsonObject a = rows("assets", x -> eq(s(x, "userId"), uid) && eq(s(x, "commodityId"), s(product, "id"))).stream().findFirst().orElse(null);
        if (a == null) t("assets").add(a = obj("userId", uid, "commodityId", s(product, "id"), "title", s(product, "priceName"), "surplusNum", 0, "countNum", 0));
        int add = (int) num(product, "containsNum") * times;
        a.addProperty("surplusNum", (int) num(a, "surplusNum") + add);
        a.addProperty("countNum", (int) num(a, "countNum") + add);
        a.addProperty("failDate", s(product, "invalidTime"));
    }

    // ---------------------------------------------------------------- payment orders (no gateway: unpaid until a test marks them)

    JsonObject payOrder(String uid, String kind, String ref, double amount, JsonObject b) {
        return payOrder(uid, kind, ref, amount, b, "NO" + nextId());
    }

    /**
     * The payment order is only written to payOrders with status 0, and no order is opened with
     * Alipay, WeChat Pay or PayPal. stringBody, wxmap and paypalAndroid are built from the local
     * trade number rather than returned by those providers.
     */
    JsonObject payOrder(String uid, String kind, String ref, double amount, JsonObject b, String no) {
        JsonObject way = seedRow("paymentWays", "paymentWayId", s(b, "paymentWayId"));
        t("payOrders").add(obj("outTradeNo", no, "userId", uid, "kind", kind, "ref", ref, "amount", amount, "status", "0",
                "paymentWayId", s(b, "paymentWayId"), "paymentWayName", s(way, "paymentWayName"), "moneyUnitId", s(b, "moneyUnitId"), "gmtCreate", now()));
        return obj("outTradeNo", no, "orderId", no, "totalPrice", amount, "stringBody", "outTradeNo=" + no, "wxmap", wxmap(b, no),
                "requestToPayResult", 0, "requestToPayResultDesc", "Waiting for payment",
                "paypalAndroid", obj("total", String.valueOf(amount), "orderId", no, "orderDescription", kind));
    }

    /** The prepay order handed to the WeChat SDK when paying by WeChat (way 2); no merchant signs it here. */
    static JsonObject wxmap(JsonObject b, String no) {
        // prepayid is the local trade number here, whereas a real WeChat Pay prepay id is issued
        // by WeChat's own ordering service.
        return !eq(s(b, "paymentWayId"), "2") ? null : obj("prepayid", no, "packageX", "Sign=WXPay",
                "noncestr", UUID.randomUUID().toString().replace("-", ""), "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
    }

    JsonObject paid(String no) {
        JsonObject o = need("payOrders", "outTradeNo", no);
        if (!eq(s(o, "status"), "1")) throw new Fail("402", "The order has not been paid");
        return o;
    }

    boolean markPaid(String no) {
        JsonObject o = find("payOrders", "outTradeNo", no);
        if (o == null || eq(s(o, "status"), "1")) return false;
        o.addProperty("status", "1");
        o.addProperty("payTime", now());
        String u = s(o, "userId"), ref = s(o, "ref");
        switch (s(o, "kind")) {
            case "member": {
                String[] p = ref.split(":", -1);
                JsonObject price = memberPrice(p[0]);
                JsonObject usr = user(u);
                usr.addProperty("memberLevelId", s(price, "memberLevelId"));
                java.util.Calendar until = java.util.Calendar.getInstance();
                until.add(java.util.Calendar.MONTH, (int) num(price, "dayNum") * Integer.parseInt(p[1]));
                usr.addProperty("expiryTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(until.getTime()));
                useCoupon(u, p[2]);
                break;
            }
            case "commodity": {
                String[] p = ref.split(";", -1);
                for (String it : p[0].split(",")) addAsset(u, product(it.split(":")[0]), Integer.parseInt(it.split(":")[1]));
                useCoupon(u, p[1]);
                break;
            }
            case "idle":
                for (String id : ref.split(",")) {
                    JsonObject ord = find("orders", "orderId", id);
                    ord.addProperty("itemStatus", 1);
                    ord.addProperty("payTime", now());
                }
                break;
            case "express": {
                JsonObject ex = need("express", "id", ref);
                ex.addProperty("status", 2);
                ex.getAsJsonArray("events").add(obj("eventTime", now(), "eventDescription", "Paid, waiting for collection"));
                break;
            }
            default:
        }
        return true;
    }

    /** What a payment order bought, for its bill. */
    JsonObject billProduct(JsonObject o) {
        String ref = s(o, "ref", "");
        if (eq(s(o, "kind"), "member")) {
            JsonObject p = memberPrice(ref.split(":")[0]);
            return obj("productName", s(seedRow("memberLevel", "levelId", s(p, "memberLevelId")), "levelName") + " " + s(p, "priceLevelName"), "flag", s(p, "flag"));
        }
        if (eq(s(o, "kind"), "idle")) {
            JsonObject ord = find("orders", "orderId", ref.split(",")[0]);
            return obj("productName", s(ord.getAsJsonArray("inKindOrdersBillVOS").get(0).getAsJsonObject(), "serviceTitle"), "flag", s(ord, "moneyUnitFlag"));
        }
        if (eq(s(o, "kind"), "express")) {
            JsonObject ex = find("express", "id", ref);
            return obj("productName", s(ex, "itemName"), "flag", s(ex, "moneyUnitFlag"));
        }
        if (!eq(s(o, "kind"), "commodity")) return null;
        JsonObject p = inUnit(product(ref.split("[:;,]")[0]), unit(s(o, "moneyUnitId")));
        return obj("productName", s(p, "title") + " " + s(p, "priceName"), "flag", s(p, "moneyUnitFlag"));
    }

    void useCoupon(String u, String couponId) {
        for (JsonObject c : rows("coupons", x -> eq(s(x, "userId"), u) && eq(s(x, "couponId"), couponId))) c.addProperty("status", "2");
    }

    void payments() {
        // A way kept to one payment zone (paymentZone) is offered there only.
        routes.put("findPaymentWayList", r -> jsonList(seedList("paymentWays")).stream()
                .filter(w -> s(w, "paymentZone") == null || eq(s(w, "paymentZone"), s(r.b, "paymentZone"))).collect(Collectors.toList()));
        routes.put("buyCommoditiesToPay", r -> {
            JsonObject o = need("payOrders", "outTradeNo", s(r.b, "outTradeNo"));
            if (!eq(s(o, "userId"), uid(r))) throw new Fail("403", "Not your order");
            o.addProperty("paymentWayId", s(r.b, "paymentWayId"));
            o.addProperty("paymentWayName", s(seedRow("paymentWays", "paymentWayId", s(r.b, "paymentWayId")), "paymentWayName"));
            return obj("outTradeNo", s(o, "outTradeNo"), "orderId", s(o, "outTradeNo"), "totalPrice", num(o, "amount"), "stringBody", "outTradeNo=" + s(o, "outTradeNo"),
                    "wxmap", wxmap(r.b, s(o, "outTradeNo")), "requestToPayResult", 0, "requestToPayResultDesc", "Waiting for payment",
                    "paypalAndroid", obj("total", String.valueOf(num(o, "amount")), "orderId", s(o, "outTradeNo"), "orderDescription", s(o, "kind")));
        });
        // Like verifyPayment, checkAlipay and checkWxPay read only the stored status and never ask
        // the provider, so they fail with 402 until markPaid has set status 1.
        routes.put("checkAlipay", r -> {
            paid(s(r.b, "outTradeNo"));
            return ok("Paid");
        });
        routes.put("checkWxPay", r -> {
            paid(s(r.b, "outTradeNo"));
            return ok("Paid");
        });
        routes.put("verifyPayment", r -> {
            JsonObject o = find("payOrders", "outTradeNo", s(r.b, "orderId"));
            return obj("verifyResult", o != null && eq(s(o, "status"), "1"));
        });
        // Always answers that MoMo is inactive, with a fixed message; this stub looks up no MoMo
        // account.
        routes.put("checkMoMoAccountActive", r -> obj("activeResult", 0, "errorDesc", "MoMo is not available here"));
        H offline = r -> {
            JsonObject o = need("payOrders", "outTradeNo", s(r.b, "outTradeNo"));
            return obj("outTradeNo", s(o, "outTradeNo"), "offlinePayeeInfo", seed.get("offlinePayeeInfo").getAsString(),
                    "paymentVoucher", s(o, "paymentVoucher"), "paymentRemark", s(o, "paymentRemark"));
        };
        routes.put("getOfflinePaymentInfo", offline);
        routes.put("getOfflinePayeeInfo", offline);
        routes.put("updateOfflinePaymentInfo", r -> {
            JsonObject o = need("payOrders", "outTradeNo", s(r.b, "outTradeNo"));
            if (!eq(s(o, "userId"), uid(r))) throw new Fail("403", "Not your order");
            // The voucher is only stored; no payee ever confirms it in this stub, so the order
            // stays unpaid until markPaid runs.
            o.addProperty("paymentVoucher", s(r.b, "paymentVoucher"));
            o.addProperty("paymentRemark", s(r.b, "paymentRemark"));
            return ok("Submitted: the payee will check the transfer");
        });
        routes.put("findMyConsumerBill", r -> {
            List<JsonObject> all = rows("payOrders", x -> eq(s(x, "userId"), uid(r)) && (s(r.b, "status") == null || eq(s(r.b, "status"), s(x, "status"))))
                    .stream().map(x -> {
                        JsonObject e = copy(x);
                        e.addProperty("orderId", s(x, "outTradeNo"));
                        e.addProperty("payPrice", num(x, "amount"));
                        JsonObject p = billProduct(x);
                        if (p != null) {
                            e.addProperty("moneyUnitFlag", s(p, "flag"));
                            e.add("memberPayOrderProductVOList", Server.GSON.toJsonTree(List.of(obj("productName", s(p, "productName"), "productNumber", 1))));
                        }
                        return e;
                    }).sorted(Comparator.comparing((JsonObject x) -> s(x, "gmtCreate", "")).reversed()).collect(Collectors.toList());
            return results(all, r.b);
        });
        H upload = r -> {
            me(r);
            if (r.files.isEmpty()) throw new Fail("400", "No file");
            List<JsonObject> out = new ArrayList<>();
            for (int i = 0; i < r.files.size(); i++) {
                String u = url(r, r.files.get(i)[1]);
                out.add(obj("imgPath", u, "sort", i, "filePath", u, "docPath", u, "videoPath", u, "name", r.files.get(i)[2]));
            }
            return r.method.equals("uploadImg") ? out : out.get(0);
        };
        for (String n : new String[]{"uploadImg", "uploadFile", "uploadChatFile", "uploadChatImg", "uploadOfflinePayVoucherFile"}) routes.put(n, upload);
        routes.put("uploadVideoFile", r -> {
            Object o = upload.run(r);
            JsonObject inner = obj("code", "200", "customData", obj("videoPath", ((JsonObject) o).get("imgPath")).toString());
            return new Raw(obj("data", Base64.getEncoder().encodeToString(inner.toString().getBytes(StandardCharsets.UTF_8))));
        });
    }

    // ---------------------------------------------------------------- express

    void express() {
        routes.put("deliveryTotalCash", r -> {
            JsonObject type = seedRow("getDeliveryItemTypeList", "id", s(r.b, "itemTypeId"));
            if (type == null) throw new Fail("400", "Choose an item type");
            double w = num(r.b, "weight"), cost = Math.max(w, num(type, "firstWeight")) * num(type, "singlePrice");
            return obj("originalPrice", cost, "totalCash", cost, "discountedPrice", 0.0, "moneyUnitFlag", s(type, "moneyUnitFlag"), "priceFlag", s(type, "moneyUnitFlag"));
        });
        routes.put("produceAirExpressOrder", r -> {
            String u = uid(r);
            JsonObject o = s(r.b, "deliveryId") != null ? need("express", "id", s(r.b, "deliveryId")) : null;
            if (o == null) {
                JsonObject type = seedRow("getDeliveryItemTypeList", "id", s(r.b, "itemTypeId"));
                JsonObject port = seedRow("getDeliveryPortAddressList", "id", s(r.b, "portAddressId"));
                if (type == null || port == null) throw new Fail("400", "Choose an item type and a port");
                o = copy(r.b);
                o.addProperty("id", nextId());
                o.addProperty("userId", u);
                o.addProperty("status", 0);
                o.addProperty("gmtCreate", now());
                o.addProperty("itemName", s(type, "name"));
                o.addProperty("businessOrderId", s(o, "id"));
                o.addProperty("expressageCompany", s(r.b, "userOrderCompany"));
                o.addProperty("deliveryCompanyName", s(seedRow("deliveryCompanies", "id", s(r.b, "userOrderCompany")), "name"));
                o.addProperty("portName", s(port, "name"));
                o.addProperty("portPhone", s(port, "phone"));
                o.addProperty("portMobileCode", s(port, "mobileCode"));
                o.addProperty("portPrincipalName", s(port, "principalName"));
                o.addProperty("moneyUnitFlag", s(type, "moneyUnitFlag"));
                o.addProperty("amount", Math.max(num(r.b, "weight"), num(type, "firstWeight")) * num(type, "singlePrice"));
                o.add("events", Server.GSON.toJsonTree(List.of(obj("eventTime", now(), "eventDescription", "Order created"))));
                t("express").add(o);
            } else if (!eq(s(o, "userId"), u)) throw new Fail("403", "Not your order");
            return payOrder(u, "express", s(o, "id"), num(o, "amount"), r.b);
        });
        routes.put("findMyAirExpressList", r -> {
            JsonObject p = r.b.has("page") ? r.b.getAsJsonObject("page") : new JsonObject();
            int st = Integer.parseInt(s(r.b, "status", s(p, "status", "0")));
            List<JsonObject> all = rows("express", x -> {
                int v = (int) num(x, "status");
                return eq(s(x, "userId"), uid(r)) && (st == 0 && v >= 2 || st == 1 && v == 2 || st == 2 && v >= 3 && v <= 6 || st == 3 && v >= 7);
            });
            all.sort(Comparator.comparing((JsonObject x) -> s(x, "gmtCreate", "")).reversed());
            return results(all, r.b);
        });
        routes.put("trackByTrackingNumber", r -> {
            JsonObject o = rows("express", x -> eq(s(x, "trackingNumber"), s(r.b, "trackingNumber")) || eq(s(x, "id"), s(r.b, "trackingNumber"))).stream().findFirst()
                    .orElseThrow(() -> new Fail("404", "No such tracking number"));
            JsonObject company = seedRow("deliveryCompanies", "id", s(r.b, "expressageCompany"));
            return obj("expressageCompanyInfo", obj("name", company == null ? s(r.b, "expressageCompany") : s(company, "name"), "logo", null),
                    "trackInfo", obj("trackDetail", obj("trackEventList", o.has("events") ? o.get("events") : new JsonArray())));
        });
    }

    // ---------------------------------------------------------------- chat (HTTP side; live delivery through RabbitMQ)

    static String mq(String id) {
        return id == null || id.startsWith("CA-Users-") ? id : "CA-Users-" + id;
    }

    JsonObject chatSession(String sessionId, String me) {
        JsonObject c = find("chatSessions", "chatSessionId", sessionId);
        if (c == null) return null;
        String other = eq(s(c, "a"), me) ? s(c, "b") : s(c, "a");
        JsonObject o = user(other.replace("CA-Users-", ""));
        JsonObject robot = seedRow("chatRobots", "robotMq", other);
        List<JsonObject> msgs = rows("messages", x -> eq(s(x.getAsJsonObject("msgData"), "chatSessionId"), sessionId));
        return obj("chatSessionId", sessionId, "gmtCreate", s(c, "gmtCreate"), "gmtModified", s(c, "gmtModified"), "sessionType", (int) num(c, "sessionType"),
                "otherUserMq", other, "otherUserPetName", o != null ? s(o, "petName") : s(robot, "robotPetName"),
                "otherUserAvatarPath", o != null ? s(o, "avatarPath") : s(robot, "robotAvatarPath"), "otherUserLanguageId", s(o, "languageId"),
                "otherUserOnline", o != null && !rows("sessions", x -> eq(s(x, "userId"), s(o, "userId"))).isEmpty() ? 1 : 0,
                "lastChatMessage", msgs.isEmpty() ? null : msgs.get(msgs.size() - 1), "lastChatTime", s(c, "gmtModified"),
                "userUnread", (int) num(c, "unread_" + me));
    }

    JsonObject sessionList(String me, String only) {
        List<JsonObject> out = new ArrayList<>();
        int unread = 0;
        for (JsonObject c : rows("chatSessions", x -> (eq(s(x, "a"), me) || eq(s(x, "b"), me)) && !s(x, "hiddenBy", "").contains(me))) {
            if (only != null && !eq(only, s(c, "chatSessionId"))) continue;
            unread += (int) num(c, "unread_" + me);
            out.add(chatSession(s(c, "chatSessionId"), me));
        }
        out.sort(Comparator.comparing((JsonObject x) -> s(x, "lastChatTime", "")).reversed());
        return obj("totalUnread", unread, "chatSessionList", out);
    }

    JsonObject openSession(String id, String a, String b, int type) {
        JsonObject c = id == null ? null : find("chatSessions", "chatSessionId", id);
        if (c == null) c = rows("chatSessions", x -> eq(s(x, "a"), a) && eq(s(x, "b"), b) || eq(s(x, "a"), b) && eq(s(x, "b"), a)).stream().findFirst().orElse(null);
        if (c == null) t("chatSessions").add(c = obj("chatSessionId", id != null ? id : "ChatSession_" + nextId(), "a", a, "b", b, "sessionType", type, "gmtCreate", now(), "gmtModified", chatNow()));
        c.addProperty("hiddenBy", "");
        return c;
    }

    void chat() {
        routes.put("getMqConfig", r -> {
            me(r);
            JsonObject c = copy(seed.getAsJsonObject("mq"));
            c.addProperty("mqIp", System.getProperty("backend.mq.host", s(c, "mqIp")));
            c.addProperty("mqPort", System.getProperty("backend.mq.port", s(c, "mqPort")));
            return c;
        });
        routes.put("getChatRobotInfo", r -> seedList("chatRobots").size() == 0 ? null : seedList("chatRobots").get(0));
        routes.put("getChatUserAvatar", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : r.b.has("searchUserParams") ? r.b.getAsJsonArray("searchUserParams") : new JsonArray()) {
                String q = e.isJsonObject() ? s(e.getAsJsonObject(), "userMq", s(e.getAsJsonObject(), "userId")) : e.getAsString();
                JsonObject u = q == null ? null : user(q.replace("CA-Users-", ""));
                JsonObject robot = seedRow("chatRobots", "robotMq", mq(q));
                if (robot != null) out.add(obj("userId", s(robot, "robotUserId"), "userMq", s(robot, "robotMq"), "petName", s(robot, "robotPetName"), "avatarPath", s(robot, "robotAvatarPath"), "userOnline", 1));
                if (u != null) out.add(obj("userId", s(u, "userId"), "userMq", mq(s(u, "userId")), "petName", s(u, "petName"), "avatarPath", s(u, "avatarPath"),
                        "userOnline", rows("sessions", x -> eq(s(x, "userId"), s(u, "userId"))).isEmpty() ? 0 : 1, "gmtCreate", s(u, "gmtCreate")));
            }
            return out;
        });
        routes.put("initChatWindow", r -> {
            String me = mq(uid(r)), to = mq(s(r.b, "mqTo"));
            if (to == null) throw new Fail("400", "No receiver");
            JsonObject c = openSession(s(r.b, "chatSessionId"), me, to, (int) num(r.b, "sessionType"));
            return chatSession(s(c, "chatSessionId"), me);
        });
        routes.put("getChatSessionList", r -> {
            String me = mq(uid(r));
            JsonObject all = sessionList(me, s(r.b, "chatSessionId"));
            String q = s(r.b, "searchParam");
            if (q != null) {
                JsonArray keep = new JsonArray();
                for (JsonElement e : all.getAsJsonArray("chatSessionList")) if (s(e.getAsJsonObject(), "otherUserPetName", "").contains(q)) keep.add(e);
                all.add("chatSessionList", keep);
            }
            return all;
        });
        routes.put("getUnreadTotalNumber", r -> {
            String me = mq(uid(r));
            return obj("userMq", me, "totalUnread", (int) num(sessionList(me, null), "totalUnread"));
        });
        routes.put("cleanChatUnread", r -> {
            String me = mq(uid(r));
            JsonObject c = find("chatSessions", "chatSessionId", s(r.b, "chatSessionId"));
            if (c != null) c.addProperty("unread_" + me, 0);
            return sessionList(me, null);
        });
        routes.put("deleteChatList", r -> {
            String me = mq(uid(r));
            JsonObject c = need("chatSessions", "chatSessionId", s(r.b, "chatSessionId"));
            c.addProperty("hiddenBy", s(c, "hiddenBy", "") + "," + me);
            return ok("Deleted");
        });
        routes.put("getRecentChatRecords", r -> {
            String me = mq(uid(r)), id = s(r.b, "chatSessionId"), from = s(r.b, "sentTime"), to = s(r.b, "endTime");
            List<JsonObject> list = rows("messages", x -> {
                JsonObject d = x.getAsJsonObject("msgData");
                String t = s(d, "sendTime", "");
                boolean mine = eq(s(d, "mqFrom"), me) || eq(s(d, "mqTo"), me);
                boolean pair = id != null ? eq(s(d, "chatSessionId"), id) : (eq(s(d, "mqFrom"), mq(s(r.b, "mqFrom"))) && eq(s(d, "mqTo"), mq(s(r.b, "mqTo"))) || eq(s(d, "mqFrom"), mq(s(r.b, "mqTo"))) && eq(s(d, "mqTo"), mq(s(r.b, "mqFrom"))));
                return mine && pair && (from == null || t.compareTo(from) >= 0) && (to == null || t.compareTo(to) <= 0);
            });
            return obj("pageBreakList", list, "pageCount", 1, "currentPage", 1, "totalCount", list.size());
        });
        H send = r -> {
            String me = mq(uid(r));
            JsonObject m = copy(r.b);
            JsonObject d = m.has("msgData") && m.get("msgData").isJsonObject() ? m.getAsJsonObject("msgData") : new JsonObject();
            String to = mq(s(d, "mqTo", s(d, "toUserId")));
            if (to == null) throw new Fail("400", "No receiver");
            JsonObject c = openSession(s(d, "chatSessionId"), me, to, (int) num(d, "sessionType"));
            d.addProperty("chatSessionId", s(c, "chatSessionId"));
            d.addProperty("sessionType", (int) num(d, "sessionType"));
            d.addProperty("mqFrom", me);
            d.addProperty("mqTo", to);
            d.addProperty("fromUserId", me.replace("CA-Users-", ""));
            d.addProperty("fromUserPetName", s(me(r), "petName"));
            d.addProperty("chatMessageId", nextId());
            d.addProperty("sendTime", chatNow());
            m.add("msgData", d);
            if (s(m, "msgType") == null) m.addProperty("msgType", "chat");
            t("messages").add(m);
            c.addProperty("gmtModified", chatNow());
            c.addProperty("unread_" + to, (int) num(c, "unread_" + to) + 1);
            Broker.publish(seed.getAsJsonObject("mq"), to, m.toString());
            return m;
        };
        routes.put("sendMsg", send);
        routes.put("sendMsg2", send);
    }

    // ---------------------------------------------------------------- system, version, home, help

    void system() {
        routes.put("capitalCity", r -> {
            String area = s(r.b, "areaId", "CIV");
            for (JsonElement e : seedList("city"))
                if (eq(s(e.getAsJsonObject(), "pid"), area) && eq(s(e.getAsJsonObject(), "capital"), "1")) {
                    JsonObject c = copy(e.getAsJsonObject());
                    c.addProperty("cityId", s(c, "id"));
                    c.addProperty("areaId", area);
                    return c;
                }
            throw new Fail("404", "No such country");
        });
        routes.put("defaultCountry", r -> jsonList(seedList("country")).stream().filter(x -> eq(s(x, "defaultFlag"), "1")).findFirst().orElse(null));
        routes.put("findAreaInfoById", r -> {
            JsonObject c = seedRow("country", "areaId", s(r.b, "areaId"));
            if (c == null) throw new Fail("404", "No such country");
            return c;
        });
        routes.put("getNormetoSysAgreement", r -> {
            JsonObject a = copy(seedRow("agreements", "agreementId", s(r.b, "agreementId")));
            if (a == null) throw new Fail("404", "No such agreement");
            a.addProperty("filePath", "http://" + (r.host == null ? "127.0.0.1:" + srv.port() : r.host) + "/docs/" + s(a, "agreementId"));
            a.remove("content");
            return a;
        });
        routes.put("getAd", r -> {
            JsonObject ad = seedRow("ads", "adDisplayLocation", s(r.b, "adDisplayLocation"));
            return ad != null ? ad : obj("adDisplayLocation", s(r.b, "adDisplayLocation"), "adSource", "none", "adType", "none");
        });
        routes.put("getModuleAdLinks", r -> jsonList(seedList("ads")).stream().filter(x -> eq(s(x, "moduleId"), s(r.b, "moduleId"))).collect(Collectors.toList()));
        routes.put("getZoneInfoByModule", r -> jsonList(seedList("zones")).stream().filter(x -> s(r.b, "moduleId") == null || eq(s(x, "moduleId"), s(r.b, "moduleId"))).collect(Collectors.toList()));
        routes.put("getSystemTemplateFileBean", r -> seedRow("templateFiles", "templateFileId", s(r.b, "templateFileId")));
        routes.put("checkLatestRelease", r -> {
            JsonObject latest = releases(s(r.b, "appType")).stream().findFirst().orElse(null);
            boolean isLatest = latest == null || num(r.b, "versionCode") >= num(latest, "versionCode");
            JsonObject out = latest == null ? new JsonObject() : copy(latest);
            out.addProperty("isLatest", isLatest ? 1 : 0);
            if (latest != null) out.addProperty("appFilePath", url(r, "normeto-" + s(latest, "versionName") + ".apk"));
            return out;
        });
        routes.put("getAppReleaseList", r -> pageBreak(releases(s(r.b, "appType")), r.b));
        routes.put("getAppReleaseDetail", r -> jsonList(seedList("appReleases")).stream().filter(x -> eq(s(x, "id"), s(r.b, "id"))).findFirst().orElseThrow(() -> new Fail("404", "No such release")));
        routes.put("getHelpAndService", r -> {
            String tag = s(r.b, "helpServiceId"), q = s(r.b, "searchParam");
            List<JsonObject> list = jsonList(seedList("helpArticles")).stream().filter(x -> (tag == null || eq(s(x, "helpServiceId"), tag))
                    && (q == null || (s(x, "title", "") + s(x, "content", "")).toLowerCase().contains(q.toLowerCase()))).collect(Collectors.toList());
            return obj("helpServiceList", list);
        });
        routes.put("getHelpAndServiceDetail", r -> jsonList(seedList("helpArticles")).stream().filter(x -> eq(s(x, "searchId"), s(r.b, "searchId"))).findFirst().orElseThrow(() -> new Fail("404", "No such article")));
        routes.put("getHomeInfo", r -> {
            List<JsonObject> modules = new ArrayList<>();
            Predicate<JsonObject> follows = followed(viewer(r), r.area);
            for (JsonElement e : seedList("allModule")) {
                JsonObject mo = copy(e.getAsJsonObject());
                Mod m = byId.get(s(mo, "id"));
                List<JsonObject> latest = m == null ? new ArrayList<>() : rows(m.table, x -> visible(x) && follows.test(x));
                latest.sort(Comparator.comparing((JsonObject x) -> s(x, "refreshTime", "")).reversed());
                mo.add("homeDataList", Server.GSON.toJsonTree(latest.stream().limit(4).map(x -> {
                    JsonObject en = enrich(x, m, null);
                    return obj("serviceId", s(x, "serviceId"), "esInfoId", s(x, "esInfoId"), "title", s(x, "title"), "imgPath", s(en, "imgPath"), "moduleId", (int) num(mo, "id"));
                }).collect(Collectors.toList())));
                modules.add(mo);
            }
            JsonObject ads = obj("rollFlag", 1, "adLinksList", seedList("ads"));
            return obj("homeModuleDataList", modules, "articlesDataList", seed.getAsJsonArray("articles"), "sysNotifyList", seedList("sysNotify"),
                    "ad1", ads, "ad2", ads, "ad3", ads, "data1", obj("homeDataTitle", s(modules.get(3), "name"), "homeDataList", modules.get(3).get("homeDataList")),
                    "data2", obj("homeDataTitle", s(modules.get(5), "name"), "homeDataList", modules.get(5).get("homeDataList")));
        });
    }

    List<JsonObject> releases(String appType) {
        List<JsonObject> list = jsonList(seedList("appReleases")).stream().filter(x -> appType == null || eq(s(x, "appType"), appType)).collect(Collectors.toList());
        list.sort(Comparator.comparing((JsonObject x) -> num(x, "versionCode")).reversed());
        return list;
    }
}
