/*
 * Static store for the signed-in user and app-wide caches, kept as strings plus one int in a
 * single private SharedPreferences file. login and update each write their fields in one batch,
 * then notify listeners. logout removes only user keys, so theme, bottom bar, categories, weather,
 * search history and push id stay. Reads never return null: a missing string comes back empty, the
 * theme color falls back to a default, and the birth date to 0.
 */
package com.lk.robin.commonlibrary.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lk.robin.commonlibrary.tools.Factory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 当前用户与应用缓存（主题色、底部栏、栏目、天气、搜索历史），保存在 SharedPreferences 中。
 * 登录、资料更新与退出会通知 OnUpdateUsers 监听者。
 */
public class Account {

    private static final String SP_NAME = "account";
    /**
     * getThemeColor returns this only while the key is absent; put saves null as an empty string,
     * so after setThemeColor(null) the getter returns an empty string, not this default.
     */
    private static final String DEFAULT_THEME_COLOR = "#D81E06";

    private static final String KEY_TOKEN = "token";
    private static final String KEY_ID = "id";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_NICKNAME = "nickname";
    private static final String KEY_AVATAR = "avatar";
    private static final String KEY_SEX = "sex";
    private static final String KEY_AREA = "area";
    private static final String KEY_BIRTH = "birth";
    private static final String KEY_REAL_NAME = "realName";
    private static final String KEY_BPS_USER_ID = "bpsUserId";
    private static final String KEY_RONG_TOKEN = "rongToken";
    private static final String KEY_FLAG = "flag";
    private static final String KEY_ANCHOR_FLAG = "anchorFlag";
    private static final String KEY_IS_PASSWORD = "isPassword";
    private static final String KEY_USER_MENU = "userMenu";
    private static final String KEY_ROLE_LIST = "roleList";
    private static final String KEY_THEME_COLOR = "themeColor";
    private static final String KEY_BOTTOM_BAR = "bottomBarJson";
    private static final String KEY_CLASSIFICATION = "appClassification";
    private static final String KEY_WEATHER = "appWeather";
    private static final String KEY_SEARCH_HISTORY = "searchHistory";
    private static final String KEY_JPUSH_ID = "jpushRegisterId";

    /**
     * Static, so each listener stays registered, and strongly referenced, until
     * removeUpdateListener is called.
     */
    private static final List<OnUpdateUsers> LISTENERS = new ArrayList<>();

    public interface OnUpdateUsers {
        void onChanged();
    }

