/*
 * Holds one driver search result: organization, driver details and vehicle name, all stored as
 * strings.
 */
package com.alronor.sanyawallet.model;

public class SearchCarModel  {

    public String orgname;
    public String drivergender;
    public String drivername;
    public String drivercertificateid;
    public String vehiclename;
    public String driverphone;
}
