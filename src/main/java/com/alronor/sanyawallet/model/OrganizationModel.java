package com.alronor.sanyawallet.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/** The service organization (operator) of the current city, as /sys/serviceinfo reports it. */
@Entity
public class OrganizationModel {
    @Id
    long id;
    String leo;
    String servicename;
    String servicecode;
    String servicelog;
    Integer citycode;
    String cityname;
    String address;
    String servicephone;
    String servicetime;
    String serviceurl;
    String apptitle;
    int maxByCount;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getLeo() { return leo; }
    public void setLeo(String leo) { this.leo = leo; }
    public String getServicename() { return servicename; }
    public void setServicename(String servicename) { this.servicename = servicename; }
    public String getServicecode() { return servicecode; }
    public void setServicecode(String servicecode) { this.servicecode = servicecode; }
    public String getServicelog() { return servicelog; }
    public void setServicelog(String servicelog) { this.servicelog = servicelog; }
    public Integer getCitycode() { return citycode; }
    public void setCitycode(Integer citycode) { this.citycode = citycode; }
    public String getCityname() { return cityname; }
    public void setCityname(String cityname) { this.cityname = cityname; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getServicephone() { return servicephone; }
    public void setServicephone(String servicephone) { this.servicephone = servicephone; }
    public String getServicetime() { return servicetime; }
    public void setServicetime(String servicetime) { this.servicetime = servicetime; }
    public String getServiceurl() { return serviceurl; }
    public void setServiceurl(String serviceurl) { this.serviceurl = serviceurl; }
    public String getApptitle() { return apptitle; }
    public void setApptitle(String apptitle) { this.apptitle = apptitle; }
    public int getMaxByCount() { return maxByCount; }
    public void setMaxByCount(int maxByCount) { this.maxByCount = maxByCount; }
}
