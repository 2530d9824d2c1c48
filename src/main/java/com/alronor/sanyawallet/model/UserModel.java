/*
 * Stores one user's account as an ObjectBox entity that is also Serializable. MyObjectBox
 * registers it as entity 3, and its fields map, in declaration order, to property ids 1 to 26.
 * Most strings start as "" and every Integer starts as null, so a null Integer stands for a value
 * that was never set. getNickname(boolean) is the only accessor with logic: it can stand a partly
 * masked phone number in for an empty nickname.
 */
package com.alronor.sanyawallet.model;

import com.alronor.sanyawallet.util.ApkInstaller;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;

/**
 * Field names must stay the same as the property names in MyObjectBox.getModel(), which the store
 * uses to match the schema.
 */
@Entity
public class UserModel implements Serializable {
    @Id
    long id;
    /**
     * leo has no initializer, so unlike the other strings it starts as null.
     */
    String leo;
    String uno ="";
    String phoneno ="";
    /**
     * The amount fields are boxed, so they stay null until set, and getModel() lists them with
     * flags 2.
     */
    Integer balance =null;
    Integer frozenamount =null;
    Integer transfersamount =null;
    Integer givenbalance =null;
    Integer limitamount =null;
    String nickname ="";
    String realname ="";
    String avatar ="";
    Integer gender = null;
    Integer status = null;
    String frozenremark ="";
    Integer maincardid = null;
    String afterat ="";
    String salt ="";
    String publickey ="";
    String privatekey ="";
    String extra ="";

    String authtoken ="";
    Integer isqrcode = null;
    String creatat ="";
    String maincardname ="";
    /**
     * Declared last and mapped to property id 26, the value given as UserModel's lastPropertyId; a
     * new property would take the next id.
     */
    Integer limitbalance = null;

    public String getMaincardname() {
        return maincardname;
    }

    public void setMaincardname(String maincardname) {
        this.maincardname = maincardname;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLeo() {
        return leo;
    }

    public void setLeo(String leo) {
        this.leo = leo;
    }

    public String getUno() {
        return uno;
    }

    public void setUno(String uno) {
        this.uno = uno;
    }

    public String getPhoneno() {
        return phoneno;
    }

    public void setPhoneno(String phoneno) {
        this.phoneno = phoneno;
    }

    /**
     * May return null, since balance starts null, so unboxing it straight into an int would throw.
     */
    public Integer getBalance() {
        return balance;
    }

    public void setBalance(Integer balance) {
        this.balance = balance;
    }

    public Integer getFrozenamount() {
        return frozenamount;
    }

    public void setFrozenamount(Integer frozenamount) {
        this.frozenamount = frozenamount;
    }

    public Integer getTransfersamount() {
        return transfersamount;
    }

    public void setTransfersamount(Integer transfersamount) {
        this.transfersamount = transfersamount;
    }

    public Integer getGivenbalance() {
        return givenbalance;
    }

    public void setGivenbalance(Integer givenbalance) {
        this.givenbalance = givenbalance;
    }

    public Integer getLimitamount() {
        return limitamount;
    }

    public void setLimitamount(Integer limitamount) {
        this.limitamount = limitamount;
    }

    /**
     * Returns the nickname; when it is empty and isPhone is set, the phone number
     * with digits 4-7 masked is returned instead.
     */
    public String getNickname(boolean isPhone) {
        // Works on a local copy, so masking never changes the stored nickname.
        String nickname1 = nickname;
        if (isPhone){
            // Masking happens only when isPhone is true and isEqual reports the nickname equal to
            // ""; otherwise the stored nickname is returned as is.
            if (ApkInstaller.isEqual(nickname1, "")){
                StringBuilder sb = new StringBuilder(phoneno);
                try {
                    // Replaces characters at index 3 to 6; for example, "13812345678" becomes
                    // "138****5678". A number of 3 to 6 characters is masked from index 3 to its
                    // end, so "12345" becomes "123****".
                    sb.replace(3, 7, "****");
                }catch (Exception ex){
                    // A phone number shorter than 3 characters makes replace throw, and it is then
                    // returned unmasked.
                    return phoneno;
                }
                nickname1 = sb.toString();
            }
        }
        // With isPhone false, the result can be "" when no nickname was set.
        return nickname1;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getFrozenremark() {
        return frozenremark;
    }

    public void setFrozenremark(String frozenremark) {
        this.frozenremark = frozenremark;
    }

    public Integer getMaincardid() {
        return maincardid;
    }

    public void setMaincardid(Integer maincardid) {
        this.maincardid = maincardid;
    }

    public String getAfterat() {
        return afterat;
    }

    public void setAfterat(String afterat) {
        this.afterat = afterat;
    }

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public String getPublickey() {
        return publickey;
    }

    public void setPublickey(String publickey) {
        this.publickey = publickey;
    }

    public String getPrivatekey() {
        return privatekey;
    }

    public void setPrivatekey(String privatekey) {
        this.privatekey = privatekey;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getAuthtoken() {
        return authtoken;
    }

    public void setAuthtoken(String authtoken) {
        this.authtoken = authtoken;
    }

    public Integer getIsqrcode() {
        return isqrcode;
    }

    public void setIsqrcode(Integer isqrcode) {
        this.isqrcode = isqrcode;
    }


    public String getCreatat() {
        return creatat;
    }

    public void setCreatat(String creatat) {
        this.creatat = creatat;
    }

    /**
     * Starts null like the other Integer fields; it is a separate property (id 26) from
     * limitamount (id 9).
     */
    public Integer getLimitbalance() {
        return limitbalance;
    }

    public void setLimitbalance(Integer limitbalance) {
        this.limitbalance = limitbalance;
    }
}
