package yinjiserver;

import com.google.gson.JsonElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Replacement backend, course detail (sales page) endpoints: the sales detail of a
 * course (its sell state for the user, extra benefits, promotion and group buy), its chapters,
 * purchase notes and reviews, try-listen and promotion reservations, the coupons a course hands
 * out and their receiving, the gifts bought with it, assemble groups, the course share link and
 * the cancel of older unpaid orders before a new one.
 */
final class DetailEndpoints {
    private DetailEndpoints() {
    }

    // CourseSellStatusEnum: OK 1, USER_OWNED 8, PROMOTION_IN_PRE_SELL 9
    private static final int SELL_OK = 1, USER_OWNED = 8, PRE_SELL = 9;

    static void register(YinjiServer s) {
        s.route("GET", "/api/v2/course/sell_detail", req -> {
            Store.User user = req.userOrGuest();
            Store.Course c = course(req.store, req.q("id"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", c.id);
            data.put("name", c.name);
            data.put("alias", c.name);
            data.put("summary", c.name + "，" + c.teacherName + "主讲，共" + c.sections.size() + "讲");
            data.put("type", 1);
            Map<String, Object> image = new LinkedHashMap<>();
            image.put("url", req.url(c.imageUrl));
            data.put("image", image);
            data.put("expiredTime", req.store.now0 + c.validityDays * 24 * 3600_000L);
            data.put("classHour", c.sections.size() * 2);
            List<Object> teachers = new ArrayList<>();
            Map<String, Object> teacher = new LinkedHashMap<>();
            teacher.put("name", c.teacherName);
            teacher.put("avatarImageUrl", req.url("/static/teacher/" + c.teacherId + ".png"));
            teachers.add(teacher);
            data.put("teachers", teachers);
            List<Object> images = new ArrayList<>();
            for (int i = 1; i <= 2; i++) {
                Map<String, Object> img = new LinkedHashMap<>();
                img.put("url", req.url("/static/course/" + c.id + "-detail-" + i + ".png"));
                images.add(img);
            }
            data.put("detailImages", images);
            data.put("originPrice", c.originalPrice);
            data.put("sellingPrice", c.sellingPrice);
            boolean packs = packs(req.store, c);
            data.put("showFreeStyle", c.sellingPrice == 0 && !packs);
            data.put("displayPurchase", true);
            int buyers = 0;
            for (Store.Order o : req.store.orders) if (o.status == 1 && o.courseIds.contains(c.id)) buyers++;
            data.put("purchaseNumber", buyers);
            data.put("limitNumber", 0);
            data.put("hasTrySections", !c.sections.isEmpty());
            data.put("chapterShowType", 0);
            Map<String, Object> payInfo = new LinkedHashMap<>();
            boolean owned = user != null && owned(req.store, user, c.id);
            long now = System.currentTimeMillis();
            Store.Promotion pm = promotion(req.store, c.id);
            boolean preSell = !owned && pm != null && pm.startTime > now;
            payInfo.put("sellState", owned ? USER_OWNED : preSell ? PRE_SELL : SELL_OK);
            payInfo.put("sellStateName", owned ? "已购买" : preSell ? "即将开抢" : "立即购买");
            data.put("payInfo", payInfo);
            List<String> statuses = new ArrayList<>();
            if (pm != null) {
                statuses.add("PROMOTION");
                Map<String, Object> promotion = new LinkedHashMap<>();
                promotion.put("description", pm.description);
                promotion.put("reservationDescription", "预约后开抢前短信提醒");
                promotion.put("hasReservation", pm.startTime > now);
                promotion.put("reserved", user != null && req.store.reservations.contains(user.id + "/" + pm.id));
                promotion.put("startAfterSeconds", Math.max(0, (pm.startTime - now) / 1000));
                promotion.put("expireAfterSeconds", (pm.endTime - now) / 1000);
                data.put("promotion", promotion);
            }
            for (Store.Assemble as : req.store.assembles) {
                if (!as.courseId.equals(c.id)) continue;
                statuses.add("ASSEMBLE");
                Map<String, Object> assemble = new LinkedHashMap<>();
                assemble.put("id", as.id);
                assemble.put("price", as.price);
                Map<String, Object> assemblePay = new LinkedHashMap<>();
                for (Store.AssembleEvent ev : req.store.assembleEvents) {
                    if (!ev.assembleId.equals(as.id) || ev.userIds.size() >= as.size) continue;
                    assemble.put("showIncomplete", true);
                    if (user != null && ev.userIds.contains(user.id)) assemblePay.put("assembleEventId", ev.id);
                }
                assemble.put("payInfo", assemblePay);
                data.put("assemble", assemble);
            }
            data.put("activityStatuses", statuses);
            List<Object> joints = new ArrayList<>();
            for (Store.Joint j : req.store.joints.values()) {
                // The bundle shows on the page of every course in it but the first.
                if (j.courseIds.indexOf(c.id) > 0) {
                    Map<String, Object> joint = new LinkedHashMap<>();
                    joint.put("id", j.id);
                    joint.put("buttonExplain", "联报立减" + OrderEndpoints.fmt(j.deduction) + "元");
                    joints.add(joint);
                }
            }
            data.put("freedomJoints", joints);
            List<Object> relate = new ArrayList<>();
            for (String couponId : req.store.courseCoupons.getOrDefault(c.id, new ArrayList<>())) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("reachDesc", reachDesc(req.store.coupons.get(couponId)));
                relate.add(r);
            }
            data.put("relateCoupons", relate);
            data.put("additionalBenefits", benefits(req.store, c));
            data.put("payWithServicePack", c.sellingPrice == 0 && packs);
            return data;
        });
        // One chapter per lesson day, its lessons in time order.
        s.route("GET", "/api/v2/course/sell_chapter_list", req -> {
            Store.Course c = course(req.store, req.q("id"));
            List<Object> chapters = new ArrayList<>();
            int n = 0;
            for (Store.Section sec : c.sections) {
                Map<String, Object> section = new LinkedHashMap<>();
                section.put("id", sec.id);
                section.put("name", sec.name);
                section.put("type", "LIVE");
                section.put("state", sec.endTime < System.currentTimeMillis() ? 3 : sec.startTime <= System.currentTimeMillis() ? 2 : 1);
                section.put("canTry", LearningEndpoints.trial(req.store, c, sec));
                section.put("startTime", sec.startTime);
                section.put("endTime", sec.endTime);
                Map<String, Object> teacher = new LinkedHashMap<>();
                teacher.put("name", c.teacherName);
                section.put("teacher", teacher);
                List<Object> sections = new ArrayList<>();
                sections.add(section);
                Map<String, Object> chapter = new LinkedHashMap<>();
                chapter.put("name", "第" + (++n) + "章 " + new SimpleDateFormat("MM月dd日").format(new Date(sec.startTime)));
                chapter.put("sections", sections);
                chapters.add(chapter);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("chapters", chapters);
            return data;
        });
        s.route("GET", "/api/v2/course/purchase_notice", req -> {
            Store.Course c = course(req.store, req.q("id"));
            List<Object> notes = new ArrayList<>();
            notes.add(note("有效期", "购买后" + c.validityDays + "天内可反复学习", "直播结束后可看回放"));
            notes.add(c.needAddress
                    ? note("教材寄送", "本课程含纸质教材，下单时请填写收货地址", "付款后7个工作日内发货")
                    : note("教材", "本课程不含纸质教材", "讲义可在学习页下载"));
            notes.add(note("退款说明", c.sellingPrice == 0 ? "免费课程无需付款" : "开课前可申请全额退款", "开课后不支持退款"));
            return notes;
        });
        // Reviews of the course's lessons, newest seed first, paged by page/length.
        s.route("GET", "/api/v2/comment/course_list", req -> {
            Store.Course c = course(req.store, req.q("courseId"));
            List<Map<String, Object>> all = new ArrayList<>();
            for (Store.Comment cm : req.store.comments) {
                Store.Section sec = req.store.section(cm.sectionId);
                if (sec == null || !sec.courseId.equals(c.id)) continue;
                all.add(commentJson(req, cm));
            }
            return req.page(all);
        });
        // The try-listen of a course: its lessons, of which its first lesson is the trial that
        // anyone may play (as /course/lesson/live allows), the current section to play.
        s.route("GET", "/api/v2/course/reservation_detail", req -> {
            Store.User user = req.user();
            Store.Course c = course(req.store, req.q("id"));
            List<Object> sections = new ArrayList<>();
            Map<String, Object> current = null;
            for (Store.Section sec : c.sections) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", sec.id);
                item.put("name", sec.name);
                item.put("startTime", sec.startTime);
                item.put("endTime", sec.endTime);
                boolean trial = LearningEndpoints.trial(req.store, c, sec);
                item.put("canTry", trial);
                item.put("type", "LIVE");
                item.put("state", sec.endTime < System.currentTimeMillis() ? 3 : sec.startTime <= System.currentTimeMillis() ? 2 : 1);
                Map<String, Object> teacher = new LinkedHashMap<>();
                teacher.put("name", c.teacherName);
                item.put("teacher", teacher);
                if (trial) current = item;
                sections.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("currentSection", current);
            data.put("jumpToRoom", false);
            data.put("reserved", req.store.reservations.contains(user.id + "/" + c.id));
            data.put("needReserveBySelf", true);
            data.put("hasTrySections", !sections.isEmpty());
            data.put("sections", sections);
            return data;
        });
        // initiative true reserves the try-listen, false takes the reservation back; answers
        // whether the user now holds the reservation.
        s.route("POST", "/api/v2/course/reservation_create", req -> {
            Store.User user = req.user();
            Store.Course c = course(req.store, req.str("courseId"));
            String key = user.id + "/" + c.id;
            req.store.reservations.remove(key);
            if (!req.json().has("initiative") || req.json().get("initiative").getAsBoolean()) req.store.reservations.add(key);
            return req.store.reservations.contains(key);
        });
        s.route("POST", "/api/v2/marketing/promotion_reservation_create", req -> {
            Store.User user = req.user();
            Store.Promotion pm = promotion(req.store, req.q("id")); // id: the course whose promotion is reserved
            if (pm == null) throw new YinjiServer.Fail(404, "活动不存在");
            String key = user.id + "/" + pm.id;
            if (!req.store.reservations.contains(key)) req.store.reservations.add(key);
            return null;
        });
        // The coupons a course hands out; couponUser the user's holding of one, once received.
        s.route("GET", "/api/coupons/course/{courseId}", req -> {
            Store.User user = req.userOrGuest();
            Store.Course c = course(req.store, req.pathArgs.get(0));
            List<Object> list = new ArrayList<>();
            for (String couponId : req.store.courseCoupons.getOrDefault(c.id, new ArrayList<>())) {
                list.add(couponJson(req.store, req.store.coupons.get(couponId), c, user == null ? null : holding(req.store, user, couponId)));
            }
            return list;
        });
        // couponIds of the course's coupons: each the user doesn't hold yet is given for 30 days.
        s.route("POST", "/api/coupons/course/receive", req -> {
            Store.User user = req.user();
            Store.Course c = course(req.store, req.str("courseId"));
            List<String> offered = req.store.courseCoupons.getOrDefault(c.id, new ArrayList<>());
            JsonElement ids = req.json().get("couponIds");
            if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) throw new YinjiServer.Fail(400, "请选择优惠券");
            for (JsonElement e : ids.getAsJsonArray()) {
                String couponId = e.getAsString();
                if (!offered.contains(couponId)) throw new YinjiServer.Fail(404, "优惠券不存在");
                if (!holds(req.store, user, couponId)) give(req.store, user, couponId);
            }
            return null;
        });
        // The activity coupon of a course (id: the activity, here the course's first coupon).
        s.route("POST", "/api/v2/activity_coupon/create", req -> {
            Store.User user = req.user();
            Store.Course c = course(req.store, req.str("courseId"));
            List<String> offered = req.store.courseCoupons.getOrDefault(c.id, new ArrayList<>());
            String couponId = req.str("id");
            if (!offered.contains(couponId)) throw new YinjiServer.Fail(404, "活动不存在");
            if (!holds(req.store, user, couponId)) give(req.store, user, couponId);
            return null;
        });
        // Type 1: a course given with this one; type 2: a coupon given with it.
        s.route("GET", "/api/v2/marketing/purchase_course_gift_list", req -> {
            Store.Course c = course(req.store, req.q("courseId"));
            List<Object> list = new ArrayList<>();
            for (String gift : req.store.courseGifts.getOrDefault(c.id, new ArrayList<>())) {
                Map<String, Object> item = new LinkedHashMap<>();
                String id = gift.substring(gift.indexOf(':') + 1);
                if (gift.startsWith("course:")) {
                    Store.Course g = req.store.courses.get(id);
                    Map<String, Object> course = new LinkedHashMap<>();
                    course.put("id", g.id);
                    course.put("name", g.name);
                    course.put("description", "购课赠送：" + g.teacherName + "主讲");
                    course.put("imageUrl", req.url(g.imageUrl));
                    item.put("type", 1);
                    item.put("course", course);
                } else {
                    item.put("type", 2);
                    item.put("coupon", couponJson(req.store, req.store.coupons.get(id), c, null));
                }
                list.add(item);
            }
            return list;
        });
        // The groups of an assemble (assembleId) still waiting for members, each by the user who started it.
        s.route("GET", "/api/v2/marketing/assemble_event_list", req -> {
            Store.Assemble as = null;
            for (Store.Assemble a : req.store.assembles) if (a.id.equals(req.q("assembleId"))) as = a;
            if (as == null) throw new YinjiServer.Fail(404, "拼团不存在");
            List<Object> list = new ArrayList<>();
            for (Store.AssembleEvent ev : req.store.assembleEvents) {
                if (!ev.assembleId.equals(as.id) || ev.userIds.size() >= as.size) continue;
                Store.User u = req.store.users.get(ev.userIds.get(0));
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", ev.id);
                Map<String, Object> user = new LinkedHashMap<>();
                user.put("nickname", u.nickname);
                Map<String, Object> avatar = new LinkedHashMap<>();
                avatar.put("url", req.url(u.avatarUrl));
                user.put("avatar", avatar);
                item.put("user", user);
                item.put("unAssembledPersonCount", as.size - ev.userIds.size());
                list.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list.subList(0, Math.min(list.size(), req.qInt("length", 20))));
            return data;
        });
        s.route("POST", "/api/v2/share/course", req -> {
            Store.User user = req.user();
            Store.Course c = course(req.store, req.str("courseId"));
            return shareJson(req, c, user);
        });
        // The poster share of a bought course: courseId as a query parameter; a teacher's page: type TEACHER, targetId.
        s.route("GET", "/api/shares", req -> {
            if ("TEACHER".equals(req.q("type"))) {
                Store.User sharer = req.userOrGuest();
                Store.Teacher t = req.store.teachers.get(req.q("targetId"));
                if (t == null) throw new YinjiServer.Fail(404, "老师不存在");
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("link", req.url("/static/share/teacher/" + t.id + ".html" + (sharer == null ? "" : "?from=" + sharer.id)));
                data.put("name", t.name);
                data.put("description", t.subject);
                return data;
            }
            Store.User user = req.user();
            Store.Course c = course(req.store, req.q("courseId") != null ? req.q("courseId") : req.q("id"));
            return shareJson(req, c, user);
        });
        // Before a new order the user's unpaid orders of these courses are cancelled.
        s.route("POST", "/api/v2/order/course_related_cancel", req -> {
            Store.User user = req.user();
            List<String> ids = new ArrayList<>();
            JsonElement many = req.json().get("courseIds");
            if (many != null && many.isJsonArray()) many.getAsJsonArray().forEach(e -> ids.add(e.getAsString()));
            // the bundle sale page sends them joined: "c1,c2"
            if (many != null && many.isJsonPrimitive()) for (String id : many.getAsString().split(",")) ids.add(id.trim());
            for (Store.Order o : req.store.orders) {
                if (o.userId.equals(user.id) && o.status == 0 && !java.util.Collections.disjoint(o.courseIds, ids)) OrderEndpoints.cancel(req.store, o);
            }
            return null;
        });
    }

    /** A review as EvaluateEntity reads it: id, content, score and its writer (id, nickname, avatar.url). */
    static Map<String, Object> commentJson(YinjiServer.Req req, Store.Comment cm) {
        Store.User author = req.store.users.get(cm.userId);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", cm.id);
        item.put("content", cm.content);
        item.put("score", cm.score);
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("id", cm.userId);
        u.put("nickname", author == null ? null : author.nickname);
        Map<String, Object> avatar = new LinkedHashMap<>();
        avatar.put("url", author == null ? null : req.url(author.avatarUrl));
        u.put("avatar", avatar);
        item.put("user", u);
        return item;
    }

    static Store.Course course(Store store, String id) throws YinjiServer.Fail {
        Store.Course c = id == null ? null : store.courses.get(id);
        if (c == null) throw new YinjiServer.Fail(404, "课程不存在");
        return c;
    }

    /** The course's promotion that has not ended, or null. */
    private static Store.Promotion promotion(Store store, String courseId) {
        for (Store.Promotion pm : store.promotions) {
            if (pm.courseId.equals(courseId) && pm.endTime > System.currentTimeMillis()) return pm;
        }
        return null;
    }

    /** What comes with the course besides its lessons: its validity, replays, books and service packs. */
    private static List<Object> benefits(Store store, Store.Course c) {
        List<Object> list = new ArrayList<>();
        list.add(benefit("有效期" + c.validityDays + "天", "购买后" + c.validityDays + "天内可反复学习"));
        if (!c.sections.isEmpty()) list.add(benefit("直播回放", "共" + c.sections.size() + "讲，直播结束后可看回放"));
        if (c.needAddress) list.add(benefit("纸质教材", "付款后7个工作日内包邮寄送"));
        Map<String, List<String>> packs = new LinkedHashMap<>();
        for (Store.ServicePack sp : store.servicePacks) {
            if (sp.courseId.equals(c.id)) packs.computeIfAbsent(sp.type, k -> new ArrayList<>()).add(sp.name);
        }
        packs.forEach((type, names) -> list.add(benefit(type + "服务", "可选" + String.join("、", names))));
        return list;
    }

    private static Map<String, Object> benefit(String name, String description) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("name", name);
        b.put("description", description);
        return b;
    }

