/*
 * Single-method callback, invoked with no arguments when some action occurs.
 */
package com.alronor.sanyawallet.network;

public interface ActionListener {
        void onAction();
    }
