/*
 * Declares an empty class with no fields, so an instance carries only its type.
 */
package com.alronor.sanyawallet.model;

public class PayResultEvent {
}
