/*
 * Maps a raw gender string to MALE, FEMALE or UNKNOWN after trimming and lowercasing it.
 */
package com.pellavia.yinji.social;

import java.util.Locale;

/**
 * 各第三方平台返回的性别字段在此做大小写与别名归一，保证不同平台解析一致。
 */
public final class GenderParser {

    private GenderParser() {
    }

    public static String parseGender(String raw) {
        // Null becomes empty and so UNKNOWN; for example " Male " becomes "male" and returns MALE.
        String normalized = raw == null ? "" : raw.trim().toLowerCase(Locale.US);
        if ("1".equals(normalized) || "m".equals(normalized) || "male".equals(normalized)
                || "男".equals(normalized)) {
            return "MALE";
        }
        if ("2".equals(normalized) || "f".equals(normalized) || "female".equals(normalized)
                || "女".equals(normalized)) {
            return "FEMALE";
        }
        return "UNKNOWN";
    }
}
