/*
 * Reads and writes per-user settings in the lms_user_setting table: the gesture and finger
 * strings, two on/off flags and a gesture check count. findCurrent looks up the UserSession user.
 * updateSetting and deleteByUid take an explicit uid, so they can act on any user's row. Column
 * values come from the inherited toContentValues, and readFromCursor maps a row back.
 */
package com.alronor.sanyawallet.storage;

import android.content.ContentValues;
import android.database.Cursor;

import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.model.UserSettingModel;
import com.alronor.sanyawallet.dao.BaseDao;
import com.alronor.sanyawallet.storage.contract.IUserSettingDao;

import java.util.ArrayList;
import java.util.List;

public class UserSettingDao extends BaseDao<UserSettingModel> implements IUserSettingDao {
    @Override
    public Object parseOne(Cursor c) {
        return readFromCursor(c);
    }

    @Override
    public UserSettingModel findCurrent() {
        // Only the first row for the session uid is returned.
        return queryFirst("lms_user_setting", null, "uid = ?", new String[]{String.valueOf(UserSession.getInstance().getUserId())}, null, null, null, null);

    }

    @Override
    public List<UserSettingModel> findAll() {
        // There is no uid filter, so every user's settings are returned, and an empty table gives
        // null.
        List<UserSettingModel> setting = queryList("lms_user_setting", null, null, null, null, null, null, null);
        if (setting == null || setting.isEmpty()) {
            return null;
        }
        return setting;
    }

    @Override
    public long save(UserSettingModel model) {
        ContentValues values = toContentValues(model);
        // Unlike updateSetting, this adds a row without checking whether one with the same uid
        // already exists.
        return insert("lms_user_setting", null, values);
    }

    @Override
    public void updateSetting(UserSettingModel model) {
        ContentValues values = toContentValues(model);
        // The row is chosen by the model's own uid, not by the session user.
        update("lms_user_setting", values, "uid = ?", new String[]{model.getUid() + ""});
    }

    @Override
    public void deleteByUid(int uid) {
        // UserManager.clearUser calls this with the stored user's number before it removes the
        // user records.
        delete("lms_user_setting", "uid = ?", new String[]{uid + ""});
    }

    @Override
    public List<UserSettingModel> parseList(Cursor c) {
        List<UserSettingModel> list = new ArrayList<>();
        while (c.moveToNext()) {
            list.add(readFromCursor(c));
        }
        return list;
    }

    public UserSettingModel readFromCursor(Cursor c) {
        UserSettingModel userSettingModel = new UserSettingModel();
        userSettingModel.setUid(c.getInt(c.getColumnIndex("uid")));
        userSettingModel.setGesture(c.getString(c.getColumnIndex("gesture")));
        userSettingModel.setIsGesture(c.getInt(c.getColumnIndex("isGesture")));
        userSettingModel.setIsFingerPrint(c.getInt(c.getColumnIndex("isFingerPrint")));
        userSettingModel.setGestureCheckCount(c.getInt(c.getColumnIndex("gestureCheckCount")));
        userSettingModel.setFinger(c.getString(c.getColumnIndex("finger")));
        return userSettingModel;
    }

}
