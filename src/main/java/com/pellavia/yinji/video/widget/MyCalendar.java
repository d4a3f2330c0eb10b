/*
 * Subclass of Miui9Calendar with only the (Context, AttributeSet) constructor, so it is built by
 * XML inflation or with explicit attributes.
 */
package com.pellavia.yinji.video.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.necer.calendar.Miui9Calendar;

public class MyCalendar extends Miui9Calendar {
    public MyCalendar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
