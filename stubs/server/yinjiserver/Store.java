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

    /** A note on a question: its writer, text, images, likes and favourites; open (enabled) or hidden by its writer. */
    public static class Note {
        public String id;
        public String userId;
        public String questionId;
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
        note("n1", "u1", "q1", "第一题先看选项再读题干", now0 - 2 * hour);
        note("n2", "u2", "q1", "注意转折词 but 后面的内容", now0 - hour);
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

    private void note(String id, String userId, String questionId, String content, long created) {
        Note n = new Note();
        n.id = id;
        n.userId = userId;
        n.questionId = questionId;
        n.content = content;
        n.created = created;
        notes.add(n);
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

    // ---- end of part Learning ----

    // ---- part Listening (issue 14): its records, seed data and helpers ----

    private void seedListening() {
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
