// Stand-in for the live SDK's ImEmojUtil (com.tortavo.classcommonlib.barragemodule.utils, not in the
// tree), which draws the vendor's emoji pictures in place of their names: the pictures are not in
// the tree, so the text (with any spans it holds, such as links) is returned as it is.
package com.tortavo.classcommonlib.barragemodule.utils;

import android.content.Context;
import android.text.SpannableString;

public class ImEmojUtil {

    public static SpannableString getEmojString(Context context, CharSequence text, int size) {
        return new SpannableString(text == null ? "" : text);
    }
}
