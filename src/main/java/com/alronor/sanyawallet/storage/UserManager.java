/*
 * Manages the locally stored user profile through ObjectBoxHelper. Every record written here
 * carries the "leo" marker and is found again by a prefix query on that field. getUser treats the
 * first marked record as the current user, and saveUser adds one. mergeRemoteUser copies a server
 * UsersModel onto that record, and updateUser then copies the result onto a freshly loaded record
 * and writes it back. In both merges a string field is copied only when ApkInstaller.isEqual finds
 * it unlike the empty string, and a boxed value only when it is non-null; the nickname, and in
 * updateUser the avatar, are always copied.
 */
package com.alronor.sanyawallet.storage;

import com.alronor.sanyawallet.model.UserModel;
import com.alronor.sanyawallet.model.UserModel_;
import com.alronor.sanyawallet.util.ObjectBoxHelper;
import com.alronor.sanyawallet.util.ApkInstaller;
import leo.work.support.common.format.CommonUtil;

import io.swagger.client.model.UsersModel;

import java.util.ArrayList;
import java.util.List;

public class UserManager {
    // The stored user record is tagged with the "leo" marker.
    public UserModel getUser(){
        // When several marked records exist, the first one the query returns is used; when there
        // are none, null is returned.
        List<UserModel> list = ObjectBoxHelper.findByPrefix(UserModel.class, UserModel_.leo, "leo");
        if (list.size() <= 0) {
            return null;
        }
        return list.get(0);
    }

