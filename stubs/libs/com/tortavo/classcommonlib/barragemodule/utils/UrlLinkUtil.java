// Stand-in for the live SDK's UrlLinkUtil (com.tortavo.classcommonlib.barragemodule.utils, not in the
// tree): makes each web address in a chat text a link that reports its URL to the listener.
package com.tortavo.classcommonlib.barragemodule.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.View;

import java.util.regex.Matcher;

public class UrlLinkUtil {

    public interface OnUrlLinkUtilListener {
        void onUrlClick(String url);
    }

    public static SpannableString getLinkString(String text, final OnUrlLinkUtilListener listener) {
        SpannableString ss = new SpannableString(text == null ? "" : text);
        Matcher matcher = Patterns.WEB_URL.matcher(ss);
        while (matcher.find()) {
            final String url = matcher.group();
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.onUrlClick(url);
                    }
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }
}
