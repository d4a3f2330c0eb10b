/*
 * Puts plain text on the system clipboard through the application-wide context from ScApplication,
 * so callers need no Context of their own.
 */
package com.pellavia.yinji.new_utils;

import android.content.ClipboardManager;
import android.content.Context;

import com.pellavia.yinji.global.ScApplication;

public class ClipboardUtils {

    public static void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager)
                ScApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(text);
    }
}