    public List<UserModel> getAllUsers() {
        // An empty list is returned instead of null so callers can iterate directly.
        List<UserModel> list = ObjectBoxHelper.findByPrefix(UserModel.class, UserModel_.leo, "leo");
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    public long saveUser(UserModel user) {
        // Setting the marker before the insert is what lets getUser and clearUser find this
        // record.
        user.setLeo("leo");
        return ObjectBoxHelper.insert(user);
    }

    public void mergeRemoteUser(UsersModel model) {
        // Callers must have saved a user first, because the record from getUser is used directly.
        UserModel user = getUser();
        user.setLeo("leo");
        // For example, an empty phoneno from the server keeps the local number, while a non-empty
        // one replaces it.
        if (!ApkInstaller.isEqual(model.getUno(), "")) {
            user.setUno(model.getUno());
        }
        if (!ApkInstaller.isEqual(model.getPhoneno(), "")) {
            user.setPhoneno(model.getPhoneno());
        }
        if (model.getBalance() != null) {
            user.setBalance(model.getBalance());
        }
        if (model.getFrozenamount() != null) {
            user.setFrozenamount(model.getFrozenamount());
        }
        if (model.getTransfersamount() != null) {
            user.setTransfersamount(model.getTransfersamount());
        }
        if (model.getGivenbalance() != null) {
            user.setGivenbalance(model.getGivenbalance());
        }
        if (model.getLimitamount() != null) {
            user.setLimitamount(model.getLimitamount());
        }
        // The nickname is copied without a check, so whatever the server sends replaces it, null
        // included.
        user.setNickname(model.getNickname());
        if (!ApkInstaller.isEqual(model.getRealname(), "")) {
            user.setRealname(model.getRealname());
        }
        if (!ApkInstaller.isEqual(model.getAvatar(), "")) {
            user.setAvatar(model.getAvatar());
        }
        if (model.getGender() != null) {
            user.setGender(model.getGender());
        }
        if (model.getStatus() != null) {
            user.setStatus(model.getStatus());
        }
        if (!ApkInstaller.isEqual(model.getFrozenremark(), "")) {
            user.setFrozenremark(model.getFrozenremark());
        }
        if (model.getMaincardid() != null) {
            user.setMaincardid(model.getMaincardid());
        }
        if (!ApkInstaller.isEqual(model.getAfterat(), "")) {
            user.setAfterat(model.getAfterat());
        }
        if (!ApkInstaller.isEqual(model.getSalt(), "")) {
            user.setSalt(model.getSalt());
        }
        if (!ApkInstaller.isEqual(model.getPrivatekey(), "")) {
            user.setPrivatekey(model.getPrivatekey());
        }
        if (!ApkInstaller.isEqual(model.getExtra(), "")) {
            user.setExtra(model.getExtra());
        }
        if (!ApkInstaller.isEqual(model.getAuthtoken(), "")) {
            user.setAuthtoken(model.getAuthtoken());
        }
        if (model.getIsqrcode() != null) {
            user.setIsqrcode(model.getIsqrcode());
        }
        if (!ApkInstaller.isEqual(model.getCreatat(), "")) {
            user.setCreatat(model.getCreatat());
        }
        if (!ApkInstaller.isEqual(model.getMaincardname(), "")) {
            user.setMaincardname(model.getMaincardname());
        }
        if (model.getLimitbalance() != null) {
            user.setLimitbalance(model.getLimitbalance());
        }

        // updateUser loads the stored record again and copies these fields with the same checks
        // before writing.
        updateUser(user);
    }

    /**
     * 更新用户信息
     */
    public void updateUser(final UserModel user) {
        // With no stored user nothing is written, so this method never creates the first record;
        // saveUser does that.
        UserModel local = getUser();
        if (local != null) {
            local.setLeo("leo");
            if (!ApkInstaller.isEqual(user.getUno(), "")) {
                local.setUno(user.getUno());
            }
            if (!ApkInstaller.isEqual(user.getPhoneno(), "")) {
                local.setPhoneno(user.getPhoneno());
            }
            if (user.getBalance() != null) {
                local.setBalance(user.getBalance());
            }
            if (user.getFrozenamount() != null) {
                local.setFrozenamount(user.getFrozenamount());
            }
            if (user.getTransfersamount() != null) {
                local.setTransfersamount(user.getTransfersamount());
            }
            if (user.getGivenbalance() != null) {
                local.setGivenbalance(user.getGivenbalance());
            }
            if (user.getLimitamount() != null) {
                local.setLimitamount(user.getLimitamount());
            }
            // Nickname and avatar are copied without checks, so an empty incoming value replaces
            // the stored one.
            local.setNickname(user.getNickname(false));
            if (!ApkInstaller.isEqual(user.getRealname(), "")) {
                local.setRealname(user.getRealname());
            }
            local.setAvatar(user.getAvatar());
            if (user.getGender() != null) {
                local.setGender(user.getGender());
            }
            if (user.getStatus() != null) {
                local.setStatus(user.getStatus());
            }
            if (!ApkInstaller.isEqual(user.getFrozenremark(), "")) {
                local.setFrozenremark(user.getFrozenremark());
            }
            if (user.getMaincardid() != null) {
                local.setMaincardid(user.getMaincardid());
            }
            if (!ApkInstaller.isEqual(user.getAfterat(), "")) {
                local.setAfterat(user.getAfterat());
            }
            if (!ApkInstaller.isEqual(user.getSalt(), "")) {
                local.setSalt(user.getSalt());
            }
            if (!ApkInstaller.isEqual(user.getPrivatekey(), "")) {
                local.setPrivatekey(user.getPrivatekey());
            }
            if (!ApkInstaller.isEqual(user.getExtra(), "")) {
                local.setExtra(user.getExtra());
            }
            if (!ApkInstaller.isEqual(user.getAuthtoken(), "")) {
                local.setAuthtoken(user.getAuthtoken());
            }
            if (user.getIsqrcode() != null) {
                local.setIsqrcode(user.getIsqrcode());
            }
            if (!ApkInstaller.isEqual(user.getCreatat(), "")) {
                local.setCreatat(user.getCreatat());
            }
            if (!ApkInstaller.isEqual(user.getMaincardname(), "")) {
                local.setMaincardname(user.getMaincardname());
            }
            if (user.getLimitbalance() != null) {
                local.setLimitbalance(user.getLimitbalance());
            }
            // The merged local object is written back; the incoming user object itself is never
            // stored.
            ObjectBoxHelper.insert(local);
        }
    }

    public void deleteByUno(int uno) {
        // For uno 12 the prefix query also returns users numbered 120 or 1234, and the equality
        // test below removes only 12.
        for (UserModel user : ObjectBoxHelper.<UserModel>findByPrefix(UserModel.class, UserModel_.uno, uno + "")) {
            // The query matches by prefix; only the user with exactly this number is removed.
            if ((uno + "").equals(user.getUno())) {
                ObjectBoxHelper.removeByIds(UserModel.class, user.getId());
            }
        }
    }

    public void deleteByPhoneno(String phoneno) {
        // The same prefix-then-exact pattern applies: longer numbers that start with phoneno are
        // returned but kept.
        for (UserModel user : ObjectBoxHelper.<UserModel>findByPrefix(UserModel.class, UserModel_.phoneno, phoneno)) {
            if (phoneno.equals(user.getPhoneno())) {
                ObjectBoxHelper.removeByIds(UserModel.class, user.getId());
            }
        }
    }

    public void clearUser() {
        // The user is read before the marked records are removed, because its uno is needed to
        // find the settings row.
        UserModel user = getUser();
        if (user != null) {
            UserSettingDao dao = new UserSettingDao();
            // uno is held as a string, so it is parsed to int to match the integer uid of the
            // settings table.
            dao.deleteByUid(CommonUtil.parseInt(user.getUno()));
        }
        // This runs even when no user was found, and it removes every record carrying the marker.
        ObjectBoxHelper.removeByPrefix(UserModel.class, UserModel_.leo, "leo");
    }
}
