/*
 * Wraps a single boolean flag, false until setHasUnpaid writes it.
 */
package com.pellavia.yinji.mine.moudle;

public class HasUnpaidEntity {

    /**
     * hasUnpaid : true
     */

    private boolean hasUnpaid;

    public boolean isHasUnpaid() {
        return hasUnpaid;
    }

    public void setHasUnpaid(boolean hasUnpaid) {
        this.hasUnpaid = hasUnpaid;
    }
}
