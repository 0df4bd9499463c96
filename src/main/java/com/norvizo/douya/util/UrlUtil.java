/*
 * Splits a url into its base and its query parameters. parse trims the text, drops any fragment
 * after '#', cuts at the first '?' and splits the rest on '&'. Each pair is split at its first
 * '=', and both halves are percent-decoded as UTF-8. A null url gives an entity with both fields
 * null.
 */
package com.norvizo.douya.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Url 解析: the part before "?" and the decoded query parameters.
 */
public class UrlUtil {

    public static class UrlEntity {
        /**
         * The url before "?" (the whole url without a query).
         */
        public String baseUrl;
        /**
         * Query parameters in order, or null when the url has no query.
         */
        public Map<String, String> params;

        @Override
        public String toString() {
            return "UrlEntity{baseUrl='" + baseUrl + "', params=" + params + "}";
        }
    }

    public static UrlEntity parse(String url) {
        UrlEntity entity = new UrlEntity();
        if (url == null) {
            return entity;
        }
        url = url.trim();
        int fragment = url.indexOf('#');
        String withoutFragment = fragment >= 0 ? url.substring(0, fragment) : url;
        int question = withoutFragment.indexOf('?');
        if (question < 0) {
            entity.baseUrl = withoutFragment;
            return entity;
        }
        entity.baseUrl = withoutFragment.substring(0, question);
        entity.params = new LinkedHashMap<>();
        // For "a.com/p?x=1&&y&x=2#top" the base is "a.com/p" and params is {x=2, y=""}. The empty
        // pair is skipped, a key without '=' gets an empty value, and a repeated key keeps its
        // first position but its last value.
        for (String pair : withoutFragment.substring(question + 1).split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq >= 0 ? pair.substring(0, eq) : pair;
            String value = eq >= 0 ? pair.substring(eq + 1) : "";
            entity.params.put(decode(key), decode(value));
        }
        return entity;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }
}
