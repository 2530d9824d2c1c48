/*
 * Gives ObjectBox the metadata for AppConfigModel: entity id 1, its two properties, the cursor
 * factory and an id getter. The store queries these through the EntityInfo overrides, and
 * AppConfigModelCursor takes the securityinfo property id from here, so both must agree on the
 * same definitions. getDbName and getEntityId return literals that duplicate __DB_NAME and
 * __ENTITY_ID.
 */
package com.alronor.sanyawallet.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class AppConfigModel_ implements EntityInfo<AppConfigModel> {
    public static final String __DB_NAME = "AppConfigModel";

    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "AppConfigModel";

    public static final Class<AppConfigModel> __ENTITY_CLASS = AppConfigModel.class;

    public static final CursorFactory<AppConfigModel> __CURSOR_FACTORY = new AppConfigModelCursor.Factory();

    @Internal
    static final AppConfigModelIdGetter __ID_GETTER = new AppConfigModelIdGetter();

    /**
     * Ordinal 0 with property id 1, flagged as the primary key.
     */
    public final static Property id = new Property(0, 1, long.class, "id", true, "id");

    /**
     * Ordinal 1 with property id 2; AppConfigModelCursor writes securityinfo under id 2.
     */
    public final static Property securityinfo = new Property(1, 2, String.class, "securityinfo");

    /**
     * Listed in ordinal order.
     */
    public final static Property[] __ALL_PROPERTIES = {
            id,
            securityinfo
    };

    public final static Property __ID_PROPERTY = id;

    public final static AppConfigModel_ __INSTANCE = new AppConfigModel_();

    @Override
    public Class<AppConfigModel> getEntityClass() {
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
    public IdGetter<AppConfigModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<AppConfigModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "AppConfigModel";
    }

    @Override
    public int getEntityId() {
        return 1;
    }

    @Override
    public String getEntityName() {
        return "AppConfigModel";
    }

    /**
     * Goes through getId, while the AdvModel and CardModel id getters read the field, so changing
     * this getter changes what the store sees as the key.
     */
    @Internal
    static final class AppConfigModelIdGetter implements IdGetter<AppConfigModel> {
        @Override
        public long getId(AppConfigModel object) {
            return object.getId();
        }
    }
}
