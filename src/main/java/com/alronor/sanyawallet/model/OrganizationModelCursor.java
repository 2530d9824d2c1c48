/*
 * Writes OrganizationModel objects to ObjectBox through the native cursor handle it inherits.
 * put() reads each property through the entity's getters and sends them in three chained collect
 * calls. The first call opens the write and the last call completes it, returning the stored id.
 * Property ids come from OrganizationModel_, whose static fields must already be initialized when
 * this class loads. The Factory lets OrganizationModel_ create cursors for each transaction.
 */
package com.alronor.sanyawallet.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class OrganizationModelCursor extends Cursor<OrganizationModel> {
    /**
     * Shared stateless getter that reads the entity's id field directly.
     */
    private static final OrganizationModel_.OrganizationModelIdGetter ID_GETTER = OrganizationModel_.__ID_GETTER;

    /**
     * Property ids are copied once from OrganizationModel_ so that put() need not look them up on
     * each write.
     */
    private static final int __ID_leo = OrganizationModel_.leo.id;
    private static final int __ID_servicename = OrganizationModel_.servicename.id;
    private static final int __ID_servicecode = OrganizationModel_.servicecode.id;
    private static final int __ID_servicelog = OrganizationModel_.servicelog.id;
    private static final int __ID_citycode = OrganizationModel_.citycode.id;
    private static final int __ID_cityname = OrganizationModel_.cityname.id;
    private static final int __ID_address = OrganizationModel_.address.id;
    private static final int __ID_servicephone = OrganizationModel_.servicephone.id;
    private static final int __ID_servicetime = OrganizationModel_.servicetime.id;
    private static final int __ID_serviceurl = OrganizationModel_.serviceurl.id;
    private static final int __ID_apptitle = OrganizationModel_.apptitle.id;
    private static final int __ID_maxByCount = OrganizationModel_.maxByCount.id;

    /**
     * The tx and cursor handle come from ObjectBox through Factory; OrganizationModel_.__INSTANCE
     * supplies the entity metadata.
     */
    public OrganizationModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, OrganizationModel_.__INSTANCE, boxStore);
    }

    /**
     * Returns the raw id field, which is 0 until put() has written an assigned id back.
     */
    @Override
    public final long getId(OrganizationModel entity) {
        return ID_GETTER.getId(entity);
    }

    /** Puts an object into its box.

     @return The ID of the entity within its box.
     */
    @Override
    public final long put(OrganizationModel entity) {
        String leo = entity.getLeo();
        // A null string gets property id 0, so the collect call treats that slot as absent and
        // writes nothing for it.
        int __id2 = leo != null ? __ID_leo : 0;

        String servicename = entity.getServicename();
        int __id3 = servicename != null ? __ID_servicename : 0;

        String servicecode = entity.getServicecode();
        int __id4 = servicecode != null ? __ID_servicecode : 0;

        String servicelog = entity.getServicelog();
        int __id5 = servicelog != null ? __ID_servicelog : 0;

        // The first of three calls passes id 0 with PUT_FLAG_FIRST to open the write, and it
        // carries four string slots.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id2, leo,
                __id3, servicename,
                __id4, servicecode,
                __id5, servicelog);

        String cityname = entity.getCityname();
        int __id7 = cityname != null ? __ID_cityname : 0;

        String address = entity.getAddress();
        int __id8 = address != null ? __ID_address : 0;

        String servicephone = entity.getServicephone();
        int __id9 = servicephone != null ? __ID_servicephone : 0;

        String servicetime = entity.getServicetime();
        int __id10 = servicetime != null ? __ID_servicetime : 0;

        // Middle call with flag 0, which continues the same write and carries the next four
        // strings.
        collect400000(cursor, 0, 0,
                __id7, cityname,
                __id8, address,
                __id9, servicephone,
                __id10, servicetime);

        String serviceurl = entity.getServiceurl();
        int __id11 = serviceurl != null ? __ID_serviceurl : 0;

        String apptitle = entity.getApptitle();
        int __id12 = apptitle != null ? __ID_apptitle : 0;

        // citycode is a boxed Integer, so a null value leaves its slot id at 0 and sends 0 as a
        // placeholder value.
        Integer citycode = entity.getCitycode();
        int __id6 = citycode != null ? __ID_citycode : 0;

        // The closing call carries the real entity.id and PUT_FLAG_COMPLETE; each slot is an (id,
        // value) pair, and pairs with id 0 are unused. maxByCount is a primitive int, so it is
        // always written.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE,
                __id11, serviceurl,
                __id12, apptitle,
                0, null,
                0, null,
                __id6, __id6 != 0 ? citycode : 0,
                __ID_maxByCount, entity.getMaxByCount(),
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);

        // Stores the returned id on the object, so a later put of the same instance writes to that
        // id again.
        entity.id = __assignedId;
        return __assignedId;
    }

    /**
     * Creates one cursor per transaction; reached through OrganizationModel_.__CURSOR_FACTORY.
     */
    @Internal
    static final class Factory implements CursorFactory<OrganizationModel> {
        @Override
        public Cursor<OrganizationModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new OrganizationModelCursor(tx, cursor, boxStore);
        }
    }
}
