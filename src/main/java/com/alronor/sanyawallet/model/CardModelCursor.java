/*
 * Stores CardModel objects in ObjectBox by splitting one put into three native collect calls: four
 * strings first, then the last string with six ints, and finally channel together with the entity
 * id. The nested Factory creates a cursor per transaction, and getId defers to the id getter in
 * CardModel_. Property ids are copied from CardModel_ when the class loads.
 */
package com.alronor.sanyawallet.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class CardModelCursor extends Cursor<CardModel> {
    private static final CardModel_.CardModelIdGetter ID_GETTER = CardModel_.__ID_GETTER;

    private static final int __ID_leo = CardModel_.leo.id;
    private static final int __ID_recordID = CardModel_.recordID.id;
    private static final int __ID_cardno = CardModel_.cardno.id;
    private static final int __ID_mainid = CardModel_.mainid.id;
    private static final int __ID_cardname = CardModel_.cardname.id;
    private static final int __ID_cardtype = CardModel_.cardtype.id;
    private static final int __ID_balance = CardModel_.balance.id;
    private static final int __ID_isrealcard = CardModel_.isrealcard.id;
    private static final int __ID_checkat = CardModel_.checkat.id;
    private static final int __ID_status = CardModel_.status.id;
    private static final int __ID_channel = CardModel_.channel.id;
    private static final int __ID_creatat = CardModel_.creatat.id;

    public CardModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CardModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(CardModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(CardModel entity) {
        String leo = entity.getLeo();
        // A zero property id makes the native side skip the slot, so a null leo is not stored,
        // while the default "" is stored.
        int __id2 = leo != null ? __ID_leo : 0;
        String cardno = entity.getCardno();
        int __id4 = cardno != null ? __ID_cardno : 0;
        String cardname = entity.getCardname();
        int __id6 = cardname != null ? __ID_cardname : 0;
        String checkat = entity.getCheckat();
        int __id10 = checkat != null ? __ID_checkat : 0;

        // Flag 1 begins the put; the key argument stays 0 until the completing call.
        collect400000(cursor, 0, 1, __id2, leo, __id4, cardno, __id6,
                cardname, __id10, checkat);
        String creatat = entity.getCreatat();
        int __id13 = creatat != null ? __ID_creatat : 0;

        // A middle call with flag 0 and key 0, whose return value is not used; the six int values
        // go into the long and int slots.
        collect313311(cursor, 0, 0, __id13, creatat, 0, null, 0, null, 0, null, __ID_recordID,
                entity.getRecordID(), __ID_mainid, entity.getMainid(), __ID_cardtype,
                entity.getCardtype(), __ID_balance, entity.getBalance(),
                __ID_isrealcard, entity.getIsrealcard(), __ID_status, entity.getStatus(),
                0, 0, 0, 0);
        // Flag 2 finishes the put and returns the stored id, with a new id assigned when getId()
        // is 0. Channel is the only value left, so three long slots are empty.
        long id = collect004000(cursor, entity.getId(), 2, __ID_channel, entity.getChannel(), 0, 0, 0, 0, 0, 0);
        // Writing the id back makes the next put of the same object update its row.
        entity.setId(id);
        return id;
    }

    @Internal
    static final class Factory implements CursorFactory<CardModel> {
        @Override
        public Cursor<CardModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CardModelCursor(tx, cursor, boxStore);
        }
    }
}
