/*
 * Empty class with no fields or methods.
 */
package com.alronor.sanyawallet.ui.parking.model;

public class ParkingPlaceholder {

}
