// Stand-in for the live SDK's DensityUtil (com.tortavo.classcommonlib.utils, not in the tree):
// dp to pixels by the display density.
package com.tortavo.classcommonlib.utils;

import android.content.Context;

public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
