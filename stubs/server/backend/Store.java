package backend;

import com.bririmex.model.ApplyState;
import com.bririmex.model.ConstantsWeb;
import com.bririmex.model.KeyPair;
import com.bririmex.model.city.Area;
import com.bririmex.model.city.City;
import com.bririmex.model.city.Province;
import com.bririmex.model.job.Job;
import com.bririmex.model.job.JobType;
import com.bririmex.model.user.Message;
import com.bririmex.model.user.SalaryPrePay;
import com.bririmex.model.user.User;
import com.bririmex.model.user.UserFinance;
import com.bririmex.model.user.UserRealName;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * All state of the backend replacement. Loaded from data.json at start (regions, job types, jobs,
 * ads, articles, the current app version, a few users), then changed by the calls that change it.
 * Times are epoch seconds, as the app reads them. Every request runs while holding this object's
 * lock; tests calling these methods from their own thread get the same lock through the
 * synchronized methods.
 */
public class Store {

    /** Page size of every paged list (ConstantsWeb.pageSize). */
    public static final int PAGE_SIZE = ConstantsWeb.pageSize;
    /** How long an SMS code stays valid, seconds. */
    public static final long SMS_VALID = 10 * 60L;
    /** Least time between two codes for one mobile and flag, seconds (the app counts down 60 s). */
    public static final long SMS_INTERVAL = 60L;

    /** A user's account: login data, profile, real-name record. */
    public static class Account {
        public long id;
        public String mobile;
        String salt;
        String passwordHash;
        /** Profile as the app reads it (balance, arrear, alipay, faceUrl, invite code...). */
        public User profile = new User();
        /** Real-name record, null until the user submits one. */
        public UserRealName realName;

        public boolean checkPassword(String password) {
            return password != null && hash(salt, password).equals(passwordHash);
        }

        public void setPassword(String password) {
            salt = UUID.randomUUID().toString();
            passwordHash = hash(salt, password);
        }

        /** Name shown to others: real name, else nickname, else the mobile. */
        public String displayName() {
            if (notEmpty(profile.getRealname())) {
                return profile.getRealname();
            }
            return notEmpty(profile.getNickName()) ? profile.getNickName() : mobile;
        }

        /** The profile fields a job sign-up needs (state "80002" when missing). */
        public boolean profileComplete() {
            return notEmpty(profile.getNickName()) && notEmpty(profile.getRealname())
                    && notEmpty(profile.getGender()) && notEmpty(profile.getSchool())
                    && profile.getAreaId() != 0;
        }

        /** Real-name state: "0" none, "1" under review, "-1" refused, "99" approved. */
        public String realNameState() {
            return realName == null ? ConstantsWeb.REALNAME_SATE : realName.getState();
        }
    }

    /** An SMS code sent to a mobile for a flag ("0" register, "1" forgotten password). */
    public static class SmsCode {
        public String mobile;
        public String flag;
        public String code;
        public long sent;
        public boolean used;
    }

    /** A user's application to a job; state is an ApplyState name. */
    public static class Application {
        public long userId;
        public long jobId;
        public String state;
        /** Index in Job.hasPerson this applicant counts in: 0 no preference, 1 men, 2 women. */
        public int slot;
    }

    public static class Favourite {
        public long userId;
        public long jobId;
    }

    /** Attendance of a user on a job and day (yyyy-MM-dd): sign-in and sign-out, 0 = none. */
    public static class Attendance {
        public long userId;
        public long jobId;
        public String day;
        public long rollCallTime;
        public long signoutTime;
    }

    public static class MessageRecord {
        public long userId;
        public Message message;
    }

    /** A finance record: name shown (e.g. TradeState), signed money. */
    public static class FinanceRecord {
        public long userId;
        public UserFinance finance;
    }

    /** A pay order (payNo) for repaying a pre-pay record; state is a PayState name. */
    public static class PayOrder {
        public String payNo;
        public long userId;
        public long prePayId;
        public String state;
        public long created;
    }

    public static class Suggestion {
        public long userId;
        public String content;
    }

    /** A banner ad: area ("home-marquee"), city (0 = every city), image and target URLs. */
    public static class Ad {
        public String area;
        public int cityId;
        public String image;
        public String target;
    }

    public static class Article {
        public int id;
        public String title;
        public String body;
    }

