/* Small working replacement for the app's API server (the real one cannot be had).
 *
 * Plain Java 8 on com.sun.net.httpserver + Gson, no Android. It serves every endpoint of
 * com.norvizo.douya.net.api.ApiService (same methods, paths, form fields and query names) on 127.0.0.1 and
 * answers in the app's envelope {"status":"success"|"error","code":int,"message":String,"data":...}: code 200
 * success, 401 invalid or expired session, anything else a failure whose Chinese message the app shows
 * (4001: no mobile bound, for a withdrawal). data is shaped as the bean each call returns (JSON keys = the
 * beans' field names). Every answer is computed from the in-memory state (ServerState), seeded from
 * seed.json beside this file: accounts and sessions (response/request header "token"), SMS codes (printed to
 * System.out, kept for one check), balances, bills, sign-ins, tasks, withdrawals and bindings, channels and
 * videos, shares and the visits they bring (GET share/{id}?u={member no}), invites and teams, settings.
 *
 * Use: ApiServer s = ApiServer.start(0); s.baseUrl(); s.lastSmsCode("138..."); s.stop();
 *      or java server.ApiServer [port]   (prints the base url).
 * The seed is read from the system property douya.server.seed (a file), else stubs/server/seed.json found
 * from the working directory upwards, else the class-path resource server/seed.json.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

import server.ServerState.Account;
import server.ServerState.Article;
import server.ServerState.Bill;
import server.ServerState.Binding;
import server.ServerState.Message;
import server.ServerState.Upload;
import server.ServerState.Visit;
import server.ServerState.Withdrawal;

import static server.ServerState.AGENCY;
import static server.ServerState.BILL_CONTRIBUTION;
import static server.ServerState.BILL_OTHER;
import static server.ServerState.BILL_SHARE;
import static server.ServerState.fmt;
import static server.ServerState.money;
import static server.ServerState.newUserOnly;
import static server.ServerState.str;
import static server.ServerState.time;

public final class ApiServer {

    static final int PAGE_SIZE = 10;

    /** A failure answered in the envelope: its code and the message the app shows. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }

        Fail(String message) {
            this(400, message);
        }
    }

    /** An HTML page (share, invite and task pages opened in the app's web view or a browser). */
    static final class Html {
        final String body;

        Html(String title, String text) {
            body = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                    + "<title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3><p>" + esc(text) + "</p></body></html>";
        }
    }

    interface Handler {
        Object handle(Req r);
    }

    final class Req {
        final String method, path, token, visitor;
        final Map<String, String> p;
        final Map<String, String> headers = new LinkedHashMap<>();
        String message = "success";

        Req(String method, String path, Map<String, String> p, String token, String visitor) {
            this.method = method;
            this.path = path;
            this.p = p;
            this.token = token;
            this.visitor = visitor;
        }

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int page() {
            return Math.max(1, i("page", 1));
        }

        Account user() {
            Account a = st.session(token);
            if (a == null) throw new Fail(401, "登录已失效，请重新登录");
            return a;
        }

        Account optUser() {
            return st.session(token);
        }

        Account agency() {
            Account a = user();
            if (a.type != AGENCY) throw new Fail(403, "仅代理账号可以查看");
            return a;
        }
    }

    private final ServerState st;
    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> countedVisits = new HashSet<>();
    private final Gson gson = new Gson();

    private ApiServer(int port, String seedJson) throws IOException {
        st = new ServerState(seedJson);
        routes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "douya-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with the seed data. */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port, readSeed());
        } catch (IOException e) {
            throw new IllegalStateException("API server replacement could not start: " + e, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code sent to a mobile (for tests), or null. */
    public String lastSmsCode(String mobile) {
        synchronized (st) {
            return st.lastSms.get(mobile);
        }
    }

    public static void main(String[] args) {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }

    static String readSeed() throws IOException {
        String prop = System.getProperty("douya.server.seed");
        if (prop != null) return new String(Files.readAllBytes(new File(prop).toPath()), StandardCharsets.UTF_8);
        for (File d = new File("").getAbsoluteFile(); d != null; d = d.getParentFile()) {
            for (String rel : new String[]{"stubs/server/seed.json", "main/stubs/server/seed.json"}) {
                File f = new File(d, rel);
                if (f.isFile()) return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            }
        }
        try (InputStream in = ApiServer.class.getResourceAsStream("/server/seed.json")) {
            if (in != null) return new String(readAll(in), StandardCharsets.UTF_8);
        }
        throw new IOException("seed.json not found (set -Ddouya.server.seed=path)");
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod().toUpperCase();
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "").replaceFirst("/+$", "");
        Map<String, String> p = parse(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0 && (ct == null || ct.contains("x-www-form-urlencoded"))) {
            p.putAll(parse(new String(body, StandardCharsets.UTF_8)));
        }
        String token = ex.getRequestHeaders().getFirst("token");
        if (token == null || token.isEmpty()) token = p.get("token");
        String visitor = ex.getRemoteAddress().getAddress().getHostAddress() + "|" + ex.getRequestHeaders().getFirst("User-Agent");
        Req r = new Req(method, path, p, token, visitor);
        Handler h = routes.get(method + " " + path);
        if (h == null && "GET".equals(method)) h = page(path);
        JsonObject env = new JsonObject();
        Object data;
        try {
            if (h == null) throw new Fail(404, "接口不存在：" + method + " " + path);
            synchronized (st) {
                data = h.handle(r);
            }
            if (data instanceof Html) {
                send(ex, 200, "text/html; charset=utf-8", ((Html) data).body.getBytes(StandardCharsets.UTF_8), r.headers);
                return;
            }
            env.addProperty("status", "success");
            env.addProperty("code", 200);
            env.addProperty("message", r.message);
            env.add("data", json(data));
        } catch (Fail f) {
            env.addProperty("status", "error");
            env.addProperty("code", f.code);
            env.addProperty("message", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            env.addProperty("status", "error");
            env.addProperty("code", 500);
            env.addProperty("message", "服务器开小差了，请稍后重试");
        }
        System.out.println("[douya-server] " + method + " " + path + " -> " + env.get("code") + " " + env.get("message").getAsString());
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8), r.headers);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out, Map<String, String> headers) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        for (Map.Entry<String, String> e : headers.entrySet()) ex.getResponseHeaders().set(e.getKey(), e.getValue());
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    static Map<String, String> parse(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8");
                m.put(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
            } catch (Exception ignored) {
                // a malformed pair is left out
            }
        }
        return m;
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ------------------------------------------------------------------ JSON helpers

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object o : (Collection<?>) v) a.add(json(o));
            return a;
        }
        throw new IllegalArgumentException(String.valueOf(v));
    }

    /** An object from key, value pairs; null values are left out. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static <T> List<T> slice(List<T> all, int page) {
        int from = (page - 1) * PAGE_SIZE;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    /** The paged list object the beans' ListBean reads: current_page, last_page, total, data. */
    static <T> JsonObject paged(List<T> all, int page, Function<T, Object> row) {
        List<Object> data = new ArrayList<>();
        for (T t : slice(all, page)) data.add(row.apply(t));
        return o("current_page", page, "last_page", Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE),
                "total", all.size(), "data", data);
    }

    static <T> List<Object> rows(List<T> all, int page, Function<T, Object> row) {
        List<Object> data = new ArrayList<>();
        for (T t : slice(all, page)) data.add(row.apply(t));
        return data;
    }

    String url(String u) {
        return u == null || u.isEmpty() || u.matches("^[a-z]+://.*") || u.matches("\\d+") ? u : baseUrl() + u;
    }

    static String readW(long n) {
        return n >= 10000 ? new BigDecimal(n).divide(new BigDecimal(10000), 1, BigDecimal.ROUND_HALF_UP).toPlainString() + "万" : String.valueOf(n);
    }

    static String mask(String mobile) {
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    static void checkMobile(String mobile) {
        if (mobile.isEmpty()) throw new Fail("请输入手机号");
        if (!mobile.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
    }

    static LocalDate date(String s, LocalDate def) {
        if (s == null || s.trim().isEmpty()) return def;
        try {
            return LocalDate.parse(s.trim().replace('/', '-').replace('.', '-'));
        } catch (RuntimeException e) {
            throw new Fail("日期格式不正确");
        }
    }

    JsonObject article(Article a) {
        return o("id", a.id, "title", a.title, "share_img", a.shareImg, "video_time", a.videoTime, "origin_logo", a.originLogo,
                "author", a.author, "read_times_w", readW(a.readTimes), "price", fmt(a.price), "vid", a.vid,
                "jumpUrl", baseUrl() + "article/" + a.id, "created_at", time(a.created), "itemType", 0, "share_times", a.shares);
    }

    List<Article> articles(String kind, int tagId) {
        List<Article> l = new ArrayList<>();
        for (Article a : st.articles.values()) if ((kind == null || kind.equals(a.kind)) && (tagId == 0 || a.tagId == tagId)) l.add(a);
        if (tagId == 0) l.sort(Comparator.comparingLong((Article a) -> -a.readTimes));
        return l;
    }

    Article articleOf(int id) {
        Article a = st.articles.get(id);
        if (a == null) throw new Fail(404, "内容不存在或已下架");
        return a;
    }

    long unlockLeft(Account a) {
        return a == null ? 0 : Math.max(0, (a.unlockUntil - System.currentTimeMillis() + 999) / 1000);
    }

    JsonObject income(Account a) {
        LocalDate today = LocalDate.now();
        Account m = a.masterId == null ? null : st.accounts.get(a.masterId);
        return o("no", a.no, "name", a.name, "headimgurl", a.headimgurl, "mobile", a.mobile, "invite_code", a.inviteCode,
                "master_id", m == null ? "" : m.no,
                "total_income", fmt(st.sum(a, null, null, null)), "today_income", fmt(st.sum(a, null, today, today)),
                "transmit_income", fmt(st.sum(a, null, today.minusDays(1), today.minusDays(1))), "balance", fmt(a.balance));
    }

    JsonObject loginBean(Account a, boolean isNew, Req r) {
        if (a.disabled) throw new Fail(403, "账号已被禁用，请联系客服");
        r.headers.put("token", st.newSession(a));
        r.message = "登录成功";
        return o("memberId", a.no, "isNewMember", isNew ? 1 : 0, "login_type", a.type, "name", a.name, "headimgurl", a.headimgurl);
    }

    JsonObject mode(Binding b) {
        return b == null ? null : o("id", String.valueOf(b.id), "account", b.account, "true_name", b.trueName);
    }

    static String openid(String wxCode) {
        if (wxCode.isEmpty()) throw new Fail("微信授权失败，请重试");
        int c = wxCode.indexOf(':');
        return c > 0 ? wxCode.substring(0, c) : wxCode;
    }

    JsonObject invite(Account a, int type) {
        JsonObject inv = st.seed.getAsJsonObject("invite");
        String u = baseUrl() + "invite?code=" + a.inviteCode + "&from=" + type;
        return o("url", u, "invite_title", str(inv, "title"), "invite_desc", str(inv, "desc"), "invite_icon", str(inv, "icon"),
                "inviteContentLink", str(inv, "title") + "，邀请码" + a.inviteCode + "，点击链接注册：" + u);
    }

    int visits(List<Account> members, LocalDate from, LocalDate to) {
        int n = 0;
        for (Account m : members) n += st.visitsOf(m, from, to);
        return n;
    }

    /** Period of the agency's contribution tabs: 1 today, 2 yesterday, 3 last 7 days, 4 all. */
    static LocalDate[] period(String type) {
        LocalDate t = LocalDate.now();
        switch (type) {
            case "1": case "today": return new LocalDate[]{t, t};
            case "2": case "yesterday": return new LocalDate[]{t.minusDays(1), t.minusDays(1)};
            case "3": case "week": return new LocalDate[]{t.minusDays(6), t};
            default: return new LocalDate[]{null, null};
        }
    }

    JsonObject memberInfo(Account m) {
        return o("id", m.id, "no", Integer.parseInt(m.no), "name", m.name, "headimgurl", m.headimgurl,
                "created_at", time(m.created), "valid_visit_sum", String.valueOf(st.visitsOf(m, null, null)));
    }

    JsonObject memberList(List<Account> l, int page) {
        return o("list", paged(l, page, this::memberInfo), "total_valid_visit", String.valueOf(visits(l, null, null)));
    }

    JsonObject withdrawAmount(Account a, int moneyId) {
        for (JsonElement e : st.seedArray("withdraw_amounts")) {
            JsonObject w = e.getAsJsonObject();
            if (w.get("id").getAsInt() == moneyId) {
                if (newUserOnly(w) && a.newUserWithdrawn) {
                    throw new Fail("新用户专享金额只能提现一次");
                }
                return w;
            }
        }
        throw new Fail("请选择提现金额");
    }

    BigDecimal signAgain(Account a) {
        if (!st.signedToday(a)) throw new Fail("请先签到");
        if (LocalDate.now().equals(a.doubledOn)) throw new Fail("今日签到奖励已翻倍");
        a.doubledOn = LocalDate.now();
        st.credit(a, BILL_OTHER, a.lastSignAmount, "签到奖励翻倍", null, LocalDateTime.now());
        return a.lastSignAmount;
    }

    // ------------------------------------------------------------------ pages (share, invite, tasks)

    private Handler page(String path) {
        if (path.matches("share/\\d+")) return r -> {
            Article a = articleOf(Integer.parseInt(path.substring(6)));
            Account sharer = st.byNoOrId(r.s("u"));
            // A valid visit: one a day for each visitor, article and sharer.
            String key = LocalDate.now() + "|" + a.id + "|" + r.s("u") + "|" + (r.s("v").isEmpty() ? r.visitor : r.s("v"));
            if (sharer != null && !sharer.disabled && countedVisits.add(key)) st.visit(sharer, a, LocalDateTime.now());
            return new Html(a.title, a.author + " · " + readW(a.readTimes) + "人阅读");
        };
        if (path.matches("article/\\d+")) return r -> {
            Article a = articleOf(Integer.parseInt(path.substring(8)));
            a.readTimes++;
            return new Html(a.title, a.author + " · " + readW(a.readTimes) + "人阅读");
        };
        if (path.equals("invite")) return r -> {
            Account a = st.byInviteCode(r.s("code"));
            if (a == null) return new Html("邀请", "邀请码不存在");
            return new Html(a.name + "邀请你加入豆芽", "下载豆芽，注册时填写邀请码 " + a.inviteCode + "，一起看视频赚零花钱。");
        };
        if (path.startsWith("h5/")) return r -> {
            String code = path.startsWith("h5/task/") ? path.substring(8) : "";
            Account a = r.optUser();
            if (!code.isEmpty() && a != null) a.doneCodes.add(code);
            JsonObject act = code.isEmpty() ? null : st.activity(code);
            return new Html(act != null ? str(act, "name") : "豆芽", act != null ? str(act, "description") + "（已完成，返回领取奖励）" : path.substring(3));
        };
        return null;
    }

    // ------------------------------------------------------------------ endpoints

    private void on(String method, String path, Handler h) {
        routes.put(method + " " + path, h);
    }

    private void routes() {
        // ---------------- accounts
        on("POST", "api/auth/send_reg_sms", r -> {
            String mobile = r.s("mobile");
            checkMobile(mobile);
            // Without "type" this is the registration code, which a registered number cannot get.
            if (!r.p.containsKey("type") && st.byMobile(mobile) != null) throw new Fail("该手机号已注册，请直接登录");
            st.sendSms(mobile, r.p.containsKey("type") ? "login" : "register");
            return r.message = "发送成功";
        });
        on("POST", "api/auth/register", r -> {
            String mobile = r.s("mobile"), pwd = r.s("password");
            checkMobile(mobile);
            if (st.byMobile(mobile) != null) throw new Fail("该手机号已注册，请直接登录");
            if (r.s("code").isEmpty()) throw new Fail("请输入验证码");
            if (pwd.length() < 6) throw new Fail("密码不能少于6位");
            if (!pwd.equals(r.s("password_confirmation"))) throw new Fail("两次输入的密码不一致");
            Account inviter = r.s("invite_code").isEmpty() ? null : st.byInviteCode(r.s("invite_code"));
            if (!r.s("invite_code").isEmpty() && inviter == null) throw new Fail("邀请码不存在");
            if (!st.checkSms(mobile, r.s("code"))) throw new Fail("验证码错误或已失效，请重新获取");
            st.newMember(mobile, pwd, r.s("name"), inviter);
            return r.message = "注册成功";
        });
        on("POST", "api/auth/login", r -> {
            String mobile = r.s("mobile");
            checkMobile(mobile);
            Account a = st.byMobile(mobile);
            if (a == null) throw new Fail("该手机号未注册");
            if (a.type == AGENCY) throw new Fail("代理账号请使用代理登录");
            if (a.password.isEmpty() || !a.password.equals(r.s("password"))) throw new Fail("密码错误，请重新输入");
            return loginBean(a, false, r);
        });
        on("POST", "team/group_login", r -> {
            String mobile = r.s("mobile");
            checkMobile(mobile);
            Account a = st.byMobile(mobile);
            if (a == null || a.type != AGENCY) throw new Fail("该账号不是代理账号");
            if (!a.password.equals(r.s("password"))) throw new Fail("密码错误，请重新输入");
            JsonObject b = loginBean(a, false, r);
            return o("id", a.id, "name", a.name, "mobile", a.mobile, "login_type", a.type, "memberId", b.get("memberId"));
        });
        on("POST", "api/auth/wx_login", r -> {
            String openid = openid(r.s("code"));
            Account a = st.byOpenid(openid);
            boolean isNew = a == null;
            if (isNew) {
                Account inviter = r.s("e").isEmpty() ? null : st.byInviteCode(r.s("e"));
                a = st.newMember("", "", "微信用户" + String.format("%04d", Math.abs(openid.hashCode()) % 10000), inviter);
                a.wxOpenid = openid;
                a.wechat = st.binding(a.name, "");
                a.wechat.openid = openid;
            }
            return loginBean(a, isNew, r);
        });
        on("POST", "auth/mobile-login", r -> {
            String mobile = r.s("mobile");
            checkMobile(mobile);
            if (r.s("msgCode").isEmpty()) throw new Fail("请输入验证码");
            Account a = st.byMobile(mobile);
            if (a != null && a.type == AGENCY) throw new Fail("代理账号请使用代理登录");
            Account inviter = r.s("inviteCode").isEmpty() ? null : st.byInviteCode(r.s("inviteCode"));
            if (a == null && !r.s("inviteCode").isEmpty() && inviter == null) throw new Fail("邀请码不存在");
            if (!st.checkSms(mobile, r.s("msgCode"))) throw new Fail("验证码错误或已失效，请重新获取");
            boolean isNew = a == null;
            if (isNew) a = st.newMember(mobile, "", null, inviter);
            return loginBean(a, isNew, r);
        });
        on("POST", "backend/logout", r -> {
            r.user();
            st.sessions.remove(r.token);
            st.sessionExpiry.remove(r.token);
            return r.message = "已退出登录";
        });
        on("GET", "api/send/send_mod_password_sms", r -> {
            Account a = r.user();
            if (a.mobile.isEmpty()) throw new Fail("请先绑定手机号");
            st.sendSms(a.mobile, "change password");
            return r.message = "发送成功";
        });
        on("POST", "api/auth/mod_password", r -> {
            Account a = r.user();
            if (r.s("sms").isEmpty()) throw new Fail("请输入验证码");
            if (r.s("password").length() < 6) throw new Fail("密码不能少于6位");
            if (!st.checkSms(a.mobile, r.s("sms"))) throw new Fail("验证码错误或已失效，请重新获取");
            a.password = r.s("password");
            return r.message = "修改成功";
        });
        on("POST", "api/modify_password/send_sms", r -> {
            String mobile = r.s("mobile");
            checkMobile(mobile);
            if (st.byMobile(mobile) == null) throw new Fail("该手机号未注册");
            st.sendSms(mobile, "forget password");
            return r.message = "发送成功";
        });
        on("PUT", "api/modify_password", r -> {
            String mobile = r.s("mobile"), pwd = r.s("password");
            checkMobile(mobile);
            Account a = st.byMobile(mobile);
            if (a == null) throw new Fail("该手机号未注册");
            if (r.s("code").isEmpty()) throw new Fail("请输入验证码");
            if (pwd.length() < 6) throw new Fail("密码不能少于6位");
            if (!pwd.equals(r.s("password_confirmation"))) throw new Fail("两次输入的密码不一致");
            if (!st.checkSms(mobile, r.s("code"))) throw new Fail("验证码错误或已失效，请重新获取");
            a.password = pwd;
            return r.message = "密码重置成功";
        });
        on("POST", "conf/customer-service-tips", r -> o("customerServiceTips", st.seed.get("customer_service_tips").getAsString()));
        Handler userInfo = r -> income(r.user());
        on("GET", "api/auth/user_info", userInfo);
        on("POST", "member/my-member-info", r -> {
            Account a = r.user();
            return o("no", a.no, "name", a.name, "headimgurl", a.headimgurl, "mobile", a.mobile, "wx_account", a.wxAccount,
                    "invite_code", a.inviteCode, "created_at", time(a.created));
        });
        on("POST", "member/my-binding-weixin", r -> {
            Account a = r.user();
            if (r.s("account").isEmpty()) throw new Fail("请输入微信号");
            a.wxAccount = r.s("account");
            return r.message = "微信号提交成功";
        });
        on("GET", "api/auth/master_info", r -> {
            Account a = r.user();
            Account m = a.masterId == null ? null : st.accounts.get(a.masterId);
            if (m == null) return o("id", "", "no", "", "name", "", "headimgurl", "");
            return o("id", m.no, "no", m.no, "name", m.name, "headimgurl", m.headimgurl, "mobile", mask(m.mobile),
                    "wx_account", m.wxAccount, "created_at", time(m.created));
        });

        // ---------------- settings, home
        on("GET", "api/index/setting", r -> {
            JsonObject s = st.setting(r.s("key"));
            if (s == null) throw new Fail(404, "设置不存在：" + r.s("key"));
            return o(r.s("key"), s.get(r.s("key")));
        });
        on("POST", "conf/sign-in-show", r -> o("sign_in_show", st.seed.get("sign_in_visible").getAsInt()));
        on("GET", "api/app_home_window", r -> {
            List<Object> l = new ArrayList<>();
            for (JsonElement e : st.seedArray("home_dialogs")) {
                JsonObject d = e.getAsJsonObject();
                if (d.get("type").getAsInt() == r.i("type", 1))
                    l.add(o("id", d.get("id").getAsInt(), "path", str(d, "path"), "url", url(str(d, "url")), "activity_code", str(d, "activity_code")));
            }
            return l;
        });
        on("GET", "api/banner", r -> {
            List<Object> l = new ArrayList<>();
            for (JsonElement e : st.seedArray("banners")) {
                JsonObject b = e.getAsJsonObject();
                if (b.get("type").getAsInt() == r.i("type", 1) && b.get("position").getAsInt() == r.i("position", 1))
                    l.add(o("id", b.get("id").getAsInt(), "title", str(b, "title"), "path", str(b, "path"),
                            "action_code", b.get("action_code").getAsInt(), "url", url(str(b, "url"))));
            }
            return l;
        });
        on("GET", "api/conf/third_application", r -> st.seed.getAsJsonObject("third_application"));
        on("POST", "api/stats", r -> {
            Account a = r.optUser();
            String key = r.s("ad_platform_id") + "/" + r.s("ad_category_id") + "/" + r.s("type");
            int shows = st.adStats.merge(key + "/show", r.i("is_show", 0), Integer::sum);
            int clicks = st.adStats.merge(key + "/click", r.i("is_click", 0), Integer::sum);
            r.message = "已记录";
            return o("shows", shows, "clicks", clicks, "member", a == null ? null : a.no);
        });

        // ---------------- channels, videos, articles
        on("GET", "api/index/tag", r -> {
            List<Object> l = new ArrayList<>();
            for (JsonElement e : st.seedArray("channels")) l.add(e);
            return l;
        });
        on("GET", "api/index/article_list", r -> {
            // videoList sends no "type" (videos); articleList sends type 1 (articles) or 2 (videos).
            String kind = !r.p.containsKey("type") || r.i("type", 2) == 2 ? "video" : "article";
            List<Object> list = rows(articles(kind, r.i("tag_id", 0)), r.page(), this::article);
            return o("page", r.page(), "hd_remain_times", unlockLeft(r.optUser()), "list", list);
        });
        on("GET", "api/index/drop_down_article_list", r -> {
            // Each pull brings the next ten of the channel, wrapping round.
            Account a = r.optUser();
            List<Article> all = articles("video", r.i("tag_id", 0));
            int start = a == null ? 0 : (a.refreshCount++ * PAGE_SIZE) % Math.max(1, all.size());
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < Math.min(PAGE_SIZE, all.size()); i++) list.add(article(all.get((start + i) % all.size())));
            return o("page", 1, "hd_remain_times", unlockLeft(a), "list", list);
        });
        on("GET", "api/index/article_detail", r -> {
            Article a = articleOf(r.i("article_id", 0));
            a.readTimes++;
            List<Article> related = articles(a.kind, a.tagId);
            related.remove(a);
            return o("info", o("id", a.id, "title", a.title, "price", fmt(a.price), "vid", a.vid, "share_img", a.shareImg, "author", a.author),
                    "list", rows(related, r.page(), this::article));
        });
        on("GET", "api/index/get_video_auth", r -> {
            Article found = null;
            for (Article a : st.articles.values()) if (a.vid.equals(r.s("vid")) && !a.vid.isEmpty()) found = a;
            if (found == null) throw new Fail(404, "视频不存在或已下架");
            Account u = r.optUser();
            if (u != null) {
                u.plays.merge(LocalDate.now(), 1, Integer::sum);
                st.checkDaily(u);
            }
            String auth = Base64.getEncoder().encodeToString((found.vid + ":" + (System.currentTimeMillis() + 3600_000L)).getBytes(StandardCharsets.UTF_8));
            return o("vid", found.vid, "playAuth", auth);
        });
        on("GET", "api/index/get_share_url", r -> {
            Article a = articleOf(r.i("article_id", 0));
            Account u = r.optUser();
            a.shares++;
            List<Object> other = new ArrayList<>();
            for (JsonElement e : st.seedArray("share_options")) {
                JsonObject s = e.getAsJsonObject();
                other.add(o("title", str(s, "title"), "desc", str(s, "desc"), "share_pic", str(s, "share_pic").isEmpty() ? a.shareImg : str(s, "share_pic")));
            }
            return o("shareUrl", baseUrl() + "share/" + a.id + (u == null ? "" : "?u=" + u.no), "title", a.title,
                    "desc", a.author + " · " + readW(a.readTimes) + "人在看", "path", a.shareImg, "otherShareData", other);
        });
        on("GET", "api/search", r -> {
            String k = r.s("keyword");
            if (k.isEmpty()) throw new Fail("请输入搜索内容");
            List<Article> hits = new ArrayList<>();
            for (Article a : st.articles.values()) if (a.title.contains(k) || a.author.contains(k)) hits.add(a);
            return rows(hits, r.page(), this::article);
        });
        on("GET", "api/ranking_list", r -> {
            Account u = r.optUser();
            if (u != null) u.doneCodes.add("1008");
            List<Article> l = new ArrayList<>(st.articles.values());
            if ("2".equals(r.s("type"))) l.sort(Comparator.comparingInt((Article a) -> -a.shares).thenComparingLong(a -> -a.readTimes));
            else l.sort(Comparator.comparingLong((Article a) -> -a.readTimes));
            return rows(l, r.page(), this::article);
        });
        on("POST", "api/upload_article", r -> {
            Account a = r.user();
            String u = r.s("url");
            if (!u.matches("^https?://\\S+")) throw new Fail("请输入正确的文章链接");
            for (Upload x : st.uploads) if (x.accountId == a.id && x.url.equals(u)) throw new Fail("该文章已上传过了");
            Upload up = new Upload();
            up.id = st.nextId++;
            up.accountId = a.id;
            up.url = u;
            up.title = "上传的文章" + up.id;
            up.time = LocalDateTime.now();
            st.uploads.add(up);
            return r.message = "上传成功，请等待审核";
        });
        on("GET", "api/my_upload", r -> {
            Account a = r.user();
            List<Upload> l = new ArrayList<>();
            for (Upload u : st.uploads) if (u.accountId == a.id) l.add(0, u);
            return rows(l, r.page(), u -> o("id", u.id, "url", u.url, "title", u.title, "state", u.state, "remark", u.remark, "created_at", time(u.time)));
        });
        on("GET", "api/message", r -> {
            Account a = r.user();
            int type = r.i("type", 0);
            List<Message> l = new ArrayList<>();
            for (Message m : st.messages) if (m.type == type && (m.accountId == 0 || m.accountId == a.id)) l.add(m);
            l.sort(Comparator.comparing((Message m) -> m.time).reversed());
            return o("list", paged(l, r.page(), m -> o("id", m.id, "title", m.title, "content", m.content, "created_at", time(m.time))));
        });

        // ---------------- money: income, bill, ranking, trend
        on("GET", "api/bill", r -> {
            Account a = r.user();
            int type = r.i("type", 1);
            List<Bill> l = new ArrayList<>();
            for (Bill b : st.bills) if (b.accountId == a.id && b.type == type) l.add(b);
            l.sort(Comparator.comparing((Bill b) -> b.time).reversed());
            Function<Bill, Object> row = b -> o("id", b.id, "title", b.title, "amount", fmt(b.amount), "remark", b.title, "created_at", time(b.time));
            if (type == BILL_SHARE) return rows(l, r.page(), row);
            return o("total_amount", fmt(st.sum(a, type, null, null)), "list", paged(l, r.page(), row));
        });
        on("GET", "api/ranking/transmit_income_ranking", r -> {
            LocalDate d = "yesterday".equals(r.s("date")) ? LocalDate.now().minusDays(1) : date(r.s("date").matches("\\d{4}\\D\\d{1,2}\\D\\d{1,2}") ? r.s("date") : "", LocalDate.now());
            List<Account> l = new ArrayList<>();
            for (Account a : st.accounts.values()) if (a.type != AGENCY && st.sum(a, BILL_SHARE, d, d).signum() > 0) l.add(a);
            l.sort(Comparator.comparing((Account a) -> st.sum(a, BILL_SHARE, d, d)).reversed());
            List<Object> out = new ArrayList<>();
            int rank = (r.page() - 1) * PAGE_SIZE;
            for (Account a : slice(l, r.page()))
                out.add(o("rank", ++rank, "no", a.no, "name", a.name, "headimgurl", a.headimgurl, "amount", fmt(st.sum(a, BILL_SHARE, d, d))));
            return out;
        });
        on("GET", "api/visit_data/hour_tendency", r -> {
            Account a = r.user();
            LocalDate d = date(r.s("hour_data_date"), LocalDate.now());
            Set<Integer> who = new HashSet<>();
            who.add(a.id);
            if (a.type == AGENCY) for (Account m : st.team(a)) who.add(m.id);
            int[] hours = new int[24];
            int total = 0;
            for (Visit v : st.visits)
                if (who.contains(v.memberId) && v.time.toLocalDate().equals(d)) {
                    hours[v.time.getHour()]++;
                    total++;
                }
            List<Object> l = new ArrayList<>();
            for (int h = 0; h < 24; h++) l.add(o("hour", String.format("%02d", h), "value", hours[h]));
            return o("date", d.toString(), "total", total, "list", l);
        });
        on("POST", "bus/contribution-record-v2", r -> {
            Account a = r.user();
            int state = r.i("type", 0) == 1 ? ServerState.W_DONE : r.i("type", 0) == 3 ? ServerState.W_FAILED : ServerState.W_CHECKING;
            List<Withdrawal> l = new ArrayList<>();
            for (Withdrawal w : st.withdrawals) if (w.accountId == a.id && w.state == state) l.add(0, w);
            return o("total", l.size(), "data", rows(l, r.page(), w -> o("id", w.id, "amount", fmt(w.amount), "remark", w.remark,
                    "type", r.i("type", 0), "created_at", time(w.time))));
        });

        // ---------------- sign-in and tasks
        on("GET", "api/sign/list", r -> {
            Account a = r.user();
            List<Object> days = new ArrayList<>();
            for (int d = 1; d <= 7; d++) days.add(o("day", d, "remark", fmt(st.signReward(d)) + "元"));
            return o("is_sign", String.valueOf(st.signedToday(a)), "days", st.signDays(a), "list", days, "balance", fmt(a.balance));
        });
        on("GET", "api/sign/today", r -> {
            BigDecimal amount = st.sign(r.user());
            if (amount == null) throw new Fail("今天已经签到过了，明天再来吧");
            r.message = "签到成功";
            return o("amount", fmt(amount));
        });
        on("GET", "api/sign/reward", r -> {
            BigDecimal amount = signAgain(r.user());
            r.message = "翻倍成功";
            return o("amount", fmt(amount));
        });
        on("POST", "activity/sign-in-center", r -> {
            Account a = r.user();
            int days = st.signDays(a);
            List<Object> l = new ArrayList<>();
            for (int d = 1; d <= 7; d++) l.add(o("day", d, "award", fmt(st.signReward(d)), "is_sign", d <= days ? 1 : 0));
            return o("is_sign", st.signedToday(a) ? 1 : 0, "days", days, "balance", fmt(a.balance),
                    "rule", "每天签到领现金，连续签到7天奖励更多，中断后从第1天重新开始。", "list", l);
        });
        on("POST", "activity/sign-in", r -> {
            Account a = r.user();
            BigDecimal amount = st.sign(a);
            if (amount == null) throw new Fail("今天已经签到过了，明天再来吧");
            r.message = "签到成功";
            int days = a.signDays;
            return o("award", fmt(amount), "days", days,
                    "continue_prompt", days < 7 ? "明天继续签到可领" + fmt(st.signReward(days + 1)) + "元" : "已连续签到7天，明天开始新一轮",
                    "invite_btn_text", "邀请好友一起赚");
        });
        on("POST", "activity/show-recommend-list", r -> {
            Account a = r.user();
            List<Article> l = articles(null, 0);
            return o("is_show", st.signedToday(a) ? 1 : 0, "list", rows(l.subList(0, Math.min(3, l.size())), 1,
                    x -> o("id", x.id, "title", x.title, "share_img", x.shareImg, "price", fmt(x.price))));
        });
        on("GET", "api/task/list", r -> {
            Account a = r.user();
            JsonObject tasks = st.seed.getAsJsonObject("tasks");
            List<Object> l = new ArrayList<>();
            int id = 1;
            for (Map.Entry<String, JsonElement> e : tasks.entrySet()) {
                JsonObject t = e.getValue().getAsJsonObject();
                boolean allow = true;
                String show = str(t, "button");
                if ("interest_video".equals(e.getKey())) {
                    int limit = t.get("daily_limit").getAsInt(), views = st.videoViewsToday(a);
                    allow = views < limit;
                    show = allow ? show + "(" + views + "/" + limit + ")" : "已完成";
                } else if ("unlock_video".equals(e.getKey())) {
                    long left = unlockLeft(a);
                    allow = left == 0;
                    if (!allow) show = String.valueOf(left);
                }
                l.add(o("id", id++, "task_type", e.getKey(), "allow_click", String.valueOf(allow), "show_text", show,
                        "icon", str(t, "icon"), "title", str(t, "title"), "description", str(t, "description")));
            }
            return o("list", l);
        });
        on("GET", "api/task/view", r -> {
            Account a = r.user();
            JsonObject t = st.seed.getAsJsonObject("tasks").getAsJsonObject("interest_video");
            int limit = t.get("daily_limit").getAsInt();
            if (st.videoViewsToday(a) >= limit) throw new Fail("今日观看已满" + limit + "次，明日再来");
            if (!LocalDate.now().equals(a.videoDay)) {
                a.videoDay = LocalDate.now();
                a.videoViews = 0;
            }
            a.videoViews++;
            BigDecimal amount = money(str(t, "reward"));
            st.credit(a, BILL_OTHER, amount, "看视频奖励", null, LocalDateTime.now());
            r.message = "奖励已到账";
            return o("amount", fmt(amount));
        });
        on("GET", "api/task/unlock", r -> {
            Account a = r.user();
            if (unlockLeft(a) > 0) throw new Fail("高清视频已解锁，请稍后再来");
            a.unlockUntil = System.currentTimeMillis() + 1000L * st.seed.getAsJsonObject("tasks").getAsJsonObject("unlock_video").get("lock_seconds").getAsInt();
            return r.message = "高清视频已解锁";
        });
        on("POST", "activity/center", r -> {
            Account a = r.user();
            List<Object> sections = new ArrayList<>();
            for (JsonElement e : st.seedArray("task_center")) {
                JsonObject s = e.getAsJsonObject();
                List<Object> acts = new ArrayList<>();
                for (JsonElement x : s.getAsJsonArray("activitys")) {
                    JsonObject t = x.getAsJsonObject();
                    String code = str(t, "activity_code");
                    acts.add(o("id", t.get("id").getAsInt(), "activity_code", code, "name", str(t, "name"), "description", str(t, "description"),
                            "icon", str(t, "icon"), "reward", str(t, "reward"), "jump_url", url(str(t, "jump_url")), "done", st.activityDone(a, code)));
                }
                sections.add(o("code", str(s, "code"), "name", str(s, "name"), "activitys", acts));
            }
            return o("list", sections);
        });
        on("POST", "activity/get-activity-bycode", r -> {
            Account a = r.user();
            JsonObject act = st.activity(r.s("activityCode"));
            if (act == null) throw new Fail(404, "任务不存在");
            int done = st.activityDone(a, r.s("activityCode"));
            if (done == 0) throw new Fail("任务还未完成");
            if (done == 2) throw new Fail("奖励已领取");
            return o("id", act.get("id").getAsInt(), "activity_code", r.s("activityCode"), "amount", str(act, "reward"));
        });
        on("POST", "activity/get-activity-reward", r -> {
            Account a = r.user();
            JsonObject act = null;
            for (JsonElement s : st.seedArray("task_center"))
                for (JsonElement x : s.getAsJsonObject().getAsJsonArray("activitys"))
                    if (x.getAsJsonObject().get("id").getAsInt() == r.i("activityId", -1)) act = x.getAsJsonObject();
            if (act == null) throw new Fail(404, "任务不存在");
            String code = str(act, "activity_code");
            int done = st.activityDone(a, code);
            if (done == 0) throw new Fail("任务还未完成");
            if (done == 2) throw new Fail("奖励已领取");
            a.rewarded.add(st.isDaily(code) ? LocalDate.now() + ":" + code : code);
            st.credit(a, BILL_OTHER, money(str(act, "reward")), "完成任务：" + str(act, "name"), null, LocalDateTime.now());
            r.message = "领取成功";
            return fmt(money(str(act, "reward")));
        });

        // ---------------- withdraw
        on("GET", "api/withdrawal/get_money", r -> {
            Account a = r.user();
            List<Object> l = new ArrayList<>();
            for (JsonElement e : st.seedArray("withdraw_amounts")) {
                JsonObject w = e.getAsJsonObject();
                if (newUserOnly(w) && a.newUserWithdrawn) continue;
                l.add(o("id", w.get("id").getAsInt(), "amount", str(w, "amount")));
            }
            return l;
        });
        on("GET", "api/withdrawal_mode/list", r -> {
            Account a = r.user();
            return o("pay_switch", str(st.seed.getAsJsonObject("settings"), "pay_switch"), "alipay", mode(a.alipay),
                    "piggypay", mode(a.piggypay), "wechat", mode(a.wechat));
        });
        on("POST", "api/withdrawal", r -> {
            Account a = r.user();
            if (a.mobile.isEmpty()) throw new Fail(4001, "为了您的账号安全，请先绑定手机号");
            JsonObject choice = withdrawAmount(a, r.i("money_id", -1));
            BigDecimal amount = money(str(choice, "amount"));
            String modeId = r.s("withdrawal_mode_id");
            String mode = a.alipay != null && modeId.equals(String.valueOf(a.alipay.id)) ? "alipay"
                    : a.wechat != null && modeId.equals(String.valueOf(a.wechat.id)) ? "wechat"
                    : a.piggypay != null && modeId.equals(String.valueOf(a.piggypay.id)) ? "piggypay" : null;
            if (mode == null) throw new Fail("请选择提现方式");
            if (a.balance.compareTo(amount) < 0) throw new Fail("余额不足");
            a.balance = a.balance.subtract(amount);
            if (newUserOnly(choice)) a.newUserWithdrawn = true;
            Withdrawal w = new Withdrawal();
            w.id = st.nextId++;
            w.accountId = a.id;
            w.amount = amount;
            w.mode = mode;
            w.state = ServerState.W_CHECKING;
            w.time = LocalDateTime.now();
            st.withdrawals.add(w);
            st.message(a.id, 1, "提现申请已提交", "提现" + fmt(amount) + "元已提交审核，请耐心等待。");
            r.message = "提现申请已提交，请等待审核";
            return o("code", "1", "message", r.message, "jump_url", "");
        });
        on("GET", "api/withdrawal", r -> {
            Account a = r.user();
            int state = r.i("state", 0);
            List<Withdrawal> l = new ArrayList<>();
            for (Withdrawal w : st.withdrawals) if (w.accountId == a.id && w.state == state) l.add(0, w);
            return o("list", paged(l, r.page(), w -> o("id", w.id, "amount", fmt(w.amount), "state", w.state, "remark", w.remark, "created_at", time(w.time))));
        });
        on("GET", "api/send/send_binding_mobile_sms", r -> {
            Account a = r.user();
            String mobile = r.s("mobile");
            checkMobile(mobile);
            Account other = st.byMobile(mobile);
            if (other != null && other != a) throw new Fail("该手机号已被其他账号绑定");
            st.sendSms(mobile, "bind mobile");
            return r.message = "发送成功";
        });
        on("POST", "api/withdrawal/binding_mobile", r -> {
            Account a = r.user();
            String mobile = r.s("mobile");
            checkMobile(mobile);
            if (r.s("code").isEmpty()) throw new Fail("请输入验证码");
            Account other = st.byMobile(mobile);
            if (other != null && other != a) throw new Fail("该手机号已被其他账号绑定");
            if (!st.checkSms(mobile, r.s("code"))) throw new Fail("验证码错误或已失效，请重新获取");
            a.mobile = mobile;
            return r.message = "手机号绑定成功";
        });
        on("POST", "api/withdrawal_mode/add_alipay", r -> {
            Account a = r.user();
            if (r.s("true_name").isEmpty()) throw new Fail("请输入真实姓名");
            if (r.s("account").isEmpty()) throw new Fail("请输入支付宝账号");
            if (a.alipay != null) throw new Fail("已绑定支付宝，如需更换请修改");
            a.alipay = st.binding(r.s("account"), r.s("true_name"));
            return r.message = "支付宝绑定成功";
        });
        on("PUT", "api/withdrawal_mode/update_alipay", r -> {
            Account a = r.user();
            if (a.alipay == null || !r.s("id").equals(String.valueOf(a.alipay.id))) throw new Fail(404, "绑定信息不存在");
            if (r.s("true_name").isEmpty()) throw new Fail("请输入真实姓名");
            if (r.s("account").isEmpty()) throw new Fail("请输入支付宝账号");
            a.alipay.account = r.s("account");
            a.alipay.trueName = r.s("true_name");
            return r.message = "支付宝修改成功";
        });
        Handler piggy = r -> {
            Account a = r.user();
            boolean change = "PUT".equals(r.method);
            if (change && (a.piggypay == null || !r.s("id").equals(String.valueOf(a.piggypay.id)))) throw new Fail(404, "绑定信息不存在");
            if (!change && a.piggypay != null) throw new Fail("已绑定，如需更换请修改");
            if (r.s("true_name").isEmpty()) throw new Fail("请输入真实姓名");
            if (r.s("account").isEmpty()) throw new Fail("请输入账号");
            if (!r.s("id_card_no").matches("\\d{17}[\\dXx]")) throw new Fail("身份证号格式不正确");
            checkMobile(r.s("mobile"));
            Binding b = change ? a.piggypay : st.binding(r.s("account"), r.s("true_name"));
            b.account = r.s("account");
            b.trueName = r.s("true_name");
            b.idCardNo = r.s("id_card_no");
            b.mobile = r.s("mobile");
            a.piggypay = b;
            return r.message = change ? "修改成功" : "绑定成功";
        };
        on("POST", "api/withdrawal_mode/add_piggypay", piggy);
        on("PUT", "api/withdrawal_mode/update_piggypay", piggy);
        on("GET", "api/send/send_binding_wx_sms", r -> {
            Account a = r.user();
            if (a.mobile.isEmpty()) throw new Fail(4001, "请先绑定手机号");
            st.sendSms(a.mobile, "change wechat");
            return r.message = "发送成功";
        });
        on("POST", "api/withdrawal/binding_we_chat", r -> {
            // bindWx sends "code" only; changeWxBindVerify sends "code" and the SMS code "sms".
            Account a = r.user();
            String openid = openid(r.s("code"));
            if (r.p.containsKey("sms")) {
                if (r.s("sms").isEmpty()) throw new Fail("请输入验证码");
                if (!st.checkSms(a.mobile, r.s("sms"))) throw new Fail("验证码错误或已失效，请重新获取");
            }
            for (Account o : st.accounts.values())
                if (o != a && (openid.equals(o.wxOpenid) || o.wechat != null && openid.equals(o.wechat.openid))) throw new Fail("该微信已绑定其他账号");
            a.wechat = st.binding("微信用户" + String.format("%04d", Math.abs(openid.hashCode()) % 10000), "");
            a.wechat.openid = openid;
            return r.message = "微信绑定成功";
        });

        // ---------------- invites and the member's team
        on("GET", "api/invite/url", r -> invite(r.user(), r.i("type", 1)));
        on("GET", "api/conf/invite_image", r -> {
            String u = invite(r.user(), 2).get("url").getAsString();
            List<Object> l = new ArrayList<>();
            for (JsonElement e : st.seedArray("invite_images")) {
                JsonObject i = e.getAsJsonObject();
                l.add(o("id", i.get("id").getAsInt(), "path", str(i, "path"), "url", u));
            }
            return l;
        });
        on("POST", "member/my-face-to-face-invitation", r -> o("h5", baseUrl() + "h5/face2face?code=" + r.user().inviteCode));
        on("POST", "api/invite/invitation_code", r -> {
            Account a = r.user();
            String code = r.s("invite_code");
            if (code.isEmpty()) throw new Fail("请输入邀请码");
            if (a.masterId != null) throw new Fail("你已经绑定过师傅了");
            Account m = st.byInviteCode(code);
            if (m == null) throw new Fail("邀请码不存在");
            if (m == a) throw new Fail("不能填写自己的邀请码");
            for (Account x = m; x != null; x = x.masterId == null ? null : st.accounts.get(x.masterId))
                if (x == a) throw new Fail("不能填写徒弟的邀请码");
            st.joinTeam(a, m);
            BigDecimal reward = new BigDecimal("0.10");
            st.credit(a, BILL_OTHER, reward, "填写邀请码奖励", null, LocalDateTime.now());
            r.message = "绑定成功";
            return o("master_id", m.type == AGENCY ? "" : m.no, "master_name", m.name, "amount", fmt(reward));
        });
        on("GET", "api/invite/index", r -> {
            Account a = r.user();
            LocalDate t = LocalDate.now();
            return o("total_amount", fmt(st.sum(a, BILL_CONTRIBUTION, null, null)), "today_amount", fmt(st.sum(a, BILL_CONTRIBUTION, t, t)),
                    "yesterday_amount", fmt(st.sum(a, BILL_CONTRIBUTION, t.minusDays(1), t.minusDays(1))));
        });
        on("GET", "api/invite/apprentice", r -> {
            // type 0 all friends, 1 first level, 2 second level; no filters by member number; date: joined by then.
            Account a = r.user();
            LocalDate by = date(r.s("date"), LocalDate.now());
            List<Object[]> friends = new ArrayList<>();
            for (Account f : st.apprentices(a)) {
                friends.add(new Object[]{f, "1"});
                for (Account g : st.apprentices(f)) friends.add(new Object[]{g, "2"});
            }
            List<Object[]> l = new ArrayList<>();
            for (Object[] f : friends) {
                Account x = (Account) f[0];
                if (!"0".equals(r.s("type")) && !r.s("type").isEmpty() && !r.s("type").equals(f[1])) continue;
                if (!r.s("no").isEmpty() && !x.no.contains(r.s("no"))) continue;
                if (x.created.toLocalDate().isAfter(by)) continue;
                l.add(f);
            }
            String show = str(st.seed.getAsJsonObject("settings").getAsJsonObject("make_money_setting"), "is_show_friends");
            return o("isShowFriends", show, "list", paged(l, r.page(), f -> {
                Account x = (Account) f[0];
                return o("id", x.id, "no", x.no, "name", x.name, "headimgurl", x.headimgurl, "type", f[1], "amount", fmt(st.contributionFrom(a, x)));
            }));
        });
        on("POST", "api/invite/apprentice_details", r -> {
            Account a = r.user();
            Account f = st.byNoOrId(r.s("user_id"));
            boolean mine = f != null && f.masterId != null
                    && (f.masterId == a.id || (st.accounts.get(f.masterId).masterId != null && st.accounts.get(f.masterId).masterId == a.id));
            if (!mine) throw new Fail(404, "该用户不是你的好友");
            LocalDate t = LocalDate.now();
            List<Object> l = new ArrayList<>();
            for (int i = st.bills.size() - 1; i >= 0 && l.size() < 20; i--) {
                Bill b = st.bills.get(i);
                if (b.accountId == a.id && b.fromId != null && b.fromId == f.id)
                    l.add(o("name", b.title, "amount_value", "+" + fmt(b.amount) + "元", "state", 1));
            }
            BigDecimal today = BigDecimal.ZERO, yesterday = BigDecimal.ZERO;
            for (Bill b : st.bills)
                if (b.accountId == a.id && b.fromId != null && b.fromId == f.id) {
                    if (b.time.toLocalDate().equals(t)) today = today.add(b.amount);
                    if (b.time.toLocalDate().equals(t.minusDays(1))) yesterday = yesterday.add(b.amount);
                }
            return o("id", f.no, "nickname", f.name, "headimgurl", f.headimgurl, "today_contribution", fmt(today),
                    "yesterday_contribution", fmt(yesterday), "total_contribution", fmt(st.contributionFrom(a, f)), "list", l);
        });

        // ---------------- agency team
        on("POST", "team/group/top_data", r -> {
            Account ag = r.agency();
            List<Account> team = st.team(ag);
            int todayUser = 0, active = 0;
            for (Account m : team) {
                if (m.created.toLocalDate().equals(LocalDate.now())) todayUser++;
                if (m.activeDays.contains(LocalDate.now())) active++;
            }
            return o("contribution_data", visits(team, null, null), "today_user", todayUser, "today_active_user", active, "total_user", team.size());
        });
        on("POST", "team/group/contribution_list", r -> {
            Account ag = r.agency();
            LocalDate[] p = period(r.s("type"));
            List<Account> l = new ArrayList<>();
            for (Account m : st.team(ag)) if (r.i("no", 0) == 0 || m.no.equals(r.s("no")) || m.id == r.i("no", 0)) l.add(m);
            l.sort(Comparator.comparingInt((Account m) -> -st.visitsOf(m, p[0], p[1])));
            return o("list", paged(l, r.page(), m -> o("id", m.id, "name", m.name, "headimgurl", m.headimgurl, "no", Integer.parseInt(m.no),
                    "created_at", time(m.created), "valid_visit_sum", String.valueOf(st.visitsOf(m, p[0], p[1])),
                    "apprentice_num", st.apprentices(m).size())), "total_valid_visit", String.valueOf(visits(l, p[0], p[1])));
        });
        on("POST", "team/group/contribution_data", r -> {
            Account ag = r.agency();
            LocalDate[] p;
            if ("other".equals(r.s("type"))) {
                p = new LocalDate[]{date(r.s("start_date"), null), date(r.s("end_date"), null)};
                if (p[0] == null || p[1] == null) throw new Fail("请选择日期范围");
                if (p[0].isAfter(p[1])) throw new Fail("开始日期不能晚于结束日期");
            } else {
                p = period(r.s("type"));
            }
            int people = 0;
            for (Account m : st.team(ag)) if (st.visitsOf(m, p[0], p[1]) > 0) people++;
            return o("user_num", people, "valid_visit", String.valueOf(visits(st.team(ag), p[0], p[1])));
        });
        on("POST", "team/group/my_user_list", r -> {
            // 1 new today, 2 active today, 3 no contribution yesterday, 4 none in the last 7 days.
            Account ag = r.agency();
            LocalDate t = LocalDate.now();
            List<Account> l = new ArrayList<>();
            for (Account m : st.team(ag)) {
                boolean in;
                switch (r.s("type")) {
                    case "1": in = m.created.toLocalDate().equals(t); break;
                    case "2": in = m.activeDays.contains(t); break;
                    case "3": in = st.visitsOf(m, t.minusDays(1), t.minusDays(1)) == 0; break;
                    case "4": in = st.visitsOf(m, t.minusDays(6), t) == 0; break;
                    default: in = true;
                }
                if (in) l.add(m);
            }
            return memberList(l, r.page());
        });
        on("POST", "team/group/apprentice_list", r -> {
            Account ag = r.agency();
            Account m = st.accounts.get(r.i("id", -1));
            if (m == null || m.agencyId == null || m.agencyId != ag.id) throw new Fail(404, "会员不存在");
            return memberList(st.apprentices(m), r.page());
        });
        on("POST", "team/group/un_user_list", r -> {
            Account ag = r.agency();
            List<Account> l = new ArrayList<>();
            for (Account m : st.team(ag)) if (m.disabled) l.add(m);
            return o("list", paged(l, r.page(), m -> o("id", m.id, "no", Integer.parseInt(m.no), "name", m.name,
                    "headimgurl", m.headimgurl, "updated_at", time(m.created))));
        });
    }
}
