/*
 * Stores search tips (name, address, district and coordinates) for the signed-in user in the
 * lms_transfer_tip table, mapping each Tip to a row through toContentValues and back through
 * readFromCursor. Every query and delete is limited to the current UserSession user id, and save
 * replaces any earlier row with the same name.
 */
package com.alronor.sanyawallet.storage;

import android.content.ContentValues;
import android.database.Cursor;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.dao.BaseDao;
import com.alronor.sanyawallet.storage.contract.ITipDao;

import java.util.ArrayList;
import java.util.List;

public class TipDao extends BaseDao implements ITipDao {
    @Override
    public ContentValues toContentValues(Object entity) {
        // Only Tip instances are accepted; any other type fails the cast with a
        // ClassCastException.
        return toContentValues((Tip) entity);
    }

    @Override
    public Object parseOne(Cursor c) {
        return readFromCursor(c);
    }

    @Override
    public List<Tip> findAll() {
        // Rows are ordered by id descending, so the row with the highest id comes first.
        List<Tip> result = queryList("lms_transfer_tip", null, "uid = ?", new String[]{String.valueOf(UserSession.getInstance().getUserId())}, null, null, "id desc", null);
        // An empty result is returned as null, not as an empty list, so callers must check for
        // null.
        if (result == null || result.isEmpty()) {
            return null;
        }
        return result;
    }

    @Override
    public long save(Tip tip) {
        // Deleting by name first keeps at most one row per name for this user; a tip saved again
        // gets a new row.
        deleteByName(tip.getName());
        ContentValues values = toContentValues(tip);
        return insert("lms_transfer_tip", null, values);

    }

    @Override
    public void deleteByName(String name) {
        delete("lms_transfer_tip", "uid = ? and name = ?", new String[]{String.valueOf(UserSession.getInstance().getUserId()), name});
    }

    @Override
    public void deleteAll() {
        delete("lms_transfer_tip", "uid = ?", new String[]{String.valueOf(UserSession.getInstance().getUserId())});
    }

    @Override
    public List<Tip> parseList(Cursor c) {
        List<Tip> list = new ArrayList<>();
        while (c.moveToNext()) {
            list.add(readFromCursor(c));
        }
        return list;
    }

    public Tip readFromCursor(Cursor c) {
        Tip tip = new Tip();
        tip.setName(c.getString(c.getColumnIndex("name")));
        tip.setAddress(c.getString(c.getColumnIndex("address")));
        tip.setDistrict(c.getString(c.getColumnIndex("district")));
        // Latitude is passed before longitude, matching the lat and lon columns written in
        // toContentValues.
        tip.setPostion(new LatLonPoint(c.getDouble(c.getColumnIndex("lat")), c.getDouble(c.getColumnIndex("lon"))));
        return tip;
    }

    public ContentValues toContentValues(Tip model) {
        ContentValues values = new ContentValues();
        // The owner is stamped here so that findAll and the deletes, which filter on uid, see this
        // row.
        values.put("uid", UserSession.getInstance().getUserId());
        values.put("name", model.getName());
        values.put("address", model.getAddress());
        values.put("district", model.getDistrict());
        values.put("lat", model.getPoint().getLatitude());
        values.put("lon", model.getPoint().getLongitude());
        return values;
    }
}
