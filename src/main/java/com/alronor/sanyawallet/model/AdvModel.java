package com.alronor.sanyawallet.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/** A banner kept on the device, as /sys/adlist reports it. */
@Entity
public class AdvModel {
    @Id
    long id;
    String tag;
    int AdvID;
    String title;
    String pickey;
    String content;
    String beginat;
    String endat;
    String weburl;
    int isjump;
    int sortno;
    int isvalidate;
    int position;
    int operator;
    String creatat;

    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public int getAdvID() { return AdvID; }
    public void setAdvID(int AdvID) { this.AdvID = AdvID; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getPickey() { return pickey; }
    public void setPickey(String pickey) { this.pickey = pickey; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getBeginat() { return beginat; }
    public void setBeginat(String beginat) { this.beginat = beginat; }
    public String getEndat() { return endat; }
    public void setEndat(String endat) { this.endat = endat; }
    public String getWeburl() { return weburl; }
    public void setWeburl(String weburl) { this.weburl = weburl; }
    public int getIsjump() { return isjump; }
    public void setIsjump(int isjump) { this.isjump = isjump; }
    public int getSortno() { return sortno; }
    public void setSortno(int sortno) { this.sortno = sortno; }
    public int getIsvalidate() { return isvalidate; }
    public void setIsvalidate(int isvalidate) { this.isvalidate = isvalidate; }
    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
    public int getOperator() { return operator; }
    public void setOperator(int operator) { this.operator = operator; }
    public String getCreatat() { return creatat; }
    public void setCreatat(String creatat) { this.creatat = creatat; }
}
