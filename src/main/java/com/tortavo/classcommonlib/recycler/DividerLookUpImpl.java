package com.tortavo.classcommonlib.recycler;

import com.choices.divider.b;
import com.choices.divider.c_2;

/**
 * Supplies the same divider, of one color and size, for both directions.
 */
public class DividerLookUpImpl implements c_2.b {

    private final int COLOR;
    private final int SIZE;
    public DividerLookUpImpl(int color, int size) {
        this.COLOR = color;
        this.SIZE = size;
    }
    @Override
    public b getHorizontalDivider(int i) {
        // A new divider object is built on each call instead of being cached.
        return new b.b_2()
                .d(SIZE)
                .b(COLOR)
                .a();
    }
    @Override
    public b getVerticalDivider(int i) {
        return new b.b_2()
                .d(SIZE)
                .b(COLOR)
                .a();
    }
}
