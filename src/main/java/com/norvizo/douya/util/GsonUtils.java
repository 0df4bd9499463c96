/*
 * Converts between JSON and beans with one shared Gson instance, which Gson allows to be used
 * across threads.
 */
package com.norvizo.douya.util;

import com.google.gson.Gson;

/**
 * JSON 工具类
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    /**
     * The bean, or null for null/empty/malformed JSON.
     */
    public static <T> T jsonToBean(String json, Class<T> cls) {
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, cls);
        } catch (Exception e) {
            // The error is logged and null returned, so callers handle bad JSON the same way as
            // empty input.
            LogUtils.e("jsonToBean failed: " + e.getMessage());
            return null;
        }
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
