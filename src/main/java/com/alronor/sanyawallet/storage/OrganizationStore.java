package com.alronor.sanyawallet.storage;

import com.alronor.sanyawallet.model.OrganizationModel;
import com.alronor.sanyawallet.model.OrganizationModel_;
import com.alronor.sanyawallet.util.ObjectBoxHelper;

import java.util.List;

public class OrganizationStore {

    /**
     * Returns the first organization whose leo matches "leo" (as HomeFragment stores it), or null when none is stored.
     */
    public static OrganizationModel load() {
        List<OrganizationModel> resultList = ObjectBoxHelper.findByPrefix(OrganizationModel.class, OrganizationModel_.leo, "leo");
        if (resultList.size() > 0) {
            return resultList.get(0);
        } else {
            return null;
        }
    }
}
