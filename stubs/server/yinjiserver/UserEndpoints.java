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
            String password = req.str("password") == null ? "" : new String(Base64.getDecoder().decode(req.str("password")), StandardCharsets.UTF_8);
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
        // sets the password of a phone that has just verified a FORGET_PASSWORD code.
        s.route("PUT", "/api/v2/user/password_update", req -> {
            Store.User user = req.userOrGuest();
            if (user != null) {
                if (user.password != null && !user.password.equals(req.str("oldPassword"))) throw new YinjiServer.Fail(400, "原密码错误");
            } else {
                String tel = req.str("tel");
                Long until = tel == null ? null : req.store.passwordResets.remove(tel);
                user = req.store.userByTel(tel);
                if (until == null || until < System.currentTimeMillis() || user == null) throw new YinjiServer.Fail(400, "请先验证手机号");
            }
            user.password = req.str("newPassword");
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
            req.store.ossObjects.add(path);
            return null;
        });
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
                if (!req.store.ossObjects.contains(path)) throw new YinjiServer.Fail(400, "头像未上传");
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
}
