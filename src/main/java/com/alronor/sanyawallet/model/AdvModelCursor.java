/*
 * Writes AdvModel objects into an ObjectBox store by splitting one put into three native collect
 * calls: strings first, numbers last, each tagged with a property id read once from AdvModel_. The
 * store calls the nested Factory to build a cursor per transaction, and getId goes through the id
 * getter shared with AdvModel_. The ids are copied from AdvModel_ when the class loads, so the two
 * classes must describe the same property set.
 */
package com.alronor.sanyawallet.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class AdvModelCursor extends Cursor<AdvModel> {
    /**
     * Shared with AdvModel_, so id lookup reads the entity's id field directly.
     */
    private static final AdvModel_.AdvModelIdGetter ID_GETTER = AdvModel_.__ID_GETTER;

    private static final int __ID_tag = AdvModel_.tag.id;
    private static final int __ID_AdvID = AdvModel_.AdvID.id;
    private static final int __ID_title = AdvModel_.title.id;
    private static final int __ID_pickey = AdvModel_.pickey.id;
    private static final int __ID_content = AdvModel_.content.id;
    private static final int __ID_beginat = AdvModel_.beginat.id;
    private static final int __ID_endat = AdvModel_.endat.id;
    private static final int __ID_weburl = AdvModel_.weburl.id;
    private static final int __ID_isjump = AdvModel_.isjump.id;
    private static final int __ID_sortno = AdvModel_.sortno.id;
    private static final int __ID_isvalidate = AdvModel_.isvalidate.id;
    private static final int __ID_position = AdvModel_.position.id;
    private static final int __ID_operator = AdvModel_.operator.id;
    private static final int __ID_creatat = AdvModel_.creatat.id;

    public AdvModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AdvModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(AdvModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(AdvModel entity) {
        String tag = entity.getTag();
        // A property id of 0 makes the native side skip that slot, so a null string is simply not
        // stored; for example a null tag sends 0 instead of 15.
        int __id15 = tag != null ? __ID_tag : 0;
        String title = entity.getTitle();
        int __id3 = title != null ? __ID_title : 0;
        String pickey = entity.getPickey();
        int __id4 = pickey != null ? __ID_pickey : 0;
        String content = entity.getContent();
        int __id5 = content != null ? __ID_content : 0;
        // Flag 1 opens the multi-call put; the key stays 0 because the object id is only passed on
        // the final call.
        collect400000(cursor, 0, 1, __id15, tag, __id3, title, __id4, pickey, __id5, content);
        String beginat = entity.getBeginat();
        int __id6 = beginat != null ? __ID_beginat : 0;
        String endat = entity.getEndat();
        int __id7 = endat != null ? __ID_endat : 0;
        String weburl = entity.getWeburl();
        int __id8 = weburl != null ? __ID_weburl : 0;
        String creatat = entity.getCreatat();
        int __id14 = creatat != null ? __ID_creatat : 0;
        collect400000(cursor, 0, 0, __id6, beginat, __id7, endat, __id8, weburl, __id14, creatat);
        // Flag 2 completes the put and returns the stored id, and an entity id of 0 makes the
        // store assign a new one. The six int values ride in the long and int slots, and the
        // trailing float and double slots are unused.
        long id = collect313311(cursor, entity.id, 2, 0, null, 0, null, 0, null, 0, null, __ID_AdvID, entity.getAdvID(), __ID_isjump, entity.getIsjump(), __ID_sortno, entity.getSortno(), __ID_isvalidate, entity.getIsvalidate(), __ID_position, entity.getPosition(), __ID_operator, entity.getOperator(), 0, 0, 0, 0);
        // Writing the id back lets a later put of the same object update its record instead of
        // inserting another.
        entity.id = id;
        return id;
    }

    @Internal
    static final class Factory implements CursorFactory<AdvModel> {
        @Override
        public Cursor<AdvModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AdvModelCursor(tx, cursor, boxStore);
        }
    }
}
