/*
 * Holds ObjectBox's static metadata for OrganizationModel: names, entity id, the property
 * descriptors and the hooks for id access and cursor creation. MyObjectBox registers __INSTANCE
 * with the store builder, and OrganizationModelCursor reads the property ids from here. The ids
 * must match those in MyObjectBox.getModel(): entity 2 and properties 1 to 13.
 */
package com.alronor.sanyawallet.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class OrganizationModel_ implements EntityInfo<OrganizationModel> {

    public static final String __DB_NAME = "OrganizationModel";

    /**
     * Matches entity.id(2, ...) for OrganizationModel in MyObjectBox.getModel().
     */
    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "OrganizationModel";

    public static final Class<OrganizationModel> __ENTITY_CLASS = OrganizationModel.class;

    /**
     * Returned by getCursorFactory(), so each transaction gets a new OrganizationModelCursor.
     */
    public static final CursorFactory<OrganizationModel> __CURSOR_FACTORY = new OrganizationModelCursor.Factory();

    @Internal
    static final OrganizationModelIdGetter __ID_GETTER = new OrganizationModelIdGetter();

    /**
     * The first number is the property's position in __ALL_PROPERTIES and the second its id in
     * getModel(); true marks it as the id property.
     */
    public final static Property id = new Property(0, 1, long.class, "id", true, "id");

    public final static Property leo = new Property(1, 2, String.class, "leo");

    public final static Property servicename = new Property(2, 3, String.class, "servicename");

    public final static Property servicecode = new Property(3, 4, String.class, "servicecode");

    public final static Property servicelog = new Property(4, 5, String.class, "servicelog");

    /**
     * Declared as Integer, so it may be null, which is why the cursor checks it for null before
     * writing.
     */
    public final static Property citycode = new Property(5, 6, Integer.class, "citycode");

    public final static Property cityname = new Property(6, 7, String.class, "cityname");

    public final static Property address = new Property(7, 8, String.class, "address");

    public final static Property servicephone = new Property(8, 9, String.class, "servicephone");

    public final static Property servicetime = new Property(9, 10, String.class, "servicetime");

    public final static Property serviceurl = new Property(10, 11, String.class, "serviceurl");

    public final static Property apptitle = new Property(11, 12, String.class, "apptitle");

    /**
     * Declared as int, so it always has a value and the cursor writes it without a null check.
     */
    public final static Property maxByCount = new Property(12, 13, int.class, "maxByCount");

    /**
     * Order follows the first constructor argument, 0 through 12; reordering entries would break
     * that agreement.
     */
    public final static Property[] __ALL_PROPERTIES = {
            id,
            leo,
            servicename,
            servicecode,
            servicelog,
            citycode,
            cityname,
            address,
            servicephone,
            servicetime,
            serviceurl,
            apptitle,
            maxByCount
    };

    public final static Property __ID_PROPERTY = id;

    /**
     * Created after all the static properties above, so it is only visible once they are set.
     */
    public final static OrganizationModel_ __INSTANCE = new OrganizationModel_();

    /**
     * Reads the package-private id field without a getter call.
     */
    @Internal
    static final class OrganizationModelIdGetter implements IdGetter<OrganizationModel> {
        @Override
        public long getId(OrganizationModel object) {
            return object.id;
        }
    }

    @Override
    public Class<OrganizationModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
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
    public IdGetter<OrganizationModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<OrganizationModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }
}
