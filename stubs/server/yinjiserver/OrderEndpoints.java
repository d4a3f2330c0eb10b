package yinjiserver;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Replacement backend, ordering endpoints: the coupons usable for an order, price previews with
 * the chosen or best coupon, order confirmation (courses, address need, default address), order
 * creation (unpaid unless free: payment stand-ins never pay), the payment request of an order, the
 * user's addresses (list, create, update, delete, default), the user's orders (list by status,
 * detail, cancel, delete, unpaid flag), service packs, school invitation codes and bundle sales.
 * Order status goes out in the app's codes (PayStatus): 1 waiting pay, 3 completed, 5 cancelled.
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
                coupon.put("uesDesc", "全部课程可用");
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
            req.store.orderPaymentTypes.put(order.id, type);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("type", type);
            String nonce = Integer.toHexString((order.id + System.nanoTime()).hashCode());
            if ("ALI".equals(type)) {
                data.put("ali", "out_trade_no=" + order.id + "&total_amount=" + order.amount + "&subject=yinji&nonce=" + nonce);
            } else if ("WECHAT".equals(type)) {
                Map<String, Object> wechat = new LinkedHashMap<>();
                wechat.put("appId", "yinji-app");
                wechat.put("partnerId", "yinji-merchant");
                wechat.put("prePayId", "prepay-" + order.id);
                wechat.put("packageStr", "Sign=WXPay");
                wechat.put("nonceStr", nonce);
                wechat.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                wechat.put("signType", "MD5");
                wechat.put("paySign", Integer.toHexString((order.id + order.amount + nonce).hashCode()));
                data.put("wechat", wechat);
            } else if ("CREDITPAY".equals(type)) {
                // Installments go through Alipay's Huabei: the order string carries the periods.
                int periods = req.json().has("creditType") ? req.json().get("creditType").getAsInt() : 0;
                if (periods <= 0) throw new YinjiServer.Fail(400, "请选择分期期数");
                data.put("ali", "out_trade_no=" + order.id + "&total_amount=" + order.amount + "&subject=yinji&hb_fq_num=" + periods + "&nonce=" + nonce);
            } else {
                throw new YinjiServer.Fail(400, "不支持的支付方式");
            }
            return data;
        });
        // The installment plans (Huabei) of the user's unpaid order: 3, 6 or 12 periods, each with
        // its fee rate on the order's amount; orders under 600 can't be paid in installments.
        s.route("GET", "/api/v2/order/credit_info", req -> {
            Store.User user = req.user();
            Store.Order order = null;
            for (Store.Order o : req.store.orders) {
                if (o.id.equals(req.q("orderId")) && o.userId.equals(user.id)) order = o;
            }
            if (order == null) throw new YinjiServer.Fail(404, "订单不存在");
            if (order.status != 0 || order.amount < 600) throw new YinjiServer.Fail(400, "该订单不支持分期");
            List<Object> periods = new ArrayList<>();
            int[] numbers = {3, 6, 12};
            double[] rates = {0.023, 0.045, 0.075};
            for (int i = 0; i < numbers.length; i++) {
                double fee = round(order.amount * rates[i]);
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("number", numbers[i]);
                p.put("eachCapital", round(order.amount / numbers[i]));
                p.put("eachFee", round(fee / numbers[i]));
                p.put("eachFeeAndCapital", round((order.amount + fee) / numbers[i]));
                p.put("totalFee", fee);
                p.put("totalFeeAndCapital", round(order.amount + fee));
                periods.add(p);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("name", "花呗分期");
            data.put("orderCash", order.amount);
            data.put("periodInfos", periods);
            return data;
        });
        // The user's deposits (定金), newest first, paged from a timestamp fixed by the first page.
        s.route("GET", "/api/orders/courses/deposit_product/list", req -> {
            Store.User user = req.user();
            List<Map<String, Object>> mine = new ArrayList<>();
            for (int i = req.store.depositProducts.size() - 1; i >= 0; i--) {
                Store.DepositProduct d = req.store.depositProducts.get(i);
                if (d.userId.equals(user.id)) mine.add(depositJson(req, d));
            }
            return req.page(mine);
        });
        s.route("GET", "/api/orders/courses/deposit_product/detail", req -> {
            Store.DepositProduct d = ownDeposit(req, req.q("productId"));
            Map<String, Object> data = depositJson(req, d);
            List<Object> courses = new ArrayList<>();
            for (String id : d.courseIds) {
                Store.Course c = req.store.courses.get(id);
                Map<String, Object> course = new LinkedHashMap<>();
                course.put("id", c.id);
                course.put("name", c.name);
                course.put("imageUrl", req.url(c.imageUrl));
                course.put("sellingPrice", c.sellingPrice);
                courses.add(course);
            }
            data.put("courses", courses);
            data.put("buyOrderId", d.buyOrderId);
            return data;
        });
        // The rest to pay on a deposit (productId): its courses' price less what the deposit
        // expands to; the order for it is recorded as the deposit's buy order.
        s.route("POST", "/api/orders/courses/deposit_product/preview/get", OrderEndpoints::preview);
        s.route("POST", "/api/orders/courses/deposit_product/confirm/get", OrderEndpoints::confirm);
        s.route("POST", "/api/orders/courses/deposit_product", req -> {
            Store.DepositProduct d = ownDeposit(req, req.str("productId"));
            if (System.currentTimeMillis() < d.payStartTime) throw new YinjiServer.Fail(400, "尾款支付还未开始");
            @SuppressWarnings("unchecked")
            Map<String, Object> data = (Map<String, Object>) create(req);
            d.buyOrderId = (String) data.get("id");
            return data;
        });
        // status: 0 all, 1 waiting pay, 2 in a group, 3 completed (MyOrderStatus); newest first.
        s.route("GET", "/api/v2/order/my_list", req -> {
            Store.User user = req.user();
            int status = req.qInt("status", 0);
            List<Map<String, Object>> mine = new ArrayList<>();
            for (int i = req.store.orders.size() - 1; i >= 0; i--) {
                Store.Order o = req.store.orders.get(i);
                if (!o.userId.equals(user.id) || req.store.deletedOrders.contains(o.id)) continue;
                if (status != 0 && appStatus(o) != status) continue;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", o.id);
                item.put("tradeId", tradeId(o));
                item.put("type", o.courseIds.size() > 1 ? 2 : 1);
                item.put("status", appStatus(o));
                item.put("cash", o.amount);
                item.put("pureGoods", false);
                item.put("extraGoods", o.addressId != null);
                item.put("hasLogistics", false);
                Map<String, Object> product = new LinkedHashMap<>();
                product.put("id", o.courseIds.get(0));
                StringBuilder name = new StringBuilder();
                for (String id : o.courseIds) name.append(name.length() > 0 ? "+" : "").append(req.store.courses.get(id).name);
                product.put("name", name.toString());
                item.put("product", product);
                mine.add(item);
            }
            return req.page(mine);
        });
        s.route("GET", "/api/v2/order/detail", req -> {
            Store.Order o = ownOrder(req, req.user());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", o.id);
            data.put("tradeId", tradeId(o));
            data.put("type", o.courseIds.size() > 1 ? 2 : 1);
            data.put("typeName", o.courseIds.size() > 1 ? "联报课程" : "单课");
            data.put("status", appStatus(o));
            data.put("created", o.created);
            data.put("paidTime", o.status == 1 ? o.created : 0);
            String payType = req.store.orderPaymentTypes.get(o.id);
            data.put("paymentTypeName", payType == null ? null : "ALI".equals(payType) ? "支付宝" : "WECHAT".equals(payType) ? "微信" : "花呗分期");
            data.put("expireAfterSeconds", o.status == 0 ? Math.max(0, (o.created + 30 * 60_000L - System.currentTimeMillis()) / 1000) : 0);
            data.put("cash", o.amount);
            double total = 0;
            List<Object> items = new ArrayList<>();
            for (String id : o.courseIds) {
                Store.Course c = req.store.courses.get(id);
                total += c.sellingPrice;
                Map<String, Object> course = new LinkedHashMap<>();
                course.put("id", c.id);
                course.put("name", c.name);
                Map<String, Object> image = new LinkedHashMap<>();
                image.put("url", req.url(c.imageUrl));
                course.put("image", image);
                course.put("startTime", c.sections.isEmpty() ? 0 : c.sections.get(0).startTime);
                course.put("expiredTime", o.created + c.validityDays * 24 * 3600_000L);
                course.put("classHour", c.sections.size() * 2);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("totalAmount", c.sellingPrice);
                item.put("course", course);
                items.add(item);
            }
            List<Object> packs = new ArrayList<>();
            for (String packId : req.store.orderServicePacks.getOrDefault(o.id, new ArrayList<>())) {
                for (Store.ServicePack sp : req.store.servicePacks) {
                    if (sp.id.equals(packId)) {
                        packs.add(packJson(sp, true));
                        total += sp.price;
                    }
                }
            }
            data.put("totalAmount", round(total));
            data.put("items", items);
            data.put("servicePacks", packs);
            data.put("pureGoods", false);
            data.put("couldUseCreditPay", o.status == 0 && o.amount >= 600);
            for (Store.Address a : req.store.addresses) if (a.id.equals(o.addressId)) data.put("address", addressJson(a));
            return data;
        });
        s.route("POST", "/api/v2/order/cancel", req -> {
            Store.Order o = ownOrder(req, req.user());
            if (o.status != 0) throw new YinjiServer.Fail(400, "订单不可取消");
            cancel(req.store, o);
            return null;
        });
        // Only closed (cancelled) orders leave the list.
        s.route("PUT", "/api/v2/order/delete_status", req -> {
            Store.Order o = ownOrder(req, req.user());
            if (o.status != 2) throw new YinjiServer.Fail(400, "订单不可删除");
            req.store.deletedOrders.add(o.id);
            return null;
        });
        s.route("GET", "/api/v2/order/my_unpaid_status", req -> {
            Store.User user = req.user();
            boolean unpaid = false;
            for (Store.Order o : req.store.orders) unpaid |= o.userId.equals(user.id) && o.status == 0 && !req.store.deletedOrders.contains(o.id);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("hasUnpaid", unpaid);
            return data;
        });
        // The packs of the courses (courseIds: comma-separated), grouped by type.
        s.route("GET", "/api/v2/service_pack/list", req -> {
            String ids = req.q("courseIds") == null ? "" : req.q("courseIds");
            Map<String, List<Object>> groups = new LinkedHashMap<>();
            for (String id : ids.split(",")) {
                for (Store.ServicePack sp : req.store.servicePacks) {
                    if (sp.courseId.equals(id.trim())) groups.computeIfAbsent(sp.type, k -> new ArrayList<>()).add(packJson(sp, false));
                }
            }
            List<Object> list = new ArrayList<>();
            groups.forEach((type, packs) -> {
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("type", type);
                group.put("servicePacks", packs);
                list.add(group);
            });
            return list;
        });
        s.route("GET", "/api/school/invitations/hasInvitationCode/{code}", req -> {
            req.user();
            for (Store.Invitation i : req.store.invitations) {
                if (i.code.equalsIgnoreCase(req.pathArgs.get(0).trim())) {
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("id", i.id);
                    return data;
                }
            }
            throw new YinjiServer.Fail(404, "专属码无效");
        });
        // A bundle sale: its courses (the user picks them), the deduction rule and its images.
        s.route("GET", "/api/v2/marketing/joint_detail", req -> {
            Store.Joint j = joint(req.store, req.q("id"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", j.id);
            data.put("title", j.name);
            data.put("topic", j.name);
            data.put("assistantTopic", "两门同报更优惠");
            data.put("discountExplain", "同时报名" + j.courseIds.size() + "门立减" + fmt(j.deduction) + "元");
            data.put("courseCharacteristics", "名师主讲，直播加回放");
            Map<String, Object> top = new LinkedHashMap<>();
            top.put("url", req.url("/static/joint/" + j.id + "-top.png"));
            data.put("topImage", top);
            Map<String, Object> bottom = new LinkedHashMap<>();
            bottom.put("url", req.url("/static/joint/" + j.id + "-bottom.png"));
            data.put("bottomImage", bottom);
            List<Object> courses = new ArrayList<>();
            boolean packs = false;
            for (String id : j.courseIds) {
                Store.Course c = req.store.courses.get(id);
                for (Store.ServicePack sp : req.store.servicePacks) packs |= sp.courseId.equals(id);
                Map<String, Object> course = new LinkedHashMap<>();
                course.put("id", c.id);
                course.put("name", c.name);
                course.put("classHour", c.sections.size() * 2);
                course.put("sellingPrice", c.sellingPrice);
                course.put("select", false);
                Map<String, Object> teacher = new LinkedHashMap<>();
                teacher.put("id", c.teacherId);
                teacher.put("name", c.teacherName);
                List<Object> teachers = new ArrayList<>();
                teachers.add(teacher);
                course.put("teachers", teachers);
                courses.add(course);
            }
            data.put("courses", courses);
            Map<String, Object> classification = new LinkedHashMap<>();
            classification.put("mainTitle", j.name);
            classification.put("assistantTitle", "任选课程组合");
            classification.put("courses", courses);
            List<Object> classifications = new ArrayList<>();
            classifications.add(classification);
            data.put("courseClassifications", classifications);
            Map<String, Object> rule = new LinkedHashMap<>();
            rule.put("type", "DEDUCTION");
            rule.put("description", "报" + j.courseIds.size() + "门减" + fmt(j.deduction) + "元");
            rule.put("descriptionForMore", "再选一门可享联报优惠");
            rule.put("triggerNumber", j.courseIds.size());
            rule.put("deduction", j.deduction);
            List<Object> rules = new ArrayList<>();
            rules.add(rule);
            data.put("freedomRules", rules);
            data.put("mutexCourses", new ArrayList<>());
            data.put("courseDetails", new ArrayList<>());
            Map<String, Object> payInfo = new LinkedHashMap<>();
            payInfo.put("sellState", 1);
            payInfo.put("sellStateName", "立即购买");
            data.put("payInfo", payInfo);
            data.put("status", "ON_SALE");
            data.put("useServicePack", packs);
            data.put("enableAppointment", false);
            return data;
        });
        s.route("GET", "/api/v2/course/detail_image_list", req -> {
            Store.Joint j = joint(req.store, req.q("marketJointId"));
            List<Object> list = new ArrayList<>();
            for (String id : j.courseIds) {
                Map<String, Object> image = new LinkedHashMap<>();
                image.put("imageUrl", req.url("/static/joint/" + j.id + "-" + id + ".png"));
                Map<String, Object> link = new LinkedHashMap<>();
                link.put("urlForAPP", "wyoutside://bridge2.native?type=course_detail&params={\"courseId\":\"" + id + "\"}");
                image.put("hyperLink", link);
                list.add(image);
            }
            return list;
        });
        // The coupon a bundle's activity hands out, received once per user.
        s.route("GET", "/api/v2/activity_coupon/info", req -> {
            Store.User user = req.user();
            Store.Joint j = joint(req.store, req.q("jointId"));
            Store.Coupon k = req.store.coupons.get(j.couponId);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", "ac-" + j.id);
            List<Object> coupons = new ArrayList<>();
            coupons.add(DetailEndpoints.couponJson(req.store, k, req.store.courses.get(j.courseIds.get(0)), DetailEndpoints.holding(req.store, user, k.id)));
            data.put("coupons", coupons);
            data.put("received", holdsCoupon(req.store, user, k.id));
            return data;
        });
        s.route("POST", "/api/v2/activity_coupon/joint_create", req -> {
            Store.User user = req.user();
            Store.Joint j = joint(req.store, req.str("jointId"));
            if (!("ac-" + j.id).equals(req.str("id"))) throw new YinjiServer.Fail(404, "活动不存在");
            if (holdsCoupon(req.store, user, j.couponId)) throw new YinjiServer.Fail(400, "已领取过该优惠券");
            Store.UserCoupon uc = new Store.UserCoupon();
            uc.id = "uc" + (req.store.userCoupons.size() + 1) + "-" + user.id;
            uc.userId = user.id;
            uc.couponId = j.couponId;
            uc.startDate = System.currentTimeMillis() - 1000;
            uc.expiredDate = System.currentTimeMillis() + 30L * 24 * 3600_000L;
            req.store.userCoupons.add(uc);
            return null;
        });
        s.route("GET", "/api/v2/logistics/address_list", req -> {
            Store.User user = req.user();
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Store.Address a : req.store.addresses) if (a.userId.equals(user.id)) mine.add(addressJson(a));
            return req.page(mine);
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

    private static Store.DepositProduct ownDeposit(YinjiServer.Req req, String id) throws YinjiServer.Fail {
        Store.User user = req.user();
        for (Store.DepositProduct d : req.store.depositProducts) {
            if (d.id.equals(id) && d.userId.equals(user.id)) return d;
        }
        throw new YinjiServer.Fail(404, "定金商品不存在");
    }

    /** A deposit in the app's keys; payStatus (ExpandAmountsPayStatus): 1 not yet, 2 payable, 3 paid, 4 expired. */
    private static Map<String, Object> depositJson(YinjiServer.Req req, Store.DepositProduct d) {
        long now = System.currentTimeMillis();
        boolean paid = false;
        for (Store.Order o : req.store.orders) paid |= o.id.equals(d.buyOrderId) && o.status == 1;
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", d.id);
        json.put("name", d.name);
        json.put("imageUrl", req.url("/static/deposit/" + d.id + ".png"));
        json.put("deposit", d.deposit);
        json.put("expandTo", d.expandTo);
        json.put("buyDeduction", d.expandTo);
        json.put("payStartTime", d.payStartTime);
        json.put("payEndTime", d.payEndTime);
        json.put("payStatus", paid ? 3 : now < d.payStartTime ? 1 : now > d.payEndTime ? 4 : 2);
        json.put("courseIds", d.courseIds);
        return json;
    }

    private static Store.Joint joint(Store store, String id) throws YinjiServer.Fail {
        Store.Joint j = id == null ? null : store.joints.get(id);
        if (j == null) throw new YinjiServer.Fail(404, "联报活动不存在");
        return j;
    }

    private static boolean holdsCoupon(Store store, Store.User user, String couponId) {
        for (Store.UserCoupon uc : store.userCoupons) if (uc.userId.equals(user.id) && uc.couponId.equals(couponId)) return true;
        return false;
    }

    private static Store.Order ownOrder(YinjiServer.Req req, Store.User user) throws YinjiServer.Fail {
        for (Store.Order o : req.store.orders) {
            if (o.id.equals(req.q("id")) && o.userId.equals(user.id)) return o;
        }
        throw new YinjiServer.Fail(404, "订单不存在");
    }

    private static String tradeId(Store.Order o) {
        return String.format("YJ%013d%s", o.created, o.id);
    }

    static Map<String, Object> packJson(Store.ServicePack sp, boolean selected) {
        Map<String, Object> pack = new LinkedHashMap<>();
        pack.put("id", sp.id);
        pack.put("name", sp.name);
        pack.put("price", sp.price);
        pack.put("clause", sp.clause);
        pack.put("cash", sp.price);
        pack.put("isSelected", selected);
        return pack;
    }

    /**
     * The price of an order: the courses' sum less the bundle (jointId) deduction, the coupon
     * (couponId picks one of the user's coupons by its record id; without it, autoSelectCoupon
     * picks the best) and the school invitation (schoolInvitationId), plus the chosen service packs
     * (servicePackIds).
     */
    private static final class Price {
        List<Store.Course> courses;
        double total, jointDeduction, couponDeduction, invitationDeduction, packs, cash;
        Store.UserCoupon uc;
        Store.Invitation invitation;
        List<Store.ServicePack> chosenPacks = new ArrayList<>();
        Store.Joint joint;
        double depositDeduction;
    }

    private static Price price(YinjiServer.Req req, Store.User user) throws YinjiServer.Fail {
        Price p = new Price();
        p.courses = courses(req);
        p.total = total(p.courses);
        p.joint = req.str("jointId") == null ? null : req.store.joints.get(req.str("jointId"));
        if (p.joint != null && p.courses.size() == p.joint.courseIds.size()) p.jointDeduction = Math.min(p.joint.deduction, p.total);
        if (req.str("productId") != null) p.depositDeduction = Math.min(ownDeposit(req, req.str("productId")).expandTo, p.total - p.jointDeduction);
        p.uc = chosenCoupon(req, user, p.total - p.jointDeduction - p.depositDeduction);
        Store.Coupon c = p.uc == null ? null : req.store.coupons.get(p.uc.couponId);
        p.couponDeduction = c == null ? 0 : deduction(c, p.total - p.jointDeduction - p.depositDeduction);
        String invitationId = req.str("schoolInvitationId");
        if (invitationId != null) {
            for (Store.Invitation i : req.store.invitations) if (i.id.equals(invitationId)) p.invitation = i;
            if (p.invitation == null) throw new YinjiServer.Fail(400, "专属码不可用");
            p.invitationDeduction = p.invitation.deduction;
        }
        JsonElement packIds = req.json().get("servicePackIds");
        if (packIds != null && packIds.isJsonArray()) {
            for (JsonElement e : packIds.getAsJsonArray()) {
                Store.ServicePack pack = null;
                for (Store.ServicePack sp : req.store.servicePacks) if (sp.id.equals(e.getAsString())) pack = sp;
                if (pack == null) throw new YinjiServer.Fail(404, "服务包不存在");
                p.chosenPacks.add(pack);
                p.packs += pack.price;
            }
        }
        double goods = Math.max(0, p.total - p.jointDeduction - p.depositDeduction - p.couponDeduction - p.invitationDeduction);
        p.cash = round(goods + p.packs);
        return p;
    }

    private static Object preview(YinjiServer.Req req) throws YinjiServer.Fail {
        Store.User user = req.user();
        Price p = price(req, user);
        double deduction = round(p.jointDeduction + p.depositDeduction + p.couponDeduction + p.invitationDeduction);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("totalAmount", round(p.total + p.packs));
        data.put("deduction", deduction);
        data.put("cash", p.cash);
        data.put("amountForSelectCoupon", round(p.total - p.jointDeduction - p.depositDeduction));
        List<Map<String, Object>> deductions = new ArrayList<>();
        if (p.jointDeduction > 0) deductions.add(deductionJson("联报优惠", p.jointDeduction));
        if (p.depositDeduction > 0) deductions.add(deductionJson("定金膨胀抵扣", p.depositDeduction));
        if (p.uc != null) {
            Store.Coupon c = req.store.coupons.get(p.uc.couponId);
            Map<String, Object> coupon = new LinkedHashMap<>();
            coupon.put("id", p.uc.id);
            coupon.put("name", c.name);
            coupon.put("deduction", p.couponDeduction);
            data.put("coupon", coupon);
            deductions.add(deductionJson(c.name, p.couponDeduction));
        }
        if (p.invitation != null) {
            Map<String, Object> invitation = new LinkedHashMap<>();
            invitation.put("deduction", p.invitationDeduction);
            data.put("schoolInvitation", invitation);
            deductions.add(deductionJson(p.invitation.schoolName + "专属码", p.invitationDeduction));
        }
        data.put("deductions", deductions);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Course course : p.courses) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", course.id);
            item.put("sellingPrice", course.sellingPrice);
            item.put("originalPrice", course.originalPrice);
            // The deductions are shared out over the courses by price.
            item.put("deduction", p.total == 0 ? 0 : round(deduction * course.sellingPrice / p.total));
            list.add(item);
        }
        data.put("courses", list);
        data.put("tags", new ArrayList<String>());
        return data;
    }

    private static Map<String, Object> deductionJson(String name, double value) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("name", name);
        d.put("value", round(value));
        return d;
    }

    /** The order page's parts: coupons for paid courses, packs where the courses have some, codes where schools give them. */
    private static Object confirm(YinjiServer.Req req) throws YinjiServer.Fail {
        Store.User user = req.user();
        List<Map<String, Object>> list = new ArrayList<>();
        boolean needAddress = false, packs = false;
        List<Store.Course> courses = courses(req);
        for (Store.Course course : courses) {
            needAddress |= course.needAddress;
            for (Store.ServicePack sp : req.store.servicePacks) packs |= sp.courseId.equals(course.id);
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
        data.put("useCoupon", total(courses) > 0);
        data.put("useServicePack", packs);
        data.put("useRedpack", false);
        data.put("useSchoolInvitation", total(courses) > 0 && !req.store.invitations.isEmpty());
        Store.Address a = defaultAddress(req.store, user);
        if (a != null) data.put("defaultAddress", addressJson(a));
        return data;
    }

    /**
     * Creates an order at the previewed price, unpaid, or paid at once when it costs nothing; a
     * course that sends books needs addressId. Its coupon is held by it until it is cancelled.
     */
    private static Object create(YinjiServer.Req req) throws YinjiServer.Fail {
        Store.User user = req.user();
        Price p = price(req, user);
        String addressId = req.str("addressId");
        for (Store.Course course : p.courses) {
            if (course.needAddress && addressId == null) throw new YinjiServer.Fail(400, "请填写收货地址");
        }
        Store.Order order = new Store.Order();
        order.id = "o" + (req.store.orders.size() + 1);
        order.userId = user.id;
        order.courseIds = new ArrayList<>();
        for (Store.Course course : p.courses) order.courseIds.add(course.id);
        order.userCouponId = p.uc == null ? null : p.uc.id;
        if (p.uc != null) p.uc.used = true;
        order.addressId = addressId;
        order.amount = p.cash;
        order.status = order.amount == 0 ? 1 : 0;
        order.created = System.currentTimeMillis();
        req.store.orders.add(order);
        List<String> packIds = new ArrayList<>();
        for (Store.ServicePack sp : p.chosenPacks) packIds.add(sp.id);
        req.store.orderServicePacks.put(order.id, packIds);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", order.id);
        data.put("status", appStatus(order));
        data.put("couldUseCreditPay", order.amount >= 600);
        return data;
    }

    /** The app's code of an order (PayStatus, MyOrderAdapter): 1 waiting pay, 3 completed, 5 cancelled. */
    static int appStatus(Store.Order o) {
        return o.status == 0 ? 1 : o.status == 1 ? 3 : 5;
    }

    /** Cancels an unpaid order; its coupon goes back to the user. */
    static void cancel(Store store, Store.Order o) {
        o.status = 2;
        for (Store.UserCoupon uc : store.userCoupons) if (uc.id.equals(o.userCouponId)) uc.used = false;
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
        if (ids.isEmpty() && req.str("productId") != null) ids.addAll(ownDeposit(req, req.str("productId")).courseIds);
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

    static String fmt(double v) {
        return v == Math.floor(v) ? String.valueOf((long) v) : String.valueOf(v);
    }
}
