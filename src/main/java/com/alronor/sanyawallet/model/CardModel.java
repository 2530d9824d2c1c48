/*
 * ObjectBox entity for a card that Gson also fills from JSON, with the local database key and the
 * record's own id kept in separate fields. CardModelCursor reads every field through the getters
 * below when storing, and writes the assigned key back with setId.
 */
package com.alronor.sanyawallet.model;

import com.google.gson.annotations.SerializedName;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class CardModel {
    /**
     * Gson maps the JSON name localId here, so the key the store uses does not clash with the JSON
     * id that goes to recordID.
     */
    @Id
    @SerializedName("localId")
    long id;
    /**
     * Strings start as "" rather than null, so a freshly built card has all of its string
     * properties written on put instead of skipped.
     */
    private String leo = "";
    /**
     * The JSON field named id lands here, not in the database key.
     */
    @SerializedName("id")
    private int recordID;
    private String cardno = "";//-卡号
    private int mainid;//-主卡id
    private String cardname = "";//-卡名称
    private int channel;//-渠道id
    private int cardtype;//-卡类型
    /**
     * Stored as an int, so a balance at this level has no fractional part.
     */
    private int balance;//balance-卡余额
    private int isrealcard;//-是否实体卡
    private String checkat = "";
    private int status;//  -状态
    private String creatat = "";//-创建时间

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getLeo() { return leo; }
    public void setLeo(String leo) { this.leo = leo; }
    public int getRecordID() {
        return recordID;
    }
    public void setRecordID(int recordID) {
        this.recordID = recordID;
    }
    public String getCardno() { return cardno; }
    public void setCardno(String cardno) { this.cardno = cardno; }
    public int getMainid() { return mainid; }
    public void setMainid(int mainid) { this.mainid = mainid; }
    public String getCardname() {
        return cardname;
    }
    public void setCardname(String cardname) {
        this.cardname = cardname;
    }
    public int getCardtype() {
        return cardtype;
    }
    public void setCardtype(int cardtype) {
        this.cardtype = cardtype;
    }
    public int getBalance() {
        return balance;
    }
    public void setBalance(int balance) {
        this.balance = balance;
    }
    public int getIsrealcard() {
        return isrealcard;
    }
    public void setIsrealcard(int isrealcard) {
        this.isrealcard = isrealcard;
    }
    public String getCheckat() { return checkat; }
    public void setCheckat(String checkat) { this.checkat = checkat; }
    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public int getChannel() {
        return channel;
    }
    public void setChannel(int channel) {
        this.channel = channel;
    }
    public String getCreatat() { return creatat; }
    public void setCreatat(String creatat) { this.creatat = creatat; }
}
