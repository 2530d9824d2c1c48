/*
 * Keeps AdvModel objects in the ObjectBox cache under the tag "demo". save clears every tagged
 * model before inserting the new one, load returns the first tagged model or null, and clear
 * removes the tagged models.
 */
package com.alronor.sanyawallet.storage;

import com.alronor.sanyawallet.model.AdvModel;
import com.alronor.sanyawallet.model.AdvModel_;
import com.alronor.sanyawallet.util.ObjectBoxHelper;

import java.util.List;

public class AdvStore{

    /**
     * 把ad保存到缓存中。
     */
    public static void save(final AdvModel model) {
        clear();

        // The tag is set after clear() runs, so the new model is the one that load and the next
        // clear find.
        model.setTag("demo");
        ObjectBoxHelper.insert(model);
    }

    /**
     * 从缓存中读取ad。
     */
    public static AdvModel load() {
        List<AdvModel> adList = ObjectBoxHelper.findByPrefix(AdvModel.class, AdvModel_.tag, "demo");
        // An empty result gives null, so callers must check for it.
        return adList.size() > 0 ? adList.get(0) : null;
    }

    /**
     * 清理中缓存中的ad
     */
    public static void clear() {
        ObjectBoxHelper.removeByPrefix(AdvModel.class, AdvModel_.tag, "demo");
    }
}
