/*
 * Serves BaseDecoration's divider lookup from two values fixed at construction.
 */
package com.tortavo.classcommonlib.recycler;

import com.choices.divider.Divider;
import com.choices.divider.DividerItemDecoration;

/**
 * Supplies the same divider, of one color and size, for both directions.
 */
public class DividerLookUpImpl implements DividerItemDecoration.DividerLookup {

    private final int COLOR;
    private final int SIZE;
    public DividerLookUpImpl(int color, int size) {
        this.COLOR = color;
        this.SIZE = size;
    }
    /**
     * The index i is ignored and a new Divider is built on each call, so every position gets the
     * same size and color.
     */
    @Override
    public Divider getHorizontalDivider(int i) {
        return new Divider.Builder()
                .size(SIZE)
                .color(COLOR)
                .build();
    }
    /**
     * Built the same way as the horizontal case.
     */
    @Override
    public Divider getVerticalDivider(int i) {
        return new Divider.Builder()
                .size(SIZE)
                .color(COLOR)
                .build();
    }
}
