/*
 * Static wrappers around the app-wide ObjectBox store. Each call fetches the Box for an entity
 * class from App.getBoxStore(), then puts, finds by string prefix or removes.
 */
package com.alronor.sanyawallet.util;

import android.util.Log;

import com.alronor.sanyawallet.App;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.query.Query;

import java.util.ArrayList;
import java.util.List;

public class ObjectBoxHelper {

    public static <T> long insert(T entity) {
        // The box is chosen by the entity's runtime class, and put returns the id it assigned or
        // the one the entity already had.
        return App.getBoxStore().boxFor((Class<T>) entity.getClass()).put(entity);
    }

    public static <T> void removeByPrefix(Class clazz, Property property, String prefix) {
        Box box = App.getBoxStore().boxFor(clazz);
        Query query = box.query().startsWith(property, prefix).build();
        List list = query.find();
        // The query is closed right after find to release its native resources; the returned list
        // stays usable.
        query.close();
        // A null result becomes an empty list, so remove still receives a list.
        if (list == null) {
            list = new ArrayList<T>();
        }
        box.remove(list);
    }

    public static <T> void removeByIds(Class clazz, long... ids) {
        App.getBoxStore().boxFor(clazz).remove(ids);
    }

    public static <T> List<T> findByPrefix(Class clazz, Property property, String prefix) {
        Query query = App.getBoxStore().boxFor(clazz).query().startsWith(property, prefix).build();
        List list = query.find();
        query.close();
        if (list == null) {
            list = new ArrayList<T>();
        }
        return list;
    }

    public static <T> long insertWithLog(T entity) {
        // Same as insert, but also writes the returned id to the debug log.
        long id = App.getBoxStore().boxFor((Class<T>) entity.getClass()).put(entity);
        Log.d("msgg", "id = " + id);
        return id;
    }
}
