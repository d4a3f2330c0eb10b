// Stand-in for the live SDK's UIUtils (com.tortavo.classcommonlib.ui, not in the tree): whether a list
// is scrolled to its end.
package com.tortavo.classcommonlib.ui;

import androidx.recyclerview.widget.RecyclerView;

public class UIUtils {

    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        return recyclerView != null && recyclerView.computeVerticalScrollExtent()
                + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }
}
