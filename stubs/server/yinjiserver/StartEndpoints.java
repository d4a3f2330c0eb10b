package yinjiserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Replacement backend, app start endpoints (MainActivity.initMainData and the home page): tab bar
 * images, startup, popup and floating ads, system configuration (gray mode), the upload STS
 * credentials and the address picker's region (pac) file; the version report and the newest apk, the
 * new-user gift and the WeChat customer-service link.
 *
 * Links to the app's own web pages (ads, gifts) point at its mobile site, the setting
 * yinji.web.url that the app's com.tortavo.classcommonlib.api.Api reads too.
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
        // The client reports its system ({"system":"Android"}) and runs the version of its
        // VERSION-NAME header; the answer is the newest release of that system.
        s.route("POST", "/api/v2/version/report", req -> {
            String system = req.str("system");
            if (system == null) throw new YinjiServer.Fail(400, "缺少system");
            req.store.versionReports.add(new String[]{system, req.headers.get("version-name")});
            Store.Release newest = newestRelease(req.store, system);
            if (newest == null) return null;
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("versionCode", newest.versionCode);
            json.put("versionName", newest.versionName);
            json.put("content", newest.content);
            json.put("forceUpdate", newest.forceUpdate);
            return json;
        });
        // The newest Android apk (AppConstants.UPDATE_URL): a zip that names its release.
        s.route("GET", "/static/app/yinji.apk", req -> {
            Store.Release newest = newestRelease(req.store, "Android");
            if (newest == null) throw new YinjiServer.Fail(404, "没有可下载的版本", 404);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("release.txt"));
                zip.write((newest.versionCode + " " + newest.versionName + "\n" + newest.content).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return new YinjiServer.Raw("application/vnd.android.package-archive", bytes.toByteArray());
        });
        // The first gift the signed-in user has not claimed yet; none for a guest or when all are claimed.
        s.route("GET", "/api/v2/marketing/register_gift_manual_image", req -> {
            Store.User user = req.userOrGuest();
            if (user == null) return null;
            List<String> claimed = req.store.claimedGifts.getOrDefault(user.id, new ArrayList<>());
            for (Store.Gift gift : req.store.gifts) {
                if (claimed.contains(gift.id)) continue;
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("id", gift.id);
                json.put("telImageUrl", req.url(gift.imageUrl));
                json.put("link", web(gift.link));
                return json;
            }
            return null;
        });
        // {"registerGiftIds":[..]}: each id must be a gift the user has not claimed.
        s.route("POST", "/api/v2/marketing/register_gift_receive", req -> {
            Store.User user = req.user();
            com.google.gson.JsonElement ids = req.json().get("registerGiftIds");
            if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
                throw new YinjiServer.Fail(400, "缺少registerGiftIds");
            }
            List<String> claimed = req.store.claimedGifts.computeIfAbsent(user.id, k -> new ArrayList<>());
            List<String> wanted = new ArrayList<>();
            for (com.google.gson.JsonElement id : ids.getAsJsonArray()) {
                String giftId = id.getAsString();
                if (req.store.gifts.stream().noneMatch(g -> g.id.equals(giftId))) throw new YinjiServer.Fail(400, "礼包不存在: " + giftId);
                if (claimed.contains(giftId) || wanted.contains(giftId)) throw new YinjiServer.Fail(400, "礼包已领取");
                wanted.add(giftId);
            }
            claimed.addAll(wanted);
            return null;
        });
        // The customer-service chat link: the accounts take the users by turns (a guest gets the first).
        s.route("GET", "/api/v2/system_config/wechat_assistant_link", req -> {
            if (req.store.customerServices.isEmpty()) throw new YinjiServer.Fail(404, "暂无在线客服");
            Store.User user = req.userOrGuest();
            List<String> ids = new ArrayList<>(req.store.customerServices.keySet());
            String kf = ids.get(user == null ? 0 : Math.floorMod(user.id.hashCode(), ids.size()));
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("url", req.url("/kf/" + kf));
            json.put("corpId", req.store.wechatCorpId);
            return json;
        });
        // The chat page of one customer-service account.
        s.route("GET", "/kf/{id}", req -> {
            String name = req.store.customerServices.get(req.pathArgs.get(0));
            if (name == null) throw new YinjiServer.Fail(404, "客服不存在", 404);
            return new YinjiServer.Raw("text/html; charset=utf-8",
                    "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>在线客服</title></head><body><h1>"
                            + name + "</h1><p>您好，请问有什么可以帮您？</p></body></html>");
        });
        // The address picker's regions as NewAddressActivity reads them: [{name, city: [{name, area: [{name}]}]}].
        s.route("GET", "/static/pac-code.json", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            req.store.regions.forEach((province, cities) -> {
                List<Map<String, Object>> cityList = new ArrayList<>();
                cities.forEach((city, districts) -> {
                    List<Map<String, String>> areas = new ArrayList<>();
                    for (String district : districts) areas.add(Map.of("name", district));
                    cityList.add(Map.of("name", city, "area", areas));
                });
                list.add(Map.of("name", province, "city", cityList));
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

    static Store.Release newestRelease(Store store, String system) {
        Store.Release newest = null;
        for (Store.Release r : store.releases) {
            if (r.system.equalsIgnoreCase(system) && (newest == null || r.versionCode > newest.versionCode)) newest = r;
        }
        return newest;
    }

    /** An address on the app's mobile site (the setting yinji.web.url) for a stored page path. */
    static String web(String path) {
        if (path == null) return null;
        String base = System.getProperty("yinji.web.url", "https://m.sample-app.example/");
        return (base.endsWith("/") ? base : base + "/") + (path.startsWith("/") ? path.substring(1) : path);
    }

    static Map<String, Object> adJson(YinjiServer.Req req, Store.Ad ad) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", ad.id);
        json.put("type", ad.type);
        json.put("link", web(ad.link));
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
