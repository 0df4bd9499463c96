/* Small working replacement for the app's API server: the in-memory state of ApiServer (accounts, sessions,
 * SMS codes, articles, visits, bills, withdrawals, messages, uploads), seeded from seed.json beside this file.
 * Plain Java + Gson, no Android. Every method is called under ApiServer's lock. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

final class ServerState {

    static final int AGENCY = 1;
    static final int MEMBER = 2;
    /** Bill types, as api/bill's "type": 1 share income, 2 contribution from friends, 3 other rewards. */
    static final int BILL_SHARE = 1, BILL_CONTRIBUTION = 2, BILL_OTHER = 3;
    /** Withdrawal states, as api/withdrawal's "state": 0 checking, 1 failed, 2 done. */
    static final int W_CHECKING = 0, W_FAILED = 1, W_DONE = 2;
    static final long SESSION_MILLIS = 30L * 24 * 3600 * 1000;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static final class Binding {
        int id;
        String account, trueName, idCardNo, mobile, openid;
    }

    static final class Account {
        int id, type;
        String mobile = "", password = "", name, no, inviteCode, headimgurl = "", wxOpenid, wxAccount = "";
        Integer masterId, agencyId;
        BigDecimal balance = BigDecimal.ZERO;
        LocalDateTime created;
        boolean disabled, newUserWithdrawn;
        Binding alipay, piggypay, wechat;
        /** Sign-in streak: days signed in the current 7-day round, the last day signed, its amount, doubled day. */
        int signDays;
        LocalDate lastSign, doubledOn;
        BigDecimal lastSignAmount = BigDecimal.ZERO;
        /** Reward-video task: views on videoDay; unlock_video: HD unlocked until this time (ms). */
        LocalDate videoDay;
        int videoViews;
        long unlockUntil;
        Map<LocalDate, Integer> plays = new HashMap<>();
        Set<LocalDate> activeDays = new HashSet<>();
        /** Task centre: newbie codes done (web page read, top list seen), codes and "date:code" rewarded. */
        Set<String> doneCodes = new HashSet<>(), rewarded = new HashSet<>();
        int refreshCount;
    }

    static final class Article {
        int id, tagId, shares;
        String kind, title, vid, videoTime, author, shareImg, originLogo;
        long readTimes;
        BigDecimal price;
        LocalDateTime created;
    }

    static final class Visit {
        int memberId, articleId;
        LocalDateTime time;
    }

    static final class Bill {
        int id, accountId, type;
        Integer fromId;
        String title;
        BigDecimal amount;
        LocalDateTime time;
    }

    static final class Withdrawal {
        int id, accountId, state;
        String mode, remark = "";
        BigDecimal amount;
        LocalDateTime time;
    }

    static final class Message {
        int id, accountId, type;
        String title, content;
        LocalDateTime time;
    }

    static final class Upload {
        int id, accountId, state;
        String url, title, remark = "";
        LocalDateTime time;
    }

    final JsonObject seed;
    final Map<Integer, Account> accounts = new LinkedHashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, Long> sessionExpiry = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    final Map<Integer, Article> articles = new LinkedHashMap<>();
    final List<Visit> visits = new ArrayList<>();
    final List<Bill> bills = new ArrayList<>();
    final List<Withdrawal> withdrawals = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final List<Upload> uploads = new ArrayList<>();
    final Map<String, Integer> adStats = new HashMap<>();
    final Random random = new Random();
    int nextId = 1000;

    ServerState(String seedJson) {
        seed = new JsonParser().parse(seedJson).getAsJsonObject();
        LocalDateTime now = LocalDateTime.now();
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            JsonObject o = e.getAsJsonObject();
            Account a = new Account();
            a.id = o.get("id").getAsInt();
            a.type = o.get("type").getAsInt();
            a.mobile = str(o, "mobile");
            a.password = str(o, "password");
            a.name = str(o, "name");
            a.no = str(o, "no");
            a.inviteCode = str(o, "invite_code");
            a.headimgurl = str(o, "headimgurl");
            a.wxOpenid = o.has("wx_openid") ? str(o, "wx_openid") : null;
            a.wxAccount = str(o, "wx_account");
            a.masterId = o.has("master_id") ? o.get("master_id").getAsInt() : null;
            a.agencyId = o.has("agency_id") ? o.get("agency_id").getAsInt() : null;
            a.balance = money(o.has("balance") ? str(o, "balance") : "0");
            a.created = now.minusDays(o.has("created_days_ago") ? o.get("created_days_ago").getAsInt() : 0).withHour(9);
            a.disabled = o.has("disabled") && o.get("disabled").getAsBoolean();
            if (o.has("alipay_account")) a.alipay = binding(str(o, "alipay_account"), str(o, "alipay_name"));
            if (o.has("piggypay_account")) a.piggypay = binding(str(o, "piggypay_account"), str(o, "piggypay_name"));
            if (o.has("wechat_nickname")) a.wechat = binding(str(o, "wechat_nickname"), "");
            accounts.put(a.id, a);
            nextId = Math.max(nextId, a.id + 1);
        }
        for (JsonElement e : seed.getAsJsonArray("articles")) {
            JsonObject o = e.getAsJsonObject();
            Article a = new Article();
            a.id = o.get("id").getAsInt();
            a.tagId = o.get("tag_id").getAsInt();
            a.kind = str(o, "kind");
            a.title = str(o, "title");
            a.vid = o.has("vid") ? str(o, "vid") : "";
            a.videoTime = str(o, "video_time");
            a.author = str(o, "author");
            a.shareImg = o.has("share_img") ? str(o, "share_img") : "https://img.example.com/douya/cover_" + a.id + ".png";
            a.originLogo = "https://img.example.com/douya/author_" + Math.abs(a.author.hashCode() % 100) + ".png";
            a.readTimes = o.get("read_times").getAsLong();
            a.price = money(str(o, "price"));
            a.created = now.minusDays(a.id % 7).withHour(8);
            articles.put(a.id, a);
        }
        // Seeded visits are replayed as if they happened: share income for the sharer, contribution for masters.
        for (JsonElement e : seed.getAsJsonArray("visits")) {
            JsonObject o = e.getAsJsonObject();
            for (int i = 0; i < o.get("count").getAsInt(); i++) {
                LocalDateTime t = now.minusDays(o.get("days_ago").getAsInt()).withHour(8 + (i * 3) % 14).withMinute(i % 60);
                if (t.isAfter(now)) t = now.minusMinutes(i + 1);
                visit(accounts.get(o.get("member").getAsInt()), articles.get(o.get("article").getAsInt()), t);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("withdrawals")) {
            JsonObject o = e.getAsJsonObject();
            Withdrawal w = new Withdrawal();
            w.id = nextId++;
            w.accountId = o.get("account").getAsInt();
            w.amount = money(str(o, "amount"));
            w.mode = str(o, "mode");
            w.state = o.get("state").getAsInt();
            w.remark = str(o, "remark");
            w.time = now.minusDays(o.get("days_ago").getAsInt()).withHour(10);
            withdrawals.add(w);
            if (newUserOnly(o)) accounts.get(w.accountId).newUserWithdrawn = true;
        }
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            JsonObject o = e.getAsJsonObject();
            message(o.get("account").getAsInt(), o.get("type").getAsInt(), str(o, "title"), str(o, "content"))
                    .time = now.minusDays(o.get("days_ago").getAsInt());
        }
        for (JsonElement e : seed.getAsJsonArray("uploads")) {
            JsonObject o = e.getAsJsonObject();
            Upload u = new Upload();
            u.id = nextId++;
            u.accountId = o.get("account").getAsInt();
            u.url = str(o, "url");
            u.title = str(o, "title");
            u.state = o.get("state").getAsInt();
            u.remark = str(o, "remark");
            u.time = now.minusDays(o.get("days_ago").getAsInt());
            uploads.add(u);
        }
    }

    // ------------------------------------------------------------------ helpers

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    /** A withdrawal amount (or a seeded withdrawal of one) that only a new user may take, once. */
    static boolean newUserOnly(JsonObject o) {
        return o.has("new_user_only") && o.get("new_user_only").getAsBoolean();
    }

    static BigDecimal money(String s) {
        try {
            return new BigDecimal(s.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String fmt(BigDecimal m) {
        return (m == null ? BigDecimal.ZERO : m).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String time(LocalDateTime t) {
        return t.format(TIME);
    }

    Binding binding(String account, String trueName) {
        Binding b = new Binding();
        b.id = nextId++;
        b.account = account;
        b.trueName = trueName;
        return b;
    }

    JsonObject setting(String key) {
        JsonObject s = seed.getAsJsonObject("settings");
        return s.has(key) ? s : null;
    }

    JsonArray seedArray(String key) {
        return seed.getAsJsonArray(key);
    }

    // ------------------------------------------------------------------ accounts and sessions

    Account byMobile(String mobile) {
        for (Account a : accounts.values()) if (!a.mobile.isEmpty() && a.mobile.equals(mobile)) return a;
        return null;
    }

    Account byInviteCode(String code) {
        for (Account a : accounts.values()) if (a.inviteCode.equalsIgnoreCase(code.trim())) return a;
        return null;
    }

    Account byNoOrId(String key) {
        for (Account a : accounts.values()) if (a.no.equals(key) || String.valueOf(a.id).equals(key)) return a;
        return null;
    }

    Account byOpenid(String openid) {
        for (Account a : accounts.values()) if (openid.equals(a.wxOpenid)) return a;
        return null;
    }

    Account newMember(String mobile, String password, String name, Account inviter) {
        Account a = new Account();
        a.id = nextId++;
        a.type = MEMBER;
        a.mobile = mobile == null ? "" : mobile;
        a.password = password == null ? "" : password;
        int n = 100000;
        for (Account o : accounts.values()) if (o.type == MEMBER) n = Math.max(n, Integer.parseInt(o.no));
        a.no = String.valueOf(n + 1);
        a.name = name == null || name.isEmpty() ? "豆芽用户" + a.no.substring(a.no.length() - 4) : name;
        a.inviteCode = "DY" + a.no.substring(2);
        a.created = LocalDateTime.now();
        accounts.put(a.id, a);
        if (inviter != null) joinTeam(a, inviter);
        message(a.id, 0, "注册成功", "欢迎加入豆芽，分享内容即可赚取收益。");
        return a;
    }

    /** Puts the account under the inviter: a member becomes its master; an agency just owns the team. */
    void joinTeam(Account a, Account inviter) {
        if (inviter.type == AGENCY) {
            a.agencyId = inviter.id;
            return;
        }
        a.masterId = inviter.id;
        a.agencyId = inviter.agencyId;
        message(inviter.id, 1, "新好友加入", "好友" + a.name + "（ID " + a.no + "）通过你的邀请加入了豆芽。");
        checkDaily(inviter);
    }

    String newSession(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, a.id);
        sessionExpiry.put(token, System.currentTimeMillis() + SESSION_MILLIS);
        return token;
    }

    Account session(String token) {
        if (token == null || token.isEmpty()) return null;
        Integer id = sessions.get(token);
        Long exp = sessionExpiry.get(token);
        if (id == null || exp == null || exp < System.currentTimeMillis()) {
            sessions.remove(token);
            sessionExpiry.remove(token);
            return null;
        }
        Account a = accounts.get(id);
        if (a == null || a.disabled) return null;
        a.activeDays.add(LocalDate.now());
        return a;
    }

    // ------------------------------------------------------------------ SMS codes

    String sendSms(String mobile, String purpose) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        lastSms.put(mobile, code);
        // No text message is sent in this stub: the new six-digit code is only printed to standard
        // output and returned to the caller.
        System.out.println("[douya-server] SMS to " + mobile + " (" + purpose + "): code " + code);
        return code;
    }

    /** A code is kept for one check: right or wrong, it is used up. */
    boolean checkSms(String mobile, String code) {
        String kept = smsCodes.remove(mobile);
        return kept != null && code != null && kept.equals(code.trim());
    }

    // ------------------------------------------------------------------ money

    Bill credit(Account a, int type, BigDecimal amount, String title, Integer fromId, LocalDateTime t) {
        Bill b = new Bill();
        b.id = nextId++;
        b.accountId = a.id;
        b.type = type;
        b.amount = amount;
        b.title = title;
        b.fromId = fromId;
        b.time = t;
        bills.add(b);
        a.balance = a.balance.add(amount);
        return b;
    }

    BigDecimal sum(Account a, Integer type, LocalDate from, LocalDate to) {
        BigDecimal s = BigDecimal.ZERO;
        for (Bill b : bills) {
            if (b.accountId != a.id || (type != null && b.type != type)) continue;
            LocalDate d = b.time.toLocalDate();
            if ((from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to))) s = s.add(b.amount);
        }
        return s;
    }

    /** A valid visit of a shared article: share income for the sharer, contribution for master and grand-master. */
    void visit(Account sharer, Article art, LocalDateTime t) {
        Visit v = new Visit();
        v.memberId = sharer.id;
        v.articleId = art.id;
        v.time = t;
        visits.add(v);
        art.readTimes++;
        sharer.activeDays.add(t.toLocalDate());
        credit(sharer, BILL_SHARE, art.price, "分享《" + art.title + "》阅读收益", null, t);
        JsonArray rates = seed.getAsJsonArray("contribution_rates");
        Account m = sharer.masterId == null ? null : accounts.get(sharer.masterId);
        for (int level = 0; m != null && level < rates.size(); level++) {
            BigDecimal c = art.price.multiply(new BigDecimal(rates.get(level).getAsString())).setScale(4, RoundingMode.HALF_UP);
            if (c.signum() > 0) credit(m, BILL_CONTRIBUTION, c, (level == 0 ? "一级" : "二级") + "好友" + sharer.name + "贡献", sharer.id, t);
            m = m.masterId == null ? null : accounts.get(m.masterId);
        }
    }

    int visitsOf(Account a, LocalDate from, LocalDate to) {
        int n = 0;
        for (Visit v : visits) {
            if (v.memberId != a.id) continue;
            LocalDate d = v.time.toLocalDate();
            if ((from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to))) n++;
        }
        return n;
    }

    Message message(int accountId, int type, String title, String content) {
        Message m = new Message();
        m.id = nextId++;
        m.accountId = accountId;
        m.type = type;
        m.title = title;
        m.content = content;
        m.time = LocalDateTime.now();
        messages.add(m);
        return m;
    }

    // ------------------------------------------------------------------ team

    List<Account> apprentices(Account a) {
        List<Account> l = new ArrayList<>();
        for (Account o : accounts.values()) if (o.masterId != null && o.masterId == a.id) l.add(o);
        return l;
    }

    List<Account> team(Account agency) {
        List<Account> l = new ArrayList<>();
        for (Account o : accounts.values()) if (o.agencyId != null && o.agencyId == agency.id) l.add(o);
        return l;
    }

    BigDecimal contributionFrom(Account to, Account from) {
        BigDecimal s = BigDecimal.ZERO;
        for (Bill b : bills) if (b.accountId == to.id && b.fromId != null && b.fromId == from.id) s = s.add(b.amount);
        return s;
    }

    // ------------------------------------------------------------------ sign-in and tasks

    /** Days signed in the running round: 0 when the streak broke or a full round ended before today. */
    int signDays(Account a) {
        LocalDate today = LocalDate.now();
        if (a.lastSign == null) return 0;
        if (a.lastSign.equals(today)) return a.signDays;
        if (a.lastSign.equals(today.minusDays(1)) && a.signDays < 7) return a.signDays;
        return 0;
    }

    boolean signedToday(Account a) {
        return LocalDate.now().equals(a.lastSign);
    }

    BigDecimal signReward(int day) {
        JsonArray r = seed.getAsJsonArray("sign_rewards");
        return money(r.get(Math.max(0, Math.min(day, r.size()) - 1)).getAsString());
    }

    /** Signs today in; null when already signed. */
    BigDecimal sign(Account a) {
        if (signedToday(a)) return null;
        int days = signDays(a) + 1;
        BigDecimal amount = signReward(days);
        a.signDays = days;
        a.lastSign = LocalDate.now();
        a.lastSignAmount = amount;
        credit(a, BILL_OTHER, amount, "第" + days + "天签到奖励", null, LocalDateTime.now());
        return amount;
    }

    int videoViewsToday(Account a) {
        return LocalDate.now().equals(a.videoDay) ? a.videoViews : 0;
    }

    int playsToday(Account a) {
        return a.plays.getOrDefault(LocalDate.now(), 0);
    }

    int invitesToday(Account a) {
        int n = 0;
        for (Account o : apprentices(a)) if (o.created.toLocalDate().equals(LocalDate.now())) n++;
        return n;
    }

    JsonObject activity(String code) {
        for (JsonElement s : seed.getAsJsonArray("task_center"))
            for (JsonElement e : s.getAsJsonObject().getAsJsonArray("activitys"))
                if (code.equals(str(e.getAsJsonObject(), "activity_code"))) return e.getAsJsonObject();
        return null;
    }

    boolean isDaily(String code) {
        return "1005".equals(code) || "1006".equals(code);
    }

    /** 0 not done, 1 done and waiting for its reward, 2 rewarded. */
    int activityDone(Account a, String code) {
        if (code == null || code.isEmpty()) return 0;
        String key = isDaily(code) ? LocalDate.now() + ":" + code : code;
        if (a.rewarded.contains(key)) return 2;
        JsonObject act = activity(code);
        int target = act != null && act.has("target") ? act.get("target").getAsInt() : 1;
        boolean done;
        switch (code) {
            case "1002": done = !a.wxAccount.isEmpty(); break;
            case "1005": done = playsToday(a) >= target; break;
            case "1006": done = invitesToday(a) >= target; break;
            case "1009": done = signedToday(a) && signDays(a) >= 7; break;
            default: done = a.doneCodes.contains(code);
        }
        return done ? 1 : 0;
    }

    /** Daily tasks pay out by themselves once reached. */
    void checkDaily(Account a) {
        for (String code : new String[]{"1005", "1006"}) {
            JsonObject act = activity(code);
            if (act != null && activityDone(a, code) == 1) {
                a.rewarded.add(LocalDate.now() + ":" + code);
                BigDecimal r = money(str(act, "reward"));
                if (r != null && r.signum() > 0) {
                    credit(a, BILL_OTHER, r, "完成任务：" + str(act, "name"), null, LocalDateTime.now());
                    message(a.id, 1, "任务奖励到账", "完成「" + str(act, "name") + "」，奖励" + fmt(r) + "元已到账。");
                }
            }
        }
    }
}
