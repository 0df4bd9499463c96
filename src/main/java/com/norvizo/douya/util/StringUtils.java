package com.norvizo.douya.util;

import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * Mainland mobile number: 11 digits starting with 1.
     */
    private static final Pattern PHONE_NUMBER = Pattern.compile("^1\\d{10}$");

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean notEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean notPhoneNum(String phone) {
        return phone == null || !PHONE_NUMBER.matcher(phone.trim()).matches();
    }

    /**
     * The url trimmed and never null; a url without a scheme gets "http://".
     */
    public static String getWebViewUrl(String url) {
        if (url == null) {
            return "";
        }
        String webViewUrl = url.trim();
        if (webViewUrl.length() > 0 && !webViewUrl.contains("://")
                && !webViewUrl.startsWith("javascript:") && !webViewUrl.startsWith("about:")) {
            webViewUrl = "http://" + webViewUrl;
        }
        return webViewUrl;
    }
}
