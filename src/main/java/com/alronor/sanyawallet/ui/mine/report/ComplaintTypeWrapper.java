/*
 * Wraps one complaint type model in a final field so it can be passed around as a single object.
 */
package com.alronor.sanyawallet.ui.mine.report;

import io.swagger.client.model.ComplaintstypeModel;

public class ComplaintTypeWrapper {

    public final ComplaintstypeModel complaintType;

    public ComplaintTypeWrapper(ComplaintstypeModel complaintType) {
        this.complaintType = complaintType;
    }
}
