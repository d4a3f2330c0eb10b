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
    /** Paths of the files uploaded through presigned URLs. */
    public final List<String> ossObjects = new ArrayList<>();
    /** Phone -> until when a verified FORGET_PASSWORD code lets it set a new password. */
    public final Map<String, Long> passwordResets = new LinkedHashMap<>();
    /** Tab key -> {normal image, selected image}. */
    public final Map<String, String[]> tabs = new LinkedHashMap<>();
    public final List<Ad> ads = new ArrayList<>();
    public final Map<String, String> systemConfig = new LinkedHashMap<>();
    /** Message type -> name. */
    public final Map<Integer, String> messageTypes = new LinkedHashMap<>();
    public final List<Message> messages = new ArrayList<>();
    /** Phone area codes served as the pac-code file: name -> code. */
    public final Map<String, String> areaCodes = new LinkedHashMap<>();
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
        course("c1", "考研英语全程班", 1999, 2999, "t1", "陈老师", true,
                new long[]{now0 - hour / 2, now0 + hour / 2}, new long[]{now0 + 26 * hour, now0 + 28 * hour});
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

        areaCodes.put("中国大陆", "+86");
        areaCodes.put("中国香港", "+852");
        areaCodes.put("中国澳门", "+853");
        areaCodes.put("中国台湾", "+886");

        seedShell();
        seedHome();
        seedCourseTab();
        seedLearning();
        seedListening();
        seedQuestionBank();
        seedMine();
        seedDetail();
    }

    private Ad ad(String id, String kind, String topic, int sort, String pageId, int maxPerDay) {
        Ad a = new Ad();
        a.id = id;
        a.kind = kind;
        a.topic = topic;
        a.type = "LINK";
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

    // ---- part Shell (issue 10): its records, seed data and helpers ----

    private void seedShell() {
    }

    // ---- end of part Shell ----

    // ---- part Home (issue 11): its records, seed data and helpers ----

    private void seedHome() {
    }

    // ---- end of part Home ----

    // ---- part CourseTab (issue 12): its records, seed data and helpers ----

    private void seedCourseTab() {
    }

    // ---- end of part CourseTab ----

    // ---- part Learning (issue 13): its records, seed data and helpers ----

    private void seedLearning() {
    }

    // ---- end of part Learning ----

    // ---- part Listening (issue 14): its records, seed data and helpers ----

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

    // ---- end of part Listening ----

    // ---- part QuestionBank (issue 15): its records, seed data and helpers ----

    private void seedQuestionBank() {
    }

    // ---- end of part QuestionBank ----

    // ---- part Mine (issue 16): its records, seed data and helpers ----

    private void seedMine() {
    }

    // ---- end of part Mine ----

    // ---- part Detail (issue 17): its records, seed data and helpers ----

    private void seedDetail() {
    }

    // ---- end of part Detail ----
}
