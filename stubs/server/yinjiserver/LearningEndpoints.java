package yinjiserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Replacement backend, learning page, section player, course services and notes endpoints (issue 13):
 * the learning page's course header (name, teachers, expiry of the user's purchase), whether the
 * course sends goods, its chapter tags, its group and service entries and the official account's
 * QR code; a lesson's play data (live, playback or record, each with a QX token, only for a user
 * who owns the course or tries its first lesson) and the courses recommended beside it.
 */
final class LearningEndpoints {
    private LearningEndpoints() {
    }

    private static final int LIVEING = 2, REPLAY = 4;

    static void register(YinjiServer s) {
        s.route("GET", "/api/v2/course/detail", req -> {
            Store.User user = req.userOrGuest();
            Store.Course course = course(req, req.q("id"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", course.id);
            data.put("name", course.name);
            data.put("sellingPrice", course.sellingPrice);
            data.put("originPrice", course.originalPrice);
            Map<String, Object> image = new LinkedHashMap<>();
            image.put("url", req.url(course.imageUrl));
            data.put("image", image);
            List<Map<String, Object>> teachers = new ArrayList<>();
            Map<String, Object> teacher = new LinkedHashMap<>();
            teacher.put("name", course.teacherName);
            teacher.put("avatarImageUrl", req.url("/static/teacher/" + course.teacherId + ".png"));
            teachers.add(teacher);
            data.put("teachers", teachers);
            long bought = user == null ? -1 : boughtAt(req.store, user, course.id);
            data.put("expiredTime", bought < 0 ? 0 : bought + course.validityDays * 86_400_000L);
            data.put("hasTrySections", true);
            return data;
        });
        // Goods sent with the course: books need an address; every course here has its materials.
        s.route("GET", "/api/v2/course/sell_info", req -> {
            Store.Course course = course(req, req.q("id"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("hasLogistics", course.needAddress);
            data.put("hasVirtualGiftPack", !req.store.chaptersOf(course).isEmpty());
            return data;
        });
        s.route("GET", "/api/v2/course/chapter/tags", req -> {
            Store.Course course = course(req, req.q("courseId"));
            List<Map<String, Object>> tags = new ArrayList<>();
            for (Store.Chapter ch : req.store.chaptersOf(course)) {
                Map<String, Object> tag = new LinkedHashMap<>();
                tag.put("id", ch.id);
                tag.put("tag", ch.tag);
                tags.add(tag);
            }
            return tags;
        });
        // The course's group, or no data when it has none.
        s.route("GET", "/api/v2/social_group/course_group", req -> {
            Store.CourseGroup g = req.store.courseGroups.get(course(req, req.q("courseId")).id);
            if (g == null) return null;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", g.id);
            data.put("type", g.type);
            data.put("key", g.key);
            data.put("number", g.number);
            data.put("explain", g.explain);
            data.put("qrCodeUrl", req.url("/static/group/" + g.id + ".png"));
            data.put("hasUpdate", false);
            return data;
        });
        s.route("GET", "/api/v2/course/display_entry", req -> {
            Store.Course course = course(req, req.q("id"));
            List<Map<String, Object>> displays = new ArrayList<>();
            for (String[] service : req.store.courseServices.getOrDefault(course.id, new ArrayList<>())) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("type", Integer.parseInt(service[0]));
                d.put("title", service[1]);
                d.put("imageUrl", req.url("/static/service/" + course.id + "-" + service[0] + ".png"));
                displays.add(d);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("displays", displays);
            return data;
        });
        s.route("GET", "/api/v2/advertisement/qrcode", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("url", req.url(req.store.officialQrCode));
            return data;
        });
        // A lesson's play data: the live room while it is on, its playback once ended, the
        // recording of a record lesson. Only an owner, or anyone on the course's first lesson.
        s.route("GET", "/api/v2/course/lesson/live", req -> {
            Store.User user = req.user();
            Store.Section sec = req.store.section(String.valueOf(req.q("id")));
            if (sec == null) throw new YinjiServer.Fail(404, "课节不存在");
            Store.Course course = req.store.courses.get(sec.courseId);
            boolean free = course.sellingPrice == 0;
            boolean owned = free || CourseEndpoints.paid(req.store, user, course.id);
            boolean trial = CourseEndpoints.lessons(req.store, course).indexOf(sec) == 0;
            if (!owned && !trial) throw new YinjiServer.Fail(403, "购买课程后才能观看");
            boolean record = req.store.recordSections.contains(sec.id);
            long now = System.currentTimeMillis();
            int state = record ? REPLAY : now < sec.startTime ? 1 : now <= sec.endTime ? LIVEING : REPLAY;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", sec.id);
            data.put("name", sec.name);
            data.put("courseId", course.id);
            data.put("courseName", course.name);
            data.put("asTry", !owned);
            data.put("asFree", free);
            data.put("type", record ? 2 : 1);
            data.put("sectionType", record ? "RECORD" : "LIVE");
            data.put("state", state);
            data.put("plateType", 1);
            String token = "qx-" + sec.id + "-" + user.id;
            if (record) data.put("recordParams", params(sec, token));
            else if (state == LIVEING) data.put("liveParams", params(sec, token));
            else if (state == REPLAY) data.put("playBackParams", params(sec, token));
            data.put("canShare", owned);
            data.put("shareUrl", req.url("/share/section/" + sec.id));
            return data;
        });
        // Other courses than the lesson's, a page at a time.
        s.route("GET", "/api/v2/marketing/course_recommend_list", req -> {
            Store.Section sec = req.store.section(String.valueOf(req.q("sectionId")));
            int page = req.qInt("page", 1), length = req.qInt("length", 20);
            List<Store.Course> others = new ArrayList<>();
            for (Store.Course c : req.store.courses.values()) {
                if (sec == null || !c.id.equals(sec.courseId)) others.add(c);
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = (page - 1) * length; i < Math.min(others.size(), page * length); i++) {
                Store.Course c = others.get(i);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", c.id);
                item.put("name", c.name);
                item.put("sellingPrice", c.sellingPrice);
                item.put("originPrice", c.originalPrice);
                list.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("page", page);
            data.put("length", length);
            data.put("total", others.size());
            data.put("end", page * length >= others.size());
            data.put("timestamp", System.currentTimeMillis());
            data.put("list", list);
            return data;
        });
    }

    private static Map<String, Object> params(Store.Section sec, String token) {
        Map<String, Object> app = new LinkedHashMap<>();
        app.put("token", token);
        Map<String, Object> qx = new LinkedHashMap<>();
        qx.put("app", app);
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("id", sec.id);
        params.put("name", sec.name);
        params.put("qx", qx);
        return params;
    }

    private static Store.Course course(YinjiServer.Req req, String id) throws YinjiServer.Fail {
        Store.Course course = req.store.courses.get(id);
        if (course == null) throw new YinjiServer.Fail(404, "课程不存在");
        return course;
    }

    /** When the user's latest paid order of the course was made, or -1. */
    private static long boughtAt(Store store, Store.User user, String courseId) {
        long bought = -1;
        for (Store.Order o : store.orders) {
            if (o.userId.equals(user.id) && o.status == 1 && o.courseIds.contains(courseId)) bought = Math.max(bought, o.created);
        }
        return bought;
    }
}
