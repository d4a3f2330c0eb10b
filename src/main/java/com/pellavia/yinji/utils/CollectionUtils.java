package com.pellavia.yinji.utils;

import java.util.Collection;
import java.util.Map;

/** Emptiness of whatever the screens hold: text, lists, maps, arrays, or any object. */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * True for null, empty text, an empty collection, map or array; false for any other object.
     */
    public static boolean isEmpty(Object value) {
        if (value == null) return true;
        if (value instanceof CharSequence) return ((CharSequence) value).length() == 0;
        if (value instanceof Collection) return ((Collection<?>) value).isEmpty();
        if (value instanceof Map) return ((Map<?, ?>) value).isEmpty();
        if (value instanceof Object[]) return ((Object[]) value).length == 0;
        return false;
    }
}
