/*
 * Describes CardModel to ObjectBox: entity id 4, thirteen properties including the key, the cursor
 * factory and an id getter. The store reads these through the EntityInfo overrides, queries use
 * the static Property constants, and CardModelCursor copies each property id from here to tag what
 * it writes. getDbName and getEntityId return literals equal to __DB_NAME and __ENTITY_ID, so both
 * places must change together.
 */
package com.alronor.sanyawallet.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class CardModel_ implements EntityInfo<CardModel> {
    public static final String __DB_NAME = "CardModel";

    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "CardModel";

    public static final Class<CardModel> __ENTITY_CLASS = CardModel.class;

    public static final CursorFactory<CardModel> __CURSOR_FACTORY = new CardModelCursor.Factory();

    @Internal
    static final CardModelIdGetter __ID_GETTER = new CardModelIdGetter();

    /**
     * Ordinal 0 with property id 1, flagged as the key; each later property's id is its ordinal
     * plus one, e.g. channel is ordinal 11 and id 12.
     */
    public final static Property id = new Property(0, 1, long.class, "id", true, "id");

    public final static Property leo = new Property(1, 2, String.class, "leo");

    public final static Property recordID = new Property(2, 3, int.class, "recordID");

    public final static Property cardno = new Property(3, 4, String.class, "cardno");

    public final static Property mainid = new Property(4, 5, int.class, "mainid");

    public final static Property cardname = new Property(5, 6, String.class, "cardname");

    public final static Property cardtype = new Property(6, 7, int.class, "cardtype");

    public final static Property balance = new Property(7, 8, int.class, "balance");

    public final static Property isrealcard = new Property(8, 9, int.class, "isrealcard");

    public final static Property checkat = new Property(9, 10, String.class, "checkat");

    public final static Property status = new Property(10, 11, int.class, "status");

    public final static Property channel = new Property(11, 12, int.class, "channel");

    public final static Property creatat = new Property(12, 13, String.class, "creatat");

    /**
     * In ordinal order, matching the first argument of each Property.
     */
    public final static Property[] __ALL_PROPERTIES = {
            id,
            leo,
            recordID,
            cardno,
            mainid,
            cardname,
            cardtype,
            balance,
            isrealcard,
            checkat,
            status,
            channel,
            creatat
    };

    public final static Property __ID_PROPERTY = id;

    public final static CardModel_ __INSTANCE = new CardModel_();

    @Override
    public Class<CardModel> getEntityClass() {
        return __ENTITY_CLASS;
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
    public IdGetter<CardModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<CardModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "CardModel";
    }

    @Override
    public int getEntityId() {
        return 4;
    }

    @Override
    public String getEntityName() {
        return "CardModel";
    }

    /**
     * Reads the id field directly; CardModelCursor.getId goes through this.
     */
    @Internal
    static final class CardModelIdGetter implements IdGetter<CardModel> {
        @Override
        public long getId(CardModel object) {
            return object.id;
        }
    }
}
