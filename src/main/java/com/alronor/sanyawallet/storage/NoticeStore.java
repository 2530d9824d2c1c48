/*
 * Stores NoticeModel rows in lms_notice through BaseDao. save is an upsert on id: it counts the
 * rows with that id, inserts when there are none and updates otherwise. latestCreateTime reads the
 * newest createat for the current uid. loadByTime pages backwards through notices by createat,
 * returning up to pageSize rows older than the given time. toValues moves the model's creatat
 * value into the createat column and adds uid, and readRow maps the columns back.
 */
package com.alronor.sanyawallet.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.dao.BaseDao;
import com.alronor.sanyawallet.storage.dao.NoticeDao;

import io.swagger.client.model.NoticeModel;

import java.util.ArrayList;
import java.util.List;

public class NoticeStore extends BaseDao implements NoticeDao{

    @Override
    public ContentValues toContentValues(Object entity) {
        NoticeModel model = (NoticeModel) entity;
        return toValues(model);
    }

    @Override
    public Object parseOne(Cursor cursor) {
        return readRow(cursor);
    }

    @Override
    public List<NoticeModel> loadByTime(int pageSize, String createTime) {
        String table = "lms_notice";
        StringBuffer selection = new StringBuffer();
        // The empty-time branch has no placeholder, so selectionArgs stays null there.
        String[] selectionArgs = null;

        // 如果传入的createTime为空，则描述SQL为createat > 2000-01-01
        if (TextUtils.isEmpty(createTime)) {
            selection.append("createat");
            selection.append(" > 2000-01-01");
        } else {
            selection.append("createat");
            selection.append(" < ?");
            // Passing the createat of the last notice in the previous page returns the next older
            // page. Notices with exactly that time are excluded by the strict comparison.
            selectionArgs = new String[]{createTime};
        }

        // Newest first, so with the pageSize limit each call returns the most recent notices that
        // qualify.
        String sortOrder = "createat desc";

        return queryList(table, null, selection.toString(), selectionArgs, null, null, sortOrder, pageSize);
    }

    @Override
    public String latestCreateTime() {
        String table = "lms_notice";
        String selection = "uid = ?";
        String[] selectionArgs = {String.valueOf(UserSession.getInstance().getUid())};
        String sortOrder = "createat desc";

        NoticeModel model = (NoticeModel) queryFirst(table, null, selection, selectionArgs, null, null, sortOrder, null);
        // null when the current user has no stored notices. Otherwise it is the newest createat,
        // which readRow placed in creatat.
        return model != null ? model.getCreatat() : null;
    }

    @Override
    public long save(NoticeModel model) {
        String table = "lms_notice";
        // Existence is checked by id alone, before the values are built.
        int count = count(table, null, "id = ?", new String[]{String.valueOf(model.getId())});

        ContentValues values = toValues(model);
        // Example: for a notice with id 7 and no row with id 7, the model is inserted. If such a
        // row exists, it is overwritten with these values, uid included.
        if (count == 0) {
            return insert(table, null, values);
        } else {
            return update(table, values, "id = ?", new String[]{String.valueOf(model.getId())});
        }
    }

    @Override
    public List<NoticeModel> parseList(Cursor cursor) {
        List<NoticeModel> models = new ArrayList<NoticeModel>();

        while (cursor.moveToNext()) {
            models.add(readRow(cursor));
        }

        return models;
    }

    public NoticeModel readRow(Cursor cursor) {
        // Only content, createat, id, title and type are read back. subtitle, pics and the other
        // fields that toValues drops stay unset.
        NoticeModel model = new NoticeModel();
        model.setContent(cursor.getString(cursor.getColumnIndex("content")));
        model.setCreatat(cursor.getString(cursor.getColumnIndex("createat")));
        model.setId(cursor.getInt(cursor.getColumnIndex("id")));
        model.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        model.setType(cursor.getInt(cursor.getColumnIndex("type")));

        return model;
    }

    public ContentValues toValues(NoticeModel model) {
        ContentValues values = super.toContentValues(model);
        // lms_notice names the time createat and has no column for the model's other fields.
        values.put("createat", model.getCreatat());
        for (String key : new String[]{"creatat", "subtitle", "pics", "isdisable", "beginat", "endat"}) values.remove(key);
        // The current session uid is stored with each notice, and latestCreateTime filters on it.
        values.put("uid", UserSession.getInstance().getUid());

        return values;
    }
}
