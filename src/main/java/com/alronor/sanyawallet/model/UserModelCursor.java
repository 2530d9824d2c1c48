/*
 * Writes UserModel objects into an ObjectBox store. The cursor reads property ids from the
 * UserModel_ metadata once, into static fields. put then streams an entity's fields to the native
 * cursor in several collect calls, sending each null field with property id 0 so that it is
 * skipped. The chain must start with PUT_FLAG_FIRST and end with PUT_FLAG_COMPLETE. Only the last
 * call carries the entity id and returns the id the store used, which put writes back into the
 * entity.
 */
package com.alronor.sanyawallet.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class UserModelCursor extends Cursor<UserModel> {
    /**
     * Reads the key straight from the entity's id field; this is the same getter object that
     * UserModel_ hands to the store, so both agree on where the key lives.
     */
    private static final UserModel_.UserModelIdGetter ID_GETTER = UserModel_.__ID_GETTER;

    /**
     * Property ids copied from UserModel_; for example __ID_balance is 5 because UserModel_ builds
     * balance with id 5. They must match the ids declared there, or values are stored under the
     * wrong property.
     */
    private static final int __ID_leo = UserModel_.leo.id;
    private static final int __ID_uno = UserModel_.uno.id;
    private static final int __ID_phoneno = UserModel_.phoneno.id;
    private static final int __ID_balance = UserModel_.balance.id;
    private static final int __ID_frozenamount = UserModel_.frozenamount.id;
    private static final int __ID_transfersamount = UserModel_.transfersamount.id;
    private static final int __ID_givenbalance = UserModel_.givenbalance.id;
    private static final int __ID_limitamount = UserModel_.limitamount.id;
    private static final int __ID_nickname = UserModel_.nickname.id;
    private static final int __ID_realname = UserModel_.realname.id;
    private static final int __ID_avatar = UserModel_.avatar.id;
    private static final int __ID_gender = UserModel_.gender.id;
    private static final int __ID_status = UserModel_.status.id;
    private static final int __ID_frozenremark = UserModel_.frozenremark.id;
    private static final int __ID_maincardid = UserModel_.maincardid.id;
    private static final int __ID_afterat = UserModel_.afterat.id;
    private static final int __ID_salt = UserModel_.salt.id;
    private static final int __ID_publickey = UserModel_.publickey.id;
    private static final int __ID_privatekey = UserModel_.privatekey.id;
    private static final int __ID_extra = UserModel_.extra.id;
    private static final int __ID_authtoken = UserModel_.authtoken.id;
    private static final int __ID_isqrcode = UserModel_.isqrcode.id;
    private static final int __ID_creatat = UserModel_.creatat.id;
    private static final int __ID_maincardname = UserModel_.maincardname.id;
    private static final int __ID_limitbalance = UserModel_.limitbalance.id;

    /**
     * Called by Factory with the native cursor handle of the given transaction; the entity
     * metadata comes from UserModel_.__INSTANCE.
     */
    public UserModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(UserModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(UserModel entity) {
        String leo = entity.leo;
        // A null field gets id 0, which tells the native collect call to ignore that slot rather
        // than store an empty value.
        int __id1 = leo != null ? __ID_leo : 0;
        String uno = entity.uno;
        int __id2 = uno != null ? __ID_uno : 0;
        String phoneno = entity.phoneno;
        int __id3 = phoneno != null ? __ID_phoneno : 0;
        String nickname = entity.nickname;
        int __id10 = nickname != null ? __ID_nickname : 0;

        // First chunk holds four string slots and is flagged PUT_FLAG_FIRST to open a new put; its
        // key is 0 because the id is given only with the final chunk.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, leo, __id2, uno, __id3, phoneno, __id10,
                nickname);

        String realname = entity.realname;
        int __id11 = realname != null ? __ID_realname : 0;
        String avatar = entity.avatar;
        int __id12 = avatar != null ? __ID_avatar : 0;
        String frozenremark = entity.frozenremark;
        int __id15 = frozenremark != null ? __ID_frozenremark : 0;
        String afterat = entity.afterat;
        int __id17 = afterat != null ? __ID_afterat : 0;

        // Middle chunks pass flags 0, meaning neither first nor last.
        collect400000(cursor, 0, 0, __id11, realname, __id12, avatar, __id15, frozenremark, __id17,
                afterat);

        String salt = entity.salt;
        int __id18 = salt != null ? __ID_salt : 0;
        String publickey = entity.publickey;
        int __id19 = publickey != null ? __ID_publickey : 0;
        String privatekey = entity.privatekey;
        int __id20 = privatekey != null ? __ID_privatekey : 0;
        String extra = entity.extra;
        int __id21 = extra != null ? __ID_extra : 0;

        collect400000(cursor, 0, 0, __id18, salt, __id19, publickey, __id20, privatekey, __id21, extra);

        String authtoken = entity.authtoken;
        int __id22 = authtoken != null ? __ID_authtoken : 0;
        String creatat = entity.creatat;
        int __id24 = creatat != null ? __ID_creatat : 0;
        String maincardname = entity.maincardname;
        int __id25 = maincardname != null ? __ID_maincardname : 0;
        Integer balance = entity.balance;
        int __id5 = balance != null ? __ID_balance : 0;
        Integer frozenamount = entity.frozenamount;
        int __id6 = frozenamount != null ? __ID_frozenamount : 0;
        Integer transfersamount = entity.transfersamount;
        int __id7 = transfersamount != null ? __ID_transfersamount : 0;
        Integer givenbalance = entity.givenbalance;
        int __id8 = givenbalance != null ? __ID_givenbalance : 0;
        Integer limitamount = entity.limitamount;
        int __id9 = limitamount != null ? __ID_limitamount : 0;
        Integer gender = entity.gender;
        int __id13 = gender != null ? __ID_gender : 0;

        // Mixed chunk: three strings, an unused slot (id 0, null), six integer fields, and unused
        // float and double slots. An Integer is unboxed only when its id is non-zero, so a null
        // balance gives __id5 = 0 and the value 0 instead of a NullPointerException.
        collect313311(cursor, 0, 0, __id22, authtoken, __id24, creatat, __id25, maincardname, 0, null,
                __id5, __id5 != 0 ? balance : 0, __id6, __id6 != 0 ? frozenamount : 0, __id7,
                __id7 != 0 ? transfersamount : 0, __id8, __id8 != 0 ? givenbalance : 0, __id9,
                __id9 != 0 ? limitamount : 0, __id13, __id13 != 0 ? gender : 0, 0, 0.0F, 0, 0.0);

        Integer status = entity.status;
        int __id14 = status != null ? __ID_status : 0;
        Integer maincardid = entity.maincardid;
        int __id16 = maincardid != null ? __ID_maincardid : 0;
        Integer isqrcode = entity.isqrcode;
        int __id23 = isqrcode != null ? __ID_isqrcode : 0;
        Integer limitbalance = entity.limitbalance;
        int __id26 = limitbalance != null ? __ID_limitbalance : 0;

        // The last chunk carries entity.id and PUT_FLAG_COMPLETE; the store commits every
        // collected slot and returns the key it used, a newly assigned one when entity.id is 0.
        long __assignedId = collect004000(cursor, entity.id, PUT_FLAG_COMPLETE, __id14, __id14 != 0 ? status : 0, __id16,
                __id16 != 0 ? maincardid : 0, __id23, __id23 != 0 ? isqrcode : 0, __id26,
                __id26 != 0 ? limitbalance : 0);

        // Writing the key back lets a later put of the same object update this record instead of
        // adding another.
        entity.id = __assignedId;
        return __assignedId;
    }

    /**
     * Reaches ObjectBox through UserModel_.__CURSOR_FACTORY, so the store can create a
     * UserModelCursor for each transaction that touches UserModel.
     */
    @Internal
    static final class Factory implements CursorFactory<UserModel> {
        @Override
        public Cursor<UserModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UserModelCursor(tx, cursor, boxStore);
        }
    }
}