    private static SharedPreferences sp() {
        // Looked up on every call through Factory.app(); AppApplication.onCreate calls
        // Factory.setup before anything else.
        return Factory.app().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static String get(String key) {
        // A missing key reads as an empty string, never null.
        return sp().getString(key, "");
    }

    private static void put(String key, String value) {
        // null is saved as an empty string, so the getters stay null-free.
        sp().edit().putString(key, value == null ? "" : value).apply();
    }

    public static void login(String token, String id, String phone, String nickname, String avatar,
                             String sex, String area, String birth, String realName,
                             String bpsUserId, String rongToken, String flag, String anchorFlag) {
        // One apply writes all fields together; apply saves to disk in the background, but reads
        // through the same SharedPreferences see the new values at once, so the listeners notified
        // next already read them.
        sp().edit()
                .putString(KEY_TOKEN, token)
                .putString(KEY_ID, id)
                .putString(KEY_PHONE, phone)
                .putString(KEY_NICKNAME, nickname)
                .putString(KEY_AVATAR, avatar)
                .putString(KEY_SEX, sex)
                .putString(KEY_AREA, area)
                .putString(KEY_BIRTH, birth)
                .putString(KEY_REAL_NAME, realName)
                .putString(KEY_BPS_USER_ID, bpsUserId)
                .putString(KEY_RONG_TOKEN, rongToken)
                .putString(KEY_FLAG, flag)
                .putString(KEY_ANCHOR_FLAG, anchorFlag)
                .apply();
        // Listeners are called on the caller's thread.
        notifyUserDate();
    }

    public static void update(String nickname, String avatar, String sex, String area, String birth) {
        sp().edit()
                .putString(KEY_NICKNAME, nickname)
                .putString(KEY_AVATAR, avatar)
                .putString(KEY_SEX, sex)
                .putString(KEY_AREA, area)
                .putString(KEY_BIRTH, birth)
                .apply();
        notifyUserDate();
    }

    /**
     * 清除登录信息，保留应用缓存。
     */
    public static void logout(Context context) {
        // Besides the fields login writes, this also removes isPassword, userMenu and roleList;
        // the push id and the app caches stay.
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                .remove(KEY_TOKEN).remove(KEY_ID).remove(KEY_PHONE).remove(KEY_NICKNAME)
                .remove(KEY_AVATAR).remove(KEY_SEX).remove(KEY_AREA).remove(KEY_BIRTH)
                .remove(KEY_REAL_NAME).remove(KEY_BPS_USER_ID).remove(KEY_RONG_TOKEN)
                .remove(KEY_FLAG).remove(KEY_ANCHOR_FLAG)
                .remove(KEY_IS_PASSWORD).remove(KEY_USER_MENU).remove(KEY_ROLE_LIST)
                .apply();
        notifyUserDate();
    }

    public static boolean isLogin() {
        // Logged in means both token and id are non-empty; a token alone is not enough.
        return !TextUtils.isEmpty(getToken()) && !TextUtils.isEmpty(getId());
    }

    public static void notifyUserDate() {
        // Iterating over a copy lets a listener unregister inside onChanged.
        for (OnUpdateUsers listener : new ArrayList<>(LISTENERS)) {
            listener.onChanged();
        }
    }

    public static void setOnUpdateUsers(OnUpdateUsers listener) {
        // null and duplicates are ignored, so each listener is called at most once per change.
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void removeUpdateListener(OnUpdateUsers listener) {
        LISTENERS.remove(listener);
    }

    public static String getToken() {
        return get(KEY_TOKEN);
    }

    public static String getId() {
        return get(KEY_ID);
    }

    public static String getUserPhone() {
        return get(KEY_PHONE);
    }

    public static String getNickname() {
        return get(KEY_NICKNAME);
    }

    public static String getAvatar() {
        return get(KEY_AVATAR);
    }

    public static String getSex() {
        return get(KEY_SEX);
    }

    public static String getArea() {
        return get(KEY_AREA);
    }

    /**
     * 生日（保存的是服务器给的 yyyy-MM-dd）的毫秒数，未设置或无法识别时为 0。
     */
    public static long getBirth() {
        try {
            // Parsed as midnight in the device's default time zone, since Locale.CHINA affects
            // only symbols; an empty or unparsable value throws ParseException and gives 0.
            Date birth = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(get(KEY_BIRTH));
            return birth == null ? 0 : birth.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String getRongToken() {
        return get(KEY_RONG_TOKEN);
    }

    public static String getRealName() {
        return get(KEY_REAL_NAME);
    }

    public static int getIsPassword() {
        // Stored as an int, not through get and put; 0 when it was never set or after logout.
        return sp().getInt(KEY_IS_PASSWORD, 0);
    }

    public static void setIsPassword(int isPassword) {
        sp().edit().putInt(KEY_IS_PASSWORD, isPassword).apply();
    }

    public static void setUserMenu(String json) {
        put(KEY_USER_MENU, json);
    }

    public static void setRoleList(String json) {
        put(KEY_ROLE_LIST, json);
    }

    public static String getThemeColor() {
        return sp().getString(KEY_THEME_COLOR, DEFAULT_THEME_COLOR);
    }

    public static void setThemeColor(String color) {
        put(KEY_THEME_COLOR, color);
    }

    /**
     * The bottom bar, categories, weather and search history are cached as raw JSON text; callers
     * parse it, and an empty string means nothing is cached.
     */
    public static String getBottomBarJson() {
        return get(KEY_BOTTOM_BAR);
    }

    public static void setBottomBarJson(String json) {
        put(KEY_BOTTOM_BAR, json);
    }

    public static String getAppClassification() {
        return get(KEY_CLASSIFICATION);
    }

    public static void setAppClassification(String json) {
        put(KEY_CLASSIFICATION, json);
    }

    public static String getAppWeather() {
        return get(KEY_WEATHER);
    }

    public static void setAppWeather(String json) {
        put(KEY_WEATHER, json);
    }

    public static String getSearchHistory() {
        return get(KEY_SEARCH_HISTORY);
    }

    public static void setSearchHistory(String json) {
        put(KEY_SEARCH_HISTORY, json);
    }

    /**
     * Written only here; logout leaves it in place.
     */
    public static void JPushRegister(String registrationId) {
        put(KEY_JPUSH_ID, registrationId);
    }
}
