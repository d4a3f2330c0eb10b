/*
 * Receives the tapped view together with the level it shows.
 */
package com.tortavo.classcommonlib.navtab;

import android.view.View;

public interface HierarchyClickListener {
    void onItemClick(View view, HierarchyBean bean);
}