    /** The current app version the update check compares with. */
    public static class AppVersion {
        public String platform = "android";
        public String version;
        public String explain;
        public boolean forceUpdate;
    }

    /** Absolute base of this server's URLs, ending with "/": e.g. http://127.0.0.1:8090/kysj/. */
    public String baseUrl = "http://127.0.0.1:8090/kysj/";
    /** Where uploaded files are kept; served back under baseUrl + "upload/". */
    public File uploadDir;

    public final List<Province> provinces = new ArrayList<Province>();
    public final List<JobType> jobTypes = new ArrayList<JobType>();
    /** Jobs by jobId, in data-file order. Package holder = Job.applyed / applyedTime / partnerPassword. */
    public final Map<Long, Job> jobs = new LinkedHashMap<Long, Job>();
    public final List<Ad> ads = new ArrayList<Ad>();
    public final Map<Integer, Article> articles = new LinkedHashMap<Integer, Article>();
    public AppVersion version = new AppVersion();
    /** Pre-pay purposes offered (KeyPair keyx/valuex) and the amounts that may be asked. */
    public final List<KeyPair> prePayReasons = new ArrayList<KeyPair>();
    public final List<Integer> prePayAmounts = new ArrayList<Integer>();
    /** Service charge of a salary pre-pay, as a part of the amount (data.json prePayChargeRate). */
    public float prePayChargeRate;

    public final Map<Long, Account> accounts = new LinkedHashMap<Long, Account>();
    /** KYSJ_SID → user id. */
    public final Map<String, Long> sessions = new HashMap<String, Long>();
    public final List<SmsCode> smsCodes = new ArrayList<SmsCode>();
    public final List<Application> applications = new ArrayList<Application>();
    public final List<Favourite> favourites = new ArrayList<Favourite>();
    public final List<Attendance> attendance = new ArrayList<Attendance>();
    public final List<MessageRecord> messages = new ArrayList<MessageRecord>();
    public final List<FinanceRecord> finance = new ArrayList<FinanceRecord>();
    /** Salary pre-pay records (SalaryPrePay.statex: 审核中 / 已发放 / 完结 / 拒绝). */
    public final List<SalaryPrePay> prePays = new ArrayList<SalaryPrePay>();
    public final List<PayOrder> payOrders = new ArrayList<PayOrder>();
    public final List<Suggestion> suggestions = new ArrayList<Suggestion>();

    private long nextId = 1000;
    private final Random random = new SecureRandom();
    private final Gson gson = new Gson();

    /** Loads the data file. */
    public Store(File dataFile) throws IOException {
        JsonObject root;
        Reader in = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8);
        try {
            root = new JsonParser().parse(in).getAsJsonObject();
        } finally {
            in.close();
        }

        List<Province> ps = gson.fromJson(root.get("provinces"), new TypeToken<List<Province>>() {
        }.getType());
        provinces.addAll(ps);
        List<JobType> ts = gson.fromJson(root.get("jobTypes"), new TypeToken<List<JobType>>() {
        }.getType());
        jobTypes.addAll(ts);

        JsonObject v = root.getAsJsonObject("version");
        version.platform = v.get("platform").getAsString();
        version.version = v.get("version").getAsString();
        version.explain = v.get("explain").getAsString();
        version.forceUpdate = v.get("forceUpdate").getAsBoolean();

        for (JsonElement e : root.getAsJsonArray("articles")) {
            Article a = gson.fromJson(e, Article.class);
            articles.put(a.id, a);
        }
        for (JsonElement e : root.getAsJsonArray("ads")) {
            ads.add(gson.fromJson(e, Ad.class));
        }
        List<KeyPair> rs = gson.fromJson(root.get("prePayReasons"), new TypeToken<List<KeyPair>>() {
        }.getType());
        prePayReasons.addAll(rs);
        for (JsonElement e : root.getAsJsonArray("prePayAmounts")) {
            prePayAmounts.add(e.getAsInt());
        }
        prePayChargeRate = root.has("prePayChargeRate") ? root.get("prePayChargeRate").getAsFloat() : 0f;

