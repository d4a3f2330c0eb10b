package com.pellavia.yinji.new_utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens the dialer on a phone number (customer service lines). */
public final class PhoneUtils {

    private PhoneUtils() {
    }

    public static void callPhone(String number, Context context) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
