/*
 * Mutable event holding a single hasJump flag, set at construction and changeable afterwards
 * through setHasJump.
 */
package com.alronor.sanyawallet.model;

public class ApplyMainCardEvent {
    private boolean hasJump;

    public ApplyMainCardEvent(boolean hasJump) {
        this.hasJump = hasJump;
    }

    public boolean isHasJump() {
        return hasJump;
    }

    public void setHasJump(boolean hasJump) {
        this.hasJump = hasJump;
    }
}
