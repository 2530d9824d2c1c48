/*
 * Three constants naming payment channels.
 */
package com.alronor.sanyawallet.ui.parking.model;

public enum PayChannel{ weChat,ailPay,tyx }
