package yinjiserver;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Replacement backend, ordering endpoints: the coupons usable for an order, price previews with
 * the chosen or best coupon, order confirmation (courses, address need, default address), order
 * creation (unpaid unless free: payment stand-ins never pay), the payment request of an order, and
 * the user's addresses (list, create, update, delete, default).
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
        // Payment parameters for the chosen channel of the user's unpaid order.
        s.route("POST", "/api/v2/order/pay_create", req -> {
            Store.User user = req.user();
            Store.Order order = null;
            for (Store.Order o : req.store.orders) {
                if (o.id.equals(req.str("orderId")) && o.userId.equals(user.id)) order = o;
            }
            if (order == null) throw new YinjiServer.Fail(404, "订单不存在");
            if (order.status != 0) throw new YinjiServer.Fail(400, order.status == 1 ? "订单已支付" : "订单已取消");
            String type = req.str("paymentType");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("type", type);
            String nonce = Integer.toHexString((order.id + System.nanoTime()).hashCode());
            if ("ALI".equals(type)) {
                data.put("ali", "out_trade_no=" + order.id + "&total_amount=" + order.amount + "&subject=yinji&nonce=" + nonce);
            } else if ("WECHAT".equals(type)) {
                Map<String, Object> wechat = new LinkedHashMap<>();
                wechat.put("appId", "yinji-app");
                wechat.put("partnerId", "yinji-merchant");
                wechat.put("prepayId", "prepay-" + order.id);
                wechat.put("packageStr", "Sign=WXPay");
                wechat.put("nonceStr", nonce);
                wechat.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                wechat.put("signType", "MD5");
                wechat.put("paySign", Integer.toHexString((order.id + order.amount + nonce).hashCode()));
                data.put("wechat", wechat);
            } else {
                throw new YinjiServer.Fail(400, "不支持的支付方式");
            }
            return data;
        });
        s.route("GET", "/api/v2/logistics/address_list", req -> {
            Store.User user = req.user();
            int page = req.qInt("page", 1), length = req.qInt("length", 20);
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Store.Address a : req.store.addresses) if (a.userId.equals(user.id)) mine.add(addressJson(a));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("page", page);
            data.put("length", length);
            data.put("end", page * length >= mine.size());
            data.put("list", mine.subList(Math.min(mine.size(), (page - 1) * length), Math.min(mine.size(), page * length)));
            return data;
        });
        // A new default address takes the default from the others; the first one is the default.
        s.route("POST", "/api/v2/logistics/address_create", req -> {
            Store.User user = req.user();
            Store.Address a = new Store.Address();
            a.id = "a" + (req.store.addresses.size() + 1) + "-" + user.id;
            a.userId = user.id;
            fillAddress(req, a);
            if (defaultAddress(req.store, user) == null) a.defaultValue = true;
            if (a.defaultValue) clearDefault(req.store, user);
            req.store.addresses.add(a);
            return addressJson(a);
        });
        s.route("PUT", "/api/v2/logistics/address_update", req -> {
            Store.User user = req.user();
            Store.Address a = ownAddress(req, user);
            boolean wasDefault = a.defaultValue;
            fillAddress(req, a);
            if (a.defaultValue && !wasDefault) {
                clearDefault(req.store, user);
                a.defaultValue = true;
            }
            return addressJson(a);
        });
        s.route("DELETE", "/api/v2/logistics/address_delete", req -> {
            Store.User user = req.user();
            Store.Address a = ownAddress(req, user);
            req.store.addresses.remove(a);
            if (a.defaultValue) {
                for (Store.Address other : req.store.addresses) {
                    if (other.userId.equals(user.id)) {
                        other.defaultValue = true;
                        break;
                    }
                }
            }
            return null;
        });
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

    private static Store.Address ownAddress(YinjiServer.Req req, Store.User user) throws YinjiServer.Fail {
        for (Store.Address a : req.store.addresses) {
            if (a.id.equals(req.q("id")) && a.userId.equals(user.id)) return a;
        }
        throw new YinjiServer.Fail(404, "地址不存在");
    }

    /** Name, phone and region are required; the phone is 11 digits starting with 1. */
    private static void fillAddress(YinjiServer.Req req, Store.Address a) throws YinjiServer.Fail {
        String name = req.str("userName"), tel = req.str("userTel");
        if (name == null || name.trim().isEmpty()) throw new YinjiServer.Fail(400, "请填写收货人");
        if (tel == null || !tel.matches("1\\d{10}")) throw new YinjiServer.Fail(400, "手机号格式错误");
        if (req.str("province") == null || req.str("address") == null) throw new YinjiServer.Fail(400, "请填写地址");
        a.userName = name.trim();
        a.userTel = tel;
        a.province = req.str("province");
        a.city = req.str("city");
        a.district = req.str("district");
        a.address = req.str("address");
        a.defaultValue = req.json().has("defaultValue") && req.json().get("defaultValue").getAsBoolean();
    }

    private static void clearDefault(Store store, Store.User user) {
        for (Store.Address other : store.addresses) if (other.userId.equals(user.id)) other.defaultValue = false;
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
