package yinjiserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Replacement backend, search: the words of the home marquee, the hot words (most chosen
 * first; choosing one counts), suggestions for typed text, course search by name, teacher or
 * category, and the hot courses (most bought first).
 */
final class SearchEndpoints {
    private SearchEndpoints() {
    }

    static void register(YinjiServer s) {
        s.route("GET", "/api/v2/search/show_list", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.SearchWord w : req.store.searchWords) {
                if (w.shown) list.add(Map.of("content", w.content));
            }
            return list;
        });
        s.route("GET", "/api/v2/search/hot_list", req -> {
            List<Store.SearchWord> words = new ArrayList<>(req.store.searchWords);
            words.sort((a, b) -> Integer.compare(b.hits, a.hits));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.SearchWord w : words) {
                Map<String, Object> hot = new LinkedHashMap<>();
                hot.put("id", w.id);
                hot.put("content", w.content);
                hot.put("important", w.important);
                list.add(hot);
            }
            return list;
        });
        s.route("POST", "/api/v2/search/hot_select", req -> {
            for (Store.SearchWord w : req.store.searchWords) {
                if (w.id.equals(req.q("id"))) {
                    w.hits++;
                    return null;
                }
            }
            throw new YinjiServer.Fail(404, "热词不存在");
        });
        // Suggestions: the words and course names holding the typed text.
        s.route("GET", "/api/v2/search/hot_query", req -> {
            String text = lower(req.q("content"));
            List<String> found = new ArrayList<>();
            if (!text.isEmpty()) {
                for (Store.SearchWord w : req.store.searchWords) if (lower(w.content).contains(text)) found.add(w.content);
                for (Store.Course c : req.store.courses.values()) if (lower(c.name).contains(text)) found.add(c.name);
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (String content : found) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("content", content);
                item.put("highLight", req.q("content"));
                list.add(item);
            }
            return page(list, 1, Math.max(1, list.size()), list.size());
        });
        s.route("GET", "/api/v2/search/query", req -> {
            String text = lower(req.q("content"));
            if (text.isEmpty()) throw new YinjiServer.Fail(400, "搜索内容不能为空");
            List<Store.Course> found = new ArrayList<>();
            for (Store.Course c : req.store.courses.values()) {
                if (lower(c.name).contains(text) || lower(c.teacherName).contains(text)
                        || lower(req.store.categories.get(c.categoryId)).contains(text)) found.add(c);
            }
            return courses(req, found, req.qInt("page", 1), req.qInt("length", 20));
        });
        // Hot courses: page counts from 0 or 1 alike (the app asks for page 0).
        s.route("GET", "/api/courses/products/recommend", req -> {
            List<Store.Course> all = new ArrayList<>(req.store.courses.values());
            all.sort((a, b) -> Integer.compare(buyers(req.store, b), buyers(req.store, a)));
            return courses(req, all, Math.max(1, req.qInt("page", 1)), req.qInt("length", 20));
        });
    }

    private static String lower(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT);
    }

    private static int buyers(Store store, Store.Course c) {
        int n = 0;
        for (Store.Order o : store.orders) if (o.courseIds.contains(c.id) && o.status != 2) n++;
        return n;
    }

    /** One page (1-based) of courses as CourseEntity. */
    private static Map<String, Object> courses(YinjiServer.Req req, List<Store.Course> all, int page, int length) {
        List<Object> list = new ArrayList<>();
        int from = Math.max(0, (page - 1) * length);
        for (int i = from; i < Math.min(all.size(), from + length); i++) list.add(LayoutEndpoints.courseJson(req, all.get(i)));
        Map<String, Object> data = page(list, page, length, all.size());
        data.put("timestamp", System.currentTimeMillis());
        return data;
    }

    private static Map<String, Object> page(List<?> list, int page, int length, int total) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        data.put("page", page);
        data.put("length", length);
        data.put("total", total);
        data.put("end", page * length >= total);
        return data;
    }
}
