package yinjiserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Replacement backend, learning page, section player, course services and notes endpoints:
 * the learning page's course header (name, teachers, expiry of the user's purchase), whether the
 * course sends goods, its chapter tags, its group and service entries and the official account's
 * QR code; a lesson's play data (live, playback or record, each with a QX token, only for a user
 * who owns the course or tries its first lesson) and the courses recommended beside it; notes on a
 * question bank answer (written, edited, hidden by their writer; listed for others, liked,
 * favoured and reported by them).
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
            boolean owned = free || DetailEndpoints.owned(req.store, user, course.id);
            if (!owned && !trial(req.store, course, sec)) throw new YinjiServer.Fail(403, "购买课程后才能观看");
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
        registerNotes(s);
    }

    /** A course's trial lesson, which anyone may play: its first lesson in chapter order. */
    static boolean trial(Store store, Store.Course course, Store.Section sec) {
        return CourseEndpoints.lessons(store, course).indexOf(sec) == 0;
    }

    /** Notes on a question's answer: write, edit, hide, read, list others', like, favourite, report. */
    private static void registerNotes(YinjiServer s) {
        s.route("POST", "/api/question_banks/notes/create", req -> {
            Store.User user = req.user();
            String content = req.str("content");
            if (content == null || content.trim().isEmpty()) throw new YinjiServer.Fail(400, "你还没有填写笔记");
            String answerId = req.str("answerId");
            if (answerId == null || !answerId.matches("\\d+")) throw new YinjiServer.Fail(400, "答案不存在");
            Store.Note n = new Store.Note();
            n.id = String.valueOf(req.store.notes.stream().mapToLong(x -> Long.parseLong(x.id)).max().orElse(0) + 1);
            n.userId = user.id;
            n.answerId = answerId;
            n.questionId = digits(req.str("questionId"));
            n.paperId = digits(req.str("paperId"));
            n.paperName = req.str("paperName");
            n.disciplineId = req.str("disciplineId");
            n.content = content;
            n.created = System.currentTimeMillis();
            req.store.notes.add(n);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", n.id);
            return data;
        });
        s.route("POST", "/api/question_banks/notes/edite", req -> {
            Store.Note n = own(req, req.str("id"));
            String content = req.str("content");
            if (content == null || content.trim().isEmpty()) throw new YinjiServer.Fail(400, "你还没有填写笔记");
            n.content = content;
            return null;
        });
        s.route("PUT", "/api/question_banks/notes/enable/{id}", req -> {
            own(req, req.pathArgs.get(0)).enable = false;
            return null;
        });
        s.route("GET", "/api/question_banks/notes/detail/{id}", req -> noteJson(req, req.user(), open(req, req.pathArgs.get(0))));
        // Open notes on the answer by others than the asker (or by the user asked for), newest
        // first, a page at a time as of the first page's timestamp.
        s.route("GET", "/api/question_banks/notes/other/page", req -> {
            Store.User user = req.user();
            int page = req.qInt("queryPage", 1), length = req.qInt("queryLength", 20);
            String ts = req.q("timestamp");
            long asOf = ts == null || ts.isEmpty() ? System.currentTimeMillis() : Long.parseLong(ts);
            String answerId = req.q("answerId"), userId = req.q("userId"), disciplineId = req.q("disciplineId");
            List<Store.Note> found = new ArrayList<>();
            for (Store.Note n : req.store.notes) {
                if (!n.enable || n.created > asOf) continue;
                if (answerId != null && !answerId.equals(n.answerId)) continue;
                if (disciplineId != null && !disciplineId.isEmpty() && !disciplineId.equals(n.disciplineId)) continue;
                if (userId != null && !userId.isEmpty() ? !userId.equals(n.userId) : n.userId.equals(user.id)) continue;
                found.add(n);
            }
            found.sort((a, b) -> Long.compare(b.created, a.created));
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = (page - 1) * length; i < Math.min(found.size(), page * length); i++) list.add(noteJson(req, user, found.get(i)));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("page", page);
            data.put("length", length);
            data.put("total", found.size());
            data.put("timestamp", asOf);
            data.put("end", page * length >= found.size());
            data.put("noteType", 2);
            data.put("list", list);
            return data;
        });
        s.route("POST", "/api/question_banks/notes/like/note", req -> mark(req, true, true));
        s.route("PUT", "/api/question_banks/notes/canel/like/note", req -> mark(req, true, false));
        s.route("POST", "/api/question_banks/notes/favorites/note", req -> mark(req, false, true));
        s.route("PUT", "/api/question_banks/notes/canel/favorites/note", req -> mark(req, false, false));
        s.route("POST", "/api/question_banks/notes/tip/off/note", req -> {
            Store.User user = req.user();
            Store.Note n = open(req, req.str("noteId"));
            if (n.userId.equals(user.id)) throw new YinjiServer.Fail(400, "不能举报自己的笔记");
            String type = req.str("tipOffType");
            if (type == null || !type.matches("[1-4]")) throw new YinjiServer.Fail(400, "请选择举报原因");
            n.reports.put(user.id, type);
            return null;
        });
    }

    /** Likes (or favourites) the note for the user, or takes it back; twice the same is refused. */
    private static Object mark(YinjiServer.Req req, boolean like, boolean on) throws YinjiServer.Fail {
        Store.User user = req.user();
        Store.Note n = open(req, req.str("noteId"));
        List<String> by = like ? n.likedBy : n.favoredBy;
        if (by.contains(user.id) == on) throw new YinjiServer.Fail(400, on ? (like ? "已点赞" : "已收藏") : (like ? "尚未点赞" : "尚未收藏"));
        if (on) by.add(user.id);
        else by.remove(user.id);
        return null;
    }

    private static Store.Note open(YinjiServer.Req req, String id) throws YinjiServer.Fail {
        Store.Note n = id == null ? null : req.store.note(id);
        if (n == null || !n.enable) throw new YinjiServer.Fail(404, "笔记不存在");
        return n;
    }

    /** An open note of the signed-in user; another's is refused. */
    private static Store.Note own(YinjiServer.Req req, String id) throws YinjiServer.Fail {
        Store.User user = req.user();
        Store.Note n = open(req, id);
        if (!n.userId.equals(user.id)) throw new YinjiServer.Fail(403, "只能修改自己的笔记");
        return n;
    }

    private static Map<String, Object> noteJson(YinjiServer.Req req, Store.User viewer, Store.Note n) {
        Store.User writer = req.store.users.get(n.userId);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", n.id);
        d.put("userId", n.userId);
        d.put("userName", writer.nickname);
        d.put("userPhone", writer.tel == null || writer.tel.length() < 11 ? writer.tel : writer.tel.substring(0, 3) + "****" + writer.tel.substring(7));
        d.put("userImageUrl", req.url(writer.avatarUrl != null ? writer.avatarUrl : "/static/avatar/" + writer.id + ".png"));
        d.put("paperId", n.paperId == null ? 0 : Long.parseLong(n.paperId));
        d.put("paperName", n.paperName);
        d.put("disciplineId", n.disciplineId);
        d.put("questionId", n.questionId == null ? 0 : Long.parseLong(n.questionId));
        d.put("answerId", Long.parseLong(n.answerId));
        d.put("content", n.content);
        d.put("favoritesNumber", n.favoredBy.size());
        d.put("likeNumber", n.likedBy.size());
        d.put("created", n.created);
        d.put("favorites", n.favoredBy.contains(viewer.id));
        d.put("like", n.likedBy.contains(viewer.id));
        return d;
    }

    /** The id if it is numeric, else none. */
    private static String digits(String id) {
        return id != null && id.matches("\\d+") ? id : null;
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

    /** When the user's holding of the course began (seeded, or made by a paid order), as DetailEndpoints.owned reads it; -1 if none. */
    static long boughtAt(Store store, Store.User user, String courseId) {
        for (Store.Holding h : store.holdings(user)) if (h.courseId.equals(courseId)) return h.joined;
        return -1;
    }
}
