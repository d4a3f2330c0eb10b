package yinjiserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Replacement backend, configurable page layouts (ComponentEntity: pages of components the home
 * tab draws): the home page, built from the running banner ads, the recent lives and the course
 * lists (filtered by the user's chosen course categories), and any page by id.
 */
final class LayoutEndpoints {
    private LayoutEndpoints() {
    }

    // ComponentType codes
    private static final int BANNER_AD_GROUP = 1, LIST = 4, GAP = 5, LIVE_RECOMMENDATION = 8;

    static void register(YinjiServer s) {
        // selectedCourseCategoryIds: comma-separated; empty means every category.
        s.route("GET", "/api/v2/layout/home", req -> page(req, "home", req.q("selectedCourseCategoryIds")));
        s.route("GET", "/api/v2/layout/detail", req -> page(req, req.q("id"), null));
        s.route("GET", "/api/v2/layout/draft", req -> page(req, req.q("id"), null));
    }

    private static Map<String, Object> page(YinjiServer.Req req, String id, String categoryIds) throws YinjiServer.Fail {
        List<Object> components = new ArrayList<>();
        if ("home".equals(id)) {
            List<Map<String, Object>> banners = new ArrayList<>();
            for (Store.Ad ad : StartEndpoints.running(req.store, "banner", "home")) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("appId", ad.id);
                item.put("link", req.url(ad.link));
                item.put("imageUrl", req.url(ad.imageUrl));
                item.put("topIc", ad.topic);
                item.put("type", "Link");
                banners.add(item);
            }
            if (!banners.isEmpty()) {
                Map<String, Object> ad = new LinkedHashMap<>();
                ad.put("items", banners);
                components.add(component(BANNER_AD_GROUP, "轮播广告", "ad", ad));
            }
            Map<String, Object> gap = component(GAP, "间隔", null, null);
            gap.put("gapHeight", 10);
            components.add(gap);
            Map<String, Object> live = new LinkedHashMap<>();
            live.put("name", "近期直播");
            live.put("hideHeader", false);
            live.put("hideMore", false);
            live.put("liveDataSourceId", "live-home");
            components.add(component(LIVE_RECOMMENDATION, "近期直播", "live", live));
            components.add(courseList(req, "精选课程", "ds-all", categoryIds, false));
            components.add(courseList(req, "免费公开课", "ds-free", categoryIds, true));
        } else if ("free".equals(id)) {
            components.add(courseList(req, "免费公开课", "ds-free", null, true));
        } else {
            throw new YinjiServer.Fail(404, "页面不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", id);
        data.put("name", "home".equals(id) ? "首页" : "免费公开课");
        data.put("type", 1);
        List<Map<String, Object>> pages = new ArrayList<>();
        for (String pageId : new String[]{"home", "free"}) {
            Map<String, Object> sub = new LinkedHashMap<>();
            sub.put("id", pageId);
            sub.put("name", "home".equals(pageId) ? "首页" : "免费公开课");
            pages.add(sub);
        }
        data.put("pages", pages);
        data.put("componets", components);
        return data;
    }

    private static Map<String, Object> courseList(YinjiServer.Req req, String name, String dataSourceId, String categoryIds, boolean freeOnly) {
        List<String> wanted = new ArrayList<>();
        if (categoryIds != null) {
            for (String c : categoryIds.split(",")) if (!c.trim().isEmpty()) wanted.add(c.trim());
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (Store.Course c : req.store.courses.values()) {
            if (freeOnly != (c.sellingPrice == 0)) continue;
            if (!wanted.isEmpty() && !wanted.contains(c.categoryId)) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("type", "COURSE");
            item.put("course", courseJson(req, c));
            items.add(item);
        }
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("dataSourceId", dataSourceId);
        list.put("style", "CARD");
        list.put("name", name);
        list.put("hideMore", items.size() <= 4);
        list.put("hideHeader", false);
        list.put("limit", true);
        list.put("listItems", items);
        return component(LIST, name, "list", list);
    }

    static Map<String, Object> courseJson(YinjiServer.Req req, Store.Course c) {
        Map<String, Object> course = new LinkedHashMap<>();
        course.put("id", c.id);
        course.put("name", c.name);
        course.put("imageUrl", req.url(c.imageUrl));
        Map<String, Object> image = new LinkedHashMap<>();
        image.put("url", req.url(c.imageUrl));
        course.put("image", image);
        course.put("sellingPrice", c.sellingPrice);
        course.put("originPrice", c.originalPrice);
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
        if (!c.sections.isEmpty()) {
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

    private static Map<String, Object> component(int type, String name, String key, Object detail) {
        Map<String, Object> component = new LinkedHashMap<>();
        component.put("type", type);
        component.put("name", name);
        if (key != null) component.put(key, detail);
        return component;
    }
}
