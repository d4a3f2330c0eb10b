package com.pellavia.yinji.new_pop.share;

/** The platform picked in a {@link SharePopup}, as a SharePlatform type code. */
public interface OnPlatformClickListener {
    void onPlatformClick(int platform);
}
