/*
 * Caches bound cards as CardModel objects through ObjectBoxHelper, converting to and from the
 * BindcardModel API type with ModelConverter. saveAll inserts a converted copy of each card and
 * loadAll converts every cached card back. updateStatus and updateIsRealCard change one field on
 * each cached card that matches a card number and hand it back to insertWithLog.
 */
package com.alronor.sanyawallet.storage;

import com.alronor.sanyawallet.model.CardModel;
import com.alronor.sanyawallet.model.CardModel_;
import com.alronor.sanyawallet.util.ModelConverter;
import com.alronor.sanyawallet.util.ObjectBoxHelper;

import io.swagger.client.model.BindcardModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 在缓存中保存卡。
 */

public class CardStore {

    /**
     * 清空缓存中的卡
     */
    public static void clearAll() {
        // Removes every card whose leo matches "leo" (as ModelConverter stores it), the same set loadAll reads back.
        ObjectBoxHelper.removeByPrefix(CardModel.class, CardModel_.leo, "leo");
    }

    /**
     * 删除缓存中的卡。
     */
    public static void removeByCardNo(String cardNo) {
        // Cards are matched on the cardno field, in whatever way ObjectBoxHelper.removeByPrefix
        // matches.
        ObjectBoxHelper.removeByPrefix(CardModel.class, CardModel_.cardno, cardNo);
    }

    /**
     * 保存到缓存中。
     */
    public static void saveAll(List<BindcardModel> modelList) {
        // Earlier cards are not cleared here. A caller that wants to replace the cache calls
        // clearAll first.
        for (int i = 0; i < modelList.size(); i ++) {
            CardModel model = ModelConverter.toCardModel(modelList.get(i));
            ObjectBoxHelper.insert(model);
        }
    }

    /**
     * 读取缓存中的卡。
     */
    public static List<BindcardModel> loadAll() {
        List<CardModel> models = ObjectBoxHelper.findByPrefix(CardModel.class, CardModel_.leo, "leo");
        // A null result is treated as empty, so loadAll returns an empty list and never null.
        if (models == null) {
            models = new ArrayList<>();
        }

        List<BindcardModel> modelList = new ArrayList<>();
        for (int i = 0; i < models.size(); i ++) {
            BindcardModel model = ModelConverter.toBindcardModel(models.get(i));
            modelList.add(model);
        }

        return modelList;
    }

    /**
     * 更新卡状态。
     */
    public static void updateStatus(String cardNo, int status) {
        // When no cached card matches cardNo, the loop does nothing and no status is written.
        List<CardModel> models = ObjectBoxHelper.findByPrefix(CardModel.class, CardModel_.cardno, cardNo);
        if (models == null) {
            models = new ArrayList<>();
        }

        for (int i = 0; i < models.size(); i ++) {
            CardModel model = models.get(i);
            // Each matching model is changed in memory and then passed back to insertWithLog to be
            // stored.
            model.setStatus(status);
            ObjectBoxHelper.insertWithLog(model);
        }
    }

    /**
     * Works like updateStatus but sets isrealcard on each cached card that matches cardNo.
     */
    public static void updateIsRealCard(String cardNo, int isrealcard) {
        List<CardModel> models = ObjectBoxHelper.findByPrefix(CardModel.class, CardModel_.cardno, cardNo);
        if (models == null) {
            models = new ArrayList<>();
        }

        for (int i = 0; i < models.size(); i ++) {
            CardModel model = models.get(i);
            model.setIsrealcard(isrealcard);
            ObjectBoxHelper.insertWithLog(model);
        }
    }
}
