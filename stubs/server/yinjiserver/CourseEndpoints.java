package yinjiserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Replacement backend, course endpoints: the recent lives of the home page, grouped by day with
 * each lesson's live state and whether the user booked it (the app books a live by ordering its
 * course, see OrderEndpoints); a user's rating of a lesson (one per lesson, a new one replaces it);
 * the days left of a bought course; a course's chapters and one lesson (NSectionsData), with each
 * lesson's type (live or record), live state and whether the user may watch it (bought, free, or
 * the first as a trial).
 */
final class CourseEndpoints {
    private CourseEndpoints() {
    }

    private static final int NOBEGIN = 1, LIVEING = 2, REPLAY = 4;
    private static final TimeZone CHINA = TimeZone.getTimeZone("Asia/Shanghai");

    static void register(YinjiServer s) {
        // Lives that have not ended or ended within the last day, earliest first, one group per day.
        s.route("GET", "/api/v2/layout/live/recommend_groups", req -> {
            Store.User user = req.userOrGuest();
            long now = System.currentTimeMillis();
            List<Store.Section> lives = new ArrayList<>();
            for (Store.Course c : req.store.courses.values()) {
                for (Store.Section sec : c.sections) {
                    if (sec.endTime > now - 24 * 3600_000L) lives.add(sec);
                }
            }
            lives.sort((a, b) -> Long.compare(a.startTime, b.startTime));
            Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
            SimpleDateFormat day = new SimpleDateFormat("MM月dd日", Locale.CHINA);
            SimpleDateFormat time = new SimpleDateFormat("HH:mm", Locale.CHINA);
            day.setTimeZone(CHINA);
            time.setTimeZone(CHINA);
            for (Store.Section sec : lives) {
                String name = dayName(sec.startTime, now, day);
                Map<String, Object> group = groups.computeIfAbsent(name, k -> {
                    Map<String, Object> g = new LinkedHashMap<>();
                    g.put("title", "近期直播");
                    g.put("groupName", k);
                    g.put("sectionRecommends", new ArrayList<Map<String, Object>>());
                    return g;
                });
                Store.Course c = req.store.courses.get(sec.courseId);
                Map<String, Object> live = new LinkedHashMap<>();
                live.put("id", sec.id);
                live.put("courseId", c.id);
                Map<String, Object> teacher = new LinkedHashMap<>();
                teacher.put("id", c.teacherId);
                teacher.put("name", c.teacherName);
                teacher.put("avatarImageUrl", req.url("/static/teacher/" + c.teacherId + ".png"));
                live.put("teacher", teacher);
                live.put("name", sec.name);
                live.put("imageUrl", req.url(c.imageUrl));
                live.put("startTime", sec.startTime);
                live.put("endTime", sec.endTime);
                live.put("hasReservation", user != null && booked(req.store, user, c.id));
                live.put("timeDescription", time.format(new Date(sec.startTime)) + "-" + time.format(new Date(sec.endTime)));
                live.put("notifyAheadSeconds", 600);
                live.put("liveState", now < sec.startTime ? NOBEGIN : now <= sec.endTime ? LIVEING : REPLAY);
                ((List<Map<String, Object>>) group.get("sectionRecommends")).add(live);
            }
            return new ArrayList<>(groups.values());
        });
        // The course's chapters from the store, each with its lessons in order.
        s.route("GET", "/api/v2/course/chapter_list", req -> {
            Store.User user = req.userOrGuest();
            Store.Course course = req.store.courses.get(req.q("id"));
            if (course == null) throw new YinjiServer.Fail(404, "课程不存在");
            List<Store.Section> ordered = lessons(req.store, course);
            List<Object> chapters = new ArrayList<>();
            for (Store.Chapter ch : req.store.chaptersOf(course)) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (String id : ch.sectionIds) {
                    Store.Section sec = req.store.section(id);
                    int index = ordered.indexOf(sec);
                    list.add(sectionJson(req, user, course, sec, index, index == ordered.size() - 1));
                }
                Map<String, Object> chapter = new LinkedHashMap<>();
                chapter.put("id", ch.id);
                chapter.put("name", ch.name);
                chapter.put("chapterReview", false);
                chapter.put("sections", list);
                chapters.add(chapter);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("chapters", chapters);
            return data;
        });
        s.route("GET", "/api/v2/course/lesson/detail", req -> {
            Store.User user = req.userOrGuest();
            Store.Section section = req.store.section(String.valueOf(req.q("id")));
            if (section == null) throw new YinjiServer.Fail(404, "课节不存在");
            Store.Course course = req.store.courses.get(section.courseId);
            List<Store.Section> sections = lessons(req.store, course);
            int index = sections.indexOf(section);
            return sectionJson(req, user, course, section, index, index == sections.size() - 1);
        });
        // Days left of the user's latest paid order of the course; none bought gives 0.
        s.route("GET", "/api/v2/course/remain_days", req -> {
            Store.User user = req.user();
            Store.Course course = req.store.courses.get(req.q("id"));
            if (course == null) throw new YinjiServer.Fail(404, "课程不存在");
            long bought = LearningEndpoints.boughtAt(req.store, user, course.id);
            long left = bought < 0 ? 0 : course.validityDays - (System.currentTimeMillis() - bought) / 86_400_000L;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("days", Math.max(0, left));
            return data;
        });
        s.route("POST", "/api/v2/comment/publish", req -> {
            Store.User user = req.user();
            Store.Section section = req.store.section(String.valueOf(req.str("sectionId")));
            if (section == null) throw new YinjiServer.Fail(404, "课节不存在");
            int score = req.json().has("score") ? req.json().get("score").getAsInt() : 0;
            if (score < 1 || score > 5) throw new YinjiServer.Fail(400, "评分须为1到5分");
            String content = req.str("content") == null ? "" : req.str("content").trim();
            if (content.isEmpty()) throw new YinjiServer.Fail(400, "评价内容不能为空");
            req.store.comments.removeIf(c -> c.userId.equals(user.id) && c.sectionId.equals(section.id));
            Store.Comment comment = new Store.Comment();
            comment.id = "cm" + (req.store.comments.size() + 1) + "-" + user.id;
            comment.userId = user.id;
            comment.sectionId = section.id;
            comment.score = score;
            comment.content = content;
            req.store.comments.add(comment);
            return null;
        });
        // The signed-in user's rating of the lesson, or no data when there is none.
        s.route("GET", "/api/v2/comment/session_detail", req -> {
            Store.User user = req.user();
            for (Store.Comment c : req.store.comments) {
                if (c.userId.equals(user.id) && c.sectionId.equals(req.q("id"))) {
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("id", c.id);
                    data.put("score", c.score);
                    data.put("content", c.content);
                    return data;
                }
            }
            return null;
        });
    }

