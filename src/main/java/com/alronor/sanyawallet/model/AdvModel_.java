/*
 * Describes the AdvModel entity to ObjectBox: the entity name and id, one Property per stored
 * field, the cursor factory and the id getter. The store reads this metadata through the
 * EntityInfo methods, queries refer to the static Property constants, and AdvModelCursor copies
 * each Property's id to label the values it writes. The literals returned by getDbName and
 * getEntityId repeat __DB_NAME and __ENTITY_ID, so changing one side alone would leave them out of
 * step.
 */
package com.alronor.sanyawallet.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class AdvModel_ implements EntityInfo<AdvModel> {
    public static final String __DB_NAME = "AdvModel";

    /**
     * Must match the entity id in the store's model; getEntityId returns the same 5.
     */
    public static final int __ENTITY_ID = 5;

    public static final String __ENTITY_NAME = "AdvModel";

    public static final Class<AdvModel> __ENTITY_CLASS = AdvModel.class;

    public static final CursorFactory<AdvModel> __CURSOR_FACTORY = new AdvModelCursor.Factory();

    @Internal
    static final AdvModelIdGetter __ID_GETTER = new AdvModelIdGetter();

    /**
     * Arguments are ordinal, property id, Java type and name, then a flag marking the primary key
     * and its database name; this is the value AdvModelIdGetter reads.
     */
    public final static Property id = new Property(0, 1, long.class, "id", true, "id");

    /**
     * Ordinal 1 but property id 15, so ordinal and id differ here; AdvModelCursor writes tag under
     * 15, not 1.
     */
    public final static Property tag = new Property(1, 15, String.class, "tag");

    /**
     * From here on each ordinal equals its property id, e.g. title is ordinal 3 and id 3.
     */
    public final static Property AdvID = new Property(2, 2, int.class, "AdvID");

    public final static Property title = new Property(3, 3, String.class, "title");

    public final static Property pickey = new Property(4, 4, String.class, "pickey");

    public final static Property content = new Property(5, 5, String.class, "content");

    public final static Property beginat = new Property(6, 6, String.class, "beginat");

    public final static Property endat = new Property(7, 7, String.class, "endat");

    public final static Property weburl = new Property(8, 8, String.class, "weburl");

    public final static Property isjump = new Property(9, 9, int.class, "isjump");

    public final static Property sortno = new Property(10, 10, int.class, "sortno");

    public final static Property isvalidate = new Property(11, 11, int.class, "isvalidate");

    public final static Property position = new Property(12, 12, int.class, "position");

    public final static Property operator = new Property(13, 13, int.class, "operator");

    public final static Property creatat = new Property(14, 14, String.class, "creatat");

    /**
     * Ordered by ordinal, so index i of this array holds the property whose ordinal is i.
     */
    public final static Property[] __ALL_PROPERTIES = {
            id,
            tag,
            AdvID,
            title,
            pickey,
            content,
            beginat,
            endat,
            weburl,
            isjump,
            sortno,
            isvalidate,
            position,
            operator,
            creatat
    };

    public final static Property __ID_PROPERTY = id;

    public final static AdvModel_ __INSTANCE = new AdvModel_();

    @Override
    public Class<AdvModel> getEntityClass() {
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
    public IdGetter<AdvModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<AdvModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "AdvModel";
    }

    @Override
    public int getEntityId() {
        return 5;
    }

    @Override
    public String getEntityName() {
        return "AdvModel";
    }

    /**
     * Reads the id field directly rather than through a getter; AdvModelCursor.getId delegates
     * here.
     */
    @Internal
    static final class AdvModelIdGetter implements IdGetter<AdvModel> {
        @Override
        public long getId(AdvModel object) {
            return object.id;
        }
    }
}
