package yinjiserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Replacement backend, configurable page layouts (ComponentEntity: pages of components the home
 * tab and its sub-pages draw) and the data sources behind their course lists: each page of the
 * Store with its sub-pages and components (the banner of the page's running ads, nav entries to
 * other pages, gaps, the recent lives, course lists of a data source, filtered on the home page by
 * the user's chosen course categories), and one page of a data source's items.
 */
final class LayoutEndpoints {
    private LayoutEndpoints() {
    }

    // ComponentType codes
    private static final int BANNER_AD_GROUP = 1, NAVIGATION_GROUP = 3, LIST = 4, GAP = 5, LIVE_RECOMMENDATION = 8;
    private static final int NOBEGIN = 1, LIVEING = 2;

    static void register(YinjiServer s) {
        // selectedCourseCategoryIds: comma-separated; empty means every category.
        s.route("GET", "/api/v2/layout/home", req -> page(req, "home", req.q("selectedCourseCategoryIds")));
        s.route("GET", "/api/v2/layout/detail", req -> page(req, req.q("id"), null));
        s.route("GET", "/api/v2/layout/draft", req -> page(req, req.q("id"), null));
        // One page (1-based, length items) of a data source; the timestamp of the first page comes
        // back and is echoed by the next pages.
        s.route("GET", "/api/v2/layout/datasource/item_list", req -> {
            Store.DataSource source = req.store.dataSources.get(req.q("dataSourceId"));
            if (source == null) throw new YinjiServer.Fail(404, "数据源不存在");
            Store.User user = req.userOrGuest();
            List<Store.Course> all = req.store.coursesOf(source, null);
            int length = Math.max(1, req.qInt("length", 20)), page = Math.max(1, req.qInt("page", 1));
            List<Object> items = new ArrayList<>();
            for (int i = (page - 1) * length; i < Math.min(all.size(), page * length); i++) {
                items.add(courseItem(req, user, all.get(i)));
            }
            String ts = req.q("timestamp");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", items);
            data.put("page", page);
            data.put("length", length);
            data.put("total", all.size());
            data.put("end", page * length >= all.size());
            data.put("timestamp", ts == null || ts.isEmpty() ? (int) (System.currentTimeMillis() / 1000) : Integer.parseInt(ts));
            return data;
        });
    }

    private static Map<String, Object> page(YinjiServer.Req req, String id, String categoryIds) throws YinjiServer.Fail {
        Store.Page page = req.store.pages.get(id);
        if (page == null) throw new YinjiServer.Fail(404, "页面不存在");
        Store.User user = req.userOrGuest();
        List<String> wanted = new ArrayList<>();
        if (categoryIds != null) {
            for (String c : categoryIds.split(",")) if (!c.trim().isEmpty()) wanted.add(c.trim());
        }
        List<Object> components = new ArrayList<>();
        for (Store.PageComponent pc : page.components) {
            Map<String, Object> component = new LinkedHashMap<>();
            component.put("type", pc.type);
            component.put("name", pc.name);
            if (pc.type == BANNER_AD_GROUP) {
                List<Map<String, Object>> banners = new ArrayList<>();
                for (Store.Ad ad : StartEndpoints.running(req.store, "banner", page.id)) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("link", StartEndpoints.web(ad.link));
                    item.put("courseId", ad.courseId);
                    item.put("imageUrl", req.url(ad.imageUrl));
                    item.put("topic", ad.topic);
                    item.put("type", ad.courseId != null ? "Course" : "Link");
                    banners.add(item);
                }
                if (banners.isEmpty()) continue;
                component.put("ad", Map.of("items", banners));
            } else if (pc.type == NAVIGATION_GROUP) {
                List<Map<String, Object>> items = new ArrayList<>();
                for (String pageId : pc.navPages) {
                    Store.Page target = req.store.pages.get(pageId);
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("icon", req.url("/static/nav/" + pageId + ".png"));
                    item.put("name", target.name);
                    item.put("page", subPage(target));
                    items.add(item);
                }
                component.put("navGroup", Map.of("items", items));
            } else if (pc.type == GAP) {
                component.put("gapHeight", pc.gapHeight);
            } else if (pc.type == LIVE_RECOMMENDATION) {
                Map<String, Object> live = new LinkedHashMap<>();
                live.put("name", pc.name);
                live.put("hideHeader", false);
                live.put("hideMore", false);
                live.put("liveDataSourceId", pc.dataSourceId);
                live.put("userSectionLives", lives(req, user));
                component.put("live", live);
            } else if (pc.type == LIST) {
                Store.DataSource source = req.store.dataSources.get(pc.dataSourceId);
                List<Store.Course> courses = req.store.coursesOf(source, wanted);
                List<Object> items = new ArrayList<>();
                if (pc.limit) {
                    for (Store.Course c : courses.subList(0, Math.min(pc.count, courses.size()))) items.add(courseItem(req, user, c));
                }
                Map<String, Object> list = new LinkedHashMap<>();
                list.put("dataSourceId", source.id);
                list.put("style", pc.style);
                list.put("name", pc.name);
                list.put("hideMore", !pc.limit || courses.size() <= pc.count);
                list.put("hideHeader", false);
                list.put("limit", pc.limit);
                list.put("recommendItems", items);
                component.put("list", list);
            }
            components.add(component);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", page.id);
        data.put("name", page.name);
        data.put("type", 1);
        List<Object> pages = new ArrayList<>();
        for (String sub : page.subPages) pages.add(subPage(req.store.pages.get(sub)));
        data.put("pages", pages);
        data.put("components", components);
        return data;
    }

    private static Map<String, Object> subPage(Store.Page page) {
        Map<String, Object> sub = new LinkedHashMap<>();
        sub.put("id", page.id);
        sub.put("name", page.name);
        return sub;
    }

    /** The lessons that have not ended, earliest first, as UserSectionLives. */
    private static List<Object> lives(YinjiServer.Req req, Store.User user) {
        long now = System.currentTimeMillis();
        List<Store.Section> sections = new ArrayList<>();
        for (Store.Course c : req.store.courses.values()) {
            for (Store.Section sec : c.sections) if (sec.endTime > now) sections.add(sec);
        }
        sections.sort((a, b) -> Long.compare(a.startTime, b.startTime));
        java.text.SimpleDateFormat time = new java.text.SimpleDateFormat("MM-dd HH:mm", java.util.Locale.CHINA);
        time.setTimeZone(java.util.TimeZone.getTimeZone("Asia/Shanghai"));
        List<Object> lives = new ArrayList<>();
        for (Store.Section sec : sections) {
            Store.Course c = req.store.courses.get(sec.courseId);
            Map<String, Object> live = new LinkedHashMap<>();
            live.put("id", sec.id);
            live.put("courseId", c.id);
            Map<String, Object> teacher = new LinkedHashMap<>();
            teacher.put("id", c.teacherId);
            teacher.put("name", c.teacherName);
            teacher.put("avatarImageUrl", req.url("/static/teacher/" + c.teacherId + ".png"));
            teacher.put("figureImageUrl", req.url("/static/teacher/" + c.teacherId + "-figure.png"));
            live.put("teacher", teacher);
            live.put("name", sec.name);
            live.put("imageUrl", req.url(c.imageUrl));
            live.put("startTime", sec.startTime);
            live.put("endTime", sec.endTime);
            live.put("hasReservation", user != null && bought(req.store, user, c.id));
            live.put("timeDescription", time.format(new java.util.Date(sec.startTime)));
            live.put("notifyAheadSeconds", 600);
            live.put("liveState", now < sec.startTime ? NOBEGIN : LIVEING);
            lives.add(live);
        }
        return lives;
    }

    private static boolean bought(Store store, Store.User user, String courseId) {
        for (Store.Order o : store.orders) {
            if (o.userId.equals(user.id) && o.courseIds.contains(courseId) && o.status != 2) return true;
        }
        return false;
    }

    /** A ListItem of type COURSE. */
    private static Map<String, Object> courseItem(YinjiServer.Req req, Store.User user, Store.Course c) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("type", "COURSE");
        Map<String, Object> course = courseJson(req, c);
        course.put("freeCourseIsPay", user != null && bought(req.store, user, c.id));
        item.put("course", course);
        return item;
    }

    /** A course as CourseEntity.ListBean (type 1: a course, not a book). */
    static Map<String, Object> courseJson(YinjiServer.Req req, Store.Course c) {
        Map<String, Object> course = new LinkedHashMap<>();
        course.put("id", c.id);
        course.put("type", 1);
        course.put("name", c.name);
        course.put("imageUrl", req.url(c.imageUrl));
        Map<String, Object> image = new LinkedHashMap<>();
        image.put("url", req.url(c.imageUrl));
        course.put("image", image);
        course.put("sellingPrice", c.sellingPrice);
        course.put("originPrice", c.originalPrice);
        int buyers = 0;
        for (Store.Order o : req.store.orders) if (o.courseIds.contains(c.id) && o.status != 2) buyers++;
        course.put("purchaseNumber", buyers);
        Map<String, Object> teacher = new LinkedHashMap<>();
        teacher.put("id", c.teacherId);
        teacher.put("name", c.teacherName);
        List<Object> teachers = new ArrayList<>();
        teachers.add(teacher);
        course.put("teachers", teachers);
        List<Object> categories = new ArrayList<>();
        if (c.categoryId != null) {
            Map<String, Object> category = new LinkedHashMap<>();
            category.put("id", c.categoryId);
            category.put("name", req.store.categories.get(c.categoryId));
            categories.add(category);
        }
        course.put("categories", categories);
        course.put("showFreeStyle", c.sellingPrice == 0 && !DetailEndpoints.packs(req.store, c));
        course.put("exists", req.store.courses.containsKey(c.id));
        // open from its first lesson (with none, from the store's start) until expiredTime, as the sales page gives it
        course.put("expiredTime", req.store.now0 + c.validityDays * 24 * 3600_000L);
        if (c.sections.isEmpty()) {
            course.put("startTime", req.store.now0);
        } else {
            long start = Long.MAX_VALUE, end = Long.MIN_VALUE;
            for (Store.Section sec : c.sections) {
                start = Math.min(start, sec.startTime);
                end = Math.max(end, sec.endTime);
            }
            course.put("startTime", start);
            course.put("endTime", end);
        }
        return course;
    }
}