        long today = dayStart(now());
        for (JsonElement e : root.getAsJsonArray("jobs")) {
            JsonObject o = e.getAsJsonObject();
            Job job = gson.fromJson(o, Job.class);
            int startIn = o.has("startInDays") ? o.get("startInDays").getAsInt() : 1;
            int days = o.has("days") ? o.get("days").getAsInt() : 1;
            long startDay = today + startIn * 86400L;
            job.setStartDate(startDay);
            job.setStartDateTime(startDay + clock(job.getStartTime()));
            job.setEndDateTime(startDay + (days - 1) * 86400L + clock(job.getEndTime()));
            job.setStart(job.getStartDateTime());
            job.setEnd(job.getEndDateTime());
            job.setStartDateStr(formatDay(startDay));
            job.setCreated_at(today - (o.has("createdDaysAgo") ? o.get("createdDaysAgo").getAsInt() : 3) * 86400L);
            job.setUpdated_at(job.getCreated_at());
            job.setCityName(cityName(job.getCityId()));
            Province p = provinceOf(job.getCityId());
            job.setProvinceId(p == null ? 0 : p.getId());
            for (JobType t : jobTypes) {
                if (t.getId() == job.getTypeId()) {
                    job.setTypeInfo(t);
                }
            }
            job.setHeightLimit(job.getHeightLimitStart() + "-" + job.getHeightLimitEnd());
            job.setNeedNum(job.getRecruit0Num() + job.getRecruit1Num() + job.getRecruit2Num());
            job.setRecruitNum(job.getRecruit2Num() + "," + job.getRecruit1Num() + "," + job.getRecruit0Num());
            int[] has = parseCounts(job.getHasPerson());
            job.setHasNum(has[0] + has[1] + has[2]);
            if (job.getApplyed() != 0) {
                job.setApplyedTime(now());
            }
            jobs.put(job.getJobId(), job);
            nextId = Math.max(nextId, job.getJobId() + 1);
        }

