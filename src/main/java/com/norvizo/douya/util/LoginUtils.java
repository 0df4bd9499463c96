/*
 * Keeps the login session in SharedPreferences through SpUtils and the application context, and
 * derives the login state from it. A session counts as logged in whenever a non-empty token is
 * stored. The agency and member checks also compare the stored type. That type reads 0 when it was
 * never saved, so neither check holds then. logout removes both keys, after which every check
 * returns false.
 */
package com.norvizo.douya.util;

import com.norvizo.douya.MyApplication;

/**
 * 登录状态: the session token (kept from the login answer's "token" header by RetrofitManager) and
 * the login type (1 agency, 2 member), both in SharedPreferences.
 */
public class LoginUtils {

    public static final int LOGIN_TYPE_AGENCY = 1;
    public static final int LOGIN_TYPE_MEMBER = 2;

    private static final String KEY_TOKEN = "token";
    private static final String KEY_LOGIN_TYPE = "login_type";

    public static void saveToken(String token) {
        SpUtils.saveString(MyApplication.getContext(), KEY_TOKEN, token);
    }

    public static String getToken() {
        return SpUtils.getString(MyApplication.getContext(), KEY_TOKEN, "");
    }

    public static void saveLoginType(int loginType) {
        SpUtils.saveInt(MyApplication.getContext(), KEY_LOGIN_TYPE, loginType);
    }

    /**
     * Private so callers go through isAgency or isMember, which look at the type only while a
     * token exists.
     */
    private static int getLoginType() {
        return SpUtils.getInt(MyApplication.getContext(), KEY_LOGIN_TYPE, 0);
    }

    public static boolean isLogin() {
        return StringUtils.notEmpty(getToken());
    }

    public static boolean notLogin() {
        return !isLogin();
    }

    public static boolean isAgency() {
        return isLogin() && getLoginType() == LOGIN_TYPE_AGENCY;
    }

    public static boolean isMember() {
        return isLogin() && getLoginType() == LOGIN_TYPE_MEMBER;
    }

    /**
     * Forgets the token and the login type.
     */
    public static void logout() {
        SpUtils.remove(MyApplication.getContext(), KEY_TOKEN);
        SpUtils.remove(MyApplication.getContext(), KEY_LOGIN_TYPE);
    }
}
