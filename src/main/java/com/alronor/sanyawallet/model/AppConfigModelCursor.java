/*
 * Persists AppConfigModel objects to ObjectBox in a single native call, since the entity has only
 * one string beyond its id; the nested Factory builds a cursor per transaction, and getId reads
 * through the id getter in AppConfigModel_.
 */
package com.alronor.sanyawallet.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class AppConfigModelCursor extends Cursor<AppConfigModel> {
    private static final AppConfigModel_.AppConfigModelIdGetter ID_GETTER = AppConfigModel_.__ID_GETTER;

    private static final int __ID_securityinfo = AppConfigModel_.securityinfo.id;

    public AppConfigModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AppConfigModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(AppConfigModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(AppConfigModel entity) {
        String securityinfo = entity.getSecurityinfo();
        // A property id of 0 tells the native side to skip the slot, so a null securityinfo is not
        // written.
        int __id2 = securityinfo != null ? __ID_securityinfo : 0;

        // Flag 3 marks this call as both the first and the last of the put, so it returns the
        // stored id at once; every other slot is empty.
        long id = collect313311(cursor, entity.getId(), 3, __id2, securityinfo, 0, null, 0, null,
                0, null, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0);
        // Keeps the object in step with its row, so a later put updates rather than inserts.
        entity.setId(id);
        return id;
    }

    @Internal
    static final class Factory implements CursorFactory<AppConfigModel> {
        @Override
        public Cursor<AppConfigModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AppConfigModelCursor(tx, cursor, boxStore);
        }
    }
}
