package com.pellavia.yinji.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Base64 of text (passwords sent at login) and images sent as Base64 (coupon codes). */
public final class BitmapBase64Utils {

    private BitmapBase64Utils() {
    }

    /** UTF-8 bytes of the text in Base64 without line breaks, e.g. "abc" gives "YWJj". */
    public static String encodeStringToBase64(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Decodes an image, with or without a "data:image/...;base64," prefix; null when not an image. */
    public static Bitmap decodeBase64ToBitmap(String base64) {
        if (base64 == null) return null;
        int comma = base64.indexOf(',');
        if (base64.startsWith("data:") && comma > 0) base64 = base64.substring(comma + 1);
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
