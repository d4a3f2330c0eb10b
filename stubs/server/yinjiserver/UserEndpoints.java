package yinjiserver;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Replacement backend, account endpoints: SMS codes, sign-in by code or password (which issue a
 * login token), the signed-in user's detail and profile update.
 */
final class UserEndpoints {
    /** The code of a wrong or expired SMS code: the app's code screens show the code error on it. */
    static final int WRONG_CODE = 9002;

    private UserEndpoints() {
    }

    static void register(YinjiServer s) {
        // Sends (stores) a code for mobile and type, for a signed request; a code for a phone with
        // no account is only refused when it is neither for signing in nor for moving to it.
        s.route("POST", "/api/v2/user/code_send_new", req -> {
            req.checkSign("/api/v2/user/code_send_new");
            String tel = req.str("mobile");
            if (tel == null || !tel.matches("1\\d{10}")) throw new YinjiServer.Fail(400, "手机号格式错误");
            String type = req.str("type") == null ? "LOGIN" : req.str("type");
            if (!"LOGIN".equals(type) && !"UPDATE_MOBILE".equals(type) && req.store.userByTel(tel) == null) throw new YinjiServer.Fail(404, "该手机号未注册");
            req.store.sendCode(tel, type);
            return null;
        });
        s.route("POST", "/api/v2/user/login_tel_code", req -> {
            String tel = req.str("tel");
            if (!req.store.useCode(tel, req.str("code"))) throw new YinjiServer.Fail(WRONG_CODE, "验证码错误或已过期");
            Store.User user = req.store.userByTel(tel);
            if (user == null) {
                if (!req.json().has("registerIfNotExists") || !req.json().get("registerIfNotExists").getAsBoolean()) {
                    throw new YinjiServer.Fail(404, "该手机号未注册");
                }
                user = req.store.register(tel);
            }
            return userJson(req, user, req.store.issueToken(user));
        });
        // The password comes base64-encoded.
        s.route("POST", "/api/v2/user/login_tel", req -> {
            Store.User user = req.store.userByTel(req.str("tel"));
            String password = req.str("password") == null ? "" : decoded(req.str("password"));
            if (user == null || user.password == null || !user.password.equals(password)) {
                throw new YinjiServer.Fail(400, "手机号或密码错误");
            }
            return userJson(req, user, req.store.issueToken(user));
        });
        // Signs in the user bound to the social account (type and id); an account bound to no
        // user is refused, and the app then asks for a phone number to bind it (register_social).
        s.route("POST", "/api/v2/user/login_social", req -> {
            Store.SocialAccount account = req.store.socialAccount(req.str("type"), req.str("id"));
            Store.User user = account == null ? null : req.store.users.get(account.userId);
            if (user == null) throw new YinjiServer.Fail(404, "该账号未绑定手机号");
            return userJson(req, user, req.store.issueToken(user));
        });
        // Binds the social account to the phone of a valid code (a new phone is registered with
        // the social nickname) and signs that user in.
        s.route("POST", "/api/v2/user/register_social", req -> {
            String tel = req.str("tel");
            if (!req.store.useCode(tel, req.str("code"))) throw new YinjiServer.Fail(WRONG_CODE, "验证码错误或已过期");
            JsonElement info = req.json().get("userInfo");
            String nickname = info != null && info.isJsonObject() && info.getAsJsonObject().has("nickname") ? info.getAsJsonObject().get("nickname").getAsString() : null;
            Store.User user = req.store.userByTel(tel);
            if (user == null) {
                user = req.store.register(tel);
                if (nickname != null) user.nickname = nickname;
            }
            req.store.socialAccount(req.str("type"), req.str("id"), nickname, user.id);
            return userJson(req, user, req.store.issueToken(user));
        });
        // Signs in (or registers) the phone of a valid code.
        s.route("POST", "/api/v2/user/register_tel", req -> {
            String tel = req.str("tel");
            if (!req.store.useCode(tel, req.str("code"))) throw new YinjiServer.Fail(WRONG_CODE, "验证码错误或已过期");
            Store.User user = req.store.userByTel(tel);
            if (user == null) user = req.store.register(tel);
            return userJson(req, user, req.store.issueToken(user));
        });
        // Checks (and uses up) a code; a FORGET_PASSWORD code lets the phone set a new password
        // while the code would have stayed valid.
        s.route("POST", "/api/v2/user/code_verify", req -> {
            String tel = req.str("mobile");
            if (!req.store.useCode(tel, req.str("code"))) throw new YinjiServer.Fail(WRONG_CODE, "验证码错误或已过期");
            if ("FORGET_PASSWORD".equals(req.str("type"))) req.store.passwordResets.put(tel, System.currentTimeMillis() + Store.CODE_TTL_MS);
            return null;
        });
        // Signed in: sets the password (the old one must match when there is one). Signed out:
        // (both passwords come base64-encoded, as the login's does)
        // sets the password of a phone that has just verified a FORGET_PASSWORD code.
        s.route("PUT", "/api/v2/user/password_update", req -> {
            Store.User user = req.userOrGuest();
            if (user != null) {
                if (user.password != null && !user.password.equals(decoded(req.str("oldPassword")))) throw new YinjiServer.Fail(400, "原密码错误");
            } else {
                String tel = req.str("tel");
                Long until = tel == null ? null : req.store.passwordResets.remove(tel);
                user = req.store.userByTel(tel);
                if (until == null || until < System.currentTimeMillis() || user == null) throw new YinjiServer.Fail(400, "请先验证手机号");
            }
            user.password = decoded(req.str("newPassword"));
            return null;
        });
        // Moves the signed-in user to the phone of a valid code, unless another user has it.
        s.route("PUT", "/api/v2/user/tel_update", req -> {
            Store.User user = req.user();
            String tel = req.str("tel");
            if (!req.store.useCode(tel, req.str("code"))) throw new YinjiServer.Fail(WRONG_CODE, "验证码错误或已过期");
            Store.User other = req.store.userByTel(tel);
            if (other != null && other != user) throw new YinjiServer.Fail(400, "该手机号已被其他账号绑定");
            user.tel = tel;
            return null;
        });
        // The social accounts bound to the signed-in user.
        s.route("GET", "/api/v2/user/third_login_list", req -> {
            Store.User user = req.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.SocialAccount a : req.store.socialAccounts) {
                if (!a.userId.equals(user.id)) continue;
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("id", a.id);
                json.put("type", a.type);
                json.put("nickname", a.nickname);
                list.add(json);
            }
            return list;
        });
        // Unbinds one of the signed-in user's social accounts (by its id in the query).
        s.route("PUT", "/api/v2/user/untie_social", req -> {
            Store.User user = req.user();
            String id = req.q("id");
            if (!req.store.socialAccounts.removeIf(a -> a.userId.equals(user.id) && a.id.equals(id))) {
                throw new YinjiServer.Fail(404, "未绑定该账号");
            }
            return null;
        });
        // Deletes the signed-in user's account: its logins end and its social accounts are unbound.
        s.route("PUT", "/api/v2/user/cancel", req -> {
            Store.User user = req.user();
            req.store.users.remove(user.id);
            req.store.tokens.values().removeIf(t -> t.userId.equals(user.id));
            req.store.socialAccounts.removeIf(a -> a.userId.equals(user.id));
            return null;
        });
        // A presigned upload for the signed-in user: a PUT to signedUrl stores the file at url.
        s.route("POST", "/api/v2/oss/presigned", req -> {
            Store.User user = req.user();
            if (req.str("directory") == null || req.str("filename") == null) throw new YinjiServer.Fail(400, "缺少文件名");
            String path = "/oss/" + req.str("directory") + "/" + user.id + "-" + req.str("filename");
            String signature = java.util.UUID.randomUUID().toString().replace("-", "");
            req.store.ossUploads.put(path, signature);
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("signedUrl", req.url(path) + "?signature=" + signature);
            json.put("url", req.url(path));
            return json;
        });
        s.route("PUT", "/oss/{directory}/{name}", req -> {
            String path = "/oss/" + req.pathArgs.get(0) + "/" + req.pathArgs.get(1);
            String signature = req.store.ossUploads.get(path);
            if (signature == null || !signature.equals(req.q("signature"))) throw new YinjiServer.Fail(403, "签名无效", 403);
            req.store.ossUploads.remove(path);
            req.store.ossObjects.put(path, req.bytes);
            return null;
        });
        // An uploaded file (an avatar, a feedback image), as it was put.
        s.route("GET", "/oss/{directory}/{name}", req -> {
            byte[] file = req.store.ossObjects.get("/oss/" + req.pathArgs.get(0) + "/" + req.pathArgs.get(1));
            if (file == null) throw new YinjiServer.Fail(404, "文件不存在", 404);
            String type = java.net.URLConnection.guessContentTypeFromName(req.pathArgs.get(1));
            return new YinjiServer.Raw(type == null ? "application/octet-stream" : type, file);
        });
        registerMine(s);
        s.route("GET", "/api/v2/user/my_detail", req -> userJson(req, req.user(), req.headers.get("oc-u-token")));
        s.route("PUT", "/api/v2/user/update", req -> {
            Store.User user = req.user();
            if (req.str("nickname") != null) user.nickname = req.str("nickname");
            if (req.str("name") != null) user.name = req.str("name");
            if (req.str("gender") != null) user.gender = req.str("gender");
            if (req.str("university") != null) user.university = req.str("university");
            if (req.str("birthday") != null) {
                try {
                    user.birthday = new java.text.SimpleDateFormat("yyyy-MM-dd").parse(req.str("birthday")).getTime();
                } catch (java.text.ParseException e) {
                    throw new YinjiServer.Fail(400, "生日格式错误");
                }
            }
            // An avatar must be a file uploaded here through a presigned URL.
            if (req.str("avatarImageUrl") != null) {
                String path = java.net.URI.create(req.str("avatarImageUrl")).getRawPath();
                if (!req.store.ossObjects.containsKey(path)) throw new YinjiServer.Fail(400, "头像未上传");
                user.avatarUrl = path;
            }
            return userJson(req, user, req.headers.get("oc-u-token"));
        });
    }

    /** The UserEntity shape; the watermark is the user's name with the phone's last four digits. */
    static Map<String, Object> userJson(YinjiServer.Req req, Store.User u, String token) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", u.id);
        json.put("accessToken", token);
        json.put("nickname", u.nickname);
        Map<String, Object> avatar = new LinkedHashMap<>();
        avatar.put("url", req.url(u.avatarUrl));
        json.put("avatar", avatar);
        json.put("tel", u.tel.substring(0, 3) + "****" + u.tel.substring(7));
        json.put("gender", u.gender);
        json.put("birthday", u.birthday);
        json.put("name", u.name);
        json.put("university", u.university);
        json.put("waterMarkName", (u.name != null ? u.name : u.nickname) + u.tel.substring(7));
        json.put("hasPassword", u.password != null);
        json.put("hasNewUser", u.newUser);
        json.put("hasOpenCloudNotes", false);
        return json;
    }

    /** A base64-encoded password as plain text (null stays null). */
    static String decoded(String base64) {
        return base64 == null ? null : new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8);
    }

    /**
     * The Mine tab's services: material delivery and tracking, my coupons by state, course
     * exchange codes, admission tickets, the coin mall, coupon activation with a picture code,
     * trial-listen courses, feedback, certificates and the bought courses' expiry.
     */
    private static void registerMine(YinjiServer s) {
        // Mailed items; status 1 not yet sent (the address may be missing), 3 sent; none: all.
        s.route("GET", "/api/v2/logistics/my_course_list", req -> {
            Store.User user = req.user();
            String status = req.q("status"), orderId = req.q("orderId");
            List<Object> all = new ArrayList<>();
            for (Store.Shipment sh : req.store.shipments) {
                if (!sh.userId.equals(user.id)) continue;
                if (orderId != null && !orderId.equals(sh.orderId)) continue;
                boolean sent = sh.number != null;
                if ("1".equals(status) && sent || "3".equals(status) && !sent) continue;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("course", sh.courseName == null ? null : Map.of("name", sh.courseName));
                Map<String, Object> pack = new LinkedHashMap<>();
                pack.put("name", sh.giftPackName);
                pack.put("iconUrl", req.url("/static/gift/" + sh.id + ".png"));
                pack.put("sendRemark", sh.sendRemark);
                pack.put("endTime", sh.endTime);
                item.put("giftPack", pack);
                Map<String, Object> logistics = new LinkedHashMap<>();
                logistics.put("id", sh.id);
                logistics.put("number", sh.number);
                logistics.put("companyName", sh.companyName);
                logistics.put("userName", sh.userName);
                logistics.put("userTel", sh.userTel);
                logistics.put("province", sh.province);
                logistics.put("city", sh.city);
                logistics.put("district", sh.district);
                logistics.put("address", sh.address);
                logistics.put("paymentType", sh.paymentType);
                item.put("logistics", logistics);
                all.add(item);
            }
            return req.page(all);
        });
        s.route("GET", "/api/v2/logistics/tracking", req -> {
            Store.User user = req.user();
            for (Store.Shipment sh : req.store.shipments) {
                if (!sh.id.equals(req.q("id")) || !sh.userId.equals(user.id)) continue;
                if (sh.number == null) throw new YinjiServer.Fail(400, "尚未发货");
                List<Map<String, Object>> entries = new ArrayList<>();
                for (String[] t : sh.tracking) {
                    Map<String, Object> e = new LinkedHashMap<>();
                    e.put("status", t[0]);
                    e.put("context", t[1]);
                    e.put("ftime", t[2]);
                    e.put("stateColor", entries.isEmpty() ? "#FF8A00" : "#999999");
                    e.put("stateUrl", req.url("/static/logistics/state.png"));
                    entries.add(e);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("company", sh.companyName);
                data.put("number", sh.number);
                data.put("trackingInfoList", entries);
                data.put("signAddress", sh.province + sh.city + sh.district + sh.address);
                data.put("tel", "95338");
                data.put("url", req.url("/static/logistics/company.png"));
                return data;
            }
            throw new YinjiServer.Fail(404, "物流信息不存在");
        });
        // Fills in or changes the address of one of the user's items not yet sent, before its deadline.
        s.route("PUT", "/api/v2/logistics/update", req -> {
            Store.User user = req.user();
            for (Store.Shipment sh : req.store.shipments) {
                if (!sh.id.equals(req.q("id")) || !sh.userId.equals(user.id)) continue;
                if (sh.number != null) throw new YinjiServer.Fail(400, "已发货，不能修改地址");
                if (sh.endTime != 0 && sh.endTime < System.currentTimeMillis()) throw new YinjiServer.Fail(400, "已超时");
                checkRecipient(req);
                sh.userName = req.str("userName").trim();
                sh.userTel = req.str("userTel");
                sh.province = req.str("province");
                sh.city = req.str("city");
                sh.district = req.str("district");
                sh.address = req.str("address");
                if (req.str("paymentType") != null) sh.paymentType = Integer.parseInt(req.str("paymentType"));
                return null;
            }
            throw new YinjiServer.Fail(404, "物流信息不存在");
        });
        // Changes the address of one of the user's orders: the address record (id) that the order names.
        s.route("PUT", "/api/v2/order/address_update", req -> {
            Store.User user = req.user();
            for (Store.Order o : req.store.orders) {
                if (!o.userId.equals(user.id) || o.addressId == null || !o.addressId.equals(req.q("id"))) continue;
                for (Store.Address a : req.store.addresses) {
                    if (!a.id.equals(o.addressId)) continue;
                    checkRecipient(req);
                    a.userName = req.str("userName").trim();
                    a.userTel = req.str("userTel");
                    a.province = req.str("province");
                    a.city = req.str("city");
                    a.district = req.str("district");
                    a.address = req.str("address");
                    return null;
                }
            }
            throw new YinjiServer.Fail(404, "订单地址不存在");
        });
        // status 6: not used (open, 1, or not yet open, 3); 2: used; 4: expired.
        s.route("GET", "/api/v2/coupon/my_list", req -> {
            Store.User user = req.user();
            int wanted = req.qInt("status", 6);
            long now = System.currentTimeMillis();
            List<Object> all = new ArrayList<>();
            for (Store.UserCoupon uc : req.store.userCoupons) {
                if (!uc.userId.equals(user.id)) continue;
                int state = uc.used ? 2 : uc.expiredDate < now ? 4 : uc.startDate > now ? 3 : 1;
                if (wanted == 6 ? state != 1 && state != 3 : state != wanted) continue;
                Store.Coupon c = req.store.coupons.get(uc.couponId);
                String expires = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(uc.expiredDate)) + "到期";
                Map<String, Object> coupon = new LinkedHashMap<>();
                coupon.put("id", c.id);
                coupon.put("name", c.name);
                coupon.put("type", c.type);
                coupon.put("deduction", c.deduction);
                coupon.put("discount", c.discount);
                coupon.put("reachDesc", "DISCOUNT".equals(c.type) ? (int) Math.round(c.discount * 10) + "折" : "满" + (int) c.reach + "可用");
                coupon.put("uesDesc", "全部课程可用");
                coupon.put("courseType", "ALL");
                coupon.put("expiredDateStr", expires);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", uc.id);
                item.put("status", state);
                item.put("startDate", uc.startDate);
                item.put("expiredDate", uc.expiredDate);
                item.put("expiredDateStr", expires);
                item.put("coupon", coupon);
                all.add(item);
            }
            return req.page(all);
        });
        // A good code gives the signed-in user its course (a free, paid order) once.
        s.route("POST", "/api/v2/order/exchange_code_create", req -> {
            Store.User user = req.user();
            String code = req.str("exchangeCode");
            String courseId = code == null ? null : req.store.exchangeCodes.remove(code.trim().toUpperCase());
            if (courseId == null) throw new YinjiServer.Fail(400, "兑换码无效或已使用");
            giveCourse(req.store, user, courseId);
            return null;
        });
        s.route("GET", "/api/admissionTickets/categorys", req -> {
            req.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.TicketCategory c : req.store.ticketCategories.values()) list.add(category(c));
            return Map.of("list", list);
        });
        s.route("GET", "/api/admissionTickets", req -> {
            Store.User user = req.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Ticket t : req.store.tickets) {
                if (!t.userId.equals(user.id)) continue;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", t.id);
                item.put("userName", t.userName);
                item.put("number", t.number);
                item.put("examTime", t.examTime);
                item.put("category", category(req.store.ticketCategories.get(t.categoryId)));
                list.add(item);
            }
            return Map.of("list", list);
        });
        // One ticket per exam kind, at most three.
        s.route("POST", "/api/admissionTickets", req -> {
            Store.User user = req.user();
            Store.TicketCategory category = req.store.ticketCategories.get(req.str("categoryId"));
            if (category == null) throw new YinjiServer.Fail(400, "考试类型不存在");
            for (Store.Ticket t : req.store.tickets) {
                if (t.userId.equals(user.id) && t.categoryId.equals(category.id)) throw new YinjiServer.Fail(400, "该类型的准考证已添加");
            }
            Store.Ticket t = new Store.Ticket();
            t.id = "t" + (req.store.tickets.size() + 1) + "-" + user.id;
            t.userId = user.id;
            ticketFields(req, t, category);
            req.store.tickets.add(t);
            return null;
        });
        s.route("PUT", "/api/admissionTickets/{id}", req -> {
            Store.User user = req.user();
            for (Store.Ticket t : req.store.tickets) {
                if (!t.id.equals(req.pathArgs.get(0)) || !t.userId.equals(user.id)) continue;
                Store.TicketCategory category = req.store.ticketCategories.get(req.str("categoryId"));
                ticketFields(req, t, category == null ? req.store.ticketCategories.get(t.categoryId) : category);
                return null;
            }
            throw new YinjiServer.Fail(404, "准考证不存在");
        });
        s.route("GET", "/api/scores", req -> Map.of("balance", req.store.coins.getOrDefault(req.user().id, 0)));
        // The coins earned by watching lives today (none here: no live room).
        s.route("GET", "/api/scores/incomes/live", req -> {
            req.user();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("score", 0);
            data.put("seconds", 3);
            data.put("firstText", "今日观看直播获得");
            data.put("lastText", "过币");
            return data;
        });
        s.route("GET", "/api/goods", req -> {
            req.user();
            List<Object> all = new ArrayList<>();
            for (Store.Goods g : req.store.goods.values()) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", g.id);
                item.put("imageUrl", req.url("/static/goods/" + g.id + ".png"));
                item.put("price", g.price);
                item.put("type", g.type);
                Map<String, Object> target = new LinkedHashMap<>();
                target.put("id", g.courseId == null ? g.id : g.courseId);
                target.put("name", g.name);
                target.put("remark", g.type == 3 ? "包邮到家" : g.type == 2 ? "兑换后放入我的优惠券" : "兑换后可在看课页学习");
                item.put("target", target);
                all.add(item);
            }
            return req.page(all);
        });
        s.route("GET", "/api/goods/{id}", req -> {
            Store.User user = req.user();
            Store.Goods g = req.store.goods.get(req.pathArgs.get(0));
            if (g == null) throw new YinjiServer.Fail(404, "商品不存在");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", g.id);
            data.put("type", g.type);
            data.put("imageUrl", req.url("/static/goods/" + g.id + ".png"));
            data.put("price", g.price);
            data.put("sellingPrice", g.price);
            data.put("needFillAddress", g.type == 3);
            Store.Address address = null;
            for (Store.Address a : req.store.addresses) if (a.userId.equals(user.id) && (address == null || a.defaultValue)) address = a;
            if (address != null) {
                Map<String, Object> a = new LinkedHashMap<>();
                a.put("id", address.id);
                a.put("userName", address.userName);
                a.put("userTel", address.userTel);
                a.put("province", address.province);
                a.put("city", address.city);
                a.put("district", address.district);
                a.put("address", address.address);
                a.put("defaultValue", address.defaultValue);
                data.put("defaultAddress", a);
            }
            data.put("target", Map.of("id", g.courseId == null ? g.id : g.courseId, "name", g.name));
            return data;
        });
        // Pays the price in coins; a course or a coupon is given at once, a gift is mailed to an
        // address of the user (a shipment with a copy of it, recorded as type 6).
        s.route("POST", "/api/goods/exchange", req -> {
            Store.User user = req.user();
            Store.Goods g = req.store.goods.get(req.str("goodsId"));
            if (g == null) throw new YinjiServer.Fail(404, "商品不存在");
            int balance = req.store.coins.getOrDefault(user.id, 0);
            if (balance < g.price) throw new YinjiServer.Fail(400, "过币不足");
            Store.Address address = null;
            for (Store.Address a : req.store.addresses) {
                if (a.id.equals(req.str("logisticsUserAddressId")) && a.userId.equals(user.id)) address = a;
            }
            if (g.type == 3 && address == null) throw new YinjiServer.Fail(400, "请选择收货地址");
            req.store.coins.put(user.id, balance - g.price);
            if (g.courseId != null) giveCourse(req.store, user, g.courseId);
            if (g.couponId != null) giveCoupon(req.store, user, g.couponId);
            Store.Expend e = new Store.Expend();
            e.userId = user.id;
            e.goodsId = g.id;
            e.name = g.name;
            e.type = g.type == 3 ? 6 : g.type;
            e.score = g.price;
            e.created = System.currentTimeMillis();
            if (g.type == 3) {
                Store.Shipment sh = new Store.Shipment();
                sh.id = "sh" + (req.store.shipments.size() + 1) + "-" + user.id;
                sh.userId = user.id;
                sh.giftPackName = g.name;
                sh.userName = address.userName;
                sh.userTel = address.userTel;
                sh.province = address.province;
                sh.city = address.city;
                sh.district = address.district;
                sh.address = address.address;
                req.store.shipments.add(sh);
                e.shipmentId = sh.id;
            }
            req.store.expends.add(e);
            return null;
        });
        s.route("GET", "/api/scores/expends", req -> {
            Store.User user = req.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Expend e : req.store.expends) {
                if (!e.userId.equals(user.id)) continue;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("type", e.type);
                item.put("name", e.name);
                item.put("created", e.created);
                item.put("score", e.score);
                for (Store.Shipment sh : req.store.shipments) {
                    if (!sh.id.equals(e.shipmentId)) continue;
                    Map<String, Object> l = new LinkedHashMap<>();
                    l.put("id", sh.id);
                    l.put("hasDelivered", sh.number != null);
                    l.put("number", sh.number);
                    l.put("companyName", sh.companyName);
                    l.put("userName", sh.userName);
                    l.put("userTel", sh.userTel);
                    l.put("province", sh.province);
                    l.put("city", sh.city);
                    l.put("district", sh.district);
                    l.put("address", sh.address);
                    l.put("paymentType", sh.paymentType);
                    item.put("logistics", l);
                }
                list.add(0, item);
            }
            return Map.of("list", list);
        });
        // A new four-letter picture code for the user, as a base64 PNG.
        s.route("GET", "/api/markets/activates/dynamicCode", req -> {
            Store.User user = req.user();
            String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
            StringBuilder code = new StringBuilder();
            java.util.Random random = new java.util.Random();
            for (int i = 0; i < 4; i++) code.append(letters.charAt(random.nextInt(letters.length())));
            req.store.pictureCodes.put(user.id, code.toString());
            return Map.of("image", pictureCode(code.toString()));
        });
        // Activates the coupons of a code, once, when the picture code matches (it is used up).
        s.route("PUT", "/api/markets/activates", req -> {
            Store.User user = req.user();
            String shown = req.store.pictureCodes.remove(user.id);
            if (shown == null || !shown.equalsIgnoreCase(String.valueOf(req.str("imageCode")).trim())) throw new YinjiServer.Fail(400, "验证码错误");
            List<String> couponIds = req.store.activationCodes.remove(String.valueOf(req.str("code")).trim());
            if (couponIds == null) throw new YinjiServer.Fail(400, "激活码无效或已使用");
            List<Map<String, Object>> names = new ArrayList<>();
            for (String id : couponIds) {
                giveCoupon(req.store, user, id);
                names.add(Map.of("name", req.store.coupons.get(id).name));
            }
            return names;
        });
        // Paid courses with their lessons, the trial lesson marked (canTry) as the player lets it play.
        s.route("GET", "/api/v2/course/my_try_list", req -> {
            req.user();
            List<Object> all = new ArrayList<>();
            for (Store.Course c : req.store.courses.values()) {
                if (c.sellingPrice == 0) continue;
                List<Map<String, Object>> sections = new ArrayList<>();
                for (int i = 0; i < c.sections.size(); i++) {
                    Store.Section sec = c.sections.get(i);
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", sec.id);
                    m.put("courseId", c.id);
                    m.put("courseName", c.name);
                    m.put("name", sec.name);
                    m.put("canTry", LearningEndpoints.trial(req.store, c, sec));
                    m.put("sort", i + 1);
                    m.put("startTime", sec.startTime);
                    m.put("endTime", sec.endTime);
                    long now = System.currentTimeMillis();
                    m.put("state", now < sec.startTime ? 0 : now < sec.endTime ? 1 : 2);
                    m.put("type", "LIVE");
                    m.put("teacher", Map.of("name", c.teacherName));
                    m.put("assistants", List.of(Map.of("name", "助教" + c.teacherName.charAt(0))));
                    sections.add(m);
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", c.id);
                item.put("name", c.name);
                item.put("image", req.url(c.imageUrl));
                item.put("sections", sections);
                all.add(item);
            }
            return req.page(all);
        });
        s.route("GET", "/api/v2/feedback/tag_list", req -> {
            req.user();
            List<Map<String, Object>> list = new ArrayList<>();
            req.store.feedbackTags.forEach((id, name) -> {
                Map<String, Object> tag = new LinkedHashMap<>();
                tag.put("id", id);
                tag.put("name", name);
                tag.put("sort", list.size() + 1);
                tag.put("isSelected", false);
                list.add(tag);
            });
            return list;
        });
        // Images must be files uploaded here (presigned uploads).
        s.route("POST", "/api/v2/feedback/create", req -> {
            Store.User user = req.user();
            String content = req.str("content");
            if (content == null || content.trim().isEmpty()) throw new YinjiServer.Fail(400, "反馈内容不能为空");
            String tagId = req.str("tagId");
            if (tagId != null && !req.store.feedbackTags.containsKey(tagId)) throw new YinjiServer.Fail(400, "问题类型不存在");
            List<String> images = new ArrayList<>();
            if (req.json().has("imgUrls") && req.json().get("imgUrls").isJsonArray()) {
                for (JsonElement e : req.json().getAsJsonArray("imgUrls")) {
                    String path = java.net.URI.create(e.getAsString()).getRawPath();
                    if (!req.store.ossObjects.containsKey(path)) throw new YinjiServer.Fail(400, "图片未上传");
                    images.add(path);
                }
            }
            Store.Feedback f = new Store.Feedback();
            f.userId = user.id;
            f.tagId = tagId;
            f.content = content;
            f.imgUrls = images;
            req.store.feedbacks.add(f);
            return null;
        });
        s.route("GET", "/api/v2/certificate/list", req -> {
            Store.User user = req.user();
            List<Object> all = new ArrayList<>();
            for (Store.Certificate c : req.store.certificates) {
                if (!c.userId.equals(user.id)) continue;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", c.id);
                item.put("certificateImage", req.url("/static/certificate/" + c.id + ".png"));
                item.put("certificatedTime", c.certificatedTime);
                item.put("describe", c.describe);
                item.put("dateColor", "#666666");
                item.put("describeColor", "#333333");
                item.put("edgingColor", "#D4A75A");
                item.put("nicknameColor", "#14161D");
                item.put("signetImage", req.url("/static/certificate/signet.png"));
                item.put("user", userJson(req, user, null));
                all.add(item);
            }
            return req.page(all);
        });
    }


    /** The user owns the course from now: a free order that counts as paid. */
    private static void giveCourse(Store store, Store.User user, String courseId) {
        Store.Order order = new Store.Order();
        order.id = "o" + (store.orders.size() + 1) + "-" + user.id;
        order.userId = user.id;
        order.courseIds = new ArrayList<>(List.of(courseId));
        order.amount = 0;
        order.status = 1;
        order.created = System.currentTimeMillis();
        store.orders.add(order);
    }

    /** Name, phone and region of an address update are required; the phone is 11 digits starting with 1. */
    private static void checkRecipient(YinjiServer.Req req) throws YinjiServer.Fail {
        String name = req.str("userName"), tel = req.str("userTel");
        if (name == null || name.trim().isEmpty()) throw new YinjiServer.Fail(400, "请填写收货人");
        if (tel == null || !tel.matches("1\\d{10}")) throw new YinjiServer.Fail(400, "手机号格式错误");
        if (req.str("province") == null || req.str("address") == null) throw new YinjiServer.Fail(400, "请填写地址");
    }

    /** The user holds the coupon from now, for 30 days. */
    private static void giveCoupon(Store store, Store.User user, String couponId) {
        Store.UserCoupon uc = new Store.UserCoupon();
        uc.id = "uc" + (store.userCoupons.size() + 1) + "-" + user.id;
        uc.userId = user.id;
        uc.couponId = couponId;
        uc.startDate = System.currentTimeMillis();
        uc.expiredDate = uc.startDate + 30L * 24 * 3600_000L;
        store.userCoupons.add(uc);
    }

    private static Map<String, Object> category(Store.TicketCategory c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("type", c.type);
        m.put("name", c.name);
        m.put("thisTime", c.thisTime);
        m.put("nextTime", c.nextTime);
        return m;
    }

    private static void ticketFields(YinjiServer.Req req, Store.Ticket t, Store.TicketCategory category) throws YinjiServer.Fail {
        String name = req.str("userName"), number = req.str("number");
        if (name == null || name.trim().isEmpty() || number == null || number.trim().isEmpty()) throw new YinjiServer.Fail(400, "请填写姓名和准考证号");
        long examTime = req.json().has("examTime") ? req.json().get("examTime").getAsLong() : 0;
        if (examTime != category.thisTime && examTime != category.nextTime) throw new YinjiServer.Fail(400, "考试时间不正确");
        t.categoryId = category.id;
        t.userName = name.trim();
        t.number = number.trim();
        t.examTime = examTime;
    }

    /** The picture code drawn as a base64 PNG. */
    private static String pictureCode(String text) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(120, 40, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 120, 40);
        g.setColor(new java.awt.Color(0x33, 0x55, 0x99));
        g.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.BOLD, 26));
        g.drawString(text, 14, 30);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
