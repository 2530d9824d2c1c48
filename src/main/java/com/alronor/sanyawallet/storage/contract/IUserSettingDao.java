package com.alronor.sanyawallet.storage.contract;

import com.alronor.sanyawallet.model.UserSettingModel;

import java.util.List;

/** Each user's gesture and fingerprint settings. */
public interface IUserSettingDao {
    UserSettingModel findCurrent();

    List<UserSettingModel> findAll();

    long save(UserSettingModel model);

    void updateSetting(UserSettingModel model);

    void deleteByUid(int uid);
}
