/*
 * Event object carrying whether a card application succeeded; the no-argument constructor leaves
 * isSuccess false.
 */
package com.alronor.sanyawallet.model;

public class ApplyCardNotifyEvent {
    boolean isSuccess;

    public ApplyCardNotifyEvent() {

    }
    public ApplyCardNotifyEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
