package stubserver;

import com.google.gson.JsonObject;

/**
 * The profile path on the stand-in server: the logged-in user's avatar, nickname, sex, birthday,
 * area and real name are kept on that user as the app sends them, and the user is answered as
 * the account paths answer it.
 */
final class ProfileApi {

    private static final String[] FIELDS = {"headPic", "nickname", "sex", "birthday", "area", "realName"};

    private ProfileApi() {
    }

    static void register(StubServer server) {
        server.route("appUser/updateAppUser", call -> {
            JsonObject user = server.user(call);
            if (user == null) {
                return StubServer.answer(500404, "请先登录", null);
            }
            for (String field : FIELDS) {
                if (call.params.containsKey(field)) {
                    user.addProperty(field, call.params.get(field));
                }
            }
            return StubServer.answer(200, "修改成功", StubServer.domain(UserApi.shown(user)));
        });
    }
}
