// Stand-in for NCalendar 5.x Miui9Calendar.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

/**
 * Adds nothing to NCalendar here, unlike the library's variant, whose folding behaves differently.
 */
public class Miui9Calendar extends NCalendar {
    public Miui9Calendar(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
