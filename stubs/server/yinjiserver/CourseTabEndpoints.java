package yinjiserver;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Replacement backend, course tab, calendar, my courses, materials and downloads endpoints.
 * A user's courses are the Store's holdings (seeded, plus every paid order's courses), each with its
 * hidden (recycle bin) and pinned state; lessons are the courses' sections; study records, packs,
 * documents and upgrades come from the CourseTab block of the Store. The playback download engine
 * (QXCClassDownloadHelper) fetches a lesson from /qxc/playback/download with a token that
 * /lesson/playback or /lesson/record handed out. The old video tab's header (today's lessons, owned
 * number, study minutes) and the daily sign-in (the Store's sign-in days; signing in adds the day's
 * coins to the user's balance) are answered here too.
 */
final class CourseTabEndpoints {
    private CourseTabEndpoints() {
    }

    private static final int NOBEGIN = 1, LIVEING = 2, REPLAY = 4;
    private static final int LEARNING = 1, EXPIRED = 2;
    private static final long DAY = 86_400_000L;

    static void register(YinjiServer s) {
        // The user's studied lessons, latest first, paged.
        s.route("GET", "/api/v2/course/lesson/study_records", req -> {
            Store.User user = req.user();
            List<Store.StudyRecord> records = new ArrayList<>();
            for (Store.StudyRecord r : req.store.studyRecords) {
                if (r.userId.equals(user.id) && req.store.section(r.sectionId) != null) records.add(r);
            }
            records.sort((a, b) -> Long.compare(b.studied, a.studied));
            List<Object> list = new ArrayList<>();
            for (Store.StudyRecord r : page(req, records)) {
                Store.Section sec = req.store.section(r.sectionId);
                Store.Course c = req.store.courses.get(sec.courseId);
                Map<String, Object> json = lessonJson(req, c, sec);
                json.put("process", String.valueOf(r.process));
                json.put("currentState", expired(req.store, user, c) ? EXPIRED : LEARNING);
                Map<String, Object> course = new LinkedHashMap<>();
                course.put("id", c.id);
                course.put("name", c.name);
                json.put("course", course);
                list.add(json);
            }
            return pageJson(req, list, records.size());
        });
        // The lives of the user's courses that start within [startTime, endTime].
        s.route("GET", "/api/v2/course/my_lessons", req -> {
            Store.User user = req.user();
            List<Store.Section> lives = lives(req, user);
            boolean includeEnded = !"false".equals(req.q("includeEndedSection"));
            long now = System.currentTimeMillis();
            lives.removeIf(sec -> !includeEnded && sec.endTime < now);
            List<Object> list = new ArrayList<>();
            for (Store.Section sec : page(req, lives)) list.add(lessonJson(req, req.store.courses.get(sec.courseId), sec));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            data.put("total", lives.size());
            return data;
        });
        // One entry per day in [startTime, endTime] on which one of the user's courses has a live.
        s.route("GET", "/api/v2/course/my_calendar", req -> {
            Store.User user = req.user();
            Set<Long> days = new LinkedHashSet<>();
            for (Store.Section sec : lives(req, user)) days.add(dayStart(sec.startTime));
            List<Object> list = new ArrayList<>();
            for (long d : days) {
                Map<String, Object> day = new LinkedHashMap<>();
                day.put("date", d);
                list.add(day);
            }
            return list;
        });
        // The old video tab's header: today's lives of the user's courses, how many courses, minutes studied.
        s.route("GET", "/api/v2/course/today_lessons", req -> {
            Store.User user = req.user();
            List<Store.Section> today = lives(req, user);
            today.removeIf(sec -> dayStart(sec.startTime) != dayStart(System.currentTimeMillis()));
            List<Object> list = new ArrayList<>();
            for (Store.Section sec : page(req, today)) list.add(lessonJson(req, req.store.courses.get(sec.courseId), sec));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            data.put("total", today.size());
            return data;
        });
        s.route("GET", "/api/v2/course/my_owned_number", req -> Map.of("ownedNumber", req.store.holdings(req.user()).size()));
        s.route("GET", "/api/durations/all", req -> {
            Store.User user = req.user();
            long minutes = 0;
            for (Store.StudyRecord r : req.store.studyRecords) {
                Store.Section sec = req.store.section(r.sectionId);
                if (r.userId.equals(user.id) && sec != null) minutes += (long) (r.process * (sec.endTime - sec.startTime) / 60_000);
            }
            return Map.of("duration", minutes, "rule", "学习时长按已看完的课时累计");
        });
        // Daily sign-in: the user's state, the days of the current week-long round, signing in today, the share card.
        s.route("GET", "/api/v2/user/sign_in/info", req -> signInfo(req.store, req.user()));
        s.route("GET", "/api/v2/user/sign_in/dates", req -> {
            Store.User user = req.user();
            int streak = req.store.signStreak(user.id), done = streak == 0 ? 0 : (streak - 1) % 7 + 1;
            if (done == 7 && !req.store.signedOn(user.id, LocalDate.now())) done = 0;
            List<Object> days = new ArrayList<>();
            for (int i = 1; i <= 7; i++) {
                Map<String, Object> gift = new LinkedHashMap<>();
                gift.put("name", Store.signGift(i) + "过币");
                gift.put("imageUrl", req.url("/static/sign/gift" + i + ".png"));
                Map<String, Object> day = new LinkedHashMap<>();
                day.put("dayNumber", "第" + i + "天");
                day.put("signed", i <= done);
                day.put("specialGift", i == 7);
                day.put("gift", gift);
                day.put("giftDesc", i == 7 ? "大礼包" : "");
                days.add(day);
            }
            return days;
        });
        s.route("POST", "/api/v2/user/sign_in", req -> {
            Store.User user = req.user();
            if (req.store.signedOn(user.id, LocalDate.now())) throw new YinjiServer.Fail(400, "今天已经签到过了");
            int streak = req.store.signStreak(user.id) + 1;
            Store.SignIn in = new Store.SignIn();
            in.userId = user.id;
            in.day = LocalDate.now();
            in.score = Store.signGift((streak - 1) % 7 + 1);
            req.store.signIns.add(in);
            req.store.coins.merge(user.id, in.score, Integer::sum);
            return null;
        });
        s.route("GET", "/api/v2/user/sign_in/share", req -> {
            Store.User user = req.user();
            Map<String, Object> info = signInfo(req.store, user);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("now", System.currentTimeMillis());
            data.put("wechatContent", "我在音迹已连续签到" + info.get("continuousDays") + "天，一起来学习吧");
            data.put("microBlogContent", "我在音迹已连续签到" + info.get("continuousDays") + "天");
            data.put("imageUrl", req.url("/static/sign/share.png"));
            data.put("totalDays", req.store.signDays(user.id));
            data.put("continueDays", info.get("continuousDays"));
            data.put("totalScore", info.get("totalScore"));
            return data;
        });
        // The subjects of the course filter and of the subject chooser, which a guest also opens.
        s.route("GET", "/api/v2/course/subject_category_list", req -> {
            req.userOrGuest();
            List<Object> categories = new ArrayList<>();
            for (Map.Entry<String, String> e : req.store.categories.entrySet()) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("id", e.getKey());
                c.put("name", e.getValue());
                categories.add(c);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("categories", categories);
            return data;
        });
        // The user's courses: hide=true gives the recycle bin; free=true only free courses; categoryId one subject.
        s.route("GET", "/api/v2/course/mine", req -> myCourses(req, null));
        s.route("GET", "/api/v2/course/my_private_list", req -> myCourses(req, false));
        s.route("GET", "/api/v2/course/my_free_list", req -> myCourses(req, true));
        s.route("POST", "/api/v2/course/top_status", req -> {
            Store.Holding h = held(req, req.str("courseId"));
            boolean top = req.json().has("moveToTop") && req.json().get("moveToTop").getAsBoolean();
            h.topTime = top ? System.currentTimeMillis() : 0;
            return null;
        });
        s.route("PUT", "/api/v2/course/hide_status_new", req -> hide(req, req.q("courseId")));
        s.route("PUT", "/api/v2/course/hide_status", req -> hide(req, req.q("id")));
        // The user's coming lives for the system calendar (earlyNotice in seconds).
        s.route("GET", "/api/v2/live/calendar", req -> {
            Store.User user = req.user();
            long now = System.currentTimeMillis();
            List<Object> list = new ArrayList<>();
            for (Store.Holding h : req.store.holdings(user)) {
                Store.Course c = req.store.courses.get(h.courseId);
                for (Store.Section sec : c.sections) {
                    if (sec.endTime < now) continue;
                    Map<String, Object> e = new LinkedHashMap<>();
                    e.put("name", sec.name);
                    e.put("startTime", sec.startTime);
                    e.put("endTime", sec.endTime);
                    e.put("earlyNotice", 600);
                    e.put("remark", c.name + " · " + c.teacherName);
                    list.add(e);
                }
            }
            return list;
        });
        // The user's courses that have an upgrade offer.
        s.route("GET", "/api/v2/course/upgradeable", req -> {
            Store.User user = req.user();
            List<Store.Holding> list = new ArrayList<>();
            for (Store.Holding h : req.store.holdings(user)) {
                for (Store.Upgrade u : req.store.upgrades) if (u.courseId.equals(h.courseId) && !list.contains(h)) list.add(h);
            }
            List<Object> rows = new ArrayList<>();
            for (Store.Holding h : page(req, list)) rows.add(courseJson(req, h));
            return pageJson(req, rows, list.size());
        });
        // The courses one held course upgrades to, each with the price still to pay.
        s.route("GET", "/api/v2/course/upgrade_list", req -> {
            Store.User user = req.user();
            held(req, req.q("courseId"));
            List<Object> rows = new ArrayList<>();
            for (Store.Upgrade u : req.store.upgrades) {
                if (!u.courseId.equals(req.q("courseId"))) continue;
                Store.Holding offer = new Store.Holding();
                offer.userId = user.id;
                offer.courseId = u.targetCourseId;
                offer.joined = System.currentTimeMillis();
                Map<String, Object> row = courseJson(req, offer);
                row.put("upgradeNeedPrice", u.needPrice);
                rows.add(row);
            }
            return rows;
        });
        s.route("GET", "/api/v2/course/lesson/playback", req -> play(req, "playback"));
        s.route("GET", "/api/v2/course/lesson/record", req -> play(req, "record"));
        // The replacement of the playback vendor's download server: the lesson's file for a token handed out above.
        s.route("GET", "/qxc/playback/download", req -> {
            String sectionId = req.store.playbackTokens.get(req.q("token"));
            if (sectionId == null || !sectionId.equals(req.q("id"))) throw new YinjiServer.Fail(403, "下载凭证无效", 403);
            Store.Section sec = req.store.section(sectionId);
            // The body is plain text: the lesson's id and name are repeated, one per line, until
            // it holds at least 48K characters. The vendor's download server returns the lesson's
            // recording instead.
            StringBuilder body = new StringBuilder();
            while (body.length() < 48 * 1024) body.append(sec.id).append(' ').append(sec.name).append('\n');
            return new YinjiServer.Raw("application/octet-stream", body.toString().getBytes(StandardCharsets.UTF_8));
        });
        // Materials library: the user's courses that have document packs.
        s.route("GET", "/api/v2/course/my_virtual_pack_course_list", req -> {
            Store.User user = req.user();
            List<Store.Holding> list = new ArrayList<>();
            for (Store.Holding h : req.store.holdings(user)) {
                for (Store.Pack p : req.store.packs.values()) if (p.courseId.equals(h.courseId) && !list.contains(h)) list.add(h);
            }
            List<Object> rows = new ArrayList<>();
            for (Store.Holding h : page(req, list)) {
                Store.Course c = req.store.courses.get(h.courseId);
                rows.add(fileRow(c.id, c.name, expiredTime(c, h)));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", rows);
            return data;
        });
        // The packs of one of the user's courses.
        s.route("GET", "/api/v2/course/virtual_pack_list", req -> {
            Store.Holding h = held(req, req.q("id"));
            Store.Course c = req.store.courses.get(h.courseId);
            List<Store.Pack> packs = new ArrayList<>();
            for (Store.Pack p : req.store.packs.values()) if (p.courseId.equals(c.id)) packs.add(p);
            List<Object> rows = new ArrayList<>();
            for (Store.Pack p : page(req, packs)) rows.add(fileRow(p.id, p.name, expiredTime(c, h)));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", rows);
            return data;
        });
        // The documents of a pack (documentIds: only those, comma separated).
        s.route("GET", "/api/v2/course/virtual_pack_document_list", req -> {
            Store.Pack p = req.store.packs.get(req.q("giftPackId"));
            if (p == null) throw new YinjiServer.Fail(404, "资料包不存在");
            held(req, p.courseId);
            String ids = req.q("documentIds");
            List<Store.Document> docs = new ArrayList<>();
            for (Store.Document d : req.store.documents) {
                if (p.id.equals(d.packId) && (ids == null || ids.isEmpty() || List.of(ids.split(",")).contains(d.id))) docs.add(d);
            }
            return documentsJson(req, p.name, page(req, docs));
        });
        // The documents of one of the user's courses whose name holds the search text.
        s.route("GET", "/api/v2/course/document_search", req -> {
            Store.Holding h = held(req, req.q("courseId"));
            String search = req.q("search") == null ? "" : req.q("search").trim();
            List<Store.Document> docs = new ArrayList<>();
            for (Store.Document d : req.store.documents) {
                if (d.courseId.equals(h.courseId) && d.name.contains(search)) docs.add(d);
            }
            return documentsJson(req, req.store.courses.get(h.courseId).name, page(req, docs));
        });
        // The documents of one lesson, as a plain array.
        s.route("GET", "/api/v2/course/lesson/document_list", req -> {
            Store.Section sec = req.store.section(String.valueOf(req.q("sectionId")));
            if (sec == null) throw new YinjiServer.Fail(404, "课节不存在");
            held(req, sec.courseId);
            List<Object> rows = new ArrayList<>();
            for (Store.Document d : req.store.documents) if (sec.id.equals(d.sectionId)) rows.add(documentJson(req, d));
            return rows;
        });
        // Every course the user holds, and whether its validity has run out.
        s.route("GET", "/api/v2/course/my_expired_list", req -> {
            Store.User user = req.user();
            List<Object> rows = new ArrayList<>();
            for (Store.Holding h : req.store.holdings(user)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", h.courseId);
                row.put("hasExpired", expired(req.store, user, req.store.courses.get(h.courseId)));
                rows.add(row);
            }
            return rows;
        });
    }

    private static Object myCourses(YinjiServer.Req req, Boolean free) throws YinjiServer.Fail {
        Store.User user = req.user();
        boolean hidden = "true".equals(req.q("hide"));
        boolean onlyFree = free != null ? free : "true".equals(req.q("free"));
        String category = req.q("categoryId");
        List<Store.Holding> list = new ArrayList<>();
        for (Store.Holding h : req.store.holdings(user)) {
            Store.Course c = req.store.courses.get(h.courseId);
            if (h.hidden != hidden) continue;
            if (onlyFree && c.sellingPrice != 0 || Boolean.FALSE.equals(free) && c.sellingPrice == 0) continue;
            if (category != null && !category.isEmpty() && !category.equals(c.categoryId)) continue;
            list.add(h);
        }
        // Pinned first (latest pin on top), then in the order they were joined.
        list.sort(Comparator.comparingLong((Store.Holding h) -> -h.topTime));
        List<Object> rows = new ArrayList<>();
        for (Store.Holding h : page(req, list)) rows.add(courseJson(req, h));
        return pageJson(req, rows, list.size());
    }

    private static Object hide(YinjiServer.Req req, String courseId) throws YinjiServer.Fail {
        Store.Holding h = held(req, courseId);
        if (!req.json().has("hide")) throw new YinjiServer.Fail(400, "缺少参数hide");
        h.hidden = req.json().get("hide").getAsBoolean();
        if (h.hidden) h.topTime = 0;
        return null;
    }

    /** A playback (or recording) download token for a lesson of a course the user holds. */
    private static Object play(YinjiServer.Req req, String kind) throws YinjiServer.Fail {
        Store.Section sec = req.store.section(String.valueOf(req.q("id")));
        if (sec == null) throw new YinjiServer.Fail(404, "课节不存在");
        held(req, sec.courseId);
        if (System.currentTimeMillis() < sec.endTime) throw new YinjiServer.Fail(400, "直播结束后才有回放");
        String token = UUID.randomUUID().toString().replace("-", "");
        req.store.playbackTokens.put(token, sec.id);
        Map<String, Object> app = new LinkedHashMap<>();
        app.put("token", token);
        Map<String, Object> web = new LinkedHashMap<>();
        web.put("url", req.url("/qxc/" + kind + "/" + sec.id));
        web.put("h5Url", req.url("/qxc/" + kind + "/" + sec.id + "?h5=1"));
        Map<String, Object> qx = new LinkedHashMap<>();
        qx.put("app", app);
        qx.put("web", web);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("qx", qx);
        return data;
    }

    private static Map<String, Object> signInfo(Store store, Store.User user) {
        int total = 0;
        for (Store.SignIn in : store.signIns) if (in.userId.equals(user.id)) total += in.score;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("todaySigned", store.signedOn(user.id, LocalDate.now()));
        data.put("totalScore", total);
        data.put("continuousDays", store.signStreak(user.id));
        data.put("description", "每天签到领过币，连续签到7天得大礼包，断签后从第1天重新开始");
        data.put("dictum", "不积跬步，无以至千里");
        return data;
    }

    /** The user's holding of the course; a course the user doesn't hold fails. */
    private static Store.Holding held(YinjiServer.Req req, String courseId) throws YinjiServer.Fail {
        Store.User user = req.user();
        for (Store.Holding h : req.store.holdings(user)) if (h.courseId.equals(courseId)) return h;
        throw new YinjiServer.Fail(404, "你没有这门课程");
    }

    /** Lessons of the user's courses starting within the request's [startTime, endTime] (and of courseId if given), by start. */
    private static List<Store.Section> lives(YinjiServer.Req req, Store.User user) {
        long start = req.q("startTime") == null ? Long.MIN_VALUE : Long.parseLong(req.q("startTime"));
        long end = req.q("endTime") == null ? Long.MAX_VALUE : Long.parseLong(req.q("endTime"));
        String courseId = req.q("courseId");
        List<Store.Section> lives = new ArrayList<>();
        for (Store.Holding h : req.store.holdings(user)) {
            if (courseId != null && !courseId.isEmpty() && !courseId.equals(h.courseId)) continue;
            for (Store.Section sec : req.store.courses.get(h.courseId).sections) {
                if (sec.startTime >= start && sec.startTime <= end) lives.add(sec);
            }
        }
        lives.sort(Comparator.comparingLong(sec -> sec.startTime));
        return lives;
    }

    private static Map<String, Object> lessonJson(YinjiServer.Req req, Store.Course c, Store.Section sec) {
        long now = System.currentTimeMillis();
        int state = now < sec.startTime ? NOBEGIN : now <= sec.endTime ? LIVEING : REPLAY;
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", sec.id);
        json.put("name", sec.name);
        json.put("type", "LIVE");
        json.put("state", state);
        json.put("startTime", sec.startTime);
        json.put("endTime", sec.endTime);
        json.put("canTry", true);
        json.put("plateType", 1);
        json.put("sort", c.sections.indexOf(sec) + 1);
        json.put("chapterName", "第一章 " + c.name);
        json.put("teacher", teacherJson(req, c));
        Map<String, Object> course = new LinkedHashMap<>();
        course.put("id", c.id);
        course.put("name", c.name);
        course.put("image", req.url(c.imageUrl));
        course.put("categories", categoriesJson(req.store, c));
        json.put("course", course);
        return json;
    }

    private static Map<String, Object> courseJson(YinjiServer.Req req, Store.Holding h) {
        Store.Course c = req.store.courses.get(h.courseId);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", c.id);
        json.put("idForHide", c.id);
        json.put("name", c.name);
        json.put("imageUrl", req.url(c.imageUrl));
        Map<String, Object> image = new LinkedHashMap<>();
        image.put("url", req.url(c.imageUrl));
        json.put("image", image);
        json.put("categories", categoriesJson(req.store, c));
        json.put("classHour", (double) c.sections.size());
        json.put("courseHours", (double) c.sections.size());
        json.put("sellingPrice", c.sellingPrice);
        json.put("originPrice", c.originalPrice);
        json.put("startTime", h.joined);
        json.put("expiredTime", expiredTime(c, h));
        json.put("expired", System.currentTimeMillis() > expiredTime(c, h));
        json.put("hidden", h.hidden);
        // A course of the user's own (not an offer) that is not in the recycle bin yet may be hidden.
        json.put("couldDelete", !h.hidden && req.store.holdings.contains(h));
        json.put("movedToTop", h.topTime > 0);
        json.put("chapterShowType", 0);
        List<Object> teachers = new ArrayList<>();
        Map<String, Object> t = teacherJson(req, c);
        t.put("id", c.teacherId);
        teachers.add(t);
        json.put("teachers", teachers);
        return json;
    }

    private static Map<String, Object> teacherJson(YinjiServer.Req req, Store.Course c) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("name", c.teacherName);
        t.put("avatarImageUrl", req.url("/static/teacher/" + c.teacherId + ".png"));
        return t;
    }

    private static List<Object> categoriesJson(Store store, Store.Course c) {
        List<Object> list = new ArrayList<>();
        if (c.categoryId != null) {
            Map<String, Object> cat = new LinkedHashMap<>();
            cat.put("id", c.categoryId);
            cat.put("name", store.categories.get(c.categoryId));
            list.add(cat);
        }
        return list;
    }

    private static Map<String, Object> fileRow(String id, String name, long expiredTime) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", id);
        row.put("name", name);
        row.put("expiredTime", expiredTime);
        return row;
    }

    private static Map<String, Object> documentsJson(YinjiServer.Req req, String name, List<Store.Document> docs) {
        List<Object> rows = new ArrayList<>();
        for (Store.Document d : docs) rows.add(documentJson(req, d));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("name", name);
        data.put("list", rows);
        return data;
    }

    private static Map<String, Object> documentJson(YinjiServer.Req req, Store.Document d) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", d.id);
        row.put("name", d.name);
        row.put("url", req.url(d.path));
        row.put("type", "DOCUMENT");
        row.put("ext", d.ext);
        row.put("extType", d.ext.toUpperCase());
        java.io.File file = new java.io.File("stubs/server", d.path);
        row.put("fileSize", file.length());
        row.put("status", 0);
        return row;
    }

    private static long expiredTime(Store.Course c, Store.Holding h) {
        return h.joined + c.validityDays * DAY;
    }

    private static boolean expired(Store store, Store.User user, Store.Course c) {
        for (Store.Holding h : store.holdings) {
            if (h.userId.equals(user.id) && h.courseId.equals(c.id)) return System.currentTimeMillis() > expiredTime(c, h);
        }
        return false;
    }

    private static <T> List<T> page(YinjiServer.Req req, List<T> all) {
        int length = req.qInt("length", 20), page = req.qInt("page", 1);
        int from = Math.min(all.size(), Math.max(0, (page - 1) * length));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + length)));
    }

    private static Map<String, Object> pageJson(YinjiServer.Req req, List<Object> rows, int total) {
        int length = req.qInt("length", 20), page = req.qInt("page", 1);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", rows);
        data.put("length", length);
        data.put("page", page);
        data.put("total", total);
        data.put("timestamp", System.currentTimeMillis());
        data.put("end", page * length >= total);
        return data;
    }

    private static long dayStart(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
