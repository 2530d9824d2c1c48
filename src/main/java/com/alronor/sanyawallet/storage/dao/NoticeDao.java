package com.alronor.sanyawallet.storage.dao;

import io.swagger.client.model.NoticeModel;

import java.util.List;

/** The notices kept on the device for the signed-in user. */
public interface NoticeDao {
    List<NoticeModel> loadByTime(int pageSize, String createTime);

    String latestCreateTime();

    long save(NoticeModel model);
}
