/*
 * Holds one location record: id, title, address, phone and coordinates, all stored as strings.
 */
package com.alronor.sanyawallet.model;

public class TransferBean {

    public String lat;
    public String id;
    public String phone;
    public String title;
    public String address;
    public String lng;
}
