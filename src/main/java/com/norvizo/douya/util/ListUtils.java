/*
 * Null-tolerant emptiness check for any collection: a null collection and an empty one both count
 * as empty.
 */
package com.norvizo.douya.util;

import java.util.Collection;

/**
 * 集合工具类
 */
public class ListUtils {

    public static boolean notEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