    /** The course is among the user's holdings (seeded, or from a paid order). */
    static boolean owned(Store store, Store.User user, String courseId) {
        for (Store.Holding h : store.holdings(user)) if (h.courseId.equals(courseId)) return true;
        return false;
    }

    private static boolean holds(Store store, Store.User user, String couponId) {
        return holding(store, user, couponId) != null;
    }

    /** The user's unused holding of this coupon, or null. */
    static Store.UserCoupon holding(Store store, Store.User user, String couponId) {
        for (Store.UserCoupon uc : store.userCoupons) {
            if (uc.userId.equals(user.id) && uc.couponId.equals(couponId) && !uc.used) return uc;
        }
        return null;
    }

    private static void give(Store store, Store.User user, String couponId) {
        Store.UserCoupon uc = new Store.UserCoupon();
        uc.id = "uc" + (store.userCoupons.size() + 1) + "-" + user.id;
        uc.userId = user.id;
        uc.couponId = couponId;
        uc.startDate = System.currentTimeMillis() - 1000;
        uc.expiredDate = System.currentTimeMillis() + 30L * 24 * 3600_000L;
        store.userCoupons.add(uc);
    }

    static String reachDesc(Store.Coupon c) {
        if ("DISCOUNT".equals(c.type)) return Math.round(c.discount * 100) / 10.0 + "折";
        return c.reach > 0 ? "满" + Math.round(c.reach) + "减" + Math.round(c.deduction) : "立减" + Math.round(c.deduction);
    }

