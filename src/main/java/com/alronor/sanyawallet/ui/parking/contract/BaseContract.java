/*
 * Adds no methods to ProgressView, so implementing it is the same as implementing ProgressView.
 */
package com.alronor.sanyawallet.ui.parking.contract;

import com.alronor.sanyawallet.ui.parking.presenter.ProgressView;

public interface BaseContract extends ProgressView {
}
