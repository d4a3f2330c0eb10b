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

    private void seedDetail() {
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
        invitation("i1", "SCHOOL01", "北京大学", 50);
        invitation("i2", "SCHOOL02", "复旦大学", 80);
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
    }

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

    // ---- end of part Detail ----
}
