package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The account paths on the stand-in server: salts and signed SMS codes (a code per phone, made
 * here and read by tests through {@link StubServer#smsCode}), login by password, by code and by
 * a third party, registration, logout, the password paths, binding a phone to a third-party
 * account, the lookup by phone and the anchors one can call. Passwords are kept as the app sends them. Also a plain
 * stand-in of WeChat's two sign-in paths (code to token, token to profile) for the seeded
 * WeChat users; that sign-in service is not rebuilt.
 */
final class UserApi {

    /** The sign secrets that the app's code holds; a sign made with one of them is accepted. */
    private static final List<String> SIGN_SECRETS = Arrays.asList(
            "SIGN_SECRET_PLACEHOLDER", "SIGN_SALT_PLACEHOLDER", "YOUR_SIGN_KEY");

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int ANCHOR_PAGE = 10;

    private UserApi() {
    }

    static void register(StubServer server) {
        JsonObject data = server.data();
        data.add("salts", new JsonObject());
        data.add("smsCodes", new JsonObject());
        server.route("appUser/getSalt", call -> {
            String phone = call.param("phone", "");
            if (phone.isEmpty()) {
                return StubServer.answer(400, "手机号不能为空", null);
            }
            JsonObject salt = new JsonObject();
            salt.addProperty("code", "200");
            salt.addProperty("saltCode", Long.toHexString(RANDOM.nextLong()));
            salt.addProperty("time", System.currentTimeMillis());
            data.getAsJsonObject("salts").addProperty(phone, salt.get("saltCode").getAsString());
            return StubServer.ok(StubServer.domain(salt));
        });
        server.route("appUser/sendCode", call -> sendCode(data, call));
        server.route("appUser/accountLogin", call -> {
            JsonObject user = byField(data, "phone", call.param("phone", ""));
            if (user == null || !call.param("password", "").equals(string(user, "password"))) {
                return StubServer.answer(400, "手机号或密码错误", null);
            }
            return login(user);
        });
        server.route("appUser/messageLogin", call -> {
            String phone = call.param("phone", "");
            if (!takeCode(data, phone, call.param("code", ""))) {
                return StubServer.answer(400, "验证码错误", null);
            }
            JsonObject user = byField(data, "phone", phone);
            return login(user == null ? newUser(data, phone, "") : user);
        });
        server.route("appUser/registerLogin", call -> {
            String phone = call.param("phone", "");
            if (byField(data, "phone", phone) != null) {
                return StubServer.answer(400, "该手机号已注册", null);
            }
            if (call.param("password", "").isEmpty() || !takeCode(data, phone, call.param("code", ""))) {
                return StubServer.answer(400, "验证码错误", null);
            }
            newUser(data, phone, call.param("password", ""));
            return StubServer.answer(200, "注册成功", null);
        });
        server.route("appUser/exitApp", call -> {
            JsonObject user = server.user(call);
            if (user == null) {
                return StubServer.answer(500404, "请先登录", null);
            }
            user.addProperty("token", "");
            return StubServer.answer(200, "已退出", null);
        });
        server.route("appUser/forgetPassword", call -> {
            JsonObject user = byField(data, "phone", call.param("phone", ""));
            return changePassword(data, user, call, call.param("password", ""));
        });
        server.route("appUser/updatePassword", call -> {
            JsonObject user = server.user(call);
            if (user != null && !call.param("oldPassword", "").equals(string(user, "password"))) {
                return StubServer.answer(400, "原密码错误", null);
            }
            return changePassword(data, user, call, call.param("password", ""));
        });
        server.route("appUser/setPassword", call -> {
            if (!call.param("password", "").equals(call.param("repeatPassword", ""))) {
                return StubServer.answer(400, "两次密码不一致", null);
            }
            return changePassword(data, server.user(call), call, call.param("password", ""));
        });
        server.route("appUser/thirdpartyLogin", call -> thirdPartyLogin(data, call));
        server.route("appUser/thirdpartyBoundPhone", call -> {
            JsonObject party = byField(data.getAsJsonArray("thirdParties"), "id", call.param("appThirdpartyId", ""));
            String phone = call.param("phone", "");
            if (party == null) {
                return StubServer.answer(400, "没有该第三方账号", null);
            }
            if (!takeCode(data, phone, call.param("code", ""))) {
                return StubServer.answer(400, "验证码错误", null);
            }
            JsonObject user = byField(data, "phone", phone);
            if (user == null) {
                user = newUser(data, phone, "");
                user.addProperty("nickname", string(party, "nickname"));
                user.addProperty("headPic", string(party, "headPic"));
                user.addProperty("sex", string(party, "sex"));
            }
            party.addProperty("userId", user.get("id").getAsString());
            return login(user);
        });
        server.route("appUser/getUserByPhone", call -> {
            JsonObject user = byField(data, "phone", call.param("phone", ""));
            if (user == null) {
                return StubServer.answer(400, "用户不存在", null);
            }
            // the user's poverty-relief platform account (reliefAccounts), when one is set up
            JsonObject shown = shown(user);
            JsonObject relief = byField(data.getAsJsonArray("reliefAccounts"), "phone", call.param("phone", ""));
            if (relief != null) {
                shown.add("reliefInfo", relief.deepCopy());
            }
            return StubServer.ok(StubServer.domain(shown));
        });
        server.route("appUser/appGetSysAnchor", call -> {
            List<JsonElement> named = new ArrayList<>();
            for (JsonElement anchor : data.getAsJsonArray("anchors")) {
                if (string(anchor.getAsJsonObject(), "name").contains(call.param("userName", ""))) {
                    named.add(anchor);
                }
            }
            JsonArray anchors = new JsonArray();
            StubServer.page(named, call.page(), ANCHOR_PAGE).forEach(anchors::add);
            JsonObject result = new JsonObject();
            result.add("anchorItems", anchors);
            return StubServer.ok(result);
        });
        // Unlike WeChat's access_token endpoint, which also requires appid, secret and grant_type
        // and returns expires_in, refresh_token and scope, this route ignores every parameter but
        // code and returns only access_token and openid; a seeded code also works any number of
        // times here, where WeChat accepts each code once.
        server.route("/sns/oauth2/access_token", call -> {
            JsonObject wx = byField(data.getAsJsonArray("wxUsers"), "code", call.param("code", ""));
            JsonObject token = new JsonObject();
            if (wx == null) {
                token.addProperty("errcode", 40029);
                token.addProperty("errmsg", "invalid code");
            } else {
                token.addProperty("access_token", "wx-token-" + string(wx, "openid"));
                token.addProperty("openid", string(wx, "openid"));
            }
            return token;
        });
        // WeChat's userinfo error carries both errcode and errmsg; this stub's error has only
        // errcode, and here a token counts as valid exactly when it is "wx-token-" plus the
        // openid, so it never expires.
        server.route("/sns/userinfo", call -> {
            JsonObject wx = byField(data.getAsJsonArray("wxUsers"), "openid", call.param("openid", ""));
            if (wx == null || !call.param("access_token", "").equals("wx-token-" + string(wx, "openid"))) {
                JsonObject error = new JsonObject();
                error.addProperty("errcode", 40001);
                return error;
            }
            JsonObject profile = wx.deepCopy();
            profile.remove("code");
            return profile;
        });
    }

    /** Checks that the salt is the one issued for the phone and the sign is made as the app makes it; then makes a code. */
    private static JsonElement sendCode(JsonObject data, StubServer.Call call) {
        String phone = call.param("phone", "");
        String saltCode = call.param("saltCode", "");
        JsonElement issued = data.getAsJsonObject("salts").get(phone);
        if (issued == null || !issued.getAsString().equals(saltCode)) {
            return StubServer.answer(400, "盐值无效", null);
        }
        boolean signed = false;
        for (String secret : SIGN_SECRETS) {
            signed |= md5(phone + call.param("timestamp", "") + secret + saltCode).equals(call.param("sign", ""));
        }
        if (!signed) {
            return StubServer.answer(400, "签名错误", null);
        }
        data.getAsJsonObject("salts").remove(phone);
        data.getAsJsonObject("smsCodes").addProperty(phone, String.format("%06d", RANDOM.nextInt(1000000)));
        JsonObject code = new JsonObject();
        code.addProperty("code", "0");
        return StubServer.ok(StubServer.domain(code));
    }

    /** True when the code is the one last sent to the phone; a code is used once. */
    private static boolean takeCode(JsonObject data, String phone, String code) {
        JsonElement sent = data.getAsJsonObject("smsCodes").get(phone);
        if (sent == null || code.isEmpty() || !sent.getAsString().equals(code)) {
            return false;
        }
        data.getAsJsonObject("smsCodes").remove(phone);
        return true;
    }

    private static JsonElement changePassword(JsonObject data, JsonObject user, StubServer.Call call, String password) {
        if (user == null) {
            return StubServer.answer(400, "用户不存在", null);
        }
        if (password.isEmpty()) {
            return StubServer.answer(400, "密码不能为空", null);
        }
        if (!takeCode(data, string(user, "phone"), call.param("code", ""))) {
            return StubServer.answer(400, "验证码错误", null);
        }
        user.addProperty("password", password);
        return StubServer.answer(200, "修改成功", null);
    }

    /** A bound WeChat account logs its user in (code "200"); a new one is kept and asked to bind a phone ("U-200002"). */
    private static JsonElement thirdPartyLogin(JsonObject data, StubServer.Call call) {
        String openId = call.param("openId", "");
        if (openId.isEmpty()) {
            return StubServer.answer(400, "openId 不能为空", null);
        }
        JsonObject party = byField(data.getAsJsonArray("thirdParties"), "openId", openId);
        if (party == null) {
            party = new JsonObject();
            party.addProperty("id", "tp" + (data.getAsJsonArray("thirdParties").size() + 1));
            party.addProperty("type", call.param("type", "0"));
            party.addProperty("openId", openId);
            party.addProperty("nickname", call.param("nickname", ""));
            party.addProperty("headPic", call.param("headPic", ""));
            party.addProperty("sex", call.param("sex", ""));
            data.getAsJsonArray("thirdParties").add(party);
        }
        JsonObject user = party.has("userId") ? byField(data, "id", party.get("userId").getAsString()) : null;
        if (user != null) {
            return login(user);
        }
        JsonObject unbound = new JsonObject();
        unbound.addProperty("code", "U-200002");
        unbound.addProperty("appThirdpartyId", party.get("id").getAsString());
        return StubServer.ok(StubServer.domain(unbound));
    }

    /** The user as the app reads it, with a token (made again after a logout). */
    private static JsonElement login(JsonObject user) {
        if (string(user, "token").isEmpty()) {
            user.addProperty("token", "token-" + user.get("id").getAsString());
        }
        JsonObject shown = shown(user);
        shown.addProperty("code", "200");
        return StubServer.answer(200, "登录成功", StubServer.domain(shown));
    }

    static JsonObject shown(JsonObject user) {
        JsonObject shown = user.deepCopy();
        shown.remove("password");
        shown.addProperty("isPassword", string(user, "password").isEmpty() ? 0 : 1);
        return shown;
    }

    private static JsonObject newUser(JsonObject data, String phone, String password) {
        JsonObject user = new JsonObject();
        user.addProperty("id", "u" + (1001 + data.getAsJsonArray("users").size()));
        user.addProperty("phone", phone);
        user.addProperty("password", password);
        user.addProperty("nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        user.addProperty("token", "");
        data.getAsJsonArray("users").add(user);
        return user;
    }

    private static JsonObject byField(JsonObject data, String field, String value) {
        return byField(data.getAsJsonArray("users"), field, value);
    }

    private static JsonObject byField(Iterable<JsonElement> items, String field, String value) {
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            if (!value.isEmpty() && value.equals(string(item, field))) {
                return item;
            }
        }
        return null;
    }

    private static String string(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