    static Map<String, Object> sectionJson(YinjiServer.Req req, Store.User user, Store.Course course,
                                                   Store.Section sec, int index, boolean last) {
        long now = System.currentTimeMillis();
        boolean owned = course.sellingPrice == 0 || (user != null && DetailEndpoints.owned(req.store, user, course.id));
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", sec.id);
        json.put("name", sec.name);
        json.put("canTry", owned || index == 0);
        boolean record = req.store.recordSections.contains(sec.id);
        json.put("type", record ? "RECORD" : "LIVE");
        Map<String, Object> teacher = new LinkedHashMap<>();
        teacher.put("name", course.teacherName);
        teacher.put("avatarImageUrl", req.url("/static/teacher/" + course.teacherId + ".png"));
        json.put("teacher", teacher);
        json.put("startTime", sec.startTime);
        json.put("endTime", sec.endTime);
        int state = record ? REPLAY : now < sec.startTime ? NOBEGIN : now <= sec.endTime ? LIVEING : REPLAY;
        json.put("state", state);
        json.put("currentState", state);
        json.put("sort", index + 1);
        Store.Chapter chapter = chapterOf(req.store, course, sec);
        json.put("chapterName", chapter.name);
        json.put("showChapter", chapter.sectionIds.indexOf(sec.id) == 0);
        json.put("review", false);
        json.put("displayRecord", state == REPLAY);
        json.put("last", last);
        json.put("groupType", 0);
        json.put("plateType", 1);
        json.put("hasUpdate", false);
        json.put("hasDocument", false);
        return json;
    }

    /** The course's lessons in chapter order. */
    static List<Store.Section> lessons(Store store, Store.Course course) {
        List<Store.Section> list = new ArrayList<>();
        for (Store.Chapter ch : store.chaptersOf(course)) {
            for (String id : ch.sectionIds) list.add(store.section(id));
        }
        return list;
    }

    static Store.Chapter chapterOf(Store store, Store.Course course, Store.Section sec) {
        for (Store.Chapter ch : store.chaptersOf(course)) {
            if (ch.sectionIds.contains(sec.id)) return ch;
        }
        throw new IllegalStateException("lesson in no chapter: " + sec.id);
    }

    private static boolean booked(Store store, Store.User user, String courseId) {
        for (Store.Order o : store.orders) {
            if (o.userId.equals(user.id) && o.courseIds.contains(courseId) && o.status != 2) return true;
        }
        return false;
    }

    private static String dayName(long t, long now, SimpleDateFormat day) {
        long d = Math.floorDiv(t + CHINA.getOffset(t), 86_400_000L) - Math.floorDiv(now + CHINA.getOffset(now), 86_400_000L);
        return d == 0 ? "今天" : d == 1 ? "明天" : d == -1 ? "昨天" : day.format(new Date(t));
    }
}
