/*
 * Describes the UserModel entity to ObjectBox. Each persisted field is a Property carrying its
 * position, its property id, its Java type and its stored name. The interface methods hand these,
 * the entity id 3 and a cursor factory to the store. UserModelCursor reads the property ids and
 * the id getter from here, so both classes rely on the same numbering.
 */
package com.alronor.sanyawallet.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class UserModel_ implements EntityInfo<UserModel> {

    /**
     * Holds every property in ordinal order with id first, so position i holds the Property built
     * with ordinal i.
     */
    public static final Property[] __ALL_PROPERTIES;
    public static final Property id;
    public static final Property leo;
    public static final Property uno;
    public static final Property phoneno;
    public static final Property balance;
    public static final Property frozenamount;
    public static final Property transfersamount;
    public static final Property givenbalance;
    public static final Property limitamount;
    public static final Property nickname;
    public static final Property realname;
    public static final Property avatar;
    public static final Property gender;
    public static final Property status;
    public static final Property frozenremark;
    public static final Property maincardid;
    public static final Property afterat;
    public static final Property salt;
    public static final Property publickey;
    public static final Property privatekey;
    public static final Property extra;
    public static final Property authtoken;
    public static final Property isqrcode;
    public static final Property creatat;
    public static final Property maincardname;
    public static final Property limitbalance;

    /**
     * One getter instance, also reused by UserModelCursor for getId.
     */
    @Internal
    static final UserModelIdGetter __ID_GETTER;

    static {
        __ID_GETTER = new UserModelIdGetter();
        // The arguments are ordinal, property id, Java type and name, and true here marks id as
        // the key. Ordinal and property id differ by one throughout; for example, balance has
        // ordinal 4 and id 5. Changing an id breaks the match with UserModelCursor's cached ids.
        id = new Property(0, 1, long.class, "id", true, "id");
        // All other fields are Strings or boxed Integers and may be null, so UserModelCursor
        // checks each one before sending it.
        leo = new Property(1, 2, String.class, "leo");
        uno = new Property(2, 3, String.class, "uno");
        phoneno = new Property(3, 4, String.class, "phoneno");
        balance = new Property(4, 5, Integer.class, "balance");
        frozenamount = new Property(5, 6, Integer.class, "frozenamount");
        transfersamount = new Property(6, 7, Integer.class, "transfersamount");
        givenbalance = new Property(7, 8, Integer.class, "givenbalance");
        limitamount = new Property(8, 9, Integer.class, "limitamount");
        nickname = new Property(9, 10, String.class, "nickname");
        realname = new Property(10, 11, String.class, "realname");
        avatar = new Property(11, 12, String.class, "avatar");
        gender = new Property(12, 13, Integer.class, "gender");
        status = new Property(13, 14, Integer.class, "status");
        frozenremark = new Property(14, 15, String.class, "frozenremark");
        maincardid = new Property(15, 16, Integer.class, "maincardid");
        afterat = new Property(16, 17, String.class, "afterat");
        salt = new Property(17, 18, String.class, "salt");
        publickey = new Property(18, 19, String.class, "publickey");
        privatekey = new Property(19, 20, String.class, "privatekey");
        extra = new Property(20, 21, String.class, "extra");
        authtoken = new Property(21, 22, String.class, "authtoken");
        isqrcode = new Property(22, 23, Integer.class, "isqrcode");
        creatat = new Property(23, 24, String.class, "creatat");
        maincardname = new Property(24, 25, String.class, "maincardname");
        limitbalance = new Property(25, 26, Integer.class, "limitbalance");
        // Listed in the same order as the ordinals given above.
        __ALL_PROPERTIES = new Property[]{
                id,
                leo,
                uno,
                phoneno,
                balance,
                frozenamount,
                transfersamount,
                givenbalance,
                limitamount,
                nickname,
                realname,
                avatar,
                gender,
                status,
                frozenremark,
                maincardid,
                afterat,
                salt,
                publickey,
                privatekey,
                extra,
                authtoken,
                isqrcode,
                creatat,
                maincardname,
                limitbalance
        };
    }

    /**
     * These fields must stay after the static block: __ID_PROPERTY reads id, which the block
     * assigns, so moving them above it would not compile.
     */
    public static final CursorFactory<UserModel> __CURSOR_FACTORY = new UserModelCursor.Factory();
    public static final Property __ID_PROPERTY = id;
    public static final UserModel_ __INSTANCE = new UserModel_();
    public static final String __ENTITY_NAME = "UserModel";
    public static final Class<UserModel> __ENTITY_CLASS = UserModel.class;
    /**
     * Entity id that separates UserModel from other entity types in the store; __ENTITY_NAME and
     * __DB_NAME hold the same string.
     */
    public static final int __ENTITY_ID = 3;
    public static final String __DB_NAME = "UserModel";

    /**
     * Each getter returns one of the static constants, so every call yields the same shared object
     * or array.
     */
    @Override
    public Class<UserModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public CursorFactory<UserModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public IdGetter<UserModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Internal
    static final class UserModelIdGetter implements IdGetter<UserModel> {

        @Override
        public long getId(UserModel object) {
            return object.id;
        }
    }
}
