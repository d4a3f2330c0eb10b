/*
 * Encodes and decodes message text as Base64 over UTF-8 bytes.
 */
package com.tortavo.classmedialib.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The signalling socket carries its JSON text Base64-encoded (UTF-8).
 */
public class MsgBase64Utils {

    public static String Base64encode(String text) {
        // NO_WRAP keeps the output on a single line with no trailing newline.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String Base64decode(String text) {
        // DEFAULT decoding accepts both wrapped and unwrapped input; malformed text throws
        // IllegalArgumentException.
        return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
