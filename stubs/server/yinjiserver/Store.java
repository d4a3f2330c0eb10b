package yinjiserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The replacement backend's seeded, in-memory store: users with their SMS codes and login tokens,
 * the tab bar, ads and system configuration of the app start, and the data of the other
 * endpoint groups (messages; courses, orders and question bank in their own classes' seeds).
 * Endpoints read and change it under the server's lock.
 */
public class Store {
    /** How long a login token and an SMS code stay valid. */
    public static final long TOKEN_TTL_MS = 7L * 24 * 3600 * 1000;
    public static final long CODE_TTL_MS = 5L * 60 * 1000;

    public static class User {
        public String id;
        public String tel;
        public String password;
        public String nickname;
        public String name;
        public String gender;
        public String university;
        public long birthday;
        public String avatarUrl;
        public boolean newUser;
        /** Message settings (weekly report, documents). */
        public boolean weeklyReport = true;
        public boolean documentMessage = true;
    }

    /** A social account (type WECHAT, QQ or WEIBO; its union id or uid) bound to a user. */
    public static class SocialAccount {
        public String type;
        public String id;
        public String nickname;
        public String userId;
    }

    public static class Token {
        final String userId;
        final long expiresAt;

        Token(String userId, long expiresAt) {
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    public static class Code {
        public final String code;
        final String type;
        final long expiresAt;

        Code(String code, String type, long expiresAt) {
            this.code = code;
            this.type = type;
            this.expiresAt = expiresAt;
        }
    }

    public static class Ad {
        public String id;
        public String kind; // startup, popup, floating
        public String topic;
        public String type;
        public String link;
        public String imageUrl;
        public String courseId;
        public String courseName;
        public String pageId;
        public int sort;
        public long startTime;
        public long endTime;
        /** Popups: the most times one device is shown the ad per day. */
        public int maxPerDay;
    }

    public static class Message {
        public String id;
        public String userId;
        public int type;
        public String title;
        public String describe;
        public long created;
        public boolean read;
        /** The app link the message opens (JumpUtils.parseUri). */
        public String scUrl;
    }

    public static class Section {
        public String id;
        public String courseId;
        public String name;
        public long startTime;
        public long endTime;
    }

    public static class Course {
        public String id;
        public String name;
        public String imageUrl;
        public double sellingPrice;
        public double originalPrice;
        public String teacherId;
        public String teacherName;
        /** Whether buying it sends books, so an address is needed. */
        public boolean needAddress;
        /** How many days a bought course stays open. */
        public int validityDays;
        public String categoryId;
        public final List<Section> sections = new ArrayList<>();
    }

    /** A coupon kind: FULL_REDUCTION takes deduction off from reach up; DISCOUNT multiplies by discount. */
    public static class Coupon {
        public String id;
        public String name;
        public String type;
        public double reach;
        public double deduction;
        public double discount;
    }

    /** A coupon a user holds. */
    public static class UserCoupon {
        public String id;
        public String userId;
        public String couponId;
        public long startDate;
        public long expiredDate;
        public boolean used;
    }

    public static class Address {
        public String id;
        public String userId;
        public String userName;
        public String userTel;
        public String province;
        public String city;
        public String district;
        public String address;
        public boolean defaultValue;
    }

    public static class Order {
        public String id;
        public String userId;
        public List<String> courseIds;
        public String userCouponId;
        public String addressId;
        public double amount;
        /** 0 unpaid (payment stand-ins never pay), 1 paid (free orders at once), 2 cancelled. */
        public int status;
        public long created;
    }

    /** A user's rating of a lesson. */
    public static class Comment {
        public String id;
        public String userId;
        public String sectionId;
        public int score;
        public String content;
    }

    public static class Subject {
        public String id;
        public String name;
        /** Module id -> name. */
        public final Map<String, String> modules = new LinkedHashMap<>();
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, Course> courses = new LinkedHashMap<>();
    /** Course category id -> name. */
    public final Map<String, String> categories = new LinkedHashMap<>();
    public final Map<String, Coupon> coupons = new LinkedHashMap<>();
    public final List<UserCoupon> userCoupons = new ArrayList<>();
    public final List<Address> addresses = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Comment> comments = new ArrayList<>();
    public final Map<String, Subject> subjects = new LinkedHashMap<>();
    public final Map<String, Token> tokens = new LinkedHashMap<>();
    public final Map<String, Code> codes = new LinkedHashMap<>();
    /** Social accounts (WeChat, QQ, Weibo) bound to users. */
    public final List<SocialAccount> socialAccounts = new ArrayList<>();
    /** Presigned upload path (/oss/...) -> the signature its PUT must carry. */
    public final Map<String, String> ossUploads = new LinkedHashMap<>();
    /** The files uploaded through presigned URLs: path -> bytes. */
    public final Map<String, byte[]> ossObjects = new LinkedHashMap<>();
    /** Phone -> until when a verified FORGET_PASSWORD code lets it set a new password. */
    public final Map<String, Long> passwordResets = new LinkedHashMap<>();
    /** Tab key -> {normal image, selected image}. */
    public final Map<String, String[]> tabs = new LinkedHashMap<>();
    public final List<Ad> ads = new ArrayList<>();
    public final Map<String, String> systemConfig = new LinkedHashMap<>();
    /** Message type -> name. */
    public final Map<Integer, String> messageTypes = new LinkedHashMap<>();
    public final List<Message> messages = new ArrayList<>();
    public final long now0 = System.currentTimeMillis();

    public Store() {
        User u = new User();
        u.id = "u1";
        u.tel = "13800000001";
        u.password = "secret1";
        u.nickname = "小林";
        u.name = "林一";
        u.gender = "FEMALE";
        u.university = "北京大学";
        u.birthday = 946684800000L;
        u.avatarUrl = "/static/avatar/u1.png";
        users.put(u.id, u);
        User v = new User();
        v.id = "u2";
        v.tel = "13800000002";
        v.nickname = "阿青";
        v.name = "王青";
        v.gender = "MALE";
        v.university = "复旦大学";
        v.avatarUrl = "/static/avatar/u2.png";
        users.put(v.id, v);
        socialAccount("WECHAT", "wx-union-u1", "小林的微信", "u1");
        // A token that has run out: requests with it get code 1001.
        tokens.put("expired-token-u1", new Token("u1", now0 - 1000));

        tabs.put("Home", new String[]{"/static/tab/home.png", "/static/tab/home_on.png"});
        tabs.put("Course", new String[]{"/static/tab/course.png", "/static/tab/course_on.png"});
        tabs.put("Listening", new String[]{"/static/tab/listening.png", "/static/tab/listening_on.png"});
        tabs.put("Mine", new String[]{"/static/tab/mine.png", "/static/tab/mine_on.png"});

        ads.add(ad("s1", "startup", "新学期开学季", 1, null, 0));
        ads.add(ad("s2", "startup", "名师直播课", 2, null, 0));
        Ad expired = ad("s3", "startup", "已结束的活动", 0, null, 0);
        expired.endTime = now0 - 1000;
        ads.add(expired);
        ads.add(ad("p1", "popup", "领取新人优惠券", 1, null, 2));
        ads.add(ad("f1", "floating", "首页悬浮入口", 1, "home", 0));
        ads.add(ad("f2", "floating", "课程页悬浮入口", 1, "course", 0));

        systemConfig.put("appShowGray", "0");

        messageTypes.put(1, "系统通知");
        messageTypes.put(2, "课程提醒");
        messageTypes.put(3, "活动消息");
        for (int i = 1; i <= 5; i++) {
            Message m = new Message();
            m.id = "m" + i;
            m.userId = "u1";
            m.type = i <= 3 ? 1 : 2;
            m.title = "消息" + i;
            m.describe = "第" + i + "条消息的内容";
            m.created = now0 - i * 3600_000L;
            m.read = i == 1;
            messages.add(m);
        }

        long hour = 3600_000L;
        // c1-s1 is on: begun half an hour ago, or at midnight when the server starts before 00:30 (it
        // stays on the day the server starts, as the calendar's today lists it).
        long today = java.time.Instant.ofEpochMilli(now0).atZone(java.time.ZoneId.systemDefault()).toLocalDate()
                .atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        course("c1", "考研英语全程班", 1999, 2999, "t1", "陈老师", true,
                new long[]{Math.max(now0 - hour / 2, today), now0 + hour / 2}, new long[]{now0 + 26 * hour, now0 + 28 * hour});
        course("c2", "考研政治冲刺班", 699, 999, "t2", "刘老师", false,
                new long[]{now0 + 2 * hour, now0 + 4 * hour}, new long[]{now0 - 48 * hour, now0 - 46 * hour});
        course("c3", "公开课：备考规划", 0, 0, "t1", "陈老师", false, new long[]{now0 + 3 * hour, now0 + 4 * hour});
        courses.get("c1").categoryId = "cat-en";
        courses.get("c2").categoryId = "cat-pol";
        courses.get("c3").categoryId = "cat-en";
        categories.put("cat-en", "英语");
        categories.put("cat-pol", "政治");
        ads.add(ad("b1", "banner", "春季班开课", 1, "home", 0));
        ads.add(ad("b2", "banner", "名师答疑周", 2, "home", 0));

        coupon("k1", "满1000减200", "FULL_REDUCTION", 1000, 200, 0);
        coupon("k2", "满500减50", "FULL_REDUCTION", 500, 50, 0);
        coupon("k3", "九折券", "DISCOUNT", 0, 0, 0.9);
        userCoupon("uc1", "u1", "k1", now0 + 10 * 24 * hour);
        userCoupon("uc2", "u1", "k2", now0 + 10 * 24 * hour);
        userCoupon("uc3", "u1", "k3", now0 + 10 * 24 * hour);
        userCoupon("uc4", "u1", "k1", now0 - hour); // expired

        Address home = new Address();
        home.id = "a1";
        home.userId = "u1";
        home.userName = "林一";
        home.userTel = "13800000001";
        home.province = "北京市";
        home.city = "北京市";
        home.district = "海淀区";
        home.address = "学院路1号";
        home.defaultValue = true;
        addresses.add(home);

        Subject english = new Subject();
        english.id = "qs1";
        english.name = "英语";
        english.modules.put("qm1", "真题");
        english.modules.put("qm2", "模拟题");
        subjects.put(english.id, english);
        Subject math = new Subject();
        math.id = "qs2";
        math.name = "数学";
        math.modules.put("qm3", "真题");
        subjects.put(math.id, math);

        seedShell();
        seedHome();
        seedCourseTab();
        seedLearning();
        seedListening();
        seedQuestionBank();
        seedMine();
        seedDetail();
        seedTeacher();
    }

    private Ad ad(String id, String kind, String topic, int sort, String pageId, int maxPerDay) {
        Ad a = new Ad();
        a.id = id;
        a.kind = kind;
        a.topic = topic;
        a.type = "Link";
        a.link = "/pages/ad/" + id;
        a.imageUrl = "/static/ad/" + id + ".png";
        a.sort = sort;
        a.pageId = pageId;
        a.maxPerDay = maxPerDay;
        a.startTime = now0 - 24 * 3600_000L;
        a.endTime = now0 + 30L * 24 * 3600_000L;
        return a;
    }

    private void course(String id, String name, double selling, double original, String teacherId, String teacherName,
                        boolean needAddress, long[]... lives) {
        Course c = new Course();
        c.id = id;
        c.name = name;
        c.imageUrl = "/static/course/" + id + ".png";
        c.sellingPrice = selling;
        c.originalPrice = original;
        c.teacherId = teacherId;
        c.teacherName = teacherName;
        c.needAddress = needAddress;
        c.validityDays = selling == 0 ? 30 : 365;
        for (int i = 0; i < lives.length; i++) {
            Section s = new Section();
            s.id = id + "-s" + (i + 1);
            s.courseId = id;
            s.name = name + " 第" + (i + 1) + "讲";
            s.startTime = lives[i][0];
            s.endTime = lives[i][1];
            c.sections.add(s);
        }
        courses.put(id, c);
    }

    private void coupon(String id, String name, String type, double reach, double deduction, double discount) {
        Coupon c = new Coupon();
        c.id = id;
        c.name = name;
        c.type = type;
        c.reach = reach;
        c.deduction = deduction;
        c.discount = discount;
        coupons.put(id, c);
    }

    private void userCoupon(String id, String userId, String couponId, long expiredDate) {
        UserCoupon u = new UserCoupon();
        u.id = id;
        u.userId = userId;
        u.couponId = couponId;
        u.startDate = now0 - 24 * 3600_000L;
        u.expiredDate = expiredDate;
        userCoupons.add(u);
    }

    public User userByToken(String token) {
        if (token == null) return null;
        Token t = tokens.get(token);
        if (t == null || t.expiresAt < System.currentTimeMillis()) return null;
        return users.get(t.userId);
    }

    public Section section(String id) {
        for (Course c : courses.values()) {
            for (Section s : c.sections) if (s.id.equals(id)) return s;
        }
        return null;
    }

    public SocialAccount socialAccount(String type, String id) {
        for (SocialAccount a : socialAccounts) if (a.type.equals(type) && a.id.equals(id)) return a;
        return null;
    }

    /** Binds the social account to the user, in place of an earlier binding of it. */
    public void socialAccount(String type, String id, String nickname, String userId) {
        socialAccounts.remove(socialAccount(type, id));
        SocialAccount a = new SocialAccount();
        a.type = type;
        a.id = id;
        a.nickname = nickname;
        a.userId = userId;
        socialAccounts.add(a);
    }

    public User userByTel(String tel) {
        for (User u : users.values()) if (u.tel.equals(tel)) return u;
        return null;
    }

    public String issueToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, new Token(u.id, System.currentTimeMillis() + TOKEN_TTL_MS));
        return token;
    }

    /** A new six-digit code for the phone and purpose; it replaces an earlier one. */
    public String sendCode(String tel, String type) {
        String code = String.format("%06d", Math.floorMod((tel + type + System.nanoTime()).hashCode(), 1_000_000));
        codes.put(tel, new Code(code, type, System.currentTimeMillis() + CODE_TTL_MS));
        return code;
    }

    /** True once for a valid, unexpired code of the phone; the code is used up. */
    public boolean useCode(String tel, String code) {
        Code c = codes.get(tel);
        if (c == null || c.expiresAt < System.currentTimeMillis() || !c.code.equals(code)) return false;
        codes.remove(tel);
        return true;
    }

    public User register(String tel) {
        User u = new User();
        u.id = "u" + (users.size() + 1);
        u.tel = tel;
        u.nickname = "用户" + tel.substring(Math.max(0, tel.length() - 4));
        u.newUser = true;
        users.put(u.id, u);
        return u;
    }

    // ---- Shell: its records, seed data and helpers ----

    /** A published release of the app; the version report answers the newest one of the client's system. */
    public static class Release {
        public String system;
        public int versionCode;
        public String versionName;
        public String content;
        public boolean forceUpdate;
    }

    /** A new-user gift: its picture and the page that claiming it opens. */
    public static class Gift {
        public String id;
        public String imageUrl;
        public String link;
    }

    public final List<Release> releases = new ArrayList<>();
    /** The version reports as they came in: {system, the client's version name}. */
    public final List<String[]> versionReports = new ArrayList<>();
    public final List<Gift> gifts = new ArrayList<>();
    /** User id -> the ids of the gifts the user has claimed. */
    public final Map<String, List<String>> claimedGifts = new LinkedHashMap<>();
    /** The WeChat customer-service accounts (kf id -> name) of the corp wechatCorpId; a user is given one by turns. */
    public final Map<String, String> customerServices = new LinkedHashMap<>();
    public String wechatCorpId = "ww5e1d7c0a2b3f4a61";

    private void seedShell() {
        // The newest Android release is the build under test (the manifest's versionCode 17).
        release("Android", 16, "1.2.1", "修复已知问题", false);
        release("Android", 17, "1.2.2", "课程页改版；听力支持倍速", false);
        release("iOS", 18, "1.2.3", "适配新系统", false);
        gift("g1", "新人专享：7天听课礼包");
        gift("g2", "新人专享：题库会员体验");
        customerServices.put("kfc01", "课程顾问小雅");
        customerServices.put("kfc02", "课程顾问小北");
    }

    /** Publishes a release (the newest of its system is what the version report answers). */
    public Release release(String system, int versionCode, String versionName, String content, boolean forceUpdate) {
        Release r = new Release();
        r.system = system;
        r.versionCode = versionCode;
        r.versionName = versionName;
        r.content = content;
        r.forceUpdate = forceUpdate;
        releases.add(r);
        return r;
    }

    private void gift(String id, String name) {
        Gift g = new Gift();
        g.id = id;
        g.imageUrl = "/static/gift/" + id + ".png";
        g.link = "pages/gift/" + id;
        gifts.add(g);
    }

    // ---- end of Shell ----

    // ---- Home: its records, seed data and helpers ----

    /** A configurable page (LayoutEndpoints): its components in order and the sub-pages it shows as tabs. */
    public static class Page {
        public String id;
        public String name;
        public final List<String> subPages = new ArrayList<>();
        public final List<PageComponent> components = new ArrayList<>();
    }

    /**
     * One component of a page, by its ComponentType code: a banner of the page's ads (1), a nav group
     * of pages (3), a course list of a data source (4; limit: shows its first count items, the rest
     * under "more"; unlimited: the app pages through the source), a gap (5), the recent lives (8).
     */
    public static class PageComponent {
        public int type;
        public String name;
        public String dataSourceId;
        public String style;
        public boolean limit;
        public int count;
        public int gapHeight;
        public final List<String> navPages = new ArrayList<>();
    }

    /** A course list: the courses of a category, the free ones, or every course (both null). */
    public static class DataSource {
        public String id;
        public String name;
        public String categoryId;
        public boolean freeOnly;
    }

    /** A search word: listed as hot word (by hits, which choosing it raises), shown in the home marquee when shown. */
    public static class SearchWord {
        public String id;
        public String content;
        public boolean important;
        public boolean shown;
        public int hits;
    }

    public final Map<String, Page> pages = new LinkedHashMap<>();
    public final Map<String, DataSource> dataSources = new LinkedHashMap<>();
    public final List<SearchWord> searchWords = new ArrayList<>();

    private void seedHome() {
        course("c4", "公开课：政治答题技巧", 0, 0, "t2", "刘老师", false);
        courses.get("c4").categoryId = "cat-pol";
        // two more subjects for the subject chooser (SubjectChoiceActivity takes three at most)
        categories.put("cat-math", "数学");
        categories.put("cat-major", "专业课");

        dataSource("ds-all", "精选课程", null, false);
        dataSource("ds-free", "免费公开课", null, true);
        dataSource("ds-en", "英语课程", "cat-en", false);
        dataSource("ds-pol", "政治课程", "cat-pol", false);

        Page home = page("home", "首页");
        home.components.add(component(1, "轮播广告", null, null, false, 0));
        PageComponent nav = component(3, "导航", null, null, false, 0);
        nav.navPages.add("zone");
        nav.navPages.add("free");
        home.components.add(nav);
        PageComponent gap = component(5, "间隔", null, null, false, 0);
        gap.gapHeight = 10;
        home.components.add(gap);
        home.components.add(component(8, "近期直播", "live-home", null, false, 0));
        home.components.add(component(4, "精选课程", "ds-all", "CARD", true, 2));
        home.components.add(component(4, "免费公开课", "ds-free", "COMPACT", true, 4));
        // a free course with its WeChat group; the home's COMPACT_CARD rows have the 免费报名 button
        course("c5", "公开课：英语阅读方法", 0, 0, "t1", "陈老师", false);
        courses.get("c5").categoryId = "cat-en";
        courseGroup("g5", "c5", 3, null, "yinji_reading", "英语阅读方法学习群");
        home.components.add(component(4, "限时免费", "ds-free", "COMPACT_CARD", true, 3));

        Page zone = page("zone", "考研专区");
        zone.subPages.add("zone-en");
        zone.subPages.add("zone-pol");
        zone.components.add(component(4, "精选课程", "ds-all", "CARD", true, 4));
        page("zone-en", "英语").components.add(component(4, "英语课程", "ds-en", "CARD", true, 4));
        page("zone-pol", "政治").components.add(component(4, "政治课程", "ds-pol", "CARD", true, 4));
        page("free", "免费公开课").components.add(component(4, "免费公开课", "ds-free", "CARD", false, 0));

        searchWord("w1", "考研英语", true, true);
        searchWord("w2", "政治冲刺", false, true);
        searchWord("w3", "备考规划", false, false);
        searchWord("w4", "答题技巧", false, false);
    }

    private void dataSource(String id, String name, String categoryId, boolean freeOnly) {
        DataSource d = new DataSource();
        d.id = id;
        d.name = name;
        d.categoryId = categoryId;
        d.freeOnly = freeOnly;
        dataSources.put(id, d);
    }

    private Page page(String id, String name) {
        Page p = new Page();
        p.id = id;
        p.name = name;
        pages.put(id, p);
        return p;
    }

    private PageComponent component(int type, String name, String dataSourceId, String style, boolean limit, int count) {
        PageComponent c = new PageComponent();
        c.type = type;
        c.name = name;
        c.dataSourceId = dataSourceId;
        c.style = style;
        c.limit = limit;
        c.count = count;
        return c;
    }

    private void searchWord(String id, String content, boolean important, boolean shown) {
        SearchWord w = new SearchWord();
        w.id = id;
        w.content = content;
        w.important = important;
        w.shown = shown;
        searchWords.add(w);
    }

    /** The courses of a data source, in store order; categoryIds (when not empty) narrows them further. */
    public List<Course> coursesOf(DataSource source, List<String> categoryIds) {
        List<Course> list = new ArrayList<>();
        for (Course c : courses.values()) {
            if (source.freeOnly && c.sellingPrice != 0) continue;
            if (source.categoryId != null && !source.categoryId.equals(c.categoryId)) continue;
            if (categoryIds != null && !categoryIds.isEmpty() && !categoryIds.contains(c.categoryId)) continue;
            list.add(c);
        }
        return list;
    }

    // ---- end of Home ----

    // ---- CourseTab: its records, seed data and helpers ----

    /** A course in a user's "my courses": in the recycle bin when hidden; pinned to the top since topTime (0: not pinned). */
    public static class Holding {
        public String userId;
        public String courseId;
        public boolean hidden;
        public long topTime;
        public long joined;
    }

    /** How far a user got in a lesson (0..1) and when they last studied it. */
    public static class StudyRecord {
        public String userId;
        public String sectionId;
        public double process;
        public long studied;
    }

    /** A gift pack of documents that comes with a course. */
    public static class Pack {
        public String id;
        public String courseId;
        public String name;
    }

    /** A document (file under stubs/server/static) of a course, of one of its lessons, or of a pack. */
    public static class Document {
        public String id;
        public String courseId;
        public String sectionId;
        public String packId;
        public String name;
        public String path;
        public String ext;
    }

    /** A course that a holder of courseId may upgrade to, for the difference in price. */
    public static class Upgrade {
        public String id;
        public String courseId;
        public String targetCourseId;
        public double needPrice;
    }

    /** A day a user signed in on, with the coins it brought. */
    public static class SignIn {
        public String userId;
        public java.time.LocalDate day;
        public int score;
    }

    public final List<SignIn> signIns = new ArrayList<>();

    /** Coins of the n-th day (1..7) of a sign-in round; the 7th is the big gift. */
    public static int signGift(int n) {
        return n == 7 ? 50 : 5 * n;
    }

    public boolean signedOn(String userId, java.time.LocalDate day) {
        for (SignIn in : signIns) if (in.userId.equals(userId) && in.day.equals(day)) return true;
        return false;
    }

    /** Days signed in a row up to today (or up to yesterday while today is not signed yet). */
    public int signStreak(String userId) {
        java.time.LocalDate day = java.time.LocalDate.now();
        if (!signedOn(userId, day)) day = day.minusDays(1);
        int streak = 0;
        while (signedOn(userId, day)) {
            streak++;
            day = day.minusDays(1);
        }
        return streak;
    }

    public int signDays(String userId) {
        int n = 0;
        for (SignIn in : signIns) if (in.userId.equals(userId)) n++;
        return n;
    }

    public final List<Holding> holdings = new ArrayList<>();
    public final List<StudyRecord> studyRecords = new ArrayList<>();
    public final Map<String, Pack> packs = new LinkedHashMap<>();
    public final List<Document> documents = new ArrayList<>();
    public final List<Upgrade> upgrades = new ArrayList<>();
    /** Playback download token -> the lesson it lets the download engine fetch. */
    public final Map<String, String> playbackTokens = new LinkedHashMap<>();

    private void seedCourseTab() {
        for (String id : new String[]{"c1", "c2", "c3"}) holding("u1", id);
        for (int d = 1; d <= 2; d++) {
            SignIn in = new SignIn();
            in.userId = "u1";
            in.day = java.time.LocalDate.now().minusDays(3 - d);
            in.score = signGift(d);
            signIns.add(in);
        }
        studyRecord("u1", "c1-s1", 0.4, now0 - 3600_000L);
        studyRecord("u1", "c2-s2", 0.95, now0 - 2 * 3600_000L);
        studyRecord("u1", "c3-s1", 0.1, now0 - 3 * 3600_000L);
        pack("pk1", "c1", "英语全程班资料包");
        pack("pk2", "c2", "政治冲刺资料包");
        document("d1", "c1", "c1-s1", null, "英语第1讲讲义", "pdf");
        document("d2", "c1", "c1-s2", null, "英语第2讲讲义", "pdf");
        document("d3", "c2", "c2-s1", null, "政治第1讲讲义", "pdf");
        document("d4", "c1", null, "pk1", "英语词汇手册", "pdf");
        document("d5", "c1", null, "pk1", "英语真题精讲", "pdf");
        document("d6", "c2", null, "pk2", "政治考点速记", "pdf");
        Upgrade up = new Upgrade();
        up.id = "up1";
        up.courseId = "c3";
        up.targetCourseId = "c1";
        up.needPrice = 1999;
        upgrades.add(up);
        Upgrade up2 = new Upgrade();
        up2.id = "up2";
        up2.courseId = "c2";
        up2.targetCourseId = "c1";
        up2.needPrice = 1300;
        upgrades.add(up2);
    }

    /** The user's holding of the course, made when first asked. */
    public Holding holding(String userId, String courseId) {
        for (Holding h : holdings) if (h.userId.equals(userId) && h.courseId.equals(courseId)) return h;
        Holding h = new Holding();
        h.userId = userId;
        h.courseId = courseId;
        h.joined = now0;
        holdings.add(h);
        return h;
    }

    /** The user's courses: the seeded holdings and every course of a paid order. */
    public List<Holding> holdings(User u) {
        for (Order o : orders) {
            if (o.userId.equals(u.id) && o.status == 1) for (String c : o.courseIds) holding(u.id, c);
        }
        List<Holding> mine = new ArrayList<>();
        for (Holding h : holdings) if (h.userId.equals(u.id) && courses.containsKey(h.courseId)) mine.add(h);
        return mine;
    }

    private void studyRecord(String userId, String sectionId, double process, long studied) {
        StudyRecord r = new StudyRecord();
        r.userId = userId;
        r.sectionId = sectionId;
        r.process = process;
        r.studied = studied;
        studyRecords.add(r);
    }

    private void pack(String id, String courseId, String name) {
        Pack p = new Pack();
        p.id = id;
        p.courseId = courseId;
        p.name = name;
        packs.put(id, p);
    }

    private void document(String id, String courseId, String sectionId, String packId, String name, String ext) {
        Document d = new Document();
        d.id = id;
        d.courseId = courseId;
        d.sectionId = sectionId;
        d.packId = packId;
        d.name = name;
        d.ext = ext;
        d.path = "/static/doc/" + id + "." + ext;
        documents.add(d);
    }

    // ---- end of CourseTab ----

    // ---- Learning: its records, seed data and helpers ----

    /** A chapter of a course: its lessons in order. */
    public static class Chapter {
        public String id;
        public String courseId;
        public String name;
        /** Short name shown in the learning page's chapter row. */
        public String tag;
        public final List<String> sectionIds = new ArrayList<>();
    }

    /** A course's QQ/WeChat group (type as AddGroupType: 1 QQ group, 2 WeChat, 3 WeChat group). */
    public static class CourseGroup {
        public String id;
        public String courseId;
        public int type;
        public String key;
        public String number;
        public String explain;
    }

    /**
     * A note on a question's answer (ids numeric, as the app reads them): its writer, text, images,
     * likes and favourites; open (enabled) or hidden by its writer.
     */
    public static class Note {
        public String id;
        public String userId;
        public String questionId;
        public String answerId;
        public String paperId;
        public String paperName;
        public String disciplineId;
        public String content;
        public final List<String> images = new ArrayList<>();
        public boolean enable = true;
        public long created;
        public final List<String> likedBy = new ArrayList<>();
        public final List<String> favoredBy = new ArrayList<>();
        /** Users who reported it, with their reason. */
        public final Map<String, String> reports = new LinkedHashMap<>();
    }

    public final Map<String, Chapter> chapters = new LinkedHashMap<>();
    /** Lessons that are recordings (type RECORD); the others are lives with their playback. */
    public final List<String> recordSections = new ArrayList<>();
    public final Map<String, CourseGroup> courseGroups = new LinkedHashMap<>();
    /** Course id -> its service entries, as {type (CourseServiceType), title}. */
    public final Map<String, List<String[]>> courseServices = new LinkedHashMap<>();
    public final List<Note> notes = new ArrayList<>();
    /** The official account's QR code, under /static. */
    public String officialQrCode = "/static/qrcode/official.png";

    private void seedLearning() {
        long hour = 3600_000L;
        Course c1 = courses.get("c1");
        // c1: an ended live (playback) and a recording beside its live-now and upcoming lessons
        Section ended = learningSection(c1, "c1-s3", "考研英语全程班 导学课", now0 - 50 * hour, now0 - 48 * hour);
        Section record = learningSection(c1, "c1-s4", "考研英语全程班 词汇录播", now0 - 30 * 24 * hour, now0 - 30 * 24 * hour + hour);
        recordSections.add(record.id);
        chapter("c1-ch1", "c1", "第一章 基础阶段", "基础", ended.id, "c1-s1");
        chapter("c1-ch2", "c1", "第二章 强化阶段", "强化", "c1-s2", record.id);
        chapter("c2-ch1", "c2", "第一章 马原", "马原", "c2-s2");
        chapter("c2-ch2", "c2", "第二章 毛中特", "毛中特", "c2-s1");
        chapter("c3-ch1", "c3", "第一章 备考规划", "规划", "c3-s1");
        courseGroup("g1", "c1", 1, "qq-key-c1", "123456789", "考研英语全程班学员群");
        courseGroup("g2", "c2", 2, null, "teacher_liu", "添加刘老师微信，领取资料");
        for (String id : new String[]{"c1", "c2", "c3"}) {
            List<String[]> services = new ArrayList<>();
            services.add(new String[]{"4", "加入社群"});
            services.add(new String[]{"5", "关注公众号"});
            services.add(new String[]{"8", "课程内容"});
            services.add(new String[]{"1", "学习报告"}); // a type the app does not show
            courseServices.put(id, services);
        }
        note("1", "u1", "101", "第一题先看选项再读题干", now0 - 2 * hour);
        note("2", "u2", "101", "注意转折词 but 后面的内容", now0 - hour);
        note("3", "u2", "102", "先圈出题干里的时间词", now0 - hour);
    }

    private Section learningSection(Course c, String id, String name, long start, long end) {
        Section s = new Section();
        s.id = id;
        s.courseId = c.id;
        s.name = name;
        s.startTime = start;
        s.endTime = end;
        c.sections.add(s);
        return s;
    }

    private void chapter(String id, String courseId, String name, String tag, String... sectionIds) {
        Chapter ch = new Chapter();
        ch.id = id;
        ch.courseId = courseId;
        ch.name = name;
        ch.tag = tag;
        ch.sectionIds.addAll(java.util.Arrays.asList(sectionIds));
        chapters.put(id, ch);
    }

    private void courseGroup(String id, String courseId, int type, String key, String number, String explain) {
        CourseGroup g = new CourseGroup();
        g.id = id;
        g.courseId = courseId;
        g.type = type;
        g.key = key;
        g.number = number;
        g.explain = explain;
        courseGroups.put(courseId, g);
    }

    /** A note on answer {@code answerId} of question 1x of paper 1 (English). */
    private void note(String id, String userId, String answerId, String content, long created) {
        Note n = new Note();
        n.id = id;
        n.userId = userId;
        n.answerId = answerId;
        n.questionId = "1" + answerId.substring(answerId.length() - 1);
        n.paperId = "1";
        n.paperName = "英语模拟卷一";
        n.disciplineId = "d1";
        n.content = content;
        n.created = created;
        notes.add(n);
    }

    /** The note with this id, or null. */
    public Note note(String id) {
        for (Note n : notes) if (n.id.equals(id)) return n;
        return null;
    }

    /** The chapters of a course in their order; lessons that no chapter holds form one more chapter. */
    public List<Chapter> chaptersOf(Course course) {
        List<Chapter> list = new ArrayList<>();
        List<String> held = new ArrayList<>();
        for (Chapter ch : chapters.values()) {
            if (ch.courseId.equals(course.id)) {
                list.add(ch);
                held.addAll(ch.sectionIds);
            }
        }
        Chapter rest = new Chapter();
        rest.id = course.id + "-ch" + (list.size() + 1);
        rest.courseId = course.id;
        rest.name = "第" + (list.size() + 1) + "章 " + course.name;
        rest.tag = "其他";
        for (Section s : course.sections) if (!held.contains(s.id)) rest.sectionIds.add(s.id);
        if (!rest.sectionIds.isEmpty()) list.add(rest);
        return list;
    }

    // ---- end of Learning ----

    // ---- Listening: its records, seed data and helpers ----

    /** A listening page: tabs (type 2), banner ads, nav entries to other pages and collection lists. */
    public static class ListeningPage {
        public String id;
        public String name;
        public int type;
        public final List<String> tabs = new ArrayList<>();
        public final List<ListeningAd> banners = new ArrayList<>();
        /** {name, pageId} */
        public final List<String[]> navs = new ArrayList<>();
        /** Data source ids, one collection list each. */
        public final List<String> lists = new ArrayList<>();
    }

    public static class ListeningAd {
        public String id;
        public String jumpType;
        public String contentId;
        public long startTime;
        public long endTime;
    }

    /** A named list of collections; a page shows its first `shown`, "more" pages through all. */
    public static class ListeningSource {
        public String id;
        public String name;
        public int shown;
        public final List<String> collectionIds = new ArrayList<>();
    }

    public static class ListeningCollection {
        public String id;
        public String name;
        public String introduction;
        /** Part id -> name. */
        public final Map<String, String> parts = new LinkedHashMap<>();
    }

    public static class ListeningItem {
        public String id;
        public String collectionId;
        public String partId;
        public String name;
        public int sort;
        public long publishTime;
        public int playCount;
        public final List<ListeningSentence> sentences = new ArrayList<>();

        public String resourceId() {
            return "r-" + id;
        }

        public int durationMs() {
            int total = 0;
            for (ListeningSentence s : sentences) total += s.durationMs;
            return total;
        }
    }

    public static class ListeningSentence {
        public String id;
        public String text;
        public String translation;
        public String understanding;
        public int durationMs;
        /** {phrase, meaning} */
        public final List<String[]> phrases = new ArrayList<>();
    }

    public static class ListeningWord {
        public String id;
        public String word;
        public String phoneticUk;
        public String phoneticUs;
        public String pos;
        public String translation;
        public String def;
        public String example;
        public String exampleTranslation;
        /** {type, word} */
        public final List<String[]> forms = new ArrayList<>();
        /** The opaque text the pronunciation (TTS) request sends back for this word. */
        public String speechKey;
    }

    public final Map<String, ListeningPage> listeningPages = new LinkedHashMap<>();
    public final Map<String, ListeningSource> listeningSources = new LinkedHashMap<>();
    public final Map<String, ListeningCollection> listeningCollections = new LinkedHashMap<>();
    public final Map<String, ListeningItem> listeningItems = new LinkedHashMap<>();
    public final Map<String, ListeningWord> listeningWords = new LinkedHashMap<>();
    /** Paths of the audio files served (items' audio and pronunciations), in order. */
    public final List<String> listeningAudioServed = new ArrayList<>();

    private void seedListening() {
        long day = 24 * 3600_000L;
        ListeningCollection news = listeningCollection("lc1", "每日英语新闻", "每天三分钟，听懂世界新闻。");
        news.parts.put("lp1", "新闻速递");
        news.parts.put("lp2", "深度报道");
        ListeningCollection exam = listeningCollection("lc2", "考研英语听力", "历年考研复试听力精选。");
        exam.parts.put("lp3", "2023年");
        exam.parts.put("lp4", "2024年");
        ListeningCollection talks = listeningCollection("lc3", "英文演讲精选", "名人演讲，精听跟读。");
        talks.parts.put("lp5", "经典演讲");

        listeningItem("li1", "lc1", "lp1", "Climate talks open in Bonn", 1, now0 - 3 * day,
                "Climate talks open in Bonn today.|波恩气候谈判今天开幕。",
                "Leaders hope for real progress.|各国领导人希望取得实质进展。",
                "Students listen to the news every day.|学生们每天听新闻。");
        listeningItem("li2", "lc1", "lp1", "Economy shows steady growth", 2, now0 - day,
                "The economy shows steady growth.|经济呈现稳定增长。",
                "Prices remain stable this year.|今年物价保持稳定。");
        listeningItem("li3", "lc1", "lp1", "A new library for the city", 3, now0 - 2 * day,
                "The city opens a new library.|这座城市开放了一座新图书馆。",
                "Students can read there for free.|学生可以免费在那里阅读。");
        listeningItem("li4", "lc1", "lp2", "Inside the future of energy", 1, now0 - 5 * day,
                "Clean energy shapes our future.|清洁能源塑造我们的未来。",
                "Growth depends on new ideas.|增长取决于新的想法。");
        listeningItem("li5", "lc2", "lp3", "2023 复试听力 Passage 1", 1, now0 - 40 * day,
                "Listen to the passage carefully.|请仔细听这段短文。",
                "Then answer the questions.|然后回答问题。");
        listeningItem("li6", "lc2", "lp3", "2023 复试听力 Passage 2", 2, now0 - 39 * day,
                "Students prepare for the exam.|学生们为考试做准备。",
                "They listen and take notes.|他们边听边记笔记。");
        listeningItem("li7", "lc2", "lp4", "2024 复试听力 Passage 1", 1, now0 - 10 * day,
                "The exam tests listening skills.|考试考查听力技能。",
                "Practice makes progress.|练习带来进步。");
        listeningItem("li8", "lc3", "lp5", "A speech on hope", 1, now0 - 20 * day,
                "Hope is the heart of the future.|希望是未来的核心。",
                "We build it together.|我们一起建设它。");
        listeningItems.get("li1").sentences.get(0).phrases.add(new String[]{"climate talks", "气候谈判"});

        listeningWord("economy", "/ɪˈkɒnəmi/", "/ɪˈkɑːnəmi/", "n.", "经济", "the system of trade and industry of a country",
                "The economy grew last year.", "去年经济增长了。", "plural", "economies");
        listeningWord("growth", "/ɡrəʊθ/", "/ɡroʊθ/", "n.", "增长；发展", "an increase in size or amount",
                "Growth was slow in May.", "五月份增长缓慢。");
        listeningWord("climate", "/ˈklaɪmət/", "/ˈklaɪmət/", "n.", "气候", "the usual weather of a place",
                "The climate is changing.", "气候正在变化。", "plural", "climates");
        listeningWord("students", "/ˈstjuːdnts/", "/ˈstuːdnts/", "n.", "学生（复数）", "people who study at a school",
                "The students are in class.", "学生们在上课。");
        listeningWord("future", "/ˈfjuːtʃə(r)/", "/ˈfjuːtʃər/", "n.", "未来", "the time that will come",
                "No one knows the future.", "没有人知道未来。");
        listeningWord("listen", "/ˈlɪsn/", "/ˈlɪsn/", "v.", "听", "to pay attention to sound",
                "Listen to me.", "听我说。", "past", "listened", "third", "listens");
        listeningWord("exam", "/ɪɡˈzæm/", "/ɪɡˈzæm/", "n.", "考试", "a formal test of knowledge",
                "She passed the exam.", "她通过了考试。", "plural", "exams");

        ListeningSource hot = listeningSource("lds-hot", "精选合集", 2, "lc1", "lc2", "lc3");
        ListeningSource examSource = listeningSource("lds-exam", "考研听力", 2, "lc2", "lc1");
        listeningSource("lds-news", "新闻听力", 2, "lc1", "lc3");

        ListeningPage home = listeningPage("lhome", "推荐", 2, hot.id);
        home.tabs.add("lhome");
        home.tabs.add("lexam");
        home.banners.add(listeningAd("lb1", "collection", "lc2", now0 - day, now0 + 30 * day));
        home.banners.add(listeningAd("lb2", "collection_item", "li1", now0 - day, now0 + 30 * day));
        home.banners.add(listeningAd("lb3", "collection", "lc1", now0 - 10 * day, now0 - day)); // ended
        home.navs.add(new String[]{"考研专区", "lexam"});
        home.navs.add(new String[]{"新闻专区", "lnews"});
        listeningPage("lexam", "考研", 1, examSource.id);
        listeningPage("lnews", "新闻听力", 1, "lds-news");
    }

    private ListeningCollection listeningCollection(String id, String name, String introduction) {
        ListeningCollection c = new ListeningCollection();
        c.id = id;
        c.name = name;
        c.introduction = introduction;
        listeningCollections.put(id, c);
        return c;
    }

    /** Each sentence is "text|translation"; it lasts 400 ms a word (at least 1.5 s). */
    private void listeningItem(String id, String collectionId, String partId, String name, int sort, long publishTime, String... sentences) {
        ListeningItem item = new ListeningItem();
        item.id = id;
        item.collectionId = collectionId;
        item.partId = partId;
        item.name = name;
        item.sort = sort;
        item.publishTime = publishTime;
        item.playCount = 100 + 37 * listeningItems.size();
        for (int i = 0; i < sentences.length; i++) {
            String[] parts = sentences[i].split("\\|");
            ListeningSentence s = new ListeningSentence();
            s.id = id + "-s" + (i + 1);
            s.text = parts[0];
            s.translation = parts[1];
            s.understanding = "本句主干是“" + parts[0].replaceAll("[.!?]$", "") + "”，注意连读和重音。";
            s.durationMs = Math.max(1500, 400 * parts[0].split(" ").length);
            item.sentences.add(s);
        }
        listeningItems.put(id, item);
    }

    /** forms: type, word pairs. */
    private void listeningWord(String word, String uk, String us, String pos, String translation, String def,
                               String example, String exampleTranslation, String... forms) {
        ListeningWord w = new ListeningWord();
        w.id = "lw" + (listeningWords.size() + 1);
        w.word = word;
        w.phoneticUk = uk;
        w.phoneticUs = us;
        w.pos = pos;
        w.translation = translation;
        w.def = def;
        w.example = example;
        w.exampleTranslation = exampleTranslation;
        for (int i = 0; i + 1 < forms.length; i += 2) w.forms.add(new String[]{forms[i], forms[i + 1]});
        w.speechKey = UUID.nameUUIDFromBytes(("speech:" + word).getBytes(java.nio.charset.StandardCharsets.UTF_8)).toString();
        listeningWords.put(word, w);
    }

    private ListeningSource listeningSource(String id, String name, int shown, String... collectionIds) {
        ListeningSource s = new ListeningSource();
        s.id = id;
        s.name = name;
        s.shown = shown;
        s.collectionIds.addAll(java.util.Arrays.asList(collectionIds));
        listeningSources.put(id, s);
        return s;
    }

    private ListeningPage listeningPage(String id, String name, int type, String... sourceIds) {
        ListeningPage p = new ListeningPage();
        p.id = id;
        p.name = name;
        p.type = type;
        p.lists.addAll(java.util.Arrays.asList(sourceIds));
        listeningPages.put(id, p);
        return p;
    }

    private ListeningAd listeningAd(String id, String jumpType, String contentId, long start, long end) {
        ListeningAd a = new ListeningAd();
        a.id = id;
        a.jumpType = jumpType;
        a.contentId = contentId;
        a.startTime = start;
        a.endTime = end;
        return a;
    }

    /** The words of a sentence as they stand in the dictionary (lower case, letters only). */
    public ListeningWord listeningWord(String token) {
        return token == null ? null : listeningWords.get(token.replaceAll("[^A-Za-z]", "").toLowerCase());
    }

    // ---- end of Listening ----

    // ---- QuestionBank: its records, seed data and helpers ----

    /** A question bank menu (a group of subjects on the home and in subject selection). */
    public static class QbMenu {
        public String id;
        public String name;
        public final List<String> subjectIds = new ArrayList<>();
    }

    /** A paper of one subject's module, with its parts and its materials. */
    public static class QbPaper {
        public String id;
        public String name;
        public String subjectId;
        public String moduleId;
        public double difficulty;
        /** People who did it before the store's own records. */
        public int answeredBefore;
        public final List<QbPart> parts = new ArrayList<>();
        public final List<QbFile> files = new ArrayList<>();
    }

    public static class QbPart {
        public String name;
        public String description;
        public String explanation;
        public final List<QbQuestion> questions = new ArrayList<>();
    }

    public static class QbQuestion {
        public String id;
        public String content;
        public String intro;
        /** Options of a matching (OPTION) answer. */
        public final List<String> options = new ArrayList<>();
        public final List<QbAnswer> answers = new ArrayList<>();
    }

    /**
     * One answer slot: type 1 single, 2 multiple choice, 3 fill-in (texts are the accepted ones),
     * 4 judgement, 5 subjective (marked by hand), 6 option.
     */
    public static class QbAnswer {
        public String id;
        public int type;
        public String content;
        public double totalScore;
        public final List<String> choices = new ArrayList<>();
        public final List<Integer> correctChoices = new ArrayList<>();
        public final List<String> texts = new ArrayList<>();
        public String subjectiveText;
        public Boolean judgement;
        public Integer optionIndex;
        public String explanation;
    }

    /** A paper's material: type DOCUMENT, MUSIC or LINK. */
    public static class QbFile {
        public String id;
        public String name;
        public String type;
        public String fileName;
        /** A path on this server, or a full address for a link. */
        public String url;
        public String fileSize;
        public String ext;
    }

    /** What a user answered in one slot, with its score and status (1 right, 2 wrong, 3 subjective, 4 skipped) once submitted. */
    public static class QbGiven {
        public List<Integer> choiceIndexes;
        public String text;
        public Boolean judgement;
        public Integer optionIndex;
        public Double score;
        public Integer status;
    }

    /** A user's attempt at a paper: status 1 doing, 2 submitted (subjective answers unmarked), 3 marked. */
    public static class QbRecord {
        public String id;
        public String userId;
        public String paperId;
        public int status = 1;
        public long created;
        public Long submittedTime;
        public int costDuration;
        /** Answer id -> what was given. */
        public final Map<String, QbGiven> answers = new LinkedHashMap<>();
    }

    public static class QbMark {
        public String id;
        public String userId;
        public String questionId;
        public String paperId;
    }

    /** A user's wrong questions of one paper, added to by each submit. */
    public static class QbWrongBook {
        public String id;
        public String userId;
        public String paperId;
        public final List<String> questionIds = new ArrayList<>();
    }

    public final List<QbMenu> qbMenus = new ArrayList<>();
    public final Map<String, QbPaper> qbPapers = new LinkedHashMap<>();
    public final List<QbRecord> qbRecords = new ArrayList<>();
    public final List<QbMark> qbMarks = new ArrayList<>();
    public final List<QbWrongBook> qbWrongBooks = new ArrayList<>();
    /** The last number given to a new record or mark id. */
    public int qbSeq = 100;

    public QbQuestion qbQuestion(QbPaper paper, String questionId) {
        for (QbPart part : paper.parts) for (QbQuestion q : part.questions) if (q.id.equals(questionId)) return q;
        return null;
    }

    public QbRecord qbRecord(String id) {
        for (QbRecord r : qbRecords) if (r.id.equals(id)) return r;
        return null;
    }

    /** Scores every answer slot of a submitted record, fills the user's wrong book and sets the record's status. */
    public void qbScore(QbRecord record) {
        QbPaper paper = qbPapers.get(record.paperId);
        boolean pending = false;
        List<String> wrong = new ArrayList<>();
        for (QbPart part : paper.parts) {
            for (QbQuestion q : part.questions) {
                for (QbAnswer a : q.answers) {
                    QbGiven g = record.answers.get(a.id);
                    if (g == null) {
                        g = new QbGiven();
                        g.status = 4;
                        g.score = 0.0;
                        record.answers.put(a.id, g);
                        continue;
                    }
                    if (a.type == 5) {
                        g.status = 3;
                        g.score = null;
                        pending = true;
                        continue;
                    }
                    boolean right;
                    switch (a.type) {
                        case 1: case 2:
                            right = g.choiceIndexes != null && new java.util.TreeSet<>(g.choiceIndexes).equals(new java.util.TreeSet<>(a.correctChoices));
                            break;
                        case 3:
                            String text = g.text == null ? null : g.text.trim();
                            right = text != null && a.texts.stream().anyMatch(t -> t.equalsIgnoreCase(text));
                            break;
                        case 4:
                            right = a.judgement != null && a.judgement.equals(g.judgement);
                            break;
                        default:
                            right = a.optionIndex != null && a.optionIndex.equals(g.optionIndex);
                    }
                    g.status = right ? 1 : 2;
                    g.score = right ? a.totalScore : 0.0;
                    if (!right && !wrong.contains(q.id)) wrong.add(q.id);
                }
            }
        }
        record.status = pending ? 2 : 3;
        record.submittedTime = System.currentTimeMillis();
        if (wrong.isEmpty()) return;
        QbWrongBook book = null;
        for (QbWrongBook b : qbWrongBooks) if (b.userId.equals(record.userId) && b.paperId.equals(record.paperId)) book = b;
        if (book == null) {
            book = new QbWrongBook();
            book.id = "qw" + (qbWrongBooks.size() + 1);
            book.userId = record.userId;
            book.paperId = record.paperId;
            qbWrongBooks.add(book);
        }
        for (String id : wrong) if (!book.questionIds.contains(id)) book.questionIds.add(id);
    }

    private QbAnswer qbAnswer(QbQuestion q, String id, int type, double score, String explanation) {
        QbAnswer a = new QbAnswer();
        a.id = id;
        a.type = type;
        a.totalScore = score;
        a.explanation = explanation;
        q.answers.add(a);
        return a;
    }

    private QbQuestion qbQuestion(QbPart part, String id, String content) {
        QbQuestion q = new QbQuestion();
        q.id = id;
        q.content = content;
        part.questions.add(q);
        return q;
    }

    private QbQuestion qbSingle(QbPart part, String id, String content, int correct, String... choices) {
        QbQuestion q = qbQuestion(part, id, content);
        QbAnswer a = qbAnswer(q, id + "a", 1, 2, "正确答案是" + (char) ('A' + correct) + "。");
        a.choices.addAll(java.util.Arrays.asList(choices));
        a.correctChoices.add(correct);
        return q;
    }

    private QbPart qbPart(QbPaper paper, String name, String description) {
        QbPart part = new QbPart();
        part.name = name;
        part.description = description;
        paper.parts.add(part);
        return part;
    }

    private QbPaper qbPaper(String id, String name, String subjectId, String moduleId, double difficulty, int answeredBefore) {
        QbPaper p = new QbPaper();
        p.id = id;
        p.name = name;
        p.subjectId = subjectId;
        p.moduleId = moduleId;
        p.difficulty = difficulty;
        p.answeredBefore = answeredBefore;
        qbPapers.put(id, p);
        return p;
    }

    private void qbFile(QbPaper paper, String id, String name, String type, String fileName, String url, String fileSize, String ext) {
        QbFile f = new QbFile();
        f.id = id;
        f.name = name;
        f.type = type;
        f.fileName = fileName;
        f.url = url;
        f.fileSize = fileSize;
        f.ext = ext;
        paper.files.add(f);
    }

    private void seedQuestionBank() {
        subjects.get("qs2").modules.put("qm4", "专项练习");
        Subject politics = new Subject();
        politics.id = "qs3";
        politics.name = "政治";
        politics.modules.put("qm5", "真题");
        politics.modules.put("qm6", "模拟题");
        subjects.put(politics.id, politics);
        QbMenu exam = new QbMenu();
        exam.id = "qmenu1";
        exam.name = "考研";
        exam.subjectIds.add("qs1");
        exam.subjectIds.add("qs2");
        qbMenus.add(exam);
        QbMenu common = new QbMenu();
        common.id = "qmenu2";
        common.name = "公共课";
        common.subjectIds.add("qs3");
        qbMenus.add(common);

        // The first paper holds every kind of question the answering screen renders.
        QbPaper p1 = qbPaper("qp1", "2023年考研英语一真题", "qs1", "qm1", 3.5, 120);
        QbPart single = qbPart(p1, "一、单项选择", "每题2分，选出最佳答案");
        qbSingle(single, "q1", "<p>The word <b>abundant</b> most probably means ____.</p>", 1, "rare", "plentiful", "costly", "distant");
        qbSingle(single, "q2", "<p>She was ____ to hear the good news.</p>", 0, "delighted", "delight", "delighting", "delights");
        QbPart multiple = qbPart(p1, "二、多项选择", "每题4分，多选、少选均不得分");
        QbQuestion q3 = qbQuestion(multiple, "q3", "<p>Which of the following are nouns?</p>");
        QbAnswer a3 = qbAnswer(q3, "q3a", 2, 4, "apple 和 river 是名词。");
        a3.choices.addAll(java.util.Arrays.asList("apple", "quickly", "river", "blue"));
        a3.correctChoices.add(0);
        a3.correctChoices.add(2);
        QbPart blank = qbPart(p1, "三、填空题", "每空2分");
        QbQuestion q4 = qbQuestion(blank, "q4", "<p>The opposite of <i>ancient</i> is ____.</p>");
        qbAnswer(q4, "q4a", 3, 2, "ancient 的反义词是 modern。").texts.add("modern");
        QbPart writing = qbPart(p1, "四、写作", "20分，由老师批改");
        QbQuestion q5 = qbQuestion(writing, "q5", "<p>Write a short letter to a friend about your study plan.</p>");
        qbAnswer(q5, "q5a", 5, 20, "书信格式完整，计划具体。").subjectiveText = "Dear Tom, this term I plan to ...";
        qbFile(p1, "qf1", "2023英语一真题（PDF）", "DOCUMENT", "english-2023.pdf", "/static/qb/english-2023.pdf", "1KB", "pdf");
        qbFile(p1, "qf2", "2023英语一听力", "MUSIC", "english-2023.mp3", "/static/qb/english-2023.mp3", "4KB", "mp3");
        qbFile(p1, "qf3", "真题解析直播回放", "LINK", "", "https://example.com/qb/english-2023", "", "");

        QbPaper p2 = qbPaper("qp2", "2022年考研英语一真题", "qs1", "qm1", 3.2, 98);
        QbPart reading = qbPart(p2, "一、阅读理解", "一篇短文，两道小题");
        QbQuestion q6 = qbQuestion(reading, "q6", "<p>Tom walks to school every day because the bus is slow.</p>");
        QbAnswer a6a = qbAnswer(q6, "q6a", 1, 2, "文中说他每天步行。");
        a6a.content = "How does Tom go to school?";
        a6a.choices.addAll(java.util.Arrays.asList("By bus", "On foot", "By bike"));
        a6a.correctChoices.add(1);
        QbAnswer a6b = qbAnswer(q6, "q6b", 4, 2, "文中说公交车慢。");
        a6b.content = "The bus is fast.";
        a6b.judgement = false;
        QbPart match = qbPart(p2, "二、选词", "从选项中选出合适的词");
        QbQuestion q7 = qbQuestion(match, "q7", "<p>I drink ____ every morning.</p>");
        q7.options.addAll(java.util.Arrays.asList("coffee", "chair", "window"));
        qbAnswer(q7, "q7a", 6, 2, "早上喝的是咖啡。").optionIndex = 0;
        qbFile(p2, "qf4", "2022英语一真题（PDF）", "DOCUMENT", "english-2022.pdf", "/static/qb/english-2022.pdf", "1KB", "pdf");
        qbFile(p2, "qf5", "2022真题解析", "LINK", "", "https://example.com/qb/english-2022", "", "");

        String[][] more = {
                {"qp3", "2021年考研英语二真题", "qs1", "qm1"},
                {"qp4", "考研英语模拟卷（一）", "qs1", "qm2"},
                {"qp5", "考研英语模拟卷（二）", "qs1", "qm2"},
                {"qp6", "2023年考研数学一真题", "qs2", "qm3"},
                {"qp7", "2022年考研数学一真题", "qs2", "qm3"},
                {"qp8", "高等数学专项：极限", "qs2", "qm4"},
                {"qp9", "线性代数专项：矩阵", "qs2", "qm4"},
                {"qp10", "2023年考研政治真题", "qs3", "qm5"},
                {"qp11", "2022年考研政治真题", "qs3", "qm5"},
                {"qp12", "考研政治模拟卷（一）", "qs3", "qm6"},
                {"qp13", "考研政治模拟卷（二）", "qs3", "qm6"},
        };
        for (int i = 0; i < more.length; i++) {
            QbPaper p = qbPaper(more[i][0], more[i][1], more[i][2], more[i][3], 2.5 + i % 3, 40 + 7 * i);
            QbPart part = qbPart(p, "一、单项选择", "每题2分");
            qbSingle(part, p.id + "q1", "<p>" + p.name + "：第1题</p>", i % 4, "A项", "B项", "C项", "D项");
            qbSingle(part, p.id + "q2", "<p>" + p.name + "：第2题</p>", (i + 1) % 4, "A项", "B项", "C项", "D项");
            qbFile(p, p.id + "f1", p.name + "（PDF）", "DOCUMENT", p.id + ".pdf", "/static/qb/practice.pdf", "1KB", "pdf");
            qbFile(p, p.id + "f2", p.name + "解析", "LINK", "", "https://example.com/qb/" + p.id, "", "");
        }

        // u1 has two papers submitted (each with a wrong answer) and one in progress, and two marked questions.
        QbRecord done = new QbRecord();
        done.id = "qr1";
        done.userId = "u1";
        done.paperId = "qp3";
        done.created = now0 - 2 * 24 * 3600_000L;
        done.costDuration = 600;
        QbGiven right = new QbGiven();
        right.choiceIndexes = java.util.Collections.singletonList(qbPapers.get("qp3").parts.get(0).questions.get(0).answers.get(0).correctChoices.get(0));
        done.answers.put("qp3q1a", right);
        QbGiven wrong = new QbGiven();
        wrong.choiceIndexes = java.util.Collections.singletonList(3);
        done.answers.put("qp3q2a", wrong);
        qbRecords.add(done);
        qbScore(done);
        done.submittedTime = done.created + 600_000L;
        QbRecord mock = new QbRecord();
        mock.id = "qr3";
        mock.userId = "u1";
        mock.paperId = "qp4";
        mock.created = now0 - 24 * 3600_000L;
        mock.costDuration = 300;
        QbGiven miss = new QbGiven();
        miss.choiceIndexes = java.util.Collections.singletonList(3);
        mock.answers.put("qp4q1a", miss);
        qbRecords.add(mock);
        qbScore(mock);
        mock.submittedTime = mock.created + 300_000L;
        QbRecord doing = new QbRecord();
        doing.id = "qr2";
        doing.userId = "u1";
        doing.paperId = "qp2";
        doing.created = now0 - 3600_000L;
        doing.costDuration = 120;
        QbGiven first = new QbGiven();
        first.choiceIndexes = java.util.Collections.singletonList(1);
        doing.answers.put("q6a", first);
        qbRecords.add(doing);
        QbMark mark = new QbMark();
        mark.id = "qk1";
        mark.userId = "u1";
        mark.questionId = "q1";
        mark.paperId = "qp1";
        qbMarks.add(mark);
        QbMark option = new QbMark();
        option.id = "qk2";
        option.userId = "u1";
        option.questionId = "q7";
        option.paperId = "qp2";
        qbMarks.add(option);
    }

    // ---- end of QuestionBank ----

    // ---- Mine: its records, seed data and helpers ----

    /** A mailed item (books, a gift pack) of a user's order and its delivery. */
    public static class Shipment {
        public String id;
        public String userId;
        public String orderId;
        public String courseName;
        public String giftPackName;
        public String sendRemark;
        /** Deadline for filling in the address (0: none). */
        public long endTime;
        public String userName;
        public String userTel;
        public String province;
        public String city;
        public String district;
        public String address;
        public int paymentType;
        /** Set once it has been sent. */
        public String number;
        public String companyName;
        /** Tracking entries: {status, context, time}, newest first. */
        public final List<String[]> tracking = new ArrayList<>();
    }

    /** An exam kind that admission tickets belong to (type cet4, cet6 or postgraduate). */
    public static class TicketCategory {
        public String id;
        public String type;
        public String name;
        public long thisTime;
        public long nextTime;
    }

    public static class Ticket {
        public String id;
        public String userId;
        public String categoryId;
        public String userName;
        public String number;
        public long examTime;
    }

    /** A coin-mall good, typed as the app reads it: 1 a course, 2 a coupon, 3 a gift that is mailed. */
    public static class Goods {
        public String id;
        public int type;
        public String name;
        public int price;
        public String courseId;
        public String couponId;
    }

    /**
     * A coin spending: the good bought, its price and, for a mailed gift (record type 6, the app's
     * mail row), the shipment that mails it.
     */
    public static class Expend {
        public String userId;
        public String goodsId;
        public String name;
        public int type;
        public int score;
        public long created;
        public String shipmentId;
    }

    public static class Feedback {
        public String userId;
        public String tagId;
        public String content;
        public List<String> imgUrls;
    }

    public static class Certificate {
        public String id;
        public String userId;
        public String describe;
        public long certificatedTime;
    }

    public final List<Shipment> shipments = new ArrayList<>();
    public final Map<String, TicketCategory> ticketCategories = new LinkedHashMap<>();
    public final List<Ticket> tickets = new ArrayList<>();
    /** Course exchange code -> course id; a code redeems once. */
    public final Map<String, String> exchangeCodes = new LinkedHashMap<>();
    /** Coupon activation code -> coupon ids it gives; a code activates once. */
    public final Map<String, List<String>> activationCodes = new LinkedHashMap<>();
    /** User id -> the text of the picture code last shown to them. */
    public final Map<String, String> pictureCodes = new LinkedHashMap<>();
    /** User id -> coin balance. */
    public final Map<String, Integer> coins = new LinkedHashMap<>();
    public final Map<String, Goods> goods = new LinkedHashMap<>();
    public final List<Expend> expends = new ArrayList<>();
    /** Feedback tag id -> name. */
    public final Map<String, String> feedbackTags = new LinkedHashMap<>();
    public final List<Feedback> feedbacks = new ArrayList<>();
    public final List<Certificate> certificates = new ArrayList<>();
    /** Paths of the images uploaded through /api/files/uploadImg. */
    public final List<String> uploadedImages = new ArrayList<>();
    /** The address picker's regions (the pac-code file): province -> city -> districts. */
    public final Map<String, Map<String, List<String>>> regions = new LinkedHashMap<>();

    private void seedMine() {
        long day = 24 * 3600_000L;
        Shipment sent = shipment("sh1", "u1", "考研英语全程班", "英语讲义礼包");
        sent.userName = "林一";
        sent.userTel = "13800000001";
        sent.province = "北京市";
        sent.city = "北京市";
        sent.district = "海淀区";
        sent.address = "学院路1号";
        sent.number = "SF100200300";
        sent.companyName = "顺丰速运";
        sent.tracking.add(new String[]{"派送中", "快件已到达海淀学院路营业点，派送员电话13600000000", "2026-12-15 09:30"});
        sent.tracking.add(new String[]{"已揽收", "顺丰速运已收取快件", "2026-12-14 18:00"});
        Shipment open = shipment("sh2", "u1", null, "政治冲刺资料包");
        open.sendRemark = "填写地址后三个工作日内发出";
        open.endTime = now0 + 7 * day;
        Shipment late = shipment("sh3", "u1", null, "公开课纪念册");
        late.endTime = now0 - day;

        ticketCategory("tc1", "cet4", "大学英语四级考试", 6);
        ticketCategory("tc2", "cet6", "大学英语六级考试", 6);
        ticketCategory("tc3", "postgraduate", "研究生考试", 12);
        Ticket ticket = new Ticket();
        ticket.id = "t1";
        ticket.userId = "u1";
        ticket.categoryId = "tc1";
        ticket.userName = "林一";
        ticket.number = "110010201";
        ticket.examTime = ticketCategories.get("tc1").thisTime;
        tickets.add(ticket);

        exchangeCodes.put("EXC2024C1", "c1");
        exchangeCodes.put("EXC2024C2", "c2");
        activationCodes.put("ACT-NEW-2024", java.util.Arrays.asList("k2", "k3"));
        activationCodes.put("ACT-K1", java.util.Collections.singletonList("k1"));
        // uc5 is used, uc6 opens tomorrow.
        userCoupon("uc5", "u1", "k2", now0 + 10 * day);
        userCoupons.get(userCoupons.size() - 1).used = true;
        userCoupon("uc6", "u1", "k3", now0 + 20 * day);
        userCoupons.get(userCoupons.size() - 1).startDate = now0 + day;

        coins.put("u1", 500);
        goods("g1", 1, "考研政治冲刺班", 300, "c2");
        goods("g2", 3, "英语词汇手册", 120, null);
        goods("g3", 3, "定制笔记本", 800, null);
        goods("g4", 2, "满500减50", 100, null).couponId = "k2";
        Shipment mailed = shipment("sh4", "u1", null, "英语词汇手册");
        mailed.userName = "林一";
        mailed.userTel = "13800000001";
        mailed.province = "北京市";
        mailed.city = "北京市";
        mailed.district = "海淀区";
        mailed.address = "学院路1号";
        Expend expend = new Expend();
        expend.userId = "u1";
        expend.goodsId = "g2";
        expend.name = "英语词汇手册";
        expend.type = 6;
        expend.score = 120;
        expend.created = now0 - 3 * day;
        expend.shipmentId = mailed.id;
        expends.add(expend);

        region("江苏省", "南京市", "玄武区", "鼓楼区", "建邺区");
        region("江苏省", "苏州市", "姑苏区", "吴中区");
        region("广东省", "广州市", "天河区", "越秀区");
        region("广东省", "深圳市", "南山区", "福田区");
        region("浙江省", "杭州市", "西湖区", "上城区");
        region("浙江省", "宁波市", "海曙区", "江北区");

        feedbackTags.put("ft1", "功能异常");
        feedbackTags.put("ft2", "课程内容");
        feedbackTags.put("ft3", "产品建议");

        certificate("ce1", "u1", "完成考研英语全程班全部课程", now0 - 30 * day);
        certificate("ce2", "u1", "考研英语模考第一名", now0 - 10 * day);

        for (Message m : messages) {
            // System notices open as text messages, reminders as the course they are about.
            m.scUrl = m.type == 1
                    ? "wyinside://bridge2.native?type=text&params=" + urlEncode("{\"messageId\":\"" + m.id + "\"}")
                    : "wyinside://bridge2.native?type=course_detail&params=" + urlEncode("{\"courseId\":\"c1\"}");
        }
    }

    private Shipment shipment(String id, String userId, String courseName, String giftPackName) {
        Shipment s = new Shipment();
        s.id = id;
        s.userId = userId;
        s.courseName = courseName;
        s.giftPackName = giftPackName;
        shipments.add(s);
        return s;
    }

    private void ticketCategory(String id, String type, String name, int months) {
        TicketCategory c = new TicketCategory();
        c.id = id;
        c.type = type;
        c.name = name;
        c.thisTime = now0 + 60L * 24 * 3600_000L;
        c.nextTime = c.thisTime + months * 30L * 24 * 3600_000L;
        ticketCategories.put(id, c);
    }

    private Goods goods(String id, int type, String name, int price, String courseId) {
        Goods g = new Goods();
        g.id = id;
        g.type = type;
        g.name = name;
        g.price = price;
        g.courseId = courseId;
        goods.put(id, g);
        return g;
    }

    private void region(String province, String city, String... districts) {
        regions.computeIfAbsent(province, p -> new LinkedHashMap<>()).put(city, java.util.Arrays.asList(districts));
    }

    private void certificate(String id, String userId, String describe, long time) {
        Certificate c = new Certificate();
        c.id = id;
        c.userId = userId;
        c.describe = describe;
        c.certificatedTime = time;
        certificates.add(c);
    }

    private static String urlEncode(String s) {
        return java.net.URLEncoder.encode(s, java.nio.charset.StandardCharsets.UTF_8);
    }

    // ---- end of Mine ----

    // ---- Detail: its records, seed data and helpers ----

    /** A service pack bought with a course (type groups packs of which one may be chosen). */
    public static class ServicePack {
        public String id;
        public String courseId;
        public String type;
        public String name;
        public double price;
        public String clause;
    }

    /** A bundle sale ("joint"): courses bought together, with a deduction off their sum. */
    public static class Joint {
        public String id;
        public String name;
        public List<String> courseIds = new ArrayList<>();
        public double deduction;
        /** The coupon its activity hands out (activity_coupon/info, joint_create). */
        public String couponId;
    }

    /** A school's invitation code, taking deduction off an order. */
    public static class Invitation {
        public String id;
        public String code;
        public String schoolName;
        public double deduction;
    }

    /** Course id -> the coupons its sales page hands out. */
    public final Map<String, List<String>> courseCoupons = new LinkedHashMap<>();
    /** Course id -> the courses and coupons given with it ("course:c3", "coupon:k3"). */
    public final Map<String, List<String>> courseGifts = new LinkedHashMap<>();
    /** "userId/courseId" of the try-listen reservations, and "userId/promotionId" of promotion ones. */
    public final List<String> reservations = new ArrayList<>();
    public final List<ServicePack> servicePacks = new ArrayList<>();
    public final Map<String, Joint> joints = new LinkedHashMap<>();
    public final List<Invitation> invitations = new ArrayList<>();
    /** Order id -> the service packs bought with it; order id -> payment type asked for last. */
    public final Map<String, List<String>> orderServicePacks = new LinkedHashMap<>();
    public final Map<String, String> orderPaymentTypes = new LinkedHashMap<>();
    /** Order ids the user deleted from the list (delete_status). */
    public final List<String> deletedOrders = new ArrayList<>();

    /**
     * A deposit paid towards a later purchase (定金): the courses it is for, its deposit and what it
     * expands to off their price, the window in which the rest may be paid, and the order that paid
     * the rest once there is one.
     */
    public static class DepositProduct {
        public String id;
        public String userId;
        public String name;
        public List<String> courseIds = new ArrayList<>();
        public double deposit;
        public double expandTo;
        public long payStartTime;
        public long payEndTime;
        public String buyOrderId;
    }

    public final List<DepositProduct> depositProducts = new ArrayList<>();

    /** A user's deposit on courseIds, whose rest may be paid from payStartTime for 7 days. */
    public DepositProduct depositProduct(String userId, String name, double deposit, double expandTo, long payStartTime, String... courseIds) {
        DepositProduct d = new DepositProduct();
        d.id = "dp" + (depositProducts.size() + 1);
        d.userId = userId;
        d.name = name;
        d.courseIds.addAll(java.util.Arrays.asList(courseIds));
        d.deposit = deposit;
        d.expandTo = expandTo;
        d.payStartTime = payStartTime;
        d.payEndTime = payStartTime + 7L * 24 * 3600_000L;
        depositProducts.add(d);
        return d;
    }

    private void seedDetail() {
        long now = System.currentTimeMillis();
        depositProduct("u1", "英语冲刺定金", 100, 300, now - 3600_000L, "c1");
        depositProduct("u1", "英语政治联报定金", 200, 500, now + 3L * 24 * 3600_000L, "c1", "c2");
        coupon("k4", "课程专享减100", "FULL_REDUCTION", 1500, 100, 0);
        coupon("k5", "政治课立减30", "FULL_REDUCTION", 0, 30, 0);
        courseCoupons.put("c1", new ArrayList<>(java.util.Arrays.asList("k4", "k3")));
        courseCoupons.put("c2", new ArrayList<>(java.util.Arrays.asList("k5", "k2")));
        courseGifts.put("c1", new ArrayList<>(java.util.Arrays.asList("course:c3", "coupon:k5")));
        courseGifts.put("c2", new ArrayList<>(java.util.Arrays.asList("course:c3", "coupon:k3")));
        servicePack("sp1", "c1", "答疑", "一对一答疑", 199, "答疑服务在课程有效期内提供，每周两次。");
        servicePack("sp2", "c1", "答疑", "小组答疑", 99, "小组答疑每周一次，名额有限。");
        servicePack("sp3", "c2", "批改", "作文批改", 149, "每月批改四篇作文。");
        Joint joint = new Joint();
        joint.id = "j1";
        joint.name = "英语政治联报";
        joint.courseIds.add("c1");
        joint.courseIds.add("c2");
        joint.deduction = 300;
        joint.couponId = "k5";
        joints.put(joint.id, joint);
        invitation("i1", "PKU050", "北京大学", 50);
        invitation("i2", "FDU080", "复旦大学", 80);
        String[][] reviews = {
                {"c1-s1", "u1", "5", "老师讲得很清楚，收获很大"},
                {"c1-s2", "u2", "4", "内容充实，节奏稍快"},
                {"c2-s1", "u1", "5", "政治冲刺很有帮助"},
                {"c2-s2", "u2", "3", ""}};
        for (int i = 0; i < reviews.length; i++) {
            Comment c = new Comment();
            c.id = "r" + (i + 1);
            c.sectionId = reviews[i][0];
            c.userId = reviews[i][1];
            c.score = Integer.parseInt(reviews[i][2]);
            c.content = reviews[i][3];
            comments.add(c);
        }
        // c4 is free and sold with its marking packs, in pre-sale until its promotion starts; c2 has a group buy with two open groups
        servicePack("sp4", "c4", "批改", "答题批改5次", 49, "提交答案后48小时内批改，共5次。");
        servicePack("sp5", "c4", "批改", "答题批改10次", 89, "提交答案后48小时内批改，共10次。");
        Promotion pm = new Promotion();
        pm.id = "pm1";
        pm.courseId = "c4";
        pm.description = "批改服务限时特惠";
        pm.startTime = now + 2L * 24 * 3600_000L;
        pm.endTime = now + 3L * 24 * 3600_000L;
        promotions.add(pm);
        Assemble as = new Assemble();
        as.id = "as1";
        as.courseId = "c2";
        as.price = 599;
        as.size = 3;
        assembles.add(as);
        for (String[] e : new String[][]{{"ae1", "u1"}, {"ae2", "u2", "u1"}}) {
            AssembleEvent ev = new AssembleEvent();
            ev.id = e[0];
            ev.assembleId = as.id;
            ev.userIds.addAll(java.util.Arrays.asList(e).subList(1, e.length));
            assembleEvents.add(ev);
        }
    }

    /** A course's time-limited sale (限时促销): in pre-sale until startTime, when users may reserve a reminder. */
    public static class Promotion {
        public String id;
        public String courseId;
        public String description;
        public long startTime;
        public long endTime;
    }

    /** A group buy (拼团) of a course: the group price and how many members make a group. */
    public static class Assemble {
        public String id;
        public String courseId;
        public double price;
        public int size;
    }

    /** A group of an assemble: the user who started it first, then those who joined. */
    public static class AssembleEvent {
        public String id;
        public String assembleId;
        public final List<String> userIds = new ArrayList<>();
    }

    public final List<Promotion> promotions = new ArrayList<>();
    public final List<Assemble> assembles = new ArrayList<>();
    public final List<AssembleEvent> assembleEvents = new ArrayList<>();

    private void servicePack(String id, String courseId, String type, String name, double price, String clause) {
        ServicePack p = new ServicePack();
        p.id = id;
        p.courseId = courseId;
        p.type = type;
        p.name = name;
        p.price = price;
        p.clause = clause;
        servicePacks.add(p);
    }

    private void invitation(String id, String code, String schoolName, double deduction) {
        Invitation i = new Invitation();
        i.id = id;
        i.code = code;
        i.schoolName = schoolName;
        i.deduction = deduction;
        invitations.add(i);
    }

    // ---- end of Detail ----

    // ---- Teacher: its records, seed data and helpers ----

    /** A teacher's page: the courses are those whose teacherId is this id. */
    public static class Teacher {
        public String id;
        public String name;
        public String subject;
        public String education;
        /** Lines separated by newlines; the page shows one row a line. */
        public String introduction;
        public String figureImageUrl;
    }

    public final Map<String, Teacher> teachers = new LinkedHashMap<>();

    private void seedTeacher() {
        teacher("t1", "陈老师", "考研英语", "北京外国语大学 硕士", "十年考研英语教学经验\n主讲阅读与写作");
        teacher("t2", "刘老师", "考研政治", "中国人民大学 博士", "马原、史纲专题讲师\n擅长冲刺押题");
        // A teacher with no course yet, so no comment either.
        teacher("t3", "王老师", "考研数学", "清华大学 硕士", "新加入的数学老师");
    }

    private void teacher(String id, String name, String subject, String education, String introduction) {
        Teacher t = new Teacher();
        t.id = id;
        t.name = name;
        t.subject = subject;
        t.education = education;
        t.introduction = introduction;
        t.figureImageUrl = "/static/teacher/" + id + ".png";
        teachers.put(id, t);
    }

    /** The comments left on sections of the teacher's courses, in store order. */
    public List<Comment> teacherComments(String teacherId) {
        List<Comment> list = new ArrayList<>();
        for (Comment cm : comments) {
            for (Course c : courses.values()) {
                if (!teacherId.equals(c.teacherId)) continue;
                for (Section sec : c.sections) if (sec.id.equals(cm.sectionId)) list.add(cm);
            }
        }
        return list;
    }

    // ---- end of Teacher ----
}
