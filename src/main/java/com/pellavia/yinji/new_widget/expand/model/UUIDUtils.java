package com.pellavia.yinji.new_widget.expand.model;

import java.util.UUID;

/** Random ids (request ids, nonces). */
public final class UUIDUtils {

    private UUIDUtils() {
    }

    /** A random UUID without dashes, 32 hex characters. */
    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
