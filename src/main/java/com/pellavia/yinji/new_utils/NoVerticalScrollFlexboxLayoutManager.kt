/*
 * Flexbox layout manager that reports it cannot scroll vertically. Its flex direction and wrap
 * setters are overridden but simply defer to FlexboxLayoutManager.
 */
package com.pellavia.yinji.new_utils

import android.content.Context
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

class NoVerticalScrollFlexboxLayoutManager constructor(context: Context?) : FlexboxLayoutManager(context) {
    override fun canScrollVertically(): Boolean {
        //返回false表示不能滚动，它决定了子View是否可以滚动。
        return false;
    }

    override fun setFlexDirection(@FlexDirection flexDirection: Int) {
        super.setFlexDirection(flexDirection)
    }

    override fun setFlexWrap(@FlexWrap flexWrap: Int) {
        super.setFlexWrap(flexWrap)
    }
}
