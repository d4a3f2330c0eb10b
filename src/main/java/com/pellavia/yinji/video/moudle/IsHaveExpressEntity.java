/*
 * Carries two flags, hasLogistics and hasVirtualGiftPack, both false until set.
 */
package com.pellavia.yinji.video.moudle;

public class IsHaveExpressEntity {

    private boolean hasLogistics;

    public boolean isHasLogistics() {
        return hasLogistics;
    }

    public void setHasLogistics(boolean hasLogistics) {
        this.hasLogistics = hasLogistics;
    }

    public boolean isHasVirtualGiftPack() {
        return hasVirtualGiftPack;
    }

    public void setHasVirtualGiftPack(boolean hasVirtualGiftPack) {
        this.hasVirtualGiftPack = hasVirtualGiftPack;
    }

    /**
     * Declared after its accessors; field order has no effect on the getters.
     */
    private boolean hasVirtualGiftPack;
}