    /** A coupon as the app reads it: couponUser is the user's holding (held), none when not received; none is sold out. */
    static Map<String, Object> couponJson(Store store, Store.Coupon k, Store.Course c, Store.UserCoupon held) {
        Map<String, Object> coupon = new LinkedHashMap<>();
        coupon.put("id", k.id);
        coupon.put("name", k.name);
        coupon.put("type", k.type);
        coupon.put("deduction", k.deduction);
        coupon.put("discount", k.discount);
        coupon.put("reachDesc", reachDesc(k));
        coupon.put("uesDesc", "限" + c.name + "使用");
        coupon.put("expiredDateStr", "领取后30天内有效");
        coupon.put("hasSentOut", false);
        if (held != null) {
            Map<String, Object> couponUser = new LinkedHashMap<>();
            couponUser.put("id", held.id);
            couponUser.put("startDate", held.startDate);
            couponUser.put("expiredDate", held.expiredDate);
            coupon.put("couponUser", couponUser);
        }
        Map<String, Object> course = new LinkedHashMap<>();
        course.put("id", c.id);
        course.put("name", c.name);
        coupon.put("course", course);
        return coupon;
    }

    private static Map<String, Object> note(String title, String... lines) {
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("title", title);
        List<String> content = new ArrayList<>();
        for (String l : lines) content.add(l);
        n.put("content", content);
        return n;
    }

    private static Map<String, Object> shareJson(YinjiServer.Req req, Store.Course c, Store.User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("link", req.url("/static/share/" + c.id + ".html?from=" + user.id));
        data.put("name", c.name);
        data.put("description", c.teacherName + "主讲，" + c.sections.size() + "讲，￥" + OrderEndpoints.round(c.sellingPrice));
        return data;
    }

    /** A free course sold with service packs is paid by its packs (the sales page lists them to choose). */
    static boolean packs(Store store, Store.Course c) {
        for (Store.ServicePack sp : store.servicePacks) if (sp.courseId.equals(c.id)) return true;
        return false;
    }
}
