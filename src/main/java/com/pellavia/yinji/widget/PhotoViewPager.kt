/*
 * A ViewPager that catches an IllegalArgumentException thrown while intercepting touch events. It
 * logs the exception and returns false instead of letting it propagate.
 */
package com.pellavia.yinji.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import com.pellavia.yinji.utils.LogUtils

class PhotoViewPager:ViewPager {
    constructor(context: Context):super(context) {}
    constructor(context: Context,attrs: AttributeSet):super(context, attrs) {}

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        try {
            return super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            LogUtils.log("多点触控" + Unit);
            e.printStackTrace();
        }
        // Returning false means the pager does not intercept this event, so it goes on to the
        // child view.
        return false;
    }
}
