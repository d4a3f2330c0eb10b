package yinjiserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Replacement backend, app start endpoints (MainActivity.initMainData and the home page): tab bar
 * images, startup, popup and floating ads, system configuration (gray mode), the upload STS
 * credentials and the phone area code (pac) file.
 */
final class StartEndpoints {
    private StartEndpoints() {
    }

    static void register(YinjiServer s) {
        // keys: the tab keys the app asks for, comma-joined; answered in that order.
        s.route("GET", "/api/v2/layout/tabbar", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String key : String.valueOf(req.q("keys")).split(",")) {
                String[] images = req.store.tabs.get(key.trim());
                if (images == null) continue;
                Map<String, Object> tab = new LinkedHashMap<>();
                tab.put("key", key.trim());
                tab.put("normalImageUrl", req.url(images[0]));
                tab.put("selectedImageUrl", req.url(images[1]));
                list.add(tab);
            }
            return list;
        });
        // The running startup ads take turns: the one after prevId by sort order, sized to the screen.
        s.route("GET", "/api/v2/advertisement/startup", req -> {
            List<Store.Ad> live = running(req.store, "startup", null);
            if (live.isEmpty()) return null;
            int next = 0;
            for (int i = 0; i < live.size(); i++) {
                if (live.get(i).id.equals(req.q("prevId"))) next = (i + 1) % live.size();
            }
            Map<String, Object> ad = adJson(req, live.get(next));
            Map<String, Object> image = (Map<String, Object>) ad.get("image");
            int width = req.qInt("width", 0), height = req.qInt("height", 0);
            if (width > 0 && height > 0) {
                image.put("url", image.get("url") + "?w=" + width + "&h=" + height);
                image.put("proportion", (double) width / height);
            }
            ad.put("topic", live.get(next).topic);
            ad.put("sort", live.get(next).sort);
            ad.put("startTime", live.get(next).startTime);
            ad.put("endTime", live.get(next).endTime);
            return ad;
        });
        // A popup is shown at most maxPerDay times a day: requestNum/requestTime echo the count so far.
        s.route("GET", "/api/v2/advertisement/popup", req -> {
            List<Store.Ad> live = running(req.store, "popup", null);
            if (live.isEmpty()) return null;
            Store.Ad ad = live.get(0);
            long now = System.currentTimeMillis();
            String lastTime = req.q("requestTime");
            boolean sameDay = ad.id.equals(req.q("prevId")) && lastTime != null
                    && TimeUnit.MILLISECONDS.toDays(Long.parseLong(lastTime) + TimeUnit.HOURS.toMillis(8))
                    == TimeUnit.MILLISECONDS.toDays(now + TimeUnit.HOURS.toMillis(8));
            int shown = sameDay ? req.qInt("requestNum", 0) : 0;
            if (shown >= ad.maxPerDay) return null;
            Map<String, Object> json = adJson(req, ad);
            json.put("requestNum", shown + 1);
            json.put("requestTime", now);
            return json;
        });
        s.route("GET", "/api/v2/advertisement/floating_entry", req -> {
            List<Store.Ad> live = running(req.store, "floating", req.q("pageId") == null ? "home" : req.q("pageId"));
            return live.isEmpty() ? null : adJson(req, live.get(0));
        });
        // Only appShowGray is read by the app; its value goes out as AppGray.isGray.
        s.route("GET", "/api/v2/system_config/detail", req -> {
            String value = req.store.systemConfig.get(req.q("key"));
            if (value == null) throw new YinjiServer.Fail(404, "没有这个配置: " + req.q("key"));
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("key", req.q("key"));
            config.put("isGray", Integer.parseInt(value));
            return config;
        });
        // Temporary upload credentials, as InfoItem: date endpoint, title/subtitle key pair,
        // remark security token, code bucket, url object prefix, tag file domain. The request must
        // be signed.
        s.route("GET", "/api/files/sts", req -> {
            req.checkSign("/api/files/sts");
            String ts = req.headers.get("xsc-timestamp");
            String nonce = req.headers.get("xsc-nonstr");
            Store.User user = req.userOrGuest();
            Map<String, Object> sts = new LinkedHashMap<>();
            sts.put("date", req.url("/oss/"));
            sts.put("title", "STS." + Integer.toHexString((ts + nonce).hashCode()));
            sts.put("subtitle", Integer.toHexString((nonce + ts).hashCode()));
            sts.put("remark", "token-" + nonce);
            sts.put("code", "yinji-files");
            sts.put("url", "upload/" + (user == null ? "guest" : user.id) + "/");
            sts.put("tag", req.url("/files/"));
            return sts;
        });
        s.route("GET", "/static/pac-code.json", req -> {
            List<Map<String, String>> list = new ArrayList<>();
            req.store.areaCodes.forEach((name, code) -> {
                Map<String, String> item = new LinkedHashMap<>();
                item.put("name", name);
                item.put("code", code);
                list.add(item);
            });
            return new YinjiServer.Raw("application/json; charset=utf-8", YinjiServer.GSON.toJson(list));
        });
    }

    static List<Store.Ad> running(Store store, String kind, String pageId) {
        long now = System.currentTimeMillis();
        List<Store.Ad> list = new ArrayList<>();
        for (Store.Ad ad : store.ads) {
            if (ad.kind.equals(kind) && ad.startTime <= now && now <= ad.endTime
                    && (pageId == null || pageId.equals(ad.pageId))) list.add(ad);
        }
        list.sort((a, b) -> Integer.compare(a.sort, b.sort));
        return list;
    }

    static Map<String, Object> adJson(YinjiServer.Req req, Store.Ad ad) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", ad.id);
        json.put("type", ad.type);
        json.put("link", req.url(ad.link));
        Map<String, Object> image = new LinkedHashMap<>();
        image.put("url", req.url(ad.imageUrl));
        json.put("image", image);
        if (ad.courseId != null) {
            Map<String, Object> course = new LinkedHashMap<>();
            course.put("id", ad.courseId);
            course.put("name", ad.courseName);
            json.put("course", course);
        }
        return json;
    }
}