        for (JsonElement e : root.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            Account a = new Account();
            a.id = o.get("id").getAsLong();
            a.mobile = o.get("mobile").getAsString();
            a.setPassword(o.get("password").getAsString());
            a.profile = gson.fromJson(o.get("profile"), User.class);
            if (o.has("realName")) {
                a.realName = gson.fromJson(o.get("realName"), UserRealName.class);
            }
            accounts.put(a.id, a);
            nextId = Math.max(nextId, a.id + 1);
            fillPcaName(a.profile);
            if (o.has("messages")) {
                JsonArray ms = o.getAsJsonArray("messages");
                for (JsonElement m : ms) {
                    JsonObject mo = m.getAsJsonObject();
                    addMessage(a.id, mo.get("title").getAsString(), mo.get("content").getAsString())
                            .setCreated(now() - mo.get("hoursAgo").getAsLong() * 3600L);
                }
            }
            if (o.has("finance")) {
                for (JsonElement f : o.getAsJsonArray("finance")) {
                    JsonObject fo = f.getAsJsonObject();
                    addFinance(a.id, fo.get("name").getAsString(), fo.get("money").getAsFloat())
                            .setCreated(now() - fo.get("daysAgo").getAsLong() * 86400L);
                }
            }
        }
        // Salary pre-pays issued before, owed by their users.
        if (root.has("prePays")) {
            for (JsonElement e : root.getAsJsonArray("prePays")) {
                JsonObject o = e.getAsJsonObject();
                MoneyEndpoints.issuePrePay(this, accounts.get(o.get("userId").getAsLong()), o.get("cityId").getAsInt(),
                        o.get("money_all").getAsInt(), o.get("reason").getAsString(),
                        o.get("reasonExplain").getAsString(), o.get("repaymentType").getAsString(),
                        now() - o.get("daysAgo").getAsLong() * 86400L);
            }
        }
        // Held packages and seeded applications name users that exist now.
        if (root.has("applications")) {
            for (JsonElement e : root.getAsJsonArray("applications")) {
                JsonObject o = e.getAsJsonObject();
                Application app = apply(accounts.get(o.get("userId").getAsLong()),
                        jobs.get(o.get("jobId").getAsLong()));
                setApplicationState(app, o.get("state").getAsString());
            }
        }
    }

    // ---------------------------------------------------------------------------------------
    // general helpers

    /** Now, epoch seconds. */
    public long now() {
        return System.currentTimeMillis() / 1000L;
    }

    public synchronized long nextId() {
        return nextId++;
    }

    /** Absolute URL of a path under this server's base, e.g. url("upload/a.jpg"). */
    public String url(String path) {
        return baseUrl + path;
    }

    /** Start of the local day holding the given time (epoch seconds). */
    public static long dayStart(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time * 1000L);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000L;
    }

    /** yyyy-MM-dd of a time (epoch seconds). */
    public static String formatDay(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time * 1000L));
    }

    /** Seconds after midnight of "HH:mm". */
    static long clock(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0].trim()) * 3600L + Integer.parseInt(p[1].trim()) * 60L;
    }

    /** The three counts of a "a,b,c" text (Job.hasPerson, Job.recruitNum). */
    public static int[] parseCounts(String s) {
        int[] r = new int[3];
        if (s == null) {
            return r;
        }
        String[] p = s.split(",");
        for (int i = 0; i < 3 && i < p.length; i++) {
            try {
                r[i] = Integer.parseInt(p[i].trim());
            } catch (NumberFormatException e) {
                r[i] = 0;
            }
        }
        return r;
    }

    static boolean notEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    static String hash(String salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] d = md.digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The items of a 1-based page. */
    public static <T> List<T> page(List<T> all, int page) {
        int from = (page - 1) * PAGE_SIZE;
        if (from >= all.size() || from < 0) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    /** Whether pages follow the given 1-based page. */
    public static boolean hasMorePages(List<?> all, int page) {
        return page * PAGE_SIZE < all.size();
    }

    /** A deep copy (through Gson) of a model object, e.g. a Job to fill per-viewer fields into. */
    public <T> T copy(T o, Class<T> type) {
        return gson.fromJson(gson.toJson(o), type);
    }

    // ---------------------------------------------------------------------------------------
    // regions

    public Province province(int id) {
        for (Province p : provinces) {
            if (p.getId() == id) {
                return p;
            }
        }
        return null;
    }

    /** The province holding a city, or null. */
    public Province provinceOf(int cityId) {
        for (Province p : provinces) {
            for (City c : p.getCitys()) {
                if (c.getId() == cityId) {
                    return p;
                }
            }
        }
        return null;
    }

    public City city(int id) {
        for (Province p : provinces) {
            for (City c : p.getCitys()) {
                if (c.getId() == id) {
                    return c;
                }
            }
        }
        return null;
    }

    public Area area(int id) {
        for (Province p : provinces) {
            for (City c : p.getCitys()) {
                for (Area a : c.getAreas()) {
                    if (a.getId() == id) {
                        return a;
                    }
                }
            }
        }
        return null;
    }

    public String cityName(int cityId) {
        City c = city(cityId);
        return c == null ? "" : c.getName();
    }

    /** Whether the province holds the city and the city holds the area. */
    public boolean regionsMatch(int provinceId, int cityId, int areaId) {
        Province p = province(provinceId);
        if (p == null) {
            return false;
        }
        for (City c : p.getCitys()) {
            if (c.getId() == cityId) {
                for (Area a : c.getAreas()) {
                    if (a.getId() == areaId) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** Sets User.pcaName ("province city area") from the profile's ids. */
    public void fillPcaName(User u) {
        Province p = province(u.getProvinceId());
        City c = city(u.getCityId());
        Area a = area(u.getAreaId());
        if (p == null || c == null || a == null) {
            u.setPcaName("");
            return;
        }
        u.setPcaName(p.getName() + " " + c.getName() + " " + a.getName());
    }

    // ---------------------------------------------------------------------------------------
    // accounts and sessions

    public synchronized Account account(long id) {
        return accounts.get(id);
    }

    public synchronized Account accountByMobile(String mobile) {
        for (Account a : accounts.values()) {
            if (a.mobile.equals(mobile)) {
                return a;
            }
        }
        return null;
    }

    public synchronized Account accountByInvite(String invite) {
        for (Account a : accounts.values()) {
            if (invite.equalsIgnoreCase(a.profile.getInvite())) {
                return a;
            }
        }
        return null;
    }

    /** Creates a user with a fresh invite code and an empty profile. */
    public synchronized Account createAccount(String mobile, String password, Account inviter) {
        Account a = new Account();
        a.id = nextId();
        a.mobile = mobile;
        a.setPassword(password);
        a.profile.setNickName("");
        a.profile.setRealname("");
        a.profile.setGender("");
        a.profile.setBirthday("");
        a.profile.setSchool("");
        a.profile.setIntroduce("");
        a.profile.setSignature("");
        a.profile.setFaceUrl("");
        a.profile.setPcaName("");
        a.profile.setAlipay("");
        a.profile.setAlipayName("");
        String code;
        do {
            code = String.valueOf(100000 + random.nextInt(900000));
        } while (accountByInvite(code) != null);
        a.profile.setInvite(code);
        if (inviter != null) {
            inviter.profile.setInviteNum(inviter.profile.getInviteNum() + 1);
        }
        accounts.put(a.id, a);
        return a;
    }

    /** Opens a session for the user and returns its KYSJ_SID. */
    public synchronized String login(Account a) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, a.id);
        return sid;
    }

    /** The user of a KYSJ_SID, null when empty or unknown. */
    public synchronized Account sessionUser(String sid) {
        if (sid == null || sid.isEmpty()) {
            return null;
        }
        Long id = sessions.get(sid);
        return id == null ? null : accounts.get(id);
    }

    public synchronized void logout(String sid) {
        sessions.remove(sid);
    }

    /** Ends every session of a user (after a password change or reset). */
    public synchronized void logoutAll(long userId) {
        sessions.values().removeAll(Collections.singleton(userId));
    }

    // ---------------------------------------------------------------------------------------
    // SMS codes

    /** The last code sent for a mobile and flag, or null. */
    public synchronized SmsCode lastSms(String mobile, String flag) {
        for (int i = smsCodes.size() - 1; i >= 0; i--) {
            SmsCode c = smsCodes.get(i);
            if (c.mobile.equals(mobile) && c.flag.equals(flag)) {
                return c;
            }
        }
        return null;
    }

    /** The last code sent for a mobile and flag, as the phone would have received it, or null. */
    public synchronized String lastSmsCode(String mobile, String flag) {
        SmsCode c = lastSms(mobile, flag);
        return c == null ? null : c.code;
    }

    /** Makes a random 6-digit code for a mobile and flag and "sends" it: prints "SMS <mobile> <code>". */
    public synchronized SmsCode sendSmsCode(String mobile, String flag) {
        SmsCode c = new SmsCode();
        c.mobile = mobile;
        c.flag = flag;
        c.code = String.format("%06d", random.nextInt(1000000));
        c.sent = now();
        smsCodes.add(c);
        System.out.println("SMS " + mobile + " " + c.code);
        return c;
    }

    /** Whether code is the last unused, unexpired code of that mobile and flag; uses it up if so. */
    public synchronized boolean useSmsCode(String mobile, String flag, String code) {
        SmsCode c = lastSms(mobile, flag);
        if (c == null || c.used || now() - c.sent > SMS_VALID || !c.code.equals(code)) {
            return false;
        }
        c.used = true;
        return true;
    }

    // ---------------------------------------------------------------------------------------
    // app version

    /** Sets the current app version the update check compares with (tests: the update dialog). */
    public synchronized void setCurrentVersion(String version, String explain, boolean forceUpdate) {
        this.version.version = version;
        this.version.explain = explain;
        this.version.forceUpdate = forceUpdate;
    }

    /** URL of the current version's APK. */
    public String apkUrl() {
        return url("download/kysj-" + version.version + ".apk");
    }

    // ---------------------------------------------------------------------------------------
    // jobs

    public synchronized Job job(long jobId) {
        return jobs.get(jobId);
    }

    /** Jobs shown to users: every one past review (进行中, 已结束, 已停招...), not pending/refused/cancelled. */
    public synchronized List<Job> publishedJobs() {
        List<Job> r = new ArrayList<Job>();
        for (Job j : jobs.values()) {
            String s = j.getJobState();
            if (!"待审核".equals(s) && !"未通过".equals(s) && !"已取消".equals(s)) {
                r.add(j);
            }
        }
        return r;
    }

    public boolean isExpired(Job job) {
        return job.getEndDateTime() < now();
    }

    /** Full as the app tells it: hasNum >= ceil(needNum * 1.2). */
    public static boolean isFull(Job job) {
        return Math.ceil(job.getNeedNum() * 1.2) <= job.getHasNum();
    }

    public static boolean isPackageJob(Job job) {
        return !ConstantsWeb.JOB_NORMAL.equals(job.getJobType());
    }

    /** Seconds left of the package holder's window (ConstantsWeb.BAO_INTERVAL_TIME after taking it). */
    public long packageRemainingTime(Job job) {
        if (job.getApplyed() == 0) {
            return 0;
        }
        return Math.max(0, job.getApplyedTime() + ConstantsWeb.BAO_INTERVAL_TIME - now());
    }

    /** The caller takes the package: becomes holder, gets a new 6-digit package password. */
    public synchronized String takePackage(Account a, Job job) {
        String password = String.format("%06d", random.nextInt(1000000));
        job.setApplyed(a.id);
        job.setApplyedTime(now());
        job.setPartnerPassword(password);
        return password;
    }

    /** The holder gives the package up. */
    public synchronized void releasePackage(Job job) {
        job.setApplyed(0);
        job.setApplyedTime(0);
        job.setPartnerPassword("");
    }

    /**
     * A copy of the job with the per-viewer fields filled for the given user (null = anonymous):
     * isFavorite, myJoin, applyState, applyedRemainingTime; partnerPassword only for its holder.
     */
    public synchronized Job viewFor(Job job, Account viewer) {
        Job v = copy(job, Job.class);
        v.setIsFavorite("0");
        v.setMyJoin(false);
        v.setApplyState(null);
        v.setApplyedRemainingTime(packageRemainingTime(job));
        if (viewer == null || viewer.id != job.getApplyed()) {
            v.setPartnerPassword("");
        }
        if (viewer != null) {
            if (isFavourite(viewer.id, job.getJobId())) {
                v.setIsFavorite("1");
            }
            Application app = application(viewer.id, job.getJobId());
            if (app != null) {
                v.setApplyState(app.state);
                v.setMyJoin(isCounted(app.state));
            }
        }
        return v;
    }

    // ---------------------------------------------------------------------------------------
    // applications

    /** Whether an application in that state holds a place (待签约, 已签约). */
    public static boolean isCounted(String state) {
        return ApplyState.待签约.name().equals(state) || ApplyState.已签约.name().equals(state);
    }

    /** The user's latest application to a job, or null. */
    public synchronized Application application(long userId, long jobId) {
        for (int i = applications.size() - 1; i >= 0; i--) {
            Application a = applications.get(i);
            if (a.userId == userId && a.jobId == jobId) {
                return a;
            }
        }
        return null;
    }

    /** A user's applications, newest first; state null or "全部" = all. */
    public synchronized List<Application> applicationsOfUser(long userId, String state) {
        List<Application> r = new ArrayList<Application>();
        for (int i = applications.size() - 1; i >= 0; i--) {
            Application a = applications.get(i);
            if (a.userId == userId && (state == null || "全部".equals(state) || state.equals(a.state))) {
                r.add(a);
            }
        }
        return r;
    }

    /** A job's applications in a state (null or "全部" = all), oldest first. */
    public synchronized List<Application> applicationsOfJob(long jobId, String state) {
        List<Application> r = new ArrayList<Application>();
        for (Application a : applications) {
            if (a.jobId == jobId && (state == null || "全部".equals(state) || state.equals(a.state))) {
                r.add(a);
            }
        }
        return r;
    }

    /**
     * Records an application (state 待签约) and counts it in the job's hasNum/hasPerson: men in
     * the men's places while free, women in the women's, the rest as no preference.
     */
    public synchronized Application apply(Account a, Job job) {
        Application app = new Application();
        app.userId = a.id;
        app.jobId = job.getJobId();
        app.state = ApplyState.待签约.name();
        int[] has = parseCounts(job.getHasPerson());
        if ("男".equals(a.profile.getGender()) && has[1] < job.getRecruit1Num()) {
            app.slot = 1;
        } else if ("女".equals(a.profile.getGender()) && has[2] < job.getRecruit0Num()) {
            app.slot = 2;
        } else {
            app.slot = 0;
        }
        applications.add(app);
        count(job, app.slot, 1);
        return app;
    }

    /** Moves an application to another ApplyState, keeping the job's counts right. */
    public synchronized void setApplicationState(Application app, String state) {
        boolean was = isCounted(app.state);
        boolean is = isCounted(state);
        app.state = state;
        Job job = jobs.get(app.jobId);
        if (job != null && was != is) {
            count(job, app.slot, is ? 1 : -1);
        }
    }

    private void count(Job job, int slot, int delta) {
        int[] has = parseCounts(job.getHasPerson());
        has[slot] = Math.max(0, has[slot] + delta);
        job.setHasPerson(has[0] + "," + has[1] + "," + has[2]);
        job.setHasNum(Math.max(0, job.getHasNum() + delta));
    }

    // ---------------------------------------------------------------------------------------
    // favourites

    public synchronized boolean isFavourite(long userId, long jobId) {
        for (Favourite f : favourites) {
            if (f.userId == userId && f.jobId == jobId) {
                return true;
            }
        }
        return false;
    }

    /** Adds or removes the favourite; returns whether the job is a favourite now. */
    public synchronized boolean toggleFavourite(long userId, long jobId) {
        for (int i = 0; i < favourites.size(); i++) {
            Favourite f = favourites.get(i);
            if (f.userId == userId && f.jobId == jobId) {
                favourites.remove(i);
                return false;
            }
        }
        Favourite f = new Favourite();
        f.userId = userId;
        f.jobId = jobId;
        favourites.add(f);
        return true;
    }

    /** The user's favourite job ids, newest first. */
    public synchronized List<Long> favouriteJobIds(long userId) {
        List<Long> r = new ArrayList<Long>();
        for (int i = favourites.size() - 1; i >= 0; i--) {
            if (favourites.get(i).userId == userId) {
                r.add(favourites.get(i).jobId);
            }
        }
        return r;
    }

    // ---------------------------------------------------------------------------------------
    // attendance

    /** The attendance record of a user, job and day (yyyy-MM-dd); created when create is true. */
    public synchronized Attendance attendance(long userId, long jobId, String day, boolean create) {
        for (Attendance a : attendance) {
            if (a.userId == userId && a.jobId == jobId && a.day.equals(day)) {
                return a;
            }
        }
        if (!create) {
            return null;
        }
        Attendance a = new Attendance();
        a.userId = userId;
        a.jobId = jobId;
        a.day = day;
        attendance.add(a);
        return a;
    }

    /** Key of the attendance codes, new each start, so that only the issued QR codes sign in. */
    private final String attendanceKey = UUID.randomUUID().toString();

    /** The code that authenticates a job's attendance URL (the scan sends no session). */
    public String attendanceCode(long jobId) {
        return hash(attendanceKey, "attendance-" + jobId).substring(0, 16);
    }

    /**
     * The URL a job's attendance QR code holds: the app posts userId to it, the first scan of a
     * day signs in, the second signs out.
     */
    public String attendanceUrl(long jobId) {
        return url("mobile/attendance.action?jobId=" + jobId + "&code=" + attendanceCode(jobId));
    }

    // ---------------------------------------------------------------------------------------
    // messages and finance

    /** Sends a message to a user (created now) and returns it. */
    public synchronized Message addMessage(long userId, String title, String content) {
        Message m = new Message();
        m.setTitle(title);
        m.setContent(content);
        m.setCreated(now());
        MessageRecord r = new MessageRecord();
        r.userId = userId;
        r.message = m;
        messages.add(r);
        return m;
    }

    /** A user's messages, newest first. */
    public synchronized List<Message> messagesOf(long userId) {
        List<Message> r = new ArrayList<Message>();
        for (MessageRecord m : messages) {
            if (m.userId == userId) {
                r.add(m.message);
            }
        }
        Collections.sort(r, (a, b) -> Long.compare(b.getCreated(), a.getCreated()));
        return r;
    }

    /** Adds a finance record (money signed: income +, expense −) and returns it; balance untouched. */
    public synchronized UserFinance addFinance(long userId, String name, float money) {
        UserFinance f = new UserFinance();
        f.setName(name);
        f.setMoney(money);
        f.setCreated(now());
        FinanceRecord r = new FinanceRecord();
        r.userId = userId;
        r.finance = f;
        finance.add(r);
        return f;
    }

    /** A user's finance records, newest first. */
    public synchronized List<UserFinance> financeOf(long userId) {
        List<UserFinance> r = new ArrayList<UserFinance>();
        for (FinanceRecord f : finance) {
            if (f.userId == userId) {
                r.add(f.finance);
            }
        }
        Collections.sort(r, (a, b) -> Long.compare(b.getCreated(), a.getCreated()));
        return r;
    }

    // ---------------------------------------------------------------------------------------
    // uploads

    /** Absolute URL of an uploaded file kept in uploadDir. */
    public String uploadUrl(File file) {
        return url("upload/" + file.getName());
    }
}
