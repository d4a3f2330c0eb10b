package yinjiserver;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Replacement backend, ordering endpoints: the coupons usable for an order, price previews with
 * the chosen or best coupon, order confirmation (courses, address need, default address), order
 * creation (unpaid unless free: payment stand-ins never pay) and the default address.
 */
final class OrderEndpoints {
    private OrderEndpoints() {
    }

    static void register(YinjiServer s) {
        s.route("POST", "/api/v2/coupon/can_use_list", req -> {
            Store.User user = req.user();
            double total = total(courses(req));
            Store.UserCoupon best = best(req.store, user, total);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.UserCoupon uc : usable(req.store, user, total)) {
                Store.Coupon c = req.store.coupons.get(uc.couponId);
                Map<String, Object> coupon = new LinkedHashMap<>();
                coupon.put("id", c.id);
                coupon.put("name", c.name);
                coupon.put("type", c.type);
                coupon.put("reachDesc", c.reach > 0 ? "满" + fmt(c.reach) + "可用" : "无门槛");
                coupon.put("discount", c.discount);
                coupon.put("deduction", deduction(c, total));
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", uc.id);
                item.put("startDate", uc.startDate);
                item.put("expiredDate", uc.expiredDate);
                item.put("status", 0);
                item.put("select", uc == best);
                item.put("coupon", coupon);
                list.add(item);
            }
            return list;
        });
        s.route("POST", "/api/v2/order/single_preview", OrderEndpoints::preview);
        s.route("POST", "/api/v2/order/joint_preview", OrderEndpoints::preview);
        s.route("POST", "/api/v2/order/single_confirm", OrderEndpoints::confirm);
        s.route("POST", "/api/v2/order/joint_confirm", OrderEndpoints::confirm);
        s.route("POST", "/api/v2/order/single_create", OrderEndpoints::create);
        s.route("POST", "/api/v2/order/joint_create", OrderEndpoints::create);
        s.route("GET", "/api/v2/logistics/default_address", req -> {
            Store.Address a = defaultAddress(req.store, req.user());
            return a == null ? null : addressJson(a);
        });
    }

    /** couponId picks one of the user's coupons (its record id); without it, autoSelectCoupon picks the best. */
    private static Object preview(YinjiServer.Req req) throws YinjiServer.Fail {
        Store.User user = req.user();
        List<Store.Course> courses = courses(req);
        double total = total(courses);
        Store.UserCoupon uc = chosenCoupon(req, user, total);
        Store.Coupon c = uc == null ? null : req.store.coupons.get(uc.couponId);
        double deduction = c == null ? 0 : deduction(c, total);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("totalAmount", total);
        data.put("deduction", deduction);
        data.put("cash", round(Math.max(0, total - deduction)));
        data.put("amountForSelectCoupon", total);
        if (c != null) {
            Map<String, Object> coupon = new LinkedHashMap<>();
            coupon.put("id", uc.id);
            coupon.put("name", c.name);
            coupon.put("deduction", deduction);
            data.put("coupon", coupon);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Course course : courses) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", course.id);
            item.put("sellingPrice", course.sellingPrice);
            item.put("originalPrice", course.originalPrice);
            // The coupon is shared out over the courses by price.
            item.put("deduction", total == 0 ? 0 : round(deduction * course.sellingPrice / total));
            list.add(item);
        }
        data.put("courses", list);
        data.put("tags", new ArrayList<String>());
        return data;
    }

    private static Object confirm(YinjiServer.Req req) throws YinjiServer.Fail {
        Store.User user = req.user();
        List<Map<String, Object>> list = new ArrayList<>();
        boolean needAddress = false;
        for (Store.Course course : courses(req)) {
            needAddress |= course.needAddress;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", course.id);
            item.put("name", course.name);
            Map<String, Object> image = new LinkedHashMap<>();
            image.put("url", req.url(course.imageUrl));
            item.put("image", image);
            item.put("sellingPrice", course.sellingPrice);
            item.put("originalPrice", course.originalPrice);
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("courses", list);
        data.put("needFillAddress", needAddress);
        Store.Address a = defaultAddress(req.store, user);
        if (a != null) data.put("defaultAddress", addressJson(a));
        return data;
    }

    /**
     * Creates an order at the previewed price, unpaid, or paid at once when it costs nothing; a
     * course that sends books needs addressId.
     */
    private static Object create(YinjiServer.Req req) throws YinjiServer.Fail {
        Store.User user = req.user();
        List<Store.Course> courses = courses(req);
        String addressId = req.str("addressId");
        for (Store.Course course : courses) {
            if (course.needAddress && addressId == null) throw new YinjiServer.Fail(400, "请填写收货地址");
        }
        double total = total(courses);
        Store.UserCoupon uc = chosenCoupon(req, user, total);
        Store.Order order = new Store.Order();
        order.id = "o" + (req.store.orders.size() + 1);
        order.userId = user.id;
        order.courseIds = new ArrayList<>();
        for (Store.Course course : courses) order.courseIds.add(course.id);
        order.userCouponId = uc == null ? null : uc.id;
        order.addressId = addressId;
        order.amount = round(Math.max(0, total - (uc == null ? 0 : deduction(req.store.coupons.get(uc.couponId), total))));
        order.status = order.amount == 0 ? 1 : 0;
        order.created = System.currentTimeMillis();
        req.store.orders.add(order);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", order.id);
        data.put("status", order.status);
        data.put("couldUseCreditPay", false);
        return data;
    }

    private static Store.UserCoupon chosenCoupon(YinjiServer.Req req, Store.User user, double total) throws YinjiServer.Fail {
        String couponId = req.str("couponId");
        if (couponId != null && !couponId.isEmpty()) {
            for (Store.UserCoupon uc : usable(req.store, user, total)) {
                if (uc.id.equals(couponId)) return uc;
            }
            throw new YinjiServer.Fail(400, "优惠券不可用");
        }
        boolean auto = req.json().has("autoSelectCoupon") && req.json().get("autoSelectCoupon").getAsBoolean();
        return auto ? best(req.store, user, total) : null;
    }

    /** The courses of courseId or courseIds; an unknown id fails. */
    private static List<Store.Course> courses(YinjiServer.Req req) throws YinjiServer.Fail {
        List<String> ids = new ArrayList<>();
        if (req.str("courseId") != null) ids.add(req.str("courseId"));
        JsonElement many = req.json().get("courseIds");
        if (many != null && many.isJsonArray()) many.getAsJsonArray().forEach(e -> ids.add(e.getAsString()));
        if (ids.isEmpty()) throw new YinjiServer.Fail(400, "没有选择课程");
        List<Store.Course> list = new ArrayList<>();
        for (String id : ids) {
            Store.Course c = req.store.courses.get(id);
            if (c == null) throw new YinjiServer.Fail(404, "课程不存在: " + id);
            list.add(c);
        }
        return list;
    }

    private static double total(List<Store.Course> courses) {
        double sum = 0;
        for (Store.Course c : courses) sum += c.sellingPrice;
        return round(sum);
    }

    /** Unused, unexpired coupons of the user whose threshold the total reaches. */
    private static List<Store.UserCoupon> usable(Store store, Store.User user, double total) {
        long now = System.currentTimeMillis();
        List<Store.UserCoupon> list = new ArrayList<>();
        for (Store.UserCoupon uc : store.userCoupons) {
            Store.Coupon c = store.coupons.get(uc.couponId);
            if (uc.userId.equals(user.id) && !uc.used && uc.startDate <= now && now < uc.expiredDate
                    && total > 0 && total >= c.reach) list.add(uc);
        }
        return list;
    }

    private static Store.UserCoupon best(Store store, Store.User user, double total) {
        Store.UserCoupon best = null;
        for (Store.UserCoupon uc : usable(store, user, total)) {
            if (best == null || deduction(store.coupons.get(uc.couponId), total) > deduction(store.coupons.get(best.couponId), total)) best = uc;
        }
        return best;
    }

    static double deduction(Store.Coupon c, double total) {
        return round("DISCOUNT".equals(c.type) ? total * (1 - c.discount) : Math.min(c.deduction, total));
    }

    private static Store.Address defaultAddress(Store store, Store.User user) {
        Store.Address first = null;
        for (Store.Address a : store.addresses) {
            if (!a.userId.equals(user.id)) continue;
            if (a.defaultValue) return a;
            if (first == null) first = a;
        }
        return first;
    }

    static Map<String, Object> addressJson(Store.Address a) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", a.id);
        json.put("userName", a.userName);
        json.put("userTel", a.userTel);
        json.put("province", a.province);
        json.put("city", a.city);
        json.put("district", a.district);
        json.put("address", a.address);
        json.put("defaultValue", a.defaultValue);
        return json;
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String fmt(double v) {
        return v == Math.floor(v) ? String.valueOf((long) v) : String.valueOf(v);
    }
}
