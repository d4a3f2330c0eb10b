/*
 * RecyclerView divider decoration whose dividers all share one color and size, supplied through
 * DividerLookUpImpl; create is a factory shorthand for the constructor.
 */
package com.tortavo.classcommonlib.recycler;

import androidx.annotation.ColorInt;

import com.choices.divider.DividerItemDecoration;

public class BaseDecoration extends DividerItemDecoration {
    public BaseDecoration(@ColorInt int color, int size) {
        setDividerLookup(new DividerLookUpImpl(color, size));
    }

    public static BaseDecoration create(@ColorInt int color, int size) {
        return new BaseDecoration(color, size);
    }



}
